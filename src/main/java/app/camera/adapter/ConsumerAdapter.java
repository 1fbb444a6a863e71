package app.camera.adapter;

import app.camera.data.CommandItem;
import app.camera.data.IdListParser;

import app.databinding.ZoomShortcutBindingBase;
import app.databinding.FloatZoomShortcutBinding;

import app.camera.menu.CommandMenuRegistry;

import preview.PreviewAreaInfoImpl;

import resolution.ResolutionEntry;
import resolution.ResolutionSettingsHolder;

import android.content.Context;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.util.SizeF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.capability.Capability;
import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.SavingDraftImageTaskManager;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessTempImageData;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingModuleSefInsert;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalState;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalStateMachine;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;
import com.samsung.android.app.galaxyraw.cropper.view.WidgetImageView;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.OppController;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingViewAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu.LensTabMenuView;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.AbstractTimerLayoutUpdater;
import com.samsung.android.app.galaxyraw.setting.aboutpage.AboutCameraActivity;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetContentManagerImpl;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Consumer whose behaviour is picked by kind. Each kind casts target and the accepted value to
 * fixed types, so pairing a kind with the wrong objects fails with ClassCastException when accept
 * runs, not at construction.
 */
public final class ConsumerAdapter implements Consumer {
  public final int kind;
  /**
   * Bound once and shared by every accept call; for kinds 1, 7, 9 and 10 it is a collection or
   * array that accept writes into.
   */
  public final Object target;

