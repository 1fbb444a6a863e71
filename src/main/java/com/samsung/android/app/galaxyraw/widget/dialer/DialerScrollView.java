/*
 * A horizontal scroll view that hosts a tick-dial child and turns touches, flings, keys and
 * accessibility actions into dial movement and events. Half-width padding, set on layout, lets the
 * first and last tick scroll to the center. Scroll changes are passed to the tick view and, when
 * set, to the aperture listener. Each change reschedules a settle runnable on the main-thread
 * handler, so settling happens only once movement pauses. A tap without dragging is converted into
 * a scroll toward the tapped tick. Start, move and end states are reported to the tick view and to
 * the event listener.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import app.databinding.DialerTickBindingBase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.StaticActionRunnable;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.ZoomDialerConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProViewCallbackConsumer;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

import ui.widget.AccessibilityScrollListener;
import ui.widget.SeekBarAccessibilityDelegate;

public class DialerScrollView extends HorizontalScrollView
        implements AccessibilityScrollListener, Scrollable {

    public static final int DEFAULT_VALUE = 0;

    /**
     * -1 means no step recorded yet, so the first computed step always differs from it in
     * ACTION_UP.
     */
    public int previousStep = -1;
    public int currentValue;

    /**
     * The maximum fling speed in either direction; see fling.
     */
    public final int flingThreshold;
    public final Handler handler;
    public ScrollChangeListener scrollChangeListener;
    public ScrollEventListener scrollEventListener;
    public ScrollTickListener scrollTickListener;
    public KeyboardListener keyboardEventListener;
    public AccessibilityScrollListener accessibilityScrollActionListener;
    /**
     * This is posted 100 ms after each scroll change and immediately after a dragged touch ends.
     * Removing any pending copy first means it runs only once scrolling has paused.
     */
    public final ScrollRunnable scrollSettleRunnable;
    public DialerAlignment dialerAlignment;
    public ScrollState scrollEvent;
    public int scrollOrientation;
    /**
     * Set by onSizeChanged and cleared at the end of onLayout. On foldable devices, scroll changes
     * in between are ignored.
     */
    public boolean awaitingLayout;
    public boolean touchActive;
    public boolean scrolledByUser;
    public boolean backgroundHighlighted;
    /**
     * -1 is the unset value. It is reset on ACTION_DOWN, set to a value in [0, 1] on a tap, and
     * onScrollChanged forwards to the aperture listener only when it is above -1.
     */
    public float apertureShutterProgress;
    public boolean apertureShutterActive;
    public ScrollGestureListener2 virtualApertureScrollListener;

    public final DialerTickBindingBase binding;

    public DialerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        flingThreshold = getResources().getInteger(R.integer.dialer_fling_speed_threshold);

        handler = new Handler(Looper.getMainLooper());

        scrollChangeListener = null;
        scrollEventListener = null;
        scrollTickListener = null;
        keyboardEventListener = null;
        accessibilityScrollActionListener = null;

        dialerAlignment = DialerAlignment.BOTTOM;
        scrollEvent = ScrollState.END;
        scrollOrientation = 0;

        awaitingLayout = false;
        touchActive = false;
        scrolledByUser = false;
        backgroundHighlighted = false;

        apertureShutterProgress = -1.0f;
        apertureShutterActive = false;

        binding = DialerTickBindingBase.inflate(LayoutInflater.from(context), this, true);
        scrollSettleRunnable = new ScrollRunnable(this, 2);

        SeekBarAccessibilityDelegate accessibilityDelegate =
                new SeekBarAccessibilityDelegate();
        accessibilityDelegate.setAccessibilityScrollActionListener(this);

        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);

        // Two separate listener instances of the same type receive tick changes and tick-reached
        // callbacks.
        binding.dialerTick.setTickChangeListener(new ScrollViewTickListener(this));
        binding.dialerTick.setTickReachListener(new ScrollViewTickListener(this));

        // No clipping, so ticks can draw into the half-width padding added in onLayout.
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * A spacing of -1 is passed to the tick view with the new properties. The layout is only
     * updated when this view already has a size; otherwise onLayout does it later.
     */
    public final void initTickView(DialerProperties properties, TickSize tickRect) {
        DialerTickView dialerTickView = binding.dialerTick;
        Size scrollSize = SizeFactory.create(getWidth(), getHeight());
        dialerTickView.dialerProperties = properties;
        dialerTickView.tickSize = tickRect;
        dialerTickView.tickSpacing = -1;
        if (scrollSize.getWidth() > 0 && scrollSize.getHeight() > 0) {
            dialerTickView.updateLayout(scrollSize);
        }
    }

    /**
     * This does nothing when the alignment is unchanged, so the background is refreshed only on a
     * real change.
     */
    public void setDialerAlignment(DialerAlignment dialerAlignment) {
        if (this.dialerAlignment != dialerAlignment) {
            this.dialerAlignment = dialerAlignment;

            binding.dialerTick.setDialerAlignment(dialerAlignment);
            updateBackground();
        }
    }

    public void setScrollChangeListener(ScrollChangeListener changeListener) {
        scrollChangeListener = changeListener;
    }

    public void setScrollEventListener(ScrollEventListener eventListener) {
        scrollEventListener = eventListener;
    }

    public void setAccessibilityScrollActionListener(AccessibilityScrollListener eventListener) {
        accessibilityScrollActionListener = eventListener;
    }

    public void setScrollReachListener(ScrollTickListener reachListener) {
        scrollTickListener = reachListener;
    }

    public void setKeyboardEventListener(KeyboardListener keyboardEventListener) {
        this.keyboardEventListener = keyboardEventListener;
    }

    public void setVirtualApertureScrollProgressListener(
            ScrollGestureListener2 apertureGestureListener) {
        virtualApertureScrollListener = apertureGestureListener;
    }

    public void setRange(Range<Integer> range) {
        binding.dialerTick.setRange(range);
    }

    public void setLabelEnabled(boolean isEnabled) {
        binding.dialerTick.setLabelEnabled(isEnabled);
    }

    public final void updateBackground() {
        // BOTTOM alignment has no background. Otherwise the highlight drawable takes priority,
        // then the reduced-transparency one, then the default.
        if (dialerAlignment == DialerAlignment.BOTTOM) {
            setBackground(null);
        } else {
            int drawable_background_res_id = backgroundHighlighted
                    ? R.drawable.pro_tick_background_highlight
                    : (Util.isReduceTransparencyOn(getContext())
                    ? R.drawable.pro_tick_background_reduce
                    : R.drawable.pro_tick_background);
            setBackgroundResource(drawable_background_res_id);
        }
    }

    @Override
    public final void updateScrollOrientation(int orientation) {
        // This acts only on a real change and only once the container has been measured. The
        // container is hidden until the posted runnable runs.
        if (scrollOrientation != orientation) {
            scrollOrientation = orientation;

            View container = binding.container;
            if (container.getWidth() > 0 && container.getHeight() > 0) {
                container.setVisibility(GONE);

                // Hide the container until the posted update runs
                post(new ScrollRunnable(this, 1));
            }
        }
    }

    @Override
    public final void fling(int velocityX) {
        // The velocity magnitude is capped at flingThreshold while its sign is kept. For example,
        // with a threshold of 3000 a velocity of -5000 becomes -3000, and 2000 passes through
        // unchanged.
        if (Math.abs(velocityX) < flingThreshold) {
            super.fling(velocityX);
        } else {
            super.fling(velocityX < 0 ? -flingThreshold : flingThreshold);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right d-pad keys are consumed only when the view is enabled and a keyboard
        // listener is set; all other keys fall through to the default handling.
        if (isEnabled() && keyboardEventListener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                keyboardEventListener.onKeyboardLeftKey();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                keyboardEventListener.onKeyboardRightKey();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While disabled, every touch is consumed so the dial cannot be scrolled.
        if (!isEnabled()) {
            return true;
        }

        int action_masked = event.getActionMasked();
        switch (action_masked) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;

                // Reset the aperture shutter parameters
                if (virtualApertureScrollListener != null) {
                    apertureShutterActive = false;
                    apertureShutterProgress = -1.0f;
                }
                updateScrollEvent(ScrollState.START);
                break;

            case MotionEvent.ACTION_UP:
                touchActive = false;
                // A release without any scroll, and with TTS off, is treated as a tap. The dial is
                // scrolled by the tap's offset from the center, limited to what the tick view can
                // still scroll.
                if (!scrolledByUser && !VoiceAssistantManager.isTtsEnabled(getContext())) {
                    DialerTickBindingBase dialerBinding = this.binding;
                    View tickView = dialerBinding.dialerTick;

                    int touchHalf = (int) (event.getX() - (getWidth() / 2.0f));
                    int scrollX = getScrollX();

                    // Limit the touch offset to the scrollable extent of the tick view
                    int effectiveDelta;
                    // Worked example: with a width of 400, a tap at x = 300 gives an offset of
                    // 100. With scrollX 50 and a tick view 1000 wide, the limit is 950, so 100 is
                    // kept and the target position is 150. A negative offset is limited to
                    // -scrollX.
                    if (touchHalf > 0 && tickView.getWidth() > scrollX) {
                        effectiveDelta = Math.min(touchHalf, tickView.getWidth() - scrollX);
                    } else if (touchHalf < 0 && scrollX > 0) {
                        effectiveDelta = Math.max(touchHalf, -scrollX);
                    } else {
                        effectiveDelta = 0;
                    }
                    int effectivePosition = getScrollX() + effectiveDelta;

                    DialerTickView dialerTickView = dialerBinding.dialerTick;
                    // The tick view's result for the target position plus the limited offset gives
                    // the distance passed to smoothScrollBy.
                    int scrollDelta = dialerTickView.findNearestTick(effectivePosition) + effectiveDelta;

                    if (virtualApertureScrollListener != null) {
                        int steps = dialerTickView.getDialerProperties().minorInterval;
                        int totalTicks = dialerTickView.getDialerProperties().visibleLabels.size();
                        // The landing position is divided by the minor interval and rounded, then
                        // capped at the last label index. For example, 250 / 100 rounds to 3, and
                        // with 3 labels it is capped at 2.
                        int nextStep = Math.min(
                                Math.round((float) (getScrollX() + scrollDelta) / steps), totalTicks - 1);
                        int finalDialerTickValue = dialerTickView.getValue();

                        StringBuilder log = new StringBuilder("onTouchEvent ACTION_UP - prev step : ");
                        log.append(previousStep).append(" next step : ").append(nextStep).append(" : ");
                        log.append(finalDialerTickValue).append(" : ").append(steps).append(" ; ");
                        Log.d("DialerScrollView", log.append(totalTicks).toString());

                        if (previousStep != nextStep) {
                            float containerWidth =
                                    (float) (getScrollX() + scrollDelta) / dialerBinding.container.getWidth();

                            // The landing position as a fraction of the container width, clamped
                            // to [0, 1]; for example, 300 / 1200 gives 0.25.
                            apertureShutterProgress = 0.0f >= containerWidth
                                    ? 0.0f : ((1.0f <= containerWidth)
                                    ? 1.0f : containerWidth);
                            apertureShutterActive = true;

                            Log.i("DialerScrollView",
                                    "onTouchEvent ACTION_UP - mApertureShutterProgress : "
                                            + apertureShutterProgress);
                        }
                    }

                    smoothScrollBy(scrollDelta, 0);
                    updateScrollEvent(ScrollState.END);
                } else {
                    // Run the settle runnable right away when the touch scrolled or TTS is on
                    handler.removeCallbacks(scrollSettleRunnable);
                    // A dragged or TTS release settles at once rather than after the usual 100 ms
                    // delay.
                    handler.postDelayed(scrollSettleRunnable, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                updateScrollEvent(ScrollState.MOVE);
                break;
        }
        // Every event still reaches HorizontalScrollView, which performs the actual drag and
        // fling.
        return super.onTouchEvent(event);
    }

    @Override
    public final void onLayout(
            boolean changed,
            int l,
            int t,
            int r,
            int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            // Padding of half the width on each side lets the first and last tick scroll to the
            // center. The tick view is then laid out with the full size of this view.
            int widthDiv2 = (r - l) / 2;
            setPaddingRelative(widthDiv2, 0, widthDiv2, 0);

            DialerTickBindingBase dialerBinding = this.binding;

            Size container_size = SizeFactory.create(r - l, b - t);
            dialerBinding.dialerTick.updateLayout(container_size);

            // On a foldable device's main screen, the scroll position is restored to the current
            // value's tick after the layout change.
            if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()) {
                DialerTickView dialerTickView = dialerBinding.dialerTick;

                int currentTickValue = dialerTickView.getValue();
                int currentTickPosition =
                        dialerTickView.getTickPosition(currentTickValue);

                if (currentTickPosition > 0) {
                    scrollTo(currentTickPosition, 0);
                }
            }
        }

        // This is cleared after every layout, changed or not, so scroll handling resumes.
        awaitingLayout = false;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // On foldables, scroll changes between a size change and the next layout are ignored,
        // because they come from the relayout rather than from the dial.
        if (!FoldUtil.isFoldableDevice() || !awaitingLayout) {
            scrolledByUser = true;
            binding.dialerTick.setScrollPosition(l);
            float scrollPosition = l;

            if (virtualApertureScrollListener != null) {
                // Before a tap has set the shutter, scroll positions go to the aperture listener
                // through the zoom consumer. After a tap, the shutter callback is used instead, as
                // long as a progress value has been set.
                if (!apertureShutterActive) {
                    Optional.of(virtualApertureScrollListener).ifPresent(
                            new ZoomDialerConsumer(this, scrollPosition, 8));
                } else {
                    if (apertureShutterProgress > -1.0f) {
                        Optional.of(virtualApertureScrollListener).ifPresent(new ProViewCallbackConsumer(this, 18));
                    }
                }
            }
            handler.removeCallbacks(scrollSettleRunnable);
            handler.postDelayed(scrollSettleRunnable, 100);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        awaitingLayout = true;
    }

    @Override
    public final void onScrollBackward() {
        Optional.ofNullable(accessibilityScrollActionListener).
                ifPresent(new ZoomDispatchConsumer(29));
    }

    @Override
    public final void onScrollForward() {
        Optional.ofNullable(accessibilityScrollActionListener).
                ifPresent(new ZoomDispatchConsumer(28));
    }

    /**
     * Only a real state change is pushed to the tick view and reported. When no event listener is
     * set, a fallback action runs instead.
     */
    public final void updateScrollEvent(ScrollState scroll_event) {
        if (scrollEvent != scroll_event) {
            scrollEvent = scroll_event;
            binding.dialerTick.setScrollEvent(scrollEvent);
            Optional.ofNullable(scrollEventListener)
                    .ifPresentOrElse(new ScrollEventConsumer(1, scrollEvent),
                            new StaticActionRunnable(10));
        }
    }

    /**
     * This moves one value down only while the new value is in range; for example, 5 becomes 4,
     * but at the lower bound nothing happens. A pending settle is cancelled, then the task and the
     * smooth scroll to that tick run together on the main thread.
     */
    public final void selectPreviousTick() {
        DialerTickBindingBase dialerBinding = this.binding;

        int prev_tick_value = dialerBinding.dialerTick.getValue() - 1;

        if (dialerBinding.dialerTick.getRange().contains(prev_tick_value)) {
            ScrollTask scrollTask = new ScrollTask(this, prev_tick_value, 0);

            handler.removeCallbacks(scrollSettleRunnable);
            handler.post(() -> {
                scrollTask.run();
                smoothScrollTo(dialerBinding.dialerTick.getTickPosition(prev_tick_value), 0);
            });
        }
    }

    /**
     * This mirrors selectPreviousTick one value up; for example, with a range of [0, 10] a value
     * of 10 stays put.
     */
    public final void selectNextTick() {
        DialerTickBindingBase dialerBinding = this.binding;
        int next_tick_value = dialerBinding.dialerTick.getValue() + 1;

        if (dialerBinding.dialerTick.getRange().contains(next_tick_value)) {
            ScrollTask scrollTask = new ScrollTask(this, next_tick_value, 2);

            handler.removeCallbacks(scrollSettleRunnable);
            handler.post(() -> {
                scrollTask.run();
                smoothScrollTo(dialerBinding.dialerTick.getTickPosition(next_tick_value), 0);
            });
        }
    }
}
