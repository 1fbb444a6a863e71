/*
 * Adapts a media scanner completion callback to static AsyncDbInsertionTask handlers, passing on
 * the scanned path and uri together with the latch given at construction. Which handler runs
 * depends only on kind, and this class never counts the latch down itself.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/** ScanCompletionListener for Lambda expression. **/
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind; // 0 selects the single-media callback, any other value the batch one
    public final CountDownLatch latch;

    public ScanCompletionListener(CountDownLatch latch, int kind) {
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (kind == 0) AsyncDbInsertionTask.onSingleMediaScanned(latch, path, uri);
        else AsyncDbInsertionTask.onBatchMediaScanned(latch, path, uri);
    }
}
