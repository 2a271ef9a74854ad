package auth.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.a_2;

import connection.ConnectionCallback;
import connection.ConnectionFailureListener;
import features.ApiFeature;
import runtime.ClientConfig;

public final class SignInServiceClient extends a_2 {
    public final Bundle extras;

    public SignInServiceClient(Context context, Looper looper, ClientConfig clientConfig, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        super(context, looper, 212, clientConfig, connectionCallback, failureListener);
        // One Bundle per instance; k returns this same object every time, so changes to it
        // persist.
        this.extras = new Bundle();
    }

    @Override
    public final int h() {
        return 17895000;
    }

    @Override
    public final IInterface i(IBinder iBinder) {
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // A same-process service attached under this descriptor is used directly. Otherwise, or if
        // it is another type, the binder is wrapped in a new proxy. The descriptor must match the
        // string m returns.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        return localInterface instanceof ServiceProxy ? (ServiceProxy) localInterface : new ServiceProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 0);
    }

    @Override
    public final ApiFeature[] j() {
        return SignInFeatures.FEATURES;
    }

    @Override
    public final Bundle k() {
        return this.extras;
    }

    @Override
    public final String m() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String n() {
        // Action string used for the service; it must match what the remote service declares.
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean o() {
        return true;
    }

    @Override
    public final boolean r() {
        return true;
    }
}
