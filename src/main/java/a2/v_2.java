package a2;

/** Log tag of WorkManager's schedulers. */
public final class v_2 {
    public static final String a = androidx.work.Logger.tagWithPrefix("Schedulers");

    private v_2() {
    }
}
