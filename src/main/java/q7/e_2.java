package q7;

/** A coroutine continuation. */
public interface e_2<T> extends kotlin.coroutines.Continuation<T> {
}
