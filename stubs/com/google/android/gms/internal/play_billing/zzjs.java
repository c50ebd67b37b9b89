// Stand-in for the Play Billing library (not served): why a request failed.
package com.google.android.gms.internal.play_billing;

public enum zzjs {
    EXECUTE_ASYNC_TIMEOUT
}
