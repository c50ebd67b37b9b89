/*
 * Static helper that returns the status-bar Insets from WindowInsets via
 * WindowInsets.Type.statusBars().
 */
package app.listeners;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class InsetsUtils
{
    public static Insets getStatusBarInsets(WindowInsets windowInsets)
    {
        return windowInsets.getInsets(WindowInsets.Type.statusBars());
    }
}
