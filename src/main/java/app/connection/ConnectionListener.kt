/*
 * Reacts to billing callbacks. A setup with response code 0 queries owned purchases, passing this
 * listener back. An update with code 0 that contains remove_ads sets the shared flag, persists it,
 * clears the pending flag and notifies whichever purchase listeners are registered.
 */
package app.connection

import android.util.Log
import app.billing.BillingState
import app.purchase.QueryResult

/**
 * Listens to the billing client: once set up it asks for owned purchases, and an owned or newly
 * bought remove-ads product removes the ads.
 */
class ConnectionListener {

    fun onBillingSetupFinished(billingResult: QueryResult) {
        Log.d("Billing", "setup finished: " + billingResult.responseCode)
        if (billingResult.responseCode == 0) {
            BillingState.billingClient.queryPurchases(this)
        }
    }

    fun onPurchasesUpdated(billingResult: QueryResult, products: List<String>) {
        if (billingResult.responseCode != 0 || BillingState.REMOVE_ADS_PRODUCT !in products) return
        BillingState.preferenceStore.update(null, true)
        // The null-safe chain skips persisting while sharedPreferences is still unset.
        BillingState.sharedPreferences?.edit()?.putBoolean("ads_disabled", true)?.apply()
        BillingState.purchasePending = false
        BillingState.pairList?.onPurchaseCompleted3()
        BillingState.soundPurchaseListener?.onPurchaseCompleted2()
    }
}
