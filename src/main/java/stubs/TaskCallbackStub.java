/*
 * Binder callback that ends a Play services Task with the status the service sends back.
 * Transaction code 1 is read as a Status and handed to TaskUtil, and every other code is reported
 * as not handled.
 */
package stubs;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import auth.identity.CallbackStub;
import auth.identity.ParcelReader;

/** Receives a service's status reply (code 1) and completes the task with it. */
public final class TaskCallbackStub extends CallbackStub {
    public final TaskCompletionSource callback;

    public TaskCallbackStub(TaskCompletionSource callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.callback = callback;
    }

    @Override
    public boolean onCallbackTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            ParcelReader.ensureAllRead(data);
            // A successful status sets the task's result, and any other status fails the task with
            // an ApiException.
            TaskUtil.setResultOrApiException(status, this.callback);
            return true;
        }
        // False tells the caller this code was not handled here.
        return false;
    }
}
