/*
 * Builds the inclinometer binding from an inflated tree. The public constructor maps four tagged
 * views. The private constructor assigns them, clears their tags, tags the roots with this binding
 * and calls invalidateAll. The dirty flag is the only state, and executeBindings clears it without
 * changing any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.InclinometerBar;

public final class InclinometerBindingImpl extends InclinometerBinding {

    public long dirtyFlags = -1;

    public InclinometerBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray) {
        // There are four slots and no include or id tables, so every view must carry a binding tag
        // in the layout.
        this(dataBindingComponent, viewArray, mapBindings(dataBindingComponent, viewArray, 4, null, null));
    }

    // Bindings are mapped once and handed over before the super constructor runs.
    private InclinometerBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // Slot 2 is the bar, slot 0 the top image, slot 3 the middle image and slot 1 the bottom
        // image.
        super(dataBindingComponent, viewArray[0], (InclinometerBar) bindings[2], (ImageView) bindings[0], (ImageView) bindings[3], (ImageView) bindings[1]);

        inclinometerBar.setTag(null);

        topImage.setTag(null);

        middleImage.setTag(null);

        bottomImage.setTag(null);

        // setRootTag links the root views to this binding, so looking the binding up from a view
        // later finds it.
        setRootTag(viewArray);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
