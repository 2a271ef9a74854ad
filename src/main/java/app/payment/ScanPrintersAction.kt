package app.payment

import androidx.fragment.app.FragmentManager
import com.dorralin.core.cart.Totals

/** The payment sheet's companion: opens the sheet for the given totals (see [PaySheetFactory]). */
open class ScanPrintersAction {
    fun newInstance(totals: Totals): PaymentSheetFragment = PaySheetFactory.newInstance(totals)

    fun show(fm: FragmentManager, totals: Totals) = PaySheetFactory.show(fm, totals)
}
