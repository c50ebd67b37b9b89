/*
 * Drives TabataActivity the way a user reaches it: a MainActivity gets a short workout (3 s prep,
 * 5 s exercise, 2 s rest, 2 rounds), its start button is clicked, and the intent it fires opens
 * the timer screen. Time moves by idling Robolectric's main looper one second at a time. After
 * each second the test records the four screen labels plus one letter for every media player
 * created in that second. The `created` list, filled by the ShadowMediaPlayer create listener
 * registered in setUp, is the only source of those letters, so sounds(from) needs a size taken
 * before the ticks. open() must run before screen(), tick logging or any use of a.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import analytics.Analytics;
import app.billing.AppSetup;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The timer screen opened from the main screen: prep 0:03, exercise 0:05, rest 0:02, 2 rounds. */
@RunWith(RobolectricTestRunner.class)
public class TabataWorkoutTest {
    /**
     * Shadows of every player created during the test, in creation order; it only grows, so a
     * slice from an earlier size holds exactly the sounds made since then.
     */
    private final List<ShadowMediaPlayer> created = new ArrayList<>();
    private TabataActivity a;
    private ActivityController<TabataActivity> controller;

    @Before
    public void setUp() {
        // ShadowMediaPlayer refuses a data source it has no media info for; answering every source
        // with an empty MediaInfo lets the activity create its players from resources.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Registered again before every test, so each test instance's own list receives the
        // players the app creates, and tick() sees sounds without touching the activity.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
    }

    /** Sets the workout on the main screen, presses start and opens the intent it sent. */
    private Intent startIntent(int design, boolean adsRemoved) {
        // setup() runs create, start and resume, so the start button and its listeners exist
        // before the fields below are overwritten.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.prepTime = new CountdownTime(0, 3);
        main.exerciseTime = new CountdownTime(0, 5);
        main.restTime = new CountdownTime(0, 2);
        main.cycleCount.set(2);
        main.sounds.setStartSound(2);
        main.sounds.setRestSound(3);
        main.sounds.setEndSound(4);
        main.sounds.setFinishSound(2);
        main.backgroundChoice = design;
        main.adsRemoved = adsRemoved;
        main.onSettingsChanged();
        main.findViewById(R.id.buttonStart).performClick();
        // Under Robolectric the click only records the intent and opens nothing; open(Intent)
        // launches it explicitly, which leaves room to add extras in between, as the cue test
        // does.
        return shadowOf(main).getNextStartedActivity();
    }

    private TabataActivity open(Intent intent) {
        // Replaces a and controller, so a test that opens twice (rating, logging) only inspects
        // the newest screen; earlier ones are not destroyed.
        controller = Robolectric.buildActivity(TabataActivity.class, intent).setup();
        a = controller.get();
        return a;
    }

    private TabataActivity open() {
        // Design 3 with ads shown is the screen every test uses unless it needs another.
        return open(startIntent(3, false));
    }

    /** One second; returns the sounds created in it, by name. */
    private String tick() {
        int from = created.size();
        // Advances the paused main looper's clock by one second and runs every task that falls due
        // in it, which is one timer step of the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return sounds(from);
    }

    private String sounds(int from) {
        StringBuilder s = new StringBuilder();
        for (ShadowMediaPlayer p : created.subList(from, created.size())) {
            int res = p.getSourceResId();
            // T is the tick, S the start sound (2), P the rest sound (3), E the end sound (4), H
            // and W sounds 5 and 6, and ? anything else. The chain is tested in order, so if two
            // lookups return the same resource the earlier letter wins; only E uses getSoundById
            // instead of the fallback lookup.
            s.append(res == AppSetup.getTickSound(2) ? "T" : res == AppSetup.getSoundByIdFallback(2) ? "S"
                    : res == AppSetup.getSoundByIdFallback(3) ? "P" : res == AppSetup.getSoundById(4) ? "E"
                    : res == AppSetup.getSoundByIdFallback(5) ? "H" : res == AppSetup.getSoundByIdFallback(6) ? "W" : "?");
        }
        return s.toString();
    }

