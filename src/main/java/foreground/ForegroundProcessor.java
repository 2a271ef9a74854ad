package foreground;

/** Runs work in a foreground service (WorkManager's ForegroundProcessor). */
public interface ForegroundProcessor extends androidx.work.impl.foreground.ForegroundProcessor {
}
