// Stand-in for the HSDP service connection manager (not served): the bound service and its disconnect notices.
package hsdp;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceConnectionManager {
    public IInterface service;
    public final IBinder.DeathRecipient deathRecipient;
    public boolean binding;
    /** How many disconnect notices were sent. */
    public int disconnectNotices;

    public ServiceConnectionManager(IBinder.DeathRecipient deathRecipient) {
        this.deathRecipient = deathRecipient;
    }

    public void notifyOnDisconnected() {
        disconnectNotices++;
    }
}
