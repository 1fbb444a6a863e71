package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuContract;

public abstract class LabsMenuBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  /**
   * Not set by the constructor, so it is null until assigned.
   */
  public LabsMenuContract.View mLabsMenuView;
  public LabsMenuBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root) {
    // No observed fields, so root is a plain view reference.
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
  }
    public static final int ROOT_INDEX = 0;
}
