package settings

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.pos.net.ApiErrorInterceptor
import app.pos.net.StoreIdInterceptor
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.pos.v2.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    @After
    fun tearDown() = StubBackend.stop()

    @Test
    fun qrisImageOfTheCatalogIsFetchedAndShown() {
        var session: String? = null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder()
            .baseUrl(StubBackend.start())
            .client(OkHttpClient.Builder().addInterceptor(StoreIdInterceptor { session }).addInterceptor(ApiErrorInterceptor(moshi)).build())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ApiService::class.java)
        val qris = runBlocking {
            session = api.authToken(TokenRequest(StubBackend.pairingCodes.first())).sessionToken
            api.getCatalog().qris!!
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = SettingsSheet.newInstance().apply {
            qrisUrl = qris.imageUrl
            qrisLabel = qris.label
        }
        sheet.show(activity.supportFragmentManager, "SettingsSheet")
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.groupQris).visibility)
        assertEquals("QRIS Kopi Senja", view.findViewById<TextView>(R.id.tvQrisLabel).text.toString())
        val image = view.findViewById<ImageView>(R.id.ivQrisImage)
        val end = System.currentTimeMillis() + 10_000
        // The placeholder (android's gallery icon) stays until the 256 px QR code has arrived.
        while ((image.drawable as? BitmapDrawable)?.bitmap?.width != 256 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(256, (image.drawable as BitmapDrawable).bitmap.width)
    }
}