    private String screen() {
        // At a phase's first second the time label holds a word (the cvic, odpocinek or konec
        // string) instead of two digits.
        return a.totalTimeText.getText() + " " + a.timeText.getText() + " " + a.titleText.getText() + " "
                + a.cycleCountText.getText();
    }

    private List<String> run(int ticks) {
        List<String> log = new ArrayList<>();
        for (int i = 0; i < ticks; i++) {
            String sounds = tick();
            // A silent second leaves a trailing space, which the expected strings reproduce, e.g.
            // "... 2/2 ".
            log.add(screen() + " " + sounds);
        }
        return log;
    }

    private String s(int res) {
        return a.getString(res);
    }

    @Test
    public void wholeWorkoutCountsDownWithTitlesAndSounds() {
        // Taken before open() so that the sounds made while the screen opens land in the first
        // line.
        int start = created.size();
        open();
        String prep = s(R.string.nadpisCasPripravy), ex = s(R.string.nadpisCasCviceni), rest = s(R.string.nadpisCasPauzy);
        String cvic = s(R.string.cvic), odp = s(R.string.odpocinek), konec = s(R.string.konec);
        List<String> log = new ArrayList<>();
        log.add(screen() + " " + sounds(start));
        // With the opening line this gives 18 lines: the total is 3+5+2+5 = 15 s, since no rest
        // follows the last round. A phase of n seconds spends its first line on the phase word and
        // then counts n-1 down to 01, and the end holds at 00:00.
        log.addAll(run(17));
        // The first tick runs as the screen opens; onCreate also prepares a tick player.
        assertEquals(Arrays.asList(
                "00:15 03 " + prep + " 1/2 TT",
                "00:14 02 " + prep + " 1/2 T",
                "00:13 01 " + prep + " 1/2 T",
                "00:12 " + cvic + " " + ex + " 1/2 S",
                "00:11 04 " + ex + " 1/2 T",
                "00:10 03 " + ex + " 1/2 T",
                "00:09 02 " + ex + " 1/2 T",
                "00:08 01 " + ex + " 1/2 T",
                "00:07 " + odp + " " + rest + " 1/2 P",
                "00:06 01 " + rest + " 1/2 T",
                "00:05 " + cvic + " " + ex + " 2/2 S",
                "00:04 04 " + ex + " 2/2 T",
                "00:03 03 " + ex + " 2/2 T",
                "00:02 02 " + ex + " 2/2 T",
                "00:01 01 " + ex + " 2/2 T",
                "00:00 " + konec + " " + ex + " 2/2 E",
                "00:00 " + konec + " " + ex + " 2/2 ",
                "00:00 " + konec + " " + ex + " 2/2 "), log);
        // Three more seconds change nothing: the finished state neither restarts nor counts below
        // zero.
        assertEquals("00:00 " + konec + " " + ex + " 2/2 ", run(3).get(2));
        assertEquals(View.GONE, a.progressGauge.getVisibility());
        // No time left: pausing shows no skip buttons.
        a.showPauseDialog(null);
        assertEquals(View.GONE, a.forwardButton.getVisibility());
    }

    @Test
    public void gaugeShowsTheElapsedPartOfThePhaseInPortraitOnly() {
        open();
        // The gauge stays hidden until the first second is counted; it then covers the prep phase,
        // with end value 3 s and value 1 s elapsed.
        assertEquals(View.GONE, a.progressGauge.getVisibility());
        tick();
        assertEquals(View.VISIBLE, a.progressGauge.getVisibility());
        assertEquals(3, a.progressGauge.getEndValue());
        assertEquals(1, a.progressGauge.getValue());
        // Changing qualifiers alone does not reach the activity, so onConfigurationChanged is
        // called by hand; the gauge is checked after the following tick.
        RuntimeEnvironment.setQualifiers("+land");
        a.onConfigurationChanged(a.getResources().getConfiguration());
        tick();
        assertEquals(View.GONE, a.progressGauge.getVisibility());
    }

