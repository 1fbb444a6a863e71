/*
 * BaseDialer variant with two states. In manual state the scroll view shows labels and a center
 * bar, and increase or decrease moves one tick. In auto state those are hidden and fixed level
 * text is shown. An optional WB icon beside the level text is attached when the feature is enabled
 * and removed when it is disabled. Keyboard and accessibility scroll callbacks go to listeners set
 * by the owner and are dropped while none is set.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Range;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.widget.dialer.BaseDialer;
import com.samsung.android.app.galaxyraw.widget.dialer.CenterBarProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.DefaultDialerProperty;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView;
import com.samsung.android.app.galaxyraw.widget.dialer.KeyboardListener;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollRunnable;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollTask;

import ui.widget.AccessibilityScrollListener;

import java.util.Optional;

public class ProDialer extends BaseDialer {
    private AccessibilityScrollListener mAccessibilityScrollActionListener;
    private KeyboardListener mKeyboardEventListener;
    /**
     * Starts true; updateAutoMode clears it and updateManualMode sets it, and it gates tick moves
     * and scroll-change notification.
     */
    private boolean mIsManualMode;
    private boolean mIsWbEnabled;
    /**
     * Created by attachWbIcon and nulled by detachWbIcon; since the feature starts off, it is null
     * whenever mIsWbEnabled is false.
     */
    private ImageView mWbIcon;

    public ProDialer(Context context) {
        this(context, null);
    }

    public ProDialer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mAccessibilityScrollActionListener = null;
        this.mKeyboardEventListener = null;
        this.mIsManualMode = true;
        this.mIsWbEnabled = false;
        this.mWbIcon = null;
        // Separate vertical and horizontal center bar drawables share the same center and side
        // sizes.
        setOverriddenVerticalCenterBarProperties(new CenterBarProperties(R.drawable.pro_bar_center, getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_center_size), getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_side_size)));
        setOverriddenHorizontalCenterBarProperties(new CenterBarProperties(R.drawable.pro_bar_center_e, getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_center_size), getResources().getDimensionPixelSize(R.dimen.dialer_center_bar_side_size)));
        setOverriddenCenterBarMarginTop(getResources().getDimensionPixelSize(R.dimen.pro_dialer_center_bar_margin_top));
        setOverriddenDisplayLevelTextMarginTop(getResources().getDimensionPixelSize(R.dimen.pro_dialer_text_margin_top));
    }

    private void attachWbIcon() {
        // Returns early if an icon already exists, so repeated calls never add a second view.
        if (this.mWbIcon == null) {
            this.mWbIcon = new ImageView(getContext());
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.pro_dialer_wb_icon_width);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.pro_dialer_wb_icon_height);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize2);
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.default_level_text_margin_end));
            // Both constraints reference the level text layout's id, so that layout must already
            // have an id when this runs.
            LayoutUtil.connectConstraint(layoutParams, 7, getDisplayLevelTextLayout().getId(), 6);
            LayoutUtil.connectVerticalChain(layoutParams, getDisplayLevelTextLayout().getId(), getDisplayLevelTextLayout().getId());
            // Index 0 makes the icon the first child, drawn beneath later children.
            addView(this.mWbIcon, 0, layoutParams);
            this.mWbIcon.setContentDescription(null);
        }
    }

    /**
     * Removes the icon only while it is parented, then drops the reference either way, so the next
     * attach builds a new ImageView.
     */
    private void detachWbIcon() {
        View view = this.mWbIcon;
        if (!(view == null || view.getParent() == null)) {
            removeView(this.mWbIcon);
        }
        this.mWbIcon = null;
    }

    public void decreaseValue() {
        // Like increaseValue, this does nothing in auto mode.
        if (isManualMode()) {
            getDialerScrollView().selectPreviousTick();
        }
    }

    public void hideWbIcon() {
        // Hides the icon but keeps it, so showWbIcon can reuse it; does nothing while the feature
        // is off.
        if (this.mIsWbEnabled && this.mWbIcon != null) {
            ImageView imageView = this.mWbIcon;
            imageView.setVisibility(View.GONE);
        }
    }

    public void increaseValue() {
        if (isManualMode()) {
            getDialerScrollView().selectNextTick();
        }
    }

    public boolean isManualMode() {
        return this.mIsManualMode;
    }

    @Override
    public boolean isNotifyScrollChangeEnabled() {
        // Ties the base dialer's scroll-change notification to the mode.
        return isManualMode();
    }

    @Override
    public void onDialerPropertiesInitialized(DialerProperties dialerProperties) {
        super.onDialerPropertiesInitialized(dialerProperties);
        // Replaces whatever bottomSize the base setup assigned with a new DefaultDialerProperty.
        dialerProperties.bottomSize = new DefaultDialerProperty();
    }

    @Override
    public void onKeyboardLeftKey() {
        // A no-op while no keyboard listener is set; action 0 calls onKeyboardLeftKey on it, and
        // action 1 in the right-key handler calls onKeyboardRightKey.
        Optional.ofNullable(this.mKeyboardEventListener).ifPresent(new ViewActionConsumer(0));
    }

    @Override
    public void onKeyboardRightKey() {
        Optional.ofNullable(this.mKeyboardEventListener).ifPresent(new ViewActionConsumer(1));
    }

    @Override
    public void onScrollBackward() {
        // ZoomDispatchConsumer 29 is applied for backward scrolling and 28 for forward, only once
        // an accessibility scroll listener is set.
        Optional.ofNullable(this.mAccessibilityScrollActionListener).ifPresent(new ZoomDispatchConsumer(29));
    }

    @Override
    public void onScrollForward() {
        Optional.ofNullable(this.mAccessibilityScrollActionListener).ifPresent(new ZoomDispatchConsumer(28));
    }

    public void setAccessibilityScrollActionListener(AccessibilityScrollListener accessibilityScrollListener) {
        this.mAccessibilityScrollActionListener = accessibilityScrollListener;
    }

    public void setKeyboardEventListener(KeyboardListener keyboardListener) {
        this.mKeyboardEventListener = keyboardListener;
    }

    public void setRange(Range<Integer> range) {
        getDialerScrollView().setRange(range);
    }

    public void setWbEnabled(boolean z) {
        // XOR means only a real change acts; setting the same value again neither re-adds nor
        // removes the icon.
        if (this.mIsWbEnabled ^ z) {
            this.mIsWbEnabled = z;
            if (z) {
                attachWbIcon();
            } else {
                detachWbIcon();
            }
        }
    }

    public void showWbIcon(int i) {
        // Only when enabled: attaches the icon if none exists, then sets the given drawable
        // resource and shows it.
        if (this.mIsWbEnabled) {
            if (this.mWbIcon == null) {
                attachWbIcon();
            }
            this.mWbIcon.setImageResource(i);
            this.mWbIcon.setVisibility(View.VISIBLE);
        }
    }

    public void updateAutoMode(String str) {
        // The flag is cleared before the scroll is queued, so when the ScrollRunnable of type 0
        // runs later on the scroll view's handler, ticks and scroll notifications are already off.
        this.mIsManualMode = false;
        DialerScrollView dialerScrollView = getDialerScrollView();
        dialerScrollView.handler.post(new ScrollRunnable(dialerScrollView, 0));
        getDialerScrollView().setLabelEnabled(false);
        getCenterBar().setVisibility(View.GONE);
        setLevelText(str);
    }

    public void updateManualMode(int i) {
        this.mIsManualMode = true;
        DialerScrollView dialerScrollView = getDialerScrollView();
        // Queues a ScrollTask of type 1 with the given value on the scroll view's handler; the
        // level text set in auto mode is left as it is.
        dialerScrollView.handler.post(new ScrollTask(dialerScrollView, i, 1));
        getDialerScrollView().setLabelEnabled(true);
        getCenterBar().setVisibility(View.VISIBLE);
    }
}
