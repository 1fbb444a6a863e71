/*
 * Concrete binding for the slider panel layout: it locates the panel's views once, hands them to
 * the abstract parent and tracks a dirty flag for the data binding runtime. Views reach their
 * slots in two ways. Slots listed in the static table are found by resource id. The rest are found
 * through the data binding tags in the layout, which the constructor then clears. The layout
 * declares no variables or observed fields, so a rebind only resets the flag.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ShootingModeProProSliderContainerBindingImpl extends ShootingModeProProSliderContainerBinding {

    /**
     * Stays null because nothing in this class relies on included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. Note that the activeText field is found through
        // activeTextView and whiteBalanceIcon through wbIconImage.
        sViewsWithIds.put(R.id.wbIconImage, 10);
        sViewsWithIds.put(R.id.activeTextView, 11);
        sViewsWithIds.put(R.id.apertureSlider, 12);
        sViewsWithIds.put(R.id.activeTextSpace, 13);
    }

    /**
     * All top-level views of the layout arrive in roots; each later gets the root tag, and
     * roots[0] becomes the binding's root.
     */
    public ShootingModeProProSliderContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Fourteen slots cover indices 0 to 13. Any id added above with a higher index needs this
        // count raised.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private ShootingModeProProSliderContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slots 0 to 9 come from
        // tags and 10 to 13 from ids; for example, exposureSlider is slot 0, shutterSpeedSlider
        // slot 1 and activeText slot 11.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[9]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[0]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[3]
            , (com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView) bindings[12]
            , (android.view.View) bindings[13]
            );
        // Only the ten tag-located views, slots 0 to 9, are cleared; the id-located views in slots
        // 10 to 13 keep their tags.
        this.activeTextAreaGroup.setTag(null);
        this.activeTickMark.setTag(null);
        this.apertureButton.setTag(null);
        this.exposureSlider.setTag(null);
        this.isoSlider.setTag(null);
        this.autoButton.setTag(null);
        this.manualFocusSlider.setTag(null);
        this.multiAfButton.setTag(null);
        this.shutterSpeedSlider.setTag(null);
        this.kelvinSlider.setTag(null);
        // Stores this binding on every root so it can be retrieved from those views later.
        setRootTag(roots);
        // Runs last, after every field is assigned, so the scheduled rebind sees a fully wired
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a full rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so both arguments are ignored and true is reported for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are applied to views; clearing the flag is the whole rebind. After
            // this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 1. Every
     * read and write in this class happens under the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
