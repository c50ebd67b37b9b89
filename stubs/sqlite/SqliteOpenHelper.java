// Stand-in for Room's SupportSQLiteOpenHelper (not served): hands out the writable database.
package sqlite;

public interface SqliteOpenHelper {
    SqliteDatabaseWrapper getWritableDatabase();
}
