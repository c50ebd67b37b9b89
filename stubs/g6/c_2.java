// Stand-in for the AndroidX core window-insets library (not served): wraps the decor view.
package g6;

import android.view.View;

public final class c_2 {
    public final View view;

    public c_2(View view) {
        this.view = view;
    }
}
