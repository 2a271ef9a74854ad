package c0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

/** A colour that is a gradient shader, a state list or a plain colour value. */
public final class ComplexColor {
    public final Shader shader;
    public final int color;
    public final ColorStateList colorStateList;

    public ComplexColor(Shader shader, int color, ColorStateList colorStateList) {
        this.shader = shader;
        this.color = color;
        this.colorStateList = colorStateList;
    }

    /** Reads a gradient or selector colour resource; throws when it holds neither. */
    public static ComplexColor inflate(Resources resources, int id, Resources.Theme theme) {
        ComplexColorCompat inflated = ComplexColorCompat.inflate(resources, id, theme);
        if (inflated == null) {
            throw new IllegalArgumentException("Not a color resource: " + id);
        }
        if (inflated.isGradient()) {
            return new ComplexColor(inflated.getShader(), inflated.getColor(), null);
        }
        return new ComplexColor(null, inflated.getColor(), ResourcesCompat.getColorStateList(resources, id, theme));
    }
}
