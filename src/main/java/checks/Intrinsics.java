package checks;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;

/** The null checks and equality of the Kotlin runtime (kotlin.jvm.internal.Intrinsics), under the name the code imports. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** rawType&lt;typeArguments&gt; as Moshi's Types builds it. */
    public static ParameterizedType newParameterizedType(Class rawType, Class... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }
}
