/*
 * Runs the floating zoom control of the camera key screen: a lens button list, a horizontal slider
 * with shortcut rows, and a zoom-level text, all reached through a FloatZoomViewBinding. The view
 * holds layout and animation state, while a FloatZoomContract.Presenter receives zoom requests and
 * decides what to show, so most public methods either forward to the presenter or carry out the UI
 * changes it asks for. Zoom transitions run either as a ValueAnimator on the main thread or as a
 * chain of timed steps on a private HandlerThread, guarded by mActiveAnimationId and
 * mIsAnimationFinished. Base guidelines are animated to move the control between normal, pro and
 * recording positions, and main-thread runnables hide or shrink parts after timeouts.
 * setViewBinding, setPresenter and setZoomConditionChecker must run before initialize and before
 * most other calls, since those fields are used without null checks.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.camera.data.FloatIntPair;
import app.camera.data.IntTriple;
import app.databinding.FloatZoomShortcutBinding;
import app.databinding.FloatZoomViewBinding;
import app.databinding.GuidelinesBinding;
import app.view.FeatureSupport;
import app.camera.config.CameraUiFeature;

import interpolator.CubicBezierInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomAvailabilityChecker;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomCategory;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomLensDataHolder;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomLensTypeTextVisibilityChangeListener;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomPositionType;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomSupportUi;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomCurveData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensDataList;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FloatZoomView extends ConstraintLayout implements FloatZoomContract.View {
    private static final String TAG = "FloatZoomView";
    /**
     * Delay in milliseconds passed to restartZoomSliderUnfocusedTimer after scroll-button clicks,
     * long-press steps and stopLongPressActions.
     */
    private static final long ZOOM_SLIDER_UNFOCUSED_TIMEOUT = 1000;
    /**
     * Id of the current stepped transition. It is incremented per start and by a cancel,
     * and curve steps compare against it.
     */
    private volatile int mActiveAnimationId;
    /**
     * When true, startZoomLevelChangeAnimation jumps straight to the next level instead of
     * animating; set by disableZoomLevelChangeAnimation and cleared by resetLocalVariable.
     */
    private boolean mDisableLevelChangeAnimation;
    private GestureDetector mGestureDetector;
    /**
     * True while the control is in its extended state with slider or lens shortcuts. extendArea,
     * showZoomSlider and showZoomLensShortcut set it, while reduceArea, cancelAnimation and
     * resetChildView clear it.
     */
    private boolean mIsExtension;
    /**
     * Lets only the first refreshProperty call place baseGuideline; nothing in this class clears
     * it again.
     */
    private boolean mIsGuideLineUpdated;
    private Runnable mLeftButtonLongPressRunnable;
    private ObjectAnimator mLensButtonHideAnimator;
    private ObjectAnimator mLensButtonShowAnimator;
    /**
     * Last orientation passed to onOrientationChanged, compared against 90 and -90 by the
     * coordinate helpers; child lists also receive it.
     */
    private int mOrientation;
    /**
     * Animator for the base guideline. Each startBaseLineAnimation replaces it, and reduceArea and
     * updateZoomTextBackground read it to learn whether a move is under way.
     */
    private ValueAnimator mPositionAnimator;
    private FloatZoomContract.Presenter mPresenter;
    private AnimatorSet mReduceAreaAnimatorSet;
    private Runnable mRightButtonLongPressRunnable;
    private List<CommandId> mShortcutCommandIdList;
    private FloatZoomViewBinding mViewBinding;
    private FloatZoomConditionChecker mZoomConditionChecker;
    private ZoomCurveData mZoomCurveData;
    /**
     * Handler on mZoomCurveHandlerThread; stepped zoom transitions post their steps here, so the
     * delays between steps do not occupy the main thread.
     */
    private Handler mZoomCurveHandler;
    private HandlerThread mZoomCurveHandlerThread;
    private ObjectAnimator mZoomLensShortcutHideAnimator;
    private ObjectAnimator mZoomLensShortcutShowAnimator;
    private ObjectAnimator mZoomSliderHideAnimator;
    private ObjectAnimator mZoomSliderShowAnimator;
    /**
     * Shared by the simple transition, the level-change animation and
     * cancelZoomTransitionAnimation, so starting one kind replaces a running one of either kind.
     */
    private ValueAnimator mZoomValueAnimator;
    private ZoomCategory mCurrentZoomCategory = ZoomCategory.NOT_SUPPORT;
    private EnumSet<ZoomSupportUi> mSupportUiSet = EnumSet.noneOf(ZoomSupportUi.class);
    private ZoomPositionType mZoomPositionType = ZoomPositionType.NORMAL;
    private int mPrevOrientation = -1;
    /**
     * Volatile because the zoom curve thread reads it on each step; false while a transition runs
     * and true once it has finished or been reset.
     */
    private volatile boolean mIsAnimationFinished = true;
    /**
     * Starts focused; handleZoomSliderUnfocused clears it after the unfocus timer, and
     * scroll-button clicks set it again.
     */
    private boolean mIsZoomSliderFocused = true;
    /**
     * Main-thread handler for the delayed hide, unfocus and UI-update runnables; clear and
     * onDetachedFromWindow empty it in one call.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final FloatZoomSliderView mZoomSliderView;
    private final ScrollEventHandler mScrollEventHandler = new ScrollEventHandler();
    private final ZoomLensListEventListener mZoomLensListEventListener = new ZoomLensListEventListener();
    /**
     * Guarded by synchronizing on the list itself in register, unregister and notify, so listeners
     * may be added from other threads.
     */
    private final ArrayList<ZoomLensTypeTextVisibilityChangeListener> mListenerList = new ArrayList<>();
    /**
     * Command id of the last lens button click. While it is EMPTY,
     * notifyZoomLensTypeTextVisibilityChanged sends nothing.
     */
    private CommandId mCurrentLensButtonCommandId = CommandId.EMPTY;
    /**
     * Placeholder until updateBlackAreaInfo supplies real preview info; its checks answer false
     * for rects and mostly true for views.
     */
    private PreviewAreaInfo mPreviewAreaInfo = new EmptyPreviewAreaInfo();
    private ZoomLensDataHolder mZoomLensDataHolder = createLensDataHolder();
    private final Runnable mZoomAreaReductionRunnable = new FloatZoomRunnable(0, this);
    private final Runnable mZoomTextHideRunnable = new FloatZoomRunnable(1, this);
    private final Runnable mZoomLevelAnimationFinishedZoomRunnable = new FloatZoomRunnable(2, this);
    /**
     * Lens button data from the last refreshProperty. getZoomValue searches it, so it is empty
     * until then.
     */
    private List<ZoomLensData> mButtonList = Collections.emptyList();
    private Toast mToast = null;
    private boolean mIsVerticalUiState = false;
    private final FloatZoomShortcutListAdapter.ZoomShortcutSelectionListener mZoomShortcutSelectionListener = new FloatZoomSelectionListener(this);
    /**
     * Subtracted from key-screen guideline fractions in getBaseLine and
     * getFlexPreviewBottomMargin.
     */
    private float mGuidelineOffset = 0f;
    private final Runnable mZoomSliderUnfocusedRunnable = new FloatZoomRunnable(3, this);
    /**
     * Separate main-thread handler used only for the repeating long-press runnables, so emptying
     * mMainHandler leaves them running until stopLongPressActions removes them.
     */
    private final Handler mZoomHandler = new Handler(Looper.getMainLooper());
    private boolean mIsLeftButtonLongPressed = false;
    private boolean mIsRightButtonLongPressed = false;
    private final FloatZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener mZoomLensShortcutSelectionListener = new FloatZoomSelectionListener(this);

    /**
     * Both constructors start the zoom curve thread before creating the slider view, so the
     * handler exists before any transition can be requested. The slider is built here in code and
     * placed into the scroll view by initializeScrollView.
     */
    public FloatZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeZoomCurveHandler();
        mZoomSliderView = new FloatZoomSliderView(context);
    }

    public FloatZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        makeZoomCurveHandler();
        mZoomSliderView = new FloatZoomSliderView(context);
    }

    /**
     * Must be called before initialize or any method that touches child views; the cast throws
     * ClassCastException for a binding of another type.
     */
    public void setViewBinding(ViewDataBinding binding) {
        mViewBinding = (FloatZoomViewBinding) binding;
    }

    private void removeZoomAreaHideMessage() {
        Log.d(TAG, "removeZoomAreaHideMessage");
        mMainHandler.removeCallbacks(mZoomAreaReductionRunnable);
    }

    /**
     * Cancels both the text-hide and the area-reduction runnables, then reposts only the reduction
     * after zoom_text_visible_duration. With TTS enabled nothing is reposted, so neither timer
     * runs while TTS is on.
     */
    @Override
    public void restartZoomAutoHideMessage() {
        Log.d(TAG, "restartZoomAreaHideMessage");
        mMainHandler.removeCallbacks(mZoomTextHideRunnable);
        mMainHandler.removeCallbacks(mZoomAreaReductionRunnable);
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return;
        }
        mMainHandler.postDelayed(mZoomAreaReductionRunnable, getResources().getInteger(R.integer.zoom_text_visible_duration));
    }

    /**
     * Same TTS rule: with TTS on, the text-hide timer is cancelled and not restarted.
     */
    @Override
    public void restartZoomTextHideRunnable() {
        mMainHandler.removeCallbacks(mZoomTextHideRunnable);
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return;
        }
        mMainHandler.postDelayed(mZoomTextHideRunnable, getResources().getInteger(R.integer.zoom_text_visible_duration));
    }

    /**
     * Replaces any pending unfocus runnable, so repeated calls push the deadline back instead of
     * stacking timers.
     */
    @Override
    public void restartZoomSliderUnfocusedTimer(long timeout) {
        Log.d(TAG, "restartZoomSliderUnfocusedTimer");
        mMainHandler.removeCallbacks(mZoomSliderUnfocusedRunnable);
        mMainHandler.postDelayed(mZoomSliderUnfocusedRunnable, timeout);
    }

    /**
     * Clears slider focus only if the area is extended, the slider is visible, it is still focused
     * and no drag or fling is running; in every other case focus is left as is.
     */
    void handleZoomSliderUnfocused() {
        if (!isExtend()) {
            return;
        }

        if (!isSliderShowing()) {
            return;
        }

        if (!mIsZoomSliderFocused) {
            return;
        }

        if (isSliderScrolling()) {
            return;
        }

        setZoomSliderFocused(false);
    }

    @Override
    public void setPresenter(FloatZoomContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Uses a static rounded drawable when the system reduce-transparency setting is on, and
     * otherwise AnimationUtil's partial blur with the popup corner radius and the zoom blur
     * colour.
     */
    private void enablePartialBlur() {
        if (Util.isReduceTransparencyOn(getContext())) {
            Drawable wallpaperDrawable = getContext().getResources().getDrawable(R.drawable.bg_transparency_rounded_corner_top);
            mViewBinding.zoomSliderBackground.setBackground(wallpaperDrawable);
        } else {
            AnimationUtil.PartialBlurInfo info = new AnimationUtil.PartialBlurInfo(getContext());
            info.setBackgroundCornerRadius(getResources().getDimension(R.dimen.quick_setting_popup_background_roundRect));
            info.setBackgroundColor(getContext().getColor(R.color.zoom_partial_blur_background));
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.zoomSliderBackground, info);
        }
    }

    @Override
    public ZoomLensDataHolder createLensDataHolder() {
        return new ZoomLensDataList();
    }

    void removeLensButtonView() {
        mViewBinding.zoomLensList.removeButton();
    }

    /**
     * Skips when lens UI is unsupported, when the area is already visible at full alpha, or when a
     * show has already started. A running hide is cancelled first so the two do not fight over
     * alpha, and the start listener sets alpha 0 and VISIBLE so the fade begins from transparent.
     */
    private void showLensButton() {
        if (!isSupportView(ZoomSupportUi.LENS)) {
            return;
        }

        Optional.ofNullable(mLensButtonHideAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);

        if (mViewBinding.zoomLensArea.getVisibility() == View.VISIBLE
                && Util.floatEquals(mViewBinding.zoomLensArea.getAlpha(), 1f)) {
            return;
        }

        if (isAnimatorRunning(mLensButtonShowAnimator)) {
            return;
        }

        mLensButtonShowAnimator = AnimationUtil
                .getAlphaAnimator(mViewBinding.zoomLensArea, 0f, 1f);
        mLensButtonShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mViewBinding.zoomLensArea.setAlpha(0f);
                mViewBinding.zoomLensArea.setVisibility(View.VISIBLE);
            }
        });
        mLensButtonShowAnimator.start();
    }

    /**
     * Cancels a running show first, then fades from the current alpha to 0 over duration. If the
     * area is not VISIBLE or a hide has already started, endAction is not run by this call.
     */
    @Override
    public void hideLensButton(int duration, final Runnable endAction) {
        Optional.ofNullable(mLensButtonShowAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);

        if (mViewBinding.zoomLensArea.getVisibility() != View.VISIBLE) {
            return;
        }

        if (isAnimatorRunning(mLensButtonHideAnimator)) {
            return;
        }

        mLensButtonHideAnimator = AnimationUtil
                .getAlphaAnimator(mViewBinding.zoomLensArea, mViewBinding.zoomLensArea.getAlpha(),
                        0f, duration);
        mLensButtonHideAnimator.addListener(new AnimatorListenerAdapter() {
            // Removing the listener on cancel keeps the end callback from hiding the area and
            // running endAction when a show interrupts the hide, since Android reports end after
            // cancel.
            @Override
            public void onAnimationCancel(Animator animation) {
                mLensButtonHideAnimator.removeListener(this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mViewBinding.zoomLensArea.setVisibility(View.INVISIBLE);
                mViewBinding.zoomLensArea.setAlpha(0f);
                Optional.ofNullable(endAction).ifPresent(Runnable::run);
            }
        });
        mLensButtonHideAnimator.start();
    }

    /**
     * Returns the rect from RectFactory unfilled when lens UI is unsupported or the lens area is
     * not VISIBLE; otherwise fills it with the area's on-screen bounds.
     */
    @Override
    public Rect getLensButtonVisibleRect() {
        final Rect rect = RectFactory.create();
        if (mSupportUiSet.contains(ZoomSupportUi.LENS) &&
                mViewBinding.zoomLensArea.getVisibility() == View.VISIBLE) {
            mViewBinding.zoomLensArea.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    @Override
    public Rect getLensButtonVisibleRect(CommandId commandId) {
        return mViewBinding.zoomLensList.getLensButtonVisibleRect(commandId);
    }

    /**
     * Unlike getLensButtonVisibleRect, this fills the rect whenever lens UI is supported, even
     * while the area is hidden.
     */
    @Override
    public Rect getButtonAreaVisibleRect() {
        final Rect rect = RectFactory.create();
        if (mSupportUiSet.contains(ZoomSupportUi.LENS)) {
            mViewBinding.zoomLensArea.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    @Override
    public void setGuidelineOffset(float guidelineOffset) {
        mGuidelineOffset = guidelineOffset;
    }

    /**
     * Returns the fling, extension, transition and level-animation flags to their idle values
     * without touching views or animators.
     */
    @Override
    public void resetLocalVariable() {
        mScrollEventHandler.mIsFlingScroll = false;
        mIsExtension = false;
        mIsAnimationFinished = true;
        mDisableLevelChangeAnimation = false;
    }

    /**
     * Keeps an existing ZoomCurveData so repeated calls do not drop curve data, wires the lens
     * list and slider, puts the text in its top position and makes a click outside the control
     * reduce the area.
     */
    @Override
    public void initialize() {
        mZoomCurveData = Optional.ofNullable(mZoomCurveData)
                .orElseGet(ZoomCurveData::new);

        initializeLensListView();
        initializeScrollView();
        handleZoomTextPosition(true);
        mViewBinding.outsideArea.setOnClickListener(view -> reduceArea());
        // Catches touches that miss the lens buttons: a touch within a band just beyond either end
        // of the lens list is passed to the first or last button. Touches are refused when the
        // presenter denies input or the lens area is INVISIBLE.
        setOnTouchListener((view, event) -> {
            if (mPresenter != null && !mPresenter.onTouchEventRequested()) {
                return false;
            }
            if (mViewBinding.zoomLensArea.getVisibility() == View.INVISIBLE) {
                return false;
            }
            if (isVerticalUiState()) {
                // Vertical UI: the list runs along y, so x must fall between the list's
                // orientation-mapped left and right edges.
                if (event.getX() < getLeftPosition(mViewBinding.zoomLensList) ||
                        event.getX() > getRightPosition(mViewBinding.zoomLensList)) {
                    return false;
                }
                // The zoom_list_long_press_threshold dimension is read as a pixel band width, not
                // a time.
                final int LONG_PRESS_TIME = (int) getResources().getDimension(R.dimen.zoom_list_long_press_threshold);

                // when clicked first item
                if (event.getY() - (mViewBinding.zoomLensArea.getTop() + mViewBinding.zoomLensList.getBottom()) > 0
                        && event.getY() - (mViewBinding.zoomLensArea.getTop() + mViewBinding.zoomLensList.getBottom()) < LONG_PRESS_TIME) {
                    // Example: with a lens area top of 100, a list bottom of 300 and a band of 40,
                    // a y from 401 to 439 goes to item 0.
                    mViewBinding.zoomLensList.onTouchButton(0, event);
                    return true;
                }

                // when clicked last item
                if ((mViewBinding.zoomLensArea.getTop() + mViewBinding.zoomLensList.getTop()) - event.getY() > 0
                        && (mViewBinding.zoomLensArea.getTop() + mViewBinding.zoomLensList.getTop()) - event.getY() < LONG_PRESS_TIME) {
                    // A touch within the band above the list top goes to the last item, counted
                    // from the adapter.
                    mViewBinding.zoomLensList.onTouchButton(mViewBinding.zoomLensList.getAdapter().getItemCount() - 1, event);
                    return true;
                }

                return false;
            } else {
                // Horizontal UI: y must lie between the list's orientation-mapped top and bottom;
                // then the band to the left picks the first item and the band to the right the
                // last.
                if (event.getY() < getTopPosition(mViewBinding.zoomLensList) ||
                        event.getY() > getBottomPosition(mViewBinding.zoomLensList)) {
                    return false;
                }
                final int LONG_PRESS_TIME = (int) getResources().getDimension(R.dimen.zoom_list_long_press_threshold);

                // when clicked first item
                if ((mViewBinding.zoomLensArea.getLeft() + mViewBinding.zoomLensList.getLeft()) - event.getX() > 0
                        && (mViewBinding.zoomLensArea.getLeft() + mViewBinding.zoomLensList.getLeft()) - event.getX() < LONG_PRESS_TIME) {
                    mViewBinding.zoomLensList.onTouchButton(0, event);
                    return true;
                }

                // when clicked last item
                if (event.getX() - (mViewBinding.zoomLensArea.getLeft() + mViewBinding.zoomLensList.getRight()) > 0
                        && event.getX() - (mViewBinding.zoomLensArea.getLeft() + mViewBinding.zoomLensList.getRight()) < LONG_PRESS_TIME) {
                    mViewBinding.zoomLensList.onTouchButton(mViewBinding.zoomLensList.getAdapter().getItemCount() - 1, event);
                    return true;
                }

                return false;
            }
        });

        // On foldables both guidelines come from layout values, with the middle one using
        // capture-view tablet values when the layout is that type; other devices pin the middle
        // guideline to 0 and take the base one from the BOTTOM_GUIDE_LINE feature value.
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.baseGuideline.setGuidelinePercent(getBaseLine());
            mViewBinding.middleGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(getContext(),
                    mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET ? LayoutState.Type.CAPTURE_VIEW_WITH_TABLET : LayoutState.Type.TABLET,
                    false, KeyScreenGuideline.MIDDLE));
        } else {
            mViewBinding.middleGuideline.setGuidelinePercent(0f);
            mViewBinding.baseGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        }
    }

    /**
     * The list gets its presenter before initialize, and the optional scale-and-alpha entry
     * animation starts on the lens area before the list is filled.
     */
    private void initializeLensListView() {
        final FloatZoomLensListView lensListView = mViewBinding.zoomLensList;
        lensListView.setPresenter(mPresenter.getZoomLensListPresenter(lensListView));

        if (mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(
                    getResources().getInteger(R.integer.zoom_activity_animation_duration),
                    0L,
                    getResources().getInteger(R.integer.pro_lens_zoom_activity_animation_duration),
                    0L,
                    mViewBinding.zoomLensArea);
        }
        lensListView.initialize();
    }

    /**
     * Both scroll buttons are always shown. Taps, long presses and releases go through
     * FloatZoomRunnable objects, with the same code for both releases. The slider presenter is set
     * before the slider's initialize, and the front layer is raised last so it stays above the
     * slider.
     */
    private void initializeScrollView() {
        mViewBinding.zoomScrollView.setCenterView(mZoomSliderView);
        mViewBinding.zoomScrollView.setShowRightButtonCondition(() -> true);
        mViewBinding.zoomScrollView.setShowLeftButtonCondition(() -> true);
        mViewBinding.zoomScrollView.setLeftButtonImageResources(R.drawable.zoom_scroll_back_button_selector, R.drawable.zoom_scroll_back_button_selector);
        mViewBinding.zoomScrollView.setRightButtonImageResources(R.drawable.zoom_scroll_front_button_selector, R.drawable.zoom_scroll_front_button_selector);
        mViewBinding.zoomScrollView.setLeftButtonAction(new FloatZoomRunnable(6, this));
        mViewBinding.zoomScrollView.setRightButtonAction(new FloatZoomRunnable(7, this));
        mViewBinding.zoomScrollView.setLeftButtonLongPressAction(new FloatZoomRunnable(8, this));
        mViewBinding.zoomScrollView.setRightButtonLongPressAction(new FloatZoomRunnable(9, this));
        mViewBinding.zoomScrollView.setLeftButtonReleaseAction(new FloatZoomRunnable(10, this));
        mViewBinding.zoomScrollView.setRightButtonReleaseAction(new FloatZoomRunnable(10, this));

        int zoomScrollButtonWidth = getResources().getDimensionPixelSize(R.dimen.zoom_scroll_button_icon_size);

        mViewBinding.zoomScrollView.setLeftButtonSize(zoomScrollButtonWidth);
        mViewBinding.zoomScrollView.setRightButtonSize(zoomScrollButtonWidth);

        mZoomSliderView.setPresenter(mPresenter.getZoomSliderPresenter(mZoomSliderView));
        mZoomSliderView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mZoomSliderView.setHorizontalScrollBarEnabled(false);
        mZoomSliderView.setVerticalScrollBarEnabled(false);
        mZoomSliderView.initialize();
        mViewBinding.zoomSliderFrontLayer.bringToFront();
    }

    @Override
    public boolean isLensChangeAvailable() {
        return mZoomConditionChecker.isLensChangeAvailable();
    }

    /**
     * Uses isStarted rather than isRunning, so an animator waiting out its start delay also
     * counts; null counts as not running.
     */
    private boolean isAnimatorRunning(Animator animator) {
        if (animator == null) {
            return false;
        }
        return animator.isStarted();
    }

    /**
     * Non-rotatable layouts in landscape use the screen width as the view height.
     */
    private int getZoomViewHeight() {
        if (!mPresenter.getLayoutState().getType().isRotatableType() && FoldUtil.isLandscape(getContext())) {
            return Util.getScreenPixels(getContext()).getWidth();
        }
        return Util.getScreenPixels(getContext()).getHeight();
    }

    /**
     * Marks each shortcut whose value matches the slider's current level once both are cut to one
     * decimal ratio, and redraws each button background for the list's dark mode. Does nothing
     * when the slider is unsupported or hidden.
     */
    private void refreshShortcutSelect() {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }

        if (mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        float zoomLevel = convertZoomLevelToZoomRatio(mZoomSliderView.getZoomLevel(getWidth(), mZoomSliderView.getScrollX()));

        for (int i = 0; i < mViewBinding.zoomShortcutList.getChildCount(); ++i) {
            // Children for which DataBindingUtil.bind yields null are skipped.
            Optional.ofNullable((FloatZoomShortcutBinding) DataBindingUtil.bind(mViewBinding.zoomShortcutList.getChildAt(i)))
                    .ifPresent(binding -> updateShortcutSelection(zoomLevel, binding));
        }
    }

    /**
     * Integer division drops the last two digits before scaling, so 1234 becomes 12, then 1200,
     * then 1.2f; values 1200 to 1299 all map to 1.2.
     */
    private float convertZoomLevelToZoomRatio(int zoomLevel) {
        return zoomLevel / 100 * 100 / 1000f;
    }

    /**
     * Both sides go through convertZoomLevelToZoomRatio, so levels in the same hundred compare
     * equal as floats.
     */
    private void updateShortcutSelection(float zoomLevel, FloatZoomShortcutBinding binding) {
        binding.shortcutButton.setSelected(zoomLevel == convertZoomLevelToZoomRatio(binding.shortcutButton.getValue()));
        boolean isDarkMode = mViewBinding.zoomShortcutList.isDarkMode();
        binding.shortcutButton.updateBackground(isDarkMode);
    }

    @Override
    public void updateShortcutButton(int level) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mViewBinding.zoomShortcutList.updateShortcutButton(level);
    }

    /**
     * While extended, the lens shortcut list and the lens list both track the level, the latter
     * through the two-argument updateButton with false; otherwise only the lens list. The slider
     * shortcuts are updated in both cases.
     */
    @Override
    public void updateLensButton(int level) {
        if (isExtend()) {
            mViewBinding.zoomLensShortcutList.updateLensShortcutButton(level);
            mViewBinding.zoomLensList.updateButton(level, false);
        } else {
            mViewBinding.zoomLensList.updateButton(level);
        }
        updateShortcutButton(level);
    }

    /**
     * Only moves the slider when it is supported and VISIBLE; showZoomSlider scrolls to the level
     * it is given when it shows.
     */
    @Override
    public void scrollSliderByZoomValue(int zoomLevel) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }

        if (mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        mZoomSliderView.scrollSlider(zoomLevel);
    }

    void scrollSliderAndUpdateText(int zoomValue) {
        scrollSliderByZoomValue(zoomValue);
        updateZoomText(zoomValue);
    }

    /**
     * Posts instead of writing the text at once, so callers on the zoom curve thread still get the
     * text updated on the main thread; the posted action carries code 6 and the value.
     */
    @Override
    public void updateZoomText(int zoomValue) {
        if (!isSupportView(ZoomSupportUi.TEXT)) {
            return;
        }
        mMainHandler.post(new FloatZoomActionRunnable(this, zoomValue, 6));
    }

    /**
     * Looks up the lens prefix for the value on the lens list and passes both to the zoom text.
     */
    static void updateZoomTextInternal(FloatZoomView view, int zoomValue) {
        final Integer lensZoomValue = view.mViewBinding.zoomLensList.getPrefixName(zoomValue);
        view.mViewBinding.zoomText.updateZoomText(zoomValue, lensZoomValue);
    }

    /**
     * The text is queued first, then lens and shortcut buttons update right away on the calling
     * thread.
     */
    @Override
    public void updateZoomValue(int zoomValue) {
        updateZoomText(zoomValue);
        updateLensButton(zoomValue);
    }

    @Override
    public boolean isSliderShowing() {
        return mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * True when the slider is supported but not VISIBLE; extendArea uses it to ask the presenter
     * to switch from lens buttons to the slider.
     */
    private boolean checkSliderShowing() {
        return isSupportView(ZoomSupportUi.SLIDER) && mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE;
    }

    private boolean isShortcutShowing() {
        return isSupportView(ZoomSupportUi.SLIDER) && mViewBinding.zoomShortcutList.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts a fling as scrolling even after the slider's own drag has ended.
     */
    @Override
    public boolean isSliderScrolling() {
        return mZoomSliderView.isScrolling() || isFlingScroll();
    }

    @Override
    public boolean isFlingScroll() {
        return mScrollEventHandler.mIsFlingScroll;
    }

    @Override
    public boolean isZoomTextShowing() {
        return mViewBinding.zoomText.getVisibility() == View.VISIBLE;
    }

    /**
     * Same test as isZoomTextShowing.
     */
    @Override
    public boolean isZoomTextVisible() {
        return mViewBinding.zoomText.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a fresh holder from createLensDataHolder and delegates, replacing the previous lens
     * data.
     */
    @Override
    public void refreshProperty(ZoomCategory zoomCategory, EnumSet<ZoomSupportUi> supportUiSet, ZoomPositionType zoomPositionType, ZoomAvailabilityChecker zoomAvailabilityChecker) {
        ZoomLensDataHolder dataHolder = createLensDataHolder();
        refreshProperty(zoomCategory, supportUiSet, zoomPositionType, dataHolder, zoomAvailabilityChecker);
    }

    /**
     * Foldables in the RECORDING position move the guideline without animation. The vertical or
     * base guideline is chosen by UI state and moved from its current percent to the target for
     * the current position type.
     */
    @Override
    public void resetBaseLine(int duration) {
        if (FoldUtil.isFoldableDevice() && mZoomPositionType == ZoomPositionType.RECORDING) {
            duration = 0;
        }
        if (isVerticalUiState()) {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) mViewBinding.verticalBaseGuideline.getLayoutParams()).guidePercent, getBaseLineByType(), duration);
        } else {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) mViewBinding.baseGuideline.getLayoutParams()).guidePercent, getBaseLineByType(), duration);
        }
    }

    /**
     * Snaps the baseline, resizes lens buttons, hands the current lens list to the presenter, then
     * waits for the lens list's next layout before recomputing animation deltas, so they come from
     * the new layout. The listener removes itself, so it runs once.
     */
    private void refreshProperty() {
        resetBaseLine(0);
        mViewBinding.zoomLensList.updateLensButtonSize();
        mPresenter.refreshZoom(((ZoomLensDataList) mZoomLensDataHolder).getList());
        mViewBinding.zoomLensList.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                mViewBinding.zoomLensList.updateAnimationDelta();
            }
        });

        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline,
                GuidelineUtil.getBaseGuideline(getContext(), mPresenter.getLayoutState(), BaseGuideline.BOTTOM));
    }

    /**
     * Requires setZoomConditionChecker first and a ZoomLensDataList holder, else the cast throws.
     * Stores the holder and its list for getZoomValue, then lets the presenter apply the category,
     * UI set and position.
     */
    @Override
    public void refreshProperty(ZoomCategory zoomCategory, EnumSet<ZoomSupportUi> supportUiSet,
                                ZoomPositionType zoomPositionType, ZoomLensDataHolder dataHolder,
                                ZoomAvailabilityChecker zoomAvailabilityChecker) {
        if (!mIsGuideLineUpdated) {
            mViewBinding.baseGuideline.setGuidelinePercent(getBaseLineByType(zoomPositionType));
            mIsGuideLineUpdated = true;
        }
        mZoomLensDataHolder = dataHolder;
        mZoomConditionChecker.setZoomAvailabilityChecker(zoomAvailabilityChecker);
        ZoomLensDataList dataList = (ZoomLensDataList) dataHolder;
        mButtonList = dataList.getList();
        mPresenter.onRefreshPropertyRequested(zoomCategory, supportUiSet, zoomPositionType, dataList.getList());
    }

    /**
     * Makes the lens area visible at once when lens UI is supported and it is INVISIBLE; the
     * runnable returned does nothing.
     */
    @Override
    public Runnable getShowMethod(ZoomSupportUi ui) {
        if (isSupportView(ui)) {
            if (ui == ZoomSupportUi.LENS &&
                    mViewBinding.zoomLensArea.getVisibility() == View.INVISIBLE) {
                mViewBinding.zoomLensArea.setVisibility(View.VISIBLE);
            }
        }
        return () -> {
        };
    }

    static void notifyBottomGuideLineChanged(FloatZoomView view) {
        view.mPresenter.onBottomGuideLineChanged();
    }

    static void hideZoomTextView(FloatZoomView view) {
        if (view.mViewBinding.zoomText.getVisibility() == View.VISIBLE) {
            view.mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For TEXT returns a FloatZoomRunnable with code 12 to run later; for LENS hides a visible
     * lens area at once and returns a runnable that does nothing.
     */
    @Override
    public Runnable getHideMethod(ZoomSupportUi ui) {
        if (isSupportView(ui)) {
            if (ui == ZoomSupportUi.TEXT) {
                return new FloatZoomRunnable(12, this);
            } else if (ui == ZoomSupportUi.LENS &&
                    mViewBinding.zoomLensArea.getVisibility() == View.VISIBLE) {
                mViewBinding.zoomLensArea.setVisibility(View.INVISIBLE);
            }
        }
        return () -> {
        };
    }

    /**
     * Reducing before the visibility change lets reduceArea work while the view is still visible.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.INVISIBLE) {
            reduceArea();
        }
        super.setVisibility(visibility);
    }

    @Override
    public boolean isExtend() {
        return mIsExtension;
    }

    private boolean isAnimationRunning() {
        return getAlpha() != 1f;
    }

    @Override
    public boolean isAnimationFinished() {
        return mIsAnimationFinished;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.mainLayout;
    }

    @Override
    public List<CommandId> getShortCutList() {
        return mShortcutCommandIdList;
    }

    @Override
    public void updateZoomView() {
        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline,
                GuidelineUtil.getBaseGuideline(getContext(), mPresenter.getLayoutState(), BaseGuideline.BOTTOM));
        mViewBinding.zoomLensList.updateAnimationDelta();
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.guidelineKeyScreen;
    }

    /**
     * Empties the curve handler queue, then stops its thread and waits for it to end. Animators
     * are cancelled with their listeners removed so their end callbacks do not fire, and the
     * shortcut ids, curve data and slider are cleared before the main handler is emptied.
     */
    @Override
    public void clear() {
        mZoomCurveHandler.removeCallbacksAndMessages(null);
        stopZoomCurveHandler();
        mViewBinding.zoomText.animate().cancel();
        cancelValueAnimator(mPositionAnimator, false);
        cancelValueAnimator(mZoomValueAnimator, false);
        Optional.ofNullable(mShortcutCommandIdList)
                .ifPresent(List::clear);
        Optional.ofNullable(mZoomCurveData)
                .ifPresent(ZoomCurveData::clear);
        mZoomSliderView.clear();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * On foldables without lens UI reports false without touching the list; otherwise the lens
     * list decides.
     */
    @Override
    public boolean changeLensButton(int id, CameraContext.InputType inputType, int duration) {
        if (FoldUtil.isFoldableDevice() && !mSupportUiSet.contains(ZoomSupportUi.LENS)) {
            return false;
        }

        return mViewBinding.zoomLensList.changeLensButton(id, inputType, duration);
    }

    /**
     * Always resets to NORMAL; the guideline is moved and the presenter told only when the UI is
     * horizontal and the preview is not at the bottom of a flex-horizontal layout.
     */
    @Override
    public void resetZoomPositionType() {
        ZoomPositionType positionType = mZoomPositionType = ZoomPositionType.NORMAL;
        if (FoldUtil.isFoldableDevice()) {
            mPresenter.onResetScaleEventListener();
        }
        if (!isVerticalUiState() && !isPreviewOnBottomFlexHorizontal()) {
            setZoomPositionType(positionType);
        }
    }

    /**
     * Hides the slider while it is rebuilt for the new level map, then creates a new
     * GestureDetector that handleButtonTouchEvent and onScrollTouch use from then on.
     */
    @Override
    public void initializeSlider(Map<Range<Integer>, Integer> supportedZoomLevelMap) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }

        mZoomSliderView.clearSlider();
        mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
        mZoomSliderView.refreshSlider(mScrollEventHandler, mShortcutCommandIdList, supportedZoomLevelMap);
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * Stores the category, UI set and position type and pushes the first two to the lens list and
     * slider; no visibility changes here.
     */
    @Override
    public void setZoomProperty(ZoomCategory zoomCategory, EnumSet<ZoomSupportUi> supportUiSet, ZoomPositionType zoomPositionType) {
        this.mCurrentZoomCategory = zoomCategory;
        this.mSupportUiSet = supportUiSet;
        mViewBinding.zoomLensList.setZoomCategory(zoomCategory);
        mZoomSliderView.setSupportUiSet(supportUiSet);
        this.mZoomPositionType = zoomPositionType;
    }

    @Override
    public void disableZoomLevelChangeAnimation(boolean disable) {
        mDisableLevelChangeAnimation = disable;
    }

    @Override
    public ZoomCategory getZoomCategory() {
        return mCurrentZoomCategory;
    }

    @Override
    public boolean isZoomAvailable() {
        if (mCurrentZoomCategory == ZoomCategory.NOT_SUPPORT) {
            Log.w(TAG, "isZoomAvailable: zoom is not supported");
            return false;
        }
        return mZoomConditionChecker.isZoomAvailable();
    }

    @Override
    public boolean isZoomSupported() {
        return mZoomConditionChecker.isZoomSupported();
    }

    /**
     * Pinch zoom is allowed only for LEVEL and LENS_AND_LEVEL categories.
     */
    @Override
    public boolean isScaleZoomSupported() {
        return mCurrentZoomCategory == ZoomCategory.LEVEL || mCurrentZoomCategory == ZoomCategory.LENS_AND_LEVEL;
    }

    private boolean isBackgroundRequired() {
        if (mViewBinding.zoomLensList.getAdapter() == null) {
            return false;
        }
        if (mViewBinding.zoomLensList.getAdapter().getItemCount() <= 1) {
            return false;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Needs the view VISIBLE and the condition checker's angle check to pass before the presenter
     * sees the key.
     */
    @Override
    public boolean handleGestureEvent(int keyCode, CameraContext.InputType inputType) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }

        if (!mZoomConditionChecker.isAngleAvailable()) {
            return false;
        }

        return mPresenter.onGestureEventRequested(keyCode, inputType);
    }

    /**
     * Unsupported zoom shows the restriction toast; unavailable zoom is dropped silently.
     * Otherwise logs control or start depending on slider visibility, stops the auto-hide timer
     * and blocks slider scroll events until handleKeyUpEvent.
     */
    @Override
    public void handleKeyDownEvent(int keyCode) {
        if (mCurrentZoomCategory == ZoomCategory.NOT_SUPPORT) {
            mPresenter.onZoomRestrictionToastShowRequested(R.string.zoom_restriction_can_not_support);
            return;
        }
        if (!isZoomSupported()) {
            mPresenter.onZoomRestrictionToastShowRequested(R.string.zoom_restriction_can_not_support);
            return;
        }
        if (!isZoomAvailable()) {
            return;
        }
        if (isSliderShowing()) {
            mPresenter.onSALogControlZoomRequested(CameraContext.InputType.VOLUME_KEY);
        } else {
            mPresenter.onSALogStartToZoomRequested(CameraContext.InputType.VOLUME_KEY);
        }
        removeZoomAreaHideMessage();
        setIgnoreScrollEvent(true);
        mPresenter.onZoomKeyDownRequested(keyCode);
    }

    /**
     * Pairs with handleKeyDownEvent: scroll events resume and the auto-hide timer restarts. This
     * runs even when key down was refused as unavailable.
     */
    @Override
    public void handleKeyUpEvent(int keyCode) {
        if (mCurrentZoomCategory == ZoomCategory.NOT_SUPPORT) {
            return;
        }
        setIgnoreScrollEvent(false);
        restartZoomAutoHideMessage();
        mPresenter.onZoomKeyUpRequested(keyCode);
    }

    /**
     * Cancels animators, shows the lens area at full alpha when supported, and ends any slider
     * drag; then hides lens shortcuts, slider and text and leaves the extended state.
     */
    @Override
    public void resetChildView() {
        cancelAnimation();

        if (isSupportView(ZoomSupportUi.LENS)) {
            mViewBinding.zoomLensArea.setAlpha(1f);
            mViewBinding.zoomLensArea.setVisibility(View.VISIBLE);
        }

        if (mZoomSliderView.isScrolling()) {
            mZoomSliderView.onScrollEnd();
        }
        mViewBinding.zoomLensShortcutList.setAlpha(0f);
        mViewBinding.zoomLensShortcutList.setVisibility(View.INVISIBLE);

        // slider
        mViewBinding.zoomSliderLayout.setAlpha(0f);
        mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);

        // text
        mViewBinding.zoomText.setAlpha(0);
        mViewBinding.zoomText.setTranslationY(0);

        // lens
        mViewBinding.zoomLensArea.setTranslationX(0);
        mIsExtension = false;
        handleZoomTextHide();
    }

    @Override
    public void resetShortcutCommandIdList() {
        mShortcutCommandIdList = Collections.emptyList();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * While the presenter refuses touches, ACTION_UP is intercepted so children never see the
     * release; other actions pass through.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mPresenter != null && !mPresenter.onTouchEventRequested()) {
                Log.d(TAG, "onInterceptTouchEvent is Action up: " + (event.getAction() == MotionEvent.ACTION_UP));
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Only animators still running are cancelled. The text's ViewPropertyAnimator is cancelled too
     * and the extended flag is cleared.
     */
    private void cancelAnimation() {
        Optional.ofNullable(mLensButtonShowAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mLensButtonHideAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mZoomLensShortcutShowAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mZoomLensShortcutHideAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mZoomSliderShowAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mZoomSliderHideAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        Optional.ofNullable(mReduceAreaAnimatorSet)
                .filter(AnimatorSet::isRunning)
                .ifPresent(AnimatorSet::cancel);
        mIsExtension = false;
        mViewBinding.zoomText.animate().cancel();
    }

    /**
     * quitSafely lets messages already due run, and join blocks the calling thread until the
     * thread ends. An interrupt is only logged, and the field is nulled either way.
     */
    private void stopZoomCurveHandler() {
        Log.i(TAG, "stopZoomCurveHandler - start");
        if (mZoomCurveHandlerThread != null) {
            mZoomCurveHandlerThread.quitSafely();
            try {
                mZoomCurveHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopZoomCurveHandler : interrupted - " + e.getMessage());
            }
            mZoomCurveHandlerThread = null;
        }
        Log.i(TAG, "stopZoomCurveHandler - end");
    }

    /**
     * With keepListeners false every listener is removed first, so cancelling does not run the
     * owner's cancel or end callbacks; with true they run. Animators not started are left alone.
     */
    private void cancelValueAnimator(ValueAnimator valueAnimator, boolean keepListeners) {
        Optional.ofNullable(valueAnimator)
                .filter(ValueAnimator::isStarted)
                .ifPresent(e -> {
                    if (!keepListeners) {
                        e.removeAllUpdateListeners();
                        e.removeAllListeners();
                    }
                    e.cancel();
                });
    }

    /**
     * Creates the thread and handler only when none exists.
     */
    private void makeZoomCurveHandler() {
        if (mZoomCurveHandlerThread == null) {
            mZoomCurveHandlerThread = new HandlerThread("ZoomCurveHandlerThread");
            mZoomCurveHandlerThread.start();
            mZoomCurveHandler = new Handler(mZoomCurveHandlerThread.getLooper());
        }
    }

    /**
     * Linear search by command id; throws RuntimeException when the id is missing, for example
     * before any refreshProperty has filled mButtonList.
     */
    private int getZoomValue(CommandId id) {
        for (ZoomLensData zoomLensData : mButtonList) {
            if (zoomLensData.getCommandId() == id) {
                return zoomLensData.getValue();
            }
        }
        throw new RuntimeException("Not supported commandId in current zoom button list : " + id.name());
    }

    /**
     * Lets the presenter decide how to reach the target value.
     */
    @Override
    public void startZoomTransition(int targetZoomValue) {
        mPresenter.onStartZoomTransitionRequested(targetZoomValue);
    }

    @Override
    public void startZoomTransition(CommandId commandId) {
        mPresenter.onStartZoomTransitionRequested(getZoomValue(commandId));
    }

    /**
     * Categories without transition animation jump straight to nextLevel. Otherwise the curve
     * between the two levels decides: a non-empty curve with smooth zoom support runs the stepped
     * transition, anything else the single ValueAnimator.
     */
    @Override
    public void startZoomTransition(int curLevel, int nextLevel) {
        Log.d(TAG, "startZoomTransition : zoomCategory=" + mCurrentZoomCategory.name() + ", value=" + curLevel + " -> " + nextLevel);

        if (isZoomTransitionAnimationAvailable()) {
            ArrayList<FloatIntPair> zoomCurveDataList = mZoomCurveData.getZoomCurveDataList(curLevel, nextLevel);
            if (isSmoothZoomAvailable(zoomCurveDataList)) {
                startSmoothZoomTransitionAnimation(zoomCurveDataList);
            } else {
                startSimpleZoomTransitionAnimation(curLevel, nextLevel);
            }

        } else {
            setZoomValue(nextLevel);
        }
    }

    /**
     * Restarts auto-hide, asks the presenter to apply the value, then updates text and buttons.
     */
    private void setZoomValue(int zoomValue) {
        restartZoomAutoHideMessage();
        mPresenter.onZoomValueChangeRequested(zoomValue);
        updateZoomValue(zoomValue);
    }

    /**
     * Listeners, but not update listeners, are removed before cancelling, so the old run's end
     * handling is skipped. The new animator runs from curLevel to nextLevel with a duration from
     * the lens list; PathInterpolator takes the bezier control points 0.22, 0.25 and 0, 1.
     */
    private void startSimpleZoomTransitionAnimation(int curLevel, int nextLevel) {
        Optional.ofNullable(mZoomValueAnimator)
                .filter(ValueAnimator::isStarted)
                .ifPresent(animator -> {
                    animator.removeAllListeners();
                    animator.cancel();
                });

        mZoomValueAnimator = ValueAnimator.ofInt(curLevel, nextLevel);
        mZoomValueAnimator.setInterpolator(new PathInterpolator(
                0.22f, 0.25f, 0f, 1f));
        mZoomValueAnimator.setDuration(mViewBinding.zoomLensList.getAnimationDuration(curLevel, nextLevel));
        mZoomValueAnimator.addUpdateListener(this::updateSimpleZoomAnimation);

        mZoomValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handleZoomTransitionAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                handleZoomTransitionAnimationStart();
            }
        });
        mZoomValueAnimator.start();
    }

    /**
     * Mirror of the start handler: scroll events resume, shortcut selection is refreshed from the
     * slider, and the finished flag is set last.
     */
    private void handleZoomTransitionAnimationEnd() {
        mPresenter.onZoomLevelChangeAnimationEnd();
        setIgnoreScrollEvent(false);
        refreshShortcutSelect();
        mIsAnimationFinished = true;
    }

    /**
     * The finished flag is cleared before any step is queued, so the curve thread's checks see a
     * running transition from the first step.
     */
    private void handleZoomTransitionAnimationStart() {
        mIsAnimationFinished = false;
        setIgnoreScrollEvent(true);
        mPresenter.onZoomLevelChangeAnimationStart();
    }


    /**
     * Runs per animation frame: each interpolated int is applied through the presenter, then the
     * slider is scrolled and the text queued.
     */
    void updateSimpleZoomAnimation(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        mPresenter.onZoomValueChangeRequested(value);
        scrollSliderByZoomValue(value);
        updateZoomText(value);
    }

    /**
     * Drops a queued finish runnable from an earlier chain so it cannot end the new one, marks the
     * start, then advances the id, so steps of any older chain see a different id and stop.
     */
    private void startSmoothZoomTransitionAnimation(ArrayList<FloatIntPair> zoomCurveDataList) {
        mMainHandler.removeCallbacks(mZoomLevelAnimationFinishedZoomRunnable);
        handleZoomTransitionAnimationStart();
        mActiveAnimationId++;
        handleSmoothZoomTransitionData(mActiveAnimationId, zoomCurveDataList, zoomCurveDataList.get(0), 1);
    }

    /**
     * The delay is the given point's count in milliseconds. On the first call that is element 0's
     * count, and element 0's scale is never applied, since the chain starts at step 1.
     */
    private void handleSmoothZoomTransitionData(long animationId, ArrayList<FloatIntPair> list, FloatIntPair posAtTimeN, int stepNum) {
        // Post the next step to the zoom curve thread
        mZoomCurveHandler.postDelayed(new FloatZoomListRunnable(this, animationId, list, stepNum, 0), posAtTimeN.count);
    }

    /**
     * Runs on the zoom curve thread. A step whose id no longer matches mActiveAnimationId belongs
     * to a replaced or cancelled transition, so it stops without touching the zoom.
     * cancelZoomTransitionAnimation advances the id to end any chain this way.
     */
    void runSmoothZoomStep(long animationId, ArrayList<FloatIntPair> list, int stepNum) {
        if (mActiveAnimationId != animationId) {
            return;
        }

        // A finished flag set by another path while steps were queued ends the chain and queues
        // the finish runnable on the main thread.
        if (mIsAnimationFinished) {
            mMainHandler.post(mZoomLevelAnimationFinishedZoomRunnable);
            return;
        }

        FloatIntPair point = list.get(stepNum);

        // The scale is a ratio, and times 1000 gives the zoom value, so 2.5 becomes 2500. The
        // presenter is called on this thread, while the UI update is posted to the main thread.
        int scaleValue = (int) (point.scale * 1000);
        mPresenter.onZoomValueChangeRequested(scaleValue);
        mMainHandler.post(new FloatZoomActionRunnable(this, scaleValue, 0));

        // A count of 0 or the last element ends the chain. With counts 16, 16 and 0, step 1 runs
        // after 16 ms, step 2 after another 16 ms, and step 2 posts the finish.
        if (point.count != 0 && stepNum + 1 < list.size()) {
            handleSmoothZoomTransitionData(animationId, list, point, stepNum + 1);
        } else {
            mMainHandler.post(mZoomLevelAnimationFinishedZoomRunnable);
        }
    }

    /**
     * Counterpart of handleSmoothZoomTransitionData for level changes, differing only in the last
     * FloatZoomListRunnable argument.
     */
    private void startHandler(long animationId, ArrayList<FloatIntPair> list, FloatIntPair posAtTimeN, int stepNum) {
        // Post the next step to the zoom curve thread
        mZoomCurveHandler.postDelayed(new FloatZoomListRunnable(this, animationId, list, stepNum, 1), posAtTimeN.count);
    }

    /**
     * Like runSmoothZoomStep, but values go through onAnimationValueChanged and UI work through
     * the view's own post. The last point posts an action with code 5 carrying its value instead
     * of the shared finish runnable.
     */
    void runZoomLevelChangeStep(long animationId, ArrayList<FloatIntPair> list, int stepNum) {
        if (mActiveAnimationId != animationId) {
            return;
        }

        if (mIsAnimationFinished) {
            post(mZoomLevelAnimationFinishedZoomRunnable);
            return;
        }

        FloatIntPair point = list.get(stepNum);

        int scaleValue = (int) (point.scale * 1000);
        mPresenter.onAnimationValueChanged(scaleValue);
        post(new FloatZoomActionRunnable(this, scaleValue, 4));

        if (point.count != 0 && stepNum + 1 < list.size()) {
            startHandler(animationId, list, point, stepNum + 1);
        } else {
            post(new FloatZoomActionRunnable(this, scaleValue, 5));
        }
    }

    /**
     * Only the LEVEL category refreshes text and buttons with the final value; every category then
     * runs the finish steps.
     */
    static void finishZoomLevelChangeWithValue(FloatZoomView view, int scaleValue) {
        if (view.mCurrentZoomCategory == ZoomCategory.LEVEL) {
            view.updateZoomValue(scaleValue);
        }
        view.zoomLevelChangeAnimationFinished();
    }

    /**
     * FOV and empty curves fall back to the simple animator, as does a device whose checker
     * reports no smooth zoom.
     */
    private boolean isSmoothZoomAvailable(ArrayList<FloatIntPair> list) {
        if (mCurrentZoomCategory == ZoomCategory.FOV) {
            return false;
        }

        if (list.isEmpty()) {
            return false;
        }
        return mZoomConditionChecker.isSmoothZoomSupported();
    }

    /**
     * The id is advanced first so queued steps stop before the finish callbacks run.
     */
    @Override
    public void cancelZoomTransitionAnimation() {
        mActiveAnimationId++;
        // Listeners are stripped so the cancelled animator's end handler does not run; the finish
        // steps are called directly instead.
        cancelValueAnimator(mZoomValueAnimator, false);
        zoomLevelChangeAnimationFinished();
        mPresenter.onZoomLevelAnimationCanceled();
    }

    /**
     * Nothing is sent before a lens button click sets the command id, or without TEXT support.
     * After a hidden notice the id resets to EMPTY, so later notices are dropped until the next
     * click.
     */
    @Override
    public void notifyZoomLensTypeTextVisibilityChanged(boolean visible) {
        if (mCurrentLensButtonCommandId.equals(CommandId.EMPTY)) {
            return;
        }
        if (!mSupportUiSet.contains(ZoomSupportUi.TEXT)) {
            return;
        }

        Log.d(TAG, "notifyZoomTextVisibilityChanged : " + mCurrentLensButtonCommandId + ", visible : " + visible);
        synchronized (mListenerList) {
            for (ZoomLensTypeTextVisibilityChangeListener listener : mListenerList) {
                listener.onVisibilityChanged(mCurrentLensButtonCommandId, visible);
            }
        }
        if (!visible) {
            mCurrentLensButtonCommandId = CommandId.EMPTY;
        }
    }

    /**
     * Duplicate registrations are ignored.
     */
    @Override
    public void registerZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener listener) {
        synchronized (mListenerList) {
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
        }

    }

    @Override
    public void unregisterZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener listener) {
        synchronized (mListenerList) {
            mListenerList.remove(listener);
        }
    }

    /**
     * The vertical state follows whether the layout type supports the tablet layout. When
     * LayoutUtil reports flag 8 changed, only the area is reduced and, on flip devices, the text
     * re-placed; other changes update scroll orientation, the bottom guideline and device-specific
     * text style.
     */
    @Override
    public void updateLayoutState(LayoutState state, int flag) {
        mViewBinding.zoomText.setLayoutStateType(state.getType());
        boolean newState = state.getType().isTabletLayoutSupported();
        if (mIsVerticalUiState ^ newState) {
            mIsVerticalUiState = newState;
        }

        if (LayoutUtil.isStateChanged(flag, 8)) {
            reduceArea();

            if (FoldUtil.isDeviceTypeFlip()) {
                mViewBinding.zoomText.setProFlexHorizontalTop(state.isPreviewPositionTop());
                mViewBinding.zoomText.updateZoomTextParams();
            }

            return;
        }

        int scrollOrientation = isVerticalUiState() ? 1 : 0;
        // Each of the three views must implement Scrollable, else the cast throws; 1 is passed for
        // vertical UI and 0 otherwise.
        Stream.<ViewGroup>of(mViewBinding.zoomLensList,
                        mZoomSliderView,
                        mViewBinding.zoomShortcutList)
                .collect(Collectors.toList())
                .forEach(view -> ((Scrollable) view).updateScrollOrientation(scrollOrientation));

        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline,
                GuidelineUtil.getBaseGuideline(getContext(), state, BaseGuideline.BOTTOM));

        if (FoldUtil.isDeviceTypeFlip()) {
            mViewBinding.zoomText.setProFlexHorizontalTop(isPreviewOnTopFlexHorizontal());
            mViewBinding.zoomText.updateZoomTextParams();
            mViewBinding.zoomText.updateZoomTextStyle();
        }
        if (FoldUtil.isDeviceTypeFold()) {
            reductionAndRefresh();
            mViewBinding.zoomText.updateZoomTextStyle();
        }
    }

    /**
     * Example: a bottom guideline of 0.9 and an offset of 0.05 give 0.85.
     */
    private float getFlexPreviewBottomMargin() {
        return GuidelineUtil.getBaseGuideline(getContext(), LayoutState.Type.PHONE, false, BaseGuideline.BOTTOM) - mGuidelineOffset;
    }

    /**
     * Non-foldables use the BOTTOM_GUIDE_LINE feature fraction. On foldables the vertical UI puts
     * PRO at the key_screen_bottom_background fraction, mirrored as 1 minus it in reverse
     * landscape, and other types at getBaseLine. Horizontal layouts shift getBaseLine by a
     * fraction of screen height that depends on layout type, orientation and position.
     */
    private float getBaseLineByType(ZoomPositionType zoomPositionType) {
        if (FoldUtil.isFoldableDevice()) {
            float baseLine = getBaseLine();
            if (isVerticalUiState()) {
                if (zoomPositionType == ZoomPositionType.PRO) {
                    return FoldUtil.isLandscapeReverse(getContext()) ? 1 - getResources().getFraction(R.fraction.key_screen_bottom_background, 1, 1) : getResources().getFraction(R.fraction.key_screen_bottom_background, 1, 1);
                } else {
                    return baseLine;
                }
            }
            if (zoomPositionType == ZoomPositionType.PRO) {
                if (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL ||
                        mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW) {
                    if (isProLensForFlex() && FoldUtil.isLandscape(getContext())) {
                        // Adds half the zoom baseline offset as a screen fraction: a baseLine of
                        // 0.8, an 80 px offset and a 2000 px screen give 0.8 + 80 / 2000 / 2 =
                        // 0.82.
                        return baseLine + (getResources().getDimension(R.dimen.zoom_baseline_offset) / Util.getScreenPixels(getContext()).getHeight() / 2);
                    }
                    if (isProLensForFlex() || (mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isPortrait(getContext()))) {
                        return baseLine;
                    }
                    // Subtracts the navigation bar height as a screen fraction, so 100 px on a
                    // 2000 px screen lowers 0.8 to 0.75.
                    return baseLine - (getResources().getDimension(R.dimen.bottom_navigation_bar_height) / Util.getScreenPixels(getContext()).getHeight());
                } else {
                    if (FoldUtil.isFoldableDevice()) {
                        return baseLine;
                    }

                    return baseLine - ((float) getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_height) / Util.getScreenPixels(getContext()).getHeight());
                }
            } else {
                // Capture view in landscape lifts the line by the capture bottom layout height as
                // a fraction of screen height.
                if (mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext())) {
                    return baseLine - (getResources().getDimension(R.dimen.capture_video_bottom_layout_height) / Util.getScreenPixels(getContext()).getHeight());
                }
                return baseLine;
            }
        }
        return FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE);
    }

    private boolean isFlexPortrait() {
        return FoldUtil.isPortrait(getContext()) &&
                (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL ||
                        mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW);
    }

    @Override
    public void initializeLensShortcutList(List<CommandId> lensShortcutCommandIdList, int orientation) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mViewBinding.zoomLensShortcutList.initialize(lensShortcutCommandIdList, mOrientation, mZoomLensShortcutSelectionListener);
        mViewBinding.zoomLensShortcutList.initializeLensShortcutBackground(orientation, getViewAbsolutePositionY(mViewBinding.zoomLensShortcutList));
    }

    /**
     * Keeps the id list for the slider and clear. The supplier with code 0 gives the shortcut list
     * its layout type, and the background is placed from the orientation and the list's absolute
     * y.
     */
    @Override
    public void initializeShortcutList(List<CommandId> shortcutCommandIdList, int orientation) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mShortcutCommandIdList = shortcutCommandIdList;
        mViewBinding.zoomShortcutList.setLayoutTypeSupplier(new FloatZoomSupplier(this, 0));
        mViewBinding.zoomShortcutList.initialize(mShortcutCommandIdList, mOrientation, mZoomShortcutSelectionListener);
        mViewBinding.zoomShortcutList.initializeShortcutBackground(orientation, getViewAbsolutePositionY(mViewBinding.zoomShortcutList));
    }

    /**
     * Static accessor for the presenter's current layout type; needs mPresenter set.
     */
    static LayoutState.Type getLayoutStateType(FloatZoomView view) {
        return view.mPresenter.getLayoutState().getType();
    }

    /**
     * Same as the orientation variant, but uses supplier code 1 and places the background from
     * preview area info.
     */
    @Override
    public void initializeShortcutList(List<CommandId> shortcutCommandIdList, PreviewAreaInfo previewAreaInfo) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mShortcutCommandIdList = shortcutCommandIdList;
        mViewBinding.zoomShortcutList.setLayoutTypeSupplier(new FloatZoomSupplier(this, 1));
        mViewBinding.zoomShortcutList.initialize(mShortcutCommandIdList, mOrientation, mZoomShortcutSelectionListener);
        mViewBinding.zoomShortcutList.initializeShortcutBackground(previewAreaInfo);
    }

    @Override
    public void removeZoomAutoHideMessage() {
        removeZoomAreaHideMessage();
    }

    /**
     * Non-foldables get 0. Capture view in landscape subtracts the capture bottom layout height
     * from getBaseLine as a screen fraction, flip devices take the position-type baseline, and
     * other foldables getBaseLine.
     */
    public float getFoldEnd() {
        if (!FoldUtil.isFoldableDevice()) {
            return 0;
        }
        return mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext()) ?
                getBaseLine() - (getResources().getDimension(R.dimen.capture_video_bottom_layout_height) / Util.getScreenPixels(getContext()).getHeight()) :
                FoldUtil.isDeviceTypeFlip() ? getBaseLineByType() : getBaseLine();
    }

    @Override
    public void updateShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        mViewBinding.zoomShortcutList.updateShortcutBackground(previewAreaInfo);
    }

    @Override
    public void updateShortcutBackground(int orientation) {
        mViewBinding.zoomShortcutList.updateShortcutBackground(orientation, getViewAbsolutePositionY(mViewBinding.zoomShortcutList));
    }

    /**
     * Only shows the lens button or hides slider and text here. Without SLIDER the gesture
     * detector is dropped, so button touches skip gesture handling.
     */
    @Override
    public void refreshChildViewVisibility() {
        if (mSupportUiSet.contains(ZoomSupportUi.LENS)) {
            showLensButton();
        }

        if (!mSupportUiSet.contains(ZoomSupportUi.SLIDER)) {
            mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
            mGestureDetector = null;
        }

        if (!mSupportUiSet.contains(ZoomSupportUi.TEXT)) {
            mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isPreviewOnBottomFlexHorizontal() {
        return mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !mPresenter.getLayoutState().isPreviewPositionTop();
    }

    private boolean isPreviewOnTopFlexHorizontal() {
        return mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && mPresenter.getLayoutState().isPreviewPositionTop();
    }

    /**
     * Equal levels only restart auto-hide. With animation disabled, the level is applied, the
     * slider scrolled, text and buttons updated and shortcuts refreshed at once; otherwise a
     * stepped chain runs when the curve is usable, and a ValueAnimator when not.
     */
    @Override
    public void startZoomLevelChangeAnimation(ZoomCategory zoomCategory, int curLevel, int nextLevel) {
        if (curLevel == nextLevel) {
            restartZoomAutoHideMessage();
            return;
        }
        if (mDisableLevelChangeAnimation) {
            restartZoomAutoHideMessage();
            mPresenter.onZoomLevelChangeRequested(nextLevel);
            scrollSliderByZoomValue(nextLevel);
            updateZoomValue(nextLevel);
            refreshShortcutSelect();
        } else {
            ArrayList<FloatIntPair> zoomCurveDataList = mZoomCurveData.getZoomCurveDataList(curLevel, nextLevel);
            if (zoomCategory != ZoomCategory.FOV && !zoomCurveDataList.isEmpty() && mZoomConditionChecker.isSmoothZoomSupported()) {
                // getHandler is null while the view is detached; when attached, a finish runnable
                // queued on the view's handler is removed before the new chain starts.
                if (getHandler() != null && getHandler().hasCallbacks(mZoomLevelAnimationFinishedZoomRunnable)) {
                    getHandler().removeCallbacks(mZoomLevelAnimationFinishedZoomRunnable);
                }
                zoomLevelChangeAnimationStarted();
                mActiveAnimationId++;
                startHandler(mActiveAnimationId, zoomCurveDataList, zoomCurveDataList.get(0), 1);
            } else {
                handleZoomLevelChangeAnimation(curLevel, nextLevel);
            }
        }
    }

    /**
     * Cancels the running animator with listeners kept, so its end handler runs before the new
     * animator's start handler. At the end the final level is applied for the LEVEL category, then
     * the finish steps run.
     */
    private void handleZoomLevelChangeAnimation(int curLevel, int nextLevel) {
        cancelValueAnimator(mZoomValueAnimator, true);
        mZoomValueAnimator = ValueAnimator.ofInt(curLevel, nextLevel);
        mZoomValueAnimator.setInterpolator(new CubicBezierInterpolator(1));
        mZoomValueAnimator.setDuration(mViewBinding.zoomLensList.getAnimationDuration(curLevel, nextLevel));
        mZoomValueAnimator.addUpdateListener(this::updateZoomLevelAnimationValue);
        mZoomValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                zoomLevelChangeAnimationStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCurrentZoomCategory == ZoomCategory.LEVEL) {
                    updateZoomValue(nextLevel);
                }
                zoomLevelChangeAnimationFinished();
            }
        });

        mZoomValueAnimator.start();
    }

    /**
     * Clears the finished flag and blocks scroll events before the presenter hears of the start.
     */
    private void zoomLevelChangeAnimationStarted() {
        mIsAnimationFinished = false;
        setIgnoreScrollEvent(true);

        mPresenter.onZoomLevelChangeAnimationStart();
    }

    /**
     * Used by cancel and by the level-change end paths; it notifies the presenter even when no
     * animation was running.
     */
    void zoomLevelChangeAnimationFinished() {
        mPresenter.onZoomLevelChangeAnimationEnd();
        setIgnoreScrollEvent(false);

        refreshShortcutSelect();
        mIsAnimationFinished = true;
    }

    /**
     * Per-frame value from the level animator, reported through onAnimationValueChanged rather
     * than onZoomValueChangeRequested as in the simple transition.
     */
    void updateZoomLevelAnimationValue(final ValueAnimator animation) {
        int level = (int) animation.getAnimatedValue();
        mPresenter.onAnimationValueChanged(level);
        scrollSliderByZoomValue(level);
        updateZoomText(level);
    }

    @Override
    public void setZoomConditionChecker(FloatZoomConditionChecker checker) {
        mZoomConditionChecker = checker;
    }

    @Override
    public boolean isProZoomPositionType() {
        return mZoomPositionType == ZoomPositionType.PRO;
    }

    /**
     * The offset dimension as a fraction of the zoom view height; 80 px over 2000 px gives 0.04.
     */
    private float getBaselineSliderOffset() {
        return (float) Math.round(getResources().getDimensionPixelSize(R.dimen.zoom_baseline_offset)) / getZoomViewHeight();
    }

    @Override
    public boolean isScaleAvailable() {
        return mPresenter.isScaleAvailable();
    }

    @Override
    public void handleZoomTextPosition(boolean isTop) {
        mViewBinding.zoomText.updateZoomTextPositionY(isTop);
    }

    /**
     * Uses the current height, so it needs the view laid out.
     */
    private int getViewAbsolutePositionY(View view) {
        return Util.getViewAbsolutePositionY(view, mOrientation, getHeight());
    }

    /**
     * Stores the orientation and forwards it to the scroll view and slider first. On Fold devices
     * a device rotation in flex-vertical or capture view moves the bottom guideline and runs
     * reductionAndRefresh; on other foldables the text is re-placed. Non-rotatable layouts rotate
     * a visible text to the orientation, hiding it first when the presenter asks.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        mViewBinding.zoomScrollView.setOrientation(orientation);
        mZoomSliderView.onOrientationChanged(orientation);

        final LayoutState layoutState = mPresenter.getLayoutState();
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                int orientationRotate = Util.getDeviceOrientation(getContext());
                // mPrevOrientation starts at -1, so the first device orientation read here counts
                // as a change unless it is -1.
                if (mPrevOrientation != orientationRotate) {
                    mPrevOrientation = orientationRotate;
                    if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL ||
                            layoutState.getType() == LayoutState.Type.CAPTURE_VIEW) {
                        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline,
                                GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.BOTTOM));
                        reductionAndRefresh();
                    }
                }
            } else {
                mViewBinding.zoomText.setProFlexHorizontalTop(isPreviewOnTopFlexHorizontal());
                mViewBinding.zoomText.updateZoomTextParams();
            }
        }

        if (isSupportView(ZoomSupportUi.LENS)) {
            mViewBinding.zoomLensList.onOrientationChanged(mOrientation);
        }

        if (isSupportView(ZoomSupportUi.SLIDER)) {
            mViewBinding.zoomShortcutList.onOrientationChanged(mOrientation);
            mViewBinding.zoomLensShortcutList.onOrientationChanged(mOrientation);
        }

        if (layoutState.getType().isRotatableType()) {
            if (!layoutState.getType().isTabletLayoutSupported()) {
                mViewBinding.zoomText.setTranslationX(0);
                mViewBinding.zoomText.setTranslationY(0);
                // Centres the pivot on the text's size from its last measure pass.
                mViewBinding.zoomText.setPivotX(mViewBinding.zoomText.getMeasuredWidth() / 2f);
                mViewBinding.zoomText.setPivotY(mViewBinding.zoomText.getMeasuredHeight() / 2f);
            }
        } else {
            if (isSupportView(ZoomSupportUi.TEXT) && mViewBinding.zoomText.getVisibility() == View.VISIBLE) {
                if (mPresenter.isZoomTextHideNeeded()) {
                    hideZoomText(0);
                }
                mViewBinding.zoomText.setRotation(mOrientation);
            }
        }
    }

    /**
     * Removes the pending reduction timer, reduces the area, hides text and slider, then rebuilds
     * through refreshProperty.
     */
    private void reductionAndRefresh() {
        removeZoomAreaHideMessage();
        reduceArea();
        removeChildView();
        refreshProperty();
    }

    private void removeChildView() {
        mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the stored mOrientation rather than the orientation argument; layoutState is not read.
     */
    @Override
    public void refreshLensButton(List<ZoomLensData> buttonList, IntTriple ranges, int orientation, int layoutState) {
        if (!isSupportView(ZoomSupportUi.LENS)) {
            return;
        }
        mViewBinding.zoomLensList.initializeButtonList(mZoomLensListEventListener, buttonList, ranges, mOrientation);
    }

    /**
     * False only while a quick setting popup shows in landscape on a flex-vertical layout.
     */
    private boolean isPossibleShowZoomLens() {
        return !(mPresenter.isQuickSettingPopupVisible()
                && FoldUtil.isLandscape(getContext())
                && mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL);
    }

    /**
     * After rebuilding the buttons, hides the lens list while isPossibleShowZoomLens is false.
     */
    @Override
    public void refreshLensButton(List<ZoomLensData> buttonList, IntTriple ranges, PreviewAreaInfo previewAreaInfo, int layoutState) {
        if (!isSupportView(ZoomSupportUi.LENS)) {
            return;
        }
        mViewBinding.zoomLensList.initializeButtonList(mZoomLensListEventListener, buttonList, ranges, mOrientation);

        if (isPossibleShowZoomLens()) {
            mViewBinding.zoomLensList.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.zoomLensList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateBlackAreaInfo(PreviewAreaInfo blackAreaInfo) {
        mPreviewAreaInfo = blackAreaInfo;
    }

    /**
     * Tablet layouts keep their background. While the baseline animator is started, the update is
     * retried after 200 ms through a posted action, and again each time it is still started;
     * foldables then use the stored preview info, others the orientation and text position.
     */
    @Override
    public void updateZoomTextBackground(int orientation) {
        if (mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            return;
        }
        if (mPositionAnimator != null && mPositionAnimator.isStarted()) {
            postDelayed(new FloatZoomActionRunnable(this, orientation, 1), 200);
        } else {
            if (FoldUtil.isFoldableDevice()) {
                mViewBinding.zoomText.setBackground(mPreviewAreaInfo);
            } else {
                mViewBinding.zoomText.setBackground(orientation, getViewAbsolutePositionY(mViewBinding.zoomText));
            }
        }
    }

    @Override
    public void updateZoomTextBackground(PreviewAreaInfo previewAreaInfo) {
        if (mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            return;
        }
        mViewBinding.zoomText.setBackground(previewAreaInfo);
    }

    @Override
    public boolean isZoomSliderFocused() {
        return mIsZoomSliderFocused;
    }

    /**
     * Ignored without SLIDER support, so the flag keeps its old value.
     */
    @Override
    public void setZoomSliderFocused(boolean focusedMode) {
        Log.i(TAG, "setZoomSliderFocused = " + focusedMode);
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mIsZoomSliderFocused = focusedMode;
    }

    @Override
    public void extendArea() {
        extendArea(mZoomPositionType);
    }

    /**
     * Does nothing while the slider show animator is started. Cancels animations and the text,
     * reduction and unfocus timers first. When extended it asks the presenter only for what is
     * missing; otherwise it marks the area extended and asks the presenter to extend.
     */
    private void extendArea(ZoomPositionType positionType) {
        if (isAnimatorRunning(mZoomSliderShowAnimator)) {
            return;
        }
        cancelAnimation();
        mMainHandler.removeCallbacks(mZoomTextHideRunnable);
        removeZoomAreaHideMessage();
        mMainHandler.removeCallbacks(mZoomSliderUnfocusedRunnable);
        if (mIsExtension) {
            if (checkSliderShowing()) {
                mPresenter.onLensButtonToSliderChangeRequested();
            }
            if (!isShortcutShowing() && positionType != ZoomPositionType.RECORDING) {
                mPresenter.onShortcutShowRequested();
            }
            return;
        }
        mIsExtension = true;
        mPresenter.onZoomAreaExtendRequested(positionType);
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFlip()) {
                // Flip devices refresh the background at the baseline pixel, so 0.8 of 2000 px is
                // 1600. Other foldables subtract the slider offset first: (0.8 - 0.04) × 2000 =
                // 1520.
                mPresenter.onRefreshBackgroundRequested(Math.round(getBaseLineByType() * getZoomViewHeight()), 200, true);
            } else {
                mPresenter.onRefreshBackgroundRequested(Math.round((getBaseLineByType() - getBaselineSliderOffset()) * getZoomViewHeight()), 200, true);
            }
        }
    }

    /**
     * Outside the extended state only the text is hidden at once. A started reduce set blocks
     * re-entry, and a visible lens area means only the lens shortcuts fade out. Vertical UI
     * animates the guideline back and hides slider, shortcuts and text; horizontal UI fades slider
     * and lens shortcuts together and restores lens button, baseline and presenter state at the
     * end.
     */
    @Override
    public void reduceArea() {
        if (!isExtend()) {
            hideZoomText(0);
            return;
        }
        if (isAnimatorRunning(mReduceAreaAnimatorSet)) {
            return;
        }
        Log.i(TAG, "reduceArea");
        cancelAnimation();
        mIsExtension = false;
        if (mViewBinding.zoomLensArea.getVisibility() == View.VISIBLE) {
            Optional.ofNullable(getHideZoomLensShortcutAnimator())
                    .ifPresent(Animator::start);
            return;
        }
        if (isVerticalUiState()) {
            float guidePercent = ((ConstraintLayout.LayoutParams) mViewBinding.verticalBaseGuideline.getLayoutParams()).guidePercent;
            float baseLineByType = getBaseLineByType();
            // The guideline jumps when PRO is already at its target. The end listener shows the
            // lens button only in PRO or when the area was not extended again meanwhile.
            startBaseLineAnimation(guidePercent, baseLineByType,
                    mZoomPositionType == ZoomPositionType.PRO && guidePercent == baseLineByType ? 0 : 200,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mZoomPositionType == ZoomPositionType.PRO || !mIsExtension) {
                                showLensButton();
                                mPresenter.onZoomShortcutHide();
                            }
                        }
                    });
            // Reads the duration of the animator just started by startBaseLineAnimation, so a jump
            // also hides the other parts without fading.
            boolean isImmediate = mPositionAnimator.getDuration() == 0L;
            hideZoomSlider(isImmediate ? 0 : 100);
            hideZoomShortcut(isImmediate ? 0 : 100);
            hideZoomText(isImmediate || isVerticalUiState() ? 0 : 100);
            mPresenter.onRefreshExtendArea(false);
        } else {
            // Either hide animator may be null when its part is unsupported or hidden; only the
            // non-null ones are played.
            List<Animator> hideAnimators = Stream.of(getHideZoomSliderAnimator(), getHideZoomLensShortcutAnimator())
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            mReduceAreaAnimatorSet = new AnimatorSet();
            mReduceAreaAnimatorSet.playTogether(hideAnimators);
            mReduceAreaAnimatorSet.addListener(new AnimatorListenerAdapter() {
                // Removing itself on cancel stops the end handler from showing the lens button
                // after an interrupted reduce.
                @Override
                public void onAnimationCancel(Animator animation) {
                    mReduceAreaAnimatorSet.removeListener(this);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showLensButton();
                    refreshBaseline();
                    mPresenter.onZoomAreaReduced();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    hideZoomText(100);
                }
            });
            mReduceAreaAnimatorSet.start();
        }
    }

    /**
     * Vertical UI animates toward getBaseLine, jumping when PRO is already there. Bottom-preview
     * flex-horizontal uses the flex bottom margin; otherwise the feature fraction on non-foldables
     * and getFoldEnd on foldables.
     */
    @Override
    public void refreshExtendPosition() {
        if (isVerticalUiState()) {
            float curGuidePercent = ((ConstraintLayout.LayoutParams) mViewBinding.verticalBaseGuideline.getLayoutParams()).guidePercent;
            float targetGuidePercent = getBaseLine();
            startBaseLineAnimation(curGuidePercent, targetGuidePercent,
                    mZoomPositionType == ZoomPositionType.PRO && curGuidePercent == targetGuidePercent ? 0 : 200);
        } else {
            if (isPreviewOnBottomFlexHorizontal()) {
                float margin = getFlexPreviewBottomMargin();
                float guidePercent = ((ConstraintLayout.LayoutParams) mViewBinding.baseGuideline.getLayoutParams()).guidePercent;
                startBaseLineAnimation(guidePercent, margin);
            } else {
                float baseLine = getFoldEnd();
                startBaseLineAnimation(((ConstraintLayout.LayoutParams) mViewBinding.baseGuideline.getLayoutParams()).guidePercent,
                        !FoldUtil.isFoldableDevice() ? FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE) : baseLine);
            }
        }
    }

    @Override
    public void setZoomSliderMagneticEffectEnabled(boolean enabled) {
        mZoomSliderView.setZoomSliderMagneticEffectEnabled(enabled);
    }

    /**
     * Scrolls along x only.
     */
    @Override
    public void scrollSliderByPixel(int pixel) {
        mZoomSliderView.scrollBy(pixel, 0);
    }

    /**
     * Deferred to the main handler; the action with code 3 carries the orientation.
     */
    @Override
    public void setShortcutBackground(int orientation) {
        mMainHandler.post(new FloatZoomActionRunnable(this, orientation, 3));
    }

    void setShortcutBackgroundInternal(int orientation) {
        mViewBinding.zoomShortcutList.setShortcutBackground(orientation, getViewAbsolutePositionY(mViewBinding.zoomShortcutList));
    }

    /**
     * Skipped while the slider show animator is started.
     */
    @Override
    public void speakZoomTts(int level) {
        if (isAnimatorRunning(mZoomSliderShowAnimator)) {
            return;
        }
        mZoomSliderView.speakZoomTts(level);
    }

    /**
     * changeZoomTextType picks slider or lens style. A visible text for which it returns false
     * just stops fading and returns to full alpha; otherwise the text is shown for the current
     * orientation and the presenter told.
     */
    @Override
    public void showZoomText(int orientation) {
        if (!isSupportView(ZoomSupportUi.TEXT)) {
            return;
        }
        boolean needZoomText = changeZoomTextType();
        updateZoomTextBackground(orientation);

        if (mViewBinding.zoomText.getVisibility() == View.VISIBLE && !needZoomText) {
            mViewBinding.zoomText.animate().cancel();
            mViewBinding.zoomText.setAlpha(1);
        } else {
            mViewBinding.zoomText.showZoomText(mOrientation);
            mPresenter.onZoomTextShow();
        }
    }

    /**
     * Slider style applies when isZoomTextSliderTypeAvailable, and switching to it first sends a
     * hidden notice for any lens-type text. Lens style gets a flag for the pro or landscape-normal
     * cases on flex-vertical.
     */
    private boolean changeZoomTextType() {
        boolean supportView = isSupportView(ZoomSupportUi.TEXT);

        if (!supportView) {
            return false;
        }

        if (isZoomTextSliderTypeAvailable()) {
            notifyZoomLensTypeTextVisibilityChanged(false);
            return mViewBinding.zoomText.changeZoomTextSliderType(mPresenter.getLayoutState().getType());
        } else {
            return mViewBinding.zoomText.changeZoomTextLensType(
                    mPresenter.getLayoutState().getType(),
                    isProLensForFlex() || isProRecordingLensForFlex());
        }
    }

    /**
     * LENS_NAME_AND_LEVEL keeps the lens style while not extended; otherwise slider style applies
     * whenever the slider is supported.
     */
    private boolean isZoomTextSliderTypeAvailable() {
        if (mCurrentZoomCategory == ZoomCategory.LENS_NAME_AND_LEVEL && !isExtend()) {
            return false;
        }
        return isSupportView(ZoomSupportUi.SLIDER);
    }

    /**
     * Vertical UI hides at once, whatever the duration.
     */
    private void hideZoomShortcut(int duration) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        hideViewWithAlphaAnimation(mViewBinding.zoomShortcutList, isVerticalUiState() ? 0 : duration,
                view -> view.setVisibility(View.INVISIBLE));
    }

    /**
     * Accessibility focus is requested even when the slider is unsupported. Returns early when
     * already fully visible or fading in. The slider is built lazily on first show, scrolled to
     * curLevel before it appears, and made VISIBLE at the fade's start together with the shortcut
     * list.
     */
    @Override
    public void showZoomSlider(int curLevel) {
        mZoomSliderView.requestAccessibilityFocus();
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        if (mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE &&
                Util.floatEquals(mViewBinding.zoomSliderLayout.getAlpha(), 1f)) {
            return;
        }
        if (isAnimatorRunning(mZoomSliderShowAnimator)) {
            return;
        }
        mIsExtension = true;
        boolean isLazyShortcutInitialized = mZoomSliderView.isSliderInitialized();
        if (!isLazyShortcutInitialized) {
            mZoomSliderView.initializeSlider(mShortcutCommandIdList);

        }
        int scrollX = mZoomSliderView.getScrollValueByZoomLevel(curLevel);
        // A negative scroll is treated as invalid; the show is retried later through a posted
        // action with code 2.
        if (scrollX < 0) {
            Log.e(TAG, "showZoomSlider, scroll value is wrong : " + isLazyShortcutInitialized);
            post(new FloatZoomActionRunnable(this, curLevel, 2));
            return;
        }
        mZoomSliderView.initializeScrollX(scrollX);
        Optional.ofNullable(mZoomSliderHideAnimator)
                .filter(ObjectAnimator::isStarted)
                .ifPresent(ObjectAnimator::cancel);
        mZoomSliderShowAnimator = AnimationUtil
                .getAlphaAnimator(mViewBinding.zoomSliderLayout, 0f, 1f);
        mZoomSliderShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mZoomSliderShowAnimator.removeListener(this);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mViewBinding.zoomSliderLayout.setAlpha(0f);
                mViewBinding.zoomSliderLayout.setVisibility(View.VISIBLE);
                mViewBinding.zoomShortcutList.setAlpha(1f);
                mViewBinding.zoomShortcutList.setVisibility(View.VISIBLE);
                refreshBaseline();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mZoomSliderView.requestAccessibilityFocus();
                mViewBinding.zoomScrollView.show();
                // Restores the shortcut list if it was hidden during the fade.
                if (mViewBinding.zoomShortcutList.getVisibility() != View.VISIBLE) {

                    mViewBinding.zoomShortcutList.setAlpha(1f);
                    mViewBinding.zoomShortcutList.setVisibility(View.VISIBLE);
                }
            }
        });
        mZoomSliderShowAnimator.start();
        updateMiddleAreaSize(true);
    }

    void showZoomSliderInternal(int curLevel) {
        showZoomSlider(curLevel);
    }

    /**
     * Returns early when unsupported or already hidden, and vertical UI hides at once. The
     * presenter is told before the fade ends.
     */
    private void hideZoomSlider(int duration) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        if (mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        hideViewWithAlphaAnimation(mViewBinding.zoomSliderLayout, isVerticalUiState() ? 0 : duration,
                view -> view.setVisibility(View.INVISIBLE));

        mPresenter.onZoomSliderHide(mCurrentZoomCategory, mZoomPositionType);
        updateMiddleAreaSize(false);
    }

    /**
     * On foldables other than flex portrait the lens area height becomes the tablet or phone popup
     * height; the layout params are reapplied in every case.
     */
    private void updateMiddleAreaSize(boolean sliderVisible) {
        ConstraintLayout.LayoutParams middleParams = (ConstraintLayout.LayoutParams) mViewBinding.zoomLensArea.getLayoutParams();
        if (FoldUtil.isFoldableDevice() && !isFlexPortrait()) {
            middleParams.height = mPresenter.getLayoutState().getType().isTabletLayoutSupported() ?
                    getResources().getDimensionPixelSize(R.dimen.qs_slider_popup_height) : getResources().getDimensionPixelSize(R.dimen.zoom_lds_slider_popup_height);
        }
        mViewBinding.zoomLensArea.setLayoutParams(middleParams);
    }

    @Override
    public void updateSliderBackground(int height, int orientation) {
        enablePartialBlur();
    }

    @Override
    public void setIgnoreScrollEvent(boolean ignore) {
        mZoomSliderView.setIgnoreScrollEvent(ignore);
    }

    @Override
    public void updateZoomLensShortcutButton(int level) {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }
        mViewBinding.zoomLensShortcutList.updateLensShortcutButton(level);
    }

    /**
     * A zero duration hides at once through handleZoomTextHide. Otherwise the text fades and the
     * end action runs afterwards; ViewPropertyAnimator skips it when the fade is cancelled.
     */
    @Override
    public void hideZoomText(int duration) {
        if (!isSupportView(ZoomSupportUi.TEXT)) {
            return;
        }
        if (mViewBinding.zoomText.getVisibility() != View.VISIBLE) {
            return;
        }
        if (duration == 0) {
            mViewBinding.zoomText.setAlpha(0f);
            mViewBinding.zoomText.setTranslationY(0.0f);
            handleZoomTextHide();
        } else {
            mViewBinding.zoomText.animate().withLayer().translationY(0.0f).alpha(0.0f).setDuration(duration).withEndAction(
                    new FloatZoomRunnable(11, this));
        }
    }

    /**
     * The hidden notice goes out before changeZoomTextType, and it also resets the lens command
     * id, so a second notice from the slider branch sends nothing.
     */
    void handleZoomTextHide() {
        mViewBinding.zoomText.setAlpha(0f);
        mViewBinding.zoomText.setTranslationY(0f);
        mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        mPresenter.onZoomTextHide();
        notifyZoomLensTypeTextVisibilityChanged(false);
        changeZoomTextType();
    }


    /**
     * SUPER_STEADY, HYPER_LAPSE and LENS jump to the level; every other category may animate.
     */
    @Override
    public boolean isZoomTransitionAnimationAvailable() {
        switch (mCurrentZoomCategory) {
            case SUPER_STEADY:
            case HYPER_LAPSE:
            case LENS:
                return false;
            default:
                return true;
        }
    }

    private void startBaseLineAnimation(float curBaseLine, float targetBaseLine) {
        startBaseLineAnimation(curBaseLine, targetBaseLine, 200, null);
    }

    private void startBaseLineAnimation(float curBaseLine, float targetBaseLine, int duration) {
        startBaseLineAnimation(curBaseLine, targetBaseLine, duration, null);
    }

    /**
     * A running move is cancelled with its listeners kept, so a replaced move's end callback still
     * fires. The guideline is chosen now, so a later UI state change does not redirect this run.
     * The animator runs 0 to 1, and each frame maps that onto start to end.
     */
    private void startBaseLineAnimation(float curBaseLine, float targetBaseLine, int duration,
                                        AnimatorListenerAdapter listener) {
        Log.d(TAG, "startBaseLineAnimation : start=" + curBaseLine + ", end=" + targetBaseLine + ", duration=" + duration);
        cancelValueAnimator(mPositionAnimator, true);
        Guideline guideline = isVerticalUiState() ? mViewBinding.verticalBaseGuideline : mViewBinding.baseGuideline;
        mPositionAnimator = ValueAnimator.ofFloat(0, 1);
        mPositionAnimator.setDuration(duration);
        mPositionAnimator.setInterpolator(new CubicBezierInterpolator(2));
        mPositionAnimator.addUpdateListener(
                animation -> updateBaseLineAnimation(guideline, curBaseLine, targetBaseLine, duration, animation));
        if (listener != null) {
            mPositionAnimator.addListener(listener);
        }
        mPositionAnimator.start();
    }

    /**
     * Example: a fraction of 0.5 from 0.8 to 0.7 sets 0.75. A zero duration posts a
     * FloatZoomRunnable with code 4 instead of calling the presenter during the frame.
     */
    void updateBaseLineAnimation(Guideline guideline, float start, float end, int duration,
                                         ValueAnimator animation) {
        final float value = (float) animation.getAnimatedValue();
        guideline.setGuidelinePercent(value * (end - start) + start);
        if (duration == 0) {
            post(new FloatZoomRunnable(4, this));
        } else {
            mPresenter.onBottomGuideLineChanged();
        }
    }

    /**
     * Stops both repeats, removes their queued runnables, ends transient zooming on the presenter
     * and restarts the unfocus timer.
     */
    public void stopLongPressActions() {
        mIsLeftButtonLongPressed = false;
        mIsRightButtonLongPressed = false;
        if (mLeftButtonLongPressRunnable != null) {
            mZoomHandler.removeCallbacks(mLeftButtonLongPressRunnable);
        }
        if (mRightButtonLongPressRunnable != null) {
            mZoomHandler.removeCallbacks(mRightButtonLongPressRunnable);
        }
        mPresenter.onStopTransientZoomingRequested();
        restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    /**
     * Needs the presenter to allow touches and zoom to be available. The runnable checks the flag
     * on each run, performs a click and reposts itself every 50 ms until stopLongPressActions
     * clears the flag.
     */
    void handleLeftButtonLongPress() {
        if (!mPresenter.onTouchEventRequested()) {
            return;
        }
        if (!isZoomAvailable()) {
            return;
        }
        mPresenter.onStartTransientZoomingRequested();
        restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
        mIsLeftButtonLongPressed = true;
        mLeftButtonLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mIsLeftButtonLongPressed) {
                    return;
                }
                restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
                handleLeftButtonClick();
                mZoomHandler.postDelayed(this, 50);
            }
        };
        mZoomHandler.post(mLeftButtonLongPressRunnable);
    }

    /**
     * Each click is a whole transient session: start, focus the slider if needed, request a
     * backward scroll, stop; then both timers restart.
     */
    void handleLeftButtonClick() {
        mPresenter.onStartTransientZoomingRequested();
        if (!isZoomSliderFocused()) {
            setZoomSliderFocused(true);
        }
        mPresenter.onScrollBackwardRequested();
        mPresenter.onStopTransientZoomingRequested();
        restartZoomAutoHideMessage();
        restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    /**
     * Mirror of handleLeftButtonLongPress that repeats forward clicks.
     */
    void handleRightButtonLongPress() {
        if (!mPresenter.onTouchEventRequested()) {
            return;
        }
        if (!isZoomAvailable()) {
            return;
        }
        mPresenter.onStartTransientZoomingRequested();
        restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
        mIsRightButtonLongPressed = true;
        mRightButtonLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mIsRightButtonLongPressed) {
                    return;
                }
                restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
                handleRightButtonClick();
                mZoomHandler.postDelayed(this, 50);
            }
        };
        mZoomHandler.post(mRightButtonLongPressRunnable);
    }

    /**
     * Mirror of handleLeftButtonClick with a forward scroll request.
     */
    void handleRightButtonClick() {
        mPresenter.onStartTransientZoomingRequested();
        if (!isZoomSliderFocused()) {
            setZoomSliderFocused(true);
        }
        mPresenter.onScrollForwardRequested();
        mPresenter.onStopTransientZoomingRequested();
        restartZoomAutoHideMessage();
        restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    private boolean isSupportView(ZoomSupportUi ui) {
        return mSupportUiSet.contains(ui);
    }

    private boolean isVerticalUiState() {
        return mIsVerticalUiState;
    }

    /**
     * Pro position on a flex-vertical layout.
     */
    private boolean isProLensForFlex() {
        return mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL &&
                mZoomPositionType == ZoomPositionType.PRO;
    }

    /**
     * Landscape flex-vertical in the NORMAL position; changeZoomTextType treats it like the pro
     * case.
     */
    private boolean isProRecordingLensForFlex() {
        return FoldUtil.isLandscape(getContext()) &&
                mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL &&
                mZoomPositionType == ZoomPositionType.NORMAL;
    }

    /**
     * While the view's alpha is not 1 the touch is swallowed. The gesture detector sees it next,
     * and the event is also consumed when the presenter refuses touches or the visible slider
     * takes it through handleSliderTransferTouchEvent.
     */
    private boolean handleButtonTouchEvent(MotionEvent e) {
        if (getAlpha() != 1f) {
            return true;
        }
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(e)) {
            return true;
        }
        return !mPresenter.onTouchEventRequested() || (isSupportView(ZoomSupportUi.SLIDER) && mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE && handleSliderTransferTouchEvent(e));
    }

    /**
     * Returns early without SLIDER, when already fully shown, or while fading in. Cancels a
     * running hide, then starts the list's expand animation with the alpha fade and notifies the
     * presenter.
     */
    @Override
    public void showZoomLensShortcut() {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return;
        }

        if (mViewBinding.zoomLensShortcutList.getVisibility() == VISIBLE &&
                Util.floatEquals(mViewBinding.zoomLensShortcutList.getAlpha(), 1f)) {
            return;
        }

        if (isAnimatorRunning(mZoomLensShortcutShowAnimator)) {
            return;
        }
        mIsExtension = true;

        Optional.ofNullable(mZoomLensShortcutHideAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);

        mZoomLensShortcutShowAnimator = AnimationUtil.getAlphaAnimator(mViewBinding.zoomLensShortcutList, 0f, 1f);
        mViewBinding.zoomLensShortcutList.setAlpha(0f);
        mViewBinding.zoomLensShortcutList.setVisibility(View.VISIBLE);
        mViewBinding.zoomLensShortcutList.startExpandAnimation();
        mZoomLensShortcutShowAnimator.start();
        mPresenter.onZoomLensShortcutShow();
    }

    /**
     * Handled when the event has one pointer and rawY is at or below the slider's top, or it is UP
     * or CANCEL; && binds before ||, so a two-finger move is not handled. A running transition is
     * cancelled before the touch is applied, and on UP the extend position is refreshed for PRO,
     * or for NORMAL in vertical UI.
     */
    private boolean handleSliderTransferTouchEvent(MotionEvent e) {
        Rect areaRect = RectFactory.create();
        mViewBinding.zoomSliderLayout.getGlobalVisibleRect(areaRect);
        if (e.getPointerCount() <= 1 && !(e.getRawY() < areaRect.top)
                || e.getAction() == MotionEvent.ACTION_UP
                || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!isAnimationFinished()) {
                cancelZoomTransitionAnimation();
            }

            handleSliderTouch(e);

            if (e.getAction() == MotionEvent.ACTION_UP) {
                switch (mZoomPositionType) {
                    case PRO:
                        refreshExtendPosition();
                        break;
                    case NORMAL:
                    default:
                        if (isVerticalUiState() && mZoomPositionType == ZoomPositionType.NORMAL) {
                            refreshExtendPosition();
                        }
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Neutral preview info used before updateBlackAreaInfo. Rect checks answer false and view
     * checks true, except the view check with a curLevel; getArea returns a new rect from
     * RectFactory.
     */
    public static class EmptyPreviewAreaInfo implements PreviewAreaInfo {

        private EmptyPreviewAreaInfo() {
        }

        @Override
        public boolean containsInArea(Rect rect) {
            return false;
        }

        @Override
        public boolean containsInArea(View aView) {
            return true;
        }

        @Override
        public boolean containsInArea(Rect rect, int orientation) {
            return false;
        }

        @Override
        public boolean containsInArea(View aView, int orientation) {
            return true;
        }

        @Override
        public boolean containsInArea(Rect rect, int left, int top, int right, int bottom) {
            return false;
        }

        @Override
        public boolean containsInArea(View aView, int left, int top, int right, int bottom) {
            return true;
        }

        @Override
        public boolean containsInArea(View aView, int orientation, int curLevel) {
            return false;
        }

        @Override
        public Rect getArea(boolean isLandscape) {
            return RectFactory.create();
        }
    }


    /**
     * Views already hidden are left alone. On foldables a zero duration applies alpha 0 and the
     * consumer at once; elsewhere even zero goes through a linear alpha animation, so the consumer
     * runs at its end.
     */
    private void hideViewWithAlphaAnimation(View view, int duration, Consumer<View> viewConsumer) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (FoldUtil.isFoldableDevice() && duration == 0) {
            view.setAlpha(0f);
            viewConsumer.accept(view);
        } else {
            view.animate().withLayer().setDuration(duration).setInterpolator(
                    new LinearInterpolator()).alpha(0.0F).withEndAction(
                    () -> viewConsumer.accept(view));
        }
    }

    /**
     * A move the slider refuses is handled as a new press, so the drag restarts from that point.
     * UP and CANCEL refresh shortcuts, restart auto-hide and end the scroll on presenter and
     * slider.
     */
    private void handleSliderTouch(MotionEvent e) {
        Log.i(TAG, "handleSliderTouch event : " + e.getAction());
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleSliderTouchDownEvent(e);
                return;
            case MotionEvent.ACTION_MOVE:
                if (!mZoomSliderView.handleSliderMove(e, getWidth())) {
                    handleSliderTouchDownEvent(e);
                }
                return;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshShortcutSelect();
                restartZoomAutoHideMessage();
                mPresenter.onScrollEnd();
                mZoomSliderView.onScrollEnd();
                return;
            default:
                break;
        }
    }

    /**
     * A press cancels any level animation, stops a fling, starts the slider drag and stops both
     * the auto-hide and unfocus timers. The control log is sent only when the slider is visible
     * and no fling flag is set.
     */
    private void handleSliderTouchDownEvent(MotionEvent e) {
        mPresenter.onZoomLevelAnimationCanceled();
        mZoomSliderView.stopFling();
        mZoomSliderView.onScrollStart(e, getWidth());
        removeZoomAreaHideMessage();
        mMainHandler.removeCallbacks(mZoomSliderUnfocusedRunnable);

        if (isSliderShowing() && !isFlingScroll()) {
            mPresenter.onSALogControlZoomRequested(CameraContext.InputType.SCREEN_TOUCH);
        }
    }

    /**
     * Turns the tap into a scroll target relative to the slider's current scroll and starts a
     * transition to the level there; a hidden slider or a refused touch does nothing.
     */
    private void handleSingleTapUpEvent(MotionEvent e) {
        if (mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!mPresenter.onTouchEventRequested()) {
            return;
        }
        int targetScroll = mZoomSliderView.getScrollX() + getScrollValueByMotionEvent(e);
        startZoomTransition(mZoomSliderView.getChangeZoomLevel(targetScroll));
    }

    /**
     * Returns null when unsupported or hidden. The collapse animation starts right away, while the
     * alpha animator is returned unstarted for the caller to start alone or in a set.
     */
    private Animator getHideZoomLensShortcutAnimator() {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return null;
        }
        if (mViewBinding.zoomLensShortcutList.getVisibility() != View.VISIBLE) {
            return null;
        }
        mZoomLensShortcutHideAnimator = AnimationUtil.getAlphaAnimator(mViewBinding.zoomLensShortcutList, mViewBinding.zoomLensShortcutList.getAlpha(), 0.f, 100);
        mZoomLensShortcutHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPresenter.onZoomLensShortcutHide();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mViewBinding.zoomLensShortcutList.setVisibility(View.INVISIBLE);
                mViewBinding.zoomLensShortcutList.setAlpha(0f);
            }
        });
        mViewBinding.zoomLensShortcutList.startCollapseAnimation();
        return mZoomLensShortcutHideAnimator;
    }

    /**
     * Returns null when unsupported or hidden. Both cancel and end finish an active slider drag,
     * so the slider is not left mid-scroll after hiding.
     */
    private Animator getHideZoomSliderAnimator() {
        if (!isSupportView(ZoomSupportUi.SLIDER)) {
            return null;
        }
        if (mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return null;
        }

        mZoomSliderHideAnimator = AnimationUtil
                .getAlphaAnimator(mViewBinding.zoomSliderLayout, mViewBinding.zoomSliderLayout.getAlpha(), 0f, 200);
        mZoomSliderHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mZoomSliderHideAnimator.removeListener(this);
                if (mZoomSliderView.isScrolling()) {
                    Log.w(TAG, "hideZoomSlider cancelled, handle onScrollEnd event.");
                    mZoomSliderView.onScrollEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mPresenter.onZoomSliderHide(mCurrentZoomCategory, mZoomPositionType);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
                mViewBinding.zoomSliderLayout.setAlpha(0f);
                if (mZoomSliderView.isScrolling()) {
                    Log.w(TAG, "hideZoomSlider finished, handle onScrollEnd event.");
                    mZoomSliderView.onScrollEnd();
                }
            }
        });
        return mZoomSliderHideAnimator;
    }

    @Override
    public void showZoomCurrentLensZoomValue(int level) {
        mViewBinding.zoomLensList.showCurrentZoomValue(level);
    }

    /**
     * Only when the list has children; the fade runs 100 ms, then a FloatZoomRunnable with code 5.
     */
    @Override
    public void removeLensButton() {
        if (mViewBinding.zoomLensList.getChildCount() > 0) {
            hideLensButton(100, new FloatZoomRunnable(5, this));
        }
    }

    /**
     * Stores the type, animates the matching guideline to its baseline over the default 200 ms,
     * then tells the presenter.
     */
    @Override
    public void setZoomPositionType(ZoomPositionType positionType) {
        Log.i(TAG, "setZoomPositionType : " + positionType.name());
        mZoomPositionType = positionType;
        if (isVerticalUiState()) {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) mViewBinding.verticalBaseGuideline.getLayoutParams()).guidePercent,
                    getBaseLineByType());
        } else {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) mViewBinding.baseGuideline.getLayoutParams()).guidePercent,
                    getBaseLineByType());
        }
        mPresenter.onZoomPositionTypeChanged(mZoomPositionType);
    }

    /**
     * A refused touch returns false; otherwise the value starts a transition and is logged.
     */
    boolean handleShortcutClick(int value) {
        if (!mPresenter.onTouchEventRequested()) {
            return false;
        }
        startZoomTransition(value);
        mPresenter.onSALogShortCutRequested(value);
        return true;
    }

    /**
     * Only shortcut buttons with SLIDER support are handled, and not while the slider drags or
     * flings; a refused touch also returns false.
     */
    boolean handleShortcutTouch(View view) {
        if (mSupportUiSet.contains(ZoomSupportUi.SLIDER) && view instanceof FloatZoomShortcutButton) {
            if (!mPresenter.onTouchEventRequested()) {
                return false;
            }
            if (isSliderScrolling()) {
                return false;
            }

            handleZoomShortcutSelectionEvent(view);
            return true;
        }
        return false;
    }

    /**
     * Transition first, then a bounce on the pressed button, then the log.
     */
    private void handleZoomShortcutSelectionEvent(View v) {
        int value = ((FloatZoomShortcutButton) v).getValue();
        startZoomTransition(value);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), v);

        mPresenter.onSALogShortCutRequested(value);
    }

    /**
     * Lens list callbacks: touches go through handleButtonTouchEvent, and clicks record the
     * command id used for lens-type text notices before reaching the presenter.
     */
    public class ZoomLensListEventListener implements FloatZoomLensListContract.LensListEventListener {

        private ZoomLensListEventListener() {
        }

        @Override
        public boolean onLensListTouch(View view, MotionEvent event) {
            return handleButtonTouchEvent(event);
        }

        @Override
        public boolean onListTouchEventIntercepted() {
            return !mPresenter.onTouchEventRequested();
        }

        @Override
        public boolean onZoomButtonClick(int index, CommandId id, boolean isReZoom) {
            if (!mPresenter.onTouchEventRequested()) {
                return false;
            }
            mCurrentLensButtonCommandId = id;
            Log.v(TAG, "onZoomButtonClick : " + mCurrentLensButtonCommandId);
            mPresenter.onZoomButtonClick(index, id, isReZoom);
            return true;
        }
    }

    /**
     * Slider callbacks. mIsFlingScroll is true between fling start and end, is read through
     * isFlingScroll, and is also cleared by resetLocalVariable.
     */
    public class ScrollEventHandler implements FloatZoomSliderContract.ScrollEventListener {

        private boolean mIsFlingScroll;

        private ScrollEventHandler() {
        }

        /**
         * Always consumes the event, and a refused touch is consumed without any handling.
         * Otherwise the slider handler runs before the gesture detector.
         */
        @Override
        public boolean onScrollTouch(View view, MotionEvent event) {
            if (!mPresenter.onTouchEventRequested()) {
                return true;
            }
            handleSliderTouch(event);

            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            return true;
        }

        @Override
        public void onFlingScrollStart() {
            Log.i(TAG, "onFlingScrollStart");
            mIsFlingScroll = true;
            mMainHandler.removeCallbacks(mZoomSliderUnfocusedRunnable);
        }

        @Override
        public void onFlingScrollEnd() {
            Log.i(TAG, "onFlingScrollEnd");
            mIsFlingScroll = false;
            mPresenter.onFlingScrollEnd();
        }

        @Override
        public void onScrollBackward() {
            mPresenter.onScrollBackwardRequested();
        }

        @Override
        public void onScrollForward() {
            mPresenter.onScrollForwardRequested();
        }

        @Override
        public void onScrollChanged(int level) {
            mPresenter.onScrollChanged(level);
        }
    }

    /**
     * Reads slider gestures: quick taps jump, scrolls past a threshold start a drag once per
     * press, flings continue the scroll, and long presses on the lens list start a drag.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        private static final int SINGLE_TAP_UP_MAXIMUM_DURATION = 260;
        private static final float FLING_PERCENT = 0.7f;
        private long mOnDownStartTime;
        private boolean mEnableScrollList;


        @Override
        public boolean onDown(MotionEvent e) {
            mEnableScrollList = true;
            mOnDownStartTime = System.currentTimeMillis();
            removeZoomAreaHideMessage();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            //Not used
        }

        /**
         * A tap counts only when released within 260 ms of its down, measured by wall clock;
         * returning false leaves the event unconsumed.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            long startTime = mOnDownStartTime;
            if ((int) (System.currentTimeMillis() - startTime) > SINGLE_TAP_UP_MAXIMUM_DURATION) {
                return false;
            }

            handleSingleTapUpEvent(e);
            return false;
        }

        /**
         * mEnableScrollList lets only the first scroll past the threshold per down start a drag.
         * Vertical UI reads distanceX at orientation 90 and distanceY otherwise; horizontal UI
         * takes the larger of the two.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float scrollThreshold = getResources().getDimension(R.dimen.zoom_slider_scroll_enter_threshold);
            if (isVerticalUiState()) {
                if (mEnableScrollList && (mOrientation == 90 ? Math.abs(distanceX) >= scrollThreshold : Math.abs(distanceY) >= scrollThreshold)) {
                    mEnableScrollList = false;
                    onScrollStart(e2, CameraContext.InputType.SCREEN_TOUCH);
                }
            } else if (mEnableScrollList && Math.max(Math.abs(distanceX), Math.abs(distanceY)) >= scrollThreshold) {
                mEnableScrollList = false;
                onScrollStart(e2, CameraContext.InputType.SCREEN_TOUCH);
            }
            return false;
        }

        /**
         * A refused touch or missing SLIDER support only logs.
         */
        private void onScrollStart(MotionEvent e, CameraContext.InputType inputType) {
            if (!mPresenter.onTouchEventRequested()) {
                Log.w(TAG, "onScrollStart: returned because touch event is not available");
                return;
            }
            if (!isSupportView(ZoomSupportUi.SLIDER)) {
                Log.w(TAG, "onScrollStart: returned because slider is not supported");
                return;
            }
            mPresenter.onScrollStart(inputType);
            mZoomSliderView.onScrollStart(e, getWidth());
        }

        /**
         * Only while extended; velocity is scaled by 0.7 and negated, so 1000 px/s becomes a fling
         * of -700.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (isExtend()) {
                mZoomSliderView.fling(-(int) (velocityX * FLING_PERCENT));
            }
            return false;
        }

        /**
         * Ignored while the lens list animates; starts a drag only when the press lies inside the
         * lens list's on-screen rect.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (mViewBinding.zoomLensList.isAnimationRunning()) {
                Log.w(TAG, "onLongPress : Returned because animation running");
                return;
            }
            final Rect lensRect = RectFactory.create();
            mViewBinding.zoomLensList.getGlobalVisibleRect(lensRect);

            if (lensRect.contains((int) e.getRawX(), (int) e.getRawY())) {
                onScrollStart(e, CameraContext.InputType.VIEW_LONG_CLICK);
            }
        }
    }

    /**
     * Flip devices send the position-type baseline times the zoom view height; others the feature
     * fraction times this view's height, so 0.85 × 2000 = 1700.
     */
    private void refreshBaseline() {
        if (FoldUtil.isDeviceTypeFlip()) {
            mPresenter.onRefreshBackgroundRequested(Math.round(getBaseLineByType() * getZoomViewHeight()), 200, true);
        } else {
            mPresenter.onRefreshBackgroundRequested(Math.round(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE) * getHeight()), 200, true);
        }
    }

    private float getBaseLineByType() {
        return getBaseLineByType(mZoomPositionType);
    }

    /**
     * Vertical UI uses the tablet-vertical fraction, as 1 minus it in reverse landscape, so 0.8
     * becomes 0.2. Flip devices take the bottom base guideline for the layout type; others the
     * key-screen bottom background minus mGuidelineOffset.
     */
    private float getBaseLine() {
        if (isVerticalUiState()) {
            return FoldUtil.isLandscapeReverse(getContext()) ? 1 - getResources().getFraction(R.fraction.key_screen_bottom_background_tablet_vertical, 1, 1) : getResources().getFraction(R.fraction.key_screen_bottom_background_tablet_vertical, 1, 1);
        } else if (FoldUtil.isDeviceTypeFlip()) {
            return GuidelineUtil.getBaseGuideline(getContext(), mPresenter.getLayoutState().getType(), true, BaseGuideline.BOTTOM);
        } else {
            float start = GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BOTTOM_BACKGROUND);
            return start - mGuidelineOffset;
        }
    }

    /**
     * Maps the view's screen rect into the rotated frame: at 90 the top is rect.left, at -90 it is
     * screen width minus rect.right, otherwise rect.top.
     */
    private int getTopPosition(View view) {
        final Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        if (mOrientation == 90) {
            return rect.left;
        } else if (mOrientation == -90) {
            return Util.getScreenPixels(getContext()).getWidth() - rect.right;
        } else {
            return rect.top;
        }
    }

    /**
     * Bottom counterpart: rect.right at 90, screen width minus rect.left at -90, rect.bottom
     * otherwise.
     */
    private int getBottomPosition(View view) {
        final Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        if (mOrientation == 90) {
            return rect.right;
        } else if (mOrientation == -90) {
            return Util.getScreenPixels(getContext()).getWidth() - rect.left;
        } else {
            return rect.bottom;
        }
    }

    /**
     * At 90 the right edge is screen height minus rect.top, at -90 rect.bottom, otherwise
     * rect.right.
     */
    private int getRightPosition(View view) {
        final Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        if (mOrientation == 90) {
            return Util.getScreenPixels(getContext()).getHeight() - rect.top;
        } else if (mOrientation == -90) {
            return rect.bottom;
        } else {
            return rect.right;
        }
    }

    /**
     * At 90 the left edge is screen height minus rect.bottom, at -90 rect.top, otherwise
     * rect.left.
     */
    private int getLeftPosition(View view) {
        final Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        if (mOrientation == 90) {
            return Util.getScreenPixels(getContext()).getHeight() - rect.bottom;
        } else if (mOrientation == -90) {
            return rect.top;
        } else {
            return rect.left;
        }
    }

    /**
     * Offset of the touch from the slider centre, added to the current scroll, so a positive value
     * raises the target. Vertical UI uses margin plus half the slider width minus rawY. Fold
     * devices also subtract the slider's left edge on flex-vertical or capture view. Example on a
     * non-Fold screen 1080 wide at orientation 0: rawX 800 gives 800 - 540 = 260.
     */
    private int getScrollValueByMotionEvent(MotionEvent e) {
        if (isVerticalUiState()) {
            int topBottomMargin = getResources().getDimensionPixelOffset(R.dimen.zoom_vertical_ui_slider_top_bottom_margin);
            int sliderWidthHalf = mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2;
            return topBottomMargin + sliderWidthHalf - (int)e.getRawY();
        } else {
            int topMargin = 0;
            switch (mPresenter.getLayoutState().getType()) {
                case FLEX_VERTICAL:
                case CAPTURE_VIEW:
                    Rect rect = RectFactory.create();
                    mViewBinding.zoomSliderLayout.getGlobalVisibleRect(rect);
                    topMargin = rect.left;
                    break;

                case FLEX_HORIZONTAL:
                case PHONE:
                default:
                    break;
            }
            if (FoldUtil.isDeviceTypeFold()) {
                if (mOrientation == 90) {
                    return (int) (mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2f - e.getRawY()) - topMargin;
                } else if (mOrientation == -90) {
                    return (int) (e.getRawY() - mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2f) - topMargin;
                } else {
                    return (int) (e.getRawX() - mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2f) - topMargin;
                }
            } else {
                if (mOrientation == 90) {
                    return (int) (getWidth() / 2f - e.getRawY());
                } else if (mOrientation == -90) {
                    return (int) (e.getRawY() - getWidth() / 2f);
                } else {
                    return (int) (e.getRawX() - getWidth() / 2f);
                }
            }
        }
    }

    private boolean isCaptureViewLandscapeMode() {
        return mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext());
    }

}
