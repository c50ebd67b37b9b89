/*
 * Handles the product details query that comes before a purchase. When the query succeeds with at
 * least one product, the first product and its offer token go into a ParamsBuilder. That builder
 * is wrapped as ProductParams, checked, placed in FlowParams, and used to launch the billing flow
 * on the stored activity. A failed query or an empty list clears BillingState.purchasePending and
 * notifies both registered listeners.
 */
package app.billing

import android.text.TextUtils
import android.util.Log
import app.flow.FlowParams
import app.params.ParamsBuilder
import app.purchase.ProductDetailsCallback
import app.purchase.ProductDetailsResult
import app.purchase.ProductParams
import app.purchase.QueryResult
import app.update.UpdateParams
import com.ixnovo.machy1979ii.ixnovo.SetSoundActivity
import com.google.android.gms.internal.play_billing.zzca
import java.util.ArrayList

class ProductDetailsListener(val activity: SetSoundActivity) : ProductDetailsCallback {

    override fun onProductDetailsResponse(billingResult: QueryResult, productDetailsResult: ProductDetailsResult) {
        val activity = activity
        val productDetailsList = productDetailsResult.productDetailsList

        // Only response code 0 goes on to build the flow; any other code takes the error branch at
        // the end.
        if (billingResult.responseCode == 0) {
            if (productDetailsList.isNotEmpty()) {
                val flowParamsBuilder = ParamsBuilder(14, 0.toByte())

                // Only the first product in the list is used; any further products are ignored.
                flowParamsBuilder.productInfo = productDetailsList[0]

                // The token is copied only when both the offer details and their token are
                // non-null; otherwise the builder keeps whatever its constructor set.
                productDetailsList[0].offerDetails()?.let { offerDetails ->
                    offerDetails.offerToken?.let { offerToken ->
                        flowParamsBuilder.offerToken = offerToken
                    }
                }

                if (flowParamsBuilder.productInfo == null) {
                    throw NullPointerException(
                        "ProductDetails is required for constructing ProductDetailsParams."
                    )
                }

                val productDetailsParamsList = listOf(ProductParams(flowParamsBuilder))

                // The copy is checked for emptiness and null entries before any flow parameters
                // are built, and each failure throws instead of launching.
                val paramsCopy = ArrayList<Any>(productDetailsParamsList)
                if (paramsCopy.isEmpty()) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                paramsCopy.forEach {
                    if (it == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                }

                val replacementMode = FlowParams()

                // optString returns an empty string when the key is missing, so a product JSON
                // without "packageName" sets the flag to false.
                replacementMode.hasPackageName =
                    !(paramsCopy[0] as ProductParams).productInfo.productJson.optString("packageName").isEmpty()

                if (!((!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null))
                            && !TextUtils.isEmpty(null))
                ) {
                    replacementMode.extraList = ArrayList()
                    replacementMode.productParamsList =
                        zzca.t(paramsCopy)

                    replacementMode.updateParams = UpdateParams()

                    val debugInfo = BillingState.billingClient
                    // The flow is launched with the activity held by this listener and with the
                    // shared client from BillingState.
                    debugInfo.launchBillingFlow(
                        activity,
                        replacementMode
                    )

                } else {
                    throw IllegalArgumentException(
                        "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                    )
                }
            } else {
                // When the list is empty, the purchase is abandoned the same way as in the error
                // branch: the pending flag is cleared and each listener, if set, is notified.
                Log.e("Boxing no Ads:", "Product details list is empty!!!")
                BillingState.billingClient
                BillingState.purchasePending = false
                BillingState.pairList?.onPurchaseCompleted3()
                BillingState.soundPurchaseListener?.onPurchaseCompleted2()
            }
        } else {
            Log.e("Boxing no Ads:", "Error querying product details: " + billingResult.debugMessage)
            BillingState.billingClient
            BillingState.purchasePending = false
            BillingState.pairList?.onPurchaseCompleted3()
            BillingState.soundPurchaseListener?.onPurchaseCompleted2()

        }
    }
}
