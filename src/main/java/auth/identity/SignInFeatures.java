package auth.identity;

import com.google.android.gms.common.Feature;

/** The features the sign-in service must offer: none beyond the service itself. */
public final class SignInFeatures {
    public static final Feature[] FEATURES = new Feature[0];

    private SignInFeatures() {
    }
}
