package auth.identity;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads callback parcels: each value is preceded by a 0/1 presence flag. */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Throws when the sender wrote more than was read. */
    public static void ensureAllRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
