/*
 * Reacts to one of three background toggle buttons on MainActivity. When a button turns on, it
 * unchecks the other two and stores the matching background number in the activity and in
 * ThemePreferences. It then shows a confirmation toast unless the activity asked to skip one. The
 * kind field picks which button this instance serves, and the activity's skipBackgroundToast flag
 * is shared state that is read and cleared here.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.prefs.ThemePreferences;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;

//anonymní listener kvůli nastavení pozadí
public final class BackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener{

    /**
     * Which button this listener serves: 0 selects background 1, 1 selects background 2, and any
     * other value selects background 3 (for example, kind 5 takes the default branch).
     */
    public final int kind;
    public final MainActivity activity;

    public BackgroundSwitchListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


        @Override
        public void onCheckedChanged (CompoundButton buttonView, boolean isChecked){
            switch (kind) {
                case 0:
                    // Only the turning-on event acts. When a button is unchecked, including by the
                    // setChecked(false) calls in another branch, nothing is saved or shown.
                    if (isChecked) {
                        // Unchecking the other two buttons keeps a single background selected.
                        activity.background2Button.setChecked(false);
                        activity.background3Button.setChecked(false);
                        activity.backgroundChoice = 1;
                        // Saved through the application context right after the field is set, so
                        // the stored value matches backgroundChoice.
                        ThemePreferences.saveBackground(activity.getApplicationContext(), activity.backgroundChoice);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View view = inflater.inflate(R.layout.toast_layout_pozadi1, activity.findViewById(R.id.relativeLayout1));
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setView(view);
                        // The flag suppresses exactly one toast: it is read here and then reset to
                        // false below, so the next selection shows its toast again.
                        if (!activity.skipBackgroundToast) {
                            toast.show();
                        }
                        activity.skipBackgroundToast = false;
                    }
                    break;
                case 1:
                    if (isChecked) {
                        activity.background1Button.setChecked(false);
                        activity.background3Button.setChecked(false);
                        activity.backgroundChoice = 2;
                        ThemePreferences.saveBackground(activity.getApplicationContext(), activity.backgroundChoice);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View view = inflater.inflate(R.layout.toast_layout_pozadi2, activity.findViewById(R.id.relativeLayout1));
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setView(view);
                        if (!activity.skipBackgroundToast) {
                            toast.show();
                        }
                        activity.skipBackgroundToast = false;
                    }
                    break;
                default:
                    if (isChecked) {
                        activity.background2Button.setChecked(false);
                        activity.background1Button.setChecked(false);
                        activity.backgroundChoice = 3;
                        ThemePreferences.saveBackground(activity.getApplicationContext(), activity.backgroundChoice);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View view = inflater.inflate(R.layout.toast_layout_pozadi3, activity.findViewById(R.id.relativeLayout1));
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setView(view);
                        if (!activity.skipBackgroundToast) {
                            toast.show();
                        }
                        activity.skipBackgroundToast = false;
                    }
                    break;
            }
        }

}
