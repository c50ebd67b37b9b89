/*
 * Runs an interval workout timer screen with a preparation phase followed by exercise and rest
 * phases. onCreate reads the durations, cycle count, design and sound choices from the launching
 * Intent, builds the views and dialogs through initViews, sets the starting tile and text state,
 * then starts a TabataTickTask. The public fields and static accessors are state shared with
 * helper classes such as the tick task, text updater, insets and save listeners. phase is 0
 * (START) for preparation, 1 for exercise and 2 for rest. remainingSeconds counts down the current
 * phase while totalTime is a CountdownTime for the whole workout that the code changes in place.
 * Pausing shows forward and backward buttons that jump to the end or start of the current phase
 * and shift totalTime by the time skipped.
 */
package com.ixnovo.machy1979ii.ixnovo;

import app.prefs.ThemePreferences;

import timer.CountdownTime;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import ads.AdLayoutListener;

import java.lang.reflect.Field;

import pl.pawelkleczkowski.customgauge.CustomGauge;

import app.billing.AppSetup;

import analytics.Analytics;

import listeners.PickerChangeListener;
import app.listeners.EmptyInitListener;
import listeners.SaveClickListener;
import app.listeners.TabataTextUpdater;
import app.listeners.TabataInsetsListener;
import listeners.TabataTickTask;

public class TabataActivity extends BaseActivity {

    /**
     * Phase value for preparation; exercise and rest are used as the literals 1 and 2 in the
     * switch statements.
     */
    public static final int START = 0;
    /**
     * All four durations come from Intent parcelables in onCreate; totalTime is changed in place
     * by decrementTotalTime and by both skip buttons.
     */
    public CountdownTime prepTime;
    public CountdownTime exerciseTime;
    public CountdownTime restTime;
    public CountdownTime totalTime;

    public final CountdownTime startTime = new CountdownTime(0, 0);
    public final CountdownTime elapsedTime = new CountdownTime(0, 0);
    public TextView timeText;
    public TextView titleText;
    /**
     * Set from initialCycle and then decremented once in onCreate before the tick task starts, so
     * it begins at 0.
     */
    public int currentCycle = 1;
    public TextView cycleCountText;
    public TextView tabataCountText;
    public int currentTabata = 1;
    public LinearLayout mainTimeTile;
    public LinearLayout subTile1;
    public LinearLayout subTile2;
    public LinearLayout subTile3;
    public LinearLayout pauseLayout;
    public TextView totalTimeText;
    /**
     * True while counting; cleared by pausing and by opening either settings dialog.
     */
    public boolean isRunning = true;
    public Dialog timeDialog;
    public Dialog cycleDialog;
    public byte phase = TabataActivity.START;
    public int initialCycle = 1;
    public int cycleCount;
    public int displayedCycle = 1;
    public int cyclesLeft;
    /**
     * Set to 100000 in onCreate and passed to the tick task multiplied by 1000; the product of
     * 100,000,000 still fits in an int.
     */
    public int countDownTotal;
    /**
     * Seconds left in the current phase; both skip handlers read it to work out how far to move
     * totalTime.
     */
    public long remainingSeconds;
    public TabataTickTask countDownTimer;
    public int prepColor;
    public int exerciseColor;
    public int restColor;
    /**
     * These sound ids are passed to AppSetup lookups to choose the tick, start and stop sounds.
     */
    public int startSound = 1;
    public int stopSound = 1;
    public int finishSound = 1;
    public int countdownSound = 1;
    /**
     * 100 means no half-cycle sound; halfCycleTime is only computed in onCreate when the Intent
     * supplies another value.
     */
    public int halfCycleSound = 100;
    public int halfCycleTime = 0;
    public int halfCycleStart = 0;
    public int preEndSound = 100;
    public int preEndTime = 20;
    public MediaPlayer player = null;
    /**
     * Set by a backward skip so that the next resume replays the start or stop sound of the phase.
     */
    public boolean pendingSound = false;
    public boolean isNewDesign = true;
    public int design = 3;
    public CustomGauge progressGauge;
    /**
     * Length of the current phase in seconds, used as the gauge's end value and in the forward
     * skip's check for elapsed time.
     */
    public int totalSeconds = 0;
    /**
     * Only true for design 3.
     */
    public boolean showProgress = false;
    public boolean progressHidden = false;
    public AdView adView;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public FrameLayout adContainer;
    public boolean adLoaded = false;
    public Boolean adsDisabled = false;
    /**
     * Only assigned on API 35 and later in onCreate; setBarColor uses it only on those versions.
     */
    public View contentView;
    /**
     * Remembers which dimension resource is applied to timeText, so the size is changed only when
     * the format changes and not on every tick.
     */
    public int textSizeRes;
    public boolean pendingCountdown = false;

