/*
 * Concrete binding for the list-and-toolbar layout with no variables and no observed fields, so
 * its only state is one dirty flag. The public constructor maps the view tree into an 11-slot
 * array, and the private one hands three views to the parent, tags the root and calls
 * invalidateAll. executeBindings then only clears the flag, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

public final class ListToolbarBindingImpl extends ListToolbarBinding {
    
    /**
     * Maps each view id to the slot that mapBindings fills with that view, slots 1 to 10; slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 before any
     * bind can run.
     */
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(2131361911, 1);
        sViewsWithIds.put(2131362205, 2);
        sViewsWithIds.put(2131362212, 3);
        sViewsWithIds.put(2131362633, 4);
        sViewsWithIds.put(2131362789, 5);
        sViewsWithIds.put(2131362569, 6);
        sViewsWithIds.put(2131362570, 7);
        sViewsWithIds.put(2131362561, 8);
        sViewsWithIds.put(2131363131, 9);
        sViewsWithIds.put(2131363413, 10);
    }
    
    public ListToolbarBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Walks the view tree under root and returns 11 entries, one per slot in sViewsWithIds
        // plus the root at index 0, which the private constructor reads by index.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    
    private ListToolbarBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 8 becomes recyclerView, slot 0 (the root) becomes coordinatorLayout and slot 10
        // becomes toolbar; the casts on the following lines throw ClassCastException if a mapped
        // view has another type.
        super(bindingComponent, root, (RecyclerView) bindings[8], (CoordinatorLayout) bindings[0], (Toolbar) bindings[10]);
        AppBarLayout appbar = (AppBarLayout) bindings[1];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        ConstraintLayout collapsingToolbarContent = (ConstraintLayout) bindings[3];
        LinearLayout seslCoordinatorLayout = (LinearLayout) bindings[6];
        TextView seslCoordinatorLayoutText = (TextView) bindings[7];
        LinearLayout headerLayout = (LinearLayout) bindings[4];
        NestedScrollView toolSubtitleTrack = (NestedScrollView) bindings[5];
        FloatingToolbarLayout toolbarBottom = (FloatingToolbarLayout) bindings[9];
        // Clears the tag on the root view before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding on the root finds this instance.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
