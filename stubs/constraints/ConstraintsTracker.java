// Stand-in for WorkManager's WorkConstraintsTracker (not served): checks the tracked specs' charging constraint.
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import workmodel.WorkRecord;

public class ConstraintsTracker {
    private final Context context;
    private final List<WorkRecord> specs = new ArrayList<>();

    /** The executor and callback are taken for the caller's signature; constraint changes are not watched. */
    public ConstraintsTracker(Context context, Executor taskExecutor, Object callback) {
        this.context = context;
    }

    public void replace(List<WorkRecord> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    /**
     * Checks only the charging constraint; WorkManager's tracker covers every constraint kind
     * through its controllers.
     */
    public boolean areAllConstraintsMet(String id) {
        for (WorkRecord spec : specs) {
            if (spec.id.equals(id) && spec.requiresCharging && !isCharging()) {
                return false;
            }
        }
        return true;
    }

    private boolean isCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
