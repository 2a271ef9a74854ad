package com.dorralin.core.net

import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.CreateOrderRequest
import com.dorralin.core.net.model.OkResponse
import com.dorralin.core.net.model.OrderResponse
import com.dorralin.core.net.model.OrderStatusRequest
import com.dorralin.core.net.model.OrdersResponse
import com.dorralin.core.net.model.QrisChargeRequest
import com.dorralin.core.net.model.QrisChargeResponse
import com.dorralin.core.net.model.QrisStatusResponse
import com.dorralin.core.net.model.SaleBatchRequest
import com.dorralin.core.net.model.SaleBatchResponse
import com.dorralin.core.net.model.ShiftCloseRequest
import com.dorralin.core.net.model.ShiftCloseResponse
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.core.net.model.ShiftResponse
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.TokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend, reached through Retrofit. Every call but [authToken] carries the session set by
 * StoreIdInterceptor; a non-2xx reply arrives as api.ApiException (ApiErrorInterceptor).
 * Wildcards are suppressed: Retrofit refuses a `Map<String, ?>` body.
 */
@JvmSuppressWildcards
interface ApiService {

    @POST("api/auth/token")
    suspend fun authToken(@Body body: TokenRequest): TokenResponse

    @POST("api/auth/logout")
    suspend fun authLogout(): OkResponse

    @GET("api/catalog")
    suspend fun getCatalog(): CatalogResponse

    /** status "active" = NEW, PREPARING and READY. */
    @GET("api/orders")
    suspend fun getOrders(@Query("status") status: String): OrdersResponse

    @POST("api/orders")
    suspend fun createOrder(@Body body: CreateOrderRequest): OrderResponse

    @POST("api/orders/{id}/status")
    suspend fun updateOrderStatus(@Path("id") id: String, @Body body: OrderStatusRequest): OrderResponse

    /** Uploads outbox sales; the reply lists the codes the server holds. */
    @POST("api/sales")
    suspend fun uploadSales(@Body body: SaleBatchRequest): SaleBatchResponse

    /** body: reason, pin (the owner's PIN). */
    @POST("api/sales/{code}/void")
    suspend fun voidSale(@Path("code") code: String, @Body body: Map<String, String>): OkResponse

    /** body: amount, branchId, reference of a QRIS or transfer payment. */
    @POST("api/sales/{orderId}/payments")
    suspend fun postPayment(@Path("orderId") orderId: String?, @Body body: Map<String, Any?>): OkResponse

    @POST("api/shifts/open")
    suspend fun openShift(@Body body: ShiftOpenRequest): ShiftResponse

    @GET("api/shifts/current")
    suspend fun getCurrentShift(): ShiftResponse

    @POST("api/shifts/close")
    suspend fun closeShift(@Body body: ShiftCloseRequest): ShiftCloseResponse

    @POST("api/qris/charges")
    suspend fun createQrisCharge(@Body body: QrisChargeRequest): QrisChargeResponse

    @GET("api/qris/charges/{orderId}")
    suspend fun getQrisStatus(@Path("orderId") orderId: String): QrisStatusResponse

    /** body: app.checkout.EventDto (event, branchId, cashier). */
    @POST("api/events")
    suspend fun logEvent(@Body body: Any): OkResponse

    /** body: app.checkout.SyncRequest (lines). */
    @POST("api/customers/sync")
    suspend fun postCustomerSync(@Body body: Any): OkResponse
}
