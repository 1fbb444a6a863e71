/*
 * Tracks two sources of fold information and pushes each to its own listener list. The first is
 * the platform device state, delivered through a reflection-registered callback to
 * DeviceStateCallbackBridge. The second is the folding state from the WindowManager layout stream.
 * The constructor registers both sources; clear unregisters them and empties both lists. New
 * listeners receive the last known value at once if there is one. requestState and cancelRequest
 * forward a forced display device to SemWindowManager, and cancelRequest passes 0.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.reflection.hardware.DeviceStateCallbackReflection;
import com.samsung.android.app.galaxyraw.reflection.hardware.DeviceStateManagerReflection;
import com.samsung.android.view.SemWindowManager;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A concrete implementation class of {@link DeviceStateManager}. <br>
 * This instance is used for flexible devices and so on.
 */
public class DeviceStateManagerImpl implements DeviceStateManager {

    private static final String TAG = "DeviceStateManagerImpl";

    private DeviceState mDeviceState;

    FoldingFeature.State mFoldingState;

    private final Context mContext;
    private WindowInfoTrackerCallbackAdapter mWindowInfoTracker;
    /**
     * Copy-on-write lists let callbacks iterate while listeners are added or removed, without
     * ConcurrentModificationException.
     */
    private final List<DeviceStateListener> mDeviceStateListeners = new CopyOnWriteArrayList<>();
    private final List<FoldingStateListener> mFoldStateListeners = new CopyOnWriteArrayList<>();
    public DeviceStateManagerImpl(Context context) {
        mContext = context;
        registerCallback();
    }

    /**
     * Field initializers run before the constructor body, so registerCallback already sees this
     * bridge and the layout consumer below.
     */
    private final DeviceStateCallbackReflection mDeviceStateCallbackReflection = new DeviceStateCallbackBridge(this);

    /**
     * This is held in a field so that add and remove receive the same Consumer instance; a fresh
     * method reference in unregisterCallback would not match the registered one.
     */
    final Consumer<WindowLayoutInfo> mOnWindowLayoutInfoChanged = this::onWindowLayoutInfoChanged;

    // Accessors used by the device state callback
    public static DeviceState getDeviceState(DeviceStateManagerImpl impl) {
        return impl.mDeviceState;
    }

    public static List<DeviceStateListener> getDeviceStateListeners(DeviceStateManagerImpl impl) {
        return impl.mDeviceStateListeners;
    }

    public static void setDeviceState(DeviceStateManagerImpl impl, DeviceState deviceState) {
        impl.mDeviceState = deviceState;
    }

    private Object getDeviceStateManagerService() {
        return mContext.getSystemService(DeviceStateManagerReflection.getInstance().getClassType());
    }

    private FoldingFeature getFoldingFeature(WindowLayoutInfo layoutInfo) {
        // Returns the first FoldingFeature among the display features, or null when there is none.
        return (FoldingFeature) layoutInfo.getDisplayFeatures().stream().filter(f -> f instanceof FoldingFeature).map(f -> (FoldingFeature) f).findFirst().orElse(null);
    }

    private void onWindowLayoutInfoChanged(WindowLayoutInfo info) {
        FoldingFeature foldingFeature = getFoldingFeature(info);
        if (foldingFeature == null) {
            return;
        }
        // Listeners are told only when the state changes; layout updates that repeat the same
        // state are ignored.
        if (mFoldingState != foldingFeature.getState()) {
            Log.i(TAG, "onWindowLayoutInfoChanged:" + foldingFeature.getState());
            mFoldingState = foldingFeature.getState();
            mFoldStateListeners.forEach(listener -> listener.onFoldingStateChanged(mFoldingState));
        }
    }

    private void registerCallback() {
        // The layout listener uses Runnable::run as its executor, so updates run on whichever
        // thread the adapter delivers them.
        DeviceStateManagerReflection.getInstance().registerDeviceStateCallback(getDeviceStateManagerService(),
                mDeviceStateCallbackReflection.getExecutor(), mDeviceStateCallbackReflection.getProxyInstance());
        mWindowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(mContext));
        mWindowInfoTracker.addWindowLayoutInfoListener(mContext, Runnable::run, mOnWindowLayoutInfoChanged);
    }

    private void unregisterCallback() {
        DeviceStateManagerReflection.getInstance().unregisterDeviceStateCallback(getDeviceStateManagerService(),
                mDeviceStateCallbackReflection.getProxyInstance());
        // A second clear skips removing the layout listener, because the field is nulled after the
        // first.
        Optional.ofNullable(mWindowInfoTracker).ifPresent(
                tracker -> mWindowInfoTracker.removeWindowLayoutInfoListener(mOnWindowLayoutInfoChanged));
        mWindowInfoTracker = null;
    }

    @Override
    public void cancelRequest() {
        Log.i(TAG, "cancelRequest");
        SemWindowManager.getInstance().setForcedDefaultDisplayDevice(0);
    }

    @Override
    public void clear() {
        Log.d(TAG, "clear");
        unregisterCallback();
        mDeviceStateListeners.clear();
        mFoldStateListeners.clear();
    }

    @Override
    public int getDeviceStateId() {
        // Until the first device-state callback arrives, the state is reported as CLOSE.
        return mDeviceState == null ? DeviceState.CLOSE.getId() : mDeviceState.getId();
    }

    @Override
    public void registerDeviceStateListener(DeviceStateListener listener) {
        Log.v(TAG, "registerDeviceStateListener : " + listener);
        // Duplicate registrations are ignored, so a listener is not notified twice per change; a
        // newly added listener gets the current state at once if one has arrived.
        if (!mDeviceStateListeners.contains(listener)) {
            mDeviceStateListeners.add(listener);
            Optional.ofNullable(mDeviceState).ifPresent(listener::onDeviceStateChanged);
        }
    }

    @Override
    public void registerFoldingStateListener(FoldingStateListener listener) {
        Log.v(TAG, "registerFoldingStateListener : " + listener);
        if (!mFoldStateListeners.contains(listener)) {
            mFoldStateListeners.add(listener);
            // This follows the same rule as device listeners: the last folding state, if known, is
            // replayed immediately.
            Optional.ofNullable(mFoldingState).ifPresent(listener::onFoldingStateChanged);
        }
    }

    @Override
    public void requestState(int deviceState) {
        Log.i(TAG, "requestState : " + deviceState);
        SemWindowManager.getInstance().setForcedDefaultDisplayDevice(deviceState);
    }

    @Override
    public void unregisterDeviceStateListener(DeviceStateListener listener) {
        Log.v(TAG, "unregisterDeviceStateListener : " + listener);
        // Removing a listener that is not registered does nothing.
        mDeviceStateListeners.remove(listener);
    }

    @Override
    public void unregisterFoldingStateListener(FoldingStateListener listener) {
        Log.v(TAG, "unregisterFoldingStateListener : " + listener);
        mFoldStateListeners.remove(listener);
    }
}
