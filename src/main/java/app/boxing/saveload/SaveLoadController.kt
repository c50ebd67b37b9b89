package app.boxing.saveload

import timing.CountdownTime
import storage.SaveStore
import android.app.Dialog
import android.content.Context
import android.util.Log
import com.ixnovo.machy1979ii.ixnovo.MainActivity
import com.ixnovo.machy1979ii.ixnovo.saveload.SetupListType
import com.google.android.gms.internal.ads.ph
import util.NumberPadding
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import encoding.FileEncoding

class SaveLoadController(val activity: MainActivity) {

    var savedSetups: ArrayList<TimerSetup> = arrayListOf()
    var mode = 1

    /**
     * items and gson are set here, before loadSavedSetups reads or replaces them.
     */
    val storage = SaveStore(9, false).apply {
        items = ArrayList<TimerSetup>()
        gson = ph()
    }

    lateinit var loadDialog: Dialog
    lateinit var saveDialog: Dialog
    lateinit var subSaveDialog: Dialog
    /**
     * appContext must be assigned before loadSavedSetups runs, since every path there is built
     * from filesDir.
     */
    lateinit var appContext: Context
    lateinit var currentSetup: TimerSetup

    // Reads the stored setups; a missing or unreadable file is written anew
    fun loadSavedSetups() {
        val folder = File("${appContext.filesDir}/TabataTimer", "dataSaveLoad.txt")
        val directory = File("${appContext.filesDir}/TabataTimer")

        // The folder must exist before resetFile or rewriteFile can create the file inside it.
        if (!directory.exists()) {
            directory.mkdirs()
        }

        if (!folder.exists()) {
            storage.resetFile(appContext)
        } else {
            // The buffer size comes from the file length as an Int, and a single read call fills
            // it.
            val buffer = ByteArray(folder.length().toInt())
            val inputStream = FileInputStream(folder)
            try {
                inputStream.read(buffer)
                val type: Type = SetupListType().type

                storage.items = storage.gson.a(
                    buffer.toString(FileEncoding.CHARSET),
                    type
                ) as ArrayList<TimerSetup>

                // A successful parse is written straight back through storage.
                storage.rewriteFile(appContext)
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while reading, parsing or rewriting falls back to resetFile.
                storage.resetFile(appContext)
            } finally {
                inputStream.close()
            }
        }

        Log.d("saveBoxing:", "5117")

        // savedSetups then refers to the same list as storage.items, so changes made through
        // either show in both.
        savedSetups = storage.items as ArrayList<TimerSetup>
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
