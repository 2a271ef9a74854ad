package z7;

/** A function without arguments (Kotlin's Function0). */
public interface a_2 extends kotlin.jvm.functions.Function0 {
}
