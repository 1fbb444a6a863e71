package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.container.FrameRate;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;

import java.util.Map;
import java.util.function.Function;

/**
 * One Function type that covers several mappings, chosen by opcode. The input is cast to the type
 * that opcode expects, so any other type throws ClassCastException.
 */
public final class MakerSwitchFunction implements Function {
    // Selects which of the mapping functions below is applied
    public final int opcode;

    public MakerSwitchFunction(int i) {
        this.opcode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                return PhotoMakerBase.mapPictureStreamInfo((PictureStreamInfo) obj);
            case 1:
                return PhotoMakerBase.convertPictureStreamInfo((PictureStreamInfo) obj);
            case 2:
                return PhotoMakerBase.extractFromPictureStreamInfo((PictureStreamInfo) obj);
            case 3:
                return PhotoMakerBase.transformPictureStreamInfo((PictureStreamInfo) obj);
            case 4:
                return ProcessingPhotoMakerBase.convertLongArray((long[]) obj);
            case 5:
                // A string that is not a decimal integer throws NumberFormatException.
                return Integer.valueOf(Integer.parseInt((String) obj));
            case 6:
                return ((PictureStreamInfo) obj).format;
            case 7:
                return ((PictureStreamInfo) obj).size;
            case 8:
                return new MakerRepeatingModeManager.RepeatingModeInfo((MakerRepeatingModeManager.RepeatingMode) obj);
            case 9:
                return ((MakerRepeatingModeManager.RepeatingModeInfo) obj).getMaxFrameRate();
            case 10:
                // Takes the key of a map entry whose key is a RepeatingMode.
                return (MakerRepeatingModeManager.RepeatingMode) ((Map.Entry) obj).getKey();
            case 11:
                return MakerRepeatingModeManager.RepeatingCount.fromFrameRate((FrameRate) obj);
            // Every opcode outside 0–11 lands here and reads fps from a FrameRate.
            default:
                return ((FrameRate) obj).fps;
        }
    }
}
