package ui.animation;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A sheet whose background and shadow fade in over its content view. */
public class AnimatedSheet {
    public final Drawable backgroundView;
    public final Drawable shadowView;
    public final View contentView;

    public AnimatedSheet(Drawable backgroundView, Drawable shadowView, View contentView) {
        this.backgroundView = backgroundView;
        this.shadowView = shadowView;
        this.contentView = contentView;
    }
}
