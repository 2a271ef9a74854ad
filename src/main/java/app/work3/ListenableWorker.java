package app.work3;

import android.content.Context;

import androidx.work.WorkerParameters;

/** A worker run by WorkManager (androidx.work.ListenableWorker). */
public abstract class ListenableWorker extends androidx.work.ListenableWorker {
    protected ListenableWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }
}
