/*
 * Handles value changes of a dialog's paired NumberPickers. The lower picker of each pair looks up
 * its higher partner by id in the same dialog at change time, so the listener holds no picker
 * reference and one instance serves per picker.
 */
package listeners;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.ixnovo.machy1979ii.ixnovo.R;

/**
 * Carries a wrap-around of a dialog's lower picker into its higher one: kind 7 (units, npJednotky)
 * into the tens picker npDesitky, kind 9 (seconds, npSec) into the minutes picker npMin. Going past
 * the top (9 to 0, 59 to 0) adds one, going below the bottom (0 to 9, 0 to 59) takes one, within
 * the higher picker's range. Kinds 6 (tens) and 8 (minutes) change nothing else.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final Dialog dialog;
    public final int kind;

    public PickerChangeListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        NumberPicker higher;
        switch (kind) {
            case 7:
                higher = dialog.findViewById(R.id.npDesitky);
                break;
            case 9:
                higher = dialog.findViewById(R.id.npMin);
                break;
            // Kinds 6 and 8 return here, as does any kind not listed.
            default:
                return;
        }
        int value = higher.getValue();
        // A wrap is recognised only by the exact old and new values: seconds 59 to 0 with minutes
        // at 4 gives 5, and at minutes 99 nothing changes. Any other jump, such as typing a value
        // in, carries nothing.
        if (oldVal == picker.getMaxValue() && newVal == picker.getMinValue() && value < higher.getMaxValue()) {
            higher.setValue(value + 1);
        } else if (oldVal == picker.getMinValue() && newVal == picker.getMaxValue() && value > higher.getMinValue()) {
            higher.setValue(value - 1);
        }
    }
}
