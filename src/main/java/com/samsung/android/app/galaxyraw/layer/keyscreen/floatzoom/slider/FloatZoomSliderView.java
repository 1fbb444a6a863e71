/*
 * A horizontal scroll view that acts as the floating zoom slider and converts between its scroll
 * position and an integer zoom level. The conversion uses mCenterPosArray, a sorted map from zoom
 * level to scroll offset that ZoomTickSlider builds from the command list and bar-count map. Touch
 * movement goes through the magnetic scroll helper and then scrollTo. Each resulting
 * onScrollChange turns the new offset into a zoom level, speaks it, and passes it to the listener
 * and the presenter. The expected call order is initialize, then refreshSlider or
 * initializeSlider, because the helper is used without a null check. Flings are scaled down and
 * polled on the main thread until the position stops changing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import app.databinding.ViewStubBindingBase;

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
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTickSlider;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import ui.widget.SeekBarAccessibilityDelegate;
import listener.ZoomSliderLayoutChangeListener;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FloatZoomSliderView extends HorizontalScrollView implements FloatZoomSliderContract.View,
		View.OnScrollChangeListener, Scrollable, View.OnLayoutChangeListener {

	private static final String TAG = "FloatZoomSliderView";

	/**
	 * Share of the requested fling velocity that is kept; for example, 5000 px/s becomes 1400.
	 */
	private static final float FLING_STRENGTH = 0.28f;

	/**
	 * Delay in milliseconds between two samples of scrollX while waiting for a fling to settle.
	 */
	private static final int TIME_TO_WAIT = 50;

	/**
	 * While true, onScrollChange and requestSliderAccessibilityFocus return early, so scrolls
	 * driven by code do not trigger speech or listener calls.
	 */
	private boolean mIsIgnoreScrollEvent = false;
	private ViewStubBindingBase mViewBinding;
	private FloatZoomSliderContract.Presenter mPresenter;
	/**
	 * Scroll position from the previous fling sample, which the next sample compares against.
	 */
	private int mCurrentScrollX = 0;
	/**
	 * Keys are zoom levels in ascending order (SparseIntArray keeps keys sorted), and values are
	 * the scroll offsets at which each level's bar is centred.
	 */
	private SparseIntArray mCenterPosArray = new SparseIntArray();
	private ZoomTickSlider mZoomSlider;
	private Map<Range<Integer>, Integer> mBarCountMap;
	private boolean mZoomSliderMagneticEffectEnabled = true;
	private FloatZoomSliderMagneticScrollHelper mZoomSliderMagneticScrollHelper;
	private EnumSet<ZoomManager.ZoomSupportUi> mSupportUiSet = EnumSet.noneOf(ZoomManager.ZoomSupportUi.class);

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private FloatZoomSliderContract.ScrollEventListener mScrollEventListener;
	/**
	 * Value 1 selects the landscape padding and makes end detection use this view's own width.
	 */
	private int mScrollOrientation = 0;
	private boolean mIsScrolling = false;

	public FloatZoomSliderView(Context context) {
		super(context);
		initializeView();
	}

	public FloatZoomSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	public FloatZoomSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initializeView();
	}

	private void initializeView() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		mViewBinding = ViewStubBindingBase.inflate(layoutInflater, this, true);
		ViewCompat.setAccessibilityDelegate(this, new ZoomScrollViewAccessibilityDelegate());
	}

    @Override
    public void setPresenter(FloatZoomSliderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

	/**
	 * Called from {@link #onScrollChange(View, int, int, int, int)}.
	 */
	public int getZoomLevel(int width, int scrollX) {
		// When scrollX equals the furthest reachable offset (slider width minus view width), the
		// maximum level is returned directly instead of going through interpolation.
		if (mScrollOrientation == 1) {
			if (scrollX == mZoomSlider.getWidth() - getWidth()) {
				return getMaxZoomLevel();
			}
		} else {
			if (scrollX == mZoomSlider.getWidth() - width) {
				return getMaxZoomLevel();
			}
		}
		return getZoomLevelByScrollValue(scrollX);
	}

	/**
	 * Clamps the lookup: a negative offset gives the first level, an offset past the last centre
	 * gives the maximum level, and anything else goes through interpolation.
	 */
	public int getChangeZoomLevel(int scrollValue) {
		if (scrollValue < 0) {
			return mCenterPosArray.keyAt(0);
		} else if (scrollValue > mCenterPosArray.get(getMaxZoomLevel())) {
			return getMaxZoomLevel();
		} else {
			return getZoomLevelByScrollValue(scrollValue);
		}
	}

	public void onOrientationChanged(int orientation) {
		mZoomSliderMagneticScrollHelper.onOrientationChanged(orientation);
	}

	private List<CameraContext.HapticPattern> getHapticPattern(int scrollValue) {
		return mZoomSlider.getHapticPattern(scrollValue);
	}

	public SparseIntArray getSliderCenterPosArray() {
		return mCenterPosArray;
	}

	public void setIgnoreScrollEvent(boolean ignore) {
		mIsIgnoreScrollEvent = ignore;
	}

	public void setZoomSliderMagneticEffectEnabled(boolean zoomSliderMagneticEffectEnabled) {
		mZoomSliderMagneticEffectEnabled = zoomSliderMagneticEffectEnabled;
	}

	public void initializeScrollX(int scrollX) {
		setScrollX(scrollX);
		mZoomSliderMagneticScrollHelper.setInitScrollX(scrollX);
	}

	private FloatZoomSliderMagneticScrollHelper newMagneticScrollHelper() {
		return new FloatZoomSliderMagneticScrollHelper(getContext(), new FloatZoomSliderSupplier(this, 1));
	}

	private void initializeZoomBarRange() {
		mZoomSlider.addBarRangeData();
	}

	/**
	 * Turns a zoom level into a scroll offset by linear interpolation between the two neighbouring
	 * keys. For example, with 100→0 and 200→300, level 150 gives (50*300)/100+0 = 150. A level
	 * above the last key returns -1.
	 */
	public int getScrollValueByZoomLevel(int level) {
		int equalValue = mCenterPosArray.get(level, -1);
		if (equalValue != -1) {
			return equalValue;
		}
		for (int i = 1; i < mCenterPosArray.size(); i++) {
			int center = mCenterPosArray.keyAt(i);
			if (center > level) {
				int prevCenter = mCenterPosArray.keyAt(i - 1);
				int prevCenterValue = mCenterPosArray.get(prevCenter);
				int centerValue = mCenterPosArray.get(center);

				// A level below the first key is interpolated here against the first two keys,
				// which can produce an offset below the first centre.
				centerValue = ((level - prevCenter) * (centerValue - prevCenterValue)) / (center - prevCenter) + prevCenterValue;
				return centerValue;
			} else {
				continue;
			}
		}
		return -1;
	}

	/**
	 * The inverse of getScrollValueByZoomLevel. With 100→0 and 200→300, scroll 10 is not snapped,
	 * lies past centre 0, and at centre 300 gives 100 + (10*100)/300 = 103 using integer division.
	 */
	private int getZoomLevelByScrollValue(int scrollValue) {
		for (int i = 0; i < mCenterPosArray.size(); i++) {
			int level = mCenterPosArray.keyAt(i);
			int centerValue = mCenterPosArray.get(level, -1);
			if (centerValue == -1) {
				return -1;
			}
			// Snaps an offset within ±2 px of any centre onto that centre, so small drift still
			// lands exactly on a level.
			scrollValue = getScrollCorrectionValue(scrollValue);
			if (centerValue == scrollValue) {
				return level;
			} else if (centerValue > scrollValue && i > 0) {
				int prevLevel = mCenterPosArray.keyAt(i - 1);
				int prevCenterValue = mCenterPosArray.get(prevLevel);
				// Centres increase with level, so the first centre above the offset together with
				// the one before it brackets the value.
				return prevLevel + ((scrollValue - prevCenterValue) * (level - prevLevel)) / (centerValue - prevCenterValue);
			} else {
				// When the first centre is already above the offset, or a centre is still below
				// it, the level counts as a match only if it is within half a density unit.
				float threshold = getResources().getDisplayMetrics().density / 2;
				if (Math.abs(centerValue - scrollValue) < threshold) {
					return mCenterPosArray.keyAt(i);
				}
			}
		}
		// An offset past every centre falls through to the highest level.
		return getMaxZoomLevel();
	}

	/**
	 * Assumes the array has at least one entry, because keyAt(-1) is not valid.
	 */
	private int getMaxZoomLevel() {
		return mCenterPosArray.keyAt(mCenterPosArray.size() - 1);
	}

	public int getScrollCorrectionValue(int scrollValue) {
		for (int i = 0; i < mCenterPosArray.size(); i++) {
			int key = mCenterPosArray.keyAt(i);
			int value = mCenterPosArray.get(key);
			// Range is inclusive at both ends, so five offsets map to each centre. The first
			// matching level in key order wins.
			Range<Integer> range = new Range<>(value - 2, value + 2);
			if (range.contains(scrollValue)) {
				return value;
			}
		}

		return scrollValue;
	}

	/**
	 * Records the touch and the current scrollX in the helper; handleSliderMove only scrolls once
	 * that initial value is set.
	 */
	public void onScrollStart(MotionEvent event, int width) {
		Log.i(TAG, "onScrollStart");
		mIsScrolling = true;
		mZoomSliderMagneticScrollHelper.initialize(event, getScrollX(), width);
		mPresenter.onScrollStart();
	}

	public void onScrollEnd() {
		Log.i(TAG, "onScrollEnd");
		mIsScrolling = false;
		mPresenter.onScrollEnd();
		// Clears the helper's drag state after the presenter has been told that the scroll ended.
		resetScrollValue();
	}

	private void resetScrollValue() {
		mZoomSliderMagneticScrollHelper.resetScrollValue();
	}

	/**
	 * Returns false when no drag has been initialised, so the caller can handle the event another
	 * way.
	 */
	public boolean handleSliderMove(MotionEvent event, int orientation) {
		if (mZoomSliderMagneticScrollHelper.isScrollValueInitialized()) {
			int scrollValue = mZoomSliderMagneticScrollHelper.getScrollValue(event, orientation, mZoomSliderMagneticEffectEnabled);
			scrollTo(scrollValue, 0);
			return true;
		}
		return false;
	}

	private boolean isSupportView(ZoomManager.ZoomSupportUi ui) {
		return mSupportUiSet.contains(ui);
	}

	public void setSupportUiSet(EnumSet<ZoomManager.ZoomSupportUi> supportUiSet) {
		mSupportUiSet = supportUiSet;
	}

	@Override
	public void initialize() {
		// Creates the magnetic helper only on the first call; later calls keep the existing
		// instance and its state.
		mZoomSliderMagneticScrollHelper = Optional.ofNullable(mZoomSliderMagneticScrollHelper).orElseGet(new FloatZoomSliderSupplier(this, 0));
	}

	@Override
	public void fling(int velocityX) {
		Optional.ofNullable(mScrollEventListener)
				.ifPresent(new ActionConsumer(20));
		super.fling((int) (FLING_STRENGTH * velocityX));
		// Starts polling right after the fling begins, so the end of the fling can be detected
		// without a scroller callback.
		checkFlingScrollEnd();
	}

	/**
	 * Resetting the sample to 0 and flinging with zero velocity stops the running fling.
	 */
	public void stopFling() {
		mCurrentScrollX = 0;
		super.fling(0);
	}

	/**
	 * Stores the bar-count map even when the slider is not inflated yet, so a later
	 * initializeSlider uses it. The listener and the scroll and layout callbacks are registered on
	 * every call.
	 */
	public void refreshSlider(FloatZoomSliderContract.ScrollEventListener listener, List<CommandId> idList, Map<Range<Integer>, Integer> barCountMap) {
		mBarCountMap = barCountMap;
		if (isSliderInitialized()) {
			mCenterPosArray = mZoomSlider.initialize(idList, mBarCountMap);
			setSliderPadding();
			mZoomSliderMagneticScrollHelper.setAreaStartValueArray(mCenterPosArray);
		}
		mScrollEventListener = listener;
		setOnScrollChangeListener(this);
		addOnLayoutChangeListener(this);
	}

	public void initializeSlider(List<CommandId> idList) {
		// Inflates the view stub only once. Orientation is passed on before initialize, so the
		// centre offsets are computed for the current orientation.
		if (!isSliderInitialized()) {
			mZoomSlider = (ZoomTickSlider) mViewBinding.stubProxy.getViewStub().inflate();
			mZoomSlider.updateScrollOrientation(mScrollOrientation);
			mCenterPosArray = mZoomSlider.initialize(idList, mBarCountMap);
			setSliderPadding();
			mZoomSliderMagneticScrollHelper.setAreaStartValueArray(mCenterPosArray);
			// The scroll view and the inner slider both get touch listeners, so touches on either
			// reach the listener's onScrollTouch.
			setOnTouchListener(new DispatchTouchListener(this, 0));
			mZoomSlider.setOnTouchListener(new DispatchTouchListener(this, 1));
		}
	}

	private boolean handleSliderScrollTouch(View v, MotionEvent event) {
		return mScrollEventListener.onScrollTouch(v, event);
	}

	private boolean handleScrollTouch(View v, MotionEvent event) {
		return mScrollEventListener.onScrollTouch(v, event);
	}

	public void setSliderGravity(int gravity) {
		if (isSliderInitialized()) {
			mZoomSlider.setGravity(gravity);
		}
	}

	public boolean isSliderInitialized() {
		return mViewBinding.stubProxy.isInflated();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		removeOnLayoutChangeListener(new ZoomSliderLayoutChangeListener(this, 1));
		if (isSliderInitialized()) {
			setSliderPadding();
		}
	}

	private void setSliderPadding() {
		// The default padding centres the first bar in the measured width; for example, width 1080
		// and bar width 40 give (1080-40)/2 = 520 on each side.
		int padding = Math.round((getMeasuredWidth() - getResources().getDimension(R.dimen.first_bar_width)) / 2f);
		// Fixed landscape padding replaces the computed value. In capture view on a landscape fold
		// state, the padding is instead computed from the capture bar width.
		if (mScrollOrientation == 1) {
			padding = getResources().getDimensionPixelSize(R.dimen.zoom_slider_padding_landscape);
		} else if (mPresenter.getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(getContext())) {
			padding = (int) ((getResources().getDimensionPixelSize(R.dimen.float_zoom_bar_capture_landscape_width) - getResources().getDimension(R.dimen.first_bar_width)) / 2f);
		}
		mZoomSlider.setPadding(padding, 0, padding, 0);
	}

	@Override
	public void setSliderContentDescription(int zoomLevel) {
		setContentDescription(getZoomValueTtsString(zoomLevel));
	}

	@Override
	public void onScrollChange(View scrollView, int scrollX, int scrollY, int previousScrollX, int previousScrollY) {
		// Negative offsets, a hidden container and code-driven scrolls are dropped before any
		// speech or listener call.
		if (scrollX < 0) {
			return;
		}
		if (getSliderLayoutVisibility() != View.VISIBLE) {
			return;
		}
		if (isIgnoreScrollEvent()) {
			return;
		}
		int zoomLevel = getZoomLevel(getWidth(), scrollX);
		if (zoomLevel >= 0) {
			VoiceAssistantManager.speakTtsImmediatelySkipPrevious(getContext(), getZoomValueTtsString(zoomLevel));
			Optional.ofNullable(mScrollEventListener)
					.ifPresent(new DispatchConsumer(zoomLevel, 4));
			// The bar range data is refreshed before the haptic lookup so the lookup sees current
			// bars. Only the first returned pattern is passed to the presenter.
			initializeZoomBarRange();
			List<CameraContext.HapticPattern> patterns = getHapticPattern(scrollX);
			if (!patterns.isEmpty()) {
				mPresenter.onReachZoomBar(patterns.get(0));
			}
		}
	}

	private static void notifyScrollChanged(int zoomLevel, FloatZoomSliderContract.ScrollEventListener listener) {
		listener.onScrollChanged(zoomLevel);
	}

	/**
	 * Returns an empty string when the slider UI is not in the support set, so callers speak
	 * nothing.
	 */
	private String getZoomValueTtsString(int zoomLevel) {
		if (!isSupportView(ZoomManager.ZoomSupportUi.SLIDER)) {
			return "";
		}
		// Turns the level into tenths of a ratio; for example, level 2350 gives 23 and is spoken
		// as 2 and 3.
		int zoomInRatio = (zoomLevel * 10) / 1000;
		String baseSliderTtsString = getResources().getString(R.string.zoom_slider_accessibility_help);
		String dynamicSliderTtsString = getResources().getString(R.string.ratio_zoom_ratio_tts, zoomInRatio / 10, zoomInRatio % 10);
		StringBuilder stringBuilder = new StringBuilder(dynamicSliderTtsString);
		// At either end the ratio is followed by a limit phrase. Between the ends, the general
		// help text is placed before the ratio instead.
		if (isScrollLeftEnd()) {
			stringBuilder.append(" ").append(getResources().getString(R.string.reach_minimum));
		} else if (isScrollRightEnd()) {
			stringBuilder.append(" ").append(getResources().getString(R.string.reach_maximum));
		} else {
			stringBuilder = new StringBuilder(baseSliderTtsString);
			stringBuilder.append(" ").append(dynamicSliderTtsString);
		}
		return stringBuilder.toString();
	}

	@Override
	public void speakZoomTts(int zoomLevel) {
		VoiceAssistantManager.speakTtsSkipPrevious(getContext(), getZoomValueTtsString(zoomLevel));
	}

	private int getSliderLayoutVisibility() {
		ViewParent parent = getParent();
		// Walks up the ancestors until it finds the float zoom bar container; if that container is
		// missing, the slider counts as GONE and scroll events are ignored.
		while (parent instanceof View) {
			View parentView = (View) parent;
			if (parentView.getId() == R.id.float_zoom_bar_container) {
				return parentView.getVisibility();
			}
			parent = parentView.getParent();
		}
		return View.GONE;
	}

	/**
	 * Moves the slider to a zoom level without any animation. Levels above the last key, which
	 * make the lookup return -1, are logged and ignored.
	 */
	public void scrollSlider(int zoomLevel) {
		int scrollValue = getScrollValueByZoomLevel(zoomLevel);
		if (scrollValue < 0) {
			Log.e(TAG, "translateZoomSlider, scroll value is wrong.");
			return;
		}
		setScrollX(scrollValue);
	}

	@Override
	public void clear() {
		mScrollEventListener = null;
		// Removing every pending callback also stops fling-end polling that is still waiting.
		mHandler.removeCallbacksAndMessages(null);
		Optional.ofNullable(mZoomSliderMagneticScrollHelper)
				.ifPresent(new ActionConsumer(22));
		Optional.ofNullable(mBarCountMap)
				.ifPresent(new ActionConsumer(23));
		Optional.ofNullable(mCenterPosArray)
				.ifPresent(new ActionConsumer(19));
		clearSlider();
	}

	public void clearSlider() {
		if (isSliderInitialized()) {
			mZoomSlider.clear();
		}
	}

	public boolean isIgnoreScrollEvent() {
		return mIsIgnoreScrollEvent;
	}

	// Static entry points used by the listener, runnable and supplier classes.
	public static FloatZoomSliderMagneticScrollHelper createMagneticScrollHelper(FloatZoomSliderView view) {
		return view.newMagneticScrollHelper();
	}

	public static void dispatchScrollChanged(int zoomLevel, FloatZoomSliderContract.ScrollEventListener listener) {
		notifyScrollChanged(zoomLevel, listener);
	}

	public static void runFlingScrollEndCheck(FloatZoomSliderView view) {
		view.checkFlingScrollEndInternal();
	}

	public static boolean dispatchScrollTouch(FloatZoomSliderView view, View v, MotionEvent event) {
		return view.handleScrollTouch(v, event);
	}

	public static boolean dispatchSliderScrollTouch(FloatZoomSliderView view, View v, MotionEvent event) {
		return view.handleSliderScrollTouch(v, event);
	}

	public static Integer getScrollOrientation(FloatZoomSliderView view) {
		return view.scrollOrientationValue();
	}

	public static FloatZoomSliderContract.Presenter getPresenter(FloatZoomSliderView view) {
		return view.mPresenter;
	}

    public static FloatZoomSliderContract.ScrollEventListener getScrollEventListener(FloatZoomSliderView view) {
        return view.mScrollEventListener;
    }

	@Override
	public void updateScrollOrientation(int orientation) {
		mScrollOrientation = orientation;
		if (isSliderInitialized()) {
			mZoomSlider.updateScrollOrientation(mScrollOrientation);
		}
	}

	public void requestSliderAccessibilityFocus() {
		if (!VoiceAssistantManager.isScreenReaderEnabled(getContext())) {
			return;
		}
		if (isIgnoreScrollEvent()) {
			return;
		}
		mPresenter.onAccessibilityFocusRequested();
		requestAccessibilityFocus();
	}

	/**
	 * The left end is exactly offset 0, while the right end is any offset at or past the centre of
	 * the highest level.
	 */
	public boolean isScrollLeftEnd() {
		return getScrollX() == 0;
	}

	public boolean isScrollRightEnd() {
		return getScrollX() >= mCenterPosArray.get(getMaxZoomLevel());
	}

	public boolean isScrolling() {
		return mIsScrolling;
	}

	private Integer scrollOrientationValue() {
		return mScrollOrientation;
	}

	private void checkFlingScrollEnd() {
		// Each sample stores the current position, and the next check compares against it after
		// TIME_TO_WAIT ms.
		mCurrentScrollX = getScrollX();
		mHandler.postDelayed(new DispatchRunnable(this, 0), TIME_TO_WAIT);
	}

	private void checkFlingScrollEndInternal() {
		int startX = getScrollX();
		// The fling counts as finished when the position has not moved during one interval.
		// Otherwise the new position is stored and another check is scheduled.
		if (startX == mCurrentScrollX) {
			Optional.ofNullable(mScrollEventListener)
					.ifPresent(new ActionConsumer(21));
		} else {
			mCurrentScrollX = startX;
			checkFlingScrollEnd();
		}
	}

	/**
	 * Turns screen-reader scroll gestures into presenter steps and tells the presenter when the
	 * slider gains accessibility focus.
	 */
	public class ZoomScrollViewAccessibilityDelegate extends SeekBarAccessibilityDelegate {
		@Override
		public boolean performAccessibilityAction(View host, int action, Bundle args) {
			switch (action) {
				case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
					getPresenter(FloatZoomSliderView.this).onAccessibilityFocusRequested();
					return super.performAccessibilityAction(host, action, args);
				case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
					// When TTS is off the action does nothing, yet true is still returned and the
					// action counts as handled.
					if (!VoiceAssistantManager.isTtsEnabled(FloatZoomSliderView.this.getContext())) {
						break;
					}
					// The ignore flag stays set across the presenter call, so scrolls it triggers
					// synchronously do not speak again or notify the listener.
					FloatZoomSliderView.this.setIgnoreScrollEvent(true);
					Optional.ofNullable(getScrollEventListener(FloatZoomSliderView.this))
							.ifPresent(new ActionConsumer(24));
					getPresenter(FloatZoomSliderView.this).onScrollForwardRequested();
					FloatZoomSliderView.this.setIgnoreScrollEvent(false);
					break;
				}
				case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
					if (!VoiceAssistantManager.isTtsEnabled(FloatZoomSliderView.this.getContext())) {
						break;
					}
					FloatZoomSliderView.this.setIgnoreScrollEvent(true);
					Optional.ofNullable(getScrollEventListener(FloatZoomSliderView.this))
							.ifPresent(new ActionConsumer(25));
					getPresenter(FloatZoomSliderView.this).onScrollBackwardRequested();
					FloatZoomSliderView.this.setIgnoreScrollEvent(false);
					break;
				default:
					return super.performAccessibilityAction(host, action, args);
			}
			return true;
		}

	}
}
