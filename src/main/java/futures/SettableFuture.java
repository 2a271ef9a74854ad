package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** A future anyone holding it may complete with a value, an exception or another future. */
public class SettableFuture extends AbstractFuture {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }
}
