/*
 * Sets up shared billing state from an Application and supplies lookup helpers for numbered labels
 * and sound resources. initialize2 stores the optional listeners and the preferences in
 * BillingState, publishes the saved ads_disabled flag, builds the billing client and then calls
 * ensureBillingConnected, which connects only when the client is not ready. The label arrays are
 * shared fields that the buildLabels methods fill in place. The sound tables turn a stored numeric
 * id into a raw resource id and fall back on a default for ids they do not list.
 */
package app.billing

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.emoji2.text.g
import app.connection.ConnectionListener
import app.listeners.PairList
import app.listeners.SetSoundPurchaseListener
import app.logging.ErrorLogger
import com.ixnovo.machy1979ii.ixnovo.R

object AppSetup {
    /**
     * Holds null entries until buildLabels48 fills all 48 slots.
     */
    @JvmField val labels48 = arrayOfNulls<String>(48)
    /**
     * After buildLabels49, slots 0 to 47 hold numbered labels and slot 48 holds "X".
     */
    @JvmField val labels49 = arrayOfNulls<String>(49)
    val spareLabels = arrayOfNulls<String>(49)
    /**
     * Holds null entries until buildLabels11 fills all 11 slots.
     */
    @JvmField val labels11 = arrayOfNulls<String>(11)

    /**
     * A null list or listener leaves the listener already in BillingState unchanged, so a later
     * call can pass null without clearing an earlier registration.
     */
    @JvmStatic
    fun initialize2(
        application: Application,
        list: PairList?,
        setSoundPurchaseListener: SetSoundPurchaseListener?
    ) {
        Log.d("Billing", "initialize()")
        list?.let { BillingState.pairList = it }
        setSoundPurchaseListener?.let { BillingState.soundPurchaseListener = it }
        // The preferences are stored in BillingState before the flag is read, so code that reads
        // BillingState.sharedPreferences sees the same instance.
        val prefs = application.getSharedPreferences("boxing_timer_prefers", Context.MODE_PRIVATE)
        BillingState.sharedPreferences = prefs
        // publish the stored "ads disabled" flag
        BillingState.preferenceStore.update(null, prefs.getBoolean("ads_disabled", false))
        val builder = g(application)
        builder.c = ErrorLogger(11)
        builder.a = ConnectionListener()
        // ensureBillingConnected reads this field, so it must be assigned before the call below.
        BillingState.billingClient = builder.a()
        ensureBillingConnected()
    }

    @JvmStatic
    fun ensureBillingConnected() {
        val billingClient = BillingState.billingClient
        if (!billingClient.isReady()) {
            billingClient.startConnection(ConnectionListener())
        }
    }

    @JvmStatic
    fun buildLabels11(prefix: String){
        for (i in 0 until 11) {
            labels11[i] = "$prefix ${i + 1}"
        }
    }
    @JvmStatic
    fun buildLabels49(prefix: String) {
        for (i in 0 until 49) {
            // With prefix "Sound", index 47 gets "Sound 48" and index 48 gets "X".
            labels49[i] = if (i < 48) "$prefix ${i + 1}" else "X"
        }
    }
    @JvmStatic
    fun buildLabels48(prefix: String) {
        // With prefix "Round", indexes 0 to 47 get "Round 1" to "Round 48".
        for (i in 0 until 48) {
            labels48[i] = "$prefix ${i + 1}"
        }
    }

    @JvmStatic
    fun getTickSound(tickSoundId: Int): Int {
        return when (tickSoundId) {
            1 -> R.raw.tik3
            2 -> R.raw.tik2
            3 -> R.raw.tik
            4 -> R.raw.cs_1
            5 -> R.raw.cs_2
            6 -> R.raw.cs3
            7 -> R.raw.cs4
            8 -> R.raw.sc16
            9 -> R.raw.sc17
            10 -> R.raw.sc27
            11 -> R.raw.sc28
            else -> R.raw.tik3
        }
    }

