// Stand-in for the AndroidX core window-insets controller (not served), API 30 and up:
// setAppearanceLightStatusBars sets the light status bar appearance on the window's insets controller.
package l0;

import android.view.Window;
import android.view.WindowInsetsController;

public class a2_2 extends z1_2 {
    public a2_2(Window window, g6.c_2 wrapper) {
        super(window, wrapper);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        window.getInsetsController().setSystemBarsAppearance(light ? mask : 0, mask);
    }
}
