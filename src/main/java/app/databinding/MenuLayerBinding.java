/*
 * Abstract binding base whose only field is the menu layer view; the 0 passed up means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerView;

public abstract class MenuLayerBinding extends ViewDataBinding  {

    public final MenuLayerView menuLayer;

    public MenuLayerBinding(DataBindingComponent bindingComponent, View root, MenuLayerView menuLayer) {
        super((Object) bindingComponent, root, 0);
         this.menuLayer = menuLayer;
    }

}
