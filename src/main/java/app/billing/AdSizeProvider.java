/*
 * Turns a container's pixel width into a banner AdSize in density-independent pixels, using the
 * display width while the container has none yet.
 */
package app.billing;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/**
 * The banner size for a container: its width in dp (the screen's width before it is laid out),
 * with the usual 50 dp banner height.
 */
public final class AdSizeProvider {
    public static AdSize getAdSize(Activity activity, FrameLayout container) {
        float density = activity.getResources().getDisplayMetrics().density;
        float width = container.getWidth();
        if (width == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        // Example: a 1080 px container at density 2.75 gives 392 dp after truncation, so
        // AdSize(392, 50).
        return new AdSize((int) (width / density), 50);
    }
}
