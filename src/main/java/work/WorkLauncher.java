package work;

/** Starts and stops work runs (WorkManager's WorkLauncher). */
public interface WorkLauncher extends androidx.work.impl.WorkLauncher {
}
