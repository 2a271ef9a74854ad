/*
 * Google API client for the identity sign-in service, bound to an Activity with sign-in options
 * and default settings.
 */
package auth.identity;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import builders.ClientBuilder;
import credentials.SignInOptions;

public final class SignInClient extends GoogleApi {
    public static final Api API;
    public final String sessionId;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(5);
        // Built like CredentialSavingClient's API but with a different ClientBuilder.
        API = new Api("Auth.Api.Identity.SignIn.API", clientBuilder, clientKey);
    }

    public SignInClient(Activity activity, SignInOptions options) {
        super(activity, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
        // A fresh random sessionId per instance, from RandomTokens, as in CredentialSavingClient.
        this.sessionId = RandomTokens.generateToken();
    }
}
