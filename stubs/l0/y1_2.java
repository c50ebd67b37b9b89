// Stand-in for the AndroidX core window-insets controller (not served), older APIs:
// setAppearanceLightStatusBars turns light status bars on or off through the decor view's system UI flags.
package l0;

import android.view.View;
import android.view.Window;

public class y1_2 {
    public final Window window;
    public final g6.c_2 wrapper;

    public y1_2(Window window, g6.c_2 wrapper) {
        this.window = window;
        this.wrapper = wrapper;
    }

    public void setAppearanceLightStatusBars(boolean light) {
        View decor = wrapper.view;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
