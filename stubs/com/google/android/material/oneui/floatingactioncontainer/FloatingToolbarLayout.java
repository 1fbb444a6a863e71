// Stand-in for the vendor's material fork: FloatingToolbarLayout, a container whose floating toolbar follows a scrolling view.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Either setter only stores the view, replacing the other; nothing tracks scrolling.
 */
public class FloatingToolbarLayout extends FrameLayout {
    private View mScrollingView;

    public FloatingToolbarLayout(Context context) {
        super(context);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView view) {
        mScrollingView = view;
    }

    public void setRecyclerView(RecyclerView view) {
        mScrollingView = view;
    }
}
