/*
 * Abstract binding for a screen with a RecyclerView, a CoordinatorLayout and a Toolbar, plus a
 * static inflate that builds the concrete binding for its layout resource.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE = 0;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    
    public ListToolbarBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
        super((Object) _bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    /**
     * Inflates R.layout.labs_setting_layout with no parent and attachToRoot false, using the
     * default binding component, so the caller must add getRoot() to a view group itself; the
     * library chooses which binding class to create for that layout.
     */
    public static ListToolbarBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.labs_setting_layout, null, false, DataBindingUtil.getDefaultComponent());
    }
}
