package keys;

/** Guards use of the Android keystore. */
public final class KeyStoreGuard {
    public static final Object LOCK = new Object();

    private KeyStoreGuard() {
    }
}
