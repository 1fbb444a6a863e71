// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface StopDiscoveryCallback {
    void onStopComplete();

    void onError(QuickShareException error);
}
