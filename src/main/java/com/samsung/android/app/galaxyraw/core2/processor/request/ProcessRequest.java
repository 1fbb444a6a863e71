/*
 * Defines the contract for one unit of image post-processing work that carries a payload of type
 * Data_T. Each request is tagged with a Usage and a ProcessType and holds running and total draft
 * and process counts, an error code and reason, DS mode values, a capability and a timestamp. The
 * nested Sequence contract collects requests by the same counts and builds new ones through
 * nextRequest(usage, data, capability) and errorRequest(code, stacktrace). The approval states
 * read getUsage, getDsMode and getPpSequenceId, and treat a request whose current draft or process
 * count equals its total as the last of its kind.
 */
package com.samsung.android.app.galaxyraw.core2.processor.request;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.util.BufferBase;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.file.Path;
import java.util.List;

public interface ProcessRequest<Data_T> {

    /**
     * ERROR marks a failed request; SequenceApprovalState.checkProcessRequestCollectionCompleted
     * compares getUsage against it to choose how to fire its callback.
     */
    enum Usage {
        DRAFT_IMAGE,
        RESOURCE_IMAGE,
        DRAFT_RESOURCE_IMAGE,
        ERROR,
        DISCARDED_ERROR
    }

    /**
     * Each constant carries a fixed id, IMMEDIATE_PROCESS 0, POST_PROCESS 1 and SINGLE_PROCESS 2,
     * set in the constructor and returned by getTypeId, so the id does not depend on ordinal().
     */
    enum ProcessType {
        IMMEDIATE_PROCESS(0),
        POST_PROCESS(1),
        SINGLE_PROCESS(2);

        private final int typeId;

        ProcessType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    void discardErrorUsage();

    int getCurrentDraftCount();

    int getCurrentProcessCount();

    Integer getError();

    String getErrorReason();

    ExtraBundle getExtraBundle();

    NodeChainConfiguration getNodeChainConfiguration();

    ProcessType getProcessType();

    int getDsMode();

    int getDsCondition();

    int getDsExtraInfo();

    int getResultFormat();

    int getTotalDraftCount();

    int getTotalProcessCount();

    Usage getUsage();

    boolean isAbortable();

    /**
     * AbortableSequence.restoreRequests calls this on every request it holds when it rewinds its
     * poll position.
     */
    void restore();

    Data_T getData();

    @Override
    String toString();

    CamCapability getCamCapability();

    long getTimestamp();

    int getPpSequenceId();

    interface Sequence<Data_T> {
        Sequence<Data_T> collect();

        int getCurrentProcessCount();

        int getCurrentSequenceCount();

        ProcessType getProcessType();

        void remove(ExtraBundle.Key<?> key);

        Size getResultSize();

        <T extends BufferBase> boolean setBufferAsSingleUseFile(ExtraBundle.Key<T> key, T buffer);

        <T extends BufferBase> boolean setBufferAsSingleUseFile(ExtraBundle.Key<T> key, T buffer,
                Path path);

        <T> T set(ExtraBundle.Key<T> key, T value);

        ProcessRequest<Data_T> nextRequest(Usage usage, Data_T data, CamCapability camCapability);

        int getId();

        int getDsMode();

        int getDsExtraInfo();

        boolean needDepth();

        boolean isInvalid();

        boolean isDone();

        boolean isNeededForProcessDraft(ImageInfo.CameraUsage cameraUsage, ImgFormat imgFormat);

        boolean isNeededForProcessResource(ImageInfo imageInfo);

        boolean isCollectionCompleted();

        int getTotalSequenceCount();

        int getTotalProcessCount();

        <T> T get(ExtraBundle.Key<T> key);

        ProcessRequest<Data_T> errorRequest(int errorCode, String errorStacktrace);

        boolean isError();

        int getError();

        String getErrorReason();

        void setRequestPictureStreamInfoSet(List<CamDeviceRequestOptions> streamSettingsList);

        int getResultFormat();

        DynamicShotInfo getDynamicShotInfo();
    }
}
