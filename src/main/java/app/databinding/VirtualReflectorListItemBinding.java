/*
 * Abstract binding holding one LinearLayout container, assigned from the constructor, with no
 * observed local fields and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VirtualReflectorListItemBinding extends ViewDataBinding {
  public final LinearLayout container;
  public VirtualReflectorListItemBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
  }
}
