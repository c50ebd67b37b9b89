/*
 * Bundles many unrelated small jobs into one Runnable. A constructor stores an integer id and a
 * target object, and run switches on the id, casts the target to the type that branch expects and
 * acts on it. Ids 0 to 12 each have their own branch, and any other id falls to the default
 * branch, which removes ads from the sound-settings activity. The jobs include drag-state resets,
 * loading-window resizing, service unbinding, table invalidation, constraint-checked worker
 * delegation, bottom-sheet settling and billing timeouts. Only the id 7 branch uses
 * readInvalidatedTableIds.
 */
package app.tasks;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;
import com.ixnovo.machy1979ii.ixnovo.R;
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacm;
import com.google.android.gms.internal.ads.pp;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.BillingTask;

import collection.IterableMap;
import collection.IterableMapIterator;

import constraints.ConstraintsTracker;

import database.BaseDatabase;
import database.ObserverWrapper;
import database.TableInvalidationTracker;

import display.ScreenMetrics;

import format.Strings;

import app.helpers.TabataHelper;

import hsdp.HsdpClient;
import hsdp.Overlay;
import hsdp.ServiceConnectionManager;

import app.listeners.PairList;
import app.listeners.SetSoundPurchaseListener;

import loading.LoadingPanel;

import app.logging.ErrorLogger;

import ads.AdLayoutListener;
import app.billing.BillingState;

import sheet.SettlingTracker;

import sqlite.SqliteDatabaseWrapper;

import tasks.CallbackTask;

import workmanager.FailureResult;
import workmanager.RetryResult;
import workmanager.WorkLogger;

import workmodel.WorkRecord;

