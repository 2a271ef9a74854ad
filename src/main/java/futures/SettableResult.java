package futures;

/** The settable future under the name the operation code uses. */
public final class SettableResult extends SettableFuture {
}
