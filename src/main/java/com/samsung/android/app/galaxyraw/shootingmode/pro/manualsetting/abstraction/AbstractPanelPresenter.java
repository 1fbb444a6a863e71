/*
 * Presents the manual-setting panel of a pro shooting mode. It maps camera setting values onto
 * panel items and keeps each item's text, value, enabled state and colour in step with those
 * settings. Setting events arrive through onCameraSettingChanged and are routed by key, through a
 * prebuilt map, to per-item handlers. On the back camera, those handlers drop changes for keys
 * tied to a lens other than the selected pro lens. Items are identified by integers: 1 virtual
 * aperture, 2 shutter speed, 3 ISO, 4 exposure value, 5 white balance and Integer.MAX_VALUE focus
 * type. Subclasses supply the panel manager, button-state refresh and list setup; start must run
 * before events flow, and setProSettingKeyList must run before the change checks or clear are
 * used.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import app.camera.commandmap.CommandIdMap;
import app.camera.config.CameraFeature;
import app.camera.data.ItemState;
import app.view.FeatureSupport;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Generic over the view contract, so subclasses get their concrete view type through mView. The
 * same instance is the listener for camera id, setting and preview-size events, so start and stop
 * register and unregister this object.
 */
public abstract class AbstractPanelPresenter<V extends AbstractPanelContract.View> implements AbstractPanelContract.Presenter, CameraSettings.CameraIdChangedListener, CameraSettings.CameraSettingChangedListener, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {

    protected final CameraContext mCameraContext;
    protected final CameraSettings mCameraSettings;
    protected final V mView;
    /**
     * Panel item ids in display order. A position in this list is what setItemProperty receives,
     * while the id itself is what isDefaultValue and setButtonValueState take.
     */
    protected final List<Integer> mItemList;

    /**
     * Setting values of the back pro lens sub-options, in the order CommandIdMap returns them;
     * filled once in the constructor.
     */
    protected final ArrayList<Integer> mBackCameraLensTypeOrderList = new ArrayList<>();
    /**
     * Maps each per-lens back setting key to the lens-type value (0 to 3) it belongs to; handlers
     * compare this with BACK_CAMERA_PRO_LENS_TYPE. These three maps are built by field
     * initializers, which run before the constructor body assigns mCameraSettings, so their
     * lambdas may read fields only when invoked, never while the maps are built.
     */
    protected final EnumMap<CameraSettings.Key, Integer> mSettingKeyLensTypeMap = initializeSettingKeyLensTypeMap();
    /**
     * Per-key overrides for how isSettingChanged decides that a key differs from its reset state;
     * keys without an entry are compared with their default value.
     */
    protected final EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> mSettingChangeCheckerMap = initializeSettingChangeCheckerMap();
    /**
     * Routes each changed setting key to its handler; onCameraSettingChanged ignores any key
     * absent from this map.
     */
    protected final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();

    /**
     * Keys that make up the pro setting state. The list is held by reference, so clear empties the
     * caller's list too; it is null until setProSettingKeyList is called and again after clear.
     */
    protected List<CameraSettings.Key> mSettingsKeyList;
    protected int mCurrentBackLensType;
    /**
     * True while the EV item is enabled for manual adjustment. Because it starts as true, the
     * first enableEvButton call does nothing and the first disableEvButton call takes effect.
     */
    protected boolean mIsEvStateManual = true;

    private static final String TAG = "AbstractPanelPresenter";

    /**
     * Latest nearest values reported through onSensorInfoChanged. When the matching setting is 0,
     * handlers use them to build the auto text.
     */
    private int mLastNearestShutterSpeed;
    private int mLastNearestIso;
    private int mLastNearestColorTemperature;

    public AbstractPanelPresenter(CameraContext cameraContext, V view, List<Integer> itemList) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mView = view;
        this.mItemList = itemList;

