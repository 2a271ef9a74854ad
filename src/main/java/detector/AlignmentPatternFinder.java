/*
 * Finds alignment-pattern centres. A caller scanning rows hands each light-dark-light run to
 * handleCandidate. handleCandidate takes the middle of that run and re-measures the pattern down
 * the column through it, accepting it only if the vertical runs also fit the module size. A new
 * centre is stored in candidates and reported to the callback, while a repeat sighting yields the
 * average of the two. The cross-check shares one three-slot array, which each call overwrites.
 */
package detector;

import java.util.ArrayList;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

/**
 * Looks for a QR alignment pattern (a dark module framed by light ones, 1:1:1) in a window of
 * the image. The caller scans rows; matchesCounts and handleCandidate judge each run.
 */
public final class AlignmentPatternFinder {
    public final BitMatrix image;
    /**
     * Raw list of AlignmentPattern, one per first sighting. Entries are only added and are never
     * replaced by the averaged patterns that handleCandidate returns.
     */
    public final ArrayList candidates = new ArrayList();
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] crossCheckStateCount = new int[3];
    public final ResultPointCallback callback;

    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback callback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.callback = callback;
    }

    /**
     * Centre of the middle run, given the index just past the trailing light run: counts {3,3,3}
     * ending at 20 give 20 - 3 - 1.5 = 15.5.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /** Each of the three runs is within half a module of the module size. */
    public boolean matchesCounts(int[] stateCount) {
        // With module size 4 the tolerance is 2, so runs of 3 to 5 pass and a run of 2 or 6 fails.
        float maxVariance = this.moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(this.moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks up and then down column centerJ from row startI. It counts the dark run through startI
     * into slot 1 and the light runs above and below into slots 0 and 2, each capped at maxCount,
     * and returns the vertical centre or NaN.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = this.image.getHeight();
        int[] stateCount = this.crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && this.image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !this.image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && this.image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !this.image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Rejects a vertical total that differs from the horizontal one by 40% or more: with a
        // horizontal total of 12, vertical totals of 8 to 16 pass.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return matchesCounts(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Checks the run ending at column j of row i vertically. A pattern seen before is returned
     * (averaged with this sighting); a new one is recorded as a candidate and null returned.
     */
    public AlignmentPattern handleCandidate(int i, int j, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        // The cap of twice the horizontal dark run bounds how far each vertical walk may go before
        // giving up.
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (Object seen : this.candidates) {
                AlignmentPattern center = (AlignmentPattern) seen;
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            AlignmentPattern point = new AlignmentPattern(centerJ, centerI, estimatedModuleSize);
            this.candidates.add(point);
            if (this.callback != null) {
                this.callback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }
}
