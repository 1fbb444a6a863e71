/*
 * Drives the pro shooting mode. The view hands over each child view, and a matching child
 * presenter is created for it and kept. onActivate gives those children their managers, starts
 * them, and registers this presenter for view visibility, preview and setting events; onInactivate
 * removes those registrations. A setting change reaches its key's listener in
 * mSettingChangedListenerMap, or else goes straight to the child listeners; the static handlers
 * update button texts, slider ranges or the lens camera before relaying it to every child that
 * listens to settings. Slider steps, auto buttons, presets and reset are written into
 * CameraSettings here, and while a lab is active, shutter clicks, capture events, touches and back
 * presses go to the labs presenter first.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.util.Range;
import android.view.MotionEvent;
import android.widget.Toast;

import app.camera.data.PresetData;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewController;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import app.camera.commandmap.CommandIdMap;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensDataList;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModePresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerPresenter;
import com.samsung.android.app.galaxyraw.util.BurstShotUtil;
import com.samsung.android.app.galaxyraw.util.HistogramUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Presenter of pro mode. It builds the child presenters from the views that ProView hands over,
 * writes the manual values (ISO, shutter speed, EV, white balance, focus) to the camera settings,
 * forwards setting changes and view visibility changes to the children, and routes the shutter to
 * the labs when a lab is active.
 */
