/*
 * Runs one of two jobs, chosen by mode. Mode 0 builds a banner ad and loads it into a
 * MainActivity's adContainer; every other mode performs one tick of a tabata workout held by a
 * TabataTickTask's activity. The tick is a state machine over activity.phase: 0 preparation, 1
 * exercise, 2 rest between rounds, 3 break between tabatas, 5 cool-down and 4 finish. Each
 * counting phase lowers remainingSeconds, and at zero it plays a transition sound, recolors the
 * tile and bar, sets title and label, loads the next duration and sets pendingCountdown. All state
 * lives on the TabataActivity, reached through its fields and through static TabataActivity
 * accessors, and the progress gauge is refreshed after the phase work.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.billing.AdSizeProvider;
import app.billing.AppSetup;
import app.compat.ColorResolver;
import app.rating.RatingClickListener;
import app.rating.RatingDialogBuilder;
import app.helpers.TabataHelper;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import ads.BannerAdListener;
import listeners.TabataTickTask;

/**
 * Holds no state beyond its two final fields, so every call to run() acts only on target. Because
 * the tick branch changes views and MediaPlayer objects, each run must happen on the thread that
 * owns the activity's views.
 */
public final class TabataTimerTask implements Runnable {
    /**
     * Picks the job. 0 means the ad load, and any other value, negative ones included, means a
     * workout tick. Nothing else in the class reads it.
     */
    public final int mode;
    /**
     * Must be a MainActivity when mode is 0 and a TabataTickTask for any other mode. run() casts
     * it without a check, so a mismatched pair throws ClassCastException on the first run.
     */
    public final Object target;

