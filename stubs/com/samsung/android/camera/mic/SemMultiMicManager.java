// Stand-in for the vendor framework's SemMultiMicManager: audio zoom over several microphones, which a stock device lacks.
package com.samsung.android.camera.mic;

public class SemMultiMicManager {
    private static final SemMultiMicManager INSTANCE = new SemMultiMicManager();
    private boolean mEnabled;
    private int mMode;
    private int mSoundLocation;
    private float mAudioZoomLevel;

    public static SemMultiMicManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        // Fixed false in this stub whatever the hardware, so audio zoom never shows as available.
        return false;
    }

    public void initialize(int facing, int orientation, float maxFps, float minFps) {
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setSoundLocation(int location) {
        mSoundLocation = location;
    }

    public void setMicSensitivity(int type, int level) {
    }

    public void setAudioZoomLevel(float level) {
        mAudioZoomLevel = level;
    }

    public void release() {
        mEnabled = false;
    }
}
