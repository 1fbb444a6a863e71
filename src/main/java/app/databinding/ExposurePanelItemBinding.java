/*
 * Abstract binding base that keeps one frame container for its layout. The container field is
 * declared after the constructor but is still assigned there, which Java allows for a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExposurePanelItemBinding extends ViewDataBinding  {

    public ExposurePanelItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super((Object) bindingComponent, root, 0);
         this.container = container;
    }

    public final FrameLayout container;

}
