/*
 * Stores a polynomial's coefficients over a GenericGF field in canonical form, dropping leading
 * zeros so that the first entry is the highest nonzero term.
 */
package galois;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A polynomial over a Galois field (zxing's GenericGF), coefficients from the highest degree down, without leading zeros. */
public final class GaloisPolynomial {
    public final GenericGF field;
    public final int[] coefficients;

    public GaloisPolynomial(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // For example, {0,0,5,1} becomes {5,1} and {0,0} becomes {0}. An array that needs no
        // trimming is kept as the caller's own array, not copied.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}
