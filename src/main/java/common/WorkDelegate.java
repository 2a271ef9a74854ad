package common;

/** The clock delayed work is measured against (WorkManager's Clock). */
public interface WorkDelegate extends androidx.work.Clock {
}
