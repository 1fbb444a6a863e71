/*
 * Concrete binding for a layout that is a single view. mapBindings is asked for one slot, and that
 * slot, which holds the root itself, becomes the menu layer. One dirty bit is set by invalidateAll
 * and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerView;

public final class MenuLayerBindingImpl extends MenuLayerBinding  {

    /**
     * Set to -1 after the super call and before the constructor body runs, then narrowed to 0x1 by
     * invalidateAll.
     */
    public long mDirtyFlags = -1;

    public MenuLayerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Slot 0 of the mapped array is the root view, cast to MenuLayerView; a root of any other
        // type throws ClassCastException here.
        super(bindingComponent, root, (MenuLayerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.menuLayer.setTag(null);

        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
