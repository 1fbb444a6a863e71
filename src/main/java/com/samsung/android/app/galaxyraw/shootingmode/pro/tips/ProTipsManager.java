/*
 * Decides when the pro-mode tips button is shown or hidden, and which tips popup opens. It tracks
 * several visibility flags: the active manual slider, the exposure monitor menu, the zoom
 * lens-type text and the virtual aperture popup, all updated from event callbacks. showTipsButton
 * and hideTipsButton check these flags, record PRO_TIPS_BUTTON_TYPE and ask the listener to change
 * the button. When the button's hide animation ends, a popup is chosen from one of three
 * int-to-PopupId maps, PRO_TIPS_TYPE is written, and the popup is shown. start registers the
 * listeners, and stop unregisters them and resets most of the state.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.tips;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.VisibilityChangeForwarder;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class ProTipsManager implements CameraSettingChangedListener, VisibilityChangeListener {
    public static final String TAG = "ProTipsManager";
    /**
     * Keys are the control panel item ids that have a tip. onActiveSliderIdChanged and
     * onProControlPanelItemClicked test these keys, and showManualOptionTips looks up mItemId in
     * this map.
     */
    private final HashMap<Integer, PopupId> mManualOptionPopupIdMap = initializeManualOptionPopupIdMap();
    private final HashMap<Integer, PopupId> mLensTypePopupIdMap = initializeLensTypePopupIdMap();
    private final HashMap<Integer, PopupId> mExposureMonitorOptionPopupIdMap = initializeExposureMonitorOptionPopupIdMap();
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final ZoomManager mZoomManager;
    private final PopupLayerManager mPopupLayerManager;
    private final TipsButtonVisibilityChangeRequestListener mTipsButtonVisibilityChangeRequestListener;
    /**
     * The last clicked manual item, where -1 means none. -1 is not a key of the manual map, so
     * showManualOptionTips does nothing until an item has been clicked.
     */
    private int mItemId = -1;
    private boolean mIsZoomLensTypeTextVisible = false;
    private boolean mIsProSliderVisible = false;
    private boolean mIsExposureMonitorMenuVisible = false;
    
    /**
     * Set by showTips and cleared when the tips view reports itself visible. It covers the gap
     * before that report, and isProTipsVisible treats it as a popup already showing.
     */
    private boolean mIsShowTipsRequested = false;
    private boolean mIsTipsVisible = false;
    private boolean mIsVirtualAperturePopupVisible = false;

    /**
     * Created with this manager and the value 2. It is registered in start and unregistered in
     * stop.
     */
    private final ZoomManager.ZoomLensTypeTextVisibilityChangeListener mZoomLensTypeTextVisibilityChangeListener =
            new VisibilityChangeForwarder(this, 2);

    /**
     * Stores the zoom text flag before showing or hiding the button, because both paths read it.
     * Hiding is still skipped if the slider or the exposure monitor menu keeps the button needed.
     */
    public static void handleZoomLensTypeTextVisibilityChanged(ProTipsManager manager, CommandId id, boolean visible) {
        String functionName = "Zoom text visibility changed : ";
        Log.d(TAG, functionName + (visible));
        manager.mIsZoomLensTypeTextVisible = visible;
        if (visible) {
            manager.showTipsButton(1);
        } else {
            manager.hideTipsButton();
        }
    }

    public ProTipsManager(CameraContext cameraContext, TipsButtonVisibilityChangeRequestListener listener) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mZoomManager = cameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager();
        this.mPopupLayerManager = cameraContext.getLayerManager().getPopupLayerManager();
        this.mTipsButtonVisibilityChangeRequestListener = listener;
    }

    /**
     * Lists every popup id the three maps can yield, plus the labs and virtual aperture tips.
     */
    public List<PopupId> getPopupIds() {
        List<PopupId> ids = new ArrayList<>();
        ids.add(PopupId.PRO_TIPS_ZEBRA_PATTERN);
        ids.add(PopupId.PRO_TIPS_FALSE_COLOR);
        ids.add(PopupId.PRO_TIPS_ISO);
        ids.add(PopupId.PRO_TIPS_SHUTTER_SPEED);
        ids.add(PopupId.PRO_TIPS_EV);
        ids.add(PopupId.PRO_TIPS_MF);
        ids.add(PopupId.PRO_TIPS_WB);
        ids.add(PopupId.PRO_TIPS_WIDE_LENS);
        ids.add(PopupId.PRO_TIPS_ULTRA_WIDE_LENS);
        ids.add(PopupId.PRO_TIPS_TELE_LENS);
        ids.add(PopupId.PRO_TIPS_SECOND_TELE_LENS);
        ids.add(PopupId.PRO_TIPS_VIRTUAL_APERTURE);
        ids.add(PopupId.PRO_TIPS_LABS_ASTRO_PHOTO);
        ids.add(PopupId.PRO_TIPS_LABS_MULTI_EXPOSURE);
        ids.add(PopupId.PRO_TIPS_LABS_ASTRO_PORTRAIT);
        ids.add(PopupId.PRO_TIPS_LABS_ND_FILTER);
        return ids;
    }

    public boolean isTipsPopupVisible() {
        return mIsTipsVisible;
    }

    /**
     * If the new slider has a tip, the button is shown with type 0. Otherwise the method only
     * reacts when the slider being left is the last clicked item. For example, prev=3 with
     * mItemId=3 and next=9 hides the button and any tips popup, while prev=2 with the same values
     * does nothing.
     */
    public void onActiveSliderIdChanged(int prev, int next) {
        Log.d(TAG, "onActiveSliderIdChanged : prevSliderId : " + prev + " nextSliderId : " + next);
        if (mManualOptionPopupIdMap.containsKey(next)) {
            mIsProSliderVisible = true;
            showTipsButton(0);
        } else {
            if (prev != mItemId) return;
            mIsProSliderVisible = false;
            hideTipsButton();
            mPopupLayerManager.hideVisiblePopup(ProConstants.PRO_TIPS_POPUP_IDS);
        }
    }

    /**
     * A lens change only matters while a tip is shown or requested. In that case the lens tip for
     * the new lens replaces it.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int preValue, int curValue) {
        if (!isProTipsVisible()) {
            return;
        }
        if (CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE.equals(key)) {
            showLensTypeTips();
        }
    }

    public void onDetailSettingContainerItemDeselected() {
        mPopupLayerManager.hideVisiblePopup(ProConstants.PRO_TIPS_POPUP_IDS);
    }

    /**
     * Item 0 hides everything. Only keys 1 and 2 go further, and nothing happens while a popup
     * request is pending. With no tips popup visible, only the button is shown. Otherwise the
     * popup switches to the option tip, which is chosen from the EXPOSURE_MONITOR setting rather
     * than from itemId.
     */
    public void onExposureMonitorItemClicked(int itemId) {
        if (itemId == 0) {
            mPopupLayerManager.hideVisiblePopup(ProConstants.PRO_TIPS_POPUP_IDS);
            hideTipsButton();
            return;
        }
        if (!mExposureMonitorOptionPopupIdMap.containsKey(itemId)) {
            return;
        }
        if (mIsShowTipsRequested) {
            return;
        }
        if (!mPopupLayerManager.isPopupVisible(ProConstants.PRO_TIPS_POPUP_IDS)) {
            showExposureMonitorTips();
        } else {
            Log.d(TAG, "onExposureMonitorItemClicked : " + itemId);
            showExposureMonitorOptionTips();
        }
    }

    /**
     * mItemId is recorded even when no tip is showing, so a later hide-animation end can open the
     * matching manual tip. PRO_TIPS_TYPE 1 is the value showLensTypeTips writes, so a visible lens
     * tip is left in place.
     */
    public void onProControlPanelItemClicked(int itemId) {
        if (!mManualOptionPopupIdMap.containsKey(itemId)) {
            return;
        }
        Log.d(TAG, "onProControlPanelItemClicked : " + itemId);
        mItemId = itemId;
        if (!isProTipsVisible()) {
            return;
        }
        if (mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 1) {
            return;
        }
        showManualOptionTips();
    }

    /**
     * At the start of the hide animation, the zoom text is hidden using a value read from an
     * integer resource. At its end, the next tip is chosen.
     */
    public void onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        Log.d(TAG, "onProTipsButtonEvent : " + eventId);
        switch (eventId) {
            case HIDE_ANIMATION_START:
                mZoomManager.hideZoomText(mCameraContext.getContext()
                    .getResources()
                    .getInteger(2131427408));
                break;
            case HIDE_ANIMATION_END:
                handleProTipsButtonHideAnimationEnd();
                break;
            default:
                break;
        }
    }

    /**
     * The virtual aperture popup only updates its flag here. handleProTipsButtonHideAnimationEnd
     * reads that flag to close the popup before showing a manual tip.
     */
    @Override
    public void onVisibilityChanged(ViewId id, boolean visible) {
        switch (id) {
            case SHOOTING_MODE_PRO_TIPS:
                handleProTipsVisibilityChanged(visible);
                break;
            case KEY_SCREEN_ZOOM_GROUP:
                handleZoomGroupVisibilityChanged(visible);
                break;
            case MENU_EXPOSURE_MONITOR:
                handleExposureMonitorVisibilityChanged(visible);
                break;
            case VIRTUAL_APERTURE_POPUP:
                mIsVirtualAperturePopupVisible = visible;
                break;
            default:
                break;
        }
    }

    /**
     * Each register call here is matched by an unregister in stop.
     */
    public void start() {
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, this);
        mZoomManager.registerZoomLensTypeTextVisibilityChangeListener(mZoomLensTypeTextVisibilityChangeListener);
        mCameraContext.getLayerManager()
                .getViewVisibilityEventManager()
                .registerListener(EnumSet.of(ViewId.VIRTUAL_APERTURE_POPUP), this);
    }

    /**
     * The flags are cleared before hideTipsButton runs. With all of them false,
     * isProTipsButtonNeedToShow returns false, so the button is actually hidden.
     * mIsShowTipsRequested and mIsVirtualAperturePopupVisible are not reset here.
     */
    public void stop() {
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, this);
        mZoomManager.unregisterZoomLensTypeTextVisibilityChangeListener(mZoomLensTypeTextVisibilityChangeListener);
        mCameraContext.getLayerManager()
                .getViewVisibilityEventManager()
                .unregisterListener(EnumSet.of(ViewId.VIRTUAL_APERTURE_POPUP), this);
        mItemId = -1;
        mIsZoomLensTypeTextVisible = false;
        mIsProSliderVisible = false;
        mIsExposureMonitorMenuVisible = false;
        mIsTipsVisible = false;
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, -1);
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_BUTTON_TYPE, -1);
        hideTipsButton();
    }

    /**
     * Closing the menu, or an EXPOSURE_MONITOR value of 0, hides the button. Any other value while
     * the menu is open shows it.
     */
    private void handleExposureMonitorVisibilityChanged(boolean visible) {
        mIsExposureMonitorMenuVisible = visible;
        if (!visible || mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR) == 0) {
            hideTipsButton();
        } else {
            showExposureMonitorTips();
        }
    }

    /**
     * Priority order is lens-type text first, then the exposure monitor menu, then the last
     * clicked manual item. The virtual aperture popup is closed only on the manual path.
     */
    private void handleProTipsButtonHideAnimationEnd() {
        if (mIsZoomLensTypeTextVisible) {
            showLensTypeTips();
        } else if (mIsExposureMonitorMenuVisible) {
            showExposureMonitorOptionTips();
        } else {
            if (mIsVirtualAperturePopupVisible) {
                mPopupLayerManager.hideVisiblePopup(PopupId.LABS_VIRTUAL_APERTURE_POPUP);
            }
            showManualOptionTips();
        }
    }

    /**
     * If the popup closes while another request is pending (a switch between tips), state is left
     * alone. If it closes on its own, PRO_TIPS_TYPE is reset and the button comes back: the
     * exposure variant when that menu is open, otherwise type 0.
     */
    private void handleProTipsVisibilityChanged(boolean visible) {
        String functionName = "handleProTipsVisibilityChanged : ";
        Log.d(TAG, functionName + (visible));
        mIsTipsVisible = visible;
        if (visible) {
            mIsShowTipsRequested = false;
        } else if (mIsShowTipsRequested) {
        } else {
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, -1);
            if (mIsExposureMonitorMenuVisible) {
                showExposureMonitorTips();
            } else {
                showTipsButton(0);
            }
        }
    }

    /**
     * Showing the zoom group closes any tips popup. Hiding the zoom group changes nothing.
     */
    private void handleZoomGroupVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }
        mPopupLayerManager.hideVisiblePopup(ProConstants.PRO_TIPS_POPUP_IDS);
    }

    /**
     * This is a no-op while any condition still needs the button. Otherwise it clears
     * PRO_TIPS_BUTTON_TYPE and requests hiding with type -1.
     */
    private void hideTipsButton() {
        if (isProTipsButtonNeedToShow()) {
            return;
        }
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_BUTTON_TYPE, -1);
        mTipsButtonVisibilityChangeRequestListener.onVisibilityChangeRequested(false, -1);
    }

    /**
     * Keys are EXPOSURE_MONITOR values. 0 has no entry, so it yields no tip.
     */
    private HashMap<Integer, PopupId> initializeExposureMonitorOptionPopupIdMap() {
        HashMap<Integer, PopupId> map = new HashMap<>();
        map.put(1, PopupId.PRO_TIPS_ZEBRA_PATTERN);
        map.put(2, PopupId.PRO_TIPS_FALSE_COLOR);
        return map;
    }

    /**
     * Keys are BACK_CAMERA_PRO_LENS_TYPE values 0 to 3. Any other value makes showLensTypeTips
     * return without showing anything.
     */
    private HashMap<Integer, PopupId> initializeLensTypePopupIdMap() {
        HashMap<Integer, PopupId> map = new HashMap<>();
        map.put(0, PopupId.PRO_TIPS_WIDE_LENS);
        map.put(1, PopupId.PRO_TIPS_ULTRA_WIDE_LENS);
        map.put(2, PopupId.PRO_TIPS_TELE_LENS);
        map.put(3, PopupId.PRO_TIPS_SECOND_TELE_LENS);
        return map;
    }

    /**
     * Integer.MAX_VALUE is used as a key here alongside the small item ids.
     */
    private HashMap<Integer, PopupId> initializeManualOptionPopupIdMap() {
        HashMap<Integer, PopupId> map = new HashMap<>();
        map.put(3, PopupId.PRO_TIPS_ISO);
        map.put(2, PopupId.PRO_TIPS_SHUTTER_SPEED);
        map.put(4, PopupId.PRO_TIPS_EV);
        map.put(Integer.MAX_VALUE, PopupId.PRO_TIPS_MF);
        map.put(5, PopupId.PRO_TIPS_WB);
        map.put(1, PopupId.PRO_TIPS_VIRTUAL_APERTURE);
        return map;
    }

    /**
     * Returns true when the exposure menu is open with a nonzero monitor setting, or when the
     * slider or zoom lens text is visible. Otherwise it returns false.
     */
    private boolean isProTipsButtonNeedToShow() {
        if (mIsExposureMonitorMenuVisible && mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR) != 0)
            return true;
        if (mIsProSliderVisible && mCameraContext.getCameraSettings().getLabMenu() == 4 && !mCameraContext.getLayerManager()
            .getKeyScreenLayerManager()
            .isQuickSettingLabListVisible()) {
            return true;
        }
        return (!mIsProSliderVisible && !mIsZoomLensTypeTextVisible) ? false : true;
    }

    /**
     * A pending request counts as visible, so a popup that has been asked for but not yet reported
     * still blocks the button.
     */
    private boolean isProTipsVisible() {
        if (mIsShowTipsRequested) {
            return true;
        }
        return mPopupLayerManager.isPopupVisible(ProConstants.PRO_TIPS_POPUP_IDS);
    }

    /**
     * The tip is chosen from the current setting. A value of 1 gives PRO_TIPS_TYPE 3, and 2 gives
     * type 2. 0 or an unmapped value returns before anything is written.
     */
    private void showExposureMonitorOptionTips() {
        HashMap<Integer, PopupId> map = mExposureMonitorOptionPopupIdMap;
        CameraSettings cameraSettings = mCameraSettings;
        CameraSettings.Key key = CameraSettings.Key.EXPOSURE_MONITOR;
        PopupId id = map.get(cameraSettings.get(key));
        if (id == null) {
            return;
        }
        if (mCameraSettings.get(key) == 1) {
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 3);
        } else {
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 2);
        }
        showTips(id);
    }

    /**
     * An EXPOSURE_MONITOR value of 1 gives button type 3, and any other value gives 2. This
     * matches the PRO_TIPS_TYPE values used in showExposureMonitorOptionTips.
     */
    private void showExposureMonitorTips() {
        if (mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR) == 1) {
            showTipsButton(3);
        } else {
            showTipsButton(2);
        }
    }

    /**
     * Lens tips use PRO_TIPS_TYPE 1, which onProControlPanelItemClicked checks before replacing a
     * tip.
     */
    private void showLensTypeTips() {
        PopupId id = mLensTypePopupIdMap.get(mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        if (id == null) {
            return;
        }
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 1);
        showTips(id);
    }

    /**
     * Manual option tips use PRO_TIPS_TYPE 0. Nothing is shown while mItemId is -1 or has no entry
     * in the map.
     */
    private void showManualOptionTips() {
        PopupId id = mManualOptionPopupIdMap.get(mItemId);
        if (id == null) {
            return;
        }
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 0);
        showTips(id);
    }

    /**
     * Nothing happens if the popup is already up, so repeated calls with the same id do not resend
     * the analytics event. The request flag is set before showPopup, so visibility callbacks fired
     * meanwhile see the request as pending.
     */
    private void showTips(PopupId id) {
        if (mPopupLayerManager.isPopupVisible(id)) {
            Log.w(TAG, "showTips: " + id + " is already visible");
            return;
        }
        mIsShowTipsRequested = true;
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(id));
        mPopupLayerManager.showPopup(id);
    }

    /**
     * The button is kept hidden while a tip is shown or requested, and also when no condition
     * needs it. Slider type 0 takes precedence over zoom type 1. When only the exposure menu needs
     * the button, PRO_TIPS_BUTTON_TYPE is left unchanged, while tipsType still goes to the
     * listener.
     */
    private void showTipsButton(int tipsType) {
        if (isProTipsVisible()) {
            return;
        }
        if (!isProTipsButtonNeedToShow()) {
            return;
        }
        if (mIsProSliderVisible) {
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_BUTTON_TYPE, 0);
        } else if (mIsZoomLensTypeTextVisible) {
            mCameraSettings.set(CameraSettings.Key.PRO_TIPS_BUTTON_TYPE, 1);
        }
        mTipsButtonVisibilityChangeRequestListener.onVisibilityChangeRequested(true, tipsType);
    }

    /**
     * Called with false and -1 to hide the button, or with true and a tips type to show it.
     */
    public interface TipsButtonVisibilityChangeRequestListener {
        void onVisibilityChangeRequested(boolean visible, int tipsType);
    }
}
