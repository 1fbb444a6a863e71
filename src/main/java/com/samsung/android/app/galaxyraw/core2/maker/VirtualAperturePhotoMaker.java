/*
 * Sets up the virtual aperture capture maker on top of the Expert RAW maker and exposes only three
 * DNG-related settings. The executor map and the setter map are built on first call from
 * PRIVATE_KEYS, with each entry made from this maker and a number, and then reused. The getter map
 * is filled by hand with two of those keys, so raw frame compression quality can be set but has no
 * getter here. The static helpers cast values into, or read values from, the inherited fields.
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
 * The Labs virtual aperture maker: the Expert RAW maker with the DNG settings the mode takes, linear
 * compression, raw frame quality and save option.
 */
public class VirtualAperturePhotoMaker extends ExpertRawPhotoMaker {
    private static final CLog.Tag VIRTUAL_APERTURE_PHOTO_TAG = new CLog.Tag(VirtualAperturePhotoMaker.class.getSimpleName());

    /**
     * The settings by the ids of VirtualAperturePrivateKeyExecutor and VirtualAperturePhotoConsumer.
     */
    private static final MakerPrivateKey<?>[] PRIVATE_KEYS = {MakerPrivateKey.dngLinearCompressionMode,
            MakerPrivateKey.dngRawFrameCompressionQuality, MakerPrivateKey.proImageFormatSaveOption};

    public VirtualAperturePhotoMaker(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public HashMap<MakerPrivateKey<?>, PrivateKeyExecutor<Object>> getSupportedPrivateKeyExecutorMap() {
        if (mSupportedPrivateKeyExecutorMap == null) {
            // The map is built only while the field is null, so any map already present is
            // returned as is.
            mSupportedPrivateKeyExecutorMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new VirtualAperturePrivateKeyExecutor(this, i));
        }
        return mSupportedPrivateKeyExecutorMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Consumer<Object>> getMakerPrivateKeySetterExecutionMap() {
        if (mMakerPrivateKeySetterExecutionMap == null) {
            mMakerPrivateKeySetterExecutionMap = putKeys(new HashMap<>(), PRIVATE_KEYS, i -> new VirtualAperturePhotoConsumer(this, i));
        }
        return mMakerPrivateKeySetterExecutionMap;
    }

    @Override
    public HashMap<MakerPrivateKey<?>, Supplier<Object>> getMakerPrivateKeyGetterExecutionMap() {
        if (mMakerPrivateKeyGetterExecutionMap == null) {
            mMakerPrivateKeyGetterExecutionMap = new HashMap<>();
            // VirtualAperturePhotoSupplier: 0 linear compression, 1 save option.
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.dngLinearCompressionMode, new VirtualAperturePhotoSupplier(this, 0));
            mMakerPrivateKeyGetterExecutionMap.put(MakerPrivateKey.proImageFormatSaveOption, new VirtualAperturePhotoSupplier(this, 1));
        }
        return mMakerPrivateKeyGetterExecutionMap;
    }

    /**
     * A value that is not a DngLinearCompressionMode throws ClassCastException.
     */
    static void setLinearCompressionMode(VirtualAperturePhotoMaker maker, Object value) {
        maker.mLinearCompressionMode = (PrivateMetadata.DngLinearCompressionMode) value;
    }

    static void setRawFrameCompressionQuality(VirtualAperturePhotoMaker maker, Object value) {
        maker.mRawFrameCompressionQuality = (Integer) value;
    }

    static void applySupportedProExpertSaveOption(VirtualAperturePhotoMaker maker, Object value) {
        maker.mProExpertSaveOption = (Integer) value;
    }

    static Object getLinearCompressionModeValue(VirtualAperturePhotoMaker maker) {
        // Returns the mode's value member rather than the mode object, and throws
        // NullPointerException while no mode is stored.
        return maker.mLinearCompressionMode.value;
    }

    static Object getProExpertSaveOption(VirtualAperturePhotoMaker maker) {
        // Returns the stored save option as an Object, with no conversion.
        return maker.mProExpertSaveOption;
    }

    @Override
    public CLog.Tag getMakerTag() {
        return VIRTUAL_APERTURE_PHOTO_TAG;
    }
}
