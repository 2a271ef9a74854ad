package kotlinx.coroutines.flow;

/** combine's step that hands the latest values of the flows to the transform. */
public final class u_2 {
    public final functions.Function3 transform;

    public u_2(Object unused, functions.Function3 transform) {
        this.transform = transform;
    }
}
