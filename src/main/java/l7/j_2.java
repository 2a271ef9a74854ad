package l7;

/** Three values (kotlin.Triple's first, second and third as e, f and g), as the compiled combine lambdas build them. */
public final class j_2 {
    public final Object e;
    public final Object f;
    public final Object g;

    public j_2(Object first, Object second, Object third) {
        this.e = first;
        this.f = second;
        this.g = third;
    }
}
