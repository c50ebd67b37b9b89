// Stand-in for the Play Billing library (not served): a one-time product, which is its own offer.
package app.purchase;

import org.json.JSONObject;

import java.util.Collections;

public final class ProductDetails {
    public final JSONObject productJson;
    public final String offerToken;

    public ProductDetails(String productId) {
        productJson = new JSONObject(Collections.singletonMap("productId", productId));
        offerToken = "offer:" + productId;
    }

    public ProductDetails offerDetails() {
        return this;
    }
}
