package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.discount.state.DiscountSavedState;

/** Reads a saved view state back from a parcel; kind 8 is the discount state. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new DiscountSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new DiscountSavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new DiscountSavedState[size];
    }
}
