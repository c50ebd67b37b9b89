// Stand-in for the Play Billing library (not served): the billing client's builder.
package androidx.emoji2.text;

import android.content.Context;

import app.connection.ConnectionListener;
import app.logging.ErrorLogger;
import billing.BillingConnection;

public final class g {
    /** Hears set-up and purchase updates. */
    public ConnectionListener a;
    public ErrorLogger c;

    /** The stand-in client needs no context. */
    public g(Context context) {
    }

    public BillingConnection a() {
        // There is no listener check here, unlike the library builder's build(), which throws when
        // no purchases listener is set.
        return new BillingConnection(a);
    }
}
