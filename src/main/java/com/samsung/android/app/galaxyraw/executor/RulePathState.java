/*
 * Keeps a static registry keyed by numeric state ID: each ID maps to a display name and optional
 * CameraSettings keys, and, in a separate map, to an NLG type. The static block fills the registry
 * through add, and getStateName, getStateNames and getSettingKey read only from it.
 * getSupportedFeatureListInShootingMode combines a shooting-mode support check with the per-mode
 * maker map, whose only entry builds the Pro list from these names. All state is static and
 * nothing here removes entries.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

class RulePathState {
    /**
     * Registered in neither map, so getStateName(-1) is null and getNlgType(-1) is 0.
     */
    static final int STATE_ID_UNKNOWN = -1;
    static final int STATE_ID_CAMERA = 100;
    static final int STATE_ID_RETURN_TO_CAMERA = 101;
    static final int STATE_ID_CAMERA_SETTING = 102;
    static final int STATE_ID_SETTING = 103;
    static final int STATE_ID_QR_SCANNER = 104;
    static final int STATE_ID_QUICK_VIEW = 105;
    static final int STATE_ID_UPDATE_THUMBNAIL = 106;
    static final int STATE_ID_SHOOTING_MODE = 200;
    static final int STATE_ID_PICTURE = 201;
    static final int STATE_ID_RECORD = 202;
    static final int STATE_ID_CAMERA_FACING = 203;
    static final int STATE_ID_SWITCH_CAMERA = 204;
    static final int STATE_ID_SHOOTING_SELECT = 205;
    static final int STATE_ID_FLASH = 206;
    static final int STATE_ID_TIMER = 207;
    static final int STATE_ID_RESOLUTION = 210;
    static final int STATE_ID_ZOOM = 211;
    static final int STATE_ID_ANGLE = 212;
    static final int STATE_ID_RESOLUTION_SIZE = 217;
    /**
     * IDs not listed here, such as STATE_ID_CAMERA, get 0 from getNlgType. Several IDs share a
     * type: all six setting IDs, angle, zoom, resolution, resolution size, timer and flash, map to
     * 2.
     */
    private static final HashMap<Integer, Integer> mStateNlgTypeMap = new HashMap<Integer, Integer>() {
        {
            put(STATE_ID_SWITCH_CAMERA, 4);
            put(STATE_ID_CAMERA_FACING, 4);
            put(STATE_ID_SHOOTING_MODE, 1);
            put(STATE_ID_SHOOTING_SELECT, 5);
            put(STATE_ID_ANGLE, 2);
            put(STATE_ID_ZOOM, 2);
            put(STATE_ID_RESOLUTION, 2);
            put(STATE_ID_RESOLUTION_SIZE, 2);
            put(STATE_ID_TIMER, 2);
            put(STATE_ID_FLASH, 2);
            put(STATE_ID_CAMERA_SETTING, 3);
            put(STATE_ID_QUICK_VIEW, 3);
            put(STATE_ID_UPDATE_THUMBNAIL, 3);
        }
    };
    /**
     * Java runs static initialisers in textual order, so this field must be declared above the
     * static block; otherwise add would run before the map exists and throw NullPointerException.
     */
    private static final HashMap<Integer, StateInfo> mStateInfoDepot = new HashMap<>();
    /**
     * Holds only mode 3, from the ModeFeaturesMakerMap constructor.
     */
    private static final HashMap<Integer, ModeFeaturesMaker> mModeFeatureListMap = new ModeFeaturesMakerMap();

    private RulePathState() {
    }

    /**
     * A null stateInfo throws NullPointerException; getStateName avoids this by going through
     * Optional.
     */
    public static String getStateIdName(StateInfo stateInfo) {
        return stateInfo.stateIdName;
    }

    /**
     * HashMap.put overwrites, so a repeated ID replaces the earlier StateInfo; a null keys array
     * marks a state with no settings.
     */
    public static void add(int id, String name, CameraSettings.Key[] settingKeys) {
        mStateInfoDepot.put(id, new StateInfo(name, settingKeys));
    }

    public static CameraSettings.Key[] getSettingKeys(StateInfo stateInfo) {
        return stateInfo.settingKeys;
    }

    public static ArrayList supportedProFeatures(final CameraSettings cameraSettings) {
        return RulePathState.getProSupportedFeatures(cameraSettings);
    }

    static {

        // Every ID constant except STATE_ID_UNKNOWN is registered here, and only flash gets
        // setting keys, so getSettingKey returns null for each other registered ID.
        add(STATE_ID_CAMERA, "Camera", null);
        add(STATE_ID_SETTING, "Setting", null);
        add(STATE_ID_QR_SCANNER, "QrScanner", null);
        add(STATE_ID_PICTURE, "Picture", null);
        add(STATE_ID_RECORD, "Record", null);
        add(STATE_ID_SWITCH_CAMERA, "SwitchCamera", null);
        add(STATE_ID_CAMERA_FACING, "CameraFacing", null);

        // Order matters: with a two-key array, getSettingKey takes index 0 for the front camera
        // and index 1 otherwise.
        CameraSettings.Key[] flashKeys = {CameraSettings.Key.FRONT_FLASH, CameraSettings.Key.BACK_FLASH};
        add(STATE_ID_FLASH, "Flash", flashKeys);

        add(STATE_ID_TIMER, "Timer", null);
        add(STATE_ID_RESOLUTION, "Resolution", null);
        add(STATE_ID_RESOLUTION_SIZE, "ResolutionSize", null);
        add(STATE_ID_ZOOM, "Zoom", null);
        add(STATE_ID_ANGLE, "Angle", null);
        add(STATE_ID_CAMERA_SETTING, "CameraSetting", null);
        add(STATE_ID_RETURN_TO_CAMERA, "ReturnToCamera", null);
        add(STATE_ID_SHOOTING_SELECT, "ShootingSelect", null);
        add(STATE_ID_SHOOTING_MODE, "ShootingMode", null);
        add(STATE_ID_QUICK_VIEW, "QuickView", null);
        add(STATE_ID_UPDATE_THUMBNAIL, "UpdateThumbnail", null);
    }

    public static Integer getNlgType(int stateId) {
        // getOrDefault gives 0 for unregistered IDs and the map stores only non-null values, so
        // requireNonNull passes. For example, 211 gives 2 and 100 gives 0.
        return Objects.requireNonNull(mStateNlgTypeMap.getOrDefault(stateId, 0));
    }

    /**
     * Names come from the registry in argument order: Picture, Flash, Timer, Resolution,
     * ResolutionSize, Angle, then Zoom is appended only when facing is not 1. So front facing (1)
     * gives six names and any other facing gives seven.
     */
    private static ArrayList<String> getProSupportedFeatures(CameraSettings cameraSettings) {
        ArrayList<String> supportedFeatures = RulePathState.getStateNames(
                STATE_ID_PICTURE, STATE_ID_FLASH, STATE_ID_TIMER, STATE_ID_RESOLUTION,
                STATE_ID_RESOLUTION_SIZE, STATE_ID_ANGLE);
        // camera facing 1 is the front camera
        if (cameraSettings.getCameraFacing() != 1) {
            supportedFeatures.add(RulePathState.getStateName(STATE_ID_ZOOM));
        }
        return supportedFeatures;
    }

    /**
     * Picks a key for the camera side: with two or four keys, index 0 for front and index 1
     * otherwise; with any other length, keys[0]. Unregistered IDs and states with null keys give
     * null. Example: 206 with isFrontCamera true gives FRONT_FLASH and with false gives
     * BACK_FLASH, while 207 gives null.
     */
    public static CameraSettings.Key getSettingKey(int stateId, int newValue, boolean isFrontCamera) {
        CameraSettings.Key settingKey = Optional.ofNullable(mStateInfoDepot.get(stateId))
                .map(RulePathState::getSettingKeys)
                .map((Function<CameraSettings.Key[], CameraSettings.Key>) keys -> keys.length == 2 ?
                        (isFrontCamera ? keys[0] : keys[1]) :
                        (keys.length == 4 ? (isFrontCamera ? keys[0] : keys[1]) : keys[0])).orElse(null);
        return settingKey;
    }


    public static class StateInfo {
        /**
         * Name of the state ID.
         */
        public String stateIdName;
        /**
         * Keys in CameraSettings of the corresponding state, or null.
         */
        CameraSettings.Key[] settingKeys;

        public StateInfo(String stateIdName, CameraSettings.Key[] settingKeys) {
            this.stateIdName = stateIdName;
            this.settingKeys = settingKeys;
        }
    }

    public static String getStateName(int stateId) {
        // The containsKey check and Optional give null, not an exception, for unregistered IDs;
        // for example 201 gives "Picture" and -1 gives null.
        return Optional.ofNullable(mStateInfoDepot.containsKey(stateId) ? mStateInfoDepot.get(stateId) : null).map(RulePathState::getStateIdName).orElse(null);
    }

    public static ArrayList<String> getStateNames(int... stateIds) {
        // Keeps input order and length; an unregistered ID adds a null entry instead of being
        // skipped.
        ArrayList<String> stateNames = new ArrayList<>();
        for (int stateId : stateIds) {
            stateNames.add(RulePathState.getStateName(stateId));
        }
        return stateNames;
    }

    /**
     * Returns null when CameraShootingMode does not support the mode for the current facing
     * (facing 1 counts as front) or when the map has no maker for it. A supported mode 3 gets the
     * Pro list from getProSupportedFeatures.
     */
    public static ArrayList<String> getSupportedFeatureListInShootingMode(int shootingMode, CameraSettings cameraSettings) {
        ModeFeaturesMaker modeFeaturesMaker = null;
        boolean isFront = (cameraSettings.getCameraFacing() == 1);
        if (CameraShootingMode.isSupported(shootingMode, isFront)) {
            modeFeaturesMaker = RulePathState.mModeFeatureListMap.get(shootingMode);
        }
        return Optional.ofNullable(modeFeaturesMaker).map(featureList -> {
            return featureList.update(cameraSettings);
        }).orElse(null);
    }

    /**
     * One abstract method, so besides FeatureListMaker a lambda can also serve as a maker.
     */
    @FunctionalInterface
    public interface ModeFeaturesMaker {
        ArrayList<String> update(CameraSettings cameraSettings);
    }
}
