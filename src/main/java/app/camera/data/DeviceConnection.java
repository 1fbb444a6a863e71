/*
 * Pairs a session device with its file-share connection status, which starts as DISCONNECTED until
 * a caller changes it.
 */
package app.camera.data;

import app.session.Device;

import com.samsung.android.app.galaxyraw.interfaces.IFileShare;

public final class DeviceConnection {
    public IFileShare.ConnectionManager.DeviceStatus connectionStatus =
            IFileShare.ConnectionManager.DeviceStatus.DISCONNECTED;
    public Device device;
}
