package queue;

/** QueueAdapter's companion: it holds nothing. */
public final class ConnectContinuation {
    public ConnectContinuation(Object marker) {
    }
}
