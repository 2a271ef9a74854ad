package futures;

/** A future completed by its owner (WorkManager's AbstractFuture). */
public abstract class AbstractFuture extends androidx.work.impl.utils.futures.AbstractFuture {
}
