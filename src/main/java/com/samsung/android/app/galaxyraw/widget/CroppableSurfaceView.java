/*
 * Hosts a SurfaceView, looked up by id after inflation, and lays it out centred at a set aspect
 * ratio while forwarding keep-screen-on, background color and visibility to it. onSizeChanged and
 * setKeepAspectRatio each post a task to the surface. When the frame is wider than tall, the task
 * keeps the full width and uses a height of width / ratio; otherwise it keeps the full height and
 * uses a width of height * ratio. The task rereads aspectRatio when it runs, so a ratio cleared in
 * between only requests a plain layout.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;

import java.util.Optional;

public class CroppableSurfaceView extends FrameLayout {

    public SurfaceView surfaceView;
    /**
     * Null turns the cropped layout off: onSizeChanged posts nothing, and posted tasks fall back
     * to requestLayout.
     */
    public AspectRatio aspectRatio;

    public CroppableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, surfaceView is null, which is why every forwarder wraps it in Optional.
        surfaceView = findViewById(R.id.surface_view);
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        super.setKeepScreenOn(keepScreenOn);
        Optional.ofNullable(surfaceView).ifPresent(
                v -> v.setKeepScreenOn(keepScreenOn));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (aspectRatio != null) {
            Optional.ofNullable(surfaceView)
                    .ifPresent(surfaceView -> surfaceView.post(() -> {
                        if (aspectRatio == null) {
                            surfaceView.requestLayout();
                            return;
                        }
                        // Example with ratio 2: a 2000 x 1080 frame gives a height of 1000 and
                        // bounds of (0, 40, 2000, 1040). With ratio 0.5, a 1080 x 2000 frame gives
                        // a width of 1000 and bounds of (40, 0, 1040, 2000).
                        if (w > h) {
                            surfaceView.layout(0, (int) ((h - (w * 1
                                    / (float) aspectRatio.getRatio())) / 2),
                                    w, (int) ((h + (w * 1
                                            / (float) aspectRatio.getRatio())) / 2));
                        } else {
                            surfaceView.layout((int) ((w - (h * aspectRatio.getRatio()
                                    / (float) 1)) / 2),
                                    0,
                                    (int) ((w + (h * aspectRatio.getRatio()
                                            / (float) 1)) / 2),
                                    h);
                        }
                        surfaceView.invalidate();
                        surfaceView.requestLayout();
                    }));
        }
    }

    /**
     * Sets the aspect ratio.
     */
    public void setKeepAspectRatio(AspectRatio ratio) {
        // The ratio is compared by reference, so passing the current ratio again does nothing, not
        // even a relayout.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            // The size is captured now, not when the task runs. Before the first layout both
            // values are 0, and the surface is laid out as an empty rect at (0, 0).
            int mw = getWidth();
            int mh = getHeight();

            Optional.ofNullable(surfaceView)
                    .ifPresent(surfaceView -> surfaceView.post(() -> {
                        if (aspectRatio == null) {
                            surfaceView.requestLayout();
                            return;
                        }
                        if (mw > mh) {
                            surfaceView.layout(0, (int) ((mh - (mw * 1
                                    / (float) aspectRatio.getRatio())) / 2),
                                    mw, (int) ((mh + (mw * 1
                                            / (float) aspectRatio.getRatio())) / 2));
                        } else {
                            surfaceView.layout((int) ((mw - (mh * aspectRatio.getRatio()
                                    / (float) 1)) / 2),
                                    0,
                                    (int) ((mw + (mh * aspectRatio.getRatio()
                                            / (float) 1)) / 2),
                                    mh);
                        }
                        surfaceView.invalidate();
                        surfaceView.requestLayout();
                    }));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        Optional.ofNullable(surfaceView).ifPresent(
                v -> v.setBackgroundColor(color));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Optional.ofNullable(surfaceView).ifPresent(v -> v.setVisibility(visibility));
    }
}
