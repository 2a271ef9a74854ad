package auth.identity;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import credentials.BeginSignInResponse;
import formatting.CurrencyFormat;
import tasks.ResultSink;

public final class BeginSignInCallbackStub extends CallbackStub {
    public final ResultSink callback;

    public BeginSignInCallbackStub(ResultSink callback) {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean onCallbackTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled. Status is read first, then the sign-in response, matching the
        // sender's write order.
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            BeginSignInResponse response = (BeginSignInResponse) ParcelReader.readParcelable(data, BeginSignInResponse.CREATOR);
            ParcelReader.ensureAllRead(data);
            CurrencyFormat.deliverResult(status, response, this.callback);
            return true;
        }
        return false;
    }
}
