package app.work3;

import app.util.ScanPrintersAction;

/** A WorkManager operation whose state is published as it runs. */
public interface Operation {
    ScanPrintersAction IN_PROGRESS = new InProgressState();
}
