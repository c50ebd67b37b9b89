package app.listeners;

import android.view.View;

import f.e_2;

public final class DialogShowListener implements View.OnClickListener {
    public final e_2 dialog;

    public final int dialogType;

    public DialogShowListener(e_2 dialog, int dialogType) {
        this.dialog = dialog;
        this.dialogType = dialogType;
    }

    @Override
    public void onClick(View v) {
        // Every dialogType value shows the same dialog, so the type currently changes nothing.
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
