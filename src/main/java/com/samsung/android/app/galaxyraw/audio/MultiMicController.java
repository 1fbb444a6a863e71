/*
 * Drives the SemMultiMicManager singleton for video audio and records locally whether zoom focus
 * is on. prepare() initializes the manager from facing, orientation and fps range, and puts it in
 * mode 0 only when the pro video input control feature is present. Zoom, facing, sensitivity and
 * mode calls then pass straight through. release() does nothing unless multi-mic zoom is
 * supported; otherwise it turns zoom focus off and releases the manager.
 */
package com.samsung.android.app.galaxyraw.audio;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.util.AudioUtil;
import com.samsung.android.camera.mic.SemMultiMicManager;

class MultiMicController {
    private final static String TAG = "MultiMicController";

    private boolean mIsMultiMicZoomFocusEnabled = false;

    public MultiMicController() {

    }

    private void initialize(int screenOrientation, Range<Integer> fpsRange, int facing) {
        Log.v(TAG, "initialize");
        int micFacing = AudioUtil.getMultiMicFacing(facing);
        int orientation = AudioUtil.getMultiMicOrientation(screenOrientation);
        // Range bounds are in thousandths, so [15000, 30000] gives minFps 15.0 and maxFps 30.0.
        float maxFps = (float)fpsRange.getUpper() / 1000;
        float minFps = (float)fpsRange.getLower() / 1000;
        SemMultiMicManager.getInstance().initialize(micFacing, orientation, maxFps, minFps);
    }

    public void enableZoomFocus(boolean enable, int zoomRatio) {
        Log.v(TAG, "enableZoomFocus : " + enable);
        SemMultiMicManager.getInstance().setEnabled(enable);
        // The flag follows the requested state even when setZoomValue returns early on a device
        // without multi-mic zoom support.
        mIsMultiMicZoomFocusEnabled = enable;
        if (enable) {
            // The ratio is in thousandths, so 2000 becomes a zoom level of 2.0.
            setZoomValue((float) zoomRatio / 1000);
        }
    }

    public boolean isMultiMicZoomFocusEnabled() {
        return mIsMultiMicZoomFocusEnabled;
    }

    public void prepare(int screenOrientation, Range<Integer> fpsRange, int facing) {
        Log.v(TAG, "prepare");
        initialize(screenOrientation, fpsRange, facing);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_INPUT_CONTROL)) {
            SemMultiMicManager.getInstance().setMode(0);
        }
    }

    public void release() {
        if (!AudioUtil.isMultiMicZoomSupported()) {
            return;
        }
        Log.v(TAG, "release");
        // Disabling first clears the local flag and the manager's enabled state before the manager
        // is released.
        enableZoomFocus(false, 0);
        SemMultiMicManager.getInstance().release();
    }

    public void setAudioFacing(int position) {
        SemMultiMicManager.getInstance().setSoundLocation(position);
    }

    public void setMicLevel(int level) {
        Log.v(TAG, "setMicLevel : " + level);
        SemMultiMicManager.getInstance().setMicSensitivity(12, level);
    }

    public void setMode(int mode) {
        SemMultiMicManager.getInstance().setMode(mode);
    }

    public void setZoomValue(float ratio) {
        if (!AudioUtil.isMultiMicZoomSupported()) {
            return;
        }
        Log.v(TAG, "setZoomValue : " + ratio);
        SemMultiMicManager.getInstance().setAudioZoomLevel(ratio);
    }
}
