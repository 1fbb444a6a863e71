/*
 * Chooses an EGL config for a GLSurfaceView, asking for an OpenGL ES 2 RGB surface with 8-bit
 * colour and alpha channels, a 24-bit depth buffer and 4-sample multisampling.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ArcEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final String TAG = "ArcSoft_ArcEGLConfigChooser";

    @Override
    public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay eglDisplay) {
        int[] mConfig = new int[] {
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 24,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, 4,
                EGL10.EGL_NONE
        };
        // Only one config is asked for; eglChooseConfig returns matches in its own sorted order,
        // so the first is the one used.
        EGLConfig[] configs = new EGLConfig[1];
        int[] configNums = new int[1];
        egl10.eglChooseConfig(eglDisplay, mConfig, configs, 1, configNums);
        // A display with no config meeting every attribute, for example one without 4-sample
        // support, reports a count of 0, and null is returned.
        if (configNums[0] == 0) {
            ArcCommonLog.e(TAG, "eglChooseConfig failed ：" + EGL14.eglGetError());
            return null;
        }
        ArcCommonLog.d(TAG, "eglChooseConfig suceess");
        return configs[0];
    }
}
