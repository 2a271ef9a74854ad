package workruntime;

/** Updates the foreground notification of running work; the app's updater declares no call. */
public interface ForegroundUpdater {
}
