/*
 * Groups an Android Context, a CaptureBgGLSurfaceView, and view width and height into one object.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

import android.content.Context;

import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;

public class EngInit {
    public Context mContext;
    public  CaptureBgGLSurfaceView mGLView;
    public int mViewWidth;
    public  int mViewHeight;
}
