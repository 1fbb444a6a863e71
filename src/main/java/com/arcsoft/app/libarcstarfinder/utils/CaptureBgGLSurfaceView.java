/*
 * Hosts an OpenGL ES 3 surface that draws through a CaptureBgRenderer and forwards camera frames,
 * sensor and GPS data, lifecycle events and touch gestures to it. init must run first: it builds
 * the renderer from EngInit, attaches it and starts continuous rendering, and several methods use
 * the renderer without a null check. Lifecycle, reset, release, field-of-view and zoom calls are
 * posted with queueEvent so they run on the GL thread, while the sensor, GPS and preview setters
 * call the renderer directly on the caller's thread. Touch handling tells pinches from taps,
 * sending pinch ratios to the renderer and taps to an ITouchFocusListener.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.arcsoft.app.libarcstarfinder.parameters.EngInit;
import com.arcsoft.libarccommon.parameters.ASVLOFFSCREEN;
import com.arcsoft.libarccommon.utils.ArcCommonLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class CaptureBgGLSurfaceView extends GLSurfaceView {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final String TAG = "ArcSoft_" + CaptureBgGLSurfaceView.class.getSimpleName();
    //touch/////////////////////////////////////////////////////////////
    float downX = 0;
    /**
     * downX and downY hold where the first finger landed on ACTION_DOWN; ACTION_UP measures the
     * travel from this point to decide whether the gesture was a tap.
     */
    float downY = 0;
    private Context mContext = null;
    private CaptureBgRenderer mCaptureRenderer = null;
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;
    private ITouchFocusListener mTouchFocusListener = null;

    public CaptureBgGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * Stores the context that init later hands to the renderer, and sets up a translucent surface
     * with an ES 3 context and an RGBA 8888 config with a 24-bit depth buffer and no stencil;
     * these EGL settings have to be made before setRenderer is called in init.
     */
    public CaptureBgGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 24, 0);
    }

    public void getOrientationSensorInfo(float[] mOrientationRotationValues) {
        mCaptureRenderer.getOrientationSensorInfo(mOrientationRotationValues);
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        requestLayout();
    }

    GLSurfaceView.EGLConfigChooser mConfigChooser = new GLSurfaceView.EGLConfigChooser() {
        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attributes = new int[]{
                    EGL10.EGL_RENDERABLE_TYPE, 4,
                    EGL10.EGL_SURFACE_TYPE, 4,
                    EGL10.EGL_BUFFER_SIZE, 16,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_SAMPLE_BUFFERS, 1,
                    EGL10.EGL_SAMPLES, 4,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] configCounts = new int[1];
            if (egl.eglChooseConfig(display, attributes, null, 0, configCounts) == false) {
                return null;
            }

            if (configCounts[0] <= 0) {
                attributes = new int[]{
                        EGL10.EGL_RENDERABLE_TYPE, 4,
                        EGL10.EGL_SURFACE_TYPE, 4,
                        EGL10.EGL_NONE
                };
                if (egl.eglChooseConfig(display, attributes, configs, configs.length, configCounts) == false) {
                    return null;
                }
            } else {
                if (egl.eglChooseConfig(display, attributes, configs, 1, configCounts) == false) {
                    return null;
                }
            }
            return configs[0];
        }
    };

    public CaptureBgRenderer getRender() {
        return mCaptureRenderer;
    }

    /**
     * Both screen-size getters return 0 until init has created the renderer, and after that return
     * the renderer's current viewport size.
     */
    public int getScreenHeight() {
        if (mCaptureRenderer == null) {
            return 0;
        }
        return mCaptureRenderer.getViewportHeight();
    }

    public int getScreenWidth() {
        if (mCaptureRenderer == null) {
            return 0;
        }
        return mCaptureRenderer.getViewportWidth();
    }

    /**
     * GLSurfaceView accepts setRenderer only once, so init must be called exactly once; the view
     * size saved from EngInit here is read by onMeasure.
     */
    public void init(EngInit engInit) {
        mCaptureRenderer = new CaptureBgRenderer(mContext, engInit);
        setRenderer(mCaptureRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mRatioWidth = engInit.mViewWidth;
        mRatioHeight = engInit.mViewHeight;
    }

    public void onBackPressed() {
        // Posted to the GL thread, and the null check inside the runnable makes it do nothing if
        // init was never called.
        queueEvent(new Runnable() {
            public void run() {
                if(mCaptureRenderer == null) {
                    return;
                }
                mCaptureRenderer.onBackPressed();
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mRatioWidth != 0 && mRatioHeight != 0) {
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
                ArcCommonLog.d(TAG, "1 gl view width:" + width + ", height = " + width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(mRatioWidth * height / mRatioHeight, height);
                ArcCommonLog.d(TAG, "2 gl view width:" + mRatioWidth * height / mRatioHeight + ", height = " + height);
            }
        } else {
            setMeasuredDimension(width, height);
        }
        setMeasuredDimension(mRatioWidth, mRatioHeight);
    }

    @Override
    public void onPause() {
        // The renderer's pause is queued before the base class pauses the GL thread, while
        // onResume resumes the GL thread first and then queues the renderer's resume.
        queueEvent(new Runnable() {
            public void run() {
                if(mCaptureRenderer == null) {
                    return;
                }
                mCaptureRenderer.onPause();
            }
        });
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        queueEvent(new Runnable() {
            public void run() {
                if(mCaptureRenderer == null) {
                    return;
                }
                mCaptureRenderer.onResume();
            }
        });
    }


    /**
     * Gesture state: DRAG after one finger lands, ZOOM once a second finger lands more than 100 px
     * from the first, and NONE after any finger lifts.
     */
    private int touchmode = NONE;
    /**
     * Finger spacing at the moment the second finger landed. It is not updated during moves, so
     * every zoom ratio is measured against the start of the pinch.
     */
    private float oldDistance;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //单指触摸
                downX = event.getX(0);
                downY = event.getY(0);
                touchmode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //双指触摸
                //记录两指触摸时两触点间的距离
                float dx = (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1));
                float dy = (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1));
                // Euclidean distance between pointers 0 and 1; when it is 100 px or less the pinch
                // is ignored and the mode stays DRAG.
                oldDistance = (float) Math.sqrt(dx + dy);
                if (oldDistance > 100f) {
                    touchmode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchmode == ZOOM) {
                    //双指移动
                    //实时记录两指当前触点间的距离
                    float newDistance = (float) Math.sqrt(
                            (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
                                    (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))
                    );
                    float f = Math.abs(newDistance - oldDistance);
                    // A move zooms only when the fingers are more than 200 px apart and their
                    // spacing has changed by over 100 px since the pinch began. For example, 150
                    // px growing to 300 px gives ratio 2.0, and 400 px shrinking to 250 px gives
                    // 0.625.
                    if (newDistance > 200f && f > 100f) {
                        float scale = newDistance / oldDistance;
                        final float ratio = scale;
                        // Unlike setZoomRatio, this calls the renderer directly on the UI thread
                        // instead of posting the call to the GL thread.
                        mCaptureRenderer.setZoomRatio(ratio);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ending a pinch never counts as a tap.
                if (touchmode == ZOOM) {
                    touchmode = NONE;
                    break;
                }
                float x = event.getX(0);
                int y = (int) event.getY(0);
                float move = (float) Math.sqrt((downY - y) * (downY - y) + (downX - x) * (downX - x));
                // Travel under 50 px from the down point counts as a tap and is passed to the
                // listener with the raw event. For example, a down at (100,100) and an up at
                // (130,140) is exactly 50 px and is not a tap.
                if (move < 50) {
                    mCaptureRenderer.getUIMode();
                    if (mTouchFocusListener != null) {
                        mTouchFocusListener.TouchFocus(this, event);
                    }
                }
                touchmode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchmode = NONE;
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of each gesture.
        return true;
    }


    /**
     * release and reset are posted to the GL thread so the renderer runs them with its GL context
     * current, and they do nothing before init.
     */
    public void release() {
        queueEvent(new Runnable() {
            public void run() {
                if(mCaptureRenderer == null) {
                    return;
                }
                mCaptureRenderer.release();
            }
        });
    }

    public void reset() {
        queueEvent(new Runnable() {
            public void run() {
                if(mCaptureRenderer == null) {
                    return;
                }
                mCaptureRenderer.reset();
            }
        });
    }

    /**
     * These setters call the renderer directly on the caller's thread and throw
     * NullPointerException if init has not run; setExitCaptureViewState is the only one of them
     * that checks for null.
     */
    public void setActivityOrient(final int orient) {
        mCaptureRenderer.setActivityOrient(orient);
    }

    public void setBGAlpha(float alpha) {
        mCaptureRenderer.setBGAlpha(alpha);
    }

    public void setExitCaptureViewState(boolean isExitCaptureView) {
        if (mCaptureRenderer != null) {
            mCaptureRenderer.setExitCaptureViewState(isExitCaptureView);
        }
    }

    /**
     * setFovMode and setZoomRatio post to the GL thread without the null check that the lifecycle
     * runnables have, so they depend on init having run.
     */
    public void setFovMode(final int mode) {
        queueEvent(new Runnable() {
            public void run() {
                mCaptureRenderer.setCameraMode(mode);
            }
        });
    }

    public void setGpsInfo(final Location location) {
        mCaptureRenderer.setGpsInfo(location);
    }

    public void setOrientationSensorInfo(float[] mOrientationRotationValues) {
        mCaptureRenderer.setOrientationSensorInfo(mOrientationRotationValues);
    }

    public void setRotateMat(float[] rotateMat, float[] sensorMat) {
        mCaptureRenderer.setRotateMat(rotateMat, sensorMat);
    }

    public void setRotateMatrix(final float[] rotateMatrix) {
        mCaptureRenderer.setRotateMatrix(rotateMatrix);
    }

    public void setTouchFoucusListener(ITouchFocusListener listener) {
        mTouchFocusListener = listener;
    }

    public void setZoomRatio(final float ratio) {
        queueEvent(new Runnable() {
            public void run() {
                mCaptureRenderer.setZoomRatio(ratio);
            }
        });
    }

    /**
     * Returns quietly before init; otherwise it sets the renderer's UI mode to 1 and then hands
     * over the frame, orientation and camera id, all on the caller's thread.
     */
    public void updatePreviewData(ASVLOFFSCREEN asvloffscreen, int orient, int cameraID) {
        if(mCaptureRenderer == null) {
            return;
        }
        mCaptureRenderer.setUIMode(1);
        mCaptureRenderer.updatePreviewData(asvloffscreen, orient, cameraID);
    }

    /**
     * Callback for taps. It receives this view and the ACTION_UP event, so the receiver can read
     * the tap position.
     */
    public interface ITouchFocusListener {
        void TouchFocus(View v, MotionEvent event);
    }

}
