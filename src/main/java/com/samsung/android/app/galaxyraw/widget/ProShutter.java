package com.samsung.android.app.galaxyraw.widget;

import app.databinding.LottieBinding3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Holds only the inflated Lottie layout, which is attached to this view on construction.
 */
public class ProShutter extends RelativeLayout {
    public final LottieBinding3 layoutBinding;
    public ProShutter(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutBinding = LottieBinding3.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
