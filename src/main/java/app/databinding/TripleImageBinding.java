/*
 * Abstract binding holding three ImageViews, with no observed local fields. Its static inflate
 * loads a fixed layout resource through inflateInternal and the default binding component, and a
 * subclass supplies how the three views are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

public abstract class TripleImageBinding extends ViewDataBinding {
  public final ImageView firstImage;
  public final ImageView secondImage;
  public final ImageView thirdImage;
  public TripleImageBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
    super((Object) _bindingComponent, _root, 0);
    this.firstImage = firstImage;
this.secondImage = secondImage;
this.thirdImage = thirdImage;
  }
    public static final int ROOT_INDEX = 0;

    /**
     * The declared result is this abstract class; the concrete instance comes from the library's
     * inflation.
     */
    public static TripleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.preview_overlay_level_meter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
