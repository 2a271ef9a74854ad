package functions;

/** A three-argument function (a suspend lambda of two arguments plus its continuation). */
public interface Func3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
