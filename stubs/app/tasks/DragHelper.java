// Stand-in for the drag helper of the bottom sheet library (not served): drag state and interpolator.
package app.tasks;

import android.view.animation.Interpolator;

public class DragHelper {
    /** 2 is the settling state. */
    public static final int STATE_SETTLING = 2;

    public Interpolator interpolator;
    public int dragState;

    public DragHelper(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDragState(int state) {
        dragState = state;
    }

    /** True while the helper is still settling. */
    public boolean continueSettling() {
        // Unlike ViewDragHelper's version, this moves no view, and it stays true until
        // setDragState changes the state.
        return dragState == STATE_SETTLING;
    }
}