    /**
     * Static accessors and setters give helper classes read and write access to this activity's
     * state.
     */
    public static int getCountdownSound(TabataActivity activity) {
        return activity.countdownSound;
    }

    public static CountdownTime getElapsedTime(TabataActivity activity) {
        return activity.elapsedTime;
    }

    public static CountdownTime getStartTime(TabataActivity activity) {
        return activity.startTime;
    }

    public static void setPhase(TabataActivity activity, byte phase) {
        activity.phase = phase;
    }

    public static long getRemainingSeconds(TabataActivity activity) {
        return activity.remainingSeconds;
    }

    public static void setRemainingSeconds(TabataActivity activity, long remainingSeconds) {
        activity.remainingSeconds = remainingSeconds;
    }

    public static MediaPlayer getPlayer(TabataActivity activity) {
        return activity.player;
    }

    public static void setPlayer(TabataActivity activity, MediaPlayer player) {
        activity.player = player;
    }

    public static LinearLayout getMainTimeTile(TabataActivity activity) {
        return activity.mainTimeTile;
    }

    public static int getExerciseColor(TabataActivity activity) {
        return activity.exerciseColor;
    }

    public static boolean usesNewDesign(TabataActivity activity) {
        return activity.isNewDesign;
    }

    /**
     * Left-pads values below 10 with a zero: 7 gives "07" and 42 gives "42".
     */
    public static String formatTwoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static TextView getTimeText(TabataActivity activity) {
        return activity.timeText;
    }

    public static void applyBarColor(TabataActivity activity, int color) {
        activity.setBarColor(color);
    }

    public static TextView getTitleText(TabataActivity activity) {
        return activity.titleText;
    }

    public static CountdownTime getExerciseTime(TabataActivity activity) {
        return activity.exerciseTime;
    }

    public static void setTotalSeconds(TabataActivity activity, int totalSeconds) {
        activity.totalSeconds = totalSeconds;
    }

    public static void setTextSizeRes(TabataActivity activity, int textSizeRes) {
        activity.textSizeRes = textSizeRes;
    }

    public static void setPendingCountdown(TabataActivity activity, boolean pendingCountdown) {
        activity.pendingCountdown = pendingCountdown;
    }

