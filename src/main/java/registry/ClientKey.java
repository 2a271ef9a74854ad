package registry;

import com.google.android.gms.common.api.Api;

/** The key a Play services API's client is registered under; id names the API family. */
public final class ClientKey {
    public final Api.ClientKey key = new Api.ClientKey();
    public final int id;

    public ClientKey(int id) {
        this.id = id;
    }
}
