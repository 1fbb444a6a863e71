// Stand-in for the star finder engine's capture background renderer (vendor imaging engine): clears
// the surface to the background alpha and keeps the state it is handed; it draws no sky.
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.arcsoft.app.libarcstarfinder.parameters.EngInit;
import com.arcsoft.app.libarcstarfinder.parameters.SolveTargetResult;
import com.arcsoft.libarccommon.parameters.ASVLOFFSCREEN;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Only the viewport size, background alpha, UI mode and three orientation values are kept; each
 * frame clears the colour buffer to black with alpha 1 minus the background alpha (so 1.0 clears
 * fully transparent), and every other setter and lifecycle method does nothing.
 */
public class CaptureBgRenderer implements GLSurfaceView.Renderer {
    private int mViewportWidth;
    private int mViewportHeight;
    private float mBgAlpha = 1.0f;
    private int mUiMode;
    private final float[] mOrientation = new float[3];

    public CaptureBgRenderer(Context context, EngInit engInit) {
        mViewportWidth = engInit.mViewWidth;
        mViewportHeight = engInit.mViewHeight;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1.0f - mBgAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public int getViewportWidth() {
        return mViewportWidth;
    }

    public int getViewportHeight() {
        return mViewportHeight;
    }

    public void getOrientationSensorInfo(float[] values) {
        System.arraycopy(mOrientation, 0, values, 0, Math.min(values.length, mOrientation.length));
    }

    public void setOrientationSensorInfo(float[] values) {
        System.arraycopy(values, 0, mOrientation, 0, Math.min(values.length, mOrientation.length));
    }

    public int getUIMode() {
        return mUiMode;
    }

    public void setUIMode(int mode) {
        mUiMode = mode;
    }

    public void setBGAlpha(float alpha) {
        mBgAlpha = alpha;
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
    }

    public void reset() {
    }

    public void setZoomRatio(float ratio) {
    }

    public void setActivityOrient(int orient) {
    }

    public void setExitCaptureViewState(boolean isExitCaptureView) {
    }

    public void setCameraMode(int mode) {
    }

    public void setGpsInfo(Location location) {
    }

    public void setRotateMat(float[] rotateMat, float[] sensorMat) {
    }

    public void setRotateMatrix(float[] rotateMatrix) {
    }

    public void updatePreviewData(ASVLOFFSCREEN offscreen, int orient, int cameraId) {
    }

    public void setBgOn(int on) {
    }

    public void setSolveTargetResult(SolveTargetResult result, int index) {
    }

    public void setVRMode(int mode) {
    }
}
