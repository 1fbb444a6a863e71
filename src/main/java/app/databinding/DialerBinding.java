/*
 * Concrete dialer binding. The public constructor maps the root views into six slots once, and the
 * private one casts the slots into the parent's six view fields, clears the tags of four of them,
 * tags the roots and marks the binding dirty. No variables or observed fields exist, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView;

public final class DialerBinding extends DialerBaseBinding {
    /**
     * Routes the views with these two ids into slots 4 and 5 of the mapped array, which become
     * arrowIcon and labelText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131362278, 4);
        sViewsWithIds.put(2131362277, 5);
    }

    public DialerBinding(DataBindingComponent bindingComponent, View[] bindings) {
        this(bindingComponent, bindings, mapBindings(bindingComponent, bindings, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private DialerBinding(DataBindingComponent bindingComponent, View[] bindings, Object[] boundViews) {
        // As the casts show, slot 0 is the scroll view, 1 the container, 2 the value text and 3
        // the icon.
        super(bindingComponent, bindings[0]
                , (ImageView) boundViews[3]
                , (StrokedTextView) boundViews[5]
                , (ImageView) boundViews[4]
                , (ConstraintLayout) boundViews[1]
                , (DialerScrollView) boundViews[0]
                , (StrokedTextView) boundViews[2]
        );
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.scrollView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(bindings);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
