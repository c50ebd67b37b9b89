/*
 * Confirm-button listener for MainActivity's time and count dialogs. The constructor used fixes
 * kind. Kind 0 writes the two pickers as minutes and seconds into whichever of prepTime,
 * exerciseTime or restTime the title names; kind 1 reads them as tens and units of the cycle
 * count. Both kinds dismiss the dialog and then call onSettingsChanged after the activity fields
 * are updated.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import timer.CountdownTime;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;

public final class TimeDialogListener implements View.OnClickListener{

    public final MainActivity activity;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public final TextView display;
    public final String title;
    public final Dialog dialog;

    /**
     * Set only by the constructor chosen: 0 for the time dialog, 1 for the cycle-count dialog.
     */
    public final int kind;


    public TimeDialogListener(MainActivity mainActivity, String title, NumberPicker minutes, NumberPicker seconds, TextView display, Dialog dialog) {
        this.kind = 0;
        this.activity = mainActivity;
        this.title = title;
        this.minutePicker = minutes;
        this.secondPicker = seconds;
        this.display = display;
        this.dialog = dialog;
    }

    /**
     * Same parameter types as the first constructor but in a different order; the order alone
     * selects kind 1.
     */
    public TimeDialogListener(MainActivity mainActivity, NumberPicker minutes, NumberPicker seconds, TextView display, String title, Dialog dialog) {
        this.kind = 1;
        this.activity = mainActivity;
        this.minutePicker = minutes;
        this.secondPicker = seconds;
        this.display = display;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:
                // Titles are compared exactly against string resources. A title matching none of
                // the three changes no time but still dismisses the dialog and notifies the
                // activity.
                if (this.title.equals(activity.getResources().getString(R.string.nadpisNastavCasPripravy))) {
                    int prepMinuty = minutePicker.getValue();
                    int prepSekundy = secondPicker.getValue();
                    activity.prepTime = new CountdownTime(prepMinuty, prepSekundy);
                    display.setText(MainActivity.formatTime(activity.prepTime));
                } else if (this.title.equals(activity.getResources().getString(R.string.nadpisNastavCasCviceni))) {
                    int cviceniMinuty = minutePicker.getValue();
                    int cviceniSekundy = secondPicker.getValue();
                    activity.exerciseTime = new CountdownTime(cviceniMinuty, cviceniSekundy);
                    display.setText(MainActivity.formatTime(activity.exerciseTime));
                } else if (this.title.equals(activity.getResources().getString(R.string.nadpisNastavCasPauzy))) {
                    int pauzaMinuty = minutePicker.getValue();
                    int pauzaSekundy = secondPicker.getValue();
                    activity.restTime = new CountdownTime(pauzaMinuty, pauzaSekundy);
                    display.setText(MainActivity.formatTime(activity.restTime));
                }
                dialog.dismiss();
                // Called after the fields change, so it sees the new times.
                activity.onSettingsChanged();
                break;

            case 1:
                int minuty = this.minutePicker.getValue();
                String stringMinuty = String.valueOf(minuty);
                int sekundy = this.secondPicker.getValue();
                String stringSekundy = String.valueOf(sekundy);
                // The two values are joined as plain strings without padding, and the display gets
                // them even when the title is not the cycle-count one.
                String vysledekCasu = stringMinuty + stringSekundy;
                this.display.setText(vysledekCasu);
                if (this.title.equals(activity.getResources().getString(R.string.nadpisNastavPocetCyklu))) {
                    // The pickers act as two digits: tens 2 and units 5 show "25" and store 25.
                    activity.cycleCount.set(minuty * 10 + sekundy);
                    // A zero count is raised to 1 and the display is rewritten as "01", so at
                    // least one cycle is stored.
                    if (activity.cycleCount.get() == 0) {
                        activity.cycleCount.set(1);
                        display.setText("01");
                    }
                }
                dialog.dismiss();
                activity.onSettingsChanged();
                break;
        }
    }

}
