package http;

/** A converted HTTP response (retrofit2.Response). */
public final class HttpResponse {
    public final retrofit2.Response response;

    public HttpResponse(retrofit2.Response response) {
        this.response = response;
    }
}