  public ConsumerAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    int kind = this.kind;
    boolean enabled = true;
    int index = 0;
    Object target = this.target;
    // Any kind outside 0 to 28 falls through to the thumbnail branch rather than failing.
    switch (kind) {
      case 0:
        Capability capability = (Capability)target;
        Integer count = (Integer)value;
        CLog.Tag tag = Capability.TAG;
        // Throws NullPointerException here when target is null, before the flag is touched.
        capability.getClass();
        // Only a count of two or more enables the flag: 0 or 1 gives false, 2 gives true. A null
        // count throws on unboxing.
        if (count.intValue() <= 1) {
          enabled = false;
        }
        capability.partialResultsSupported = enabled;
        break;
      case 1:
        ((HashSet)target).addAll((Set)value);
        break;
      case 2:
        // minScale is recomputed for the new size and maxScale is raised to it when lower, so
        // minScale never exceeds maxScale after this branch. Example: a 1000x500 crop area over a
        // 2000x2000 image gives 0.5.
        SizeF size = (SizeF)value;
        WidgetImageView imageView = (WidgetImageView)target;
        // Reset first so the translation below starts from identity instead of adding to the
        // previous offset.
        imageView.drawMatrix.reset();
        // smallest scale at which the image still covers the crop area
        imageView.maxScale = Math.max(imageView.minScale = Math.max(imageView.cropArea.getWidth() / imageView.imageWidth, imageView.cropArea.getHeight() / imageView.imageHeight),
            imageView.maxScale);
        // Centres an image larger than the view: an image 1200 wide in a 1000-wide view gives
        // -100.
        float offsetX = -(imageView.imageWidth - imageView.getWidth()) / 2.0F;
        float offsetY = -(imageView.imageHeight - imageView.getHeight()) / 2.0F;
        // A positive offset means the image is smaller than the view, for example 800 in 1000
        // gives +100; it is then pinned to the left or top edge instead of centred.
        float translateX = offsetX > 0.0F ? 0.0F : offsetX;
        float translateY = offsetY > 0.0F ? 0.0F : offsetY;
        imageView.drawMatrix.postTranslate(translateX, translateY);
        imageView.setImageMatrix(imageView.drawMatrix);
        break;
      case 3:
        // fields[0] must name a CommandId and fields[5] holds a 1-based position stored 0-based,
        // so "4" lands at key 3. Fewer than six fields throws ArrayIndexOutOfBoundsException; a
        // non-numeric position throws NumberFormatException.
        String[] fields = (String[])value;
        ((IdListParser)target)
            .values
            .put(Integer.parseInt(fields[5]) - 1, CommandMenuRegistry.getMenuItem(CommandId.valueOf(fields[0])));
        break;
      case 4:
        // Migrates a stored resolution id. The old id is looked up in ResolutionEntry, mapped by
        // name to Resolution, and that Resolution's id is written back under the same key.
        CameraSettings.Key key = (CameraSettings.Key)value;
        ResolutionSettingsHolder holder = (ResolutionSettingsHolder)target;
        holder.getClass();
        String preferenceKey = key.getPreferenceKey();
        Context context = holder.context;
        // Keys that were never stored are left alone, so the 0 default below is never saved.
        if (SharedPreferencesHelper.contains(context, preferenceKey)) {
          int storedId = SharedPreferencesHelper.loadPreferences(context, preferenceKey, 0);
          Integer boxedId = storedId;
          ResolutionEntry entry = (ResolutionEntry)ResolutionEntry.BY_ID.get(boxedId);
          // An id with no ResolutionEntry stops the migration with IllegalArgumentException before
          // anything is written, leaving the stored value as it was.
          if (entry == null) {
            throw new IllegalArgumentException("getResolution : argument is invalid - " + storedId);
          }
          // Relies on the entry's name also existing in Resolution.
          Resolution resolution = Resolution.valueOf(entry.name());
          SharedPreferencesHelper.savePreferences(context, preferenceKey, resolution.getId());
          Log.i("ResolutionConverter",
              "updateResolution, resolution(" + key + ") changed from " + entry.id + " to "
              + resolution.getId());
        }
        break;
      case 5:
        FlexControlPanelView.addDetailSettingContainer((FlexControlPanelView)target, (DetailSettingContainerView)value);
        break;
      case 6:
        FloatingModeSelectorView.notifyListener((FloatingModeSelectorView)target, (FloatingModeSelectorView.OnModeSelectedListener)value);
        break;
      case 7:
        ((TreeSet)target).add((String)value);
        break;
      // Reports error code 0 to the callback, passing the bound device.
      case 8:
        ((AstroPictureCallback)value).onError(0, (CamDevice)target);
        break;
      case 9:
        // The 3x3 transform is copied row by row into the first nine slots of target, so target
        // must hold at least nine doubles.
        ColorSpaceTransform transform = (ColorSpaceTransform)value;
        Rational[] elements = new Rational[9];
        transform.copyElements(elements, 0);

        while (index < 9) {
          double elementValue = elements[index].doubleValue();
          ((double[])target)[index] = elementValue;
          ++index;
        }
        break;
      // Writes the four channel gains (R, even G, odd G, B) into target from index 0; target needs
      // at least four floats.
      case 10:
        ((RggbChannelVector)value).copyTo((float[])target, 0);
        break;
      case 11:
        SavingDraftImageTaskManager.processDraftImage((SavingDraftImageTaskManager)target, (Integer)value);
        break;
      case 12:
        PostSavingModuleSefInsert.addFileType2978((SavingInfoContainer)target, (SEFInterface.SefParam)value);
        break;
      case 13:
        PostProcessRequest.fillTempImageData((PostProcessRequest)target, (PostProcessTempImageData.Builder)value);
        break;
      case 14:
        SequenceApprovalStateMachine.changeStateOf((SequenceApprovalStateMachine)target, (SequenceApprovalState.StateName)value);
        break;
      case 15:
        PLog.deleteExceededPLogFile((AtomicInteger)target, (Path)value);
        break;
      case 16:
        OppController.updateAvailableHolder((OppController)target, (ViewHolder)value);
        break;
      case 17:
        CenterButtonView.handleSpringAnimation((CenterButtonView)target, (SpringAnimation)value);
        break;
      case 18:
        FloatZoomShortcutBinding floatZoomBinding = (FloatZoomShortcutBinding)value;
        FloatZoomShortcutListView.updateChildBackgroundState((FloatZoomShortcutListView)target, floatZoomBinding);
        break;
      case 19:
        QuickSettingViewAdapter.ViewHolder quickSettingHolder = (QuickSettingViewAdapter.ViewHolder)value;
        QuickSettingView.updateViewHolder((QuickSettingView)target, quickSettingHolder);
        break;
      case 20:
        CommandItem commandItem = (CommandItem)value;
        QuickSettingViewAdapter.applyCommandItem((CommandId)target, commandItem);
        break;
      case 21:
        ZoomShortcutBindingBase zoomBinding = (ZoomShortcutBindingBase)value;
        ZoomShortcutListView.updateItemBackground((ZoomShortcutListView)target, zoomBinding);
        break;
      case 22:
        CommandId commandId = (CommandId)value;
        LensTabMenuView.addCommandTab((LensTabMenuView)target, commandId);
        break;
      case 23:
        ViewVisibilityEventManager.ViewId viewId = (ViewVisibilityEventManager.ViewId)value;
        AbstractPopupPresenter.sendVisibilityEvent((AbstractPopupPresenter)target, viewId);
        break;
      // Only registers the runnable; it runs when this animator's animation ends.
      case 24:
        ((ViewPropertyAnimator)target).withEndAction((Runnable)value);
        break;
      case 25:
        View view = (View)value;
        AbstractPopupView.runPartialBlurShowAnimation((AbstractPopupView)target, view);
        break;
      case 26:
        PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener sizeChangeListener = (PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener)value;
        PreviewAnimationLayerView.notifyAreaInfoListener((PreviewAreaInfoImpl)target, sizeChangeListener);
        break;
      case 27:
        LayoutState layoutState = (LayoutState)value;
        ((AbstractTimerLayoutUpdater)target).updateTimerNumber(layoutState);
        break;
      case 28:
        AboutCameraActivity activity = (AboutCameraActivity)value;
        AboutCameraActivity.bindMenuProvider((AboutCameraActivity)target, activity);
        break;
      // Takes every kind above 28 as well as unlisted ones; value must be a Pair.
      default:
        Pair thumbnail = (Pair)value;
        WidgetContentManagerImpl.handleLatestThumbnail((WidgetContentManagerImpl)target, thumbnail);
    }
  }
}
