/*
 * Writes SEF entries left in the bundle into JPEG and HEIC pictures as they pass through the
 * chain. With node id -1 it is a dummy node: initialize only marks it ACTIVATED, so every picture
 * that reaches it is processed.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Writes the SEF entries that earlier nodes of the chain left in the bundle (ExtraBundle.SEF_DATA_KEY)
 * into the encoded picture. It has no native engine.
 */
public class SefNode extends Node {
    private static final CLog.Tag SEF_TAG = new CLog.Tag("SefNode");
    private final SefNodeCallback mNodeCallback;

    public interface SefNodeCallback extends NodeCallback {
        void onError();
    }

    /* The entries a node may leave for this one, with their SEF name and data type. */
    public enum SefNodeParam {
        NON_DESTRUCTION_DATA("NonDestruction_Data", 3585),
        NON_DESTRUCTION_HASH("NonDestruction_Hash", 3586);

        public final String sefName;
        public final int dataType;

        SefNodeParam(String sefName, int dataType) {
            this.sefName = sefName;
            this.dataType = dataType;
        }
    }

    public SefNode(SefNodeCallback callback) {
        // Id -1 makes this a dummy node, and initComplete true gives its picture ports
        // CoreInterfaces, so pictures are processed rather than passed through.
        super(-1, SEF_TAG, true);
        mNodeCallback = callback;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer picture, ExtraBundle extraBundle) {
        return addSefData(picture, extraBundle);
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer picture, ExtraBundle extraBundle) {
        return addSefData(picture, extraBundle);
    }

    private ImageBuffer addSefData(ImageBuffer picture, ExtraBundle extraBundle) {
        Map<?, ?> sefData = extraBundle.get(ExtraBundle.SEF_DATA_KEY);
        if (sefData == null || sefData.isEmpty()) {
            return picture;
        }
        // Keys must be SefNodeParam and values byte[]; each entry becomes one SefParam carrying
        // the key's SEF name and data type.
        List<SEFInterface.SefParam> sefParams = new ArrayList<>();
        sefData.forEach((param, data) -> sefParams.add(new SEFInterface.SefParam(((SefNodeParam) param).sefName,
                (byte[]) data, ((SefNodeParam) param).dataType)));
        try {
            // On failure the error goes to the callback and the original picture goes on, so the
            // chain still delivers a picture, just without the SEF data.
            return SEFInterface.addDataToBuffer(picture, sefParams);
        } catch (RuntimeException e) {
            CLog.e(SEF_TAG, "addSefData - adding sef data fail, %s", e);
            mNodeCallback.onError();
            return picture;
        }
    }
}
