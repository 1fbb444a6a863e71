/*
 * Receives post-processing progress, errors and final results, the draft picture save, and the
 * completion or stop of a request collection by id; several events come as overloads with an extra
 * Uri or as InSequenceApprovalState variants.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;

public interface ProcessCallback {
    void onProcessProgress(ProcessResult<ImageBuffer> result, int progress);
    void onProcessError(int error);
    void onProcessCompleted(ProcessResult<ImageBuffer> result, File imageFile);
    void onDraftPictureSaved(int id, Uri uri, File imageFile);

    void onRequestCollectionStopped(int id);
    void onRequestCollectionStoppedInSequenceApprovalState(int id);

    void onRequestCollectionCompleted(int id);
    void onRequestCollectionCompleted(int id, Uri uri);
    void onRequestCollectionCompletedInSequenceApprovalState(int id);
    void onRequestCollectionCompletedInSequenceApprovalState(int id, Uri uri);
}
