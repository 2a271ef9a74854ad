package v;

/** String join for labels. */
public final class f_2 {
    private f_2() {
    }

    public static String e(String first, String second) {
        return first + second;
    }
}
