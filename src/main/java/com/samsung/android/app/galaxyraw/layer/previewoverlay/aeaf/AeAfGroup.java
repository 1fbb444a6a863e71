/*
 * Implements the AE/AF indicator view that shows a focus circle, a lock button, a hint text and a
 * lazily inflated EV slider, with each part enabled by an AeAfSupportUi set. The support set is
 * stored by setSupportUi and applied to child visibility by refreshProperty, and every other
 * operation checks it before acting. Drags on the group are turned into EV steps by onTouchSlider:
 * it records the touch-down point, waits for a move threshold, then counts whole step widths from
 * a shifted origin and writes the result to the SeekBar. The SeekBar holds progress scaled by a
 * smoothness factor, and getSeekBarProgress and setSeekBarProgress convert between raw progress
 * and EV steps. On orientation change, startSubViewRotateAnimation rotates the sub-views, mirrors
 * the slider progress when needed, and on completion resets the rotations and repositions the
 * children.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import app.ui.EvSliderReverseListener;
import app.databinding.PanelBinding;
import interpolator.CubicBezierInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class AeAfGroup extends AbstractAeAfGroup {
    private static final int AE_AF_MOVE_THRESHOLD = 6;
    /**
     * Share of the screen beyond the slider's own width that is added to the drag range when
     * computing mStepWidth.
     */
    private static final float EV_SLIDER_WIDTH_RATIO = 0.8f;
    private boolean mConsumeEvent;
    /**
     * Field initializers run after the superclass constructor returns, so getResources() is
     * already usable here.
     */
    private final int EV_SLIDER_MOVE_THRESHOLD = ((int) getResources().getDimension(R.dimen.aeaf_ev_slider_move_threshold));
    /**
     * Raw SeekBar progress units per EV step; the slider's min, max and progress are all
     * multiplied by this value.
     */
    private final int EV_SLIDER_SMOOTHNESS_FACTOR = getResources().getInteger(R.integer.ev_slider_min_max_smoothness_factor);
    private boolean mIsAvailableMoveEvSlider = false;
    /**
     * EV step, not raw progress, read from the slider at ACTION_DOWN; drag steps are added to it.
     */
    private int mInitialEvValue;
    private float mOldAeAfPosX;
    private float mOldAeAfPosY;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    private Supplier<LayoutState> mLayoutStateSupplier;
    private OnTouchListener mSeekBarTouchListener;
    /**
     * Origin for counting drag steps: the touch-down position moved one move threshold toward the
     * drag direction.
     */
    private int mStartedEvDownPosition;
    /**
     * Pixels of drag per EV step, computed once in initEvSliderStepWidth.
     */
    private int mStepWidth;
    /**
     * Starts empty, so until setSupportUi is called isSupportView is false for every entry and
     * most operations do nothing.
     */
    private EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> mSupportUiSet = EnumSet.noneOf(PreviewOverlayLayerManager.AeAfSupportUi.class);

    private int mTouchDownPosition;
    private PanelBinding mViewBinding;

    public AeAfGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AeAfGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    // Static entry points used by the listener classes.
    public static void applyEvSliderReverseProgress(AeAfGroup group, int start, int end, ValueAnimator animator) {
        group.updateEvSliderReverseProgress(start, end, animator);
    }

    public static boolean isGroupSupportView(AeAfGroup group, PreviewOverlayLayerManager.AeAfSupportUi ui) {
        return group.isSupportView(ui);
    }

    /**
     * Builds one rotation animator per child for the current mOrientation; EV_SLIDER takes
     * precedence over TEXT, and the list is empty when neither is supported or the slider stub has
     * not been inflated yet.
     */
    private List<Animator> getAeAfSubViewAnimation() {
        List<Animator> animators = new ArrayList();
        int deviceOrientation = this.mOrientation;
        int duration = getResources().getInteger(R.integer.raw_dago_pi_ui_fade_in_out_animation_duration);
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
            // Checks the stub directly instead of calling getEvSlider, which would inflate the
            // slider as a side effect.
            if (!this.mViewBinding.stubContainer.isInflated()) {
                return animators;
            }
            int evSliderTextRotation = getEvSliderRotation(deviceOrientation);
            CubicBezierInterpolator interpolatorEaseOut = new CubicBezierInterpolator(2);
            View targetView = getAeAfSubViewGroup();
            animators.add(AnimationUtil.getRotationAnimator(targetView, targetView.getRotation(), (float) evSliderTextRotation, duration, interpolatorEaseOut));
            // A non-zero slider rotation also mirrors the progress, so the reverse animator is
            // added to run alongside the rotation.
            if (evSliderTextRotation != 0) {
                animators.add(getEvSliderReverseAnimator());
            }
            int lockButtonRotation = getLockButtonRotation(deviceOrientation);
            animators.add(AnimationUtil.getRotationAnimator(getAeAfCircleGroup(), getAeAfCircleGroup().getRotation(), (float) lockButtonRotation, duration, new CubicBezierInterpolator(2)));
            // The lock button turns by the negative of its parent's angle, so the two rotations
            // cancel and the button keeps its on-screen orientation.
            animators.add(AnimationUtil.getRotationAnimator(getAeAfLockButton(), getAeAfLockButton().getRotation(), (float) (-lockButtonRotation), duration, new CubicBezierInterpolator(2)));
        } else if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.TEXT)) {
            int aeAFTextRotation = getAeAfTextRotation(deviceOrientation);
            animators.add(AnimationUtil.getRotationAnimator(getAeAfSubViewGroup(), getAeAfSubViewGroup().getRotation(), (float) aeAFTextRotation, duration, new CubicBezierInterpolator(2)));
            // Same counter-rotation rule as for the lock button: the group turns by the text angle
            // and the text turns back by the same amount.
            animators.add(AnimationUtil.getRotationAnimator(getAeAfText(), getAeAfText().getRotation(), (float) (-aeAFTextRotation), duration, new CubicBezierInterpolator(2)));
            animators.add(AnimationUtil.getRotationAnimator(getAeAfCircleGroup(), getAeAfCircleGroup().getRotation(), (float) aeAFTextRotation, duration, new CubicBezierInterpolator(2)));
            animators.add(AnimationUtil.getRotationAnimator(getAeAfLockButton(), getAeAfLockButton().getRotation(), (float) (-aeAFTextRotation), duration, new CubicBezierInterpolator(2)));
        }
        return animators;
    }

    /**
     * Animates a fraction from 0 to 1 and hands the listener the current progress and its negation
     * as start and end, so the progress is mirrored around zero over the fade duration.
     */
    private Animator getEvSliderReverseAnimator() {
        int start = getEvSlider().getProgress();
        ValueAnimator a = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration((long) getResources().getInteger(R.integer.raw_dago_pi_ui_fade_in_out_animation_duration));
        a.setInterpolator(new CubicBezierInterpolator(2));
        a.addUpdateListener(new EvSliderReverseListener(this, start, -start, 2));
        return a;
    }

    /**
     * Integer division truncates toward zero, so only whole steps count: with mStepWidth 30, a
     * delta of 95 gives 3 steps and a delta of -29 gives 0. At -90 degrees the axis runs the other
     * way, so the sign is flipped; the return value is always true.
     */
    private boolean handleEvSliderEvent(int touchPosition) {
        int evStep = (touchPosition - this.mStartedEvDownPosition) / this.mStepWidth;
        if (this.mOrientation == -90) {
            evStep = -evStep;
        }
        setSeekBarProgress(this.mInitialEvValue + evStep);
        return true;
    }

    /**
     * Uses widthPixels in portrait (orientation 1) and heightPixels otherwise, so the step width
     * does not depend on the current rotation.
     */
    private void initEvSliderStepWidth() {
        int screenWidth;
        if (getResources().getConfiguration().orientation == 1) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = getResources().getDisplayMetrics().heightPixels;
        }
        float evSliderWidth = getResources().getDimension(R.dimen.aeaf_ev_slider_width);
        // The cast to int happens before dividing by the full EV range (max value times two).
        // Example: screen 1080, slider 400 and max value 4 give (680 * 0.8 + 400) = 944, and 944 /
        // 8 = 118 pixels per step.
        this.mStepWidth = ((int) (((float) screenWidth - evSliderWidth) * EV_SLIDER_WIDTH_RATIO + evSliderWidth)) / (getResources().getInteger(R.integer.ev_slider_max_value) * 2);
    }

    private void initView() {
        this.mViewBinding = PanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initEvSliderStepWidth();
    }

    /**
     * Called only from getEvSlider on first access; it applies the listeners stored earlier, since
     * the setters cannot reach a SeekBar that does not exist yet.
     */
    private void initializeEvSlider() {
        SeekBar seekBar = (SeekBar) this.mViewBinding.stubContainer.getViewStub().inflate();
        // Min and max are scaled by the smoothness factor so the bar moves in finer units than
        // whole EV steps.
        seekBar.setMin(getResources().getInteger(R.integer.ev_slider_min_value) * this.EV_SLIDER_SMOOTHNESS_FACTOR);
        seekBar.setMax(getResources().getInteger(R.integer.ev_slider_max_value) * this.EV_SLIDER_SMOOTHNESS_FACTOR);
        seekBar.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        seekBar.setOnTouchListener(this.mSeekBarTouchListener);
    }

    private boolean isSupportView(PreviewOverlayLayerManager.AeAfSupportUi ui) {
        return this.mSupportUiSet.contains(ui);
    }

    /**
     * Linear interpolation between start and end: with start 20, end -20 and fraction 0.5 it sets
     * (int)(-40 * 0.5) + 20 = 0. Nothing is written when start is 0.
     */
    private void updateEvSliderReverseProgress(int start, int end, ValueAnimator a) {
        if (start != 0) {
            getEvSlider().setProgress(((int) (((float) (end - start)) * ((Float) a.getAnimatedValue()).floatValue())) + start);
        }
    }

    /**
     * Does nothing when the set contains NONE. Unsupported parts become INVISIBLE (4) and keep
     * their layout space, except the lock button, which becomes GONE (8).
     */
    private void refreshProperty() {
        if (!isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.NONE)) {
            // getEvSlider inflates the slider here even when EV_SLIDER is not in the set.
            getEvSlider().setVisibility(isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER) ? 0 : 4);
            this.mViewBinding.lottieView.setVisibility(isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.LOCK_BUTTON) ? 0 : 8);
            this.mViewBinding.hintText.setVisibility(isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.TEXT) ? 0 : 4);
            // The circle's background depends on whether the lock button is shown.
            if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.LOCK_BUTTON)) {
                this.mViewBinding.iconView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.a_f_ae_circle));
            } else {
                this.mViewBinding.iconView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.focus_guide_view_drawable));
            }
            this.mViewBinding.iconView.setVisibility(isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.CIRCLE) ? 0 : 4);
        }
    }

    @Override
    public View getAeAfCircle() {
        return this.mViewBinding.iconView;
    }

    @Override
    public View getAeAfCircleGroup() {
        return this.mViewBinding.frameView;
    }

    @Override
    public View getAeAfLockButton() {
        return this.mViewBinding.lottieView;
    }

    @Override
    public View getAeAfSubViewGroup() {
        return this.mViewBinding.frameContainer;
    }

    @Override
    public TextView getAeAfText() {
        return this.mViewBinding.hintText;
    }

    /**
     * Inflates the stub on first call, so every caller, including setSelected and
     * startSubViewRotateAnimation, creates the slider whether or not EV_SLIDER is supported.
     */
    @Override
    public SeekBar getEvSlider() {
        if (!this.mViewBinding.stubContainer.isInflated()) {
            initializeEvSlider();
        }
        return (SeekBar) this.mViewBinding.stubContainer.getRoot();
    }

    public Size getEvSliderSize() {
        return SizeFactory.create(getEvSlider().getMeasuredWidth(), getEvSlider().getMeasuredHeight());
    }

    /**
     * Converts raw progress to EV steps with rounding: with a factor of 10, 27 gives 3 and -25
     * gives -2, because Math.round rounds halves up.
     */
    public int getSeekBarProgress(int progress) {
        return Math.round(((float) progress) / ((float) this.EV_SLIDER_SMOOTHNESS_FACTOR));
    }

    public void hideCircle() {
        this.mViewBinding.iconView.setVisibility(View.INVISIBLE);
    }

    public void hideLockButton() {
        this.mViewBinding.lottieView.setVisibility(View.INVISIBLE);
    }

    public boolean isEvSliderRotateAnimationRunning() {
        return this.mIsRotateAnimationRunning;
    }

    /**
     * Drags along X when mOrientation is 0 and along Y otherwise. Returns false when EV_SLIDER is
     * not supported, and for moves that stay below the threshold.
     */
    public boolean onTouchSlider(MotionEvent event) {
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
            int touchPosition = (int) (this.mOrientation == 0 ? event.getX() : event.getY());
            switch (event.getAction()) {
                // ACTION_DOWN returns true so that the following move and up events are delivered;
                // it resets the consume flag and captures the starting EV step.
                case 0:
                    this.mIsAvailableMoveEvSlider = false;
                    this.mConsumeEvent = false;
                    this.mTouchDownPosition = touchPosition;
                    this.mInitialEvValue = getSeekBarProgress(getEvSlider().getProgress());
                    return true;
                case 1:
                    break;
                case 2:
                    // Example: down at 500, threshold 20, a move to 530 sets the origin to 520, so
                    // the first step is counted only after a further mStepWidth of travel.
                    if (!this.mIsAvailableMoveEvSlider) {
                        if (Math.abs(this.mTouchDownPosition - touchPosition) < this.EV_SLIDER_MOVE_THRESHOLD) {
                            return false;
                        }
                        setAlpha(1.0f);
                        if (this.mTouchDownPosition < touchPosition) {
                            this.mStartedEvDownPosition = this.mTouchDownPosition + this.EV_SLIDER_MOVE_THRESHOLD;
                        } else {
                            this.mStartedEvDownPosition = this.mTouchDownPosition - this.EV_SLIDER_MOVE_THRESHOLD;
                        }
                        this.mIsAvailableMoveEvSlider = true;
                    }
                    this.mConsumeEvent = handleEvSliderEvent(touchPosition);
                    return this.mConsumeEvent;
                // ACTION_UP and ACTION_CANCEL both fall through to the reset below and report
                // whether the last move was consumed.
                case 3:
                    break;
                default:
                    return false;
            }
            this.mIsAvailableMoveEvSlider = false;
            return this.mConsumeEvent;
        }
        return false;
    }

    /**
     * The argument is in EV steps; setSeekBarProgress scales it to raw progress.
     */
    public void setEvSliderStep(int progress) {
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
            setSeekBarProgress(progress);
        }
    }

    public void setLayoutStateSupplier(Supplier<LayoutState> layoutStateSupplier) {
        this.mLayoutStateSupplier = layoutStateSupplier;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.mViewBinding.lottieView.setOnClickListener(listener);
    }

    /**
     * The listener is stored for initializeEvSlider and applied now only if the slider already
     * exists, so setting it never forces inflation.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.mOnSeekBarChangeListener = listener;
        if (this.mViewBinding.stubContainer.isInflated()) {
            getEvSlider().setOnSeekBarChangeListener(listener);
        }
    }

    public void setOnSeekBarTouchListener(OnTouchListener listener) {
        this.mSeekBarTouchListener = listener;
        if (this.mViewBinding.stubContainer.isInflated()) {
            getEvSlider().setOnTouchListener(listener);
        }
    }

    /**
     * The argument is in EV steps: with a factor of 10, step 3 sets raw progress 30.
     */
    public void setSeekBarProgress(int progress) {
        getEvSlider().setProgress(this.EV_SLIDER_SMOOTHNESS_FACTOR * progress);
    }

    @Override
    public void setSelected(boolean selected) {
        this.mViewBinding.iconView.setSelected(selected);
        if (selected) {
            // Plays the lock animation only from progress 0, so selecting again while already
            // played does not restart it; deselecting cancels the animation and rewinds it.
            if (this.mViewBinding.lottieView.getProgress() == 0.0f) {
                this.mViewBinding.lottieView.playAnimation();
            }
        } else {
            this.mViewBinding.lottieView.cancelAnimation();
            this.mViewBinding.lottieView.setProgress(0.0f);
        }
        getEvSlider().setSelected(selected);
        super.setSelected(selected);
    }

    /**
     * Stores the given set itself. When the group is not visible, refreshing is deferred to
     * showAeAfGroup, which calls refreshProperty before becoming visible.
     */
    public void setSupportUi(EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> supportTypeSet) {
        this.mSupportUiSet = supportTypeSet;
        if (getVisibility() == View.VISIBLE) {
            refreshProperty();
        }
    }

    /**
     * Text is ignored unless TEXT is in the support set.
     */
    public void setText(String text) {
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.TEXT)) {
            this.mViewBinding.hintText.setText(text);
        }
    }

    public void showAeAfGroup() {
        setAlpha(1.0f);
        // Refreshes before becoming visible so that stale child visibility is never drawn.
        refreshProperty();
        setVisibility(View.VISIBLE);
    }

    /**
     * All four animators start together: the scale-down to 0.9 begins from the current scale, and
     * the scale-up from 0.9 to 1.0 waits for its start delay, which sequences the two phases.
     */
    public void showAeAfLockAnimation() {
        ObjectAnimator aeCircleImageViewScaleDownX;
        ObjectAnimator aeCircleImageViewScaleDownY;
        showAeAfGroup();
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.LOCK_BUTTON)) {
            aeCircleImageViewScaleDownX = ObjectAnimator.ofFloat(this.mViewBinding.iconView, View.SCALE_X, new float[]{this.mViewBinding.iconView.getScaleX(), 0.9f});
            aeCircleImageViewScaleDownX.setInterpolator(new CustomPath(0.32f, 0.94f, 0.6f, 1.0f));
            aeCircleImageViewScaleDownX.setDuration((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_down_duration));
            aeCircleImageViewScaleDownY = ObjectAnimator.ofFloat(this.mViewBinding.iconView, View.SCALE_Y, new float[]{this.mViewBinding.iconView.getScaleY(), 0.9f});
            aeCircleImageViewScaleDownY.setInterpolator(new CustomPath(0.32f, 0.94f, 0.6f, 1.0f));
            aeCircleImageViewScaleDownY.setDuration((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_down_duration));
            ObjectAnimator aeCircleImageViewScaleUpX = ObjectAnimator.ofFloat(this.mViewBinding.iconView, View.SCALE_X, new float[]{0.9f, 1.0f});
            aeCircleImageViewScaleUpX.setInterpolator(new CustomPath(0.17f, 0.89f, 0.32f, 1.25f));
            aeCircleImageViewScaleUpX.setDuration((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_up_duration));
            aeCircleImageViewScaleUpX.setStartDelay((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_up_start_delay));
            ObjectAnimator aeCircleImageViewScaleUpY = ObjectAnimator.ofFloat(this.mViewBinding.iconView, View.SCALE_Y, new float[]{0.9f, 1.0f});
            aeCircleImageViewScaleUpY.setInterpolator(new CustomPath(0.17f, 0.89f, 0.32f, 1.25f));
            aeCircleImageViewScaleUpY.setDuration((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_up_duration));
            aeCircleImageViewScaleUpY.setStartDelay((long) getResources().getInteger(R.integer.aeaf_circle_lock_scale_up_start_delay));
            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(new Animator[]{aeCircleImageViewScaleDownX, aeCircleImageViewScaleDownY, aeCircleImageViewScaleUpX, aeCircleImageViewScaleUpY});
            anim.start();
        }
    }

    public void showEvSlider() {
        if (isSupportView(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
            getEvSlider().setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startSubViewRotateAnimation(int degree) {
        // Passes any existing non-null mRotateAnimation through the filter and consumer before a
        // new set replaces it.
        Optional.ofNullable(this.mRotateAnimation).filter(new FloatZoomFilter(3)).ifPresent(new ActionConsumer(18));
        List<Animator> animators = getAeAfSubViewAnimation();
        if (!animators.isEmpty()) {
            this.mRotateAnimation = new AnimatorSet();
            this.mRotateAnimation.playTogether(animators);
            // Captured before the animation runs; the reverse animator changes the progress during
            // the rotation, and this value is restored once the sub-view rotation is reset.
            int progress = getEvSlider().getProgress();
            this.mRotateAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    AeAfGroup.this.mIsRotateAnimationRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Acts only while the running flag is still set. Rotations are returned to 0
                    // and the children repositioned for the new orientation, so the final layout
                    // comes from position updates, not from the rotation.
                    if (AeAfGroup.this.mIsRotateAnimationRunning) {
                        AeAfGroup.this.getAeAfCircleGroup().setRotation(0.0f);
                        AeAfGroup.this.getAeAfLockButton().setRotation(0.0f);
                        if (isGroupSupportView(AeAfGroup.this, PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
                            AeAfGroup.this.updateEvSliderLockButtonPosition();
                        }
                        if (AeAfGroup.this.getAeAfSubViewGroup().getRotation() != 0.0f) {
                            AeAfGroup.this.getAeAfSubViewGroup().setRotation(0.0f);
                            if (isGroupSupportView(AeAfGroup.this, PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER)) {
                                AeAfGroup.this.getEvSlider().setProgress(progress);
                                AeAfGroup.this.updateEvSliderPosition();
                            } else if (isGroupSupportView(AeAfGroup.this, PreviewOverlayLayerManager.AeAfSupportUi.TEXT)) {
                                AeAfGroup.this.getAeAfText().setRotation(0.0f);
                                AeAfGroup.this.updateAeAfTextPosition();
                            }
                        }
                        AeAfGroup.this.mIsRotateAnimationRunning = false;
                    }
                }
            });
            this.mRotateAnimation.start();
        }
    }

    @Override
    public void updateAeAfPosition(int x, int y, Rect boundaryRect) {
        super.updateAeAfPosition(x, y, boundaryRect);
        float aeAfPaddingSize = getResources().getDimension(R.dimen.aeaf_boundary_double_padding_size);
        float translationX = ((float) x) - (getResources().getDimension(R.dimen.aeaf_group_wh) / 2.0f) - aeAfPaddingSize;
        float translationY = ((float) y) - (getResources().getDimension(R.dimen.aeaf_group_wh) / 2.0f) - aeAfPaddingSize;
        if (Math.abs(this.mOldAeAfPosX - translationX) > 6.0f || Math.abs(this.mOldAeAfPosY - translationY) > 6.0f) {
            this.mOldAeAfPosX = translationX;
            this.mOldAeAfPosY = translationY;
            setTranslationX(translationX);
            setTranslationY(translationY);
        }
    }
}
