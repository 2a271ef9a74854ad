package c0;

import androidx.core.content.res.FontResourcesParserCompat;

import k.s_2;

/** A font family fetched from a font provider. */
public final class i_2 implements f_2 {
    public final FontResourcesParserCompat.ProviderResourceEntry entry;

    public i_2(s_2 request, int fetchStrategy, int timeoutMs, String systemFontFamilyName) {
        this.entry = new FontResourcesParserCompat.ProviderResourceEntry(request.request, fetchStrategy, timeoutMs, systemFontFamilyName);
    }
}
