/*
 * Drives a star-finder overlay for astro shooting: a star finder engine draws into a GL view taken
 * from the preview overlay layer and reports device stability back through this class.
 * startStarGuide fetches the current location and, only when one exists, creates or resumes the
 * engine, shows the view, registers for stability changes and turns location tracking on;
 * hideStarGuide undoes those steps. mIsStarGuideRunning keeps pause and resume paired, and destroy
 * pauses before releasing the engine. Calibration pictures go to the engine for plate solving.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.location.Location;
import android.util.Log;
import android.view.View;

import com.arcsoft.app.libarcstarfinder.eng.ArcStarFinderEngine;
import com.arcsoft.app.libarcstarfinder.parameters.EngInit;
import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;
import com.arcsoft.libarccommon.parameters.ASVLOFFSCREEN;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.AstroLocationManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Optional;

public class StarGuideController implements ArcStarFinderEngine.StableChangedListener {
    private static final String TAG = "StarGuideController";

    /**
     * May be null, in which case isChanged drops the stability event.
     */
    private DeviceStabilityChangeListener mDeviceStabilityChangeListener;
    private boolean mIsDeviceStable = false;

    private CameraContext mCameraContext;
    private CaptureBgGLSurfaceView mArcGLView = null;
    private ArcStarFinderEngine mArcStarFinderEngine = null;
    /**
     * True from a creation or resume until the next pause.
     */
    private boolean mIsStarGuideRunning;
    /**
     * Location given to the engine at creation, on every resume and when solving calibration
     * pictures.
     */
    private Location mLocation = null;

    public interface DeviceStabilityChangeListener {
        void onDeviceStable(boolean isStable);
    }

    public StarGuideController(CameraContext cameraContext) {
        mCameraContext = cameraContext;
    }

    private void destroyStarFinderEngine() {
        if (mArcStarFinderEngine != null) {
            mArcStarFinderEngine.DestoryEngine();
            // Clearing the field lets initializeStarGuideEngine create a new engine on the next
            // start.
            mArcStarFinderEngine = null;
        }
    }

    public void destroy() {
        Log.d(TAG, "clear: isRunning=" + mIsStarGuideRunning);
        if (mArcStarFinderEngine != null) {
            // The engine is paused before it is destroyed; AstroLocationManager is cleared even
            // when no engine was ever created.
            pauseStarGuideEngine();
            destroyStarFinderEngine();
        }
        AstroLocationManager.clear();
    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * Expects the engine to exist; converts the picture buffer at the picture's width and height
     * into the engine's offscreen format, then solves it against the stored location.
     */
    public void handleOnCalibrationPictureTaken(ByteBuffer buffer, PictureDataInfo pictureDataInfo) {
        ASVLOFFSCREEN offscreen = new ASVLOFFSCREEN();
        mArcStarFinderEngine.ByteBufferToAsvloffscreen(buffer, pictureDataInfo.size.getWidth(), pictureDataInfo.size.getHeight(), offscreen);
        mArcStarFinderEngine.solvePlate(offscreen, mLocation);
    }

    public void handleStarGuideOnOrientationChanged() {
        if (mArcStarFinderEngine != null) {
            // Configuration changes reach the engine only while the overlay is visible.
            if (isStarGuideVisible()) {
                mArcStarFinderEngine.onConfigChange();
            }
        }
    }

    public void hideStarGuide() {
        hideStarGuideView();
        unregisterStarGuideStableChangedListener();
        AstroLocationManager.getInstance(mCameraContext).setLocation(false);
    }

    public void hideStarGuideView() {
        Log.i(TAG, "hideStarGuideView");
        if (mArcGLView != null) {
            mArcGLView.setVisibility(View.INVISIBLE);
            pauseStarGuideEngine();
        }
    }

    public void initializeStarGuideEngine(Location location) {
        // Stored first so that a later resume sends this location; if the engine is already
        // running, the new location waits until the next resume.
        mLocation = location;
        if (mArcStarFinderEngine == null) {
            mArcGLView = mCameraContext.getLayerManager().getPreviewOverlayLayerManager().getStarGuideView();
            EngInit engInit = new EngInit();
            engInit.mGLView = mArcGLView;
            engInit.mContext = mCameraContext.getContext();
            int previewWidth = mCameraContext.getPreviewManager().getPreviewLayoutRect().width();
            int previewHeight = mCameraContext.getPreviewManager().getPreviewLayoutRect().height();
            engInit.mViewWidth = previewWidth;
            engInit.mViewHeight = previewHeight;
            mArcStarFinderEngine = new ArcStarFinderEngine();
            int result = mArcStarFinderEngine.CreateEngine(engInit);
            Log.i(TAG, "initializing star guide");
            // On a non-zero result the engine is dropped, so the next call tries creation again.
            if (result != 0) {
                Log.e(TAG, "CreateEng error, res = " + result);
                mArcStarFinderEngine = null;
                return;
            }
            // Setup order: stability listener, initial stability, position with the current time,
            // resume, transparent background, then the FOV mode derived from the pro lens type
            // setting.
            mArcStarFinderEngine.setStableListener(this);
            mIsDeviceStable = mArcStarFinderEngine.isDeviceStable();
            mArcStarFinderEngine.setCurrentPosDateInfo(mLocation, new Date());
            mArcStarFinderEngine.ResumeEngine();
            mArcStarFinderEngine.enableTransparentBG(true);
            mArcStarFinderEngine.setFovMode(ProUtil.getStarGuideFOVMode(mCameraContext.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE)));
            mIsStarGuideRunning = true;
        } else if(!mIsStarGuideRunning) {
            resumeStarGuideEngine();
        }
    }

    @Override
    public void isChanged(boolean isStable) {
        // Called by the engine; forwards the stability change only when a listener is set.
        Optional.ofNullable(mDeviceStabilityChangeListener).ifPresent(listener -> listener.onDeviceStable(isStable));
    }

    public boolean isStarGuideRunning() {
        return mIsStarGuideRunning;
    }

    public boolean isStarGuideVisible() {
        return (mArcGLView != null) && (mArcGLView.getVisibility() == View.VISIBLE);
    }

    public void pauseStarGuideEngine() {
        Log.d(TAG, "pauseStarGuideEngine:isRunning=" + mIsStarGuideRunning);
        // Only a running engine is paused, so a repeated call, or a call after a failed creation,
        // does nothing.
        if ((mArcStarFinderEngine != null) && mIsStarGuideRunning) {
            mIsStarGuideRunning = false;
            mArcStarFinderEngine.PauseEngine();
        }
    }

    public void registerStarGuideStableChangedListener() {
        if (mArcStarFinderEngine != null) {
            mArcStarFinderEngine.setStableListener(this);
        }
    }

    public void resumeStarGuideEngine() {
        if (mArcStarFinderEngine != null) {
            // Marks the guide as running even if it already was, and refreshes the position and
            // current time before resuming.
            mIsStarGuideRunning = true;
            mArcStarFinderEngine.setCurrentPosDateInfo(mLocation, new Date());
            mArcStarFinderEngine.ResumeEngine();
            mArcStarFinderEngine.enableTransparentBG(true);
        }
    }

    public void setOnDeviceStabilityChangeListener(DeviceStabilityChangeListener listener) {
        mDeviceStabilityChangeListener = listener;
    }

    public void setStarFinderEngineFOVMode(int fovMode) {
        if (mArcStarFinderEngine != null) {
            mArcStarFinderEngine.setFovMode(fovMode);
        }
    }

    public void setZoomRatio(float ratio) {
        // Needs both the engine and its view; either one missing makes this a no-op.
        if ((mArcStarFinderEngine != null) && (mArcGLView != null)) {
            mArcStarFinderEngine.setZoomRatio(ratio);
        }
    }

    public void showStarGuideView() {
        Log.i(TAG, "showStarGuideView");
        if (mArcGLView != null) {
            mArcGLView.setVisibility(View.VISIBLE);
        }
    }

    public void startStarGuide() {
        Location location = AstroLocationManager.getInstance(mCameraContext).getCurrentLocation();
        Log.i(TAG, "startStarGuide on location: " + location);
        // Without a location nothing starts, and location tracking is left unchanged.
        if (location != null) {
            initializeStarGuideEngine(location);
            showStarGuideView();
            // Needed after a hide, because hideStarGuide clears the listener and initialization
            // sets it only when the engine is first created.
            registerStarGuideStableChangedListener();
            AstroLocationManager.getInstance(mCameraContext).setLocation(true);
        }
    }

    public void unregisterStarGuideStableChangedListener() {
        if (mArcStarFinderEngine != null) {
            // Passing null detaches this controller, so stability changes stop reaching the
            // listener until registerStarGuideStableChangedListener runs again.
            mArcStarFinderEngine.setStableListener(null);
        }
    }
}
