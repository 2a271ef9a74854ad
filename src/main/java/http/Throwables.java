/*
 * Rethrows a VirtualMachineError, ThreadDeath or LinkageError as it is, and returns normally for
 * any other throwable, leaving it to the caller.
 */
package http;

/** Rethrows the errors no callback may swallow. */
public final class Throwables {
    private Throwables() {
    }

    public static void throwIfFatal(Throwable failure) {
        if (failure instanceof VirtualMachineError) {
            throw (VirtualMachineError) failure;
        } else if (failure instanceof ThreadDeath) {
            throw (ThreadDeath) failure;
        } else if (failure instanceof LinkageError) {
            throw (LinkageError) failure;
        }
    }
}
