// Stand-in for the Play Billing library (not served): the billing client. It connects at once,
// knows any product it is asked about, records a launched flow and answers unpaid; only a test's
// own completePurchaseForTest() buys the product of the last flow.
package billing;

import android.app.Activity;

import app.connection.ConnectionListener;
import app.flow.FlowParams;
import app.purchase.ProductDetails;
import app.purchase.ProductDetailsCallback;
import app.purchase.ProductDetailsResult;
import app.purchase.ProductParams;
import app.purchase.QueryResult;

import com.google.android.gms.internal.play_billing.zzjs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingConnection {
    /** 0 = disconnected, 2 = connected. */
    public int state;
    public final ConnectionListener purchasesListener;
    public final List<String> ownedProducts = new ArrayList<>();
    public FlowParams launchedFlow;
    public BillingOutcome lastFailure;

    public BillingConnection(ConnectionListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return state == 2;
    }

    public void startConnection(ConnectionListener listener) {
        // Connects within the call and reports OK at once; the library's startConnection answers
        // later, asynchronously.
        state = 2;
        listener.onBillingSetupFinished(new QueryResult(0, ""));
    }

    public void queryProductDetails(String productId, ProductDetailsCallback callback) {
        // Answers within the call with a made-up product, where the library queries Google Play
        // asynchronously.
        callback.onProductDetailsResponse(new QueryResult(0, ""),
                new ProductDetailsResult(Collections.singletonList(new ProductDetails(productId))));
    }

    public void queryPurchases(ConnectionListener listener) {
        listener.onPurchasesUpdated(new QueryResult(0, ""), new ArrayList<>(ownedProducts));
    }

    /** Shows nothing and buys nothing: the user has not paid. */
    public QueryResult launchBillingFlow(Activity activity, FlowParams params) {
        launchedFlow = params;
        return new QueryResult(0, "");
    }

    /** For tests only: the user pays for the product of the last launched flow. */
    public void completePurchaseForTest() {
        ownedProducts.add(((ProductParams) launchedFlow.productParamsList.get(0)).productInfo.productJson.optString("productId"));
        purchasesListener.onPurchasesUpdated(new QueryResult(0, ""), new ArrayList<>(ownedProducts));
    }

    public void logResult(zzjs reason, int kind, BillingOutcome outcome) {
        lastFailure = outcome;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void handleFailure(zzjs reason, BillingOutcome outcome) {
        lastFailure = outcome;
    }
}
