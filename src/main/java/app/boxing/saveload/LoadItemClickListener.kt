/*
 * Applies a chosen saved slot to the current setup when a row in the load list is tapped. Each
 * value is copied from controller.savedSetups at the tapped position into the objects that
 * controller.currentSetup already holds. After each time group, the matching TextView in labels is
 * refreshed. Sound flags follow, then a toast names the slot and the load dialog closes.
 */
package app.boxing.saveload

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import com.ixnovo.machy1979ii.ixnovo.R

/**
 * labels is read by index: 0 preparation, 1 work, 2 rest, 3 total and 4 cycle count. Each entry
 * must be a TextView, or the casts below throw.
 */
class LoadItemClickListener(
    private val controller: SaveLoadController,
    private val labels: ArrayList<Any>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The adapter's item supplies only the name for the toast. All values come from
        // savedSetups at the same position, so the adapter must list the setups in that list's
        // order.
        val item = parent.adapter.getItem(position) as TimerSetup

        // Fields are set on currentSetup's own CountdownTime, so anything holding that object sees
        // the new values. If the current object is null, the copy is skipped and the label below
        // gets null text. If only the saved one is null, the !! throws.
        controller.currentSetup.prepTime?.apply {
            minutes = controller.savedSetups[position].prepTime!!.minutes
        }

        controller.currentSetup.prepTime?.apply {
            seconds = controller.savedSetups[position].prepTime!!.seconds
        }

        val prepLabel = labels[0] as TextView
        prepLabel.text = controller.currentSetup.prepTime?.let { SaveLoadController.formatTime(it) }

        controller.currentSetup.workTime?.apply {
            minutes = controller.savedSetups[position].workTime!!.minutes
        }

        controller.currentSetup.workTime?.apply {
            seconds = controller.savedSetups[position].workTime!!.seconds
        }

        val workLabel = labels[1] as TextView
        workLabel.text = controller.currentSetup.workTime?.let { SaveLoadController.formatTime(it) }

        controller.currentSetup.restTime?.apply {
            minutes = controller.savedSetups[position].restTime!!.minutes
        }

        controller.currentSetup.restTime?.apply {
            seconds = controller.savedSetups[position].restTime!!.seconds
        }

        val restLabel = labels[2] as TextView
        restLabel.text = controller.currentSetup.restTime?.let { SaveLoadController.formatTime(it) }

        controller.currentSetup.totalTime?.apply {
            hours = controller.savedSetups[position].totalTime!!.hours
        }

        controller.currentSetup.totalTime?.apply {
            minutes = controller.savedSetups[position].totalTime!!.minutes
        }

        controller.currentSetup.totalTime?.apply {
            seconds = controller.savedSetups[position].totalTime!!.seconds
        }

        val totalLabel = labels[3] as TextView
        // Only the total label gets the localised heading, e.g. the heading, a space, then
        // "12:30:45" for 12 hours, 30 minutes and 45 seconds.
        totalLabel.text = controller.currentSetup.totalTime?.let {
            controller.appContext.resources.getString(R.string.celkovyCas) + " " + SaveLoadController.formatTime(it)
        }

        // set() keeps the same AtomicInteger instance in currentSetup and changes only its value.
        controller.currentSetup.cycleCount?.apply {
            set(controller.savedSetups[position].cycleCount.get())
        }

        val cycleLabel = labels[4] as TextView
        cycleLabel.text = controller.currentSetup.cycleCount?.toString()

        Log.d("Nacteni pocet cyklu: ", controller.savedSetups[position].cycleCount.get().toString())

        // Sound settings have no label here, so only the model changes. Each flag is taken from
        // the saved slot whenever currentSetup.sounds is not null.
        controller.currentSetup.sounds?.apply {
            startSound = controller.savedSetups[position].sounds.startSound
        }

        Log.d("Nacteni zvuk Start: ", controller.savedSetups[position].sounds.startSound.toString())

        controller.currentSetup.sounds?.apply {
            workSound = controller.savedSetups[position].sounds.workSound
        }

        controller.currentSetup.sounds?.apply {
            restSound = controller.savedSetups[position].sounds.restSound
        }

        controller.currentSetup.sounds?.apply {
            endSound = controller.savedSetups[position].sounds.endSound
        }

        controller.currentSetup.sounds?.apply {
            cycleSound = controller.savedSetups[position].sounds.cycleSound
        }

        controller.currentSetup.sounds?.apply {
            warnSound = controller.savedSetups[position].sounds.warnSound
        }

        controller.currentSetup.sounds?.apply {
            finishSound = controller.savedSetups[position].sounds.finishSound
        }

        Toast.makeText(
            controller.activity,
            "${controller.appContext.resources.getString(R.string.nadpisLoadFromSetup)} ${item.name}",
            Toast.LENGTH_SHORT
        ).show()

        controller.loadDialog.dismiss()
    }
}
