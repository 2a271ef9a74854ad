package galois;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field of the Reed-Solomon codes (zxing's GenericGF). */
public final class GaloisField {
    public final GenericGF field;

    public GaloisField(GenericGF field) {
        this.field = field;
    }
}
