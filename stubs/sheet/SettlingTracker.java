// Stand-in for the bottom sheet's settling runnable tracker (not served): the state it settles to.
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SettlingTracker {
    public final BottomSheetBehavior behavior;
    public int targetState;
    /** True while a settling step is posted. */
    public boolean posted;

    public SettlingTracker(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    /** Asks for one more settling step toward state. */
    public void continueSettlingToState(int state) {
        // Posts nothing, where material posts the step onto the sheet view.
        targetState = state;
        posted = true;
    }
}
