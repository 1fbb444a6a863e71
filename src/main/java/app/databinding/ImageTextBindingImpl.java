/*
 * Binds an image view and a text view found in the root views. mapBindings fills two slots once,
 * and the private constructor casts them for the parent, clears their tags, tags the roots and
 * marks the binding dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ImageTextBindingImpl extends ImageTextBinding {
    public long mDirtyFlags = -1;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // No include table and no id table are given, so both slots are filled from view tags
        // alone.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 0 becomes the image view and slot 1 the text view; the root passed up is the first
        // entry of views.
        super(bindingComponent, views[0], (ImageView) bindings[0]
                , (TextView) bindings[1]
        );
        this.imageView.setTag(null);
        this.textView.setTag(null);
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
