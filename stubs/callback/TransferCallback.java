// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface TransferCallback {
    void onProgress(long progress, long total, long activeSessionCount);

    void onSingleFileTransferComplete(String uriString);

    void onTransferComplete();

    void onError(QuickShareException error);
}
