// Stand-in for the Room database class (not served): open helper, close lock and queries.
package database;

import android.database.Cursor;

import com.google.android.gms.internal.ads.w8_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sqlite.SqliteOpenHelper;

public class BaseDatabase {
    public final SqliteOpenHelper openHelper;
    public final boolean writeAheadLogging;
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public BaseDatabase(SqliteOpenHelper openHelper, boolean writeAheadLogging) {
        this.openHelper = openHelper;
        this.writeAheadLogging = writeAheadLogging;
    }

    /**
     * Runs the SQL directly, without the main-thread check Room's query performs.
     */
    public Cursor query(w8_2 query) {
        return openHelper.getWritableDatabase().database.rawQuery(query.sql, null);
    }
}
