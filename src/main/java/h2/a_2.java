package h2;

/** Runs work in a foreground service (WorkManager's ForegroundProcessor). */
public interface a_2 extends androidx.work.impl.foreground.ForegroundProcessor {
}
