/*
 * Serves MainActivity in two roles. As the permission launcher's result callback it reduces the
 * permission-to-granted map to one boolean and passes it to the activity's pending onGranted
 * function. As the bottom navigation listener it switches tabs.
 */
package app.pos.ui;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import com.dorralin.pos.MainActivity;
import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Receives a permission-to-granted map and hands "all granted" to the activity's pending callback once.
 */

public final class PermissionResultCallback implements NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Map<String, Boolean>> {

    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> map) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean allGranted = true;

        Collection values = map.values();
        // An empty map skips the loop and leaves allGranted true; otherwise the first denied
        // permission stops the scan.
        if (!(values instanceof Collection) || !values.isEmpty()) {
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                if (!((Boolean) iterator.next()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        // The pending callback is cleared after the call, so it fires at most once per request,
        // and a later result with no new callback set does nothing.
        Function1 callback = activity.getOnGranted();
        if (callback != null) {
            callback.invoke(allGranted);
        }

        activity.setOnGranted(null);
    }

    /** As the bottom navigation's listener: the chosen item's tab is shown. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        activity.selectTab(item.getItemId());
        return true;
    }
}
