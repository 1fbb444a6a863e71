/*
 * Forwards the path and Uri of each finished MediaScannerConnection scan unchanged to
 * RecoveryProcessManager.onMediaScanCompleted.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        RecoveryProcessManager.onMediaScanCompleted(str, uri);
    }
}
