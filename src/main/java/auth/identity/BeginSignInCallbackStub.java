/*
 * Binder callback that completes a TaskCompletionSource with the outcome of a begin-sign-in call.
 */
package auth.identity;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BeginSignInCallbackStub extends CallbackStub {
    public final TaskCompletionSource callback;

    public BeginSignInCallbackStub(TaskCompletionSource callback) {
        // Kind 0 makes CallbackStub check this descriptor and then route incoming codes to
        // onCallbackTransaction.
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean onCallbackTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 carries a Status then a BeginSignInResult, read in that order, and both go to
        // TaskUtil to complete the task. Other codes return false as unhandled.
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            BeginSignInResult response = (BeginSignInResult) ParcelReader.readParcelable(data, BeginSignInResult.CREATOR);
            ParcelReader.ensureAllRead(data);
            TaskUtil.setResultOrApiException(status, response, this.callback);
            return true;
        }
        return false;
    }
}
