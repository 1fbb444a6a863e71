/*
 * Holds typed references to an overlay view and four surrounding area views of one inflated
 * layout, so callers reach them as fields instead of by lookup. The static inflate builds the
 * binding for the preview_animation_black_area layout through the default binding component.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.BlackAreaOverlayView;

public abstract class BlackAreaOverlayBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final BlackAreaOverlayView overlay;
   public final View topArea;
   public final View bottomArea;
   public final View leftArea;
   public final View rightArea;

   static {
      NONE = 0;
   }

   public BlackAreaOverlayBaseBinding(DataBindingComponent bindingComponent, View root, BlackAreaOverlayView overlay, View topArea, View bottomArea, View leftArea, View rightArea) {
      // Zero is the count of observable local fields, so the base class never tracks field changes
      // for this layout.
      super((Object)bindingComponent, root, 0);
      this.overlay = overlay;
      this.topArea = topArea;
      this.bottomArea = bottomArea;
      this.leftArea = leftArea;
      this.rightArea = rightArea;
   }

   public static BlackAreaOverlayBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.preview_animation_black_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
