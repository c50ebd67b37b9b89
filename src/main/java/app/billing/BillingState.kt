/*
 * Holds billing state in one Kotlin object shared by every screen: the connection, the
 * SharedPreferences, the listeners told about a purchase, the pending flag and a volatile
 * remove-ads flag. current and instance are the object itself, and adsRemoved and purchased are
 * the same flag object as preferenceStore. A write through any of them is therefore seen through
 * all, from any thread.
 */
package app.billing

import android.content.SharedPreferences
import app.listeners.PairList
import app.listeners.SetSoundPurchaseListener
import billing.BillingConnection

/**
 * Process-wide billing state: the client, the preferences, both purchase listeners, the pending
 * flag and the one "ads removed" flag, which callers reach as preferenceStore,
 * current.adsRemoved and instance.purchased.
 */
object BillingState {
    const val REMOVE_ADS_PRODUCT = "remove_ads"

    lateinit var billingClient: BillingConnection
    @JvmField var sharedPreferences: SharedPreferences? = null
    @JvmField var pairList: PairList? = null
    @JvmField var soundPurchaseListener: SetSoundPurchaseListener? = null
    @JvmField var purchasePending = false

    @JvmField val preferenceStore = AdsRemovedFlag()
    @JvmField val adsRemoved = preferenceStore
    @JvmField val purchased = preferenceStore
    @JvmField val current = this
    @JvmField val instance = this

    /** The "ads removed" flag, false until set. */
    class AdsRemovedFlag {
        @Volatile private var value: Any = false

        fun update(expected: Any?, newValue: Any) {
            value = newValue
        }

        fun getValue(): Any = value

        fun g(): Any = value
    }
}
