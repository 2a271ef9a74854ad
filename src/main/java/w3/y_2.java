package w3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Null checks and equality of the Kotlin runtime, a radix check, and a supervisor job. */
public final class y_2 {
    private y_2() {
    }

    /** A new supervisor job without a parent. */
    public static CompletableJob c() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void n0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void p(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void t(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void u(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws unless the radix is within 2..36; returns it. */
    public static int w(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
