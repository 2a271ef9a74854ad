/*
 * Binder callback that completes a TaskCompletionSource with the PendingIntent returned for a
 * sign-in intent request.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetSignInIntentCallbackStub extends CallbackStub {
    public final TaskCompletionSource callback;

    public GetSignInIntentCallbackStub(TaskCompletionSource callback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean onCallbackTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 carries a Status then a PendingIntent, read in that order through
        // PendingIntent.CREATOR, and both go to TaskUtil to complete the task. Any other code
        // returns false as unhandled.
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            PendingIntent pendingIntent = (PendingIntent) ParcelReader.readParcelable(data, PendingIntent.CREATOR);
            ParcelReader.ensureAllRead(data);
            TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
            return true;
        }
        return false;
    }
}
