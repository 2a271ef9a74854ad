/*
 * Gives the Play services Api a way to build its client. Only kind 5 yields a SignInServiceClient.
 * Every other kind throws when a client is built, not when the builder is made.
 */
package builders;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import auth.identity.SignInServiceClient;

/** Builds the client of an identity API; kind 5 is the sign-in service, the only one in the app. */
public final class ClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        // The kind is checked on each build call, so a builder made with a wrong kind only fails
        // once the API connects.
        if (this.kind != 5) {
            throw new UnsupportedOperationException("No service client for identity API kind " + this.kind);
        }
        return new SignInServiceClient(context, looper, settings, callbacks, failureListener);
    }
}
