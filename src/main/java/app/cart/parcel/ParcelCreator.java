/*
 * Rebuilds a ReceiptParcel from a Parcel in one pass of reads, and makes empty arrays of them for
 * the Parcelable machinery.
 */
package app.cart.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.receipt.ReceiptParcel;

/**
 * Parcelable.Creator for the parcels the app writes; kind 14 is ReceiptParcel. Fields are read back
 * in the order ReceiptParcel.writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator<ReceiptParcel> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ReceiptParcel createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so each read takes the next value written. The
        // boolean is read from one byte, and any non-zero byte counts as true.
        return new ReceiptParcel(in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.createStringArray(), in.createIntArray(), in.createLongArray(),
                in.readLong(), in.readLong(), in.readString(), in.readLong(), in.readDouble(),
                in.readLong(), in.readLong(), in.readDouble(), in.readByte() != 0, in.readLong(),
                in.readLong(), in.readLong(), in.readLong(), in.readString());
    }

    @Override
    public ReceiptParcel[] newArray(int size) {
        // Gives an array of nulls of the requested size, as Parcelable.Creator expects.
        return new ReceiptParcel[size];
    }
}
