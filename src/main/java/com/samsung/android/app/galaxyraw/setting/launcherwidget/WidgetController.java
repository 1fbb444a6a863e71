/*
 * Decides from the launching intent whether the camera was opened from a home-screen widget,
 * records that widget id in the camera settings, and applies the widget's stored facing, lens,
 * starting mode and preset when activated. applyWidgetSettings reads the widget's saved info
 * through WidgetInfoUpdater, then applyPresetForWidget loads the preset list for that facing and
 * lens and reports the matched index through the callback registered in onActivate and dropped in
 * onInActivate. Each resume checks the widget's image saving directory, and for widget launches
 * may open Labs settings for the widget's mode. deletePresetWidgets removes and redraws the
 * widgets tied to a deleted preset.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import app.camera.data.PresetData;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.setting.WidgetConfigurationActivity;
import com.samsung.android.app.galaxyraw.setting.labs.LabsSettingActivity;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.util.ArrayList;
import java.util.List;

import app.camera.commandmap.CommandIdMap;

public class WidgetController {
    private static final String TAG = "WidgetController";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private String mPresetName;
    private int mCameraFacing;
    // preset lens type
    private int mLensValue;
    /**
     * Taken from the "start_widget_camera" extra and cleared after the first apply in onActivate,
     * so that path applies widget settings only once per controller.
     */
    private boolean mStartWidget;
    private CommandId mCommandId;
    // starting mode
    private int mStartingMode;
    // widget id
    private int mWidgetId;
    private OnWidgetPresetConfirmed mOnWidgetPresetConfirmed;
    /**
     * Read once in the constructor, unlike mWidgetId, which applyWidgetSettings and
     * checkLabsSettingsRedirectionRequired re-read from the intent and which stays 0 until one of
     * them runs.
     */
    private int mAppWidgetId;
    private boolean mIsWidgetCamera;

    /**
     * Receives the list position of the preset whose name matched the widget's, or -1 when none
     * matched.
     */
    public interface OnWidgetPresetConfirmed {
        void onPresetConfirmed(int index);
    }

    public WidgetController(@NonNull CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mStartWidget = mCameraContext.getActivity().getIntent().getBooleanExtra("start_widget_camera", false);
        mCameraSettings = cameraContext.getCameraSettings();
        mAppWidgetId = mCameraContext.getActivity().getIntent().getIntExtra("appWidgetId",
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // An absent "appWidgetId" extra yields INVALID_APPWIDGET_ID, which marks a normal,
        // non-widget launch.
        mIsWidgetCamera = mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID;
        // Written even for non-widget launches, so the setting holds INVALID_APPWIDGET_ID rather
        // than a stale widget id.
        mCameraSettings.set(CameraSettings.Key.WIDGET_CAMERA_ID, mAppWidgetId);
    }

    public boolean isWidgetCamera() {
        return mIsWidgetCamera;
    }

    public void onActivate(OnWidgetPresetConfirmed onWidgetPresetConfirmed) {
        Log.i(TAG, "onActivate");
        // Non-widget launches store no callback, so the preset path never runs for them.
        if (!isWidgetCamera()) {
            return;
        }
        mOnWidgetPresetConfirmed = onWidgetPresetConfirmed;
        if (mStartWidget) {
            applyWidgetSettings();
            mStartWidget = false;
        }
    }

    public void onInActivate() {
        mOnWidgetPresetConfirmed = null;
    }

    public void applyWidgetSettings() {
        mWidgetId = mCameraContext.getActivity().getIntent().getIntExtra("appWidgetId",
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // Null when the intent carries no preset name; the null check below then skips the preset
        // lookup.
        mPresetName = mCameraContext.getActivity().getIntent().getStringExtra("preset_name_for_widget");
        // camera facing
        mCameraFacing = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getCameraFacing(mWidgetId);
        // When the mode is unsupported for this facing, facing falls back to back and the name
        // becomes empty; an empty name still passes the null check below, so the preset search
        // runs with it.
        boolean moduleSupported = CameraShootingMode.isSupported(3, mCameraFacing == 1);
        if (!moduleSupported) {
            mCameraFacing = 0; // back facing
            mPresetName = ""; // set preset name to none
        }
        // preset lens type
        mLensValue = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getWidgetInfo(mWidgetId).getLensValue();
        // mode
        mStartingMode = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getWidgetInfo(mWidgetId).
                getStartingMode();
        // Turns the widget's stored starting-mode number into the command used to open that mode.
        mCommandId = WidgetModeList.getStartingMode(mStartingMode);
        Log.i(TAG, "Widget details are: presetName: " + mPresetName + " cameraFacing: " + mCameraFacing +
                " lensValue: " + mLensValue + " commandIdForWidget: " + mCommandId);
        if (mPresetName != null) {
            applyPresetForWidget();
        }
    }

    private void applyPresetForWidget() {
        CommandId cmd_id;
        // Facing 0 resolves the lens through the back pro lens key; any other facing uses the
        // front lens key.
        if (mCameraFacing == 0) {
            cmd_id = CommandIdMap.getCommandId(mLensValue, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
        } else {
            cmd_id = CommandIdMap.getCommandId(mLensValue, CameraSettings.Key.FRONT_CAMERA_LENS_TYPE);
        }
        // The controller must be initialized for this facing and lens before getPresetList, or the
        // list would belong to another camera and lens.
        PresetDataController.getInstance(mCameraContext.getContext()).initialize(mCameraFacing, cmd_id);
        ArrayList<PresetData> presetList = PresetDataController.getInstance(mCameraContext.getContext()).
                getPresetList();
        int position = -1;
        // Case-insensitive and first match wins: with names ["Night", "night"] and preset name
        // "NIGHT" the position is 0; with no match it stays -1.
        for (int i = 0; i < presetList.size(); i++) {
            if (presetList.get(i).name.equalsIgnoreCase(mPresetName)) {
                position = i;
                Log.i(TAG, "preset found at position: " + position);
                break;
            }
        }
        // The callback fires only when the index differs from the current one, so an already
        // selected preset is not re-applied; -1 is also reported when the current index is not -1.
        if (mCameraContext.getCameraSettings().getPresetSettingsIndex() != position) {
            mOnWidgetPresetConfirmed.onPresetConfirmed(position);
        }
    }

    public void onResume() {
        // check the widget's image saving directory
        checkIfWidgetIsPresent();
        if (isWidgetCamera()) {
            // Check if we need to redirect to Labs settings
            checkLabsSettingsRedirectionRequired();
        }
    }

    private void checkIfWidgetIsPresent() {
        // A result of 0 needs no action, 1 sends the user to widget configuration, and other
        // values are only logged.
        int result = WidgetInfoUpdater.getInstance(mCameraContext.getContext())
                .loadWidgetImageSavingDirectory(mCameraContext.getContext(), mAppWidgetId);
        mCameraContext.getWidgetController().handleResultLoadWidgetSavingDirectory(result, mAppWidgetId);
    }

    private void handleResultLoadWidgetSavingDirectory(int result, int appWidgetId) {
        if (result == 0) {
            return;
        }
        Log.i(TAG, "handleResultLoadWidgetSavingDirectory loadWidgetImageSavingDir result : " + result);
        if (result == 1) {
            Intent intent = new Intent(mCameraContext.getContext(), WidgetConfigurationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Clears the widget camera id before leaving, since this activity is finished right
            // after.
            mCameraSettings.set(CameraSettings.Key.WIDGET_CAMERA_ID, 0);

            intent.putExtra("appWidgetId", appWidgetId);
            try {
                mCameraContext.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Activity is not found");
            }
            // Finishes even when the configuration screen could not be started.
            mCameraContext.getActivity().finish();
        }
    }

    private void checkLabsSettingsRedirectionRequired() {
        // Re-read on each resume so the Labs check follows the widget's current starting mode.
        mWidgetId = mCameraContext.getActivity().getIntent().getIntExtra("appWidgetId",
                AppWidgetManager.INVALID_APPWIDGET_ID);
        mStartingMode = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getWidgetInfo(mWidgetId).
                getStartingMode();
        mCommandId = WidgetModeList.getStartingMode(mStartingMode);
        switch (mCommandId) {
            case LABS_MULTI_EXPOSURE_MENU:
                // Each Labs mode whose quick setting is 0 opens Labs settings with its own feature
                // key and number.
                if (mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING) == 0) {
                    startLabsSettingActivity(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING,
                            0);
                }
                break;
            case LABS_ND_FILTER_MENU:
                if (mCameraSettings.get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING) == 0) {
                    startLabsSettingActivity(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING,
                            2);
                }
                break;
            case LABS_ASTRO_MENU:
                if (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING) == 0) {
                    startLabsSettingActivity(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING,
                            1);
                }
                break;
            case LABS_ASTRO_PORTRAIT_MENU:
                if (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING) == 0) {
                    startLabsSettingActivity(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING,
                            3);
                }
                break;
            case LABS_VIRTUAL_APERTURE_MENU:
                if (mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING) == 0) {
                    startLabsSettingActivity(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING,
                            4);
                }
                break;
            // Modes without a Labs quick setting need no redirection.
            default:
                break;

        }
    }

    private void startLabsSettingActivity(CameraSettings.Key labsKey, int key) {
        Log.i(TAG, "startLabSettingActivity");
        Intent intent = new Intent();
        intent.setClass(mCameraContext.getContext(), LabsSettingActivity.class);
        Bundle bundle = new Bundle();
        // updateParcel must run before getParcelable so the bundle carries the current setting
        // values.
        mCameraSettings.updateParcel();
        bundle.putParcelable("setting", mCameraSettings.getParcelable());
        // The key is passed as its enum ordinal, so it must match the order the receiving activity
        // expects.
        bundle.putInt("labs-feature-key", labsKey.ordinal());
        bundle.putInt("labs-feature", key);
        intent.putExtra("camera-parcel", bundle);
        try {
            // The outcome comes back through the camera context under request code 2050.
            mCameraContext.startActivityForResult(intent, 2050);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public void deletePresetWidgets(Context context, int cameraFacingToRemove, CommandId commandId,
                                    PresetData removedPreset) {
        // The command is turned into its setting value to find widgets saved with this facing,
        // lens value and preset name.
        List<Integer> widgetIdsWithPreset = WidgetInfoUpdater.getInstance(context).
                getAllWidgetIdsWithPresetName(context, cameraFacingToRemove, CommandIdMap.
                        getSettingValue(commandId), removedPreset.name);
        Log.i(TAG, "Widget Ids having PresetName - " + removedPreset.name + " : " + widgetIdsWithPreset);
        if (widgetIdsWithPreset.isEmpty()) {
            return;
        }
        // Unboxes the ids to int[] as removeWidgetIds expects.
        int[] widetIdsToRemove = widgetIdsWithPreset.stream().mapToInt(val -> val).toArray();
        WidgetInfoUpdater.getInstance(context).removeWidgetIds(context, widetIdsToRemove);
        // update preset widgets
        for (int widgetId : widgetIdsWithPreset) {
            // Redraws each affected widget so it no longer shows the deleted preset.
            ExpertRawWidget.Companion.updateGlanceAppWidget(context, widgetId, "onUpdate");
        }

        // re-check the current widget if its preset was removed
        if (isWidgetCamera() && widgetIdsWithPreset.contains(mWidgetId)) {
            // Re-runs the directory check, which may send the user to widget configuration and
            // finish this activity.
            checkIfWidgetIsPresent();
        }
    }
}
