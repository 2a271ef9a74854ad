/*
 * Holds the discount sheet's views, each found once by id. inflate builds the layout and passes
 * its root to bind, which looks up every view and fails at once if any is missing. codeInput and
 * codeInputLayout refer to the same views as inputCode and tilCode.
 */
package sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of the discount sheet (sheet_discount). The fragment builds it with named
 * arguments; codeInput and codeInputLayout name the code field and its layout for Java callers.
 */
class SheetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnApply: MaterialButton,
    @JvmField val btnClear: MaterialButton,
    @JvmField val divider: View,
    @JvmField val inputCode: TextInputEditText,
    @JvmField val rvDiscountCodes: RecyclerView,
    @JvmField val tilCode: TextInputLayout,
    @JvmField val tvQuickLabel: TextView,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    @JvmField val codeInput: TextInputEditText = inputCode
    @JvmField val codeInputLayout: TextInputLayout = tilCode

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetBinding {
            // The layout is inflated unattached so that root is the layout's own LinearLayout and
            // not the parent. The attach step below is done by hand.
            val root = inflater.inflate(R.layout.sheet_discount, parent, false)
            // A null parent means nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SheetBinding {
            // A missing id throws right away with the resource name. For example, a layout without
            // R.id.etCode fails here naming that id, not later on a null view.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The cast throws if the layout's root is not a LinearLayout.
            return SheetBinding(
                root = root as LinearLayout,
                btnApply = find(R.id.btnApply),
                btnClear = find(R.id.btnClear),
                divider = find(R.id.divider),
                inputCode = find(R.id.etCode),
                rvDiscountCodes = find(R.id.rvDiscountCodes),
                tilCode = find(R.id.tilCode),
                tvQuickLabel = find(R.id.tvSectionLabel),
                tvTitle = find(R.id.tvSheetTitle),
            )
        }
    }
}
