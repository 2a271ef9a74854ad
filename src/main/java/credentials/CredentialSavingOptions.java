package credentials;

import com.google.android.gms.common.api.Api;

/** Options of the credential-saving API: none are required. */
public final class CredentialSavingOptions implements Api.ApiOptions.Optional {
}