        // Collects each lens sub-option's setting value in the order the command map defines.
        List<CommandId> backLensTypeList = CommandIdMap.getSubOptions(CommandId.BACK_CAMERA_PRO_LENS_TYPE);
        for (CommandId commandId : backLensTypeList) {
            mBackCameraLensTypeOrderList.add(CommandIdMap.getSettingValue(commandId));
        }
    }

    /**
     * Maps a panel item id to the setting behind it and compares that setting with its default.
     * Ids with no case, such as 0, count as default, so they never mark an item as changed.
     * Example: index 3 checks ISO against its default value.
     */
    public boolean isDefaultValue(int index) {
        switch (index) {
            case 1:
                return isDefaultValue(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE);
            case 2:
                return isDefaultValue(CameraSettings.Key.SHUTTER_SPEED);
            case 3:
                return isDefaultValue(CameraSettings.Key.ISO);
            case 4:
                return isDefaultValue(CameraSettings.Key.EXPOSURE_VALUE);
            case 5:
                return isDefaultValue(CameraSettings.Key.WHITE_BALANCE);
            case Integer.MAX_VALUE:
                return isFocusTypeDefaultValue();
            default:
                return true;
        }
    }

    /**
     * Static form of the per-item refresh. It pushes to the view whether the item still holds its
     * default value.
     */
    public static void handlePanelItemValue(AbstractPanelPresenter presenter, Integer item) {
        presenter.mView.setButtonValueState(item, presenter.isDefaultValue(item.intValue()));
    }

    /**
     * Passes the list position, not the item id, as the first argument, while the slide-support
     * check takes the id. Example: with items [2, 3], position 0 is asked about item 2.
     */
    public void initControlPanelItemProperty() {
        for (int i = 0; i < mItemList.size(); i++) {
            mView.setItemProperty(i, isSlideAnimationSupported(mItemList.get(i)));
        }
    }

    /**
     * Builds the button text shown while a setting is automatic, from a nearest value. For shutter
     * speed and ISO, a formatted value gets a leading space and the auto label is kept as it is.
     * For white balance, a formatted value is prefixed with "A ". Any other id yields an empty
     * string.
     */
    private String getPanelAutoText(int viewId, int nearestValue) {
        String result = "";
        switch (viewId) {
            case 2:
                result = ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), nearestValue);
                if (!result.equals(mCameraContext.getApplicationContext().getString(R.string.pro_auto))) {
                    result = " " + result;
                } else {
                    result = mCameraContext.getApplicationContext().getString(R.string.pro_auto);
                }
                break;
            case 3:
                result = ProUtil.getIsoString(mCameraContext.getApplicationContext(), nearestValue);
                if (!result.equals(mCameraContext.getApplicationContext().getString(R.string.pro_auto))) {
                    result = " " + result;
                } else {
                    result = mCameraContext.getApplicationContext().getString(R.string.pro_auto);
                }
                break;
            case 5:
                result = ProUtil.getWhiteBalanceString(mCameraContext.getApplicationContext(), nearestValue);
                if (!result.equals(mCameraContext.getApplicationContext().getString(R.string.pro_auto))) {
                    result = "A " + result;
                }
                break;
        }
        return result;
    }

    @Override
    public boolean isStartAnimationRequired() {
        // Decided by the device feature table alone, with no per-instance state.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect previewRect, boolean isInteractive, boolean isFromResizeRequest) {
        // Both the buttons and the panel background follow the bottom edge of the preview
        // rectangle; neither flag is consulted.
        mView.updateButtonBackground(previewRect.bottom);
        mView.updateBackground(previewRect.bottom);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateBackground(previewAreaInfo);
    }

    @Override
    public void setProSettingKeyList(List<CameraSettings.Key> keyList) {
        this.mSettingsKeyList = keyList;
    }

    @Override
    public void onSensorInfoChanged(int viewId, int nearestValue, String value) {
        switch (viewId) {
            case 2:
                this.mLastNearestShutterSpeed = nearestValue;
                mView.setButtonText(viewId, value);
                break;
            case 3:
                this.mLastNearestIso = nearestValue;
                mView.setButtonText(viewId, value);
                break;
            case 4:
                if (!mIsEvStateManual) {
                    updateExposureValueButtonColor(nearestValue);
                    mView.setButtonText(viewId, value);
                }
                break;
            case 5:
                this.mLastNearestColorTemperature = nearestValue;
                mView.setButtonText(viewId, value);
                break;
        }
    }

    /**
     * Lens filter first: on the back camera (facing 0), only a key mapped to the selected pro lens
     * goes on, while other facings pass straight through. Unlike the other handlers, this one
     * refreshes the item 2 state here, after the value update, and only when the filter passes.
     */
    private void handleShutterSpeedChanged(CameraSettings.Key key, int value) {
        // On the back camera only changes for the currently selected pro lens are shown
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key)) {
            handleShutterSpeedChanged(value);
            updateButtonState(2);
        }
    }

    /**
     * EV availability is recomputed first, because a manual shutter speed can lock the EV item. A
     * positive value is shown as index value - 1, so value 1 becomes index 0 and 0 is left for
     * auto.
     */
    private void handleShutterSpeedChanged(int value) {
        updateEvState();

        if (value > 0) {
            mView.setItemData(2, value - 1);
        } else {
            // At 0 the text is a dash while virtual-aperture shooting is on; otherwise it is the
            // auto text built from the last sensor reading.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES) && mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1) {
                mView.setButtonText(2, "-");
            } else {
                mView.setButtonText(2, getPanelAutoText(2, mLastNearestShutterSpeed));
            }
        }
        onUpdateResetButtonRequested();
    }

    /**
     * Same lens filter as the shutter handler, written as an early return; a dropped key skips the
     * EV update as well.
     */
    private void handleIsoChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0
                && mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != mSettingKeyLensTypeMap.get(key)) {
            return;
        }
        updateEvState();

        // Positive ISO values map to index value - 1; for example, 4 shows index 3. The value 0 is
        // the auto case handled below.
        if (value > 0) {
            mView.setItemData(3, value - 1);
        } else {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES) && mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1) {
                mView.setButtonText(3, "-");
            } else {
                mView.setButtonText(3, getPanelAutoText(3, mLastNearestIso));
            }
        }
        updateButtonState(3);
        onUpdateResetButtonRequested();
    }

    /**
     * Exposure values are shifted by 40 into a non-negative index; for example, -10 becomes 30 and
     * 0 becomes 40. EV availability is not recomputed here, since it depends only on shutter speed
     * and ISO.
     */
    private void handleExposureValueChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0
                && mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != mSettingKeyLensTypeMap.get(key)) {
            return;
        }

        mView.setItemData(4, value + 40);
        updateButtonState(4);
        onUpdateResetButtonRequested();
    }

    /**
     * Reads the general WHITE_BALANCE key, not the per-lens key that changed, to decide which
     * display path to take.
     */
    private void handleKelvinValueChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0
                && mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != mSettingKeyLensTypeMap.get(key)) {
            return;
        }

        // Only with white balance 1 and a kelvin value of at least 23 is the value placed on the
        // scale, as index value - 23 (30 gives 7). Otherwise the auto text from the last sensor
        // colour temperature is shown.
        if (mCameraSettings.get(CameraSettings.Key.WHITE_BALANCE) == 1 &&
                value >= 23) {
            mView.setItemData(5, value - 23);
        } else {
            mView.setButtonText(5, getPanelAutoText(5, this.mLastNearestColorTemperature));
        }
        updateButtonState(5);
        onUpdateResetButtonRequested();
    }

    /**
     * White balance changes only refresh item 5 and the reset button. No lens filter applies, so a
     * key for any lens triggers this.
     */
    private void handleWhiteBalanceChanged() {
        updateButtonState(5);
        onUpdateResetButtonRequested();
    }

    private void handleZoomValueChanged() {
        // Zoom has no panel item here; a change can only alter the reset button.
        onUpdateResetButtonRequested();
    }

    /**
     * Acts only when the virtual-aperture lab feature exists and lab menu 4 is active. The new
     * value's position in Util.getVirtualApertureFValues becomes the item index; a value absent
     * from that list gives -1 from indexOf.
     */
    private void handleFValueChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0
                && mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != mSettingKeyLensTypeMap.get(key)) {
            return;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            if (mCameraSettings.getLabMenu() == 4) {
                List<Integer> virtualApertuteList = Util.getVirtualApertureFValues();
                int index = virtualApertuteList.indexOf(value);
                mView.setItemData(1, index);
                updateButtonState(1);
                onUpdateResetButtonRequested();
            }
        }
    }

    /**
     * No lens filter is applied. With AF support, the generic focus type value is shown on the
     * focus item; otherwise a dash is shown.
     */
    private void handleFocusTypeChanged() {
        if (getManager().isAfSupported()) {
            mView.setItemData(Integer.MAX_VALUE, mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE));
        } else {
            mView.setButtonText(Integer.MAX_VALUE, "-");
        }
        updateButtonState(Integer.MAX_VALUE);
        onUpdateResetButtonRequested();
    }

    /**
     * The add-preset button is offered only when the new index is -1, at least one pro item
     * differs from its reset state, and the lab menu equals Integer.MIN_VALUE. Example: selecting
     * preset 2 hides it whatever the other settings are.
     */
    private void handlePresetIndexChange(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0
                && mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != mSettingKeyLensTypeMap.get(key)) {
            return;
        }
        mView.updatePresetAddButton(value == -1 && isProItemSettingChanged() && mCameraSettings.getLabMenu() == Integer.MIN_VALUE);
    }

    @Override
    public void onProSettingReset() {
        mItemList.forEach(item -> mView.setButtonValueState(item, isDefaultValue(item.intValue())));
        for (int itemId : mItemList) {
            if (itemId == 1) {
                mView.setSelectItem(itemId, FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && mCameraSettings.getLabMenu() == 4);
            } else {
                mView.setSelectItem(itemId, false);
            }
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        Optional.ofNullable(mSettingChangeConsumerMap.get(key)).ifPresent(listener -> listener.onCameraSettingChanged(key, oldValue, newValue));
    }

    @Override
    public void onCameraIdChanged(int i, int i2, boolean z) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            if (i == 102) {
                this.mCameraSettings.set(CameraSettings.Key.CAMERA_LENS_TYPE, 0);
            }

            // Refreshes each item in a fixed order, then hands over to the subclass hook.
            updateButtonState(1);
            updateButtonState(3);
            updateButtonState(2);
            updateButtonState(4);
            updateButtonState(Integer.MAX_VALUE);
            updateButtonState(5);

            handleCameraIdChanged();
        }
    }

    @Override
    public void onUpdateExposureValueButtonRequested(int openExposureValuePanel) {
        // Recomputes whether EV is manual; if it is not, colours the EV item from the stored
        // exposure value.
        updateEvState();
        if (!mIsEvStateManual) {
            updateExposureValueButtonColor(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE));
        }
    }

    /**
     * With AE priority support, EV is locked only when both shutter speed and ISO are non-zero;
     * without it, a non-zero shutter speed alone locks EV. Example: shutter 5 and ISO 0 keeps EV
     * enabled with AE priority but disables it without.
     */
    private void updateEvState() {
        int shutterSpeed = mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED);
        int iso = mCameraSettings.get(CameraSettings.Key.ISO);

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE)) {
            if (shutterSpeed != 0 && iso != 0) {
                disableEvButton();
            } else {
                enableEvButton();
            }
        } else if (shutterSpeed != 0) {
            disableEvButton();
        } else {
            enableEvButton();
        }
    }

    /**
     * Guarded by the flag, so repeated calls do nothing. On the switch to manual, the item is
     * reloaded from the stored exposure value offset by 40, and its state is refreshed before the
     * button is enabled.
     */
    public void enableEvButton() {
        if (!mIsEvStateManual) {
            mIsEvStateManual = true;
            mView.setItemData(4, mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE) + 40);
            updateButtonState(4);

            mView.enableButton(4);
        }
    }

    /**
     * Only flips the flag and disables the button; the displayed value is left for
     * onSensorInfoChanged to update.
     */
    public void disableEvButton() {
        if (mIsEvStateManual) {
            mIsEvStateManual = false;
            mView.disableButton(4);
        }
    }

    /**
     * Values strictly between -40 and 40 are drawn in 50 percent white, and the range ends in full
     * white. Example: 0 gives the dimmed colour, while 40 or -40 gives the full one.
     */
    public void updateExposureValueButtonColor(int value) {
        if (value < 40 && value > -40) {
            mView.setProItemColor(4, mCameraContext.getApplicationContext().getResources().getColor(R.color.common_color_white_50_percent, null));
        } else {
            mView.setProItemColor(4, mCameraContext.getApplicationContext().getResources().getColor(R.color.common_color_white, null));
        }
    }

    /**
     * Returns true at the first key that differs from its reset state. Zoom is compared with the
     * manager's minimum zoom, focus type keys use isFocusTypeChanged, and every other key is
     * compared with its default. Requires mSettingsKeyList to be set, since the loop dereferences
     * it.
     */
    public boolean isSettingChanged() {
        for (CameraSettings.Key key : mSettingsKeyList) {
            Predicate<CameraSettings.Key> checker = mSettingChangeCheckerMap.getOrDefault(key,
                    settingKey -> mCameraSettings.get(settingKey) != mCameraSettings.getDefaultValue(settingKey));
            if (checker.test(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The reset state of focus type is 3 when multi focus is supported and 0 otherwise; any other
     * value counts as changed.
     */
    private boolean isFocusTypeChanged(CameraSettings.Key key) {
        if (getManager().isMultiFocusSupported()) {
            return mCameraSettings.get(key) != 3;
        } else {
            return mCameraSettings.get(key) != 0;
        }
    }

    /**
     * Feeds the preset button decision. A null or empty key list means nothing changed, and zoom
     * is skipped entirely, unlike in isSettingChanged.
     */
    private boolean isProItemSettingChanged() {
        if (mSettingsKeyList != null && mSettingsKeyList.size() > 0) {
            for (CameraSettings.Key key : mSettingsKeyList) {
                // With multi focus, the first focus type key in the list decides the whole result.
                // Example: with [ISO, FOCUS_TYPE] and ISO changed, the result is true at ISO; with
                // [FOCUS_TYPE, ISO] and focus 3, it is false even if ISO changed.
                if (isFocusTypeKey(key) && getManager().isMultiFocusSupported()) {
                    return mCameraSettings.get(key) != 3;
                }
                if (key != CameraSettings.Key.ZOOM_VALUE && mCameraSettings.get(key) != mCameraSettings.getDefaultValue(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Implemented by the subclass to update the reset control; called at the end of most handled
     * changes.
     */
    public abstract void onUpdateResetButtonRequested();

    /**
     * Full resync of the panel from the current settings. Focus type is normalised first, then ISO
     * and shutter speed are shown, so updateEvState sees both values before the EV item is
     * handled.
     */
    public void updateControlPanelItems() {
        correctFocusType();

        // Positive ISO shows index ISO - 1. On the auto path, the setting itself, not the last
        // sensor reading, is passed to the auto text.
        if (mCameraSettings.getIso() > 0) {
            mView.setItemData(3, mCameraSettings.getIso() - 1);
        } else {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES) && mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1) {
                mView.setButtonText(3, "-");
            } else {
                mView.setButtonText(3, getPanelAutoText(3, mCameraSettings.getIso()));
            }
        }
        updateButtonState(3);

        if (mCameraSettings.getShutterSpeed() > 0) {
            mView.setItemData(2, mCameraSettings.getShutterSpeed() - 1);
        } else {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES) && mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1) {
                mView.setButtonText(2, "-");
            } else {
                mView.setButtonText(2, getPanelAutoText(2, mCameraSettings.getShutterSpeed()));
            }
        }
        updateButtonState(2);

        updateEvState();

        // When EV is locked, the ISO and shutter values are written back through their setters
        // unchanged; when EV is manual, it is shown offset by 40.
        if (!mIsEvStateManual) {
            mCameraSettings.setIso(mCameraSettings.getIso());
            mCameraSettings.setShutterSpeed(mCameraSettings.getShutterSpeed());
        } else {
            mView.setItemData(4, mCameraSettings.getExposureValue() + 40);
            updateButtonState(4);
        }

        // Focus length -2 together with multi AF mode 1 shows value -3 on the focus item and skips
        // the manual focus button update.
        if (mCameraSettings.getFocusLength() == -2 && mCameraSettings.getMultiAfMode() == 1) {
            mView.setItemData(Integer.MAX_VALUE, -3);
        } else {
            mView.setItemData(Integer.MAX_VALUE, mCameraSettings.getFocusType());
            onUpdateManualFocusButtonRequested(getManager().isAfSupported());
        }
        updateButtonState(Integer.MAX_VALUE);

        // Same kelvin rule as handleKelvinValueChanged: mode 1 with kelvin at least 23 gives index
        // kelvin - 23; otherwise auto text from the last sensor colour temperature.
        if (mCameraSettings.get(CameraSettings.Key.WHITE_BALANCE) == 1 &&
                mCameraSettings.getKelvinValue() >= 23) {
            mView.setItemData(5, mCameraSettings.getKelvinValue() - 23);
        } else {
            mView.setButtonText(5, getPanelAutoText(5, mLastNearestColorTemperature));
        }
        updateButtonState(5);
    }

    /**
     * Brings FOCUS_TYPE into the range the manager allows, leaving value 1 untouched. Without
     * multi focus, any other value becomes 0; with multi focus, only 0 is changed, to 3. Example:
     * multi focus and 0 gives 3, while no multi focus and 3 gives 0.
     */
    private void correctFocusType() {
        if (mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 1) {
            return;
        }

        if (!getManager().isMultiFocusSupported()) {
            mCameraSettings.set(CameraSettings.Key.FOCUS_TYPE, 0);
        } else if (mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 0) {
            mCameraSettings.set(CameraSettings.Key.FOCUS_TYPE, 3);
        }
    }

    public abstract List<ItemState> getProItemList();

    /**
     * Panel manager queried for AF, multi-focus and minimum-zoom capability. It is called when
     * events are handled, including inside the zoom checker lambda.
     */
    public abstract PanelManager getManager();

    /**
     * Focus counts as default at 3 with multi focus and at 0 with plain AF. Without AF it always
     * counts as default.
     */
    private boolean isFocusTypeDefaultValue() {
        if (getManager().isMultiFocusSupported()) {
            return mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 3;
        }
        if (getManager().isAfSupported()) {
            return mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 0;
        }
        return true;
    }

    public abstract boolean isSlideAnimationSupported(int item);

    @Override
    public abstract void onInitialize();

    @Override
    public abstract void onItemSelected(int item, boolean isSelected);

    /**
     * Recognises the generic focus type key and the 15 per-lens focus type keys;
     * isProItemSettingChanged uses it to apply the multi-focus rule.
     */
    private boolean isFocusTypeKey(CameraSettings.Key key) {
        return key == CameraSettings.Key.FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE ||
                key == CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE ||
                key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE;
    }

    @Override
    public void onUpdateManualFocusButtonRequested(boolean isAfSupported) {
        String focusTypeString;
        if (mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) == 1) {
            if (isAfSupported) {
                focusTypeString = ProUtil.getFixedFocusString(mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE));
            } else {
                focusTypeString = "-";
                mView.disableButton(Integer.MAX_VALUE);
            }
        } else {
            focusTypeString = ProUtil.getFixedFocusString(mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE));
            mView.enableButton(Integer.MAX_VALUE);
        }
        mView.setButtonText(Integer.MAX_VALUE, focusTypeString);
    }

    public abstract void initProList();

    public abstract void handleCameraIdChanged();

    /**
     * Subclass hook that redraws one item's state by id; most handlers here call it after changing
     * an item.
     */
    public abstract void updateButtonState(int buttonId);

    /**
     * Exact match with the setting's default; the checker-map overrides used by isSettingChanged
     * do not apply here.
     */
    private boolean isDefaultValue(CameraSettings.Key key) {
        return mCameraSettings.get(key) == mCameraSettings.getDefaultValue(key);
    }

    @Override
    public void start() {
        mCameraSettings.registerCameraIdChangedListener(this);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, this);
        }
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        initProList();
    }

    @Override
    public void stop() {
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraSettings.unregisterCameraIdChangedListener(this);

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, this);
        }
    }

    @Override
    public void clear() {
        mSettingsKeyList.clear();
        mSettingsKeyList = null;
    }

    /**
     * Keys named for the normal, wide, tele and second tele back lenses map to 0, 1, 2 and 3.
     * Front-camera keys are not listed; the filters read this map only when facing is 0.
     */
    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        EnumMap<CameraSettings.Key, Integer> map = new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ISO, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, 0);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, 1);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, 3);
        map.put(CameraSettings.Key.PRESET_INDEX, 0);
        map.put(CameraSettings.Key.WIDE_PRESET_INDEX, 1);
        map.put(CameraSettings.Key.TELE_PRESET_INDEX, 2);
        map.put(CameraSettings.Key.SECOND_TELE_PRESET_INDEX, 3);
        // Virtual aperture, virtual reflector and their value keys have no wide-lens (1) entry.
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, 0);
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE, 2);
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, 3);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 0);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 2);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, 3);

        return map;
    }

    /**
     * Only zoom and the per-lens focus type keys need special change rules. Zoom's minimum is
     * taken from the manager each time the check runs.
     */
    private EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> initializeSettingChangeCheckerMap() {
        EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> map = new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.ZOOM_VALUE, key -> mCameraSettings.get(key) != getManager().getMinZoomValue());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, this::isFocusTypeChanged);
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, this::isFocusTypeChanged);

        return map;
    }

    /**
     * Each key is registered only once across the helpers and the direct entries, so the order of
     * these calls does not decide which handler a key gets.
     */
    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map = new EnumMap<>(CameraSettings.Key.class);
        initializeSettingChangeConsumerMapForISOValues(map);
        initializeSettingChangeConsumerMapForShutterSpeedValues(map);
        initializeSettingChangeConsumerMapForExposureValues(map);
        initializeSettingChangeConsumerMapForKelvinValues(map);
        initializeSettingChangeConsumerMapForFocusType(map);
        initializeSettingChangeConsumerMapForWhiteBalance(map);
        initializeSettingChangeConsumerMapForFocusLength(map);
        // All five preset keys, including the front one, go to the same handler with the new
        // index.
        map.put(CameraSettings.Key.PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(CameraSettings.Key.TELE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(CameraSettings.Key.SECOND_TELE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(CameraSettings.Key.WIDE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(CameraSettings.Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        // Virtual aperture value keys exist here for the normal, tele and second tele back lenses.
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, (key, oldValue, newValue) -> handleFValueChanged(key, newValue));
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE, (key, oldValue, newValue) -> handleFValueChanged(key, newValue));
        map.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE, (key, oldValue, newValue) -> handleFValueChanged(key, newValue));
        map.put(CameraSettings.Key.ZOOM_VALUE, (key, oldValue, newValue) -> handleZoomValueChanged());
        return map;
    }
    /**
     * Fifteen exposure value keys covering the plain back lenses, front, ND, virtual aperture and
     * virtual reflector variants; each passes the new value on.
     */
    private void initializeSettingChangeConsumerMapForExposureValues(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
    }

    /**
     * Shutter speed keys for the same fifteen variants, each passing the new value to the
     * filtering handler.
     */
    private void initializeSettingChangeConsumerMapForShutterSpeedValues(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
    }

    /**
     * White balance keys; the handler ignores both key and value.
     */
    private void initializeSettingChangeConsumerMapForWhiteBalance(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged());
    }

    /**
     * Focus length changes have no panel item here; they only refresh the reset button.
     */
    private void initializeSettingChangeConsumerMapForFocusLength(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, (key, oldValue, newValue) -> onUpdateResetButtonRequested());
    }
    /**
     * Focus type keys; the handler reads the generic FOCUS_TYPE setting rather than the changed
     * key's value.
     */
    private void initializeSettingChangeConsumerMapForFocusType(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
    }
    /**
     * Kelvin keys, filtered by lens inside the handler.
     */
    private void initializeSettingChangeConsumerMapForKelvinValues(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
    }
    /**
     * ISO keys for the fifteen variants, including the front key, which the lens map does not
     * list.
     */
    private void initializeSettingChangeConsumerMapForISOValues(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
    }
}
