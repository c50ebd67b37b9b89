// Stand-in for WorkManager's ListenableWorker (not served): a worker and what it was started with.
package workruntime;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    public final WorkerParameters f;

    protected ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.f = params;
    }

    public abstract ListenableFuture startWork();

    public Context getApplicationContext() {
        return context;
    }

    public UUID getId() {
        return f.id;
    }

    public Bundle getInputData() {
        return f.inputData;
    }

    public Executor getTaskExecutor() {
        return f.taskExecutor;
    }

    public Executor getBackgroundExecutor() {
        return f.backgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return f.workerFactory;
    }
}
