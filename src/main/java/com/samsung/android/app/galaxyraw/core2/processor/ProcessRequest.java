/*
 * Interface for an image processing request of generic data type. It carries usage, mode, error
 * details, the sequence id, process counts, an extra bundle and the camera capability. Sequence
 * describes a run of requests whose nextRequest and errorRequest methods return new requests.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;

public interface ProcessRequest<Data_T> {
    Usage getUsage();

    int getMode();

    int getExtraInfo();

    Integer getError();

    String getErrorReason();

    Data_T getData();

    ProcessType getProcessType();

    int getResultFormat();

    ExtraBundle getExtraBundle();

    CamCapability getCamCapability();

    int getSequenceId();

    int getCurrentProcessCount();

    int getTotalProcessCount();

    void discardErrorUsage();

    @Override
    String toString();

    /**
     * PostProcessRequest treats ERROR usage as an error request.
     */
    enum Usage {
        DRAFT_IMAGE,
        RESOURCE_IMAGE,
        ERROR,
        DISCARDED_ERROR,
    }

    /**
     * Each process type carries a numeric id, 0 or 1, returned by getTypeId.
     */
    enum ProcessType {
        IMMEDIATE_PROCESS(0),
        POST_PROCESS(1);

        private final int TYPE_ID;

        ProcessType(int typeId) {
            TYPE_ID = typeId;
        }

        public int getTypeId() {
            return TYPE_ID;
        }
    }

    interface Sequence<Data_T> {

        int getId();

        boolean isDone();

        boolean isError();

        boolean isInvalid();

        boolean needDepth();

        int getTotalSequenceCount();

        int getCurrentSequenceCount();

        int getTotalProcessCount();

        int getCurrentProcessCount();

        /**
         * Builds the next request from the given usage, image and capability.
         */
        ProcessRequest<Data_T> nextRequest(Usage usage, Data_T image, CamCapability cameraCharacteristics);

        ProcessRequest<Data_T> errorRequest(int error, String errorReason);

        int getMode();

        ProcessType getProcessType();

        int getResultFormat();

        Size getResultSize();

        int getExtraInfo();

        int getError();

        String getErrorReason();

        <T> T get(ExtraBundle.Key<T> bundleKey);

        <T> void set(ExtraBundle.Key<T> bundleKey, T data);

        void remove(ExtraBundle.Key bundleKey);
    }
}
