/*
 * Starts a banner request the first time a screen's ad container reports a global layout. kind
 * picks whether the TabataActivity or the SetSoundActivity fields are used. That screen's adLoaded
 * is set before loading, so the layout passes that keep arriving afterwards do not request again.
 * Both branches end in loadBanner, which configures and loads the AdView.
 */
package ads;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.billing.AdSizeProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;
import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

/**
 * Loads the banner once its container has been laid out, so the adaptive size can use the
 * container's width. kind 5 serves TabataActivity; any other kind serves SetSoundActivity.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public AdLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AdLayoutListener() {
        this(0, null);
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 5) {
            TabataActivity activity = (TabataActivity) target;
            if (!activity.adLoaded) {
                activity.adLoaded = true;
                loadBanner(activity, activity.adView, activity.adContainer);
            }
        } else {
            SetSoundActivity activity = (SetSoundActivity) target;
            // adView is null on SetSoundActivity when ads were removed, so this check keeps that
            // case from loading.
            if (!activity.adLoaded && activity.adView != null) {
                activity.adLoaded = true;
                loadBanner(activity, activity.adView, activity.adContainer);
            }
        }
    }

    private static void loadBanner(Activity activity, AdView adView, FrameLayout container) {
        // The unit id and size are set before loadAd, which an AdView requires.
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSizeProvider.getAdSize(activity, container));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
