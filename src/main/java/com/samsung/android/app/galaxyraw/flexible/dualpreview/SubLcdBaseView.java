/*
 * Drives the camera views shown on a second built-in display. Subclasses supply the layout, effect
 * preview, toast, palm rectangle, black overlay and timer views through abstract getters, and this
 * class positions, shows, hides and animates them when the presenter calls in. The presenter given
 * to setPresenter must be set before palm-rectangle mapping, the shutter fade or indicator refresh
 * run, since they use its matrix, running state and runOnUiThread. getSubDisplay writes the
 * display size into shared state that getLcdSize returns. Indicator visibility lives in an ordered
 * priority map that updateTimerNumber and refreshIndicator read and change, with showView and
 * hideView doing the drawing.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import app.view.FeatureSupport;

import app.camera.config.ResolutionFeature;

import interpolator.CubicBezierInterpolator;

import android.animation.AnimatorSet;
import android.app.Presentation;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;

abstract public class SubLcdBaseView implements SubLcdContract.View {
    private static final String TAG = "SubLcdBaseView";

    /**
     * The indicator ids are distinct powers of two and serve here as keys of
     * mIndicatorVisiblePriorityMap.
     */
    protected static final int INDICATOR_TIMER = 1;
    protected static final int INDICATOR_FLASH = 2;
    protected static final int INDICATOR_RECORDING_TIMER = 4;
    protected static final int INDICATOR_PALM_TIMER = 8;
    protected static final int INDICATOR_RECORDING_ICON = 16;
    protected static final int INDICATOR_FIT_TO_SCREEN = 32;
    /**
     * Drawable ids for the countdown digits, where index n holds the image for a remaining count
     * of n + 1; updateTimerNumber reads it without a null check.
     */
    protected Integer[] mTimerNumberArray;
    protected Animation mTimerCountInAnimation;
    protected SubLcdContract.Presenter mPresenter;

    protected final Context mContext;

    @Override
    public void setPresenter(SubLcdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public SubLcdBaseView(Context context) {
        mContext = context;
    }

    @Override
    public void clear() {
        // Releasing the views is left wholly to the subclass.
        releaseView();
    }

    public abstract void releaseView();

    public abstract ConstraintLayout getSubLcdLayout();
    public abstract View getSubLcdPreviewLayout();
    public abstract ImageView getSubLcdEffectPreview();

    public abstract ImageSwitcher getTimerNumber();

    public abstract TextView getDualToast();

    public abstract View getPalmRectangle();

    public abstract View getSubLcdBlackImage();

    protected Point mAttachedLcdSize = PointFactory.create();

    protected Presentation mPresentationDialog = null;

    @Override
    public void disconnectSubLcd() {
        if (mPresentationDialog != null) {
            Log.v(TAG, "disconnectSubLcd");
            mPresentationDialog = null;
        }
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        // Both getters may return null here, so each view is hidden only when present; unlike
        // setRotation and the other setters, this path does not throw on a missing view.
        Optional.ofNullable(getSubLcdPreviewLayout()).ifPresent(SubLcdBaseView::makeInvisibleInternal);
        Optional.ofNullable(getSubLcdLayout()).ifPresent(SubLcdBaseView::makeLayoutInvisibleInternal);

    }

    @Override
    public void setRotation(int rotation) {
        getSubLcdLayout().setRotation(rotation);
    }

    @Override
    public void setVisiblePreviewLayout(int visibility) {
        getSubLcdPreviewLayout().setVisibility(visibility);
    }

    @Override
    public void setVisibleSubLcdLayout(int visibility) {
        getSubLcdLayout().setVisibility(visibility);
    }

    @Override
    public Point getLcdSize() {
        return mAttachedLcdSize;
    }

    @Override
    public void updateLcdSize() {
        // The returned Display is discarded; the call is made for its side effect on
        // mAttachedLcdSize.
        getSubDisplay();
    }

    public Display getSubDisplay() {
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        Display[] builtInDisplays = displayManager.getDisplays("com.samsung.android.hardware.display.category.BUILTIN");
        Display subDisplay = null;
        Log.d(TAG, "builtInDisplays size : " + builtInDisplays.length);
        // With one built-in display or none, no sub display is chosen and the earlier size is
        // kept.
        if (builtInDisplays.length > 1) {
            subDisplay = builtInDisplays[1];
        }

        if (subDisplay != null) {
            // getRealSize fills the existing Point in place.
            subDisplay.getRealSize(mAttachedLcdSize);
        }

        if (FoldUtil.isDeviceTypeFold()) {
            // On fold devices the measured size is discarded and the field gets a new Point from
            // the feature string. A caller holding the object returned by an earlier getLcdSize
            // keeps the old Point.
            mAttachedLcdSize = getFixedScreenSize();
        }

        // Keep the size in portrait orientation on fold devices
        if (FoldUtil.isDeviceTypeFold() && (mAttachedLcdSize.x > mAttachedLcdSize.y)) {
            // Example: a size of 1000x800 becomes 800x1000; a size already taller than wide is
            // left as it is.
            int temp = mAttachedLcdSize.x;
            mAttachedLcdSize.x = mAttachedLcdSize.y;
            mAttachedLcdSize.y = temp;
        }

        return subDisplay;
    }

    private Point getFixedScreenSize() {
        // The feature value is parsed as width, an x, then height. Text without an x, or with a
        // part that is not an integer, throws instead of giving a size.
        String[] fullScreenSize = FeatureSupport.getString(
                ResolutionFeature.DUAL_PREVIEW_FULL_SCREEN_SIZE).split("x");
        Point size = PointFactory.create(Integer.parseInt(fullScreenSize[0]),
                Integer.parseInt(fullScreenSize[1]));
        return size;
    }

    @Override
    public Presentation getPresentationDialog() {
        return mPresentationDialog;
    }

    @Override
    public void onBurstCaptureStarted() {
        Log.v(TAG, "onBurstCaptureStarted");
        showToast(mContext.getString(R.string.burst_mode_saving));
    }

    @Override
    public void onBurstCaptureCompleted() {
        Log.v(TAG, "onBurstCaptureCompleted");
        hideToast();
    }

    @Override
    public void updatePalmRect(Rect area) {

        Optional.ofNullable(getPalmRectangle()).ifPresent(view -> {
            RectF rect = RectFFactory.create(area);
            // The area arrives in the presenter's preview coordinates and is mapped in place into
            // display coordinates before it is squared.
            Matrix matrix = mPresenter.getPreviewDisplayMatrix();
            matrix.mapRect(rect);
            float centerX = rect.left + rect.width() / 2;
            float centerY = rect.top + rect.height() / 2;
            float radius = Float.min(rect.width(), rect.height()) / 2;
            // The rectangle becomes a square of the shorter side, centred on the area. For
            // example, a mapped (100,200)-(300,300) gives radius 50, corner (150,200)
            // and size 100x100.
            rect.left = centerX - radius;
            rect.top = centerY - radius;
            rect.right = centerX + radius;
            rect.bottom = centerY + radius;

            // The cast requires the palm view to sit directly in a ConstraintLayout.
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) getPalmRectangle().getLayoutParams();
            lp.width = (int) rect.width();
            lp.height = (int) rect.height();

            getPalmRectangle().setLayoutParams(lp);
            // The size goes in the layout params and the position goes in translation, so the
            // square's top-left lands at the mapped corner.
            getPalmRectangle().setTranslationX(rect.left);
            getPalmRectangle().setTranslationY(rect.top);
            getPalmRectangle().setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hidePalmRect() {
        // The translation is reset as well as the visibility, so the next updatePalmRect starts
        // from zero offset.
        Optional.ofNullable(getPalmRectangle()).ifPresent(SubLcdBaseView::resetPalmRectInternal);
    }

    @Override
    public void updatePreview(Bitmap thumbnail) {
        getSubLcdEffectPreview().setVisibility(View.VISIBLE);
        getSubLcdEffectPreview().setImageBitmap(thumbnail);
    }

    @Override
    public void hideEffectPreview() {
        // Only a visible preview is switched to INVISIBLE; a GONE preview stays GONE.
        if (getSubLcdEffectPreview().getVisibility() == View.VISIBLE) {
            getSubLcdEffectPreview().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        // Without a presentation dialog no toast is shown at all.
        if (mPresentationDialog == null) {
            return;
        }

        getDualToast().setText(msg);
        // The text is set and faded in from fully transparent to opaque over the resource
        // duration.
        getDualToast().setAlpha(0f);
        getDualToast().setVisibility(View.VISIBLE);
        getDualToast().animate()
                .withLayer()
                .setDuration(mContext.getResources().getInteger(R.integer.show_sub_lcd_toast_duration))
                .alpha(1f)
                .withEndAction(() -> {
                })
                .start();
    }

    @Override
    public void hideToast() {
        // Unlike showToast this runs without checking the presentation dialog; the end action
        // makes the toast INVISIBLE once the fade finishes.
        getDualToast().animate()
                .withLayer()
                .setDuration(mContext.getResources().getInteger(2131427437))
                .alpha(0f)
                .withEndAction(this::hideToastInternal)
                .start();
    }

    void hideToastInternal() {
        getDualToast().setVisibility(View.INVISIBLE);
    }

    public boolean isVisible(View view) {
        // A null view counts as not visible.
        if (view == null) {
            return false;
        } else {
            return (view.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public void showBlackImageView() {
        // Clearing the attached Animation first stops a running fade from overriding the full
        // opacity set next.
        getSubLcdBlackImage().clearAnimation();
        getSubLcdBlackImage().setAlpha(1.0f);
        getSubLcdBlackImage().setVisibility(View.VISIBLE);
    }

    void hideSubLcdBlackImage() {
        getSubLcdBlackImage().setVisibility(View.GONE);
    }

    @Override
    public void startShutterAnimation() {
        // The fade touches views, so it is posted to the UI thread through the presenter.
        mPresenter.runOnUiThread(this::startBlackImageFadeInternal);
    }

    void startBlackImageFadeInternal() {
        getSubLcdBlackImage().requestLayout();
        getSubLcdBlackImage().setVisibility(View.VISIBLE);
        // The overlay jumps to half opacity, fades to transparent, and is then set to GONE by
        // hideSubLcdBlackImage.
        getSubLcdBlackImage().setAlpha(0.5f);
        getSubLcdBlackImage().animate()
                .setInterpolator(new CubicBezierInterpolator(1))
                .withLayer()
                .setDuration(mContext.getResources().getInteger(R.integer.show_sub_lcd_black_image_duration))
                .alpha(0f)
                .withEndAction(this::hideSubLcdBlackImage);
    }

    @Override
    public void shutterTimerUpdate(int remainCount) {
        updateTimerNumber(remainCount);
    }

    public Integer[] typedArrayToIntegerArray(int resId) {
        Integer[] returnValue;
        // Entries that are not resources become -1. The TypedArray is recycled only after every id
        // has been copied out.
        TypedArray typedArray = mContext.getResources().obtainTypedArray(resId);
        final int n = typedArray.length();

        returnValue = new Integer[n];

        for (int i = 0; i < n; ++i) {
            returnValue[i] = typedArray.getResourceId(i, -1);
        }

        typedArray.recycle();

        return returnValue;
    }

    public void updateTimerNumber(int remainCount) {
        // Example: a remaining count of 3 shows mTimerNumberArray[2]. The in-animation is attached
        // only when the switcher first becomes visible, and counts above the array length throw.
        if (remainCount > 0) {
            if (getTimerNumber().getVisibility() != View.VISIBLE) {
                getTimerNumber().setInAnimation(mTimerCountInAnimation);
                getTimerNumber().setVisibility(View.VISIBLE);
            }
            getTimerNumber().setImageResource(mTimerNumberArray[remainCount - 1]);
        } else {
            // At zero the timer flag and the running flag are cleared before the refresh, so
            // lower-priority indicators are no longer suppressed.
            mIndicatorVisiblePriorityMap.replace(INDICATOR_TIMER, false);
            mIsTimerOrPalmTimerRunning = false;
            refreshIndicator();
        }
    }

    static void makeInvisibleInternal(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    static void makeLayoutInvisibleInternal(ConstraintLayout v) {
        v.setVisibility(View.INVISIBLE);
    }

    static void resetPalmRectInternal(View v) {
        v.setVisibility(View.INVISIBLE);
        v.setTranslationX(0);
        v.setTranslationY(0);
    }

    public void cancelAnimatorSet(AnimatorSet animatorSet) {
        // A null set is ignored and only a started set is cancelled.
        if (animatorSet != null) {
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
            }
        }
    }

    protected Timer mSystemTimeScheduler;

    /**
     * Set to false when the countdown ends; while true, refreshIndicator stops showing anything
     * after the first visible indicator.
     */
    protected boolean mIsTimerOrPalmTimerRunning = false;

    /**
     * LinkedHashMap keeps insertion order, which is the priority order: palm timer, recording
     * timer, timer, flash, recording icon, fit to screen. Keys are fixed here, and callers change
     * only the values, as with replace.
     */
    protected Map<Integer, Boolean> mIndicatorVisiblePriorityMap = new LinkedHashMap<Integer, Boolean>() {
        {
            put(INDICATOR_PALM_TIMER, false);
            put(INDICATOR_RECORDING_TIMER, false);
            put(INDICATOR_TIMER, false);
            put(INDICATOR_FLASH, false);
            put(INDICATOR_RECORDING_ICON, false);
            put(INDICATOR_FIT_TO_SCREEN, false);
        }
    };

    protected int mSystemTime = 0;

    @Override
    public void refreshIndicator() {
        Log.v(TAG, "refreshIndicator");
        // Nothing is refreshed while the presenter reports it is not running.
        if (!mPresenter.isRunning()) {
            return;
        }

        // Indicators are visited in priority order; once a visible one is shown while a
        // timer is running, all following indicators are hidden.
        boolean canShow = true;

        // Example: with the timer running and both timer and flash true, palm timer and recording
        // timer are hidden, the timer is shown, and flash, recording icon and fit to screen go
        // through hideIndicatorDeferred. Each show or hide is posted to the UI thread.
        for (int key : mIndicatorVisiblePriorityMap.keySet()) {
            boolean value = mIndicatorVisiblePriorityMap.get(key);
            Log.d(TAG, "refreshIndicator:" + key + ", value = " + value);
            if (canShow) {
                if (value) {
                    mPresenter.runOnUiThread(() -> showIndicator(key));
                    if (mIsTimerOrPalmTimerRunning) {
                        canShow = false;
                    }
                } else {
                    mPresenter.runOnUiThread(() -> hideIndicator(key));
                }
            } else {
                mPresenter.runOnUiThread(() -> hideIndicatorDeferred(key));
            }
        }
    }

    void showIndicator(int index) {
        showView(index);
    }

    void hideIndicator(int index) {
        hideView(index);
    }

    /**
     * Behaves like hideIndicator; it marks the entries hidden because a higher-priority indicator
     * is showing.
     */
    void hideIndicatorDeferred(int index) {
        hideView(index);
    }

    public abstract void showView(int index);

    public abstract void hideView(int index);
}
