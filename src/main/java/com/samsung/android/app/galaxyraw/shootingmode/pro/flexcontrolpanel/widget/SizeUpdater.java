/*
 * Base for views whose height switches between size types, either at once or through a 200 ms
 * animation. updateHeight stores the new type and lets the subclass compute the target through
 * calculateToHeight. It surrounds the change with onUpdateStarted and onUpdateEnded. Every height
 * write goes through one IntDispatchConsumer that sets the layout params.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.SizeType;

import java.util.function.IntConsumer;

public abstract class SizeUpdater {
    private final Context mContext;
    private final View mView;
    private final IntConsumer mHeightUpdateConsumer;
    private boolean mIsShowAutoManualButton;

    /**
     * Starts as NORMAL and returns to NORMAL on clear. Subclasses read it in their hooks.
     */
    private SizeType mSizeType;

    public SizeUpdater(View view) {
        mSizeType = SizeType.NORMAL;
        mContext = view.getContext();
        mView = view;
        mHeightUpdateConsumer = new IntDispatchConsumer(this, 0);
    }

    private void cancelAnimation() {
        mView.animate().cancel();
    }

    void applyLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
    }

    public abstract int calculateToHeight(boolean isFromItemSelect);

    /**
     * Interpolates linearly and truncates toward zero. From 100 to 300 at fraction 0.5 this gives
     * 100 + 100 = 200. From 300 to 100 at fraction 0.333 it gives 300 + (int) -66.6 = 234.
     */
    public void applyAnimatedHeight(int fromHeight, int toHeight, ValueAnimator animation) {
        mHeightUpdateConsumer.accept(
                fromHeight + (int) (animation.getAnimatedFraction() * (toHeight - fromHeight)));
    }

    public final void clear() {
        cancelAnimation();
        mSizeType = SizeType.NORMAL;
    }

    public final Context getContext() {
        return mContext;
    }

    public boolean getShowAutoManualButton() {
        return mIsShowAutoManualButton;
    }

    public final SizeType getSizeType() {
        return mSizeType;
    }

    public abstract void onUpdateEnded(boolean isFromItemSelect);

    public abstract void onUpdateStarted(boolean isFromItemSelect);

    public void setShowAutoManualButton(boolean isShowManualAuto) {
        mIsShowAutoManualButton = isShowManualAuto;
    }

    public final void updateHeight(SizeType toType, boolean isImmediate, boolean enableAnimation) {
        // The type is stored before calculateToHeight because subclasses read it through
        // getSizeType. Any running animation is cancelled so only one update drives the height.
        mSizeType = toType;
        cancelAnimation();
        int fromHeight = mView.getHeight();
        int toHeight = calculateToHeight(isImmediate);
        // Without animation, or when the height does not change, the height is set first and then
        // both hooks run synchronously, started before ended.
        if (!enableAnimation || fromHeight == toHeight) {
            mHeightUpdateConsumer.accept(toHeight);
            onUpdateStarted(isImmediate);
            onUpdateEnded(isImmediate);
        } else {
            mView.animate()
                    .setDuration(200)
                    .setUpdateListener(animation -> applyAnimatedHeight(fromHeight, toHeight, animation))
                    .withStartAction(new SizeUpdateRunnable(this, isImmediate, 0))
                    .withEndAction(new SizeUpdateRunnable(this, isImmediate, 1))
                    .start();
        }
    }
}
