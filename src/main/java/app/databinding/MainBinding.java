/*
 * Abstract binding base for a screen with toolbar, coordinator, title and subtitle texts, a
 * RecyclerView, a container and an included switch binding; inflate builds it from a fixed layout
 * with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

public abstract class MainBinding extends ViewDataBinding {
    public static final int ZERO;
    public final LinearLayout container;
    public final CoordinatorLayout coordinator;
    /**
     * A nested binding rather than a view; MainBindingImpl forwards invalidation, execution and
     * the lifecycle owner to it.
     */
    public final SwitchBarBindingBase mainSwitch;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;
    public final Toolbar toolbar;

    static {
        ZERO = 0;
    }

    public MainBinding(DataBindingComponent _bindingComponent, View _root, TextView _title, RecyclerView _recyclerView, TextView _subtitle, CoordinatorLayout _coordinator, SwitchBarBindingBase _mainSwitch, LinearLayout _container, Toolbar _toolbar) {
        // One observable local field, which MainBindingImpl uses for the included switch at local
        // field id 0.
        super((Object) _bindingComponent, _root, 1);
        this.title = _title;
        this.recyclerView = _recyclerView;
        this.subtitle = _subtitle;
        this.coordinator = _coordinator;
        this.mainSwitch = _mainSwitch;
        this.container = _container;
        this.toolbar = _toolbar;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller must attach the returned root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.file_share_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
