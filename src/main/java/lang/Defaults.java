package lang;

/** What the compiled runCatching reads of kotlin.Result's companion before its block: nothing used. */
public final class Defaults {
    public static final int code = 0;

    private Defaults() {
    }
}
