/*
 * Fades an AnimatedSheet. On each animation frame it gives the background and shadow views the
 * same alpha, then invalidates the content view so the change is redrawn.
 */
package ui.animation;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedSheet host;

    public AlphaUpdateListener(AnimatedSheet animatedSheet) {
        this.host = animatedSheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Animated fraction 0..1 mapped to an alpha of 0..255
        int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0F);
        AnimatedSheet animatedSheet = this.host;
        // The int cast truncates, so a fraction of 0.5 gives 127, and the Float cast needs an
        // animator that produces Float values.
        animatedSheet.backgroundView.setAlpha(alpha);
        animatedSheet.shadowView.setAlpha(alpha);
        animatedSheet.contentView.invalidate();
    }
}
