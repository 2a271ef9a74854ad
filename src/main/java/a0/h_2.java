package a0;

import android.app.AppOpsManager;
import android.content.Context;

/** App-op calls of API 23. */
public final class h_2 {
    private h_2() {
    }

    public static String d(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int c(AppOpsManager appOpsManager, String op, String packageName) {
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }

    public static <T> T a(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
