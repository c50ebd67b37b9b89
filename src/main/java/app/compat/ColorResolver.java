/*
 * Resolves a colour resource through the context's current theme.
 */
package app.compat;

import android.content.Context;

public final class ColorResolver {
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
