package auth.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInServiceClient extends GmsClient<IInterface> {
    public final Bundle extras;

    public SignInServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        super(context, looper, 212, clientSettings, connectionCallbacks, failureListener);
        // One Bundle per instance; getGetServiceRequestExtraArgs returns this same object every time, so changes to it
        // persist.
        this.extras = new Bundle();
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // A same-process service attached under this descriptor is used directly. Otherwise, or if
        // it is another type, the binder is wrapped in a new proxy. The descriptor must match the
        // string getServiceDescriptor returns.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        return localInterface instanceof ServiceProxy ? (ServiceProxy) localInterface : new ServiceProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 0);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SignInFeatures.FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        // Action string used for the service; it must match what the remote service declares.
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
