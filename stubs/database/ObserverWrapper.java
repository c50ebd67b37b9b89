// Stand-in for Room's invalidation observer wrapper (not served): tells its observer which of its tables were invalidated.
package database;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class ObserverWrapper {
    private final Set<Integer> tableIds;
    private final Consumer<Set<Integer>> observer;

    public ObserverWrapper(Set<Integer> tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    public void notifyByTableInvalidStatus(Set<Integer> invalidatedTableIds) {
        Set<Integer> invalidated = new HashSet<>(tableIds);
        invalidated.retainAll(invalidatedTableIds);
        if (!invalidated.isEmpty()) {
            // Passes table ids to the observer; Room passes the matching table names.
            observer.accept(invalidated);
        }
    }
}
