/*
 * A zoom lens button that shows icons instead of text, working through a data-binding object
 * holding a left icon, a right icon and a panel. setViewBinding has to run before initialize,
 * rotateView, setBackground, setSelected or updateLensButtonSize, since each of them dereferences
 * the binding. initialize draws the left icon from the command's menu entry and takes the light
 * flag as the selected state, which is mirrored onto the right icon.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.camera.data.IntTriple;

import app.databinding.ZoomLensBindingBase;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

public class ZoomLensImageButton extends ZoomLensButton {
    private ZoomLensBindingBase mViewBinding;

    public ZoomLensImageButton(final Context context) {
        super(context);
    }

    public ZoomLensImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensImageButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDrawableResourceId() {
        // Returns 0, so this button type offers no drawable resource.
        return 0;
    }

    @Override
    public void initialize(CommandId commandId, int value, ZoomManager.ZoomCategory category, IntTriple intTriple, boolean isLight, boolean isDark) {
        super.initialize(commandId, value, category, intTriple, isLight, isDark);
        // The icon is the primaryId drawable of the command's menu entry, loaded with no theme.
        mViewBinding.leftIcon.setImageDrawable(getResources().getDrawable(CommandMenuRegistry.getMenuItem(commandId).primaryId, null));
        // The one-argument setSelected is used, so the right icon follows isLight at once.
        setSelected(isLight);
    }

    @Override
    public void rotateView(int viewDegree, boolean animation) {
        rotateView(mViewBinding.leftIcon, viewDegree, animation);
    }

    @Override
    public void setBackground(Drawable background) {
        // Sends the drawable to the panel rather than to this layout itself.
        mViewBinding.panel.setBackground(background);
    }

    @Override
    public void setSelected(final boolean showIcon) {
        super.setSelected(showIcon);
        mViewBinding.rightIcon.setSelected(showIcon);
    }

    @Override
    public void setSelected(boolean selected, boolean animation) {
        // The animation flag is ignored; the state is applied immediately.
        setSelected(selected);
    }

    @Override
    public void setViewBinding(ViewDataBinding binding) {
        // The cast throws ClassCastException if a binding of another generated type is passed.
        mViewBinding = (ZoomLensBindingBase) binding;
    }

    @Override
    public void updateBackground() {
    }

    @Override
    public void updateLensButtonSize() {
        // Orientation 1 picks the landscape size; any other value, including the default
        // supplier's 0, uses the normal size.
        int lensSize = getResources().getDimensionPixelSize(
                (getScrollOrientation() == 1)
                        ? R.dimen.lens_size_landscape
                        : R.dimen.lens_size);
        // The panel is made square at that size and laid out again.
        ViewGroup.LayoutParams params = mViewBinding.panel.getLayoutParams();
        params.width = lensSize;
        params.height = lensSize;
        mViewBinding.panel.setLayoutParams(params);
        mViewBinding.panel.requestLayout();
    }
}
