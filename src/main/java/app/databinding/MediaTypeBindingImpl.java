/*
 * Binds a two-view layout, with a media type indicator in slot 0 and a progress bar in slot 1,
 * both found by their binding tags across the given roots. After casting, the constructor clears
 * those tags, tags the roots with this binding and marks it dirty so a first rebind is scheduled.
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.captureview.widget.MediaTypeIndicator;

public final class MediaTypeBindingImpl extends MediaTypeBinding {
    public long mDirtyFlags = -0x1L;

    public MediaTypeBindingImpl(DataBindingComponent component, View[] root) {
        // No include data and no id map are passed, so both slots can only be filled from binding
        // tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private MediaTypeBindingImpl(DataBindingComponent component, View[] root, Object[] bindings) {
        super(component, root[0],
            (MediaTypeIndicator) bindings[0],
            (ProgressBar) bindings[1]);
        this.indicatorView.setTag(null);
        this.progressBar.setTag(null);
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
