/*
 * Google API client for the identity credential-saving service, bound to an Activity with the
 * given options and default settings.
 */
package auth.identity;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import builders.ClientBuilder;
import credentials.CredentialSavingOptions;

public final class CredentialSavingClient extends GoogleApi {
    public static final Api API;
    public final String sessionId;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(4);
        API = new Api("Auth.Api.Identity.CredentialSaving.API", clientBuilder, clientKey);
    }

    public CredentialSavingClient(Activity activity, CredentialSavingOptions options) {
        super(activity, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
        // Each instance gets its own sessionId: 16 fresh SecureRandom bytes from RandomTokens,
        // Base64-encoded.
        this.sessionId = RandomTokens.generateToken();
    }
}
