package app.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet; X dismisses it and P is its context. */
open class BaseSheetFragment : BottomSheetDialogFragment() {
    fun X() = dismiss()

    fun P(): Context = requireContext()
}
