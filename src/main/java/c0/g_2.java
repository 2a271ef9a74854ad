package c0;

import androidx.core.content.res.FontResourcesParserCompat;

/** A font family made of font files. */
public final class g_2 implements f_2 {
    public final FontResourcesParserCompat.FontFamilyFilesResourceEntry entry;

    public g_2(h_2[] files) {
        FontResourcesParserCompat.FontFileResourceEntry[] entries = new FontResourcesParserCompat.FontFileResourceEntry[files.length];
        for (int i = 0; i < files.length; i++) {
            entries[i] = files[i].entry;
        }
        this.entry = new FontResourcesParserCompat.FontFamilyFilesResourceEntry(entries);
    }
}
