/*
 * Resolves which maker class should handle a shooting mode and then creates an instance of it
 * through MakerFactory. getMakerClass looks the mode up in the per-camera multi-maker table first
 * and then in the single-maker table, and throws when neither table has an entry. The class it
 * returns is meant for build, which asks MakerFactory for an instance bound to the callback
 * handler and the application context. selectMakerClass picks a photo maker class from the lab
 * menu setting; otherwise it falls back to a high-resolution or plain expert RAW maker based on
 * feature flags, camera facing and back camera resolution.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.maker.MakerFactory;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.util.HashMap;
import java.util.Map;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

class MakerBuilder {

    /**
     * Maps shooting mode IDs to builders that compute a maker class from the engine state.
     * getMakerClass reads this map only when mMultiMakerMap has no entry for the mode.
     */
    private static final Map<Integer, Builder> mMakerMap = new HashMap<Integer, Builder>() {
        {
            put(3, new MakerClassBuilder());
        }
    };

    /**
     * Each lab menu value from 0 to 6 returns a fixed maker class. Any other value goes to the
     * default branch, which reads the camera facing and back camera resolution on every call.
     */
    static Class selectMakerClass(InternalEngine internalEngine) {
        CameraSettings cameraSettings = internalEngine.getCameraContext().getCameraSettings();
        switch (cameraSettings.getLabMenu()) {
            case 2:
                return MakerFactory.MAKER_SW_ND_FILTER_PHOTO;
            case 0:
                return MakerFactory.MAKER_MULTI_EXPOSURE_PHOTO;
            case 1:
                return MakerFactory.MAKER_ASTRO_PHOTO;
            case 4:
                return MakerFactory.MAKER_VIRTUAL_APERTURE_PHOTO;
            case 5:
                return MakerFactory.MAKER_AQUA_SCENE_PHOTO;
            case 6:
                return MakerFactory.MAKER_VIRTUAL_REFLECTOR_PHOTO;
            case 3:
                return MakerFactory.MAKER_ASTRO_PHOTO;
            default:
                // With the ArcSoft high-resolution feature, the Arc high-res maker needs three
                // things: facing other than 1, a pro high-res feature, and a high back resolution.
                // A 24MP high resolution with its feature gives the plain high-res maker instead,
                // and anything else gives the standard expert RAW maker.
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ARCSOFT_HIGH_RESOLUTION)) {
                    if (cameraSettings.getCameraFacing() != 1 && (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION) ||
                            FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)) &&
                            CameraResolution.isHighResolution(cameraSettings.getBackCameraResolution()))
                        return MakerFactory.MAKER_ARC_HIGHRES_EXPERT_RAW_PHOTO;
                    else if (cameraSettings.getCameraFacing() != 1 &&
                            FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
                            CameraResolution.is24MPHighResolution(cameraSettings.getBackCameraResolution())) {
                        return MakerFactory.MAKER_HIGHRES_EXPERT_RAW_PHOTO;
                    } else {
                        return MakerFactory.MAKER_EXPERT_RAW_PHOTO;
                    }
                } else if ((FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION) &&
                        CameraResolution.isHighResolution(cameraSettings.getBackCameraResolution()) ||
                        FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
                                CameraResolution.is24MPHighResolution(cameraSettings.getBackCameraResolution())) &&
                        cameraSettings.getCameraFacing() != 1) {
                    return MakerFactory.MAKER_HIGHRES_EXPERT_RAW_PHOTO;
                }
                return MakerFactory.MAKER_EXPERT_RAW_PHOTO;
        }
    }
    /**
     * Per-camera builders keyed by shooting mode. Entries here take precedence over mMakerMap
     * because getMakerClass checks this map first.
     */
    private static final Map<Integer, MultiMakerBuilder> mMultiMakerMap = new HashMap<Integer, MultiMakerBuilder>() {
        {
        }
    };

    /**
     * No instances are made; all access goes through the static members.
     */
    private MakerBuilder() {
    }

    @FunctionalInterface
    public interface MakerInterfaceBuilder {
        MakerInterface build(Context context, Handler callbackHandler);
    }

    @FunctionalInterface
    public interface Builder {
        /**
         * Returns the maker class to use for the current engine state.
         * @return maker class
         */
        Class build(InternalEngine internalEngine);
    }

    @FunctionalInterface
    public interface MultiMakerBuilder {
        /**
         * Returns the maker class to use for the given camera.
         * @param cameraId This is the id value of the camera.
         * @return maker class
         */
        Class build(int cameraId, InternalEngine internalEngine);
    }

    /**
     * Looks up the maker class registered for a shooting mode.
     * @param cameraMode shooting Mode ID
     * @param cameraId optional camera id
     * @return maker class for given cameraMode
     */
    public static Class getMakerClass(int cameraMode, int cameraId, InternalEngine internalEngine) {
        // When a mode is present in both tables, the multi-maker builder handles it, so the camera
        // id only matters for modes registered in mMultiMakerMap.
        MultiMakerBuilder multiBuilder = mMultiMakerMap.get(cameraMode);
        if (multiBuilder != null) {
            return multiBuilder.build(cameraId, internalEngine);
        }

        Builder builder = mMakerMap.get(cameraMode);
        if (builder != null) {
            return builder.build(internalEngine);
        }

        // An unknown mode fails with an exception instead of returning null, so callers never
        // receive a null maker class.
        throw new IllegalArgumentException("Invalid shootingMode ID : " + cameraMode);
    }

    /**
     * Builds a Maker interface.
     * @param makerClass MakerInterface implementation class object.
     * @return built MakerInterface for given makerClass
     */
    public static MakerInterface build(Class makerClass, InternalEngine internalEngine, Handler callbackHandler) {
        // The maker is created with the caller's callback handler and the application context
        // taken from the engine's camera context.
        MakerInterface makerInterface = MakerFactory.create(
                makerClass, callbackHandler,
                internalEngine.getCameraContext().getApplicationContext());

        // A null result from MakerFactory becomes an IllegalArgumentException, so callers get
        // either a non-null maker or an exception.
        if (makerInterface != null) {
            return makerInterface;
        } else {
            throw new IllegalArgumentException("Invalid shootingMode ID : ");
        }
    }
}
