/*
 * Keeps one static FirebaseAnalytics reference for the whole process; events logged before any
 * screen assigns it are dropped, not queued.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's one analytics instance, set by the first screen that needs it.
 */
public final class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;

    /** Logs an event without parameters; does nothing until firebaseAnalytics is set. */
    public static void logEvent(String name) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, null);
        }
    }
}
