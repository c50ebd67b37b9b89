// Stand-in for the Play Billing library (not served): builder of one product of a billing flow.
package app.params;

import app.purchase.ProductDetails;

public final class ParamsBuilder {
    public ProductDetails productInfo;
    public String offerToken;

    /** The arguments are the library's internal markers; nothing reads them. */
    public ParamsBuilder(int kind, byte flags) {
    }
}
