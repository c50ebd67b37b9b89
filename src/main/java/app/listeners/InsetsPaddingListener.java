/*
 * Handles window-inset dispatch for a view. It paints the view's background with the given color,
 * pads the view so content clears the system bars, and requests light-appearance status bars
 * through a window-bound object chosen by SDK level. Left, right and bottom padding come from
 * WindowInsetsHelper's system-bar insets, and the top from InsetsUtils' status-bar insets. Both
 * kind branches run the same steps.
 */
package app.listeners;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.helpers.WindowInsetsHelper;

import l0.a2_2;
import l0.b2_2;
import l0.y1_2;
import l0.z1_2;

//anonymní listener kvůli - inset padding
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener{

    /**
     * Branch selector; 0 and every other value lead to identical steps.
     */
    public final int kind;
    public final int color;
    public final Window window;

    public InsetsPaddingListener (int color, Window window, int kind){
        this.kind = kind;
        this.color = color;
        this.window = window;
    }

    @Override
    public WindowInsets onApplyWindowInsets (View v, WindowInsets insets){
        switch (kind){
            case 0:
                v.setBackgroundColor(color);
                // The same system-bar insets are read three times, and only one side of each is
                // used below.
                Insets bottomInsets = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets leftInsets = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets rightInsets = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets topInsets = InsetsUtils.getStatusBarInsets(insets);
                // Example: system-bar insets left 0, right 0, bottom 48 and status-bar top 63 give
                // padding (0, 63, 0, 48).
                v.setPadding(leftInsets.left, topInsets.top, rightInsets.right, bottomInsets.bottom);
                final View view = window.getDecorView();
                g6.c_2 wrapper = new g6.c_2(view);
                // API 35 and up uses b2_2, 30 to 34 uses a2_2, 26 to 29 uses z1_2, and anything
                // lower uses y1_2; each gets the window and the decor-view wrapper.
                int androidVersion = Build.VERSION.SDK_INT;
                (androidVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new b2_2(window, wrapper)
                        : androidVersion >= Build.VERSION_CODES.R ? new a2_2(window, wrapper)
                        : androidVersion >= Build.VERSION_CODES.O ? new z1_2(window, wrapper)
                        : new y1_2(window, wrapper)).setAppearanceLightStatusBars(true);
                // The insets are returned as received, not consumed, so dispatch goes on with
                // them.
                return insets;
            default:
                v.setBackgroundColor(color);
                Insets bottomInsets1 = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets leftInsets1 = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets rightInsets1 = WindowInsetsHelper.getSystemBarInsets(insets);
                Insets topInsets1 = InsetsUtils.getStatusBarInsets(insets);
                v.setPadding(leftInsets1.left, topInsets1.top, rightInsets1.right, bottomInsets1.bottom);
                final View view1 = window.getDecorView();
                g6.c_2 wrapper1 = new g6.c_2(view1);
                int androidVersion1 = Build.VERSION.SDK_INT;
                (androidVersion1 >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new b2_2(window, wrapper1)
                        : androidVersion1 >= Build.VERSION_CODES.R ? new a2_2(window, wrapper1)
                        : androidVersion1 >= Build.VERSION_CODES.O ? new z1_2(window, wrapper1)
                        : new y1_2(window, wrapper1)).setAppearanceLightStatusBars(true);
                return insets;
        }
    }
}
