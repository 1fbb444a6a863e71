/*
 * Routes a MediaScannerConnection scan-completed callback to a static handler chosen by the kind
 * fixed at construction. Kind 0 goes to the recovery module, kind 1 to the secmp insert module,
 * and any other value to the legacy recovery worker. Path and uri are passed through unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RecoveryDraftImageLegacyWorker;

// Forwards a media scan result to the handler selected by kind
public final class ScanCompletedDispatcher implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public ScanCompletedDispatcher(int kind) { this.kind = kind; }
    @Override public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0: PostSavingModuleRecovery.logMediaScanned(path, uri); break;
            case 1: PostSavingModuleSecMpInsert.logScanCompleted(path, uri); break;
            default: RecoveryDraftImageLegacyWorker.Logic.logScanSuccess(path, uri); break;
        }
    }
}
