package a;

/** String joins for messages and labels. */
public final class i_2 {
    private i_2() {
    }

    public static String p(String text, int number) {
        return text + number;
    }

    public static String t(String first, String second) {
        return first + second;
    }

    public static String u(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Takes a listener whose type has no implementation in the app; the caller throws right
     * after, so nothing is done with it here.
     */
    public static void z(Object listener) {
    }
}
