/*
 * Binds a layout of three image views and two plain views, possibly spread over several roots. The
 * views are collected by their binding tags into a five-slot array, cast in the private
 * constructor and stripped of those tags, and then the roots are tagged with this binding. The
 * only state is the dirty flag, which executeBindings resets because nothing is bound to data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageOverlayBindingImpl extends ImageOverlayBinding {
    public long mDirtyFlags = -0x1L;

    public ImageOverlayBindingImpl(DataBindingComponent component, View[] root) {
        // The two nulls mean no included layouts and no id map, so every slot has to come from a
        // view tag.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private ImageOverlayBindingImpl(DataBindingComponent component, View[] root, Object[] bindings) {
        super(component, root[0],
            (ImageView) bindings[4],
            (ImageView) bindings[2],
            (ImageView) bindings[3],
            (View) bindings[1],
            (View) bindings[0]);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.viewOne.setTag(null);
        this.viewTwo.setTag(null);
        setRootTag(root);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
