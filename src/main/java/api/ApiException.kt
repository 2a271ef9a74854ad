package api

import java.io.IOException

/**
 * A non-2xx reply from the backend (thrown by app.pos.net.ApiErrorInterceptor): the HTTP status
 * and the reply's JSON object, null when it had none. An IOException, so OkHttp hands it to the
 * caller as it is.
 */
class ApiException(
    val code: Int,
    val body: Map<String, Any?>?,
    message: String,
) : IOException(message)
