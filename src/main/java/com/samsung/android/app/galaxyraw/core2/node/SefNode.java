package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Appends the SEF entries that earlier nodes put in the bundle under SEF_DATA_KEY to the encoded picture.
 */
public class SefNode extends Node {
    private static final CLog.Tag SEF_TAG = new CLog.Tag("SefNode");
    private final SefNodeCallback mNodeCallback;

    public enum SefNodeParam {
        NON_DESTRUCTION_DATA,
        NON_DESTRUCTION_HASH
    }

    public interface SefNodeCallback {
        void onError();
    }

    public SefNode(SefNodeCallback callback) {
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
        Map<?, ?> sefData = extraBundle == null ? null : (Map<?, ?>) extraBundle.get(ExtraBundle.SEF_DATA_KEY);
        if (sefData == null || sefData.isEmpty()) {
            return picture;
        }
        List<SEFInterface.SefParam> params = new ArrayList<>();
        for (Map.Entry<?, ?> entry : sefData.entrySet()) {
            params.add(new SEFInterface.SefParam(String.valueOf(entry.getKey()), (byte[]) entry.getValue(), 0));
        }
        try {
            return SEFInterface.addDataToBuffer(picture, params);
        } catch (RuntimeException e) {
            CLog.error(SEF_TAG, "addSefData fail - " + e);
            mNodeCallback.onError();
            return picture;
        }
    }
}
