/*
 * Tests the sound and purchase screen that is reached from the main screen. setUp clears
 * BillingState's static fields, starts MainActivity, clicks its sound button and starts
 * SetSoundActivity with the very intent that click produced. Sound picks travel back through
 * MainActivity.instance into the workout intent. The purchase tests drive BillingState's
 * connection and ProductDetailsListener, then check the banner, the main screen's flag and the
 * stored preference.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import app.billing.BillingState;
import app.billing.ProductDetailsListener;
import app.boxing.saveload.SoundSettings;
import app.logging.ErrorLogger;
import app.purchase.ProductDetails;
import app.purchase.ProductDetailsResult;
import app.purchase.QueryResult;
import app.tasks.DispatchTask;
import billing.BillingConnection;
import billing.BillingOutcomes;
import billing.BillingTask;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SetSoundActivityTest {

    private MainActivity main;
    private SetSoundActivity screen;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // The static billing state is reset so that every test starts with no pair list, no
        // listener and no pending purchase.
        BillingState.pairList = null;
        BillingState.soundPurchaseListener = null;
        BillingState.purchasePending = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonZvuky).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(SetSoundActivity.class, intent).setup().get();
    }

    private NumberPicker open(int buttonId) {
        screen.findViewById(buttonId).performClick();
        // The picker is read from the dialog that the click just opened.
        return screen.soundDialog.findViewById(R.id.npZvuk);
    }

    /**
     * Sets the picker, presses save and checks that the dialog closed, the same path a user takes.
     */
    private void pick(int buttonId, int value) {
        open(buttonId).setValue(value);
        Dialog dialog = screen.soundDialog;
        dialog.findViewById(R.id.buttonUlozZvuk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedSoundsGoToTheWorkout() {
        pick(R.id.buttonZvukStart, 5);
        pick(R.id.buttonZvukPulkaKola, 49);
        pick(R.id.buttonZvukCountdown, 3);
        SoundSettings sounds = MainActivity.instance.sounds;
        assertEquals(5, sounds.getStartSound());
        // A pick of 49 for buttonZvukPulkaKola leaves the stored cycle sound at 100, yet reopening
        // the picker still shows 49.
        assertEquals(100, sounds.getCycleSound());
        assertEquals(3, sounds.getFinishSound());
        assertEquals(49, open(R.id.buttonZvukPulkaKola).getValue());

        main.findViewById(R.id.buttonStart).performClick();
        Intent workout = shadowOf(main).getNextStartedActivity();
        assertEquals(5, workout.getIntExtra("zvukstart", 0));
        assertEquals(100, workout.getIntExtra("zvukpulkakola", 0));
        assertEquals(3, workout.getIntExtra("zvukcountdown", 0));
    }

    @Test
    public void playButtonPlaysThePickedSoundAndReleasesTheOneBefore() {
        open(R.id.buttonZvukPulkaKola).setValue(49);
        screen.soundDialog.findViewById(R.id.buttonPrehrat).performClick();
        // With 49 picked, pressing play creates no player.
        assertNull(screen.mediaPlayer);
        open(R.id.buttonZvukKonec).setValue(7);
        View play = screen.soundDialog.findViewById(R.id.buttonPrehrat);
        play.performClick();
        MediaPlayer first = screen.mediaPlayer;
        assertNotNull(first);
        assertTrue(first.isPlaying());
        // A second play releases the first player, leaving it in END, and starts a new one.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void purchaseRemovesTheAdsOnlyOncePaid() {
        // Starting the purchase only launches the flow and marks it pending; the banner and the
        // ads stay until payment completes.
        screen.findViewById(R.id.buttonRemoveAds).performClick();
        BillingConnection client = BillingState.billingClient;
        assertNotNull(client.launchedFlow);
        assertTrue(BillingState.purchasePending);
        assertEquals(View.VISIBLE, screen.adBanner.getVisibility());
        assertFalse(main.adsRemoved);

        client.completePurchaseForTest();
        // Idling the main looper runs the work that the completed purchase posted, before the
        // checks read its effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.adBanner.getVisibility());
        assertNull(screen.adView.getParent());
        assertTrue(main.adsRemoved);
        assertFalse(BillingState.purchasePending);
        // The stored ads_disabled flag is what the main screen reads at start to skip its banner.
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("boxing_timer_prefers", Context.MODE_PRIVATE).getBoolean("ads_disabled", false));
    }

    @Test
    public void failedProductQueryEndsTheAttemptAndKeepsTheAds() {
        ProductDetailsListener listener = new ProductDetailsListener(screen);
        ShadowLog.reset();
        BillingState.purchasePending = true;
        // Code 0 with an empty product list, then code 6 with the product, must each end the
        // pending attempt without launching a flow.
        listener.onProductDetailsResponse(new QueryResult(0, ""), new ProductDetailsResult(Collections.emptyList()));
        assertFalse(BillingState.purchasePending);
        BillingState.purchasePending = true;
        listener.onProductDetailsResponse(new QueryResult(6, "error"),
                new ProductDetailsResult(Collections.singletonList(new ProductDetails(BillingState.REMOVE_ADS_PRODUCT))));
        assertFalse(BillingState.purchasePending);

        assertNull(BillingState.billingClient.launchedFlow);
        // Each rejected response logs once under both tags, so two responses leave two entries of
        // each.
        assertEquals(2, ShadowLog.getLogsForTag("Boxing listeners: ").stream()
                .filter(log -> log.msg.equals("SetSound: NOT remove ads listener")).count());
        assertEquals(2, ShadowLog.getLogsForTag("Boxing remove Ads").size());
        assertEquals(View.VISIBLE, screen.adBanner.getVisibility());
        assertFalse(main.adsRemoved);
    }

    @Test
    public void billingTimeoutTasks() {
        BillingConnection client = BillingState.billingClient;
        // An ErrorLogger built with 11 and run alongside the client records SERVICE_TIMEOUT as the
        // client's last failure.
        new DispatchTask(client, new ErrorLogger(11)).run();
        assertSame(BillingOutcomes.SERVICE_TIMEOUT, client.lastFailure);

        BillingTask task = new BillingTask(client);
        // lastFailure is cleared so that the next assertion proves branch 11 set it again.
        client.lastFailure = null;
        new DispatchTask(11, task).run();
        // Branch 11 leaves the client not ready and gives the task the same timeout outcome.
        assertFalse(client.isReady());
        assertSame(BillingOutcomes.SERVICE_TIMEOUT, client.lastFailure);
        assertSame(BillingOutcomes.SERVICE_TIMEOUT, task.result);
    }
}
