// Stand-in for Room's invalidation observer wrapper (not served): nothing of it is called.
package database;

public class ObserverWrapper {
}
