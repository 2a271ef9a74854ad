package app.pos.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session the device was paired with (read on every request, so pairing and logout
 * take effect at once) as a bearer token. No session, no header.
 */
class StoreIdInterceptor(private val storeId: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val id = storeId()
        if (id.isNullOrBlank()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $id").build())
    }
}
