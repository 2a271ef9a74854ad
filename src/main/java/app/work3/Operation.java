package app.work3;

/** A WorkManager operation whose state is published as it runs. */
public interface Operation {
}
