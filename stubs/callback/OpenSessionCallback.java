// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface OpenSessionCallback {
    void onOpen(long sessionId);

    void onPrepare(String requestId);

    void onDisconnected();

    void onError(QuickShareException error);
}
