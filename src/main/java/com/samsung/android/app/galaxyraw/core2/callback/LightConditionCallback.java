/*
 * Callback interface for light-condition updates; each call carries a timestamp, an annotated
 * condition value and the CamDevice.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LightConditionCallback extends MakerCallback {

    void onLightConditionChanged(Long timeStamp, @lightCondition Integer lightCondition, CamDevice device);

    /**
     * Source retention means the compiler discards this annotation, so it is never visible at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface lightCondition {
    }

}
