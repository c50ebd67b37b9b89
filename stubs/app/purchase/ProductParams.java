// Stand-in for the Play Billing library (not served): one product of a billing flow.
package app.purchase;

import app.params.ParamsBuilder;

public final class ProductParams {
    public final ProductDetails productInfo;

    public ProductParams(ParamsBuilder builder) {
        productInfo = builder.productInfo;
    }
}
