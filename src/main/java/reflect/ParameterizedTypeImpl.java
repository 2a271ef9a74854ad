package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A parameterized type (List&lt;QueueOrder&gt;), handing on to the one Moshi's Types built. */
public final class ParameterizedTypeImpl implements ParameterizedType {
    private final ParameterizedType type;

    public ParameterizedTypeImpl(ParameterizedType type) {
        this.type = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return type.getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return type.getRawType();
    }

    @Override
    public Type getOwnerType() {
        return type.getOwnerType();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && type.equals(other);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
