/*
 * Runs the workout setup screen: prep, work and rest times and a round count, each edited in its
 * own picker dialog opened by tapping its label. It also wires the background switches, the sound
 * screen, save and load slots and the start button. onSettingsChanged recomputes totalTime and its
 * label; it runs at the end of onCreate and again in startTabata, which then passes every value to
 * TabataActivity as intent extras. instance is set in onCreate so the sound screen can write into
 * sounds.
 */
package com.ixnovo.machy1979ii.ixnovo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.AppSetup;
import app.billing.BillingState;
import app.boxing.saveload.LoadItemClickListener;
import app.boxing.saveload.SaveItemClickListener;
import app.boxing.saveload.SaveLoadController;
import app.boxing.saveload.SetupListAdapter;
import app.boxing.saveload.SoundSettings;
import app.boxing.saveload.TimerSetup;
import app.listeners.AdsInitListener;
import app.listeners.BackgroundSwitchListener;
import app.listeners.DialogShowListener;
import app.listeners.InsetsPaddingListener;
import app.listeners.PairList;
import app.listeners.TabataTimerTask;
import app.listeners.TimeDialogListener;
import app.prefs.ThemePreferences;
import base.BaseActivity;
import listeners.PickerChangeListener;
import timer.CountdownTime;

public class MainActivity extends BaseActivity {

    /**
     * Assigned only in MainActivity.onCreate; SetSoundActivity reads sounds through it, so this
     * screen must have been created before that one opens.
     */
    public static MainActivity instance;
    /**
     * Defaults of 20 s prep, 2:00 work, 1:00 rest and 8 rounds; the 23:20 total matches 20 + 8 x
     * 120 + 7 x 60 = 1400 s.
     */
    public CountdownTime prepTime = new CountdownTime(0, 20);
    public CountdownTime exerciseTime = new CountdownTime(2, 0);
    public CountdownTime restTime = new CountdownTime(1, 0);
    public CountdownTime totalTime = new CountdownTime(23, 20);
    /**
     * One counter object is handed to TimerSetup in showSlots, so the setup and this screen share
     * the same count.
     */
    public AtomicInteger cycleCount = new AtomicInteger(8);
    public SoundSettings sounds = new SoundSettings();
    public CompoundButton background1Button;
    public CompoundButton background2Button;
    public CompoundButton background3Button;
    /**
     * Defaults to 3, the same as ThemePreferences.getBackground's default; it is sent to
     * TabataActivity as vybranydesign.
     */
    public int backgroundChoice = 3;
    public boolean skipBackgroundToast = false;
    /**
     * Read once from the shared flag in onCreate; BannerAdListener checks it when a banner
     * arrives.
     */
    public boolean adsRemoved = false;
    public AdView adView;
    public FrameLayout adContainer;
    public TextView totalTimeText;
    public final ArrayList<Object> labels = new ArrayList<>();
    /**
     * Created with this activity during field initialisation, before onCreate; its context and
     * dialogs are supplied later in onCreate.
     */
    public final SaveLoadController saveLoad = new SaveLoadController(this);

    /**
     * Delegates to SaveLoadController, so this screen and the saved slots show times the same way.
     */
    public static String formatTime(CountdownTime time) {
        return SaveLoadController.formatTime(time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // From VANILLA_ICE_CREAM on, apps targeting it are drawn edge to edge, so only there does
        // the content get inset padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(
                    new InsetsPaddingListener(getResources().getColor(R.color.colorCerna, null), getWindow(), 0));
        }
        // SetSoundActivity makes the same call the other way round: a null PairList and its own
        // purchase listener.
        AppSetup.initialize2(getApplication(), new PairList(this), null);
        // The flag is typed Any, so it is cast to Boolean here; anything that is not a Boolean
        // would throw ClassCastException.
        adsRemoved = (Boolean) BillingState.current.adsRemoved.getValue();
        MobileAds.initialize(this, new AdsInitListener());
        adContainer = findViewById(R.id.ad_view_container);
        // The banner loads once the container is laid out, unless ads were bought away.
        if (!adsRemoved) {
            adContainer.post(new TabataTimerTask(0, this));
        }

