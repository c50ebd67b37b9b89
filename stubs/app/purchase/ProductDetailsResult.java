// Stand-in for the Play Billing library (not served): the products a query found.
package app.purchase;

import java.util.List;

public final class ProductDetailsResult {
    public final List<ProductDetails> productDetailsList;

    public ProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }
}
