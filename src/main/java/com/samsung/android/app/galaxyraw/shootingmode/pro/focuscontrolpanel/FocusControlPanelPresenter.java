/*
 * Drives the Pro mode focus panel: it builds the focus items for the view and stores the focus
 * type and focus length when an item is clicked or the manual slider moves. It also keeps the
 * selection in line with camera setting changes. Setting changes arrive in onCameraSettingChanged,
 * which looks the key up in an EnumMap of per-key listeners; the static forwarders send each one
 * to handleFocusTypeChanged or handleFocusLengthChanged. Both handlers ignore keys whose lens
 * index differs from the current back lens type. A FocusControlPanelManager, set through
 * onFocusControlPanelManagerCreated or injectMock, must exist before start and most handlers run,
 * since they call it without a null check. Slider presses start a 200 ms main-looper timer that
 * turns focus peaking on while focus is manual; scroll end, slider hide and leaving the manual
 * type turn it off, and stop cancels pending timers.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import app.camera.data.ItemState;

import app.camera.data.PresetData;

import app.camera.menu.CommandInfo;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

public class FocusControlPanelPresenter implements FocusControlPanelContract.Presenter,
        CameraSettings.CameraSettingChangedListener, FocusControlPanelManager.FocusEventListener,
        PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener,
        PresetListPresenter.PresetListEventListener,
        PreviewManager.PreviewLayoutChangedListener {
    private static final String TAG = "FocusControlPanelPresenter";
    private final FocusControlPanelContract.View mView;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Set by onFocusControlPanelManagerCreated or injectMock; start, stop, onFocused, resetAf,
     * refreshButtonList, correctFocusType and the peaking helpers all call it directly, so it must
     * be set before any of them runs.
     */
    private FocusControlPanelManager mManager;
    private final ItemClickListener mItemClickListener;
    /**
     * Item ids for devices without multi-AF, in the order they are added to the adapter; without
     * multi focus, correctFocusType turns every type other than manual (1) into 0 so the stored
     * type stays in this list.
     */
    private static final List<Integer> FOCUS_ITEMS = List.of(0, 1);
    /**
     * Multi-AF item ids; this list has no 0, which is why correctFocusType turns type 0 into 3
     * when multi focus is supported.
     */
    private static final List<Integer> MULTI_AF_FOCUS_ITEMS = List.of(3, 2, 1);
    /**
     * Starts empty; handleFocusLengthChanged changes the focus type and selection only after
     * onInitialize or refreshButtonList has filled it.
     */
    private List<ItemState> mControlPanelItemList = new ArrayList<>();

    /**
     * Receives slider value changes and tick events, always under the item id Integer.MAX_VALUE.
     */
    private ScrollStateListener mScrollStateListener;
    /**
     * Current manual slider position. It is reset to half the offset in start, refreshed from the
     * manager in onFocused and from the view in onSliderValueChanged, and written as the focus
     * length whenever manual focus is entered.
     */
    private int mManualSliderStep;
    /**
     * Last lens position from onAfLensInfoChanged; onFocused turns it into a slider step, so an
     * update must arrive first or the default 0 is used.
     */
    private int mPosition;

    private static final int MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG = 1;
    /**
     * Milliseconds the slider must stay pressed before the handler may turn focus peaking on.
     */
    private static final int MANUAL_FOCUS_ASSIST_LONG_PRESS_DURATION = 200;
    /**
     * Set on each press or move and cleared only by disableFocusPeaking; the handler checks it so
     * that a timer firing after release does nothing.
     */
    private boolean mIsManualFocusSliderPressed = false;
    /**
     * Set when a manual length other than -2 arrives for the current lens; onInitialize reads it
     * to restore manual selection, and nothing in this class clears it.
     */
    private boolean mIsManualFocusValueChanged = false;

    // Turns focus peaking on once the slider has been held for the long-press duration.
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage : msg.what = " + msg.what);
            // Peaking turns on only if the slider is still pressed, the device supports peaking
            // and the stored type is manual (1). Removing the remaining messages afterwards
            // discards the extra ones queued by repeated onScrollMove calls.
            if (msg.what == MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG && mIsManualFocusSliderPressed
                    && isFocusPeakingAvailable()) {
                mManager.enableFocusPeaking(true);
                stopManualFocusSliderPressTimer();
            }
        }
    };

    /**
     * Maps each focus type or length key to its lens index, which the handlers compare with
     * BACK_CAMERA_PRO_LENS_TYPE. It holds the same thirty keys as the consumer map, so every key
     * that reaches a handler finds an entry here.
     */
    private final EnumMap<CameraSettings.Key, Integer> mSettingKeyLensTypeMap =
            initializeSettingKeyLensTypeMap();
    /**
     * Only keys in this map reach the presenter's handlers; onCameraSettingChanged drops any other
     * key.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener>
            mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();

    /**
     * Slider range read from resources; start uses half of it as the first step and onScrollEnd
     * divides by it to get the logged percentage.
     */
    private final int FOCUS_LENGTH_SLIDER_NUM_OFFSET;

    /**
     * Only stores collaborators and reads the offset; the manager does not exist yet and comes
     * later through onFocusControlPanelManagerCreated.
     */
    public FocusControlPanelPresenter(CameraContext cameraContext,
            FocusControlPanelContract.View view, ScrollStateListener scrollStateListener,
            ItemClickListener itemClickListener) {
        mView = view;
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        FOCUS_LENGTH_SLIDER_NUM_OFFSET = mCameraContext.getApplicationContext().getResources()
                .getInteger(R.integer.shooting_mode_pro_slider_focus_length_num_offset);
        mScrollStateListener = scrollStateListener;
        mItemClickListener = itemClickListener;
    }

    // Method ===

    @Override
    public void clear() {
        mView.clear();
    }

    @Override
    public final LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public int getSliderLeftButtonImage(boolean isLight) {
        // High contrast (reduce transparency) takes priority over isLight; each branch picks a
        // fixed resource id from the stored FOCUS_TYPE.
        boolean isHighContrast = Util.isReduceTransparencyOn(
                mCameraContext.getApplicationContext());
        int lastFocusType = mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE);
        if (isHighContrast) {
            return getManualFocusSliderHighContrastResourceId(lastFocusType);
        }
        return (isLight)
                ? getManualFocusSliderResourceId(lastFocusType)
                : getManualFocusSliderDarkResourceId(lastFocusType);
    }

    /**
     * Sets the manager directly without the created callback; start still has to run to register
     * this presenter as the manager's focus listener.
     */
    public void injectMock(FocusControlPanelManager manager) {
        mManager = manager;
    }

    /**
     * Astro and virtual aperture are two values of the same lab menu setting, 1 and 4, so at most
     * one of them is enabled at a time.
     */
    public boolean isAstroEnabled() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && mCameraSettings.getLabMenu() == 1;
    }

    @Override
    public boolean isVirtualApertureEnabled() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && mCameraSettings.getLabMenu() == 4;
    }

    @Override
    public void onAfLensInfoChanged(int position) {
        mPosition = position;
    }

    @Override
    public void onCameraSettingChanged(
            CameraSettings.Key key, int prevValue, int nextValue) {
        // An unlisted key gets null from the EnumMap and is ignored; a listed key goes to its
        // listener with the original previous and next values.
        Optional.ofNullable(mSettingChangeConsumerMap.get(key))
                .ifPresent(listener -> dispatchSettingChanged(key, prevValue, nextValue, listener));
    }

    @Override
    public void onFocusControlPanelItemClicked(int itemId) {
        // With virtual aperture on, the manual item (1) does not switch focus and only shows a
        // toast; with astro on, item 2 shows the astro toast instead. In both cases, when the view
        // orientation is 0, the quick setting labs list is hidden first.
        if (itemId == 1 && isVirtualApertureEnabled()) {
            if (mView.getOrientation() == 0) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager()
                        .hideQuickSettingLabsList(false, true);
            }
            mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
                    PopupLayerManager.PopupId.PRO_TIPS_MF);
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(
                    PopupLayerManager.PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST,
                    R.string.shooting_mode_pro_tips_virtual_aperture_action_toast);
        } else if (itemId == 2 && isAstroEnabled()) {
            if (mView.getOrientation() == 0) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager()
                        .hideQuickSettingLabsList(false, true);
            }
            PopupLayerManager.PopupId id = PopupLayerManager.PopupId.ASTRO_MULTI_FOCUS_TOAST;
            mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(id);
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(id,
                    R.string.shooting_mode_pro_tips_astro_action_toast_message,
                    R.string.shooting_mode_pro_tips_astro_action_toast_bottom_panel);
        } else {
            // resetAf clears any active touch AE/AF and any AF or AE/AF lock before the new type
            // is stored.
            resetAf();
            mCameraSettings.setFocusType(itemId);
            // Manual focus stores the current slider step as the length; every other type stores
            // -2, which the rest of the class treats as no manual length. Example: item 1 with
            // step 10 stores 10, and item 0 stores -2.
            int newFocusLength = (itemId == 1) ? mManualSliderStep : -2;
            mCameraSettings.setFocusLength(newFocusLength);

            // The Pro mode hears the panel as its focus item (as its scroll events), not as the
            // control panel item that shares the focus type's number.
            mItemClickListener.onMainItemClicked(Integer.MAX_VALUE);

            // Closes the button list, selects the item and swaps the slider to match: a manual
            // slider at the current step for item 1, otherwise an auto slider with the label for
            // the type.
            mView.setButtonListVisibility(false);
            mView.setSelected(itemId, true);
            if (itemId == 1) {
                mView.showManualFocusSlider(mManualSliderStep);
            } else {
                mView.showAutoFocusSlider(getSliderAutoText(itemId));
            }
            SamsungAnalyticsLogUtil.sendSALog("0047", String.valueOf(itemId));
        }
    }

    @Override
    public void onFocusControlPanelManagerCreated(FocusControlPanelManager manager) {
        mManager = manager;
    }

    @Override
    public void onFocused() {
        // Converts the last reported lens position into a slider step through the manager, so the
        // next switch to manual focus starts where the lens is.
        mManualSliderStep = mManager.getSliderStep(mPosition);
    }

    @Override
    public void onInitialize() {
        // Builds the list from the device's multi-AF feature flag, whereas refreshButtonList asks
        // the manager; both give the same adapter type a fresh list.
        mControlPanelItemList = getProItemList(
                FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_AF));
        mView.setAdapter(new FocusControlPanelAdapter(mCameraContext.getContext(),
                mControlPanelItemList, new PresenterBooleanSupplier(this, 0)));
        // A manual length received earlier (flag set and length not -2) restores manual focus:
        // type 3 under virtual aperture, where item 1 is hidden, otherwise type 1.
        if (mIsManualFocusValueChanged && mCameraSettings.getFocusLength() != -2) {
            if (isVirtualApertureEnabled()) {
                mCameraSettings.setFocusType(3);
                mView.setSelected(3, true);
            } else {
                mCameraSettings.setFocusType(1);
                mView.setSelected(1, true);
            }
        }
        // Under astro, item 2 is hidden, so a stored type 2 moves to 3 and that item is selected.
        if (isAstroEnabled()) {
            if (mCameraSettings.getFocusType() == 2) {
                mCameraSettings.setFocusType(3);
                mView.setSelected(3, true);
            }
        }
    }

    @Override
    public void onManualFocusSliderPressed() {
        Log.i(TAG, "onManualFocusSliderPressed");
        // Each call queues another delayed message instead of restarting the timer, so repeated
        // moves leave several pending; the first to fire with its conditions met clears the rest.
        startManualFocusSliderPressTimer();
        mIsManualFocusSliderPressed = true;
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect viewRect, boolean isForEnter,
            boolean isForMsdUiHide) {
        // This overload passes only the bottom edge of the rect, while the PreviewAreaInfo
        // overload passes the whole area, matching the two initButtonBackground forms used in
        // onShow.
        mView.updateButtonBackground(viewRect.bottom);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateButtonBackground(previewAreaInfo);
    }

    /**
     * Preset events need no work here; the empty bodies only satisfy PresetListEventListener.
     */
    @Override
    public void onPresetChanged(PresetData presetData, boolean needsReset) {
    }

    @Override
    public void onPresetIndexChanged(int presetIndex) {
    }

    @Override
    public void onPreviewLayoutChanged() {
        mView.updateLayout();
    }

    @Override
    public void onRefreshButtonList() {
        refreshButtonList();
    }

    @Override
    public void onScrollEnd() {
        // Ending a scroll always releases the press and turns peaking off. The percentage is
        // logged only for a manual length: length divided by the offset, times 100, truncated by
        // the int cast. With an offset of 20 and a length of 5 it logs 25.
        disableFocusPeaking();
        if (mCameraSettings.getFocusLength() != -2) {
            SamsungAnalyticsLogUtil.sendSALog("0046",
                    String.valueOf((int) (
                            (float) (mCameraSettings.get(CameraSettings.Key.FOCUS_LENGTH))
                                    / FOCUS_LENGTH_SLIDER_NUM_OFFSET * 100)));
        }
    }

    @Override
    public void onScrollMove() {
        // A move counts as a fresh press, so the long-press timer keeps getting new messages while
        // the slider moves.
        onManualFocusSliderPressed();
    }

    @Override
    public void onScrollStart() {
        onManualFocusSliderPressed();
        // Acts only when no manual length is stored: the current step becomes the length and the
        // manual slider is shown, with AF reset first unless the type is already manual. The type
        // is not set here; handleFocusLengthChanged switches it to 1 when that length change
        // reaches it.
        if (mCameraSettings.getFocusLength() == -2) {
            if (mCameraSettings.getFocusType() != 1) {
                resetAf();
            }
            mCameraSettings.setFocusLength(mManualSliderStep);
            mView.showManualFocusSlider(mManualSliderStep);
        }
    }

    @Override
    public void onShow() {
        // Shows the slider for the stored type: manual at the stored length, otherwise auto with
        // its label. getSliderAutoText gives an empty string for any type other than 0, 2 and 3.
        int lastFocusType = mCameraSettings.getFocusType();
        Log.i(TAG, "onShow focusType : " + lastFocusType);
        if (lastFocusType == 1) {
            mView.showManualFocusSlider(mCameraSettings.getFocusLength());
        } else {
            mView.showAutoFocusSlider(getSliderAutoText(lastFocusType));
        }

        // Foldable devices size the button background from the preview area info, other devices
        // from the bottom of the preview layout rect.
        if (FoldUtil.isDeviceTypeFold()) {
            mView.initButtonBackground(
                    mCameraContext.getPreviewManager().getPreviewAreaInfo());
        } else {
            mView.initButtonBackground(mCameraContext.getPreviewManager()
                    .getPreviewLayoutRect().bottom);
        }
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_FOCUS_PANEL, true);
    }

    @Override
    public void onSliderHide() {
        // Reports both the slider and the focus panel as hidden, then ends any press so that
        // peaking does not stay on with the slider gone.
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, false);
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_FOCUS_PANEL, false);
        disableFocusPeaking();
    }

    @Override
    public void onSliderReached() {
        // Plays the slider haptic and reports the tick under the same Integer.MAX_VALUE id used
        // for the other scroll events.
        mCameraContext.playHaptic(CameraContext.HapticPattern.SLIDER);
        mScrollStateListener.onScrollTickReached(Integer.MAX_VALUE);
    }

    @Override
    public void onSliderShow() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, true);
    }

    @Override
    public void onSliderValueChanged(int nextValue) {
        // Keeps the step equal to the view's value, so a later switch to manual focus in
        // onFocusControlPanelItemClicked or onScrollStart uses the position the user left.
        mManualSliderStep = nextValue;
        mScrollStateListener.onScrollChanged(Integer.MAX_VALUE, nextValue);
    }

    @Override
    public void refreshButtonSelected() {
        // The type is read after refreshButtonList runs correctFocusType, so the posted selection
        // uses the corrected value.
        refreshButtonList();
        int lastFocusType = mCameraSettings.getFocusType();
        Log.i(TAG, "refreshButtonSelected focusType : " + lastFocusType);

        // Selection is posted to the main handler rather than set at once, so it is applied on a
        // later main-loop pass, after the new adapter is already in place.
        mCameraContext.getMainHandler().post(
                () -> applyRefreshButtonSelected(lastFocusType));

        mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
    }

    @Override
    public void start() {
        // Resets the manual step to the middle of the range on every start; an offset of 21 gives
        // 10 by integer division. The listener is set before the manager starts, so the manager's
        // first events reach this presenter.
        mManualSliderStep = FOCUS_LENGTH_SLIDER_NUM_OFFSET / 2;

        mManager.setFocusEventListener(this);
        mManager.start();
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .registerPreviewAnimationViewSizeChangeListener(this);
    }

    @Override
    public void stop() {
        // Undoes start: it unregisters the size listener, drops pending long-press messages so
        // that peaking cannot be turned on after stopping, then stops the manager and detaches the
        // listener.
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .unregisterPreviewAnimationViewSizeChangeListener(this);
        mHandler.removeCallbacksAndMessages(null);
        mManager.stop();
        mManager.setFocusEventListener(null);
    }

