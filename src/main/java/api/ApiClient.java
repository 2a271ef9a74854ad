package api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import bindings.ReceiptLineBinding;

/** A Play services API client bound to an activity. */
public abstract class ApiClient extends GoogleApi {
    protected ApiClient(Context context, Activity activity, ReceiptLineBinding api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(activity, api.api, options, settings);
    }
}
