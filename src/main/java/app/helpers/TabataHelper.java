/*
 * Static helpers with no shared state: building strings, tearing down a player and comparing text
 * with a resource.
 */
package app.helpers;

import android.content.Context;

import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

/**
 * Small shared helpers for the timer screens, the sound screen and the numeric operations.
 */
public final class TabataHelper {

    /**
     * Appends the value, then the separator: 3 and "/" give "3/".
     */
    public static void appendValue(int value, String separator, StringBuilder builder) {
        builder.append(value).append(separator);
    }

    /**
     * Resets and releases the player held by owner.
     */
    public static void resetPlayer(TabataActivity owner, TabataActivity activity) {
        // reset comes before release; a released MediaPlayer cannot be used again, so owner.player
        // needs a new instance before its next use.
        owner.player.reset();
        owner.player.release();
    }

    /**
     * The operand's class name followed by the message.
     */
    public static String describe(Object operand, String message) {
        // operand must not be null, since getClass is called on it; no separator is added, so the
        // message follows the class name directly.
        return operand.getClass().getName() + message;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * True when text equals the string resource resId.
     */
    public static boolean stringEquals(Context context, int resId, String text) {
        // The resource is read in the context's current locale, so this only matches text taken
        // from the same locale.
        return context.getResources().getString(resId).equals(text);
    }
}
