/*
 * Wraps a titled SeekBar so that a few discrete steps map onto a fine-grained SeekBar range: the
 * thumb moves smoothly but settles on a step. Each step spans mSmoothnessFactor SeekBar units,
 * computed from the measured bar width in updateSteps; initialize must run before setProgress,
 * since the factor is 0 until then. The inner listener turns raw positions back into step values
 * for the level label and ProgressChangeListener, and snaps the thumb on release. Center-based
 * sliders range around zero and paint their own fill from the middle in onDraw.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.WidgetSliderBinding;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

public class Slider extends RelativeLayout {
    private Drawable mBackground;
    private boolean mIsCenterBased;
    /**
     * 0 until initialize; while it is 0, onMeasure never recomputes steps.
     */
    private int mNumberOfSteps;
    private int mProgress;
    private ProgressChangeListener mProgressChangeListener;
    private Drawable mProgressDrawable;
    /**
     * SeekBar units per step; every conversion between steps and SeekBar units divides or
     * multiplies by it.
     */
    private int mSmoothnessFactor;
    private TrackingTouchListener mTrackingTouchListener;
    private WidgetSliderBinding mViewBinding;

    public Slider(Context context) {
        super(context);
        initView();
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void disableThumbRipple() {
        this.mViewBinding.slider.setBackground(null);
    }

    public int getProgress() {
        return this.mProgress;
    }

    /**
     * Scaling gives an exact multiple of the factor, so the snap leaves it unchanged: step 3 with
     * factor 100 sets 300.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        this.mViewBinding.slider.setProgress(getSmoothProgress(progress * this.mSmoothnessFactor));
    }

    public void hide() {
        // Slides up by live_focus_slider_moving_height while fading out. The end action restores
        // the translation before hiding, which leaves show() a known starting offset.
        animate().translationY(-getResources().getDimension(R.dimen.live_focus_slider_moving_height)).alpha(0.0f).setDuration((long) getResources().getInteger(R.integer.animation_duration_slider_hide)).withEndAction(() -> {
            setTranslationY(0.0f);
            setVisibility(INVISIBLE);
        });
    }

    public void initialize(int titles, int numberOfSteps, boolean isCenterBased, int defaultProgress, boolean isVertical) {
        this.mProgress = defaultProgress;
        this.mNumberOfSteps = numberOfSteps;
        this.mIsCenterBased = isCenterBased;
        // A clockwise rotation of 270 degrees puts the bar's start at the bottom.
        if (isVertical) {
            setRotation(270.0f);
        }
        this.mViewBinding.sliderTitle.setText(titles);
        this.mViewBinding.sliderLevel.setText("" + defaultProgress);
        this.mViewBinding.slider.setContentDescription(getResources().getString(titles));
        // Center-based sliders need onDraw for their middle-out fill, so drawing is turned on for
        // this layout. Other sliders use mBackground, which setCustomBackground may have replaced,
        // and skip onDraw.
        if (this.mIsCenterBased) {
            this.mViewBinding.slider.setProgressDrawable(getContext().getDrawable(R.drawable.widget_slider_background));
            setWillNotDraw(false);
        } else {
            this.mViewBinding.slider.setProgressDrawable(this.mBackground);
            setWillNotDraw(true);
        }
        this.mViewBinding.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts raw units to a step: with factor 100, raw 137 snaps to 100 and reports
                // 1, and raw 150 snaps to 200 and reports 2.
                int actualProgress = Slider.this.getSmoothProgress(progress) / Slider.this.mSmoothnessFactor;
                // With the level label hidden, the view is invalidated instead so
                // onDraw repaints the bar.
                if (Slider.this.mViewBinding.sliderLevel.getVisibility() == View.VISIBLE) {
                    Slider.this.mViewBinding.sliderLevel.setText("" + actualProgress);
                } else {
                    Slider.this.invalidate();
                }
                if (Slider.this.mProgressChangeListener != null) {
                    Slider.this.mProgressChangeListener.onProgressChanged(actualProgress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (Slider.this.mTrackingTouchListener != null) {
                    Slider.this.mTrackingTouchListener.onStartTrackingTouch();
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, stores the nearest step and moves the thumb exactly onto it, so the
                // bar never rests between steps.
                Slider.this.mProgress = Slider.this.getSmoothProgress(seekBar.getProgress()) / Slider.this.mSmoothnessFactor;
                seekBar.setProgress(Slider.this.mProgress * Slider.this.mSmoothnessFactor);
                if (Slider.this.mTrackingTouchListener != null) {
                    Slider.this.mTrackingTouchListener.onStopTrackingTouch();
                }
            }
        });
        updateSteps();
    }

    public void onOrientationChanged(int currentOrientation) {
        AnimationUtil.rotationAnimation(this.mViewBinding.sliderLevel, currentOrientation);
    }

    public void setCustomBackground(int resId) {
        this.mBackground = getContext().getDrawable(resId);
        this.mViewBinding.slider.setProgressDrawable(this.mBackground);
    }

    public void setCustomThumb(int resId, int alpha) {
        this.mViewBinding.slider.setThumb(getContext().getDrawable(resId));
        this.mViewBinding.slider.getThumb().setAlpha(alpha);
    }

    public void setLevelVisibility(boolean visibility) {
        this.mViewBinding.sliderLevel.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.mProgressChangeListener = progressChangeListener;
    }

    public void setSliderTitleVisibility(boolean visibility) {
        this.mViewBinding.sliderTitle.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setTrackingTouchListener(TrackingTouchListener trackingTouchListener) {
        this.mTrackingTouchListener = trackingTouchListener;
    }

    public void show() {
        setTranslationY(-getResources().getDimension(R.dimen.live_focus_slider_moving_height));
        setAlpha(0.0f);
        setVisibility(VISIBLE);
        animate().translationY(0.0f).alpha(1.0f).setDuration((long) getResources().getInteger(R.integer.animation_duration_normal));
    }

    // For center-based sliders, draws the progress bar from the center to the thumb
    protected void onDraw(Canvas canvas) {
        if (this.mIsCenterBased) {
            int x = this.mViewBinding.slider.getLeft() + (this.mViewBinding.slider.getWidth() / 2);
            // Turns SeekBar units into a pixel offset from the centre: usable width times progress
            // over the full range. Usable width 600, 7 steps, factor 100 and progress -200 give
            // 600 * -200 / 600 = -200, so the fill reaches 200 px left of centre.
            int progressx = ((((this.mViewBinding.slider.getWidth() - this.mViewBinding.slider.getPaddingLeft()) - this.mViewBinding.slider.getPaddingRight()) * this.mViewBinding.slider.getProgress()) / ((this.mNumberOfSteps - 1) * this.mSmoothnessFactor)) + x;
            int l = x;
            // Centres a band of the SeekBar's maxHeight inside its padded height, offset by the
            // bar's top.
            int t = this.mViewBinding.slider.getTop() + this.mViewBinding.slider.getPaddingTop() + (((this.mViewBinding.slider.getHeight() - this.mViewBinding.slider.getPaddingTop()) - this.mViewBinding.slider.getPaddingBottom()) - this.mViewBinding.slider.getMaxHeight()) / 2;
            int b = t + this.mViewBinding.slider.getMaxHeight();
            // min and max order the bounds so that negative progress draws to the left of centre.
            this.mProgressDrawable.setBounds(Math.min(l, progressx), t, Math.max(l, progressx), b);
            this.mProgressDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes steps only when width divided by steps exceeds the current factor, as when
        // the factor came from the default resource before the bar had a width.
        if (this.mNumberOfSteps != 0 && this.mSmoothnessFactor < this.mViewBinding.slider.getMeasuredWidth() / this.mNumberOfSteps) {
            updateSteps();
        }
        // With neither title nor level shown, the bar gets equal left and right padding, picked by
        // whether the view is rotated.
        if (this.mViewBinding.sliderTitle.getVisibility() == GONE && this.mViewBinding.sliderLevel.getVisibility() == GONE) {
            int padding;
            if (getRotation() != 0.0f) {
                padding = (int) getResources().getDimension(R.dimen.slider_widget_portrait_margin);
            } else {
                padding = (int) getResources().getDimension(R.dimen.slider_widget_horizontal_margin);
            }
            this.mViewBinding.slider.setPadding(padding, 0, padding, 0);
        }
    }

    // Snaps the raw progress to the nearest multiple of the smoothness factor
    private int getSmoothProgress(int originalProgress) {
        // Adds half a factor away from zero, then integer division truncates toward zero. With
        // factor 10: 14 gives 19 / 10 = 1, so 10; 15 gives 20 / 10 = 2, so 20; -14 gives -19 / 10
        // = -1, so -10.
        return Math.round((((originalProgress < 0 ? -1 : 1) * (this.mSmoothnessFactor / 2)) + originalProgress) / this.mSmoothnessFactor) * this.mSmoothnessFactor;
    }

    private void initView() {
        this.mViewBinding = WidgetSliderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // mProgressDrawable is only the centre fill drawn by onDraw; mBackground is the default
        // track for sliders that are not center-based.
        this.mProgressDrawable = getContext().getDrawable(R.drawable.widget_slider_progress);
        this.mBackground = getContext().getDrawable(R.drawable.widget_slider_progress_drawable);
    }

    private void updateSteps() {
        // Before layout, or before initialize sets a step count, the factor falls back to
        // slider_default_smoothness_factor.
        if (this.mViewBinding.slider.getMeasuredWidth() == 0 || this.mNumberOfSteps == 0) {
            this.mSmoothnessFactor = getContext().getResources().getInteger(R.integer.slider_default_smoothness_factor);
        } else {
            this.mSmoothnessFactor = this.mViewBinding.slider.getMeasuredWidth() / this.mNumberOfSteps;
        }
        // Center-based ranges are symmetric around 0: 7 steps with factor 100 give centerStep 3
        // and a range of -300 to 300. Otherwise the range is 0 to (steps - 1) * factor, which is 0
        // to 600 for the same numbers.
        if (this.mIsCenterBased) {
            int centerStep = this.mNumberOfSteps / 2;
            this.mViewBinding.slider.setMin(-(this.mSmoothnessFactor * centerStep));
            this.mViewBinding.slider.setMax(this.mSmoothnessFactor * centerStep);
        } else {
            this.mViewBinding.slider.setMin(0);
            this.mViewBinding.slider.setMax((this.mNumberOfSteps - 1) * this.mSmoothnessFactor);
        }
        // Re-applies the stored step in the new units, so the thumb keeps its step when the factor
        // changes.
        this.mViewBinding.slider.setProgress(this.mSmoothnessFactor * this.mProgress);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int i);
    }

    public interface TrackingTouchListener {
        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }
}
