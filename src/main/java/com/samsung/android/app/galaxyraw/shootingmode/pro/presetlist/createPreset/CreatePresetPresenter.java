/*
 * Drives the pro-mode create-preset window from the current camera settings. initializeData fills
 * the view's setting rows and proposes the lowest free numbered name. onNameClicked runs a preview
 * animation and then opens PresetEditNameActivity for result. start later takes the edited name
 * from the activity intent's "name" extra and removes the extra. onSaveButtonClick turns the same
 * settings into a PresetData, stores it through PresetDataController, selects the newest list
 * entry and hides the window. start and stop register and unregister the presenter as a
 * layout-state listener, and that listener closes the window when a fold display change is
 * requested.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset;

import app.camera.data.PresetData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.PresetEditNameActivity;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.ArrayList;

import app.camera.commandmap.CommandIdMap;

public class CreatePresetPresenter implements CreatePresetContract.Presenter {
    private static final String TAG = "CreatePresetPresenter";
    /**
     * Static, so name generation in getNewPresetName is serialized across every presenter
     * instance, not only within this one.
     */
    private static final Object mLock = new Object();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final PresetDataController mPresetDataController;
    private final CreatePresetContract.View mView;
    /**
     * Current preset name. initializeData and onNameClicked set it, and start replaces it when the
     * intent carries a "name" extra.
     */
    private String mPresetName;

    public CreatePresetPresenter(CameraContext cameraContext, CreatePresetContract.View view) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
        this.mView = view;
        this.mPresetDataController = PresetDataController.getInstance(cameraContext.getContext());
    }

    /**
     * Static entry point used by the animation callback in onNameClicked to reach the private
     * onNameForwarded.
     */
    public static void forwardNameClicked(CreatePresetPresenter createPresetPresenter, String str) {
        createPresetPresenter.onNameForwarded(str);
    }

    /**
     * Sends each setting to its own mode slot in the view. Each row except the lens row is flagged
     * as changed by its own rule, and the lens row is always passed false.
     */
    private void fillPresetElements() {
        String lensType = getLensType(this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        this.mView.setElementText(6, lensType, false);
        this.mView.setElementText(3, ProUtil.getIsoString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getIso()), isValueChanged(this.mCameraSettings.getIso(), 0));
        this.mView.setElementText(2, ProUtil.getShutterSpeedString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getShutterSpeed()), isValueChanged(this.mCameraSettings.getShutterSpeed(), 0));
        this.mView.setElementText(4, ProUtil.getExposureValueString(this.mCameraSettings.getExposureValue()), isValueChanged(this.mCameraSettings.getExposureValue(), 0));
        CreatePresetContract.View view = this.mView;
        CameraContext cameraContext = this.mCameraContext;
        view.setElementText(Integer.MAX_VALUE, ProUtil.getFocusString(cameraContext.getApplicationContext(), this.mCameraSettings.getFocusLength(), this.mCameraSettings.getFocusType()), this.mCameraSettings.getFocusType() != 3 && this.mCameraSettings.getFocusType() != 0);
        // A white balance of 0 is formatted as 0 itself. Any other white balance shows the kelvin
        // value instead. For example, white balance 5 with kelvin 5500 formats 5500, and the row
        // is flagged changed because 5 differs from 0.
        int whiteBalance = this.mCameraSettings.getWhiteBalance() == 0 ? this.mCameraSettings.getWhiteBalance() : this.mCameraSettings.getKelvinValue();
        CreatePresetContract.View view2 = this.mView;
        CameraContext cameraContext2 = this.mCameraContext;
        view2.setElementText(5, ProUtil.getWhiteBalanceString(cameraContext2.getApplicationContext(), whiteBalance), isValueChanged(this.mCameraSettings.getWhiteBalance(), 0));
    }

    /**
     * Builds a base string from the name hint with "%d" removed. It strips that base from every
     * existing name and parses the rest as a number from 0 to 99, marking each number found as
     * taken. It then returns the hint formatted with the lowest free number from 1 upward. For
     * example, if names give 1, 2 and 5, the result uses 3. With an empty list the result uses 1.
     */
    private String getNewPresetName() {
        String str;
        synchronized (mLock) {
            ArrayList<PresetData> presetList = this.mPresetDataController.getPresetList();
            int i = 0;
            str = this.mCameraContext.getApplicationContext().getResources().getString(R.string.edit_name_msg_input_name_hint).replace("%d", "");
            try {
                boolean[] taken = new boolean[100];
                // An empty list gives size 0, so the loop is skipped and number 1 is free.
                int size = this.mPresetDataController.getPresetList().isEmpty() ? 0 : this.mPresetDataController.getPresetList().size();
                while (i < size) {
                    // Null entries are skipped.
                    if (presetList.get(i) != null) {
                        String presetName = presetList.get(i).name;
                        if (presetName.contains(str)) {
                            // Removes every occurrence of the base, so base+"12" leaves "12". A
                            // name with other text left over fails to parse and is ignored.
                            String replace = presetName.replace(presetName.substring(presetName.indexOf(str), presetName.indexOf(str) + str.length()), "");
                            try {
                                // A parse failure or a number outside 0 to 99 leaves no slot
                                // marked.
                                taken[Integer.parseInt(replace)] = true;
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException unused) {
                            }
                        }
                    }
                    i++;
                }
                int number = 1;
                while (true) {
                    // All of 1 to 99 are taken, so the hint is formatted with the list size plus
                    // one instead. For example, 120 presets give 121.
                    if (number >= 100) {
                        str = this.mCameraContext.getApplicationContext().getResources().getString(R.string.edit_name_msg_input_name_hint, Integer.valueOf(size + 1));
                        break;
                    } else if (!taken[number]) {
                        str = this.mCameraContext.getApplicationContext().getResources().getString(R.string.edit_name_msg_input_name_hint, Integer.valueOf(number)).replace("%d", "");
                        break;
                    } else {
                        number++;
                    }
                }
            } catch (Exception unused2) {
                // On any other exception the base string, with no number, is returned.
                Log.w(TAG, "getNewPresetName : Exception");
            }
        }
        return str;
    }

    private void onNameForwarded(String str) {
        startEditNameActivity(str);
    }

    /**
     * Passes the current name, the on-screen rectangle of the name view and the whole preset list
     * as a serialized bundle. The activity is started for result under request code 2039.
     */
    private void startEditNameActivity(String str) {
        Log.i(TAG, "startEditNameActivity");
        Intent intent = new Intent(this.mCameraContext.getApplicationContext(), PresetEditNameActivity.class);
        intent.putExtra("name", str);
        intent.putExtra("name_view_coordinate", this.mView.getMyPresetNameViewCoordinate());
        Bundle bundle = new Bundle();
        bundle.putSerializable("preset_data_list", this.mPresetDataController.getPresetList());
        intent.putExtra("preset_list", bundle);
        try {
            this.mCameraContext.getActivity().startActivityForResult(intent, 2039);
            // Reached only if the launch did not throw. It resizes the guide lines to the preview
            // rect and reports the rename view as visible.
            this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().updateGuideLineSize(this.mCameraContext.getPreviewManager().getPreviewLayoutRect(), false);
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET, true);
        } catch (ActivityNotFoundException unused) {
            // The 0 is Toast.LENGTH_SHORT. The activity is not opened and no visibility event is
            // sent.
            Toast.makeText(this.mCameraContext.getContext(), R.string.dream_err_appnotfound_def, 0).show();
            Log.i(TAG, "startEditNameActivity : Activity is not installed, return.");
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public LayoutState getLayoutState() {
        // Returns null when the camera context has no layout state manager.
        return this.mCameraContext.getLayoutStateManager() != null ? this.mCameraContext.getLayoutStateManager().getLayoutState() : null;
    }

    public String getLensType(int i) {
        // Codes 0 to 3 map to the four labels; any other code gives an empty string.
        return i == 0 ? "W" : i == 1 ? "UW" : i == 2 ? "T" : i == 3 ? "ST" : "";
    }

    @Override
    public void initializeData() {
        fillPresetElements();
        // Rows are filled before the name is generated, and the name is kept in mPresetName so a
        // later start can show it again.
        String newPresetName = getNewPresetName();
        this.mPresetName = newPresetName;
        this.mView.setPresetName(newPresetName);
    }

    @Override
    public boolean isDuplicateDataExist() {
        PresetData presetData = new PresetData();
        int shutterSpeed = this.mCameraSettings.getShutterSpeed();
        presetData.iso = this.mCameraSettings.getIso();
        presetData.shutterSpeed = shutterSpeed;
        presetData.exposure = this.mCameraSettings.getExposureValue();
        // focus type 2 is stored as the fixed marker -4 instead of a focus length
        if (this.mCameraSettings.getFocusType() == 2) {
            presetData.focalLength = -4;
        } else {
            presetData.focalLength = this.mCameraSettings.getFocusLength();
        }
        presetData.whiteBalance = this.mCameraSettings.getWhiteBalance();
        presetData.kelvinValue = this.mCameraSettings.getKelvinValue();
        return this.mPresetDataController.isDuplicateValue(presetData);
    }

    public boolean isValueChanged(int i, int i2) {
        // Plain inequality; fillPresetElements always compares against 0.
        return i != i2;
    }

    @Override
    public void onBackInvoked() {
        // Hides the window with animation, then reports the create-preset view as hidden.
        this.mView.hidePresetCreateWindow(true);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, false);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int i) {
        // Acts only on a foldable device, and only when a display device type change is requested
        // while the window is visible. The window is then hidden without animation.
        if (FoldUtil.isDeviceTypeFold() && this.mCameraContext.isChangeDisplayDeviceTypeRequested() && this.mView.isCreatePresetViewVisible()) {
            this.mView.hidePresetCreateWindow(false);
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, false);
        }
    }

    @Override
    public void onNameClicked(String str) {
        SamsungAnalyticsLogUtil.sendSALogForDialog("004", "0304");
        this.mPresetName = str;
        this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().enableFaceRectView(false);
        // The name is stored and face rects are turned off before the CREATE_PRESET preview
        // animation runs. The edit activity opens from that animation's callback, with the name
        // captured here.
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.CREATE_PRESET, () -> forwardNameClicked(this, str), null);
    }

    @Override
    public void onSaveButtonClick(String str) {
        SamsungAnalyticsLogUtil.sendSALogForDialog("004", "0306");
        // Saving comes first so that the selection index is read from the updated list size. For
        // example, 4 presets after the save give index 3.
        saveProSetting(str);
        this.mCameraSettings.setPresetSettingsIndex(this.mPresetDataController.getPresetList().size() - 1);
        this.mView.hidePresetCreateWindow(true);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, false);
    }

    /**
     * Stores the current pro settings as a user preset with an empty creator name, no image and
     * not marked as celeb. The validity timestamp is Long.MAX_VALUE, and the creation time is the
     * current time in milliseconds.
     */
    public void saveProSetting(String str) {
        Log.i(TAG, "saveProSetting:  " + str);
        PresetData presetData = new PresetData();
        presetData.name = str;
        presetData.creatorName = "";
        presetData.celebPreset = false;
        presetData.image = null;
        int shutterSpeed = this.mCameraSettings.getShutterSpeed();
        presetData.iso = this.mCameraSettings.getIso();
        presetData.shutterSpeed = shutterSpeed;
        presetData.exposure = this.mCameraSettings.getExposureValue();
        // Uses the same -4 focus marker as isDuplicateDataExist, so the stored and compared data
        // agree.
        if (this.mCameraSettings.getFocusType() == 2) {
            presetData.focalLength = -4;
        } else {
            presetData.focalLength = this.mCameraSettings.getFocusLength();
        }
        presetData.whiteBalance = this.mCameraSettings.getWhiteBalance();
        presetData.kelvinValue = this.mCameraSettings.getKelvinValue();
        // Facing 0 takes the lens command from the back pro lens setting; any other facing takes
        // it from the front lens setting.
        CommandId commandId = this.mCameraSettings.getCameraFacing() == 0 ? CommandIdMap.getCommandId(this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE), CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) : CommandIdMap.getCommandId(this.mCameraSettings.get(CameraSettings.Key.FRONT_CAMERA_LENS_TYPE), CameraSettings.Key.FRONT_CAMERA_LENS_TYPE);
        presetData.createTimestamp = System.currentTimeMillis();
        presetData.validityTimestamp = Long.MAX_VALUE;
        this.mPresetDataController.createPreset(commandId, presetData);
        // After the preset is stored, a popup with the add-to-presets message confirms it.
        this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.CREATE_PRESET_TOAST, this.mCameraContext.getApplicationContext().getResources().getString(R.string.pro_dialog_add_to_my_presets));
    }

    @Override
    public void start() {
        // Registration here is paired with the unregister in stop.
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        // A "name" extra in the activity intent is taken as a return from the rename activity, so
        // the rename view is reported as hidden.
        if (this.mCameraContext.getActivity().getIntent().getStringExtra("name") != null) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET, false);
        }
        if (this.mView.isCreatePresetViewVisible()) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, true);
            String stringExtra = this.mCameraContext.getActivity().getIntent().getStringExtra("name");
            if (stringExtra != null) {
                this.mPresetName = stringExtra;
            }
            this.mView.setPresetName(this.mPresetName);
            // Removing the extra keeps a later start from applying the same name again.
            this.mCameraContext.getActivity().getIntent().removeExtra("name");
            // The rect border is shown on a foldable device in TABLET layout, or on a flip device
            // in FLEX_HORIZONTAL layout when the preview is not at the top.
            if ((FoldUtil.isDeviceTypeFold() && getLayoutState().getType() == LayoutState.Type.TABLET) || (FoldUtil.isDeviceTypeFlip() && getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !getLayoutState().isPreviewPositionTop())) {
                this.mView.showPresetRectBorder(true, getLayoutState());
            }
        }
        // Rows are refreshed on every start, whether or not the window is visible.
        fillPresetElements();
    }

    @Override
    public void stop() {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }
}
