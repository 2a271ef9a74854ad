/*
 * Binder callback that completes a TaskCompletionSource with the reply to a save-password request.
 */
package auth.identity;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SavePasswordCallbackStub extends CallbackStub {
    public final TaskCompletionSource callback;

    public SavePasswordCallbackStub(TaskCompletionSource callback) {
        super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean onCallbackTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 carries a Status then a SavePasswordResult, in that order, and ensureAllRead runs
        // on the parcel before TaskUtil completes the task. Other codes return false.
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            SavePasswordResult response = (SavePasswordResult) ParcelReader.readParcelable(data, SavePasswordResult.CREATOR);
            ParcelReader.ensureAllRead(data);
            TaskUtil.setResultOrApiException(status, response, this.callback);
            return true;
        }
        return false;
    }
}
