// Stand-in for the Play services callback zacm (not served): g receives a connection result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public class zacm {
    public interface Callback {
        void b(ConnectionResult result);
    }

    public final Callback g;

    public zacm(Callback g) {
        this.g = g;
    }
}
