package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ContentValues;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.ImageFileData;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

/**
 * The selector fixes both the target's type and the accepted value's type; a mismatch throws
 * ClassCastException.
 */
public final class ImageInfoConsumer implements Consumer<Object> {
    public final Object target;
    public final int selector;

    public ImageInfoConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        switch (selector) {
            // Selectors 0 and 1 copy file data or a Size from the target into the accepted
            // ImageInfo.
            case 0:
                RecoveryProcessManager.RecoveryProcessSequence.updateImageInfoFromFileData((ImageFileData) target, (ImageInfo) arg0);
                return;
            case 1:
                RecoveryProcessManager.RecoveryProcessSequence.updateImageInfoSize((Size) target, (ImageInfo) arg0);
                return;
            case 2:
                PostProcessDBHelper.putSefFileType((ContentValues) target, (Integer) arg0);
                return;
            // Any selector other than 0 to 2 ends the sequence of the accepted request on the
            // PostProcessThread target.
            default:
                PostProcessThread.endSequenceOf((PostProcessThread) target, (PostProcessRequest) arg0);
                return;
        }
    }
}
