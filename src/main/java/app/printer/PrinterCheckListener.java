/*
 * Forwards a switch toggle to the fragment's view model by launching a suspend write in the view
 * model's scope, with id picking which write is made.
 */
package app.printer;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class PrinterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects SetVisibleSuspend, and any other value selects SetFlagSuspend.
     */
    public final int id;
    public final PrinterFragment owner;

    public PrinterCheckListener(PrinterFragment printerFragment, int i) {
        id = i;
        owner = printerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = id;
        PrinterFragment printerFragment = owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                PrinterViewModel viewModel = printerFragment.getViewModel();
                // getClass() throws NullPointerException here if getViewModel returned null,
                // before anything is launched.
                viewModel.getClass();
                // Launched in viewModelScope, so the write carries on if the fragment's view goes
                // away and is cancelled only when the view model is cleared; the new checked state
                // z is passed in.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetVisibleSuspend(viewModel, z, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                PrinterViewModel viewModel2 = printerFragment.getViewModel();
                viewModel2.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetFlagSuspend(viewModel2, z, null));
                return;
        }
    }
}
