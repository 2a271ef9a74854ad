/*
 * Client-side wrapper that sends prepared request parcels to a remote binder and surfaces any
 * exception written into the reply.
 */
package auth.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ServiceProxyBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceProxyBase(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final void transact(Parcel parcel, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make this a blocking two-way call, and readException then rethrows an
                // exception the remote side wrote into the reply.
                this.binder.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled whether or not the call threw, so the caller's parcel
                // must not be touched after transact.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
