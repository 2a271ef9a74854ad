package auth.identity;

import android.app.Activity;

import api.ApiClient;
import api.ApiSettings;
import bindings.ReceiptLineBinding;
import builders.ClientBuilder;
import credentials.CredentialSavingOptions;
import registry.ClientKey;

public final class CredentialSavingClient extends ApiClient {
    public static final ReceiptLineBinding API;
    public final String sessionId;

    static {
        ClientKey clientKey = new ClientKey(24);
        ClientBuilder clientBuilder = new ClientBuilder(4);
        // All instances share this one static API object.
        API = new ReceiptLineBinding("Auth.Api.Identity.CredentialSaving.API", clientBuilder, clientKey);
    }

    public CredentialSavingClient(Activity activity, CredentialSavingOptions options) {
        super(activity, activity, API, options, ApiSettings.DEFAULT);
        // Each client instance gets a fresh random session id. 16 random bytes give a 22-character
        // string.
        this.sessionId = RandomTokens.generateToken();
    }
}
