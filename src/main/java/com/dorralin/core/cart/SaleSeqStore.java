package com.dorralin.core.cart;

import app.settings.ConfigStore;
import app.settings.PosSettings;

import dispatch.Contexts;

import kotlin.jvm.internal.Intrinsics;

import coroutines.ConnectContinuation;

/**
 * Holds the last sale sequence in one of two backends, chosen by the constructor used. Mode 0
 * means PosSettings and mode 1 means ConfigStore; every method branches on mode.
 */
public final class SaleSeqStore {
    // 0: backed by PosSettings, 1: backed by ConfigStore
    public final int mode;
    public final Object source;

    public SaleSeqStore(ConfigStore store) {
        mode = 1;
        Intrinsics.checkNotNullParameter(store, "store");
        source = store;
    }

    public SaleSeqStore(PosSettings source) {
        mode = 0;
        Intrinsics.checkNotNullParameter(source, "prefs");
        this.source = source;
    }

    public final Long getSaleSeq() {
        int m = this.mode;
        Long result = null;
        switch (m) {
            case 0:
                ReadSaleSeqLambda r0 = new ReadSaleSeqLambda(this, null);
                // Mode 0 reads through a lambda run on Contexts.io, and its result is returned as
                // the Long.
                return (Long) ConnectContinuation.runInContext(Contexts.io, r0);
            default:
                ConfigStore cs = (ConfigStore) this.source;
                long v = cs.getLastUpdated();
                // zero means nothing stored yet
                if (v != 0L) {
                    result = v;
                }
                return result;
        }
    }

    public final void setSaleSeq(long seq) {
        switch (this.mode) {
            case 0:
                WriteSaleSeqLambda r0 = new WriteSaleSeqLambda(this, seq, null);
                // Mode 0 passes the write to runDetached. Every other mode writes straight to
                // ConfigStore under cs.key.
                ConnectContinuation.runDetached(r0);
                break;
            default:
                ConfigStore cs = (ConfigStore) this.source;
                cs.prefs().edit().putLong(cs.key, seq).apply();
                break;
        }
    }
}
