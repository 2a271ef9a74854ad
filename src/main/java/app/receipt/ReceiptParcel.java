/*
 * Flat Parcelable form of a receipt: header strings, line items split into parallel arrays of
 * names, quantities and prices, and each totals figure as a separate field. writeToParcel writes
 * the fields in one fixed sequence. A Parcel carries no field names, so whatever reads them back
 * must use the same order and types. All fields are final and set once in the constructor.
 */
package app.receipt;

import android.os.Parcel;
import android.os.Parcelable;

import app.cart.parcel.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptParcel implements Parcelable {
    public static final ReceiptMapper MAPPER = ReceiptMapper.INSTANCE;
    public static final Parcelable.Creator<ReceiptParcel> CREATOR = new ParcelCreator(14);
    public final String cashierName;
    public final long change;
    public final long discount;
    public final String discountCode;
    public final String[] itemNames;
    public final long[] itemPrices;
    public final int[] itemQuantities;
    public final String order;
    public final String outletBranch;
    public final String outletName;
    public final long paid;
    public final String paymentMethod;
    public final String queue;
    public final long service;
    public final double serviceRate;
    public final long subtotal;
    public final long tax;
    public final long taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final long total;
    public final long ts;

    /**
     * Seven references are null-checked: the five header strings, itemNames and discountCode.
     * itemQuantities, itemPrices and queue are stored unchecked, and a null paymentMethod is
     * reported as "method".
     */
    public ReceiptParcel(String order, String paymentMethod, String outletName, String outletBranch, String cashierName, String[] itemNames, int[] itemQuantities, long[] itemPrices, long subtotal, long discount, String discountCode, long service, double serviceRate, long tax, long taxIncluded, double taxRate, boolean taxInclusive, long total, long paid, long change, long ts, String queue) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(paymentMethod, "method");
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(outletBranch, "outletBranch");
        Intrinsics.checkNotNullParameter(cashierName, "cashierName");
        Intrinsics.checkNotNullParameter(itemNames, "itemNames");
        Intrinsics.checkNotNullParameter(discountCode, "discountCode");
        this.order = order;
        this.paymentMethod = paymentMethod;
        this.outletName = outletName;
        this.outletBranch = outletBranch;
        this.cashierName = cashierName;
        this.itemNames = itemNames;
        this.itemQuantities = itemQuantities;
        this.itemPrices = itemPrices;
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountCode = discountCode;
        this.service = service;
        this.serviceRate = serviceRate;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.total = total;
        this.paid = paid;
        this.change = change;
        this.ts = ts;
        this.queue = queue;
    }

    @Override
    public final int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.order);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.outletName);
        dest.writeString(this.outletBranch);
        dest.writeString(this.cashierName);
        // The three item arrays are written back to back, each by a typed Parcel array method, so
        // a reader must read them with matching string, int and long array reads in this order.
        dest.writeStringArray(this.itemNames);
        dest.writeIntArray(this.itemQuantities);
        dest.writeLongArray(this.itemPrices);
        dest.writeLong(this.subtotal);
        dest.writeLong(this.discount);
        dest.writeString(this.discountCode);
        dest.writeLong(this.service);
        dest.writeDouble(this.serviceRate);
        dest.writeLong(this.tax);
        dest.writeLong(this.taxIncluded);
        dest.writeDouble(this.taxRate);
        // The boolean travels as a single byte, 1 for true and 0 for false, so the reader must
        // read a byte here and treat nonzero as true.
        dest.writeByte(this.taxInclusive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.total);
        dest.writeLong(this.paid);
        dest.writeLong(this.change);
        dest.writeLong(this.ts);
        // queue goes last and may be null; writeString accepts null, and readString returns it as
        // null.
        dest.writeString(this.queue);
    }
}
