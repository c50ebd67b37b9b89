// Stand-in for the Play services GooglePlayServicesUtilLight (not served): the "notifications cancelled" flag.
package com.google.android.gms.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GooglePlayServicesUtilLight {
    public static final int GMS_AVAILABILITY_NOTIFICATION_ID = 10436;
    public static final AtomicBoolean a = new AtomicBoolean();

    private GooglePlayServicesUtilLight() {
    }
}
