/*
 * Shows the seconds left in a night capture as text and counts them down.
 * updateEstimatedCaptureDuration() sets the starting value. startSystemTimeTick() then takes one
 * second off each second on a java.util.Timer and posts every change to the UI thread.
 * resetTimerIndicator() stops the timer and clears the text.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.TextOnlyBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class NightCaptureCountDownTimer extends RelativeLayout {
    /**
     * Null while no countdown runs; each start replaces it after cancelling the old one.
     */
    public Timer countDownTimer;
    public int captureRemainTime = 0;
    public int estimatedCaptureDuration = 0;

    public final TextOnlyBinding layoutBinding;

    public NightCaptureCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutBinding = TextOnlyBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final void updateTime(final int time, final boolean withAnimationEnabled) {
        // Values of 60 and above show as minutes and seconds, so 75 becomes "01:15"; smaller
        // values show bare seconds, so 45 becomes "45".
        layoutBinding.textView.setText(time >= 60 ? String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60) : String.valueOf(time % 60));
        if (withAnimationEnabled) {
            // The text starts transparent and fades in over the duration taken from the resource.
            layoutBinding.textView.setAlpha(0f);
            layoutBinding.textView.animate().alpha(1f).setDuration(getResources().getInteger(R.integer.night_capture_ui_time_text_fade_out_duration));
        }
    }

    public int getCaptureRemainTime() {
        return captureRemainTime;
    }

    public void setEstimatedCaptureDuration(int estimatedCaptureDurationSec) {
        estimatedCaptureDuration = estimatedCaptureDurationSec;
    }

    /** Shows the whole capture duration, in seconds, as the time left. */
    public void updateEstimatedCaptureDuration(int durationSec, boolean withAnimationEnabled) {
        setEstimatedCaptureDuration(durationSec);
        captureRemainTime = durationSec;
        updateTime(durationSec, withAnimationEnabled);
    }

    /** Counts the time left down by one each second until it reaches 0. */
    public void startSystemTimeTick() {
        // Cancelling first keeps a repeated start from leaving two timers ticking.
        resetTimer();
        countDownTimer = new Timer();
        countDownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread; post moves the decrement and the
                // text change onto the UI thread.
                post(() -> {
                    // The count stops at 0, but the timer keeps firing until resetTimer() cancels
                    // it.
                    if (captureRemainTime > 0) {
                        updateTime(--captureRemainTime, true);
                    }
                });
            }
        }, 1000L, 1000L);
    }

    public void resetTimerIndicator() {
        resetTimer();
        captureRemainTime = 0;
        layoutBinding.textView.setText("");
    }

    private void resetTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
