/*
 * Feeds the saved setups to a list view, one row per slot showing its name and total time. getItem
 * returns the TimerSetup itself, which the save and load listeners cast and pair with savedSetups
 * by position.
 */
package app.boxing.saveload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixnovo.machy1979ii.ixnovo.MainActivity
import com.ixnovo.machy1979ii.ixnovo.R
import util.NumberPadding

class SetupListAdapter(private val context: MainActivity, private val items: ArrayList<TimerSetup>) :
    BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call, and convertView is never reused.
        val layout = inflater.inflate(R.layout.listview_item, parent, false)

        val nameLabel = layout.findViewById<TextView>(R.id.label)!!
        val detailLabel = layout.findViewById<TextView>(R.id.labelsubitem)!!

        val item = getItem(position) as TimerSetup

        // A null name shows as " null", because a string template prints null that way.
        nameLabel.text = " ${item.name}"

        val total = item.totalTime
        // This uses the same format as SaveLoadController.formatTime, after five spaces and the
        // total-time heading. A null totalTime leaves the detail text null.
        val formatted = total?.let {
            val builder = StringBuilder()
            builder.append("     ").append(context.getString(R.string.celkovyCas)).append(" ")
            val hours = it.hours
            builder.append(if (hours > 9) "$hours:" else if (hours == 0) "" else "0$hours:")
            val minutes = it.minutes
            builder.append(if (minutes < 10) NumberPadding.pad(minutes, "0") else minutes.toString()).append(":")
            val seconds = it.seconds
            builder.append(if (seconds < 10) NumberPadding.pad(seconds, "0") else seconds.toString()).toString()
        }

        detailLabel.text = formatted

        return layout
    }
}
