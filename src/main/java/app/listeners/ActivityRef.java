/*
 * Final class keeping one MainActivity in a public final field, set at construction.
 */
package app.listeners;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;

public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
