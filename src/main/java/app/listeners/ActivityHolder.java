/*
 * Immutable holder carrying one MainActivity reference, set once in the constructor.
 */
package app.listeners;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
