// Stand-in for the vendor's material fork: SeslExpandableContainer, a container whose children past the first show
// only while expanded (h); a() applies the state.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SeslExpandableContainer extends LinearLayout {
    public boolean h;

    public SeslExpandableContainer(Context context) {
        super(context);
    }

    public SeslExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(h ? View.VISIBLE : View.GONE);
        }
    }
}
