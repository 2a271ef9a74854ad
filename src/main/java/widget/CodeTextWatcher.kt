package widget

import android.text.Editable
import android.text.TextWatcher
import app.pos.ui.ErrorState
import app.pos.ui.IdleState
import com.dorralin.pos.MainActivity

/** Kind 1 watches the pairing code field of [host] (the main screen): editing the code drops the last pairing error. */
class CodeTextWatcher(private val kind: Int, private val host: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (kind != 1) return
        val lookup = (host as MainActivity).authViewModel
        if (lookup.searchState.value is ErrorState) lookup.searchState.value = IdleState.INSTANCE
    }
}
