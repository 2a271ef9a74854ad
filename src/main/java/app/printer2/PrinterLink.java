package app.printer2;

import s7.c_2;

/**
 * One transport to a printer. Every call takes the continuation last and completes through it.
 */
public interface PrinterLink {
   Object connect(PrinterRef printer, c_2 continuation);

   Object read(c_2 continuation);

   Object write(byte[] data, c_2 continuation);
}
