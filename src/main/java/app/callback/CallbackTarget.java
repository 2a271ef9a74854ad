package app.callback;

/** Receives a dispatched value. */
public interface CallbackTarget {
    void dispatch(int value);
}
