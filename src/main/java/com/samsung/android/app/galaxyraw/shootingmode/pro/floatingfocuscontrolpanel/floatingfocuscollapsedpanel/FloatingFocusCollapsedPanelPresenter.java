/*
 * Presenter for a collapsed focus panel in pro shooting mode: it builds the list of focus-type
 * buttons, turns button clicks into camera setting writes, and keeps the selected button in line
 * with setting changes. Setting changes arrive through onCameraSettingChanged, which finds the
 * per-key listener in mSettingChangeConsumerMap; the static bridge methods then route into the
 * focus-type or focus-length handlers. Those handlers act only when the changed key belongs to the
 * lens stored in BACK_CAMERA_PRO_LENS_TYPE. A FloatingFocusControlPanelManager must be supplied
 * through onFocusControlPanelManagerCreated or injectMock before start, refreshButtonList or
 * correctFocusType run, because they call it without a null check.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import app.view.FeatureSupport;

import app.camera.data.ItemState;

import app.camera.config.CameraFeature;

import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.ParamListConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.SettingApplyConsumer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import app.sidesheet.DispatchRunnable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

public class FloatingFocusCollapsedPanelPresenter implements FloatingFocusCollapsedPanelContract.Presenter, CameraSettings.CameraSettingChangedListener, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener, PreviewManager.PreviewLayoutChangedListener {
    private static final String TAG = "FloatingFocusCollapsedPanelPresenter";
    /**
     * Button order without multi-AF support: focus types 0 and 1.
     */
    private static final List<Integer> FOCUS_ITEMS = List.of(0, 1);
    /**
     * Button order with multi-AF support: focus types 3, 2 and 1, so type 0 has no button and
     * correctFocusType moves it to 3.
     */
    private static final List<Integer> MULTI_AF_FOCUS_ITEMS = List.of(3, 2, 1);

    /**
     * Maps each normal-lens focus key to lens type 0 and each wide-lens focus key to lens type 1,
     * so a handler can ignore changes for the lens not in use.
     */
    private final EnumMap<CameraSettings.Key, Integer> mSettingKeyLensTypeMap;
    private FloatingFocusCollapsedPanelAdapter mAdapter;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Starts empty; handleFocusLengthChanged does nothing until onInitialize or refreshButtonList
     * fills it.
     */
    private List<ItemState> mControlPanelItemList;
    /**
     * Stays null until onFocusControlPanelManagerCreated or injectMock assigns it.
     */
    private FloatingFocusControlPanelManager mManager;
    /**
     * Stored by onAfLensInfoChanged; nothing in this class reads it.
     */
    private int mPosition;
    /**
     * Holds one listener per focus key; keys missing from the map are ignored by
     * onCameraSettingChanged.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap;
    private final FloatingFocusCollapsedPanelContract.View mView;

    public FloatingFocusCollapsedPanelPresenter(CameraContext cameraContext, FloatingFocusCollapsedPanelContract.View view) {
        // Both maps are built before the view and settings are assigned; the listeners keep a
        // reference to this presenter under construction.
        this.mSettingKeyLensTypeMap = initializeSettingKeyLensTypeMap();
        this.mControlPanelItemList = new ArrayList<>();
        this.mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();
        this.mView = view;
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
    }

    /**
     * The old value is not used; only the new focus length matters.
     */
    private void applyFocusLengthKeyChange(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusLengthChanged(key, newValue);
    }

    private void applyFocusLengthValueChange(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusLengthChanged(key, newValue);
    }

    private void applyFocusTypeKeyChange(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusTypeChanged(key);
    }

    private void applyFocusTypeValueChange(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusTypeChanged(key);
    }

    /**
     * Each ItemState takes the focus type as its id and the resource ids ProResourceMap gives for
     * that type.
     */
    private static void buildProItem(List<ItemState> list, Integer num) {
        list.add(new ItemState(num.intValue(), ProResourceMap.getFocusPanelResourceIdSet(num)));
    }

    public static void addProItem(ArrayList list, Integer num) {
        buildProItem(list, num);
    }

    private void applyButtonSelected(int focusType) {
        this.mView.setSelected(focusType, true);
    }

    public static void selectButton(FloatingFocusCollapsedPanelPresenter floatingFocusCollapsedPanelPresenter, int focusType) {
        floatingFocusCollapsedPanelPresenter.applyButtonSelected(focusType);
    }

    /**
     * Rewrites the focus type to one the current button list can show. Trace: type 1 is kept;
     * without multi-focus support any other type becomes 0; with support, 0 becomes 3, while 2 and
     * 3 are kept.
     */
    private void correctFocusType() {
        if (this.mCameraSettings.getFocusType() == 1) {
            return;
        }
        if (!this.mManager.isMultiFocusSupported()) {
            this.mCameraSettings.setFocusType(0);
        } else if (this.mCameraSettings.getFocusType() == 0) {
            this.mCameraSettings.setFocusType(3);
        }
    }

    public static void dispatchCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue, CameraSettings.CameraSettingChangedListener cameraSettingChangedListener) {
        notifyCameraSettingListener(key, oldValue, newValue, cameraSettingChangedListener);
    }

    private void disableFocusPeaking() {
        Log.i(TAG, "disableFocusPeaking");
        this.mManager.enableFocusPeaking(false);
    }

    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> enumMap = new EnumMap<>(CameraSettings.Key.class);
        // Each listener gets a different number (0 to 3), matching the four type and length keys.
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, new PresenterSettingListener(this, 0));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, new PresenterSettingListener(this, 1));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE, new PresenterSettingListener(this, 2));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, new PresenterSettingListener(this, 3));
        return enumMap;
    }

    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        EnumMap<CameraSettings.Key, Integer> enumMap = new EnumMap<>(CameraSettings.Key.class);
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, Integer.valueOf(0));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, Integer.valueOf(0));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE, Integer.valueOf(1));
        enumMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, Integer.valueOf(1));
        return enumMap;
    }

    /**
     * True only when focus peaking is a supported feature and the focus type is 1.
     */
    private boolean isFocusPeakingAvailable() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_FOCUS_PEAKING)) {
            return false;
        }
        if (this.mCameraSettings.getFocusType() == 1) {
            return true;
        }
        return false;
    }

    private void handleFocusLengthChanged(CameraSettings.Key key, int nextValue) {
        // A change to the other lens's key is ignored; for example a wide focus length change
        // while BACK_CAMERA_PRO_LENS_TYPE is 0 returns here.
        if (this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != this.mSettingKeyLensTypeMap.get(key).intValue()) {
            return;
        }
        // Focus length -2 is the value onFocusControlPanelItemClicked writes when leaving type 1,
        // so skipping it stops that reset from selecting type 1 again.
        if (nextValue == -2) {
            return;
        }
        Log.i(TAG, "handleFocusLengthChanged nextValue : " + nextValue);
        if (this.mControlPanelItemList.isEmpty()) {
            return;
        }
        // Any real focus length forces focus type 1 and selects its button.
        this.mCameraSettings.setFocusType(1);
        this.mView.setSelected(1, true);
    }

    private void handleFocusTypeChanged(CameraSettings.Key key) {
        if (this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != this.mSettingKeyLensTypeMap.get(key).intValue()) {
            return;
        }
        // Correction runs before the check below, so an unsupported type is rewritten even when
        // focus peaking is kept.
        correctFocusType();
        // This reads the changed key's own value, not getFocusType; any value other than 1 turns
        // focus peaking off.
        if (this.mCameraSettings.get(key) == 1) {
            return;
        }
        disableFocusPeaking();
    }

    private static void notifyCameraSettingListener(CameraSettings.Key key, int oldValue, int newValue, CameraSettings.CameraSettingChangedListener cameraSettingChangedListener) {
        cameraSettingChangedListener.onCameraSettingChanged(key, oldValue, newValue);
    }

    public static void onFocusLengthKeyChanged(FloatingFocusCollapsedPanelPresenter floatingFocusCollapsedPanelPresenter, CameraSettings.Key key, int oldValue, int newValue) {
        floatingFocusCollapsedPanelPresenter.applyFocusLengthKeyChange(key, oldValue, newValue);
    }

    public static void onFocusLengthValueChanged(FloatingFocusCollapsedPanelPresenter floatingFocusCollapsedPanelPresenter, CameraSettings.Key key, int oldValue, int newValue) {
        floatingFocusCollapsedPanelPresenter.applyFocusLengthValueChange(key, oldValue, newValue);
    }

    public static void onFocusTypeKeyChanged(FloatingFocusCollapsedPanelPresenter floatingFocusCollapsedPanelPresenter, CameraSettings.Key key, int oldValue, int newValue) {
        floatingFocusCollapsedPanelPresenter.applyFocusTypeKeyChange(key, oldValue, newValue);
    }

    public static void onFocusTypeValueChanged(FloatingFocusCollapsedPanelPresenter floatingFocusCollapsedPanelPresenter, CameraSettings.Key key, int oldValue, int newValue) {
        floatingFocusCollapsedPanelPresenter.applyFocusTypeValueChange(key, oldValue, newValue);
    }

    private void refreshButtonList() {
        // Without AF support the current list, adapter and focus type are all left as they are.
        if (!this.mManager.isAfSupported()) {
            return;
        }
        Log.d(TAG, "refreshButtonList isMultiFocusSupported : " + this.mManager.isMultiFocusSupported());
        // Unlike onInitialize, this uses the manager's runtime multi-focus answer, not the static
        // feature flag.
        List<ItemState> proItemList = getProItemList(this.mManager.isMultiFocusSupported());
        this.mControlPanelItemList = proItemList;
        FloatingFocusCollapsedPanelAdapter floatingFocusCollapsedPanelAdapter = new FloatingFocusCollapsedPanelAdapter(this.mCameraContext.getContext(), proItemList);
        this.mAdapter = floatingFocusCollapsedPanelAdapter;
        this.mView.setAdapter(floatingFocusCollapsedPanelAdapter);
        // Correction comes after the new adapter so the focus type matches the buttons just set.
        correctFocusType();
    }

    /**
     * Clears a running touch AE/AF first, then any AF or AE/AF lock, so a new focus type is not
     * applied under a stale lock.
     */
    private void resetAf() {
        if (this.mManager.isTouchAeAfStarted()) {
            this.mManager.resetAeAfAwb();
        }
        if (this.mManager.isAfLockState() || this.mManager.isAeAfLockState()) {
            this.mManager.resetAfLock();
        }
    }

    private List<ItemState> getProItemList(boolean multiAf) {
        ArrayList<ItemState> arrayList = new ArrayList<>();
        (multiAf ? MULTI_AF_FOCUS_ITEMS : FOCUS_ITEMS).forEach(new ParamListConsumer(2, arrayList));
        return arrayList;
    }

    @Override
    public void clear() {
        this.mView.clear();
    }

    @Override
    public final LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    public void injectMock(FloatingFocusControlPanelManager floatingFocusControlPanelManager) {
        this.mManager = floatingFocusControlPanelManager;
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean flag, boolean secondFlag) {
        // Only the bottom edge of the rect is passed on; both flags are ignored.
        this.mView.updateButtonBackground(rect.bottom);
    }

    @Override
    public void onPreviewLayoutChanged() {
    }

    @Override
    public void onAfLensInfoChanged(int position) {
        this.mPosition = position;
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Keys without a listener in the map are dropped; the key and both values go to the
        // listener that is found.
        Optional.ofNullable(this.mSettingChangeConsumerMap.get(key)).ifPresent(new SettingApplyConsumer(key, oldValue, newValue, 1));
    }

    @Override
    public void onFocusControlPanelItemClicked(int focusType) {
        // AF state is reset before the focus type is written, so the new type starts without a
        // lock.
        resetAf();
        this.mCameraSettings.setFocusType(focusType);
        if (focusType != 1) {
            // Any type other than 1 clears the focus length to -2, which handleFocusLengthChanged
            // skips.
            this.mCameraSettings.setFocusLength(-2);
        }
        this.mView.setSelected(focusType, true);
        // Sends an analytics event whose value is the chosen focus type.
        SamsungAnalyticsLogUtil.sendSALog("0047", String.valueOf(focusType));
    }

    @Override
    public void onFocusControlPanelManagerCreated(FloatingFocusControlPanelManager floatingFocusControlPanelManager) {
        this.mManager = floatingFocusControlPanelManager;
    }

    @Override
    public void onInitialize() {
        // The first list is built from the static multi-AF feature flag, since the manager may not
        // exist yet; refreshButtonList later rebuilds it from the manager.
        List<ItemState> proItemList = getProItemList(FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_AF));
        this.mControlPanelItemList = proItemList;
        FloatingFocusCollapsedPanelAdapter floatingFocusCollapsedPanelAdapter = new FloatingFocusCollapsedPanelAdapter(this.mCameraContext.getContext(), proItemList);
        this.mAdapter = floatingFocusCollapsedPanelAdapter;
        this.mView.setAdapter(floatingFocusCollapsedPanelAdapter);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changedFlags) {
        Log.d(TAG, "onLayoutStateChanged: " + layoutState + ", changedFlags: " + changedFlags);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        this.mView.updateButtonBackground(previewAreaInfo);
    }

    @Override
    public void onRefreshButtonList() {
        refreshButtonList();
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onShow focusType : " + this.mCameraSettings.getFocusType());
        // Foldable devices pass the whole preview area info; other devices pass only the bottom
        // edge of the preview layout rect.
        if (FoldUtil.isDeviceTypeFold()) {
            this.mView.initButtonBackground(this.mCameraContext.getPreviewManager().getPreviewAreaInfo());
        } else {
            this.mView.initButtonBackground(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        }
    }

    @Override
    public void refreshButtonSelected() {
        // The focus type is read after refreshButtonList, which can rewrite it through
        // correctFocusType, so the posted task selects a button the list shows.
        refreshButtonList();
        int focusType = this.mCameraSettings.getFocusType();
        this.mCameraContext.getMainHandler().post(new DispatchRunnable(this, focusType, 5));
        // The bottom edge of the layout rect is used here on every device type, unlike onShow.
        this.mView.initButtonBackground(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
    }

    @Override
    public void start() {
        // The manager starts before the size listener is registered; stop undoes these steps in
        // reverse order.
        this.mManager.start();
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
    }

    @Override
    public void stop() {
        // The listener is removed before the manager stops, so no size callback reaches the view
        // during shutdown.
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        this.mManager.stop();
    }
}
