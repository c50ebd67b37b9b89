// Stand-in for the mobile ads SDK (not served): what the SDK reports once it has started.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
