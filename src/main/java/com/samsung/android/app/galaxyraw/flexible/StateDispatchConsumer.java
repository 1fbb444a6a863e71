/*
 * Consumer whose action is chosen by type, with target holding the object that action works on.
 * Type 0 gets the state of a DeviceStateManagerImpl target and passes it to each
 * DeviceStateListener it receives. Types 1 and 2 are the reverse: the target is the listener and
 * the received value is the state. Type 3 appends an id's text to a StringJoiner, 4 removes an id
 * from a list, and any other type notifies a LidStateListener.
 */
package com.samsung.android.app.galaxyraw.flexible;

import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.interfaces.LidStateManager;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.Consumer;

public final class StateDispatchConsumer implements Consumer {
    public final int type;
    public final Object target;

    public StateDispatchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((DeviceStateManager.DeviceStateListener) obj).onDeviceStateChanged(DeviceStateManagerImpl.getDeviceState((DeviceStateManagerImpl) this.target));
                return;
            case 1:
                ((DeviceStateManager.FoldingStateListener) this.target).onFoldingStateChanged((FoldingFeature.State) obj);
                return;
            case 2:
                ((DeviceStateManager.DeviceStateListener) this.target).onDeviceStateChanged((DeviceStateManager.DeviceState) obj);
                return;
            case 3:
                ((StringJoiner) this.target).add(String.valueOf((ExclusiveViewId) obj));
                return;
            case 4:
                ((List) this.target).remove((ExclusiveViewId) obj);
                return;
            default:
                LidStateManagerImpl.notifyListener((LidStateManagerImpl) this.target, (LidStateManager.LidStateListener) obj);
                return;
        }
    }
}
