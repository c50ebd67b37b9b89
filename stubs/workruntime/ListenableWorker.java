// Stand-in for WorkManager's ListenableWorker (not served): a worker and what it was started with.
package workruntime;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    public final WorkerParameters mWorkerParams;

    protected ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.mWorkerParams = params;
    }

    public abstract ListenableFuture startWork();

    public Context getApplicationContext() {
        return context;
    }

    public UUID getId() {
        return mWorkerParams.id;
    }

    /**
     * Returns a Bundle where WorkManager's ListenableWorker returns its Data type.
     */
    public Bundle getInputData() {
        return mWorkerParams.inputData;
    }

    public Executor getTaskExecutor() {
        return mWorkerParams.taskExecutor;
    }

    public Executor getBackgroundExecutor() {
        return mWorkerParams.backgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return mWorkerParams.workerFactory;
    }
}
