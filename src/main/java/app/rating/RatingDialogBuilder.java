/*
 * Collects the prompt's texts, colours and typefaces in public fields the caller fills, then
 * createDialog turns them into the AlertDialog kept in dialog. Only the negative button gets a
 * listener here. The positive button has none, so the caller can attach RatingClickListener, and
 * the neutral button just closes. disable writes to the same "rating" preferences file that prefs
 * opens.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Builds the "rate this app" prompt. Its state lives in the "rating" preferences: numOfAccess
 * (raised by the caller) and disabled (set by "never" and by the positive button, RatingClickListener kind 9).
 * The caller sets the button listener, colours and typefaces after show().
 */
public final class RatingDialogBuilder {
    public final Context context;
    public final SharedPreferences prefs;
    public String title;
    public String message;
    public String positiveText;
    public String neutralText;
    public String negativeText;
    public int backgroundColor = Color.WHITE;
    public int positiveColor = -1;
    public int neutralColor = -1;
    public int negativeColor = -1;
    public Typeface boldTypeface;
    public Typeface lightTypeface;
    public int launchesBeforeShow;
    public Activity listener;
    public AlertDialog dialog;

    public RatingDialogBuilder(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE);
    }

    /**
     * Reads the fields when it is called, so they must be set first; later changes to them do not
     * reach the built dialog.
     */
    public void createDialog() {
        // "not now" only closes (the dialog closes itself after any button); "never" also stops
        // the prompt for good.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null)
                .setNeutralButton(neutralText, null)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        disable();
                    }
                })
                .create();
        // create has already run, so getWindow is available; replacing the themed window
        // background lets backgroundColor show behind the whole dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }

    public void disable() {
        // apply persists in the background; the flag is then in memory for any later read of
        // "disabled" through these preferences.
        prefs.edit().putBoolean("disabled", true).apply();
    }
}
