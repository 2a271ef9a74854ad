package app.printer;

/** State of a printer scan on the printer sheet: idle, scanning, results or error. */
public interface ScanState {
}
