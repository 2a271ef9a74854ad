package commands;

/** Runs the handler's stop command. */
public final class CommandRunnable implements Runnable {
    public final TimeLimitCommandHandler handler;
    public final int kind;

    public CommandRunnable(TimeLimitCommandHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.handler.stopWork.run();
    }
}