        TextView prepText = findViewById(R.id.textViewCasPripravy);
        TextView exerciseText = findViewById(R.id.textViewCasCviceni);
        TextView restText = findViewById(R.id.textViewCasPauzy);
        TextView cycleText = findViewById(R.id.textViewPocetCyklu);
        totalTimeText = findViewById(R.id.textViewCelkovyCas);
        // The order LoadItemClickListener reads: prep, work, rest, total, cycle count.
        labels.add(prepText);
        labels.add(exerciseText);
        labels.add(restText);
        labels.add(totalTimeText);
        labels.add(cycleText);
        // Each dialog, its pickers and its listeners are built once here and reused on every tap
        // of the label.
        setUpTimeDialog(R.string.nadpisNastavCasPripravy, prepTime, prepText);
        setUpTimeDialog(R.string.nadpisNastavCasCviceni, exerciseTime, exerciseText);
        setUpTimeDialog(R.string.nadpisNastavCasPauzy, restTime, restText);
        setUpCycleDialog(cycleText);

        background1Button = findViewById(R.id.switchPozadi1);
        background2Button = findViewById(R.id.switchPozadi2);
        background3Button = findViewById(R.id.switchPozadi3);
        // These indices (0, 1, 2) differ from the saved background values (1, 2, 3) tested below.
        background1Button.setOnCheckedChangeListener(new BackgroundSwitchListener(this, 0));
        background2Button.setOnCheckedChangeListener(new BackgroundSwitchListener(this, 1));
        background3Button.setOnCheckedChangeListener(new BackgroundSwitchListener(this, 2));
        // Restoring the saved background shows no toast.
        skipBackgroundToast = true;
        // Any value other than 1 or 2, including the default 3, checks the third switch.
        int background = ThemePreferences.getBackground(this);
        (background == 1 ? background1Button : background == 2 ? background2Button : background3Button).setChecked(true);

