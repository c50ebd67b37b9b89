/*
 * Lets the user choose each of the seven sounds in a NumberPicker dialog that writes straight into
 * MainActivity.instance.sounds, and starts the remove-ads purchase. onCreate registers this
 * screen's purchase listener with the shared billing setup and builds the label arrays the pickers
 * show. It creates the banner only while ads are on, leaving the load to AdLayoutListener.
 * onDestroy releases mediaPlayer unless playerReleased says that has already happened.
 */
package com.ixnovo.machy1979ii.ixnovo;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.function.IntConsumer;

import ads.AdLayoutListener;
import app.billing.AppSetup;
import app.billing.BillingState;
import app.billing.ProductDetailsListener;
import app.boxing.saveload.SoundSettings;
import app.listeners.InsetsPaddingListener;
import app.listeners.SetSoundPurchaseListener;
import app.listeners.SoundPreviewListener;
import base.BaseActivity;

/**
 * The sound settings: one picker dialog per sound, saved into MainActivity's sounds, and the
 * purchase that removes the ads.
 */
public class SetSoundActivity extends BaseActivity {

    public MediaPlayer mediaPlayer;
    /**
     * Must become true wherever mediaPlayer is released, so that onDestroy does not release it
     * again.
     */
    public boolean playerReleased = false;
    public Boolean adsRemoved = false;
    public View adBanner;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Set by AdLayoutListener before it loads, so the banner is requested only once per screen.
     */
    public boolean adLoaded = false;
    /**
     * Holds the most recently built sound dialog; every picker tap builds a new one.
     */
    public Dialog soundDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sound);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(
                    new InsetsPaddingListener(getResources().getColor(R.color.colorCerna, null), getWindow(), 0));
        }
        AppSetup.initialize2(getApplication(), null, new SetSoundPurchaseListener(this));
        // Built here, before any picker dialog can open; the show methods read AppSetup.labels48,
        // labels49 and labels11.
        AppSetup.buildLabels48(getString(R.string.zvukyPrefixZvuk));
        AppSetup.buildLabels49(getString(R.string.zvukyPrefixZvuk));
        AppSetup.buildLabels11(getString(R.string.zvukyPrefixTik));

        // Read from the shared flag on every creation, so a purchase made on another screen hides
        // the banner the next time this screen opens.
        adsRemoved = (Boolean) BillingState.current.adsRemoved.getValue();
        adBanner = findViewById(R.id.adBanner);
        // Without ads the banner is hidden and adContainer and adView stay null.
        if (adsRemoved) {
            adBanner.setVisibility(View.GONE);
        } else {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adContainer.addView(adView);
            // kind 6 selects AdLayoutListener's SetSoundActivity branch, which waits until the
            // container's width is known.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(6, this));
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null && !playerReleased) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Every show method reads and writes the SoundSettings object MainActivity holds, so a saved
     * choice shows there without copying; this needs MainActivity.instance, which only
     * MainActivity.onCreate sets.
     */
    public void showPickerZvukStart(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukCviceni, AppSetup.labels48, sounds.getStartSound(), sounds::setStartSound);
    }

    public void showPickerZvukRest(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukRest, AppSetup.labels48, sounds.getRestSound(), sounds::setRestSound);
    }

    /**
     * workSound is edited and saved here, but startTabata does not send it to the timer.
     */
    public void showPickerZvukRestTabatas(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukRestTabatas, AppSetup.labels48, sounds.getWorkSound(), sounds::setWorkSound);
    }

    public void showPickerZvukKonec(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukKonecCviceni, AppSetup.labels48, sounds.getEndSound(), sounds::setEndSound);
    }

    /**
     * cycleSound and warnSound start at 100, so these two pickers open on their last entry until
     * another sound is chosen.
     */
    public void showPickerZvukPulkaKola(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukPulkaCviceni, AppSetup.labels49, sounds.getCycleSound(), sounds::setCycleSound);
    }

    public void showPickerZvukPredKoncemKola(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukDoKonceKola, AppSetup.labels49, sounds.getWarnSound(), sounds::setWarnSound);
    }

    public void showPickerZvukCountdown(View v) {
        SoundSettings sounds = MainActivity.instance.sounds;
        showSoundDialog(R.string.nadpisNastavZvukCountdown, AppSetup.labels11, sounds.getFinishSound(), sounds::setFinishSound);
    }

    /**
     * Values run 1..labels.length; the "X" label (last of labels49) means off and is stored as 100.
     */
    private void showSoundDialog(int titleRes, String[] labels, int current, IntConsumer save) {
        String title = getString(titleRes);
        Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogStyle));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.set_sound_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundcolorsavedialog, null));
        ((TextView) dialog.findViewById(R.id.textViewNadpisZvuku)).setText(title);
        NumberPicker picker = dialog.findViewById(R.id.npZvuk);
        // Values start at 1, so value - 1 indexes labels; with 5 labels the picker runs from 1 to
        // 5.
        picker.setMinValue(1);
        picker.setMaxValue(labels.length);
        // The range is set first, so labels covers exactly max - min + 1 = labels.length entries.
        picker.setDisplayedValues(labels);
        // 100 opens on the last entry; any other id is used as the position, so 3 shows labels[2].
        picker.setValue(current == 100 ? labels.length : current);
        // The preview listener gets the live picker and the dialog's title.
        dialog.findViewById(R.id.buttonPrehrat).setOnClickListener(new SoundPreviewListener(this, picker, title));
        dialog.findViewById(R.id.buttonUlozZvuk).setOnClickListener(v -> {
            int value = picker.getValue();
            // An X label saves 100; any other label saves its position, so position 4 saves 4. A
            // list with no X label never saves 100.
            save.accept("X".equals(labels[value - 1]) ? 100 : value);
            dialog.dismiss();
        });
        soundDialog = dialog;
        dialog.show();
    }

    public void removeAds(View v) {
        AppSetup.ensureBillingConnected();
        // The pending flag is raised before the query; ConnectionListener lowers it only when a
        // successful update contains remove_ads.
        BillingState.purchasePending = true;
        BillingState.billingClient.queryProductDetails(BillingState.REMOVE_ADS_PRODUCT, new ProductDetailsListener(this));
    }
}
