package api;

import com.google.android.gms.common.internal.a_2;

/** A call made on a connected Play services client, completing the given task source. */
public interface RemoteCall extends com.google.android.gms.common.api.internal.RemoteCall {
    void sendRequest(a_2 client, Object result);

    @Override
    default void accept(Object client, Object result) {
        sendRequest((a_2) client, result);
    }
}