        saveLoad.setAppContext(getApplicationContext());
        // Save and load get separate Dialog instances of one layout, so each keeps its own list
        // and item listener.
        saveLoad.setSaveDialog(newDialog(R.layout.save_load_dialog));
        saveLoad.setLoadDialog(newDialog(R.layout.save_load_dialog));
        // Fills totalTimeText, which is why that view is looked up earlier in onCreate.
        onSettingsChanged();
    }

    /**
     * Seeds a minutes picker (0..99) and a seconds picker (0..59) from time, links them through
     * PickerChangeListener, and gives the save button the dialog's title string.
     */
    private void setUpTimeDialog(int titleRes, CountdownTime time, TextView display) {
        Dialog dialog = newDialog(R.layout.set_time_layout_dialog);
        NumberPicker minutes = dialog.findViewById(R.id.npMin);
        minutes.setMinValue(0);
        minutes.setMaxValue(99);
        minutes.setValue(time.minutes);
        NumberPicker seconds = dialog.findViewById(R.id.npSec);
        seconds.setMinValue(0);
        seconds.setMaxValue(59);
        seconds.setValue(time.seconds);
        // Kind 8 on minutes changes nothing else; kind 9 on seconds carries a wrap into minutes.
        minutes.setOnValueChangedListener(new PickerChangeListener(dialog, 8));
        seconds.setOnValueChangedListener(new PickerChangeListener(dialog, 9));
        dialog.findViewById(R.id.buttonUloz).setOnClickListener(
                new TimeDialogListener(this, getString(titleRes), minutes, seconds, display, dialog));
        display.setText(formatTime(time));
        display.setOnClickListener(new DialogShowListener(dialog, 0));
    }

    /**
     * Splits the count over two 0..9 pickers, so 0..99 can be entered; 8 opens as tens 0 and units
     * 8, and 27 as tens 2 and units 7.
     */
    private void setUpCycleDialog(TextView display) {
        Dialog dialog = newDialog(R.layout.set_numbers);
        NumberPicker tens = dialog.findViewById(R.id.npDesitky);
        tens.setMinValue(0);
        tens.setMaxValue(9);
        tens.setValue(cycleCount.get() / 10);
        NumberPicker units = dialog.findViewById(R.id.npJednotky);
        units.setMinValue(0);
        units.setMaxValue(9);
        units.setValue(cycleCount.get() % 10);
        tens.setOnValueChangedListener(new PickerChangeListener(dialog, 6));
        units.setOnValueChangedListener(new PickerChangeListener(dialog, 7));
        // This TimeDialogListener constructor takes the pickers before the title, the reverse of
        // the time one.
        dialog.findViewById(R.id.buttonUlozPocet).setOnClickListener(new TimeDialogListener(
                this, tens, units, display, getString(R.string.nadpisNastavPocetCyklu), dialog));
        display.setText(TabataActivity.formatTwoDigits(cycleCount.get()));
        display.setOnClickListener(new DialogShowListener(dialog, 1));
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws; each dialog gets
     * the DialogStyle theme and no title bar.
     */
    private Dialog newDialog(int layoutRes) {
        Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogStyle));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        return dialog;
    }

    /**
     * Total = prep + rounds x exercise + (rounds - 1) x rest.
     */
    public void onSettingsChanged() {
        int rounds = cycleCount.get();
        // With the defaults this is 20 + 8 x 120 + 7 x 60 = 1400; with rounds 0, the last term
        // subtracts one rest time.
        int seconds = inSeconds(prepTime) + rounds * inSeconds(exerciseTime) + (rounds - 1) * inSeconds(restTime);
        // 1400 s gives minutes 1400 / 60 % 60 = 23 and seconds 20. The % 60 leaves whole hours to
        // the next line, so 3725 s becomes 1 h, 2 min, 5 s.
        totalTime = new CountdownTime(seconds / 60 % 60, seconds % 60);
        // The constructor used takes only minutes and seconds, so hours are set afterwards.
        totalTime.hours = seconds / 3600;
        totalTimeText.setText(getString(R.string.celkovyCas) + " " + formatTime(totalTime));
    }

    private static int inSeconds(CountdownTime time) {
        // Counts every unit, so a time of 1:02:05 gives 3725.
        return time.hours * 3600 + time.minutes * 60 + time.seconds;
    }

    public void startTabata(View v) {
        // Recomputes first, so the total sent matches the current fields even if one changed
        // without a recompute.
        onSettingsChanged();
        Intent intent = new Intent(this, TabataActivity.class);
        // CountdownTime goes in through putExtra, so that type must be Serializable or Parcelable
        // for this to compile.
        intent.putExtra("caspripavy", prepTime);
        intent.putExtra("cascviceni", exerciseTime);
        intent.putExtra("caspauzy", restTime);
        intent.putExtra("casCelkovy", totalTime);
        intent.putExtra("pocetcyklu", cycleCount.get());
        intent.putExtra("zvukstart", sounds.getStartSound());
        intent.putExtra("zvukstop", sounds.getRestSound());
        intent.putExtra("zvukcelkovykonec", sounds.getEndSound());
        intent.putExtra("zvukcountdown", sounds.getFinishSound());
        intent.putExtra("zvukpulkakola", sounds.getCycleSound());
        intent.putExtra("zvukpredkoncemkola", sounds.getWarnSound());
        // Carries the value read in onCreate; workSound is not among these extras.
        intent.putExtra("adsDisabled", adsRemoved);
        intent.putExtra("vybranydesign", backgroundChoice);
        startActivity(intent);
    }

    public void showSoundSettings(View v) {
        startActivity(new Intent(this, SetSoundActivity.class));
    }

    /**
     * Each open builds a fresh item listener around the one shared controller.
     */
    public void showSaveDialog(View v) {
        showSlots(saveLoad.getSaveDialog(), new SaveItemClickListener(saveLoad));
    }

    public void showLoadDialog(View v) {
        // labels gives the listener the five texts, in the order set up in onCreate.
        showSlots(saveLoad.getLoadDialog(), new LoadItemClickListener(saveLoad, labels));
    }

    /**
     * The slots are read from the file each time, so a list shown holds what the file holds. The
     * current setup shares this screen's values, which the load copies into and the save copies.
     */
    private void showSlots(Dialog dialog, AdapterView.OnItemClickListener listener) {
        // Rebuilt on every open, because onSettingsChanged and the dialogs can replace prepTime,
        // totalTime and the other fields with new objects, which an older setup would not see.
        saveLoad.setCurrentSetup(new TimerSetup(prepTime, exerciseTime, restTime, totalTime, cycleCount, sounds));
        // Must run before getSavedSetups below, so the adapter gets the list just read.
        saveLoad.loadSavedSetups();
        ListView list = dialog.findViewById(R.id.listViewSetups);
        list.setAdapter(new SetupListAdapter(this, saveLoad.getSavedSetups()));
        list.setOnItemClickListener(listener);
        dialog.show();
    }
}
