/*
 * Applies a new exercise length or round count to a workout already running in TabataActivity,
 * writing that activity's public fields and labels directly and then closing the dialog. Each
 * click first checks that the title equals the expected string resource, so a listener given
 * another title only dismisses. kind picks the branch and is fixed by the constructor used.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import timer.CountdownTime;

import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

/**
 * The save buttons of TabataActivity's two dialogs. kind 0 sets the exercise time and kind 1 the
 * round count of the running workout; the two constructors differ only in parameter order.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final TabataActivity activity;
    public final String title;
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final Dialog dialog;
    public final int kind;

    public SaveClickListener(TabataActivity activity, String title, NumberPicker minutes, NumberPicker seconds, Dialog dialog) {
        this.kind = 0;
        this.activity = activity;
        this.title = title;
        this.firstPicker = minutes;
        this.secondPicker = seconds;
        this.dialog = dialog;
    }

    /**
     * The trailing int only selects this overload; its value is never read.
     */
    public SaveClickListener(TabataActivity activity, NumberPicker tens, NumberPicker units, String title, Dialog dialog, int unused) {
        this.kind = 1;
        this.activity = activity;
        this.title = title;
        this.firstPicker = tens;
        this.secondPicker = units;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The title must match the resource text in the current locale; otherwise nothing
                // changes and the dialog only closes.
                if (title.equals(activity.getResources().getString(R.string.nadpisNastavCasCviceni))) {
                    CountdownTime time = new CountdownTime(firstPicker.getValue(), secondPicker.getValue());
                    activity.exerciseTime = time;
                    // Same "m:ss" label as onCreate, so 1:05 rather than 01:05.
                    activity.tabataCountText.setText(time.minutes + (time.seconds < 10 ? ":0" : ":") + time.seconds);
                    // The half-round cue follows the new length from the next round on.
                    if (activity.halfCycleSound != 100) {
                        // Half the length in seconds, rounded down: 1:05 gives 65 / 2 = 32. It is
                        // skipped while the cue is off (100).
                        activity.halfCycleTime = ((time.hours * 3600) + (time.minutes * 60) + time.seconds) / 2;
                    }
                }
                dialog.dismiss();
                break;

            case 1:
                if (title.equals(activity.getResources().getString(R.string.nadpisNastavPocetCyklu))) {
                    // The pickers act as tens and units; zero rounds is raised to one.
                    int count = firstPicker.getValue() * 10 + secondPicker.getValue();
                    if (count == 0) {
                        count = 1;
                    }
                    activity.cycleCount = count;
                    // The label shows the current round over the total, such as 3/12.
                    activity.cycleCountText.setText(activity.displayedCycle + "/" + count);
                    // Rounds still to start after the current one.
                    activity.cyclesLeft = Math.max(0, count - activity.displayedCycle);
                }
                dialog.dismiss();
                break;
        }
    }
}
