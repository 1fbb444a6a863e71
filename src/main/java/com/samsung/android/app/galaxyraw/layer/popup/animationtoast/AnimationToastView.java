/*
 * Shows a timed, fading toast inside the popup layer. The presenter stores text through setText,
 * then showToastPopup sizes the container from style attributes, fills in content for the pinch
 * zoom or dual preview ids, arms a 2000 ms hide callback, fades in over 200 ms and reports the
 * toast shown. Hiding fades out and asks the presenter to hide, while clear and
 * removePopupUpdateRunnable cancel the pending hide callback.
 */
package com.samsung.android.app.galaxyraw.layer.popup.animationtoast;

import app.databinding.LottieInfoBinding;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

public class AnimationToastView extends AbstractPopupView<AnimationToastContract.Presenter>
        implements AnimationToastContract.View {
    private static final String TAG = "AnimationToastView";
    private LottieInfoBinding mViewBinding;
    /**
     * Posted on mHandler by startHideToastPopupTimer and removed by clear and
     * removePopupUpdateRunnable; one instance is reused so removeCallbacks can find the queued
     * one.
     */
    private final Runnable mToastHideRunnable = new DispatchRunnable(this, 11);

    /**
     * Container size read as float pixels from the style and truncated to int when applied, so
     * 312.75 becomes 312.
     */
    private float mWidth;
    private float mHeight;
    /**
     * Last text from setText; it reaches the title only when a pinch zoom or dual preview layout
     * is built.
     */
    private CharSequence mData;

    /**
     * Animation resource for the pinch zoom tip and icon resource for the dual preview tip, both
     * read from the style.
     */
    private int mLottieImage;
    private int mImage;
    private static final int TOAST_TIMEOUT = 2000;

    public AnimationToastView(Context context, PopupLayerManager.PopupId popupId) {
        super(context, popupId);
        initView();
        Log.d(TAG, "AnimationToastView created");
    }

    /**
     * Static entry to the private hide path, fade-out then hide request, for callers outside the
     * class.
     */
    public static void hideToastPopupOf(AnimationToastView view) {
        view.hideToastPopup();
    }

    @Override
    public void initialize() {
        loadStyleFromResource();
    }

    private void initView() {
        inflateLayout();
    }

    private void inflateLayout() {
        mViewBinding = LottieInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Needs mStyleResourceId to be set first; the dimensions, resource ids and background are
     * copied into fields so the typed array can be recycled at the end.
     */
    private void loadStyleFromResource() {
        Log.d(TAG, "loadStyleFromResource");
        mStyledAttributes = getContext().obtainStyledAttributes(mStyleResourceId,
                R.styleable.Popup);
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        mWidth = getAttributeValue(26).getDimension(
                metrics);
        mHeight = getAttributeValue(5).getDimension(
                metrics);

        mLottieImage = getAttributeValue(10).resourceId;
        mImage = getAttributeValue(7).resourceId;
        mPortraitBackground = getAttributeDrawable(1);
        mStyledAttributes.recycle();
    }

    @Override
    public void showToastPopup() {
        updateToastLayout();
    }

    /**
     * startAnimation does not block, so the presenter is asked to hide while the 200 ms fade-out
     * is still running.
     */
    private void hideToastPopup() {
        startAnimation(AnimationUtil.getAlphaOffAnimation(
                200,
                new LinearInterpolator()));
        mPresenter.onPopupHideRequested();
    }

    @Override
    public void setText(CharSequence data) {
        mData = data;
    }

    /**
     * Content is chosen by popup id: pinch zoom tips get the animation, dual preview ids get the
     * icon and rotation, and any other id gets only the background and size.
     */
    private void updateToastLayout() {
        Log.d(TAG, "updateToastLayout");
        setVisibility(VISIBLE);
        mViewBinding.containerLayout.setBackground(mPortraitBackground);
        mViewBinding.containerLayout.setLayoutParams(new ConstraintLayout.LayoutParams((int) mWidth, (int) mHeight));

        if (mPopupId == PopupLayerManager.PopupId.PINCH_ZOOM_TIPS) {
            updatePinchZoomTips();
        }

        switch (mPopupId) {
            case DUAL_PREVIEW_ON:
            case DUAL_PREVIEW_OFF:
                updateDualPreviewTips();
                break;
            default:
                break;
        }
        // The timer is armed before the fade-in and the shown callback, so the 2000 ms count
        // starts together with the show.
        startHideToastPopupTimer();
        startAnimation(AnimationUtil.getAlphaOnAnimation(
                200,
                new LinearInterpolator()));
        mPresenter.onPopupShown(mIsRefreshByOrientation);
    }

    /**
     * Swaps the static icon for the animation view and pulls the title up against it by setting
     * its top margin to zero.
     */
    private void updatePinchZoomTips() {
        mViewBinding.iconView.setVisibility(GONE);
        mViewBinding.animationView.setVisibility(VISIBLE);

        ConstraintLayout.LayoutParams frameLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.frameLayout.getLayoutParams();
        frameLayoutParams.topMargin = getResources().getDimensionPixelSize(2131165546);
        mViewBinding.frameLayout.setLayoutParams(frameLayoutParams);

        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.titleView.getLayoutParams();
        titleLayoutParams.topMargin = 0;
        mViewBinding.titleView.setLayoutParams(titleLayoutParams);
        mViewBinding.animationView.setAnimation(mLottieImage);
        mViewBinding.animationView.playAnimation();
        mViewBinding.titleView.setText(mData);
        mViewBinding.titleView.setGravity(Gravity.CENTER);
    }

    private void updateDualPreviewTips() {
        mViewBinding.iconView.setImageResource(mImage);
        // Turns the icon frame to match the device orientation: 90 gives 0 degrees, -90 gives 180,
        // and any other value, such as 0, gives 90.
        switch (mOrientation) {
            case 90:
                mViewBinding.frameLayout.setRotation(0);
                break;
            case -90:
                mViewBinding.frameLayout.setRotation(180);
                break;
            default:
                mViewBinding.frameLayout.setRotation(90);
        }
        mViewBinding.titleView.setText(mData);
        mViewBinding.titleView.setGravity(Gravity.CENTER);
    }

    @Override
    public void removePopupUpdateRunnable() {
        // Cancels both the inherited hide animation callback and the toast hide callback before
        // the shared cleanup, so no hide fires after stop.
        mHandler.removeCallbacks(mPopupHideAnimationRunnable);
        mHandler.removeCallbacks(mToastHideRunnable);
        super.removePopupUpdateRunnable();
    }

    private void startHideToastPopupTimer() {
        // A show caused by rotation keeps the running timer, so rotating does not extend the 2000
        // ms; otherwise any queued hide is removed first so only one is ever pending.
        if (!mIsRefreshByOrientation) {
            mHandler.removeCallbacks(mToastHideRunnable);
            mHandler.postDelayed(mToastHideRunnable, TOAST_TIMEOUT);
        }
    }

    @Override
    public void clear() {
        Log.d(TAG, "AnimationToastView clear");
        // Only the toast hide callback is cancelled here; the inherited hide animation callback is
        // left to removePopupUpdateRunnable.
        mHandler.removeCallbacks(mToastHideRunnable);
    }

}
