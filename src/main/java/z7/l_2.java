package z7;

/** A one-argument function (Kotlin's Function1). */
public interface l_2 extends kotlin.jvm.functions.Function1 {
}
