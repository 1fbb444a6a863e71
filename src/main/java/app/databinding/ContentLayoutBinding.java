/*
 * Abstract data-binding base for a layout with a ConstraintLayout root and two child bindings. The
 * static inflate passes a fixed layout resource to the library's inflateInternal along with the
 * default binding component. A subclass supplies the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public final GuidelinesBinding guidelines;
  public final ConstraintLayout root;
  public final GuidelinePreviewBinding previewBinding;
  public ContentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      GuidelinesBinding guidelines, ConstraintLayout root, GuidelinePreviewBinding previewBinding) {
    // The count 2 reserves observed local fields 0 and 1, which the implementation routes to
    // previewBinding and guidelines.
    super((Object) _bindingComponent, _root, 2);
    this.guidelines = guidelines;
this.root = root;
this.previewBinding = previewBinding;
  }
    public static final int ROOT_INDEX = 0;

  public static ContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.menu_lab_virtual_aperture, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
