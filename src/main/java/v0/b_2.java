package v0;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** AbsSavedState with its super state in e. */
public abstract class b_2 extends AbsSavedState {
    public final Parcelable e;

    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.e = getSuperState();
    }

    protected b_2(Parcelable superState) {
        super(superState);
        this.e = getSuperState();
    }
}
