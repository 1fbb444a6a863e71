/*
 * Binds the AeAf overlay views found in an inflated tree and records a pending rebind in a single
 * dirty flag. The public constructor maps five tagged views into an array. The private constructor
 * hands them to the parent fields, clears their tags and calls invalidateAll. executeBindings only
 * clears the flag, because no variable or observed field feeds any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfGroup;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.DivideAeAfGroup;

public final class AeAfLayoutBindingImpl extends AeAfLayoutBinding {

    public long dirtyFlags = -1;

    public AeAfLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray) {
        // mapBindings fills the five slots from view tags alone, since both the include table and
        // the id table are null.
        this(dataBindingComponent, viewArray, mapBindings(dataBindingComponent, viewArray, 5, null, null));
    }

    // Bindings are mapped once and handed over before the super constructor runs.
    private AeAfLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // Slot order differs from field order: slot 4 is the group, slots 3 and 2 are the split
        // groups, slot 1 is the left image and slot 0 is the right image.
        super(dataBindingComponent, viewArray[0], (AeAfGroup) bindings[4], (DivideAeAfGroup) bindings[3], (DivideAeAfGroup) bindings[2], (ImageView) bindings[1], (ImageView) bindings[0]);

        aeAfGroup.setTag(null);
        divideAeAfGroup.setTag(null);
        divideAeAfGroupSecond.setTag(null);
        leftImage.setTag(null);
        rightImage.setTag(null);
        setRootTag(viewArray);
        // This replaces the initial -1 with 1 and schedules the first executeBindings.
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
