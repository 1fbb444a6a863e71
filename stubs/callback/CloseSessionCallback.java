// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface CloseSessionCallback {
    void onCloseComplete();

    void onError(QuickShareException error);
}
