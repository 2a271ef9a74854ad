/*
 * Copies cart Totals into a fragment arguments Bundle under fixed string keys, and shows the
 * resulting PaymentSheetFragment with the tag PaySheet.
 */
package app.payment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.dorralin.core.cart.Totals

object PaySheetFactory {

    fun newInstance(totals: Totals): PaymentSheetFragment {
        val f = PaymentSheetFragment()
        // Arguments are kept when the fragment is recreated, so the sheet must read each key back
        // with the same type it is written with here.
        f.arguments = Bundle()
            .apply {
                putLong("subtotal", totals.subtotal)
                putLong("discount", totals.discount)
                // Amounts are stored as Long, and discountRaw, taxRate and serviceRate as Double.
                putDouble("discountRaw", totals.discountRaw)
                putString("discountCode", totals.discountCode)
                putLong("service", totals.service)
                putLong("tax", totals.tax)
                putLong("taxIncluded", totals.taxIncluded)
                putDouble("taxRate", totals.taxRate)
                putBoolean("taxInclusive", totals.taxInclusive)
                putDouble("serviceRate", totals.serviceRate)
                putLong("total", totals.total) }
        return f
    }

    fun show(fm: FragmentManager, totals: Totals) { newInstance(totals).show(fm, "PaySheet") }
}
