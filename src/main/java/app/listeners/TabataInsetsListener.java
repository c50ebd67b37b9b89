/*
 * Inset handler for TabataActivity. It pads the view so it clears the system bars, taking the top
 * from the status-bar insets, and asks for non-light status-bar appearance through a window-bound
 * object chosen by SDK level.
 */
package app.listeners;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.helpers.WindowInsetsHelper;

import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

import l0.a2_2;
import l0.b2_2;
import l0.y1_2;
import l0.z1_2;

public final class TabataInsetsListener implements View.OnApplyWindowInsetsListener{

    public final TabataActivity activity;
    public final int color;
    public final Window window;

    public TabataInsetsListener (TabataActivity activity, int color, Window window){
        this.activity = activity;
        this.color = color;
        this.window = window;
    }

    @Override
    public WindowInsets onApplyWindowInsets (View v, WindowInsets insets){
        // With the new design the view keeps its own background; only the old design gets the
        // fixed color.
        if(!this.activity.isNewDesign) {
            v.setBackgroundColor(color);
        }
        Insets bottomInsets = WindowInsetsHelper.getSystemBarInsets(insets);
        Insets leftInsets = WindowInsetsHelper.getSystemBarInsets(insets);
        Insets rightInsets = WindowInsetsHelper.getSystemBarInsets(insets);
        Insets topInsets = InsetsUtils.getStatusBarInsets(insets);
        v.setPadding(leftInsets.left, topInsets.top, rightInsets.right, bottomInsets.bottom);
        final View view = window.getDecorView();
        g6.c_2 wrapper = new g6.c_2(view);
        // Same SDK-level choice as in InsetsPaddingListener: API 35 and up uses b2_2, 30 to 34
        // uses a2_2, 26 to 29 uses z1_2, and anything lower uses y1_2; here the flag passed is
        // false.
        int androidVersion = Build.VERSION.SDK_INT;
        (androidVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new b2_2(window, wrapper)
                : androidVersion >= Build.VERSION_CODES.R ? new a2_2(window, wrapper)
                : androidVersion >= Build.VERSION_CODES.O ? new z1_2(window, wrapper)
                : new y1_2(window, wrapper)).setAppearanceLightStatusBars(false);
        // Insets are passed on unconsumed.
        return insets;
    }
}
