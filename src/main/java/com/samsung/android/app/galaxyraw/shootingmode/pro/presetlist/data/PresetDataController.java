/*
 * Keeps the pro-mode preset list for one camera facing and lens, cached in memory and mirrored in
 * a SQLite store through PresetDBHelper, as a single shared instance. initialize loads the cached
 * list and the current preset for a facing and lens, and the list methods after it act on that
 * cache and the store together, so it must run first. Built-in celeb presets are read from a JSON
 * asset when the store is created or upgraded. Presets are also turned into a '|'-separated text
 * form and rebuilt from it. Registered listeners are told when presets are added or the list is
 * reloaded.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data;

import app.camera.commandmap.CommandIdMap;
import app.camera.config.CameraFeature;
import app.camera.data.PresetData;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresetDataController {
    private static final String CELEB_PRESET_PATH = "presets/celeb.json";
    public static final int MSG_PRESET_DATA_ADDED = 1;
    public static final int MSG_PRESET_DATA_DELETED = 3;
    public static final int MSG_PRESET_DATA_UPDATED = 2;
    public static final int PRESET_LIST_MAX_CAPACITY = 99;
    private static final String TAG = "PresetDataController";
    private static PresetDataController mPresetDataController;
    /**
     * Facing chosen by the last initialize call; 0 selects the back-camera lens key and 1 the
     * front.
     */
    private int mCurrentCameraFacing;
    private PresetData mCurrentPreset;
    private final Context mContext;
    private final PresetDBHelper mPresetDBHelper;
    private final ArrayList<PresetDataUpdateListener> mPresetDataUpdateListener;
    /**
     * Cached presets, in the order of their stored index, so a position in this list is the index
     * passed to the store.
     */
    private ArrayList<PresetData> mPresetList;

    /**
     * Seeds celeb presets from the store's create and upgrade callbacks, when the device supports
     * them.
     */
    public class PresetDBEventListener implements PresetDBHelper.DBEventListener {
        private PresetDBEventListener() {
        }

        @Override
        public void onCreated(int dbVersion) {
            Log.i(PresetDataController.TAG, "onPresetDB onCreated dbVersion: " + dbVersion);
            // Seeds only on a fresh store at version 4.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_CELEB_PRESET) && dbVersion == 4) {
                PresetDataController.this.createCelebPresetData();
            }
        }

        @Override
        public void onUpgraded(int fromVersion, int toVersion) {
            Log.i(PresetDataController.TAG, " onPresetDB onUpgraded fromVersion: " + fromVersion + "  toVersion: " + toVersion);
            // Seeds when upgrading from below 4: 3 to 4 seeds, 4 to 5 does not.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_CELEB_PRESET) && fromVersion < 4) {
                PresetDataController.this.createCelebPresetData();
            }
        }
    }

    private PresetDataController(Context context) {
        ArrayList<PresetDataUpdateListener> arrayList = new ArrayList<>();
        this.mPresetDataUpdateListener = arrayList;
        this.mContext = context;
        this.mPresetDBHelper = new PresetDBHelper(context, new PresetDBEventListener());
    }

    /**
     * Deletes the first cached preset whose name matches. It returns right after deletePreset,
     * because that call removes from the list being iterated and going on would break the
     * iterator.
     */
    private void checkAndDeleteDuplicateName(CommandId commandId, PresetData presetData) {
        if (!this.mPresetList.isEmpty()) {
            Iterator<PresetData> it = this.mPresetList.iterator();
            while (it.hasNext()) {
                PresetData next = it.next();
                if (next.name.equals(presetData.name)) {
                    Log.i(TAG, "isDuplicateName presetData " + next);
                    deletePreset(commandId, next);
                    return;
                }
            }
        }
    }

    /**
     * Sends 2, the MSG_PRESET_DATA_UPDATED value, with the live cached list, not a copy.
     */
    public static void notifyPresetListUpdated(PresetDataController controller, PresetDataUpdateListener listener) {
        listener.onPresetListUpdated(2, controller.mPresetList);
    }

    /**
     * Sends the same arguments as createCelebPresetData: 1, 0 and the number of JSON entries.
     */
    public static void notifyCelebDataCreated(JSONArray jsonArray, PresetDataUpdateListener listener) {
        listener.onPresetDataUpdated(1, 0, jsonArray.length());
    }

    /**
     * The first call's context is kept for the life of the instance; clear() drops the instance so
     * the next call builds a new one.
     */
    public static PresetDataController getInstance(Context context) {
        if (mPresetDataController == null) {
            mPresetDataController = new PresetDataController(context);
        }
        return mPresetDataController;
    }

    public void addPresetDataUpdateListener(PresetDataUpdateListener presetDataUpdateListener) {
        this.mPresetDataUpdateListener.add(presetDataUpdateListener);
    }

    public void clear() {
        mPresetDataController = null;
        this.mPresetDBHelper.close();
    }

    /**
     * Reads celeb entries from the JSON asset and stores each at the front of the list, then
     * notifies every listener. A JSON or IO error is logged and stops the rest of the run.
     */
    public void createCelebPresetData() {
        Log.i(TAG, " createCelebPresetData ");
        try {
            JSONArray jSONArray = new JSONArray(Util.getJsonFromAssets(this.mContext, CELEB_PRESET_PATH));
            // Shifts existing indexes by the entry count first, so index i from the loop is free
            // for each celeb entry: with 3 entries they take 0 to 2.
            this.mPresetDBHelper.updateDBItemsIndexToInsertCelebAtStart(jSONArray.length());
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                PresetData presetData = new PresetData();
                presetData.name = jSONObject.getString("title");
                presetData.creatorName = jSONObject.getString("creator");
                presetData.image = ImageUtils.getImageByteArray(jSONObject.getString("image"));
                presetData.celebPreset = true;
                // Absent optional keys leave PresetData's default values in place.
                if (jSONObject.has("iso")) {
                    presetData.iso = jSONObject.getInt("iso");
                }
                if (jSONObject.has("shutter_speed")) {
                    presetData.shutterSpeed = jSONObject.getInt("shutter_speed");
                }
                if (jSONObject.has("exposure")) {
                    presetData.exposure = jSONObject.getInt("exposure");
                }
                if (jSONObject.has("focus_length")) {
                    presetData.focalLength = jSONObject.getInt("focus_length");
                }
                if (jSONObject.has("white_balance")) {
                    presetData.whiteBalance = jSONObject.getInt("white_balance");
                }
                if (jSONObject.has("kelvin_value")) {
                    presetData.kelvinValue = jSONObject.getInt("kelvin_value");
                }
                presetData.createTimestamp = System.currentTimeMillis();
                // The largest long value is stored as the validity time.
                presetData.validityTimestamp = Long.MAX_VALUE;
                int cameraFacing = jSONObject.getInt("camera_facing");
                // lens_id is read as a string and parsed, so non-numeric text throws
                // NumberFormatException, which is not caught here.
                int lensId = Integer.parseInt(jSONObject.getString("lens_id"));
                // Facing 0 maps the lens id through the back pro lens key; any other facing uses
                // the front lens key.
                CommandId commandId = cameraFacing == 0 ? CommandIdMap.getCommandId(lensId, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) : CommandIdMap.getCommandId(lensId, CameraSettings.Key.FRONT_CAMERA_LENS_TYPE);
                this.mPresetDBHelper.insertPreset(cameraFacing, commandId, i, presetData);
            }
            this.mPresetDataUpdateListener.forEach(listener -> listener.onPresetDataUpdated(1, 0, jSONArray.length()));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " createCelebPresetData " + e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, " createCelebPresetData " + e);
        }
    }

    /**
     * Inserts when no current preset is cached and updates otherwise, relying on mCurrentPreset
     * matching the stored row, as set by initialize and cleared by onCameraSettingReset.
     */
    public void createOrUpdateCurrentPreset(CommandId commandId, PresetData presetData) {
        if (this.mCurrentPreset == null) {
            this.mPresetDBHelper.insertCurrentPreset(this.mCurrentCameraFacing, commandId, presetData);
        } else {
            this.mPresetDBHelper.updateCurrentPreset(this.mCurrentCameraFacing, commandId, presetData);
        }
        this.mCurrentPreset = presetData;
    }

    public void createPreset(CommandId commandId, PresetData presetData) {
        // Appends at index size(), the next free position.
        this.mPresetDBHelper.insertPreset(this.mCurrentCameraFacing, commandId, this.mPresetList.size(), presetData);
        this.mPresetList.add(presetData);
    }

    // Presets are separated by '|', fields by ',' and each key from its value by ':'
    public void createPresetListFromString(String str, String str2) {
        // Example input "f_value:1,_name:A|f_value:2,_name:B" yields two presets.
        String[] split = str2.split("\\|");
        // Loads the cache for the front facing when the lens is the front pro normal lens, and for
        // the back facing for other supported lenses; unsupported lenses skip loading and
        // restoring.
        if (str.equals(CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL.toString()) && Util.isLensSupported(str)) {
            initialize(1, CommandId.valueOf(str));
        } else if (Util.isLensSupported(str)) {
            initialize(0, CommandId.valueOf(str));
        }
        for (String str3 : split) {
            PresetData presetData = new PresetData();
            for (String str4 : str3.split("[,]")) {
                String[] split2 = str4.split(":");
                setPresetData(split2[0], split2[1], presetData);
            }
            // Entries equal to a cached preset are skipped. A name clash replaces the older preset
            // with the new one.
            if (Util.isLensSupported(str) && !isDuplicateValue(presetData)) {
                Log.i(TAG, "lens type " + str + " supported going to restore presets !!!");
                checkAndDeleteDuplicateName(CommandId.valueOf(str), presetData);
                createPreset(CommandId.valueOf(str), presetData);
            }
        }
    }

    public void deInitialize() {
        this.mPresetDBHelper.close();
    }

    /**
     * The index is read before the preset is removed from the list, so the store deletes the row
     * at the preset's position.
     */
    public void deletePreset(CommandId commandId, PresetData presetData) {
        if (this.mPresetList.contains(presetData)) {
            this.mPresetDBHelper.deletePreset(this.mCurrentCameraFacing, commandId, this.mPresetList.indexOf(presetData));
            this.mPresetList.remove(presetData);
        }
    }

    public int getCurrentCameraFacing() {
        return this.mCurrentCameraFacing;
    }

    public PresetData getCurrentPresetData() {
        return this.mCurrentPreset;
    }

    /**
     * Calls initialize, so it also switches the cached facing, list and current preset. Celeb
     * presets are left out. Empty names and creators are written as " ", which setPresetData turns
     * back into "". The trailing '|' is dropped, and an empty result has no lens prefix.
     */
    public StringBuilder getJsonPresetData(int i, CommandId commandId) {
        initialize(i, commandId);
        ArrayList arrayList = (ArrayList) getPresetList().stream().filter(presetData -> !presetData.celebPreset).collect(Collectors.toList());
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && arrayList.size() > 0) {
            Log.i(TAG, "presetDataArrayList Command id = " + commandId.toString() + arrayList.size());
            sb.append(commandId.toString() + ":");
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                PresetData presetData = (PresetData) it.next();
                sb.append("f_value:" + presetData.focalLength + ",iso_value:" + presetData.iso + ",ss_value:" + presetData.shutterSpeed + ",ev_value:" + presetData.exposure + ",wb_value:" + presetData.whiteBalance + ",kelvin_value:" + presetData.kelvinValue + ",_name:" + (presetData.name.isEmpty() ? " " : presetData.name) + ",creator_name:" + ((presetData.creatorName == null || presetData.creatorName.isEmpty()) ? " " : presetData.creatorName) + ",is_celeb_preset:" + presetData.celebPreset + ",create_timestamp:" + presetData.createTimestamp + ",validity_timestamp:" + presetData.validityTimestamp + "|");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;
    }

    public ArrayList<PresetData> getPresetList() {
        // A copy, so callers can change it without touching the cache.
        return new ArrayList<>(this.mPresetList);
    }

    /**
     * Reads from the store without changing cached state.
     */
    public ArrayList<PresetData> getPresetList(int i, CommandId commandId) {
        return this.mPresetDBHelper.getPresetList(i, commandId);
    }

    public void initialize(int i, CommandId commandId) {
        this.mCurrentCameraFacing = i;
        this.mPresetList = this.mPresetDBHelper.getPresetList(i, commandId);
        this.mCurrentPreset = this.mPresetDBHelper.getCurrentPresetData(this.mCurrentCameraFacing, commandId);
    }

    /**
     * Compares with PresetData.equals against each cached preset.
     */
    public boolean isDuplicateValue(PresetData presetData) {
        if (this.mPresetList.isEmpty()) {
            return false;
        }
        for (PresetData presetData2 : this.mPresetList) {
            if (presetData2.equals(presetData)) {
                Log.i(TAG, "isDuplicateValue presetData " + presetData2);
                return true;
            }
        }
        return false;
    }

    public boolean isMaxCapacityReached() {
        // Counts custom presets in the store and is true only when that count equals 99.
        return this.mPresetDBHelper.getCustomPresetCount() == 99;
    }

    /**
     * Example: with [A,B,C], moving 0 to 2 removes A and inserts it at 2, giving [B,C,A]; the
     * store is reordered the same way.
     */
    public void movePreset(CommandId commandId, int i, int i2) {
        this.mPresetDBHelper.reorderPresetList(this.mCurrentCameraFacing, commandId, i, i2);
        this.mPresetList.add(i2, this.mPresetList.remove(i));
    }

    /**
     * Clears the stored current preset, so the next createOrUpdateCurrentPreset inserts instead of
     * updating.
     */
    public void onCameraSettingReset() {
        this.mPresetDBHelper.emptyCurrentPresetDataTable();
        this.mCurrentPreset = null;
    }

    public void removePresetDataUpdateListener(PresetDataUpdateListener presetDataUpdateListener) {
        this.mPresetDataUpdateListener.remove(presetDataUpdateListener);
    }

    /**
     * Sets one field from a key and its text value; unknown keys are ignored and bad numbers throw
     * NumberFormatException.
     */
    public void setPresetData(String str, String str2, PresetData presetData) {
        switch (str) {
            case "_name":
                // " " stands for an empty name in the text form.
                presetData.name = str2.equals(" ") ? "" : str2;
                return;
            case PresetTable.IS_CELEB_PRESET:
                presetData.celebPreset = Boolean.parseBoolean(str2);
                return;
            case PresetTable.WHITE_BALANCE:
                presetData.whiteBalance = Integer.parseInt(str2);
                return;
            case "iso_value":
                presetData.iso = Integer.parseInt(str2);
                return;
            case PresetTable.VALIDITY_TIMESTAMP:
                presetData.validityTimestamp = Long.parseLong(str2);
                return;
            case "ev_value":
                presetData.exposure = Integer.parseInt(str2);
                return;
            case PresetTable.KELVIN_VALUE:
                presetData.kelvinValue = Integer.parseInt(str2);
                return;
            case "f_value":
                presetData.focalLength = Integer.parseInt(str2);
                return;
            case PresetTable.CREATOR_NAME:
                if (str2 == null || str2.equals(" ")) {
                    str2 = "";
                }
                presetData.creatorName = str2;
                return;
            case "ss_value":
                presetData.shutterSpeed = Integer.parseInt(str2);
                return;
            case PresetTable.CREATE_TIMESTAMP:
                presetData.createTimestamp = Long.parseLong(str2);
                return;
            default:
                return;
        }
    }

    /**
     * Reloads the cache and sends 2 with the live list to every listener; the returned list is
     * also the live cache.
     */
    public ArrayList<PresetData> updatePresetList(int i, CommandId commandId) {
        this.mPresetList = this.mPresetDBHelper.getPresetList(i, commandId);
        this.mPresetDataUpdateListener.forEach(listener -> listener.onPresetListUpdated(2, this.mPresetList));
        return this.mPresetList;
    }

    /**
     * The first int of each callback carries one of the MSG_PRESET_DATA codes 1 to 3.
     */
    public interface PresetDataUpdateListener {
        void onPresetDataUpdated(int i, int i2, int i3);

        void onPresetListUpdated(int i, ArrayList<PresetData> arrayList);
    }
}
