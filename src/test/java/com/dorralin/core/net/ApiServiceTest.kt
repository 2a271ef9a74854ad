/*
 * Drives the Retrofit ApiService through OkHttp against StubBackend, using Moshi for JSON. The
 * session field starts null and is read by StoreIdInterceptor's lambda on each request, so a test
 * assigns it after pairing to make later calls accepted. apiError runs one suspending call and
 * returns the ApiException it must throw, failing the test otherwise. Each test starts the backend
 * in setUp and stops it in tearDown.
 */
package com.dorralin.core.net

import api.ApiException
import app.pos.net.ApiErrorInterceptor
import app.pos.net.StoreIdInterceptor
import com.dorralin.core.net.model.TokenRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.StubBackend

/** The Retrofit ApiService, built as ServicesFactory builds it, against the stub backend. */
class ApiServiceTest {
    /**
     * Read through the interceptor's lambda on every request, so assigning it mid-test affects
     * every call that follows.
     */
    private var session: String? = null
    private lateinit var retrofit: Retrofit
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        val baseUrl = StubBackend.start()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Retries on connection failure are off, so a failed request is reported once rather than
        // replayed. Error statuses reach callers as ApiException carrying the code and parsed
        // body.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(StoreIdInterceptor { session })
            .addInterceptor(ApiErrorInterceptor(moshi))
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        api = retrofit.create(ApiService::class.java)
    }

    @After
    fun tearDown() = StubBackend.stop()

    /**
     * fail is a Java void call, so Kotlin treats it as returning Unit. The extra throw gives the
     * try branch the Nothing type, letting the whole expression be an ApiException.
     */
    private fun apiError(block: suspend () -> Unit): ApiException = runBlocking {
        try {
            block()
            fail("expected an ApiException")
            throw AssertionError()
        } catch (e: ApiException) {
            e
        }
    }

    @Test
    fun pairsWithCodeThenFetchesCatalog() = runBlocking {
        val paired = api.authToken(TokenRequest(StubBackend.pairingCodes.first()))
        assertTrue(paired.ok)
        assertEquals("Kemang", paired.branch?.name)
        // Later calls such as getCatalog are refused without this token.
        session = paired.sessionToken

        val catalog = api.getCatalog()
        assertEquals(8, catalog.products.size)
        assertEquals(28000L, catalog.products.first().gojekPrice)
        assertEquals(listOf("Kopi", "Non-kopi", "Makanan"), catalog.categories.map { it.name })
        // discounts is nullable in the model, hence the !!; the last discount in the backend's
        // catalog is inactive.
        assertEquals(false, catalog.discounts!!.last().is_active)
        assertEquals("BCA", catalog.business?.bankName)
        assertEquals("list", catalog.cashier?.mode)
        assertEquals(58, catalog.receipt?.paper)
    }

    @Test
    fun everyMethodIsAValidRetrofitCall() {
        // Retrofit checks a method's annotations and types on its first call; this checks all now.
        retrofit.newBuilder().validateEagerly(true).build().create(ApiService::class.java)
    }

    @Test
    fun errorsArriveAsApiExceptionWithStatusAndBody() {
        // An unknown code comes back as 401, with the JSON error body parsed into a map keyed by
        // field name.
        val unknown = apiError { api.authToken(TokenRequest("ZZZ99999")) }
        assertEquals(401, unknown.code)
        assertEquals("Kode tidak dikenal.", unknown.body?.get("error"))

        // Without a session the catalog is refused.
        assertEquals(401, apiError { api.getCatalog() }.code)

        StubBackend.busy = true
        // With busy set, even a known code is answered with 503.
        assertEquals(503, apiError { api.authToken(TokenRequest(StubBackend.pairingCodes.first())) }.code)
    }
}
