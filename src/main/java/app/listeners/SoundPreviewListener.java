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
        SetSoundActivity activity = this.activity;
        // A previous player is reset and released before a new one is created, unless it is
        // already marked released.
        if (activity.mediaPlayer != null && !this.activity.playerReleased) {
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
        }
        activity.playerReleased = false;
        SetSoundActivity aktivita = activity;
        String nadpis = title;
        // Titles are checked in order; the first match plays and returns.
        if ((TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukCviceni, nadpis)) || (TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukRest, nadpis)) || (TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukRestTabatas, nadpis))) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        aktivita = this.activity;
        nadpis = title;
        // Number 49 plays nothing for this title and falls through to the later checks.
        if ((TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukPulkaCviceni, nadpis)) && (number != 49)) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        aktivita = this.activity;
        nadpis = title;
        if (TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukDoKonceKola, nadpis) && number != 49) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(number));
            activity.mediaPlayer.start();
            return;
        }
        aktivita = this.activity;
        nadpis = title;
        if (TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukKonecCviceni, nadpis)) {
            // The end and countdown titles map numbers through their own sound lookups.
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(number));
            activity.mediaPlayer.start();
            return;
        }
        aktivita = this.activity;
        nadpis = title;
        if (TabataHelper.stringEquals(aktivita, R.string.nadpisNastavZvukCountdown, nadpis)) {
            activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(number));
            activity.mediaPlayer.start();
            return;
        }
        // Reached only when nothing played. This marks the player released, so the next click
        // skips reset and release.
        activity.playerReleased = true;
    }
}
