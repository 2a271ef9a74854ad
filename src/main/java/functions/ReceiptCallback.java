package functions;

/** A one-argument callback of a list row (a Kotlin (T) -> Unit). */
public interface ReceiptCallback extends kotlin.jvm.functions.Function1 {
}
