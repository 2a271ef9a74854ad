/*
 * Turns an app component on or off through PackageManager, but only when its current setting
 * differs from the requested one, and logs what it did. Any exception during the lookup or the
 * change is caught and at most logged at debug level, so callers never see a failure.
 */
package work;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.work3.Logger;

public abstract class PackageManagerHelper {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class componentClass, boolean enabled) {
        try {
            String className = componentClass.getName();
            ComponentName componentName = new ComponentName(context, className);

            int currentSetting =
                    context.getPackageManager().getComponentEnabledSetting(componentName);

            // A component still in its default state counts as not enabled. An enable request on
            // such a component therefore writes an explicit ENABLED setting, while a disable
            // request on it is skipped.
            boolean isEnabled = currentSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
                    currentSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

            if (enabled == isEnabled) {
                Logger.get().debug(TAG, "Skipping component enablement for " + componentClass.getName());
                return;
            }

            // DONT_KILL_APP keeps the app's process running after the setting changes.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, componentClass.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
            Logger.get().debug(
                    TAG, componentClass.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger logger = Logger.get();
            String message =
                    componentClass.getName() + "could not be " + (enabled ? "enabled" : "disabled");
            // Only log when the configured level allows debug output
            if (logger.loggingLevel <= Log.DEBUG) {
                Log.d(TAG, message, e);
            }
        }
    }
}