public class ProPresenter extends AbstractShootingModePresenter<ProContract.View> implements ProContract.Presenter,
        LabsMenuEventListener, PresetListPresenter.PresetListEventListener,
        ProTipsManager.TipsButtonVisibilityChangeRequestListener, CallbackManager.HistogramUpdateListener {
    private static final String TAG = "ProPresenter";

    /**
     * The setting key each slider item writes, by pro item id.
     */
    private static final EnumMap<CameraSettings.Key, Integer> ITEM_ID_BY_KEY = new EnumMap<>(CameraSettings.Key.class);

    static {
        // Read only by updateProButtonText to find the button that shows a key; WHITE_BALANCE and
        // FOCUS_TYPE have no entry, so that method never writes a button text for them.
        ITEM_ID_BY_KEY.put(CameraSettings.Key.SHUTTER_SPEED, ProConstants.PRO_ITEM_ID_SHUTTER_SPEED);
        ITEM_ID_BY_KEY.put(CameraSettings.Key.ISO, ProConstants.PRO_ITEM_ID_ISO);
        ITEM_ID_BY_KEY.put(CameraSettings.Key.EXPOSURE_VALUE, ProConstants.PRO_ITEM_ID_EV);
        ITEM_ID_BY_KEY.put(CameraSettings.Key.KELVIN_VALUE, ProConstants.PRO_ITEM_ID_WB);
        ITEM_ID_BY_KEY.put(CameraSettings.Key.FOCUS_LENGTH, ProConstants.PRO_ITEM_ID_MF);
    }

    /**
     * Handed to the collapsed panel, expanded panel and control panel through
     * setProSettingKeyList, and walked by resetProSetting; unlike ITEM_ID_BY_KEY it also holds
     * WHITE_BALANCE and FOCUS_TYPE, seven keys in all.
     */
    private static final List<CameraSettings.Key> PRO_SETTING_KEYS = Arrays.asList(CameraSettings.Key.SHUTTER_SPEED,
            CameraSettings.Key.ISO, CameraSettings.Key.EXPOSURE_VALUE, CameraSettings.Key.WHITE_BALANCE,
            CameraSettings.Key.KELVIN_VALUE, CameraSettings.Key.FOCUS_LENGTH, CameraSettings.Key.FOCUS_TYPE);

    /**
     * Replaced by a new manager on each onActivate; it is null before the first activation, which
     * is why the calls on it go through Optional.
     */
    public ProTipsManager mProTipsManager;
    /**
     * Each child presenter is null until its create method runs with the child view, so every use
     * of these fields checks for null or goes through forEachChild.
     */
    private CollapsedPanelContract.Presenter mCollapsedPanelPresenter;
    private ExpandedPanelContract.Presenter mExpandedPanelPresenter;
    private ProSliderContainerContract.Presenter mProSliderContainerPresenter;
    private VolumeSliderContainerContract.Presenter mVolumeSliderContainerPresenter;
    private CreatePresetContract.Presenter mCreatePresetPresenter;
    private PresetListContract.Presenter mPresetListPresenter;
    private HistogramContract.Presenter mHistogramPresenter;
    private ProControlPanelContract.Presenter mProControlPanelPresenter;
    private LabsMenuContract.Presenter mLabsMenuPresenter;
    private FocusControlPanelContract.Presenter mFocusControlPanelPresenter;
    private FlexControlPanelContract.Presenter mFlexControlPanelPresenter;
    /**
     * Given to the flex control panel presenter when it is created, so the flex panel's events
     * come back to this presenter.
     */
    private final ProFlexControlPanelEventListener mFlexControlPanelEventListener = new ProFlexControlPanelEventListener(this);
    /**
     * One object serves as both the item click listener and the scroll listener;
     * createFocusControlPanelPresenter passes it in for both.
     */
    private final EventListener mEventListener = new EventListener();
    /**
     * Filled once in the constructor; its keys decide which changes onCameraSettingChanged sends
     * to a dedicated listener and which mChildSettingForwarder passes on.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangedListenerMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Rebuilt on each onActivate from the children that implement the setting listener interface,
     * and emptied on inactivation, so a stopped child hears of no more changes.
     */
    private final List<CameraSettings.CameraSettingChangedListener> mChildSettingChangedListeners = new ArrayList<>();
    /**
     * Actions that wait for the next runQueuedAction drain; onStartPreviewPrepared adds one each
     * time it runs.
     */
    private final List<Runnable> mQueuedActions = new ArrayList<>();
    /**
     * The four view ids whose visibility events reach onViewVisibilityChangedForPro through
     * mVisibilityForwarder once onActivate has registered it.
     */
    private final EnumSet<ViewVisibilityEventManager.ViewId> mProViewIds = EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS,
            ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, ViewVisibilityEventManager.ViewId.MENU_EXPOSURE_MONITOR,
            ViewVisibilityEventManager.ViewId.LABS_PRO_CONTROL_PANEL_ITEM_SETTING);
    /**
     * Registered for mProViewIds; the rename preset view has its own forwarder below, built with a
     * different argument.
     */
    private final ProVisibilityForwarder mVisibilityForwarder = new ProVisibilityForwarder(this, 0);
    private final ProVisibilityForwarder mRenamePresetVisibilityForwarder = new ProVisibilityForwarder(this, 10);
    /**
     * Ignores the event id and does nothing while the labs presenter is absent; registered for
     * START_PREVIEW_COMPLETED in onActivate and removed in onInactivate.
     */
    private final CameraGenericEvent.EventListener mStartPreviewCompletedForwarder =
            id -> Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::onStartPreviewCompleted);
    /**
     * Set by the labs through the LabsMenuEventListener setters; a later call replaces the earlier
     * listener.
     */
    private IFloatingControlPanel.FloatingControlPanelInfoEventListener mFloatingControlPanelInfoEventListener;
    private Engine.NdFilterSensorInfoEventListener mNdFilterSensorInfoEventListener;
    private Engine.VirtualReflectorSensorInfoEventListener mVirtualReflectorSensorInfoEventListener;
    /**
     * Last state reported by the control panel; null until the first report.
     */
    private ProControlPanelContract.ControlPanelState mControlPanelState;
    /**
     * Last orientation passed to onOrientationChanged, starting at 0.
     */
    private int mOrientation = 0;
    /**
     * -1 until the slider container reports an active item through onActiveSliderIdChanged.
     */
    private int mActiveSliderId = -1;
    /**
     * The last tips type requested, kept even when the request hides the button, and returned by
     * getProTipsButtonType.
     */
    private int mProTipsButtonType = 0;
    /**
     * Set by runOnPreviewStarted and cleared in onInactivate, so each activation waits for its own
     * preview start.
     */
    private boolean mIsPreviewStarted = false;
    /**
     * Follows the rename preset view's visibility events only, through
     * dispatchRenamePresetVisibility.
     */
    private boolean mIsPresetRenameActivityVisible = false;
    /**
     * Written by the two fast fill animation updaters below: one stores the animated value, the
     * other the animated fraction.
     */
    private float mFastFillProgress = 0f;

    public ProPresenter(CameraContext cameraContext, ProContract.View view, int shootingModeId) {
        super(cameraContext, view, shootingModeId);
        // Eleven keys get a dedicated listener; an EnumMap holds one listener per key, and any key
        // without an entry reaches the children only through onSettingChanged.
        mSettingChangedListenerMap.put(CameraSettings.Key.ISO, new ProPresenterSettingListener(this, 1));
        mSettingChangedListenerMap.put(CameraSettings.Key.SHUTTER_SPEED, new ProPresenterSettingListener(this, 2));
        mSettingChangedListenerMap.put(CameraSettings.Key.ZOOM_VALUE, new ProPresenterSettingListener(this, 3));
        mSettingChangedListenerMap.put(CameraSettings.Key.WHITE_BALANCE, new ProPresenterSettingListener(this, 23));
        mSettingChangedListenerMap.put(CameraSettings.Key.KELVIN_VALUE, new ProPresenterSettingListener(this, 14));
        mSettingChangedListenerMap.put(CameraSettings.Key.FOCUS_LENGTH, new ProPresenterSettingListener(this, 11));
        mSettingChangedListenerMap.put(CameraSettings.Key.EXPOSURE_VALUE, new ProPresenterSecondarySettingListener(this, 4));
        mSettingChangedListenerMap.put(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, new ProPresenterSecondarySettingListener(this, 0));
        // The histogram menu and both exposure monitor keys get listeners built with the same
        // arguments, so a change to any of the three is handled alike.
        mSettingChangedListenerMap.put(CameraSettings.Key.HISTOGRAM_MENU, new ProPresenterSecondarySettingListener(this, 6));
        // The exposure monitor is stored per facing (EXPOSURE_MONITOR reads the current facing's key).
        mSettingChangedListenerMap.put(CameraSettings.Key.BACK_PRO_EXPOSURE_MONITOR, new ProPresenterSecondarySettingListener(this, 6));
        mSettingChangedListenerMap.put(CameraSettings.Key.FRONT_PRO_EXPOSURE_MONITOR, new ProPresenterSecondarySettingListener(this, 6));
    }

    // ---- static handlers used by the listener, consumer, supplier and runnable classes ----

    static void onSettingChanged(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // Builds one consumer per change and hands the same key, old value and new value to each
        // child listener in the order onActivate collected them; the list is empty before
        // activation and after inactivation, so nothing is relayed then.
        p.mChildSettingChangedListeners.forEach(new ProPresenterListenerConsumer(key, oldValue, newValue));
    }

    static void onSettingChangedIso(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // The button text is updated before the children hear of the change, so they see the new
        // text already in place.
        p.updateProButtonText(key, newValue);
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void onSettingChangedShutter(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        p.updateProButtonText(key, newValue);
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void onSettingChangedZoom(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // The control panel's reset button is refreshed first, then the zoom change goes to the
        // children.
        Optional.ofNullable(p.mProControlPanelPresenter).ifPresent(ProControlPanelContract.Presenter::onUpdateResetButtonRequested);
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relaySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayZoomSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChangedZoom(p, key, oldValue, newValue);
    }

    static void forwardSettingChangeMode(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySettingChangeFromMap(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // Keys with no listener are dropped without effect; onCameraSettingChanged only calls this
        // for keys present in the map.
        Optional.ofNullable(p.mSettingChangedListenerMap.get(key)).ifPresent(l -> l.onCameraSettingChanged(key, oldValue, newValue));
    }

    static void onSettingChangedPreview(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // Both slider ranges are refreshed before the children are told, so a child reading the
        // ranges sees the new ones.
        p.mView.refreshIsoSliderRange();
        p.mView.refreshShutterSpeedSliderRange();
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayFocusSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // The focus panel re-reads the key's current value, and is given that value as both old
        // and new value, before the real change is relayed.
        Optional.ofNullable(p.mFocusControlPanelPresenter).ifPresent(f -> onFocusSettingChanged(p, f, key));
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void processSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void notifySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayWhiteBalanceSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        p.updateProButtonText(key, newValue);
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayShutterSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChangedShutter(p, key, oldValue, newValue);
    }

    static void onSettingChangedIsoRange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // Only the ISO range is refreshed here; the shutter speed range keeps its current bounds.
        p.mView.refreshIsoSliderRange();
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void handleSettingChanged(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSettingChangeToggle(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void dispatchSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void onSettingValueChanged(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applyResolutionChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // The guide line takes the aspect ratio of the resolution now in use, not newValue.
        p.mView.setPhotoItemGuideLine(p.getCurrentResolution().getAspectRatio().getRatio());
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applyIsoChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChangedIso(p, key, oldValue, newValue);
    }

    static void onSettingChangedWhiteBalance(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // White balance 0 shows the Kelvin button text for 0; any other value shows the stored
        // Kelvin value, so newValue 1 with a stored Kelvin of 5500 writes the text for 5500.
        p.updateProButtonText(CameraSettings.Key.KELVIN_VALUE, newValue == 0 ? 0 : p.mCameraSettings.getKelvinValue());
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSettingChangeKeyed(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relaySettingValueChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSettingValueChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySettingChangeFromList(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySettingValueChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySettingChangeHandler60(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayLensSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // ISO, shutter speed and focus menus are refreshed for the new lens before any camera
        // switch.
        p.mView.refreshIsoSliderRange();
        p.mView.refreshShutterSpeedSliderRange();
        p.mView.refreshFocusMenu();
        // Each lens is a camera of its own: the camera switches to the chosen lens's.
        int nextCameraId = p.mEngine.getNextCameraId(false);
        // switchCamera is called only when the engine's next camera id differs from the current
        // one, so picking the lens already in use leaves the camera alone.
        if (nextCameraId != p.mCameraSettings.getCameraId()) {
            p.switchCamera(nextCameraId);
        }
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void onSecondarySettingChanged(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relaySecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayIsoSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChangedIso(p, key, oldValue, newValue);
    }

    static void onSettingChangedExposure(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        p.updateProButtonText(key, newValue);
        // The EV text and the control panel's EV button are both updated with newValue before the
        // children are told.
        Optional.ofNullable(p.mProControlPanelPresenter).ifPresent(c -> c.onUpdateExposureValueButtonRequested(newValue));
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void dispatchExposureMonitorChanged(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        // The histogram and the false colour bar follow the new exposure monitor value before the
        // children are told.
        p.updateHistogramVisibility();
        p.updateFalseColorVisibility();
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void applySecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void handleSecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void onSettingChangedMode(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void forwardSettingChangeIndexed(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void notifySecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void relayExposureSettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChangedExposure(p, key, oldValue, newValue);
    }

    static void dispatchSecondarySettingChange(ProPresenter p, CameraSettings.Key key, int oldValue, int newValue) {
        onSettingChanged(p, key, oldValue, newValue);
    }

    static void notifyCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue, CameraSettings.CameraSettingChangedListener listener) {
        // Calls the given listener directly with the same triple, with no filtering by key.
        listener.onCameraSettingChanged(key, oldValue, newValue);
    }

    static void applyCameraSettingKey(ProPresenter p, CameraSettings.Key key) {
        // Registers the presenter itself for one key; unregisterChildCameraSettingListener undoes
        // it for the same key.
        p.mCameraSettings.registerCameraSettingChangedListener(key, p);
    }

    static void onChildCameraSettingChanged(ProPresenter p, CameraSettings.Key key) {
        // Old and new value are both the current value, so the children refresh from the setting
        // without a real change.
        int value = p.mCameraSettings.get(key);
        onSettingChanged(p, key, value, value);
    }

    static void handleFocusControlPanelPresenter(ProPresenter p, FocusControlPanelContract.Presenter presenter) {
        // Only asks the focus panel to redraw its selected buttons; the presenter argument is the
        // one refreshed.
        presenter.refreshButtonSelected();
    }

    static void relaySetProSettingDefault(ProPresenter p, CameraSettings.Key key) {
        // Writes the key's default value from CameraSettings back into the setting.
        p.mCameraSettings.set(key, p.mCameraSettings.getDefaultValue(key));
    }

    static void unregisterChildCameraSettingListener(ProPresenter p, CameraSettings.Key key) {
        p.mCameraSettings.unregisterCameraSettingChangedListener(key, p);
    }

    static void handleZoomLensData(ProPresenter p, ZoomLensData data) {
        // The focal length tip receives the lens data's value as both its first and third
        // argument.
        p.mView.showFocalLengthTips(data.getValue(), true, data.getValue());
    }

    static void onFocusSettingChanged(ProPresenter p, FocusControlPanelContract.Presenter presenter, CameraSettings.Key key) {
        int value = p.mCameraSettings.get(key);
        presenter.onCameraSettingChanged(key, value, value);
    }

    static void relayExclusiveViewInitialized(ProPresenter p, List list, ExclusiveViewId id) {
        // Adds a builder for the given id with true as its flag and ProPresenterSupplier(p, 2) as
        // the supplier of its setting.
        list.add(p.getExclusiveBuilderList(id, true, new ProPresenterSupplier(p, 2)));
    }

    static void dispatchVisibilityChangeToListener(ViewVisibilityEventManager.ViewId viewId, boolean visible, ViewVisibilityEventManager.VisibilityChangeListener listener) {
        // Calls the listener directly with the view id and visibility, with no filtering.
        listener.onVisibilityChanged(viewId, visible);
    }

    static void dispatchFastFillShutterUpdate(ProPresenter p, ValueAnimator animation) {
        // Stores the animator's current value, read as a float, as the fast fill progress; the
        // sibling updater below stores the fraction instead.
        p.mFastFillProgress = (float) animation.getAnimatedValue();
    }

    static void updateFastFillAnimationFrame(ProPresenter p, ValueAnimator animation) {
        // getAnimatedFraction is the elapsed fraction after interpolation, independent of the
        // values the animator runs over.
        p.mFastFillProgress = animation.getAnimatedFraction();
    }

    static void onLongEvShotProgressUpdate(ProPresenter p, ValueAnimator animation) {
        // The animator's current value is read as an int and shown as the timer text on each
        // frame.
        p.mView.updateAstroTimerText((int) animation.getAnimatedValue());
    }

    static Object getExclusiveSetting(ProPresenter p) {
        // Each of these getters returns a new mutable ArrayList, so a caller may change its list
        // without touching the list any other caller got.
        return new ArrayList<>(Collections.singletonList(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_SLIDER));
    }

    static Object getExclusiveAstroPortraitSettings(ProPresenter p) {
        return new ArrayList<>(Arrays.asList(ExclusiveViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT, ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT));
    }

    static Object getExclusiveProSetting(ProPresenter p) {
        return new ArrayList<>(Arrays.asList(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT, ExclusiveViewId.POPUP_PRO_TIPS));
    }

    static Object getExclusiveSettingForReflector(ProPresenter p) {
        return new ArrayList<>(Arrays.asList(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM, ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_SLIDER));
    }

    static Object getExclusiveLabsSetting(ProPresenter p) {
        return new ArrayList<>(Arrays.asList(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_SLIDER, ExclusiveViewId.SHOOTING_MODE_PRO_PRESET_LIST));
    }

    static Object createProTipsExclusiveSetting2(ProPresenter p) {
        return new ArrayList<>(Collections.singletonList(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT));
    }

    static Object getExclusivePresetSetting(ProPresenter p) {
        return new ArrayList<>(Arrays.asList(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_SLIDER, ExclusiveViewId.POPUP_PRO_TIPS));
    }

    static Object createDefaultExclusiveSetting() {
        // An empty list; ProExclusiveSettingSupplier returns it for kind 0.
        return new ArrayList<ExclusiveViewId>();
    }

    static Object createExclusiveViewControllerSetting() {
        // ProExclusiveSettingSupplier returns this list for kind 1.
        return new ArrayList<>(Collections.singletonList(ExclusiveViewId.KEY_SCREEN_INDICATOR));
    }

    static Object createExposureMonitorExclusiveSetting2() {
        // ProExclusiveSettingSupplier falls through to this list for any other kind, so the kind 2
        // used in onExclusiveViewControllerInitialized gives a list holding only POPUP_PRO_TIPS.
        return new ArrayList<>(Collections.singletonList(ExclusiveViewId.POPUP_PRO_TIPS));
    }

    static void runDeferredAction(ProPresenter p) {
        // Asks the view for the control panel animation with true.
        p.mView.requestProControlPanelAnimation(true);
    }

    static void runQueuedAction(ProPresenter p) {
        // The queue is copied and cleared before anything runs, so an action that queues another
        // leaves it for the next drain instead of changing the list while it is walked; each
        // queued action runs once.
        List<Runnable> actions = new ArrayList<>(p.mQueuedActions);
        p.mQueuedActions.clear();
        actions.forEach(Runnable::run);
    }

    static void applyOrientationChangeRequest(ProPresenter p) {
        // Reads the orientation from the view and applies it as if it had been reported.
        p.onOrientationChanged(p.mView.getOrientation());
    }

    static void runOnPreviewStarted(ProPresenter p) {
        // The flag is set before the drain, so a queued action that checks it sees the preview as
        // started.
        p.mIsPreviewStarted = true;
        runQueuedAction(p);
    }

    static boolean testQuickSettingCommand(CommandId commandId) {
        // True for every command except EMPTY.
        return commandId != CommandId.EMPTY;
    }

    static void notifyTipsHideAnimationStart(ProTipsManager manager) {
        // Reports the start of the tips button's hide animation to the tips manager.
        manager.onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_START);
    }

    static void notifyTipsHideAnimationEnd(ProTipsManager manager) {
        // Reports the end of the tips button's hide animation to the tips manager.
        manager.onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_END);
    }

    static void applyControlPanelItemClick(int itemId, ProTipsManager manager) {
        manager.onProControlPanelItemClicked(itemId);
    }

    static boolean matchesZoomLensCommand(int commandOrdinal, ZoomLensData data) {
        // Compares the ordinal of the data's command id with the given number, so the match
        // depends on the order of the CommandId constants.
        return data.getCommandId().ordinal() == commandOrdinal;
    }

    static boolean matchesAstroCommandId(int value, ZoomLensData data) {
        // Equality on the lens data's value; the other value matchers below compare the same way.
        return data.getValue() == value;
    }

    static boolean matchesAstroPortraitCommandId(int value, ZoomLensData data) {
        return data.getValue() == value;
    }

    static boolean matchesZoomLensData(int value, ZoomLensData data) {
        return data.getValue() == value;
    }

    static boolean isZoomPropertyValid(int value, ZoomLensData data) {
        // Unlike its siblings this is a lower bound: data whose value is 3 passes for 2 and for 3
        // but not for 4.
        return data.getValue() >= value;
    }

    static boolean matchesZoomLensIndex(int value, ZoomLensData data) {
        return data.getValue() == value;
    }

    static boolean matchesZoomLensValue(int value, ZoomLensData data) {
        return data.getValue() == value;
    }

    static void relayViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        // These visibility relays all pass the id and flag unchanged to
        // onViewVisibilityChangedForPro.
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void applyViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void handleViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void onViewVisibilityEvent(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void applyViewVisibilityFromMap(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void dispatchAstroMultiFocusVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void applyViewVisibilityUpdate(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void updateViewVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void processViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void handleVisibilityEvent(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void dispatchRenamePresetVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        // Only records the flag read by isPresetRenameActivityVisible; the event does not go
        // through onViewVisibilityChangedForPro.
        p.mIsPresetRenameActivityVisible = visible;
    }

    static void onWatchedViewVisibilityChanged(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void reactToViewVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void refreshOnViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void syncViewVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void syncViewVisibilityAlt(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void relayPreviewViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void notifyViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void forwardViewVisibilityChange(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void trackViewVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void checkViewVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void dispatchHighResolutionTipsVisibility(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    static void dispatchVisibilityChangeToPresenter(ProPresenter p, ViewVisibilityEventManager.ViewId id, boolean visible) {
        p.onViewVisibilityChangedForPro(id, visible);
    }

    /**
     * Hands sensor values to the listeners of the floating control panel and the focus panel.
     */
    static final class SensorInfoEventManager {
        static void dispatchExposureValueInfo(int item, String info, int percent, IFloatingControlPanel.FloatingControlPanelInfoEventListener listener) {
            // The order changes on the way: percent is passed before info, and the time stamp is
            // the wall clock in milliseconds at the moment of dispatch.
            listener.onSensorInfoChanged(item, percent, info, System.currentTimeMillis());
        }
    }

    static final class LensInfoEventManager {
        static void dispatchAfLensInfo(int position, FocusControlPanelContract.Presenter presenter) {
            // Passes the lens position on to the focus panel unchanged.
            presenter.onAfLensInfoChanged(position);
        }
    }

    /**
     * Item clicks and scroll events of the flex control panel that the pro presenter handles.
     */
    final class EventListener implements ItemClickListener, ScrollStateListener {
        @Override
        public void onMainItemClicked(int itemId) {
            // A main item click is treated as a control panel item click, so the reset item resets
            // the settings here too.
            onProControlPanelItemClicked(itemId);
        }

        @Override
        public void onSubItemClicked(int parentId, int subItemId) {
            // The sub item id is written as a slider step of the parent item.
            onSliderValueChanged(parentId, subItemId);
        }

        @Override
        public void handleDisabledItemClick(int subItemId) {
        }

        @Override
        public void onScrollMove(float value) {
        }

        @Override
        public void onScrollTap(float value) {
        }

        @Override
        public void onScrollEvent(int mainMenuIndex, ScrollState scrollState) {
            // Only the start of a scroll is acted on: it closes the tips popup; move and end
            // states are ignored.
            if (scrollState == ScrollState.START) {
                onProSliderScrollStart(mainMenuIndex);
            }
        }

        @Override
        public void onScrollChanged(int itemId, int value) {
            // The scroll value is written as a slider step of the item, as for a sub item click.
            onSliderValueChanged(itemId, value);
        }

        @Override
        public void onScrollTickReached(int tick) {
        }
    }

    EventListener getEventListener() {
        // Returns the same object that getFlexControlPanelModel returns, typed as the full
        // listener.
        return mEventListener;
    }

    ScrollStateListener getFlexControlPanelModel() {
        return mEventListener;
    }

    // ---- own behaviour ----

    private void onViewVisibilityChangedForPro(ViewVisibilityEventManager.ViewId id, boolean visible) {
        // A lab that takes the Pro items away (its own panel shows them) says so for the control row and its preset buttons.
        if (id == ViewVisibilityEventManager.ViewId.LABS_PRO_CONTROL_PANEL_ITEM_SETTING) {
            // This id is handled on its own: the tips manager and the histogram visibility never
            // see it.
            mView.setProControlPanelVisibility(visible);
            return;
        }
        // Every other watched id goes to the tips manager, and the histogram visibility is then
        // decided again.
        Optional.ofNullable(mProTipsManager).ifPresent(m -> m.onVisibilityChanged(id, visible));
        handleIndicatorVisibility();
    }

    /**
     * The panels' items show the value by its name, as the panels' own presenters write it.
     */
    private void updateProButtonText(CameraSettings.Key key, int value) {
        // Keys not in ITEM_ID_BY_KEY are ignored. FOCUS_LENGTH has no formatter and shows its raw
        // number, so 35 is written as "35".
        Integer itemId = ITEM_ID_BY_KEY.get(key);
        if (itemId != null) {
            Context context = mCameraContext.getApplicationContext();
            mView.setProButtonText(itemId, key == CameraSettings.Key.SHUTTER_SPEED ? ProUtil.getShutterSpeedString(context, value)
                    : key == CameraSettings.Key.ISO ? ProUtil.getIsoString(context, value)
                    : key == CameraSettings.Key.EXPOSURE_VALUE ? ProUtil.getExposureValueString(value)
                    : key == CameraSettings.Key.KELVIN_VALUE ? ProUtil.getWhiteBalanceString(context, value)
                    : String.valueOf(value));
        }
    }

    /**
     * Inverse of ITEM_ID_BY_KEY plus the virtual aperture item; any other id gives null, which
     * callers must handle.
     */
    private CameraSettings.Key getSettingKey(int itemId) {
        switch (itemId) {
            case ProConstants.PRO_ITEM_ID_SHUTTER_SPEED:
                return CameraSettings.Key.SHUTTER_SPEED;
            case ProConstants.PRO_ITEM_ID_ISO:
                return CameraSettings.Key.ISO;
            case ProConstants.PRO_ITEM_ID_EV:
                return CameraSettings.Key.EXPOSURE_VALUE;
            case ProConstants.PRO_ITEM_ID_WB:
                return CameraSettings.Key.KELVIN_VALUE;
            case ProConstants.PRO_ITEM_VIRTUAL_APERTURE:
                return CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE;
            case ProConstants.PRO_ITEM_ID_MF:
                return CameraSettings.Key.FOCUS_LENGTH;
            default:
                return null;
        }
    }

    private void forEachChild(java.util.function.Consumer<Object> action) {
        // Arrays.asList accepts the null fields and the filter drops them, so only created
        // children are visited, in this fixed order; the create preset, labs and flex presenters
        // are not in the list.
        Arrays.asList(mCollapsedPanelPresenter, mExpandedPanelPresenter, mProSliderContainerPresenter,
                mVolumeSliderContainerPresenter, mPresetListPresenter, mHistogramPresenter, mProControlPanelPresenter,
                mFocusControlPanelPresenter).stream().filter(java.util.Objects::nonNull).forEach(action);
    }

    /**
     * The order matters: managers reach the children before they are started, children are started
     * before the setting forwarder is registered, and the histogram listener is set before its
     * callback is enabled.
     */
    @Override
    public void onActivate() {
        Log.v(TAG, "onActivate");
        // A new tips manager replaces any from an earlier activation.
        mProTipsManager = new ProTipsManager(mCameraContext, this);
        mView.inflateStubView();
        // Cleared first, so an activation that follows another without an inactivation in between
        // does not collect each child twice.
        mChildSettingChangedListeners.clear();
        // The panels read the device's ranges and support through their managers when they start.
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.onProIndicatorManagerCreated(new PanelManager(mCameraContext, mEngine)));
        Optional.ofNullable(mExpandedPanelPresenter).ifPresent(e -> e.onProControlPanelManagerCreated(new PanelManager(mCameraContext, mEngine)));
        Optional.ofNullable(mProControlPanelPresenter).ifPresent(p -> p.onProControlPanelManagerCreated(new ProControlPanelManager(mEngine)));
        Optional.ofNullable(mFocusControlPanelPresenter).ifPresent(f -> f.onFocusControlPanelManagerCreated(new FocusControlPanelManager(mCameraContext, mEngine)));
        // The slider containers take a manager built from the engine and the settings, unlike the
        // panels, which take the context.
        if (mProSliderContainerPresenter != null) {
            mProSliderContainerPresenter.onProSliderContainerManagerCreated(new ProSliderContainerManager(mEngine, mCameraSettings));
        }
        if (mVolumeSliderContainerPresenter != null) {
            mVolumeSliderContainerPresenter.onProSliderContainerManagerCreated(new VolumeSliderContainerManager(mEngine, mCameraSettings));
        }
        // Children that listen to settings are collected, then each BaseContract presenter is
        // started; a child can be both.
        forEachChild(child -> {
            if (child instanceof CameraSettings.CameraSettingChangedListener) {
                mChildSettingChangedListeners.add((CameraSettings.CameraSettingChangedListener) child);
            }
            if (child instanceof com.samsung.android.app.galaxyraw.interfaces.BaseContract.Presenter) {
                ((com.samsung.android.app.galaxyraw.interfaces.BaseContract.Presenter) child).start();
            }
        });
        // The tips manager starts after the children.
        mProTipsManager.start();
        // From here on the watched view ids reach onViewVisibilityChangedForPro; onInactivate
        // removes both forwarders.
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(mProViewIds, mVisibilityForwarder);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET), mRenamePresetVisibilityForwarder);
        // The labs presenter receives the engine on each activation; the flex presenter below
        // receives it as well.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.onActivate(mEngine));
        mCameraContext.registerGenericEventListener(EnumSet.of(CameraGenericEvent.EventId.START_PREVIEW_COMPLETED), mStartPreviewCompletedForwarder);
        Optional.ofNullable(mFlexControlPanelPresenter).ifPresent(f -> f.onEngineAllocated(mEngine));
        // Registered with registerAllCameraSettingsChangedListener; the forwarder passes on only
        // keys that the map does not handle.
        mCameraSettings.registerAllCameraSettingsChangedListener(mChildSettingForwarder);
        mView.showProControlPanel();
        // The histogram menu turns the preview feed on; the mode's start takes the saved value.
        mEngine.getCallbackManager().setHistogramUpdateListener(this);
        // The preview callback is turned on only when HISTOGRAM_MENU is exactly 1.
        mEngine.getCallbackManager().enableHistogramPreviewCallback(mCameraSettings.get(CameraSettings.Key.HISTOGRAM_MENU) == 1);
        updateHistogramVisibility();
    }

    /**
     * The view draws 512 bars scaled to the highest one, so the 256 bins are smoothed to 512 first.
     */
    @Override
    public void onHistogramUpdated(int[] histogram) {
        // The maximum of the smoothed bins sets the scale, and a frame whose bins are all zero is
        // skipped so the view never scales by zero; bins such as 0, 4 and 10 are drawn against 10.
        int[] smoothed = HistogramUtil.smoothHistogram(histogram);
        int max = Arrays.stream(smoothed).max().getAsInt();
        if (max > 0) {
            mView.updateHistogram(smoothed, max);
        }
    }

    @Override
    public void onInactivate() {
        Log.v(TAG, "onInactivate");
        // Labs are inactivated first, then the histogram listener is cleared, before the children
        // stop.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::onInactivate);
        mEngine.getCallbackManager().setHistogramUpdateListener(null);
        mCameraContext.unregisterGenericEventListener(EnumSet.of(CameraGenericEvent.EventId.START_PREVIEW_COMPLETED), mStartPreviewCompletedForwarder);
        // Every started BaseContract child is stopped; the list they came from is rebuilt on the
        // next activation.
        forEachChild(child -> {
            if (child instanceof com.samsung.android.app.galaxyraw.interfaces.BaseContract.Presenter) {
                ((com.samsung.android.app.galaxyraw.interfaces.BaseContract.Presenter) child).stop();
            }
        });
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(mProViewIds, mVisibilityForwarder);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET), mRenamePresetVisibilityForwarder);
        Optional.ofNullable(mProTipsManager).ifPresent(ProTipsManager::stop);
        mCameraSettings.unregisterAllCameraSettingsChangedListener(mChildSettingForwarder);
        // Emptied so later setting changes reach no child, and the preview flag is reset so the
        // next activation waits for a new preview start.
        mChildSettingChangedListeners.clear();
        mIsPreviewStarted = false;
        // The base class runs last, after this presenter's own teardown.
        super.onInactivate();
    }

    /**
     * The presenter's own keys; the child presenters keep no setting listeners of their own: every change
     * is taken here and handed on (see onActivate), and each child picks the keys it knows.
     */
    private final CameraSettings.CameraSettingChangedListener mChildSettingForwarder = (key, oldValue, newValue) -> {
        // Keys that the map holds are skipped here; a change to any other key goes to the child
        // listeners as it is.
        if (!mSettingChangedListenerMap.containsKey(key)) {
            onSettingChanged(this, key, oldValue, newValue);
        }
    };

    @Override
    public void initializeSettingChangedListenerKey() {
        // Adds the map's keys to the inherited key set, which selects the keys reaching
        // onCameraSettingChanged.
        mSettingChangedListenerKeys.addAll(mSettingChangedListenerMap.keySet());
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // A key in the map goes to its own listener; any other key is relayed to the children
        // unchanged.
        if (mSettingChangedListenerMap.containsKey(key)) {
            applySettingChangeFromMap(this, key, oldValue, newValue);
        } else {
            onSettingChanged(this, key, oldValue, newValue);
        }
    }

    @Override
    public void onStartPreviewPrepared(int makerId, Capability makerInfo, Engine.MakerSettings makerSettings) {
        // The labs get the preparation first.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.onStartPreviewPrepared(makerId, makerInfo, makerSettings));
        // One runnable is queued until the next runQueuedAction, and another is run at once.
        mQueuedActions.add(new ProPresenterRunnable(this, 0));
        new ProPresenterRunnable(this, 3).run();
    }

    @Override
    public void onConnectMakerPrepared(int makerId, Capability makerInfo, Engine.ConnectionInfo connectionInfo) {
        // The histogram is computed from the preview callback's frames, a preview size of the picture's ratio.
        if (mCameraContext.getShootingModeFeature().isHistogramSupported(mCameraSettings.getCameraFacing())) {
            // Set only when the mode's feature supports a histogram on the current facing; the
            // size is the available preview size for the current resolution's size.
            connectionInfo.setMainPreviewCallbackSize(mCameraContext.getPreviewManager().getAvailablePreviewSize(getCurrentResolution().getSize()));
        }
    }

    @Override
    public List<CommandId> getQuickSettingLabItemList() {
        // The labs the device has (the quick setting menu's lab options) that are switched on in the Labs settings.
        List<CommandId> list = new ArrayList<>(CommandIdMap.getSubOptions(CommandId.QUICK_SETTING_MENU));
        // isLabMenu is tested first, so Key.valueOf is reached only for LABS_ ids; such an id
        // stays only when its setting key with "_QUICK_SETTING" appended holds exactly 1.
        list.removeIf(id -> !isLabMenu(id) || mCameraSettings.get(CameraSettings.Key.valueOf(CommandIdMap.getSettingKey(id) + "_QUICK_SETTING")) != 1);
        return list;
    }

    private static boolean isLabMenu(CommandId commandId) {
        // A lab is any command whose constant name starts with LABS_.
        return commandId.name().startsWith("LABS_");
    }

    @Override
    public List<CommandId> getQuickSettingItemList() {
        // The quick settings the key screen holds items for (the quick setting menu's own options), less the
        // general picture ratio menus: the Pro mode sets its picture size through its own menu. Less too the
        // indicator bar's dividers, the manual flash (the mode's flash has auto), the back button and the fold's
        // menus (the quick setting presenter adds the preview position and dual preview menus where they apply).
        List<CommandId> list = new ArrayList<>(CommandIdMap.getSubOptions(CommandId.QUICK_SETTING_MENU));
        // removeAll drops every occurrence of the listed ids, and an id that is not in the list
        // changes nothing.
        list.removeAll(Arrays.asList(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU,
                CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU, CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU,
                CommandId.QUICK_SETTING_INDICATOR_DIVIDER, CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER, CommandId.BACK_MANUAL_FLASH_MENU,
                CommandId.BACK_BUTTON, CommandId.PREVIEW_POSITION_MENU, CommandId.DUAL_PREVIEW_MENU, CommandId.REAR_SELFIE_MENU));
        // Of each back/front pair, the one of the camera in use.
        String otherFacing = mCameraSettings.getCameraFacing() == 0 ? "FRONT_" : "BACK_";
        // Facing 0 drops every FRONT_ id; any other facing drops every BACK_ id.
        list.removeIf(id -> id.name().startsWith(otherFacing));
        // The labs have their own list (getQuickSettingLabItemList).
        list.removeIf(ProPresenter::isLabMenu);
        // removeIf with the negated predicate keeps only the ids that ProCommandPredicate accepts.
        list.removeIf(new ProCommandPredicate().negate());
        return list;
    }

    @Override
    public List<CommandId> getQuickSettingIndicatorItemList() {
        // A new empty list on each call: the indicator shows no items in this mode.
        return new ArrayList<>();
    }

    @Override
    public boolean handleShutterButtonClick(CameraContext.InputType inputType) {
        // A lab that leaves the click unconsumed (the virtual aperture lab) takes a single picture.
        if (mLabsMenuPresenter != null && isLabMenuActive() && mLabsMenuPresenter.handleShutterButtonClick(inputType)) {
            return true;
        }
        // The engine starts the shutter timer, when one is set, for the capture type it is given.
        mEngine.handleShutterReleased(inputType, Engine.CaptureType.SINGLE_CAPTURE);
        // Both paths return true, so the click is always reported as handled.
        return true;
    }

    /**
     * Holding the shutter takes a burst where the mode's feature and the hold setting allow it; a
     * restriction (timer, high resolution, low storage) is shown as a toast instead.
     */
    @Override
    public boolean onShutterButtonTouchDown(CameraContext.InputType inputType) {
        // Without burst support the press is left unhandled by returning false.
        if (!isBurstShutterAvailable()) {
            return false;
        }
        String restriction = BurstShotUtil.getBurstShotRestrictionToastString(mCameraContext.getContext(), mCameraSettings, mCameraSettings.getCameraFacing());
        // A non-null restriction text means the burst is refused: the text is shown as a short
        // toast and the press is left unhandled.
        if (restriction != null) {
            Toast.makeText(mCameraContext.getContext(), restriction, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Otherwise the engine's answer decides whether the press is taken.
        return mEngine.handleBurstShutterPressed(inputType);
    }

    /**
     * The checks run in the same order as on touch down and short-circuit, so the engine's burst
     * release is called only when both pass.
     */
    @Override
    public boolean onShutterButtonTouchUp(CameraContext.InputType inputType) {
        // Only a touch whose press started a burst is taken here; any other leaves the click to take the picture.
        return isBurstShutterAvailable()
                && BurstShotUtil.getBurstShotRestrictionToastString(mCameraContext.getContext(), mCameraSettings, mCameraSettings.getCameraFacing()) == null
                && mEngine.handleBurstShutterReleased();
    }

    /** Out of a lab, where the mode's feature supports burst capture on this camera and the hold setting allows it. */
    private boolean isBurstShutterAvailable() {
        // Checked in this order, so burst support is not asked for while a lab is active.
        return !isLabMenuActive() && mCameraContext.getShootingModeFeature().isBurstCaptureSupported(mCameraSettings.getCameraFacing())
                && BurstShotUtil.isBurstShotAvailable(mCameraContext.getContext(), mCameraSettings);
    }

    @Override
    public void onCaptureEvent(CaptureEvent event) {
        // Outside a lab, capture events are ignored; inside one, each listed event goes to the
        // matching labs handler and any other event is dropped.
        if (mLabsMenuPresenter == null || !isLabMenuActive()) {
            return;
        }
        switch (event) {
            case CAPTURE_REQUESTED:
                mLabsMenuPresenter.handleCaptureRequested();
                break;
            case CAPTURE_STARTED:
                mLabsMenuPresenter.handleCaptureStarted();
                break;
            case CAPTURE_COMPLETED:
                mLabsMenuPresenter.handleCaptureCompleted();
                break;
            case CAPTURE_STOPPED:
                mLabsMenuPresenter.handleCaptureStopped();
                break;
            case CAPTURE_CANCELLED:
                mLabsMenuPresenter.handleCaptureCancelled();
                break;
            case SHUTTER_RECEIVED:
                mLabsMenuPresenter.handleShutterReceived();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isShootingAvailable() {
        // Outside a lab only the base check counts; inside one the lab must agree as well.
        return super.isShootingAvailable() && (mLabsMenuPresenter == null || !isLabMenuActive() || mLabsMenuPresenter.isShootingAvailable());
    }

    @Override
    public boolean isStopShootingAvailable() {
        // False whenever no lab is active or no labs presenter exists.
        return mLabsMenuPresenter != null && isLabMenuActive() && mLabsMenuPresenter.isStopShootingAvailable();
    }

    @Override
    public void stopCapture() {
        // Stops the labs capture whether or not a lab is active; stopAstroCapture does the same.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::stopCapture);
    }

    /**
     * Back closes what is open on top of the pro screen, innermost first.
     */
    @Override
    public boolean handleBackInvoked() {
        // The labs presenter gets the first chance even when no lab is active; each later step
        // runs only when the earlier ones did not take the back press.
        if (mLabsMenuPresenter != null && mLabsMenuPresenter.handleBackInvoked()) {
            return true;
        }
        if (mView.isCreatePresetViewVisible()) {
            mCreatePresetPresenter.onBackInvoked();
            return true;
        }
        if (mView.isPresetListVisible()) {
            mView.hidePresetListView(ProContract.AnimationType.ALPHA);
            return true;
        }
        // An open slider closes with the alpha move animation and no delay.
        if (mView.isSliderVisible()) {
            mView.hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, 0);
            return true;
        }
        // Nothing was open, so the back press is left to the default handling.
        return false;
    }

    @Override
    public boolean isVolumeSliderVisible() {
        return mView.isVolumeSliderVisible();
    }

    @Override
    public void onExclusiveViewControllerInitialized(List<ExclusiveViewController.SettingBuilder> defaultList) {
        // Four builders are added: the pro slider and the preset list with true, the tips popup
        // and the exposure monitor menu with false.
        relayExclusiveViewInitialized(this, defaultList, ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_SLIDER);
        defaultList.add(getExclusiveBuilderList(ExclusiveViewId.SHOOTING_MODE_PRO_PRESET_LIST, true, new ProPresenterSupplier(this, 7)));
        defaultList.add(getExclusiveBuilderList(ExclusiveViewId.POPUP_PRO_TIPS, false, new ProPresenterSupplier(this, 6)));
        // ProExclusiveSettingSupplier(2) reaches its default case, so the exposure monitor's
        // setting is the list holding only POPUP_PRO_TIPS.
        defaultList.add(getExclusiveBuilderList(ExclusiveViewId.MENU_EXPOSURE_MONITOR, false, new ProExclusiveSettingSupplier(2)));
    }

    @Override
    public void onVisibilityChangeRequested(boolean visible, int tipsType) {
        // The type is stored before the branch, so a hide request also updates it.
        mProTipsButtonType = tipsType;
        if (visible) {
            mView.showTipsButton(tipsType);
        } else {
            mView.hideTipsButton();
        }
    }

    @Override
    public void onPresetChanged(PresetData presetData, boolean relativeSettingChanged) {
        // Each preset value is written straight into its setting, one after another.
        mCameraSettings.setIso(presetData.iso);
        mCameraSettings.setShutterSpeed(presetData.shutterSpeed);
        mCameraSettings.setExposureValue(presetData.exposure);
        mCameraSettings.setWhiteBalance(presetData.whiteBalance);
        mCameraSettings.setKelvinValue(presetData.kelvinValue);
        // As the focus panel stores them: -4 is focus type 2, -2 auto focus, any other a manual length.
        mCameraSettings.setFocusType(presetData.focalLength == -4 ? 2 : presetData.focalLength == -2 ? 0 : 1);
        // The stored length is -2 for both -4 and -2; any other value is stored as it is, so 120
        // gives focus type 1 and length 120.
        mCameraSettings.setFocusLength(presetData.focalLength == -4 ? -2 : presetData.focalLength);
        mView.updatePresetListButton(true);
        // The reset button is refreshed after the preset's values are in place.
        Optional.ofNullable(mProControlPanelPresenter).ifPresent(ProControlPanelContract.Presenter::onUpdateResetButtonRequested);
    }

    @Override
    public void onPresetIndexChanged(int index) {
        // True for any negative index, such as -1; false from 0 up.
        mView.updatePresetButtonBackground(index < 0);
    }

    // ---- ProContract.Presenter ----

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        // The labs presenter hears of the orientation after it is stored.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.onOrientationChanged(orientation));
    }

    @Override
    public int getLensCount() {
        // A number from 0 to 4: how many of the four back lens ids Util.isLensSupported accepts.
        return (int) getSupportedLenses().count();
    }

    private Stream<CommandId> getSupportedLenses() {
        // A new stream on each call, because a stream can be walked only once.
        return Arrays.asList(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL,
                CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE).stream()
                .filter(id -> Util.isLensSupported(id.toString()));
    }

    /** The zoom offers a button for each of the back camera's lenses, each at its camera's least zoom. */
    @Override
    public void refreshZoomProperty() {
        ZoomLensDataList lensDataList = (ZoomLensDataList) getZoomManager().createLensDataHolder();
        // Each supported lens is added with its least zoom level and an empty name, in wide,
        // normal, tele, second tele order.
        getSupportedLenses().forEach(id -> lensDataList.add(id, getMinZoomLevel(id), ""));
        getZoomManager().refreshProperty(ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL, EnumSet.allOf(ZoomManager.ZoomSupportUi.class),
                ZoomManager.ZoomPositionType.PRO, lensDataList, this);
    }

    @Override
    public boolean onPreviewTouch(MotionEvent e) {
        // A lab that needs preview touches takes the touch and its result is returned; otherwise
        // the touch closes the slider and the flex panel and is left unconsumed.
        if (mLabsMenuPresenter != null && isLabPreviewTouchNeeded()) {
            return mLabsMenuPresenter.onPreviewTouch(e);
        }
        onOutsideTouch();
        return false;
    }

    @Override
    public void showBackground(int bottomRelativeLayoutId, boolean isContinuousShot) {
        // Without a collapsed panel presenter the background calls do nothing.
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.showBackground(bottomRelativeLayoutId, isContinuousShot));
    }

    @Override
    public void hideBackground(int bottomRelativeLayoutId, boolean isContinuousShot) {
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.hideBackground(bottomRelativeLayoutId, isContinuousShot));
    }

    @Override
    public void onPanelItemClicked(int panelItemId) {
        mView.handleCollapsedPanelItemClick(panelItemId);
    }

    @Override
    public void onControlPanelStateChanged(ProControlPanelContract.ControlPanelState controlPanelState) {
        // The state is kept, then the slider container background follows it.
        mControlPanelState = controlPanelState;
        setControlPanelBackgroundVisibility(controlPanelState);
    }

    @Override
    public void onCloseButtonClicked() {
        // Closing hides the slider first, then the expanded panel.
        mView.hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, 0);
        mView.hideExpandedPanel();
    }

    @Override
    public void onOutsideTouch() {
        // The slider is hidden only when it is visible; the flex panel is always told of the
        // touch.
        if (mView.isSliderVisible()) {
            mView.hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, 0);
        }
        Optional.ofNullable(mFlexControlPanelPresenter).ifPresent(FlexControlPanelContract.Presenter::onOutsideTouch);
    }

    @Override
    public void onControlPanelItemClickWithLabPopup() {
        hideLabView(false);
    }

    @Override
    public boolean isExposureMenuActive() {
        // Any non-zero exposure monitor value counts as active.
        return mCameraSettings.getExposureMonitor() != 0;
    }

    @Override
    public void onCollapsedPanelShown() {
        // Sends the collapsed control panel's visibility as a view visibility event;
        // onCollapsedPanelHide sends the false counterpart.
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL, true);
    }

    @Override
    public void onCollapsedPanelHide() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL, false);
    }

    @Override
    public void onExpandedPanelItemClicked(int panelItemId) {
        // An expanded panel item click is handled like a control panel item, reset included.
        onProControlPanelItemClicked(panelItemId);
    }

    @Override
    public void onExpandedPanelAnimationStarted(int actionType) {
        mView.setActiveProControlPanelItem(actionType);
    }

    @Override
    public void onExpandedPanelAnimationFinished() {
        // When the expanded panel's animation ends, the histogram's position is updated.
        updateIndicatorPosition();
    }

    @Override
    public boolean isStartAnimationRequired() {
        // False until the collapsed panel presenter exists.
        return mCollapsedPanelPresenter != null && mCollapsedPanelPresenter.isStartAnimationRequired();
    }

    @Override
    public void onPresetButtonClicked() {
        // The view opens the preset list itself: onPresetButtonClick shows the list's layout and the list.
    }

    @Override
    public void handlePresetOnOrientation() {
        // On rotation an open preset list is hidden without animation.
        if (mView.isPresetListVisible()) {
            mView.hidePresetListView(ProContract.AnimationType.NONE);
        }
    }

    @Override
    public void onAddPresetButtonClicked(boolean isFront) {
        // The create preset data is initialized before its view is shown, then the view's
        // visibility is sent as an event; mCreatePresetPresenter must exist by then.
        mCreatePresetPresenter.initializeData();
        mView.showPresetCreateView();
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, true);
    }

    @Override
    public void onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        Optional.ofNullable(mProTipsManager).ifPresent(m -> m.onProTipsButtonEvent(eventId));
    }

    @Override
    public int getProTipsButtonType() {
        return mProTipsButtonType;
    }

    @Override
    public boolean isPresetAddButtonEnabled() {
        // False until the control panel presenter exists; otherwise it decides.
        return mProControlPanelPresenter != null && mProControlPanelPresenter.isProItemSettingChanged();
    }

    @Override
    public void onItemSelected(int panelItemId, boolean isMenu) {
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.onItemSelected(panelItemId, isMenu));
    }

    /**
     * Writes a slider value to the setting of its item: shutter speed, ISO, EV, Kelvin, the
     * virtual aperture f-number or the focus distance. The sliders hand on their step, the index
     * of the value in its item's list (the panels show the step's label), so the setting takes the
     * list's value at that step.
     */
    @Override
    public void onSliderValueChanged(int panelItemId, int value) {
        switch (panelItemId) {
            case ProConstants.PRO_ITEM_ID_SHUTTER_SPEED:
                // value is the step index into the item's list and must lie between 0 and the
                // list's size minus 1; step 0 writes the list's first shutter speed.
                mCameraSettings.setShutterSpeed(ProConstants.SHUTTER_SPEED_VALUES.get(value));
                break;
            case ProConstants.PRO_ITEM_ID_ISO:
                mCameraSettings.setIso(ProConstants.ISO_VALUES.get(value));
                break;
            case ProConstants.PRO_ITEM_ID_EV:
                mCameraSettings.setExposureValue(ProConstants.EXPOSURE_VALUES.get(value));
                break;
            case ProConstants.PRO_ITEM_ID_WB:
                // The Kelvin value is written before white balance is set to manual, so both
                // settings change.
                mCameraSettings.set(CameraSettings.Key.KELVIN_VALUE, ProConstants.KELVIN_VALUES.get(value));
                // A temperature set on the slider is the manual white balance, as the auto button's off sets it.
                mCameraSettings.set(CameraSettings.Key.WHITE_BALANCE, 1);
                break;
            case ProConstants.PRO_ITEM_ID_MF:
                // The focus distance is written as it arrives, not looked up in a list.
                mCameraSettings.setFocusLength(value);
                break;
            case ProConstants.PRO_ITEM_VIRTUAL_APERTURE:
                // The aperture slider steps through the virtual apertures' list; the setting holds the F value.
                mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE, Util.getVirtualApertureFValues().get(value));
                break;
            default:
                Optional.ofNullable(getSettingKey(panelItemId)).ifPresent(key -> mCameraSettings.set(key, value));
                break;
        }
        // Every slider change, whatever the item, is then reported to the preset list.
        Optional.ofNullable(mPresetListPresenter).ifPresent(PresetListContract.Presenter::onProSliderValueChanged);
    }

    @Override
    public void onActiveSliderIdChanged(int prevItemId, int activeItemId) {
        // The new id is kept, then the tips manager hears of both ids.
        mActiveSliderId = activeItemId;
        Optional.ofNullable(mProTipsManager).ifPresent(m -> m.onActiveSliderIdChanged(prevItemId, activeItemId));
    }

    /**
     * Auto stores 0 for shutter speed, ISO and white balance; leaving auto keeps the current
     * value as the manual one.
     */
    @Override
    public void onSliderAutoButtonClicked(int panelItemId, final boolean isDefault) {
        switch (panelItemId) {
            case ProConstants.PRO_ITEM_ID_SHUTTER_SPEED:
                // Leaving auto writes back the value the getter returns now.
                mCameraSettings.setShutterSpeed(isDefault ? 0 : mCameraSettings.getShutterSpeed());
                break;
            case ProConstants.PRO_ITEM_ID_ISO:
                mCameraSettings.setIso(isDefault ? 0 : mCameraSettings.getIso());
                break;
            case ProConstants.PRO_ITEM_ID_WB:
                mCameraSettings.set(CameraSettings.Key.WHITE_BALANCE, isDefault ? 0 : 1);
                break;
            case ProConstants.PRO_ITEM_ID_MF:
                // Focus type 0 on auto and 1 off it, the same values onPresetChanged stores for
                // auto and manual focus.
                mCameraSettings.setFocusType(isDefault ? 0 : 1);
                break;
            default:
                break;
        }
        // Other items change no setting, but the slider container still hears of the click.
        Optional.ofNullable(mProSliderContainerPresenter).ifPresent(s -> s.onAutoButtonClicked(panelItemId, isDefault));
    }

    @Override
    public void onSliderMultiButtonClicked(int panelItemId) {
        // Passes true when the multi AF mode is 0; the item id is not passed on.
        Optional.ofNullable(mProSliderContainerPresenter).ifPresent(s -> s.onMultiButtonClicked(mCameraSettings.getMultiAfMode() == 0));
    }

    @Override
    public void onProControlPanelItemClicked(int panelItemId) {
        // Reset is handled here alone; neither the slider container nor the tips manager sees it.
        if (panelItemId == ProConstants.PRO_ITEM_ID_RESET) {
            resetProSetting();
            return;
        }
        Optional.ofNullable(mProSliderContainerPresenter).ifPresent(s -> s.onProControlPanelItemClicked(panelItemId));
        // Tips are told after the slider container.
        Optional.ofNullable(mProTipsManager).ifPresent(new ProPresenterIntConsumer(panelItemId, 0));
    }

    @Override
    public void handleApertureButtonState() {
        // The collapsed panel's aperture button follows the stored virtual aperture value.
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.updateVirtualApertureFButtonState(mCameraSettings.getVirtualApertureValue()));
    }

    @Override
    public void createCollapsedPanelPresenter(CollapsedPanelContract.View view) {
        // The item list is copied into a new ArrayList for the collapsed panel; the expanded panel
        // and the control panel receive their constants directly.
        CollapsedPanelPresenter presenter = new CollapsedPanelPresenter(mCameraContext, view, new ArrayList<>(ProConstants.PRO_COLLAPSED_PANEL_ITEMS));
        presenter.setProSettingKeyList(PRO_SETTING_KEYS);
        // Each create method links view and presenter both ways and keeps the presenter;
        // onActivate later starts the ones that forEachChild visits.
        view.setPresenter(presenter);
        mCollapsedPanelPresenter = presenter;
    }

    @Override
    public void createExpandedPanelPresenter(ExpandedPanelContract.View view) {
        ExpandedPanelPresenter presenter = new ExpandedPanelPresenter(mCameraContext, view, ProConstants.PRO_EXPANDED_PANEL_ITEMS);
        presenter.setProSettingKeyList(PRO_SETTING_KEYS);
        view.setPresenter(presenter);
        mExpandedPanelPresenter = presenter;
    }

    @Override
    public void createProSliderContainerPresenter(ProSliderContainerContract.View view) {
        ProSliderContainerPresenter presenter = new ProSliderContainerPresenter(mCameraContext, view);
        view.setPresenter(presenter);
        mProSliderContainerPresenter = presenter;
    }

    @Override
    public void createVolumeSliderPresenter(VolumeSliderContainerContract.View view) {
        VolumeSliderContainerPresenter presenter = new VolumeSliderContainerPresenter(mCameraContext, view);
        view.setPresenter(presenter);
        mVolumeSliderContainerPresenter = presenter;
    }

    @Override
    public void createPresetContainer(CreatePresetContract.View view) {
        CreatePresetPresenter presenter = new CreatePresetPresenter(mCameraContext, view);
        view.setPresenter(presenter);
        mCreatePresetPresenter = presenter;
    }

    @Override
    public void createPresetListPresenter(PresetListContract.View view) {
        // The preset list reports preset and index changes back to this presenter.
        PresetListPresenter presenter = new PresetListPresenter(mCameraContext, view, this);
        view.setPresenter(presenter);
        mPresetListPresenter = presenter;
    }

    @Override
    public void createHistogramPresenter(HistogramContract.View view) {
        HistogramPresenter presenter = new HistogramPresenter(mCameraContext, view);
        view.setPresenter(presenter);
        mHistogramPresenter = presenter;
    }

    @Override
    public void createProControlPanelPresenter(ProControlPanelContract.View view) {
        ProControlPanelPresenter presenter = new ProControlPanelPresenter(mCameraContext, view, ProConstants.PRO_ITEMS);
        presenter.setProSettingKeyList(PRO_SETTING_KEYS);
        view.setPresenter(presenter);
        mProControlPanelPresenter = presenter;
    }

    @Override
    public void createLabsMenuPresenter(LabsMenuContract.View view) {
        // The labs presenter reports back through this presenter's LabsMenuEventListener methods.
        LabsMenuPresenter presenter = new LabsMenuPresenter(mCameraContext, view, this);
        view.setPresenter(presenter);
        mLabsMenuPresenter = presenter;
    }

    @Override
    public void createFocusControlPanelPresenter(FocusControlPanelContract.View view) {
        // mEventListener is passed twice, once as the click listener and once as the scroll
        // listener.
        FocusControlPanelPresenter presenter = new FocusControlPanelPresenter(mCameraContext, view, mEventListener, mEventListener);
        view.setPresenter(presenter);
        mFocusControlPanelPresenter = presenter;
    }

    @Override
    public void createFlexModeControlPanelPresenter(FlexControlPanelContract.View view) {
        // The flex panel reports through mFlexControlPanelEventListener, not directly to this
        // presenter.
        FlexControlPanelPresenter presenter = new FlexControlPanelPresenter(mCameraContext, view, mFlexControlPanelEventListener);
        view.setPresenter(presenter);
        mFlexControlPanelPresenter = presenter;
    }

    @Override
    public void showLabView() {
        // The lab view is always shown with false as its argument.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.showLabView(false));
    }

    @Override
    public void hideLabView(boolean isAnimationRequired) {
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.hideLabView(isAnimationRequired));
    }

    public void showLabsToastMessage(boolean isOnResume) {
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.showLabsToastMessage(isOnResume));
    }

    @Override
    public boolean isLabViewVisible() {
        return mLabsMenuPresenter != null && mLabsMenuPresenter.isLabViewVisible();
    }

    @Override
    public boolean isLabMenuActive() {
        // Integer.MIN_VALUE in the lab menu setting means no lab; any other value is an active
        // lab.
        return mCameraSettings.getLabMenu() != Integer.MIN_VALUE;
    }

    @Override
    public boolean isFocusbuttonVisibilityRequired() {
        // The focus button is wanted only when no lab is active; the virtual aperture test is
        // checked as well.
        return !isLabMenuActive() && !isVirtualApertureEnabled();
    }

    @Override
    public void updateIndicatorPosition() {
        // Both the indicator position and the voice indicator position come down to moving the
        // histogram.
        mView.updateHistogramPosition();
    }

    @Override
    public void onHistogramIndicatorRefreshed(boolean isHistogram) {
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.onHistogramIndicatorRefreshed(isHistogram));
    }

    @Override
    public void onProFocusControlPanelVisibilityChanged(boolean isVisible) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_FOCUS_PANEL, isVisible);
    }

    @Override
    public boolean isVolumeSliderValueChangeNeedToHandle(int panelItemId, int value) {
        // The volume sliders (ISO, shutter speed) hand on their step as the Pro sliders do.
        List<Integer> values = panelItemId == ProConstants.PRO_ITEM_ID_ISO ? ProConstants.ISO_VALUES : ProConstants.SHUTTER_SPEED_VALUES;
        // Any item other than ISO uses the shutter speed list; the stored value and the step's
        // value are compared as numbers after unboxing, so true means the step would change the
        // setting.
        return mCameraSettings.get(getSettingKey(panelItemId)) != values.get(value);
    }

    @Override
    public void updateVoiceIndicatorPosition() {
        updateIndicatorPosition();
    }

    @Override
    public void onHistogramVisibilityChanged(boolean isVisible) {
        handleIndicatorVisibility();
    }

    @Override
    public void updateHistogramVisibility() {
        // Any non-zero HISTOGRAM_MENU shows it, while onActivate turns the preview callback on
        // only for 1.
        if (mCameraSettings.get(CameraSettings.Key.HISTOGRAM_MENU) != 0) {
            mView.showHistogram();
        } else {
            mView.hideHistogram();
        }
    }

    @Override
    public void onProControlPanelVisibilityChanged(boolean isVisible) {
        updateIndicatorPosition();
    }

    @Override
    public void hideFlexControlPanelSlider() {
        Optional.ofNullable(mFlexControlPanelPresenter).ifPresent(FlexControlPanelContract.Presenter::handleItemDeselected);
    }

    @Override
    public void hideQuickSettingIndicatorSubList() {
        // Sends a false visibility event for the quick setting indicator's sub list.
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU, false);
    }

    @Override
    public void onLabsPreviewTouch() {
        hideLabView(false);
    }

    @Override
    public void hideTipsPopup() {
        Optional.ofNullable(mProTipsManager).ifPresent(ProTipsManager::onDetailSettingContainerItemDeselected);
    }

    @Override
    public boolean isAstroEnabled() {
        // True only while the lab menu value is 2.
        return mCameraSettings.getLabMenu() == 2;
    }

    @Override
    public boolean isAstroCapturing() {
        // True only during the labs' continuous capture with the lab menu at 2.
        return isAstroEnabled() && mLabsMenuPresenter != null && mLabsMenuPresenter.isContinuousCaptureInProgress();
    }

    @Override
    public void stopAstroCapture() {
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::stopCapture);
    }

    @Override
    public boolean isLabsHideAnimationRunning() {
        return mLabsMenuPresenter != null && mLabsMenuPresenter.isHideAnimationRunning();
    }

    @Override
    public void updateVirtualApertureShutterProgress(boolean isZoomOn, float progressDegree) {
        // Only the progress reaches the lab; the zoom flag is not passed on.
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(l -> l.showApertureDot(progressDegree));
    }

    public void invokeVirtualApertureShutterButton(int itemId) {
        if (isVirtualApertureEnabled()) {
            // Picks the state by its position in values(): position 1 for the virtual aperture
            // item, 0 for any other, and only while the lab menu is 4.
            updateVirtualApertureLottieView(itemId == ProConstants.PRO_ITEM_VIRTUAL_APERTURE
                    ? CenterButtonContract.ApertureShutterButtonState.values()[1]
                    : CenterButtonContract.ApertureShutterButtonState.values()[0]);
        }
    }

    public void onProControlPanelExpandedStateChanged(boolean isExpanded) {
        mView.updateFlexControlPanelVisibility(isExpanded);
    }

    @Override
    public void updateVirtualApertureLottieView(CenterButtonContract.ApertureShutterButtonState state) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().updateVirtualApertureLottieView(state);
    }

    @Override
    public boolean isVirtualApertureEnabled() {
        // True only while the lab menu value is 4.
        return mCameraSettings.getLabMenu() == 4;
    }

    @Override
    public void sendTipsVisibilityEvent(boolean isEnable) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS, isEnable);
    }

    @Override
    public PreviewAreaInfo getPreviewAreaInfo() {
        return mCameraContext.getPreviewManager().getPreviewAreaInfo();
    }

    @Override
    public void handleIndicatorVisibility() {
        // An open preset list or create preset view hides the histogram whatever the menu says;
        // otherwise the menu setting decides.
        if (isIndicatorHideNeeded()) {
            mView.hideHistogram();
        } else {
            updateHistogramVisibility();
        }
    }

    @Override
    public void onProSliderScrollStart(int activeViewIndex) {
        // The tips popup closes as soon as any slider starts to scroll.
        hideTipsPopup();
    }

    @Override
    public void onProcessingAnimationCompleted() {
        mView.hideProcessingShutter(true);
    }

    @Override
    public void showVirtualApertureEnableHelpToast() {
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::setLabsToastMessageText);
    }

    @Override
    public void onLabToastVisibilityChanged(boolean isVisible) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST, isVisible);
    }

    /**
     * Puts every manual setting back to its default, then lets the panels and labs refresh.
     */
    @Override
    public void resetProSetting() {
        // Each of the seven PRO_SETTING_KEYS goes to ProPresenterConsumer(this, 3) first; then the
        // panels, labs and preset list refresh, and the view resets last.
        PRO_SETTING_KEYS.forEach(new ProPresenterConsumer(this, 3));
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.onProSettingReset());
        Optional.ofNullable(mLabsMenuPresenter).ifPresent(LabsMenuContract.Presenter::handleShutterSpeedIsoChangeOnResetProSetting);
        Optional.ofNullable(mPresetListPresenter).ifPresent(new ProPresenterContractConsumer(5));
        mView.resetProView();
    }

    @Override
    public boolean isContinuousCaptureInProgress() {
        return mLabsMenuPresenter != null && mLabsMenuPresenter.isContinuousCaptureInProgress();
    }

    @Override
    public boolean isLabPreviewTouchNeeded() {
        return mLabsMenuPresenter != null && mLabsMenuPresenter.isLabPreviewTouchNeeded();
    }

    @Override
    public boolean isPresetRenameActivityVisible() {
        return mIsPresetRenameActivityVisible;
    }

    @Override
    public void setControlPanelBackgroundVisibility(ProControlPanelContract.ControlPanelState controlPanelState) {
        // A null state hides the slider container background; any state shows it.
        mView.updateProSliderContainerBackgroundVisibility(controlPanelState != null);
    }

    // ---- LabsMenuEventListener ----

    @Override
    public void applyIsoRange(Range<Integer> isoRange) {
        mView.applyIsoRange(isoRange);
    }

    @Override
    public void applyShutterSpeedRange(Range<Integer> shutterSpeedRange) {
        mView.applyShutterSpeedRange(shutterSpeedRange);
    }

    @Override
    public void setFloatingControlPanelSensorInfoEventListener(IFloatingControlPanel.FloatingControlPanelInfoEventListener listener) {
        // Kept only; a later call replaces it.
        mFloatingControlPanelInfoEventListener = listener;
    }

    @Override
    public void setNdFilterSensorInfoEventListener(Engine.NdFilterSensorInfoEventListener listener) {
        mNdFilterSensorInfoEventListener = listener;
    }

    @Override
    public void hideCollapsedPanel() {
        mView.hidePanel();
    }

    @Override
    public void showCollapsedPanel() {
        mView.showCollapsedPanel();
    }

    @Override
    public void hideControlAndFocusPanel() {
        // Hides the control panel, then the focus panel.
        mView.hideControlPanel();
        mView.hideFocusControlPanel();
    }

    @Override
    public void showControlPanel() {
        mView.showControlPanel();
    }

    @Override
    public void hideControlPanel() {
        mView.hideControlPanel();
    }

    @Override
    public void showHistogram() {
        mView.showHistogram();
    }

    @Override
    public void hideHistogram() {
        mView.hideHistogram();
    }

    @Override
    public void refreshIndicators(boolean needInit) {
        // Makes the same decision as handleIndicatorVisibility; the init flag is not used.
        handleIndicatorVisibility();
    }

    @Override
    public void refreshIsoSliderRange() {
        mView.refreshIsoSliderRange();
    }

    @Override
    public void refreshShutterSpeedSliderRange() {
        mView.refreshShutterSpeedSliderRange();
    }

    @Override
    public void hideActiveSlider(ProSliderContainerContract.SliderAnimationType sliderAnimationType) {
        mView.hideActiveSlider(sliderAnimationType, 0);
    }

    @Override
    public void updateFalseColorVisibility() {
        // The colour bar is the legend of the false colours.
        mView.updateFalseColorBar(mCameraSettings.getExposureMonitor() == CameraSettings.EXPOSURE_MONITOR_FALSE_COLOR);
    }

    @Override
    public void hideCollapsedPanelItemIdList(int[] itemIdList) {
        Optional.ofNullable(mCollapsedPanelPresenter).ifPresent(c -> c.hideCollapsedPanelItemIdList(itemIdList));
    }

    @Override
    public void onUpdateExposureValueButtonRequested(int exposure) {
        Optional.ofNullable(mProControlPanelPresenter).ifPresent(c -> c.onUpdateExposureValueButtonRequested(exposure));
    }

    @Override
    public void onUpdateResetButtonRequested() {
        Optional.ofNullable(mProControlPanelPresenter).ifPresent(ProControlPanelContract.Presenter::onUpdateResetButtonRequested);
    }

    @Override
    public void handleProFocusButtonVisibility(boolean isVisible) {
        mView.handleProFocusButtonVisibility(isVisible);
    }

    @Override
    public void handleProTipsIconVisibility(boolean isVisible) {
        mView.handleProTipsIconVisibility(isVisible);
    }

    @Override
    public void handleOceanCaptureFinished() {
        mView.hideProcessingShutter(true);
    }

    @Override
    public void handleFlexControlPanelVisibility(boolean isShow) {
        mView.updateFlexControlPanelVisibility(isShow);
    }

    @Override
    public void onLabsShootingModeSettingsUpdate(int[] litItemIdList, boolean isSlideNeeded) {
        Optional.ofNullable(mProControlPanelPresenter).ifPresent(c -> c.onLabsShootingModeSettingsUpdate(litItemIdList, isSlideNeeded));
    }

    @Override
    public void setProButtonText(int itemId, String text) {
        mView.setProButtonText(itemId, text);
    }

    @Override
    public void handlePresetLayoutVisibility(boolean show) {
        mView.setPresetLayoutVisibility(show);
    }

    @Override
    public void showControlPanelAndQuickSetting() {
        // The control panel is shown before the quick settings refresh.
        mView.showControlPanel();
        refreshQuickSetting();
    }

    @Override
    public void hideCaptureHelpText() {
        mView.hideCaptureHelpText();
    }

    @Override
    public void showAstroPortraitCaptureHelpText() {
        mView.showAstroPortraitCaptureHelpText();
    }

    @Override
    public void hideAstroPortraitCaptureHelpText() {
        mView.hideAstroPortraitCaptureHelpText();
    }

    @Override
    public boolean isAstroPortraitCaptureHelpTextVisible() {
        return mView.isAstroPortraitCaptureHelpTextVisible();
    }

    @Override
    public boolean isIndicatorHideNeeded() {
        // True while either preset view, the list or the create view, is visible.
        return mView.isPresetListVisible() || mView.isCreatePresetViewVisible();
    }

    @Override
    public void setVirtualReflectorSensorInFoEventListener(Engine.VirtualReflectorSensorInfoEventListener sensorInFoEventListener) {
        // Kept only; a later call replaces it.
        mVirtualReflectorSensorInfoEventListener = sensorInFoEventListener;
    }
}
