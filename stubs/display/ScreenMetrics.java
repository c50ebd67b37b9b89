// Stand-in for the HSDP screen helper (not served): screen height and dp to px.
package display;

import android.app.Activity;
import android.content.Context;

public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    public static int screenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
