/*
 * Abstract binding holding a single ProgressCircle view, assigned from the constructor, with no
 * observed local fields and no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.ProgressCircle;

public abstract class ProgressCircleBinding extends ViewDataBinding {
  public final ProgressCircle progressCircle;
  public ProgressCircleBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressCircle progressCircle) {
    super((Object) _bindingComponent, _root, 0);
    this.progressCircle = progressCircle;
  }
}
