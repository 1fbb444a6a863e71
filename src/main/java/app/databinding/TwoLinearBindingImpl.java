/*
 * Binds two LinearLayouts from the root views. mapBindings fills six slots once, and the private
 * constructor casts slots 1 and 0 into the parent, clears their tags, tags the roots and marks the
 * binding dirty; after that, executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class TwoLinearBindingImpl extends TwoLinearBinding {
    /**
     * Routes four views by id into slots 2 to 5 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start value becomes 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131363150, 2);
        sViewsWithIds.put(2131363154, 3);
        sViewsWithIds.put(2131362257, 4);
        sViewsWithIds.put(2131362259, 5);
    }

    public TwoLinearBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private TwoLinearBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 1 is the first layout argument and slot 0 the second; the root passed up is
        // views[0].
        super(bindingComponent, views[0], (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
