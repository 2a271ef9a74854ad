package k;

import java.util.List;

import androidx.core.provider.FontRequest;

/** A font provider query. */
public final class s_2 {
    public final FontRequest request;

    public s_2(String providerAuthority, String providerPackage, String query, List certificates) {
        this.request = new FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
