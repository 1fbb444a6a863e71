// Stand-in for the vendor's material fork: FloatingBottomLayout, a bottom bar kept above the window's bottom inset.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

public class FloatingBottomLayout extends FrameLayout {
    private NestedScrollView mNestedScrollView;

    public FloatingBottomLayout(Context context) {
        super(context);
    }

    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView view) {
        mNestedScrollView = view;
    }

    public void setWindowBottomInset(int inset) {
        setTranslationY(-inset);
    }
}
