/*
 * Passes each request on and returns successful replies untouched; any other status is read and
 * turned into a thrown ApiException, so callers of the client see failures as exceptions rather
 * than Responses.
 */
package app.pos.net

import api.ApiException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Interceptor
import okhttp3.Response

/** Turns a non-2xx reply into [ApiException] with its JSON body; the message is the body's "error". */
class ApiErrorInterceptor(moshi: Moshi) : Interceptor {
    private val adapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        // use closes the reply after its body is read; a missing body becomes "".
        val text = response.use { it.body?.string() }.orEmpty()
        // Empty or non-JSON text makes the parse throw, and that yields a null body.
        val body = try { adapter.fromJson(text) } catch (_: Exception) { null }
        // Example: a 502 whose body has no string "error" gives the message "HTTP 502".
        throw ApiException(response.code, body, body?.get("error") as? String ?: "HTTP ${response.code}")
    }
}
