/*
 * Abstract binding for a layout with a title, a divider, two Guidelines and one child
 * GuidelinePreviewBinding. The static inflate loads a fixed layout resource through
 * inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextGuidelineBinding extends ViewDataBinding {
  public final TextView title;
  public final Guideline startGuideline;
  public final View divider;
  public final GuidelinePreviewBinding previewBinding;
  public final Guideline endGuideline;
  public TextGuidelineBinding(DataBindingComponent _bindingComponent, View _root,
      TextView title, Guideline startGuideline, View divider, GuidelinePreviewBinding previewBinding,
      Guideline endGuideline) {
    // One observed local field, which the implementation handles as id 0 for previewBinding.
    super((Object) _bindingComponent, _root, 1);
    this.title = title;
this.startGuideline = startGuideline;
this.divider = divider;
this.previewBinding = previewBinding;
this.endGuideline = endGuideline;
  }
    public static final int ROOT_INDEX = 0;

  /**
   * root may be null; when it is non-null and attachToRoot is true, the inflated view is added to
   * root.
   */
  public static TextGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.menu_labs_astro_portrait_guide, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
