/*
 * Shows two images from a data-binding layout, split at a horizontal baseline by clip bounds:
 * secondImage keeps the part above the baseline and firstImage the part below. Their backgrounds
 * come from XML attributes, and setImageResource gives both the same image. setBaseLine moves the
 * split, and setBackgroundWidth then narrows both clips.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.ImagePairBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;

public class DynamicBackgroundView extends RelativeLayout {

    public final ImagePairBinding binding;

    public DynamicBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dynamic_background_view_layout, this, true);

        // Closing the TypedArray at the end of the block releases it, so both drawables must be
        // read inside the block.
        try (TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.DynamicBackgroundView)) {

            binding.secondImage.setBackground(typedArray
                    .getDrawable(R.styleable.DynamicBackgroundView_secondDrawable));
            binding.firstImage.setBackground(typedArray
                    .getDrawable(R.styleable.DynamicBackgroundView_firstDrawable));
        }
    }

    public void setBaseLine(int height) {
        // When the baseline is at or above the top, secondImage gets a zero-height clip and
        // firstImage the whole view.
        if (height <= 0) {
            binding.secondImage.setClipBounds(new Rect(0, 0, getWidth(), 0));
            Rect clipRect = new Rect(0, 0, getWidth(), getHeight());
            binding.firstImage.setClipBounds(clipRect);

        } else if (height >= getHeight()) {
            // When the baseline is at or below the bottom, secondImage gets the whole view and
            // firstImage a zero-height clip at the bottom edge.
            binding.secondImage.setClipBounds(new Rect(0, 0, getWidth(), getHeight()));

            Rect clipRect = new Rect(0, getHeight(), getWidth(), getHeight());
            binding.firstImage.setClipBounds(clipRect);

        } else {
            // Example: in a 720 x 1000 view, height 300 clips secondImage to (0, 0, 720, 300) and
            // firstImage to (0, 300, 720, 1000). The sizes come from getWidth and getHeight, so
            // this needs a laid-out view.
            binding.secondImage.setClipBounds(new Rect(0, 0, getWidth(), height));
            binding.firstImage.setClipBounds(new Rect(0, height, getWidth(),
                    getHeight()));
        }
    }

    public void setBackgroundWidth(int width) {
        // This keeps secondImage's current clip height, so setBaseLine must have set a clip first;
        // otherwise getClipBounds returns null.
        binding.secondImage.setClipBounds(new Rect(0, 0, width,
                binding.secondImage.getClipBounds().height()));
        binding.firstImage.setClipBounds(new Rect(0, binding.secondImage.getClipBounds().height(),
                width,
                getHeight()));
    }

    public void setImageResource(int resId) {
        binding.secondImage.setImageResource(resId);
        binding.firstImage.setImageResource(resId);
    }
}
