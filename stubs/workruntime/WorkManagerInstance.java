// Stand-in for WorkManagerImpl (not served): the one instance and its database.
package workruntime;

import android.content.Context;

public class WorkManagerInstance {
    private static WorkManagerInstance instance;

    public final WorkDatabase workDatabase = new WorkDatabase();

    /**
     * Always creates one; WorkManagerImpl throws if it cannot initialize.
     */
    public static synchronized WorkManagerInstance getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerInstance();
        }
        return instance;
    }
}
