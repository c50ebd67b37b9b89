// Stand-in for the mobile ads SDK (not served): hears when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