    @Test
    public void halfRoundAndPreEndCuesReplaceTheirTicks() {
        Intent intent = startIntent(3, false);
        // Sound 5 shows as H and sound 6 as W in sounds(); the third extra is the 4 s-left point
        // at which W plays in a 5 s exercise.
        intent.putExtra("zvukpulkakola", 5).putExtra("zvukpredkoncemkola", 6).putExtra("caszvukupupredkoncemkola", 4);
        open(intent);
        // log[0] is 00:14 prep and log[2] the first exercise word, so log[3..6] hold 4, 3, 2 and 1
        // s left. Round 2's exercise word is at log[9], after the rest at log[7..8], giving
        // log[10..13]. Each second still yields one letter: the cue instead of T.
        List<String> log = run(14);
        // Exercise 0:05: pre-end cue at 4 s left, half-round cue at 2 s, in both rounds.
        assertEquals(Arrays.asList("W", "T", "H", "T"), lastWords(log.subList(3, 7)));
        assertEquals(Arrays.asList("W", "T", "H", "T"), lastWords(log.subList(10, 14)));
    }

    private static List<String> lastWords(List<String> lines) {
        List<String> words = new ArrayList<>();
        for (String line : lines) {
            // The sound letters are the last space-separated word; a silent second yields the
            // empty string.
            words.add(line.substring(line.lastIndexOf(' ') + 1));
        }
        return words;
    }

    @Test
    public void pauseFreezesAndSkipsAdjustTheTotal() {
        open();
        run(5); // exercise, 3 s left, total label 00:10
        // showPauseDialog toggles: this call pauses and shows the skip buttons, and a later call
        // resumes.
        a.showPauseDialog(null);
        assertEquals(View.VISIBLE, a.forwardButton.getVisibility());
        assertEquals(View.VISIBLE, a.backwardButton.getVisibility());
        // Paused seconds neither count down nor make a sound.
        List<String> paused = run(3);
        assertEquals(Arrays.asList("00:10 03 " + s(R.string.nadpisCasCviceni) + " 1/2 ",
                "00:10 03 " + s(R.string.nadpisCasCviceni) + " 1/2 ",
                "00:10 03 " + s(R.string.nadpisCasCviceni) + " 1/2 "), paused);

        // Back to the start of the exercise: +2 s on the total, its sound waits for the resume.
        int from = created.size();
        a.onBackwardButtonClicked(null);
        // "00:12 " is 6 characters, so the prefix is the total plus the exercise word: 10 s plus
        // the 2 elapsed seconds given back.
        assertEquals("00:12 " + s(R.string.cvic), screen().substring(0, 6 + s(R.string.cvic).length()));
        assertEquals(View.GONE, a.forwardButton.getVisibility());
        assertEquals("", sounds(from));
        a.showPauseDialog(null);
        // Same start index as the empty check, so this S is the one sound made by resuming.
        assertEquals("S", sounds(from));
        // The restarted exercise counts its full 5 s again, so its first second shows 04.
        assertEquals("00:11 04 " + s(R.string.nadpisCasCviceni) + " 1/2 T", run(1).get(0));

        // Forward to the end of the exercise: the total loses what was left of it.
        a.showPauseDialog(null);
        a.onForwardButtonClicked(null);
        // 00:11 minus the 4 s that were left gives 00:07; the phase time reads 00 rather than the
        // rest word until the next tick.
        assertEquals("00:07 00", screen().substring(0, 8));
        a.showPauseDialog(null);
        // The tick after resuming moves to the rest without lowering the total, matching the
        // unskipped run, where 00:07 is the rest's first line.
        assertEquals("00:07 " + s(R.string.odpocinek) + " " + s(R.string.nadpisCasPauzy) + " 1/2 P", run(1).get(0));
    }

