/*
 * Holds one receipt's content for layout: the Item list, money amounts, service and tax rates, and
 * the order, date, cashier and store text. All fields are public and final and are set once by the
 * constructor, so an instance never changes through this class. Most amounts are boxed Long and
 * may be null, while change, serviceRate and taxRate are primitives that always hold a number.
 * equals, hashCode and toString each walk every field in declaration order, so a new field has to
 * be added to all three to keep them in step.
 */
package app.printer2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DesignData {
    /**
     * Stores the very list passed to the constructor, not a copy, so later changes by the caller
     * show through here and alter equals and hashCode results.
     */
    public final List<Item> items;
    /**
     * Nullable like the other boxed amounts: equals counts two nulls as equal, and hashCode maps
     * null to 0.
     */
    public final Long subtotal;
    public final Long discount;
    public final String discountCode;
    public final Long service;
    public final double serviceRate;
    public final Long tax;
    public final double taxRate;
    public final Long total;
    public final String payment;
    /**
     * Primitive, unlike the other amounts, so it can never be null, and equals compares it with ==
     * rather than through Intrinsics.areEqual.
     */
    public final long change;
    public final String order;
    public final String date;
    public final String cashier;
    public final String table;
    public final String storeName;
    public final String address;
    public final String phone;

    /**
     * Arguments are positional and differ from the field order: there is no table argument, and
     * storeName follows cashier directly. Swapping two String arguments such as address and phone
     * still compiles but stores them in the wrong fields. The raw ArrayList parameter is not
     * checked for null here.
     */
    public DesignData(ArrayList items, Long subtotal, Long discount, String discountCode, Long service, double serviceRate, Long tax, double taxRate, Long total, String payment, long change, String order, String date, String cashier, String storeName, String address, String phone) {
        this.items = items;
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountCode = discountCode;
        this.service = service;
        this.serviceRate = serviceRate;
        this.tax = tax;
        this.taxRate = taxRate;
        this.total = total;
        this.payment = payment;
        this.change = change;
        this.order = order;
        this.date = date;
        this.cashier = cashier;
        // Set to null with no argument behind it, so for every instance built here equals compares
        // null with null and hashCode adds 0 at this position.
        this.table = null;
        this.storeName = storeName;
        this.address = address;
        this.phone = phone;
    }

    /**
     * Compares field by field and returns false at the first mismatch; Intrinsics.areEqual is
     * null-safe, so two nulls count as equal and a null against a value does not.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false at this check; the class is
        // final, so no subclass can make the comparison asymmetric.
        if (!(other instanceof DesignData)) {
            return false;
        }
        DesignData designData = (DesignData)other;
        if (!Intrinsics.areEqual(this.items, designData.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtotal, designData.subtotal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discount, designData.discount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountCode, designData.discountCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.service, designData.service)) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and keeps 0.0 apart from -0.0,
        // which matches Double.hashCode so equal objects always hash alike.
        if (Double.compare(this.serviceRate, designData.serviceRate) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tax, designData.tax)) {
            return false;
        }
        if (Double.compare(this.taxRate, designData.taxRate) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.total, designData.total)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payment, designData.payment)) {
            return false;
        }
        if (this.change != designData.change) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, designData.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, designData.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashier, designData.cashier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.table, designData.table)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeName, designData.storeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, designData.address)) {
            return false;
        }
        return Intrinsics.areEqual(this.phone, designData.phone);
    }

    /**
     * Folds the fields as h = h * 31 + fieldHash, starting from items, with int overflow wrapping
     * silently. For example, an empty items list (hash 1) and subtotal 100 give 1 * 31 + 100 = 131
     * before discount is folded in.
     */
    @Override
    public final int hashCode() {
        // items is the one reference field read without a null guard, so hashCode throws
        // NullPointerException when items is null.
        int n = this.items.hashCode();
        int n3 = this.subtotal == null ? 0 : this.subtotal.hashCode();
        int n4 = this.discount == null ? 0 : this.discount.hashCode();
        int n5 = this.discountCode == null ? 0 : this.discountCode.hashCode();
        int n6 = this.service == null ? 0 : this.service.hashCode();
        int n7 = Double.hashCode(this.serviceRate);
        int n8 = this.tax == null ? 0 : this.tax.hashCode();
        int n9 = Double.hashCode(this.taxRate);
        int n10 = this.total == null ? 0 : this.total.hashCode();
        int n11 = this.payment == null ? 0 : this.payment.hashCode();
        int n12 = Long.hashCode(this.change);
        int n13 = this.order == null ? 0 : this.order.hashCode();
        int n14 = this.date == null ? 0 : this.date.hashCode();
        int n15 = this.cashier == null ? 0 : this.cashier.hashCode();
        int n16 = this.table == null ? 0 : this.table.hashCode();
        int n17 = this.storeName == null ? 0 : this.storeName.hashCode();
        int n18 = this.address == null ? 0 : this.address.hashCode();
        int n19 = this.phone == null ? 0 : this.phone.hashCode();
        return ((((((((((((((((n * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + n10) * 31 + n11) * 31 + n12) * 31 + n13) * 31 + n14) * 31 + n15) * 31 + n16) * 31 + n17) * 31 + n18) * 31 + n19;
    }

    /**
     * Writes every field as name=value in declaration order; StringBuilder prints null references
     * as the text "null", and items renders through each Item's toString.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DesignData(items=");
        stringBuilder.append(this.items);
        stringBuilder.append(", subtotal=");
        stringBuilder.append(this.subtotal);
        stringBuilder.append(", discount=");
        stringBuilder.append(this.discount);
        stringBuilder.append(", discountCode=");
        stringBuilder.append(this.discountCode);
        stringBuilder.append(", service=");
        stringBuilder.append(this.service);
        stringBuilder.append(", serviceRate=");
        stringBuilder.append(this.serviceRate);
        stringBuilder.append(", tax=");
        stringBuilder.append(this.tax);
        stringBuilder.append(", taxRate=");
        stringBuilder.append(this.taxRate);
        stringBuilder.append(", total=");
        stringBuilder.append(this.total);
        stringBuilder.append(", payment=");
        stringBuilder.append(this.payment);
        stringBuilder.append(", change=");
        stringBuilder.append(this.change);
        stringBuilder.append(", order=");
        stringBuilder.append(this.order);
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", cashier=");
        stringBuilder.append(this.cashier);
        stringBuilder.append(", table=");
        stringBuilder.append(this.table);
        stringBuilder.append(", storeName=");
        stringBuilder.append(this.storeName);
        stringBuilder.append(", address=");
        stringBuilder.append(this.address);
        stringBuilder.append(", phone=");
        stringBuilder.append(this.phone);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
