/*
 * Exercises DispatchTask branch by branch under Robolectric: each test builds a task from a branch
 * number and a target, calls run, and checks only the state the target is left in. Branches 0 and
 * 9 act on drag and bottom-sheet state, 1 on a window's layout, 2 to 6 on connection, overlay,
 * notification and callback targets, 7 on a SQLite-backed invalidation tracker and 8 on a worker.
 * The tracker and flagged helpers set up and count an in-memory modification log for branch 7, and
 * runWorker wires a ConstraintTrackingWorker with inline executors for branch 8.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.tasks.DelegatingInterpolator;
import app.tasks.DispatchTask;
import app.tasks.DragHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacm;
import com.google.android.gms.internal.ads.pp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixnovo.machy1979ii.ixnovo.R;

import database.BaseDatabase;
import database.ObserverWrapper;
import database.TableInvalidationTracker;
import hsdp.HsdpClient;
import hsdp.Overlay;
import hsdp.ServiceConnectionManager;
import loading.LoadingPanel;
import sheet.SettlingTracker;
import sqlite.SqliteDatabaseWrapper;
import workmanager.FailureResult;
import workmanager.ResultFuture;
import workmanager.RetryResult;
import workmodel.WorkRecord;
import workruntime.ListenableWorker;
import workruntime.WorkManagerInstance;
import workruntime.WorkerFactory;
import workruntime.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void branch0IdlesTheDragHelper() {
        DragHelper helper = new DragHelper(null);
        // State 2 is set first so that the drop to 0 after run is visible.
        helper.setDragState(2);
        new DispatchTask(0, helper).run();
        assertEquals(0, helper.dragState);
    }

    @Test
    public void interpolatorFollowsTheHelpersCurrentInterpolator() {
        DragHelper helper = new DragHelper(x -> x);
        // The wrapper is built once, and swapping the helper's curve afterwards changes its output
        // for 0.5 from 0.5 to 0.25, so it reads the helper's field on every call.
        DelegatingInterpolator interpolator = new DelegatingInterpolator(helper);
        assertEquals(0.5f, interpolator.getInterpolation(0.5f), 0f);
        helper.interpolator = x -> x * x;
        assertEquals(0.25f, interpolator.getInterpolation(0.5f), 0f);
    }

    @Test
    public void branch1SizesTheLoadingWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        WindowManager windowManager = activity.getWindowManager();
        WindowManager.LayoutParams initial = new WindowManager.LayoutParams();
        // A width other than -1 is set so that the task's switch to match-parent (-1) can be seen.
        initial.width = 10;
        windowManager.addView(view, initial);
        new DispatchTask(1, new LoadingPanel(activity, windowManager, view)).run();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // The expected height is the smaller of the loading dimension and 60% of the screen
        // height; on a 1000-pixel-high display the cap would be 600.
        int limit = (int) (0.6f * activity.getResources().getDisplayMetrics().heightPixels);
        int dimen = activity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height);
        assertEquals(Math.min(dimen, limit), params.height);
        assertEquals(-1, params.width);
    }

    @Test
    public void branch2UnlinksAndNotifiesOnce() {
        Binder binder = new Binder();
        // The manager is made to look bound, with a service returning a live Binder, so the run
        // has state to clear.
        ServiceConnectionManager manager = new ServiceConnectionManager(() -> { });
        manager.service = () -> binder;
        manager.binding = true;
        DispatchTask task = new DispatchTask(2, new pp(manager));
        task.run();
        // Running the same task twice must clear the service and the binding flag but count only
        // one disconnect notice.
        task.run();
        assertNull(manager.service);
        assertFalse(manager.binding);
        assertEquals(1, manager.disconnectNotices);
    }

    @Test
    public void branch3ClosesAndDropsEveryOverlay() {
        HsdpClient client = new HsdpClient();
        Overlay first = new Overlay();
        Overlay second = new Overlay();
        // Two overlays under distinct keys show that the task closes every entry, not just the
        // first.
        client.overlays.put("a", first);
        client.overlays.put("b", second);
        new DispatchTask(3, client).run();
        assertTrue(client.overlays.isEmpty());
        assertEquals(4, first.closeReason);
        assertEquals(4, second.closeReason);
    }

    @Test
    public void branch4CancelsTheNotificationOnlyOnce() {
        GooglePlayServicesUtilLight.a.set(false);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(context, "c")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        DispatchTask task = new DispatchTask(4, new zaar(context, new GoogleApiAvailabilityLight()));
        // Notification id 10436 is posted before each run; the first run cancels it and the second
        // leaves the re-posted one, so one task cancels only once.
        manager.notify(10436, notification);
        task.run();
        assertEquals(0, shadowOf(manager).size());
        manager.notify(10436, notification);
        task.run();
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void branches5And6CallTheirTargets() {
        // Single-element arrays let the lambdas record calls and results, since the locals they
        // capture must be effectively final.
        int[] calls = new int[1];
        new DispatchTask(5, new zabk(() -> calls[0]++)).run();
        assertEquals(1, calls[0]);
        ConnectionResult[] received = new ConnectionResult[1];
        // The one-argument constructor takes the target alone; its callback must get a
        // ConnectionResult with status 4, and a null target fails at construction, not at run.
        new DispatchTask(new zacm(result -> received[0] = result)).run();
        assertEquals(4, received[0].statusCode);
        assertThrows(NullPointerException.class, () -> new DispatchTask((zacm) null));
    }

    /**
     * Builds a tracker over an in-memory database; with withTable, the log holds table ids 1, 2
     * and 3 with ids 1 and 3 flagged, and pendingRefresh starts true so branch 7 has work to do.
     */
    private static TableInvalidationTracker tracker(SQLiteDatabase db, boolean wal, boolean withTable) {
        if (withTable) {
            db.execSQL("CREATE TABLE room_table_modification_log(table_id INTEGER, invalidated INTEGER)");
            db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        }
        SqliteDatabaseWrapper wrapper = new SqliteDatabaseWrapper(db);
        TableInvalidationTracker tracker = new TableInvalidationTracker(new BaseDatabase(() -> wrapper, wal));
        tracker.pendingRefresh.set(true);
        return tracker;
    }

    /**
     * Counts the rows still flagged invalidated, which is 2 right after tracker builds its table.
     */
    private static long flagged(SQLiteDatabase db) {
        return DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM room_table_modification_log WHERE invalidated = 1", null);
    }

    @Test
    public void branch7ClearsInvalidatedRowsAndNotifiesObservers() {
        // Runs once without and once with write-ahead logging, so both of the tracker's database
        // paths must reach the same result.
        for (boolean wal : new boolean[] {false, true}) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            TableInvalidationTracker tracker = tracker(db, wal, true);
            List<Set<Integer>> notified = new ArrayList<>();
            // The observer watches tables 1 and 2, while only 1 and 3 are flagged, so the single
            // notice it gets must be the overlap {1}.
            tracker.observerMap.putIfAbsent("observer", new ObserverWrapper(Set.of(1, 2), notified::add));
            new DispatchTask(7, tracker).run();
            assertEquals(List.of(Set.of(1)), notified);
            assertEquals(0, flagged(db));
            assertFalse(tracker.pendingRefresh.get());
            // The refresh must not leave a transaction open on the database.
            assertFalse(db.inTransaction());
            db.close();
        }
    }

    @Test
    public void branch7SkipsOrSurvivesWithoutWork() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TableInvalidationTracker idle = tracker(db, false, true);
        // With no refresh pending, the task must leave both flagged rows alone.
        idle.pendingRefresh.set(false);
        new DispatchTask(7, idle).run();
        assertEquals(2, flagged(db));
        db.close();

        TableInvalidationTracker closed = tracker(SQLiteDatabase.create(null), false, false);
        // Closing the underlying database makes the refresh impossible, and pendingRefresh must
        // then stay true so the work is not marked done.
        closed.database.openHelper.getWritableDatabase().database.close();
        new DispatchTask(7, closed).run();
        assertTrue(closed.pendingRefresh.get());

        TableInvalidationTracker noTable = tracker(SQLiteDatabase.create(null), false, false);
        new DispatchTask(7, noTable).run();
        // Without the log table the refresh has nothing to read, yet the close lock's read lock
        // must still be released afterwards.
        assertEquals(0, noTable.database.closeLock.getReadLockCount());
        noTable.database.openHelper.getWritableDatabase().database.close();
    }

    /** Delegate worker whose work is already done. */
    public static class DoneWorker extends ListenableWorker {
        /**
         * The (Context, WorkerParameters) constructor lets the worker be created from its class
         * name, which runWorker passes as the delegate.
         */
        public DoneWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public ListenableFuture startWork() {
            // The future is completed before it is returned, so the delegate's result is ready as
            // soon as startWork is called.
            ResultFuture future = new ResultFuture();
            future.set("done");
            return future;
        }
    }

    private Object runWorker(String delegate, boolean requiresCharging, boolean withSpec) throws Exception {
        // Running tasks on the calling thread means the worker's future is complete when run
        // returns, so the get below does not wait.
        Executor direct = Runnable::run;
        UUID id = UUID.randomUUID();
        Bundle input = new Bundle();
        input.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", delegate);
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(context,
                new WorkerParameters(id, input, direct, direct, new WorkerFactory()));
        // Without a work record for this id the worker has no spec to check; requiresCharging sets
        // whether the record demands charging.
        if (withSpec) {
            WorkManagerInstance.getInstance(context).workDatabase.workSpecDao().specs
                    .put(id.toString(), new WorkRecord(id.toString(), requiresCharging));
        }
        new DispatchTask(8, worker).run();
        return worker.mFuture.get();
    }

    @Test
    public void branch8RunsTheDelegateOnlyWhenItCan() throws Exception {
        String done = DoneWorker.class.getName();
        // With a spec present and no charging needed, the delegate's own result comes back;
        // requiring charging gives a retry, and a missing spec, an empty class name or an unknown
        // class gives a failure.
        assertEquals("done", runWorker(done, false, true));
        assertTrue(runWorker(done, true, true) instanceof RetryResult);
        assertTrue(runWorker(done, false, false) instanceof FailureResult);
        assertTrue(runWorker("", false, true) instanceof FailureResult);
        assertTrue(runWorker("no.such.Worker", false, true) instanceof FailureResult);
    }

    @Test
    public void branch9SettlesOrContinues() {
        DragHelper settling = new DragHelper(null);
        settling.setDragState(2);
        // State 1, a helper still settling (drag state 2) and target 4: the tracker must repost
        // itself and leave the state at 1.
        SettlingTracker continuing = new SettlingTracker(new BottomSheetBehavior(1, settling), 4);
        new DispatchTask(9, continuing).run();
        assertTrue(continuing.posted);
        assertEquals(1, continuing.behavior.state);

        // No helper, state 2 and already posted: the tracker must stop reposting and move the
        // sheet to its target state 4.
        SettlingTracker stopped = new SettlingTracker(new BottomSheetBehavior(2, null), 4);
        stopped.posted = true;
        new DispatchTask(9, stopped).run();
        assertFalse(stopped.posted);
        assertEquals(4, stopped.behavior.state);

        // An idle helper (drag state 0) leaves the state at 1.
        SettlingTracker idle = new SettlingTracker(new BottomSheetBehavior(1, new DragHelper(null)), 4);
        new DispatchTask(9, idle).run();
        assertEquals(1, idle.behavior.state);
    }
}
