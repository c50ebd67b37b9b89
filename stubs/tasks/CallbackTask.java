// Stand-in for WorkManager's listener task (not served): hands the delegate's result to the worker.
package tasks;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import workmanager.FailureResult;
import workmanager.RetryResult;

public class CallbackTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final ListenableFuture future;
    public final boolean flag;

    public CallbackTask(int taskId, Object target, ListenableFuture future, boolean flag) {
        this.taskId = taskId;
        this.target = target;
        this.future = future;
        this.flag = flag;
    }

    /** Retry when the constraints became unmet meanwhile, else the delegate's result (failure if it failed). */
    @Override
    public void run() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.mFuture.set(new RetryResult());
                return;
            }
        }
        // Blocks on get and maps any exception to a failure result; WorkManager chains the
        // delegate's future into mFuture with setFuture.
        Object result;
        try {
            result = future.get();
        } catch (Exception e) {
            result = new FailureResult();
        }
        worker.mFuture.set(result);
    }
}
