/*
 * Declares the file sharing contract: a ConnectionManager that discovers devices, connects to one,
 * transfers files and disconnects, plus the listeners that carry its results. RenraRenInfoListener
 * gets discovery, connection and transfer updates, ConnectionStatusListener gets the result of a
 * connect attempt, and PreconditionCheckListener gets either a permission request Intent or the
 * outcome of the check.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.content.Intent;

import app.session.Device;

import exception.ErrorState;
import exception.QuickShareException;

import files.FileItem;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

public interface IFileShare {
    interface StatusListener {
        void onConnected(boolean isConnected);

        void transferCompleted(boolean isSuccess);
    }

    interface RenraRenInfoListener {
        void onNewDeviceFound(List<Device> newAvailableDevices);

        void onConnectionStatusChanged(ConnectionManager.ConnectionState connectionState, Device connectedDevice, boolean isConnected);

        void onTransferring(boolean isTransferring);

        void onConnectionFailed(ErrorState errorState, Device selectedDevice);

        void onPreConditionCheckFail();
    }

    interface ConnectionStatusListener {
        void onConnected(boolean isSuccess, ErrorState errorState, Device selectedDevice);
    }

    interface PreconditionCheckListener {
        void onPreconditionCheckRequestPermission(Intent permissionRequestIntent);
        void onPreconditionCheckComplete(boolean canStartDiscovery, QuickShareException settingsEntryHolder);
    }

    interface ConnectionManager {
        /**
         * ConnectionState has IDLE and DISCONNECTING, which DeviceStatus lacks; DeviceStatus adds
         * TRANSFERRING.
         */
        enum ConnectionState {
            IDLE,
            CONNECTING,
            CONNECTED,
            DISCONNECTING,
            DISCONNECTED,
        }

        enum DeviceStatus {
            CONNECTING,
            CONNECTED,
            DISCONNECTED,
            TRANSFERRING
        }

        Device getConnectedDevice();

        ConnectionState getConnectionStatus();

        boolean isConnected();

        boolean isDisconnectRequested();

        void terminate();

        /**
         * A Supplier is asked for its value on each get call, so the manager can read the transfer
         * status when it needs it instead of holding a fixed Boolean.
         */
        void setTransferStatusGetter(final Supplier<Boolean> transferStatusGetter);

        void registerRenraRenInfoListener(RenraRenInfoListener renraRenInfoListener);

        void registerConnectionStatusListener(ConnectionStatusListener connectionStatusListener);

        void unregisterConnectionStatusListener();

        /**
         * Takes no listener, so it cannot tell one registered RenraRenInfoListener from another.
         */
        void unregisterRenraRenInfoListener();

        /**
         * The path list and the String-keyed map are passed side by side, and the map must be a
         * concrete HashMap rather than any Map.
         */
        void requestTransfer(List<String> filePathsForTransfer, HashMap<String, FileItem> fileItems);

        void requestDisconnect();

        void requestDirectDisconnect();

        void startDiscovery();

        void stopDiscovery();

        void connect(Device device);

        void requestForceDisconnect();

        void checkPrecondition(PreconditionCheckListener preconditionCheckListener);

        boolean isTransferInProgress();

        void clear();
    }

}
