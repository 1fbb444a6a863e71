/*
 * Timer task whose run only posts a DispatchRunnable, built from this task and code 26, through
 * the countdown timer's post method.
 */
package ui.widget;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.widget.NightCaptureCountDownTimer;

import java.util.TimerTask;

public final class CountDownTickTask extends TimerTask {
    public final NightCaptureCountDownTimer timer;

    public CountDownTickTask(NightCaptureCountDownTimer nightCaptureCountDownTimer) {
        this.timer = nightCaptureCountDownTimer;
    }

    @Override
    public final void run() {
        this.timer.post(new DispatchRunnable(this, 26));
    }

}
