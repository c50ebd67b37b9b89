/*
 * Drives the main setup screen under Robolectric through its real views and dialogs. The helpers
 * open a label's picker dialog, set its number pickers and press save, or click a row in the slots
 * list. The tests then read back label text, the extras of the started workout intent, saved
 * preferences and the slots file. Many of them start a second MainActivity in the same test to
 * prove that settings persist. Media info is stubbed before each test so that the screen's sound
 * setup can run.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.boxing.saveload.TimerSetup;
import timer.CountdownTime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the label opens its picker dialog, which is the latest dialog, and that dialog's
     * save button writes the minutes and seconds back to the label.
     */
    private static void setTime(MainActivity a, int labelId, int minutes, int seconds) {
        a.findViewById(labelId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npMin)).setValue(minutes);
        ((NumberPicker) dialog.findViewById(R.id.npSec)).setValue(seconds);
        dialog.findViewById(R.id.buttonUloz).performClick();
    }

    /**
     * Rounds are picked as a tens digit and a units digit, so tens 1 and units 2 give 12.
     */
    private static void setRounds(MainActivity a, int tens, int units) {
        a.findViewById(R.id.textViewPocetCyklu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npDesitky)).setValue(tens);
        ((NumberPicker) dialog.findViewById(R.id.npJednotky)).setValue(units);
        dialog.findViewById(R.id.buttonUlozPocet).performClick();
    }

    private static void clickSlot(MainActivity a, Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.listViewSetups);
        // The row view is built from the adapter so that the click reaches the list's item
        // listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void startsAndShowsItsLabels() {
        MainActivity a = start();
        // The defaults give 20 + 8 x 120 + 7 x 60 = 1400 s, the 23:20 total below, because the
        // third time counts once fewer than the rounds.
        assertEquals("00:20", text(a, R.id.textViewCasPripravy));
        assertEquals("02:00", text(a, R.id.textViewCasCviceni));
        assertEquals("01:00", text(a, R.id.textViewCasPauzy));
        assertEquals("08", text(a, R.id.textViewPocetCyklu));
        assertEquals(a.getString(R.string.celkovyCas) + " 23:20", text(a, R.id.textViewCelkovyCas));
        for (int id : new int[]{R.id.switchPozadi1, R.id.switchPozadi2, R.id.switchPozadi3,
                R.id.buttonStart, R.id.buttonZvuky, R.id.buttonSave, R.id.buttonLoad}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void settingTimesAndRoundsUpdatesLabelsAndTotal() {
        MainActivity a = start();
        setTime(a, R.id.textViewCasPripravy, 0, 3);
        setTime(a, R.id.textViewCasCviceni, 0, 5);
        setTime(a, R.id.textViewCasPauzy, 0, 2);
        setRounds(a, 1, 2);
        assertEquals("00:03", text(a, R.id.textViewCasPripravy));
        assertEquals("12", text(a, R.id.textViewPocetCyklu));
        // 3 + 12 x 5 + 11 x 2 = 85 s
        assertEquals(a.getString(R.string.celkovyCas) + " 01:25", text(a, R.id.textViewCelkovyCas));
        // Zero rounds is raised to one, so the label shows 01 and the total becomes 3 + 5 = 8 s
        // with no third time.
        setRounds(a, 0, 0);
        assertEquals("01", text(a, R.id.textViewPocetCyklu));
        assertEquals(1, a.cycleCount.get());
        assertEquals(a.getString(R.string.celkovyCas) + " 00:08", text(a, R.id.textViewCelkovyCas));
    }

    @Test
    public void backgroundChoiceIsSavedAndRestoredWithoutToast() {
        MainActivity a = start();
        // switchPozadi3 is the default choice, and starting the screen shows no toast.
        assertTrue(((CompoundButton) a.findViewById(R.id.switchPozadi3)).isChecked());
        assertEquals(0, ShadowToast.shownToastCount());
        ((CompoundButton) a.findViewById(R.id.switchPozadi1)).setChecked(true);
        assertFalse(((CompoundButton) a.findViewById(R.id.switchPozadi3)).isChecked());
        // The switches act as a single choice: checking 1 unchecks 3 and shows one toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // A second instance restores choice 1 from storage, and the unchanged toast count shows
        // that restoring does not toast.
        MainActivity again = start();
        assertTrue(((CompoundButton) again.findViewById(R.id.switchPozadi1)).isChecked());
        assertEquals(1, again.backgroundChoice);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startPassesEveryExtraToTheWorkout() {
        MainActivity a = start();
        setTime(a, R.id.textViewCasPripravy, 0, 3);
        ((CompoundButton) a.findViewById(R.id.switchPozadi2)).setChecked(true);
        a.sounds.setStartSound(5);
        a.findViewById(R.id.buttonStart).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(TabataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((CountdownTime) intent.getParcelableExtra("caspripavy")).seconds);
        assertEquals(2, ((CountdownTime) intent.getParcelableExtra("cascviceni")).minutes);
        assertEquals(1, ((CountdownTime) intent.getParcelableExtra("caspauzy")).minutes);
        // The total minutes are 23 because the 3 s first time plus 1380 s of rounds makes 1383 s,
        // which is 23:03.
        assertEquals(23, ((CountdownTime) intent.getParcelableExtra("casCelkovy")).minutes);
        assertEquals(8, intent.getIntExtra("pocetcyklu", 0));
        assertEquals(5, intent.getIntExtra("zvukstart", 0));
        // zvukpulkakola keeps its default of 100, and vybranydesign carries the index 2 of the
        // checked switch.
        assertEquals(100, intent.getIntExtra("zvukpulkakola", 0));
        assertEquals(2, intent.getIntExtra("vybranydesign", 0));
        assertFalse(intent.getBooleanExtra("adsDisabled", true));
    }

    @Test
    public void soundButtonOpensTheSoundScreen() {
        MainActivity a = start();
        a.findViewById(R.id.buttonZvuky).performClick();
        assertEquals(SetSoundActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedSlotLoadsBackAndSurvivesARestart() {
        MainActivity a = start();
        setTime(a, R.id.textViewCasPripravy, 0, 3);
        setTime(a, R.id.textViewCasCviceni, 0, 5);
        setTime(a, R.id.textViewCasPauzy, 0, 2);
        setRounds(a, 1, 2);
        a.sounds.setStartSound(7);
        // Saving opens the slot list; choosing row 1 opens a naming dialog whose save stores the
        // current times, rounds and start sound under "mine".
        a.findViewById(R.id.buttonSave).performClick();
        clickSlot(a, a.saveLoad.getSaveDialog(), 1);
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.saveEditText)).setText("mine");
        named.findViewById(R.id.buttonUloz).performClick();

        // Changing the settings after the save must not alter the stored slot.
        setTime(a, R.id.textViewCasPripravy, 1, 0);
        setTime(a, R.id.textViewCasCviceni, 1, 0);
        setRounds(a, 0, 3);
        a.sounds.setStartSound(2);

        // A fresh instance reads the slots back from storage, so the load below proves that the
        // save was persisted and not just held in memory.
        MainActivity b = start();
        b.findViewById(R.id.buttonLoad).performClick();
        ListView list = b.saveLoad.getLoadDialog().findViewById(R.id.listViewSetups);
        // The list shows ten slots, with the saved one at position 1.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("mine", ((TimerSetup) list.getAdapter().getItem(1)).getName());
        clickSlot(b, b.saveLoad.getLoadDialog(), 1);
        assertEquals("00:03", text(b, R.id.textViewCasPripravy));
        assertEquals("00:05", text(b, R.id.textViewCasCviceni));
        assertEquals("00:02", text(b, R.id.textViewCasPauzy));
        assertEquals("12", text(b, R.id.textViewPocetCyklu));
        assertEquals(b.getString(R.string.celkovyCas) + " 01:25", text(b, R.id.textViewCelkovyCas));
        assertEquals(7, b.sounds.getStartSound());
        // Starting after the load sends the loaded values, not the ones changed before the
        // restart.
        b.findViewById(R.id.buttonStart).performClick();
        Intent intent = shadowOf(b).getNextStartedActivity();
        assertEquals(12, intent.getIntExtra("pocetcyklu", 0));
        assertEquals(5, ((CountdownTime) intent.getParcelableExtra("cascviceni")).seconds);
        assertEquals(7, intent.getIntExtra("zvukstart", 0));
    }

    @Test
    public void unreadableSlotsFileGivesTenDefaultSlots() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Overwrites the slots file TabataTimer/dataSaveLoad.txt under the app's files folder with
        // text that is not JSON.
        File folder = new File(context.getFilesDir(), "TabataTimer");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "dataSaveLoad.txt"))) {
            out.write("not json".getBytes());
        }
        MainActivity a = start();
        a.findViewById(R.id.buttonLoad).performClick();
        ListView list = a.saveLoad.getLoadDialog().findViewById(R.id.listViewSetups);
        // Unparseable content falls back to ten default slots named by position, the tenth being
        // "slot 10".
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("slot 10", ((TimerSetup) list.getAdapter().getItem(9)).getName());
    }

    @Test
    public void slotWithoutNameOpensNoNameDialog() {
        MainActivity a = start();
        a.findViewById(R.id.buttonSave).performClick();
        // Clearing slot 0's name sends the click down the no-name path.
        a.saveLoad.getSavedSetups().get(0).setName(null);
        clickSlot(a, a.saveLoad.getSaveDialog(), 0);
        // The save dialog closes but stays the latest dialog, so no other dialog was opened.
        assertFalse(a.saveLoad.getSaveDialog().isShowing());
        assertEquals(a.saveLoad.getSaveDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerLoadsUnlessAdsWereRemoved() {
        MainActivity a = start();
        // Idling the main looper runs the posted work, after which the banner's ad is loaded.
        ShadowLooper.idleMainLooper();
        assertTrue(((AdView) a.adContainer.getChildAt(0)).loaded);

        // Storing ads_disabled in the boxing_timer_prefers preferences before start makes the next
        // instance skip the banner: nothing is added to the container and adView stays null.
        RuntimeEnvironment.getApplication().getSharedPreferences("boxing_timer_prefers", Context.MODE_PRIVATE)
                .edit().putBoolean("ads_disabled", true).commit();
        MainActivity b = start();
        ShadowLooper.idleMainLooper();
        assertTrue(b.adsRemoved);
        assertEquals(0, b.adContainer.getChildCount());
        assertNull(b.adView);
    }
}
