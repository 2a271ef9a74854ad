package c0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

/** A colour that is a gradient shader, a state list or a plain colour value. */
public final class d_2 {
    public final Shader shader;
    public final int color;
    public final ColorStateList colorStateList;

    public d_2(Shader shader, int color, ColorStateList colorStateList) {
        this.shader = shader;
        this.color = color;
        this.colorStateList = colorStateList;
    }

    /** Reads a gradient or selector colour resource; throws when it holds neither. */
    public static d_2 a(Resources resources, int id, Resources.Theme theme) {
        ComplexColorCompat inflated = ComplexColorCompat.inflate(resources, id, theme);
        if (inflated == null) {
            throw new IllegalArgumentException("Not a color resource: " + id);
        }
        if (inflated.isGradient()) {
            return new d_2(inflated.getShader(), inflated.getColor(), null);
        }
        return new d_2(null, inflated.getColor(), ResourcesCompat.getColorStateList(resources, id, theme));
    }
}
