// Stand-in for Room's InvalidationTracker (not served): pending refresh flag, observers, cleanup statement.
package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import collection.IterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

public class TableInvalidationTracker {
    static final String CLEANUP_SQL =
            "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1";

    public final BaseDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final IterableMap<Object, ObserverWrapper> observerMap = new IterableMap<>();
    public SQLiteStatement cleanupStatement;

    public TableInvalidationTracker(BaseDatabase database) {
        this.database = database;
    }

    /** False while the database is closed; compiles the cleanup statement on first use. */
    public boolean ensureInitialized() {
        SQLiteDatabase db = database.openHelper.getWritableDatabase().database;
        if (!db.isOpen()) {
            return false;
        }
        // Compiles only the cleanup statement; Room's initialization also creates the modification
        // log table and its triggers.
        if (cleanupStatement == null) {
            cleanupStatement = db.compileStatement(CLEANUP_SQL);
        }
        return true;
    }
}
