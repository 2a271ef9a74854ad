package auth.identity;

import android.app.Activity;

import api.ApiClient;
import api.ApiSettings;
import bindings.ReceiptLineBinding;
import builders.ClientBuilder;
import credentials.SignInOptions;
import registry.ClientKey;

public final class SignInClient extends ApiClient {
    public static final ReceiptLineBinding API;
    public final String sessionId;

    static {
        ClientKey clientKey = new ClientKey(24);
        ClientBuilder clientBuilder = new ClientBuilder(5);
        // Shares ClientKey(24) with CredentialSavingClient but uses a different ClientBuilder.
        API = new ReceiptLineBinding("Auth.Api.Identity.SignIn.API", clientBuilder, clientKey);
    }

    public SignInClient(Activity activity, SignInOptions options) {
        super(activity, activity, API, options, ApiSettings.DEFAULT);
        // A new 22-character random session id is made for every instance.
        this.sessionId = RandomTokens.generateToken();
    }
}
