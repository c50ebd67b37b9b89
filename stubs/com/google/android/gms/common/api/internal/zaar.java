// Stand-in for the Play services task zaar (not served): the context and availability helper.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class zaar {
    public final Context c;
    public final GoogleApiAvailabilityLight d;

    public zaar(Context c, GoogleApiAvailabilityLight d) {
        this.c = c;
        this.d = d;
    }
}
