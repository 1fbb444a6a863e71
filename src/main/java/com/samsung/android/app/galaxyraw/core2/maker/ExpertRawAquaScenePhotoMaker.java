/*
 * A photo maker that inherits all behaviour from ExpertRawPhotoMaker and overrides only four
 * hooks, each returning a constant: its own log tag, a fixed shooting mode, a fixed processing
 * mode and a single-frame condition.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class ExpertRawAquaScenePhotoMaker extends ExpertRawPhotoMaker {
    private static final CLog.Tag EXPERT_RAW_AQUA_SCENE_PHOTO_TAG = new CLog.Tag(ExpertRawAquaScenePhotoMaker.class.getSimpleName());

    public ExpertRawAquaScenePhotoMaker(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public CLog.Tag getMakerTag() {
        return EXPERT_RAW_AQUA_SCENE_PHOTO_TAG;
    }

    @Override
    public int getMakerShootingMode() {
        return 55;
    }

    @Override
    public boolean isSingleFrameCondition() {
        return true;
    }

    @Override
    public int updateProcessingMode() {
        return 170;
    }
}
