package app.printer;

/**
 * The companion of PrinterDeviceAdapter, created once when the adapter class loads; it holds
 * nothing (the shared diff callback is a static field of the adapter).
 */
public final class PrintServiceHelpers {
    public PrintServiceHelpers(Object marker) {
    }
}
