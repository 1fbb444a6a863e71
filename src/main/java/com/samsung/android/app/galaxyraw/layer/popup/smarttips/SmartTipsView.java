/*
 * Shows a small tip bubble whose text, size, margins, icon and buttons come from the popup style
 * attributes. The constructor inflates the layout and connects the body, close button and subtitle
 * through SmartTipsClickListener; initialize then reads the style, which needs that binding. On
 * show, it picks a solid or blurred background, applies the layout, and then either animates in at
 * once or, on foldable devices, waits for the first layout with a non-empty visible area. The high
 * resolution zooming tip gets its own padding, width, margin and constraint handling.
 */
package com.samsung.android.app.galaxyraw.layer.popup.smarttips;

import app.databinding.OverlayBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public class SmartTipsView extends AbstractPopupView<SmartTipsContract.Presenter> implements SmartTipsContract.View {
    protected float mBackgroundCornerRadius;
    /**
     * Tip text from setData. Only the high resolution zooming tip puts it into the title.
     */
    private CharSequence mData;
    private String mDescriptionString;
    private Drawable mImage;
    /**
     * Boolean style flags like this one are parsed by comparing the attribute's string form with
     * "true", so any other text counts as false.
     */
    private boolean mIsNeedCloseButton;
    private boolean mIsNeedTextButton;
    private String mLinkString;
    private String mTitleString;
    private OverlayBindingBase mViewBinding;
    /**
     * Bubble width in pixels. It starts from the style value, is replaced for the zooming tip by
     * updateInstructionTipsViews, and is applied at the end of updateLayout.
     */
    private float mWidth;
    private final String TAG = "SmartTipsView";
    private boolean mIsNeedRadioButton = false;

    public SmartTipsView(Context context, PopupLayerManager.PopupId popupId) {
        super(context, popupId);
        initView();
    }

    /**
     * These static entry points are called by SmartTipsClickListener and forward to the private
     * handlers.
     */
    public static void dispatchPopupClick(SmartTipsView smartTipsView, android.view.View view) {
        smartTipsView.handlePopupClick(view);
    }

    public static void dispatchCloseClick(SmartTipsView smartTipsView, android.view.View view) {
        smartTipsView.handleCloseClick(view);
    }

    public static void dispatchTextButtonClick(SmartTipsView smartTipsView, android.view.View view) {
        smartTipsView.handleTextButtonClick(view);
    }

    private void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        int includeRootIndex = OverlayBindingBase.INCLUDE_ROOT_INDEX;
        this.mViewBinding = (OverlayBindingBase) DataBindingUtil.inflate(from, R.layout.popup_smart_tips, this, true, DataBindingUtil.getDefaultComponent());
        // Click types match SmartTipsClickListener: 0 for the root body, 1 for the close button
        // and 2 for the subtitle.
        this.mViewBinding.root.setOnClickListener(new SmartTipsClickListener(this, 0));
        this.mViewBinding.button.setOnClickListener(new SmartTipsClickListener(this, 1));
        this.mViewBinding.subtitle.setOnClickListener(new SmartTipsClickListener(this, 2));
        // Registers this view as its own touch listener. onTouch returns false, so touches are not
        // consumed and continue to the children.
        setOnTouchListener(this);
    }

    private boolean isMarginApplied() {
        return false;
    }

    public static void applyTtsDescription(SmartTipsView smartTipsView) {
        smartTipsView.setContentDescriptionForTts();
    }

    private void handlePopupClick(android.view.View view) {
        onPopupClick();
    }

    private void handleCloseClick(android.view.View view) {
        onCloseButtonClick();
    }

    private void handleTextButtonClick(android.view.View view) {
        onTextButtonClick();
    }

    /**
     * Needs mViewBinding from initView, because it sets the title text and root background here.
     * The typed array is recycled at the end, so every attribute read must come before that.
     */
    private void loadStyleFromResource() {
        this.mStyledAttributes = getContext().obtainStyledAttributes(this.mStyleResourceId, R.styleable.Popup);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        this.mWidth = getAttributeValue(26).getDimension(displayMetrics);
        this.mIsNeedRadioButton = getAttributeValue(13).coerceToString().equals("true");
        this.mPortraitEndMargin = getAttributeValue(16).getDimension(displayMetrics);
        this.mPortraitTopMargin = getAttributeValue(19).getDimension(displayMetrics);
        this.mPortraitBottomMargin = getAttributeValue(15).getDimension(displayMetrics);
        // The description attribute becomes the first title text; the zooming tip later replaces
        // it with mData.
        String str = (String) getAttributeValue(4).string;
        this.mDescriptionString = str;
        this.mViewBinding.title.setText(str);
        this.mIsNeedCloseButton = getAttributeValue(11).coerceToString().equals("true");
        this.mTitleString = (String) getAttributeValue(25).string;
        this.mLinkString = (String) getAttributeValue(9).string;
        this.mIsNeedTextButton = getAttributeValue(14).coerceToString().equals("true");
        this.mImage = getAttributeDrawable(7);
        this.mPortraitVerticalBias = getAttributeValue(20).getFloat();
        this.mPortraitHorizontalBias = getAttributeValue(17).getFloat();
        this.mPortraitBackground = getAttributeDrawable(1);
        this.mViewBinding.getRoot().setBackground(getAttributeDrawable(1));
        this.mBackgroundCornerRadius = getAttributeValue(0).getDimension(displayMetrics);
        this.mStyledAttributes.recycle();
    }

    private void onCloseButtonClick() {
        ((SmartTipsContract.Presenter) this.mPresenter).onPopupHideRequested();
    }

    private void onPopupClick() {
        // A body click counts as a link click only when the subtitle is not visible and a link
        // string exists. When the subtitle is visible, its own listener reports the link.
        if (this.mViewBinding.subtitle.getVisibility() != View.VISIBLE && this.mLinkString != null) {
            ((SmartTipsContract.Presenter) this.mPresenter).onLinkClick();
        }
    }

    private void onTextButtonClick() {
        ((SmartTipsContract.Presenter) this.mPresenter).onLinkClick();
    }

    private void setContentDescriptionForTts() {
        // Moves accessibility focus to the title first, then labels the subtitle, but only when
        // the text button is shown.
        this.mViewBinding.title.requestAccessibilityFocus();
        if (this.mIsNeedTextButton) {
            // The spoken label is the link text, a comma, and then a string resource.
            this.mViewBinding.subtitle.setContentDescription(this.mLinkString + ", " + getResources().getString(2131952238));
        }
    }

    private void showSmartTipsPopupForFoldable() {
        // The listener stays attached until a layout gives a non-empty global visible rect. It
        // then removes itself, so the show steps run only once.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = RectFactory.create();
                view.getGlobalVisibleRect(rect);
                if (rect.isEmpty()) {
                    return;
                }
                SmartTipsView.this.removeOnLayoutChangeListener(this);
                SmartTipsView smartTipsView = SmartTipsView.this;
                // The background is chosen here, after layout, when the view's position can be
                // tested against the preview area.
                smartTipsView.updateButtonBackground(((SmartTipsContract.Presenter) smartTipsView.mPresenter).getPreviewAreaInfo());
                SmartTipsView.this.startShowAnimation(null, 0);
                SmartTipsView.applyTtsDescription(SmartTipsView.this);
                ((SmartTipsContract.Presenter) SmartTipsView.this.mPresenter).onPopupShown(SmartTipsView.this.mIsRefreshByOrientation);
            }
        });
        // The show-requested flag is cleared at once, before the deferred listener runs.
        setIsShowRequested(false);
    }

    private void updateConstraintChain() {
        // For the zooming tip only, copies the root constraints, clears the title's constraint on
        // anchor 7 (ConstraintSet.END) and applies the set back. Other popups keep the constraints
        // they were inflated with.
        switch (this.mPopupId) {
            case HIGH_RESOLUTION_ZOOMING_TIPS:
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.mViewBinding.root);
                constraintSet.clear(this.mViewBinding.title.getId(), 7);
                constraintSet.applyTo(this.mViewBinding.root);
                break;
            default:
                break;
        }
    }

    private void updateInstructionTipsViews() {
        // On fold-type devices, a separate width is used only for flex vertical with the preview
        // not on top at orientation 90, and mPortraitTopMargin keeps its style value. Other
        // devices pick the width from flex horizontal landscape, and the top margin from flex
        // horizontal with the preview on top in portrait.
        if (FoldUtil.isDeviceTypeFold()) {
            if (this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && !this.mPresenter.getLayoutState().isPreviewPositionTop() && this.mOrientation == 90) {
                this.mWidth = getResources().getDimensionPixelSize(2131169834);
            } else {
                this.mWidth = getResources().getDimensionPixelSize(2131169832);
            }
        } else {
            if (this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && FoldUtil.isLandscape(this.mOrientation)) {
                this.mWidth = getResources().getDimensionPixelSize(2131169833);
            } else {
                this.mWidth = getResources().getDimensionPixelSize(2131169832);
            }
            if (this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && this.mPresenter.getLayoutState().isPreviewPositionTop() && FoldUtil.isPortrait(this.mOrientation)) {
                this.mPortraitTopMargin = getResources().getDimensionPixelSize(2131169861);
            } else {
                this.mPortraitTopMargin = getResources().getDimensionPixelSize(2131169860);
            }
        }
    }

    private void updateLayout() {
        // Parts without style data are hidden: the close button if not needed, the value line
        // without a title string, the icon without an image, and the subtitle without a text
        // button.
        if (!this.mIsNeedCloseButton) {
            this.mViewBinding.button.setVisibility(View.GONE);
        }
        if (this.mTitleString == null) {
            this.mViewBinding.value.setVisibility(View.GONE);
        } else {
            this.mViewBinding.value.setText(this.mTitleString);
        }
        if (this.mImage == null) {
            this.mViewBinding.icon.setVisibility(View.GONE);
        } else {
            this.mViewBinding.icon.setBackground(this.mImage);
        }
        if (this.mIsNeedTextButton) {
            this.mViewBinding.subtitle.setText(this.mLinkString);
        } else {
            this.mViewBinding.subtitle.setVisibility(View.GONE);
        }
        // Only the zooming tip shows mData as its title, gets fixed padding, recomputes its width
        // and margins, and sends them to the presenter, which calls back setMargin. Every other
        // popup uses setTranslation(true) instead.
        switch (this.mPopupId) {
            case HIGH_RESOLUTION_ZOOMING_TIPS:
                this.mViewBinding.title.setText(this.mData);
                int dimension = (int) getResources().getDimension(2131169830);
                this.mViewBinding.title.setPadding((int) getResources().getDimension(2131169829), dimension, (int) getResources().getDimension(2131169831), dimension);
                updateInstructionTipsViews();
                // The margins are truncated to int here; the presenter may add the preview top
                // offset before they return through setMargin.
                this.mPresenter.onUpdateLayout(this.mOrientation, (int) this.mPortraitTopMargin, (int) this.mPortraitBottomMargin);
                break;
            default:
                setTranslation(true);
                break;
        }
        updateConstraintChain();
        // Width is mWidth truncated to int, and height -2 is WRAP_CONTENT.
        this.mViewBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams((int) this.mWidth, -2));
    }

    @Override
    public void applyBias() {
        super.applyBias();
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
    public boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void setData(CharSequence charSequence) {
        this.mData = charSequence;
    }

    @Override
    public void setMargin(float topMargin, float bottomMargin, float startMargin, float endMargin) {
        // isMarginApplied returns false, so this branch runs on every device.
        if (!FoldUtil.isFoldableDevice() || !isMarginApplied()) {
            float translationY = 0.0f;
            // A non-zero top margin wins; otherwise the bottom margin is used. For example, top 0
            // and bottom 30 gives translationY 30. When both are 0, the existing translation is
            // left as it is, and start and end are not read.
            if (topMargin != 0.0f) {
                translationY = 0.0f + topMargin;
            } else if (bottomMargin != 0.0f) {
                translationY = 0.0f + bottomMargin;
            }
            if (translationY != 0.0f) {
                setTranslationY(translationY);
            }
        }
    }

    @Override
    public void showSmartTipsPopup() {
        Log.v("SmartTipsView", "showSmartTipsPopup");
        // With reduced transparency on, a fixed drawable replaces the partial blur.
        if (Util.isReduceTransparencyOn(getContext())) {
            this.mViewBinding.root.setBackground(getContext().getDrawable(2131233589));
        } else {
            AnimationUtil.enablePartialBlur(getContext(), this.mViewBinding.root, this.mBackgroundCornerRadius);
        }
        updateLayout();
        // Foldable devices defer the animation, the spoken label and onPopupShown until after
        // layout; other devices do them right away.
        if (FoldUtil.isFoldableDevice()) {
            showSmartTipsPopupForFoldable();
            return;
        }
        startShowAnimation(null, 0);
        setContentDescriptionForTts();
        ((SmartTipsContract.Presenter) this.mPresenter).onPopupShown(this.mIsRefreshByOrientation);
    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {
        // Reduced transparency always uses the fixed drawable. Otherwise, inside the preview area
        // the portrait background gets partial blur, and outside it a different fixed drawable is
        // used.
        if (Util.isReduceTransparencyOn(getContext())) {
            this.mViewBinding.root.setBackground(getContext().getDrawable(2131233589));
        } else if (previewAreaInfo.containsInArea(this)) {
            this.mViewBinding.root.setBackground(this.mPortraitBackground);
            AnimationUtil.enablePartialBlur(getContext(), this.mViewBinding.root, this.mBackgroundCornerRadius);
        } else {
            this.mViewBinding.root.setBackground(getContext().getDrawable(2131233590));
        }
    }

    @Override
    public void updateSmartTipsLayout() {
        Log.v("SmartTipsView", "updateSmartTipsLayout");
        // Re-runs updateLayout only; it neither animates nor notifies the presenter.
        updateLayout();
    }
}
