/*
 * Holds at most one PictureStreamInfo per picture request type and answers lookups either by
 * request type directly or by a picture type and format pair, which is first resolved to a request
 * type through PictureRequestMatcher. The size and option getters wrap those lookups in Optional,
 * so an absent entry gives null or zero instead of throwing. Only put and clear change the stored
 * entries.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.PictureRequestMatcher;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Optional;

/**
 * Stores and looks up the picture stream info of a maker, keyed by
 * {@link CamDeviceRequestOptions.PictureRequestType}.
 */
public final class MakerPictureStreamConfiguration {
    /**
     * Because the EnumMap keeps one value per key, a second put for the same request type replaces
     * the first.
     */
    private final EnumMap<CamDeviceRequestOptions.PictureRequestType, PictureStreamInfo> pictureStreamInfoMap = new EnumMap<>(CamDeviceRequestOptions.PictureRequestType.class);

    public PictureStreamInfo get(CamDeviceRequestOptions.PictureRequestType pictureRequestType) {
        return pictureStreamInfoMap.get(pictureRequestType);
    }

    public Size getSize(CamDeviceRequestOptions.PictureRequestType pictureRequestType) {
        // The info is mapped through MakerSwitchFunction(7) and cast to Size. A request type with
        // no stored info yields null rather than an exception.
        return (Size) Optional.ofNullable(get(pictureRequestType)).map(new MakerSwitchFunction(7)).orElse(null);
    }

    public PictureStreamInfo get(PictureDataInfo.PicType type, PictureDataInfo.PicFormat format) {
        // Every request type is scanned and whichever one the matcher accepts is used; if several
        // match, findAny leaves the choice open. If none match, the key is null and the EnumMap
        // lookup returns null.
        return pictureStreamInfoMap.get((CamDeviceRequestOptions.PictureRequestType) Arrays.stream(CamDeviceRequestOptions.PictureRequestType.values()).filter(new PictureRequestMatcher(type, format)).findAny().orElse(null));
    }

    public Size getSize(PictureDataInfo.PicType type, PictureDataInfo.PicFormat format) {
        return (Size) Optional.ofNullable(get(type, format)).map(new MakerSwitchFunction(7)).orElse(null);
    }

    public void clear() {
        this.pictureStreamInfoMap.clear();
    }

    public int getOption(PictureDataInfo.PicType type, PictureDataInfo.PicFormat format) {
        // Falls back to 0 when no stream is stored for the type and format, so a caller cannot
        // tell a missing stream from an option of zero.
        return (Integer) Optional.ofNullable(get(type, format)).map(new MakerSwitchFunction(6)).orElse(0);
    }

    public void put(CamDeviceRequestOptions.PictureRequestType pictureRequestType, PictureStreamInfo pictureStreamInfo) {
        // EnumMap throws NullPointerException on a null key, so a request type is required here.
        pictureStreamInfoMap.put(pictureRequestType, pictureStreamInfo);
    }
}
