/*
 * Turns one Consumer class into several callbacks. The kind given at construction picks which
 * branch of accept runs, target is the object that branch acts on, and the accepted value supplies
 * its input. The branches fit a crop image to a size, fill a command menu table from text fields,
 * migrate stored resolution ids, collect strings into a sorted set, or pass the value on to a
 * view, presenter, animator or activity helper.
 */
package app.camera.adapter;

import app.camera.data.IdListParser;

import app.databinding.ZoomShortcutBindingBase;

import app.camera.menu.CommandMenuRegistry;

import resolution.ResolutionEntry;
import resolution.ResolutionSettingsHolder;

import android.content.Context;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.samsung.android.app.galaxyraw.cropper.view.WidgetImageView;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.setting.aboutpage.AboutCameraActivity;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.TreeSet;
import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
  /**
   * Selects the branch in accept. The value must have the type that branch casts to, or a
   * ClassCastException is thrown.
   */
  public final int kind;
  public final Object target;

  public ConsumerAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    boolean enabled = true;
    int index = 0;
    // Only the kinds its callers construct are kept; any other kind does nothing.
    switch (this.kind) {
      case 2:
        SizeF size = (SizeF)value;
        WidgetImageView imageView = (WidgetImageView)this.target;
        // Starts the matrix from identity so earlier scaling or panning does not add to the new
        // placement.
        imageView.imageMatrix.reset();
        // smallest scale at which the image still covers the crop area
        imageView.maxScale = Math.max(imageView.minScale = Math.max(size.getWidth() / imageView.imageWidth, size.getHeight() / imageView.imageHeight),
            imageView.maxScale);
        // Centers the image in the view. For example, a 2000-pixel-wide image in a 1000-pixel view
        // gives -500, which moves it left by half the overflow.
        float offsetX = -(imageView.imageWidth - imageView.getWidth()) / 2.0F;
        float offsetY = -(imageView.imageHeight - imageView.getHeight()) / 2.0F;
        // An image narrower than the view gives a positive offset, which is dropped to 0 so the
        // image stays at the left or top edge.
        float translateX = offsetX > 0.0F ? 0.0F : offsetX;
        float translateY = offsetY > 0.0F ? 0.0F : offsetY;
        imageView.imageMatrix.postTranslate(translateX, translateY);
        imageView.setImageMatrix(imageView.imageMatrix);
        break;
      case 3:
        // fields[0] must name a CommandId constant and fields[5] must hold a 1-based position,
        // which is stored under its 0-based index. Fewer than six fields or a non-numeric position
        // throws.
        String[] fields = (String[])value;
        ((IdListParser)this.target)
            .values
            .put(Integer.parseInt(fields[5]) - 1, CommandMenuRegistry.getMenuItem(CommandId.valueOf(fields[0])));
        break;
      case 4:
        CameraSettings.Key key = (CameraSettings.Key)value;
        ResolutionSettingsHolder holder = (ResolutionSettingsHolder)this.target;
        // Throws a NullPointerException early when the holder is null.
        holder.getClass();
        String preferenceKey = key.getPreferenceKey();
        Context context = holder.context;
        // Keys with no stored value are left untouched.
        if (SharedPreferencesHelper.contains(context, preferenceKey)) {
          int storedId = SharedPreferencesHelper.loadPreferences(context, preferenceKey, 0);
          Integer boxedId = storedId;
          ResolutionEntry entry = (ResolutionEntry)ResolutionEntry.BY_ID.get(boxedId);
          if (entry == null) {
            throw new IllegalArgumentException("getResolution : argument is invalid - " + storedId);
          }
          // Maps the old entry to the Resolution with the same constant name and overwrites the
          // stored id with that Resolution's id.
          Resolution resolution = Resolution.valueOf(entry.name());
          SharedPreferencesHelper.savePreferences(context, preferenceKey, resolution.getId());
          Log.i("ResolutionConverter",
              "updateResolution, resolution(" + key + ") changed from " + entry.id + " to "
              + resolution.getId());
        }
        break;
      case 7:
        ((TreeSet)this.target).add((String)value);
        break;
      case 21:
        ZoomShortcutBindingBase zoomBinding = (ZoomShortcutBindingBase)value;
        ZoomShortcutListView.updateItemBackground((ZoomShortcutListView)this.target, zoomBinding);
        break;
      case 23:
        ViewVisibilityEventManager.ViewId viewId = (ViewVisibilityEventManager.ViewId)value;
        AbstractPopupPresenter.notifyViewShown((AbstractPopupPresenter)this.target, viewId);
        break;
      case 24:
        ((ViewPropertyAnimator)this.target).withEndAction((Runnable)value);
        break;
      case 25:
        View view = (View)value;
        AbstractPopupView.startPartialBlurShow((AbstractPopupView)this.target, view);
        break;
      case 28:
        AboutCameraActivity activity = (AboutCameraActivity)value;
        AboutCameraActivity.attachMenuProvider((AboutCameraActivity)this.target, activity);
        break;
    }
  }
}
