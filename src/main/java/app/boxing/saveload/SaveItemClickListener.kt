/*
 * Lets the user overwrite a saved slot. Tapping a row in the save list opens a sub-dialog with the
 * slot's name ready to edit, and its save button stores the current setup into that slot under the
 * typed name. The first save dialog closes in every case, even when the row has a null name and no
 * sub-dialog opens.
 */
package app.boxing.saveload

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.ixnovo.machy1979ii.ixnovo.R

class SaveItemClickListener(private val controller: SaveLoadController) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The row's item gives only the starting name. The save writes to savedSetups[position],
        // so the adapter must list the slots in that list's order.
        val selected = parent.adapter.getItem(position) as TimerSetup
        val currentName = selected.name

        if (currentName != null) {
            controller.subSaveDialog = Dialog(ContextThemeWrapper(controller.activity, R.style.DialogStyle))
            controller.subSaveDialog.setContentView(R.layout.save_dialog_subdialog)

            val dialogWindow = controller.subSaveDialog.window
            dialogWindow?.setBackgroundDrawable(
                controller.appContext.resources.getDrawable(R.drawable.backgroundcolorsavedialog)
            )

            // The layout must contain saveEditText and buttonUloz, as the !! throws if either is
            // missing.
            val editText = controller.subSaveDialog.findViewById<TextView>(R.id.saveEditText)!!
            editText.text = currentName

            val saveButton = controller.subSaveDialog.findViewById<Button>(R.id.buttonUloz)!!
            saveButton.setOnClickListener {
                // The typed text becomes currentSetup's name before a copy of it is stored in the
                // chosen slot, so no slot shares objects with the current setup or another slot.
                // The whole list is then written at once, and the toast shows only when it was.
                controller.currentSetup.name = editText.text.toString()
                controller.savedSetups[position] = Gson().run { fromJson(toJson(controller.currentSetup), TimerSetup::class.java) }
                if (controller.storage.saveSlots(controller.savedSetups, controller.appContext)) {
                    Toast.makeText(
                        controller.activity,
                        "${controller.appContext.resources.getString(R.string.nadpisSaveToSetup)} ${controller.currentSetup.name}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                controller.subSaveDialog.dismiss()
            }

            // The listener is set before show() so it runs when the dialog appears. It moves focus
            // into the name field and asks the input method to show the keyboard there.
            controller.subSaveDialog.setOnShowListener {
                editText.requestFocus()
                val imm = controller.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

            controller.subSaveDialog.show()
        }

        controller.saveDialog.dismiss()
    }
}
