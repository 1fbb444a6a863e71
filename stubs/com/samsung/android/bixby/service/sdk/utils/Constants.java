// Stand-in for the Bixby service SDK's constants.
package com.samsung.android.bixby.service.sdk.utils;

public class Constants {
    // How long a blocking init waits for the service to connect, in milliseconds.
    public static final long SERVICE_CONNECT_WAIT_TIME = 3000L;
}
