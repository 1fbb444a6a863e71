/*
 * Drives the camera key screen's zoom controls: a lens button list, a zoom slider with its
 * container, two shortcut lists and a zoom text label, which switch between a compact state and an
 * extended state where the slider and shortcuts show. User input from touches, gestures, volume
 * keys and shortcut taps is passed to the presenter, and the presenter sends display updates back
 * through the ZoomContract.View methods. Zoom transitions run either as a ValueAnimator or as a
 * curve of (scale, delay) frames posted on a private HandlerThread, which posts its UI work back
 * to the main thread and drops frames whose animation id is out of date. Positions are set through
 * guideline percentages, picked per device form (foldable, flip, other) and moved by
 * startBaseLineAnimation. setViewBinding and setPresenter must run before initialize, because
 * initialize dereferences both, and clear shuts down the curve thread that the constructors start.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.camera.data.FloatIntPair;
import app.camera.data.IntTriple;
import app.databinding.GuidelinesBinding;
import app.databinding.ZoomLayoutBinding;
import app.databinding.ZoomShortcutBindingBase;
import app.camera.config.CameraUiFeature;
import interpolator.CubicBezierInterpolator;
import app.view.FeatureSupport;
import app.layout.ConditionPredicate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer;
import com.samsung.android.app.galaxyraw.flexible.StaticActionRunnable;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.ZoomDialerConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.ConsumerViewRunnable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.DispatchingConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.ZoomAnimationUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomCurveData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensDataList;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTextView;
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
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * View half of the zoom contract: almost every public method either checks mSupportUiSet and
 * returns early, or forwards to the presenter or to a child view in the binding.
 */
public class ZoomView extends ConstraintLayout implements ZoomContract.View {

    private static final String TAG = "ZoomView";
    /**
     * Generation counter for curve-driven zoom animations. Every new smooth animation increments
     * it, and queued frames compare their captured id against it. cancelZoomTransitionAnimation
     * increments it as well so that every pending frame fails the check.
     */
    private volatile int mActiveAnimationId;
    /**
     * When true, startZoomLevelChangeAnimation skips any animation and applies the target value at
     * once; resetLocalVariable sets it back to false.
     */
    private boolean mDisableLevelChangeAnimation;
    /**
     * Created only by initializeSlider and set to null by refreshChildViewVisibility when SLIDER
     * is not supported, so every touch path checks it for null before use.
     */
    private GestureDetector mGestureDetector;
    /**
     * True while the extended area (slider, shortcut lists) is shown. The show methods and
     * extendArea set it; cancelAnimation, reduceArea, resetChildView and resetLocalVariable clear
     * it.
     */
    private boolean mIsExtension;
    /**
     * One-shot latch so the five-argument refreshProperty sets the base guideline only on its
     * first call; later position changes go through the animated baseline methods instead.
     */
    private boolean mIsGuideLineUpdated;
    /**
     * Chosen once in initialize by device form; other devices get an EmptyLayoutUpdater, so the
     * updateViews/updateAllViews calls made here need no form checks.
     */
    private LayoutUpdater mLayoutUpdater;
    private ObjectAnimator mLensButtonHideAnimator;
    private ObjectAnimator mLensButtonShowAnimator;
    /**
     * Orientation in degrees from onOrientationChanged. The position helpers treat only 90 and -90
     * as rotated; any other value is handled as upright.
     */
    private int mOrientation;
    /**
     * Moves the active guideline. While it is started, refreshBackground,
     * updateZoomSliderBackground and updateZoomTextBackground wait 200 ms so they read positions
     * after the move.
     */
    private ValueAnimator mPositionAnimator;
    private ZoomContract.Presenter mPresenter;
    /**
     * Plays the hide animators of the non-vertical reduceArea path together; reduceArea returns
     * early while it runs, so overlapping reductions are ignored.
     */
    private AnimatorSet mReduceAreaAnimatorSet;
    /**
     * Null until an initializeShortcutList overload runs with SLIDER supported; initializeSlider
     * and showZoomSlider pass it to the slider, and resetShortcutCommandIdList swaps in an empty
     * list.
     */
    private List<CommandId> mShortcutCommandIdList;
    private ZoomLayoutBinding mViewBinding;
    private ZoomConditionChecker mZoomConditionChecker;
    /**
     * Built lazily in initialize and kept across re-initialization; getZoomCurveDataList(from, to)
     * returns the frames of a smooth zoom, and an empty list means no curve.
     */
    private ZoomCurveData mZoomCurveData;
    /**
     * Runs the curve frames off the main thread; frames reach the presenter from this thread, and
     * view updates are posted back to the main handler.
     */
    private Handler mZoomCurveHandler;
    private HandlerThread mZoomCurveHandlerThread;
    private ObjectAnimator mZoomLensShortcutHideAnimator;
    private ObjectAnimator mZoomLensShortcutShowAnimator;
    private ObjectAnimator mZoomShortcutHideAnimator;
    private ObjectAnimator mZoomShortcutShowAnimator;
    private ValueAnimator mZoomSliderCollapseAnimator;
    private ValueAnimator mZoomSliderExpandAnimator;
    private ObjectAnimator mZoomSliderHideAnimator;
    private ObjectAnimator mZoomSliderShowAnimator;
    /**
     * Shared by the simple transition and the level-change animation; each starts a new animator
     * only after dealing with the previous one, so only one value animation drives the zoom at a
     * time.
     */
    private ValueAnimator mZoomValueAnimator;

    /**
     * NOT_SUPPORT until setZoomProperty; while it stays so, key presses only show the restriction
     * toast and isZoomAvailable returns false.
     */
    private ZoomManager.ZoomCategory mCurrentZoomCategory = ZoomManager.ZoomCategory.NOT_SUPPORT;
    /**
     * Empty until setZoomProperty, so every isSupportView check fails and most show and update
     * methods return early until properties arrive.
     */
    private EnumSet<ZoomManager.ZoomSupportUi> mSupportUiSet =
            EnumSet.noneOf(ZoomManager.ZoomSupportUi.class);
    private ZoomManager.ZoomPositionType mZoomPositionType = ZoomManager.ZoomPositionType.NORMAL;
    /**
     * Starts at -1 so that, on a fold device, the first orientation report is handled as a change
     * unless the device orientation itself is -1.
     */
    private int mPrevOrientation = -1;
    /**
     * Volatile because the curve thread reads it on every frame; false from an animation start
     * until the matching finish method runs.
     */
    private volatile boolean mIsAnimationFinished = true;
    /**
     * Starts true; setZoomSliderFocused changes it only when SLIDER is supported, and
     * handleZoomSliderUnfocused acts only while it is true.
     */
    private boolean mIsZoomSliderFocused = true;
    /**
     * Holds the auto-hide, text-hide and unfocus timers plus posted UI updates;
     * onDetachedFromWindow and clear drop everything queued on it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ScrollEventHandler mScrollEventHandler = new ScrollEventHandler();
    private final ZoomLensListEventListener mZoomLensListEventListener =
            new ZoomLensListEventListener();
    /**
     * Guarded by synchronizing on the list itself, so listeners can be registered from other
     * threads while a notification loops over it.
     */
    private final ArrayList<ZoomManager.ZoomLensTypeTextVisibilityChangeListener> mListenerList =
            new ArrayList<>();
    /**
     * Command of the last clicked lens button; notifyZoomLensTypeTextVisibilityChanged reports
     * only when this is not EMPTY and resets it after a hidden notification.
     */
    private CommandId mCurrentLensButtonCommandId = CommandId.EMPTY;
    /**
     * Placeholder until updateBlackAreaInfo; its View-based containsInArea answers true, so
     * overlap checks pass before real preview bounds arrive.
     */
    private PreviewAreaInfo mPreviewAreaInfo = new EmptyPreviewAreaInfo();
    /**
     * refreshProperty and the private refreshProperty cast this holder to ZoomLensDataList, so any
     * holder stored here must be of that type.
     */
    private ZoomManager.ZoomLensDataHolder mZoomLensDataHolder = createLensDataHolder();
    /**
     * Posted with a delay by restartZoomAutoHideMessage and removed by removeZoomAreaHideMessage;
     * touches, key presses and extendArea all pull it to keep the area open.
     */
    private final Runnable mZoomAreaReductionRunnable = new ZoomActionRunnable(0, this);
    /**
     * Posted by restartZoomTextHideRunnable and removed by restartZoomAutoHideMessage and
     * extendArea.
     */
    private final Runnable mZoomTextHideRunnable = new ZoomActionRunnable(1, this);
    /**
     * Posted when a curve animation ends or finds the finished flag set; both curve starts remove
     * any pending copy first, so an older run cannot finish a newer one.
     */
    private final Runnable mZoomLevelAnimationFinishedZoomRunnable =
            new ZoomActionRunnable(3, this);
    /**
     * Last posted lens background initializer, kept so a later refreshLensButton can remove it
     * from the queue before it runs.
     */
    private Runnable mZoomLensButtonListBackgroundRunnable = null;
    /**
     * Lens data from the latest refreshProperty; getZoomValue looks commands up here, so a
     * CommandId transition works only for buttons in this list.
     */
    private List<ZoomLensData> mButtonList = Collections.emptyList();
    private Toast mToast = null;
    /**
     * Mirrors isTabletLayoutSupported of the last updateLayoutState; every vertical branch in this
     * class reads it through isVerticalUiState.
     */
    private boolean mIsVerticalUiState = false;
    private final ZoomShortcutListAdapter.ZoomShortcutSelectionListener mZoomShortcutSelectionListener =
            new ZoomViewSelectionListener(this);
    /**
     * Set through setGuidelineOffset and subtracted from the bottom guideline percentages in
     * getBaseLine and getFlexPreviewBottomMargin.
     */
    private float mGuidelineOffset = 0.0f;
    /**
     * Scheduled by restartZoomSliderUnfocusedTimer; fling start, slider touch down and extendArea
     * remove it so the slider keeps focus while in use.
     */
    private final Runnable mZoomSliderUnfocusedRunnable = new ZoomActionRunnable(8, this);
    private final ZoomLensShortcutListAdapter.ZoomLensShortcutSelectionListener mZoomLensShortcutSelectionListener =
            new ZoomViewSelectionListener(this);
    /**
     * Created in the constructor, not taken from the binding; initializeScrollView puts it into
     * the slider container as its center view.
     */
    private final ZoomSliderView mZoomSliderView;

