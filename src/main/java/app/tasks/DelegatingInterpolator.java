/*
 * Forwards every interpolation call to the interpolator currently held by the given DragHelper, so
 * a later swap of that field takes effect.
 */
package app.tasks;

import android.view.animation.Interpolator;

public final class DelegatingInterpolator implements Interpolator {
    public final DragHelper delegate;

    public DelegatingInterpolator(DragHelper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final float getInterpolation(float input) {
        return this.delegate.interpolator.getInterpolation(input);
    }
}
