// Stand-in for the Play services ads holder pp (not served): holds the connection manager in b.
package com.google.android.gms.internal.ads;

import hsdp.ServiceConnectionManager;

public class pp {
    public final ServiceConnectionManager b;

    public pp(ServiceConnectionManager b) {
        this.b = b;
    }
}
