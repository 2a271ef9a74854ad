/*
 * Writes an optional Parcelable as an int flag followed by its body. This is the layout
 * ParcelReader.readParcelable reads back.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes request parcels: a 0/1 presence flag, then the value. */
public final class IdentityParcels {
    public static final int LOADED = 0;

    private IdentityParcels() {
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        // A null value writes only the 0 flag and no body, so the reader returns null without
        // calling a creator.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 asks for a plain write with no return-value handling.
            value.writeToParcel(parcel, 0);
        }
    }
}
