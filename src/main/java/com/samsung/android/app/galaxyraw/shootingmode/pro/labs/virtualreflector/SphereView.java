/*
 * Shows a translucent OpenGL ES 2.0 surface, layered above other views, on which SphereRenderer
 * draws a sphere only when a redraw is requested. The view ignores its own touch events; instead a
 * caller forwards touch pad coordinates through handleTouchPadEvent and handleTouchPadRelease.
 * Each forwarded point is snapped to steps of 20, clamped to -80..80 on both axes, and reported to
 * the TouchValueListener. It is then turned into a sign-flipped cursor position in -1..1 for the
 * renderer. highlightArea and hideHighlight drive the renderer directly and do not notify the
 * listener.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class SphereView extends GLSurfaceView {
    private static final String TAG = "SphereView";

    private SphereRenderer renderer;
    private float touchPadCenterX = 0;
    private float touchPadCenterY = 0;
    private float touchPadWidth = 0;
    private float touchPadHeight = 0;
    private boolean isTouchPadActive = false;

    // Receives the touch values reported by the touch pad
    private TouchValueListener touchValueListener;

    public interface TouchValueListener {
        void onTouchValuesChanged(int xValue, int yValue);
        void onTouchReleased();
    }

    public SphereView(Context context) {
        super(context);
        init();
    }

    public SphereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            setEGLContextClientVersion(2);
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            setZOrderOnTop(true);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);

            renderer = new SphereRenderer();
            setRenderer(renderer);
            // With RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender, which is why
            // every cursor change below calls it.
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        } catch (Exception e) {
            // If setup throws, renderer stays null, and highlightArea and hideHighlight then skip
            // drawing.
            Log.e(TAG, "Failed to initialize OpenGL ES context", e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float density = getResources().getDisplayMetrics().density;

        // The pad size comes from fixed dp values and display density, not from w or h. At density
        // 3.0 it is 283 × 288 px (94.5 × 3 = 283.5, truncated), which makes the centre 141.5, 144.
        touchPadWidth = (int) (94.5f * density);
        touchPadHeight = (int) (96f * density);

        touchPadCenterX = touchPadWidth / 2;
        touchPadCenterY = touchPadHeight / 2;
    }

    public void setTouchValueListener(TouchValueListener listener) {
        this.touchValueListener = listener;
    }

    /**
     * Because the centre sits at half the size, the accepted box runs from 0 to width and from 0
     * to height.
     */
    private boolean isInTouchPad(float x, float y) {
        return (x >= touchPadCenterX - touchPadWidth/2 &&
                x <= touchPadCenterX + touchPadWidth/2 &&
                y >= touchPadCenterY - touchPadHeight/2 &&
                y <= touchPadCenterY + touchPadHeight/2);
    }

    private void updateCursorFromTouch(float x, float y) {
        float normalizedX = x / touchPadWidth;
        float normalizedY = y / touchPadHeight;

        int yValueRaw = Math.round((normalizedY * 160 - 80) / 20) * 20;
        int yValue = Math.max(-80, Math.min(80, yValueRaw));

        // The x range of -90..90 exceeds the clamp. At x = 0, round(-4.5) = -4 gives -80; at the
        // right edge, round(4.5) = 5 gives 100, which is clamped to 80. The y range of -80..80 at
        // the edges needs no clamping.
        int xValueRaw = Math.round((normalizedX * 180 - 90) / 20) * 20;
        int xValue = Math.max(-80, Math.min(80, xValueRaw));

        if (touchValueListener != null) {
            touchValueListener.onTouchValuesChanged(xValue, yValue);
        }

        // Dividing by 80 maps the grid onto -1..1, and negation flips the direction; for example,
        // xValue 40 becomes -0.5.
        float centerRelativeX = -(xValue / 80.0f);
        float centerRelativeY = -(yValue / 80.0f);

        renderer.updateCursorPosition(centerRelativeX, centerRelativeY);
        requestRender();
    }

    public void handleTouchPadEvent(float touchPadX, float touchPadY) {
        isTouchPadActive = true;
        updateCursorFromTouch(touchPadX, touchPadY);
    }

    /**
     * Notifies the listener first, then hides the cursor and requests a frame so the highlight
     * disappears.
     */
    public void handleTouchPadRelease() {
        isTouchPadActive = false;
        if (touchValueListener != null) {
            touchValueListener.onTouchReleased();
        }
        renderer.hideCursor();
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view never consumes touches itself.
        return false;
    }

    public void hideHighlight() {
        if (renderer != null) {
            renderer.hideCursor();
            requestRender();
        }
    }

    /**
     * x and y reach the renderer unsnapped; the renderer only scales points outside the unit
     * circle back onto it.
     */
    public void highlightArea(float x, float y) {
        if (renderer != null) {
            renderer.updateCursorPosition(x, y);
            requestRender();
        }
    }
}
