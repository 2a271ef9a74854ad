/*
 * Immutable description of a discovered printer. Address and name are required and checked for
 * null at construction, while the vendor and product ids are optional. BLE scanning fills only the
 * address and name; the USB scan stores the decimal device id as the address and sets both ids.
 * equals and hashCode cover all four fields, so the same device found under a different name
 * counts as a different entry.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterRef {
   public final String address;
   public final String name;
   public final Integer vendorId;
   public final Integer productId;

   public PrinterRef(String address, String name, Integer vendorId, Integer productId) {
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(name, "name");
      this.address = address;
      this.name = name;
      this.vendorId = vendorId;
      this.productId = productId;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PrinterRef)) {
         return false;
      } else {
         PrinterRef that = (PrinterRef)other;
         String otherAddress = that.address;
         if(!Intrinsics.areEqual(this.address, otherAddress)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.vendorId, that.vendorId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.productId, that.productId);
         }
      }
   }

   /**
    * Each field is folded in as hash*31 + fieldHash, with 0 for a null id, so two refs with null
    * ids differ in hash only through address and name.
    */
   public final int hashCode() {
      int hash = this.address.hashCode() * 31;
      hash = (hash + (this.name == null ? 0 : this.name.hashCode())) * 31;
      Integer vendor = this.vendorId;
      hash = (hash + (vendor == null ? 0 : vendor.hashCode())) * 31;
      Integer product = this.productId;
      return hash + (product != null ? product.hashCode() : 0);
   }

   public final String toString() {
      String address = this.address;
      String name = this.name;
      Integer vendor = this.vendorId;
      Integer product = this.productId;
      return "PrinterRef(address=" + address + ", name=" + name + ", vendorId=" + vendor + ", productId=" + product + ")";
   }
}
