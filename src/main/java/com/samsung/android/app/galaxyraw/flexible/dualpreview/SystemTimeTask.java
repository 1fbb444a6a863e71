/*
 * TimerTask that increments the view's mSystemTime on the Timer thread at each run. It then posts
 * refreshSystemTime to the UI thread through the presenter.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import java.util.TimerTask;

class SystemTimeTask extends TimerTask {
    final SubLcdView this$0;

    public SystemTimeTask(SubLcdView this$0) {
        this.this$0 = this$0;
    }

    private void refreshTime() {
        SubLcdView.refreshSystemTime(this.this$0);
    }

    @Override
    public void run() {
        SubLcdBaseView view = this.this$0;
        view.mSystemTime++;
        view.mPresenter.runOnUiThread(() -> tickSystemTime(this));
    }

    public static void tickSystemTime(SystemTimeTask task) {
        task.refreshTime();
    }
}
