package service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.a_2;

import connection.ConnectionCallback;
import connection.ConnectionFailureListener;
import runtime.ClientConfig;

/** A client of a Play services service whose proxy answers requests (transaction 1). */
public abstract class ServiceClient extends a_2 {
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig,
            ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        super(context, looper, serviceId, clientConfig, connectionCallback, failureListener);
    }
}