    @JvmStatic
    fun getSoundByIdFallback(startSoundId: Int): Int {
        return when (startSoundId) {
            1 -> R.raw.boxstop
            2 -> R.raw.boxstart
            3 -> R.raw.bell2
            4 -> R.raw.bell3
            5 -> R.raw.bell4
            6 -> R.raw.yougogirl
            7 -> R.raw.shipsbell
            8 -> R.raw.bell7
            9 -> R.raw.belltinyshake
            10 -> R.raw.boxingbell
            11 -> R.raw.robotgo
            12 -> R.raw.go2
            13 -> R.raw.hit
            14 -> R.raw.letsgo1
            15 -> R.raw.letsgo2
            16 -> R.raw.receptionbell
            17 -> R.raw.cs_1
            18 -> R.raw.cs_2
            19 -> R.raw.cs3
            20 -> R.raw.cs4
            21 -> R.raw.s5
            22 -> R.raw.s6
            23 -> R.raw.s7
            24 -> R.raw.s8
            25 -> R.raw.sk14
            26 -> R.raw.s10
            27 -> R.raw.s11
            28 -> R.raw.s12
            29 -> R.raw.sc16
            30 -> R.raw.sc17
            31 -> R.raw.sc27
            32 -> R.raw.sc28
            33 -> R.raw.newstart4
            34 -> R.raw.newstart19
            35 -> R.raw.newstart3
            36 -> R.raw.newstart1
            37 -> R.raw.newstart5
            38 -> R.raw.newstart6
            39 -> R.raw.newstart7
            40 -> R.raw.newstart8
            41 -> R.raw.newstart20
            42 -> R.raw.newstart10
            43 -> R.raw.newstart11
            44 -> R.raw.newstart12
            45 -> R.raw.newstart18
            46 -> R.raw.newstart17
            47 -> R.raw.newstart15
            48 -> R.raw.newstart16
            else -> R.raw.boxstop
        }
    }

    @JvmStatic
    fun getSoundById(startSoundId: Int): Int {
        return when (startSoundId) {
            1 -> R.raw.boxstop
            2 -> R.raw.boxstart
            3 -> R.raw.bell2
            4 -> R.raw.bell3
            5 -> R.raw.bell4
            6 -> R.raw.yougogirl
            7 -> R.raw.shipsbell
            8 -> R.raw.bell7
            9 -> R.raw.belltinyshake
            10 -> R.raw.boxingbell
            11 -> R.raw.robotgo
            12 -> R.raw.go2
            13 -> R.raw.hit
            14 -> R.raw.letsgo1
            15 -> R.raw.letsgo2
            16 -> R.raw.receptionbell
            17 -> R.raw.cs_1
            18 -> R.raw.cs_2
            19 -> R.raw.cs3
            20 -> R.raw.cs4
            21 -> R.raw.s5
            22 -> R.raw.s6
            23 -> R.raw.s7
            24 -> R.raw.s8
            25 -> R.raw.sk14
            26 -> R.raw.s10
            27 -> R.raw.s11
            28 -> R.raw.s12
            29 -> R.raw.sc16
            30 -> R.raw.sc17
            31 -> R.raw.sc27
            32 -> R.raw.sc28
            33 -> R.raw.newstart4
            34 -> R.raw.newstart19
            35 -> R.raw.newstart3
            36 -> R.raw.newstart1
            37 -> R.raw.newstart5
            38 -> R.raw.newstart6
            39 -> R.raw.newstart7
            40 -> R.raw.newstart8
            41 -> R.raw.newstart20
            42 -> R.raw.newstart10
            43 -> R.raw.newstart11
            44 -> R.raw.newstart12
            45 -> R.raw.newstart18
            46 -> R.raw.newstart17
            47 -> R.raw.newstart15
            48 -> R.raw.newstart16
            else -> R.raw.boxstop
        }
    }
}
