/*
 * Holds the state shared by the save and load listeners: the slot list, the setup being edited,
 * the context and the dialogs, plus the label time format. Its lateinit fields must be assigned
 * before either listener runs.
 */
package app.boxing.saveload

import timer.CountdownTime
import android.app.Dialog
import android.content.Context
import com.ixnovo.machy1979ii.ixnovo.MainActivity
import com.ixnovo.machy1979ii.ixnovo.saveload.PraceSeSouboremSaveLoad
import util.NumberPadding

class SaveLoadController(val activity: MainActivity) {

    var savedSetups: ArrayList<TimerSetup> = arrayListOf()
    var mode = 1

    /**
     * The slots file, TabataTimer/dataSaveLoad.txt in the app's files.
     */
    val storage = PraceSeSouboremSaveLoad()

    lateinit var loadDialog: Dialog
    lateinit var saveDialog: Dialog
    lateinit var subSaveDialog: Dialog
    lateinit var appContext: Context
    lateinit var currentSetup: TimerSetup

    // Reads the stored setups; a missing or unreadable file is written anew with ten default slots
    fun loadSavedSetups() {
        // This replaces the list reference, so an adapter built on the old list keeps showing that
        // list. The result must be an ArrayList, or the cast throws.
        savedSetups = storage.loadSlots(appContext) as ArrayList<TimerSetup>
    }

    companion object {
        @JvmStatic
        fun formatTime(time: CountdownTime): String {
            val sb = StringBuilder()
            sb.append(
                if (time.hours > 9) "${time.hours}:"
                else if (time.hours == 0) ""
                else "0${time.hours}:"
            )
            sb.append(
                if (time.minutes < 10) NumberPadding.pad(time.minutes, "0") else time.minutes.toString()
            )
            sb.append(':')
            sb.append(
                if (time.seconds < 10) NumberPadding.pad(time.seconds, "0") else time.seconds.toString()
            )
            return sb.toString()
        }
    }
}
