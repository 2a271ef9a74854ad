package auth.identity;

import features.ApiFeature;

/** The features the sign-in service must offer: none beyond the service itself. */
public final class SignInFeatures {
    public static final ApiFeature[] FEATURES = new ApiFeature[0];

    private SignInFeatures() {
    }
}
