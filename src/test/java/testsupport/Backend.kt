package testsupport

import android.os.Looper
import app.pos.net.ApiErrorInterceptor
import app.pos.net.StoreIdInterceptor
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.TokenRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.StubBackend

/** The app's ApiService (built as ServicesFactory builds it) against a fresh stub backend, paired with its first code. */
class Backend {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    var session: String? = null
    val baseUrl = StubBackend.start()
    val api: ApiService = api(baseUrl)

    init {
        session = runBlocking { api.authToken(TokenRequest(StubBackend.pairingCodes.first())).sessionToken }
    }

    /** The ApiService on [url], with this backend's session. */
    fun api(url: String): ApiService {
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .addInterceptor(StoreIdInterceptor { session })
            .addInterceptor(ApiErrorInterceptor(moshi))
            .build()
        return Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ApiService::class.java)
    }

    fun stop() = StubBackend.stop()
}

/** Runs the main looper until [done] holds (the app's coroutines resume there after network calls). */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting on the main looper")
        Thread.sleep(10)
    }
}
