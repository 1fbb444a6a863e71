/*
 * Watches the camera settings behind the filter and beauty tabs and tells registered observers
 * when the quick-setting item those tabs roll up to changes its selection or dim state. start
 * subscribes this object to every filter key, every beauty key from BeautyUtil and the four
 * effects-tab dim keys, and stop removes the same subscriptions. Each change is mapped from
 * setting key to tab command id and then to the quick-setting command id. That item's selection is
 * recomputed from the current settings and sent to all observers.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.BeautyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeautyFilterSettingMonitor implements CameraSettings.CameraSettingChangedListener,
                                            CameraSettings.DimChangedListener {
    private final CameraSettings mCameraSettings;
    /**
     * Copy-on-write, so forEach in the change callbacks walks a snapshot: an observer that
     * registers or unregisters while being notified does not break the loop, and an observer added
     * mid-pass is not called in that pass.
     */
    private final CopyOnWriteArrayList<BeautyFilterSettingObserver> mObserverList;

    BeautyFilterSettingMonitor(CameraSettings cameraSettings) {
        mObserverList = new CopyOnWriteArrayList<>();
        mCameraSettings = cameraSettings;
    }

    /**
     * Returns a fresh list of the twelve filter keys, so callers iterate a copy rather than the
     * static map's key view.
     */
    private static ArrayList<Key> getAllFilterSettingKeyList() {
        return new ArrayList<>(mFilterSettingKeyMap.keySet());
    }

    private static CommandId getFilterTabCommandId(Key key) {
        // Keys outside the filter map, such as beauty keys, yield EMPTY, which
        // getQuickSettingCommandId takes as its cue to ask BeautyUtil instead.
        return mFilterSettingKeyMap.getOrDefault(key, CommandId.EMPTY);
    }

    /**
     * Each of the four filter tabs reads its own filter, my-filter and tab values; any other id
     * throws.
     */
    private static boolean isFilterEnabled(CameraSettings cameraSettings, CommandId commandId) {
        int currentFilter;
        int currentMyFilter;
        int currentFilterTab;
        switch (commandId) {
            case BACK_PHOTO_FILTERS_TAB:
                currentFilter = cameraSettings.getBackPhotoFilter();
                currentMyFilter = cameraSettings.getBackPhotoMyFilter();
                currentFilterTab = cameraSettings.get(Key.BACK_PHOTO_FILTERS_TAB);
                break;
            case FRONT_PHOTO_FILTERS_TAB:
                currentFilter = cameraSettings.getFrontPhotoFilter();
                currentMyFilter = cameraSettings.getFrontPhotoMyFilter();
                currentFilterTab = cameraSettings.get(Key.FRONT_PHOTO_FILTERS_TAB);
                break;
            case BACK_VIDEO_FILTERS_TAB:
                currentFilter = cameraSettings.getBackVideoFilter();
                currentMyFilter = cameraSettings.getBackVideoMyFilter();
                currentFilterTab = cameraSettings.get(Key.BACK_VIDEO_FILTERS_TAB);
                break;
            case FRONT_VIDEO_FILTERS_TAB:
                currentFilter = cameraSettings.getFrontVideoFilter();
                currentMyFilter = cameraSettings.getFrontVideoMyFilter();
                currentFilterTab = cameraSettings.get(Key.FRONT_VIDEO_FILTERS_TAB);
                break;
            default:
                throw new IllegalArgumentException(commandId + " is not monitoring");
        }
        // False only when filter and tab are both 0, or when the tab is 3 with my-filter 0. For
        // example, filter 0 with tab 0 gives false, and filter 4 with tab 0 gives true. Tab 3 with
        // my-filter 0 gives false even with filter 4, while tab 3 with my-filter 2 gives true.
        return (currentFilter != 0 || currentFilterTab != 0) && (currentMyFilter != 0 || currentFilterTab != 3);
    }

    @Override
    public void onCameraSettingChanged(Key key, int oldValue, int newValue) {
        // The old and new values are not passed on; observers get the rolled-up id with its
        // selection recomputed from all current settings, so turning a filter off can still report
        // the effects menu as selected through beauty.
        CommandId quickSettingCommandId = getQuickSettingCommandId(key);
        mObserverList.forEach(observer -> observer.onBeautyFilterSettingChanged(quickSettingCommandId,
                                                                                isSelected(quickSettingCommandId)));
    }

    @Override
    public void onDimChanged(Key key, boolean isDim) {
        // An effects-tab key maps through the dim map to its filter tab and then to the effects
        // menu, e.g. BACK_PHOTO_EFFECTS_TAB to BACK_PHOTO_FILTERS_TAB to BACK_PHOTO_EFFECTS_MENU.
        CommandId quickSettingDimCommandId = getQuickSettingDimCommandId(key);
        mObserverList.forEach(observer -> observer.onBeautyFilterDimChanged(quickSettingDimCommandId, isDim));
    }

    /**
     * Checks the map's values, not its keys, so it is true for the four effects menus and the five
     * focus beauty menus and false for a tab id such as BACK_PHOTO_FILTERS_TAB.
     */
    boolean isMonitoring(CommandId commandId) {
        return mQuickSettingCommandIdMap.containsValue(commandId);
    }

    /**
     * Accepts exactly the ids for which isMonitoring is true, and any other id throws. An effects
     * menu is selected if either its filter tab or its beauty tab is active, while the focus
     * beauty menus depend on beauty alone.
     */
    boolean isSelected(CommandId commandId) {
        switch (commandId) {
            case BACK_PHOTO_EFFECTS_MENU:
                return isFilterEnabled(mCameraSettings, CommandId.BACK_PHOTO_FILTERS_TAB) ||
                        BeautyUtil.isBeautyEnabled(mCameraSettings, CommandId.BACK_PHOTO_BEAUTY_TAB);
            case FRONT_PHOTO_EFFECTS_MENU:
                return isFilterEnabled(mCameraSettings, CommandId.FRONT_PHOTO_FILTERS_TAB) ||
                        BeautyUtil.isBeautyEnabled(mCameraSettings, CommandId.FRONT_PHOTO_BEAUTY_TAB);
            case BACK_VIDEO_EFFECTS_MENU:
                return isFilterEnabled(mCameraSettings, CommandId.BACK_VIDEO_FILTERS_TAB) ||
                        BeautyUtil.isBeautyEnabled(mCameraSettings, CommandId.BACK_VIDEO_BEAUTY_TAB);
            case FRONT_VIDEO_EFFECTS_MENU:
                return (isFilterEnabled(mCameraSettings, CommandId.FRONT_VIDEO_FILTERS_TAB) ||
                        BeautyUtil.isBeautyEnabled(mCameraSettings, CommandId.FRONT_VIDEO_BEAUTY_TAB));
            case SELFIE_FOCUS_BEAUTY_MENU:
            case FRONT_LIVE_FOCUS_BEAUTY_MENU:
            case BACK_LIVE_FOCUS_BEAUTY_MENU:
            case FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU:
            case BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU:
                return BeautyUtil.isBeautyEnabled(mCameraSettings, commandId);
            default:
                throw new IllegalArgumentException(commandId + " is not monitoring");
        }
    }

    /**
     * Adding an observer sends no callback with the current state; a caller that needs it can
     * query isSelected.
     */
    void registerObserver(BeautyFilterSettingObserver observer) {
        mObserverList.add(observer);
    }

    /**
     * Pair with stop, which removes the same three key sets. Both read the static maps and
     * BeautyUtil's list, so they match as long as BeautyUtil returns the same keys each time.
     */
    void start() {
        for (Key allFilterSettingKey : getAllFilterSettingKeyList()) {
            mCameraSettings.registerCameraSettingChangedListener(allFilterSettingKey, this);
        }
        for (Key allBeautySettingKey : BeautyUtil.getAllBeautySettingKeyList()) {
            mCameraSettings.registerCameraSettingChangedListener(allBeautySettingKey, this);
        }
        for (Key key : mDimSettingKeyMap.keySet()) {
            mCameraSettings.registerDimChangedListener(key, this);
        }
    }

    /**
     * Mirrors start key for key; without it this monitor, and through it every observer, stays
     * attached to the camera settings.
     */
    void stop() {
        for (Key settingKey : getAllFilterSettingKeyList()) {
            mCameraSettings.unregisterCameraSettingChangedListener(settingKey, this);
        }
        for (Key settingKey : BeautyUtil.getAllBeautySettingKeyList()) {
            mCameraSettings.unregisterCameraSettingChangedListener(settingKey, this);
        }
        for (Key key : mDimSettingKeyMap.keySet()) {
            mCameraSettings.unregisterDimChangedListener(key, this);
        }
    }

    void unregisterObserver(BeautyFilterSettingObserver observer) {
        mObserverList.remove(observer);
    }

    /**
     * Filter keys resolve through the local map first, and any other key goes to BeautyUtil for
     * its beauty tab id. The tab id is then lifted to its menu, e.g. BACK_PHOTO_MY_FILTER to
     * BACK_PHOTO_FILTERS_TAB to BACK_PHOTO_EFFECTS_MENU.
     */
    private CommandId getQuickSettingCommandId(Key key) {
        CommandId commandId = getFilterTabCommandId(key);
        if (commandId == CommandId.EMPTY) {
            commandId = BeautyUtil.getBeautyTabCommandId(key);
        }
        return mQuickSettingCommandIdMap.get(commandId);
    }

    /**
     * Keys outside the dim map fall back to EMPTY, which has no entry in the quick-setting map, so
     * the lookup then yields null.
     */
    private CommandId getQuickSettingDimCommandId(Key key) {
        return mQuickSettingCommandIdMap.get(mDimSettingKeyMap.getOrDefault(key, CommandId.EMPTY));
    }

    /**
     * Both callbacks receive the quick-setting menu id, never the tab id or the setting key that
     * changed.
     */
    interface BeautyFilterSettingObserver {
        void onBeautyFilterDimChanged(CommandId commandId, boolean isDim);

        void onBeautyFilterSettingChanged(CommandId commandId, boolean isEnabled);
    }

    /**
     * Static and shared by all instances; maps each filter, my-filter and tab-selection key of a
     * camera and mode to the filter tab whose state it affects.
     */
    private static final Map<Key, CommandId> mFilterSettingKeyMap =
            new HashMap<Key, CommandId>() {{ // NOSONAR
                put(Key.BACK_PHOTO_FILTER, CommandId.BACK_PHOTO_FILTERS_TAB);
                put(Key.BACK_PHOTO_MY_FILTER, CommandId.BACK_PHOTO_FILTERS_TAB);
                put(Key.BACK_PHOTO_FILTERS_TAB, CommandId.BACK_PHOTO_FILTERS_TAB);
                put(Key.FRONT_PHOTO_FILTER, CommandId.FRONT_PHOTO_FILTERS_TAB);
                put(Key.FRONT_PHOTO_MY_FILTER, CommandId.FRONT_PHOTO_FILTERS_TAB);
                put(Key.FRONT_PHOTO_FILTERS_TAB, CommandId.FRONT_PHOTO_FILTERS_TAB);
                put(Key.BACK_VIDEO_FILTER, CommandId.BACK_VIDEO_FILTERS_TAB);
                put(Key.BACK_VIDEO_MY_FILTER, CommandId.BACK_VIDEO_FILTERS_TAB);
                put(Key.BACK_VIDEO_FILTERS_TAB, CommandId.BACK_VIDEO_FILTERS_TAB);
                put(Key.FRONT_VIDEO_FILTER, CommandId.FRONT_VIDEO_FILTERS_TAB);
                put(Key.FRONT_VIDEO_MY_FILTER, CommandId.FRONT_VIDEO_FILTERS_TAB);
                put(Key.FRONT_VIDEO_FILTERS_TAB, CommandId.FRONT_VIDEO_FILTERS_TAB);
            }};
    /**
     * Only the four effects-tab keys carry dim state here; each resolves to a filter tab so that
     * it can reuse the quick-setting map.
     */
    private static final Map<Key, CommandId> mDimSettingKeyMap = new HashMap<Key, CommandId>() {{ // NOSONAR
        put(Key.BACK_PHOTO_EFFECTS_TAB, CommandId.BACK_PHOTO_FILTERS_TAB);
        put(Key.FRONT_PHOTO_EFFECTS_TAB, CommandId.FRONT_PHOTO_FILTERS_TAB);
        put(Key.BACK_VIDEO_EFFECTS_TAB, CommandId.BACK_VIDEO_FILTERS_TAB);
        put(Key.FRONT_VIDEO_EFFECTS_TAB, CommandId.FRONT_VIDEO_FILTERS_TAB);
    }};
    /**
     * Lifts a tab or menu id to the quick-setting item it appears under: filter, beauty and body
     * tabs merge into the effects menu for their camera and mode, and the focus beauty menus map
     * to themselves.
     */
    private final Map<CommandId, CommandId> mQuickSettingCommandIdMap =
            new HashMap<CommandId, CommandId>() {{ // NOSONAR
                put(CommandId.BACK_PHOTO_FILTERS_TAB, CommandId.BACK_PHOTO_EFFECTS_MENU);
                put(CommandId.FRONT_PHOTO_FILTERS_TAB, CommandId.FRONT_PHOTO_EFFECTS_MENU);
                put(CommandId.BACK_VIDEO_FILTERS_TAB, CommandId.BACK_VIDEO_EFFECTS_MENU);
                put(CommandId.FRONT_VIDEO_FILTERS_TAB, CommandId.FRONT_VIDEO_EFFECTS_MENU);

                put(CommandId.BACK_PHOTO_BEAUTY_TAB, CommandId.BACK_PHOTO_EFFECTS_MENU);
                put(CommandId.FRONT_PHOTO_BEAUTY_TAB, CommandId.FRONT_PHOTO_EFFECTS_MENU);
                put(CommandId.BACK_VIDEO_BEAUTY_TAB, CommandId.BACK_VIDEO_EFFECTS_MENU);
                put(CommandId.FRONT_VIDEO_BEAUTY_TAB, CommandId.FRONT_VIDEO_EFFECTS_MENU);
                put(CommandId.BACK_PHOTO_BODY_TAB, CommandId.BACK_PHOTO_EFFECTS_MENU);
                put(CommandId.BACK_VIDEO_BODY_TAB, CommandId.BACK_VIDEO_EFFECTS_MENU);

                put(CommandId.SELFIE_FOCUS_BEAUTY_MENU, CommandId.SELFIE_FOCUS_BEAUTY_MENU);

                put(CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU, CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU);
                put(CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU, CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU);

                put(CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU, CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU);
                put(CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU, CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU);
            }};
}
