/*
 * Counts down ms milliseconds in one-second steps; on every tick, whatever time is left, it posts
 * a new TabataTimerTask holding this timer to the activity's UI thread, and the end adds nothing.
 */
package listeners;

import android.os.CountDownTimer;

import app.listeners.TabataTimerTask;

import com.ixnovo.machy1979ii.ixnovo.TabataActivity;

/**
 * The timer screen's tick timer: once a second it runs one TabataTimerTask tick on the UI thread.
 */
public final class TabataTickTask extends CountDownTimer {
    public final TabataActivity activity;

    public TabataTickTask(TabataActivity activity, long ms) {
        super(ms, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new TabataTimerTask(1, this));
    }

    @Override
    public void onFinish() {
    }
}
