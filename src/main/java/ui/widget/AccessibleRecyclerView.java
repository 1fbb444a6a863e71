/*
 * Recycler view that installs a SeekBarAccessibilityDelegate from both constructors, so its
 * accessibility scroll actions reach whatever listener the caller sets.
 */
package ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AccessibleRecyclerView extends RecyclerView {

    /**
     * One delegate per view; it holds the listener, so the setter below only forwards to it.
     */
    private final SeekBarAccessibilityDelegate mSeekBarAccessibilityDelegate = new SeekBarAccessibilityDelegate();

    public AccessibleRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewCompat.setAccessibilityDelegate(this, mSeekBarAccessibilityDelegate);
    }

    public AccessibleRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewCompat.setAccessibilityDelegate(this, mSeekBarAccessibilityDelegate);
    }

    public void setAccessibilityScrollActionListener(AccessibilityScrollListener accessibilityScrollListener) {
        mSeekBarAccessibilityDelegate.setAccessibilityScrollActionListener(accessibilityScrollListener);
    }
}
