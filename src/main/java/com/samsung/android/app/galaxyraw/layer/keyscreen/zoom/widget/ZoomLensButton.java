package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.camera.data.IntTriple;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;

import java.util.function.Supplier;

/**
 * Defines a base class for zoom lens button by view type in zoom lens.
 */
public abstract class ZoomLensButton extends RelativeLayout {
    protected boolean mIsDarkMode;
    private int mValue;
    private CommandId mCommandId;
    /**
     * Defaults to 0 so getScrollOrientation has a value before a supplier is set; subclasses treat
     * only 1 as vertical.
     */
    private Supplier<Integer> mScrollOrientationSupplier = () -> 0;

    public ZoomLensButton(final Context context) {
        super(context);
    }

    /**
     * Rotates the given child view rather than this layout; with animation the turn is left to
     * AnimationUtil, otherwise it is applied at once.
     */
    public void rotateView(View view, int degree, boolean animation) {
        if (animation) {
            AnimationUtil.rotationAnimation(view, degree);
        } else {
            view.setRotation(degree);
        }
    }

    public ZoomLensButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommandId getCommandId() {
        return mCommandId;
    }

    /**
     * Gets lens button drawable resource id.
     */
    public abstract int getDrawableResourceId();

    /**
     * Gets scroll orientation for the button layout.
     *
     * @return the scroll orientation, 1 for a vertical layout
     */
    public final int getScrollOrientation() {
        // Asks the supplier on every call, so the result follows the layout's current orientation
        // instead of a cached value.
        return mScrollOrientationSupplier.get();
    }

    /**
     * Gets the zoom value which corresponds to the button view.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Only commandId, value and isDark are kept here; category, params and isLight are left to
     * subclasses. Call this before accessibility info is built, which needs mCommandId.
     */
    public void initialize(final CommandId commandId, final int value, final ZoomManager.ZoomCategory category,
            final IntTriple params, final boolean isLight, final boolean isDark) {
        mCommandId = commandId;
        mValue = value;
        mIsDarkMode = isDark;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);

        // Announces the command's menu label, not the visible button text, so mCommandId must
        // already be set through initialize.
        accessibilityNodeInfo.setText(getResources().getString(
                CommandMenuRegistry.getMenuItem(mCommandId).stringId));
    }

    /**
     * Rotate the zoom button view with specific view degree.
     *
     * @param viewDegree The view degree.
     */
    public abstract void rotateView(int viewDegree, boolean animation);

    /**
     * Sets button background.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Sets dark mode flag.
     *
     * @param isDarkMode The result of dark mode check.
     */
    public void setDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
        // Refreshes the background right away so the new mode shows without waiting for a
        // selection change.
        updateBackground();
    }

    /**
     * Sets zoom button text.
     *
     * @param commandId The target id.
     * @param text      The string to display.
     */
    public void setLensText(final CommandId commandId, final String text) {
    }

    /**
     * Sets scroll orientation supplier.
     *
     * @param scrollOrientationSupplier The orientation of the zoom button to be drawn on.
     */
    public final void setScrollOrientationSupplier(final Supplier<Integer> scrollOrientationSupplier) {
        mScrollOrientationSupplier = scrollOrientationSupplier;
    }

    /**
     * Sets the selected state and performs the corresponding animation.
     *
     * @param selected The selected state. True for selected, false for not selected.
     * @param animation Whether the animation is needed.
     */
    public abstract void setSelected(boolean selected, boolean animation);

    public abstract void setViewBinding(ViewDataBinding binding);

    /**
     * Display the current zoom value on the zoom button view after zoom changed.
     *
     * @param currentValue The current zoom value.
     */
    public void showCurrentZoomValue(final int currentValue) {
    }

    /**
     * Starts the bounce animation for the zoom button.
     */
    public void startBounceAnimation() {
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), this);
    }

    /**
     * Changes the background according to selected state and dark mode.
     */
    public abstract void updateBackground();

    /**
     * Updates the lens button size after orientation changed.
     */
    public abstract void updateLensButtonSize();
}
