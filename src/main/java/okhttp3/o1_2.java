package okhttp3;

/** A raw HTTP response as the network returned it, before conversion. */
public final class o1_2 {
    public final Response response;

    public o1_2(Response response) {
        this.response = response;
    }
}
