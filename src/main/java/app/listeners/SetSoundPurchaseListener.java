/*
 * When the shared BillingState reports a purchase, posts DispatchTask 13 with this listener onto
 * the owner's UI thread; otherwise it only logs. The owner is stored as Object and cast to
 * SetSoundActivity there.
 */
package app.listeners;

import android.util.Log;

import app.billing.BillingState;
import app.tasks.DispatchTask;

import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity;

public final class SetSoundPurchaseListener {
    public final Object activity;

    public SetSoundPurchaseListener(Object owner) {
        activity = owner;
    }

    public void onPurchaseCompleted2() {
        Log.d("Boxing listeners: ", "SetSound: onPurchaseCompleted()");

        if ((Boolean) BillingState.instance.purchased.g()) {
            ((SetSoundActivity) activity).runOnUiThread(
                    new DispatchTask(13, this)
            );
        } else {
            Log.d("Boxing listeners: ", "SetSound: NOT remove ads listener");
        }
    }
}
