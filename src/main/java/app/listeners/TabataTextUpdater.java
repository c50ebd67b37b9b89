/*
 * Runnable that copies TabataActivity's timer state into its views. Kind 0 only rewrites the
 * total-time label. Any other kind reruns initViews, updates the countdown, cycle and
 * exercise-time labels, then colors the main time tile and title according to the current phase.
 * It reads activity fields such as phase, isNewDesign, showProgress and isRunning, and in phase 4
 * writes textSizeRes and progressHidden back.
 */
package app.listeners;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import app.helpers.TabataHelper;

import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

public final class TabataTextUpdater implements Runnable{

    public final TabataActivity activity;
    /**
     * 0 selects the total-time refresh; every other value selects the full refresh.
     */
    public final int kind;

    public TabataTextUpdater(TabataActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run(){
        switch (kind){
            case 0:
                String timeText = "";
                int hours = this.activity.totalTime.hours;
                int minutes = this.activity.totalTime.minutes;
                int seconds = this.activity.totalTime.seconds;

                // Hours appear only when nonzero, with no padding, while minutes and seconds below
                // 10 get a leading zero. Example: 1 h 5 min 7 s gives "1:05:07", and 0 h 5 min 7 s
                // gives "05:07".
                if (hours != 0) {
                    timeText += String.valueOf(hours) + ":";
                }

                timeText += minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
                timeText += ":";
                timeText += seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);

                this.activity.totalTimeText.setText(timeText);
                break;

            default:
                activity.initViews();
                this.activity.updateTimerText(this.activity.remainingSeconds);

                StringBuilder builder = new StringBuilder();
                // The cycle label is built from displayedCycle, a slash and cycleCount.
                TabataHelper.appendValue(activity.displayedCycle, "/", builder);
                // Example: displayedCycle 3 and cycleCount 8 give "3/8".
                this.activity.cycleCountText.setText(builder.append(String.valueOf(activity.cycleCount)).toString());
                // Seconds below 10 get a ":0" separator instead of ":" so they read as two digits.
                // For example, 1 min 5 s becomes "1:05" while 1 min 30 s becomes "1:30"; minutes
                // are not padded.
                if (activity.exerciseTime.seconds < 10) {
                    StringBuilder builder1 = new StringBuilder();
                    TabataHelper.appendValue(activity.exerciseTime.minutes, ":0", builder1);
                    this.activity.tabataCountText.setText(builder1.append(String.valueOf(activity.exerciseTime.seconds)).toString());
                } else {
                    StringBuilder builder1 = new StringBuilder();
                    TabataHelper.appendValue(activity.exerciseTime.minutes, ":", builder1);
                    this.activity.tabataCountText.setText(builder1.append(String.valueOf(activity.exerciseTime.seconds)).toString());
                }
                // A rounded GradientDrawable, with its radius from R.dimen.kulate_rohy, used as
                // the tile background in phases 0 to 2.
                GradientDrawable background = new GradientDrawable();
                float radius = activity.getResources().getDimension(R.dimen.kulate_rohy);
                background.setCornerRadius(radius);
                // Phases 0 to 5 each set a tile background, a title and, with isNewDesign, the bar
                // color; any other value leaves tile and title unchanged.
                switch (activity.phase) {
                    case 0:
                        // The resource drawable is set first and then replaced by the rounded
                        // drawable in prepColor.
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspripravy));
                        background.setColor(activity.prepColor);
                        this.activity.mainTimeTile.setBackground(background);
                        background.setColor(activity.prepColor);
                        this.activity.mainTimeTile.setBackground(background);
                        // In the new design, setBackgroundColor replaces the rounded drawable with
                        // a plain ColorDrawable, and setBarColor gets the same color.
                        if(activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.prepColor);
                            this.activity.setBarColor(activity.prepColor);
                        }
                        this.activity.titleText.setText(R.string.nadpisCasPripravy);
                        break;
                    case 1:
                        // As in phase 0, with exerciseColor.
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascviceni));
                        background.setColor(activity.exerciseColor);
                        this.activity.mainTimeTile.setBackground(background);
                        if(activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.exerciseColor);
                            this.activity.setBarColor(activity.exerciseColor);
                        }
                        this.activity.titleText.setText(R.string.nadpisCasCviceni);
                        break;
                    case 2:
                        // As in phase 0, with restColor.
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspauzy));
                        background.setColor(activity.restColor);
                        this.activity.mainTimeTile.setBackground(background);
                        if(activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.restColor);
                            this.activity.setBarColor(activity.restColor);
                        }
                        this.activity.titleText.setText(R.string.nadpisCasPauzy);
                        break;
                    case 3:
                        // Phases 3 to 5 keep the resource drawable in the old design; the new
                        // design uses a color resource for both the tile and the bar.
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspauzymezitabatami));
                        if(activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.getApplicationContext().getColor(R.color.colorCasPauzyMeziTabatami));
                            this.activity.setBarColor(activity.getApplicationContext().getColor(R.color.colorCasPauzyMeziTabatami));
                        }
                        this.activity.titleText.setText(R.string.nadpisCasPauzyMeziTabatmi);
                        break;
                    case 4:
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorkonectabaty));
                        if(activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.getApplicationContext().getColor(R.color.colorKonecTabaty));
                            this.activity.setBarColor(activity.getApplicationContext().getColor(R.color.colorKonecTabaty));
                        }
                        // The end phase swaps the countdown for the konec string at a larger pixel
                        // size, records that dimension in textSizeRes, sets progressHidden and
                        // blanks the title.
                        this.activity.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                        activity.textSizeRes = R.dimen.velikostCasuOdpocitavaniFull;
                        this.activity.timeText.setText(R.string.konec);
                        activity.progressHidden = true;
                        this.activity.titleText.setText("");
                        break;
                    case  5:
                        // Same pattern as phase 3, with the cooldown drawable and
                        // colorCasCoolDown.
                        this.activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascooldown));
                        if (activity.isNewDesign) {
                            this.activity.mainTimeTile.setBackgroundColor(activity.getApplicationContext().getColor(R.color.colorCasCoolDown));
                            this.activity.setBarColor(activity.getApplicationContext().getColor(R.color.colorCasCoolDown));
                        }
                        this.activity.titleText.setText(R.string.nadpisCasCoolDown);
                        break;

                }
                // The progress gauge goes GONE whenever showProgress is true; no branch here shows
                // it again.
                if (activity.showProgress) {
                    this.activity.progressGauge.setVisibility(View.GONE);
                }
                // The pause button image and the controls refresh only while paused (isRunning false).
                if (!activity.isRunning) {
                    this.activity.pauseLayout.setBackgroundResource(R.mipmap.playstojatotabataactivity);
                    this.activity.refreshOnUiThread();
                }
                break;
        }
    }
}
