/*
 * Inflates the rear selfie button layout into this ConstraintLayout and exposes it as the
 * contract's view. Once the presenter is set, initialize hands it to the data binding.
 * refreshButton toggles visibility, and updateButton reapplies sizes and margins from resources to
 * the container, icon and label.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie;

import app.databinding.RearSelfieButtonBaseBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class RearSelfieButtonView extends ConstraintLayout implements RearSelfieButtonContract.View {
    private static String TAG = "RearSelfieButtonView";
    private RearSelfieButtonContract.Presenter mPresenter;
    private RearSelfieButtonBaseBinding mViewBinding;

    @Override
    public void clear() {
    }

    @Override
    public void setPresenter(RearSelfieButtonContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public RearSelfieButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this view. The root gets a
     * spoken description built from two strings joined by a comma and a space.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater from = LayoutInflater.from(context);
        // Touches the binding class so it is initialized before inflating.
        int classInit = RearSelfieButtonBaseBinding.DEFAULT_VALUE;
        RearSelfieButtonBaseBinding inflate = (RearSelfieButtonBaseBinding) DataBindingUtil.inflate(from, R.layout.key_screen_rear_selfie_button, this, true);
        this.mViewBinding = inflate;
        inflate.rootLayout.setContentDescription(getContext().getString(2131953218) + ", " + getContext().getString(2131952238));
    }

    @Override
    public void initialize() {
        // Reads mPresenter at call time, so setPresenter must come first or the binding receives
        // null.
        this.mViewBinding.setPresenter(this.mPresenter);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract.View
    public void refreshButton(boolean visible) {
        Log.v(TAG, "refreshButton:" + visible);
        if (visible) {
            setVisibility(0);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so neighbouring views do not
            // shift when it hides.
            setVisibility(4);
        }
    }

    public void updateButton() {
        // Each cast assumes the child sits in a ConstraintLayout; any other parent type throws
        // ClassCastException. The params are edited and then set back, because setLayoutParams is
        // what requests a new layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.container.getLayoutParams();
        marginLayoutParams.height = getResources().getDimensionPixelSize(2131168792);
        this.mViewBinding.container.setLayoutParams(marginLayoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ConstraintLayout.LayoutParams) this.mViewBinding.icon.getLayoutParams();
        marginLayoutParams2.width = getResources().getDimensionPixelSize(2131168812);
        // Width and height share one dimension, so the icon stays square.
        marginLayoutParams2.height = getResources().getDimensionPixelSize(2131168812);
        marginLayoutParams2.leftMargin = getResources().getDimensionPixelSize(2131168811);
        this.mViewBinding.icon.setLayoutParams(marginLayoutParams2);
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ConstraintLayout.LayoutParams) this.mViewBinding.label.getLayoutParams();
        marginLayoutParams3.leftMargin = getResources().getDimensionPixelSize(2131168829);
        marginLayoutParams3.rightMargin = getResources().getDimensionPixelSize(2131168830);
        this.mViewBinding.label.setLayoutParams(marginLayoutParams3);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from resources is used as is and
        // not scaled again as sp.
        this.mViewBinding.label.setTextSize(0, getResources().getDimensionPixelSize(2131168831));
    }
}
