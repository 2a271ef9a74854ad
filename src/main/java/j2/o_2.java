package j2;

import java.util.concurrent.Executor;

/** The serial task executor of WorkManager, as a plain Executor. */
public final class o_2 implements Executor {
    public final Executor serial;

    public o_2(Executor serial) {
        this.serial = serial;
    }

    @Override
    public void execute(Runnable command) {
        this.serial.execute(command);
    }
}
