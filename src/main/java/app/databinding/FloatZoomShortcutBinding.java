/*
 * Base binding holding a single shortcut button view supplied by a subclass; the 0 passed upward
 * means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutButton;

public abstract class FloatZoomShortcutBinding extends ViewDataBinding {
   public final FloatZoomShortcutButton shortcutButton;

   public FloatZoomShortcutBinding(DataBindingComponent component, View view, FloatZoomShortcutButton shortcutButton) {
      super((Object)component, view, 0);
      this.shortcutButton = shortcutButton;
   }
}
