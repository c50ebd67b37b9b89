/*
 * Stores the timer screen's background choice in a private preferences file, and looks colours up
 * by resource name at run time.
 */
package app.prefs;

import android.content.Context;

/**
 * The chosen background of the timer screen and the colours looked up by name.
 */
public final class ThemePreferences {
    private static final String PREFS = "boxing_timer_prefers";
    private static final String BACKGROUND = "vybranePozadi";

    public static int getColorByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getColor then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return context.getResources().getColor(id, null);
    }

    public static void saveBackground(Context context, int background) {
        // apply writes to disk in the background, but an immediate getBackground already sees the
        // new value in memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(BACKGROUND, background).apply();
    }

    /**
     * The saved background, 3 when none was saved yet.
     */
    public static int getBackground(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(BACKGROUND, 3);
    }
}
