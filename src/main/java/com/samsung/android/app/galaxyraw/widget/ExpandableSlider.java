/*
 * Wraps an inflated seek bar and two labels. It tints the thumb and progress with the activation
 * color and the track background with the deactivation color, and hands the seek bar's touches to
 * a TouchHandler. A SliderTrackDrawable is created from the zoom circle size and the seek bar's
 * maximum height, and each changed layout sets its bounds to the seek bar's on-screen rect.
 * Progress is read and written directly on the seek bar.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.crop.ui.TouchHandler;

import app.databinding.SeekBarBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SeslAbsSeekBar;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;

import com.samsung.android.app.galaxyraw.widget.Slider.ProgressChangeListener;
import ui.widget.SliderTrackDrawable;
import com.samsung.android.app.galaxyraw.widget.Slider.TrackingTouchListener;

public class ExpandableSlider extends RelativeLayout {

    public final SeekBarBinding binding;
    public final SliderTrackDrawable sliderDrawable;
    public int level = 1;

    public final Rect bounds = new Rect();

    public ExpandableSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.widget_expandable_slider,
                this, true);

        // This is built before the tints are applied and reads the seek bar's maximum height as
        // inflated from the layout.
        sliderDrawable = new SliderTrackDrawable(this,
                getResources().getDimension(R.dimen.zoom_circle_size),
                binding.seekBar.getMaxHeight(),
                createColorStateList(
                        getResources().getColor(R.color.expandable_slider_activation_color, null)));


        binding.seekBar.setThumbTintList(createColorStateList(
                getResources().getColor(R.color.expandable_slider_activation_color, null)));
        binding.seekBar.setProgressTintList(createColorStateList(
                getResources().getColor(R.color.expandable_slider_activation_color, null)));
        binding.seekBar.setProgressBackgroundTintList(
                createColorStateList(
                        getResources().getColor(R.color.expandable_slider_deactivation_color,
                                null)));

        binding.seekBar.setOnTouchListener(new TouchHandler(this, 4));
    }

    public static ColorStateList createColorStateList(int color) {
        // A single empty state set matches every view state, so the one color applies whether the
        // view is pressed, disabled or in any other state.
        int[][] states = new int[1][0];
        int[] colors = {color};
        return new ColorStateList(states, colors);
    }

    public void setTrackingTouchListener(TrackingTouchListener listener) {
    }

    public void setProgressChangeListener(
            ProgressChangeListener progressChangeListener) {
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setLevelVisibility(boolean visibility) {
        // GONE, unlike INVISIBLE, also frees the label's space in the layout.
        binding.leftLabel.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setSliderTitleVisibility(boolean visibility) {
        binding.rightLabel.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        SeslAbsSeekBar seekBar = binding.seekBar;

        float thumbEdge = 0;
        Math.round((thumbEdge / 2 * 1 + 0) / thumbEdge);

        seekBar.setProgress(progress);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed frame recomputes the drawable bounds; a relayout without changes keeps
        // the previous rect.
        if (changed) {
            // getGlobalVisibleRect gives the visible part of the seek bar in root-view
            // coordinates, not in coordinates local to this layout.
            binding.seekBar.getGlobalVisibleRect(bounds);
            sliderDrawable.setBounds(bounds);
        }
    }

    public void setCustomBackground(int seekBackground) {
        binding.seekBar.setProgressDrawable(getContext().getDrawable(seekBackground));
    }

    public int getProgress() {
        return binding.seekBar.getProgress();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
