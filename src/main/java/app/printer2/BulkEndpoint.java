/*
 * Pairs a USB interface with one of its endpoints as a value, so both travel together, and two
 * pairs are equal when both parts are equal.
 */
package app.printer2;

import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import kotlin.jvm.internal.Intrinsics;

public final class BulkEndpoint {
   public final UsbEndpoint endpoint;
   public final UsbInterface usbInterface;

   public BulkEndpoint(UsbInterface usbInterface, UsbEndpoint endpoint) {
      this.usbInterface = usbInterface;
      this.endpoint = endpoint;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BulkEndpoint)) {
         return false;
      } else {
         BulkEndpoint that = (BulkEndpoint)other;
         UsbInterface otherInterface = that.usbInterface;
         if(!Intrinsics.areEqual(this.usbInterface, otherInterface)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.endpoint, that.endpoint);
         }
      }
   }

   /**
    * Combines the two hashes as interface*31 + endpoint, matching equals, which compares the same
    * two fields.
    */
   public final int hashCode() {
      int hash = this.usbInterface.hashCode();
      return hash * 31 + this.endpoint.hashCode();
   }

   /**
    * The text form BulkEndpoint(intf=..., ep=...) uses each part's own toString.
    */
   public final String toString() {
      UsbInterface intf = this.usbInterface;
      UsbEndpoint ep = this.endpoint;
      return "BulkEndpoint(intf=" + intf + ", ep=" + ep + ")";
   }
}
