/*
 * Abstract base for a zoom lens button that stores its command id, value and dark mode flag, and
 * leaves drawable, rotation, selection, binding, background and size handling to subclasses.
 * initialize sets that stored state, and setDarkMode stores the flag and then calls the subclass's
 * updateBackground. Accessibility text is looked up in CommandMenuRegistry by the stored command
 * id, so initialize should run before accessibility info is built.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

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

public abstract class FloatZoomLensButton extends RelativeLayout
{
    private CommandId mCommandId;
    protected boolean mIsDarkMode;
    /**
     * Gives the scroll orientation; every constructor installs one that returns 0 until
     * setScrollOrientationSupplier replaces it.
     */
    private Supplier<Integer> mScrollOrientationSupplier;
    private int mValue;
    
    public FloatZoomLensButton(final Context context) {
        super(context);
        this.mScrollOrientationSupplier = () -> 0;
    }
    
    public FloatZoomLensButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mScrollOrientationSupplier = () -> 0;
    }
    
    public FloatZoomLensButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mScrollOrientationSupplier = () -> 0;
    }
    
    // Entry point for the default scroll orientation supplier.
    public static Integer defaultScrollOrientation() {
        // Returns 0, the same value the default suppliers set in the constructors return.
        return defaultScrollOrientationValue();
    }
    
    private static Integer defaultScrollOrientationValue() {
        return 0;
    }
    
    public CommandId getCommandId() {
        return this.mCommandId;
    }
    
    public abstract int getDrawableResourceId();
    
    public final int getScrollOrientation() {
        // Unboxes the supplier's result, so a supplier that returns null makes this throw a
        // NullPointerException.
        return (int)this.mScrollOrientationSupplier.get();
    }
    
    public int getValue() {
        return this.mValue;
    }
    
    /**
     * Only the command id, value and dark mode flag are stored here; this base method does not use
     * the zoom category, the triple or the selection flag.
     */
    public void initialize(final CommandId mCommandId, final int mValue, final ZoomManager.ZoomCategory zoomCategory, final IntTriple intTriple, final boolean isItemSelected, final boolean mIsDarkMode) {
        this.mCommandId = mCommandId;
        this.mValue = mValue;
        this.mIsDarkMode = mIsDarkMode;
    }
    
    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // The accessibility text is the string resource of the menu item registered for this
        // button's command id.
        accessibilityNodeInfo.setText(this.getResources().getString(CommandMenuRegistry.getMenuItem(this.mCommandId).stringId));
    }
    
    /**
     * With animate the rotation is animated; otherwise it jumps to orientation degrees at once.
     */
    public void rotateView(final View view, final int orientation, final boolean animate) {
        if (animate) {
            AnimationUtil.rotationAnimation(view, orientation);
        }
        else {
            view.setRotation((float)orientation);
        }
    }
    
    public abstract void rotateView(final int orientation, final boolean animate);
    
    @Override
    public void setBackground(final Drawable background) {
        super.setBackground(background);
    }
    
    public void setDarkMode(final boolean mIsDarkMode) {
        // The flag is set before updateBackground runs, so the subclass draws the background for
        // the new mode.
        this.mIsDarkMode = mIsDarkMode;
        this.updateBackground();
    }
    
    /**
     * Does nothing in this base class; subclasses that show lens text can override it.
     */
    public void setLensText(final CommandId commandId, final String lensText) {
    }
    
    public final void setScrollOrientationSupplier(final Supplier<Integer> mScrollOrientationSupplier) {
        this.mScrollOrientationSupplier = mScrollOrientationSupplier;
    }
    
    public abstract void setSelected(final boolean selected, final boolean showBackground);
    
    public abstract void setViewBinding(final ViewDataBinding viewBinding);
    
    /**
     * Also does nothing here, so showing a zoom value depends on a subclass override.
     */
    public void showCurrentZoomValue(final int zoomValue) {
    }
    
    public void startBounceAnimation() {
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(this.getContext(), (View)this);
    }
    
    public abstract void updateBackground();
    
    public abstract void updateLensButtonSize();
}
