/*
 * Shows a lens choice in the floating zoom bar as an icon. The left image takes the drawable
 * registered for the button's command, and the right image follows the selection state. Every view
 * access goes through the binding passed to setViewBinding, so that call must come before
 * initialize or any other override here.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.camera.data.IntTriple;

import app.databinding.FloatZoomLensImageButtonBinding;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

public class FloatZoomLensImageButton extends FloatZoomLensButton {
    private FloatZoomLensImageButtonBinding mViewBinding;

    public FloatZoomLensImageButton(Context context) {
        super(context);
    }

    public FloatZoomLensImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatZoomLensImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDrawableResourceId() {
        return 0;
    }

    @Override
    public void initialize(CommandId commandId, int zoom, ZoomManager.ZoomCategory zoomCategory, IntTriple intTriple, boolean isItemSelected, boolean isDarkMode) {
        super.initialize(commandId, zoom, zoomCategory, intTriple, isItemSelected, isDarkMode);
        // The icon is the primary drawable of the registry entry for the command, so each command
        // id used here needs a registered item.
        mViewBinding.leftImage.setImageDrawable(getResources().getDrawable(CommandMenuRegistry.getMenuItem(commandId).primaryId, null));
        setSelected(isItemSelected);
    }

    @Override
    public void rotateView(int orientation, boolean animate) {
        // Only the left icon turns with device orientation. The right image keeps its angle.
        rotateView(mViewBinding.leftImage, orientation, animate);
    }

    @Override
    public void setSelected(boolean selected, boolean showBackground) {
        // Both setSelected forms end in the single-argument one, which adds no background
        // animation.
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The right image carries its own selected state, so any selected-state styling on it
        // follows the button.
        mViewBinding.rightImage.setSelected(selected);
    }

    @Override
    public void setBackground(Drawable background) {
        // The background goes to the inner container, not to this view.
        mViewBinding.lensContainer.setBackground(background);
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        this.mViewBinding = (FloatZoomLensImageButtonBinding) viewBinding;
    }

    @Override
    public void updateBackground() {
    }

    @Override
    public void updateLensButtonSize() {
        // The side length is one dimension when the scroll orientation is 1 (vertical, as the name
        // button reads it) and another otherwise. Width and height both take it, so the container
        // stays square.
        final int width = getResources().getDimensionPixelSize(getScrollOrientation() == 1
                ? 2131170405
                : 2131170404);
        final ViewGroup.LayoutParams layoutParams = mViewBinding.lensContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mViewBinding.lensContainer.setLayoutParams(layoutParams);
        mViewBinding.lensContainer.requestLayout();
    }
}
