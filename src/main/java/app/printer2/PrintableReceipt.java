/*
 * Holds a fully worked receipt ready for printing: order number, ts, cashier, a list of PrintLine
 * rows, every money amount as a primitive long, service and tax rates as double, the payment
 * method with amount paid and change, plus queue, businessName and waNumber. Unlike DesignData, no
 * amount here can be null; the optional parts are the String fields orderNo, cashierName,
 * discountCode, queue and waNumber. The constructor rejects a null method or businessName. equals,
 * hashCode and toString each cover all nineteen fields in declaration order.
 */
package app.printer2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrintableReceipt {
    public final String orderNo;
    /**
     * Compared with == in equals and hashed with Long.hashCode; this class attaches no unit or
     * time zone to it.
     */
    public final long ts;
    public final String cashierName;
    /**
     * The same list object passed to the constructor, not a copy; equals compares it element by
     * element through PrintLine.equals, so line order matters.
     */
    public final List<PrintLine> lines;
    public final long subtotal;
    public final long discount;
    public final String discountCode;
    public final long service;
    public final double serviceRate;
    public final long tax;
    /**
     * Stored apart from tax and taxRate; nothing in this class computes any of the three from the
     * others, and equals checks each one.
     */
    public final long taxIncluded;
    public final double taxRate;
    public final long total;
    public final String method;
    /**
     * paid and change are taken as given; this class never checks them against total.
     */
    public final long paid;
    public final long change;
    public final String queue;
    public final String businessName;
    public final String waNumber;

    /**
     * Fails fast with an exception when method or businessName is null, before any field is set;
     * every other reference argument, lines included, is accepted as null. Many long arguments sit
     * side by side, so a swapped pair such as discount and service compiles without error and only
     * shows up in the numbers.
     */
    public PrintableReceipt(String orderNo, long ts, String cashierName, ArrayList lines, long subtotal, long discount, String discountCode, long service, double serviceRate, long tax, long taxIncluded, double taxRate, long total, String method, long paid, long change, String queue, String businessName, String waNumber) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(businessName, "businessName");
        this.orderNo = orderNo;
        this.ts = ts;
        this.cashierName = cashierName;
        this.lines = lines;
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountCode = discountCode;
        this.service = service;
        this.serviceRate = serviceRate;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.total = total;
        this.method = method;
        this.paid = paid;
        this.change = change;
        this.queue = queue;
        this.businessName = businessName;
        this.waNumber = waNumber;
    }

    /**
     * Returns false at the first differing field; strings and the list go through null-safe
     * Intrinsics.areEqual, longs through ==, and the two rates through Double.compare, so NaN
     * equals NaN and 0.0 differs from -0.0, in line with Double.hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintableReceipt)) {
            return false;
        }
        PrintableReceipt printableReceipt = (PrintableReceipt)other;
        if (!Intrinsics.areEqual(this.orderNo, printableReceipt.orderNo)) {
            return false;
        }
        if (this.ts != printableReceipt.ts) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashierName, printableReceipt.cashierName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lines, printableReceipt.lines)) {
            return false;
        }
        if (this.subtotal != printableReceipt.subtotal) {
            return false;
        }
        if (this.discount != printableReceipt.discount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountCode, printableReceipt.discountCode)) {
            return false;
        }
        if (this.service != printableReceipt.service) {
            return false;
        }
        if (Double.compare(this.serviceRate, printableReceipt.serviceRate) != 0) {
            return false;
        }
        if (this.tax != printableReceipt.tax) {
            return false;
        }
        if (this.taxIncluded != printableReceipt.taxIncluded) {
            return false;
        }
        if (Double.compare(this.taxRate, printableReceipt.taxRate) != 0) {
            return false;
        }
        if (this.total != printableReceipt.total) {
            return false;
        }
        if (!Intrinsics.areEqual(this.method, printableReceipt.method)) {
            return false;
        }
        if (this.paid != printableReceipt.paid) {
            return false;
        }
        if (this.change != printableReceipt.change) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queue, printableReceipt.queue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.businessName, printableReceipt.businessName)) {
            return false;
        }
        return Intrinsics.areEqual(this.waNumber, printableReceipt.waNumber);
    }

    /**
     * Folds the fields as h = h * 31 + fieldHash starting from orderNo, with int overflow
     * wrapping; null optional strings add 0. For example, a null orderNo and ts 0 give 0 * 31 + 0
     * = 0 after the first two steps.
     */
    @Override
    public final int hashCode() {
        int n = this.orderNo == null ? 0 : this.orderNo.hashCode();
        int n3 = Long.hashCode(this.ts);
        int n4 = this.cashierName == null ? 0 : this.cashierName.hashCode();
        // lines, method and businessName are read without a null guard; method and businessName
        // are non-null from the constructor, but a null lines makes this throw
        // NullPointerException.
        int n6 = this.lines.hashCode();
        int n7 = Long.hashCode(this.subtotal);
        int n8 = Long.hashCode(this.discount);
        int n9 = this.discountCode == null ? 0 : this.discountCode.hashCode();
        int n10 = Long.hashCode(this.service);
        int n11 = Double.hashCode(this.serviceRate);
        int n12 = Long.hashCode(this.tax);
        int n13 = Long.hashCode(this.taxIncluded);
        int n14 = Double.hashCode(this.taxRate);
        int n15 = Long.hashCode(this.total);
        int n16 = this.method.hashCode();
        int n17 = Long.hashCode(this.paid);
        int n18 = Long.hashCode(this.change);
        int n19 = this.queue == null ? 0 : this.queue.hashCode();
        int n20 = this.businessName.hashCode();
        int n21 = this.waNumber == null ? 0 : this.waNumber.hashCode();
        return (((((((((((((((((n * 31 + n3) * 31 + n4) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + n10) * 31 + n11) * 31 + n12) * 31 + n13) * 31 + n14) * 31 + n15) * 31 + n16) * 31 + n17) * 31 + n18) * 31 + n19) * 31 + n20) * 31 + n21;
    }

    /**
     * Writes each field as name=value in declaration order; null strings appear as "null", and
     * lines prints through each PrintLine's toString.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuider = new StringBuilder();
        stringBuider.append("PrintableReceipt(orderNo=");
        stringBuider.append(this.orderNo);
        stringBuider.append(", ts=");
        stringBuider.append(this.ts);
        stringBuider.append(", cashierName=");
        stringBuider.append(this.cashierName);
        stringBuider.append(", lines=");
        stringBuider.append(this.lines);
        stringBuider.append(", subtotal=");
        stringBuider.append(this.subtotal);
        stringBuider.append(", discount=");
        stringBuider.append(this.discount);
        stringBuider.append(", discountCode=");
        stringBuider.append(this.discountCode);
        stringBuider.append(", service=");
        stringBuider.append(this.service);
        stringBuider.append(", serviceRate=");
        stringBuider.append(this.serviceRate);
        stringBuider.append(", tax=");
        stringBuider.append(this.tax);
        stringBuider.append(", taxIncluded=");
        stringBuider.append(this.taxIncluded);
        stringBuider.append(", taxRate=");
        stringBuider.append(this.taxRate);
        stringBuider.append(", total=");
        stringBuider.append(this.total);
        stringBuider.append(", method=");
        stringBuider.append(this.method);
        stringBuider.append(", paid=");
        stringBuider.append(this.paid);
        stringBuider.append(", change=");
        stringBuider.append(this.change);
        stringBuider.append(", queue=");
        stringBuider.append(this.queue);
        stringBuider.append(", businessName=");
        stringBuider.append(this.businessName);
        stringBuider.append(", waNumber=");
        stringBuider.append(this.waNumber);
        stringBuider.append(")");
        return stringBuider.toString();
    }
}
