package http;

import java.io.IOException;

import okhttp3.Response;

/** A retrofit call whose raw response is converted into a retrofit2.Response (retrofit's OkHttpCall). */
public interface HttpCall extends retrofit2.Call {
    retrofit2.Response parseResponse(Response rawResponse) throws IOException;
}
