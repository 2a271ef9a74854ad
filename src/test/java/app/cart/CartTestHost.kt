package app.cart

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pos.net.ApiErrorInterceptor
import app.pos.net.StoreIdInterceptor
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.data.AppDatabase
import com.dorralin.core.net.ApiService
import com.dorralin.pos.v2.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Hosts the cart screens the way MainActivity does: one shared cart flow, a CatalogRepository over
 * the Room database and the backend, and the catalog and cart view models built as
 * PosViewModelFactory builds them. Tests set [db], [baseUrl] and [session] before the activity
 * starts.
 */
class CartTestHost : AppCompatActivity() {
    companion object {
        lateinit var db: AppDatabase
        var baseUrl: String = "http://127.0.0.1:9/"
        /** The session token the backend calls carry (set after pairing). */
        var session: String? = null
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        /** A Room database in memory whose queries run on the calling thread. */
        fun memoryDb(): AppDatabase {
            val direct = Executor { it.run() }
            return Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
                .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
        }

        fun api(url: String): ApiService = Retrofit.Builder().baseUrl(url)
            .client(
                OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(StoreIdInterceptor { session }).addInterceptor(ApiErrorInterceptor(moshi)).build()
            )
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ApiService::class.java)

        /** Runs the main looper until [done] holds (background work posts back to it). */
        fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(10)
            }
        }
    }

    val cartState = MutableStateFlow(CartState(emptyList<CartLine>(), NoDiscount.None, false))
    lateinit var catalogRepository: CatalogRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Dorralin)
        super.onCreate(savedInstanceState)
        catalogRepository = CatalogRepository(db.catalogDao(), api(baseUrl), moshi)
        setContentView(FrameLayout(this).apply { id = R.id.tabContent })
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
                modelClass.isAssignableFrom(CatalogViewModel::class.java) -> CatalogViewModel(catalogRepository, cartState)
                modelClass == app.payment.CashEntryViewModel::class.java -> app.payment.CashEntryViewModel()
                else -> app.cart.ui.CartViewModel(
                    dao = db.cartDao(),
                    charges = { catalogRepository.charges },
                    cashier = flowOf(null),
                    shiftState = cartState,
                )
            } as T
        }
}
