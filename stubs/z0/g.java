// Stand-in for the emoji text view helper g (not served): holds the TextView.
package z0;

import android.widget.TextView;

public final class g {
    public final TextView textView;

    public g(TextView textView) {
        this.textView = textView;
    }
}
