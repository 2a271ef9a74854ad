package http;

import java.io.IOException;

import okhttp3.o1_2;

/** A call whose raw response is converted into an HttpResponse. */
public interface HttpCall {
    HttpResponse parseResponse(o1_2 rawResponse) throws IOException;
}
