/*
 * Base binding holding a frame layout, a black-area view, top and bottom bars and top and bottom
 * images. A static inflate helper creates it from a fixed layout resource.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewBlackArea;

public abstract class PreviewBlackAreaBinding extends ViewDataBinding {
   public static final int NO_FLAGS;
   public final PreviewBlackArea blackArea;
   public final View bottomBar;
   public final ImageView bottomImage;
   public final FrameLayout frameLayout;
   public final View topBar;
   public final ImageView topImage;

   static {
      NO_FLAGS = 0;
   }

   public PreviewBlackAreaBinding(DataBindingComponent component, View view, FrameLayout frameLayout, PreviewBlackArea blackArea, View topBar, ImageView topImage, ImageView bottomImage, View bottomBar) {
      super((Object)component, view, 0);
      this.frameLayout = frameLayout;
      this.blackArea = blackArea;
      this.topBar = topBar;
      this.topImage = topImage;
      this.bottomImage = bottomImage;
      this.bottomBar = bottomBar;
   }

   /**
    * Inflates R.layout.layer_preview with the default binding component. When attachToRoot is
    * false, the new view is not added to root, which then only supplies layout parameters.
    */
   public static PreviewBlackAreaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.layer_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
