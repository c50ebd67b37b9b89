/*
 * Clears MainActivity's ad container when a banner finishes loading and that screen's adsRemoved
 * is already true; otherwise the banner stays shown.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.ixnovo.machy1979ii.ixnovo.MainActivity;

/**
 * MainActivity's banner listener: a banner that arrives after ads were bought away is dropped.
 */
public final class BannerAdListener extends AdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.adsRemoved) {
            activity.adContainer.removeAllViews();
        }
    }
}
