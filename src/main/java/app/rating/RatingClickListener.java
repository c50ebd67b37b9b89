/*
 * Dispatches a click by kind; only kind 9 acts, and any other kind ignores the click.
 */
package app.rating;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click listener chosen by kind. kind 9: the rating prompt's positive button (target is the
 * RatingDialogBuilder): opens the app's store page, stops the prompt for good and closes it.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RatingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            RatingDialogBuilder builder = (RatingDialogBuilder) target;
            // The market URI needs an installed app that handles it; without one, startActivity
            // throws ActivityNotFoundException and the lines below do not run.
            builder.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + builder.context.getPackageName())));
            builder.disable();
            builder.dialog.dismiss();
        }
    }
}
