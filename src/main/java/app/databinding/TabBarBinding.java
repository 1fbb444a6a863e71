/*
 * Base binding for the menu_lens_tab_menu layout, holding its root RelativeLayout, a divider, a
 * container and a TabLayout. inflate builds the concrete binding from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.R;

public abstract class TabBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RelativeLayout tabRoot;
    public final View tabDivider;
    public final ConstraintLayout tabContainer;
    public final TabLayout tabLayout;

    static {
        // Assigned 0 once in the static block, as the field is static and final.
        DEFAULT_VALUE = 0;
    }

    public TabBarBinding(DataBindingComponent bindingComponent,
            View root, RelativeLayout tabRoot, View tabDivider, ConstraintLayout tabContainer, TabLayout tabLayout) {
        // Zero local field slots are reserved, so the binding observes no objects.
        super((Object) bindingComponent, root, 0);
        this.tabRoot = tabRoot;
        this.tabDivider = tabDivider;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
    }

    public static TabBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout is added to root; when false, root is used only for
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_lens_tab_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
