package callback;

/** What a tap on a list row hands the row's item to. */
public interface SelectCallback extends kotlin.jvm.functions.Function1 {
}
