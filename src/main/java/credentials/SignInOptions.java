package credentials;

import com.google.android.gms.common.api.Api;

/** Options of the sign-in API: none are required. */
public final class SignInOptions implements Api.ApiOptions.Optional {
}
