/*
 * Serves as the extrasProducer for activityViewModels, which calls invoke() when the view model is
 * first created; invoke() delegates to factory() for the host activity's default creation extras.
 */
package app.pos.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the host activity's default CreationExtras for a fragment's
// activity-scoped view model.
class FactoryProvider(private val fragment: Fragment, private val index: Int) : () -> CreationExtras {
    /**
     * Every branch returns the same value, so index does not change the result; requireActivity()
     * throws IllegalStateException if the fragment is detached.
     */
    fun factory(): CreationExtras = when (index) {
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        6 -> fragment.requireActivity().defaultViewModelCreationExtras
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras = factory()
}
