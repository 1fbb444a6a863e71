/*
 * Manages the camera's shooting modes, choosing the first mode and facing from a launch intent and
 * then creating, caching, switching, activating and tearing down a view and presenter pair per
 * mode id. initialize reads the intent to settle facing, mode and camera id, and setShootingMode
 * builds or reuses the pair and hands the id to the feature provider and camera settings.
 * onActivate and onInactivate move a small state machine and attach or detach the current
 * presenter as listener for engine, picture-saving and shutter events. The provider follows the
 * activity lifecycle and low-memory callbacks to drop cached modes, and setEngine must run before
 * activation or mode changes reach the engine.
 */
package com.samsung.android.app.galaxyraw.shootingmode;

import app.camera.config.CameraFeature;
import app.camera.menu.CommandMenuRegistry;
import app.view.FeatureSupport;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeatureProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeView;
import com.samsung.android.app.galaxyraw.shootingmode.feature.ShootingModeFeatureProviderImpl;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProView;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;

public class ShootingModeProviderImpl implements ShootingModeProvider, DefaultLifecycleObserver, Engine.MakerEventListener,
        CameraContext.LowMemoryListener {

    private static final String TAG = "ShootingModeProvider";

    /**
     * Activation states held in mCurrentShootingModeState; the two transitional values exist only
     * while onActivate or onInactivate is running, and the query methods below answer false unless
     * the state is STATE_ACTIVATED.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVATING = 1;
    private static final int STATE_ACTIVATED = 2;
    private static final int STATE_INACTIVATING = 3;

    /**
     * Pairs one mode's view with its presenter and records whether the view has been inflated, so
     * initializeView does that work once per instance even when the mode is reattached many times.
     */
    public static class ShootingMode {
        private final AbstractShootingModeView mView;
        private final AbstractShootingModePresenter mPresenter;
        private boolean mIsViewInitialized = false;

        /**
         * The public constructor accepts only the Pro types and forwards them, widened to the
         * abstract types, to the private constructor that stores them.
         */
        public ShootingMode(ProView view, ProPresenter presenter) {
            this((AbstractShootingModeView) view, (AbstractShootingModePresenter) presenter);
        }

        private ShootingMode(AbstractShootingModeView view, AbstractShootingModePresenter presenter) {
            mView = view;
            mPresenter = presenter;
        }

        public static AbstractShootingModePresenter presenterOf(ShootingMode shootingMode) {
            return shootingMode.getPresenter();
        }

        public static AbstractShootingModeView viewOf(ShootingMode shootingMode) {
            return shootingMode.getView();
        }

        public static boolean isViewReady(ShootingMode shootingMode) {
            return shootingMode.isViewInitialized();
        }

        public static void markViewInitialized(ShootingMode shootingMode) {
            shootingMode.setViewInitialized(true);
        }

        private AbstractShootingModeView getView() {
            return mView;
        }

        private AbstractShootingModePresenter getPresenter() {
            return mPresenter;
        }

        private boolean isViewInitialized() {
            return mIsViewInitialized;
        }

        private void setViewInitialized(boolean isViewInitialized) {
            mIsViewInitialized = isViewInitialized;
        }
    }

    /**
     * Factory for a ShootingMode given a mode id; setShootingMode looks one up by id in
     * mShootingModeBuilderMap whenever no cached instance exists.
     */
    @FunctionalInterface
    public interface Builder {
        ShootingMode build(CameraContext context, int shootingModeId);
    }

    /**
     * Maps a shooting mode id to its builder; as shown, the map holds a single entry, keyed 3.
     */
    private final Map<Integer, Builder> mShootingModeBuilderMap = new HashMap<Integer, Builder>() {
        {
            // Pro shooting mode
            put(3, new ShootingModeFactory());
        }
    };

    /**
     * Wires a Pro view and presenter to each other, the presenter receiving the view in its
     * constructor and the view receiving the presenter through setPresenter, and wraps the pair.
     */
    static ShootingMode createShootingMode(CameraContext context, int shootingModeId) {
        ProView view = new ProView(context.getContext());
        ProPresenter presenter = new ProPresenter(context, view, shootingModeId);
        view.setPresenter(presenter);
        return new ShootingMode(view, presenter);
    }

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final ShootingActionProvider mShootingActionProvider;
    private final ShootingModeFeatureProviderImpl mFeatureProvider;
    /**
     * Cache of built modes keyed by mode id; entries survive switches so returning to a mode
     * reuses its view and presenter, until clearShootingMode empties it or
     * clearInactiveShootingMode prunes every entry but the current one.
     */
    private final SparseArray<ShootingMode> mShootingModesList = new SparseArray<>();
    /**
     * -1 means no mode is selected; clearShootingMode resets to it so the next setShootingMode
     * call sees a different id and builds afresh.
     */
    private int mCurrentShootingModeId = -1;
    private ShootingMode mCurrentShootingMode;
    private Engine mEngine;
    private int mCurrentShootingModeState = STATE_IDLE;
    private final CameraGenericEvent.EventListener mGenericEventListener;
    /**
     * 0 is back and 1 is front, as the facing branches in initializeFacing set it; the value feeds
     * mode lookup, the foldable adjustments and the camera id.
     */
    private int mInitialFacing = 0;
    private int mInitialShootingModeId = -1;
    /**
     * Set only when updateInitialSettingsForFoldableDevices flips the facing for a widget launch
     * on a main screen with an under-display camera, and read by the enter-completed listener to
     * decide on the restriction popup.
     */
    private boolean mIsWidgetFacingChanged = false;

    public ShootingModeProviderImpl(CameraContext context,
                                    CameraSettings cameraSettings,
                                    ShootingActionProvider shootingActionProvider) {
        mCameraContext = context;
        mCameraSettings = cameraSettings;
        mShootingActionProvider = shootingActionProvider;
        mFeatureProvider = new ShootingModeFeatureProviderImpl();
        // Both this provider and its feature provider follow the activity lifecycle and low-memory
        // callbacks; onDestroy undoes all four registrations.
        context.getActivity().getLifecycle().addObserver(this);
        context.getActivity().getLifecycle().addObserver(mFeatureProvider);
        context.registerLowMemoryListener(this);
        context.registerLowMemoryListener(mFeatureProvider);

        // Built once here so onStart and onStop register and unregister the same instance; it
        // reacts only to CAMERA_ENTER_COMPLETED.
        mGenericEventListener = eventId -> {
            if (eventId == CameraGenericEvent.EventId.CAMERA_ENTER_COMPLETED) {
                // Repeats the conditions that made updateInitialSettingsForFoldableDevices flip
                // the facing, checking the initial mode against front facing, so the popup names
                // the current mode only when the front camera could not run it.
                if (mCameraContext.getWidgetController().isWidgetCamera()
                        && FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)
                        && FoldUtil.isMainScreen()
                        && mIsWidgetFacingChanged
                        && !CameraShootingMode.isSupported(mInitialShootingModeId, true)) {
                    mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.UDC_RESTRICTION,
                            mCameraContext.getContext().getResources().getString(R.string.common_restricted_in_under_display_camera, getCurrentShootingModeTitle()));
                }
            }
        };
    }

    private void clearInactiveShootingMode() {
        Log.v(TAG, "clearInactiveShootingMode");
        // Iterates over a copy because deleting from mShootingModesList while indexing it would
        // shift the keys still to be visited; the comparison is by instance, keeping only the
        // object that is current.
        SparseArray<ShootingMode> shootingModes = mShootingModesList.clone();
        for (int i = 0; i < shootingModes.size(); i++) {
            int shootingModeId = shootingModes.keyAt(i);
            if (mShootingModesList.get(shootingModeId) != mCurrentShootingMode) {
                Log.v(TAG, "clearing shooting mode class - id : " + shootingModeId);
                mShootingModesList.delete(shootingModeId);
            }
        }
    }

    private void enableEventListeners(boolean enable) {
        if (enable) {
            // The same presenter object serves as capture, shutter-timer, picture-saving and
            // shutter-action listener; disabling passes null to the three setters and unregisters
            // the capture listener, so callers must run this before mCurrentShootingMode changes.
            mEngine.registerCaptureEventListener(ShootingMode.presenterOf(mCurrentShootingMode));
        } else {
            mEngine.unregisterCaptureEventListener(ShootingMode.presenterOf(mCurrentShootingMode));
        }
        mEngine.getShutterTimerManager().setShutterTimerEventListener(enable ? ShootingMode.presenterOf(mCurrentShootingMode) : null);
        mCameraContext.setPictureSavingEventListener(enable ? ShootingMode.presenterOf(mCurrentShootingMode) : null);
        mShootingActionProvider.setShutterActionEventListener(enable ? ShootingMode.presenterOf(mCurrentShootingMode) : null);
    }


    private int getDexInitialShootingMode(Intent intent, String shootingModeActivityName) {
        int shootingModeId;
        // Facing here comes from the camera settings, not from mInitialFacing; if the mode named
        // by the activity is unsupported for that facing, the settings' default mode is used.
        boolean faceFront = (mCameraSettings.getCameraFacing() == 1);
        CommandId commandId = CameraShootingMode.getShootingModeCommandIdByActivityName(shootingModeActivityName);
        shootingModeId = CameraShootingMode.getId(commandId, faceFront);
        if (!CameraShootingMode.isSupported(shootingModeId, faceFront)) {
            shootingModeId = mCameraSettings.getDefaultShootingMode();
        }
        return shootingModeId;
    }

    private int getInitialShootingModeFromIntent(Intent intent, boolean inMultiWindowMode) {
        CommandId cmd = getShootingModeCommandId(intent);
        // First fallback: a mode whose title command is not enabled gives way to the default mode
        // before the multi-window check runs.
        if (!CameraShootingMode.isEnable(mCameraContext.getApplicationContext(), CameraShootingMode.getTitleCommandId(cmd))) {
            cmd = CameraShootingMode.getCommandId(mCameraSettings.getDefaultShootingMode());
        }
        // Second fallback: in multi-window, a mode absent from the simple order string shows a
        // short toast naming it and is replaced by the default mode.
        if (inMultiWindowMode  && !CameraShootingMode.isSupported(CameraShootingMode.getSimpleOrderString(), cmd)) {
            Log.w(TAG, "getInitialShootingMode : Multi-window camera supports default shooting mode only.");
            Toast.makeText(mCameraContext.getContext(), mCameraContext.getApplicationContext().getResources().getString(
                    R.string.common_multiwindow_not_supported_mode,
                    mCameraContext.getApplicationContext().getResources().getString(CommandMenuRegistry.getMenuItem(cmd).stringId)), Toast.LENGTH_SHORT).show();
            cmd = CameraShootingMode.getCommandId(mCameraSettings.getDefaultShootingMode());
        }
        // Resolves the command to an id for the facing chosen earlier, which is why
        // initializeFacing must run before initializeShootingMode.
        return CameraShootingMode.getId(cmd, mInitialFacing == 1);
    }

    private CommandId getShootingModeCommandId(Intent intent) {
        final String shootingModeActivityName = intent.getStringExtra("activity_name");
        final String cameraFacingName = intent.getStringExtra("camerafacing");
        final String shootingModeName = intent.getStringExtra("previous_mode");

        final CommandId cmd;
        // previous_mode takes priority over activity_name; the literal "default" selects the
        // settings' default mode, and any other name is resolved with the facing from settings.
        if (shootingModeName == null) {
            Log.v(TAG, "getShootingModeCommandId : shootingModeActivityName = " + shootingModeActivityName
                    + ", CameraFacingName = " + cameraFacingName);
            cmd = CameraShootingMode.getShootingModeCommandIdByActivityName(shootingModeActivityName);
        } else {
            if ("default".equals(shootingModeName)) {
                Log.v(TAG, "getShootingModeCommandId : default shootingMode");
                cmd = CameraShootingMode.getCommandId(mCameraSettings.getDefaultShootingMode());
            } else {
                Log.v(TAG, "getShootingModeCommandId : shootingModeName = " + shootingModeName
                        + ", CameraFacingName = " + cameraFacingName);
                cmd = CameraShootingMode.getShootingModeCommandIdByModeName(shootingModeName,
                        mCameraSettings.getCameraFacing() == 1);
            }
        }

        return cmd;
    }

    private void handleCameraIdException(int initialShootingMode, int facing) {
        Log.w(TAG, "handleCameraIdException : switching the facing and try to initialize camera id.");
        // Retries with the opposite facing, 0 becoming 1 and 1 becoming 0, and the same lens type;
        // an exception from this second lookup is not caught here and reaches the caller.
        facing = (facing == 0) ? 1 : 0;
        int cameraId = CameraShootingMode.getCameraId(CameraShootingMode.getCommandId(initialShootingMode),
                facing, mCameraSettings.get(CameraSettings.Key.CAMERA_LENS_TYPE));
        mCameraSettings.setCameraId(cameraId);
    }

    private void initializeCameraId(int initialShootingMode, int facing) {
        Log.i(TAG, "initializeCameraId : initialShootingMode=" + initialShootingMode + ", facing=" + facing +
                ", lens type =" + mCameraSettings.get(CameraSettings.Key.CAMERA_LENS_TYPE));
        int cameraId;
        try {
            // Throws IllegalArgumentException when no camera exists for this mode, facing and lens
            // type; that case is routed to handleCameraIdException, which sets the id itself,
            // hence the early return.
            cameraId = CameraShootingMode.getCameraId(CameraShootingMode.getCommandId(initialShootingMode),
                    facing, mCameraSettings.get(CameraSettings.Key.CAMERA_LENS_TYPE));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "initializeCameraId : " + e.getMessage());
            handleCameraIdException(initialShootingMode, facing);
            return;
        }
        mCameraSettings.setCameraId(cameraId);
    }

    private void initializeFacing(Intent intent) {
        final String shootingModeActivityName = intent.getStringExtra("activity_name");
        final String cameraFacingName = intent.getStringExtra("camerafacing");
        final String shootingModeName = intent.getStringExtra("previous_mode");

        // If the camera is started by the selfie voice command, the facing is front.
        if (intent.getBooleanExtra("start_selfie_by_voicecommand", false)) {
            mInitialFacing = 1;
            return;
        }

        // If the intent requests the selfie camera, the facing is front.
        if (intent.getBooleanExtra("selfie_tone_camera", false)) {
            mInitialFacing = 1;
            return;
        }

        // If start from Dex desktop, then always use front.
        if (Util.isDexDesktopMode(mCameraContext.getContext())) {
            mInitialFacing = 1;
            return;
        }

        // Without an activity or mode name, the facing comes from the settings.
        if (shootingModeActivityName == null && shootingModeName == null) {
            mInitialFacing = mCameraSettings.getCameraFacing();
            return;
        }

        // The facing will be the value of camerafacing
        if ("front".equals(cameraFacingName)) {
            mInitialFacing = 1;
            return;
        }

        if ("back".equals(cameraFacingName)) {
            mInitialFacing = 0;
            return;
        }
        mInitialFacing = mCameraSettings.getCameraFacing();
    }

    /**
     * Mirrors initializeFacing's priority order, except that selfie_tone_camera does not change
     * the mode, so that launch path reaches getInitialShootingModeFromIntent with front facing.
     */
    private void initializeShootingMode(Intent intent, boolean inMultiWindowMode) {
        // If the camera is started by the selfie voice command,
        // the shooting mode will be default shooting mode.
        if (intent.getBooleanExtra("start_selfie_by_voicecommand", false)) {
            mInitialShootingModeId = mCameraSettings.getDefaultShootingMode();
            return;
        }

        // If start from Dex desktop, then execute Dex initial shooting mode.
        if (Util.isDexDesktopMode(mCameraContext.getContext())) {
            mInitialShootingModeId = getDexInitialShootingMode(intent,
                    intent.getStringExtra("activity_name"));
            return;
        }
        // Without an activity or mode name, the default shooting mode is used.
        if (intent.getStringExtra("activity_name") == null
                && intent.getStringExtra("previous_mode") == null) {
            mInitialShootingModeId = mCameraSettings.getDefaultShootingMode();
            return;
        }
        mInitialShootingModeId = getInitialShootingModeFromIntent(intent, inMultiWindowMode);
    }

    /**
     * Currently animates exactly when the change is a facing switch;
     * requestChangeShootingModeAnimation consults this before asking the preview animation layer.
     */
    private boolean isNeedPreviewAnimation(boolean isFacingSwitch) {
        return isFacingSwitch;
    }

    private void requestChangeShootingModeAnimation(boolean isFacingSwitch) {
        if (isNeedPreviewAnimation(isFacingSwitch)) {
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestChangeShootingModeAnimation(isFacingSwitch);
        }
    }

    /**
     * Three adjustments in sequence, later ones overriding earlier ones: a widget launch on a main
     * screen with an under-display camera flips to the facing the mode can run on and records
     * that; rear selfie forces back facing; a fold device on its main screen falls back to back
     * facing if the mode is still unsupported for the current facing.
     */
    private void updateInitialSettingsForFoldableDevices(Intent intent) {
        if (mCameraContext.getWidgetController().isWidgetCamera()
                && FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)
                && FoldUtil.isMainScreen()
                && !CameraShootingMode.isSupported(mInitialShootingModeId, mInitialFacing == 1)) {
            mInitialFacing = (mInitialFacing == 1) ? 0 : 1;
            mIsWidgetFacingChanged = true;
        }

        // Runs after the widget flip, so with rear selfie active the facing ends up 0 even if the
        // flip had chosen 1.
        if (mCameraContext.isRearSelfie()) {
            mInitialFacing = 0;
        }

        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && !CameraShootingMode.isSupported(mInitialShootingModeId, mInitialFacing == 1)) {
            mInitialFacing = 0;
        }
    }

    @Override
    public void changeDisplayDeviceType() {
        // Computed before clearing, since clearShootingMode resets mCurrentShootingModeId to -1
        // and the support check needs the real id.
        boolean isFacingSwitch = !CameraShootingMode.isSupported(mCurrentShootingModeId, mCameraSettings.getCameraFacing() == 1);
        if (mCurrentShootingModeState != STATE_IDLE && isActivated()) {
            onInactivate();
        }
        // Clearing empties the cache and sets the id to -1, so setShootingMode with the returned
        // id builds a new view and presenter instead of reusing the old pair.
        int shootingModeId = clearShootingMode();
        setShootingMode(shootingModeId, isFacingSwitch);
        // Listeners are told by force because the id itself is unchanged from before the display
        // change.
        mCameraSettings.notifyShootingModeListenerByForce(shootingModeId, isFacingSwitch);
        mEngine.changeDisplayDeviceType(shootingModeId, isFacingSwitch, false);
    }

    @Override
    public boolean changeShootingMode(int shootingModeId, boolean isFacingSwitch) {
        // A request for the current id without a facing switch is a no-op; with a facing switch
        // the same id still goes through inactivate, set and engine change so the camera can flip.
        if (isCurrentShootingModeId(shootingModeId) && !isFacingSwitch) {
            Log.w(TAG, "Returned, current shooting mode id the same with previous one");
            return true;
        }
        Log.v(TAG, "changeShootingMode: shootingModeId=" + shootingModeId + ", isFacingSwitch=" + isFacingSwitch);
        // The old presenter must detach its listeners before setShootingMode replaces
        // mCurrentShootingMode, otherwise the new presenter would be the one unregistered.
        onInactivate();
        setShootingMode(shootingModeId, isFacingSwitch);
        requestChangeShootingModeAnimation(isFacingSwitch);
        mEngine.changeShootingMode(shootingModeId, isFacingSwitch);
        // Always reports true, including the early no-op return.
        refreshQuickSetting();
        return true;
    }

    @Override
    public int clearShootingMode() {
        int previousId = mCurrentShootingModeId;
        // Inactivate first so the presenter being dropped from the cache releases its listeners;
        // the returned id lets changeDisplayDeviceType restore the same mode.
        if (isActivated()) {
            onInactivate();
        }
        mCurrentShootingModeId = -1;
        mShootingModesList.clear();
        return previousId;
    }

    @Override
    public String getCurrentShootingModeName() {
        return CameraShootingMode.getShootingModeNameByModeId(mCurrentShootingModeId);
    }

    @Override
    public String getCurrentShootingModeTitle() {
        // Looks up the menu item for the current mode's command and loads its string resource from
        // the application context.
        return mCameraContext.getApplicationContext().getResources()
                .getString(CommandMenuRegistry.getMenuItem(CameraShootingMode.getCommandId(mCurrentShootingModeId)).stringId);
    }

    @Override
    public ShootingModeFeatureProvider getFeatureProvider() {
        return mFeatureProvider;
    }

    @Override
    public int getInitialShootingMode() {
        return mInitialShootingModeId;
    }

    @Override
    public void initialize(Intent intent, boolean inMultiWindowMode) {
        // The steps depend on each other in this order: facing feeds mode lookup, both feed the
        // foldable adjustments, and the adjusted pair picks the camera id before the mode is set.
        Log.v(TAG, "initialize");
        initializeFacing(intent);
        initializeShootingMode(intent, inMultiWindowMode);
        updateInitialSettingsForFoldableDevices(intent);
        initializeCameraId(mInitialShootingModeId, mInitialFacing);
        setShootingMode(mInitialShootingModeId, false);
        // Removing the launch extras means a later initialize with this intent finds no activity
        // or mode name and takes the settings-based paths.
        intent.removeExtra("previous_mode");
        intent.removeExtra("activity_name");
        intent.removeExtra("camerafacing");
    }

    @Override
    public void initializeView() {
        // Inflation runs once per ShootingMode instance, but the view and back and volume
        // listeners are handed to the layer manager on every call, since switching modes attaches
        // a different view.
        if (!ShootingMode.isViewReady(mCurrentShootingMode)) {
            PerformanceLog.log("ShootingMode - InitializeView", true);
            ShootingMode.viewOf(mCurrentShootingMode).inflateView();
            ShootingMode.viewOf(mCurrentShootingMode).initialize();
            ShootingMode.markViewInitialized(mCurrentShootingMode);
            PerformanceLog.log("ShootingMode - InitializeView", false);
        }
        mCameraContext.getLayerManager().getShootingModeLayerManager().addView(ShootingMode.viewOf(mCurrentShootingMode));
        mCameraContext.getLayerManager().getShootingModeLayerManager().setBackInvokedEventListener(ShootingMode.presenterOf(mCurrentShootingMode));
        mCameraContext.getLayerManager().getShootingModeLayerManager().setVolumeKeyEventListener(ShootingMode.presenterOf(mCurrentShootingMode));
    }

    @Override
    public boolean isActivated() {
        return mCurrentShootingModeState == STATE_ACTIVATED;
    }

    @Override
    public boolean isCurrentShootingModeId(int shootingModeId) {
        return mCurrentShootingModeId == shootingModeId;
    }

    @Override
    public boolean isShootingAvailable() {
        // Each of these queries answers false outside STATE_ACTIVATED, including during activation
        // and inactivation, before deferring to the presenter.
        if (mCurrentShootingModeState != STATE_ACTIVATED) {
            return false;
        }
        return ShootingMode.presenterOf(mCurrentShootingMode).isShootingAvailable();
    }

    @Override
    public boolean isTouchAfSupported() {
        if (mCurrentShootingModeState != STATE_ACTIVATED) {
            return false;
        }
        return ShootingMode.presenterOf(mCurrentShootingMode).isTouchAfSupported();
    }

    @Override
    public boolean isVolumeSliderVisible() {
        if (mCurrentShootingModeState != STATE_ACTIVATED) {
            return false;
        }
        return ShootingMode.presenterOf(mCurrentShootingMode).isVolumeSliderVisible();
    }

    @Override
    public void onActivate() {
        // A repeated call is ignored; the state moves IDLE to ACTIVATING to ACTIVATED around the
        // presenter's own activation.
        if (mCurrentShootingModeState == STATE_ACTIVATED) {
            Log.w(TAG, "ShootingMode can not activate because it was already activated.");
            return;
        }
        final String shootingModeName = getCurrentShootingModeName();
        TraceWrapper.traceBegin("ActivateShootingMode");
        PerformanceLog.log("ShootingMode - onActivate", true, "(" + shootingModeName + ")");
        mCurrentShootingModeState = STATE_ACTIVATING;
        // The analytics screen id is forwarded only when one exists for this mode and facing; a
        // null result is skipped.
        Optional.ofNullable(SamsungAnalyticsLogIdMap.getScreenIdByShootingModeId(mCurrentShootingModeId,
                mCameraSettings.getCameraFacing())).ifPresent(new ScreenIdConsumer());
        // Uses mEngine, so setEngine must have been called; the presenter activates before it
        // starts receiving events from the listeners enabled next.
        ShootingMode.presenterOf(mCurrentShootingMode).onActivate(mEngine);
        enableEventListeners(true);
        mCurrentShootingModeState = STATE_ACTIVATED;
        CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(),
                new Intent("camera.action.ACTIVATE_SHOOTING_MODE"));
        PerformanceLog.log("ShootingMode - onActivate", false, "(" + shootingModeName + ")");
        TraceWrapper.traceEnd();
    }

    @Override
    public void onConnectMakerPrepared(int requestId, Capability capability, Engine.ConnectionInfo connectionInfo) {
        ShootingMode.presenterOf(mCurrentShootingMode).onConnectMakerPrepared(requestId, capability, connectionInfo);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Undoes the constructor's registrations and detaches from the engine; nulling mEngine
        // means engine-dependent calls need setEngine again.
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
        mCameraContext.getActivity().getLifecycle().removeObserver(mFeatureProvider);
        mCameraContext.unregisterLowMemoryListener(this);
        mCameraContext.unregisterLowMemoryListener(mFeatureProvider);
        mEngine.setMakerEventListener(null);
        mEngine = null;
    }

    @Override
    public void onInactivate() {
        // Only an activated mode can be inactivated; the state passes through INACTIVATING with
        // listeners removed before the presenter's own teardown, then returns to IDLE.
        if (mCurrentShootingModeState != STATE_ACTIVATED) {
            Log.w(TAG, "ShootingMode can not inactivate because it was not activated.");
            return;
        }
        final String shootingModeName = getCurrentShootingModeName();
        PerformanceLog.log("ShootingMode - onInActivate", true, "(" + shootingModeName + ")");
        mCurrentShootingModeState = STATE_INACTIVATING;
        enableEventListeners(false);

        ShootingMode.presenterOf(mCurrentShootingMode).onInactivate();
        mCurrentShootingModeState = STATE_IDLE;
        CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(),
                new Intent("camera.action.INACTIVATE_SHOOTING_MODE"));
        PerformanceLog.log("ShootingMode - onInActivate", false, "(" + shootingModeName + ")");
    }

    @Override
    public void onLowMemory() {
        // Low memory and onStop both prune cached modes other than the current one, keeping the
        // active view and presenter.
        clearInactiveShootingMode();
    }

    @Override
    public void onPrepareRecreate() {
        ShootingMode.presenterOf(mCurrentShootingMode).onPrepareRecreate();
    }

    @Override
    public void onRearSelfieModeChanged(boolean isEnabled) {
        if (mCurrentShootingModeState != STATE_ACTIVATED) {
            return;
        }
        ShootingMode.presenterOf(mCurrentShootingMode).onRearSelfieModeChanged(isEnabled);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // A fresh set with the same single event id is built for registration and for removal in
        // onStop.
        mCameraContext.registerGenericEventListener(new HashSet<>(Collections.singletonList(
                        CameraGenericEvent.EventId.CAMERA_ENTER_COMPLETED)),
                mGenericEventListener);
    }

    @Override
    public void onStartPreviewPrepared(int requestId, Capability capability, Engine.MakerSettings makerSettings) {
        ShootingMode.presenterOf(mCurrentShootingMode).onStartPreviewPrepared(requestId, capability, makerSettings);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        clearInactiveShootingMode();
        mCameraContext.unregisterGenericEventListener(new HashSet<>(Collections.singletonList(
                        CameraGenericEvent.EventId.CAMERA_ENTER_COMPLETED)),
                mGenericEventListener);
    }

    @Override
    public void refreshQuickSetting() {
        ShootingMode.presenterOf(mCurrentShootingMode).refreshQuickSetting();
    }

    @Override
    public void setEngine(Engine engine) {
        mEngine = engine;
        // The provider receives maker events and forwards the connect and start-preview callbacks
        // to the current presenter.
        engine.setMakerEventListener(this);
    }

    @Override
    public void setShootingMode(int shootingModeId, boolean isFacingSwitch) {
        // For a new id, the cached pair is reused or built through the builder map, then becomes
        // current; the view is attached only once layers exist, otherwise initializeView is left
        // to a later call.
        if (mCurrentShootingModeId != shootingModeId) {
            Log.v(TAG, "setShootingMode : " + shootingModeId);
            ShootingMode prevMode = mShootingModesList.get(shootingModeId);
            {
                if (prevMode == null) {
                    PerformanceLog.log("ShootingMode - CreateShootingMode", true);
                    TraceWrapper.traceBegin("newShootingMode");
                    prevMode = mShootingModeBuilderMap.get(shootingModeId).build(mCameraContext, shootingModeId);
                    mShootingModesList.put(shootingModeId, prevMode);
                    TraceWrapper.traceEnd();
                    PerformanceLog.log("ShootingMode - CreateShootingMode", false);
                }
            }
            {
                mCurrentShootingModeId = shootingModeId;
                mCurrentShootingMode = prevMode;
            }
            mFeatureProvider.setShootingMode(shootingModeId);
            if (mCameraContext.isLayerInitialized()) {
                initializeView();
            }
        }
        // Runs even when the id is unchanged, so a same-mode facing switch still reaches the
        // settings with isFacingSwitch.
        mCameraSettings.setShootingMode(shootingModeId, isFacingSwitch);
    }
}
