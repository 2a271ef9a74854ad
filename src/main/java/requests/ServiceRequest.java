package requests;

import android.os.Parcelable;

/** A request parcel sent to a Play services service. */
public interface ServiceRequest extends Parcelable {
}
