/*
 * Value record of a chosen printer: its link type, address, display name, optional vendor and
 * product ids, and an optional kind string. Address and name must be non-null. The type is stored
 * unchecked, and equals compares it by identity, which is exact for enum constants. All six fields
 * take part in equals, hashCode and toString, so records that differ only in kind are distinct.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedPrinter {
   public final String address;
   public final Integer productId;
   public final ConnectionType type;
   public final String kind;
   public final String name;
   public final Integer vendorId;

   public SelectedPrinter(ConnectionType type, String address, String name, Integer vendorId, Integer productId, String kind) {
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(name, "name");
      this.type = type;
      this.address = address;
      this.name = name;
      this.vendorId = vendorId;
      this.productId = productId;
      this.kind = kind;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SelectedPrinter)) {
         return false;
      } else {
         SelectedPrinter that = (SelectedPrinter)other;
         ConnectionType otherType = that.type;
         if(this.type != otherType) {
            return false;
         } else if(!Intrinsics.areEqual(this.address, that.address)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.vendorId, that.vendorId)) {
            return false;
         } else if(!Intrinsics.areEqual(this.productId, that.productId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.kind, that.kind);
         }
      }
   }

   /**
    * Uses the same 31-multiplier fold as PrinterRef over six fields, and a null id or kind
    * contributes 0. For example, with both ids and kind null, the result is
    * ((type*31+address)*31+name)*31*31*31.
    */
   public final int hashCode() {
      int hash = this.type.hashCode() * 31;
      hash = (hash + (this.address == null ? 0 : this.address.hashCode())) * 31;
      hash = (hash + (this.name == null ? 0 : this.name.hashCode())) * 31;
      Integer vendor = this.vendorId;
      hash = (hash + (vendor == null ? 0 : vendor.hashCode())) * 31;
      Integer product = this.productId;
      hash = (hash + (product == null ? 0 : product.hashCode())) * 31;
      String printerKind = this.kind;
      return hash + (printerKind != null ? printerKind.hashCode() : 0);
   }

   public final String toString() {
      String prefix = "SelectedPrinter(type=" + this.type + ", address=" + this.address + ", name=" + this.name + ", vendorId=" + this.vendorId + ", productId=" + this.productId + ", kind=";
      return prefix + this.kind + ")";
   }
}
