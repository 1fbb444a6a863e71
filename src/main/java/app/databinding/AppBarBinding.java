/*
 * Abstract binding for a screen built from an app bar, toolbar, title, coordinator layout and
 * recycler view. A static factory inflates its fixed layout resource.
 */
package app.databinding;

import android.view.View;
import com.samsung.android.app.galaxyraw.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, RecyclerView recyclerView, CoordinatorLayout coordinator, Toolbar toolbar, TextView title) {
        // The 0 means no observable fields are tracked for this layout, so no field change can
        // mark it dirty.
        super((Object) bindingComponent, root, 0);
         this.appBar = appBar;
         this.recyclerView = recyclerView;
         this.coordinator = coordinator;
         this.toolbar = toolbar;
         this.title = title;
    }


    /**
     * Inflates with no parent and without attaching, using the default binding component. The
     * generic return of inflateInternal is what gives back this type.
     */
    public static AppBarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.outbound_transfers_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
