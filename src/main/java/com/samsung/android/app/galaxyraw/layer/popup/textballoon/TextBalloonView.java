/*
 * Shows a text balloon popup whose size, text, color, background, margins and bias come from a
 * popup style. showTextBalloonPopup rebuilds the child views and posts a layout refresh. That
 * refresh styles the text and asks the presenter for margins, which come back through setMargin as
 * translations; it then starts the show animation and reports the popup as shown. The balloon asks
 * the presenter to hide when the quick setting or file share toast popup appears.
 */
package com.samsung.android.app.galaxyraw.layer.popup.textballoon;


import app.databinding.TitleBindingBase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.layer.popup.listener.PopupVisibilityChangeListener;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.EnumSet;

public class TextBalloonView extends AbstractPopupView<TextBalloonContract.Presenter> implements TextBalloonContract.View, PopupVisibilityChangeListener {

    private static final String TAG = "TextBalloonView";

    /**
     * Replaced on every showTextBalloonPopup call, and null until the first one.
     */
    private TitleBindingBase mViewBinding;
    /**
     * Pixel sizes read from the style; an mHeight of 0 selects wrap content in the layout pass.
     */
    private float mWidth;
    private float mHeight;

    private String mDescription;
    private int mDescriptionColor;

    public TextBalloonView(Context context, PopupLayerManager.PopupId id) {
        super(context, id);
    }

    /**
     * Moves the popup by translation rather than layout params, and swaps axes for landscape
     * rotations: with mOrientation 90, a vertical offset of 40 gives translationX 40 and a
     * horizontal offset of 10 gives translationY -10.
     */
    private void applyMargin(float top, float bottom, float start, float end) {
        float margin_x = 0f;
        float margin_y = 0f;

        switch (mOrientation) {
            case 90:
                margin_x = getVerticalOffset(top, bottom);
                margin_y = -getHorizontalOffset(start, end);  // it's reverse, due to 90 degree move to right
                break;

            case -90:
                margin_x = -getVerticalOffset(top, bottom); // it's reverse, due to -90 degree move to left
                margin_y = getHorizontalOffset(start, end);
                break;

            default:
                margin_x = getHorizontalOffset(start, end);
                margin_y = getVerticalOffset(top, bottom);
        }

        setTranslationX(margin_x);
        setTranslationY(margin_y);
    }

    /**
     * Static entry used by the lambda posted in showTextBalloonPopup to reach the private layout
     * method.
     */
    public static void refreshTextBalloonLayout(TextBalloonView view) {
        view.updateTextBalloonPopupLayout();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this view.
        mViewBinding = TitleBindingBase.inflate(inflater, this, true);
        setOnTouchListener(this);
    }

    /**
     * Reads size, text, color, margin, background and bias values from mStyledAttributes; every
     * read must come before recycle, which releases the TypedArray.
     */
    private void loadStyleFromResource() {
        mStyledAttributes = getContext().obtainStyledAttributes(mStyleResourceId, R.styleable.Popup);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        mWidth = getAttributeValue(26).getDimension(metrics);
        mHeight = getAttributeValue(5).getDimension(metrics);

        // Both attributes are resource ids resolved through getResources, so an id that matches no
        // resource throws at that point.
        setDescription(getAttributeValue(4).resourceId);
        setDescriptionColor(getAttributeValue(3).resourceId);

        mPortraitTopMargin = getAttributeValue(19).getDimension(metrics);
        mPortraitStartMargin = getAttributeValue(18).getDimension(metrics);
        mPortraitBottomMargin = getAttributeValue(15).getDimension(metrics);
        mPortraitEndMargin = getAttributeValue(16).getDimension(metrics);

        mPortraitBackground = getAttributeDrawable(1);

        mPortraitVerticalBias = getAttributeValue(20).getFloat();
        mPortraitHorizontalBias = getAttributeValue(17).getFloat();

        mStyledAttributes.recycle();
    }

    private void setDescription(int id) {
        mDescription = getResources().getString(id);
    }

    private void setDescriptionColor(int id) {
        mDescriptionColor = getResources().getColor(id, null);
    }


    /**
     * Needs mViewBinding from initView; showTextBalloonPopup makes sure of this by posting the
     * refresh after inflation.
     */
    private void updateTextBalloonPopupLayout() {
        // Set height
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mHeight != 0) {
            height = (int) mHeight;
        }

        EnumSet<LayoutState.Type> extraMargin = EnumSet.of(LayoutState.Type.TABLET);

        // Tablet layouts add an offset to the base size, for example a 2 px offset on a 14 px base
        // gives 16 px, and it is set in raw pixels so no further scaling applies.
        float additionalTextSize = 0;
        if (extraMargin.contains(mPresenter.getLayoutState().getType())) {
            additionalTextSize = getResources().getDimensionPixelSize(R.dimen.texview_text_size_offset);
        }
        float textSize = additionalTextSize + getResources().getDimensionPixelSize(R.dimen.textballoon_text_size);
        mViewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Set width and height
        mViewBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams((int) mWidth, height));

        // Set Text
        mViewBinding.title.setText(mDescription);
        mViewBinding.title.setTextColor(mDescriptionColor);

        // Set background
        Drawable bg = mPortraitBackground;
        if (bg != null) {
            mViewBinding.root.setBackground(bg);
        }

        // The margin is set through the presenter before the show animation starts, so the balloon
        // appears already at its offset.
        mPresenter.onUpdateLayout(mOrientation);
        startShowAnimation(null, 0);
        mPresenter.onPopupShown(mIsRefreshByOrientation);
    }

    @Override
    public void applyBias() {
        // Rotatable layouts on fold devices use the base bias; all other cases use the relative
        // bias by orientation.
        if (FoldUtil.isDeviceTypeFold() && mPresenter.getLayoutState().getType().isRotatableType()) {
            super.applyBias();
        } else {
            applyRelativeBiasByOrientation();
        }
    }

    @Override
    public void clear() {
        clearHideAnimation();
    }

    @Override
    public void initialize() {
        loadStyleFromResource();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onVisibilityChanged(PopupLayerManager.PopupId id, boolean show) {
        // Hide events and all other popup ids are ignored.
        if (show && (id == PopupLayerManager.PopupId.QUICK_SETTING || id == PopupLayerManager.PopupId.FILE_SHARE_TOAST)) {
            mPresenter.onPopupHideRequested();
        }
    }

    @Override
    public void setMargin(float top, float bottom, float start, float end) {
        Log.d(TAG, "setMargin : " + top + ", " + bottom + ", " + start + ", " + end);
        applyMargin(top, bottom, start, end);
    }

    @Override
    public void showTextBalloonPopup() {
        // Old children are dropped before reinflating, so repeated shows never stack layouts; the
        // refresh is posted so it runs from the view's message queue after this call returns.
        removeAllViews();
        initView();
        post(() -> refreshTextBalloonLayout(this));
    }
}
