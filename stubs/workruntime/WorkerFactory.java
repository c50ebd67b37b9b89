// Stand-in for WorkManager's WorkerFactory (not served): builds a worker from its class name.
package workruntime;

import android.content.Context;

public class WorkerFactory {
    /** Null when the class is missing or has no (Context, WorkerParameters) constructor. */
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
        // Skips createWorker and goes straight to reflection, unlike the real fallback.
        try {
            return Class.forName(className)
                    .asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
