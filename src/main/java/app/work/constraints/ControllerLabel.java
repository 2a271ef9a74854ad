package app.work.constraints;

import kotlin.jvm.functions.Function1;

/** Names a constraint controller by its class, for log lines. */
public final class ControllerLabel implements Function1 {
    public static final ControllerLabel INSTANCE = new ControllerLabel();

    private ControllerLabel() {
    }

    @Override
    public Object invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
