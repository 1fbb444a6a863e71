/*
 * Holds a ViewStubProxy for a layout whose content is inflated later through that stub; no fields
 * are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewStubBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    /**
     * Held as a proxy rather than a View, so the stub's inflated view and binding can be reached
     * through it once it inflates.
     */
    public final androidx.databinding.ViewStubProxy viewStub;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public ViewStubBinding(DataBindingComponent bindingComponent, View root
        , androidx.databinding.ViewStubProxy viewStub
    ) {
        super((Object) bindingComponent, root, 0);
        this.viewStub = viewStub;
    }
}
