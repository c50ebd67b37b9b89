// Stand-in for the Play Billing library (not served): answer to a product-details query.
package app.purchase;

public interface ProductDetailsCallback {
    void onProductDetailsResponse(QueryResult billingResult, ProductDetailsResult productDetailsResult);
}
