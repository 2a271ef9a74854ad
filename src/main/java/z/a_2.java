package z;

/** Styleables of the font-family resource format (androidx.core). */
public final class a_2 {
    public static final int[] b = androidx.core.R.styleable.FontFamily;
    public static final int[] c = androidx.core.R.styleable.FontFamilyFont;

    private a_2() {
    }
}
