package http;

/** Told of the outcome of an HttpCall, as retrofit2.Callback is of a Call. */
public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, Throwable failure);
}
