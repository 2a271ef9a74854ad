package l7;

/** A pair of values (kotlin.Pair's first and second as e and f), as the compiled lambdas build it. */
public final class e_2 {
    public final Object e;
    public final Object f;

    public e_2(Object first, Object second) {
        this.e = first;
        this.f = second;
    }
}
