package bindings;

import com.google.android.gms.common.api.Api;

import builders.ClientBuilder;
import registry.ClientKey;

/** A Play services API: its name, the builder of its client and the client's key. */
public final class ReceiptLineBinding {
    public final Api api;

    public ReceiptLineBinding(String name, ClientBuilder builder, ClientKey key) {
        this.api = new Api(name, builder, key.key);
    }
}
