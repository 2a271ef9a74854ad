package app.printer;

/** State of a test print on the printer sheet: idle, printing, success or error. */
public interface PrintState {
}
