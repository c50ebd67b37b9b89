// Stand-in for WorkManager's WorkSpecDao (not served): work specs by id.
package workmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkSpecDao {
    public final Map<String, WorkRecord> specs = new ConcurrentHashMap<>();

    public WorkRecord getWorkSpec(String id) {
        return specs.get(id);
    }
}
