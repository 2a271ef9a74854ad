package commands;

/** Runs the handler's stop command. */
public final class CommandRunnable implements Runnable {
    public final TimeLimitCommandHandler handler;

    public CommandRunnable(TimeLimitCommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.stopWork.run();
    }
}
