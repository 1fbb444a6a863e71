/*
 * Maps the root once in the constructor, keeps its content view, clears tags and schedules a first
 * pass. After that the dirty flag is its only state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds view_pro_overlay_single_item: the root in slot 0 and its content view in slot 1. It observes nothing, so a
 * rebind only clears the dirty flag.
 */
public final class SingleViewBindingImpl extends SingleViewBaseBinding {
    /**
     * The -1 never survives construction, since the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public SingleViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps two slots with no includes and no id map, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SingleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
