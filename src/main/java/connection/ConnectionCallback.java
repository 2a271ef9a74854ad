package connection;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/** Told when a Play services client connects or is suspended. */
public interface ConnectionCallback extends ConnectionCallbacks {
}
