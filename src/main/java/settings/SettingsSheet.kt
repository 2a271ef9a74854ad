package settings

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorralin.pos.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * SettingsSheet — konten Pengaturan dalam satu sheet.
 *
 * Perilaku tiap kontrol:
 *  - Tema (segmented): lime aktif pada opsi terpilih.
 *  - Ukuran huruf: toggle swit (Normal / Besar).
 *  - Baris navigasi (Kasir / Printer / Riwayat / Keluar); baris Kasir hanya
 *    terlihat bila [cashierEnabled].
 *  - Kartu QRIS: tampil bila URL diisi.
 */
class SettingsSheet : BottomSheetDialogFragment() {

    /**
     * An unset callback makes the matching control do nothing.
     */
    var onThemeSelected: ((String) -> Unit)? = null
    var onTextSizeSelected: ((String) -> Unit)? = null
    var onCashierClick: (() -> Unit)? = null
    var onPrinterClick: (() -> Unit)? = null
    var onHistoryClick: (() -> Unit)? = null
    var onLogoutClick: (() -> Unit)? = null
    /**
     * These fields are read only in onViewCreated, so set them before the view is created; later changes do
     * not restyle the sheet.
     */
    var themeMode: String = "system"
    var textSize: String = "normal"
    var cashierEnabled: Boolean = false
    var qrisUrl: String? = null
    var qrisLabel: String? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_settings, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A sheet restored after the activity was recreated (theme or text size changed) got
        // neither its settings nor its callbacks again: it closes instead of showing dead rows.
        if (bundle != null) {
            dismissAllowingStateLoss()
            return
        }
        with(view) {
            // ── Tema (segmented 3 opsi, bukan toggle) ──────────────────────────
            // Opsi terpilih diisi lime, teks on_lime; dua lainnya transparan
            // dengan kontur tipis.
            val segSistem = findViewById<MaterialButton>(R.id.segThemeSistem)
            val segTerang = findViewById<MaterialButton>(R.id.segThemeTerang)
            val segGelap = findViewById<MaterialButton>(R.id.segThemeGelap)
            // If themeMode is not "system", "light" or "dark", no button appears selected.
            styleThemeButton(segSistem, themeMode == "system")
            styleThemeButton(segTerang, themeMode == "light")
            styleThemeButton(segGelap, themeMode == "dark")
            // A click only reports the choice; the buttons are restyled only when onViewCreated runs again.
            segSistem.setOnClickListener { onThemeSelected?.invoke("system") }
            segTerang.setOnClickListener { onThemeSelected?.invoke("light") }
            segGelap.setOnClickListener { onThemeSelected?.invoke("dark") }

            // ── Ukuran huruf: toggle swit (belum/OFF = Normal, aktif = Besar) ──
            findViewById<SwitchMaterial>(R.id.switchTextBesar).apply {
                // The checked state is set before the listener is attached, so the initial value
                // does not call onTextSizeSelected.
                isChecked = this@SettingsSheet.textSize == "besar"
                setOnCheckedChangeListener { _, checked ->
                    onTextSizeSelected?.invoke(
                        if (checked) "besar" else "normal"
                    )
                }
            }

            // ── Kasir: baris hanya tampil bila cashierEnabled ──────────────────
            findViewById<View>(R.id.rowCashier).apply {
                // GONE also removes the row's space from the layout.
                visibility = if (cashierEnabled) View.VISIBLE else View.GONE
                setOnClickListener { onCashierClick?.invoke() }
            }

            // ── Printer & riwayat: baris navigasi ──────────────────────────────
            findViewById<View>(R.id.rowPrinter).setOnClickListener { onPrinterClick?.invoke() }
            findViewById<View>(R.id.rowHistory).setOnClickListener { onHistoryClick?.invoke() }

            // ── QRIS statis: kartu hanya muncul bila URL ada ───────────────────
            val groupQris = findViewById<View>(R.id.groupQris)
            val ivQris = findViewById<android.widget.ImageView>(R.id.ivQrisImage)
            val tvQrisLabel = findViewById<android.widget.TextView>(R.id.tvQrisLabel)
            val url = qrisUrl
            // An empty URL is treated the same as null.
            if (url.isNullOrEmpty()) {
                groupQris.visibility = View.GONE
            } else {
                groupQris.visibility = View.VISIBLE
                tvQrisLabel.text = qrisLabel ?: "QRIS statis"
                // This image stays if the load returns no bitmap.
                ivQris.setImageResource(android.R.drawable.ic_menu_gallery) // fallback bila gambar gagal
                // The load runs as a separate coroutine, so view setup does not wait for the
                // image.
                viewLifecycleOwner.lifecycleScope.launch { ImageLoader(ivQris, url)(this) }
            }

            // ── Tentang: versi ─────────────────────────────────────────────────
            findViewById<android.widget.TextView>(R.id.tvVersionName).text = "v2.0.11"

            // ── Akun: Keluar ───────────────────────────────────────────────────
            findViewById<View>(R.id.rowSignOut).setOnClickListener { onLogoutClick?.invoke() }
        }
    }

    companion object SettingsFactory {
        /** Factory untuk membuat instance SettingsSheet. */
        fun newInstance(): SettingsSheet = SettingsSheet()

        /**
         * Gaya SATU tombol segmented tema: terpilih = lime penuh + teks on_lime;
         * tidak terpilih = transparan + kontur tipis.
         */
        @JvmStatic
        fun styleThemeButton(button: MaterialButton, selected: Boolean) {
            if (selected) {
                button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(button.context, R.color.dorralin_lime)
                )
                button.setTextColor(ContextCompat.getColor(button.context, R.color.dorralin_on_lime))
                // A selected button has no outline.
                button.strokeWidth = 0
            } else {
                button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.dorralin_text_primary))
                button.strokeColor = ColorStateList.valueOf(
                    ContextCompat.getColor(button.context, R.color.dorralin_border)
                )
                // One density unit in whole pixels, truncated: density 2.0 gives 2 px, 1.5 gives 1
                // px, 3.0 gives 3 px.
                button.strokeWidth = button.resources.displayMetrics.density.toInt()
            }
        }
    }
}
