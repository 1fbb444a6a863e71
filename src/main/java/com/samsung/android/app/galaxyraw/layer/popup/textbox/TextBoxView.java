/*
 * Renders the text-box popup and owns its auto-hide timer. The layout is inflated once in the
 * constructor, and updateLayout() then anchors the title and description to the start or end edge
 * depending on orientation before making the view visible. The hide timer is a single shared
 * Runnable posted on this view. Posting it again replaces the pending one, and clear() or a
 * preview touch cancels it. When the timer fires, the presenter is asked to hide the popup, and it
 * may post the timer again through startHideTextBoxTimer().
 */
package com.samsung.android.app.galaxyraw.layer.popup.textbox;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.PopupTextBoxBinding;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

public class TextBoxView extends AbstractPopupView<TextBoxContract.Presenter> implements TextBoxContract.View {

    private static final String TAG = "TextBoxView";

    /**
     * Set in inflateLayout(), which the constructor calls, so it is non-null in every other
     * method.
     */
    private PopupTextBoxBinding mViewBinding;

    /**
     * A single instance, so removeCallbacks() can cancel exactly the hide that was posted earlier.
     */
    private final Runnable mTextBoxViewHideRunnable = this::hideTextBoxPopup;

    public TextBoxView(Context context, PopupLayerManager.PopupId popupId) {
        super(context, popupId);
        inflateLayout();
    }

    @Override
    public void applyBias() {
        applyRelativeBiasByOrientation();
    }

    @Override
    public void clear() {
        removeCallbacks(mTextBoxViewHideRunnable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it carries on to other handlers.
        return false;
    }

    @Override
    public void initialize() {
        // Portrait bias is 1.0 on both axes, and the end and bottom margins use the same dimension
        // resource.
        mPortraitVerticalBias = 1.0f;
        mPortraitHorizontalBias = 1.0f;
        mPortraitEndMargin = getResources().getDimension(R.dimen.base_menu_helper_landscape_side_padding);
        mPortraitBottomMargin = getResources().getDimension(R.dimen.base_menu_helper_landscape_side_padding);
    }

    @Override
    public void onPreviewTouch(MotionEvent event) {
        // Any touch on the preview cancels the pending auto-hide before the base class handles the
        // event.
        removeCallbacks(mTextBoxViewHideRunnable);
        super.onPreviewTouch(event);
    }

    @Override
    public void setDescription(String description) {
        mViewBinding.description.setText(description);
    }

    @Override
    public void showTextBoxPopup() {
        updateLayout();
    }

    @Override
    public void startHideTextBoxTimer(long delayTime) {
        // During an orientation refresh the running countdown is kept, so a rotation does not
        // restart it. Otherwise the old post is removed first, so only one hide is ever pending.
        if (!mIsRefreshByOrientation) {
            removeCallbacks(mTextBoxViewHideRunnable);
            postDelayed(mTextBoxViewHideRunnable, delayTime);
        }
    }

    private void hideTextBoxPopup() {
        mPresenter.onPopupHideRequested();
    }

    private void inflateLayout() {
        mViewBinding = PopupTextBoxBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOnTouchListener(this);
    }

    private void updateLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints and taking both texts out of their horizontal chains
        // lets the single start or end connection below decide the position.
        constraintSet.clone(mViewBinding.textBoxViewGroup);
        constraintSet.removeFromHorizontalChain(mViewBinding.title.getId());
        constraintSet.removeFromHorizontalChain(mViewBinding.description.getId());
        // Only -90 anchors to the start edge with left gravity. Every other orientation value,
        // including 0, anchors to the end edge with right gravity.
        if (mOrientation == -90) {
            constraintSet.connect(mViewBinding.title.getId(),
                    ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(mViewBinding.description.getId(),
                    ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            mViewBinding.title.setGravity(Gravity.LEFT);
            mViewBinding.description.setGravity(Gravity.LEFT);
        } else {
            constraintSet.connect(mViewBinding.title.getId(),
                    ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(mViewBinding.description.getId(),
                    ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            mViewBinding.title.setGravity(Gravity.RIGHT);
            mViewBinding.description.setGravity(Gravity.RIGHT);
        }
        constraintSet.applyTo(mViewBinding.textBoxViewGroup);
        setTranslation(true);
        setVisibility(View.VISIBLE);
        // The refresh flag is passed on so the presenter can skip its visibility event when the
        // popup is only being redrawn for rotation.
        mPresenter.onPopupShown(mIsRefreshByOrientation);
    }
}
