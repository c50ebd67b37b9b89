// Stand-in for the material BottomSheetBehavior (not served): its state, drag helper and state setter.
package com.google.android.material.bottomsheet;

import app.tasks.DragHelper;

public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;

    public int state;
    public DragHelper viewDragHelper;

    public BottomSheetBehavior(int state, DragHelper dragHelper) {
        this.state = state;
        viewDragHelper = dragHelper;
    }

    /**
     * Only stores the state; the real one also notifies registered callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
