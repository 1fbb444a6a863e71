/*
 * Compound view holding the delete, favorite and share buttons, with two background views behind
 * them. updateLayout switches every part between two variants selected by a boolean: button size,
 * margins, constraints, icons and button backgrounds. The view is clipped to rounded corners in
 * both variants, and a blurred background is shown only when the flag is false.
 * toggleAddToFavoriteButton swaps the favorite icon within a variant, and updateProgressState
 * decides whether the menu and its buttons show at all.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import app.databinding.ImageOverlayBinding;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class BottomMenuView extends androidx.constraintlayout.widget.ConstraintLayout {
    private static final String TAG = "BottomMenuView";
    /**
     * Binding of the inflated layout: imageOne is the delete button, imageTwo the favorite button
     * and imageThree the share button, as the getters return them.
     */
    private final ImageOverlayBinding mViewBinding;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the layout with this view as parent and attaches it, so the bound child views
        // exist once the constructor returns.
        this.mViewBinding = (ImageOverlayBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_capture_view_bottom_menu_view, this, true, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Sets equal padding on all four sides only on multi-fold devices; on other devices the button
     * keeps whatever padding it already has.
     */
    private void setButtonPadding(ImageView imageView) {
        if (FoldUtil.isDeviceTypeMultiFold()) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(2131165598);
            imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }
    }

    /**
     * When z is true, blur is turned off first and both background views are hidden; otherwise
     * they are shown and blur is turned on for viewTwo. In both cases the view is clipped to a
     * rounded rectangle of its current size.
     */
    private void updateBackground(boolean z) {
        if (z) {
            AnimationUtil.disablePartialBlur(this.mViewBinding.viewTwo);
            this.mViewBinding.viewOne.setVisibility(View.INVISIBLE);
            this.mViewBinding.viewTwo.setVisibility(View.INVISIBLE);
        } else {
            this.mViewBinding.viewOne.setVisibility(View.VISIBLE);
            this.mViewBinding.viewTwo.setVisibility(View.VISIBLE);
            AnimationUtil.enablePartialBlurForCanvasMode(getContext(), this.mViewBinding.viewTwo, 101);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(android.view.View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), BottomMenuView.this.getContext().getResources().getDimension(2131165531));
            }
        });
        setClipToOutline(true);
    }

    private void updateDeleteButton(Size size, int i, boolean z) {
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) this.mViewBinding.imageOne.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        int dimensionPixelSize = z ? getResources().getDimensionPixelSize(2131165653) : getResources().getDimensionPixelSize(2131165659);
        layoutParams.rightMargin = z ? getResources().getDimensionPixelSize(2131165654) : getResources().getDimensionPixelSize(2131165660);
        // The bottom margin drops to 0 only in the z variant when the height cannot fit margin
        // plus button: with margin 40, button 100 and height 130, 130 is not above 140, so the
        // margin becomes 0; at height 150 it stays 40.
        layoutParams.bottomMargin = (!z || size.getHeight() > dimensionPixelSize + i) ? dimensionPixelSize : 0;
        setButtonPadding(this.mViewBinding.imageOne);
        this.mViewBinding.imageOne.setImageResource(z ? 2131233299 : 2131233107);
        this.mViewBinding.imageOne.setBackground(z ? getResources().getDrawable(2131232533) : null);
        this.mViewBinding.imageOne.setLayoutParams(layoutParams);
    }

    private void updateFavoriteButton(Size size, int i, boolean z) {
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) this.mViewBinding.imageTwo.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        int dimensionPixelSize = z ? getResources().getDimensionPixelSize(2131165653) : getResources().getDimensionPixelSize(2131165659);
        // In the z variant the favorite button is constrained against the share button, and
        // updateShareButton constrains share against delete, linking the three buttons in that
        // order.
        if (z) {
            layoutParams.rightMargin = getResources().getDimensionPixelSize(2131165651);
            LayoutUtil.connectConstraint(layoutParams, 6, -1, 6);
            LayoutUtil.connectConstraint(layoutParams, 7, this.mViewBinding.imageThree.getId(), 6);
        } else {
            layoutParams.rightMargin = 0;
            LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
        }
        layoutParams.bottomMargin = (!z || size.getHeight() > dimensionPixelSize + i) ? dimensionPixelSize : 0;
        setButtonPadding(this.mViewBinding.imageTwo);
        this.mViewBinding.imageTwo.setImageResource(z ? 2131233300 : 2131233108);
        this.mViewBinding.imageTwo.setBackground(z ? getResources().getDrawable(2131232533) : null);
        this.mViewBinding.imageTwo.setLayoutParams(layoutParams);
    }

    private void updateShareButton(Size size, int i, boolean z) {
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) this.mViewBinding.imageThree.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        int dimensionPixelSize = z ? getResources().getDimensionPixelSize(2131165653) : getResources().getDimensionPixelSize(2131165659);
        if (z) {
            layoutParams.rightMargin = getResources().getDimensionPixelSize(2131165651);
            LayoutUtil.connectConstraint(layoutParams, 6, -1, 6);
            LayoutUtil.connectConstraint(layoutParams, 7, this.mViewBinding.imageOne.getId(), 6);
        } else {
            layoutParams.rightMargin = 0;
            LayoutUtil.connectConstraint(layoutParams, 6, this.mViewBinding.imageTwo.getId(), 7);
            LayoutUtil.connectConstraint(layoutParams, 7, this.mViewBinding.imageOne.getId(), 6);
        }
        layoutParams.bottomMargin = (!z || size.getHeight() > dimensionPixelSize + i) ? dimensionPixelSize : 0;
        setButtonPadding(this.mViewBinding.imageThree);
        this.mViewBinding.imageThree.setImageResource(z ? 2131233302 : 2131233109);
        this.mViewBinding.imageThree.setBackground(z ? getResources().getDrawable(2131232533) : null);
        this.mViewBinding.imageThree.setLayoutParams(layoutParams);
    }

    /**
     * Turns off the partial blur on the background view without changing any visibility.
     */
    public void clear() {
        AnimationUtil.disablePartialBlur(this.mViewBinding.viewTwo);
    }

    public android.view.View getDeleteButton() {
        return this.mViewBinding.imageOne;
    }

    public android.view.View getFavoriteButton() {
        return this.mViewBinding.imageTwo;
    }

    public android.view.View getShareButton() {
        return this.mViewBinding.imageThree;
    }

    /**
     * z picks the favorited or plain icon, and z2 must match the variant last passed to
     * updateLayout; when z is false, the icon ids are the same ones updateFavoriteButton sets. The
     * background is refreshed for z2 as well.
     */
    public void toggleAddToFavoriteButton(boolean z, boolean z2) {
        if (z) {
            this.mViewBinding.imageTwo.setImageResource(z2 ? 2131233301 : 2131232653);
        } else {
            this.mViewBinding.imageTwo.setImageResource(z2 ? 2131233300 : 2131233108);
        }
        updateBackground(z2);
    }

    /**
     * All three buttons get the same size; each update only reads the other buttons' ids, and size
     * is used only through its height in the bottom-margin check.
     */
    public void updateLayout(Size size, boolean z) {
        updateBackground(z);
        updateFavoriteButton(size, z ? getResources().getDimensionPixelSize(2131165652) : getResources().getDimensionPixelSize(2131165610), z);
        updateShareButton(size, z ? getResources().getDimensionPixelSize(2131165652) : getResources().getDimensionPixelSize(2131165610), z);
        updateDeleteButton(size, z ? getResources().getDimensionPixelSize(2131165652) : getResources().getDimensionPixelSize(2131165610), z);
    }

    /**
     * The whole menu is hidden when z2 is true, z3 is false or z4 is true, and the buttons' own
     * visibility is then left as it was. Only otherwise does z decide: true shows the menu and all
     * three buttons, false hides them. For example, z true, z2 false, z3 true and z4 false shows
     * everything.
     */
    public void updateProgressState(boolean z, boolean z2, boolean z3, boolean z4) {
        boolean z5 = z2 || !z3 || z4;
        int i = 8;
        if (z5) {
            setVisibility(View.GONE);
        } else {
            this.mViewBinding.imageTwo.setVisibility(z ? View.VISIBLE : View.GONE);
            this.mViewBinding.imageThree.setVisibility(z ? View.VISIBLE : View.GONE);
            this.mViewBinding.imageOne.setVisibility(z ? View.VISIBLE : View.GONE);
            if (z) {
                i = 0;
            }
            setVisibility(i);
        }
    }
}
