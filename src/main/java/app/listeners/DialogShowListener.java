/*
 * Click listener that shows the Dialog it was built with; all three dialogType branches call
 * show(), so the type does not change what a click does.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogShowListener implements View.OnClickListener {
    public final Dialog dialog;

    public final int dialogType;

    public DialogShowListener(Dialog dialog, int dialogType) {
        this.dialog = dialog;
        this.dialogType = dialogType;
    }

    @Override
    public void onClick(View v) {
        switch (dialogType) {
            case 0:
                dialog.show();
                break;
            case 1:
                dialog.show();
                break;
            default:
                dialog.show();
                break;
        }
    }
}
