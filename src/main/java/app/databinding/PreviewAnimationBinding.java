/*
 * Binds a preview animation layout by mapping six views from a single root, then passing them by
 * position to the base class. It has no variables. Its one dirty flag is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewBlackArea;

public final class PreviewAnimationBinding extends PreviewBlackAreaBinding {

    /**
     * The -1 start is overwritten with 1 by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1;

    /**
     * Maps five keys to slots 1 to 5 of the array mapBindings returns. Slot 0 is the root, cast to
     * FrameLayout below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131361978, 1);
        viewIdMap.put(2131362806, 2);
        viewIdMap.put(2131361984, 3);
        viewIdMap.put(2131361977, 4);
        viewIdMap.put(2131363180, 5);
    }

    public PreviewAnimationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private PreviewAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order but as 0, 4, 1, 3, 2, 5. The base constructor's
        // parameter order fixes which cast goes where, so the View pair and the ImageView pair
        // must not be swapped.
        super(bindingComponent, root
                ,(FrameLayout) bindings[0]
                ,(PreviewBlackArea) bindings[4]
                ,(View) bindings[1]
                ,(ImageView) bindings[3]
                ,(ImageView) bindings[2]
                ,(View) bindings[5] );

        this.frameLayout.setTag(null);
        // Registers this binding as the root's tag, so it can be looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
