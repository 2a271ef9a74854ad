/*
 * Base class for clients that bind to a Play services service through GmsClient. It adds no
 * connection logic of its own, so subclasses decide which service is used.
 */
package service;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** A client of a Play services service whose proxy answers requests (transaction 1). */
public abstract class ServiceClient extends GmsClient<IInterface> {
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        // Each argument goes to GmsClient unchanged, which reports connections to the two
        // listeners given.
        super(context, looper, serviceId, clientSettings, connectionCallbacks, failureListener);
    }
}
