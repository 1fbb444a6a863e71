/*
 * Horizontally scrolling zoom slider that converts scroll offsets to zoom levels and back through
 * a table of zoom level to center scroll position, which the inflated ZoomTickSlider builds.
 * initialize must run first so the magnetic scroll helper exists. initializeSlider then inflates
 * the slider lazily from a view stub, and refreshSlider rebuilds the table and registers the
 * scroll and layout listeners. Each accepted scroll change becomes a zoom level, which is spoken
 * via TTS, sent to the scroll event listener and checked for a haptic bar crossing that is
 * reported to the presenter. Flings are damped and then rechecked in 50 ms steps on the main
 * looper until the offset stops changing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import app.databinding.ViewStubBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTickSlider;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import ui.widget.SeekBarAccessibilityDelegate;

import listener.ZoomSliderLayoutChangeListener;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ZoomSliderView extends HorizontalScrollView implements ZoomSliderContract.View, View.OnScrollChangeListener, Scrollable, View.OnLayoutChangeListener {
    /**
     * Damping factor for fling velocity: fling(1000) reaches the platform as 280 after the int
     * cast.
     */
    private static final float FLING_STRENGTH = 0.28f;
    private static final String TAG = "ZoomSliderView";
    /**
     * Settle-check delay in milliseconds, the same 50 that checkFlingScrollEnd posts with.
     */
    private static final int TIME_TO_WAIT = 50;
    /**
     * Zoom range to bar count table for ZoomTickSlider.initialize. refreshSlider stores it even
     * before inflation, so initializeSlider can use it later.
     */
    private Map<Range<Integer>, Integer> mBarCountMap;
    private ZoomSliderContract.Presenter mPresenter;
    private ZoomSliderContract.ScrollEventListener mScrollEventListener;
    private ViewStubBinding mViewBinding;
    private ZoomTickSlider mZoomSlider;
    private ZoomSliderMagneticScrollHelper mZoomSliderMagneticScrollHelper;
    /**
     * While true, onScrollChange drops events and requestAccessibilityFocus returns false. The
     * accessibility delegate sets it around each presenter step.
     */
    private boolean mIsIgnoreScrollEvent = false;
    /**
     * Offset sampled for fling-settle comparison; stopFling zeroes it.
     */
    private int mCurrentScrollX = 0;
    /**
     * Keys are zoom levels, kept sorted ascending by SparseIntArray, and values are the scroll
     * offsets where those levels sit. Every level/offset conversion below reads this table.
     */
    private SparseIntArray mCenterPosArray = new SparseIntArray();
    private boolean mZoomSliderMagneticEffectEnabled = true;
    /**
     * Empty until setSupportUiSet is called; while SLIDER is absent every TTS string is empty.
     */
    private EnumSet<ZoomManager.ZoomSupportUi> mSupportUiSet = EnumSet.noneOf(ZoomManager.ZoomSupportUi.class);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Forwarded to ZoomTickSlider. A value of 1 selects the alternate branches in getZoomLevel and
     * setSliderPadding.
     */
    private int mScrollOrientation = 0;
    private boolean mIsScrolling = false;

    /**
     * Maps accessibility scroll actions onto presenter zoom steps instead of the default
     * scrolling.
     */
    public class ZoomScrollViewAccessibilityDelegate extends SeekBarAccessibilityDelegate {
        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // 64 is ACTION_ACCESSIBILITY_FOCUS, 4096 ACTION_SCROLL_FORWARD and 8192
            // ACTION_SCROLL_BACKWARD. Any other action goes to the SeekBar delegate.
            if (action != 64) {
                if (action != 4096) {
                    if (action != 8192) {
                        return super.performAccessibilityAction(host, action, args);
                    }
                    // Without TTS the backward action is consumed and nothing happens, so the
                    // default scroll never runs.
                    if (!VoiceAssistantManager.isTtsEnabled(ZoomSliderView.this.getContext())) {
                        return true;
                    }
                    // Scroll events are muted while the presenter steps the zoom, so the resulting
                    // scroll is not reported again through onScrollChange. The listener is
                    // notified first, if present.
                    ZoomSliderView.this.setIgnoreScrollEvent(true);
                    Optional.ofNullable(ZoomSliderView.this.mScrollEventListener).ifPresent(new ZoomDispatchConsumer(5));
                    ZoomSliderView.this.mPresenter.onScrollBackwardRequested();
                    ZoomSliderView.this.setIgnoreScrollEvent(false);
                    return true;
                }
                if (!VoiceAssistantManager.isTtsEnabled(ZoomSliderView.this.getContext())) {
                    return true;
                }
                // Same sequence as the backward step, with dispatch code 4 and a forward request.
                ZoomSliderView.this.setIgnoreScrollEvent(true);
                Optional.ofNullable(ZoomSliderView.this.mScrollEventListener).ifPresent(new ZoomDispatchConsumer(4));
                ZoomSliderView.this.mPresenter.onScrollForwardRequested();
                ZoomSliderView.this.setIgnoreScrollEvent(false);
                return true;
            }
            // Focus notifies the presenter, then still runs the default focus handling.
            ZoomSliderView.this.mPresenter.onAccessibilityFocusRequested();
            return super.performAccessibilityAction(host, action, args);
        }
    }

    public void setIgnoreScrollEvent(boolean enable) {
        this.mIsIgnoreScrollEvent = enable;
    }

    public ZoomSliderView(Context context) {
        super(context);
        initializeView();
    }

    public ZoomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public ZoomSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    public static void notifyScrollChanged(int zoomLevel, ZoomSliderContract.ScrollEventListener listener) {
        dispatchScrollChanged(zoomLevel, listener);
    }

    /**
     * Reached from ZoomSliderTouchListener mode 0, which initializeSlider attaches to this scroll
     * view.
     */
    public static boolean handleViewTouch(ZoomSliderView view, View touchedView, MotionEvent event) {
        return view.onViewTouch(touchedView, event);
    }

    /**
     * Reached from ZoomSliderTouchListener mode 1, which initializeSlider attaches to the inflated
     * ZoomTickSlider.
     */
    public static boolean handleSliderTouch(ZoomSliderView view, View touchedView, MotionEvent event) {
        return view.onSliderTouch(touchedView, event);
    }

    public static ZoomSliderMagneticScrollHelper createMagneticScrollHelper(ZoomSliderView view) {
        return view.newMagneticScrollHelper();
    }

    public static void checkScrollSettled(ZoomSliderView view) {
        view.checkScrollSettledNow();
    }

    public static Integer scrollOrientationOf(ZoomSliderView view) {
        return view.supplyScrollOrientation();
    }

    public static ZoomSliderContract.Presenter presenterOf(ZoomSliderView view) {
        return view.mPresenter;
    }

    public static ZoomSliderContract.ScrollEventListener scrollEventListenerOf(ZoomSliderView view) {
        return view.mScrollEventListener;
    }

    @Override
    public void setPresenter(ZoomSliderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * mZoomSlider stays null until initializeSlider inflates the stub, so slider-dependent calls
     * are guarded by this check.
     */
    public boolean isSliderInitialized() {
        return this.mViewBinding.viewStub.isInflated();
    }

    public boolean isScrolling() {
        return this.mIsScrolling;
    }

    @Override
    public void initialize() {
        // Creates the helper only once and keeps any existing one. Scroll handling,
        // initializeSlider and refreshSlider on an inflated slider all dereference it.
        this.mZoomSliderMagneticScrollHelper = (ZoomSliderMagneticScrollHelper) Optional.ofNullable(this.mZoomSliderMagneticScrollHelper).orElseGet(new ZoomSliderSupplier(this, 0));
    }

    /**
     * If the slider is already inflated, this rebuilds the table, padding and helper area starts
     * from the new map. Otherwise it only stores the map for initializeSlider. The listeners are
     * registered on every call.
     */
    public void refreshSlider(ZoomSliderContract.ScrollEventListener mScrollEventListener, List<CommandId> modeList, Map<Range<Integer>, Integer> rangeMap) {
        this.mBarCountMap = rangeMap;
        if (isSliderInitialized()) {
            this.mCenterPosArray = this.mZoomSlider.initialize(modeList, this.mBarCountMap);
            setSliderPadding();
            this.mZoomSliderMagneticScrollHelper.setAreaStartValueArray(this.mCenterPosArray);
        }
        this.mScrollEventListener = mScrollEventListener;
        setOnScrollChangeListener(this);
        addOnLayoutChangeListener(this);
    }

    public void initializeSlider(List<CommandId> modeList) {
        if (!isSliderInitialized()) {
            this.mZoomSlider = (ZoomTickSlider) this.mViewBinding.viewStub.getViewStub().inflate();
            // Orientation is pushed before initialize, because updateScrollOrientation on an
            // uninflated slider only stores the value.
            this.mZoomSlider.updateScrollOrientation(this.mScrollOrientation);
            this.mCenterPosArray = this.mZoomSlider.initialize(modeList, this.mBarCountMap);
            setSliderPadding();
            this.mZoomSliderMagneticScrollHelper.setAreaStartValueArray(this.mCenterPosArray);
            // Both touch paths go to mScrollEventListener.onScrollTouch without a null check, so
            // refreshSlider must have set the listener.
            setOnTouchListener(new ZoomSliderTouchListener(this, 0));
            this.mZoomSlider.setOnTouchListener(new ZoomSliderTouchListener(this, 1));
        }
    }

    public void initializeScrollX(int initScrollX) {
        setScrollX(initScrollX);
        // Records the starting offset in the helper alongside the actual scroll position.
        this.mZoomSliderMagneticScrollHelper.setInitScrollX(initScrollX);
    }

    @Override
    public void clear() {
        // The listener is dropped and queued settle checks are removed first, so a pending fling
        // check cannot report after clearing.
        this.mScrollEventListener = null;
        this.mHandler.removeCallbacksAndMessages(null);
        Optional.ofNullable(this.mZoomSliderMagneticScrollHelper).ifPresent(new ZoomDispatchConsumer(3));
        Optional.ofNullable(this.mBarCountMap).ifPresent(new ActionConsumer(23));
        Optional.ofNullable(this.mCenterPosArray).ifPresent(new ActionConsumer(19));
        clearSlider();
    }

    public void clearSlider() {
        if (isSliderInitialized()) {
            this.mZoomSlider.clear();
        }
    }

    public void onScrollStart(MotionEvent event, int startValue) {
        Log.i(TAG, "onScrollStart");
        this.mIsScrolling = true;
        // Seeds the helper with the down event, the current offset and startValue.
        // handleSliderMove scrolls only while the helper reports an initialized scroll value.
        this.mZoomSliderMagneticScrollHelper.initialize(event, getScrollX(), startValue);
        this.mPresenter.onScrollStart();
    }

    public void onScrollEnd() {
        Log.i(TAG, "onScrollEnd");
        this.mIsScrolling = false;
        this.mPresenter.onScrollEnd();
        // The helper's scroll value is reset after the presenter has been told the scroll ended.
        resetScrollValue();
    }

    private void resetScrollValue() {
        this.mZoomSliderMagneticScrollHelper.resetScrollValue();
    }

    public void onOrientationChanged(int currentZoomLevel) {
        this.mZoomSliderMagneticScrollHelper.onOrientationChanged(currentZoomLevel);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Negative offsets are ignored.
        if (scrollX < 0) {
            return;
        }
        // Reacts only while the enclosing zoom_control_view is VISIBLE (0). With no such ancestor
        // the lookup yields GONE (8), so nothing is reported.
        if (getSliderLayoutVisibility() != 0) {
            return;
        }
        if (isIgnoreScrollEvent()) {
            return;
        }
        // Passing getWidth() as the bar width makes both orientation branches of getZoomLevel
        // compare against the slider width minus this view's width.
        int zoomLevel = getZoomLevel(getWidth(), scrollX);
        if (zoomLevel < 0) {
            return;
        }
        // Speaks immediately, cutting off any previous utterance, so fast scrolling only voices
        // the latest level.
        VoiceAssistantManager.speakTtsImmediatelySkipPrevious(getContext(), getZoomValueTtsString(zoomLevel));
        Optional.ofNullable(this.mScrollEventListener).ifPresent(new DispatchConsumer(zoomLevel, 12));
        initializeZoomBarRange();
        // Only the first pattern is forwarded, and only when the slider reports a bar at this
        // offset.
        List<CameraContext.HapticPattern> patterns = getHapticPattern(scrollX);
        if (!patterns.isEmpty()) {
            CameraContext.HapticPattern pattern = patterns.get(0);
            this.mPresenter.onReachZoomBar(pattern);
        }
    }

    private List<CameraContext.HapticPattern> getHapticPattern(int currentScrollValue) {
        return this.mZoomSlider.getHapticPattern(currentScrollValue);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        removeOnLayoutChangeListener(new ZoomSliderLayoutChangeListener(this, 2));
        // Padding reads the measured width, so it is recomputed on each layout once the slider
        // exists.
        if (isSliderInitialized()) {
            setSliderPadding();
        }
    }

    public void scrollSlider(int zoomLevel) {
        int scrollValue = getScrollValueByZoomLevel(zoomLevel);
        // A negative value means no table bracket was found, so the offset is left unchanged.
        if (scrollValue < 0) {
            Log.e(TAG, "translateZoomSlider, scroll value is wrong.");
        } else {
            setScrollX(scrollValue);
        }
    }

    public int getScrollValueByZoomLevel(int zoomLevel) {
        // Exact table hits return directly. Otherwise the offset is interpolated linearly inside
        // the first key pair whose upper key exceeds the level: with table {100:0, 200:300}, level
        // 150 gives (50*300)/100 + 0 = 150. Levels above the last key, or tables with fewer than
        // two entries, give -1.
        int scrollPos = this.mCenterPosArray.get(zoomLevel, -1);
        if (scrollPos != -1) {
            return scrollPos;
        }
        for (int i = 1; i < this.mCenterPosArray.size(); i++) {
            int level = this.mCenterPosArray.keyAt(i);
            if (level > zoomLevel) {
                int startLevel = this.mCenterPosArray.keyAt(i - 1);
                int startPos = this.mCenterPosArray.get(startLevel);
                return (((zoomLevel - startLevel) * (this.mCenterPosArray.get(level) - startPos)) / (level - startLevel)) + startPos;
            }
        }
        return -1;
    }

    public int getZoomLevel(int scrollXBarWidth, int scrollX) {
        // Exactly at the right scroll limit (slider width minus viewport width), the maximum level
        // is returned without interpolation.
        if (this.mScrollOrientation == 1) {
            if (scrollX == this.mZoomSlider.getWidth() - getWidth()) {
                return getMaxZoomLevel();
            }
            return getZoomLevelByScrollValue(scrollX);
        } else if (scrollX == this.mZoomSlider.getWidth() - scrollXBarWidth) {
            return getMaxZoomLevel();
        } else {
            return getZoomLevelByScrollValue(scrollX);
        }
    }

    private int getZoomLevelByScrollValue(int scrollX) {
        // Levels are walked in ascending order, and each step first snaps the offset to a center
        // within ±2 px.
        int scrollX2 = scrollX;
        int i = 0;
        while (i < this.mCenterPosArray.size()) {
            int zoomLevel = this.mCenterPosArray.keyAt(i);
            int startPoint = this.mCenterPosArray.get(zoomLevel, -1);
            // A stored offset of -1 aborts with -1, which onScrollChange treats as no level.
            if (startPoint == -1) {
                return -1;
            }
            scrollX2 = getScrollCorrectionValue(scrollX2);
            if (startPoint == scrollX2) {
                return zoomLevel;
            }
            // The branch is taken unless a later center lies beyond the offset. A near match (less
            // than half the density, e.g. under 1.5 px at density 3) returns that level; otherwise
            // the walk continues.
            if (startPoint <= scrollX2 || i <= 0) {
                if (Math.abs(startPoint - scrollX2) < getResources().getDisplayMetrics().density / 2.0f) {
                    return this.mCenterPosArray.keyAt(i);
                }
                i++;
            } else {
                // Interpolate the zoom level between the previous and the current center position
                int prevLevel = i - 1;
                int prevLevel2 = this.mCenterPosArray.keyAt(prevLevel);
                int offestPosition = this.mCenterPosArray.get(prevLevel2);
                // With centers {100:0, 200:300}, offset 150 gives 100 + (150*100)/300 = 150.
                return prevLevel2 + (((scrollX2 - offestPosition) * (zoomLevel - prevLevel2)) / (startPoint - offestPosition));
            }
        }
        // Reached only when the offset lies past every center.
        return getMaxZoomLevel();
    }

    private int getMaxZoomLevel() {
        SparseIntArray sparseIntArray = this.mCenterPosArray;
        // The largest key, because keys are sorted. Requires a non-empty table.
        return sparseIntArray.keyAt(sparseIntArray.size() - 1);
    }

    private int getSliderLayoutVisibility() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            if (view.getId() == R.id.zoom_control_view) {
                return view.getVisibility();
            }
            parent = view.getParent();
        }
        return 8;
    }

    public boolean isIgnoreScrollEvent() {
        return this.mIsIgnoreScrollEvent;
    }

    private void setSliderPadding() {
        int sideSpace;
        // Side padding is half of the measured width minus a fixed dimension, e.g. (1080 - 80)/2 =
        // 500 px. Orientation 1 uses a separate dimension directly, and the capture-view layout in
        // landscape substitutes another dimension for the measured width. The presenter must be
        // set before this runs.
        int sideSpace2 = Math.round((((float) getMeasuredWidth()) - getResources().getDimension(2131167764)) / 2.0f);
        if (this.mScrollOrientation == 1) {
            sideSpace = getResources().getDimensionPixelSize(2131170440);
        } else if (this.mPresenter.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW || !FoldUtil.isLandscape(getContext())) {
            sideSpace = sideSpace2;
        } else {
            sideSpace = (int) ((((float) getResources().getDimensionPixelSize(2131170451)) - getResources().getDimension(2131167764)) / 2.0f);
        }
        this.mZoomSlider.setPadding(sideSpace, 0, sideSpace, 0);
    }

    public int getChangeZoomLevel(int scrollValue) {
        // Clamps first: negative offsets give the lowest level, and offsets past the last center
        // give the highest.
        if (scrollValue < 0) {
            return this.mCenterPosArray.keyAt(0);
        }
        if (scrollValue > this.mCenterPosArray.get(getMaxZoomLevel())) {
            return getMaxZoomLevel();
        }
        return getZoomLevelByScrollValue(scrollValue);
    }

    public SparseIntArray getSliderCenterPosArray() {
        return this.mCenterPosArray;
    }

    @Override
    public void setSliderContentDescription(int zoomLevel) {
        setContentDescription(getZoomValueTtsString(zoomLevel));
    }

    private String getZoomValueTtsString(int zoomLevel) {
        // Returns an empty string when SLIDER support is absent, so nothing is announced.
        if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
            return "";
        }
        String result;
        // Integer division drops the last two digits: level 2500 gives tts 25 and format arguments
        // 2 and 5, and 2599 gives the same.
        int tts = ((zoomLevel * 10) / 1000);
        String slide_bar = getResources().getString(2131953674);
        String current_zoom = getResources().getString(2131953673, new Object[]{Integer.valueOf(tts / 10), Integer.valueOf(tts % 10)});
        // The left end is tested first; at either end a suffix follows the value, and in between a
        // prefix precedes it.
        if (isScrollLeftEnd()) {
            result = new StringBuilder(current_zoom).append(" ").append(getResources().getString(2131952657)).toString();
        } else if (isScrollRightEnd()) {
            result = new StringBuilder(current_zoom).append(" ").append(getResources().getString(2131952656)).toString();
        } else {
            result = slide_bar + " " + current_zoom;
        }
        return result;
    }

    public void setSupportUiSet(EnumSet<ZoomManager.ZoomSupportUi> supportUiSet) {
        this.mSupportUiSet = supportUiSet;
    }

    private boolean isSupportView(ZoomManager.ZoomSupportUi ui) {
        return this.mSupportUiSet.contains(ui);
    }

    private void initializeZoomBarRange() {
        this.mZoomSlider.addBarRangeData();
    }

    public boolean isScrollLeftEnd() {
        return getScrollX() == 0;
    }

    public boolean isScrollRightEnd() {
        // Right end means at or past the last center offset, not the scroll range limit.
        return getScrollX() >= this.mCenterPosArray.get(getMaxZoomLevel());
    }

    @Override
    public void updateScrollOrientation(int orientation) {
        this.mScrollOrientation = orientation;
        if (isSliderInitialized()) {
            this.mZoomSlider.updateScrollOrientation(orientation);
        }
    }

    public boolean handleSliderMove(MotionEvent event, int maxScrollValue) {
        // Returns false without scrolling until onScrollStart has seeded the helper; the vertical
        // offset is always 0.
        if (this.mZoomSliderMagneticScrollHelper.isScrollValueInitialized()) {
            scrollTo(this.mZoomSliderMagneticScrollHelper.getScrollValue(event, maxScrollValue, this.mZoomSliderMagneticEffectEnabled), 0);
            return true;
        }
        return false;
    }

    public void setSliderGravity(int drawerGravity) {
        if (isSliderInitialized()) {
            this.mZoomSlider.setGravity(drawerGravity);
        }
    }

    public void setZoomSliderMagneticEffectEnabled(boolean effectEnabled) {
        this.mZoomSliderMagneticEffectEnabled = effectEnabled;
    }

    public boolean requestAccessibilityFocus() {
        // Focus is taken only with a screen reader on and outside accessibility-driven steps;
        // otherwise super is not called.
        if (!VoiceAssistantManager.isScreenReaderEnabled(getContext())) {
            return false;
        }
        if (isIgnoreScrollEvent()) {
            return false;
        }
        this.mPresenter.onAccessibilityFocusRequested();
        return super.requestAccessibilityFocus();
    }

    @Override
    public void speakZoomTts(int zoomLevel) {
        VoiceAssistantManager.speakTtsSkipPrevious(getContext(), getZoomValueTtsString(zoomLevel));
    }

    public void stopFling() {
        // Calling super.fling with zero velocity bypasses the override below, so no fling
        // notification or settle check is scheduled.
        this.mCurrentScrollX = 0;
        super.fling(0);
    }

    @Override
    public void fling(int vel) {
        // Notifies the listener, starts the platform fling at 28% velocity, then begins the settle
        // checks.
        Optional.ofNullable(this.mScrollEventListener).ifPresent(new ZoomDispatchConsumer(1));
        super.fling((int) (((float) vel) * 0.28f));
        checkFlingScrollEnd();
    }

    private void checkFlingScrollEnd() {
        // Snapshot for checkScrollSettledNow, which compares against it and re-posts while the
        // offset is still changing.
        this.mCurrentScrollX = getScrollX();
        this.mHandler.postDelayed(new DispatchRunnable(this, 7), 50);
    }

    // Repeats the check until the scroll position stops changing, then reports the fling end
    private void checkScrollSettledNow() {
        int scrollX = getScrollX();
        // An unchanged offset across one 50 ms interval counts as settled.
        if (scrollX == this.mCurrentScrollX) {
            Optional.ofNullable(this.mScrollEventListener).ifPresent(new ZoomDispatchConsumer(2));
        } else {
            this.mCurrentScrollX = scrollX;
            checkFlingScrollEnd();
        }
    }

    private Integer supplyScrollOrientation() {
        return this.mScrollOrientation;
    }

    private ZoomSliderMagneticScrollHelper newMagneticScrollHelper() {
        // The mode 1 supplier reads mScrollOrientation on each get, so later
        // updateScrollOrientation calls are visible to the helper without recreating it.
        return new ZoomSliderMagneticScrollHelper(getContext(), new ZoomSliderSupplier(this, 1));
    }

    private boolean onViewTouch(View view, MotionEvent event) {
        // Requires mScrollEventListener, which refreshSlider sets and clear nulls.
        return this.mScrollEventListener.onScrollTouch(view, event);
    }

    private boolean onSliderTouch(View view, MotionEvent event) {
        return this.mScrollEventListener.onScrollTouch(view, event);
    }

    private static void dispatchScrollChanged(int zoomLevel, ZoomSliderContract.ScrollEventListener listener) {
        listener.onScrollChanged(zoomLevel);
    }

    private void initializeView() {
        int i = ViewStubBinding.INCLUDE_INDEX$space;
        // Attaches the layout holding the slider stub to this view; the slider itself stays
        // uninflated until initializeSlider.
        this.mViewBinding = (ViewStubBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.zoom_slider_view, this, true);
        ViewCompat.setAccessibilityDelegate(this, new ZoomScrollViewAccessibilityDelegate());
    }

    public int getScrollCorrectionValue(int scrollXBarWidth) {
        // Snaps an offset to the first center within ±2 px, inclusive on both ends: with a center
        // at 300, offsets 298 to 302 become 300 while 303 is returned unchanged.
        for (int i = 0; i < this.mCenterPosArray.size(); i++) {
            int level = this.mCenterPosArray.get(this.mCenterPosArray.keyAt(i));
            if (new Range<>(Integer.valueOf(level - 2), Integer.valueOf(level + 2)).contains(Integer.valueOf(scrollXBarWidth))) {
                return level;
            }
        }
        return scrollXBarWidth;
    }
}
