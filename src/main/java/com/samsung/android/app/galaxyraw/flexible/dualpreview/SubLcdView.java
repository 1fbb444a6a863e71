/*
 * Shows the camera's secondary-display screen inside a Presentation dialog and animates its
 * indicators and preview transitions. connectSubLcd must run first: it inflates the layout into
 * mViewBinding, which many other methods read without a null check. showView and hideView share a
 * bitmask (1 or 8 timer number, 2 flash icon, 4 recording timer), while the timer and recording
 * methods store indicator state in mIndicatorVisiblePriorityMap before calling refreshIndicator. A
 * preview change runs startPreviewAnimation, which covers the screen with a blurred bitmap and a
 * black image, then onStartPreviewCompleted, which fades them and either slides the preview margin
 * out or hides it. Animator frames and end actions reach the private methods through
 * SubLcdViewAnimationListener and SubLcdViewTask objects built with an integer selector.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import app.databinding.SubLcdLayoutBinding;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import ui.widget.SwipeListener;

import java.util.Optional;
import java.util.Timer;
import java.util.function.Consumer;

public class SubLcdView extends SubLcdBaseView implements SwipeListener {
    private static final String TAG = "SubLcdView";
    /**
     * Rect stored by setPendingAnimation. startPreviewRectSlideOutAnimation reads its height for
     * the starting slide height, so it must be set before a slide-out runs.
     */
    private Rect mPreviousPreviewRect;
    /**
     * Null until connectSubLcd inflates the layout, and replaced by each later connect.
     */
    private SubLcdLayoutBinding mViewBinding;
    /**
     * Set by setPendingAnimation and cleared when either slide animation starts.
     * onStartPreviewCompleted reads it to choose a slide-out over simply hiding the margin rects.
     */
    private boolean mIsPendingAnimation = false;

    public SubLcdView(Context context) {
        super(context);
    }

    // Static entry points used by the helper runnables and listeners of this view.
    public static void applyPauseTint(SubLcdView view, ValueAnimator valueAnimator) {
        view.tintPauseBackground(valueAnimator);
    }

    public static void applyResumeTint(SubLcdView view, ValueAnimator valueAnimator) {
        view.tintResumeBackground(valueAnimator);
    }

    public static void applySlideInHeight(SubLcdView view, ValueAnimator valueAnimator) {
        view.setMarginRectHeightIn(valueAnimator);
    }

    public static void applySlideOutHeight(SubLcdView view, ValueAnimator valueAnimator) {
        view.setMarginRectHeightOut(valueAnimator);
    }

    public static void finishPreviewHide(SubLcdView view) {
        view.makePreviewInvisible();
    }

    public static void finishMarginRectCollapse(SubLcdView view) {
        view.collapseMarginRect();
    }

    public static void finishMarginRectHide(SubLcdView view) {
        view.hideMarginRect();
    }

    public static void startSlideOutAnimator(SubLcdView view, int i, int i2) {
        view.runSlideOutAnimator(i, i2);
    }

    /**
     * Has the shape Map.replaceAll needs for a BiFunction: it ignores both key and value and
     * yields false.
     */
    public static Boolean resetIndicatorPriority(Integer num, Boolean bool) {
        return returnFalse(num, bool);
    }

    public static SubLcdLayoutBinding getViewBinding(SubLcdView view) {
        return view.mViewBinding;
    }

    public static void refreshSystemTime(SubLcdView view) {
        view.updateSystemTime();
    }

    /**
     * Zeroing the height and calling requestLayout shrinks the slide strip before it is hidden.
     * Clearing the animation drops any view animation still attached.
     */
    private void collapseMarginRect() {
        mViewBinding.previewSlideRect.getLayoutParams().height = 0;
        mViewBinding.previewSlideRect.requestLayout();
        mViewBinding.previewSlideRect.setVisibility(View.INVISIBLE);
        mViewBinding.previewSlideRect.clearAnimation();
    }

    /**
     * Fades the blur image to fully transparent on a hardware layer, with the duration taken from
     * an integer resource. The end task then sets it INVISIBLE. When the image is already not
     * visible nothing runs.
     */
    private void hidePreviewAnimation() {
        View view = mViewBinding.previewBlurImage;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            mViewBinding.previewBlurImage.animate().withLayer().setDuration(mContext.getResources().getInteger(2131427356)).alpha(0.0f).withEndAction(new SubLcdViewTask(this, 0)).start();
        }
    }

    /**
     * Neither animator sets a property, so each acts as a 100 ms delay before its end task hides
     * the margin rect or collapses the slide rect. Each rect is handled only while it is visible.
     */
    private void hidePreviewMarginRect() {
        View view = mViewBinding.previewMarginRect;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            mViewBinding.previewMarginRect.animate().setDuration(100L).withEndAction(new SubLcdViewTask(this, 1)).start();
        }
        View view2 = mViewBinding.previewSlideRect;
        if (view2 == null || view2.getVisibility() != View.VISIBLE) {
            return;
        }
        mViewBinding.previewSlideRect.animate().setDuration(100L).withEndAction(new SubLcdViewTask(this, 2)).start();
    }

    private void hideMarginRect() {
        mViewBinding.previewMarginRect.setVisibility(View.INVISIBLE);
        mViewBinding.previewMarginRect.clearAnimation();
    }

    private static Boolean returnFalse(Integer num, Boolean bool) {
        return Boolean.FALSE;
    }

    /**
     * Both rects are made visible and opaque first so the height change can be seen. The slide
     * rect's height then runs from i to i2 on an accelerating curve, and each frame goes through a
     * SubLcdViewAnimationListener.
     */
    private void runSlideOutAnimator(int i, int i2) {
        mViewBinding.previewMarginRect.setVisibility(View.VISIBLE);
        mViewBinding.previewMarginRect.setAlpha(1.0f);
        mViewBinding.previewSlideRect.setVisibility(View.VISIBLE);
        mViewBinding.previewSlideRect.setAlpha(1.0f);
        mViewBinding.previewSlideRect.clearAnimation();
        ValueAnimator ofInt = ValueAnimator.ofInt(i, i2);
        ofInt.setInterpolator(new AccelerateInterpolator());
        ofInt.setDuration(mContext.getResources().getInteger(2131427349));
        ofInt.addUpdateListener(new SubLcdViewAnimationListener(this, 1));
        ofInt.start();
    }

    /**
     * Each animated Integer becomes the slide rect's layout height. requestLayout is needed for
     * the new height to be measured.
     */
    private void setMarginRectHeightIn(ValueAnimator valueAnimator) {
        mViewBinding.previewSlideRect.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        mViewBinding.previewSlideRect.requestLayout();
    }

    /**
     * Same body as setMarginRectHeightIn.
     */
    private void setMarginRectHeightOut(ValueAnimator valueAnimator) {
        mViewBinding.previewSlideRect.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        mViewBinding.previewSlideRect.requestLayout();
    }

    /**
     * Fades the recording timer in over 250 ms and shows its background with it. Nothing happens
     * if the binding has no timer view.
     */
    private void startRecordingTimer() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250L);
        if (mViewBinding.recordingTimer != null) {
            mViewBinding.recordingTimer.startAnimation(alphaAnimation);
            mViewBinding.recordingTimer.setVisibility(View.VISIBLE);
            mViewBinding.recordingBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called per animator frame. The interpolated ARGB int becomes the background's tint, so the
     * colour changes smoothly.
     */
    private void tintPauseBackground(ValueAnimator valueAnimator) {
        mViewBinding.recordingBackground.getBackground().setTintList(ColorStateList.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }

    private void tintResumeBackground(ValueAnimator valueAnimator) {
        mViewBinding.recordingBackground.getBackground().setTintList(ColorStateList.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }

    private void updateSystemTime() {
    }

    @Override
    public void connectSubLcd() {
        Log.v(TAG, "connectSubLcd");
        // Without a secondary display nothing is inflated and mViewBinding keeps its previous
        // value.
        Display subDisplay = getSubDisplay();
        if (subDisplay == null) {
            Log.e(TAG, "There is no sub lcd");
            return;
        }
        // The dialog is created once and reused on later connects, unless a failed show cleared
        // it.
        if (mPresentationDialog == null) {
            mPresentationDialog = new Presentation(mContext, subDisplay);
        }
        // Key events on the secondary display are forwarded to the presenter.
        mPresentationDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return SubLcdView.this.onPresentationKey(dialogInterface, i, keyEvent);
            }
        });
        FoldUtil.setSecondaryWindowAttributes(mPresentationDialog.getWindow());
        LayoutInflater from = LayoutInflater.from(mPresentationDialog.getContext());
        // Reads a static of the binding class before inflating the layout.
        int i = SubLcdLayoutBinding.sInitMarker;
        mViewBinding = (SubLcdLayoutBinding) DataBindingUtil.inflate(from, R.layout.phone_type_sub_lcd_layout, null, false, DataBindingUtil.getDefaultComponent());
        mPresentationDialog.setContentView(mViewBinding.getRoot());
        // If the display disappears between lookup and show, the dialog is dropped so the next
        // connect builds a new one. The binding is still kept and the swipe listener is still set.
        try {
            mPresentationDialog.show();
        } catch (WindowManager.InvalidDisplayException e) {
            Log.w(TAG, "Display was removed");
            mPresentationDialog = null;
        }
        mViewBinding.swipeButton.setSwipeEventListener(this);
    }

    @Override
    public TextView getDualToast() {
        return mViewBinding.dualToast;
    }

    @Override
    public View getPalmRectangle() {
        return mViewBinding.palmRectangle;
    }

    @Override
    public View getSubLcdBlackImage() {
        return mViewBinding.blackImage;
    }

    @Override
    public ImageView getSubLcdEffectPreview() {
        return mViewBinding.effectPreview;
    }

    @Override
    public ConstraintLayout getSubLcdLayout() {
        return mViewBinding.subLcdLayout;
    }

    @Override
    public View getSubLcdPreviewLayout() {
        return mViewBinding.previewLayout;
    }

    @Override
    public ImageSwitcher getTimerNumber() {
        return mViewBinding.timerNumber;
    }

    @Override
    public void hideSwipeButtonArrowAndGuideText() {
        mViewBinding.swipeButton.binding.arrow.setVisibility(View.INVISIBLE);
        mViewBinding.swipeButton.binding.guideText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideView(int i) {
        Log.i(TAG, "hideView :" + i);
        // Each view is changed only if it is currently visible. Example: i = 9 (bits 1 and 8)
        // hides only the timer number, while i = 6 hides the flash icon and the recording timer
        // with its background.
        if (((i & 1) == 1 || (i & 8) == 8) && isVisible(mViewBinding.timerNumber)) {
            mViewBinding.timerNumber.setVisibility(View.INVISIBLE);
        }
        if ((i & 2) == 2 && isVisible(mViewBinding.flashIcon)) {
            // GONE rather than INVISIBLE, so the flash icon gives up its layout space.
            mViewBinding.flashIcon.setVisibility(View.GONE);
        }
        if ((i & 4) == 4 && isVisible(mViewBinding.recordingTimer)) {
            mViewBinding.recordingTimer.setVisibility(View.INVISIBLE);
            mViewBinding.recordingBackground.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initialize() {
        // Resets every value in the priority map to false; the keys stay as they are.
        mIndicatorVisiblePriorityMap.replaceAll(SubLcdView::resetIndicatorPriority);
        // Fills the base-class fields for timer digits and the count-in animation from resources.
        mTimerNumberArray = typedArrayToIntegerArray(2130903071);
        mTimerCountInAnimation = AnimationUtils.loadAnimation(mContext, 2130772001);
    }

    private boolean onPresentationKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return mPresenter.onKeyListener(dialogInterface, i, keyEvent);
    }

    private void makePreviewInvisible() {
        mViewBinding.previewBlurImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // The three preview-transition views are hidden and their view animations cleared, so a
        // transition cut short by a pause is not left on screen.
        ImageView imageView = mViewBinding.previewSlideRect;
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
            mViewBinding.previewSlideRect.clearAnimation();
        }
        ImageView imageView2 = mViewBinding.previewMarginRect;
        if (imageView2 != null) {
            imageView2.setVisibility(View.INVISIBLE);
            mViewBinding.previewMarginRect.clearAnimation();
        }
        ImageView imageView3 = mViewBinding.previewBlurImage;
        if (imageView3 != null) {
            imageView3.setVisibility(View.INVISIBLE);
            mViewBinding.previewBlurImage.clearAnimation();
        }
    }

    @Override
    public void onStartPreviewCompleted(boolean result) {
        // The black image fades only when it is visible and result is true. fillAfter keeps
        // it transparent until onAnimationEnd makes it INVISIBLE.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100L);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                SubLcdView.getViewBinding(SubLcdView.this).blackImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        if (mViewBinding.blackImage.getVisibility() == View.VISIBLE && result) {
            mViewBinding.blackImage.startAnimation(alphaAnimation);
        }
        // A slide-out requested through setPendingAnimation takes precedence. Otherwise the margin
        // rects are hidden after the 100 ms wait. The blur image fades in both cases.
        if (mIsPendingAnimation) {
            startPreviewRectSlideOutAnimation();
        } else {
            hidePreviewMarginRect();
        }
        hidePreviewAnimation();
    }

    @Override
    public void onSwipe() {
        mPresenter.onRearSelfieModeChanged();
    }

    @Override
    public void refreshFlashIcon(boolean z) {
        // Map.replace changes only an existing key, so key 2 must already be in the map for this
        // to have any effect.
        mIndicatorVisiblePriorityMap.replace(2, Boolean.valueOf(z));
    }

    @Override
    public void refreshSwipeButton(boolean z) {
        if (z) {
            mViewBinding.swipeButton.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.swipeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void releaseView() {
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void setRecordingTickRecTime(long j) {
    }

    @Override
    public void setRotation(int i) {
    }

    @Override
    public void showEffectPreview() {
        // Sizes the effect preview to the presenter's preview rect and mirrors it vertically with
        // a scaleY of -1.
        mViewBinding.effectPreview.getLayoutParams().width = mPresenter.getPreviewRect().width();
        mViewBinding.effectPreview.getLayoutParams().height = mPresenter.getPreviewRect().height();
        mViewBinding.effectPreview.setScaleY(-1.0f);
    }

    @Override
    public void showView(int i) {
        Log.i(TAG, "showView:" + i);
        ImageSwitcher imageSwitcher = mViewBinding.timerNumber;
        // A timer number that was hidden is cleared with resource 0 before it appears, so an old
        // digit does not flash up.
        if (imageSwitcher != null && ((i & 1) == 1 || (i & 8) == 8)) {
            if (!isVisible(imageSwitcher)) {
                mViewBinding.timerNumber.setImageResource(0);
                mViewBinding.timerNumber.setVisibility(View.VISIBLE);
            }
        }
        ImageView imageView = mViewBinding.flashIcon;
        if (imageView != null && (i & 2) == 2 && !isVisible(imageView)) {
            mViewBinding.flashIcon.setVisibility(View.VISIBLE);
        }
        // Example: i = 4 with the recording timer hidden starts the 250 ms fade-in.
        if ((i & 4) == 4 && !isVisible(mViewBinding.recordingTimer)) {
            startRecordingTimer();
        }
        // This runs whatever i is. The tint follows the presenter's paused state, using the same
        // two colours that the pause and resume animators blend between.
        if (mViewBinding.recordingBackground.getVisibility() == View.VISIBLE) {
            if (mPresenter.isRecordingPaused()) {
                mViewBinding.recordingBackground.getBackground().setTintList(ColorStateList.valueOf(mContext.getResources().getColor(2131100968, null)));
            } else {
                mViewBinding.recordingBackground.getBackground().setTintList(ColorStateList.valueOf(mContext.getResources().getColor(2131100969, null)));
            }
        }
    }

    @Override
    public void shutterTimerCanceled() {
        // Both timer-number keys (8 and 1) are cleared before refreshIndicator, so the indicator
        // is recomputed without them. The presenter then decides whether the swipe button comes
        // back.
        this.mIndicatorVisiblePriorityMap.replace(8, Boolean.FALSE);
        this.mIndicatorVisiblePriorityMap.replace(1, Boolean.FALSE);
        mViewBinding.timerNumber.clearAnimation();
        this.mIsTimerOrPalmTimerRunning = false;
        refreshIndicator();
        mPresenter.onRefreshSwipeButton();
    }

    @Override
    public void shutterTimerStarted(Engine.ShutterTimerManager.TimerMode timerMode) {
        // While the sub LCD layout is not visible the timer is not flagged and the swipe button
        // keeps its state.
        if (!isVisible(mViewBinding.subLcdLayout)) {
            return;
        }
        this.mIsTimerOrPalmTimerRunning = true;
        refreshSwipeButton(false);
    }

    @Override
    public void startPauseBackgroundAnimation() {
        // ArgbEvaluator blends each colour channel separately instead of the raw int. The blend
        // runs from the colour showView uses while recording to the one it uses while paused.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(this.mContext.getResources().getColor(2131100969, null)), Integer.valueOf(this.mContext.getResources().getColor(2131100968, null)));
        ofObject.setDuration(this.mContext.getResources().getInteger(2131427422));
        ofObject.setInterpolator(new LinearInterpolator());
        ofObject.addUpdateListener(new SubLcdViewAnimationListener(this, 0));
        ofObject.start();
    }

    @Override
    public void startPreviewAnimation(Bitmap bitmap) {
        // The blur radius grows with the bitmap width against a dimension resource. Example: a 200
        // px wide bitmap with a 400 px dimension gives 200 × 25 / 400 = 12.5.
        int dimension = (int) mContext.getResources().getDimension(2131165462);
        float width = (bitmap.getWidth() * 25.0f) / dimension;
        mViewBinding.previewBlurImage.getLayoutParams().width = mPresenter.getPreviewRect().width();
        mViewBinding.previewBlurImage.getLayoutParams().height = mPresenter.getPreviewRect().height();
        mViewBinding.previewMarginRect.setVisibility(View.VISIBLE);
        mViewBinding.previewSlideRect.setVisibility(View.VISIBLE);
        mViewBinding.previewBlurImage.clearAnimation();
        // DECAL tiling treats pixels outside the bitmap as transparent, so the blurred edges fade
        // out instead of smearing the edge pixels.
        mViewBinding.previewBlurImage.setRenderEffect(RenderEffect.createBlurEffect(width, width, Shader.TileMode.DECAL));
        mViewBinding.previewBlurImage.setImageBitmap(bitmap);
        mViewBinding.previewBlurImage.setAlpha(1.0f);
        mViewBinding.previewBlurImage.setVisibility(View.VISIBLE);
        // The black image is reset to opaque and visible. onStartPreviewCompleted later fades it
        // out only when the preview start succeeded.
        mViewBinding.blackImage.clearAnimation();
        mViewBinding.blackImage.setAlpha(1.0f);
        mViewBinding.blackImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPreviewRectSlideInAnimation() {
        this.mIsPendingAnimation = false;
        SubLcdLayoutBinding subLcdLayoutBinding = this.mViewBinding;
        if (subLcdLayoutBinding.previewMarginRect == null || subLcdLayoutBinding.previewSlideRect == null) {
            return;
        }
        float lcdHeight = this.mAttachedLcdSize.y;
        // The target is the LCD height minus a fraction of it and minus the preview height, and
        // the strip grows from 1 px. Example: height 1000, fraction 0.1 and preview height 600
        // give 1000 − (100 + 600) = 300, so the strip runs from 1 to 300 on a decelerating curve.
        int[] iArr = {1, (int) (lcdHeight - (this.mContext.getResources().getFraction(2131296307, 1, 1) * lcdHeight + this.mPresenter.getPreviewRect().height()))};
        this.mViewBinding.previewMarginRect.setVisibility(View.VISIBLE);
        this.mViewBinding.previewMarginRect.setAlpha(1.0f);
        this.mViewBinding.previewSlideRect.setVisibility(View.VISIBLE);
        this.mViewBinding.previewSlideRect.setAlpha(1.0f);
        this.mViewBinding.previewSlideRect.clearAnimation();
        ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.setDuration(this.mContext.getResources().getInteger(2131427349));
        ofInt.addUpdateListener(new SubLcdViewAnimationListener(this, 3));
        ofInt.start();
    }

    public void startPreviewRectSlideOutAnimation() {
        this.mIsPendingAnimation = false;
        SubLcdLayoutBinding subLcdLayoutBinding = this.mViewBinding;
        if (subLcdLayoutBinding.previewMarginRect == null || subLcdLayoutBinding.previewSlideRect == null) {
            return;
        }
        // A base of 1 returns the raw fraction value.
        float fraction = this.mContext.getResources().getFraction(2131296307, 1, 1);
        float lcdHeight = this.mAttachedLcdSize.y;
        // Start and end use the slide-in formula with the previous and the current preview
        // heights. Example: LCD height 1000, fraction 0.1, previous height 500 and current height
        // 600 slide from 400 to 300.
        final int height = (int) (lcdHeight - (lcdHeight * fraction + this.mPreviousPreviewRect.height()));
        float lcdHeight2 = this.mAttachedLcdSize.y;
        final int height2 = (int) (lcdHeight2 - (fraction * lcdHeight2 + this.mPresenter.getPreviewRect().height()));
        // The animator is started through the presenter's runOnUiThread, so its frame updates
        // touch the views from the UI thread.
        this.mPresenter.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SubLcdView.this.runSlideOutAnimator(height, height2);
            }
        });
    }

    @Override
    public void startRecordingSystemTimerTick() {
        updateSystemTime();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250L);
        mViewBinding.systemTime.setAnimation(alphaAnimation);
        mViewBinding.systemTime.setVisibility(View.VISIBLE);
        mIndicatorVisiblePriorityMap.replace(4, Boolean.TRUE);
        refreshIndicator();
        // Each call creates a new Timer and overwrites mSystemTimeScheduler. The task first fires
        // after one second, then every second at a fixed rate.
        Timer timer = new Timer();
        this.mSystemTimeScheduler = timer;
        timer.scheduleAtFixedRate(new SystemTimeTask(this), 1000L, 1000L);
    }

    @Override
    public void startRecordingTimerTick(long j) {
    }

    @Override
    public void startResumeBackgroundAnimation() {
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(this.mContext.getResources().getColor(2131100968, null)), Integer.valueOf(this.mContext.getResources().getColor(2131100969, null)));
        ofObject.setDuration(this.mContext.getResources().getInteger(2131427422));
        ofObject.setInterpolator(new LinearInterpolator());
        ofObject.addUpdateListener(new SubLcdViewAnimationListener(this, 2));
        ofObject.start();
    }

    @Override
    public void updateEffectPreviewSize(Size size) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.effectPreview.getLayoutParams();
        marginLayoutParams.width = size.getWidth();
        marginLayoutParams.height = size.getHeight();
        this.mViewBinding.effectPreview.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void updateGuideLineSize(Rect rect, boolean z) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.guideLine.getLayoutParams();
        marginLayoutParams.height = rect.height();
        marginLayoutParams.width = rect.width();
        marginLayoutParams.topMargin = rect.top;
        marginLayoutParams.setMarginStart(rect.left);
        this.mViewBinding.guideLine.setLayoutParams(marginLayoutParams);
        if (z) {
            this.mViewBinding.guideLine.setVisibility(View.VISIBLE);
        } else {
            this.mViewBinding.guideLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updatePreviewSize(Size size) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mViewBinding.previewContainer.getLayoutParams();
        marginLayoutParams.width = size.getWidth();
        marginLayoutParams.height = size.getHeight();
        this.mViewBinding.previewContainer.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void updateRecordingTimerTick(long j) {
        Log.d(TAG, "updateRecordingTimerTick : " + j);
        // Key 4 is set true on every tick. Only a tick of 0 on a visible layout also calls
        // refreshIndicator, and a hidden layout skips the rest.
        this.mIndicatorVisiblePriorityMap.replace(4, Boolean.TRUE);
        if (j == 0) {
            if (mViewBinding.subLcdLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            setRecordingTickRecTime(j);
            refreshIndicator();
            return;
        }
        if (mViewBinding.subLcdLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        setRecordingTickRecTime(j);
    }

    @Override
    public void updateTimerNumber(int i) {
        super.updateTimerNumber(i);
        // Once the count reaches 0 or below, the presenter refreshes the swipe button that
        // shutterTimerStarted hid.
        if (i <= 0) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void videoRecordingPaused() {
        Log.d(TAG, "videoRecordingPaused");
    }

    @Override
    public void videoRecordingResumed() {
        Log.d(TAG, "videoRecordingResumed");
    }

    @Override
    public void videoRecordingStarted() {
        Log.d(TAG, "videoRecordingStarted");
        refreshSwipeButton(false);
    }

    @Override
    public void videoRecordingStopped() {
        Log.d(TAG, "videoRecordingStopped");
        this.mIndicatorVisiblePriorityMap.replace(4, Boolean.FALSE);
        refreshIndicator();
        mPresenter.onRefreshSwipeButton();
        // The system-time timer is cancelled only when one exists, so a stop without a prior start
        // skips it.
        Optional.ofNullable(this.mSystemTimeScheduler).ifPresent(new Consumer<Timer>() {
            @Override
            public final void accept(Timer timer) {
                SubLcdView.this.stopSystemTimeScheduler(timer);
            }
        });
    }

    private void stopSystemTimeScheduler(Timer timer) {
        // Cancelling stops further ticks. The count is reset to 0 and the field is cleared so the
        // next start counts from zero.
        timer.cancel();
        this.mViewBinding.systemTime.setVisibility(View.GONE);
        this.mSystemTime = 0;
        this.mSystemTimeScheduler = null;
    }

    @Override
    public void setPendingAnimation(Rect rect) {
        // Only records the request; the slide-out runs at the next onStartPreviewCompleted.
        this.mIsPendingAnimation = true;
        this.mPreviousPreviewRect = rect;
    }
}
