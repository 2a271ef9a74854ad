package service;

/** Marks the parcel codec of the service calls as loaded. */
public final class ParcelCodec {
    public static final int LOADED = 0;

    private ParcelCodec() {
    }
}
