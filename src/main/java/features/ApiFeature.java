package features;

import com.google.android.gms.common.Feature;

/** A named, versioned feature a Play services API needs. */
public class ApiFeature extends Feature {
    public ApiFeature(String name, long version) {
        super(name, version);
    }
}
