package app.camera.adapter;

import android.util.Log;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.params.StreamConfigurationMap;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.capability.Capability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadataProvider;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v3.SecAiHighResNode;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1.ArcMfrpNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.SecImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1.MpiMfrpNode;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1.ArcVirtualApertureNode;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomCurveData;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;

import java.util.function.Function;

import resolution.ResolutionEntry;

/**
 * Holds no state besides kind. Every call casts value to the type its branch expects, so a
 * mismatched value throws ClassCastException.
 */
public final class FunctionAdapter implements Function {
  public final int kind;

  public FunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object value) {
    switch (this.kind) {
      // Kinds 13 to 16 turn a filter attribute into a "name=value" label; the order of cases in
      // the switch does not affect which branch runs.
      case 13:
        return "filterName=" + (String)value;
      case 14:
        return "filterFileName=" + (String)value;
      case 15:
        return "filterPackage=" + (String)value;
      // String concatenation is used here, so a null rect gives "filterROI=null" instead of
      // throwing.
      case 16:
        return "filterROI=" + (Rect)value;
      case 0:
        StreamConfigurationMap configurationMap = (StreamConfigurationMap)value;
        CLog.Tag tag = Capability.TAG;
        return configurationMap.getOutputSizes(32);
      case 1:
        Class keyClass = (Class)value;
        return RequiredCaptureMetadataProvider.getRequiredKeys(keyClass);
      case 2:
        RecentMedia recentMedia = (RecentMedia)value;
        return recentMedia.getSourceInfo();
      case 3:
        RecentMedia.SourceInfo sourceInfo = (RecentMedia.SourceInfo)value;
        return sourceInfo.getSefFileType();
      case 4:
        // split takes a regex, but ':' has no special meaning in one. Trailing empty fields are
        // dropped, so "a:b:" gives two elements, and text without ':' gives a one-element array.
        String entryText = (String)value;
        return entryText.split(":");
      // Class.cast throws ClassCastException when the context is not an Activity and returns null
      // for a null context; kind 10 behaves the same way.
      case 5:
        Context context = (Context)value;
        return Activity.class.cast(context);
      case 6:
        String reverseKey = (String)value;
        return ZoomCurveData.splitReverseKey(reverseKey);
      case 7:
        String subKey = (String)value;
        return ZoomCurveData.splitSubKey(subKey);
      case 8:
        String commaFields = (String)value;
        return ZoomCurveData.splitCommaFields(commaFields);
      case 9:
        ResolutionEntry resolutionEntry = (ResolutionEntry)value;
        return resolutionEntry.id;
      case 10:
        DetailSettingContainerContract.View containerView = (DetailSettingContainerContract.View)value;
        return DetailSettingContainerView.class.cast(containerView);
      case 11:
        CamDevice camDevice = (CamDevice)value;
        return camDevice.getCapability();
      // A null value throws on unboxing; 7 maps to "7".
      case 12:
        Integer number = (Integer)value;
        return Integer.toString(number.intValue());
      case 17:
        Integer aiHighResValue = (Integer)value;
        return SecAiHighResNode.intToString(aiHighResValue);
      case 18:
        ExtraBundle dateTimeBundle = (ExtraBundle)value;
        return ArcMfrpNode.getCaptureDateTimeValue(dateTimeBundle);
      case 19:
        Integer mfrpValue = (Integer)value;
        return ArcMfrpNode.integerToString((Integer)mfrpValue);
      case 20:
        int[] frameRequest = (int[])value;
        return ArcMfrpNode.getFirstFrameRequestValue(frameRequest);
      case 21:
        ExtraBundle overHeatBundle = (ExtraBundle)value;
        return ArcMfrpNode.getOverHeatHint(overHeatBundle);
      case 22:
        CamCapability camCapability = (CamCapability)value;
        return ArcMfrpNode.buildJpegCamCapability(camCapability);
      case 23:
        Integer codecValue = (Integer)value;
        return SecImageCodecNodeBase.integerToString((Integer)codecValue);
      // Width is right minus left, so a rect whose edges are swapped yields a negative width.
      case 24:
        Rect rect = (Rect)value;
        return rect.width();
      case 25:
        int[] values = (int[])value;
        return MpiMfrpNode.getFirstElement(values);
      case 26:
        ExtraBundle overHeatLevelBundle = (ExtraBundle)value;
        return MpiMfrpNode.getOverHeatLevel(overHeatLevelBundle);
      case 27:
        ExtraBundle captureDateTimeBundle = (ExtraBundle)value;
        return MpiMfrpNode.getCaptureDateTime(captureDateTimeBundle);
      // Every kind above 27 lands here, so an unknown kind is treated as an aperture bundle.
      default:
        ExtraBundle apertureBundle = (ExtraBundle)value;
        return ArcVirtualApertureNode.extractBundleValue(apertureBundle);
    }
  }
}
