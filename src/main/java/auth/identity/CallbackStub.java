/*
 * Base for Binder objects that take incoming calls under one interface descriptor. attachInterface
 * registers this object, so a same-process queryLocalInterface for the descriptor returns it.
 * onTransact then picks the handler by callbackKind: kind 0 goes to onCallbackTransaction, and any
 * other kind goes to onOtherTransaction, which returns false unless overridden.
 */
package auth.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements IInterface {
    public final int callbackKind;

    public CallbackStub(String descriptor, int kind) {
        super();
        this.callbackKind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public abstract boolean onCallbackTransaction(int code, Parcel data, Parcel reply);

    public boolean onOtherTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    // Codes above 0xFFFFFF go to the Binder base first; lower codes must carry this interface's token.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.callbackKind) {
            case 0:
                if (code <= 16777215) {
                    // enforceInterface throws SecurityException if the caller's token names a
                    // different interface, so mismatched calls never reach a handler.
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return onCallbackTransaction(code, data, reply);
            default:
                if (code <= 16777215) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return onOtherTransaction(code, data, reply);
        }
    }
}
