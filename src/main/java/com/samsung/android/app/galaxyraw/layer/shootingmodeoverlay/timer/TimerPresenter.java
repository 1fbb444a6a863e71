/*
 * Drives the timer countdown overlay. start registers a local broadcast receiver, the tick
 * listener and the preview transition listener, sends a visibility event, hides the shooting mode
 * layer and decides whether tick sounds play; stop reverses these and resets the remaining time.
 * In between, ticks update the view and play sounds, the three broadcasts cancel a running timer,
 * and orientation changes and preview transitions adjust the view.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;

public class TimerPresenter implements TimerContract.Presenter, Engine.ShutterTimerManager.TimerTickEventListener,
        CameraOrientationEventManager.CameraOrientationEventListener, PreviewTransitionManager.PreviewTransitionStateListener {
    private static final String TAG = "TimerPresenter";

    private final TimerContract.View mView;
    private final Engine mEngine;
    private final CameraContext mCameraContext;
    /**
     * Last tick value: 0 before any tick and after stop. stopTimerSound reads it.
     */
    private int mRemainTimeInSeconds;
    /**
     * Set in start from camera facing 0, and it gates every tick sound.
     */
    private boolean mIsSoundAvailable;

    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each of the three actions cancels the timer only if it is running. Any other action
            // is ignored, and the filter in start registers only these three.
            switch (action) {
                case "camera.action.AUDIOFOCUS_LOSS":
                case "camera.action.MEDIA_UNMOUNTED":
                case "camera.action.MEDIA_MOUNTED":
                    if (mEngine.getShutterTimerManager().isTimerRunning()) {
                        mEngine.getShutterTimerManager().cancelShutterTimer();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public TimerPresenter(CameraContext cameraContext, Engine engine, TimerContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
    }

    private void stopTimerSound() {
        // Stops the two-second sound only while 1 or 2 seconds remain, the stretch after tick 2
        // started it; at 0 or at 3 and above nothing is stopped.
        if (mRemainTimeInSeconds > 0 && mRemainTimeInSeconds <= 2) {
            mCameraContext.getCameraAudioManager().stopSound(CameraAudioManager.SoundId.TIMER_TICK_2SEC);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isPreviewPositionTop() {
        // A flex preview position of 0 counts as top.
        return mCameraContext.getCameraSettings().getFlexModePreviewPosition() == 0;
    }

    @Override
    public Rect getPreviewRect() {
        return mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    @Override
    public boolean onTouchEventRequested(MotionEvent event) {
        // Raw screen coordinates are truncated to int for the Rect test. The method returns true
        // when the point lies outside the key screen layer's visible rect.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return !mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(1).contains(x, y);
    }

    @Override
    public Resolution getResolution() {
        return Resolution.getResolution(mCameraContext.getCameraSettings().getCameraResolution());
    }

    @Override
    public Engine.ShutterTimerManager.TimerMode getTimerMode() {
        return mEngine.getShutterTimerManager().getTimerMode();
    }

    @Override
    public void onCameraOrientationChanged(int orientation) {
        // 0 maps to 180 and 180 maps to 0; other values such as 90 or 270 leave the view
        // unchanged.
        if (orientation == 0) {
            mView.updateOrientation(180);
        } else if (orientation == 180) {
            mView.updateOrientation(0);
        }
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state, Rect beforeRect, Rect afterRect) {
        // Only START moves the guideline, using the target rect's top: 240 in a 1080x2400 window
        // gives 0.1.
        if (state == PreviewTransitionManager.TransitionState.START) {
            mView.setProgressWheelGuideLine((float) afterRect.top / Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight()));
        }
    }

    @Override
    public void onTimerTick(int remainTimeInSeconds) {
        Log.d(TAG, "onTimerTick : " + remainTimeInSeconds);
        mRemainTimeInSeconds = remainTimeInSeconds;

        // A tick of 0 hides the number and plays nothing.
        if (remainTimeInSeconds == 0) {
            mView.hideTimer();
        } else {
            mView.updateTimerNumber(remainTimeInSeconds);

            if (mIsSoundAvailable) {
                // A countdown of 3, 2, 1 plays the normal tick, then the two-second sound, then
                // nothing.
                switch (mRemainTimeInSeconds) {
                    case 2:
                        mCameraContext.getCameraAudioManager().playSound(CameraAudioManager.SoundId.TIMER_TICK_2SEC, 0);
                        break;
                    case 1:
                        break;
                    default:
                        mCameraContext.getCameraAudioManager().playSound(CameraAudioManager.SoundId.TIMER_TICK, 0);
                        break;
                }
            }
        }
    }

    @Override
    public void start() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.AUDIOFOCUS_LOSS");
        filter.addAction("camera.action.MEDIA_UNMOUNTED");
        filter.addAction("camera.action.MEDIA_MOUNTED");

        // Registered on the application context; stop unregisters the same receiver with the same
        // context.
        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, filter);

        // Places the guideline from the current preview rect before any transition event arrives.
        mView.setProgressWheelGuideLine((float) mCameraContext.getPreviewManager().getPreviewLayoutRect().top / Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight()));
        mEngine.getShutterTimerManager().setTimerCountingEventListener(this);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_OVERLAY_TIMER, true);
        mCameraContext.getLayerManager().setShootingModeLayerVisibility(false);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        mIsSoundAvailable = mCameraContext.getCameraSettings().getCameraFacing() == 0;
    }

    @Override
    public void stop() {
        // stopTimerSound must run before mRemainTimeInSeconds is reset, because it checks that
        // value.
        mView.hideTimer();
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
        mEngine.getShutterTimerManager().setTimerCountingEventListener(null);
        stopTimerSound();
        mRemainTimeInSeconds = 0;
        mCameraContext.getLayerManager().setShootingModeLayerVisibility(true);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_OVERLAY_TIMER, false);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
    }
}