    /**
     * Gesture callbacks for touches routed from the lens list and the slider: a drag past a
     * threshold or a long press on the lens list starts a slider scroll, a quick tap jumps to the
     * tapped level, and a fling moves the slider.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Scales fling velocity into a fling amount: a velocity of 1000 px/s becomes fling(-700);
         * the sign flips because a swipe moves content the other way.
         */
        private static final float FLING_PERCENT = 0.7f;
        /**
         * Same 260 ms limit as the literal in onSingleTapUp: a press held longer than that does
         * not count as a tap.
         */
        private static final int SINGLE_TAP_UP_MAXIMUM_DURATION = 260;
        /**
         * Armed on each down event and cleared once a scroll starts, so one gesture starts at most
         * one slider scroll.
         */
        private boolean mEnableScrollList;
        private long mOnDownStartTime;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning false leaves the down event to other handlers; the auto-hide timer is
            // cancelled so the area stays open while the finger is down.
            this.mEnableScrollList = true;
            this.mOnDownStartTime = System.currentTimeMillis();
            removeZoomAreaHideMessage();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Elapsed time since onDown, cast to int; for example, a 300 ms press fails this check
            // and the tap is ignored.
            if (((int) (System.currentTimeMillis() - this.mOnDownStartTime)) > 260) {
                return false;
            }
            handleSingleTapUpEvent(motionEvent);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // Minimum scroll distance in pixels for a scroll to count as a slider drag, read from
            // a dimension resource.
            float dimension = ZoomView.this.getResources().getDimension(2131167473);
            if (ZoomView.this.isVerticalUiState()) {
                // In vertical UI only one axis counts: distanceX when the orientation is 90,
                // otherwise distanceY. With a threshold of 10 px at orientation 90, distances (12,
                // 3) start a scroll and (3, 12) do not.
                if (!this.mEnableScrollList || (ZoomView.this.mOrientation == 90 ? Math.abs(f) < dimension : Math.abs(f2) < dimension)) {
                    return false;
                }
            } else if (!this.mEnableScrollList || Math.max(Math.abs(f), Math.abs(f2)) < dimension) {
                return false;
            }
            // Disarmed before starting, so the further onScroll calls of the same drag do not
            // start the slider again.
            this.mEnableScrollList = false;
            onScrollStart(motionEvent2, CameraContext.InputType.SCREEN_TOUCH);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // Long presses are ignored while the lens list animates, since its button bounds are
            // still changing.
            if (ZoomView.this.mViewBinding.zoomLensList.isAnimationRunning()) {
                Log.w(ZoomView.TAG, "onLongPress : Returned because animation running");
                return;
            }
            Rect create = RectFactory.create();
            ZoomView.this.mViewBinding.zoomLensList.getGlobalVisibleRect(create);
            // Only a long press whose raw screen point lies in the lens list's global visible rect
            // starts a scroll, passed with input type VIEW_LONG_CLICK.
            if (create.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                onScrollStart(motionEvent, CameraContext.InputType.VIEW_LONG_CLICK);
            }
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // Flings act only while the area is extended; in compact state the slider is not
            // shown.
            if (!ZoomView.this.isExtend()) {
                return false;
            }
            ZoomView.this.mZoomSliderView.fling((int) (-f * FLING_PERCENT));
            return false;
        }

        private void onScrollStart(MotionEvent motionEvent, CameraContext.InputType inputType) {
            // Needs both the presenter's touch permission and SLIDER support; the presenter hears
            // of the scroll before the slider so its state is set when the slider starts moving.
            if (!ZoomView.this.mPresenter.onTouchEventRequested()) {
                Log.w(ZoomView.TAG, "onScrollStart: returned because touch event is not available");
            } else if (!ZoomView.this.isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
                Log.w(ZoomView.TAG, "onScrollStart: returned because slider is not supported");
            } else {
                ZoomView.this.mPresenter.onScrollStart(inputType);
                ZoomView.this.mZoomSliderView.onScrollStart(motionEvent, ZoomView.this.getWidth());
            }
        }
    }

    /**
     * Must run before initialize and before any method that reads mViewBinding; a binding of any
     * other type throws ClassCastException here.
     */
    public void setViewBinding(ViewDataBinding viewDataBinding) {
        this.mViewBinding = (ZoomLayoutBinding) viewDataBinding;
    }

    @Override
    public void setPresenter(ZoomContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Only INVISIBLE (4) collapses the extended area first; GONE and VISIBLE go straight to the
     * superclass.
     */
    @Override
    public void setVisibility(int i6) {
        if (i6 == 4) {
            reduceArea();
        }
        super.setVisibility(i6);
    }

    /**
     * Needs the binding and presenter already set: it creates curve data, wires the lens list and
     * slider, installs the edge-touch listener, sets the guidelines and picks the layout updater,
     * in that order.
     */
    @Override
    public void initialize() {
        // Keeps the curve data of an earlier initialize call and builds a new one only the first
        // time.
        this.mZoomCurveData = (ZoomCurveData) Optional.ofNullable(this.mZoomCurveData).orElseGet(ZoomCurveData::new);
        initializeLensListView();
        initializeScrollView();
        // Touches on this view itself go to handleLensListTouch, which widens the hit area at both
        // ends of the lens list.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean handleLensListTouch;
                handleLensListTouch = ZoomView.this.handleLensListTouch(view, motionEvent);
                return handleLensListTouch;
            }
        });
        // Non-foldable devices use a fixed bottom guideline from the feature table and set the
        // middle guideline to 0; foldables compute both from the layout state.
        if (!FoldUtil.isFoldableDevice()) {
            this.mViewBinding.middleGuideline.setGuidelinePercent(0.0f);
            this.mViewBinding.zoomBaseGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        } else {
            this.mViewBinding.zoomBaseGuideline.setGuidelinePercent(getBaseLine());
            Guideline guideline = this.mViewBinding.middleGuideline;
            Context context = getContext();
            LayoutState.Type type = this.mPresenter.getLayoutState().getType();
            LayoutState.Type type2 = LayoutState.Type.CAPTURE_VIEW_WITH_TABLET;
            // The middle guideline is always computed for a tablet-style type:
            // CAPTURE_VIEW_WITH_TABLET when that is the current type, otherwise TABLET.
            if (type != type2) {
                type2 = LayoutState.Type.TABLET;
            }
            guideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(context, type2, false, KeyScreenGuideline.MIDDLE));
        }
        // Fold devices get FoldZoomLayoutUpdater with suppliers 0 and 1, flip devices get
        // FlipZoomLayoutUpdater with suppliers 2 and 3, and all other devices get an
        // EmptyLayoutUpdater.
        this.mLayoutUpdater = FoldUtil.isFoldableDevice() ? FoldUtil.isDeviceTypeFold() ? new FoldZoomLayoutUpdater(getContext(), this.mViewBinding, new ZoomViewSupplier(this, 0), new ZoomViewSupplier(this, 1)) : new FlipZoomLayoutUpdater(getContext(), this.mViewBinding, new ZoomViewSupplier(this, 2), new ZoomViewSupplier(this, 3)) : new EmptyLayoutUpdater();
    }

    /**
     * Widens the lens list's touch target: a touch just past one end of the list, closer than the
     * touch margin, is sent to the first or last button. With the list's left edge at 100 px in
     * this view and a 30 px margin, a touch at x = 85 is 15 px outside and goes to button 0.
     * Returns true only when it forwards a touch.
     */
    private boolean handleLensListTouch(View view, MotionEvent motionEvent) {
        ZoomContract.Presenter presenter = this.mPresenter;
        // A null presenter does not block the check, so touches before setPresenter reach the edge
        // test.
        if (presenter != null && !presenter.onTouchEventRequested()) {
            return false;
        }
        // While the button area is INVISIBLE, no touch is taken over, so hidden buttons cannot be
        // hit through their margins.
        if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.INVISIBLE) {
            return false;
        }
        if (isVerticalUiState()) {
            // Vertical layout: the touch must lie across the list's span in orientation-adjusted
            // coordinates; then the distance below the list's bottom or above its top is tested.
            if (!(motionEvent.getX() < getLeftPosition(this.mViewBinding.zoomLensList)) && !(motionEvent.getX() > getRightPosition(this.mViewBinding.zoomLensList))) {
                int touchMargin = (int) getResources().getDimension(2131167694);
                float y = motionEvent.getY();
                int top = this.mViewBinding.zoomLensButtonArea.getTop();
                if (y - (this.mViewBinding.zoomLensList.getBottom() + top) > 0.0f) {
                    float y1 = motionEvent.getY();
                    int top1 = this.mViewBinding.zoomLensButtonArea.getTop();
                    if (y1 - (this.mViewBinding.zoomLensList.getBottom() + top1) < touchMargin) {
                        // Below the bottom edge maps to item 0 in vertical layout.
                        this.mViewBinding.zoomLensList.onTouchButton(0, motionEvent);
                        return true;
                    }
                }
                int top1 = this.mViewBinding.zoomLensButtonArea.getTop();
                if (this.mViewBinding.zoomLensList.getTop() + top1 - motionEvent.getY() > 0.0f) {
                    int top2 = this.mViewBinding.zoomLensButtonArea.getTop();
                    if (this.mViewBinding.zoomLensList.getTop() + top2 - motionEvent.getY() < touchMargin) {
                        ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
                        // Above the top edge maps to the last adapter item; getAdapter must not be
                        // null here.
                        zoomLensListView.onTouchButton(zoomLensListView.getAdapter().getItemCount() - 1, motionEvent);
                        return true;
                    }
                }
            }
            return false;
        }
        // Horizontal layout: the touch must lie within the list's top-to-bottom span, then the
        // left and right margins are tested.
        if (!(motionEvent.getY() < getTopPosition(this.mViewBinding.zoomLensList)) && !(motionEvent.getY() > getBottomPosition(this.mViewBinding.zoomLensList))) {
            int touchMargin = (int) getResources().getDimension(2131167694);
            int left = this.mViewBinding.zoomLensButtonArea.getLeft();
            if (this.mViewBinding.zoomLensList.getLeft() + left - motionEvent.getX() > 0.0f) {
                int left1 = this.mViewBinding.zoomLensButtonArea.getLeft();
                if (this.mViewBinding.zoomLensList.getLeft() + left1 - motionEvent.getX() < touchMargin) {
                    // Left of the list maps to item 0, right of it (below) to the last item.
                    this.mViewBinding.zoomLensList.onTouchButton(0, motionEvent);
                    return true;
                }
            }
            float x = motionEvent.getX();
            int left1 = this.mViewBinding.zoomLensButtonArea.getLeft();
            if (x - (this.mViewBinding.zoomLensList.getRight() + left1) > 0.0f) {
                float x1 = motionEvent.getX();
                int left2 = this.mViewBinding.zoomLensButtonArea.getLeft();
                if (x1 - (this.mViewBinding.zoomLensList.getRight() + left2) < touchMargin) {
                    ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
                    zoomLensListView.onTouchButton(zoomLensListView.getAdapter().getItemCount() - 1, motionEvent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Base guideline percent. Vertical UI reads a fraction resource and mirrors it in reverse
     * landscape (0.3 becomes 0.7); flip devices use the bottom base guideline; other layouts use
     * the key screen bottom-background guideline minus mGuidelineOffset.
     */
    private float getBaseLine() {
        if (isVerticalUiState()) {
            return FoldUtil.isLandscapeReverse(getContext()) ? 1.0f - getResources().getFraction(2131296471, 1, 1) : getResources().getFraction(2131296471, 1, 1);
        } else if (FoldUtil.isDeviceTypeFlip()) {
            return GuidelineUtil.getBaseGuideline(getContext(), this.mPresenter.getLayoutState().getType(), true, BaseGuideline.BOTTOM);
        } else {
            return GuidelineUtil.getKeyScreenGuideline(getContext(), this.mPresenter.getLayoutState(), KeyScreenGuideline.BOTTOM_BACKGROUND) - this.mGuidelineOffset;
        }
    }

    /**
     * Phone-layout bottom guideline minus mGuidelineOffset; used as the target when the preview
     * sits at the bottom in flex horizontal mode.
     */
    private float getFlexPreviewBottomMargin() {
        return GuidelineUtil.getBaseGuideline(getContext(), LayoutState.Type.PHONE, false, BaseGuideline.BOTTOM) - this.mGuidelineOffset;
    }

    /**
     * Does nothing without SLIDER support. Stores the command list for the later slider setup,
     * then places the shortcut background using this view's height and orientation.
     */
    @Override
    public void initializeShortcutList(List<CommandId> list, int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mShortcutCommandIdList = list;
        this.mViewBinding.zoomShortcutList.setLayoutTypeSupplier(new ZoomViewSupplier(this, 5));
        // The list is bound with the current orientation, so it depends on onOrientationChanged
        // having run at least once to be correct.
        this.mViewBinding.zoomShortcutList.initialize(this.mShortcutCommandIdList, this.mOrientation, this.mZoomShortcutSelectionListener);
        ZoomShortcutListView zoomShortcutListView = this.mViewBinding.zoomShortcutList;
        zoomShortcutListView.initializeShortcutBackground(i6, getViewAbsolutePositionY(zoomShortcutListView));
    }

    /**
     * Same as the int overload, except the layout type supplier (code 4) and a background sized
     * from preview bounds instead of a position.
     */
    @Override
    public void initializeShortcutList(List<CommandId> list, PreviewAreaInfo previewAreaInfo) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mShortcutCommandIdList = list;
        this.mViewBinding.zoomShortcutList.setLayoutTypeSupplier(new ZoomViewSupplier(this, 4));
        this.mViewBinding.zoomShortcutList.initialize(this.mShortcutCommandIdList, this.mOrientation, this.mZoomShortcutSelectionListener);
        this.mViewBinding.zoomShortcutList.initializeShortcutBackground(previewAreaInfo);
    }

    /**
     * Lens shortcut counterpart of initializeShortcutList; it also needs SLIDER support but does
     * not store the command list.
     */
    @Override
    public void initializeLensShortcutList(List<CommandId> list, int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mViewBinding.zoomLensShortcutList.initialize(list, this.mOrientation, this.mZoomLensShortcutSelectionListener);
        ZoomLensShortcutListView zoomLensShortcutListView = this.mViewBinding.zoomLensShortcutList;
        zoomLensShortcutListView.initializeLensShortcutBackground(i6, getViewAbsolutePositionY(zoomLensShortcutListView));
    }

    /**
     * Rebuilds the slider from scratch while its layout is hidden and creates the GestureDetector,
     * so gesture handling exists only after this has run with SLIDER supported.
     */
    @Override
    public void initializeSlider(Map<Range<Integer>, Integer> map) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mZoomSliderView.clearSlider();
        this.mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
        // The scroll handler passed here is how slider touches and scroll changes come back to
        // this view and the presenter.
        this.mZoomSliderView.refreshSlider(this.mScrollEventHandler, this.mShortcutCommandIdList, map);
        this.mGestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * Takes the lens list presenter from the view presenter, optionally fades and scales in the
     * button area with resource durations, and initializes the list last so it starts with its
     * presenter set.
     */
    private void initializeLensListView() {
        ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
        zoomLensListView.setPresenter(this.mPresenter.getZoomLensListPresenter(zoomLensListView));
        if (this.mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(getResources().getInteger(2131427635), 0L, getResources().getInteger(2131427328), 0L, this.mViewBinding.zoomLensButtonArea);
        }
        zoomLensListView.initialize();
    }

    /**
     * Places the slider in its container, makes the container's right button square with a
     * resource size, wires the slider to its presenter, and brings the indicator to the front so
     * it draws above the slider.
     */
    private void initializeScrollView() {
        this.mViewBinding.zoomSliderContainer.setCenterView(this.mZoomSliderView);
        // The right button runs ZoomActionRunnable(0), the same action as the auto-hide timer;
        // supplier 6 decides whether the button is shown.
        this.mViewBinding.zoomSliderContainer.setRightButtonAction(new ZoomActionRunnable(0, this));
        this.mViewBinding.zoomSliderContainer.setShowRightButtonCondition(new ZoomViewSupplier(this, 6));
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131167729);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.zoomSliderContainer.getRightButton().getLayoutParams();
        marginLayoutParams.width = dimensionPixelSize;
        marginLayoutParams.height = dimensionPixelSize;
        this.mViewBinding.zoomSliderContainer.getRightButton().setLayoutParams(marginLayoutParams);
        ZoomSliderView zoomSliderView = this.mZoomSliderView;
        zoomSliderView.setPresenter(this.mPresenter.getZoomSliderPresenter(zoomSliderView));
        // OVER_SCROLL_NEVER (2): no edge glow or bounce at the slider ends.
        this.mZoomSliderView.setOverScrollMode(2);
        this.mZoomSliderView.setHorizontalScrollBarEnabled(false);
        this.mZoomSliderView.setVerticalScrollBarEnabled(false);
        this.mZoomSliderView.initialize();
        this.mViewBinding.zoomSliderIndicator.bringToFront();
    }

    /**
     * Only records the new category, support set and position type and passes them to the lens
     * list and slider; nothing is shown, hidden or relaid out here.
     */
    @Override
    public void setZoomProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType) {
        this.mCurrentZoomCategory = zoomCategory;
        this.mSupportUiSet = enumSet;
        this.mViewBinding.zoomLensList.setZoomCategory(zoomCategory);
        this.mZoomSliderView.setSupportUiSet(this.mSupportUiSet);
        this.mZoomPositionType = zoomPositionType;
    }

    /**
     * Delegates with a newly created lens data holder from createLensDataHolder.
     */
    @Override
    public void refreshProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
        refreshProperty(zoomCategory, enumSet, zoomPositionType, createLensDataHolder(), zoomAvailabilityChecker);
    }

    /**
     * Hides the text, shortcut list and slider layout at once with no animation and no presenter
     * callbacks.
     */
    private void removeChildView() {
        this.mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        this.mViewBinding.zoomShortcutList.setVisibility(View.INVISIBLE);
        this.mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Only when the lens list has buttons: fades the area out over 100 ms and then runs
     * ZoomActionRunnable(2).
     */
    @Override
    public void removeLensButton() {
        if (this.mViewBinding.zoomLensList.getChildCount() > 0) {
            hideLensButton(100, new ZoomActionRunnable(2, this));
        }
    }

    /**
     * Rebuilds the buttons; if initializeButtonList returns true, the background setup is posted
     * to run after the current message, otherwise any pending posted setup is removed and the new
     * one runs at once.
     */
    @Override
    public void refreshLensButton(List<ZoomLensData> list, IntTriple intTriple, int i6, int i7) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.LENS)) {
            return;
        }
        boolean initializeButtonList = this.mViewBinding.zoomLensList.initializeButtonList(this.mZoomLensListEventListener, list, intTriple, this.mOrientation);
        Runnable backgroundRunnable = () -> initializeLensButtonBackground(i7, i6);
        if (initializeButtonList) {
            this.mZoomLensButtonListBackgroundRunnable = backgroundRunnable;
            post(backgroundRunnable);
        } else {
            Runnable pendingRunnable = this.mZoomLensButtonListBackgroundRunnable;
            // The lambda built above is a new object each call, so any pending runnable from an
            // earlier call is removed here.
            if (pendingRunnable != null && pendingRunnable != backgroundRunnable) {
                removeCallbacks(pendingRunnable);
                this.mZoomLensButtonListBackgroundRunnable = null;
            }
            backgroundRunnable.run();
        }
    }

    /**
     * Same build-and-background sequence as the other overload, with the background taken from
     * preview bounds; afterwards it updates lens button layout for pro position on flex vertical
     * and sets the list's visibility.
     */
    @Override
    public void refreshLensButton(List<ZoomLensData> list, IntTriple intTriple, PreviewAreaInfo previewAreaInfo, int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.LENS)) {
            return;
        }
        boolean initializeButtonList = this.mViewBinding.zoomLensList.initializeButtonList(this.mZoomLensListEventListener, list, intTriple, this.mOrientation);
        Runnable backgroundRunnable = () -> refreshLensButtonBackground(i6, previewAreaInfo);
        if (initializeButtonList) {
            this.mZoomLensButtonListBackgroundRunnable = backgroundRunnable;
            post(backgroundRunnable);
        } else {
            Runnable pendingRunnable = this.mZoomLensButtonListBackgroundRunnable;
            if (pendingRunnable != null && pendingRunnable != backgroundRunnable) {
                removeCallbacks(pendingRunnable);
                this.mZoomLensButtonListBackgroundRunnable = null;
            }
            backgroundRunnable.run();
        }
        if (isProLensForFlex()) {
            this.mLayoutUpdater.updateViews(this.mPresenter.getLayoutState(), UpdaterViewId.KEY_SCREEN_ZOOM_LENS_BUTTON);
        }
        // The list is hidden only in the case isPossibleShowZoomLens rejects: quick settings popup
        // open, landscape and flex vertical together.
        if (isPossibleShowZoomLens()) {
            this.mViewBinding.zoomLensList.setVisibility(View.VISIBLE);
        } else {
            this.mViewBinding.zoomLensList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the command to its zoom value through mButtonList and hands it to the presenter; an
     * unknown command throws RuntimeException from getZoomValue.
     */
    @Override
    public void startZoomTransition(CommandId commandId) {
        this.mPresenter.onStartZoomTransitionRequested(getZoomValue(commandId));
    }

    @Override
    public void startZoomTransition(int i6) {
        this.mPresenter.onStartZoomTransitionRequested(i6);
    }

    /**
     * Three paths: categories with transition animation use the smooth curve if it is usable, else
     * a simple ValueAnimator; other categories apply the target value at once.
     */
    @Override
    public void startZoomTransition(int i6, int i7) {
        Log.d(TAG, "startZoomTransition : zoomCategory=" + this.mCurrentZoomCategory.name() + ", value=" + i6 + " -> " + i7);
        if (isZoomTransitionAnimationAvailable()) {
            ArrayList<FloatIntPair> zoomCurveDataList = this.mZoomCurveData.getZoomCurveDataList(i6, i7);
            if (isSmoothZoomAvailable(zoomCurveDataList)) {
                startSmoothZoomTransitionAnimation(zoomCurveDataList);
                return;
            } else {
                startSimpleZoomTransitionAnimation(i6, i7);
                return;
            }
        }
        setZoomValue(i7);
    }

    /**
     * Afterwards it runs the same finish step as a normal end and tells the presenter the
     * animation was cancelled.
     */
    @Override
    public void cancelZoomTransitionAnimation() {
        // Advancing the id makes every queued curve frame stale before the finish callbacks run.
        this.mActiveAnimationId++;
        cancelValueAnimator(this.mZoomValueAnimator, false);
        zoomLevelChangeAnimationFinished();
        this.mPresenter.onZoomLevelAnimationCanceled();
    }

    /**
     * False for SUPER_STEADY, HYPER_LAPSE and LENS and true for every other category, NOT_SUPPORT
     * included.
     */
    @Override
    public boolean isZoomTransitionAnimationAvailable() {
        ZoomManager.ZoomCategory zoomCategory = this.mCurrentZoomCategory;
        if (zoomCategory != ZoomManager.ZoomCategory.SUPER_STEADY) {
            if (zoomCategory == ZoomManager.ZoomCategory.HYPER_LAPSE) {
                return false;
            }
            return zoomCategory != ZoomManager.ZoomCategory.LENS;
        }
        return false;
    }

    @Override
    public void disableZoomLevelChangeAnimation(boolean z5) {
        this.mDisableLevelChangeAnimation = z5;
    }

    /**
     * Accepts gestures only while this view is VISIBLE and the condition checker allows the
     * current angle, so setZoomConditionChecker must have run first.
     */
    @Override
    public boolean handleGestureEvent(int i6, CameraContext.InputType inputType) {
        if (getVisibility() != View.VISIBLE || !this.mZoomConditionChecker.isAngleAvailable()) {
            return false;
        }
        return this.mPresenter.onGestureEventRequested(i6, inputType);
    }

    /**
     * NOT_SUPPORT and unsupported zoom both show the same restriction toast; unavailable zoom is
     * ignored silently; otherwise the key press is logged, auto-hide stops and slider scroll
     * events are ignored until key up.
     */
    @Override
    public void handleKeyDownEvent(int i6) {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT) {
            this.mPresenter.onZoomRestrictionToastShowRequested(2131953014);
        } else if (!isZoomSupported()) {
            this.mPresenter.onZoomRestrictionToastShowRequested(2131953014);
        } else if (!isZoomAvailable()) {
        } else {
            // The log type depends on state: the slider already showing counts as controlling
            // zoom, otherwise as starting to zoom.
            if (isSliderShowing()) {
                this.mPresenter.onSALogControlZoomRequested(CameraContext.InputType.VOLUME_KEY);
            } else {
                this.mPresenter.onSALogStartToZoomRequested(CameraContext.InputType.VOLUME_KEY);
            }
            removeZoomAreaHideMessage();
            setIgnoreScrollEvent(true);
            this.mPresenter.onZoomKeyDownRequested(i6);
        }
    }

    /**
     * Unlike key down, it checks only the category, so a key up after a rejected key down still
     * re-enables scroll events and restarts the auto-hide timer.
     */
    @Override
    public void handleKeyUpEvent(int i6) {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT) {
            return;
        }
        setIgnoreScrollEvent(false);
        restartZoomAutoHideMessage();
        this.mPresenter.onZoomKeyUpRequested(i6);
        // In flex horizontal with the preview at the bottom, the background is refreshed after
        // each key release.
        if (isPreviewOnBottomFlexHorizontal()) {
            refreshBackground();
        }
    }

    /**
     * Animates the guideline in use (middle-start in vertical UI, zoom base otherwise) from its
     * current percent to the type's baseline over 200 ms; the presenter is told right away, not
     * when the animation ends.
     */
    @Override
    public void setZoomPositionType(ZoomManager.ZoomPositionType zoomPositionType) {
        Log.i(TAG, "setZoomPositionType : " + zoomPositionType.name());
        this.mZoomPositionType = zoomPositionType;
        if (isVerticalUiState()) {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.middleStartGuideline.getLayoutParams()).guidePercent, getBaseLineByType());
        } else {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.zoomBaseGuideline.getLayoutParams()).guidePercent, getBaseLineByType());
        }
        this.mPresenter.onZoomPositionTypeChanged(this.mZoomPositionType);
    }

    /**
     * Always stores NORMAL and lets foldables reset scale handling; vertical UI and flex
     * horizontal with the preview at the bottom stop there, and the rest animate through
     * setZoomPositionType.
     */
    @Override
    public void resetZoomPositionType() {
        ZoomManager.ZoomPositionType zoomPositionType = ZoomManager.ZoomPositionType.NORMAL;
        this.mZoomPositionType = zoomPositionType;
        if (FoldUtil.isFoldableDevice()) {
            this.mPresenter.onResetScaleEventListener();
        }
        if (isVerticalUiState() || isPreviewOnBottomFlexHorizontal()) {
            return;
        }
        setZoomPositionType(zoomPositionType);
    }

    /**
     * Both arguments are ignored; the container recomputes its background state itself.
     */
    @Override
    public void updateSliderBackground(int i6, int i7) {
        this.mViewBinding.zoomSliderContainer.updateBackgroundState();
    }

    void notifyBottomGuideLineChanged() {
        this.mPresenter.onBottomGuideLineChanged();
    }

    /**
     * Counts only visibility, so a slider fading in or out still reports as showing.
     */
    @Override
    public boolean isSliderShowing() {
        return this.mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isZoomSliderFocused() {
        return this.mIsZoomSliderFocused;
    }

    @Override
    public boolean isZoomTextShowing() {
        return this.mViewBinding.zoomText.getVisibility() == View.VISIBLE;
    }

    /**
     * The old timer is always removed, but none is scheduled while a TTS screen reader is on, so
     * the text stays until something else hides it.
     */
    @Override
    public void restartZoomTextHideRunnable() {
        this.mMainHandler.removeCallbacks(this.mZoomTextHideRunnable);
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return;
        }
        this.mMainHandler.postDelayed(this.mZoomTextHideRunnable, getResources().getInteger(2131427704));
    }

    /**
     * Moves the guideline for the extended layout: vertical UI to getBaseLine, flex horizontal
     * with the preview at the bottom to the flex margin, all others to the fixed or fold end
     * position; then refreshes the background, which waits if the move is running.
     */
    @Override
    public void refreshExtendPosition() {
        if (isVerticalUiState()) {
            float guidePercent = ((ConstraintLayout.LayoutParams) this.mViewBinding.middleStartGuideline.getLayoutParams()).guidePercent;
            float baseLine = getBaseLine();
            // In pro position, when the guideline is already at the target, the duration is 0, and
            // updateBaseLineAnimation then posts ZoomActionRunnable(6) instead of notifying the
            // presenter.
            startBaseLineAnimation(guidePercent, baseLine, (this.mZoomPositionType == ZoomManager.ZoomPositionType.PRO && guidePercent == baseLine) ? 0 : 200);
        } else if (isPreviewOnBottomFlexHorizontal()) {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.zoomBaseGuideline.getLayoutParams()).guidePercent, getFlexPreviewBottomMargin());
        } else {
            float foldEnd = getFoldEnd();
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.zoomBaseGuideline.getLayoutParams()).guidePercent, !FoldUtil.isFoldableDevice() ? FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE) : foldEnd);
        }
        refreshBackground();
    }

    /**
     * 0 on non-foldables. Capture view in landscape subtracts a dimension over the screen height:
     * base 0.8, 120 px, height 2400 gives 0.75. Flip uses the position-type baseline; others use
     * getBaseLine.
     */
    public float getFoldEnd() {
        if (!FoldUtil.isFoldableDevice()) {
            return 0.0f;
        }
        return (this.mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext())) ? getBaseLine() - (getResources().getDimension(2131168548) / Util.getScreenPixels(getContext()).getHeight()) : FoldUtil.isDeviceTypeFlip() ? getBaseLineByType() : getBaseLine();
    }

    /**
     * Converts the baseline fraction to pixels for the presenter: 0.85 of a 2000 px height gives
     * 1700. Flip uses the orientation-aware height, others this view's measured height.
     */
    private void refreshBaseline() {
        if (FoldUtil.isDeviceTypeFlip()) {
            this.mPresenter.onRefreshBackgroundRequested(Math.round(getBaseLineByType() * getZoomViewHeight()), 200, true);
        } else {
            this.mPresenter.onRefreshBackgroundRequested(Math.round(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE) * getHeight()), 200, true);
        }
    }

    /**
     * While the guideline moves, ZoomActionRunnable(4) is posted 200 ms later; otherwise the
     * presenter gets the slider layout's current top in orientation-adjusted coordinates.
     */
    private void refreshBackground() {
        if (this.mPositionAnimator != null && this.mPositionAnimator.isStarted()) {
            postDelayed(new ZoomActionRunnable(4, this), 200L);
        } else {
            this.mPresenter.onRefreshBackgroundRequested(this.mZoomPositionType, getTopPosition(this.mViewBinding.zoomSliderLayout));
        }
    }

    /**
     * Marks the shortcut whose ratio matches the slider's current level. It needs SLIDER support
     * and a visible slider, and children without a data binding are skipped.
     */
    private void refreshShortcutSelect() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        float convertZoomLevelToZoomRatio = convertZoomLevelToZoomRatio(this.mZoomSliderView.getZoomLevel(getWidth(), this.mZoomSliderView.getScrollX()));
        for (int index = 0; index < this.mViewBinding.zoomShortcutList.getChildCount(); index++) {
            Optional.ofNullable((ZoomShortcutBindingBase) DataBindingUtil.bind(this.mViewBinding.zoomShortcutList.getChildAt(index))).ifPresent(new ZoomDialerConsumer(this, convertZoomLevelToZoomRatio, 6));
        }
    }

    /**
     * Truncates to a whole hundred, then divides by 1000: 2345 becomes 2300 and then 2.3. Integer
     * division rounds toward zero, so -150 becomes -0.1.
     */
    private float convertZoomLevelToZoomRatio(int i6) {
        return ((i6 / 100) * 100) / 1000.0f;
    }

    /**
     * Refreshes the text first, then the lens buttons and, through updateLensButton, the shortcut
     * selection.
     */
    @Override
    public void updateZoomValue(int i6) {
        updateZoomText(i6);
        updateLensButton(i6);
    }

    @Override
    public void updateShortcutButton(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mViewBinding.zoomShortcutList.updateShortcutButton(i6);
    }

    @Override
    public void updateZoomLensShortcutButton(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mViewBinding.zoomLensShortcutList.updateLensShortcutButton(i6);
    }

    /**
     * Hidden sliders are not scrolled; showZoomSlider sets the scroll position itself from the
     * level when it next shows.
     */
    @Override
    public void scrollSliderByZoomValue(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        this.mZoomSliderView.scrollSlider(i6);
    }

    /**
     * Skipped while the slider's fade-in runs; that animation's end step requests accessibility
     * focus.
     */
    @Override
    public void speakZoomTts(int i6) {
        if (isAnimatorRunning(this.mZoomSliderShowAnimator)) {
            return;
        }
        this.mZoomSliderView.speakZoomTts(i6);
    }

    /**
     * Posted to the main handler (ZoomViewRunnable code 3), so callers on the curve thread can use
     * it; the text changes on a later main loop turn.
     */
    @Override
    public void updateZoomText(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.TEXT)) {
            return;
        }
        this.mMainHandler.post(new ZoomViewRunnable(this, i6, 3));
    }

    /**
     * The lens list supplies a prefix for the value, which the text view shows along with it.
     */
    private void updateZoomTextLater(int i6) {
        Integer prefixName = this.mViewBinding.zoomLensList.getPrefixName(i6);
        this.mViewBinding.zoomText.updateZoomText(i6, prefixName);
    }

    @Override
    public void updateBlackAreaInfo(PreviewAreaInfo previewAreaInfo) {
        this.mPreviewAreaInfo = previewAreaInfo;
    }

    /**
     * Three cases: wait 200 ms and retry while the guideline moves, apply at once if the
     * background view has been laid out, otherwise wait for one global layout pass and remove the
     * listener so it fires only once.
     */
    @Override
    public void updateZoomSliderBackground(PreviewAreaInfo previewAreaInfo) {
        if (this.mPositionAnimator == null || !this.mPositionAnimator.isStarted()) {
            if (this.mViewBinding.zoomSliderBackground.isLaidOut()) {
                setZoomSliderBackground(previewAreaInfo);
            } else {
                this.mViewBinding.zoomSliderBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ZoomView.this.mViewBinding.zoomSliderBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setZoomSliderBackground(previewAreaInfo);
                    }
                });
            }
        } else {
            this.mMainHandler.postDelayed(() -> updateZoomSliderBackgroundLater(previewAreaInfo), 200L);
        }
    }

    /**
     * Capture view landscape picks between two drawables by the reduce-transparency setting. Other
     * layouts pick by whether the background lies in the preview area, and reduce transparency
     * overrides that choice.
     */
    private void setZoomSliderBackground(PreviewAreaInfo previewAreaInfo) {
        int drawableId;
        if (isCaptureViewLandscapeMode()) {
            drawableId = Util.isReduceTransparencyOn(getContext()) ? 2131232538 : 2131232537;
        } else {
            int i7 = previewAreaInfo.containsInArea(this.mViewBinding.zoomSliderBackground) ? 2131234175 : 2131234338;
            if (Util.isReduceTransparencyOn(getContext())) {
                i7 = 2131234176;
            }
            drawableId = i7;
        }
        this.mViewBinding.zoomSliderBackground.setBackground(getResources().getDrawable(drawableId, null));
    }

    /**
     * Resets the text's alpha and offset, hides it, tells the presenter and the lens-type
     * listeners, then re-evaluates the text type for the next show.
     */
    private void handleZoomTextHide() {
        this.mViewBinding.zoomText.setAlpha(0.0f);
        this.mViewBinding.zoomText.setTranslationY(0.0f);
        this.mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        this.mPresenter.onZoomTextHide();
        notifyZoomLensTypeTextVisibilityChanged(false);
        changeZoomTextType();
    }

    /**
     * Tablet layouts skip text backgrounds entirely.
     */
    @Override
    public void updateZoomTextBackground(PreviewAreaInfo previewAreaInfo) {
        if (this.mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            return;
        }
        this.mViewBinding.zoomText.setBackground(previewAreaInfo);
    }

    /**
     * While the guideline moves, ZoomViewRunnable code 0 retries 200 ms later. Foldables ignore
     * the int and use the stored preview area; other devices place the background by position.
     */
    @Override
    public void updateZoomTextBackground(int i6) {
        if (this.mPresenter.getLayoutState().getType().isTabletLayoutSupported()) {
            return;
        }
        if (this.mPositionAnimator != null && this.mPositionAnimator.isStarted()) {
            postDelayed(new ZoomViewRunnable(this, i6, 0), 200L);
        } else if (FoldUtil.isFoldableDevice()) {
            this.mViewBinding.zoomText.setBackground(this.mPreviewAreaInfo);
        } else {
            ZoomTextView zoomTextView = this.mViewBinding.zoomText;
            zoomTextView.setBackground(i6, getViewAbsolutePositionY(zoomTextView));
        }
    }

    /**
     * Accessibility focus is requested even when SLIDER is unsupported. The method returns early
     * if the slider is already fully shown or its fade-in is running. A negative scroll value
     * means the slider cannot place the level yet, so ZoomViewRunnable code 2 is posted to try
     * again on a later turn.
     */
    @Override
    public void showZoomSlider(int i6) {
        this.mZoomSliderView.requestAccessibilityFocus();
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE && Util.floatEquals(this.mViewBinding.zoomSliderLayout.getAlpha(), 1.0f)) {
            return;
        }
        if (isAnimatorRunning(this.mZoomSliderShowAnimator)) {
            return;
        }
        // The extended flag is set before the scroll check, so it stays set even when the show is
        // put off.
        this.mIsExtension = true;
        boolean isSliderInitialized = this.mZoomSliderView.isSliderInitialized();
        if (!isSliderInitialized) {
            this.mZoomSliderView.initializeSlider(this.mShortcutCommandIdList);
        }
        int scrollValueByZoomLevel = this.mZoomSliderView.getScrollValueByZoomLevel(i6);
        if (scrollValueByZoomLevel < 0) {
            Log.e(TAG, "showZoomSlider, scroll value is wrong : " + isSliderInitialized);
            post(new ZoomViewRunnable(this, i6, 2));
            return;
        }
        this.mZoomSliderView.initializeScrollX(scrollValueByZoomLevel);
        // A running hide animator is passed through FloatZoomFilter(1) and ActionConsumer(14)
        // before the fade-in is built.
        Optional.ofNullable(this.mZoomSliderHideAnimator).filter(new FloatZoomFilter(1)).ifPresent(new ActionConsumer(14));
        this.mZoomSliderShowAnimator = AnimationUtil.getAlphaAnimator(this.mViewBinding.zoomSliderLayout, 0.0f, 1.0f);
        this.mZoomSliderShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.mZoomSliderView.requestAccessibilityFocus();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Removing this listener on cancel keeps the end step, which requests focus, from
                // running for a cancelled fade-in.
                ZoomView.this.mZoomSliderShowAnimator.removeListener(this);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility and alpha are set when the animator starts, and the baseline refresh
                // is sent at the same time.
                ZoomView.this.mViewBinding.zoomSliderLayout.setAlpha(0.0f);
                ZoomView.this.mViewBinding.zoomSliderLayout.setVisibility(View.VISIBLE);
                ZoomView.this.refreshBaseline();
            }
        });
        this.mZoomSliderShowAnimator.start();
        // The slider background shows in vertical UI, or in capture view landscape when the slider
        // overlaps the preview.
        updateSliderBackgroundVisibility(isVerticalUiState() || (isSliderOverlapsOnPreview() && isCaptureViewLandscapeMode()));
        refreshBackground();
        updateMiddleAreaSize(true);
    }

    /**
     * No-op unless SLIDER is supported and the slider is visible; vertical UI uses duration 0,
     * which hides at once only on foldables.
     */
    private void hideZoomSlider(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        updateSliderBackgroundVisibility(false);
        hideViewWithAlphaAnimation(this.mViewBinding.zoomSliderLayout, isVerticalUiState() ? 0 : i6, new ActionConsumer(29));
        this.mPresenter.onZoomSliderHide(this.mCurrentZoomCategory, this.mZoomPositionType);
        updateMiddleAreaSize(false);
    }

    /**
     * Empty body; reached through invokeRunEmptyHide, where a hide action with nothing to do is
     * needed.
     */
    private static void runEmptyHide() {
    }

    private static void runEmptyShow() {
    }

    /**
     * The flag is not read. On foldables outside flex portrait the button area height comes from a
     * tablet or standard dimension, and the params are reapplied in every case.
     */
    private void updateMiddleAreaSize(boolean z5) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.zoomLensButtonArea.getLayoutParams();
        if (FoldUtil.isFoldableDevice() && !isFlexPortrait()) {
            marginLayoutParams.height = this.mPresenter.getLayoutState().getType().isTabletLayoutSupported() ? getResources().getDimensionPixelSize(2131170451) : getResources().getDimensionPixelSize(2131167689);
        }
        this.mViewBinding.zoomLensButtonArea.setLayoutParams(marginLayoutParams);
    }

    /**
     * Returns a ZoomLensDataList, the one holder type the refreshProperty methods can cast.
     */
    @Override
    public ZoomManager.ZoomLensDataHolder createLensDataHolder() {
        return new ZoomLensDataList();
    }

    /**
     * Sets the base guideline on the first call only, stores the holder and availability checker,
     * copies the button list for command lookups, then asks the presenter to refresh. A holder
     * that is not a ZoomLensDataList throws ClassCastException.
     */
    @Override
    public void refreshProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, ZoomManager.ZoomLensDataHolder zoomLensDataHolder, ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
        if (!this.mIsGuideLineUpdated) {
            this.mViewBinding.zoomBaseGuideline.setGuidelinePercent(getBaseLineByType(zoomPositionType));
            this.mIsGuideLineUpdated = true;
        }
        this.mZoomLensDataHolder = zoomLensDataHolder;
        this.mZoomConditionChecker.setZoomAvailabilityChecker(zoomAvailabilityChecker);
        ZoomLensDataList zoomLensDataList = (ZoomLensDataList) zoomLensDataHolder;
        this.mButtonList = zoomLensDataList.getList();
        this.mPresenter.onRefreshPropertyRequested(zoomCategory, enumSet, zoomPositionType, zoomLensDataList.getList());
    }

    /**
     * Adding the same listener twice is ignored.
     */
    @Override
    public void registerZoomLensTypeTextVisibilityChangeListener(ZoomManager.ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {
        synchronized (this.mListenerList) {
            if (!this.mListenerList.contains(zoomLensTypeTextVisibilityChangeListener)) {
                this.mListenerList.add(zoomLensTypeTextVisibilityChangeListener);
            }
        }
    }

    @Override
    public void unregisterZoomLensTypeTextVisibilityChangeListener(ZoomManager.ZoomLensTypeTextVisibilityChangeListener zoomLensTypeTextVisibilityChangeListener) {
        synchronized (this.mListenerList) {
            this.mListenerList.remove(zoomLensTypeTextVisibilityChangeListener);
        }
    }

    /**
     * Only reports when a lens button was clicked and TEXT is supported. Listeners run under the
     * list lock, and a hidden notification clears the command, so a second hide with no new click
     * notifies no one.
     */
    @Override
    public void notifyZoomLensTypeTextVisibilityChanged(boolean z5) {
        if (!this.mCurrentLensButtonCommandId.equals(CommandId.EMPTY) && this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            Log.d(TAG, "notifyZoomTextVisibilityChanged : " + this.mCurrentLensButtonCommandId + ", visible : " + z5);
            synchronized (this.mListenerList) {
                for (ZoomManager.ZoomLensTypeTextVisibilityChangeListener listener : this.mListenerList) {
                    listener.onVisibilityChanged(this.mCurrentLensButtonCommandId, z5);
                }
            }
            if (!z5) {
                this.mCurrentLensButtonCommandId = CommandId.EMPTY;
            }
        }
    }

    /**
     * Foldables without LENS support refuse; other devices always delegate to the lens list.
     */
    @Override
    public boolean changeLensButton(int i6, CameraContext.InputType inputType, int i7) {
        if (FoldUtil.isFoldableDevice() && !this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            return false;
        }
        return this.mViewBinding.zoomLensList.changeLensButton(i6, inputType, i7);
    }

    /**
     * When extended, the lens shortcut list is updated and the lens list updated with false; in
     * compact state the list's one-argument update runs. The shortcut selection follows in both
     * cases.
     */
    @Override
    public void updateLensButton(int i6) {
        if (isExtend()) {
            this.mViewBinding.zoomLensShortcutList.updateLensShortcutButton(i6);
            this.mViewBinding.zoomLensList.updateButton(i6, false);
        } else {
            this.mViewBinding.zoomLensList.updateButton(i6);
        }
        updateShortcutButton(i6);
    }

    @Override
    public void updateLensBackground(PreviewAreaInfo previewAreaInfo) {
        this.mViewBinding.zoomLensList.updateBackground(this.mViewBinding.zoomLensListBackground, previewAreaInfo);
    }

    @Override
    public void updateLensBackground(int i6, boolean z5) {
        ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
        zoomLensListView.updateBackground(this.mViewBinding.zoomLensListBackground, i6, z5, getViewAbsolutePositionY(zoomLensListView));
    }

    /**
     * Places the lens list background using the list's position in this view, adjusted for
     * orientation.
     */
    private void initializeLensButtonBackground(int i6, int i7) {
        ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
        zoomLensListView.initializeBackground(this.mViewBinding.zoomLensListBackground, i6, i7, getViewAbsolutePositionY(zoomLensListView));
    }

    @Override
    public boolean isLensChangeAvailable() {
        return this.mZoomConditionChecker.isLensChangeAvailable();
    }

    @Override
    public boolean isZoomSupported() {
        return this.mZoomConditionChecker.isZoomSupported();
    }

    /**
     * Checks NOT_SUPPORT itself before asking the condition checker, so setZoomConditionChecker
     * must have run for supported categories.
     */
    @Override
    public boolean isZoomAvailable() {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT) {
            Log.w(TAG, "isZoomAvailable: zoom is not supported");
            return false;
        }
        return this.mZoomConditionChecker.isZoomAvailable();
    }

    /**
     * Pinch scale works only for LEVEL and LENS_AND_LEVEL.
     */
    @Override
    public boolean isScaleZoomSupported() {
        ZoomManager.ZoomCategory zoomCategory = this.mCurrentZoomCategory;
        return zoomCategory == ZoomManager.ZoomCategory.LEVEL || zoomCategory == ZoomManager.ZoomCategory.LENS_AND_LEVEL;
    }

    @Override
    public ZoomManager.ZoomCategory getZoomCategory() {
        return this.mCurrentZoomCategory;
    }

    /**
     * Returns the rect from RectFactory.create unchanged unless LENS is supported and the button
     * area is visible.
     */
    @Override
    public Rect getLensButtonVisibleRect() {
        Rect create = RectFactory.create();
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.VISIBLE) {
                this.mViewBinding.zoomLensButtonArea.getGlobalVisibleRect(create);
            }
        }
        return create;
    }

    /**
     * Like getLensButtonVisibleRect but without the visibility test, so a hidden area still
     * reports its bounds.
     */
    @Override
    public Rect getButtonAreaVisibleRect() {
        Rect create = RectFactory.create();
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            this.mViewBinding.zoomLensButtonArea.getGlobalVisibleRect(create);
        }
        return create;
    }

    @Override
    public boolean isZoomTextVisible() {
        return this.mViewBinding.zoomText.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        this.mViewBinding.zoomShortcutList.updateShortcutBackground(previewAreaInfo);
    }

    @Override
    public void updateShortcutBackground(int i6) {
        ZoomShortcutListView zoomShortcutListView = this.mViewBinding.zoomShortcutList;
        zoomShortcutListView.updateShortcutBackground(i6, getViewAbsolutePositionY(zoomShortcutListView));
    }

    private boolean isShortcutShowing() {
        return isSupportView(ZoomManager.ZoomSupportUi.SLIDER) && this.mViewBinding.zoomShortcutList.getVisibility() == View.VISIBLE;
    }

    /**
     * True when SLIDER is supported and the slider layout is not visible; extendArea uses it to
     * ask for the change from lens buttons to slider.
     */
    private boolean checkSliderShowing() {
        return isSupportView(ZoomManager.ZoomSupportUi.SLIDER) && this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE;
    }

    /**
     * LENS_NAME_AND_LEVEL uses the slider text style only while extended; other categories need
     * SLIDER support.
     */
    private boolean isZoomTextSliderTypeAvailable() {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL && !isExtend()) {
            return false;
        }
        return isSupportView(ZoomManager.ZoomSupportUi.SLIDER);
    }

    /**
     * A background needs an adapter with at least two items and a LEVEL, LENS_AND_LEVEL or
     * LENS_NAME_AND_LEVEL category; a single button gets none.
     */
    private boolean isBackgroundRequired() {
        if (this.mViewBinding.zoomLensList.getAdapter() == null) {
            return false;
        }
        if (this.mViewBinding.zoomLensList.getAdapter().getItemCount() <= 1) {
            return false;
        }
        switch (this.mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Requires LENS support. The hide animator is put through the same filter and consumer pair
     * used in cancelAnimation first; then it returns if the area is fully shown or already fading
     * in.
     */
    private void showLensButton() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.LENS)) {
            return;
        }
        Optional.ofNullable(this.mLensButtonHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.VISIBLE && Util.floatEquals(this.mViewBinding.zoomLensButtonArea.getAlpha(), 1.0f)) {
            return;
        }
        if (isAnimatorRunning(this.mLensButtonShowAnimator)) {
            return;
        }
        this.mLensButtonShowAnimator = AnimationUtil.getAlphaAnimator(this.mViewBinding.zoomLensButtonArea, 0.0f, 1.0f);
        this.mLensButtonShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                ZoomView.this.mViewBinding.zoomLensButtonArea.setAlpha(0.0f);
                ZoomView.this.mViewBinding.zoomLensButtonArea.setVisibility(View.VISIBLE);
            }
        });
        this.mLensButtonShowAnimator.start();
    }

    /**
     * Fades from the current alpha, so a partly shown area continues from where it is. The
     * runnable may be null and runs only on a normal end, because cancel removes this listener.
     */
    @Override
    public void hideLensButton(int i6, final Runnable runnable) {
        Optional.ofNullable(this.mLensButtonShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        if (this.mViewBinding.zoomLensButtonArea.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isAnimatorRunning(this.mLensButtonHideAnimator)) {
            return;
        }
        this.mLensButtonHideAnimator = AnimationUtil.getAlphaAnimator(this.mViewBinding.zoomLensButtonArea, this.mViewBinding.zoomLensButtonArea.getAlpha(), 0.0f, i6);
        this.mLensButtonHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ZoomView.this.mLensButtonHideAnimator.removeListener(this);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.mViewBinding.zoomLensButtonArea.setVisibility(View.INVISIBLE);
                ZoomView.this.mViewBinding.zoomLensButtonArea.setAlpha(0.0f);
                Optional.ofNullable(runnable).ifPresent(Runnable::run);
            }
        });
        this.mLensButtonHideAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // ACTION_UP (1) is taken from the children when the presenter refuses touch, so no child
        // sees the release of a blocked gesture.
        if (motionEvent.getAction() == 1) {
            ZoomContract.Presenter presenter = this.mPresenter;
            if (presenter != null && !presenter.onTouchEventRequested()) {
                Log.i(TAG, "onInterceptTouchEvent is Action up: " + (motionEvent.getAction() == 1));
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Cancels view animations and main-handler work; queued curve frames stay on the curve thread
     * until clear.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Updates the slider, the lists and the text for the new orientation. Fold devices react only
     * when the device orientation changed; flip devices update text parameters on every call.
     */
    @Override
    public void onOrientationChanged(int i6) {
        this.mOrientation = i6;
        this.mViewBinding.zoomSliderContainer.setOrientation(i6);
        this.mZoomSliderView.onOrientationChanged(i6);
        LayoutState layoutState = this.mPresenter.getLayoutState();
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                int deviceOrientation = Util.getDeviceOrientation(getContext());
                if (this.mPrevOrientation != deviceOrientation) {
                    this.mPrevOrientation = deviceOrientation;
                    // On fold devices, flex vertical and capture view reset the bottom guideline
                    // and rebuild the zoom area; tablet layouts let the updater reposition all
                    // views.
                    if (layoutState.getType() != LayoutState.Type.FLEX_VERTICAL && layoutState.getType() != LayoutState.Type.CAPTURE_VIEW) {
                        if (layoutState.getType().isTabletLayoutSupported()) {
                            this.mLayoutUpdater.updateAllViews(layoutState);
                        }
                    } else {
                        GuidelineUtil.setGuidelinePercent(this.mViewBinding.bottomGuideline, GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.BOTTOM));
                        reductionAndRefresh();
                    }
                }
            } else {
                this.mViewBinding.zoomText.setProFlexHorizontalTop(isPreviewOnTopFlexHorizontal());
                this.mViewBinding.zoomText.updateZoomTextParams();
            }
        }
        if (isSupportView(ZoomManager.ZoomSupportUi.LENS)) {
            this.mViewBinding.zoomLensList.onOrientationChanged(i6);
        }
        if (isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            this.mViewBinding.zoomShortcutList.onOrientationChanged(i6);
            this.mViewBinding.zoomLensShortcutList.onOrientationChanged(i6);
        }
        // Rotatable layouts outside tablet mode clear the text's offsets and pivot it at its
        // center; other layouts rotate a visible text by the orientation degrees, hiding it first
        // when the presenter asks.
        if (layoutState.getType().isRotatableType()) {
            if (!layoutState.getType().isTabletLayoutSupported()) {
                this.mViewBinding.zoomText.setTranslationX(0.0f);
                this.mViewBinding.zoomText.setTranslationY(0.0f);
                View zoomText = this.mViewBinding.zoomText;
                zoomText.setPivotX(zoomText.getMeasuredWidth() / 2.0f);
                View zoomText1 = this.mViewBinding.zoomText;
                zoomText1.setPivotY(zoomText1.getMeasuredHeight() / 2.0f);
            }
        } else if (isSupportView(ZoomManager.ZoomSupportUi.TEXT) && this.mViewBinding.zoomText.getVisibility() == View.VISIBLE) {
            if (this.mPresenter.isZoomTextHideNeeded()) {
                hideZoomText(0);
            }
            this.mViewBinding.zoomText.setRotation(i6);
        }
    }

    /**
     * The text type is checked first so a type change forces a full show. If the text is already
     * visible with the same type, any running fade is cancelled and the text is made opaque again.
     */
    @Override
    public void showZoomText(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.TEXT)) {
            return;
        }
        boolean changeZoomTextType = changeZoomTextType();
        updateZoomTextBackground(i6);
        if (this.mViewBinding.zoomText.getVisibility() != View.VISIBLE || changeZoomTextType) {
            this.mViewBinding.zoomText.showZoomText(this.mOrientation);
            this.mPresenter.onZoomTextShow();
            return;
        }
        this.mViewBinding.zoomText.animate().cancel();
        this.mViewBinding.zoomText.setAlpha(1.0f);
    }

    /**
     * Slider-style text first tells lens-type listeners it is hidden and relays out the text.
     * Lens-style text relays out only when the type actually changed, using the pro text ID in
     * vertical UI, and returns true in that case.
     */
    private boolean changeZoomTextType() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.TEXT)) {
            return false;
        }
        if (isZoomTextSliderTypeAvailable()) {
            notifyZoomLensTypeTextVisibilityChanged(false);
            this.mLayoutUpdater.updateViews(this.mPresenter.getLayoutState(), UpdaterViewId.KEY_SCREEN_ZOOM_TEXT);
            return this.mViewBinding.zoomText.changeZoomTextSliderType(this.mPresenter.getLayoutState().getType());
        } else if (this.mViewBinding.zoomText.changeZoomTextLensType(this.mPresenter.getLayoutState().getType(), isProLensForFlex() || isProRecordingLensForFlex())) {
            this.mLayoutUpdater.updateViews(this.mPresenter.getLayoutState(), isVerticalUiState() ? UpdaterViewId.KEY_SCREEN_PRO_ZOOM_TEXT : UpdaterViewId.KEY_SCREEN_ZOOM_TEXT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Duration 0 hides at once through handleZoomTextHide; otherwise the text fades on a hardware
     * layer and ZoomActionRunnable(5) runs at the end.
     */
    @Override
    public void hideZoomText(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.TEXT)) {
            return;
        }
        if (this.mViewBinding.zoomText.getVisibility() != View.VISIBLE) {
            return;
        }
        if (i6 == 0) {
            this.mViewBinding.zoomText.setAlpha(0.0f);
            this.mViewBinding.zoomText.setTranslationY(0.0f);
            handleZoomTextHide();
            return;
        }
        this.mViewBinding.zoomText.animate().withLayer().translationY(0.0f).alpha(0.0f).setDuration(i6).withEndAction(new ZoomActionRunnable(5, this));
    }

    /**
     * Resets fling, extension, finished and disable flags together; nothing is hidden or
     * cancelled.
     */
    @Override
    public void resetLocalVariable() {
        this.mScrollEventHandler.mIsFlingScroll = false;
        this.mIsExtension = false;
        this.mIsAnimationFinished = true;
        this.mDisableLevelChangeAnimation = false;
    }

    @Override
    public void resetShortcutCommandIdList() {
        this.mShortcutCommandIdList = Collections.emptyList();
    }

    @Override
    public boolean isAnimationFinished() {
        return this.mIsAnimationFinished;
    }

    @Override
    public boolean isExtend() {
        return this.mIsExtension;
    }

    @Override
    public boolean isScaleAvailable() {
        return this.mPresenter.isScaleAvailable();
    }

    @Override
    public boolean isFlingScroll() {
        return this.mScrollEventHandler.mIsFlingScroll;
    }

    /**
     * Each show and hide animator goes through FloatZoomFilter(0) with ActionConsumer(15), and the
     * reduce set through FloatZoomFilter(3) with ActionConsumer(18). The extended flag is cleared
     * whether or not anything was running.
     */
    private void cancelAnimation() {
        Optional.ofNullable(this.mLensButtonShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mLensButtonHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomShortcutShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomShortcutHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomLensShortcutShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomLensShortcutHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomSliderShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mZoomSliderHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        Optional.ofNullable(this.mReduceAreaAnimatorSet).filter(new FloatZoomFilter(3)).ifPresent(new ActionConsumer(18));
        this.mIsExtension = false;
        this.mViewBinding.zoomText.animate().cancel();
    }

    /**
     * Hard reset to compact state without animation. A scroll in progress is ended so the slider
     * is not left mid-drag, and the text is hidden through handleZoomTextHide so its listeners
     * hear of it.
     */
    @Override
    public void resetChildView() {
        cancelAnimation();
        if (isSupportView(ZoomManager.ZoomSupportUi.LENS)) {
            this.mViewBinding.zoomLensButtonArea.setAlpha(1.0f);
            this.mViewBinding.zoomLensButtonArea.setVisibility(View.VISIBLE);
        }
        if (this.mZoomSliderView.isScrolling()) {
            this.mZoomSliderView.onScrollEnd();
        }
        this.mViewBinding.zoomShortcutList.setAlpha(0.0f);
        this.mViewBinding.zoomShortcutList.setVisibility(View.INVISIBLE);
        this.mViewBinding.zoomLensShortcutList.setAlpha(0.0f);
        this.mViewBinding.zoomLensShortcutList.setVisibility(View.INVISIBLE);
        this.mViewBinding.zoomSliderLayout.setAlpha(0.0f);
        this.mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
        this.mViewBinding.zoomText.setAlpha(0.0f);
        this.mViewBinding.zoomText.setTranslationY(0.0f);
        this.mViewBinding.zoomLensButtonArea.setTranslationX(0.0f);
        this.mIsExtension = false;
        handleZoomTextHide();
    }

    /**
     * Shows lens buttons when supported and hides whatever the support set no longer includes;
     * dropping SLIDER also drops the gesture detector until the next initializeSlider.
     */
    @Override
    public void refreshChildViewVisibility() {
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            showLensButton();
        }
        if (!this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)) {
            this.mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
            this.mViewBinding.zoomShortcutList.setVisibility(View.INVISIBLE);
            this.mGestureDetector = null;
        }
        if (!this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            this.mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires SLIDER support and does nothing if the list is fully shown or fading in. Unlike the
     * slider, the list is made visible before its fade starts. In flex horizontal with the preview
     * at the bottom, the guideline also moves to the flex margin and the background refreshes when
     * that move ends.
     */
    @Override
    public void showZoomShortcut() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomShortcutList.getVisibility() == View.VISIBLE && Util.floatEquals(this.mViewBinding.zoomShortcutList.getAlpha(), 1.0f)) {
            return;
        }
        if (isAnimatorRunning(this.mZoomShortcutShowAnimator)) {
            return;
        }
        this.mIsExtension = true;
        Optional.ofNullable(this.mZoomShortcutHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        this.mZoomShortcutShowAnimator = AnimationUtil.getAlphaAnimator(this.mViewBinding.zoomShortcutList, 0.0f, 1.0f);
        this.mViewBinding.zoomShortcutList.setAlpha(0.0f);
        this.mViewBinding.zoomShortcutList.setVisibility(View.VISIBLE);
        this.mZoomShortcutShowAnimator.start();
        this.mPresenter.onZoomShortcutShow();
        if (isPreviewOnBottomFlexHorizontal()) {
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.zoomBaseGuideline.getLayoutParams()).guidePercent, getFlexPreviewBottomMargin(), 200, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    ZoomView.this.refreshBackground();
                }
            });
        }
        this.mViewBinding.zoomShortcutList.updateShortcutBackground(this.mPreviewAreaInfo);
    }

    /**
     * Fades the shortcut list over 200 ms through ActionConsumer(17); getHideZoomShortcutAnimator
     * returns null when the list is not shown, and then nothing runs.
     */
    @Override
    public void hideZoomShortcut() {
        Optional.ofNullable(this.mZoomShortcutShowAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        if (isAnimatorRunning(this.mZoomShortcutHideAnimator)) {
            return;
        }
        Optional.ofNullable(getHideZoomShortcutAnimator()).ifPresent(new ActionConsumer(17));
    }

    /**
     * The vertical flag is always set to the tablet support of the new state. A change matching
     * flag 8 only collapses the area, and on flip refreshes the views, then returns. Otherwise
     * scroll orientation, bottom guideline, views and text style are updated for each device form.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState, int i6) {
        this.mViewBinding.zoomText.setLayoutStateType(layoutState.getType());
        boolean isTabletLayoutSupported = layoutState.getType().isTabletLayoutSupported();
        if (this.mIsVerticalUiState ^ isTabletLayoutSupported) {
            this.mIsVerticalUiState = isTabletLayoutSupported;
        }
        if (LayoutUtil.isStateChanged(i6, 8)) {
            reduceArea();
            if (FoldUtil.isDeviceTypeFlip()) {
                this.mLayoutUpdater.updateAllViews(layoutState);
                this.mViewBinding.zoomText.setProFlexHorizontalTop(layoutState.isPreviewPositionTop());
                this.mViewBinding.zoomText.updateZoomTextParams();
            }
            return;
        }
        int verticalUiState = isVerticalUiState() ? 1 : 0;
        ViewGroup[] viewGroupArr = new ViewGroup[3];
        viewGroupArr[0] = this.mViewBinding.zoomLensList;
        viewGroupArr[1] = this.mZoomSliderView;
        viewGroupArr[2] = this.mViewBinding.zoomShortcutList;
        // The three scrolling groups each go to DispatchConsumer code 10 together with the
        // vertical flag as 1 or 0.
        Stream.of(viewGroupArr).collect(Collectors.toList()).forEach(new DispatchConsumer(verticalUiState, 10));
        GuidelineUtil.setGuidelinePercent(this.mViewBinding.bottomGuideline, GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.BOTTOM));
        this.mLayoutUpdater.updateAllViews(layoutState);
        if (FoldUtil.isDeviceTypeFlip()) {
            this.mViewBinding.zoomText.setProFlexHorizontalTop(isPreviewOnTopFlexHorizontal());
            this.mViewBinding.zoomText.updateZoomTextParams();
            this.mViewBinding.zoomText.updateZoomTextStyle();
        }
        if (FoldUtil.isDeviceTypeFold()) {
            reductionAndRefresh();
            this.mViewBinding.zoomText.updateZoomTextStyle();
        }
    }

    /**
     * Receives slider touch and scroll callbacks and passes them to this view's slider handling
     * and to the presenter.
     */
    public class ScrollEventHandler implements ZoomSliderContract.ScrollEventListener {
        private boolean mIsFlingScroll;

        private ScrollEventHandler() {
        }

        /**
         * Always returns true, so the slider consumes every touch, including ones the presenter
         * refuses, which are dropped unhandled.
         */
        @Override
        public boolean onScrollTouch(View view, MotionEvent motionEvent) {
            if (!ZoomView.this.mPresenter.onTouchEventRequested()) {
                return true;
            }
            ZoomView.this.handleSliderTouch(motionEvent);
            if (ZoomView.this.mGestureDetector != null) {
                ZoomView.this.mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
            return true;
        }

        /**
         * Stopping the unfocus timer keeps the slider focused through a fling; fling end tells the
         * presenter, which can restart it.
         */
        @Override
        public void onFlingScrollStart() {
            Log.i(ZoomView.TAG, "onFlingScrollStart");
            this.mIsFlingScroll = true;
            ZoomView.this.mMainHandler.removeCallbacks(ZoomView.this.mZoomSliderUnfocusedRunnable);
        }

        @Override
        public void onFlingScrollEnd() {
            Log.i(ZoomView.TAG, "onFlingScrollEnd");
            this.mIsFlingScroll = false;
            ZoomView.this.mPresenter.onFlingScrollEnd();
        }

        @Override
        public void onScrollChanged(int i6) {
            ZoomView.this.mPresenter.onScrollChanged(i6);
        }

        @Override
        public void onScrollBackward() {
            ZoomView.this.mPresenter.onScrollBackwardRequested();
        }

        @Override
        public void onScrollForward() {
            ZoomView.this.mPresenter.onScrollForwardRequested();
        }
    }

    @Override
    public boolean isProZoomPositionType() {
        return this.mZoomPositionType == ZoomManager.ZoomPositionType.PRO;
    }

    /**
     * True in portrait while the layout is flex vertical or capture view.
     */
    private boolean isFlexPortrait() {
        return FoldUtil.isPortrait(getContext()) && (this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL || this.mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW);
    }

    /**
     * Pro lens for flex means flex vertical layout with PRO position; the recording variant below
     * needs landscape, flex vertical and NORMAL position.
     */
    private boolean isProLensForFlex() {
        return this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && this.mZoomPositionType == ZoomManager.ZoomPositionType.PRO;
    }

    private boolean isProRecordingLensForFlex() {
        return FoldUtil.isLandscape(getContext()) && this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && this.mZoomPositionType == ZoomManager.ZoomPositionType.NORMAL;
    }

    /**
     * Lens list callbacks: a click records its command for the text visibility listeners before
     * reaching the presenter, and raw list touches go to handleButtonTouchEvent.
     */
    public class ZoomLensListEventListener implements ZoomLensListContract.LensListEventListener {
        private ZoomLensListEventListener() {
        }

        @Override
        public boolean onZoomButtonClick(int i6, CommandId commandId, boolean z5) {
            // A refused click returns false and leaves the recorded command unchanged.
            if (!ZoomView.this.mPresenter.onTouchEventRequested()) {
                return false;
            }
            ZoomView.this.mCurrentLensButtonCommandId = commandId;
            Log.v(ZoomView.TAG, "onZoomButtonClick : " + ZoomView.this.mCurrentLensButtonCommandId);
            ZoomView.this.mPresenter.onZoomButtonClick(i6, commandId, z5);
            return true;
        }

        @Override
        public boolean onListTouchEventIntercepted() {
            // Returns true, intercepting list touches, whenever the presenter refuses touch.
            return !ZoomView.this.mPresenter.onTouchEventRequested();
        }

        @Override
        public boolean onLensListTouch(View view, MotionEvent motionEvent) {
            return ZoomView.this.handleButtonTouchEvent(motionEvent);
        }
    }

    /**
     * Removes the lens buttons and their background; reached through invokeRemoveLensButtonView.
     */
    void removeLensButtonView() {
        this.mViewBinding.zoomLensList.removeButton(this.mViewBinding.zoomLensListBackground);
    }

    @Override
    public void setLensBackground(int i6) {
        ZoomLensListView zoomLensListView = this.mViewBinding.zoomLensList;
        zoomLensListView.updateBackground(this.mViewBinding.zoomLensListBackground, i6, getViewAbsolutePositionY(zoomLensListView));
    }

    private void refreshLensButtonBackground(int i6, PreviewAreaInfo previewAreaInfo) {
        this.mViewBinding.zoomLensList.initializeBackground(this.mViewBinding.zoomLensListBackground, i6, previewAreaInfo);
    }

    /**
     * Posted through ZoomViewRunnable code 1 so callers on any thread can use it; the placement
     * runs on the main thread.
     */
    @Override
    public void setShortcutBackground(int i6) {
        this.mMainHandler.post(new ZoomViewRunnable(this, i6, 1));
    }

    /**
     * Requires SLIDER support and returns if the list is fully shown or fading in. The list's own
     * expand animation runs alongside the alpha fade-in.
     */
    @Override
    public void showZoomLensShortcut() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        if (this.mViewBinding.zoomLensShortcutList.getVisibility() == View.VISIBLE && Util.floatEquals(this.mViewBinding.zoomLensShortcutList.getAlpha(), 1.0f)) {
            return;
        }
        if (isAnimatorRunning(this.mZoomLensShortcutShowAnimator)) {
            return;
        }
        this.mIsExtension = true;
        Optional.ofNullable(this.mZoomLensShortcutHideAnimator).filter(new FloatZoomFilter(0)).ifPresent(new ActionConsumer(15));
        this.mZoomLensShortcutShowAnimator = AnimationUtil.getAlphaAnimator(this.mViewBinding.zoomLensShortcutList, 0.0f, 1.0f);
        this.mViewBinding.zoomLensShortcutList.setAlpha(0.0f);
        this.mViewBinding.zoomLensShortcutList.setVisibility(View.VISIBLE);
        this.mViewBinding.zoomLensShortcutList.startExpandAnimation();
        this.mZoomLensShortcutShowAnimator.start();
        this.mPresenter.onZoomLensShortcutShow();
    }

    /**
     * Builds but does not start a 200 ms fade, storing it so show can stop it; returns null
     * without SLIDER support or when the list is not visible.
     */
    private Animator getHideZoomShortcutAnimator() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return null;
        }
        if (this.mViewBinding.zoomShortcutList.getVisibility() != View.VISIBLE) {
            return null;
        }
        View zoomShortcutListView = this.mViewBinding.zoomShortcutList;
        this.mZoomShortcutHideAnimator = AnimationUtil.getAlphaAnimator(zoomShortcutListView, zoomShortcutListView.getAlpha(), 0.0f, 200);
        this.mZoomShortcutHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ZoomView.this.mZoomShortcutHideAnimator.removeListener(this);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.mViewBinding.zoomShortcutList.setVisibility(View.INVISIBLE);
                ZoomView.this.mViewBinding.zoomShortcutList.setAlpha(0.0f);
            }
        });
        return this.mZoomShortcutHideAnimator;
    }

    /**
     * Builds a 200 ms fade whose start tells the presenter. On either cancel or end it closes a
     * scroll still open, so a hide in mid-drag does not leave the slider scrolling.
     */
    private Animator getHideZoomSliderAnimator() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return null;
        }
        if (this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return null;
        }
        View zoomSliderLayout = this.mViewBinding.zoomSliderLayout;
        this.mZoomSliderHideAnimator = AnimationUtil.getAlphaAnimator(zoomSliderLayout, zoomSliderLayout.getAlpha(), 0.0f, 200);
        this.mZoomSliderHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ZoomView.this.mZoomSliderHideAnimator.removeListener(this);
                if (ZoomView.this.mZoomSliderView.isScrolling()) {
                    Log.w(ZoomView.TAG, "hideZoomSlider cancelled, handle onScrollEnd event.");
                    ZoomView.this.mZoomSliderView.onScrollEnd();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.mViewBinding.zoomSliderLayout.setVisibility(View.INVISIBLE);
                ZoomView.this.mViewBinding.zoomSliderLayout.setAlpha(0.0f);
                if (ZoomView.this.mZoomSliderView.isScrolling()) {
                    Log.w(ZoomView.TAG, "hideZoomSlider finished, handle onScrollEnd event.");
                    ZoomView.this.mZoomSliderView.onScrollEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                ZoomView.this.mPresenter.onZoomSliderHide(ZoomView.this.mCurrentZoomCategory, ZoomView.this.mZoomPositionType);
            }
        });
        return this.mZoomSliderHideAnimator;
    }

    /**
     * The list's collapse animation starts here, when the alpha animator is built, not when the
     * returned 100 ms fade starts.
     */
    private Animator getHideZoomLensShortcutAnimator() {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return null;
        }
        if (this.mViewBinding.zoomLensShortcutList.getVisibility() != View.VISIBLE) {
            return null;
        }
        View zoomLensShortcutListView = this.mViewBinding.zoomLensShortcutList;
        this.mZoomLensShortcutHideAnimator = AnimationUtil.getAlphaAnimator(zoomLensShortcutListView, zoomLensShortcutListView.getAlpha(), 0.0f, 100);
        this.mZoomLensShortcutHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.mViewBinding.zoomLensShortcutList.setVisibility(View.INVISIBLE);
                ZoomView.this.mViewBinding.zoomLensShortcutList.setAlpha(0.0f);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                ZoomView.this.mPresenter.onZoomLensShortcutHide();
            }
        });
        this.mViewBinding.zoomLensShortcutList.startCollapseAnimation();
        return this.mZoomLensShortcutHideAnimator;
    }

    /**
     * Only visible views. On foldables a zero duration hides at once; everywhere else a linear
     * ViewPropertyAnimator fade runs, zero length included, and ConsumerViewRunnable code 1 passes
     * the view to the consumer at the end.
     */
    private void hideViewWithAlphaAnimation(View view, int i6, Consumer<View> consumer) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (FoldUtil.isFoldableDevice() && i6 == 0) {
            view.setAlpha(0.0f);
            consumer.accept(view);
            return;
        }
        view.animate().withLayer().setDuration(i6).setInterpolator(new LinearInterpolator()).alpha(0.0f).withEndAction(new ConsumerViewRunnable(view, 1, consumer));
    }

    /**
     * For LENS, the button area and background are hidden immediately during this call, not when
     * the returned runnable runs. TEXT returns ZoomActionRunnable(7); every other case returns
     * StaticActionRunnable(4).
     */
    @Override
    public Runnable getHideMethod(ZoomManager.ZoomSupportUi zoomSupportUi) {
        if (isSupportView(zoomSupportUi)) {
            if (zoomSupportUi == ZoomManager.ZoomSupportUi.TEXT) {
                return new ZoomActionRunnable(7, this);
            }
            if (zoomSupportUi == ZoomManager.ZoomSupportUi.LENS) {
                if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.VISIBLE) {
                    this.mViewBinding.zoomLensButtonArea.setVisibility(View.INVISIBLE);
                }
                if (this.mViewBinding.zoomLensListBackground.getVisibility() == View.VISIBLE) {
                    this.mViewBinding.zoomLensListBackground.setVisibility(View.INVISIBLE);
                }
            }
        }
        return new StaticActionRunnable(4);
    }

    /**
     * Like getHideMethod, LENS views are shown during the call, and the background only when
     * isBackgroundRequired agrees; StaticActionRunnable(5) is returned in every case.
     */
    @Override
    public Runnable getShowMethod(ZoomManager.ZoomSupportUi zoomSupportUi) {
        if (isSupportView(zoomSupportUi) && zoomSupportUi == ZoomManager.ZoomSupportUi.LENS) {
            if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.INVISIBLE) {
                this.mViewBinding.zoomLensButtonArea.setVisibility(View.VISIBLE);
            }
            if (this.mViewBinding.zoomLensListBackground.getVisibility() == View.INVISIBLE && isBackgroundRequired()) {
                this.mViewBinding.zoomLensListBackground.setVisibility(View.VISIBLE);
            }
        }
        return new StaticActionRunnable(5);
    }

    @Override
    public Rect getLensButtonVisibleRect(CommandId commandId) {
        return this.mViewBinding.zoomLensList.getLensButtonVisibleRect(commandId);
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return this.mViewBinding.mainConstraintLayout;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return this.mViewBinding.guidelineKeyScreen;
    }

    /**
     * Foldables in RECORDING position always snap, duration 0. In vertical UI the updater
     * refreshes the middle-start guideline before its percent is read as the start.
     */
    @Override
    public void resetBaseLine(int i6) {
        if (FoldUtil.isFoldableDevice() && this.mZoomPositionType == ZoomManager.ZoomPositionType.RECORDING) {
            i6 = 0;
        }
        if (isVerticalUiState()) {
            this.mLayoutUpdater.updateViews(this.mPresenter.getLayoutState(), UpdaterViewId.KEY_SCREEN_ZOOM_MIDDLE_START_GUIDELINE);
            startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.middleStartGuideline.getLayoutParams()).guidePercent, getBaseLineByType(), i6);
            return;
        }
        startBaseLineAnimation(((ConstraintLayout.LayoutParams) this.mViewBinding.zoomBaseGuideline.getLayoutParams()).guidePercent, getBaseLineByType(), i6);
    }

    private float getBaseLineByType() {
        return getBaseLineByType(this.mZoomPositionType);
    }

    /**
     * Non-foldables use the fixed feature value. Foldables start from getBaseLine: vertical UI
     * switches to a mirrored pro fraction for PRO; PRO on flex vertical landscape with pro lens
     * adds half a dimension (base 0.6, 240 px over 1200 px gives 0.7); other flex or capture view
     * PRO cases, and capture view landscape in other positions, subtract a dimension over the
     * screen height.
     */
    private float getBaseLineByType(ZoomManager.ZoomPositionType zoomPositionType) {
        if (FoldUtil.isFoldableDevice()) {
            float base = getBaseLine();
            if (isVerticalUiState()) {
                if (zoomPositionType == ZoomManager.ZoomPositionType.PRO) {
                    return FoldUtil.isLandscapeReverse(getContext()) ? 1.0f - getResources().getFraction(2131296475, 1, 1) : getResources().getFraction(2131296475, 1, 1);
                }
                return base;
            }
            float f;
            int height;
            if (zoomPositionType == ZoomManager.ZoomPositionType.PRO) {
                if (this.mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL && this.mPresenter.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW) {
                    if (FoldUtil.isFoldableDevice()) {
                        return base;
                    }
                    f = getResources().getDimensionPixelSize(2131168343);
                    height = Util.getScreenPixels(getContext()).getHeight();
                } else {
                    if (isProLensForFlex() && FoldUtil.isLandscape(getContext())) {
                        // Pro lens on flex vertical in landscape sits half a dimension below the
                        // base.
                        return getResources().getDimension(2131167707) / Util.getScreenPixels(getContext()).getHeight() / 2.0f + base;
                    }
                    if (isProLensForFlex() || (this.mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isPortrait(getContext()))) {
                        return base;
                    }
                    f = getResources().getDimension(2131168343);
                    height = Util.getScreenPixels(getContext()).getHeight();
                }
            } else {
                // Non-PRO positions move off the base only in capture view landscape.
                if (this.mPresenter.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW || !FoldUtil.isLandscape(getContext())) {
                    return base;
                }
                f = getResources().getDimension(2131168548);
                height = Util.getScreenPixels(getContext()).getHeight();
            }
            return base - f / height;
        }
        return FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE);
    }

    /**
     * Cancels the previous position animation with its listeners kept. The guideline is picked
     * once, at start, by the vertical state; the animator runs 0 to 1 with a cubic Bezier curve,
     * and ZoomAnimationUpdater code 1 maps each fraction onto the start-end range.
     */
    private void startBaseLineAnimation(float f, float f6, int i6, AnimatorListenerAdapter animatorListenerAdapter) {
        Log.i(TAG, new StringBuilder("startBaseLineAnimation : start=").append(f).append(", end=").append(f6).append(", duration=").append(i6).toString());
        cancelValueAnimator(this.mPositionAnimator, true);
        Guideline guideline = isVerticalUiState() ? this.mViewBinding.middleStartGuideline : this.mViewBinding.zoomBaseGuideline;
        this.mPositionAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.mPositionAnimator.setDuration(i6);
        this.mPositionAnimator.setInterpolator(new CubicBezierInterpolator(2));
        this.mPositionAnimator.addUpdateListener(new ZoomAnimationUpdater(this, guideline, f, f6, i6, 1));
        if (animatorListenerAdapter != null) {
            this.mPositionAnimator.addListener(animatorListenerAdapter);
        }
        this.mPositionAnimator.start();
    }

    private void startBaseLineAnimation(float f, float f6, int i6) {
        startBaseLineAnimation(f, f6, i6, null);
    }

    private void startBaseLineAnimation(float f, float f6) {
        startBaseLineAnimation(f, f6, 200, null);
    }

    /**
     * Maps the animated fraction linearly: start 0.8, end 0.6 and fraction 0.5 give 0.7. A
     * zero-duration move posts ZoomActionRunnable(6); other moves notify the presenter on every
     * frame.
     */
    public void updateBaseLineAnimation(Guideline guideline, float f, float f6, int i6, ValueAnimator valueAnimator) {
        guideline.setGuidelinePercent(((Float) valueAnimator.getAnimatedValue()) * (f6 - f) + f);
        if (i6 == 0) {
            post(new ZoomActionRunnable(6, this));
        } else {
            this.mPresenter.onBottomGuideLineChanged();
        }
    }

    @Override
    public void setGuidelineOffset(float f) {
        this.mGuidelineOffset = f;
    }

    @Override
    public void setZoomSliderFocused(boolean z5) {
        Log.i(TAG, "setZoomSliderFocused = " + z5);
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        this.mIsZoomSliderFocused = z5;
        this.mViewBinding.zoomSliderContainer.updateButtonVisibility();
    }

    @Override
    public void setZoomSliderMagneticEffectEnabled(boolean z5) {
        this.mZoomSliderView.setZoomSliderMagneticEffectEnabled(z5);
    }

    /**
     * Both the text-hide and area timers are removed, and with TTS on neither is scheduled again,
     * so both stay up until hidden some other way.
     */
    @Override
    public void restartZoomAutoHideMessage() {
        Log.d(TAG, "restartZoomAreaHideMessage");
        this.mMainHandler.removeCallbacks(this.mZoomTextHideRunnable);
        this.mMainHandler.removeCallbacks(this.mZoomAreaReductionRunnable);
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return;
        }
        this.mMainHandler.postDelayed(this.mZoomAreaReductionRunnable, getResources().getInteger(2131427704));
    }

    /**
     * Any earlier unfocus timer is removed, so only the latest delay in milliseconds counts.
     */
    @Override
    public void restartZoomSliderUnfocusedTimer(long j6) {
        Log.d(TAG, "restartZoomSliderUnfocusedTimer");
        this.mMainHandler.removeCallbacks(this.mZoomSliderUnfocusedRunnable);
        this.mMainHandler.postDelayed(this.mZoomSliderUnfocusedRunnable, j6);
    }

    /**
     * A fling counts as scrolling even after the finger lifts.
     */
    @Override
    public boolean isSliderScrolling() {
        return this.mZoomSliderView.isScrolling() || isFlingScroll();
    }

    @Override
    public void setIgnoreScrollEvent(boolean z5) {
        this.mZoomSliderView.setIgnoreScrollEvent(z5);
    }

    @Override
    public void handleZoomTextPosition(boolean z5) {
        this.mViewBinding.zoomText.updateZoomTextPositionY(z5);
    }

    /**
     * In compact state only the text is hidden, at once. A running reduce set wins. Otherwise
     * every animation stops; if the button area is visible only the lens shortcut list collapses.
     * Vertical UI moves the guideline and hides parts directly. Other layouts fade the shortcut,
     * slider and lens shortcut views together and show lens buttons when the fades finish.
     */
    @Override
    public void reduceArea() {
        if (!isExtend()) {
            hideZoomText(0);
            return;
        }
        if (isAnimatorRunning(this.mReduceAreaAnimatorSet)) {
            return;
        }
        Log.i(TAG, "reduceArea");
        cancelAnimation();
        this.mIsExtension = false;
        if (this.mViewBinding.zoomLensButtonArea.getVisibility() == View.VISIBLE) {
            Optional.ofNullable(getHideZoomLensShortcutAnimator()).ifPresent(new ActionConsumer(17));
            return;
        }
        if (isVerticalUiState()) {
            final float f = ((ConstraintLayout.LayoutParams) this.mViewBinding.middleStartGuideline.getLayoutParams()).guidePercent;
            final float baseLineByType = getBaseLineByType();
            // PRO with the guideline already at its target snaps with duration 0. At the end, lens
            // buttons return only in PRO or if the area was not extended again during the move.
            startBaseLineAnimation(f, baseLineByType, (this.mZoomPositionType == ZoomManager.ZoomPositionType.PRO && f == baseLineByType) ? 0 : 200, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (ZoomView.this.mZoomPositionType == ZoomManager.ZoomPositionType.PRO || !ZoomView.this.mIsExtension) {
                        ZoomView.this.showLensButton();
                        ZoomView.this.mPresenter.onZoomShortcutHide();
                    }
                }
            });
            // A zero-duration guideline move makes the slider, shortcut and text hides instant
            // too; in vertical UI the text is always hidden at once.
            final boolean isZeroDuration = this.mPositionAnimator.getDuration() == 0;
            hideZoomSlider(isZeroDuration ? 0 : 100);
            hideZoomShortcut(isZeroDuration ? 0 : 100);
            hideZoomText((isZeroDuration || isVerticalUiState()) ? 0 : 100);
            this.mPresenter.onRefreshExtendArea(false);
            return;
        }
        // The three hide animators, any of which may be null, are filtered by FloatZoomFilter(2)
        // before being played together.
        List list = (List) Stream.of(new Animator[]{getHideZoomShortcutAnimator(), getHideZoomSliderAnimator(), getHideZoomLensShortcutAnimator()}).filter(new FloatZoomFilter(2)).collect(Collectors.toList());
        this.mReduceAreaAnimatorSet = new AnimatorSet();
        this.mReduceAreaAnimatorSet.playTogether(list);
        this.mReduceAreaAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ZoomView.this.showLensButton();
                ZoomView.this.refreshBaseline();
                ZoomView.this.mPresenter.onZoomAreaReduced();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // The text fades over 100 ms alongside the set; the lens buttons and baseline
                // refresh wait for the end.
                ZoomView.this.hideZoomText(100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ZoomView.this.mReduceAreaAnimatorSet.removeListener(this);
            }
        });
        this.mReduceAreaAnimatorSet.start();
    }

    @Override
    public void removeZoomAutoHideMessage() {
        removeZoomAreaHideMessage();
    }

    private void removeZoomAreaHideMessage() {
        Log.d(TAG, "removeZoomAreaHideMessage");
        this.mMainHandler.removeCallbacks(this.mZoomAreaReductionRunnable);
    }

    /**
     * Absolute Y comes from Util using the current orientation and this view's height, so it is
     * stale until layout and orientation are set.
     */
    private int getViewAbsolutePositionY(View view) {
        return Util.getViewAbsolutePositionY(view, this.mOrientation, getHeight());
    }

    /**
     * The pending auto-hide is removed first so it cannot fire during the rebuild; then the area
     * collapses, child views hide and properties refresh.
     */
    private void reductionAndRefresh() {
        removeZoomAreaHideMessage();
        reduceArea();
        removeChildView();
        refreshProperty();
    }

    /**
     * Resets the baseline instantly, resizes lens buttons and asks the presenter to refresh with
     * the stored holder's list. A one-shot layout listener updates the animation delta after the
     * new layout, then the bottom guideline and all views update.
     */
    private void refreshProperty() {
        resetBaseLine(0);
        this.mViewBinding.zoomLensList.updateLensButtonSize();
        this.mPresenter.refreshZoom(((ZoomLensDataList) this.mZoomLensDataHolder).getList());
        this.mViewBinding.zoomLensList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13) {
                ZoomView.this.mViewBinding.zoomLensList.removeOnLayoutChangeListener(this);
                ZoomView.this.mViewBinding.zoomLensList.updateAnimationDelta();
            }
        });
        GuidelineUtil.setGuidelinePercent(this.mViewBinding.bottomGuideline, GuidelineUtil.getBaseGuideline(getContext(), this.mPresenter.getLayoutState(), BaseGuideline.BOTTOM));
        this.mLayoutUpdater.updateAllViews(this.mPresenter.getLayoutState());
    }

    private boolean isCaptureViewLandscapeMode() {
        return this.mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext());
    }

    /**
     * False only when the quick settings popup is open, the device is in landscape and the layout
     * is flex vertical.
     */
    private boolean isPossibleShowZoomLens() {
        return !this.mPresenter.isQuickSettingPopupVisible() || !FoldUtil.isLandscape(getContext()) || this.mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL;
    }

    /**
     * Equal values only restart auto-hide, and disabled animation applies the target at once. FOV,
     * an empty curve or no smooth support use a ValueAnimator; otherwise the curve runs on the
     * curve thread under a newly incremented id.
     */
    @Override
    public void startZoomLevelChangeAnimation(ZoomManager.ZoomCategory zoomCategory, int i6, int i7) {
        if (i6 == i7) {
            restartZoomAutoHideMessage();
            return;
        }
        if (this.mDisableLevelChangeAnimation) {
            restartZoomAutoHideMessage();
            this.mPresenter.onZoomLevelChangeRequested(i7);
            scrollSliderByZoomValue(i7);
            updateZoomValue(i7);
            refreshShortcutSelect();
            return;
        }
        ArrayList<FloatIntPair> zoomCurveDataList = this.mZoomCurveData.getZoomCurveDataList(i6, i7);
        if (zoomCategory != ZoomManager.ZoomCategory.FOV && !zoomCurveDataList.isEmpty() && this.mZoomConditionChecker.isSmoothZoomSupported()) {
            if (getHandler() != null && getHandler().hasCallbacks(this.mZoomLevelAnimationFinishedZoomRunnable)) {
                getHandler().removeCallbacks(this.mZoomLevelAnimationFinishedZoomRunnable);
            }
            zoomLevelChangeAnimationStarted();
            // Entry 0's count is the delay before the first applied frame, entry 1. Each entry's
            // count delays the next, and a count of 0 ends the run: for [(1.0,16), (1.2,16),
            // (1.5,0)] the zoom becomes 1200 after 16 ms, then 1500 after 16 more, then finishes.
            startHandler(++this.mActiveAnimationId, zoomCurveDataList, zoomCurveDataList.get(0), 1);
            return;
        }
        handleZoomLevelChangeAnimation(i6, i7);
    }

    /**
     * Marks the animation unfinished before telling the presenter, and stops slider scroll events
     * from fighting it.
     */
    private void zoomLevelChangeAnimationStarted() {
        this.mIsAnimationFinished = false;
        setIgnoreScrollEvent(true);
        this.mPresenter.onZoomLevelChangeAnimationStart();
    }

    /**
     * Needs a category other than FOV, a non-empty curve and smooth zoom support from the
     * condition checker.
     */
    private boolean isSmoothZoomAvailable(ArrayList<FloatIntPair> arrayList) {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV) {
            return false;
        }
        return !arrayList.isEmpty() && this.mZoomConditionChecker.isSmoothZoomSupported();
    }

    private void handleZoomTransitionAnimationStart() {
        this.mIsAnimationFinished = false;
        setIgnoreScrollEvent(true);
        this.mPresenter.onZoomLevelChangeAnimationStart();
    }

    /**
     * The earlier animator is cancelled with its listeners kept; duration comes from the lens list
     * for this range; the start and end steps run through the listener. LEVEL sets the final value
     * once more when the animation ends.
     */
    private void handleZoomLevelChangeAnimation(int i6, final int i7) {
        cancelValueAnimator(this.mZoomValueAnimator, true);
        this.mZoomValueAnimator = ValueAnimator.ofInt(i6, i7);
        this.mZoomValueAnimator.setInterpolator(new CubicBezierInterpolator(1));
        this.mZoomValueAnimator.setDuration(this.mViewBinding.zoomLensList.getAnimationDuration(i6, i7));
        this.mZoomValueAnimator.addUpdateListener(new ZoomViewAnimatorUpdateListener(this, 1));
        this.mZoomValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (ZoomView.this.mCurrentZoomCategory == ZoomManager.ZoomCategory.LEVEL) {
                    ZoomView.this.updateZoomValue(i7);
                }
                zoomLevelChangeAnimationFinished();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                zoomLevelChangeAnimationStarted();
            }
        });
        this.mZoomValueAnimator.start();
    }

    /**
     * Each frame goes to the presenter as an animation value, then to the slider and text.
     */
    private void updateZoomLevelAnimation(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        this.mPresenter.onAnimationValueChanged(intValue);
        scrollSliderByZoomValue(intValue);
        updateZoomText(intValue);
    }

    /**
     * Values that pass ConditionPredicate(29) go to DispatchingConsumer with the flag and code 4;
     * null animators are skipped.
     */
    private void cancelValueAnimator(ValueAnimator valueAnimator, boolean z5) {
        Optional.ofNullable(valueAnimator).filter(new ConditionPredicate(29)).ifPresent(new DispatchingConsumer(z5, 4));
    }

    /**
     * false strips all listeners first, so no cancel or end steps run; true cancels with them, so
     * onAnimationCancel and onAnimationEnd both run.
     */
    public static void stopValueAnimator(boolean z5, ValueAnimator valueAnimator) {
        if (!z5) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
        }
        valueAnimator.cancel();
    }

    /**
     * Drops lifecycle listeners but keeps update listeners before cancelling.
     */
    public static void clearValueAnimator(ValueAnimator valueAnimator) {
        valueAnimator.removeAllListeners();
        valueAnimator.cancel();
    }

    /**
     * isStarted is also true during a start delay, so a delayed animator counts as running.
     */
    private boolean isAnimatorRunning(Animator animator) {
        if (animator == null) {
            return false;
        }
        return animator.isStarted();
    }

    /**
     * Uses this view's alpha: any value other than exactly 1 counts as running.
     */
    private boolean isAnimationRunning() {
        return getAlpha() != 1.0f;
    }

    private boolean isSupportView(ZoomManager.ZoomSupportUi zoomSupportUi) {
        return this.mSupportUiSet.contains(zoomSupportUi);
    }

    private boolean isVerticalUiState() {
        return this.mIsVerticalUiState;
    }

    /**
     * Simple transitions send each frame to the presenter as a value change request, unlike the
     * level animation, which uses onAnimationValueChanged.
     */
    void updateSimpleZoomAnimation(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        this.mPresenter.onZoomValueChangeRequested(intValue);
        scrollSliderByZoomValue(intValue);
        updateZoomText(intValue);
    }

    /**
     * The previous animator goes through ConditionPredicate(29) and ActionConsumer(28), then a new
     * one runs with a PathInterpolator (0.22, 0.25, 0, 1) and a range-based duration from the lens
     * list.
     */
    private void startSimpleZoomTransitionAnimation(int i6, int i7) {
        Optional.ofNullable(this.mZoomValueAnimator).filter(new ConditionPredicate(29)).ifPresent(new ActionConsumer(28));
        this.mZoomValueAnimator = ValueAnimator.ofInt(i6, i7);
        this.mZoomValueAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        this.mZoomValueAnimator.setDuration(this.mViewBinding.zoomLensList.getAnimationDuration(i6, i7));
        this.mZoomValueAnimator.addUpdateListener(new ZoomViewAnimatorUpdateListener(this, 0));
        this.mZoomValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                handleZoomTransitionAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                handleZoomTransitionAnimationStart();
            }
        });
        this.mZoomValueAnimator.start();
    }

    void updateZoomTextFromSmooth(int i6) {
        scrollSliderByZoomValue(i6);
        updateZoomText(i6);
    }

    /**
     * The finished flag is set last, after the presenter, scroll events and shortcut selection are
     * updated.
     */
    private void handleZoomTransitionAnimationEnd() {
        this.mPresenter.onZoomLevelChangeAnimationEnd();
        setIgnoreScrollEvent(false);
        refreshShortcutSelect();
        this.mIsAnimationFinished = true;
    }

    /**
     * The delay is the count of the entry before the frame index being scheduled, in milliseconds.
     */
    private void startHandler(long j6, ArrayList<FloatIntPair> arrayList, FloatIntPair floatIntPair, int i6) {
        this.mZoomCurveHandler.postDelayed(new ZoomViewTaskRunnable(this, j6, arrayList, i6, 0), floatIntPair.count);
    }

    /**
     * Clears a pending finish from an earlier run, marks the start, takes a new id and schedules
     * frame 1 after entry 0's delay.
     */
    private void startSmoothZoomTransitionAnimation(ArrayList<FloatIntPair> arrayList) {
        this.mMainHandler.removeCallbacks(this.mZoomLevelAnimationFinishedZoomRunnable);
        handleZoomTransitionAnimationStart();
        int animationId = this.mActiveAnimationId + 1;
        this.mActiveAnimationId = animationId;
        handleSmoothZoomTransitionData(animationId, arrayList, arrayList.get(0), 1);
    }

    /**
     * Runs on the curve thread. A stale id drops the frame. A set finished flag means the run was
     * cancelled, so the finish runnable is posted. Otherwise the scale times 1000 (1.25 becomes
     * 1250) goes to the presenter, and the view update, and at the end the finish, go to
     * View.post.
     */
    private void startZoomTransitionHandler(long j6, ArrayList<FloatIntPair> arrayList, int i6) {
        if (this.mActiveAnimationId != j6) {
            return;
        }
        if (this.mIsAnimationFinished) {
            post(this.mZoomLevelAnimationFinishedZoomRunnable);
            return;
        }
        FloatIntPair floatIntPair = arrayList.get(i6);
        int zoomValue = (int) (floatIntPair.scale * 1000.0f);
        this.mPresenter.onAnimationValueChanged(zoomValue);
        post(new ZoomViewRunnable(this, zoomValue, 4));
        // A zero count or the last index ends the run with ZoomViewRunnable code 5, so the delay
        // value also marks the final frame.
        if (floatIntPair.count == 0 || i6 + 1 >= arrayList.size()) {
            post(new ZoomViewRunnable(this, zoomValue, 5));
        } else {
            startHandler(j6, arrayList, floatIntPair, i6 + 1);
        }
    }

    /**
     * LEVEL applies the final value once more before the shared finish step.
     */
    void finishZoomLevelAnimation(int i6) {
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.LEVEL) {
            updateZoomValue(i6);
        }
        zoomLevelChangeAnimationFinished();
    }

    private void zoomLevelChangeAnimationFinished() {
        this.mPresenter.onZoomLevelChangeAnimationEnd();
        setIgnoreScrollEvent(false);
        refreshShortcutSelect();
        this.mIsAnimationFinished = true;
    }

    private void handleSmoothZoomTransitionData(long j6, ArrayList<FloatIntPair> arrayList, FloatIntPair floatIntPair, int i6) {
        this.mZoomCurveHandler.postDelayed(new ZoomViewTaskRunnable(this, j6, arrayList, i6, 1), floatIntPair.count);
    }

    /**
     * Curve thread work for the smooth transition: the same id and finished checks, then a value
     * change request to the presenter from this thread and a main-handler post (ZoomViewRunnable
     * code 6) for slider and text.
     */
    void handleSmoothZoomFrame(long j6, ArrayList<FloatIntPair> arrayList, int i6) {
        if (this.mActiveAnimationId != j6) {
            return;
        }
        if (this.mIsAnimationFinished) {
            this.mMainHandler.post(this.mZoomLevelAnimationFinishedZoomRunnable);
            return;
        }
        FloatIntPair floatIntPair = arrayList.get(i6);
        int zoomValue = (int) (floatIntPair.scale * 1000.0f);
        this.mPresenter.onZoomValueChangeRequested(zoomValue);
        this.mMainHandler.post(new ZoomViewRunnable(this, zoomValue, 6));
        if (floatIntPair.count == 0 || i6 + 1 >= arrayList.size()) {
            this.mMainHandler.post(this.mZoomLevelAnimationFinishedZoomRunnable);
        } else {
            handleSmoothZoomTransitionData(j6, arrayList, floatIntPair, i6 + 1);
        }
    }

    /**
     * Resets the bottom guideline, relays out all views for the current state and updates the lens
     * list animation delta.
     */
    @Override
    public void updateZoomView() {
        GuidelineUtil.setGuidelinePercent(this.mViewBinding.bottomGuideline, GuidelineUtil.getBaseGuideline(getContext(), this.mPresenter.getLayoutState(), BaseGuideline.BOTTOM));
        this.mLayoutUpdater.updateAllViews(this.mPresenter.getLayoutState());
        this.mViewBinding.zoomLensList.updateAnimationDelta();
    }

    /**
     * Drops queued curve frames, then quits and joins the curve thread, blocking until it ends.
     * Animations are cancelled, lists cleared through ActionConsumer codes 10 and 12, and
     * main-handler work removed. Only the constructors create the curve thread.
     */
    @Override
    public void clear() {
        this.mZoomCurveHandler.removeCallbacksAndMessages(null);
        stopZoomCurveHandler();
        this.mViewBinding.zoomText.animate().cancel();
        cancelValueAnimator(this.mPositionAnimator, false);
        cancelValueAnimator(this.mZoomValueAnimator, false);
        Optional.ofNullable(this.mShortcutCommandIdList).ifPresent(new ActionConsumer(10));
        Optional.ofNullable(this.mZoomCurveData).ifPresent(new ActionConsumer(12));
        this.mZoomSliderView.clear();
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing if the thread exists; otherwise starts it and binds the curve handler to its
     * looper.
     */
    private void makeZoomCurveHandler() {
        if (this.mZoomCurveHandlerThread == null) {
            this.mZoomCurveHandlerThread = new HandlerThread("ZoomCurveHandlerThread");
            this.mZoomCurveHandlerThread.start();
            this.mZoomCurveHandler = new Handler(this.mZoomCurveHandlerThread.getLooper());
        }
    }

    /**
     * quitSafely lets messages already due finish before the looper stops; the thread field is
     * cleared even after an interrupt, and the handler field keeps its reference.
     */
    private void stopZoomCurveHandler() {
        Log.i(TAG, "stopZoomCurveHandler - start");
        HandlerThread handlerThread = this.mZoomCurveHandlerThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                this.mZoomCurveHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopZoomCurveHandler : interrupted - " + e.getMessage());
            }
            this.mZoomCurveHandlerThread = null;
        }
        Log.i(TAG, "stopZoomCurveHandler - end");
    }

    /**
     * Hides without animation and without the presenter or listener callbacks that
     * handleZoomTextHide makes.
     */
    void hideZoomTextIfVisible() {
        if (this.mViewBinding.zoomText.getVisibility() == View.VISIBLE) {
            this.mViewBinding.zoomText.setVisibility(View.INVISIBLE);
        }
    }

    void hideZoomTextNow() {
        hideZoomText(0);
    }

    /**
     * The undelayed form of refreshBackground, used once the guideline move has ended.
     */
    void refreshBackgroundNow() {
        this.mPresenter.onRefreshBackgroundRequested(this.mZoomPositionType, getTopPosition(this.mViewBinding.zoomSliderLayout));
    }

    void scrollAndUpdateZoomText(int i6) {
        scrollSliderByZoomValue(i6);
        updateZoomText(i6);
    }

    /**
     * Scrolls only along x by the given pixel count.
     */
    @Override
    public void scrollSliderByPixel(int i6) {
        this.mZoomSliderView.scrollBy(i6, 0);
    }

    /**
     * Retry target for showZoomSlider while the slider cannot yet place the level.
     */
    void showZoomSliderAt(int i6) {
        showZoomSlider(i6);
    }

    /**
     * Showing also re-picks the background drawable from the stored preview area; hiding only
     * changes visibility.
     */
    private void updateSliderBackgroundVisibility(boolean z5) {
        if (z5) {
            this.mViewBinding.zoomSliderBackground.setVisibility(View.VISIBLE);
            updateZoomSliderBackground(this.mPreviewAreaInfo);
            return;
        }
        this.mViewBinding.zoomSliderBackground.setVisibility(View.INVISIBLE);
    }

    void updateZoomTextBackgroundLater(int i6) {
        updateZoomTextBackground(i6);
    }

    private void updateZoomSliderBackgroundLater(PreviewAreaInfo previewAreaInfo) {
        updateZoomSliderBackground(previewAreaInfo);
    }

    /**
     * Placeholder before real preview data: the Rect-based checks and the (View, int, int) check
     * answer false, the other View-based checks answer true, and getArea returns the rect from
     * RectFactory.create.
     */
    public static class EmptyPreviewAreaInfo implements PreviewAreaInfo {
        private EmptyPreviewAreaInfo() {
        }

        @Override
        public boolean containsInArea(Rect rect) {
            return false;
        }

        @Override
        public boolean containsInArea(Rect rect, int i6) {
            return false;
        }

        @Override
        public boolean containsInArea(View view) {
            return true;
        }

        @Override
        public boolean containsInArea(View view, int i6) {
            return true;
        }

        @Override
        public boolean containsInArea(View view, int i6, int i7) {
            return false;
        }

        @Override
        public boolean containsInArea(Rect rect, int i6, int i7, int i8, int i9) {
            return false;
        }

        @Override
        public boolean containsInArea(View view, int i6, int i7, int i8, int i9) {
            return true;
        }

        @Override
        public Rect getArea(boolean z5) {
            return RectFactory.create();
        }
    }

    /**
     * Each instance starts its own curve thread at construction, before any setup call.
     */
    public ZoomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        makeZoomCurveHandler();
        this.mZoomSliderView = new ZoomSliderView(context);
    }

    public ZoomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        makeZoomCurveHandler();
        this.mZoomSliderView = new ZoomSliderView(context);
    }

    /**
     * The view is made INVISIBLE (not GONE), so it keeps its layout space.
     */
    private static void hideZoomShortcutView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    private static void hideZoomSliderView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Forwarding helper so the posted view runnables can hand a view to a consumer.
     */
    public static void acceptViewConsumer(Consumer<View> consumer, View view) {
        consumer.accept(view);
    }

    /**
     * The group must implement Scrollable, or the cast throws ClassCastException.
     */
    private static void updateScrollOrientation(int i6, ViewGroup viewGroup) {
        ((Scrollable) viewGroup).updateScrollOrientation(i6);
    }

    /**
     * Supplier targets for the fold and flip layout updaters, which read the position type and
     * lens adapter lazily at update time.
     */
    private ZoomManager.ZoomPositionType getZoomPositionTypeForFold() {
        return this.mZoomPositionType;
    }

    private RecyclerView.Adapter getLensListAdapterForFold() {
        return this.mViewBinding.zoomLensList.getAdapter();
    }

    private ZoomManager.ZoomPositionType getZoomPositionTypeForFlip() {
        return this.mZoomPositionType;
    }

    private RecyclerView.Adapter getLensListAdapterForFlip() {
        return this.mViewBinding.zoomLensList.getAdapter();
    }

    /**
     * Boxed result for the container's show-right-button condition: true when the slider is not
     * focused.
     */
    Boolean isSliderUnfocused() {
        return !this.mIsZoomSliderFocused;
    }

    LayoutState.Type getShortcutLayoutType() {
        return this.mPresenter.getLayoutState().getType();
    }

    private LayoutState.Type getShortcutLayoutTypeForPreview() {
        return this.mPresenter.getLayoutState().getType();
    }

    /**
     * Both sides use the same truncating conversion, so exact float equality is meaningful: a
     * slider level of 2300 and a button value of 2399 both give 2.3 and select the button.
     */
    private void updateShortcutSelection(float f, ZoomShortcutBindingBase zoomShortcutBindingBase) {
        ZoomShortcutButton zoomShortcutButton = zoomShortcutBindingBase.shortcutButton;
        zoomShortcutButton.setSelected(f == convertZoomLevelToZoomRatio(zoomShortcutButton.getValue()));
        boolean darkMode = this.mViewBinding.zoomShortcutList.isDarkMode();
        zoomShortcutBindingBase.shortcutButton.updateBackground(darkMode);
    }

    @Override
    public List<CommandId> getShortCutList() {
        return this.mShortcutCommandIdList;
    }

    /**
     * Needs SLIDER support, a shortcut button, presenter permission and no slider scroll or fling
     * in progress; only then does it start the transition and return true.
     */
    boolean handleShortcutTouch(View view) {
        if (!this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER) || !(view instanceof ZoomShortcutButton)) {
            return false;
        }
        if (!this.mPresenter.onTouchEventRequested()) {
            return false;
        }
        if (isSliderScrolling()) {
            return false;
        }
        handleZoomShortcutSelectionEvent(view);
        return true;
    }

    private boolean isPreviewOnTopFlexHorizontal() {
        return this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && this.mPresenter.getLayoutState().isPreviewPositionTop();
    }

    private boolean isPreviewOnBottomFlexHorizontal() {
        return this.mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !this.mPresenter.getLayoutState().isPreviewPositionTop();
    }

    /**
     * A lens shortcut value starts a transition directly and is logged; refused touches return
     * false.
     */
    private boolean onLensShortcutSelected(int i6) {
        if (!this.mPresenter.onTouchEventRequested()) {
            return false;
        }
        startZoomTransition(i6);
        this.mPresenter.onSALogShortCutRequested(i6);
        return true;
    }

    @Override
    public void showZoomCurrentLensZoomValue(int i6) {
        this.mViewBinding.zoomLensList.showCurrentZoomValue(i6);
    }

    void setShortcutBackgroundLater(int i6) {
        ZoomShortcutListView zoomShortcutListView = this.mViewBinding.zoomShortcutList;
        zoomShortcutListView.setShortcutBackground(i6, getViewAbsolutePositionY(zoomShortcutListView));
    }

    /**
     * While this view's alpha is not 1, every button touch is consumed. The gesture detector sees
     * the touch first; after that, touches reach the slider only when it is supported and visible.
     */
    private boolean handleButtonTouchEvent(MotionEvent motionEvent) {
        if (getAlpha() != 1.0f) {
            return true;
        }
        GestureDetector gestureDetector = this.mGestureDetector;
        if (gestureDetector != null && gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        if (!this.mPresenter.onTouchEventRequested()) {
            return true;
        }
        return isSupportView(ZoomManager.ZoomSupportUi.SLIDER) && this.mViewBinding.zoomSliderLayout.getVisibility() == View.VISIBLE && handleSliderTransferTouchEvent(motionEvent);
    }

    /**
     * Applies a value without animation: restarts auto-hide, tells the presenter, then updates the
     * text and lens buttons.
     */
    private void setZoomValue(int i6) {
        restartZoomAutoHideMessage();
        this.mPresenter.onZoomValueChangeRequested(i6);
        updateZoomValue(i6);
    }

    /**
     * Returns the first entry whose command is the same object; the exception message names the
     * missing command.
     */
    private int getZoomValue(CommandId commandId) {
        for (ZoomLensData zoomLensData : this.mButtonList) {
            if (zoomLensData.getCommandId() == commandId) {
                return zoomLensData.getValue();
            }
        }
        throw new RuntimeException("Not supported commandId in current zoom button list : " + commandId.name());
    }

    /**
     * Rotatable layouts and non-landscape orientations use the screen height, and fixed landscape
     * layouts use the width.
     */
    private int getZoomViewHeight() {
        return (mPresenter.getLayoutState().getType().isRotatableType() || !FoldUtil.isLandscape(getContext())) ? Util.getScreenPixels(getContext()).getHeight() : Util.getScreenPixels(getContext()).getWidth();
    }

    /**
     * Vertical UI always uses duration 0; the fade ends through ActionConsumer(29), the same as
     * the slider.
     */
    private void hideZoomShortcut(int i6) {
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return;
        }
        hideViewWithAlphaAnimation(this.mViewBinding.zoomShortcutList, isVerticalUiState() ? 0 : i6, new ActionConsumer(29));
    }

    /**
     * Dimension over view height: 120 px over 2400 px gives 0.05.
     */
    private float getBaselineSliderOffset() {
        return (float) Math.round(getResources().getDimensionPixelSize(2131167707)) / getZoomViewHeight();
    }

    /**
     * Multi-touch or touches above the slider's top are refused, except ACTION_UP (1) and
     * ACTION_CANCEL (3), which always get through. A running transition is cancelled before the
     * touch is applied.
     */
    private boolean handleSliderTransferTouchEvent(MotionEvent motionEvent) {
        Rect create = RectFactory.create();
        this.mViewBinding.zoomSliderLayout.getGlobalVisibleRect(create);
        if ((motionEvent.getPointerCount() > 1 || motionEvent.getRawY() < create.top) && motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            return false;
        }
        if (!isAnimationFinished()) {
            cancelZoomTransitionAnimation();
        }
        handleSliderTouch(motionEvent);
        // After a release, RECORDING shows shortcuts, PRO re-positions the area, and NORMAL in
        // vertical UI or flex horizontal with the preview at the bottom does the matching
        // follow-up.
        if (motionEvent.getAction() == 1) {
            switch (this.mZoomPositionType) {
                case RECORDING:
                    showZoomShortcut();
                    refreshBackground();
                    break;
                case PRO:
                    refreshExtendPosition();
                    break;
                default:
                    if (isVerticalUiState() && this.mZoomPositionType == ZoomManager.ZoomPositionType.NORMAL) {
                        refreshExtendPosition();
                    }
                    if (isPreviewOnBottomFlexHorizontal() && this.mCurrentZoomCategory != ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
                        showZoomShortcut();
                        refreshBackground();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Starts the transition to the button's value, bounces the button and logs the choice.
     */
    private void handleZoomShortcutSelectionEvent(View view) {
        int value = ((ZoomShortcutButton) view).getValue();
        startZoomTransition(value);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), view);
        this.mPresenter.onSALogShortCutRequested(value);
    }

    /**
     * Acts only when extended, showing the slider, focused and not scrolling; then the slider
     * loses focus and the shortcuts appear.
     */
    private void handleZoomSliderUnfocused() {
        Log.i(TAG, "isExtend: " + isExtend() + "isSliderShowing:" + isSliderShowing() + "isSliderScrolling" + isSliderScrolling());
        if (!isExtend()) {
            return;
        }
        if (!isSliderShowing()) {
            return;
        }
        if (!this.mIsZoomSliderFocused) {
            return;
        }
        if (isSliderScrolling()) {
            return;
        }
        setZoomSliderFocused(false);
        showZoomShortcut();
    }

    private boolean isSliderOverlapsOnPreview() {
        return this.mPreviewAreaInfo.containsInArea(this.mViewBinding.zoomSliderBackground);
    }

    /**
     * Adds the tap's offset from the slider center to the current scroll and jumps to the level at
     * that position.
     */
    private void handleSingleTapUpEvent(MotionEvent motionEvent) {
        if (this.mViewBinding.zoomSliderLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!this.mPresenter.onTouchEventRequested()) {
            return;
        }
        int scrollX = this.mZoomSliderView.getScrollX() + getScrollValueByMotionEvent(motionEvent);
        startZoomTransition(this.mZoomSliderView.getChangeZoomLevel(scrollX));
    }

    /**
     * DOWN (0) starts a scroll. MOVE (2) moves the slider, and a move it rejects is handled as a
     * fresh down. UP (1) and CANCEL (3) close the scroll, restart auto-hide and update the
     * selection. Other actions are ignored.
     */
    private void handleSliderTouch(MotionEvent motionEvent) {
        Log.i(TAG, "handleSliderTouch event : " + motionEvent.getAction());
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (!this.mZoomSliderView.handleSliderMove(motionEvent, getWidth())) {
                        handleSliderTouchDownEvent(motionEvent);
                    }
                    return;
                }
                if (action != 3) {
                    return;
                }
            }
            refreshShortcutSelect();
            restartZoomAutoHideMessage();
            this.mPresenter.onScrollEnd();
            this.mZoomSliderView.onScrollEnd();
            return;
        }
        handleSliderTouchDownEvent(motionEvent);
    }

    /**
     * Each scroll start cancels the zoom animation on the presenter, stops any fling, cancels the
     * auto-hide and unfocus timers, and logs a control event only if the slider shows and no fling
     * runs.
     */
    private void handleSliderTouchDownEvent(MotionEvent motionEvent) {
        this.mPresenter.onZoomLevelAnimationCanceled();
        this.mZoomSliderView.stopFling();
        this.mZoomSliderView.onScrollStart(motionEvent, getWidth());
        removeZoomAreaHideMessage();
        this.mMainHandler.removeCallbacks(this.mZoomSliderUnfocusedRunnable);
        if (isSliderShowing() && !isFlingScroll()) {
            this.mPresenter.onSALogControlZoomRequested(CameraContext.InputType.SCREEN_TOUCH);
        }
    }

    /**
     * Returns the tap's offset from the slider center in scroll units. Vertical UI uses half the
     * slider width plus an offset minus raw Y. Flex vertical and capture view subtract the
     * slider's left edge on fold devices, which use the slider width; others use this view's
     * width. Upright with a 1000 px slider, x = 700 and left 0 gives 200.
     */
    private int getScrollValueByMotionEvent(MotionEvent motionEvent) {
        if (isVerticalUiState()) {
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(2131170450);
            return this.mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2 + dimensionPixelOffset - (int) motionEvent.getRawY();
        }
        int left;
        switch (this.mPresenter.getLayoutState().getType()) {
            case FLEX_VERTICAL:
            case CAPTURE_VIEW: {
                Rect rect = RectFactory.create();
                this.mViewBinding.zoomSliderLayout.getGlobalVisibleRect(rect);
                left = rect.left;
                break;
            }
            default:
                left = 0;
                break;
        }
        if (FoldUtil.isDeviceTypeFold()) {
            int orientation = this.mOrientation;
            if (orientation == 90) {
                // Orientation 90 measures along Y, upward from the center.
                return (int) (this.mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2.0f - motionEvent.getRawY()) - left;
            }
            if (orientation == -90) {
                return (int) (motionEvent.getRawY() - this.mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2.0f) - left;
            }
            return (int) (motionEvent.getRawX() - this.mViewBinding.zoomSliderLayout.getMeasuredWidth() / 2.0f) - left;
        }
        int orientation = this.mOrientation;
        if (orientation == 90) {
            return (int) (getWidth() / 2.0f - motionEvent.getRawY());
        }
        if (orientation == -90) {
            return (int) (motionEvent.getRawY() - getWidth() / 2.0f);
        }
        return (int) (motionEvent.getRawX() - getWidth() / 2.0f);
    }

    @Override
    public void extendArea() {
        extendArea(this.mZoomPositionType);
    }

    /**
     * Does nothing while the slider fades in. Pending timers and animations are cleared. If
     * already extended it only ensures the slider and shortcuts show; the first extension sets the
     * flag, tells the presenter and, on foldables, sends the background line in pixels.
     */
    private void extendArea(ZoomManager.ZoomPositionType zoomPositionType) {
        if (isAnimatorRunning(this.mZoomSliderShowAnimator)) {
            return;
        }
        cancelAnimation();
        this.mMainHandler.removeCallbacks(this.mZoomTextHideRunnable);
        removeZoomAreaHideMessage();
        this.mMainHandler.removeCallbacks(this.mZoomSliderUnfocusedRunnable);
        if (this.mIsExtension) {
            if (checkSliderShowing()) {
                this.mPresenter.onLensButtonToSliderChangeRequested();
            }
            if (!isShortcutShowing() && zoomPositionType != ZoomManager.ZoomPositionType.RECORDING) {
                this.mPresenter.onShortcutShowRequested();
            }
            if (!FoldUtil.isFoldableDevice()) {
                refreshBackground();
            }
            return;
        }
        this.mIsExtension = true;
        this.mPresenter.onZoomAreaExtendRequested(zoomPositionType);
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFlip()) {
                this.mPresenter.onRefreshBackgroundRequested(Math.round(getBaseLineByType() * getZoomViewHeight()), 200, true);
            } else {
                // Fold devices lift the line by the slider offset: base 0.8 minus 0.05 over a 2000
                // px height gives 1500.
                this.mPresenter.onRefreshBackgroundRequested(Math.round((getBaseLineByType() - getBaselineSliderOffset()) * getZoomViewHeight()), 200, true);
            }
        }
    }

    /**
     * Orientation-relative top of a view's global rect: left edge at 90, screen width minus right
     * at -90, and plain top otherwise. The other three helpers map bottom, left and right the same
     * way.
     */
    private int getTopPosition(View view2) {
        Rect create = RectFactory.create();
        view2.getGlobalVisibleRect(create);
        int orientation = this.mOrientation;
        if (orientation == 90) {
            return create.left;
        }
        if (orientation == -90) {
            return Util.getScreenPixels(getContext()).getWidth() - create.right;
        }
        return create.top;
    }

    private int getBottomPosition(View view) {
        Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        int orientation = this.mOrientation;
        if (orientation == 90) {
            return rect.right;
        }
        if (orientation == -90) {
            return Util.getScreenPixels(getContext()).getWidth() - rect.left;
        }
        return rect.bottom;
    }

    private int getLeftPosition(View view) {
        Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        int orientation = this.mOrientation;
        if (orientation == 90) {
            return Util.getScreenPixels(getContext()).getHeight() - rect.bottom;
        }
        if (orientation == -90) {
            return rect.top;
        }
        return rect.left;
    }

    private int getRightPosition(View view) {
        Rect rect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        int orientation = this.mOrientation;
        if (orientation == 90) {
            return Util.getScreenPixels(getContext()).getHeight() - rect.top;
        }
        if (orientation == -90) {
            return rect.bottom;
        }
        return rect.right;
    }

    /**
     * Must be set before the availability, gesture and refreshProperty paths run, since they
     * dereference it without a null check.
     */
    @Override
    public void setZoomConditionChecker(ZoomConditionChecker zoomConditionChecker) {
        this.mZoomConditionChecker = zoomConditionChecker;
    }

    // Entry points used by the listener, runnable and consumer classes created for this view.

    public static void invokeFinishZoomLevelAnimation(ZoomView view, int i6) {
        view.finishZoomLevelAnimation(i6);
    }

    public static void invokeNotifyBottomGuideLineChanged(ZoomView view) {
        view.notifyBottomGuideLineChanged();
    }

    public static void invokeShowZoomSliderAt(ZoomView view, int i6) {
        view.showZoomSliderAt(i6);
    }

    public static void invokeStopValueAnimator(boolean z5, ValueAnimator valueAnimator) {
        stopValueAnimator(z5, valueAnimator);
    }

    public static void invokeInitializeLensButtonBackground(ZoomView view, int i6, int i7) {
        view.initializeLensButtonBackground(i6, i7);
    }

    /**
     * Called from the curve thread by posted task runnables, so the frame method it reaches runs
     * off the main thread.
     */
    public static void invokeHandleSmoothZoomFrame(ZoomView view, long j6, ArrayList<FloatIntPair> arrayList, int i6) {
        view.handleSmoothZoomFrame(j6, arrayList, i6);
    }

    public static void invokeUpdateSimpleZoomAnimation(ZoomView view, ValueAnimator valueAnimator) {
        view.updateSimpleZoomAnimation(valueAnimator);
    }

    public static ZoomManager.ZoomPositionType invokeGetZoomPositionTypeForFlip(ZoomView view) {
        return view.getZoomPositionTypeForFlip();
    }

    public static void invokeClearValueAnimator(ValueAnimator valueAnimator) {
        clearValueAnimator(valueAnimator);
    }

    public static RecyclerView.Adapter invokeGetLensListAdapterForFlip(ZoomView view) {
        return view.getLensListAdapterForFlip();
    }

    public static void invokeScrollAndUpdateZoomText(ZoomView view, int i6) {
        view.scrollAndUpdateZoomText(i6);
    }

    public static void invokeUpdateShortcutSelection(ZoomView view, float f, ZoomShortcutBindingBase zoomShortcutBindingBase) {
        view.updateShortcutSelection(f, zoomShortcutBindingBase);
    }

    public static void invokeHideZoomTextNow(ZoomView view) {
        view.hideZoomTextNow();
    }

    public static LayoutState.Type invokeGetShortcutLayoutTypeForPreview(ZoomView view) {
        return view.getShortcutLayoutTypeForPreview();
    }

    /**
     * Also called from the curve thread; the id check inside drops frames from a cancelled or
     * replaced run.
     */
    public static void invokeStartZoomTransitionHandler(ZoomView view, long j6, ArrayList<FloatIntPair> arrayList, int i6) {
        view.startZoomTransitionHandler(j6, arrayList, i6);
    }

    /**
     * The empty show and hide helpers give posted actions something to run when there is nothing
     * to do.
     */
    public static void invokeRunEmptyShow() {
        runEmptyShow();
    }

    public static void invokeUpdateZoomSliderBackgroundLater(ZoomView view, PreviewAreaInfo previewAreaInfo) {
        view.updateZoomSliderBackgroundLater(previewAreaInfo);
    }

    public static void invokeUpdateZoomTextLater(ZoomView view, int i6) {
        view.updateZoomTextLater(i6);
    }

    public static boolean invokeHandleShortcutTouch(ZoomView view, View view1) {
        return view.handleShortcutTouch(view1);
    }

    public static ZoomManager.ZoomPositionType invokeGetZoomPositionTypeForFold(ZoomView view) {
        return view.getZoomPositionTypeForFold();
    }

    public static void invokeHandleZoomSliderUnfocused(ZoomView view) {
        view.handleZoomSliderUnfocused();
    }

    public static void invokeUpdateScrollOrientation(int i6, ViewGroup viewGroup) {
        updateScrollOrientation(i6, viewGroup);
    }

    public static LayoutState.Type invokeGetShortcutLayoutType(ZoomView view) {
        return view.getShortcutLayoutType();
    }

    public static void invokeUpdateZoomLevelAnimation(ZoomView view, ValueAnimator valueAnimator) {
        view.updateZoomLevelAnimation(valueAnimator);
    }

    public static boolean invokeOnLensShortcutSelected(ZoomView view, int i6) {
        return view.onLensShortcutSelected(i6);
    }

    public static void invokeRefreshBackgroundNow(ZoomView view) {
        view.refreshBackgroundNow();
    }

    public static RecyclerView.Adapter invokeGetLensListAdapterForFold(ZoomView view) {
        return view.getLensListAdapterForFold();
    }

    public static void invokeHandleZoomTextHide(ZoomView view) {
        view.handleZoomTextHide();
    }

    public static void invokeAcceptViewConsumer(Consumer<View> consumer, View view) {
        acceptViewConsumer(consumer, view);
    }

    public static void invokeUpdateZoomTextBackgroundLater(ZoomView view, int i6) {
        view.updateZoomTextBackgroundLater(i6);
    }

    public static void invokeUpdateZoomTextFromSmooth(ZoomView view, int i6) {
        view.updateZoomTextFromSmooth(i6);
    }

    public static void invokeZoomLevelChangeAnimationFinished(ZoomView view) {
        view.zoomLevelChangeAnimationFinished();
    }

    public static void invokeRemoveLensButtonView(ZoomView view) {
        view.removeLensButtonView();
    }

    public static void invokeRunEmptyHide() {
        runEmptyHide();
    }

    public static void invokeRefreshLensButtonBackground(ZoomView view, int i6, PreviewAreaInfo previewAreaInfo) {
        view.refreshLensButtonBackground(i6, previewAreaInfo);
    }

    public static void invokeSetShortcutBackgroundLater(ZoomView view, int i6) {
        view.setShortcutBackgroundLater(i6);
    }

    /**
     * Per-frame hook for ZoomAnimationUpdater while a guideline moves.
     */
    public static void invokeUpdateBaseLineAnimation(ZoomView view, Guideline guideline, float f, float f6, int i6, ValueAnimator valueAnimator) {
        view.updateBaseLineAnimation(guideline, f, f6, i6, valueAnimator);
    }

    public static void invokeHideZoomShortcutView(View view) {
        hideZoomShortcutView(view);
    }

    public static void invokeHideZoomTextIfVisible(ZoomView view) {
        view.hideZoomTextIfVisible();
    }

    public static void invokeHideZoomSliderView(View view) {
        hideZoomSliderView(view);
    }

    /**
     * Boxed because the supplier that uses it expects a Boolean.
     */
    public static Boolean invokeIsSliderUnfocused(ZoomView view) {
        return view.isSliderUnfocused();
    }
}
