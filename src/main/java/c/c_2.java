package c;

import androidx.activity.result.ActivityResultCallback;

/** androidx.activity.result.ActivityResultCallback: {@code b} receives the result. */
public interface c_2 extends ActivityResultCallback {
    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}
