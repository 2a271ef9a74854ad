package coroutine;

/** Something with a completion state (kotlinx JobSupport); H() is that state. */
public abstract class f1_2 {
    public abstract Object H();
}
