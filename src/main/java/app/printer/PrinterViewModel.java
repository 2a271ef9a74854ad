/*
 * Holds the printer screen's state and starts its background work. Type, scan and print states are
 * in-memory state flows starting at BT, idle and idle. Auto-print, auto-drawer, paper width and
 * the selected printer are read from PosSettings flows and kept hot for the view model's lifetime.
 * Each action method only launches a job in viewModelScope and returns, so jobs outlive the
 * fragment's view and stop when the view model is cleared.
 */
package app.printer;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.printer2.ConnectionType;
import app.printer2.SelectedPrinter;
import app.settings.PosSettings;
import shared.SelectedPrinterFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class PrinterViewModel extends ViewModel {
    public final PosSettings appPrefs;
    public final MutableStateFlow mutablePrinterType;
    public final MutableStateFlow mutableScanState;
    public final MutableStateFlow mutablePrintState;
    public final StateFlow autoPrint;
    public final StateFlow autoDrawer;
    public final StateFlow paperWidth;
    /**
     * printerType, printState and scanState are the same objects as their mutable counterparts,
     * not read-only views, so writes through either name reach every collector.
     */
    public final MutableStateFlow printerType;
    public final StateFlow selectedPrinter;
    public final MutableStateFlow printState;
    public final PrintService printService;
    public final MutableStateFlow scanState;

    public PrinterViewModel(PosSettings appPrefs, PrintService printService) {
        super();
        Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
        Intrinsics.checkNotNullParameter(printService, "printService");
        this.appPrefs = appPrefs;
        this.printService = printService;
        ConnectionType connectionType = ConnectionType.BT;
        this.mutablePrinterType = StateFlowKt.MutableStateFlow(connectionType);
        this.printerType = this.mutablePrinterType;
        this.mutableScanState = StateFlowKt.MutableStateFlow(ScanIdleState.INSTANCE);
        this.scanState = this.mutableScanState;
        this.mutablePrintState = StateFlowKt.MutableStateFlow(PrintIdleState.INSTANCE);
        this.printState = this.mutablePrintState;
        // Eagerly starts collecting at construction, so values are ready before the screen
        // subscribes; the given defaults show until the first preference value arrives.
        this.autoPrint = FlowKt.stateIn(appPrefs.saleSeqFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        this.autoDrawer = FlowKt.stateIn(appPrefs.printerFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        // Default 0 means the default paper button is highlighted until the stored width loads.
        this.paperWidth = FlowKt.stateIn(appPrefs.branchFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Integer.valueOf(0));
        // Starts as null, which the screen shows as no printer chosen until a value arrives.
        this.selectedPrinter = FlowKt.stateIn(new SelectedPrinterFlow(appPrefs.paperFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }

    public final void connect(SelectedPrinter selectedPrinter) {
        Intrinsics.checkNotNullParameter(selectedPrinter, "printer");
        // Each call launches a new coroutine without cancelling earlier ones, so repeated taps can
        // run several jobs at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectJob(this, selectedPrinter, null));
    }

    public final void selectPrinterType(ConnectionType connectionType) {
        Intrinsics.checkNotNullParameter(connectionType, "type");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanPrintersJob(this, connectionType, null));
    }

    public final void setPaperWidth(int i) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIntSuspend(this, i, null));
    }

    public final void disconnect(SelectedPrinter selectedPrinter) {
        Intrinsics.checkNotNullParameter(selectedPrinter, "printer");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrintDeviceJob(this, selectedPrinter, null));
    }
}