// Private Method ===

    private void applyRefreshButtonSelected(int lastFocusType) {
        // A stored type whose item is hidden maps to item 3: type 1 under virtual aperture and
        // type 2 under astro; any other type selects its own item.
        if (isVirtualApertureEnabled()
                && lastFocusType == 1) {
            mView.setSelected(3, true);
        } else if (isAstroEnabled()
                && lastFocusType == 2) {
            mView.setSelected(3, true);
        } else {
            mView.setSelected(lastFocusType, true);
        }
    }

    /**
     * This check and isNotTabletLayoutOnRefresh have the same body; each is true for any layout
     * type other than TABLET.
     */
    static boolean isNotTabletLayout(FocusControlPanelPresenter presenter) {
        return (presenter.getLayoutState().getType() != LayoutState.Type.TABLET);
    }

    static boolean isNotTabletLayoutOnRefresh(FocusControlPanelPresenter presenter) {
        return (presenter.getLayoutState().getType() != LayoutState.Type.TABLET);
    }

    private void correctFocusType() {
        // Keeps a non-manual type inside the list in use. Manual (1) is left alone; without multi
        // focus any other type becomes 0; with multi focus, 0 becomes 3 while 2 and 3 are kept.
        if (mCameraSettings.getFocusType() == 1) {
            return;
        }
        if (!mManager.isMultiFocusSupported()) {
            mCameraSettings.setFocusType(0);
            return;
        }
        if (mCameraSettings.getFocusType() == 0) {
            mCameraSettings.setFocusType(3);
        }
    }

    private void addProItem(List<ItemState> itemList, int itemId) {
        // Looks up the item's resources by id. Under virtual aperture item 1, and under astro item
        // 2, is added hidden and unselected rather than left out, so the list keeps the same size.
        CommandInfo resourceSet = ProResourceMap.getFocusPanelResourceIdSet(itemId);
        ItemState item = new ItemState(itemId, resourceSet);
        if (isVirtualApertureEnabled() && itemId == 1) {
            item.selected = false;
            item.visible = false;
        }
        if (isAstroEnabled() && itemId == 2) {
            item.selected = false;
            item.visible = false;
        }
        itemList.add(item);
    }

    private void disableFocusPeaking() {
        // Turns peaking off, cancels pending long-press messages and clears the press flag, so a
        // message already queued cannot turn peaking back on.
        Log.i(TAG, "disableFocusPeaking");
        mManager.enableFocusPeaking(false);
        stopManualFocusSliderPressTimer();
        mIsManualFocusSliderPressed = false;
    }

    private static void dispatchSettingChanged(CameraSettings.Key key,
            int prevValue, int nextValue, CameraSettings.CameraSettingChangedListener listener) {
        listener.onCameraSettingChanged(key, prevValue, nextValue);
    }

    /**
     * Picks a fixed resource id: one each for types 1 and 2 and a shared default for every other
     * type, including 0 and 3; the two lookups below follow the same case layout.
     */
    private int getManualFocusSliderDarkResourceId(int lastFocusType) {
        switch (lastFocusType) {
            case 1: {
                return 2131232484;
            }
            case 2: {
                return 2131232487;
            }
            default: {
                return 2131232481;
            }
        }
    }

    private int getManualFocusSliderHighContrastResourceId(int lastFocusType) {
        switch (lastFocusType) {
            case 1: {
                return 2131232485;
            }
            case 2: {
                return 2131232488;
            }
            default: {
                return 2131232482;
            }
        }
    }

    private int getManualFocusSliderResourceId(int lastFocusType) {
        switch (lastFocusType) {
            case 1: {
                return 2131232483;
            }
            case 2: {
                return 2131232486;
            }
            default: {
                return 2131232480;
            }
        }
    }

    private List<ItemState> getProItemList(boolean isMultiFocusEnabled) {
        // Builds a new list on each call, in the order of the chosen id list; addProItem adds
        // every id and only changes visibility.
        List<ItemState> itemList = new ArrayList<>();
        List<Integer> targets = isMultiFocusEnabled ? MULTI_AF_FOCUS_ITEMS : FOCUS_ITEMS;
        targets.forEach(itemId -> addProItem(itemList, itemId));
        return itemList;
    }

    private String getSliderAutoText(int focusType) {
        // Types 3 and 0 share the auto focus label, 2 gets the face focus label, and any other
        // type, manual 1 included, gets an empty string.
        switch (focusType) {
            case 3:
            case 0: {
                return mCameraContext.getContext().getString(R.string.shooting_mode_auto_focus);
            }
            case 2: {
                return mCameraContext.getContext().getString(R.string.shooting_mode_face_focus);
            }
            default: {
                return "";
            }
        }
    }

    private void handleFocusLengthChanged(CameraSettings.Key key, int nextValue) {
        // Only a real manual length for the active lens counts: a key whose lens index differs
        // from BACK_CAMERA_PRO_LENS_TYPE is ignored, and so is -2. Example: with lens type 2,
        // BACK_TELE_PHOTO_FOCUS_LENGTH is handled while BACK_WIDE_PHOTO_FOCUS_LENGTH, index 1,
        // returns at once.
        if (mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE)
                != mSettingKeyLensTypeMap.get(key)) {
            return;
        }
        if (nextValue == -2) {
            return;
        }
        Log.i(TAG, "handleFocusLengthChanged nextValue : " + nextValue);
        // The flag is set even before the list exists so that onInitialize can apply manual focus
        // later; the type and selection change now only when the list is already built.
        mIsManualFocusValueChanged = true;
        if (!mControlPanelItemList.isEmpty()) {
            mCameraSettings.setFocusType(1);
            mView.setSelected(1, true);
        }
    }

    private void handleFocusTypeChanged(CameraSettings.Key key) {
        // After the same lens check, corrects the type for the current list, then reads the
        // changed key again; any value other than manual (1) ends the press and turns peaking off.
        if (mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE)
                != mSettingKeyLensTypeMap.get(key)) {
            return;
        }
        correctFocusType();
        if (mCameraSettings.get(key) != 1) {
            disableFocusPeaking();
        }
    }

    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener>
            initializeSettingChangeConsumerMap() {
        // Registers one listener per focus type or length key, thirty in all, each built from this
        // presenter and a distinct index from 0 to 29; it runs as a field initializer, before the
        // constructor body.
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> result =
                new EnumMap<>(CameraSettings.Key.class);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE,
                new PresenterSettingListener(this, 0));
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE,
                new PresenterSettingListener(this, 1));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE,
                new PresenterSettingListener(this, 2));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE,
                new PresenterSettingListener(this, 3));
        result.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE,
                new PresenterSettingListener(this, 4));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE,
                new PresenterSettingListener(this, 5));
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE,
                new PresenterSettingListener(this, 6));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE,
                new PresenterSettingListener(this, 7));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE,
                new PresenterSettingListener(this, 8));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH,
                new PresenterSettingListener(this, 9));
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH,
                new PresenterSettingListener(this, 10));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH,
                new PresenterSettingListener(this, 11));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH,
                new PresenterSettingListener(this, 12));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH,
                new PresenterSettingListener(this, 13));
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH,
                new PresenterSettingListener(this, 14));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH,
                new PresenterSettingListener(this, 15));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH,
                new PresenterSettingListener(this, 16));
        result.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH,
                new PresenterSettingListener(this, 17));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE,
                new PresenterSettingListener(this, 18));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                new PresenterSettingListener(this, 19));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE,
                new PresenterSettingListener(this, 20));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE,
                new PresenterSettingListener(this, 21));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                new PresenterSettingListener(this, 22));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
                new PresenterSettingListener(this, 23));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE,
                new PresenterSettingListener(this, 24));
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                new PresenterSettingListener(this, 25));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE,
                new PresenterSettingListener(this, 26));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE,
                new PresenterSettingListener(this, 27));
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                new PresenterSettingListener(this, 28));
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
                new PresenterSettingListener(this, 29));
        return result;
    }

    /**
     * Every static forwarder calls either handleFocusTypeChanged or handleFocusLengthChanged;
     * prevValue is never used, and the type forwarders also drop nextValue because that handler
     * reads the key again.
     */
    static void onFirstSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onSecondSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onThirdSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onFourthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onFifthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onSixthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onSeventhSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onEighthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onNinthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        // Length forwarders such as this one pass nextValue on because handleFocusLengthChanged
        // needs it to skip -2.
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onEleventhSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onTwelfthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onThirteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onFourteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onFifteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onSixteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onSeventeenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onEighteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onNineteenthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentiethSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onTwentyFirstSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentySecondSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentyThirdSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onTwentyFourthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onTwentyFifthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentySixthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onTwentySeventhSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentyEighthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusTypeChanged(key);
    }

    static void onTwentyNinthSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    static void onThirtiethSettingChanged(FocusControlPanelPresenter presenter, CameraSettings.Key key, int prevValue, int nextValue) {
        presenter.handleFocusLengthChanged(key, nextValue);
    }

    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        // Lens index per key: normal and front keys share 0, wide is 1, tele 2 and second tele 3;
        // wide has no virtual aperture or reflector keys.
        EnumMap<CameraSettings.Key, Integer> result =
                new EnumMap<>(CameraSettings.Key.class);
        result.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, 0);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, 0);
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, 1);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, 3);
        result.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, 0);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, 0);
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, 1);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, 0);
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, 1);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, 0);
        result.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, 1);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, 0);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 0);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, 0);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, 3);
        result.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 0);
        result.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 2);
        result.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, 3);
        return result;
    }

    private boolean isFocusPeakingAvailable() {
        // Peaking needs the feature flag and the manual type (1); the handler checks this when the
        // timer fires, not when the press starts.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_FOCUS_PEAKING)) {
            return false;
        }
        int focusType = mCameraSettings.getFocusType();
        return focusType == 1;
    }

    private void refreshButtonList() {
        // Without AF support the list, adapter and focus type are left as they are. Otherwise the
        // list follows the manager's multi-focus answer, and correctFocusType then moves the
        // stored type into that list.
        if (!mManager.isAfSupported()) {
            return;
        }
        Log.d(TAG, "refreshButtonList isMultiFocusSupported : "
                + mManager.isMultiFocusSupported());
        mControlPanelItemList = getProItemList(mManager.isMultiFocusSupported());
        mView.setAdapter(new FocusControlPanelAdapter(mCameraContext.getContext(),
                mControlPanelItemList, new PresenterBooleanSupplier(this, 1)));
        correctFocusType();
    }

    private void resetAf() {
        // Each reset runs only when the manager reports its state active; this runs before a click
        // stores a new type, and before a scroll enters manual focus from another type.
        if (mManager.isTouchAeAfStarted()) {
            mManager.resetAeAfAwb();
        }
        if (mManager.isAfLockState() || mManager.isAeAfLockState()) {
            mManager.resetAfLock();
        }
    }

    private void startManualFocusSliderPressTimer() {
        mHandler.sendEmptyMessageDelayed(MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG,
                MANUAL_FOCUS_ASSIST_LONG_PRESS_DURATION);
    }

    private void stopManualFocusSliderPressTimer() {
        mHandler.removeMessages(MANUAL_FOCUS_ASSIST_LONG_PRESS_MSG);
    }
}
