package app.camera.dialog;

import androidx.appcompat.animation.SeslRecoilAnimator;
import androidx.constraintlayout.widget.Guideline;

import app.camera.config.FeatureLoader;
import app.camera.config.MiracleVariant;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NonDestructionNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessState;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingState;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.LayerKeyEventManager;
import com.samsung.android.app.galaxyraw.layer.LayerManagerPresenter;
import com.samsung.android.app.galaxyraw.layer.LayerManagerView;
import com.samsung.android.app.galaxyraw.layer.LayerPreviewTouchEventManager;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.AttachedViewHolderController;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleUpDownEventListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * A raw Consumer that dispatches on actionType. The argument must match the type its case casts
 * to, or a ClassCastException is thrown.
 */
public final class DialogActionConsumer implements Consumer {
  public final int actionType;

  public DialogActionConsumer(int actionType) {
    this.actionType = actionType;
  }

  @Override
  public final void accept(Object o) {
    // Case order does not matter: each actionType matches exactly one case, and nothing falls
    // through.
    switch (this.actionType) {
      // Any value without its own case, including negatives and values above 28, shows the holder
      // view.
      default -> AttachedViewHolderController.showHolderView((ViewHolder) o);
      case 27 -> AttachedViewHolderController.clearFocusOnPinchZoom((ViewHolder) o);
      case 28 -> AttachedViewHolderController.clearFocusOnFocusChange((ViewHolder) o);
      case 25 -> ((LayerScaleUpDownEventListener) o).onScaleUp();
      case 26 -> ((LayerScaleUpDownEventListener) o).onScaleDown();
      case 24 -> LayerManagerView.applyShutterAreaGuideLine((Guideline) o);
      case 21 -> LayerManagerView.applyQuickSettingGuideLine((Guideline) o);
      case 22 -> LayerManagerView.applyTopGuideLine((Guideline) o);
      case 23 -> LayerManagerView.applyBottomGuideLine((Guideline) o);
      case 20 -> ((ViewVisibilityEventManager) o).clear();
      case 17 -> LayerManagerPresenter.notifyLcdChanged((BaseContract.Presenter) o);
      case 18 -> ((LayerPreviewTouchEventManager) o).clear();
      case 19 -> ((LayerKeyEventManager) o).clear();
      case 15 -> ((BaseContract.Presenter) o).stop();
      case 14 -> ((BaseContract.Presenter) o).start();
      case 16 -> ((BaseContract.Presenter) o).clear();
      case 13 -> ((ImageBuffer) o).release();
      case 11 -> PostProcessRequest.deleteFile((Path) o);
      case 9 -> PostProcessRequest.clearImageInfo((ImageInfo) o);
      case 10 -> PostProcessRequest.recycleImageInfo((ImageInfo) o);
      case 12 -> ((PostProcessRequest) o).forceReleaseData();
      case 3 -> SeslRecoilAnimator.Holder.a((SeslRecoilAnimator) o);
      case 5 -> ((NodeChain) o).abortChain();
      case 4 -> NonDestructionNodeChainComposer.disableChain((NodeChain) o);
      case 6 -> PostProcessStateManager.throwMissingState((PostProcessState.PostProcessStateName) o);
      case 1 -> {
        MiracleVariant variant = (MiracleVariant) o;
        // Registers the variant's path under its code. A later variant with the same code replaces
        // the earlier path.
        FeatureLoader.productPrefixes.put(variant.code, variant.path);
      }
      // Receives an event id string. DialogDisableClickListener only passes non-null ids here,
      // through Optional.ifPresent.
      case 0 -> SamsungAnalyticsLogUtil.sendSALog((String) o);
      case 2 -> ((PreviewManager.PreviewLayoutChangedListener) o).onPreviewLayoutChanged();
      case 7 -> ((PostSavingState) o).recovery();
      case 8 -> ((PostSavingStateManager) o).clear();
    }
  }
}
