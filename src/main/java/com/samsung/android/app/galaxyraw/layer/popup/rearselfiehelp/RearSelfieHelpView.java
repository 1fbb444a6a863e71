/*
 * Builds and lays out the rear selfie help popup. showRearSelfieHelpPopup rebuilds the content on
 * every call: it clears the child views, inflates the data-bound layout and binds the presenter.
 * It then makes the animation, title and cancel button visible, pads the root for the navigation
 * bar and places the cancel button according to the fold orientation. Once visible, it tells the
 * presenter, passing whether this show was an orientation refresh.
 */
package com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp;

import app.databinding.RearSelfieHelpBindingBase;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class RearSelfieHelpView extends AbstractPopupView<RearSelfieHelpContract.Presenter> implements RearSelfieHelpContract.View {
    private static final String TAG = "RearSelfieHelpView";
    /**
     * Binding for the layout inflated most recently. It is null until the first
     * showRearSelfieHelpPopup, because the constructor inflates nothing.
     */
    private RearSelfieHelpBindingBase mViewBinding;

    public RearSelfieHelpView(Context context, PopupLayerManager.PopupId popupId) {
        super(context, popupId);
    }

    private void inflateLayout() {
        LayoutInflater from = LayoutInflater.from(getContext());
        int allId = BR._all;
        // attachToParent is true, so the inflated layout is added to this view directly and needs
        // no separate addView.
        this.mViewBinding = (RearSelfieHelpBindingBase) DataBindingUtil.inflate(from, R.layout.popup_rear_selfie_help, this, true, DataBindingUtil.getDefaultComponent());
    }

    private void loadStyleFromResource() {
        // The attribute at index 1 of the Popup styleable becomes the portrait background. The
        // typed array is recycled at once, so every read must come before that call.
        this.mStyledAttributes = getContext().obtainStyledAttributes(this.mStyleResourceId, R.styleable.Popup);
        this.mPortraitBackground = getAttributeDrawable(1);
        this.mStyledAttributes.recycle();
    }

    private void updateCancelButton() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.cancelButton.getLayoutParams();
        // Constraints and margins are cleared first, so an orientation change never keeps anchors
        // or margins from the previous branch.
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        // Reverse landscape is tested before plain landscape, so it wins if both checks hold. The
        // two dimension resources swap roles between branches: reverse landscape sets bottom and
        // end, landscape sets top and start, and portrait sets top and end.
        if (FoldUtil.isLandscapeReverse(getContext())) {
            LayoutUtil.connectVerticalChain(layoutParams, -1, 0);
            LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
            layoutParams.bottomMargin = (int) getResources().getDimension(2131167621);
            layoutParams.setMarginEnd((int) getResources().getDimension(2131167623));
        } else if (FoldUtil.isLandscape(getContext())) {
            LayoutUtil.connectVerticalChain(layoutParams, 0, -1);
            LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
            layoutParams.topMargin = (int) getResources().getDimension(2131167623);
            layoutParams.setMarginStart((int) getResources().getDimension(2131167621));
        } else {
            LayoutUtil.connectVerticalChain(layoutParams, 0, -1);
            LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
            layoutParams.topMargin = (int) getResources().getDimension(2131167623);
            layoutParams.setMarginEnd((int) getResources().getDimension(2131167621));
        }
        // The changed params are set back on the button so the new constraints take effect.
        this.mViewBinding.cancelButton.setLayoutParams(layoutParams);
    }

    private void updateLayout() {
        this.mViewBinding.lottieView.setVisibility(0);
        this.mViewBinding.title.setVisibility(0);
        this.mViewBinding.contentLayout.setBackgroundColor(getResources().getColor(2131100963, null));
        this.mViewBinding.cancelButton.setVisibility(0);
        updateRearSelfieHelpViewSubGroup();
        updateCancelButton();
    }

    private void updateRearSelfieHelpViewSubGroup() {
        // The navigation bar height is rounded to whole pixels for the int margin setters.
        int round = Math.round(Util.getNavigationBarHeight(getContext()));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.rootLayout.getLayoutParams();
        int orientation = this.mOrientation;
        // At orientation 90 the margin goes on the end side and at -90 on the start side. Any
        // other orientation, such as 0, leaves the root margins as they are.
        if (orientation == 90) {
            layoutParams.setMarginEnd(round);
        } else if (orientation == -90) {
            layoutParams.setMarginStart(round);
        }
    }

    @Override
    public void initialize() {
        loadStyleFromResource();
    }

    @Override
    public boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        // Returns true, marking every touch on this view as handled.
        return true;
    }

    @Override
    public void showRearSelfieHelpPopup() {
        Log.i(TAG, "showRearSelfieHelpPopup");
        // Old children are removed before inflating, so repeated shows, for example an orientation
        // refresh, never stack a second copy of the layout.
        removeAllViews();
        inflateLayout();
        // Hands the presenter to the binding so that handlers bound in the layout can call it.
        this.mViewBinding.setPresenter((RearSelfieHelpContract.Presenter) this.mPresenter);
        updateLayout();
        // 0 is View.VISIBLE. The presenter is notified only after the view becomes visible.
        setVisibility(0);
        ((RearSelfieHelpContract.Presenter) this.mPresenter).onPopupShown(this.mIsRefreshByOrientation);
    }
}
