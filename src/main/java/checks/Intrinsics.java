package checks;

import com.squareup.moshi.Types;

import reflect.ParameterizedTypeImpl;

/** The Kotlin runtime's null checks and equality, and Moshi's parameterized type. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** rawType&lt;typeArguments&gt;, as Moshi's Types builds it. */
    public static ParameterizedTypeImpl newParameterizedType(Class rawType, Class... typeArguments) {
        return new ParameterizedTypeImpl(Types.newParameterizedType(rawType, typeArguments));
    }
}
