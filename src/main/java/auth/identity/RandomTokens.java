package auth.identity;

import android.util.Base64;

import java.security.SecureRandom;

public abstract class RandomTokens {
    /**
     * One shared generator serves all calls.
     */
    public static final SecureRandom random = new SecureRandom();

    // 16 random bytes, Base64 encoded as URL-safe without padding or line wraps.
    public static String generateToken() {
        // 16 bytes are 128 bits; at 6 bits per character that rounds up to 22 characters.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, 11);
    }
}
