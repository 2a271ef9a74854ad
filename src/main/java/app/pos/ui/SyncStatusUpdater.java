/*
 * Coroutine block that takes a Triple of outlet info, cashier name and last-sync time and writes
 * them into the top-bar state of a SaleOutboxViewModel. extractParam pulls the business and branch
 * out of the outlet string, missing values become empty strings, and the sync time becomes a
 * local-time label. Only the outlet, branch, cashier and last-sync fields are replaced. invoke
 * runs a fresh copy immediately without suspending.
 */
package app.pos.ui;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object data;
    public final SaleOutboxViewModel store;

    public SyncStatusUpdater(SaleOutboxViewModel saleOutboxViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = saleOutboxViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SyncStatusUpdater syncStatusUpdater = new SyncStatusUpdater(this.store, continuation);
        syncStatusUpdater.data = obj;
        return syncStatusUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncStatusUpdater syncStatusUpdater = (SyncStatusUpdater) create((kotlin.Triple) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        syncStatusUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Triple triple = (kotlin.Triple) this.data;
        String outletInfo = (String) triple.getFirst();
        String cashier = (String) triple.getSecond();
        String lastSync = (String) triple.getThird();
        SaleOutboxViewModel viewModel = this.store;
        viewModel.getClass();
        kotlin.Pair outlet;
        // Null or empty outlet info gives two empty names, and a parameter missing from non-empty
        // info also becomes empty.
        if (outletInfo != null && outletInfo.length() != 0) {
            String business = SaleOutboxViewModel.extractParam(outletInfo, "business");
            String branch = SaleOutboxViewModel.extractParam(outletInfo, "branch");
            outlet = new kotlin.Pair(business == null ? "" : business, branch == null ? "" : branch);
        } else {
            outlet = new kotlin.Pair("", "");
        }
        // The current state is read just before writing, so the untouched fields carry over.
        kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
        TopBarState topBarState = (TopBarState) uiState.getValue();
        String outletName = (String) outlet.getFirst();
        String branchName = (String) outlet.getSecond();
        // A null cashier becomes an empty string because TopBarState rejects null names.
        String cashierName = cashier == null ? "" : cashier;
        String syncLabel = null;
        // lastSync must parse as an ISO-8601 instant and is shown in the device zone; for example,
        // 08:05 UTC in a UTC+7 zone gives Sinkron 15:05. A null or unparseable value leaves the
        // label null.
        if (lastSync != null) {
            try {
                ZonedDateTime atZone = Instant.parse(lastSync).atZone(ZoneId.systemDefault());
                String formatted = String.format("Sinkron %02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(atZone.getHour()), Integer.valueOf(atZone.getMinute())}, 2));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                syncLabel = formatted;
            } catch (Exception ignored) {
            }
        }
        // Mask 56 keeps the current clock, connection state and pending count
        uiState.setValue(TopBarState.copy$default(topBarState, outletName, branchName, cashierName, null, false, 0, syncLabel, 56));
        return kotlin.Unit.INSTANCE;
    }
}
