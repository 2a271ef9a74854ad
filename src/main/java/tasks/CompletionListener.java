package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Drops its registration when the task it listens to completes. */
public interface CompletionListener extends OnCompleteListener {
    void unregister(Task task);

    @Override
    default void onComplete(Task task) {
        unregister(task);
    }
}
