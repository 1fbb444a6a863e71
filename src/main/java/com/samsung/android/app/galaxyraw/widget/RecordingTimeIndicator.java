/*
 * Shows a recording indicator made of a blinking record icon or a pause icon, an elapsed-time
 * label, and an optional bracketed counter of seconds. Callers set the time label by passing
 * values in. The counter runs on its own once updateRecordingTimeWithSystemTime receives 0: a
 * java.util.Timer posts each tick to a main-thread Handler, so the count and its label change only
 * on the UI thread. stop() hides the view and, if the counter is running, cancels it and resets
 * the count.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.databinding.WidgetRecordingTimeIndicatorBinding;
import com.samsung.android.app.galaxyraw.util.RecordingUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RecordingTimeIndicator extends RelativeLayout {
    private static final String TAG = "RecordingTimeIndicator";
    private final Handler mHandler;
    /**
     * Seconds counted since the counter started, incremented on the main thread by each tick and
     * reset to 0 by stopSystemTimeTick.
     */
    private volatile int mSystemTime;
    /**
     * Non-null only while the counter runs; each tick compares against it to tell whether its own
     * timer is still current.
     */
    private Timer mSystemTimeScheduler;
    private WidgetRecordingTimeIndicatorBinding mViewBinding;

    public RecordingTimeIndicator(Context context) {
        super(context);
        this.mHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public RecordingTimeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public int getRecordingSystemTime() {
        return this.mSystemTime;
    }

    public void start() {
        setVisibility(VISIBLE);
        startBlinkIcon();
    }

    public void stop() {
        stopBlinkIcon();
        setVisibility(INVISIBLE);
        // The null check keeps stop() usable when the counter was never started.
        if (this.mSystemTimeScheduler != null) {
            stopSystemTimeTick();
        }
    }

    public void updatePauseRecordingLayout() {
        this.mViewBinding.recIcon.setVisibility(INVISIBLE);
        this.mViewBinding.pauseIcon.setVisibility(VISIBLE);
    }

    public void updateRecordingTime(long recordingTime, int maxRecordingTime) {
        Log.d(TAG, "updateRecordingTime : " + recordingTime + ", maxRecordingTime : " + maxRecordingTime);
        // recordingTime is in milliseconds and is cut to whole seconds, while maxRecordingTime
        // goes to the formatter unchanged as seconds; 65000 and 600 format 65 s and 600 s joined
        // by " / ", and a max of 0 shows the elapsed part alone.
        String timeText = RecordingUtil.convertToHMSFormat((int) (recordingTime / 1000L));
        if (maxRecordingTime != 0) {
            timeText = timeText + " / " + RecordingUtil.convertToHMSFormat(maxRecordingTime);
        }
        this.mViewBinding.recordingTime.setText(timeText);
    }

    public void updateRecordingTimeText(String text) {
        this.mViewBinding.recordingTime.setText(text);
    }

    public void updateRecordingTimeWithSystemTime(long systemTime) {
        Log.d(TAG, "updateRecordingTimeWithSystemTime : " + systemTime);
        // Only 0 starts the counter, and each such call makes a new Timer that replaces the field.
        if (systemTime == 0) {
            startSystemTimeTick();
        }
        this.mViewBinding.recordingTime.setText(RecordingUtil.convertToHMSFormat((int) (systemTime / 1000L)));
    }

    public void updateStartRecordingLayout() {
        this.mViewBinding.pauseIcon.setVisibility(INVISIBLE);
        this.mViewBinding.recIcon.setVisibility(VISIBLE);
    }

    private void initView() {
        this.mViewBinding = WidgetRecordingTimeIndicatorBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * recIcon's drawable must be an AnimationDrawable or this cast throws ClassCastException;
     * stopBlinkIcon has the same requirement.
     */
    private void startBlinkIcon() {
        ((AnimationDrawable) mViewBinding.recIcon.getDrawable()).start();
    }

    private void startSystemTimeTick() {
        // Paints the current count right away, because the first tick only comes after the 1000 ms
        // initial delay.
        updateSystemTime();
        this.mViewBinding.systemTime.setVisibility(VISIBLE);
        this.mSystemTimeScheduler = new Timer();
        final Timer scheduler = this.mSystemTimeScheduler;
        // Ticks on the timer thread; counts seconds and refreshes the label on the main thread
        this.mSystemTimeScheduler.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                RecordingTimeIndicator.this.mHandler.post(() -> {
                    // Ticks still queued on the handler after their timer was cancelled or
                    // replaced see a different field value and change nothing.
                    if (RecordingTimeIndicator.this.mSystemTimeScheduler == scheduler) {
                        RecordingTimeIndicator.this.mSystemTime++;
                        RecordingTimeIndicator.this.updateSystemTime();
                    }
                });
            }
        }, 1000, 1000);
    }

    private void stopBlinkIcon() {
        ((AnimationDrawable) mViewBinding.recIcon.getDrawable()).stop();
    }

    private void stopSystemTimeTick() {
        this.mViewBinding.systemTime.setVisibility(GONE);
        this.mSystemTimeScheduler.cancel();
        this.mSystemTimeScheduler = null;
        // Resetting here makes the next run count from zero and makes getRecordingSystemTime
        // report 0 after stop.
        this.mSystemTime = 0;
    }

    private void updateSystemTime() {
        String systemTimeText = "(" + RecordingUtil.convertToHMSFormat(this.mSystemTime) + ")";
        this.mViewBinding.systemTime.setText(systemTimeText);
    }
}
