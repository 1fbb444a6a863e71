/*
 * Keeps the camera engine's bokeh effect, blur and relighting values in step with the user's
 * camera settings. When the object is built, a table is filled that maps each relevant setting key
 * to a handler, and the feature flags decide which keys it holds. start() registers this object
 * for preview events and as a change listener on every key in the table, and stop() removes both.
 * When a preview start is requested, the complete effect for the shooting mode's bokeh kind is
 * pushed to the engine. After that, single setting changes come in through onCameraSettingChanged
 * and are only acted on while the engine is previewing. Dual, video and blur values are written as
 * request keys through applySettings, and single bokeh values go through setPrivateSetting.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.LiveFocusUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

class BokehEffectController implements CameraSettings.CameraSettingChangedListener, Engine.PreviewEventListener {
    /**
     * Read once from the engine's camera context in the constructor and used by the update methods
     * to look up current setting values.
     */
    private CameraSettings mCameraSettings;
    private CommonEngine mEngine;

    /**
     * Built as an anonymous HashMap whose instance initializer fills it, so it runs before the
     * constructor body. The feature flags are read only at that moment, and flag changes made
     * later do not change which keys are handled. The lambdas call this controller's methods, but
     * only when a setting changes, and by then mEngine and mCameraSettings are set. The keys of
     * this map are also the full set of keys registered and unregistered. Each handler gets the
     * settings object and the new value. For example, if FRONT_BOKEH_STUDIO_EFFECT_LEVEL becomes
     * 5, its handler reads FRONT_BOKEH_EFFECT_TYPE and calls setDualBokehEffectLevel(thatType, 5).
     */
    private final Map<CameraSettings.Key, BiConsumer<CameraSettings, Integer>> mSettingConsumerMap = new HashMap<CameraSettings.Key, BiConsumer<CameraSettings, Integer>>() {
        {
            // The two lens-level keys are added whatever the flags are. setBokehLensEffect then
            // decides between the dual effect path and plain blur.
            put(CameraSettings.Key.FRONT_BOKEH_LENS_EFFECT_LEVEL, (c, l) -> setBokehLensEffect(l));
            put(CameraSettings.Key.BACK_BOKEH_LENS_EFFECT_LEVEL, (c, l) -> setBokehLensEffect(l));

            if (Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)) {
                // A change of effect type carries no level of its own, so the handler ignores the
                // new value and rebuilds the whole dual effect from the current settings.
                put(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, (c, t) -> updateDualBokehEffect());
                put(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, (c, t) -> updateDualBokehEffect());
                // Each effect-level handler pairs the new level with the effect type currently
                // stored for the same facing (FRONT here, BACK further down). The engine therefore
                // always gets a type and level together.
                put(CameraSettings.Key.FRONT_BOKEH_COLOR_POP_EFFECT_LEVEL,
                        (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                // With portrait lighting, each effect has both an effect level and a lighting
                // level, and the lighting keys only go to setDualBokehLightingLevel. Without it,
                // the big bokeh, spin and zoom level keys are handled in their place.
                if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
                    put(CameraSettings.Key.FRONT_BOKEH_COLOR_POP_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.FRONT_BOKEH_BACKDROP_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_BACKDROP_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.FRONT_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.FRONT_BOKEH_STUDIO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_STUDIO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                } else {
                    put(CameraSettings.Key.FRONT_BOKEH_BIG_BOKEH_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_SPIN_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.FRONT_BOKEH_ZOOM_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE), l));
                }
                put(CameraSettings.Key.BACK_BOKEH_COLOR_POP_EFFECT_LEVEL,
                        (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
                    put(CameraSettings.Key.BACK_BOKEH_COLOR_POP_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.BACK_BOKEH_BACKDROP_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_BACKDROP_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.BACK_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.BACK_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                    put(CameraSettings.Key.BACK_BOKEH_STUDIO_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_STUDIO_LIGHTING_LEVEL, (c, l) -> setDualBokehLightingLevel(l));
                } else {
                    put(CameraSettings.Key.BACK_BOKEH_BIG_BOKEH_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_SPIN_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                    put(CameraSettings.Key.BACK_BOKEH_ZOOM_EFFECT_LEVEL,
                            (c, l) -> setDualBokehEffectLevel(c.get(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE), l));
                }
            }

            if (Feature.get(BooleanTag.SUPPORT_SINGLE_BOKEH_EFFECT)) {
                // The single bokeh handlers take the type from getSingleBokehEffectType() and not
                // from a facing-specific key, so front and back share one set of single bokeh
                // keys.
                put(CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, (c, l) -> updateSingleBokehEffect());
                put(CameraSettings.Key.SINGLE_BOKEH_LENS_EFFECT_LEVEL,
                        (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                put(CameraSettings.Key.SINGLE_BOKEH_COLOR_POP_EFFECT_LEVEL,
                        (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
                    put(CameraSettings.Key.SINGLE_BOKEH_COLOR_POP_LIGHTING_LEVEL, (c, l) -> setSingleBokehLightingLevel(l));
                    put(CameraSettings.Key.SINGLE_BOKEH_BACKDROP_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_BACKDROP_LIGHTING_LEVEL, (c, l) -> setSingleBokehLightingLevel(l));
                    put(CameraSettings.Key.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setSingleBokehLightingLevel(l));
                    put(CameraSettings.Key.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, (c, l) -> setSingleBokehLightingLevel(l));
                    put(CameraSettings.Key.SINGLE_BOKEH_STUDIO_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_STUDIO_LIGHTING_LEVEL, (c, l) -> setSingleBokehLightingLevel(l));
                } else {
                    put(CameraSettings.Key.SINGLE_BOKEH_BIG_BOKEH_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_SPIN_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                    put(CameraSettings.Key.SINGLE_BOKEH_ZOOM_EFFECT_LEVEL,
                            (c, l) -> setSingleBokehEffectLevel(c.getSingleBokehEffectType(), l));
                }
            }

            if (Feature.get(BooleanTag.SUPPORT_VIDEO_BOKEH_EFFECT)) {
                // The video handlers mirror the dual ones: a type change rebuilds everything
                // through updateVideoBokehEffect, and a level change is paired with the stored
                // video type for the matching facing.
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, (c, l) -> updateVideoBokehEffect());
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, (c, l) -> updateVideoBokehEffect());
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.BACK_VIDEO_BOKEH_LENS_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE), l));
                put(CameraSettings.Key.FRONT_VIDEO_BOKEH_LENS_EFFECT_LEVEL,
                        (c, l) -> setVideoBokehEffectLevel(c.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE), l));
            }
        }
    };

    /**
     * On dual-effect devices the blur level is sent as the level of effect type 0 through the
     * special-effect request. Otherwise it goes to the plain blur-strength request.
     */
    private void setBokehLensEffect(int blurLevel) {
        if (Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)) {
            setDualBokehEffectLevel(0, blurLevel);
        } else {
            setBlurEffectLevel(blurLevel);
        }
    }

    private static final String TAG = "BokehEffectController";

    /**
     * Rebuilds the dual effect from stored settings. It reads BOKEH_EFFECT_TYPE, asks
     * LiveFocusUtil for that type's level key for the current facing, and reads the level from it.
     * If the dual feature flag is off, the same level is sent as a plain blur strength. The
     * lighting level is looked up and sent the same way, but only when portrait lighting is
     * supported.
     */
    private void updateDualBokehEffect() {
        int bokehEffectType = mCameraSettings.get(CameraSettings.Key.BOKEH_EFFECT_TYPE);
        CameraSettings.Key bokehEffectLevelSettingKey = LiveFocusUtil.getDualBokehEffectLevelSettingKey(bokehEffectType, mCameraSettings.getCameraFacing());
        int bokehEffectLevel = mCameraSettings.get(bokehEffectLevelSettingKey);
        if (Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)) {
            setDualBokehEffectLevel(bokehEffectType, bokehEffectLevel);
        } else {
            setBlurEffectLevel(bokehEffectLevel);
        }
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            CameraSettings.Key bokehLightingLevelSettingKey = LiveFocusUtil.getDualBokehLightingLevelSettingKey(bokehEffectType, mCameraSettings.getCameraFacing());
            int bokehLightingLevel = mCameraSettings.get(bokehLightingLevelSettingKey);
            setDualBokehLightingLevel(bokehLightingLevel);
        }
    }

    /**
     * Same flow as the dual update, but the level and lighting keys are resolved from the effect
     * type alone, without the camera facing.
     */
    private void updateSingleBokehEffect() {
        int bokehEffectType = mCameraSettings.getSingleBokehEffectType();
        CameraSettings.Key bokehEffectLevelSettingKey = LiveFocusUtil.getSingleBokehEffectLevelSettingKey(bokehEffectType);
        int bokehEffectLevel = mCameraSettings.get(bokehEffectLevelSettingKey);
        setSingleBokehEffectLevel(bokehEffectType, bokehEffectLevel);
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            CameraSettings.Key bokehLightingLevelSettingKey = LiveFocusUtil.getSingleBokehLightingLevelSettingKey(bokehEffectType);
            int bokehLightingLevel = mCameraSettings.get(bokehLightingLevelSettingKey);
            setSingleBokehLightingLevel(bokehLightingLevel);
        }
    }

    private void updateVideoBokehEffect() {
        // facing 0 is the front camera
        int bokehEffectType = mCameraSettings.getCameraFacing() == 0 ?
                mCameraSettings.get(CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE) : mCameraSettings.get(CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE);
        // The level key depends on both the type and the facing, so the front and back cameras
        // keep separate levels for the same video effect.
        CameraSettings.Key bokehEffectLevelSettingKey = LiveFocusUtil.getVideoBokehEffectLevelSettingKey(bokehEffectType, mCameraSettings.getCameraFacing());
        int bokehEffectLevel = mCameraSettings.get(bokehEffectLevelSettingKey);
        setVideoBokehEffectLevel(bokehEffectType, bokehEffectLevel);
    }

    /**
     * Only stores references. No listener is registered until start() is called.
     */
    BokehEffectController(CommonEngine engine) {
        mEngine = engine;
        mCameraSettings = engine.getCameraContext().getCameraSettings();
    }

    /**
     * prevValue is not used, because the handlers only need the new value plus whatever else they
     * read from the settings.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int prevValue, int nextValue) {
        // While the engine is in any state other than PREVIEWING, changes are dropped here. The
        // next onStartPreviewRequested reads the current settings again for the mode's bokeh kind,
        // so values set meanwhile for that kind are still applied.
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }
        Log.d(TAG, " onCameraSettingChanged : key=" + key.name() + ", value=" + nextValue);
        // Keys with no entry in the table give an empty Optional and are ignored. In practice only
        // mapped keys are registered, so such keys should not reach here.
        Optional.ofNullable(mSettingConsumerMap.get(key)).ifPresent(e -> e.accept(mCameraSettings, nextValue));
    }

    /**
     * Pushes the full effect for the bokeh kind the current shooting mode supports, before the
     * preview runs. For any other kind the default branch does nothing and the engine values stay
     * as they are.
     */
    @Override
    public void onStartPreviewRequested() {
        Log.v(TAG, "onStartPreviewRequested");
        switch (mEngine.getCameraContext().getShootingModeFeature().getSupportedBokehEffectType()) {
            case VIDEO_BOKEH -> updateVideoBokehEffect();
            case SINGLE_BOKEH -> updateSingleBokehEffect();
            case DUAL_BOKEH -> updateDualBokehEffect();
            default -> {
            }
        }
    }

    /**
     * Registration covers both event sources, so both are needed for the controller to react to
     * preview starts and to setting changes.
     */
    void start() {
        mEngine.registerPreviewEventListener(this);
        registerCameraSettingChangedListener();
    }

    /**
     * Undoes both registrations from start(), using the same map keys, so every per-key listener
     * added is removed again.
     */
    void stop() {
        mEngine.unregisterPreviewEventListener(this);
        unregisterCameraSettingChangedListener();
    }

    private void registerCameraSettingChangedListener() {
        Log.v(TAG, "registerCameraSettingChangedListener()");
        // One listener registration is made per key in the table, all pointing to this object. The
        // handler itself is looked up later in onCameraSettingChanged.
        mSettingConsumerMap.forEach((key, consumer) -> mCameraSettings.registerCameraSettingChangedListener(key, this));
    }

    /**
     * Does nothing and only logs a warning when the device capability reports no bokeh support.
     */
    private void setBlurEffectLevel(int blurLevel) {
        Log.d(TAG, "setBlurEffectLevel : value=" + blurLevel);
        if (!mEngine.getCapability().isBokehSupported()) {
            Log.w(TAG, "setBlurEffectLevel : Returned because it is not supported current device.");
            return;
        }
        // The callback returns false and changes nothing when the request already holds this blur
        // strength. Otherwise it sets the value and returns true, so the returned flag tells
        // whether the request was modified. Integer.valueOf boxes the level so equals compares it
        // against the stored object value.
        mEngine.applySettings(e -> {
            if (e.equals(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_BLUR_STRENGTH, Integer.valueOf(blurLevel))) {
                return false;
            }
            e.set(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_BLUR_STRENGTH, blurLevel);
            return true;
        });
    }

    /**
     * The UI effect type is first turned into the type value used in the request through
     * LiveFocusUtil, and then sent as a two-element array {typeMetadata, level}. For example, type
     * metadata m with level 3 gives {m, 3}.
     */
    private void setDualBokehEffectLevel(int bokehEffectType, int bokehEffectLevel) {
        int bokehEffectTypeMetadata = LiveFocusUtil.getDualBokehEffectTypeMetadata(bokehEffectType);
        Log.d(TAG, "setDualBokehEffectLevel - "
                + "type = " + bokehEffectTypeMetadata + ", "
                + "level = " + bokehEffectLevel);
        if (!mEngine.getCapability().isBokehSpecialEffectSupported()) {
            Log.w(TAG, "setDualBokehEffectLevel : Returned because it is not supported current device.");
            return;
        }
        mEngine.applySettings(e -> {
            // Arrays.equals compares element by element, so an identical array already in the
            // request counts as no change. If the key is absent and get returns null,
            // Arrays.equals is false and the array gets set.
            if (Arrays.equals(e.get(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_SPECIAL_EFFECT_INFO),
                    new int[]{bokehEffectTypeMetadata, bokehEffectLevel})) {
                return false;
            }
            e.set(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_SPECIAL_EFFECT_INFO, new int[]{bokehEffectTypeMetadata, bokehEffectLevel});
            return true;
        });
    }

    /**
     * Only checks the relighting capability. The lighting level is not tied to an effect type, so
     * a single int is compared and set.
     */
    private void setDualBokehLightingLevel(int bokehLightingLevel) {
        Log.d(TAG, "setDualBokehLightingLevel - level : " + bokehLightingLevel);
        if (!mEngine.getCapability().isBokehLightingSupported()) {
            Log.w(TAG, "setDualBokehLightingLevel : Returned because it is not supported current device.");
            return;
        }
        mEngine.applySettings(e -> {
            if (e.equals(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_RELIGHT_LEVEL, Integer.valueOf(bokehLightingLevel))) {
                return false;
            }
            e.set(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_RELIGHT_LEVEL, bokehLightingLevel);
            return true;
        });
    }

    /**
     * Writes the same special-effect request key as setDualBokehEffectLevel. It differs only in
     * using the video type conversion and the video capability check, so whichever of the two runs
     * last decides the key's value.
     */
    private void setVideoBokehEffectLevel(int bokehEffectType, int bokehEffectLevel) {
        int bokehEffectTypeMetadata = LiveFocusUtil.getVideoBokehEffectTypeMetadata(bokehEffectType);
        Log.d(TAG, "setVideoBokehEffectLevel - "
                + "type = " + bokehEffectTypeMetadata + ", "
                + "level = " + bokehEffectLevel);
        if (!mEngine.getCapability().isVideoBokehEffectSupported()) {
            Log.w(TAG, "setVideoBokehEffectLevel : Returned because it is not supported current device.");
            return;
        }
        mEngine.applySettings(e -> {
            if (Arrays.equals(e.get(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_SPECIAL_EFFECT_INFO),
                    new int[]{bokehEffectTypeMetadata, bokehEffectLevel})) {
                return false;
            }
            e.set(MakerPublicKey.SEM_REQUEST_CONTROL_BOKEH_SPECIAL_EFFECT_INFO, new int[]{bokehEffectTypeMetadata, bokehEffectLevel});
            return true;
        });
    }

    /**
     * Unlike the request-key setters, this has no capability check and no equality test. Each call
     * hands the pair (type metadata, level) to setPrivateSetting under the single bokeh private
     * key.
     */
    private void setSingleBokehEffectLevel(int bokehEffectType, int bokehEffectLevel) {
        int bokehEffectTypeMetadata = LiveFocusUtil.getSingleBokehEffectTypeMetadata(bokehEffectType);
        Log.v(TAG, "setSingleBokehEffectLevel - "
                + "type : " + bokehEffectTypeMetadata
                + " level : " + bokehEffectLevel);
        mEngine.setPrivateSetting(MakerPrivateKey.SINGLE_BOKEH_SPECIAL_EFFECT_INFO, Pair.create(bokehEffectTypeMetadata, bokehEffectLevel));

    }

    /**
     * The lighting level is passed to setPrivateSetting as it is, with no conversion or capability
     * check.
     */
    private void setSingleBokehLightingLevel(int bokehLightingLevel) {
        Log.v(TAG, "setSingleBokehLightingLevel - level : " + bokehLightingLevel);
        mEngine.setPrivateSetting(MakerPrivateKey.SINGLE_BOKEH_RELIGHT_LEVEL, bokehLightingLevel);
    }

    private void unregisterCameraSettingChangedListener() {
        Log.v(TAG, "unregisterCameraSettingChangedListener()");
        // Goes through the same map keys as registration, so the set of keys unregistered matches
        // the set registered.
        mSettingConsumerMap.forEach((key, consumer) -> mCameraSettings.unregisterCameraSettingChangedListener(key, this));
    }

    /**
     * Nothing is done when preview start completes, because all effect values are pushed earlier
     * in onStartPreviewRequested.
     */
    @Override
    public void onStartPreviewCompleted() {

    }
}
