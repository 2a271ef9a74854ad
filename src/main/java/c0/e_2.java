package c0;

import android.content.res.TypedArray;

/** The value type of a TypedArray entry. */
public final class e_2 {
    private e_2() {
    }

    public static int a(TypedArray array, int index) {
        return array.getType(index);
    }
}
