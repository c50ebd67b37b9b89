/*
 * Plays a preview of the sound number picked in a NumberPicker, using the SetSoundActivity's
 * shared MediaPlayer. The dialog title, compared with string resources, decides which AppSetup
 * lookup turns the number into a sound. The playerReleased flag tracks whether the activity's
 * player may still be released.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.NumberPicker;

import app.billing.AppSetup;
import app.helpers.TabataHelper;

import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;

public final class SoundPreviewListener implements View.OnClickListener{

    public final SetSoundActivity activity;
    public final NumberPicker numberPicker;
    public final String title;

    public SoundPreviewListener(SetSoundActivity activity, NumberPicker numberPicker, String title) {
        this.activity = activity;
        this.numberPicker = numberPicker;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        int number = numberPicker.getValue();
        // The previous player is released only if it exists and was not released already, which
        // avoids a second release.
        if (activity.mediaPlayer != null && !activity.playerReleased) {
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
        }
        // Cleared before the branches; each matching branch leaves it false because a new player
        // now exists.
        activity.playerReleased = false;
        if ((TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukCviceni, title)) || (TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukRest, title)) || (TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukRestTabatas, title))) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        // For this title and the next, value 49 plays nothing; the check then falls through to the
        // remaining titles.
        if ((TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukPulkaCviceni, title)) && (number != 49)) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        if (TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukDoKonceKola, title) && number != 49) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        // This title uses getSoundById, not the fallback variant used above.
        if (TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukKonecCviceni, title)) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(number));
            activity.mediaPlayer.start();
            return;
        }
        if (TabataHelper.stringEquals(activity, R.string.nadpisNastavZvukCountdown, title)) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(number));
            activity.mediaPlayer.start();
            return;
        }
        // No title matched, so no new player was made; marking it released keeps the old, already
        // released player from being released again.
        activity.playerReleased = true;
    }
}
