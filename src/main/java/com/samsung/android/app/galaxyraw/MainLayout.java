/*
 * Keeps its content upright by counter-rotating itself against the display rotation.
 * updateDefaultPortraitDisplay caches the display's natural shape on attach and on configuration
 * change. onMeasure compares the incoming specs with that shape; when they disagree it swaps width
 * and height and recentres the view with a translation. handleRotation then sets the view rotation
 * and reports it to an optional OrientationEventListener. A direct flip between 90 and -90 also
 * installs a FrameSkipPreDrawListener to hold back drawing briefly.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.util.Util;

public class MainLayout extends FrameLayout {
    /**
     * -1 means not yet computed; FrameSkipPreDrawListener fills it in from the refresh rate.
     */
    private int mFrameDelay = -1;
    /**
     * Whether the display is portrait at rotation 0/180; stays true until a display is known.
     */
    private boolean mIsDefaultPortraitDisplay = true;
    private boolean mIsResizable = false;
    private OrientationEventListener mOrientationEventListener;
    /**
     * View rotation in degrees: 0, -90, 180 or 90, opposite in sign to the display's 90/270 turn.
     */
    private int mRotation = 0;

    public interface OrientationEventListener {
        void onOrientationChanged(int rotation);
    }

    public MainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessors let FrameSkipPreDrawListener read and cache the delay on a given layout.
     */
    public static int getFrameDelay(MainLayout layout) {
        return layout.mFrameDelay;
    }

    public static void setFrameDelay(MainLayout layout, int frameDelay) {
        layout.mFrameDelay = frameDelay;
    }

    /**
     * Tests whether the specs match the display's natural shape. On a natural-portrait display,
     * 1080x2340 gives true; on a natural-landscape one the comparison is inverted.
     */
    private boolean isPortrait(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.mIsDefaultPortraitDisplay) {
            return MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec);
        }
        return MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec);
    }

    private void updateDefaultPortraitDisplay() {
        Display display = getDisplay();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(WindowManager.class);
        // Before attach, getDisplay() returns null, so the portrait default is kept.
        if (display == null || windowManager == null) {
            this.mIsDefaultPortraitDisplay = true;
            return;
        }
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        boolean isDisplayRotationNatural = false;
        if (display.getRotation() == 0 || display.getRotation() == 2) {
            isDisplayRotationNatural = true;
        }
        // Tall bounds at rotation 0/180 and wide bounds at 90/270 both mean a portrait-natural
        // panel. For example, rotation 1 with 2340x1080 bounds gives true. Equal sides count as
        // portrait only at a natural rotation.
        this.mIsDefaultPortraitDisplay = (bounds.height() >= bounds.width() && isDisplayRotationNatural)
                || (bounds.width() > bounds.height() && !isDisplayRotationNatural);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateDefaultPortraitDisplay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDefaultPortraitDisplay();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec;
        int newHeightMeasureSpec;
        // Resizable layouts, and layouts with no display, measure normally and keep whatever
        // rotation and translation were last set.
        if (this.mIsResizable || getDisplay() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        boolean done = false;
        boolean needMeasuring = false;
        int rotation = getDisplay().getRotation();
        // At rotation 0, the view is turned back to 0 only when the specs already match; a
        // mismatch swaps the specs and sets done, so handleRotation skips. At 90/270 it is the
        // reverse: rotation is applied only together with a swap.
        if (rotation == 0) {
            this.mRotation = 0;
            needMeasuring = !isPortrait(widthMeasureSpec, heightMeasureSpec);
            done = needMeasuring;
        } else if (rotation == 1) {
            this.mRotation = -90;
            needMeasuring = !isPortrait(widthMeasureSpec, heightMeasureSpec);
            done = !needMeasuring;
        } else if (rotation != 2) {
            if (rotation == 3) {
                this.mRotation = 90;
                needMeasuring = !isPortrait(widthMeasureSpec, heightMeasureSpec);
                done = !needMeasuring;
            }
        } else {
            this.mRotation = 180;
        }
        int translationX = 0;
        int translationY = 0;
        if (needMeasuring) {
            // Measure with swapped specs and shift the view so it stays centered
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Example: 2340 wide by 1080 high gives dx = 630 and dy = -630, moving the swapped
            // 1080x2340 box back over the original centre; under RTL, dx becomes -630.
            int dx = (width - height) / 2;
            int dy = (height - width) / 2;
            if (Util.isLocaleRTL()) {
                dx *= -1;
            }
            translationX = dx;
            translationY = dy;
            newHeightMeasureSpec = widthMeasureSpec;
            newWidthMeasureSpec = heightMeasureSpec;
        } else {
            newWidthMeasureSpec = widthMeasureSpec;
            newHeightMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        // Translation returns to 0 on every pass that does not swap.
        setTranslationX((float) translationX);
        setTranslationY((float) translationY);
        handleRotation(done);
    }

    private void handleRotation(boolean done) {
        // getRotation() is a float; it is truncated here so it can be compared with mRotation.
        int prevRotation = (int) getRotation();
        if (this.mRotation != prevRotation && !done) {
            setRotation((float) this.mRotation);
            if (this.mOrientationEventListener != null) {
                int rotation = this.mRotation;
                // The listener gets the display direction: a view rotation of -90 is reported as
                // 90, and 90 as -90; 0 and 180 pass through unchanged.
                if (rotation == -90 || rotation == 90) {
                    this.mOrientationEventListener.onOrientationChanged(rotation * -1);
                } else {
                    this.mOrientationEventListener.onOrientationChanged(rotation);
                }
            }
            int rotation = this.mRotation;
            // A direct flip between 90 and -90 holds back drawing for about one frame through
            // FrameSkipPreDrawListener.
            if ((rotation == 90 && prevRotation == -90) || (rotation == -90 && prevRotation == 90)) {
                getViewTreeObserver().addOnPreDrawListener(new FrameSkipPreDrawListener(this));
            }
        }
    }

    public void setOrientationEventListener(OrientationEventListener listener) {
        this.mOrientationEventListener = listener;
    }

    /**
     * When true, onMeasure uses plain FrameLayout measuring from the next pass onward.
     */
    public void setResizable(boolean set) {
        this.mIsResizable = set;
    }
}
