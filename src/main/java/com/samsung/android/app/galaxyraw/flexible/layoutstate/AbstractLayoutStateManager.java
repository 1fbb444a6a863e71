/*
 * Tracks the camera screen's layout state and pushes each new CurrentLayoutState to registered
 * listeners. initialize builds the first state and subscribes to the camera setting keys in the
 * subclass's handler map. onStart and onStop attach and detach the fold and device-state
 * callbacks. Those callbacks are reposted to the UI thread, where a folding state is mapped to a
 * layout type; if that type differs from the current one, the state is rebuilt with changed flag 2
 * and listeners are notified. Subclasses supply the builder, the type mapping and the per-key
 * setting handlers.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogFlexIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class AbstractLayoutStateManager implements CameraSettings.CameraSettingChangedListener, DefaultLifecycleObserver, LayoutStateManager, DeviceStateManager.FoldingStateListener, DeviceStateManager.DeviceStateListener {

    private static final String TAG = "AbstractLayoutStateManager";
    final CameraContext mCameraContext;
    final CameraSettings mCameraSettings;
    final LayoutStateConditionChecker mConditionChecker;
    /**
     * Filled by the subclass in the constructor. initialize walks its keys to register for setting
     * changes, and clear walks them again and then empties the map.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap;
    /**
     * A copy-on-write list lets a listener register or unregister during notifyCurrentLayoutState
     * without a ConcurrentModificationException, because iteration uses a snapshot.
     */
    private final List<LayoutStateManager.LayoutStateChangedListener> mLayoutStateChangedListeners = new CopyOnWriteArrayList();
    /**
     * Null until initializeLayoutState runs. notifyNewLayoutState, handlePreviewPositionChanged
     * and notifyLayoutStateListener dereference it, so initialize must come before them.
     */
    CurrentLayoutState mLayoutState;
    /**
     * Assigned only after handleDisplayDeviceTypeChanging returns, so that hook still sees the
     * previous device state.
     */
    DeviceStateManager.DeviceState mDeviceState;
    /**
     * Last folding state received while the activity was at least CREATED.
     */
    FoldingFeature.State mFoldingState;

    /**
     * The abstract initializeSettingChangeConsumerMap is called here, so it runs before the
     * subclass's own field initializers.
     */
    public AbstractLayoutStateManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mConditionChecker = new LayoutStateConditionChecker(cameraContext);
        this.mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();
    }

    /**
     * Same as the other constructor, except the condition checker comes from the caller instead of
     * being created here.
     */
    public AbstractLayoutStateManager(CameraContext cameraContext, LayoutStateConditionChecker conditionChecker) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mConditionChecker = conditionChecker;
        this.mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();
    }

    /**
     * These static run methods each forward to one private method of the given manager, so code
     * outside the instance can reach them.
     */
    public static void runDeviceStateChanged(AbstractLayoutStateManager manager, DeviceStateManager.DeviceState deviceState) {
        manager.applyDeviceStateChanged(deviceState);
    }

    public static void runFoldingStateChanged(AbstractLayoutStateManager manager, FoldingFeature.State state) {
        manager.applyFoldingStateChanged(state);
    }

    public static void runRegisterSettingListener(AbstractLayoutStateManager manager, CameraSettings.Key key) {
        manager.registerCameraSettingListener(key);
    }

    public static void runUnregisterSettingListener(AbstractLayoutStateManager manager, CameraSettings.Key key) {
        manager.unregisterCameraSettingListener(key);
    }

    public static void runNotifyCurrentLayoutState(AbstractLayoutStateManager manager, LayoutStateManager.LayoutStateChangedListener listener) {
        manager.notifyLayoutStateListener(listener);
    }

    private String getLogForFoldState(DeviceStateManager.DeviceState deviceState) {
        return "onDeviceStateChanged : foldState=" + deviceState;
    }

    /**
     * Sends the stored state to one listener with the changed flag recorded in that state, for
     * example 2 after a fold-driven rebuild or 8 after a preview-position rebuild.
     */
    private void notifyLayoutStateListener(LayoutStateManager.LayoutStateChangedListener listener) {
        CurrentLayoutState layoutState = this.mLayoutState;
        listener.onLayoutStateChanged(layoutState, layoutState.getChangedFlag());
    }

    /**
     * Drops device-state events unless the activity lifecycle is at least CREATED. Otherwise the
     * subclass hook runs first and the new state is recorded after it.
     */
    private void applyDeviceStateChanged(DeviceStateManager.DeviceState deviceState) {
        if (mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            handleDisplayDeviceTypeChanging(deviceState);
            mDeviceState = deviceState;
        }
    }

    /**
     * Uses the same lifecycle guard. When it passes, this method records the state, asks the
     * subclass for the matching layout type and notifies listeners only if that type changed. The
     * analytics event is sent on every accepted event either way.
     */
    private void applyFoldingStateChanged(FoldingFeature.State state) {
        if (mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            Log.i(TAG, "onFoldingStateChanged : " + state + getExtraLogForFoldState());
            mFoldingState = state;
            notifyNewLayoutState(getLayoutType(state));
            sendSaLog(state);
        }
    }

    private void registerCameraSettingChangeListener() {
        mSettingChangeConsumerMap.keySet().forEach(new LayoutStateConsumer(this, 0));
    }

    private void registerCameraSettingListener(CameraSettings.Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    /**
     * HALF_OPENED sends one event ID; every other state, FLAT included, sends the other.
     */
    private void sendSaLog(FoldingFeature.State state) {
        SamsungAnalyticsLogUtil.sendSALog(state == FoldingFeature.State.HALF_OPENED ? "0508" : "0509");
    }

    /**
     * Once the map is cleared, onCameraSettingChanged finds no handler for any key, and a later
     * registration would have no keys to walk.
     */
    private void unregisterCameraSettingChangeListener() {
        mSettingChangeConsumerMap.keySet().forEach(new LayoutStateConsumer(this, 1));
        mSettingChangeConsumerMap.clear();
    }

    private void unregisterCameraSettingListener(CameraSettings.Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key, this);
    }

    @Override
    public final void clear() {
        Log.d(TAG, "clear");
        unregisterCameraSettingChangeListener();
    }

    public abstract CurrentLayoutState.Builder getBuilder(LayoutState.Type type, boolean isPreviewPositionTop, boolean isResizableMode);

    public abstract LayoutState.Type getDefaultLayoutType();

    public abstract String getExtraLogForFoldState();

    public abstract LayoutState.Type getFlexModeLayoutType();

    public abstract SamsungAnalyticsLogFlexIdMap.FlexScreen getFlexScreenId(LayoutState layoutState);

    /**
     * Checks cases in priority order. It returns PHONE when the checker requires it, then the
     * subclass flex-mode type, then a capture-view type when that layout is on; otherwise it
     * reuses the current type or falls back to the default.
     */
    public final LayoutState.Type getInitialLayoutType() {
        LayoutState.Type type = null;
        if (this.mConditionChecker.isNeedToPhoneLayoutType()) {
            return LayoutState.Type.PHONE;
        }
        if (this.mConditionChecker.isFlexMode()) {
            return getFlexModeLayoutType();
        }
        if (this.mConditionChecker.isCaptureViewLayoutOn()) {
            if (FoldUtil.isDeviceTypeMultiFold()) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. A multi-fold device in
                // landscape gets CAPTURE_VIEW_WITH_TABLET and in any other orientation gets
                // TABLET.
                if (this.mCameraContext.getContext().getResources().getConfiguration().orientation == 2) {
                    type = LayoutState.Type.CAPTURE_VIEW_WITH_TABLET;
                }
                if (type == null) {
                    type = LayoutState.Type.TABLET;
                }
            } else {
                type = LayoutState.Type.CAPTURE_VIEW;
            }
        }
        CurrentLayoutState currentLayoutState = this.mLayoutState;
        // Before initialization mLayoutState is null, so the default type is used. Otherwise the
        // current state is mapped through LayoutTypeExtractor, and a null result also falls back
        // to the default. orElse evaluates getDefaultLayoutType even when a type is present.
        return type != null ? type : currentLayoutState != null ? (LayoutState.Type) Optional.ofNullable(currentLayoutState).map(new LayoutTypeExtractor()).orElse(getDefaultLayoutType()) : getDefaultLayoutType();
    }

    @Override
    public final LayoutState getLayoutState() {
        return this.mLayoutState;
    }

    public abstract LayoutState.Type getLayoutType(FoldingFeature.State state);

    /**
     * Empty hook that runs before mDeviceState is updated. Subclasses may override it to compare
     * the old and new device states.
     */
    public void handleDisplayDeviceTypeChanging(DeviceStateManager.DeviceState deviceState) {

    }

    /**
     * Rebuilds only when the two config values differ and the current type is the flex-mode type.
     * The type and resizable mode are kept, the preview position is read again and changed flag 8
     * is set. Example: configOpen 1 and configClose 0 in flex mode give a new state with flag 8
     * and one notification per listener.
     */
    public final void handlePreviewPositionChanged(int configOpen, int configClose) {
        if (configOpen != configClose && this.mLayoutState.getType() == getFlexModeLayoutType()) {
            this.mLayoutState = getBuilder(this.mLayoutState.getType(), isPreviewPositionTop(), this.mLayoutState.isResizableMode()).setChangedFlag(8).build();
            notifyCurrentLayoutState();
        }
    }

    @Override
    public final void initialize() {
        // The state is built before setting callbacks are registered, so mLayoutState is already
        // set when the first setting change arrives.
        initializeLayoutState();
        registerCameraSettingChangeListener();
    }

    public final void initializeLayoutState() {
        // Resizable mode always starts false, and the changed flag stays at the builder's 0.
        this.mLayoutState = getBuilder(getInitialLayoutType(), isPreviewPositionTop(), false).build();
        setFoldScreenId(this.mLayoutState);
        Log.i(TAG, "initializeLayoutState mLayoutState=" + this.mLayoutState + ", isSmartView=" + Util.isSmartViewConnected(this.mCameraContext.getContext()) + ", isDexMode=" + Util.isDexMode(this.mCameraContext.getContext()) + ", isDexDesktopMode" + Util.isDexDesktopMode(this.mCameraContext.getContext()));
    }

    public abstract EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap();

    public abstract boolean isPreviewPositionTop();

    public final void notifyCurrentLayoutState() {
        this.mLayoutStateChangedListeners.forEach(new LayoutStateConsumer(this, 2));
    }

    /**
     * Does nothing when the type is unchanged, so repeated fold events that map to the same type
     * notify no one. A rebuild resets resizable mode to false, reads the preview position again,
     * sets changed flag 2 and updates the analytics screen ID before notifying.
     */
    public final void notifyNewLayoutState(LayoutState.Type type) {
        if (type != this.mLayoutState.getType()) {
            this.mLayoutState = getBuilder(type, isPreviewPositionTop(), false).setChangedFlag(2).build();
            setFoldScreenId(this.mLayoutState);
            notifyCurrentLayoutState();
        }
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        Log.v(TAG, "onCameraSettingChanged : key = " + key + ", value = " + newValue);
        // Keys without a mapped handler are ignored; after clear, this covers every key.
        Optional.ofNullable(this.mSettingChangeConsumerMap.get(key)).ifPresent(listener -> listener.onCameraSettingChanged(key, oldValue, newValue));
    }

    @Override
    public void onDeviceStateChanged(DeviceStateManager.DeviceState deviceState) {
        // runOnUiThread runs the task at once if the caller is already on the UI thread and
        // otherwise queues it. The lifecycle check happens when the task runs, not here.
        this.mCameraContext.getActivity().runOnUiThread(new DeferredLayoutChange(this, deviceState, 1));
    }

    @Override
    public final void onFoldingStateChanged(FoldingFeature.State state) {
        this.mCameraContext.getActivity().runOnUiThread(new DeferredLayoutChange(this, state, 0));
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        // While SmartView is connected, the layout state is rebuilt on every start. Both fold and
        // device-state listeners are then registered.
        if (Util.isSmartViewConnected(this.mCameraContext.getContext())) {
            initializeLayoutState();
        }
        this.mCameraContext.getDeviceStateManager().registerFoldingStateListener(this);
        this.mCameraContext.getDeviceStateManager().registerDeviceStateListener(this);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        // The folding listener is removed in every case; the device-state listener is removed only
        // when FoldUtil.isDeviceTypeFold() is true.
        this.mCameraContext.getDeviceStateManager().unregisterFoldingStateListener(this);
        if (FoldUtil.isDeviceTypeFold()) {
            this.mCameraContext.getDeviceStateManager().unregisterDeviceStateListener(this);
        }
    }

    @Override
    public final void registerLayoutStateChangedListener(LayoutStateManager.LayoutStateChangedListener listener) {
        // Registration is ignored when layout changes are unsupported or the listener is already
        // present. A new listener is called at once with the current state and changed flag 1, and
        // that state is null if initialize has not run.
        if (this.mConditionChecker.isLayoutChangeSupported() && !this.mLayoutStateChangedListeners.contains(listener)) {
            this.mLayoutStateChangedListeners.add(listener);
            listener.onLayoutStateChanged(this.mLayoutState, 1);
        }
    }

    public void setFoldScreenId(LayoutState layoutState) {
        SamsungAnalyticsLogFlexIdMap.setFlexScreen(getFlexScreenId(layoutState));
    }

    @Override
    public final void unregisterLayoutStateChangedListener(LayoutStateManager.LayoutStateChangedListener listener) {
        this.mLayoutStateChangedListeners.remove(listener);
    }

    public enum OverriddenPreviewPosition {NONE, TOP, BOTTOM}
}
