// Stand-in for WorkManager's WorkSpec (not served): a work id and its charging constraint.
package workmodel;

public class WorkRecord {
    public final String id;
    public final boolean requiresCharging;

    public WorkRecord(String id, boolean requiresCharging) {
        this.id = id;
        this.requiresCharging = requiresCharging;
    }
}
