/*
 * View saved state that adds one applied flag on top of the parent's state.
 */
package app.discount.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;

import androidx.customview.view.AbsSavedState;

public final class DiscountSavedState extends AbsSavedState {

    public static final Parcelable.Creator<DiscountSavedState> CREATOR = new SavedStateCreator(8);
    
    public boolean applied;

    public DiscountSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads the flag after the superclass has read its state, matching the order in
        // writeToParcel. Any value other than 1 gives false.
        this.applied = parcel.readInt() == 1;
    }

    public DiscountSavedState(Parcelable parcelable) {
        // The flag keeps its default of false here.
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        // Written after the super state as 1 or 0, the order the reading constructor relies on.
        parcel.writeInt(this.applied ? 1 : 0);
    }
}
