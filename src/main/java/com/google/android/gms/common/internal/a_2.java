package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import connection.ConnectionCallback;
import connection.ConnectionFailureListener;
import features.ApiFeature;
import runtime.ClientConfig;

/**
 * A client of a Play services service: GmsClient with its overridable parts under short names
 * (h min APK version, i service interface, j features, k request extras, m descriptor, n start
 * action, o dynamic lookup, r telemetry; l the connected service).
 */
public abstract class a_2 extends GmsClient {
    protected a_2(Context context, Looper looper, int serviceId, ClientConfig clientConfig,
            ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        super(context, looper, serviceId, clientConfig.settings, connectionCallback, failureListener);
    }

    public abstract int h();

    public abstract IInterface i(IBinder binder);

    public abstract ApiFeature[] j();

    public abstract Bundle k();

    public abstract String m();

    public abstract String n();

    public abstract boolean o();

    public abstract boolean r();

    public final IInterface l() throws DeadObjectException {
        return getService();
    }

    @Override
    public int getMinApkVersion() {
        return h();
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return i(binder);
    }

    @Override
    public Feature[] getApiFeatures() {
        return j();
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return k();
    }

    @Override
    protected String getServiceDescriptor() {
        return m();
    }

    @Override
    protected String getStartServiceAction() {
        return n();
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return o();
    }

    @Override
    public boolean usesClientTelemetry() {
        return r();
    }
}
