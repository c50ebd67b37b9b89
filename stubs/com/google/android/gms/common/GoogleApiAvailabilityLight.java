// Stand-in for the Play services GoogleApiAvailabilityLight (not served): nothing of it is called.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
}