    /**
     * Stores both values as given. Nothing here ties the type of target to mode, so the caller
     * must pass a matching pair.
     */
    public TabataTimerTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only the value 0 has its own case; every other mode falls through to the tick branch
        // under default.
        switch (mode) {
            case 0: {
                // The cast comes before any view work, so a wrong target fails before anything is
                // added to the layout.
                MainActivity mainActivity = (MainActivity) target;
                MainActivity currentInstance = MainActivity.instance;
                // Load an ad into the AdMob banner view.
                BaseAdView adView = new AdView(mainActivity);
                // The unit id has to be set on the view before loadAd is called, as the ads
                // library requires.
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // AdSizeProvider works the size out from both the activity and adContainer. It is
                // set before the view is attached or loaded, because an AdView needs its size
                // before loadAd.
                AdSize adaptiveAdSize = AdSizeProvider.getAdSize(mainActivity, mainActivity.adContainer);
                adView.setAdSize(adaptiveAdSize);
                // The listener gets the activity and is attached before loadAd, so events for this
                // request reach BannerAdListener.
                adView.setAdListener(new BannerAdListener(mainActivity));

                // The view is attached before the request, so a loaded ad appears in adContainer
                // with no later add step. Each mode-0 run adds one more AdView to the container.
                mainActivity.adContainer.addView(adView);
                // A default request with no extra targeting.
                AdRequest adRequest = new AdRequest.Builder().build();

                // loadAd returns at once. The outcome arrives later through the listener set
                // above.
                adView.loadAd(adRequest);
                break;
            }
            default: {
                // One tick of the tabata countdown
                TabataActivity activity = ((TabataTickTask) target).activity;
                // When isRunning is false the whole tick does nothing: no time is subtracted, no
                // phase changes and the gauge is left as it was.
                if (activity.isRunning) {
                    // Total time drops once on every running tick, before the phase switch. This
                    // happens in every phase, the finish phase 4 included.
                    activity.decrementTotalTime();
                    // Cases are listed from 5 down to 0, and each ends in break or is the last
                    // one, so their order has no effect. A phase value outside 0 to 5 lands in
                    // default, and only the gauge code after the switch runs.
                    switch (activity.phase) {
                        default:
                            break;
                        // Cool-down
                        case 5: {
                            // Cool-down counts down like the other phases. Its length was loaded
                            // from elapsedTime by the exercise or rest branch that entered phase
                            // 5.
                            activity.remainingSeconds--;
                            // The test is <= rather than == so a count that is already zero or
                            // below still ends the phase on the next tick instead of running on
                            // into negative numbers.
                            if (activity.remainingSeconds <= 0) {
                                // The old player is reset and released before a new one replaces
                                // it, so only one MediaPlayer is held at a time. The field is not
                                // nulled here because the next line overwrites it.
                                if (activity.player != null) {
                                    activity.player.reset();
                                    activity.player.release();
                                }
                                // finishSound is the only sound looked up with getSoundById. Every
                                // start, stop and cue sound in this method goes through
                                // getSoundByIdFallback instead.
                                activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(activity.finishSound));
                                activity.player.start();
                                // The finish drawable is applied first. In the new design the next
                                // lines replace it with a plain color fill and give the bar the
                                // same color.
                                activity.mainTimeTile.setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorkonectabaty));
                                if (activity.isNewDesign) {
                                    activity.mainTimeTile.setBackgroundColor(activity.getApplicationContext().getColor(R.color.colorKonecTabaty));
                                    activity.setBarColor(activity.getApplicationContext().getColor(R.color.colorKonecTabaty));
                                }
                                // Clearing the title leaves only the finish label, set a few lines
                                // below, on screen.
                                activity.titleText.setText("");
                                // Phase 4 runs its finish branch on the next tick. This tick still
                                // completes the case-5 handling, and pendingCountdown suppresses it.
                                activity.phase = 4;
                                activity.pendingCountdown = true;
                                // The size comes from a dimension resource in pixels through
                                // getDimensionPixelSize, and is passed with COMPLEX_UNIT_PX so it
                                // is not scaled a second time.
                                activity.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                                activity.timeText.setText(R.string.konec);
                                // progressHidden makes the gauge code after the switch hide the
                                // gauge on this tick and on later ones. run() only ever sets it to
                                // true and never clears it.
                                activity.progressHidden = true;
                            }
                            // On a tick that just switched phase, pendingCountdown is true, so this
                            // tick skips the numeric text and the countdown sounds. The label set
                            // during the switch, such as "cvic" or "konec", stays visible for one
                            // second. Clearing pendingCountdown here lets the next tick show
                            // numbers again.
                            if (activity.pendingCountdown) {
                                activity.pendingCountdown = false;
                            } else {
                                // The number is drawn before the sounds below, so the tick sound
                                // for 3 plays while 3 is on screen.
                                activity.updateTimerText(activity.remainingSeconds);
                                // The long count is narrowed to int for the switch. Only 1 to 4
                                // have cases, so every other second passes in silence.
                                switch ((int) activity.remainingSeconds) {
                                    default:
                                        break;
                                    // Seconds 1, 2 and 3 each play the countdown tick chosen by
                                    // countdownSound, replacing any previous player first.
                                    case 1: {
                                        if (activity.player != null) {
                                            activity.player.reset();
                                            activity.player.release();
                                        }
                                        activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(activity.countdownSound));
                                        activity.player.start();
                                        break;
                                    }
                                    case 2: {
                                        if (activity.player != null) {
                                            activity.player.reset();
                                            activity.player.release();
                                        }
                                        activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(activity.countdownSound));
                                        activity.player.start();
                                        break;
                                    }
                                    case 3: {
                                        if (activity.player != null) {
                                            activity.player.reset();
                                            activity.player.release();
                                        }
                                        activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(activity.countdownSound));
                                        activity.player.start();
                                        break;
                                    }
                                    // At 4 the tick player is created, started and stopped in the
                                    // same step, then left in the field. The tick at 3 finds it
                                    // non-null and resets and releases it.
                                    case 4: {
                                        if (activity.player != null) {
                                            activity.player.reset();
                                            activity.player.release();
                                        }
                                        activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(activity.countdownSound));
                                        activity.player.start();
                                        activity.player.stop();
                                    }
                                }
                            }
                            break;
                        }
                        // Workout finished
                        case 4: {
                            // Phase 4 sets the finish label and its size each time it runs. This
                            // also covers the switch from rest, which only cleared timeText before
                            // entering phase 4.
                            activity.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                            activity.timeText.setText(R.string.konec);
                            activity.progressHidden = true;
                            // The builder takes the activity. Its fields are all filled in below
                            // before createDialog is called.
                            RatingDialogBuilder ratingDialog = new RatingDialogBuilder(activity);
                            ratingDialog.message = activity.getResources().getString(R.string.napisesrecenziprosim);
                            ratingDialog.title = activity.getResources().getString(R.string.recenze);
                            ratingDialog.backgroundColor = Color.YELLOW;
                            ratingDialog.positiveText = activity.getResources().getString(R.string.ok);
                            ratingDialog.neutralText = activity.getResources().getString(R.string.notnow);
                            ratingDialog.negativeText = activity.getResources().getString(R.string.never);
                            // A six-digit hex string passed to parseColor gives an opaque color,
                            // so all three button colors are fully opaque.
                            ratingDialog.negativeColor = Color.parseColor("#CF0000");
                            ratingDialog.neutralColor = Color.parseColor("#E67220");
                            ratingDialog.positiveColor = Color.parseColor("#24AD02");
                            // Typeface.create with a family name and NORMAL style picks the
                            // platform's sans-serif variants. Of the two, only boldTypeface is
                            // applied to the buttons below.
                            ratingDialog.boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                            ratingDialog.lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                            // This replaces the Color.YELLOW assigned above, so the yellow from
                            // this string is the value in place when createDialog runs.
                            ratingDialog.backgroundColor = Color.parseColor("#ffee32");
                            // launchesBeforeShow is handed to the builder. The show test below
                            // does its own counting with the numOfAccess key.
                            ratingDialog.launchesBeforeShow = 5;
                            // The activity itself becomes the listener, so TabataActivity must be
                            // of the listener type RatingDialogBuilder expects.
                            ratingDialog.listener = activity;
                            // This first createDialog call comes before ratingDialog.prefs is read
                            // on the next line.
                            ratingDialog.createDialog();
                            SharedPreferences prefs = ratingDialog.prefs;
                            SharedPreferences.Editor editor = prefs.edit();
                            // A missing key reads as 0, so the first finish stores 1. If 5 is
                            // stored, this run computes 6 and the prompt below can show. Every
                            // phase-4 tick that reaches this point adds one.
                            int accessCount = prefs.getInt("numOfAccess", 0) + 1;
                            editor.putInt("numOfAccess", accessCount);
                            // apply() writes to disk in the background, but the in-memory
                            // preferences already hold the new count, so any later read in this
                            // process sees it.
                            editor.apply();
                            // Show the rating prompt once the finish screen has been reached six times, unless it was turned off
                            if (accessCount >= 6 && !prefs.getBoolean("disabled", false)) {
                                ratingDialog.createDialog();
                                ratingDialog.dialog.show();
                                // Dialog buttons exist only after show(), so their listener,
                                // colors and typefaces are set after it.
                                ratingDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RatingClickListener(9, ratingDialog));
                                // None of the three colors set above parses to -1, so each of
                                // these tests passes and every button gets its color.
                                if (ratingDialog.positiveColor != -1) {
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ratingDialog.positiveColor);
                                }
                                if (ratingDialog.neutralColor != -1) {
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ratingDialog.neutralColor);
                                }
                                if (ratingDialog.negativeColor != -1) {
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ratingDialog.negativeColor);
                                }
                                // boldTypeface was set by Typeface.create above, so it is non-null
                                // here and all three buttons get the medium face.
                                if (ratingDialog.boldTypeface != null) {
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(ratingDialog.boldTypeface);
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(ratingDialog.boldTypeface);
                                    ratingDialog.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTypeface(ratingDialog.boldTypeface);
                                }
                            }
                            // The cancel runs whether or not the rating dialog was shown, after
                            // all the dialog work above has finished.
                            activity.countDownTimer.cancel();
                            Log.d("Jsem na konci: ", "3");
                            break;
                        }
                        // Break between tabatas
                        case 3: {
                            // A break between tabatas lasts startTime, loaded by the exercise or
                            // rest branch that entered phase 3.
                            activity.remainingSeconds--;
                            if (activity.remainingSeconds <= 0) {
                                if (activity.player != null) {
                                    activity.player.reset();
                                    activity.player.release();
                                }
                                // Leaving a break plays the same start sound as leaving
                                // preparation, marking a fresh exercise.
                                activity.player = MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.startSound));
                                activity.player.start();
                                // Phases are stored as bytes through setPhase. The tile first gets
                                // the drawable, then a rounded GradientDrawable in the exercise
                                // color. In the new design, setBackgroundColor then replaces that
                                // with a plain color fill.
                                TabataActivity.setPhase(activity, (byte) 1);
                                TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascviceni));
                                // The corner radius comes from a dimension resource in pixels. The
                                // same value is used for every rounded tile built in this method.
                                GradientDrawable colorTabata = new GradientDrawable();
                                colorTabata.setCornerRadius(activity.getResources().getDimension(R.dimen.kulate_rohy));
                                colorTabata.setColor(TabataActivity.getExerciseColor(activity));
                                TabataActivity.getMainTimeTile(activity).setBackground(colorTabata);
                                if (TabataActivity.usesNewDesign(activity)) {
                                    TabataActivity.getMainTimeTile(activity).setBackgroundColor(TabataActivity.getExerciseColor(activity));
                                    TabataActivity.applyBarColor(activity, TabataActivity.getExerciseColor(activity));
                                }
                                TabataActivity.getTitleText(activity).setText(R.string.nadpisCasCviceni);
                                // A new tabata starts its round label again at 1.
                                activity.displayedCycle = 1;
                                TextView cycleCountText = activity.cycleCountText;
                                StringBuilder roundText = new StringBuilder();
                                // appendValue writes displayedCycle with the slash, and cycleCount
                                // is appended after it. cycleCount stays fixed while
                                // displayedCycle moves forward one exercise at a time.
                                TabataHelper.appendValue(activity.displayedCycle, "/", roundText);
                                cycleCountText.setText(roundText.append(String.valueOf(activity.cycleCount)).toString());
                                // currentTabata counts tabatas that have started, raised once per
                                // break-to-exercise switch.
                                activity.currentTabata++;
                                // The next duration is hours*3600 + minutes*60 + seconds.
                                // totalSeconds gets that value plus one, and remainingSeconds ends
                                // up one lower. For 0:00:20, totalSeconds is 21 and
                                // remainingSeconds 20, and the gauge uses totalSeconds - 1 = 20 as
                                // its end value.
                                int seconds = TabataActivity.getExerciseTime(activity).getSeconds();
                                int withMinutes = TabataActivity.getExerciseTime(activity).getMinutes() * 60 + seconds;
                                TabataActivity.setRemainingSeconds(activity, TabataActivity.getExerciseTime(activity).getHours() * 3600 + withMinutes + 1);
                                TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniTri));
                                // The dimension id recorded through setTextSizeRes is the same one
                                // applied in pixels on the line above.
                                TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniTri);
                                TabataActivity.getTimeText(activity).setText(R.string.cvic);
                                TabataActivity.setPendingCountdown(activity, true);
                                // cyclesLeft counts the exercises still to come after this one.
                                // With cycleCount 3 it becomes 2. Each rest-to-exercise switch
                                // lowers it by one, and when the third exercise ends it is 0, so
                                // the tabata ends without a rest.
                                activity.cyclesLeft = activity.cycleCount - 1;
                            }
                            // As in cool-down, the tick that changed phase only clears the flag,
                            // and the next tick shows the count.
                            if (activity.pendingCountdown) {
                                TabataActivity.setPendingCountdown(activity, false);
                            } else {
                                activity.updateTimerText(TabataActivity.getRemainingSeconds(activity));
                                // Countdown ticks for the last seconds of the break, chosen the
                                // same way as in every counting phase.
                                switch ((int) TabataActivity.getRemainingSeconds(activity)) {
                                    default:
                                        break;
                                    case 1: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            // TabataHelper.resetPlayer is given the activity
                                            // twice. It is called only when a player exists, and a
                                            // new player is created right after it.
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 2: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 3: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 4: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        TabataActivity.getPlayer(activity).stop();
                                    }
                                }
                            }
                            break;
                        }
                        // Rest between rounds
                        case 2: {
                            // Rest counts down from restTime, loaded when the exercise before it
                            // ended.
                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                            if (TabataActivity.getRemainingSeconds(activity) <= 0L) {
                                // A cyclesLeft of 0 means no exercise is left in this tabata, so
                                // rest leads out of the tabata. Otherwise the next exercise
                                // starts.
                                if (activity.cyclesLeft == 0) {
                                    // currentCycle is lowered once for each break between tabatas.
                                    // At 0 no break is left, so the workout either cools down or
                                    // ends.
                                    if (activity.currentCycle == 0) {
                                        // Cool-down is skipped when elapsedTime has zero seconds
                                        // and zero minutes; the test compares only those two
                                        // parts. The finish sound then plays and phase 4 is
                                        // entered directly.
                                        if (TabataActivity.getElapsedTime(activity).getSeconds() == 0 && TabataActivity.getElapsedTime(activity).getMinutes() == 0) {
                                            if (TabataActivity.getPlayer(activity) != null) {
                                                TabataHelper.resetPlayer(activity, activity);
                                            }
                                            TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(activity.finishSound)));
                                            TabataActivity.getPlayer(activity).start();
                                            // This path only clears timeText. The konec label, its
                                            // size and the hidden gauge come from the phase 4
                                            // branch on the next tick.
                                            TabataActivity.setPhase(activity, (byte) 4);
                                            TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorkonectabaty));
                                            if (TabataActivity.usesNewDesign(activity)) {
                                                TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorKonecTabaty));
                                                TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorKonecTabaty));
                                            }
                                            TabataActivity.getTimeText(activity).setText("");
                                            TabataActivity.setPendingCountdown(activity, true);
                                        } else {
                                            if (TabataActivity.getPlayer(activity) != null) {
                                                TabataHelper.resetPlayer(activity, activity);
                                            }
                                            // Entering cool-down also plays finishSound, so the
                                            // same sound marks the end of the work whether or not
                                            // a cool-down follows.
                                            TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(activity.finishSound)));
                                            TabataActivity.getPlayer(activity).start();
                                            TabataActivity.setPhase(activity, (byte) 5);
                                            TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascooldown));
                                            if (TabataActivity.usesNewDesign(activity)) {
                                                TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasCoolDown));
                                                TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasCoolDown));
                                            }
                                            TabataActivity.getTitleText(activity).setText(R.string.nadpisCasCoolDown);
                                            // Cool-down length comes from elapsedTime, with the
                                            // same plus-one, minus-one loading as the other
                                            // phases. An elapsedTime of 0:01:30 gives totalSeconds
                                            // 91 and remainingSeconds 90.
                                            int seconds = TabataActivity.getElapsedTime(activity).getSeconds();
                                            int withMinutes = TabataActivity.getElapsedTime(activity).getMinutes() * 60 + seconds;
                                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getElapsedTime(activity).getHours() * 3600 + withMinutes + 1);
                                            TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                            // The text shown now uses the cool-down size, while
                                            // the id recorded through setTextSizeRes is the full
                                            // one.
                                            TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniCoolDown));
                                            TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                            TabataActivity.getTimeText(activity).setText(R.string.coolDown);
                                            TabataActivity.setPendingCountdown(activity, true);
                                        }
                                    } else {
                                        // A break between tabatas comes next: the stop sound, the
                                        // break colors and startTime as its length. currentCycle
                                        // drops by one.
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.stopSound)));
                                        TabataActivity.getPlayer(activity).start();
                                        TabataActivity.setPhase(activity, (byte) 3);
                                        TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspauzymezitabatami));
                                        if (TabataActivity.usesNewDesign(activity)) {
                                            TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasPauzyMeziTabatami));
                                            TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasPauzyMeziTabatami));
                                        }
                                        TabataActivity.getTitleText(activity).setText(R.string.nadpisCasPauzy);
                                        // The break length comes from startTime. A startTime of
                                        // 0:00:10 gives totalSeconds 11 and remainingSeconds 10.
                                        int seconds = TabataActivity.getStartTime(activity).getSeconds();
                                        int withMinutes = TabataActivity.getStartTime(activity).getMinutes() * 60 + seconds;
                                        TabataActivity.setRemainingSeconds(activity, TabataActivity.getStartTime(activity).getHours() * 3600 + withMinutes + 1);
                                        TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                        TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                        TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                                        TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                        TabataActivity.getTimeText(activity).setText(R.string.odpocinek);
                                        TabataActivity.setPendingCountdown(activity, true);
                                        // With currentCycle 2 at the start of the workout, two
                                        // breaks occur. When the third tabata's exercises run out,
                                        // currentCycle is 0 and the workout cools down or
                                        // finishes.
                                        activity.currentCycle--;
                                    }
                                } else {
                                    // More rounds are left, so the next exercise begins with the
                                    // start sound and the exercise color.
                                    if (TabataActivity.getPlayer(activity) != null) {
                                        TabataHelper.resetPlayer(activity, activity);
                                    }
                                    TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.startSound)));
                                    TabataActivity.getPlayer(activity).start();
                                    TabataActivity.setPhase(activity, (byte) 1);
                                    TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascviceni));
                                    GradientDrawable colorTabata = new GradientDrawable();
                                    colorTabata.setCornerRadius(activity.getResources().getDimension(R.dimen.kulate_rohy));
                                    colorTabata.setColor(TabataActivity.getExerciseColor(activity));
                                    TabataActivity.getMainTimeTile(activity).setBackground(colorTabata);
                                    if (TabataActivity.usesNewDesign(activity)) {
                                        TabataActivity.getMainTimeTile(activity).setBackgroundColor(TabataActivity.getExerciseColor(activity));
                                        TabataActivity.applyBarColor(activity, TabataActivity.getExerciseColor(activity));
                                    }
                                    TabataActivity.getTitleText(activity).setText(R.string.nadpisCasCviceni);
                                    // The round label moves up by one for each new exercise in the
                                    // same tabata. A break resets it to 1 instead.
                                    activity.displayedCycle++;
                                    TextView cycleCountText = activity.cycleCountText;
                                    StringBuilder roundText = new StringBuilder();
                                    TabataHelper.appendValue(activity.displayedCycle, "/", roundText);
                                    cycleCountText.setText(roundText.append(String.valueOf(activity.cycleCount)).toString());
                                    // The exercise length is loaded again from exerciseTime, so
                                    // every round of a tabata has the same length.
                                    int seconds = TabataActivity.getExerciseTime(activity).getSeconds();
                                    int withMinutes = TabataActivity.getExerciseTime(activity).getMinutes() * 60 + seconds;
                                    TabataActivity.setRemainingSeconds(activity, TabataActivity.getExerciseTime(activity).getHours() * 3600 + withMinutes + 1);
                                    TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                    TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                    TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniTri));
                                    TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniTri);
                                    TabataActivity.getTimeText(activity).setText(R.string.cvic);
                                    TabataActivity.setPendingCountdown(activity, true);
                                    // Lowered after the label update. It reaches 0 as the last
                                    // exercise of the tabata starts, so the end of that exercise
                                    // skips rest.
                                    activity.cyclesLeft--;
                                }
                            }
                            // As in the other phases, the tick that switched phase only clears the
                            // flag. The countdown and its sounds resume on the next tick.
                            if (activity.pendingCountdown) {
                                TabataActivity.setPendingCountdown(activity, false);
                            } else {
                                activity.updateTimerText(TabataActivity.getRemainingSeconds(activity));
                                // Countdown ticks for the last four seconds of rest. The cue
                                // checks used in exercise are not made here.
                                switch ((int) TabataActivity.getRemainingSeconds(activity)) {
                                    default:
                                        break;
                                    case 1: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 2: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 3: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 4: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        TabataActivity.getPlayer(activity).stop();
                                    }
                                }
                            }
                            break;
                        }
                        // Exercise
                        case 1: {
                            // Exercise counts down from the exercise duration loaded when the
                            // phase began.
                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                            if (TabataActivity.getRemainingSeconds(activity) <= 0L) {
                                // halfCycleStart is loaded again from halfCycleTime each time an
                                // exercise ends, before any branch is taken. The next exercise's
                                // mid-round cue therefore uses the current setting.
                                activity.halfCycleStart = activity.halfCycleTime;
                                // A cyclesLeft of 0 means this was the last exercise of the
                                // tabata. Rest is skipped, and the workout finishes, cools down or
                                // takes a break between tabatas.
                                if (activity.cyclesLeft == 0) {
                                    if (activity.currentCycle == 0) {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        // The finish sound plays before the cool-down test, so it
                                        // sounds for both outcomes.
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundById(activity.finishSound)));
                                        TabataActivity.getPlayer(activity).start();
                                        // Same test as in rest: zero seconds and zero minutes of
                                        // elapsedTime mean there is no cool-down.
                                        if (TabataActivity.getElapsedTime(activity).getSeconds() == 0 && TabataActivity.getElapsedTime(activity).getMinutes() == 0) {
                                            TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorkonectabaty));
                                            if (TabataActivity.usesNewDesign(activity)) {
                                                TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorKonecTabaty));
                                                TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorKonecTabaty));
                                            }
                                            TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                                            TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                            TabataActivity.getTimeText(activity).setText(R.string.konec);
                                            // This direct finish hides the gauge and sets the
                                            // konec label and its size itself. The phase 4 branch
                                            // then runs its finish work, including the rating
                                            // prompt, on the next tick.
                                            activity.progressHidden = true;
                                            TabataActivity.setPhase(activity, (byte) 4);
                                            TabataActivity.setPendingCountdown(activity, true);
                                            Log.d("Jsem na konci: ", "1");
                                        } else {
                                            // A cool-down follows. Its length is loaded from
                                            // elapsedTime the same way as on the switch from rest.
                                            TabataActivity.setPhase(activity, (byte) 5);
                                            TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascooldown));
                                            if (TabataActivity.usesNewDesign(activity)) {
                                                TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasCoolDown));
                                                TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasCoolDown));
                                            }
                                            TabataActivity.getTitleText(activity).setText(R.string.nadpisCasCoolDown);
                                            int seconds = TabataActivity.getElapsedTime(activity).getSeconds();
                                            int withMinutes = TabataActivity.getElapsedTime(activity).getMinutes() * 60 + seconds;
                                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getElapsedTime(activity).getHours() * 3600 + withMinutes + 1);
                                            TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                            TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniCoolDown));
                                            TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                            TabataActivity.getTimeText(activity).setText(R.string.coolDown);
                                            TabataActivity.setPendingCountdown(activity, true);
                                            Log.d("Jsem na konci: ", "2");
                                        }
                                    } else {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        // Entering a break between tabatas plays stopSound, the
                                        // same sound as an ordinary rest.
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.stopSound)));
                                        TabataActivity.getPlayer(activity).start();
                                        TabataActivity.setPhase(activity, (byte) 3);
                                        TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspauzymezitabatami));
                                        if (TabataActivity.usesNewDesign(activity)) {
                                            TabataActivity.getMainTimeTile(activity).setBackgroundColor(ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasPauzyMeziTabatami));
                                            TabataActivity.applyBarColor(activity, ColorResolver.getColor(activity.getApplicationContext(), R.color.colorCasPauzyMeziTabatami));
                                        }
                                        TabataActivity.getTitleText(activity).setText(R.string.nadpisOdpocinekMeziTabatami);
                                        int seconds = TabataActivity.getStartTime(activity).getSeconds();
                                        int withMinutes = TabataActivity.getStartTime(activity).getMinutes() * 60 + seconds;
                                        // The break length comes from startTime, so every break
                                        // between tabatas has the same length whichever phase
                                        // entered it.
                                        TabataActivity.setRemainingSeconds(activity, TabataActivity.getStartTime(activity).getHours() * 3600 + withMinutes + 1);
                                        TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                        TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                        TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                                        TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                        TabataActivity.getTimeText(activity).setText(R.string.odpocinek);
                                        TabataActivity.setPendingCountdown(activity, true);
                                        // currentCycle drops once per break entered, the same as
                                        // on the switch from rest, so both paths count tabatas
                                        // alike.
                                        activity.currentCycle--;
                                    }
                                } else {
                                    if (TabataActivity.getPlayer(activity) != null) {
                                        TabataHelper.resetPlayer(activity, activity);
                                    }
                                    // Rest within a tabata plays stopSound, the same sound as a
                                    // break between tabatas.
                                    TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.stopSound)));
                                    TabataActivity.getPlayer(activity).start();
                                    // phase + 1 turns exercise phase 1 into rest phase 2. It holds
                                    // only because this case runs with phase at 1.
                                    TabataActivity.setPhase(activity, (byte) (activity.phase + 1));
                                    TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcaspauzy));
                                    // Rest uses restColor in a rounded GradientDrawable, just as
                                    // exercise uses its own color. The new design swaps both for a
                                    // plain fill.
                                    GradientDrawable background = new GradientDrawable();
                                    background.setCornerRadius(activity.getResources().getDimension(R.dimen.kulate_rohy));
                                    background.setColor(activity.restColor);
                                    TabataActivity.getMainTimeTile(activity).setBackground(background);
                                    if (TabataActivity.usesNewDesign(activity)) {
                                        TabataActivity.getMainTimeTile(activity).setBackgroundColor(activity.restColor);
                                        TabataActivity.applyBarColor(activity, activity.restColor);
                                    }
                                    TabataActivity.getTitleText(activity).setText(R.string.nadpisCasPauzy);
                                    // The rest between rounds is measured from restTime.
                                    int seconds = activity.restTime.getSeconds();
                                    int withMinutes = activity.restTime.getMinutes() * 60 + seconds;
                                    TabataActivity.setRemainingSeconds(activity, activity.restTime.getHours() * 3600 + withMinutes + 1);
                                    TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                    TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                    TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniFull));
                                    TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniFull);
                                    TabataActivity.getTimeText(activity).setText(R.string.odpocinek);
                                    TabataActivity.setPendingCountdown(activity, true);
                                }
                            }
                            if (activity.pendingCountdown) {
                                TabataActivity.setPendingCountdown(activity, false);
                            } else {
                                // The time is drawn first. Then at most one sound plays for this
                                // second, chosen in order: the pre-end cue, then the mid-round
                                // cue, then the countdown tick.
                                activity.updateTimerText(TabataActivity.getRemainingSeconds(activity));
                                int preEndTime = activity.preEndTime;
                                // A preEndTime of 0 or a preEndSound of 100 turns the pre-end cue
                                // off. It fires only on the exact second, so with preEndTime 3 it
                                // replaces the countdown tick at 3.
                                if (preEndTime != 0 && preEndTime == TabataActivity.getRemainingSeconds(activity) && activity.preEndSound != 100) {
                                    Log.d("Jsem v půlce kola", "halo");
                                    if (TabataActivity.getPlayer(activity) != null) {
                                        TabataHelper.resetPlayer(activity, activity);
                                    }
                                    TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.preEndSound)));
                                    TabataActivity.getPlayer(activity).start();
                                } else {
                                    int halfCycleStart = activity.halfCycleStart;
                                    // The mid-round cue fires when remainingSeconds equals
                                    // halfCycleStart, unless that value is 0 or halfCycleSound is
                                    // 100. If both cues fall on the same second, the pre-end cue
                                    // wins.
                                    if (halfCycleStart != 0 && halfCycleStart == TabataActivity.getRemainingSeconds(activity) && activity.halfCycleSound != 100) {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        Log.d("Jsem v půlce kola", "halo");
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.halfCycleSound)));
                                        TabataActivity.getPlayer(activity).start();
                                    } else {
                                        Log.d("cas: ", String.valueOf(TabataActivity.getRemainingSeconds(activity)));
                                        // Countdown ticks play only when neither cue fired this
                                        // second, so a cue on second 2 takes the place of that
                                        // tick.
                                        switch ((int) TabataActivity.getRemainingSeconds(activity)) {
                                            default:
                                                break;
                                            case 1: {
                                                if (TabataActivity.getPlayer(activity) != null) {
                                                    TabataHelper.resetPlayer(activity, activity);
                                                }
                                                TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                                TabataActivity.getPlayer(activity).start();
                                                break;
                                            }
                                            case 2: {
                                                if (TabataActivity.getPlayer(activity) != null) {
                                                    TabataHelper.resetPlayer(activity, activity);
                                                }
                                                TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                                TabataActivity.getPlayer(activity).start();
                                                break;
                                            }
                                            case 3: {
                                                if (TabataActivity.getPlayer(activity) != null) {
                                                    TabataHelper.resetPlayer(activity, activity);
                                                }
                                                TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                                TabataActivity.getPlayer(activity).start();
                                                break;
                                            }
                                            case 4: {
                                                if (TabataActivity.getPlayer(activity) != null) {
                                                    TabataHelper.resetPlayer(activity, activity);
                                                }
                                                TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                                TabataActivity.getPlayer(activity).start();
                                                TabataActivity.getPlayer(activity).stop();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Preparation countdown before the first exercise
                        case 0: {
                            // No branch of run() enters phase 0 or sets its length, so both must
                            // be in place before the first tick.
                            TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                            // With remainingSeconds at 1, this tick lowers it to 0 and the phase
                            // ends. A count loaded as 0 drops to -1 on the next tick, and the <=
                            // test still ends the phase.
                            if (TabataActivity.getRemainingSeconds(activity) <= 0L) {
                                // Unlike the other branches, this one also sets the field to null
                                // between release and the new create.
                                if (TabataActivity.getPlayer(activity) != null) {
                                    TabataActivity.getPlayer(activity).reset();
                                    TabataActivity.getPlayer(activity).release();
                                    TabataActivity.setPlayer(activity, null);
                                }
                                TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getSoundByIdFallback(activity.startSound)));
                                TabataActivity.getPlayer(activity).start();
                                // phase + 1 moves from preparation 0 to exercise 1, the only next
                                // phase this case can produce.
                                TabataActivity.setPhase(activity, (byte) (activity.phase + 1));
                                TabataActivity.getMainTimeTile(activity).setBackground(activity.getBaseContext().getResources().getDrawable(R.drawable.backgroundcolorcascviceni));
                                GradientDrawable exerciseBackground = new GradientDrawable();
                                exerciseBackground.setCornerRadius(activity.getResources().getDimension(R.dimen.kulate_rohy));
                                exerciseBackground.setColor(TabataActivity.getExerciseColor(activity));
                                TabataActivity.getMainTimeTile(activity).setBackground(exerciseBackground);
                                if (TabataActivity.usesNewDesign(activity)) {
                                    TabataActivity.getMainTimeTile(activity).setBackgroundColor(TabataActivity.getExerciseColor(activity));
                                    TabataActivity.applyBarColor(activity, TabataActivity.getExerciseColor(activity));
                                }
                                // This path does not set cyclesLeft, displayedCycle or the round
                                // label. They must already hold the first tabata's values, because
                                // the exercise branch reads cyclesLeft when it ends.
                                TabataActivity.getTitleText(activity).setText(R.string.nadpisCasCviceni);
                                int seconds = TabataActivity.getExerciseTime(activity).getSeconds();
                                int withMinutes = TabataActivity.getExerciseTime(activity).getMinutes() * 60 + seconds;
                                // Same duration loading as every other switch into exercise:
                                // totalSeconds is the exercise length plus one, and
                                // remainingSeconds is the length itself.
                                TabataActivity.setRemainingSeconds(activity, TabataActivity.getExerciseTime(activity).getHours() * 3600 + withMinutes + 1);
                                TabataActivity.setTotalSeconds(activity, (int) TabataActivity.getRemainingSeconds(activity));
                                TabataActivity.setRemainingSeconds(activity, TabataActivity.getRemainingSeconds(activity) - 1L);
                                TabataActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.velikostCasuOdpocitavaniTri));
                                TabataActivity.setTextSizeRes(activity, R.dimen.velikostCasuOdpocitavaniTri);
                                TabataActivity.getTimeText(activity).setText(R.string.cvic);
                                TabataActivity.setPendingCountdown(activity, true);
                            }
                            if (activity.pendingCountdown) {
                                TabataActivity.setPendingCountdown(activity, false);
                            } else {
                                activity.updateTimerText(TabataActivity.getRemainingSeconds(activity));
                                // The countdown before the first exercise uses the same four tick
                                // cases as the other phases.
                                switch ((int) TabataActivity.getRemainingSeconds(activity)) {
                                    default:
                                        break;
                                    case 1: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 2: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 3: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        break;
                                    }
                                    case 4: {
                                        if (TabataActivity.getPlayer(activity) != null) {
                                            TabataHelper.resetPlayer(activity, activity);
                                        }
                                        TabataActivity.setPlayer(activity, MediaPlayer.create(activity.getApplicationContext(), AppSetup.getTickSound(TabataActivity.getCountdownSound(activity))));
                                        TabataActivity.getPlayer(activity).start();
                                        TabataActivity.getPlayer(activity).stop();
                                    }
                                }
                            }
                        }
                    }
                    // The gauge is updated only when enabled and in portrait. In landscape it
                    // keeps whatever state it had.
                    if (activity.showProgress && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Log.d("progress-bar", String.valueOf(activity.totalSeconds - 1));
                        Log.d("progress-bar", String.valueOf(TabataActivity.getRemainingSeconds(activity)));
                        // The gauge shows the part of the phase already passed: (totalSeconds - 1)
                        // - remainingSeconds. For a 20-second exercise the switch tick gives 20 -
                        // 20 = 0, so the gauge is hidden, and the next tick shows 1 of 20. Once
                        // progressHidden is true the gauge stays gone.
                        if (activity.totalSeconds - 1 - (int) TabataActivity.getRemainingSeconds(activity) != 0 && !activity.progressHidden) {
                            activity.progressGauge.setVisibility(View.VISIBLE);
                            // The end value is set again on every tick, so a new phase length
                            // takes effect as soon as the gauge is shown after a switch.
                            activity.progressGauge.setEndValue(activity.totalSeconds - 1);
                            activity.progressGauge.setValue(activity.totalSeconds - 1 - (int) TabataActivity.getRemainingSeconds(activity));
                        } else {
                            // A zero value, as on a switch tick, or a hidden state removes the
                            // gauge from layout with GONE rather than leaving an empty space.
                            activity.progressGauge.setVisibility(View.GONE);
                        }
                    }
                }
                // The tick ends here. No work follows the switch on mode.
                return;
            }
        }
    }
}
