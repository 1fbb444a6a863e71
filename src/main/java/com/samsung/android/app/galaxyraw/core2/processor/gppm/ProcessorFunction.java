package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.work.WorkerParameters;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.TypeObject;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.CaptureResultMetaData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ExtraBundleData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.MakerPrivateKeyData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.PictureStreamData;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NonDestructionNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalStateMachine;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalStateMachineManager;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewController;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.AttachedViewHolderController;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ViewHolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A stateless mapper that applies one fixed conversion chosen by caseIndex. The input must have
 * the type that case casts to, or apply() throws ClassCastException. Boolean results, as in cases
 * 7, 13 and 26, are returned boxed.
 */
public final class ProcessorFunction implements Function {
   public final int caseIndex;

   public ProcessorFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Used by getFilteredAction. The result can be null when the payload had no known
                // action code.
                return ((NotificationMessageReader.NotificationMessage) obj).getAction();
            case 1:
                return CaptureResultMetaData.extractValue((TypeObject) obj);
            case 2:
                return ExtraBundleData.toPictureStreamInfo((PictureStreamData) obj);
            case 3:
                return ((MakerPrivateKeyData) obj).getMakerPrivateKeyMap();
            case 4:
                return new PictureStreamData((PictureStreamInfo) obj);
            case 5:
                return new MakerPrivateKeyData((ConcurrentHashMap) obj);
            case 6:
                // Builds a File from a path string and does not check that the file exists.
                return new File((String) obj);
            case 7:
                return NonDestructionNodeChainComposer.isNonDestructionMode((Integer) obj);
            case 8:
                return ((PostSavingStateManager) obj).getSavingInfoContainer();
            case 9:
                return ((SavingInfoContainer) obj).getSecMpUri();
            case 10:
                return ((SavingInfoContainer) obj).getPpSequenceId();
            case 11:
                return PostProcessRequest.mapImageBuffer((ImageBuffer) obj);
            case 12:
                return PostProcessRequest.mapImageFile((ImageFile) obj);
            case 13:
                return ((NodeChainConfiguration) obj).isAbortable();
            case 14:
                // Returns a stream that is consumed at most once.
                return ProcessRequestImpl.Sequence.getOptionsStream((CamDeviceRequestOptions) obj);
            case 15:
                return ((SequenceApprovalStateMachine) obj).getCurrentStateName();
            case 16:
                return SequenceApprovalStateMachineManager.getSequenceIdText((SequenceApprovalStateMachine) obj);
            case 17:
                // Throws ClassCastException if the request data is not an ImageBuffer.
                return (ImageBuffer) ((ProcessRequest) obj).getData();
            case 18:
                return ((WorkerParameters) obj).getInputData();
            case 19:
                // Class.cast throws ClassCastException for any display feature that is not a
                // FoldingFeature, so the caller must filter first.
                return (FoldingFeature) FoldingFeature.class.cast((DisplayFeature) obj);
            case 20:
                return ExclusiveViewController.supplyExclusiveViewIds((ExclusiveViewController.ExclusiveViewSetting) obj);
            case 21:
                return ((ExclusiveViewController.SettingBuilder) obj).build();
            case 22:
                // Takes only the entry's value. The key is dropped.
                return (Consumer) ((Map.Entry) obj).getValue();
            case 23:
                // Calls the Supplier on each apply, so every call can yield a different View.
                return (View) ((Supplier) obj).get();
            case 24:
                return AttachedViewHolderController.getStartViewHolderItemView((RecyclerView.ViewHolder) obj);
            case 25:
                return AttachedViewHolderController.getHiddenItemView((RecyclerView.ViewHolder) obj);
            case 26:
                return ((RecyclerView.LayoutManager) obj).canScrollVertically();
            case 27:
                return AttachedViewHolderController.getStartItemView((RecyclerView.ViewHolder) obj);
            case 28:
                return AttachedViewHolderController.getStopItemView((RecyclerView.ViewHolder) obj);
            // Every index not listed above, including negative ones and values above 28, ends here
            // and expects a ViewHolder.
            default:
                return ((ViewHolder) obj).getRecentMedia();
        }
    }
}
