/*
 * Turns overlay requests into view calls. Show and hide requests go straight to the view. A timer
 * request first reads the TIMER setting, maps it to a duration, and divides that duration by the
 * animator duration scale. The lifecycle methods are empty, so there is no state beyond the
 * injected context and view.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.displaycutout;

import android.util.Log;
import android.util.SparseLongArray;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

public class DisplayCutoutPresenter implements DisplayCutoutContract.Presenter {
    private static final String TAG = "DisplayCutoutPresenter";
    /**
     * Timer setting index mapped to milliseconds. SparseLongArray returns 0 for any index not
     * listed here, which gives a zero-length animation.
     */
    private static final SparseLongArray mTimerAnimationDurationMap = new SparseLongArray() {{
        put(0, 1500);
        put(1, 2000);
        put(2, 5000);
        put(3, 10000);
    }};
    private final CameraContext mCameraContext;
    private final DisplayCutoutContract.View mView;

    public DisplayCutoutPresenter(CameraContext cameraContext, DisplayCutoutContract.View view) {
        mCameraContext = cameraContext;
        mView = view;
    }

    @Override
    public void clear() {
    }

    public void onStartDisplayCutoutAnimationRequested() {
        mView.showSwitchCameraAnimation();
    }

    public void onTimerHideRequested() {
        mView.hideTimerProgressAnimation();
    }

    public void onTimerShowRequested() {
        int timerIndex = mCameraContext.getCameraSettings().get(CameraSettings.Key.TIMER);
        long duration = mTimerAnimationDurationMap.get(timerIndex);
        // Example: index 1 maps to 2000 ms, and a scale of 2 passes 1000 ms to the view.
        float durationScale = AnimationUtil.getAnimatorDurationScale(mCameraContext.getApplicationContext());
        // A scale of zero or less would mean dividing by zero or getting a negative duration, so
        // in that case only a warning is logged and nothing is shown.
        if (durationScale > 0) {
            mView.showTimerProgressAnimation((long) (duration / durationScale));
        } else {
            Log.w(TAG, "onTimerShowRequested durationScale " + durationScale);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
