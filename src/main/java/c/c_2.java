package c;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/** androidx.activity.result.ActivityResultCallback of a permission request: {@code b} receives the result. */
public interface c_2 extends ActivityResultCallback<Map<String, Boolean>> {
    void b(Object result);

    @Override
    default void onActivityResult(Map<String, Boolean> result) {
        b(result);
    }
}
