/*
 * Suspending contract for a printer link: connect to a PrinterRef, write raw bytes, then close.
 */
package app.printer2;

public interface PrinterLink {
   suspend fun connect(printer: PrinterRef)

   suspend fun close()

   suspend fun write(data: ByteArray)
}