    @Test
    public void dialogsChangeTheRunningWorkout() {
        open();
        run(4); // exercise, 4 s left
        a.showTimePickerDialogNastavCasKolaVCasovaci(null);
        // Opening the time picker stops the timer by itself, without showPauseDialog.
        assertFalse(a.isRunning);
        assertTrue(a.timeDialog.isShowing());
        ((NumberPicker) a.timeDialog.findViewById(R.id.npSec)).setValue(8);
        a.timeDialog.findViewById(R.id.buttonUloz).performClick();
        assertFalse(a.timeDialog.isShowing());
        // The label shows the new exercise length as m:ss.
        assertEquals("0:08", a.tabataCountText.getText().toString());

        a.showPickerNastavPocetCykluVTabate(null);
        NumberPicker tens = a.cycleDialog.findViewById(R.id.npDesitky);
        NumberPicker units = a.cycleDialog.findViewById(R.id.npJednotky);
        units.setValue(3);
        tens.setValue(0);
        a.cycleDialog.findViewById(R.id.buttonUlozPocet).performClick();
        assertFalse(a.cycleDialog.isShowing());
        // Tens 0 and units 3 make three rounds; the label reads current/total.
        assertEquals("1/3", a.cycleCountText.getText().toString());

        a.showPauseDialog(null);
        // log[0..2] finish the running exercise on its old 4 s, log[3..4] are the rest and log[5]
        // starts round 2; log[6] shows 07, so the 8 s length applies only from the next exercise.
        List<String> log = run(7);
        // Round 2 of 3 runs with the new 8 s exercise.
        assertEquals("00:05 " + s(R.string.cvic) + " " + s(R.string.nadpisCasCviceni) + " 2/3 S", log.get(5));
        assertTrue(log.get(6).startsWith("00:04 07 "));

        // Round 2 is no longer the last: a rest follows it.
        assertTrue(run(7).get(6).contains(" " + s(R.string.odpocinek) + " "));

        // 0 rounds becomes 1, so the workout ends after this rest.
        a.showPickerNastavPocetCykluVTabate(null);
        // units still refers to the reopened dialog's picker; tens is still 0, which makes 00.
        units.setValue(0);
        a.cycleDialog.findViewById(R.id.buttonUlozPocet).performClick();
        // Round 2 of 1: the count is now below the current round, and the checks below show the
        // workout ending at the next round boundary.
        assertEquals("2/1", a.cycleCountText.getText().toString());
        a.showPauseDialog(null);
        // end[0] is the rest's last second, end[1] carries the end sound and end[2] is the held
        // end state.
        List<String> end = run(3);
        assertTrue(end.get(1).endsWith(" E"));
        assertTrue(end.get(2).contains(" " + s(R.string.konec) + " "));
    }

    @Test
    public void pickersCarryTheirWrapIntoTheHigherPicker() {
        open();
        NumberPicker tens = a.cycleDialog.findViewById(R.id.npDesitky);
        NumberPicker units = a.cycleDialog.findViewById(R.id.npJednotky);
        // NumberPicker has no getter for its change listener, so the private field is read by
        // reflection; calling it directly stands in for a user scroll, which setValue does not
        // report.
        NumberPicker.OnValueChangeListener unitsListener = ReflectionHelpers.getField(units, "mOnValueChangeListener");
        tens.setValue(0);
        // Units wrapping from 9 to 0 carries one into tens, so 0 becomes 1.
        unitsListener.onValueChange(units, 9, 0);
        assertEquals(1, tens.getValue());
        unitsListener.onValueChange(units, 0, 9);
        // Wrapping from 0 to 9 borrows: the first call takes tens back to 0, and the second leaves
        // it at 0.
        unitsListener.onValueChange(units, 0, 9);
        assertEquals(0, tens.getValue());
        // A step without a wrap leaves tens alone.
        unitsListener.onValueChange(units, 3, 4);
        assertEquals(0, tens.getValue());

        NumberPicker min = a.timeDialog.findViewById(R.id.npMin);
        NumberPicker sec = a.timeDialog.findViewById(R.id.npSec);
        NumberPicker.OnValueChangeListener secListener = ReflectionHelpers.getField(sec, "mOnValueChangeListener");
        min.setValue(99);
        // At 99 minutes, a seconds wrap from 59 to 0 leaves the minutes at 99; the borrow from 0
        // to 59 still lowers them to 98.
        secListener.onValueChange(sec, 59, 0);
        assertEquals(99, min.getValue());
        secListener.onValueChange(sec, 0, 59);
        assertEquals(98, min.getValue());
    }

