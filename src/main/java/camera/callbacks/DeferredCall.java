package camera.callbacks;

import app.databinding.GuidelineLayoutBinding2;
import app.databinding.ShootingModeListBindingBase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.SurfaceRemover;
import com.samsung.android.app.galaxyraw.core2.ListOrEmptyMerger;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadataProvider;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.arcsoft.v1.ArcAstroPhotoNode;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.samsung.v1.SecMultiExposureNode;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.arcsoft.v1.ArcSwNdFilterNode;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1.ArcVirtualApertureNode;
import com.samsung.android.app.galaxyraw.core2.processor.RecoveryProcessManager;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessTempImageData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.CaptureResultMetaData;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.IppNodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewController;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListAdapter;
import com.samsung.android.app.galaxyraw.layer.captureview.loader.ImageDataLoader;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingViewAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListAdapter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomCurveData;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.function.Consumer;

/**
 * A Consumer that defers one of several static calls. kind picks the call, target and arg are
 * fixed at construction, and the value passed to accept fills the last parameter. The types are
 * raw, so a kind paired with wrongly typed objects fails only when accept runs, with a
 * ClassCastException.
 */
public final class DeferredCall implements Consumer {

    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredCall(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        // Any kind outside 0 to 28, including negatives, falls to the default branch instead of
        // failing.
        switch (kind) {
            case 0:
                ImageDataLoader.loadRecentMedia((ImageDataLoader) target, (RecentMedia) arg, (Activity) value);
                return;
            case 1:
                ZoomCurveData.addCurvePointPair((ArrayList) target, (ArrayList) arg, (String[]) value);
                return;
            case 2:
                CamDeviceRequestOptions.PictureRequestType type = (CamDeviceRequestOptions.PictureRequestType) value;
                CLog.Tag logTag = CamDeviceRequestOptions.LOG_TAG;
                // A request type with no reader in the map gives an empty Optional, so nothing is
                // removed and no error is raised.
                Optional.ofNullable((BlockingImageReader) ((Map) target).get(type))
                        .ifPresent(new SurfaceRemover((CaptureRequest.Builder) arg, 1));
                return;
            case 3:
                CamDeviceRequestOptions.PictureRequestType type2 = (CamDeviceRequestOptions.PictureRequestType) value;
                CLog.Tag logTag2 = CamDeviceRequestOptions.LOG_TAG;
                String name = type2.name();
                ListOrEmptyMerger merger = new ListOrEmptyMerger();
                ((List) ((HashMap) target).compute(name, merger)).add((Integer) arg);
                return;
            case 4:
                CaptureMetadata metadata = (CaptureMetadata) value;
                int dummy = Node.NODE_DUMMY;
                // The metadata is replaced rather than changed. Its data is kept, but the key set
                // comes from the node's runtime class, so a subclass gets its own required keys.
                metadata = new CaptureMetadata(
                        metadata.data,
                        RequiredCaptureMetadataProvider.getRequiredKeys(((Node) target).getClass())
                );
                ((ImageInfo) arg).captureMetadata = metadata;
                return;
            // Cases 5 to 8 share one shape: a node, the image's ImageInfo and the DirectBuffer it
            // produced.
            case 5:
                ArcAstroPhotoNode.onOutputBuffer((ArcAstroPhotoNode) target, (ImageInfo) arg, (DirectBuffer) value);
                return;
            case 6:
                SecMultiExposureNode.storeBufferInBundle((SecMultiExposureNode) target, (ImageInfo) arg, (DirectBuffer) value);
                return;
            case 7:
                ArcSwNdFilterNode.putOutputBuffer((ArcSwNdFilterNode) target, (ImageInfo) arg, (DirectBuffer) value);
                return;
            case 8:
                ArcVirtualApertureNode.onOutputBuffer((ArcVirtualApertureNode) target, (ImageInfo) arg, (DirectBuffer) value);
                return;
            case 9:
                RecoveryProcessManager.addRecoveryFile((Context) target, (ArrayList) arg, (Path) value);
                return;
            case 10:
                // value is passed uncast, so a result of any type goes through. Only target and
                // arg are cast.
                PostProcessTempImageData.addCaptureResult((CaptureResultMetaData) target, (CaptureResult.Key) arg, value);
                return;
            case 11:
                IppNodeController.forwardCreateNodeChain((IppNodeController) target, (CamCapability) arg, (NodeChain.Key) value);
                return;
            case 12:
                // Only a null or an Integer value passes the cast here. The same holds for case
                // 28.
                PostProcessRequest.applyExtraBundle((ProcessRequest) target, (ExtraBundle) arg, (Integer) value);
                return;
            case 13:
                PostProcessRequest.applyImageSize((PostProcessRequest) target, (Size) arg, (ImageInfo) value);
                return;
            case 14:
                ExclusiveViewController.hideIfListed((ExclusiveViewController) target, (ArrayList) arg, (ExclusiveViewId) value);
                return;
            case 15:
                ExclusiveViewController.registerSetting((ExclusiveViewController) target, (StringJoiner) arg, (ExclusiveViewController.ExclusiveViewSetting) value);
                return;
            case 16:
                AbstractBaseLayoutUpdater.updateView((AbstractBaseLayoutUpdater) target, (LayoutState) arg, (UpdaterViewId) value);
                return;
            case 17:
                CaptureViewListAdapter.scrollForNewMedia((CaptureViewListAdapter) target, (RecentMedia) arg, (RecyclerView.LayoutManager) value);
                return;
            case 18:
                // Here target and arg are a Rect and a Region rather than a view. The ViewHolder
                // arrives as the accepted value.
                QuickSettingView.accumulateVisibleRegion((Rect) target, (Region) arg, (QuickSettingViewAdapter.ViewHolder) value);
                return;
            case 19:
                ShootingModeListView.bindAdapter((ShootingModeListView) target, (ShootingModeListBindingBase) arg, (ShootingModeListAdapter) value);
                return;
            case 20:
                PreviewOverlayLayerView.updateMultiAfView((PreviewOverlayLayerView) target, (byte[]) arg, (MultiAfView) value);
                return;
            case 21:
                // Cases 21, 22 and 27 and the default branch all take a GuidelineLayoutBinding2 as
                // the value. Case 21 passes a LayoutState with it, the others a Rect.
                AbstractShootingModeView.updatePreviewGuidelineForOrientation((AbstractShootingModeView) target, (LayoutState) arg, (GuidelineLayoutBinding2) value);
                return;
            case 22:
                AbstractShootingModeView.updatePreviewGuidelineForRect((AbstractShootingModeView) target, (Rect) arg, (GuidelineLayoutBinding2) value);
                return;
            case 23:
                ProPresenter.onFocusSettingChanged((ProPresenter) target, (FocusControlPanelContract.Presenter) arg, (CameraSettings.Key) value);
                return;
            case 24:
                ProPresenter.relayExclusiveViewInitialized((ProPresenter) target, (List) arg, (ExclusiveViewId) value);
                return;
            case 25:
                // target is the dialer itself and arg is the clicked View. The listener arrives
                // only at accept.
                FlexControlProDialer.handleManualAutoClick((FlexControlProDialer) target, (View) arg, (FlexControlProDialer.AutoManualClickListener) value);
                return;
            case 26:
                FlexControlProDialer.notifyScrollEvent((FlexControlProDialer) target, (ScrollState) arg, (ScrollStateListener) value);
                return;
            case 27:
                FloatingControlPanelView.updatePreviewGuideline((FloatingControlPanelView) target, (Rect) arg, (GuidelineLayoutBinding2) value);
                return;
            case 28:
                FocusControlPanelPresenter.invokeAddProItem((FocusControlPanelPresenter) target, (ArrayList) arg, (Integer) value);
                return;
            default:
                AbstractLabsView.forwardUpdatePreviewGuideline((AbstractLabsView) target, (Rect) arg, (GuidelineLayoutBinding2) value);
                return;
        }
    }
}
