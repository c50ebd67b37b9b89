// Stand-in for WorkManager's ConstraintTrackingWorker (not served): runs a delegate worker once its constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import app.tasks.DispatchTask;

import com.google.common.util.concurrent.ListenableFuture;

import workmanager.ResultFuture;
import workruntime.ListenableWorker;
import workruntime.WorkerParameters;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String TAG = "ConstraintTrkngWrkr";

    /** Lock for mAreConstraintsUnmet. */
    public final Object mLock = new Object();
    /** Set when the constraints became unmet while the delegate ran. */
    public volatile boolean mAreConstraintsUnmet;
    /** The outcome of this worker. */
    public final ResultFuture mFuture = new ResultFuture();
    /** The delegate worker. */
    public ListenableWorker mDelegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture startWork() {
        getBackgroundExecutor().execute(new DispatchTask(8, this));
        return mFuture;
    }
}
