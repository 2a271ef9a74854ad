package j2;

import android.content.Context;

import work.PackageManagerHelper;

/** Component enabling, as work.PackageManagerHelper does it. */
public final class m_2 {
    private m_2() {
    }

    public static void a(Context context, Class componentClass, boolean enabled) {
        PackageManagerHelper.setComponentEnabled(context, componentClass, enabled);
    }
}
