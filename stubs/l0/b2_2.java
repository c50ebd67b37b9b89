// Stand-in for the AndroidX core window-insets controller (not served), API 35 and up.
package l0;

import android.view.Window;

public final class b2_2 extends a2_2 {
    public b2_2(Window window, g6.c_2 wrapper) {
        super(window, wrapper);
    }
}