    @Test
    public void rotationRedrawsTheCurrentPhaseAndBackCloses() {
        open();
        run(9); // rest, 1 s left
        View oldTime = a.timeText;
        // The manifest keeps the screen (and its workout) across a rotation and tells it instead.
        RuntimeEnvironment.setQualifiers("+land");
        // A new timeText object shows the layout was inflated again. It still shows the rest's
        // last second, title, round and exercise length at once, before any tick.
        controller.configurationChange(a.getResources().getConfiguration());
        assertSame(a, controller.get());
        assertNotSame(oldTime, a.timeText);
        assertEquals("01", a.timeText.getText().toString());
        assertEquals(s(R.string.nadpisCasPauzy), a.titleText.getText().toString());
        assertEquals("1/2", a.cycleCountText.getText().toString());
        assertEquals("0:05", a.tabataCountText.getText().toString());
        // The next second carries on into round 2, as in a run without rotation.
        assertEquals("00:05 " + s(R.string.cvic) + " " + s(R.string.nadpisCasCviceni) + " 2/2 S", run(1).get(0));

        a.onBackButtonClicked(null);
        // The back button finishes the activity rather than pausing it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingPromptFromTheSixthFinishUntilNeverOrRated() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rating", Context.MODE_PRIVATE);
        // numOfAccess counts finished workouts in the "rating" file; from 5, the next finish makes
        // 6, the first one that prompts.
        prefs.edit().putInt("numOfAccess", 5).commit();
        AlertDialog dialog = finishAndGetPrompt();
        assertEquals(Color.parseColor("#24AD02"), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(Color.parseColor("#E67220"), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getCurrentTextColor());
        assertEquals(Color.parseColor("#CF0000"), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        // Neutral closes the prompt without disabling it, so finish 7 prompts again.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(prefs.getBoolean("disabled", false));

        // Negative sets disabled.
        click(finishAndGetPrompt(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("disabled", false));
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        run(17);
        // Finish 8 shows no new dialog, yet numOfAccess still reaches 8, so counting goes on after
        // the prompt is disabled.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(8, prefs.getInt("numOfAccess", 0));

        // clear() drops disabled, so the prompt returns at the next finish, 6.
        prefs.edit().clear().putInt("numOfAccess", 5).commit();
        click(finishAndGetPrompt(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("disabled", false));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button also opens the store page for this package.
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
    }

    private AlertDialog finishAndGetPrompt() {
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        // 17 ticks after opening reach the end sound, which is when the prompt appears; exactly
        // one new dialog must have been shown.
        run(17);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the looper so that the dismissal the button click posts has run before the dialog
        // is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logsTheDesignAndLoadsTheBannerUnlessAdsAreRemoved() {
        open();
        // The analytics event name carries the design number passed to startIntent.
        assertTrue(Analytics.firebaseAnalytics.events.contains("TimerActivity_3"));
        assertTrue(a.adView.loaded);
        open(startIntent(1, true));
        assertTrue(Analytics.firebaseAnalytics.events.contains("TimerActivity_1"));
        // With ads removed no banner view exists at all.
        assertNull(a.adView);
        // The timer still runs in this design: one tick lowers 15 s to 14.
        assertEquals("00:14", run(1).get(0).substring(0, 5));
    }
}
