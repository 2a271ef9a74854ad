package com.dorralin.core.cart;

import app.settings.ConfigStore;
import app.settings.PosSettings;

import dispatch.Contexts;

import kotlin.jvm.internal.Intrinsics;

import coroutines.ConnectContinuation;

/**
 * Holds the last-updated timestamp in one of two backends, chosen by the constructor used. Mode 0
 * means PosSettings and mode 1 means ConfigStore; every method branches on mode.
 */
public final class CartStore {
    // 0: backed by PosSettings, 1: backed by ConfigStore
    public final int mode;
    public final Object source;

    public CartStore(ConfigStore store) {
        mode = 1;
        Intrinsics.checkNotNullParameter(store, "store");
        source = store;
    }

    public CartStore(PosSettings source) {
        mode = 0;
        Intrinsics.checkNotNullParameter(source, "prefs");
        this.source = source;
    }

    public final Long getLastUpdated() {
        int m = this.mode;
        Long result = null;
        switch (m) {
            case 0:
                CartCountLambda r0 = new CartCountLambda(this, null);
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

    public final void setLastUpdated(long epochMs) {
        switch (this.mode) {
            case 0:
                CartTotalSaveLambda r0 = new CartTotalSaveLambda(this, epochMs, null);
                // Mode 0 passes the write to runDetached. Every other mode writes straight to
                // ConfigStore under cs.key.
                ConnectContinuation.runDetached(r0);
                break;
            default:
                ConfigStore cs = (ConfigStore) this.source;
                cs.prefs().edit().putLong(cs.key, epochMs).apply();
                break;
        }
    }
}
