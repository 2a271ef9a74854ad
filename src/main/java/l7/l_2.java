package l7;

/** The unit value the decompiled lambdas return when they finish (kotlin.Unit). */
public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
