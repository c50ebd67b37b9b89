/*
 * Wraps one WindowInsets lookup, so callers get the combined system-bar insets as a single Insets
 * value.
 */
package app.helpers;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    /**
     * The insets of all system bars: status, navigation and caption bars.
     */
    public static Insets getSystemBarInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemBars());
    }
}
