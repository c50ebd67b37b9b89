// Stand-in for WorkManager's WorkerParameters (not served): what a worker is started with.
package workruntime;

import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WorkerParameters {
    public final UUID id;
    /**
     * Input data is an Android Bundle in this stub, whereas WorkManager uses its own Data class.
     */
    public final Bundle inputData;
    public final Executor taskExecutor;
    public final Executor backgroundExecutor;
    public final WorkerFactory workerFactory;

    public WorkerParameters(UUID id, Bundle inputData, Executor taskExecutor, Executor backgroundExecutor,
            WorkerFactory workerFactory) {
        this.id = id;
        this.inputData = inputData;
        this.taskExecutor = taskExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.workerFactory = workerFactory;
    }
}
