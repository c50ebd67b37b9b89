/*
 * Implements the ads SDK's initialization-complete callback with an empty body, so the reported
 * InitializationStatus is ignored and nothing runs on completion.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

//anonymní listener kvůli inic. reklam
public final class AdsInitListener implements OnInitializationCompleteListener{

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus){
    }
}
