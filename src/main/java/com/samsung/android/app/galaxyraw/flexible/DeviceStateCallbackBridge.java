/*
 * Receives platform device-state changes through a reflection-based callback and passes each one
 * on to the manager's device-state listeners.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.reflection.hardware.DeviceStateCallbackReflection;
import com.samsung.android.app.galaxyraw.reflection.hardware.DeviceStateReflection;

class DeviceStateCallbackBridge extends DeviceStateCallbackReflection {
    final DeviceStateManagerImpl mManager;

    public DeviceStateCallbackBridge(DeviceStateManagerImpl manager) {
        mManager = manager;
    }

    @Override
    public void onDeviceStateChanged(Object state) {
        Log.i("DeviceStateManagerImpl", "onDeviceStateChanged state : " + state);
        // The raw state is mapped to its identifier and then to a DeviceState. It is stored before
        // the listeners run, so each listener and later getDeviceStateId calls see the new state.
        DeviceStateManagerImpl.setDeviceState(mManager,
                DeviceStateManager.DeviceState.getDeviceState(DeviceStateReflection.getInstance().getIdentifier(state)));
        DeviceStateManagerImpl.getDeviceStateListeners(mManager)
                .forEach(listener -> listener.onDeviceStateChanged(DeviceStateManagerImpl.getDeviceState(mManager)));
    }
}
