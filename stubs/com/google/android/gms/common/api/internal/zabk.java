// Stand-in for the Play services task zabk (not served): a() runs the held action.
package com.google.android.gms.common.api.internal;

public class zabk {
    private final Runnable action;

    public zabk(Runnable action) {
        this.action = action;
    }

    public void a() {
        action.run();
    }
}
