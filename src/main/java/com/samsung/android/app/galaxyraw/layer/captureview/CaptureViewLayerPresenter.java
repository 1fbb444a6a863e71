/*
 * Decides when the capture view layer is shown or hidden and which animation it uses. It is driven
 * by three inputs: its own start, stop and clear; the activity lifecycle it observes after
 * onInitialize; and preview transition and layout state callbacks. Each decision checks
 * CaptureViewUtil availability, and during a transition it compares the current layout type with
 * mLastTransitionLayoutType, the layout recorded at the last settled point. The view's onShow and
 * onHideStarted callbacks post a delayed request for the key screen's capture view button. Show,
 * hide, timer and lifecycle events are forwarded to the nested list presenter, so
 * createListPresenter must run before start, stop or clear.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListContract;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListPresenter;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class CaptureViewLayerPresenter implements CaptureViewLayerContract.Presenter,
        DefaultLifecycleObserver, PreviewTransitionManager.PreviewTransitionStateListener {
    private static final String TAG = "CaptureViewLayerPresenter";

    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final CaptureViewLayerContract.View mView;

    /**
     * Runs on the main looper and carries only the delayed button request; stop and onDestroy
     * remove every pending callback on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until createListPresenter first runs, then reused by later calls.
     */
    private CaptureViewListContract.Presenter mListPresenter;
    /**
     * Set at start, at transition END or NONE, and on layout changes outside a transition;
     * transition START compares against it to tell a same-layout restart from a rotation.
     */
    private LayoutState.Type mLastTransitionLayoutType;

    public CaptureViewLayerPresenter(CameraContext cameraContext, Engine engine,
                                     CaptureViewLayerContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
    }

    @Override
    public void start() {
        Log.v(TAG, "start");
        // Registered here and unregistered in stop, so transition callbacks arrive only between
        // start and stop.
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        mListPresenter.start();

        if (!CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)) {
            mView.hideView(AnimationType.NONE);
        } else {
            AnimationType showAnimationType = mView.getShowAnimationType();
            // When the view's show animation type is NONE but a preview transition is already
            // running, the show is animated to join it: a fade in landscape outside the two
            // capture view layouts, a transition otherwise.
            if (showAnimationType == AnimationType.NONE
                    && mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning()) {
                if (!FoldUtil.isPortrait(mCameraContext.getContext())
                        && getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW
                        && getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
                    mView.showView(AnimationType.ALPHA);
                } else {
                    mView.showView(AnimationType.TRANSITION);
                }
            } else {
                mView.showView(AnimationType.NONE);
            }
        }
        // Gives the next transition START a reference layout even before any transition has ended.
        mLastTransitionLayoutType = getLayoutState().getType();
    }

    /**
     * Posts only while the activity is at least CREATED and the camera is running and not
     * capturing; the request fires 200 ms later.
     */
    private void showCaptureViewButton() {
        if (mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (mCameraContext.isRunning()) {
                if (!mCameraContext.isCapturing()) {
                    mHandler.postDelayed(this::showOptionalCaptureViewButton, 200);
                }
            }
        }
    }

    private void showOptionalCaptureViewButton() {
        // Checked again because the lifecycle state can change during the 200 ms delay.
        if (mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            KeyScreenLayerManager keyScreenLayerManager = mCameraContext.getLayerManager().getKeyScreenLayerManager();
            keyScreenLayerManager.showOptionalView(KeyScreenLayerManager.OptionalView.CAPTURE_VIEW_BUTTON.getKey());
        }
    }

    @Override
    public void stop() {
        Log.v(TAG, "stop");
        // Drops a pending button request so it cannot fire after the presenter stops.
        mHandler.removeCallbacksAndMessages(null);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        mListPresenter.stop();
    }

    @Override
    public void clear() {
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
        mListPresenter.clear();
        mView.cancelAnimator();
    }

    @Override
    public void onInitialize() {
        // Activity lifecycle observation starts here and ends in clear; through it, onStart and
        // onStop switch layout change listening on and off.
        mCameraContext.getActivity().getLifecycle().addObserver(this);
        mView.updateLayout(getLayoutState());
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        AnimationState animationState = mView.getAnimationState();
        // Any state other than HIDDEN, including a hide animation still running, gets a hide with
        // no animation when the activity stops.
        if(animationState != AnimationState.HIDDEN) {
            mView.hideView(AnimationType.NONE);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        mHandler.removeCallbacksAndMessages(null);
    }

    // PreviewTransitionStateListener
    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect startRect, Rect endRect) {
        // Transition callbacks are ignored entirely where capture view is unsupported.
        if (mCameraContext.isCaptureViewSupported() == false) return;

        LayoutState layoutState = getLayoutState();
        // Only START, END and NONE are logged; TRANSIT matches no case in the switch either, so it
        // does nothing.
        if (transitionState != PreviewTransitionManager.TransitionState.TRANSIT) {
            Log.i(TAG, "onPreviewTransitionState, transitionState : " + transitionState
                    + "\nshowAnimationType : " + mView.getShowAnimationType()
                    + ", hideAnimationType : " + mView.getHideAnimationType()
                    + ", animationState : " + mView.getAnimationState()
                    + "\nlastLayoutType : " + mLastTransitionLayoutType
                    + ", layoutState : " + layoutState
            );
        }
        switch (transitionState) {
            case START:
                onPreviewTransitionStateStart(layoutState);
                break;
            // END and NONE are handled alike.
            case END: case NONE:
                onPreviewTransitionStateEndAndNone(layoutState);
                break;
        }
    }

    @Override
    public void onOrientationChangeRequested() {
        Log.i(TAG, "onOrientationChangeRequested");
        // Hides without animation only while the camera is running.
        if (!mCameraContext.isRunning()) return;
        mView.hideView(AnimationType.NONE);
    }

    private void onPreviewTransitionStateStart(LayoutState layoutState) {
        if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)) {
            // Restart case: no animation running, the layout type unchanged since the last settled
            // point, and that type one of CAPTURE_VIEW, CAPTURE_VIEW_WITH_TABLET or FLEX_VERTICAL.
            boolean isLayoutForRestart = !mView.getAnimationState().isAnimationRunning()
                    && (mLastTransitionLayoutType == layoutState.getType()
                            && (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW
                            || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                            || layoutState.getType() == LayoutState.Type.FLEX_VERTICAL));
            // Rotation case: in landscape, the layout type changed with FLEX_VERTICAL on one side;
            // for example, last FLEX_VERTICAL and now CAPTURE_VIEW in landscape gives true.
            boolean isRotateLayoutForRestart = mLastTransitionLayoutType != layoutState.getType()
                    && FoldUtil.isLandscape(mCameraContext.getContext())
                    && (mLastTransitionLayoutType == LayoutState.Type.FLEX_VERTICAL
                            || layoutState.getType() == LayoutState.Type.FLEX_VERTICAL);
            if (isLayoutForRestart || isRotateLayoutForRestart) {
                // Both cases get an instant hide followed by a fade in, instead of the transition
                // used otherwise.
                mView.hideView(AnimationType.NONE);
                mView.showView(AnimationType.ALPHA);
            } else {
                mView.showView(AnimationType.TRANSITION);
            }
        } else {
            // Hides with a transition in portrait, when leaving a capture view layout, or when the
            // view's show type is TRANSITION; otherwise it hides at once.
            if (FoldUtil.isPortrait(mCameraContext.getContext())
                    || mLastTransitionLayoutType == LayoutState.Type.CAPTURE_VIEW
                    || mLastTransitionLayoutType == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                    || mView.getShowAnimationType() == AnimationType.TRANSITION) {
                mView.hideView(AnimationType.TRANSITION);
            } else {
                mView.hideView(AnimationType.NONE);
            }
        }
    }

    private void onPreviewTransitionStateEndAndNone(LayoutState layoutState) {
        if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)) {
            // Shows only if not already shown or showing, so a running show animation is left
            // alone; the layout is updated in either case.
            if (mView.getAnimationState() != AnimationState.SHOWN
                    && mView.getAnimationState() != AnimationState.SHOW_ANIMATION) {
                mView.showView(AnimationType.NONE);
            }
            mView.updateLayout(layoutState);
        } else if (mView.getAnimationState() != AnimationState.HIDDEN
                && mView.getAnimationState() != AnimationState.HIDE_ANIMATION) {
            mView.hideView(AnimationType.NONE);
        }
        // The settled layout becomes the reference for the next START.
        mLastTransitionLayoutType = layoutState.getType();
    }

    @Override
    public void onLayoutStateChanged(LayoutState newState, int mask) {
        boolean isAvailableState = CaptureViewUtil.isCaptureViewAvailableState(mCameraContext);
        // stateChanged tests mask value 4 alone; the wider test below also accepts 1, 2 and 8.
        boolean stateChanged = LayoutUtil.isStateChanged(mask, 4);

        boolean isPreviewTransitionAnimationRunning
                = mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning();
        // Outside a transition, any of these changes shows or hides at once, and a show also needs
        // the camera running; during a transition, only a mask-4 change that leaves capture view
        // unavailable forces a hide, and transition callbacks handle the rest.
        if (!isPreviewTransitionAnimationRunning) {
            if (stateChanged || LayoutUtil.isStateChanged(mask, 1, 2, 8)) {
                if (isAvailableState && mCameraContext.isRunning()) {
                    mView.showView(AnimationType.NONE);
                } else {
                    mView.hideView(AnimationType.NONE);
                }
            }
            if (mLastTransitionLayoutType != newState.getType()) {
                mLastTransitionLayoutType = newState.getType();
            }
        } else {
            if (stateChanged) {
                if (!isAvailableState) {
                    mView.hideView(AnimationType.NONE);
                }
            }
        }
    }

    @Override
    public void onTimerCountingStateChanged(boolean isCounting) {
        mListPresenter.onTimerCountingStateChanged(isCounting);
    }

    @Override
    public void onHideEnded() {
        mListPresenter.onHide();
    }

    @Override
    public void onShow() {
        // A finished show and a starting hide both schedule the capture view button request.
        showCaptureViewButton();
        mListPresenter.onShow();
    }

    @Override
    public void onHideStarted() {
        showCaptureViewButton();
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void createListPresenter(CaptureViewListContract.View listView) {
        // An existing list presenter is kept, so a later view is bound to the first presenter
        // instead of a new one.
        if (mListPresenter == null) {
            mListPresenter = new CaptureViewListPresenter(mCameraContext, mEngine, listView);
        }
        listView.setPresenter(mListPresenter);
    }
}
