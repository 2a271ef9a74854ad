package c0;

import androidx.core.content.res.FontResourcesParserCompat;

/** One font file of a font family. */
public final class h_2 {
    public final FontResourcesParserCompat.FontFileResourceEntry entry;

    public h_2(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings, boolean italic) {
        this.entry = new FontResourcesParserCompat.FontFileResourceEntry(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }
}
