/*
 * Frame layout that keeps its content upright by counter-rotating itself against the display
 * rotation. When attached, and on each configuration change, it records whether the display's
 * natural orientation is portrait. Each measure pass uses that to decide whether the given size is
 * landscape. If it is, children are measured with width and height swapped, and the view is
 * shifted and rotated so the swapped box is centred over the original. Without a display, it
 * measures like a plain FrameLayout.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class CoverLayout extends FrameLayout {
    private static final String TAG = "CoverLayout";
    private int mRotation = 0;

    /**
     * True when the display's natural orientation is portrait; it falls back to true when no
     * display or WindowManager is available.
     */
    private boolean mIsDefaultPortraitDisplay = true;

    public CoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The meaning flips with the natural orientation: on a naturally landscape display, a
     * wider-than-tall spec counts as portrait.
     */
    private boolean isPortrait(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mIsDefaultPortraitDisplay) {
            return MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec);
        } else {
            return MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    private void updateDefaultPortraitDisplay() {
        Display display = getDisplay();
        WindowManager wm = getContext().getSystemService(WindowManager.class);
        if (display == null || wm == null) {
            mIsDefaultPortraitDisplay = true;
            return;
        }

        Rect currentBound = wm.getCurrentWindowMetrics().getBounds();
        boolean isRotationNatural = (display.getRotation() == Surface.ROTATION_0 ||
                display.getRotation() == Surface.ROTATION_180);

        // For example, 1080x2340 bounds at ROTATION_0, or 2340x1080 at ROTATION_90, give true;
        // 2340x1080 at ROTATION_0 gives false.
        mIsDefaultPortraitDisplay =
                (currentBound.height() >= currentBound.width() && isRotationNatural) ||
                        (currentBound.width() > currentBound.height() && !isRotationNatural);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateDefaultPortraitDisplay();

        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.CONFIGURATION_ORIENTATION");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDefaultPortraitDisplay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDisplay() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int translationX = 0, translationY = 0;
        int childWidthMeasureSpec = widthMeasureSpec;
        int childHeightMeasureSpec = heightMeasureSpec;

        // The view rotates opposite to the display: ROTATION_90 gives -90 and ROTATION_270 gives
        // 90. ROTATION_180 gives 180 only on a naturally landscape display.
        switch(getDisplay().getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (mIsDefaultPortraitDisplay) {
                    mRotation = 0;
                } else {
                    mRotation = (getDisplay().getRotation() == Surface.ROTATION_0) ? 0 : 180;
                }
                break;
            case Surface.ROTATION_90:
                mRotation = -90;
                break;
            case Surface.ROTATION_270:
                mRotation = 90;
                break;
        }

        if (!isPortrait(widthMeasureSpec, heightMeasureSpec)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // On fold devices with an odd width at 90 degrees, one extra pixel is shifted up. For
            // example, width 2001 and height 1000 give translationY -1 + (-1001/2) = -501.
            if (FoldUtil.isDeviceTypeFold() && width % 2 != 0 && mRotation == 90) {
                translationY -= 1;
            }

            // Centres the swapped box. For example, 2000x1000 gives translationX 500 and
            // translationY -500, and children are measured as 1000x2000 before the view rotates.
            translationX = (width - height) / 2;
            translationY += (height - width) / 2;

            // For right-to-left locales, the horizontal shift is mirrored.
            if (Util.isLocaleRTL()) {
                translationX *= -1;
            }

            // measure with swapped dimensions, the layout is rotated afterwards
            childWidthMeasureSpec = heightMeasureSpec;
            childHeightMeasureSpec = widthMeasureSpec;
        }
        // Measurement uses the possibly swapped specs; the translation and rotation are applied
        // afterwards and do not change the measured size.
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
        setTranslationX(translationX);
        setTranslationY(translationY);
        setRotation(mRotation);
    }
}
