// Stand-in for the material BottomSheetBehavior (not served): its state P, drag helper Q and state setter F.
package com.google.android.material.bottomsheet;

import app.tasks.DragHelper;

public class BottomSheetBehavior {
    /** Current state; 2 is settling. */
    public int P;
    public DragHelper Q;

    public BottomSheetBehavior(int state, DragHelper dragHelper) {
        P = state;
        Q = dragHelper;
    }

    public void F(int state) {
        P = state;
    }
}
