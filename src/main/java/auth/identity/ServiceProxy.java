/*
 * Concrete client proxy over a remote IBinder; all behavior is inherited from ServiceProxyBase.
 */
package auth.identity;

import android.os.IBinder;

public final class ServiceProxy extends ServiceProxyBase {
    public ServiceProxy(IBinder iBinder, String descriptor, int kind) {
        super(iBinder, descriptor, kind);
    }
}
