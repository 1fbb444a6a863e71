/*
 * Customises a horizontal scroll view used for zoom selection. Flings are slowed to 28% of their
 * velocity and reported to a ScrollEventListener as a start and an end. The end is detected by
 * polling the scroll position every 50 ms until it stops changing. For accessibility the view
 * presents itself as a scrollable SeekBar and forwards scroll-forward and scroll-backward actions
 * to a separate listener.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Optional;

public class ZoomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Only stored and returned here, so whether scroll events are ignored is up to the callers
     * that read it.
     */
    private boolean mIsIgnoreScrollEvent = false;
    /**
     * Multiplier applied to fling velocity; for example a fling of 4000 px/s becomes 1120 px/s.
     */
    private static final float FLING_STRENGTH = 0.28f;
    /**
     * Delay in milliseconds between checks of the scroll position when looking for the end of a
     * scroll.
     */
    private static final int TIME_TO_WAIT = 50;

    // To check the end of scroll event manually
    private int mCurrentScrollX = 0;

    private ScrollEventListener mScrollEventListener;
    private AccessibilityScrollActionListener mAccessibilityScrollActionListener;

    public ZoomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * onScrollStart is sent before the fling begins, and polling for the end starts right after
     * it.
     */
    @Override
    public void fling(int velocityX) {
        Optional.ofNullable(mScrollEventListener).ifPresent(ScrollEventListener::onScrollStart);
        super.fling((int) (velocityX * FLING_STRENGTH));
        checkScrollEnd();
    }

    /**
     * With a ViewGroup as content, the limit is that group's width less its horizontal padding and
     * less the width of its first child. Example: 1200 wide, 40 padding each side, first child 200
     * gives 920. Otherwise the platform value is used.
     */
    @Override
    public int getMaxScrollAmount() {
        int rightSpacePadding = 0;
        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
            ViewGroup v = (ViewGroup)getChildAt(0);
            if (v.getChildAt(0) != null) {
                rightSpacePadding = v.getChildAt(0).getWidth();
            }
            return v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()- rightSpacePadding;
        }
        return super.getMaxScrollAmount();
    }

    public boolean isIgnoreScrollEvent() {
        return mIsIgnoreScrollEvent;
    }

    public void setIgnoreScrollEvent(boolean ignoreScrollEvent) {
        mIsIgnoreScrollEvent = ignoreScrollEvent;
    }

    public boolean isScrollLeftEnd() {
        return getScrollX() == 0;
    }

    /**
     * Exact equality with the adjusted limit above; a position past it does not count as the right
     * end.
     */
    public boolean isScrollRightEnd() {
        return getScrollX() == getMaxScrollAmount();
    }

    public void setAccessibilityScrollActionListener(AccessibilityScrollActionListener accessibilityScrollActionListener) {
        mAccessibilityScrollActionListener = accessibilityScrollActionListener;
    }

    public void setScrollEventListener(ScrollEventListener scrollEventListener) {
        mScrollEventListener = scrollEventListener;
    }

    /**
     * Calls super.fling directly, so no onScrollStart is sent, the velocity is not scaled, and no
     * end polling starts here.
     */
    public void stopFling() {
        mCurrentScrollX = 0;
        super.fling(0);
    }

    /**
     * Records the position, then compares it again 50 ms later. Example: 100 then 180 reschedules
     * with 180, and 180 again sends onScrollEnd. The check keeps repeating for as long as the
     * position changes.
     */
    private void checkScrollEnd() {
        mCurrentScrollX = getScrollX();
        postDelayed(() -> {
            int newScrollX = getScrollX();
            if (newScrollX == mCurrentScrollX) {
                Optional.ofNullable(mScrollEventListener).ifPresent(ScrollEventListener::onScrollEnd);
            } else {
                mCurrentScrollX = newScrollX;
                checkScrollEnd();
            }
        }, TIME_TO_WAIT);
    }

    private void init() {
        ViewCompat.setAccessibilityDelegate(this, new ZoomScrollViewAccessibilityDelegate());
    }

    interface ScrollEventListener {
        void onScrollStart();
        void onScrollEnd();
    }

    interface AccessibilityScrollActionListener {
        void onScrollForward();
        void onScrollBackward();
    }

    class ZoomScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // Reporting the SeekBar class makes accessibility services treat the zoom strip as an
            // adjustable control, not a plain scroll container.
            info.setClassName(SeekBar.class.getName());
            info.setScrollable(true);
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // Both scroll actions are reported as handled even when no listener is set; every
            // other action falls through to the default handling.
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                    Optional.ofNullable(mAccessibilityScrollActionListener)
                            .ifPresent(AccessibilityScrollActionListener::onScrollForward);
                    return true;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                    Optional.ofNullable(mAccessibilityScrollActionListener)
                            .ifPresent(AccessibilityScrollActionListener::onScrollBackward);
                    return true;
            }
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
