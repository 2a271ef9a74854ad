package functions;

/** A suspend function of three arguments: invoke takes them and the continuation. */
public interface Function3 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
