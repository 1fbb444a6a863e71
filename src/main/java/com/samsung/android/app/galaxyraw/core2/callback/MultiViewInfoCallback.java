package com.samsung.android.app.galaxyraw.core2.callback;

import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MultiViewInfoCallback extends MakerCallback {

    /**
     * As a member of an interface, this class is implicitly public and static, so it is created
     * without an outer instance.
     */
    class MultiViewInfo{
        public MeteringRectangle[] cropRoiRects;
    }

    /**
     * Provides real-time MultiView information.
     * Set output targets to use this callback.
     *
     * @param timestamp       the timestamp of onMultiViewInfoChanged() is invoked.
     * @param multiViewInfo   the information of MultiView.
     * @param camDevice       the device of calling object.
     * @see MultiViewInfo
     */
    void onMultiViewInfoChanged(Long timestamp, MultiViewInfo multiViewInfo, CamDevice camDevice);

    /**
     * Source-only tag that no parameter of this interface uses.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MultiViewCropRoiStates {
    }

}
