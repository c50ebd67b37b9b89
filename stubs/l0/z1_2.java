// Stand-in for the AndroidX core window-insets controller (not served), API 26 to 29.
package l0;

import android.view.Window;

public class z1_2 extends y1_2 {
    public z1_2(Window window, g6.c_2 wrapper) {
        super(window, wrapper);
    }
}
