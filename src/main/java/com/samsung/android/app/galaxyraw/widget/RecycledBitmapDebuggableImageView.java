/*
 * Draws like a normal ImageView but catches any RuntimeException thrown while drawing, such as the
 * one Android throws for a recycled bitmap. It logs the error with a caller-set tag and schedules
 * redrawTask on the main thread instead of letting the exception escape.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;

public class RecycledBitmapDebuggableImageView extends ImageView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Appears in the log line so a failure can be traced to a particular view instance.
     */
    public String exceptionTag = "";
    public final DispatchRunnable redrawTask = new DispatchRunnable(this, 27);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecycledBitmapDebuggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Log.e("RecycledBitmapDebuggableImageView", "onDraw, Tag(" + exceptionTag + "), " + e);
            // The hasCallbacks check keeps repeated failures from queuing more than one copy of
            // the task.
            if (!handler.hasCallbacks(redrawTask)) {
                handler.post(redrawTask);
            }
        }
    }

    public final void setExceptionTag(String tag) {
        exceptionTag = tag;
    }
}
