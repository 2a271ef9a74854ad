/*
 * Shows the hub screen with outlet name, current user label and version text, plus rows that each
 * open an action through HubRowClickListener with their own index. The parked orders row follows
 * the parked order count while the view exists. Because the header texts can change while the
 * fragment is away, onResume reads them again.
 */
package app.pos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MoreFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_lainnya, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // act may be null; then the outlet shows the default name, the subtitle is empty and every
        // listener gets null.
        val act = activity as? MainActivity

        view.findViewById<TextView>(R.id.tvHubOutlet).text =
            act?.mainViewModel?.state?.value?.outletName
                ?.takeIf { it.isNotEmpty() } ?: "Warungpos"

        view.findViewById<TextView>(R.id.tvHubSubtitle).text = act?.currentUserLabel() ?: ""
        view.findViewById<TextView>(R.id.tvHubVersion).text =
            "Warungpos Kasir v2.0.11"

        // Each row passes its own index, 0 to 4, to HubRowClickListener.
        view.findViewById<View>(R.id.rowSettings).setOnClickListener(HubRowClickListener(act, 0))
        view.findViewById<View>(R.id.rowPrinter).setOnClickListener(HubRowClickListener(act, 1))
        view.findViewById<View>(R.id.rowQueue).setOnClickListener(HubRowClickListener(act, 2))
        view.findViewById<View>(R.id.rowSignOut).setOnClickListener(HubRowClickListener(act, 3))
        val parked = view.findViewById<TextView>(R.id.rowParked)
        parked.setOnClickListener(HubRowClickListener(act, 4))
        // The parked orders' row shows their count.
        act?.parkedOrders?.state?.onEach { parked.text = "Pesanan ditahan (${it.badgeCount})" }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Re-reads the outlet name and subtitle with the same fallback as onViewCreated. Does nothing if
     * activity is not a MainActivity or view is null.
     */
    override fun onResume() {
        super.onResume()
        val act = activity as? MainActivity ?: return
        view?.findViewById<TextView>(R.id.tvHubOutlet)?.text =
            act.mainViewModel.state.value.outletName.ifEmpty { null } ?: "Warungpos"
        view?.findViewById<TextView>(R.id.tvHubSubtitle)?.text = act.currentUserLabel()
    }
}
