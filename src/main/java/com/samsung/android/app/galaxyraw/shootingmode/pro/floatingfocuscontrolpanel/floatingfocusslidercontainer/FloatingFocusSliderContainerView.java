/*
 * Hosts one horizontal value slider for focus, held under the key Integer.MAX_VALUE in two maps
 * that initialize creates, so initialize must run before any orientation, value or show call. Each
 * slider move clears the automatic flag and tells the presenter, starts an interaction once,
 * restarts a 200 ms timer that ends it, passes the value on to the presenter and sends an
 * analytics event. FloatingSliderState holds the slider's label list and its automatic flag, and
 * showFocusSlider clamps a focus length into that list before scrolling to it.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer;

import app.databinding.ProScrollBaseBinding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FloatingFocusSliderContainerView extends ConstraintLayout implements FloatingFocusSliderContainerContract.View, ProHorizontalValueScrollView.OnSliderValueChangeListener {
    private static final String TAG = FloatingFocusSliderContainerView.class.getSimpleName();

    private static final int FOCUS_MIN_STEP = 0;
    private static final int SLIDER_INTERACTION_TIMEOUT_MS = 200;

    private FloatingFocusSliderContainerContract.Presenter mPresenter;
    private ProScrollBaseBinding mViewBinding;
    /**
     * Sliders and their states are keyed by item id. initialize fills both maps with a single
     * entry under Integer.MAX_VALUE, and they stay null until it runs.
     */
    private HashMap<Integer, ProHorizontalValueScrollView> mProSliderList;
    private HashMap<Integer, FloatingSliderState> mProSliderStateList;
    private int mOrientation;
    private Handler mInteractionHandler;
    private Runnable mInteractionEndRunnable;
    /**
     * True from the first move of a burst until the end timer fires or clear runs; it keeps the
     * presenter from getting repeated start calls.
     */
    private boolean mIsInteractionActive = false;

    public FloatingFocusSliderContainerView(Context context) {
        super(context);
        initView(context);
    }

    public FloatingFocusSliderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatingFocusSliderContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Maps a focus length to a slider index. Only the Integer.MAX_VALUE item is offset by its
     * minimum, which is 0, so length 7 gives index 7; any other id gives 0.
     */
    private int getSliderIndex(int value, int proItemId) {
        if (proItemId != Integer.MAX_VALUE) {
            return 0;
        }
        return value - getMinValue(proItemId);
    }

    public int getMinValue(int proItemId) {
        return 0;
    }

    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        mViewBinding = ProScrollBaseBinding.inflate(LayoutInflater.from(context), this, true);
        // The end timer runs on the main looper, so the end step reaches the presenter on the UI
        // thread.
        mInteractionHandler = new Handler(Looper.getMainLooper());
        mInteractionEndRunnable = () -> onSliderInteractionEnd();
    }

    private void onSliderInteractionEnd() {
        Log.i(TAG, "onSliderInteractionEnd: Slider interaction ended");
        mIsInteractionActive = false;
        if (mPresenter instanceof FloatingFocusSliderContainerPresenter) {
            ((FloatingFocusSliderContainerPresenter) mPresenter).onSliderInteractionEnd();
        }
    }

    @Override
    public void clear() {
        // Cancels a pending end timer without running its end step, so peaking is not switched off
        // here. Resetting the flag makes the next move start a new interaction.
        if (mInteractionHandler != null && mInteractionEndRunnable != null) {
            mInteractionHandler.removeCallbacks(mInteractionEndRunnable);
        }
        mIsInteractionActive = false;
    }

    @Override
    public void initialize() {
        Log.i(TAG, "initialize: ");
        mProSliderList = new HashMap<>();
        mProSliderList.put(Integer.MAX_VALUE, mViewBinding.scrollView);
        mProSliderStateList = new HashMap<>();
        mProSliderStateList.put(Integer.MAX_VALUE, new FloatingSliderState(Integer.MAX_VALUE));

        // The loop covers the single entry. Each state builds its label list first, because the
        // padding, labels and range below all read from it.
        for (Integer proItemId : mProSliderStateList.keySet()) {
            mProSliderStateList.get(proItemId).initializeState(proItemId);
            FloatingSliderState proSliderState = mProSliderStateList.get(proItemId);
            assert proSliderState != null;
            mProSliderList.get(proItemId).setHorizontalPaddingValue(getResources().getDimensionPixelSize(proSliderState.getHorizontalDistance(proItemId)));
            List<String> range = mProSliderStateList.get(proItemId).getRange();
            mProSliderList.get(proItemId).setLabelsList(range);
            // The range runs from FOCUS_MIN_STEP, which is 0, up to the label count; for example,
            // ten labels give 0 to 10.
            mProSliderList.get(proItemId).setRange(new Range<>(FOCUS_MIN_STEP, range.size()));
            mProSliderList.get(proItemId).setOnValueChangeListener(this);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        for (Integer proItemId : mProSliderList.keySet()) {
            mProSliderList.get(proItemId).setOrientation(orientation);
        }
    }

    @Override
    public void onSliderValueChanged(int value, String valueString) {
        FloatingSliderState state = mProSliderStateList.get(Integer.MAX_VALUE);
        if (state == null) return;

        // The first move after automatic mode flips the state and tells the presenter, which then
        // writes focus type 1.
        if (state.isAutoMode()) {
            state.setAutoMode(false);
            mPresenter.onFocusModeChanged(false);
        }

        // Only the concrete presenter has the interaction hooks. With any other presenter, moves
        // still reach onSliderValueChanged, but no start or end is called.
        if (mPresenter instanceof FloatingFocusSliderContainerPresenter && !mIsInteractionActive) {
            ((FloatingFocusSliderContainerPresenter) mPresenter).onSliderInteractionStart();
            mIsInteractionActive = true;
        }

        // Each move reschedules the end, so the interaction ends 200 ms after the last move; moves
        // at 0, 150 and 300 ms end it at 500 ms.
        mInteractionHandler.removeCallbacks(mInteractionEndRunnable);
        mInteractionHandler.postDelayed(mInteractionEndRunnable, SLIDER_INTERACTION_TIMEOUT_MS);
        mPresenter.onSliderValueChanged(value, valueString);
        // Sends the label under a fixed analytics event id on every move.
        SamsungAnalyticsLogUtil.sendSALog("0046", valueString);
    }

    @Override
    public void setPresenter(FloatingFocusSliderContainerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSliderVisibility(boolean isVisible) {
        // Uses INVISIBLE rather than GONE, so the inner layout keeps its space while hidden.
        mViewBinding.constraintLayout.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void showFocusSlider(int focusLength, boolean isAutomode) {
        int proItemId = Integer.MAX_VALUE;
        updateState(proItemId, isAutomode);
        ProHorizontalValueScrollView slider = mProSliderList.get(proItemId);
        assert slider != null;
        slider.setVisibility(VISIBLE);

        // In automatic mode the slider is shown without scrolling. Otherwise the index is clamped
        // to the label list, so with 10 labels, -1 becomes 0 and 12 becomes 9.
        if (!isAutomode) {
            int sliderIndex = getSliderIndex(focusLength, proItemId);
            FloatingSliderState sliderState = mProSliderStateList.get(proItemId);
            if (sliderState != null && sliderState.getRange() != null) {
                int validIndex = Math.max(0, Math.min(sliderIndex, sliderState.getRange().size() - 1));
                // The scroll is posted rather than run at once, so it happens on a later turn of
                // the UI thread's message queue, after the visibility change above.
                slider.post(() -> slider.scrollToIndex(validIndex));
            }
        }
    }

    private void updateState(int proItemId, boolean isAutomode) {
        FloatingSliderState state = mProSliderStateList.get(proItemId);
        if (state != null) {
            state.setAutoMode(isAutomode);
        }
    }

    /**
     * Per-slider state made up of the label list shown on the slider and whether it is in
     * automatic mode. It is an inner class so it can read the view's resources and context.
     */
    public class FloatingSliderState {
        private final int mProItemId;
        private List<String> mRange;
        private boolean mIsAutoMode;

        public FloatingSliderState(int proItemId) {
            mProItemId = proItemId;
        }

        /**
         * Only Integer.MAX_VALUE has a padding dimension; every other id returns 0 rather than a
         * resource id.
         */
        public int getHorizontalDistance(int proItemId) {
            return proItemId == Integer.MAX_VALUE ? R.dimen.ocl_floating_slider_center : 0;
        }

        public List<String> getRange() {
            return mRange;
        }

        public void setRange(List<String> range) {
            mRange = range;
        }

        public boolean isAutoMode() {
            return mIsAutoMode;
        }

        public void setAutoMode(boolean autoMode) {
            mIsAutoMode = autoMode;
        }

        /**
         * Only Integer.MAX_VALUE builds a label list; other ids leave the range null.
         */
        public void initializeState(int proItemId) {
            switch (proItemId) {
                case Integer.MAX_VALUE:
                    initializeFocusSlider();
                    break;
                default:
                    break;
            }
        }

        private void initializeFocusSlider() {
            mIsAutoMode = false;
            List<String> focusLabels = new ArrayList<>();
            int focusCount = getResources().getInteger(R.integer.pro_option_control_panel_focus_steps_count);
            Set<String> uniqueFocusLabels = new LinkedHashSet<>();

            // Keep only the first occurrence of each label
            for (int i = 0; i < focusCount; i++) {
                String label = ProUtil.getOceanFocusLengthString(getContext(), i);
                // LinkedHashSet.add returns false for a repeat, so duplicates are skipped and
                // first-seen order is kept. Steps yielding A, B, B, C give three labels, so the
                // label count can be lower than the step count.
                if (uniqueFocusLabels.add(label)) {
                    focusLabels.add(label);
                }
            }
            mRange = focusLabels;
        }
    }
}
