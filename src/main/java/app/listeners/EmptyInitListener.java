/*
 * Receives the ads SDK's initialization-complete callback and returns at once, so the reported
 * status is ignored; the constructor only stores the given int.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

//anonymní listener kvůli inic. reklam
public final class EmptyInitListener implements OnInitializationCompleteListener{

    public final int value;

    public EmptyInitListener(int value){
        this.value = value;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus){
        return;
    }

    private void releaseState(){
        return;
    }

    private void clearState(){
        return;
    }
}
