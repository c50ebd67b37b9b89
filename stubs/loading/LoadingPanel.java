// Stand-in for the HSDP loading panel (not served): the loading view shown in a window of the activity.
package loading;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LoadingPanel {
    public final Activity activity;
    public final WindowManager windowManager;
    public View loadingView;

    public LoadingPanel(Activity activity, WindowManager windowManager, View loadingView) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.loadingView = loadingView;
    }

    /** Takes the loading view out of its window. */
    public void removeLoadingView() {
        windowManager.removeView(loadingView);
        loadingView = null;
    }
}
