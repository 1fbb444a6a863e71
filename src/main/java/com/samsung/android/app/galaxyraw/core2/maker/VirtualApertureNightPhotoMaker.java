/*
 * Sets up a night-shot virtual aperture capture maker that reuses the Expert RAW maker and changes
 * only which private settings it exposes. Each of the three map getters builds its map on its
 * first call and then returns that same instance. Each map entry pairs a key with a handler made
 * from this maker and a number. The package-private static methods take the maker as an argument,
 * cast an incoming value, and store it in one inherited capture field.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The virtual aperture maker for night shots: the Expert RAW maker with its capture settings but
 * none of the palm detection and orientation ones.
 */
public class VirtualApertureNightPhotoMaker extends ExpertRawPhotoMaker {
    private static final CLog.Tag VIRTUAL_APERTURE_NIGHT_PHOTO_TAG = new CLog.Tag(VirtualApertureNightPhotoMaker.class.getSimpleName());

    /**
     * The settings by the ids of VirtualApertureNightExecutor and VirtualApertureNightConsumer:
     * linear compression, HDR mode, save option, raw frame quality, low light fusion and rear selfie.
     */
    private static final MakerPrivateKey<?>[] PRIVATE_KEYS = {MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.mfrpHdrMode, MakerPrivateKey.proImageFormatSaveOption,
            MakerPrivateKey.dngRawFrameCompressionQuality, MakerPrivateKey.isLowLightFusionEnabled,
            MakerPrivateKey.isRearSelfie};

    public VirtualApertureNightPhotoMaker(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        if (mSupportedPrivateKeyExecutorMap == null) {
            // The map is built only while the field is null, so later calls return the existing
            // map unchanged, including one the parent already filled in.
            mSupportedPrivateKeyExecutorMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new VirtualApertureNightExecutor(this, i));
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new VirtualApertureNightConsumer(this, i));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            // Getters use the parent's GETTER_KEYS rather than PRIVATE_KEYS, so the settings that
            // can be read need not match the six that can be written.
            mMakerPrivateKeyGetterExecutionMap = putKeys(new HashMap<>(), GETTER_KEYS, i -> new VirtualApertureNightSupplier(this, i));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    /**
     * Stores the value as the DNG linear compression mode; a value of any other type throws
     * ClassCastException and leaves the field as it was.
     */
    static void applyApertureSetting(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void applyApertureOption(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mHDRMode = (Integer) value;
    }

    /**
     * Despite the name, this writes the save option field, which the proImageFormatSaveOption
     * setting controls.
     */
    static void applyApertureMode(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void applyApertureLevel(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    /**
     * Writes the low light fusion flag; a value that is not a Boolean throws ClassCastException.
     */
    static void applyApertureState(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mIsLowLightFusionEnabled = (Boolean) value;
    }

    static void applyApertureParameter(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mRearSelfie = (Boolean) value;
    }

    /**
     * The accept methods write the same fields with the same casts as the apply methods above,
     * pair by pair.
     */
    static void acceptApertureSetting(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void acceptApertureOption(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mHDRMode = (Integer) value;
    }

    static void acceptApertureMode(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static void acceptApertureLevel(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    static void acceptApertureState(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mIsLowLightFusionEnabled = (Boolean) value;
    }

    static void acceptApertureParameter(VirtualApertureNightPhotoMaker maker, Object value) {
        maker.mRearSelfie = (Boolean) value;
    }

    /**
     * Log lines from this maker use this class's simple name as their tag.
     */
    @Override
    public CLog.Tag getMakerTag() {
        return VIRTUAL_APERTURE_NIGHT_PHOTO_TAG;
    }
}
