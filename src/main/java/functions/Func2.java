package functions;

/** A two-argument function (a suspend lambda of one argument plus its continuation). */
public interface Func2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
