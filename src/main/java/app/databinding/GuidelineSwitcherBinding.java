/*
 * Binding for a layout with a Guideline and an ImageSwitcher among its top-level views. The public
 * constructor gathers the two views with mapBindings and passes them to the base class. It then
 * clears their tags, tags the roots and calls invalidateAll. From then on, a single dirty flag is
 * the only state, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageSwitcher;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GuidelineSwitcherBinding extends GuidelineSwitcherBindingBase {

    public long mDirtyFlags;

    /**
     * mapBindings searches every view in root for two tagged views and returns them by slot: 0 for
     * the guideline, 1 for the image switcher.
     */
    public GuidelineSwitcherBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views found by mapBindings
    private GuidelineSwitcherBinding(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // root[0] is used as this binding's root; each cast throws ClassCastException if its slot
        // holds a different view type.
        super(bindingComponent, root[0]
                , (Guideline) bindings[0]
                , (ImageSwitcher) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Removes the tags that mapBindings relied on, now that the views are stored in fields.
        this.guideline.setTag(null);
        this.imageSwitcher.setTag(null);
        // Tags each root view with this binding so DataBindingUtil can look it up from any of
        // them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used.
            mDirtyFlags = 1;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag finishes the pass.
            mDirtyFlags = 0;
        }
    }
}
