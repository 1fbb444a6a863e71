/*
 * Shows a mm:ss countdown of an estimated capture time. update stores the duration in
 * milliseconds, shows the rounded-up seconds at once, then starts a java.util.Timer that ticks
 * each second on the UI thread, showing the remaining seconds and counting down to zero.
 * resetCountDownTimer cancels the current timer, and each tick checks that it belongs to the
 * current timer, so ticks queued by a cancelled timer change nothing.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro;

import databinding.AstroCaptureCountDownTimerBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AstroCaptureCountDownTimer extends RelativeLayout {
    private static final String TAG = "AstroCaptureCountDownTimer";
    private int mEstimatedCaptureDurationInMillis = 0;
    private int mRemainTime = 0;
    private Timer mSystemTimeScheduler;
    private AstroCaptureCountDownTimerBinding mViewBinding;

    public AstroCaptureCountDownTimer(Context context) {
        super(context);
        initView();
    }

    public AstroCaptureCountDownTimer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private int getEstimatedCaptureDurationInSeconds(int durationInMillis) {
        // Durations under one second show as zero; longer ones round up, e.g. 1500 ms gives 2.
        if (durationInMillis >= 1000) {
            return (int) Math.ceil(durationInMillis / 1000.0f);
        }
        return 0;
    }

    private String getTimerDurationFormat(int seconds) {
        // Whole minutes, then the seconds left over, e.g. 125 gives "02:05".
        return String.format("%02d:%02d", Long.valueOf(TimeUnit.SECONDS.toMinutes(seconds)), Long.valueOf(seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))));
    }

    private void initView() {
        this.mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131558419, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    private void startSystemTimeTick() {
        resetCountDownTimer();
        // The task keeps this local reference to compare with the field, which later calls may
        // replace or clear.
        final Timer scheduler = new Timer();
        this.mSystemTimeScheduler = scheduler;
        this.mRemainTime = getEstimatedCaptureDurationInSeconds(this.mEstimatedCaptureDurationInMillis);
        Log.i(TAG, "startSystemTimeTick : " + this.mRemainTime);
        this.mSystemTimeScheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the view update is posted to the UI thread.
                post(() -> {
                    // 0 is shown as 00:00; once the count goes below zero, later ticks change
                    // nothing.
                    if (mSystemTimeScheduler == scheduler && mRemainTime >= 0) {
                        Log.v(TAG, "Remain time(s) = " + mRemainTime);
                        setTime(mRemainTime, false);
                        mRemainTime--;
                    }
                });
            }
        }, 0L, 1000L);
    }

    public void resetCountDownTimer() {
        Log.d(TAG, "resetTimerIndicator");
        Timer timer = this.mSystemTimeScheduler;
        if (timer != null) {
            timer.cancel();
            this.mSystemTimeScheduler.purge();
            this.mSystemTimeScheduler = null;
        }
        this.mRemainTime = 0;
    }

    /**
     * animate is not used here.
     */
    public void setTime(int seconds, boolean animate) {
        Log.i(TAG, "setTime: " + seconds);
        this.mViewBinding.timerText.setText(getTimerDurationFormat(seconds));
    }

    public void update(int estimatedCaptureDurationInMillis, boolean animate) {
        this.mEstimatedCaptureDurationInMillis = estimatedCaptureDurationInMillis;
        setTime(getEstimatedCaptureDurationInSeconds(estimatedCaptureDurationInMillis), animate);
        // This restarts the countdown and cancels any timer that is already running.
        startSystemTimeTick();
    }
}