    /**
     * Chooses the format from the argument: below 60 it shows two-digit seconds, otherwise minutes
     * and seconds. The shown values come from remainingSeconds, and every call in this file passes
     * remainingSeconds itself. Example with 125: sec = 125 % 60 = 5, min = (125 - 5) / 60 = 2, and
     * the text is "02:05".
     */
    public final void updateTimerText(long totalSeconds) {
        if (totalSeconds < 60) {
            // The text size changes only when moving between formats, tracked by textSizeRes.
            if (textSizeRes != R.dimen.velikostCasuOdpocitavaniDva) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniDva));
                textSizeRes = R.dimen.velikostCasuOdpocitavaniDva;
            }
            timeText.setText(formatTwoDigits((int) remainingSeconds));
        } else {
            if (textSizeRes != R.dimen.velikostCasuOdpocitavaniCtyri) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniCtyri));
                textSizeRes = R.dimen.velikostCasuOdpocitavaniCtyri;
            }
            int sec = (int) (totalSeconds % 60);
            int min = (int) ((remainingSeconds - sec) / 60);
            timeText.setText(formatTwoDigits(min) + ":" + formatTwoDigits(sec));
        }
    }

    /**
     * Posts a text refresh, then takes one second off totalTime, borrowing from minutes and hours.
     * At 0:00:00 the value is left unchanged. Examples: 1:00:00 becomes 0:59:59, and 0:03:00
     * becomes 0:02:59.
     */
    public final void decrementTotalTime() {
        refreshOnUiThread();
        if (!(totalTime.hours == 0 & totalTime.minutes == 0 & totalTime.seconds == 0)) {
            if (totalTime.hours >= 1 & totalTime.seconds == 0 & totalTime.minutes == 0) {
                totalTime.hours = totalTime.hours - 1;
                totalTime.minutes = 59;
                totalTime.seconds = 59;
            } else if (totalTime.seconds == 0) {
                totalTime.minutes = totalTime.minutes - 1;
                totalTime.seconds = 59;
            } else
                totalTime.seconds = totalTime.seconds - 1;
        }
    }

    // Replaces the picker's private selection divider drawable via reflection.
    public final void tintPicker(NumberPicker picker) {
        // Searches NumberPicker's declared fields by name and stops at the first match. If no
        // field has that name, the loop ends and the picker is left as it was.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                // Any reflection or resource error is printed and ignored, so the default divider
                // stays.
                try {
                    pf.set(picker, getResources().getDrawable(R.color.colorPisma));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Must run after onCreate has read isNewDesign, showProgress, adsDisabled and exerciseTime
     * from the Intent, because it branches on them and preloads the time pickers. The tile colors
     * are loaded first because both dialog backgrounds use them.
     */
    public final void initViews() {
        prepColor = ThemePreferences.getColorByName(this, "colorDlazdiceCasPripravy");
        exerciseColor = ThemePreferences.getColorByName(this, "colorDlazdiceCasCviceni");
        restColor = ThemePreferences.getColorByName(this, "colorDlazdiceCasPauzy");
        if (isNewDesign) {
            setContentView(R.layout.activity_tabata_new);
            progressGauge = findViewById(R.id.progressbar);
            // The gauge is hidden when progress display is off or when the device is in landscape.
            if ((showProgress == false) || (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))
                progressGauge.setVisibility(View.GONE);
        } else {
            setContentView(R.layout.activity_tabata);
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // With ads disabled, adContainer and adView stay null.
        if (!adsDisabled) {
            MobileAds.initialize(this,
                    new EmptyInitListener(1));
            adLoaded = false;
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adContainer.addView(adView);

            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AdLayoutListener(5, this));
        }


        timeText = findViewById(R.id.textViewBeziciCas);
        // Tabular figures give every digit the same width, so the running time does not shift
        // sideways as it changes.
        timeText.setFontFeatureSettings("tnum");
        titleText = findViewById(R.id.textViewBeziciCasNadpis);
        cycleCountText = findViewById(R.id.textViewAktualniPocetCyklu);
        tabataCountText = findViewById(R.id.textViewAktualniPocetTabat);
        mainTimeTile = findViewById(R.id.dlazdiceHlavniCas);
        subTile1 = findViewById(R.id.dlazdicePodHlavnimCasem1);
        subTile2 = findViewById(R.id.dlazdicePodHlavnimCasem2);
        subTile3 = findViewById(R.id.dlazdicePodHlavnimCasem3);
        if (isNewDesign) {
            subTile1.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundsedoprusvitnykulaty));
            subTile2.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundsedoprusvitnykulaty));
            subTile3.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundsedoprusvitnykulaty));
        } else {
            subTile1.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundmodrykulaterohy));
            subTile2.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundmodrykulaterohy));
            subTile3.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundmodrykulaterohy));
        }
        pauseLayout = findViewById(R.id.linearLayoutPauza);
        totalTimeText = findViewById(R.id.textViewCelkovyCas);
        // Starts with the two-digit size, matching what onCreate applies for a preparation time
        // under a minute.
        textSizeRes = R.dimen.velikostCasuOdpocitavaniDva;

        timeDialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogStyle));
        final String dialogtitle = getResources().getString(R.string.nadpisNastavCasCviceni);
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeDialog.setContentView(R.layout.set_time_layout_dialog);
        // dialogtitle was just read from this same resource, so this branch always runs, and the
        // rounded shape in exerciseColor replaces the drawable set one line before.
        if (dialogtitle.equals(getResources().getString(R.string.nadpisNastavCasCviceni))) {
            timeDialog.getWindow().setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascviceni));
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(getResources().getDimension(R.dimen.kulate_rohy));
            shape.setColor(exerciseColor);
            timeDialog.getWindow().setBackgroundDrawable(shape);
        }
        NumberPicker npMinCountdown = timeDialog.findViewById(R.id.npMin);
        tintPicker(npMinCountdown);
        npMinCountdown.setMinValue(0);
        // Minutes range from 0 to 99 and seconds from 0 to 59.
        npMinCountdown.setMaxValue(99);
        NumberPicker npSecCountdown = timeDialog.findViewById(R.id.npSec);
        tintPicker(npSecCountdown);
        npSecCountdown.setMinValue(0);
        npSecCountdown.setMaxValue(59);
        npMinCountdown.setOnValueChangedListener(new PickerChangeListener(timeDialog, 8));
        npSecCountdown.setOnValueChangedListener(new PickerChangeListener(timeDialog, 9));
        if (dialogtitle.equals(getResources().getString(R.string.nadpisNastavCasCviceni))) {
            npMinCountdown.setValue(exerciseTime.minutes);
            npSecCountdown.setValue(exerciseTime.seconds);
        }
        final Button buttonUloz = timeDialog.findViewById(R.id.buttonUloz);
        // The save listener gets the title string so it can tell which value the two pickers set.
        buttonUloz.setOnClickListener(new SaveClickListener(this, dialogtitle, npMinCountdown, npSecCountdown, timeDialog));


        // The cycle-count dialog uses two 0 to 9 pickers for tens and units, which allows values
        // from 0 to 99. Its background is a top-to-bottom gradient from the exercise color to the
        // rest color.
        cycleDialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogStyle));
        final String cycleTitle = getResources().getString(R.string.nadpisNastavPocetCyklu);
        cycleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cycleDialog.setContentView(R.layout.set_numbers);
        cycleDialog.getWindow().setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorpocettabat));
        int[] colors2 = new int[]{exerciseColor, restColor};
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
        shape.setCornerRadius(getResources().getDimension(R.dimen.kulate_rohy));
        cycleDialog.getWindow().setBackgroundDrawable(shape);
        NumberPicker npCycleTens = cycleDialog.findViewById(R.id.npDesitky);
        tintPicker(npCycleTens);
        npCycleTens.setMinValue(0);
        npCycleTens.setMaxValue(9);
        NumberPicker npCycleUnits = cycleDialog.findViewById(R.id.npJednotky);
        tintPicker(npCycleUnits);
        npCycleUnits.setMinValue(0);
        npCycleUnits.setMaxValue(9);
        npCycleTens.setOnValueChangedListener(new PickerChangeListener(cycleDialog, 6));
        npCycleUnits.setOnValueChangedListener(new PickerChangeListener(cycleDialog, 7));
        final Button mButtonUlozPocet = cycleDialog.findViewById(R.id.buttonUlozPocet);
        mButtonUlozPocet.setOnClickListener(new SaveClickListener(this, npCycleTens, npCycleUnits, cycleTitle, cycleDialog, 0));
        forwardButton = findViewById(R.id.buttonForward);
        backwardButton = findViewById(R.id.buttonBackward);
    }

    /**
     * Only has an effect in the new design. On API 35 and later it also paints the content view,
     * which is assigned only on those versions. On API 26 and later it colors the navigation bar.
     */
    public final void setBarColor(int color) {
        if (isNewDesign) {
            int currentVersion = Build.VERSION.SDK_INT;
            if (currentVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                contentView.setBackgroundColor(color);
            if (currentVersion >= Build.VERSION_CODES.O)
                getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Posts a TabataTextUpdater in mode 0 so the text is updated on the UI thread whichever thread
     * calls this.
     */
    public final void refreshOnUiThread() {
        runOnUiThread(new TabataTextUpdater(this, 0));
    }

    public void onBackButtonClicked(View v) {
        finish();
    }

    /**
     * Restarts the current phase: remainingSeconds goes back to the full phase length and
     * totalTime is moved up by the same amount. It also sets pendingSound so that resuming replays
     * the phase's sound.
     */
    public void onBackwardButtonClicked(View v) {
        forwardButton.setVisibility(View.GONE);
        backwardButton.setVisibility(View.GONE);
        pendingSound = true;
        // Captured before the reset so the amount rewound can be worked out afterwards.
        int timeAtSkip = (int) remainingSeconds;
        switch (phase) {
            case START:
                // Preparation gets one extra second, as in onCreate, which is then subtracted
                // before display. Example: a 0:10 preparation gives 11, then 10, shown as "10".
                long totalCasPripravy = (prepTime.seconds + 1) + (prepTime.minutes * 60) + (prepTime.hours * 3600);
                remainingSeconds = totalCasPripravy;
                totalSeconds = (int) totalCasPripravy;
                if (remainingSeconds < 60) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniDva));
                    textSizeRes = R.dimen.velikostCasuOdpocitavaniDva;
                }
                remainingSeconds -= 1;
                updateTimerText(remainingSeconds);
                break;
            case 1:
                // For exercise and rest the +1 and -1 cancel, so remainingSeconds is the full
                // length. A phase label is shown in place of digits, at its own text size.
                long totalCasCviceni = (exerciseTime.seconds + 1) + (exerciseTime.minutes * 60) + (exerciseTime.hours * 3600);
                remainingSeconds = totalCasCviceni - 1;
                totalSeconds = (int) remainingSeconds;
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniTri));
                textSizeRes = R.dimen.velikostCasuOdpocitavaniTri;
                timeText.setText(R.string.cvic);
                Log.d("aaabbb", "pomocny1: " + String.valueOf(remainingSeconds));
                break;
            case 2:
                long totalCasPauzy = (restTime.seconds + 1) + (restTime.minutes * 60) + (restTime.hours * 3600);
                remainingSeconds = totalCasPauzy - 1;
                totalSeconds = (int) remainingSeconds;
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                textSizeRes = R.dimen.velikostCasuOdpocitavaniFull;
                timeText.setText(R.string.odpocinek);
                break;
        }
        int timeAfterSkip = (int) remainingSeconds;
        // Adds the seconds rewound plus one to totalTime, and decrementTotalTime then takes the
        // one back off. Example: a 30 s exercise rewound at 12 s gives a delta of 18, so 1:20
        // becomes 1 minute and 20 + 18 + 1 = 39 seconds, then 1:38.
        int noveMinuty = totalTime.minutes + (timeAfterSkip - timeAtSkip) / 60;
        int noveSekundy = totalTime.seconds + ((timeAfterSkip - timeAtSkip) % 60) + 1;
        Log.d("boxingNewTime", "noveSekundy1: " + noveSekundy);
        Log.d("boxingNewTime", "noveMinuty1: " + noveMinuty);
        // Carries excess seconds into minutes: 69 seconds becomes 1 more minute and 9 seconds.
        // Hours are not adjusted here.
        if (noveSekundy >= 60) {
            noveMinuty = noveMinuty + noveSekundy / 60;
            noveSekundy = noveSekundy % 60;
            Log.d("boxingNewTime", "noveSekundy: " + noveSekundy);
            Log.d("boxingNewTime", "noveMinuty: " + noveMinuty);
        }
        // The writes below change the running total in place.
        totalTime.minutes = noveMinuty;
        totalTime.seconds = noveSekundy;
        decrementTotalTime();
        // After a rewind the gauge is hidden.
        if (showProgress) {
            progressGauge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts a TabataTextUpdater in mode 1 after a configuration change such as rotation.
        runOnUiThread(new TabataTextUpdater(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();
        final int currentVersion = Build.VERSION.SDK_INT;
        // The navigation bar starts black on API 26 and later.
        if (currentVersion >= Build.VERSION_CODES.O)
            window.setNavigationBarColor(getResources().getColor(R.color.colorCerna, null));

        Intent firstIntent = getIntent();
        design = firstIntent.getIntExtra("vybranydesign", 3);
        // Design 1 is the old layout, 2 is the new layout without a gauge, and 3 is the new layout
        // with a gauge. 3 is also the value when the extra is missing, and any other value gives
        // the old layout.
        switch (design) {
            case 1:
                isNewDesign = false;
                break;
            case 2:
                isNewDesign = true;
                break;
            case 3:
                isNewDesign = true;
                showProgress = true;
                break;
            default:
                isNewDesign = false;
                break;
        }


        final int barColor = getResources().getColor(R.color.colorCerna);
        // On API 35 and later, an insets listener handles the bars. On older versions a no-title,
        // fullscreen window is requested, which has to happen before initViews calls
        // setContentView.
        if (currentVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            contentView = findViewById(android.R.id.content);
            contentView.setOnApplyWindowInsetsListener(new TabataInsetsListener(this, barColor, window));
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getExtras() must contain these parcelables: exerciseTime is read directly below, and all
        // of them are read in initViews and the skip handlers.
        prepTime = getIntent().getExtras().getParcelable("caspripavy");
        exerciseTime = getIntent().getExtras().getParcelable("cascviceni");
        restTime = getIntent().getExtras().getParcelable("caspauzy");
        cycleCount = getIntent().getExtras().getInt("pocetcyklu");
        totalTime = getIntent().getExtras().getParcelable("casCelkovy");
        startSound = firstIntent.getIntExtra("zvukstart", 1);
        stopSound = firstIntent.getIntExtra("zvukstop", 1);
        finishSound = firstIntent.getIntExtra("zvukcelkovykonec", 1);
        countdownSound = firstIntent.getIntExtra("zvukcountdown", 1);
        halfCycleSound = firstIntent.getIntExtra("zvukpulkakola", 100);
        Log.d("zvuk pulky kola: ", String.valueOf(halfCycleSound));
        if (halfCycleSound != 100) {
            // Half the exercise length in whole seconds. Example: 1:30 gives 90 / 2 = 45, and 25 s
            // gives 12 through integer division.
            halfCycleTime = ((exerciseTime.hours * 3600) + (exerciseTime.minutes * 60) + exerciseTime.seconds) / 2;
            halfCycleStart = halfCycleTime;
            Log.d("Cas pulky kola: ", String.valueOf(halfCycleTime));
        }
        preEndSound = firstIntent.getIntExtra("zvukpredkoncemkola", 100);
        preEndTime = firstIntent.getIntExtra("caszvukupupredkoncemkola", 20);
        Log.d("čas před koncem kola: ", String.valueOf(preEndTime));
        // The player starts loaded with the tick sound for the chosen countdown sound.
        player = MediaPlayer.create(getApplicationContext(), AppSetup.getTickSound(countdownSound));

        // Must be read before initViews, which decides whether to build the ad view from it.
        adsDisabled = firstIntent.getBooleanExtra("adsDisabled", false);

        // The Analytics instance is static and is created only once. If creation fails, the error
        // is logged and the activity carries on.
        try {
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
        } catch (Exception e) {
            Log.e("Boxing Analytics:", "Error initializing Firebase Analytics: " + e.getMessage());
        }
        Analytics.logEvent("TimerActivity_" + String.valueOf(design));
        initViews();

        // Both counters are set here and decremented once more before the task starts.
        cyclesLeft = cycleCount;
        currentCycle = initialCycle;
        countDownTotal = 100000;

        // The drawable set here is replaced at once by a rounded shape in prepColor. The new
        // design replaces that again with a plain color and tints the bars to match.
        mainTimeTile.setBackground(getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspripravy));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(getResources().getDimension(R.dimen.kulate_rohy));
        shape.setColor(prepColor);
        mainTimeTile.setBackground(shape);
        if (isNewDesign) {
            mainTimeTile.setBackgroundColor(prepColor);
            setBarColor(prepColor);
        }

        // Shows progress as "displayed/total", for example "1/8".
        StringBuilder cycleText = new StringBuilder();
        cycleText.append(displayedCycle);
        cycleText.append("/");
        cycleText.append(cycleCount);
        cycleCountText.setText(cycleText.toString());

        // Shows the exercise length as m:ss with unpadded minutes: 1:05 gives "1:05" and 0:45
        // gives "0:45".
        if (exerciseTime.seconds < 10) {
            StringBuilder exerciseText = new StringBuilder();
            exerciseText.append(exerciseTime.minutes);
            exerciseText.append(":0");
            exerciseText.append(exerciseTime.seconds);
            tabataCountText.setText(exerciseText.toString());
        } else {
            StringBuilder exerciseText = new StringBuilder();
            exerciseText.append(exerciseTime.minutes);
            exerciseText.append(":");
            exerciseText.append(exerciseTime.seconds);
            tabataCountText.setText(exerciseText.toString());
        }


        // One extra second is added to the preparation length. Example: 0:10 gives
        // remainingSeconds and totalSeconds of 11.
        long totalCasPripravy = (prepTime.seconds + 1) + (prepTime.minutes * 60) + (prepTime.hours * 3600);
        remainingSeconds = totalCasPripravy;
        totalSeconds = (int) totalCasPripravy;
        if (remainingSeconds < 60) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniDva));
            textSizeRes = R.dimen.velikostCasuOdpocitavaniDva;
        }

        cyclesLeft--;
        currentCycle--;

        // The tick task is built only after every view and counter above is ready, since it reads
        // this activity's state.
        countDownTimer = new TabataTickTask(this, (countDownTotal * 1000));
        countDownTimer.start();
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown and releases the sound player before the activity is torn down.
        countDownTimer.cancel();
        // The player can be null here, because MediaPlayer.create returns null when it fails.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Skips to the end of the current phase by taking the remaining time off totalTime and setting
     * remainingSeconds to 0. It does nothing once the phase has already reached zero.
     */
    public void onForwardButtonClicked(View v) {
        if (remainingSeconds > 0) {
            forwardButton.setVisibility(View.GONE);
            backwardButton.setVisibility(View.GONE);
            // This only applies in portrait with progress on. The gauge is hidden if no time has
            // passed in the phase (totalSeconds - 1 equals remainingSeconds) or if progressHidden
            // is set. Otherwise the gauge is shown full.
            if ((showProgress == true) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
                Log.d("progress-bar", String.valueOf(totalSeconds - 1));
                Log.d("progress-bar", String.valueOf(remainingSeconds));
                if (((totalSeconds - 1) - (int) (remainingSeconds) == 0) || progressHidden) {
                    progressGauge.setVisibility(View.GONE);
                } else {
                    progressGauge.setVisibility(View.VISIBLE);
                    progressGauge.setEndValue(totalSeconds);
                    progressGauge.setValue(totalSeconds);
                }
            }
            int noveHodiny = totalTime.hours;
            int noveMinuty = totalTime.minutes;
            int noveSekundy = totalTime.seconds;
            int celeHodiny = ((int) remainingSeconds) / (360);
            // Splits the remaining time into whole minutes and leftover seconds for subtraction
            // from totalTime.
            int celeMinuty = ((int) remainingSeconds) / 60;
            int celeSekundy = ((int) remainingSeconds) % 60;


            Log.d("boxingNewTimeNew Hour: ", String.valueOf(noveHodiny));
            Log.d("boxingNewTimeNew Min: ", String.valueOf(noveMinuty));
            Log.d("boxingNewTimeNew Sec: ", String.valueOf(noveSekundy));
            Log.d("boxingNewTimeNew CeleHour: ", String.valueOf(celeHodiny));
            Log.d("boxingNewTimeNew CeleMin: ", String.valueOf(celeMinuty));
            Log.d("boxingNewTimeNew CeleSec: ", String.valueOf(celeSekundy));
            int novyMin;
            noveMinuty = noveMinuty - celeMinuty;
            // Subtracts one second fewer than remains. Example: totalTime 5:30 with 75 s left
            // gives minutes 5 - 1 = 4 and seconds 30 - 14 = 16, so 4:16.
            noveSekundy = noveSekundy - (celeSekundy - 1);
            Log.d("boxingNewTime", "1");
            // Borrow for seconds: totalTime 2:05 with 20 s left gives 5 - 19 = -14, which becomes
            // 46 with one minute taken, so 1:46.
            if (noveSekundy < 0) {
                Log.d("boxingNewTimeNew", "podtečení sec");
                noveSekundy = noveSekundy + 60;
                noveMinuty = noveMinuty - 1;
            }
            // A negative minute count borrows one hour.
            if (noveMinuty < 0) {
                Log.d("boxingNewTimeNew", "Podtečení min");
                noveMinuty = noveMinuty + 60;
                noveHodiny = noveHodiny - 1;
            }
            if (noveSekundy >= 60) {
                Log.d("boxingNewTime", "4");
                noveMinuty = noveMinuty + 1;
                noveSekundy = 0;
            }
            // Sixty minutes roll over into an hour, and the minutes reset to 0 through novyMin.
            if (noveMinuty >= 60) {
                noveHodiny = noveHodiny + 1;
                novyMin = 0;
            } else {
                novyMin = noveMinuty;
            }
            Log.d("boxingNewTime", "5");

            totalTime.hours = noveHodiny;
            totalTime.minutes = novyMin;
            totalTime.seconds = noveSekundy;
            // The display drops to "00" and the text is refreshed on the UI thread.
            remainingSeconds = 0;
            updateTimerText(remainingSeconds);
            refreshOnUiThread();
        }
    }

    public void showPauseDialog(View v) {
        // isRunning true means the timer is running. This call switches to the paused state and shows
        // the play icon.
        if (isRunning) {
            isRunning = false;
            pauseLayout.setBackgroundResource(R.mipmap.playstojatotabataactivity);
            // The skip buttons appear only while some total time remains.
            if (!(totalTime.hours == 0 & totalTime.minutes == 0 & totalTime.seconds == 0)) {
                forwardButton.setVisibility(View.VISIBLE);
                backwardButton.setVisibility(View.VISIBLE);
            }
        } else {

            // On resume, pendingSound replays the phase sound: the start sound for exercise and
            // the stop sound for rest. Preparation plays nothing. The old player is reset and
            // released before it is replaced.
            isRunning = true;
            pauseLayout.setBackgroundResource(R.mipmap.pausestojatotabataactivity);
            forwardButton.setVisibility(View.GONE);
            backwardButton.setVisibility(View.GONE);
            if (pendingSound) {
                switch (phase) {
                    case 1:
                        if (player != null) {
                            player.reset();
                            player.release();
                            player = null;
                        }
                        player = MediaPlayer.create(getApplicationContext(), AppSetup.getSoundByIdFallback(startSound));
                        player.start();
                        break;
                    case 2:
                        if (player != null) {
                            player.reset();
                            player.release();
                        }
                        player = MediaPlayer.create(getApplicationContext(), AppSetup.getSoundByIdFallback(stopSound));
                        player.start();

                }
                pendingSound = false;
            }
        }
    }

    /**
     * Pauses the timer, shows the play icon, opens the cycle-count dialog and hides the skip
     * buttons.
     */
    public void showPickerNastavPocetCykluVTabate(View v) {
        isRunning = false;
        pauseLayout.setBackgroundResource(R.mipmap.playstojatotabataactivity);
        cycleDialog.show();
        forwardButton.setVisibility(View.GONE);
        backwardButton.setVisibility(View.GONE);
    }

    /**
     * Pauses the same way as the cycle dialog, then opens the exercise-time dialog preloaded in
     * initViews.
     */
    public void showTimePickerDialogNastavCasKolaVCasovaci(View v) {
        isRunning = false;
        pauseLayout.setBackgroundResource(R.mipmap.playstojatotabataactivity);
        timeDialog.show();
        forwardButton.setVisibility(View.GONE);
        backwardButton.setVisibility(View.GONE);
    }
}
