/*
 * Builds and drives the exposure monitor menu: a panel of three selectable buttons, plus a
 * floating container holding a titled dialer whose scroll events go to the presenter. The
 * constructor inflates the binding, moves the center content into the panel container and picks a
 * fold or flip layout updater. initialize() must run before any call that uses
 * mExposureMonitorDialer, because it creates the dialer, wires the buttons and then notifies the
 * presenter. Clicks pass through ViewClickListener and ViewActionRunnable into the static entry
 * points, then into onItemClick, which updates selection, shows or hides the slider and informs
 * the presenter. Layout, orientation and dark-mode updates re-apply sizes, rotations and
 * background expansion to the same bound views.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

import databinding.ExposureMonitorBinding;
import app.databinding.GuidelinesBinding;

import app.camera.config.CameraUiFeature;

import app.view.FeatureSupport;


import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.menu.abstraction.AbstractMenuView;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.FlipExposureMonitorMenuLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.FoldExposureMonitorMenuLayoutUpdater;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollListener;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;
import com.samsung.android.app.galaxyraw.widget.dialer.TickSize;
import com.samsung.android.app.galaxyraw.widget.dialer.TickSizeHolder;
import com.samsung.android.app.galaxyraw.widget.dialer.TitledDialerView;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ExposureMonitorView extends AbstractMenuView<ExposureMonitorContract.Presenter> implements ExposureMonitorContract.View {

    /**
     * Position of the item that shows the dialer slider; the dialer is also created with this
     * value as its id, so getStepValue reads labels for it.
     */
    private static final int SLIDER_ITEM_INDEX = 1;
    private static final String TAG = "ExposureMonitorView";
    /**
     * Created in initialize(), so it is null before that call; updateTipsButtonPosition checks for
     * this on non-foldable devices.
     */
    private ExposureMonitorDialer mExposureMonitorDialer;

    /**
     * Last position set by setItemSelected or showItem; getBackgroundTopPosition compares it with
     * SLIDER_ITEM_INDEX.
     */
    private int mItemPosition;
    private LayoutUpdater mLayoutUpdate;
    private int mOrientation;
    /**
     * Starts at 0, so a first updateScrollOrientation(0) changes nothing; for example, a
     * tablet-capable layout passes 1, which differs and updates the dialer once.
     */
    private int mScrollOrientation = 0;

    private ExposureMonitorBinding mViewBinding;

    public enum BackgroundState {
        IDLE, LIGHT, DARK
    }

    @Override
    public void updateDarkMode(int blackAreaBottomPosition, int screenHeight) {
        // Once laid out, the offsets apply at once; otherwise a global layout listener defers them
        // to the first layout pass, when the containers have real positions.
        if (isLaidOut()) {
            mViewBinding.sliderContainer.postCenterOffset(blackAreaBottomPosition, screenHeight);
            mViewBinding.panelContainer.postCenterOffset(blackAreaBottomPosition, screenHeight);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before acting, so later layout passes do not
                    // reapply the offsets.
                    ExposureMonitorView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mViewBinding.sliderContainer.postCenterOffset(blackAreaBottomPosition, screenHeight);
                    mViewBinding.panelContainer.postCenterOffset(blackAreaBottomPosition, screenHeight);
                }
            });
        }
    }

    @Override
    public void updateDarkMode(PreviewAreaInfo previewAreaInfo) {
        // Each container is posted so that containment in the preview area is checked after the
        // pending layout, which sets the container's expanded background.
        if (isLaidOut()) {
            mViewBinding.sliderContainer.post(() -> expandOutsidePreview(mViewBinding.sliderContainer, previewAreaInfo));
            mViewBinding.panelContainer.post(() -> expandOutsidePreview(mViewBinding.panelContainer, previewAreaInfo));
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ExposureMonitorView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mViewBinding.sliderContainer.post(() -> expandOutsidePreview(mViewBinding.sliderContainer, previewAreaInfo));
                    mViewBinding.panelContainer.post(() -> expandOutsidePreview(mViewBinding.panelContainer, previewAreaInfo));
                }
            });
        }

        mViewBinding.sliderContainer.post(() -> expandOutsidePreview(mViewBinding.sliderContainer, previewAreaInfo));
    }

    public ExposureMonitorView(Context context) {
        super(context);
        // Runs in the constructor so the binding and layout updater exist before any other method
        // is called.
        initView();
    }

    /**
     * Button line counts are known only after layout, so initialize calls this from a one-shot
     * layout listener; if any button wraps or is empty, all three get the multi-line style so they
     * stay consistent.
     */
    private void applyConditionalButtonStyle() {
        if (isAllButtonsSingleLine()) {
            applySingleLineStyle(mViewBinding.firstButton);
            applySingleLineStyle(mViewBinding.secondButton);
            applySingleLineStyle(mViewBinding.thirdButton);
        } else {
            applyMultiLineStyle(mViewBinding.firstButton);
            applyMultiLineStyle(mViewBinding.secondButton);
            applyMultiLineStyle(mViewBinding.thirdButton);
        }
    }

    private void applyMultiLineStyle(Button button) {
        // Null buttons are skipped; the rest are top-aligned and centered horizontally, with the
        // same padding above and below.
        if (button == null) {
            return;
        }
        int padding = getResources().getDimensionPixelOffset(2131168076);
        button.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
        button.setPadding(0, padding, 0, padding);
    }

    private void applySingleLineStyle(Button button) {
        if (button == null) {
            return;
        }
        int padding = getResources().getDimensionPixelOffset(2131168078);
        button.setGravity(android.view.Gravity.CENTER);
        button.setPadding(0, padding, 0, padding);
    }

    private void createLayoutUpdater() {
        // Fold devices get the fold updater; every other device gets the flip updater, which also
        // receives a MenuCommandSupplier built from this view.
        mLayoutUpdate = FoldUtil.isDeviceTypeFold() ?
                new FoldExposureMonitorMenuLayoutUpdater(getContext(), mViewBinding) :
                new FlipExposureMonitorMenuLayoutUpdater(getContext(), mViewBinding, new MenuCommandSupplier(this, 3));
    }

    @Override
    public void clear() {

    }

    /**
     * With the slider item selected and the dialer visible, the background starts at the dialer's
     * top; otherwise it starts at centerContent's top. Needs initialize() to have run.
     */
    private int getBackgroundTopPosition() {
        int top = mViewBinding.centerContent.getTop();
        return (mItemPosition == SLIDER_ITEM_INDEX && mExposureMonitorDialer.mDialer.getVisibility() == View.VISIBLE) ?
                mExposureMonitorDialer.mDialer.getTop() : top;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.keyScreenGuidelineBinding;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.mainLayout;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public Rect getProTipsViewVisibleRect() {
        // A new Rect is filled with the tips view's on-screen visible bounds on each call, so
        // callers may keep it.
        Rect rect = new Rect();
        mViewBinding.proTipsView.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public void hideActiveSlider() {
        // Same steps as hideSliderFrame: the slider is removed from layout and its partial blur is
        // turned off.
        mViewBinding.sliderContainer.setVisibility(View.GONE);
        AnimationUtil.disablePartialBlur(mViewBinding.sliderContainer);
    }

    @Override
    public void initSlider(int[] savedValues) {
        // Reads the saved value at the dialer's id (1), so savedValues must have at least two
        // entries; setValue updates both the dialer position and its level text.
        mExposureMonitorDialer.setValue(mExposureMonitorDialer.getId(), savedValues[mExposureMonitorDialer.getId()]);
    }

    private void initView() {
        // The local variable shadows the field; passing true attaches the inflated layout to this
        // view.
        ExposureMonitorBinding mViewBinding = ExposureMonitorBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.mViewBinding = mViewBinding;
        mViewBinding.bottomGuideline.setGuidelinePercent(
                FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        ((ViewGroup) mViewBinding.getRoot()).removeView(this.mViewBinding.centerContent);
        this.mViewBinding.panelContainer.setCenterView(this.mViewBinding.centerContent);
        // Runs after the binding is stored, because both updaters take it.
        createLayoutUpdater();
    }

    @Override
    public void initialize() {
        // The dialer view is created here rather than inflated and becomes the slider container's
        // center content.
        TitledDialerView view = new TitledDialerView(getContext(), null);
        mViewBinding.sliderContainer.setCenterView(view);
        mViewBinding.sliderContainer.setCenterViewHorizontalMargin(
                getResources().getDimensionPixelSize(2131168081));
        // Action 0 of ViewActionRunnable hides the slider frame.
        mViewBinding.sliderContainer.setRightButtonAction(new ViewActionRunnable(this, 0));

        FloatingContainerWidget panelContainer = mViewBinding.panelContainer;
        int contentMarginEnd = getResources().getDimensionPixelSize(2131168126);
        ViewGroup.MarginLayoutParams contentLayoutParams =
                (ConstraintLayout.LayoutParams) panelContainer.mLayoutBinding.frameLayout.getLayoutParams();
        // Only the end margin changes: top and bottom margins are kept and the start margin is set
        // to 0.
        contentLayoutParams.setMargins(0, contentLayoutParams.topMargin, contentMarginEnd, contentLayoutParams.bottomMargin);
        panelContainer.mLayoutBinding.frameLayout.setLayoutParams(contentLayoutParams);
        // The panel's right button is always shown, and its action 1 asks the presenter to hide
        // the menu.
        mViewBinding.panelContainer.setShowRightButtonCondition(() -> true);
        mViewBinding.panelContainer.setRightButtonAction(new ViewActionRunnable(this, 1));

        // The same string array gives both the dialer labels and, in getStepValue, the level text.
        List<String> labels = Stream.of(getResources().getStringArray(2130903048))
                .collect(Collectors.toList());
        // Id 1 equals SLIDER_ITEM_INDEX, so level text comes from the labels; the dialer has 7
        // steps.
        mExposureMonitorDialer = new ExposureMonitorDialer(view, 1,
                2131952576, 7, labels,
                getResources().getDimensionPixelSize(2131168085));
        mExposureMonitorDialer.initialize();

        // Action ids 0, 1 and 2 map to the first, second and third items.
        mViewBinding.firstButton.setOnClickListener(new ViewClickListener(this, 0));
        mViewBinding.secondButton.setOnClickListener(new ViewClickListener(this, 1));
        mViewBinding.thirdButton.setOnClickListener(new ViewClickListener(this, 2));
        String firstButtonText = getResources().getString(2131951772);
        // toUpperCase() without an argument uses the default locale.
        mViewBinding.firstButton.setText(firstButtonText.toUpperCase());

        String secondButtonText = getResources().getString(2131952590);
        mViewBinding.secondButton.setText(secondButtonText.toUpperCase());

        String thirdButtonText = getResources().getString(2131952573);
        mViewBinding.thirdButton.setText(thirdButtonText.toUpperCase());

        // The style choice needs measured line counts, so it waits for one layout pass and then
        // removes the listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ExposureMonitorView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyConditionalButtonStyle();
            }
        });

        // The presenter is notified last, once the dialer and all listeners exist.
        mPresenter.onInitialize();
    }

    private boolean isAllButtonsSingleLine() {
        return isTextSingleLine(mViewBinding.firstButton) &&
                isTextSingleLine(mViewBinding.secondButton) &&
                isTextSingleLine(mViewBinding.thirdButton);
    }

    private boolean isTextSingleLine(Button button) {
        // Null or empty text counts as not single-line, which pushes all three buttons to the
        // multi-line style; getLineCount is 0 before layout.
        if (button == null || button.getText() == null) {
            return false;
        }
        if (button.getText().toString().isEmpty()) {
            return false;
        }
        return button.getLineCount() == 1;
    }

    private void focusFirstButton(Animation animation2) {
        // Moves accessibility focus to the first button once the panel's fade-in ends.
        mViewBinding.firstButton.requestAccessibilityFocus();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        GuidelineUtil.updatePreviewGuideline(getContext(), mViewBinding.previewGuideline,
                mPresenter.getPreviewRect(), mPresenter.getLayoutState());
        // View rotation is in degrees, so each button animates to the given orientation angle.
        mViewBinding.firstButton.animate().rotation(orientation);
        mViewBinding.secondButton.animate().rotation(orientation);
        mViewBinding.thirdButton.animate().rotation(orientation);
        mViewBinding.panelContainer.setOrientation(orientation);

        // Only foldable devices also refresh the dialer's size and orientation and re-run the
        // layout updater on all views.
        if (FoldUtil.isFoldableDevice()) {
            mExposureMonitorDialer.updateDialerViews();
            mExposureMonitorDialer.mDialer.updateOrientation(orientation);
            mLayoutUpdate.updateAllViews(mPresenter.getLayoutState());
        }
    }

    @Override
    public void resetPanelAlpha() {
        // Alpha goes back to full but the panel stays invisible, so the next showPanel passes its
        // visibility check and fades in again.
        mViewBinding.panelContainer.setAlpha(1.0f);
        mViewBinding.panelContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setItemSelected(int position) {
        // 0, 1 and 2 select the first, second and third button; any other value is recorded but
        // leaves the selection unchanged. Example: position 2 selects only the third button.
        mItemPosition = position;
        if (position == 0) {
            mViewBinding.firstButton.setSelected(true);
            mViewBinding.secondButton.setSelected(false);
            mViewBinding.thirdButton.setSelected(false);
        } else if (position != SLIDER_ITEM_INDEX) {
            if (position == 2) {
                mViewBinding.firstButton.setSelected(false);
                mViewBinding.secondButton.setSelected(false);
                mViewBinding.thirdButton.setSelected(true);
            }
        } else {
            mViewBinding.firstButton.setSelected(false);
            mViewBinding.secondButton.setSelected(true);
            mViewBinding.thirdButton.setSelected(false);
        }
    }

    @Override
    public void showItem(int position, boolean isNeedAnimation) {
        Log.i(TAG, "showItem position : " + position + " isNeedAnimation = " + isNeedAnimation);
        SamsungAnalyticsLogUtil.sendSALog("1343", String.valueOf(position));
        // The slider is always hidden first and shown again only for SLIDER_ITEM_INDEX, so
        // switching items never leaves it open.
        hideActiveSlider();
        mItemPosition = position;
        if (position != SLIDER_ITEM_INDEX) {
            updateTipsButtonPosition();
            return;
        }
        mViewBinding.sliderContainer.show();
        if (isNeedAnimation) {
            // The dialer's own show animation plays only when requested; clicks pass false.
            mExposureMonitorDialer.mDialer.show();
        }
        // Runs after the slider's visibility is final, because the tips offset depends on it.
        updateTipsButtonPosition();
    }

    @Override
    public void showPanel() {
        // An already visible panel is left alone, so its fade does not restart.
        if (mViewBinding.panelContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The false argument lets each child animation use its own interpolator; the single child
        // fades alpha from 0 to 1 over a duration from an integer resource.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(AnimationUtil.getAlphaAnimation(0.0f, 1.0f,
                getResources().getInteger(2131427362)));
        animationSet.setAnimationListener(new AnimationUtil.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                focusFirstButton(animation);
            }
        });
        mViewBinding.panelContainer.startAnimation(animationSet);
        mViewBinding.panelContainer.show();
    }

    private void handleFirstItemClick(View view) {
        onItemClick(0);
    }

    private void handleSecondItemClick(View view) {
        onItemClick(SLIDER_ITEM_INDEX);
    }

    private void handleThirdItemClick(View view) {
        onItemClick(2);
    }

    private void hideSliderFrame() {
        mViewBinding.sliderContainer.setVisibility(View.GONE);
        AnimationUtil.disablePartialBlur(mViewBinding.sliderContainer);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int direction) {
        super.updateLayoutState(layoutState, direction);
        // After the base class, the updater resizes all views, then the dialer gets sizes and the
        // layout state, and scroll orientation becomes 1 for tablet-capable layouts and 0
        // otherwise.
        mLayoutUpdate.updateAllViews(layoutState);
        mExposureMonitorDialer.updateDialerViews();
        mExposureMonitorDialer.mDialer.setLayoutState(mPresenter.getLayoutState());
        updateScrollOrientation(layoutState.getType().isTabletLayoutSupported() ? 1 : 0);
    }

    @Override
    public void updatePreviewGuideLine(PreviewTransitionManager.TransitionState state, Rect previewRect) {
        // The guideline changes only when the transition ends, not on intermediate states.
        if (state == PreviewTransitionManager.TransitionState.END) {
            GuidelineUtil.updatePreviewGuideline(getContext(), mViewBinding.previewGuideline, previewRect, mPresenter.getLayoutState());
        }
    }

    private void requestMenuHideInternal() {
        mPresenter.onMenuHideRequested();
        SamsungAnalyticsLogUtil.sendSALog("ER0020", 1L);
    }

    @Override
    public void updateScrollOrientation(int orientation) {
        // Repeated values are ignored, so the dialer is rebuilt only on a real change.
        if (mScrollOrientation != orientation) {
            mScrollOrientation = orientation;
            mExposureMonitorDialer.updateDialerViews();
            mExposureMonitorDialer.mDialer.updateScrollOrientation(orientation);
        }
    }

    private void onItemClick(int position) {
        Log.i(TAG, "onItemClick position : " + position);
        // Order: selection, then slider visibility without animation, then the presenter.
        setItemSelected(position);
        showItem(position, false);
        mPresenter.onItemClicked(position);
    }

    private static Boolean provideTrue() {
        return true;
    }

    // Entry points for the listener and action classes created outside this class.
    public static void onThirdItemClick(ExposureMonitorView view, View clickedView) {
        view.handleThirdItemClick(clickedView);
    }

    public static void onFirstItemClick(ExposureMonitorView view, View clickedView) {
        view.handleFirstItemClick(clickedView);
    }

    public static void requestMenuHide(ExposureMonitorView view) {
        view.requestMenuHideInternal();
    }

    public static Boolean alwaysTrue() {
        return provideTrue();
    }

    public static void hideFloatingSlider(ExposureMonitorView view) {
        view.hideSliderFrame();
    }

    public static int getBackgroundTopPositionOf(ExposureMonitorView view) {
        return view.getBackgroundTopPosition();
    }

    public static void onSecondItemClick(ExposureMonitorView view, View clickedView) {
        view.handleSecondItemClick(clickedView);
    }

    private void updateTipsButtonPosition() {
        // Foldable devices leave the tips view to the layout updater; otherwise the tips view
        // moves up by a dimension while the slider is visible and returns to 0 when it is hidden
        // or the dialer is not yet created.
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdate.updateViews(mPresenter.getLayoutState(), UpdaterViewId.MENU_EXPOSURE_MONITOR_TIPS);
        } else if (mExposureMonitorDialer == null || mViewBinding.sliderContainer.getVisibility() != View.VISIBLE) {
            mViewBinding.proTipsView.setTranslationY(0.0f);
        } else {
            mViewBinding.proTipsView.setTranslationY(-getResources().getDimension(2131168080));
        }
    }

    /**
     * An inner class, so it uses the outer view's resources and presenter; it holds a
     * TitledDialerView with its id, title resource, step count, labels and tick spacing.
     */
    public class ExposureMonitorDialer {
        private final TitledDialerView mDialer;
        private final int mId;
        private final List<String> mLabelList;
        private final int mTitle;
        private final int mTickDistance;
        private final int mTotalStep;

        public ExposureMonitorDialer(TitledDialerView dialerView, int id,
                                     int title, int totalStep, List<String> labels, int tickDistance) {
            mDialer = dialerView;
            mId = id;
            mTitle = title;
            mTotalStep = totalStep;
            mLabelList = labels;
            mTickDistance = tickDistance;
        }

        public int getId() {
            return mId;
        }

        private String getStepValue(int dialerId, int stepIndex) {
            // Ids other than the slider get the step index as text; the slider id gets the label
            // at that index, which must lie within the array. Example: id 1, step 3 gives the
            // fourth label.
            if (dialerId != SLIDER_ITEM_INDEX) {
                return stepIndex + "";
            }
            return getResources().getStringArray(2130903048)[stepIndex];
        }

        public void initialize() {
            TickSize tickSize = new TickSize(
                    getResources().getDimensionPixelSize(2131168071),
                    getResources().getDimensionPixelSize(2131168070));
            // Properties carry the step count, the labels and the tick spacing; tick sizes come
            // from dimension resources.
            DialerProperties dialerProperties = new DialerProperties(
                    mTotalStep, mLabelList, Integer.MAX_VALUE, Integer.MAX_VALUE, mTickDistance);
            dialerProperties.sideSize = new TickSizeHolder();
            mDialer.initialize(mTitle, dialerProperties, tickSize);
            mDialer.setOverriddenCenterBarMarginTop(
                    getResources().getDimensionPixelSize(2131168071));
            mDialer.setOverriddenDisplayTitleTextMarginTop(
                    getResources().getDimensionPixelSize(2131168072));
            initializeDialerTitle();
            mDialer.setOverriddenDisplayLevelTextMarginTop(
                    getResources().getDimensionPixelSize(2131168070));
            // Width and title margin are set before the listener is attached, so they are in place
            // before any scroll event.
            updateDialerViews();
            mDialer.setDialerScrollListener(new ScrollListener() {
                @Override
                public void onScrollChanged(int value) {
                    // Value and scroll-state changes carry the dialer id; tick-reached calls do
                    // not.
                    mPresenter.onSliderChanged(mId, value);
                }

                @Override
                public void onScrollEvent(ScrollState scrollState) {
                    mPresenter.onScrollEvent(mId, scrollState);
                }

                @Override
                public void onScrollTickReached(int tickIndex) {
                    mPresenter.onScrollTickReached();
                }
            });
        }

        private void initializeDialerTitle() {
            TextView displayTitleText = mDialer.getDisplayTitleText();
            // If the dialer has no title text view, the title keeps its default style.
            if (displayTitleText == null) {
                return;
            }
            displayTitleText.setTextAppearance(2132017846);
            ConstraintLayout.LayoutParams dialerTitleTextLayoutParams =
                    (ConstraintLayout.LayoutParams) displayTitleText.getLayoutParams();
            // The title is anchored to the parent's top, with relative start and top margins.
            dialerTitleTextLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            dialerTitleTextLayoutParams.setMarginsRelative(
                    getContext().getResources().getDimensionPixelOffset(2131166006),
                    getContext().getResources().getDimensionPixelOffset(2131168084),
                    0, 0);
            displayTitleText.setLayoutParams(dialerTitleTextLayoutParams);
        }

        private void updateDialerViews() {
            // The title start margin is set only on foldable devices in non-tablet layouts, and
            // the width only in non-tablet layouts; otherwise null is passed.
            mDialer.setOverriddenDisplayTitleTextMarginStart(
                    mPresenter.getLayoutState().getType() != LayoutState.Type.TABLET
                            && FoldUtil.isFoldableDevice() ?
                            getResources().getDimensionPixelSize(2131165978) :
                            null);
            mDialer.setOverriddenDialerWidth(
                    mPresenter.getLayoutState().getType() != LayoutState.Type.TABLET ?
                            getResources().getDimensionPixelSize(2131168083) :
                            null);
        }

        public void setValue(int dialerId, int value) {
            // Position and level text change together, so the label always matches the value.
            mDialer.setValue(value);
            mDialer.setLevelText(getStepValue(dialerId, value));
        }

        public void setVisibility(int visibility) {
            mDialer.setVisibility(visibility);
        }
    }

    /** The widget is expanded exactly when the preview area does not contain it. */
    private static void expandOutsidePreview(FloatingContainerWidget widget, PreviewAreaInfo previewAreaInfo) {
        widget.mExpanded = !previewAreaInfo.containsInArea(widget);
        // The background is refreshed after the flag changes so the new expanded state takes
        // effect.
        widget.updateBackgroundState();
    }
}