import workruntime.WorkManagerInstance;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Runnable that performs one of several small tasks, selected by {@link #taskId}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run. The two typed constructors fix it to 10 or 6, and the
     * two-argument constructor accepts any value.
     */
    public final int taskId;
    /**
     * Object the chosen branch casts and operates on; its runtime type must match what that branch
     * expects, or run throws ClassCastException.
     */
    public final Object target;

    /**
     * Fixes the id to 10, so run reports a billing service timeout for this connection.
     */
    public DispatchTask(BillingConnection target, ErrorLogger errorLogger) {
        taskId = 10;
        this.target = target;
    }

    /**
     * Accepts any id with any target; nothing here checks that the target's type matches the
     * branch the id selects.
     */
    public DispatchTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Id 0 sets the target DragHelper's drag state to 0.
            case 0:
                ((DragHelper) target).setDragState(0);
                return;
            // Id 1 resizes the loading panel's window, or removes the window when the activity is
            // in picture-in-picture mode; with no loading view nothing happens.
            case 1:
                LoadingPanel loadingPanel = (LoadingPanel) target;
                Activity activity = loadingPanel.activity;
                View view = loadingPanel.loadingView;
                if (view != null) {
                    if (activity.isInPictureInPictureMode()) {
                        loadingPanel.removeLoadingView();
                    } else {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                            if (layoutParams != null) {
                                // Caps the height at 60% of the screen height. On a 2000 px screen
                                // the cap is 1200, so an 800 px dimension resource wins; on a 1200
                                // px screen the cap of 720 wins.
                                int windowDesiredHeight = (int) (0.6f * ScreenMetrics.screenHeight(activity));
                                layoutParams.height = Math.min(
                                        activity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height),
                                        windowDesiredHeight);
                                // Screens wider than 640 dp get a fixed 640 dp width. Narrower
                                // ones fill the width.
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    // Converts 640 dp to pixels for the activity's display
                                    // density.
                                    layoutParams.width = ScreenMetrics.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                                // Applies the new size to the already attached window; any
                                // RuntimeException from this block is logged instead of escaping
                                // run.
                                loadingPanel.windowManager.updateViewLayout(view, layoutParams);
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            }
                        } catch (RuntimeException e) {
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e);
                        }
                    }
                }
                return;
            // Id 2 unlinks the death recipient, drops the service reference and notifies
            // disconnection when a service is held, then clears the binding flag in every case,
            // even when no service was held.
            case 2:
                ServiceConnectionManager connectionManager = ((pp) target).b;
                if (connectionManager.service != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface service = connectionManager.service;
                    service.getClass();
                    // Unlinking before the reference is dropped stops the death recipient from
                    // being called for a binder this manager no longer tracks.
                    service.asBinder().unlinkToDeath(connectionManager.deathRecipient, 0);
                    connectionManager.service = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    connectionManager.notifyOnDisconnected();
                }
                connectionManager.binding = false;
                return;
            case 3:
                // Id 3 closes each overlay with code 4 and removes it through the iterator, which
                // empties the map without a ConcurrentModificationException.
                Iterator iterator = ((HsdpClient) target).overlays.values().iterator();
                while (iterator.hasNext()) {
                    ((Overlay) iterator.next()).close(4);
                    iterator.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
            case 4:
                zaar availabilityTask = (zaar) target;
                GoogleApiAvailabilityLight googleApiAvailabilityLight = availabilityTask.d;
                Context context = availabilityTask.c;
                googleApiAvailabilityLight.getClass();
                // getAndSet returns the previous flag value, so the cancellation runs only when
                // this call is the one that flips the flag from false to true.
                if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // A missing notification service is skipped, and a SecurityException from
                        // the cancel is logged and suppressed.
                        if (notificationManager != null) {
                            notificationManager.cancel(GooglePlayServicesUtilLight.GMS_AVAILABILITY_NOTIFICATION_ID);
                        }
                    } catch (SecurityException e) {
                        Log.d("GooglePlayServicesUtil",
                                "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                    }
                }
                return;
            case 5:
                ((zabk) target).a();
                return;
            case 6:
                // Id 6 passes a SIGN_IN_REQUIRED connection result, with null resolution and
                // message, to the target.
                ConnectionResult connectionResult = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null, null);
                ((zacm) target).g.b(connectionResult);
                return;
            case 7:
                // Id 7 collects invalidated table ids while holding the read side of the database
                // close lock, then notifies observers after the lock is released.
                TableInvalidationTracker tracker = (TableInvalidationTracker) target;
                Lock lock = tracker.database.closeLock.readLock();
                Set set = null;
                try {
                    lock.lock();
                    // Skips the refresh when the tracker is not initialized, when no refresh is
                    // pending, or while the writable database is inside a transaction.
                    // compareAndSet also consumes the pending flag, so concurrent runs perform at
                    // most one refresh; the finally block still releases the lock on this return.
                    if (!tracker.ensureInitialized() || !tracker.pendingRefresh.compareAndSet(true, false)
                            || tracker.database.openHelper.getWritableDatabase().database.inTransaction()) {
                        return;
                    }
                    BaseDatabase database = tracker.database;
                    // With write-ahead logging, the select and the log cleanup commit together in
                    // one transaction.
                    if (database.writeAheadLogging) {
                        SqliteDatabaseWrapper writableDatabase = database.openHelper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            set = readInvalidatedTableIds();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } else {
                        set = readInvalidatedTableIds();
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    lock.unlock();
                }
                // Observers hear only about a non-empty set, and the loop runs while holding the
                // observer map's monitor.
                if (set != null && !set.isEmpty()) {
                    IterableMap observerMap = tracker.observerMap;
                    synchronized (observerMap) {
                        IterableMapIterator<Object, ObserverWrapper> entryIterator = tracker.observerMap.iterator();
                        while (entryIterator.hasNext()) {
                            entryIterator.next().getValue().notifyByTableInvalidStatus(set);
                        }
                    }
                }
                return;
            case 8:
                // Id 8 fails when the delegate class name is missing, the delegate cannot be
                // created or no work spec exists. It requests a retry when constraints are unmet,
                // and otherwise starts the delegate.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // TextUtils.isEmpty treats both null and "" as missing.
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    worker.mFuture.set(new FailureResult());
                    return;
                }
                worker.mDelegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.mWorkerParams);
                if (worker.mDelegate == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    worker.mFuture.set(new FailureResult());
                    return;
                }
                WorkRecord workSpec = WorkManagerInstance.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(worker.getId().toString());
                if (workSpec == null) {
                    worker.mFuture.set(new FailureResult());
                    return;
                }
                ConstraintsTracker constraintsTracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                // Tracking only this worker's spec lets areAllConstraintsMet answer for this
                // worker's id.
                constraintsTracker.replace(Collections.singletonList(workSpec));
                if (!constraintsTracker.areAllConstraintsMet(worker.getId().toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, Strings.join("Constraints not met for delegate ", className, ". Requesting retry."));
                    worker.mFuture.set(new RetryResult());
                    return;
                }
                WorkLogger.get().debug(ConstraintTrackingWorker.TAG, TabataHelper.concat("Constraints met for delegate ", className));
                try {
                    ListenableFuture startWork = worker.mDelegate.startWork();
                    // A CallbackTask with id 24, holding the worker and the delegate's future,
                    // runs on the background executor once that future completes.
                    startWork.addListener(new CallbackTask(24, worker, startWork, false), worker.getBackgroundExecutor());
                    return;
                } catch (Throwable e) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, Strings.join("Delegated worker ", className, " threw exception in startWork."), new Throwable[]{e});
                    // If the delegate throws, the outcome is chosen under mLock: retry when
                    // mAreConstraintsUnmet is set, otherwise failure.
                    synchronized (worker.mLock) {
                        if (worker.mAreConstraintsUnmet) {
                            WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "Constraints were unmet, Retrying.");
                            worker.mFuture.set(new RetryResult());
                        } else {
                            worker.mFuture.set(new FailureResult());
                        }
                    }
                    return;
                }
            case 9:
                // Id 9 runs one posted settling step; posted is cleared first so a further step
                // can be posted.
                SettlingTracker settlingTracker = (SettlingTracker) target;
                settlingTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = settlingTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                // If settling cannot continue, the target state is set only while the sheet is
                // settling. Otherwise this tracker continues toward the same target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
                        bottomSheetBehavior.setStateInternal(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            case 10:
                // Id 10 logs a SERVICE_TIMEOUT outcome for this connection with an async-timeout
                // reason and code 3, then passes the same outcome to ErrorLogger.report.
                BillingConnection billingConnection = (BillingConnection) target;
                zzjs timeoutReason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                BillingOutcome timeoutOutcome = BillingOutcomes.SERVICE_TIMEOUT;
                billingConnection.logResult(timeoutReason, 3, timeoutOutcome);
                ErrorLogger.report(timeoutOutcome);
                return;
            case 11:
                // Id 11 sets the client state to 0, hands it the timeout, and delivers
                // SERVICE_TIMEOUT to the task, so the waiting caller gets a result despite the
                // timeout.
                BillingTask billingTask = (BillingTask) target;
                BillingConnection client = billingTask.client;
                client.setState(0);
                client.handleFailure(zzjs.EXECUTE_ASYNC_TIMEOUT, BillingOutcomes.SERVICE_TIMEOUT);
                billingTask.deliverResult(BillingOutcomes.SERVICE_TIMEOUT);
                return;
            case 12:
                Log.d("Boxing remove Ads", "1");
                // Id 12 copies the ads-removed value from the shared billing state into the main
                // activity and then sets it to true.
                MainActivity mainActivity = (MainActivity) ((PairList) target).pairs;
                mainActivity.adsRemoved = (Boolean) BillingState.current.adsRemoved.getValue();
                Log.d("Boxing remove Ads", "2");
                mainActivity.adsRemoved = true;
                Log.d("Boxing remove Ads", "4");
                mainActivity.adView = mainActivity.adView;
                Log.d("Boxing remove Ads", "5");
                return;
            default:
                // The default branch runs for every id outside 0 to 12. It hides the banner, marks
                // ads removed, and when an ad view exists detaches it from its container and
                // unregisters a layout listener.
                Log.d("Boxing listeners: ", "SetSound: remove ads listener");
                SetSoundActivity setSoundActivity = (SetSoundActivity) ((SetSoundPurchaseListener) target).activity;
                setSoundActivity.adsRemoved = (Boolean) BillingState.current.adsRemoved.getValue();
                View adBanner = setSoundActivity.adBanner;
                if (adBanner != null) {
                    // 8 is View.GONE, which hides the banner and frees its layout space.
                    adBanner.setVisibility(8);
                }
                setSoundActivity.adsRemoved = true;
                AdView adView = setSoundActivity.adView;
                setSoundActivity.adView = adView;
                FrameLayout adContainer = setSoundActivity.adContainer;
                setSoundActivity.adContainer = adContainer;
                if (adView != null) {
                    adView.a();
                    adContainer.removeView(adView);
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(new AdLayoutListener());
                    return;
                }
                return;
        }
    }

    /**
     * Fixes the id to 6; requireNonNull rejects a null callback at construction instead of in run.
     */
    public DispatchTask(zacm callback) {
        taskId = 6;
        Objects.requireNonNull(callback);
        target = callback;
    }

    /**
     * Builds the set of integers from column 0 of every log row flagged invalidated = 1. If rows
     * for tables 2 and 5 are flagged, it returns {2, 5} and runs the cleanup statement. The id 7
     * branch calls it, inside a transaction when write-ahead logging is on.
     */
    public HashSet readInvalidatedTableIds() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((TableInvalidationTracker) target).database.query(new w8_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", false));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        // With no flagged rows, the cleanup write is skipped and the log stays untouched.
        if (!hashSet.isEmpty()) {
            ((TableInvalidationTracker) target).cleanupStatement.executeUpdateDelete();
        }
        return hashSet;
    }
}
