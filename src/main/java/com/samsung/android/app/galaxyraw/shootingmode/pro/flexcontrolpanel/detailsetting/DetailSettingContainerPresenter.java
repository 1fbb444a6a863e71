/*
 * Presents the detail-setting area of the pro mode flex control panel: it builds the main and
 * manual focus item lists, caches each item's latest SettingInfo and range, and turns view
 * callbacks into dialer, highlight and listener updates. Selection lives in mSelectedItemId and
 * drives the dialer, component size, list selection and sub-list visibility together. In the
 * fixed-setting layout (flex vertical, landscape, preview on top) the ISO and shutter speed
 * dialers are always shown and a third selectable dialer never goes empty. onEngineAllocated must
 * run before start, start before stop, and onShow before onHide.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import app.camera.data.ItemState;



import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.DelegatingFunction;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.DispatchingConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.ComponentType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants.FlexControlConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.ItemType;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.SettingListAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.interfaces.FlexControlPanelEventListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves as the contract's presenter and also as the camera-id and view-visibility listener that
 * start and onShow register.
 */
public class DetailSettingContainerPresenter implements DetailSettingContainerContract.Presenter, CameraSettings.CameraIdChangedListener, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "DetailSettingContainerPresenter";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final DetailSettingContainerContract.View mView;
    private final FlexControlPanelEventListener mFlexControlPanelEventListener;
    private Engine mEngine;
    /**
     * Main list items, rebuilt by initializeMainItems; selection, enabled state, text and
     * background are changed on these same objects before the list is pushed to the view.
     */
    private final List<FlexControlSettingItem> mMainItems = new ArrayList();
    /**
     * Manual focus items, pushed to the view as list type 2 and only while the Integer.MAX_VALUE
     * sub-list item is selected.
     */
    private final List<FlexControlSettingItem> mManualFocusItems = new ArrayList();
    private final List<FlexControlSettingItem> mAudioInputTypeItems = new ArrayList();
    /**
     * Latest SettingInfo per item id, written by onItemRangeChanged, onItemSettingChanged and
     * onMainItemSelected; updateDialerMode does nothing for an id with no entry yet.
     */
    private final Map<Integer, SettingInfo> mSettingInfoMap = new HashMap();
    /**
     * Latest dialer range per item id, written only by onItemRangeChanged; a missing entry makes
     * updateDialerMode use Range(0, 0).
     */
    private final Map<Integer, Range<Integer>> mItemRangeMap = new HashMap();
    /**
     * Item ids that get their own FIXED_ISO and FIXED_SHUTTER_SPEED components in the fixed
     * layout, so they are never the selectable item there.
     */
    private final int mFixedIsoItemId = 3;
    private final int mFixedShutterSpeedItemId = 2;
    /**
     * Holds 4, the id that the fixed layout and the reset item fall back to when nothing else is
     * selected.
     */
    private final int mDefaultSelectedItemId = 4;
    /**
     * UNSET_ID means nothing is selected; Integer.MAX_VALUE selects the item whose manual focus
     * sub-list is shown.
     */
    private int mSelectedItemId = FlexControlConstants.UNSET_ID;
    /**
     * Id of the component whose tips button is shown; UNSET_ID once the highlight is cleared.
     */
    private int mHighlightedItemId = FlexControlConstants.UNSET_ID;
    /**
     * While the preset list is visible, updateHighlightedComponent still highlights in the view
     * but does not show the tips button or notify the listener.
     */
    private boolean mIsPresetListVisible = false;
    /**
     * One instance is kept so stop can unregister exactly the object start registered.
     */
    private final ZoomManager.ZoomLensTypeTextVisibilityChangeListener mZoomLensTypeTextVisibilityChangeListener;

    /**
     * Only stores collaborators; no listener is registered and mEngine stays null until
     * onEngineAllocated.
     */
    public DetailSettingContainerPresenter(CameraContext cameraContext, DetailSettingContainerContract.View view, FlexControlPanelEventListener flexControlPanelEventListener) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
        this.mView = view;
        this.mFlexControlPanelEventListener = flexControlPanelEventListener;
        this.mZoomLensTypeTextVisibilityChangeListener = new VisibilityChangeForwarder(this, 0);
    }

    // Entry points used by the lambda holder classes.

    public static void callSetItemEnabled(boolean enabled, FlexControlSettingItem item) {
        setItemEnabled(enabled, item);
    }

    public static boolean callIsMainItemOfType(int itemId, FlexControlSettingItem item) {
        return isMainItemOfType(itemId, item);
    }

    /**
     * List type 0 matches the index passed to mView.updateSettingList for the main list.
     */
    public static FlexControlSettingItem callCreateMainItem(DetailSettingContainerPresenter presenter, Integer itemId) {
        return presenter.createMainItem(0, itemId);
    }

    public static void callRefreshDialerValue(DetailSettingContainerPresenter presenter, SettingInfo settingInfo, ComponentType componentType) {
        presenter.refreshDialerValue(settingInfo, componentType);
    }

    public static void callUpdateSelectedStateForItem(DetailSettingContainerPresenter presenter, FlexControlSettingItem item) {
        presenter.updateSelectedStateForItem(item);
    }

    public static void callOnTipsVisibilityChanged(DetailSettingContainerPresenter presenter, CommandId commandId, boolean visible) {
        presenter.onTipsVisibilityChanged(commandId, visible);
    }

    public static void callUpdateFocusTypeSelection(int focusType, FlexControlSettingItem item) {
        updateFocusTypeSelection(focusType, item);
    }

    public static void callUpdateItemSetting(DetailSettingContainerPresenter presenter, boolean isDefaultValue, SettingInfo settingInfo, int itemId, FlexControlSettingItem item) {
        presenter.updateItemSetting(isDefaultValue, settingInfo, itemId, item);
    }

    public static boolean callIsSelectableItem(DetailSettingContainerPresenter presenter, Integer itemId) {
        return presenter.isSelectableItem(itemId);
    }

    public static boolean callIsNotResetItem(Integer itemId) {
        return isNotResetItem(itemId);
    }

    public static boolean callTestItemType(Predicate filter, FlexControlSettingItem item) {
        return testItemType(filter, item);
    }

    public static void callSetBackgroundForMainItem(int backgroundResourceId, FlexControlSettingItem item) {
        setBackgroundForMainItem(backgroundResourceId, item);
    }

    public static void callSetBackgroundForFocusItem(int backgroundResourceId, FlexControlSettingItem item) {
        setBackgroundForFocusItem(backgroundResourceId, item);
    }

    public static boolean callIsSettingItemOfType(int itemId, FlexControlSettingItem item) {
        return isSettingItemOfType(itemId, item);
    }

    public static void callUpdateFocusItemSelection(SettingInfo settingInfo, FlexControlSettingItem item) {
        updateFocusItemSelection(settingInfo, item);
    }

    /**
     * Same Range(0, 0) that updateDialerMode uses when no range is cached.
     */
    public static Range callCreateEmptyRange() {
        return createEmptyRange();
    }

    public static void callRefreshRangeDialer(DetailSettingContainerPresenter presenter, SettingInfo settingInfo, ComponentType componentType) {
        presenter.refreshRangeDialer(settingInfo, componentType);
    }

    public static FlexControlSettingItem callCreateManualFocusItem(int focusType, Integer itemId) {
        return createManualFocusItem(focusType, itemId);
    }

    /**
     * Acts only where SUPPORT_BACK_WIDE_PRO holds, and rebuilds the focus items first because they
     * depend on the engine's multi-AF support and the current FOCUS_TYPE. Outside the fixed layout
     * the selection is dropped. In the fixed layout with lab menu 4 and item 1 selected, nothing
     * more is done. Otherwise item 4 is refreshed in place if already selected; for example, with
     * 5 selected it becomes 4, then the dialer, size and list state follow.
     */
    @Override
    public void onCameraIdChanged(int oldCameraId, int newCameraId, boolean cameraChanged) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            initializeManualFocusItems();
            if (!isFixedSettingState()) {
                handleItemDeselected(true);
                return;
            }
            if (isUpdateDialerNeeded()) {
                int selectedItemId = this.mSelectedItemId;
                if (selectedItemId == 4) {
                    updateDialerMode(ComponentType.SELECTABLE, selectedItemId);
                    return;
                }
                this.mSelectedItemId = 4;
                updateDialerMode(ComponentType.SELECTABLE, 4);
                this.mView.updateComponentSize(this.mSelectedItemId, true);
                updateItemSelectedState();
            }
        }
    }

    /**
     * Maps an item to the dialer component showing it, or null if none does. In the fixed layout,
     * item 3 gives FIXED_ISO even when something else is selected; outside it, item 3 gives
     * SELECTABLE only when selected and null otherwise, so callers skip the update.
     */
    private ComponentType getComponentTypeFromItemId(int itemId) {
        if (isFixedSettingState()) {
            if (itemId == mFixedIsoItemId) {
                return ComponentType.FIXED_ISO;
            }
            if (itemId == mFixedShutterSpeedItemId) {
                return ComponentType.FIXED_SHUTTER_SPEED;
            }
            if (itemId == this.mSelectedItemId) {
                return ComponentType.SELECTABLE;
            }
            return null;
        }
        if (itemId == this.mSelectedItemId) {
            return ComponentType.SELECTABLE;
        }
        return null;
    }

    /**
     * Inverse of getComponentTypeFromItemId; SELECTABLE can yield UNSET_ID when nothing is
     * selected, a case updateHighlightedComponent handles by clearing the highlight.
     */
    private int getItemIdFromComponentType(ComponentType componentType) {
        switch (componentType) {
            case FIXED_ISO:
                return mFixedIsoItemId;
            case FIXED_SHUTTER_SPEED:
                return mFixedShutterSpeedItemId;
            case SELECTABLE:
                return this.mSelectedItemId;
            default:
                throw new IllegalArgumentException("componentType(" + componentType + ") does not support.");
        }
    }

    /**
     * No-op when nothing is selected or in the fixed layout, where a selectable item is always
     * kept. Otherwise it clears the id, empties the dialer, collapses the component and clears the
     * highlight and tips button before the lists are refreshed.
     */
    private void handleItemDeselected(boolean withAnimation) {
        Log.i(TAG, "handleItemDeselected, selectedItemId : " + this.mSelectedItemId);
        if (this.mSelectedItemId == FlexControlConstants.UNSET_ID || isFixedSettingState()) {
            return;
        }
        this.mSelectedItemId = FlexControlConstants.UNSET_ID;
        this.mView.resetDialer(ComponentType.SELECTABLE);
        this.mView.updateComponentSize(this.mSelectedItemId, withAnimation);
        this.mView.setSelectedId(this.mSelectedItemId);
        resetHighlightedComponent(true);
        updateItemSelectedState();
        // Same layout as the fixed state except the preview is not on top; there the panel is told
        // to collapse, the opposite of the expand in handleItemSelected.
        if (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mCameraContext.getContext()) && !getLayoutState().isPreviewPositionTop()) {
            this.mFlexControlPanelEventListener.onExpandedStateChanged(false);
        }
    }

    /**
     * Behaves as a toggle outside the fixed layout: tapping the selected item again deselects it.
     * In the fixed layout a repeat tap re-applies the selection; for example, with 5 selected,
     * tapping 5 keeps 5 and refreshes its dialer and highlight.
     */
    private void handleItemSelected(int itemId) {
        Log.i(TAG, "handleItemSelected, selectedItemId : " + this.mSelectedItemId + ", itemId : " + itemId);
        if (itemId == FlexControlConstants.UNSET_ID) {
            return;
        }
        if (this.mSelectedItemId != itemId || isFixedSettingState()) {
            // Set before the calls below, because updateHighlightedComponent reads the selectable
            // item id back from this field.
            this.mSelectedItemId = itemId;
            ComponentType componentType = ComponentType.SELECTABLE;
            updateDialerMode(componentType, this.mSelectedItemId);
            updateHighlightedComponent(componentType);
            this.mView.updateComponentSize(this.mSelectedItemId, true);
            this.mView.setSelectedId(this.mSelectedItemId);
            updateItemSelectedState();
            if (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mCameraContext.getContext()) && !getLayoutState().isPreviewPositionTop()) {
                this.mFlexControlPanelEventListener.onExpandedStateChanged(true);
                return;
            }
            return;
        }
        handleItemDeselected(true);
    }

    private void initializeMainItems() {
        Collection<Integer> itemList = ProConstants.PRO_ITEMS;
        this.mMainItems.clear();
        // Clears first so a second start does not duplicate items; ProConstants.PRO_ITEMS is
        // passed through a filter and a mapper that holds this presenter.
        this.mMainItems.addAll((Collection) itemList.stream().filter(new FloatZoomFilter(14)).map(new DelegatingFunction(this, 6)).collect(Collectors.toList()));
    }

    private void initializeManualFocusItems() {
        Collection focusTypes;
        // Uses focus types 3, 2, 1 with multi-AF support and 0, 1 without; this reads mEngine, so
        // it throws before onEngineAllocated.
        if (this.mEngine.getAeAfManager().isMultiAfSupported()) {
            focusTypes = List.of(3, 2, 1);
        } else {
            focusTypes = List.of(0, 1);
        }
        int focusType = this.mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE);
        this.mManualFocusItems.clear();
        // The current FOCUS_TYPE is handed to the mapper that builds each focus item.
        this.mManualFocusItems.addAll((Collection) focusTypes.stream().map(new ValueMapper(focusType, 0)).collect(Collectors.toList()));
    }

    /**
     * False only for item 3 without AE priority mode support while SHUTTER_SPEED is not 0. For
     * example, with shutter speed 5 and no support, item 3 gives false and item 2 gives true.
     */
    private boolean isAutoManualEnabled(int itemId) {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE) || itemId != mFixedIsoItemId || this.mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED) == 0;
    }

    private boolean isFixedSettingState() {
        LayoutState layoutState = getLayoutState();
        return layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mCameraContext.getContext()) && layoutState.isPreviewPositionTop();
    }

    private boolean isSubSettingListType(int itemId) {
        return itemId == Integer.MAX_VALUE;
    }

    /**
     * False only when lab menu is 4 and item 1 is selected; onCameraIdChanged then leaves the
     * selection as it is.
     */
    private boolean isUpdateDialerNeeded() {
        return this.mCameraSettings.getLabMenu() != 4 || this.mSelectedItemId != 1;
    }

    /**
     * Id 0 is the reset item, which onMainItemEnabled and onMainItemSelected handle apart from the
     * others.
     */
    private static boolean isNotResetItem(Integer itemId) {
        return itemId.intValue() != 0;
    }

    /**
     * Item 4 starts enabled when SHUTTER_SPEED is 0, or, with AE priority mode, when either
     * SHUTTER_SPEED or ISO is 0; for example, shutter 3 and ISO 0 gives enabled only with that
     * support. Item 1 takes its enabled state from aperture lab support and its text from the
     * engine, so mEngine must be set.
     */
    private FlexControlSettingItem createMainItem(int listType, Integer itemId) {
        FlexControlSettingItem item = new FlexControlSettingItem(listType, itemId.intValue(), new ItemState(itemId, ProResourceMap.getControlPanelResourceIdSet(itemId)));
        if (itemId.intValue() == 4) {
            int shutterSpeed = this.mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED);
            int iso = this.mCameraSettings.get(CameraSettings.Key.ISO);
            boolean aePriorityModeSupported = FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE);
            if (aePriorityModeSupported) {
                item.setEnabled(shutterSpeed == 0 || iso == 0);
            } else {
                item.setEnabled(shutterSpeed == 0);
            }
        }
        if (itemId.intValue() == 1) {
            item.setEnabled(FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES));
            item.setButtonText(String.valueOf(this.mEngine.getLensApertureValue()));
        }
        return item;
    }

    private static FlexControlSettingItem createManualFocusItem(int focusType, Integer itemId) {
        // List type 2 matches the sub-list index used in updateSettingList; the item starts
        // selected only if its type equals the given focus type.
        FlexControlSettingItem flexControlSettingItem = new FlexControlSettingItem(2, itemId.intValue(), new ItemState(itemId, ProResourceMap.getFocusPanelResourceIdSet(itemId)));
        flexControlSettingItem.setSelected(flexControlSettingItem.getType() == focusType);
        return flexControlSettingItem;
    }

    /**
     * The highlight is cleared without hiding the tips button, so the visibility call after it
     * decides the button state.
     */
    private void onTipsVisibilityChanged(CommandId commandId, boolean visible) {
        if (visible) {
            resetHighlightedComponent(false);
        }
        this.mView.updateTipsButtonVisibility(visible);
    }

    private void refreshRangeDialer(SettingInfo settingInfo, ComponentType componentType) {
        updateDialerMode(componentType, settingInfo.getItemId());
    }

    private void refreshDialerValue(SettingInfo settingInfo, ComponentType componentType) {
        // Passes the auto/manual enabled flag along with the new value so the dialer's mode button
        // stays consistent with isAutoManualEnabled.
        this.mView.updateDialerValue(componentType, settingInfo, isAutoManualEnabled(settingInfo.getItemId()));
    }

    private static boolean isSettingItemOfType(int itemId, FlexControlSettingItem flexControlSettingItem) {
        return flexControlSettingItem.getType() == itemId;
    }

    /**
     * Sets the default-value state and display text, then the color rule, which applies only to
     * item 4.
     */
    private void updateItemSetting(boolean isDefaultValue, SettingInfo settingInfo, int itemId, FlexControlSettingItem flexControlSettingItem) {
        flexControlSettingItem.setDefaultValueState(isDefaultValue);
        flexControlSettingItem.setButtonText(settingInfo.getDisplayText());
        Integer noCustomColor = null;
        if (itemId == 4) {
            // Values at or beyond +/-40 in auto mode are shown in a highlight color.
            if (!settingInfo.isManualMode() && (settingInfo.getValue() >= 40 || settingInfo.getValue() <= -40)) {
                flexControlSettingItem.setCustomColor(this.mCameraContext.getContext().getColor(2131100914));
            } else {
                // Outside the highlight range, a disabled item 4 gets -1 and an enabled one gets
                // null; for example, value 20 in auto mode while enabled gives null.
                flexControlSettingItem.setCustomColor(!flexControlSettingItem.isEnabled() ? Integer.valueOf(-1) : noCustomColor);
            }
        } else {
            // Every other item has its custom color cleared so an earlier color cannot remain.
            flexControlSettingItem.setCustomColor(null);
        }
    }

    private static void updateFocusItemSelection(SettingInfo settingInfo, FlexControlSettingItem flexControlSettingItem) {
        // Marks as selected only the focus item whose type equals the setting's type, deselecting
        // the rest.
        flexControlSettingItem.setSelected(flexControlSettingItem.getType() == settingInfo.getType());
    }

    private static boolean isMainItemOfType(int itemId, FlexControlSettingItem flexControlSettingItem) {
        return flexControlSettingItem.getType() == itemId;
    }

    private static void setItemEnabled(boolean enabled, FlexControlSettingItem flexControlSettingItem) {
        flexControlSettingItem.setEnabled(enabled);
    }

    private static Range createEmptyRange() {
        return new Range<>(0, 0);
    }

    private static void updateFocusTypeSelection(int focusType, FlexControlSettingItem flexControlSettingItem) {
        flexControlSettingItem.setSelected(flexControlSettingItem.getType() == focusType);
    }

    /**
     * Leaves out item ids 3 and 2, the ones with fixed components in the fixed layout.
     */
    private boolean isSelectableItem(Integer itemId) {
        return itemId.intValue() != 3 && itemId.intValue() != 2;
    }

    private static boolean testItemType(Predicate predicate, FlexControlSettingItem flexControlSettingItem) {
        return predicate.test(flexControlSettingItem.getType());
    }

    private static void setBackgroundForMainItem(int backgroundResourceId, FlexControlSettingItem flexControlSettingItem) {
        flexControlSettingItem.setBackgroundResourceId(backgroundResourceId);
    }

    private static void setBackgroundForFocusItem(int backgroundResourceId, FlexControlSettingItem flexControlSettingItem) {
        flexControlSettingItem.setBackgroundResourceId(backgroundResourceId);
    }

    /**
     * Does nothing when nothing is highlighted, so the listener hears UNSET_ID only on a real
     * change. Callers pass false when the tips button should stay as it is.
     */
    private void resetHighlightedComponent(boolean hideTipsButton) {
        if (this.mHighlightedItemId != FlexControlConstants.UNSET_ID) {
            this.mHighlightedItemId = FlexControlConstants.UNSET_ID;
            this.mView.updateHighlightedComponent(null, FlexControlConstants.UNSET_ID);
            if (hideTipsButton) {
                this.mView.updateTipsButtonVisibility(false);
            }
            this.mFlexControlPanelEventListener.onItemHighlight(this.mHighlightedItemId);
        }
    }

    /**
     * Returns silently until a SettingInfo for the item is cached, which leaves the dialer as it
     * was. Otherwise it reloads the dialer with the cached range, switches it to manual or auto
     * mode, and refreshes the auto/manual button visibility.
     */
    private void updateDialerMode(ComponentType componentType, int itemId) {
        SettingInfo settingInfo = this.mSettingInfoMap.get(Integer.valueOf(itemId));
        if (settingInfo == null) {
            return;
        }
        this.mView.refreshDialer(componentType, settingInfo, this.mItemRangeMap.get(Integer.valueOf(itemId)) != null ? this.mItemRangeMap.get(Integer.valueOf(itemId)) : new Range(0, 0));
        if (settingInfo.isManualMode()) {
            this.mView.updateDialerManualMode(componentType, settingInfo, isAutoManualEnabled(settingInfo.getItemId()));
        } else {
            this.mView.updateDialerAutoMode(componentType, settingInfo);
        }
        this.mView.updateAutoManualButtonVisibility(isSupportAutoManualButtonVisibility());
    }

    /**
     * The view highlight is refreshed on every call, but the tips button and listener are updated
     * only when the id changes and the preset list is hidden. For example, highlighting 4 twice
     * updates the view twice and notifies the listener once.
     */
    private void updateHighlightedComponent(ComponentType componentType) {
        int itemIdFromComponentType = getItemIdFromComponentType(componentType);
        Log.i(TAG, "updateHighlightedComponent, componentType : " + componentType + ", itemId : " + itemIdFromComponentType);
        if (itemIdFromComponentType == FlexControlConstants.UNSET_ID) {
            resetHighlightedComponent(true);
            return;
        }
        this.mView.updateHighlightedComponent(componentType, itemIdFromComponentType);
        if (this.mHighlightedItemId != itemIdFromComponentType && !this.mIsPresetListVisible) {
            this.mHighlightedItemId = itemIdFromComponentType;
            this.mView.updateTipsButtonVisibility(true);
            this.mView.setTipsButtonEnabled(true);
            this.mFlexControlPanelEventListener.onItemHighlight(this.mHighlightedItemId);
        }
    }

    /**
     * Re-marks each main item against mSelectedItemId, re-syncs the focus items from FOCUS_TYPE
     * while the sub-list item is selected, then pushes the lists and sub-list visibility to the
     * view.
     */
    private void updateItemSelectedState() {
        this.mMainItems.forEach(item -> callUpdateSelectedStateForItem(this, item));
        int selectedItemId = this.mSelectedItemId;
        if (selectedItemId != FlexControlConstants.UNSET_ID && selectedItemId == Integer.MAX_VALUE) {
            int focusType = this.mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE);
            this.mManualFocusItems.forEach(new DispatchConsumer(focusType, 18));
        }
        updateSettingList();
        this.mView.updateSubSettingListVisibility(isSubSettingListType(this.mSelectedItemId));
    }

    private void updateSettingList() {
        int backgroundResourceId;
        // The fixed layout and the normal layout use different list item backgrounds.
        if (isFixedSettingState()) {
            backgroundResourceId = R.drawable.pro_fixed_setting_list_item_background;
        } else {
            backgroundResourceId = R.drawable.pro_simple_setting_list_item_background;
        }
        List list;
        if (isFixedSettingState()) {
            // The fixed ISO and shutter speed items are left out of the list in the fixed layout.
            Predicate<Integer> selectableFilter = this::isSelectableItem;
            // Builds a new filtered list, so mMainItems itself keeps items 3 and 2.
            list = this.mMainItems.stream().filter(item -> testItemType(selectableFilter, item)).collect(Collectors.toList());
        } else {
            list = this.mMainItems;
        }
        // The chosen background id is passed into the consumer run over each listed item before
        // the view receives the list.
        list.forEach(new DispatchConsumer(backgroundResourceId, 16));
        this.mView.updateSettingList(list, 0);
        // The manual focus list is pushed only while the sub-list item is selected.
        if (this.mSelectedItemId == Integer.MAX_VALUE) {
            this.mManualFocusItems.forEach(new DispatchConsumer(backgroundResourceId, 17));
            this.mView.updateSettingList(this.mManualFocusItems, 2);
        }
    }

    /**
     * The selected item also passes its enabled state to the selectable component, so a disabled
     * item shows a disabled dialer.
     */
    private void updateSelectedStateForItem(final FlexControlSettingItem flexControlSettingItem) {
        if (flexControlSettingItem.getType() == this.mSelectedItemId) {
            flexControlSettingItem.setSelected(true);
            this.mView.setComponentEnabled(ComponentType.SELECTABLE, flexControlSettingItem.isEnabled());
        } else {
            flexControlSettingItem.setSelected(false);
        }
    }

    /**
     * Does nothing; listener registrations are released by stop and onHide.
     */
    @Override
    public void clear() {
    }

    /**
     * Read fresh on each call, so isFixedSettingState always reflects the current layout.
     */
    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public int getSelectedMainItemId() {
        return this.mSelectedItemId;
    }

    @Override
    public void handleFlexControlPanelItemStateForLabsSetting(boolean enabled) {
        this.mView.handleFlexControlPanelItemStateForLabsSetting(enabled);
    }

    /**
     * Hidden only when lab features are supported and lab menu 2 is active.
     */
    @Override
    public boolean isSupportAutoManualButtonVisibility() {
        return !FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) || this.mCameraSettings.getLabMenu() != 2;
    }

    /**
     * The false flag marks the auto choice; onManualButtonClicked sends true.
     */
    @Override
    public void onAutoButtonClicked(int itemId) {
        Log.i(TAG, "onAutoButtonClicked, itemId : " + itemId);
        this.mFlexControlPanelEventListener.onAutoManualButtonClicked(itemId, false);
    }

    /**
     * Consumes the back key only when a selection is actually dropped; in the fixed layout it is
     * never consumed.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (isFixedSettingState() || this.mSelectedItemId == FlexControlConstants.UNSET_ID) {
            return false;
        }
        handleItemDeselected(true);
        return true;
    }

    @Override
    public void onComponentItemRangeUpdate(final SettingInfo settingInfo, Range<Integer> range) {
        // Only items with a visible component are refreshed, because getComponentTypeFromItemId
        // returns null for the others.
        Optional.ofNullable(getComponentTypeFromItemId(settingInfo.getItemId())).ifPresent(new ComponentTypeHandler(this, settingInfo, 1));
    }

    @Override
    public void onComponentItemSettingUpdate(final SettingInfo settingInfo) {
        // The list is refreshed even when no component matches, since button text and colors may
        // have changed.
        Optional.ofNullable(getComponentTypeFromItemId(settingInfo.getItemId())).ifPresent(new ComponentTypeHandler(this, settingInfo, 0));
        updateSettingList();
    }

    @Override
    public void onComponentSelected(ComponentType componentType) {
        Log.d(TAG, "onComponentSelected, componentType : " + componentType);
        updateHighlightedComponent(componentType);
        // Sizing is keyed by the item id that belongs to the touched component.
        this.mView.updateComponentSize(getItemIdFromComponentType(componentType), true);
    }

    @Override
    public void onEngineAllocated(Engine engine) {
        // Must be called before start, which reads mEngine through initializeManualFocusItems and
        // createMainItem.
        this.mEngine = engine;
    }

    @Override
    public void onEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        // Only the two hide-animation events are forwarded; others are ignored.
        switch (eventId) {
            case HIDE_ANIMATION_START:
                this.mFlexControlPanelEventListener.onTipsEvent(FlexControlPanelEventListener.TipsEvent.HIDE_ANIMATION_START);
                break;
            case HIDE_ANIMATION_END:
                this.mFlexControlPanelEventListener.onTipsEvent(FlexControlPanelEventListener.TipsEvent.HIDE_ANIMATION_END);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFixedSettingChanged() {
        boolean isFixedSettingState = isFixedSettingState();
        // The main adapter is swapped for SIMPLE items in the fixed layout and NORMAL items
        // otherwise, then the list is pushed again so the new adapter receives the items.
        this.mView.setMainAdapter(new SettingListAdapter(this.mCameraContext.getContext(), this.mFlexControlPanelEventListener, isFixedSettingState ? ItemType.SIMPLE : ItemType.NORMAL));
        updateSettingList();
    }

    @Override
    public void onHide() {
        Log.i(TAG, "onHide");
        // Removes the tips-visibility listener added in onShow.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS), this);
        // During capture the selection, highlight and dialer are left as they are.
        if (!this.mCameraContext.isCapturing()) {
            this.mSelectedItemId = FlexControlConstants.UNSET_ID;
            this.mView.setSelectedId(this.mSelectedItemId);
            resetHighlightedComponent(true);
            this.mView.resetDialer(ComponentType.SELECTABLE);
            this.mView.updateComponentSize(this.mSelectedItemId, false);
        }
    }

    @Override
    public void onInitialized() {
        // Both adapters start with SIMPLE items; onFixedSettingChanged later replaces the main
        // one.
        ItemType itemType = ItemType.SIMPLE;
        this.mView.setMainAdapter(new SettingListAdapter(this.mCameraContext.getContext(), this.mFlexControlPanelEventListener, itemType));
        this.mView.setSubAdapter(new SettingListAdapter(this.mCameraContext.getContext(), this.mFlexControlPanelEventListener, itemType));
    }

    @Override
    public void onItemDeselected() {
        Log.d(TAG, "onItemDeselected");
        // In the fixed layout only the highlight is cleared and the selectable item stays.
        if (isFixedSettingState()) {
            resetHighlightedComponent(true);
        } else {
            handleItemDeselected(true);
        }
    }

    @Override
    public void onItemRangeChanged(int itemId, SettingInfo settingInfo, Range<Integer> range) {
        Log.d(TAG, "onItemRangeChanged, settingInfo : " + settingInfo + ", itemRange : " + range);
        // Only cached here; the view picks these up on the next updateDialerMode for this item.
        this.mItemRangeMap.put(Integer.valueOf(itemId), range);
        this.mSettingInfoMap.put(Integer.valueOf(itemId), settingInfo);
    }

    @Override
    public void onItemSettingChanged(SettingInfo settingInfo, boolean isDefaultValue) {
        Log.d(TAG, "onItemSettingChanged, settingInfo : " + settingInfo + ", selectedItemId : " + this.mSelectedItemId);
        // Cached first so a later dialer refresh for this item uses the new value.
        this.mSettingInfoMap.put(Integer.valueOf(settingInfo.getItemId()), settingInfo);
        int itemId = settingInfo.getItemId();
        this.mMainItems.stream().filter(item -> item.getType() == itemId).forEach(new ItemActionConsumer(this, isDefaultValue, settingInfo, itemId));
        // A change to the sub-list item moves the focus selection to the matching focus type.
        if (itemId == Integer.MAX_VALUE) {
            this.mManualFocusItems.forEach(item -> callUpdateFocusItemSelection(settingInfo, item));
        }
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changedState) {
        // Reacts only when LayoutUtil reports a change in states 2 or 8.
        if (LayoutUtil.isStateChanged(changedState, 2, 8)) {
            this.mView.setFixedSettingState(isFixedSettingState());
            // Reads the state back from the view just set, which holds the result of
            // isFixedSettingState.
            if (this.mView.isFixedSettingState()) {
                int selectedItemId = this.mSelectedItemId;
                // The selectable dialer cannot show nothing or a fixed item, so those fall back to
                // 4; for example, with 3 selected on entry, the selection becomes 4.
                if (selectedItemId == FlexControlConstants.UNSET_ID || selectedItemId == mFixedIsoItemId || selectedItemId == mFixedShutterSpeedItemId) {
                    this.mSelectedItemId = 4;
                }
                updateDialerMode(ComponentType.FIXED_ISO, mFixedIsoItemId);
                updateDialerMode(ComponentType.FIXED_SHUTTER_SPEED, mFixedShutterSpeedItemId);
                updateDialerMode(ComponentType.SELECTABLE, this.mSelectedItemId);
                this.mView.updateComponentSize(this.mSelectedItemId, false);
                updateItemSelectedState();
                return;
            }
            // On leaving the fixed layout the selection is dropped without animation;
            // isFixedSettingState is now false, so the early return in handleItemDeselected does
            // not apply.
            handleItemDeselected(false);
        }
    }

    @Override
    public void onMainItemEnabled(int itemId, boolean enabled) {
        Log.i(TAG, "onMainItemEnabled, itemId : " + itemId + ", enabled : " + enabled);
        // Id 0 only toggles the reset button and is not forwarded to the listener.
        if (itemId == 0) {
            this.mView.setResetEnabled(enabled);
            return;
        }
        this.mMainItems.stream().filter(item -> item.getType() == itemId).forEach(new DispatchingConsumer(enabled, 6));
        // The main list is not pushed while the sub-list item is selected.
        if (!isSubSettingListType(this.mSelectedItemId)) {
            updateSettingList();
        }
        if (this.mSelectedItemId == itemId) {
            this.mView.setComponentEnabled(ComponentType.SELECTABLE, enabled);
            // Outside the fixed layout a disabled selected item is deselected; in the fixed layout
            // it stays selected with a disabled dialer.
            if (!enabled && !isFixedSettingState()) {
                handleItemDeselected(true);
            }
        }
        this.mFlexControlPanelEventListener.onMainItemEnabled(itemId, enabled);
    }

    @Override
    public void onMainItemSelected(SettingInfo settingInfo) {
        int itemId = settingInfo.getItemId();
        // Stored before selection so updateDialerMode, reached through handleItemSelected, finds
        // the new info.
        this.mSettingInfoMap.put(Integer.valueOf(itemId), settingInfo);
        if (itemId == 0) {
            // Reset in the fixed layout ends with item 4 selected: if already selected only the
            // dialer position is reset, otherwise 4 is selected. Outside it, reset clears the
            // selection.
            if (isFixedSettingState()) {
                if (this.mSelectedItemId == 4) {
                    this.mView.updateDialerPosition(ComponentType.SELECTABLE);
                } else {
                    handleItemSelected(4);
                }
            } else {
                handleItemDeselected(true);
            }
        } else {
            // Ids other than 1 to 5 and Integer.MAX_VALUE are logged and ignored.
            if (itemId != 1 && itemId != 2 && itemId != 3 && itemId != 4 && itemId != 5 && itemId != Integer.MAX_VALUE) {
                Log.w(TAG, "onMainItemSelected, itemId(" + itemId + ") does not support.");
                return;
            }
            // In the fixed layout taps on items 3 and 2 are ignored because those items have their
            // own dialers.
            if (!isFixedSettingState() || (isFixedSettingState() && itemId != mFixedIsoItemId && itemId != mFixedShutterSpeedItemId)) {
                handleItemSelected(itemId);
            }
        }
    }

    @Override
    public void onManualButtonClicked(int itemId) {
        Log.i(TAG, "onManualButtonClicked, itemId : " + itemId);
        this.mFlexControlPanelEventListener.onAutoManualButtonClicked(itemId, true);
    }

    @Override
    public void onOutsideTouch() {
        Log.d(TAG, "onOutsideTouch");
        // Outside touches follow the same rules as onItemDeselected.
        onItemDeselected();
    }

    @Override
    public void onResetButtonClicked() {
        // The reset button is reported to the listener as a click on main item 0.
        this.mFlexControlPanelEventListener.onMainItemClicked(0);
    }

    @Override
    public void onScrollChanged(int itemId, int scrollValue) {
        // Only ids 1 to 5 and Integer.MAX_VALUE are forwarded.
        if (itemId == 1 || itemId == 2 || itemId == 3 || itemId == 4 || itemId == 5 || itemId == Integer.MAX_VALUE) {
            this.mFlexControlPanelEventListener.onScrollChanged(itemId, scrollValue);
        }
    }

    @Override
    public void onScrollEvent(int itemId, ScrollState scrollState) {
        Log.d(TAG, "onScrollEvent, itemId : " + itemId + ", scrollEvent : " + scrollState);
        boolean unsupportedItem = false;
        if (itemId != 1 && itemId != 2 && itemId != 3 && itemId != Integer.MAX_VALUE && itemId != 4 && itemId != 5) {
            unsupportedItem = true;
        }
        if (!unsupportedItem) {
            // When a scroll starts on item 3 or 2 with lab features, lab menu 2 and ND filter mode
            // 0, the mode is set to 1 before the event is forwarded.
            if (scrollState == ScrollState.START && (itemId == 3 || itemId == 2)) {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && this.mCameraSettings.getLabMenu() == 2 && this.mCameraSettings.getNDFilterSettingMode() == 0) {
                    this.mCameraSettings.setNdFilterSettingMode(1);
                }
            }
            this.mFlexControlPanelEventListener.onScrollEvent(itemId, scrollState);
            ComponentType componentTypeFromItemId = getComponentTypeFromItemId(itemId);
            // The highlight moves only if the scrolled item has a component; the size is updated
            // either way.
            if (componentTypeFromItemId != null) {
                updateHighlightedComponent(componentTypeFromItemId);
            }
            this.mView.updateComponentSize(itemId, true);
        }
    }

    @Override
    public void onScrollMove(float distance) {
        this.mFlexControlPanelEventListener.onScrollMove(distance);
    }

    @Override
    public void onScrollTap(float position) {
        this.mFlexControlPanelEventListener.onScrollTap(position);
    }

    @Override
    public void onScrollTickReached(int itemId) {
        // Same id set as onScrollChanged.
        if (itemId == 1 || itemId == 2 || itemId == 3 || itemId == 4 || itemId == 5 || itemId == Integer.MAX_VALUE) {
            this.mFlexControlPanelEventListener.onScrollTickReached(itemId);
        }
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onShow");
        // Paired with the unregister in onHide.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS), this);
        boolean isFixedSettingState = isFixedSettingState();
        // Both fixed dialers are refreshed on every show; updateDialerMode skips any whose info is
        // not cached yet.
        updateDialerMode(ComponentType.FIXED_ISO, mFixedIsoItemId);
        updateDialerMode(ComponentType.FIXED_SHUTTER_SPEED, mFixedShutterSpeedItemId);
        if (isFixedSettingState) {
            // In the fixed layout an empty selection becomes item 4, as in onLayoutStateChanged.
            if (this.mSelectedItemId == FlexControlConstants.UNSET_ID) {
                this.mSelectedItemId = 4;
            }
            updateDialerMode(ComponentType.SELECTABLE, this.mSelectedItemId);
        }
        updateItemSelectedState();
        this.mView.setFixedSettingState(isFixedSettingState);
        this.mView.updateComponentSize(this.mSelectedItemId, false);
    }

    @Override
    public void onSubItemEnabled(int itemId, int type, boolean enabled) {
        // Only logs; sub-item enabled state is not tracked here.
        Log.i(TAG, "onSubItemEnabled, itemId : " + itemId + ", type : " + type + ", enabled : " + enabled);
    }

    @Override
    public void onSubItemSelected(SettingInfo settingInfo) {
        Log.d(TAG, "onSubItemSelected, settingInfo : " + settingInfo);
        // Selecting a sub item highlights the selectable dialer and sizes by the setting's item
        // id.
        updateHighlightedComponent(ComponentType.SELECTABLE);
        this.mView.updateComponentSize(settingInfo.getItemId(), true);
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS) {
            // When the tips view hides while a component is still highlighted, the tips button is
            // shown again.
            if (!visible && this.mHighlightedItemId != FlexControlConstants.UNSET_ID) {
                this.mView.updateTipsButtonVisibility(true);
            }
        } else if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST) {
            // While the preset list is visible the tips button is disabled and hidden; on hide it
            // is re-enabled and shown again only if a highlight is still set.
            if (visible) {
                this.mIsPresetListVisible = true;
                this.mView.setTipsButtonEnabled(false);
                this.mView.updateTipsButtonVisibility(false);
            } else {
                this.mIsPresetListVisible = false;
                this.mView.setTipsButtonEnabled(true);
                if (this.mHighlightedItemId != FlexControlConstants.UNSET_ID) {
                    this.mView.updateTipsButtonVisibility(true);
                }
            }
        }
    }

    @Override
    public void start() {
        // Builds both item lists first, which needs mEngine, then registers the camera-id, layout,
        // zoom text and preset-list listeners.
        initializeMainItems();
        initializeManualFocusItems();
        this.mCameraSettings.registerCameraIdChangedListener(this);
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().registerZoomLensTypeTextVisibilityChangeListener(this.mZoomLensTypeTextVisibilityChangeListener);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST), this);
    }

    @Override
    public void stop() {
        // Removes the listeners that start added; the tips listener from onShow is removed by
        // onHide.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST), this);
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().unregisterZoomLensTypeTextVisibilityChangeListener(this.mZoomLensTypeTextVisibilityChangeListener);
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        this.mCameraSettings.unregisterCameraIdChangedListener(this);
    }
}
