// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface DiscoveryCallback {
    void onDiscoveryStarted();

    void onDeviceUpdated(java.util.List<app.session.Device> deviceList);

    void onError(QuickShareException error);
}
