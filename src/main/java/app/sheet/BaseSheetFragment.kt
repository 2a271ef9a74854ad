package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheet (Material). A sheet gives its view either through the usual
 * onCreateView(inflater, container, savedInstanceState) or through onCreateView(inflater, container).
 */
open class BaseSheetFragment : BottomSheetDialogFragment() {

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)
}
