/*
 * Maps one argument to a result using a value bound at construction, with lambdaId choosing the
 * mapping. It can build a picture config from a capability and a size, pick a thumbnail size from
 * a list, build a result for a camera device, or derive a repeating count from a frame rate and a
 * map entry.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.FrameRate;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessResult;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

// Function 람다 4개 일원화
public final class MakerFunction implements Function {
    public final int lambdaId;
    /**
     * Cast per id: CamCapability for 0, List for 1, ProcessResult for 2, FrameRate otherwise.
     */
    public final Object arg;

    public MakerFunction(Object obj, int i) {
        this.lambdaId = i;
        this.arg = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.lambdaId;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                return ExpertRawPhotoMaker.createPicConfig((CamCapability) obj2, (Size) obj);
            case 1:
                return PhotoMakerBase$7.selectThumbnailSize((List) obj2, (Size) obj);
            case 2:
                return ProcessingPhotoMakerBase$2.buildResultForCamDevice((ProcessResult) obj2, (CamDevice) obj);
            default:
                // Passes a raw Map.Entry; its key and value types are left to fromFrameRateEntry.
                return MakerRepeatingModeManager.RepeatingCount.fromFrameRateEntry((FrameRate) obj2, (Map.Entry) obj);
        }
    }
}
