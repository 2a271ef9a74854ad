package collections;

import java.util.List;

/** The shared empty read-only list of the Kotlin library. */
public final class EmptyListHolder {
    public static final List INSTANCE = EmptyList.INSTANCE;

    private EmptyListHolder() {
    }
}
