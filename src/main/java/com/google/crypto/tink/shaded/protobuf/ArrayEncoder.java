package com.google.crypto.tink.shaded.protobuf;

/** A protobuf encoder writing into a fixed byte array. */
public final class ArrayEncoder {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public ArrayEncoder(byte[] buffer, int length) {
        if ((length | (buffer.length - length)) < 0) {
            throw new IllegalArgumentException("Array range is invalid. Buffer.length=" + buffer.length + ", offset=0, length=" + length);
        }
        this.buffer = buffer;
        this.limit = length;
        this.position = 0;
    }
}
