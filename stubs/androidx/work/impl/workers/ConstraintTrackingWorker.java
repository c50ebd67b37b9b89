// Stand-in for WorkManager's ConstraintTrackingWorker (not served): runs a delegate worker once its constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import app.tasks.DispatchTask;

import com.google.common.util.concurrent.ListenableFuture;

import workmanager.ResultFuture;
import workruntime.ListenableWorker;
import workruntime.WorkerParameters;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String k = "ConstraintTrkngWrkr";

    /** Lock for h. */
    public final Object g = new Object();
    /** Set when the constraints became unmet while the delegate ran. */
    public volatile boolean h;
    /** The outcome of this worker. */
    public final ResultFuture i = new ResultFuture();
    /** The delegate worker. */
    public ListenableWorker j;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture startWork() {
        getBackgroundExecutor().execute(new DispatchTask(8, this));
        return i;
    }
}
