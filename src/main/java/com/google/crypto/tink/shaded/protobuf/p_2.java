package com.google.crypto.tink.shaded.protobuf;

/** A protobuf encoder writing into a fixed byte array. */
public final class p_2 {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public p_2(byte[] buffer, int length) {
        if ((length | (buffer.length - length)) < 0) {
            throw new IllegalArgumentException("Array range is invalid. Buffer.length=" + buffer.length + ", offset=0, length=" + length);
        }
        this.buffer = buffer;
        this.limit = length;
        this.position = 0;
    }
}
