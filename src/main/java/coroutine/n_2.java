package coroutine;

/** A cancellable continuation of kotlinx.coroutines (CancellableContinuation). */
public interface n_2 {
}
