// Stand-in for the Bixby service SDK's ServiceConnectionListener: told when a service session connects or drops.
package com.samsung.android.bixby.service.sdk.session;

public interface ServiceConnectionListener {
    void onConnected();

    void onDisconnected();
}
