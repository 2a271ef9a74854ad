package runtime;

import com.google.android.gms.common.internal.ClientSettings;

/** The client settings (account, scopes) a Play services client is built with. */
public final class ClientConfig {
    public final ClientSettings settings;

    public ClientConfig(ClientSettings settings) {
        this.settings = settings;
    }
}
