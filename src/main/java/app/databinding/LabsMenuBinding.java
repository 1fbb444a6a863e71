/*
 * Abstract binding for a layout whose root is a ConstraintLayout. Its static inflate loads a fixed
 * layout resource using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuContract;

public abstract class LabsMenuBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  /**
   * Not set by the constructor, so it stays null until assigned elsewhere; unlike root, it is not
   * final.
   */
  public LabsMenuContract.View mLabsMenuView;
  public LabsMenuBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root) {
    // No observed local fields.
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
  }
    public static final int ROOT_INDEX = 0;

    public static LabsMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.labs_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
