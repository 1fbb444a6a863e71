package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import java.util.TimerTask;

class SubLcdView$2 extends TimerTask {
    final SubLcdView this$0;

    public SubLcdView$2(SubLcdView this$0) {
        this.this$0 = this$0;
    }

    private void refreshTime() {
        SubLcdView.refreshSystemTime(this.this$0);
    }

    @Override
    public void run() {
        SubLcdBaseView view = this.this$0;
        view.mSystemTime++;
        view.mPresenter.runOnUiThread(new SubLcdBaseViewUiRunnable(this, 3));
    }

    public static void tickSystemTime(SubLcdView$2 task) {
        task.refreshTime();
    }
}
