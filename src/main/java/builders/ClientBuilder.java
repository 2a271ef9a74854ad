package builders;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import auth.identity.SignInServiceClient;
import connection.ConnectionCallback;
import connection.ConnectionFailureListener;
import runtime.ClientConfig;

/** Builds the client of an identity API; kind 5 is the sign-in service, the only one in the app. */
public final class ClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            final ConnectionCallbacks callbacks, final OnConnectionFailedListener failureListener) {
        if (this.kind != 5) {
            throw new UnsupportedOperationException("No service client for identity API kind " + this.kind);
        }
        ConnectionCallback connectionCallback = new ConnectionCallback() {
            @Override
            public void onConnected(Bundle hint) {
                callbacks.onConnected(hint);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                callbacks.onConnectionSuspended(cause);
            }
        };
        ConnectionFailureListener failure = new ConnectionFailureListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                failureListener.onConnectionFailed(result);
            }
        };
        return new SignInServiceClient(context, looper, new ClientConfig(settings), connectionCallback, failure);
    }
}
