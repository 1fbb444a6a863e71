/*
 * Applies one stereo setting to a codec node as a raw Consumer. Kind 0 treats the argument as a
 * main camera view and any other kind treats it as a device type. The argument is cast, so a value
 * of the wrong type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;

import java.util.function.Consumer;

public final class StereoSettingConsumer implements Consumer {
    public final int kind;
    public final SecImageCodecNode node;

    public StereoSettingConsumer(SecImageCodecNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public void accept(Object param) {
        switch (kind) {
            case 0:
                SecImageCodecNode.applyMainCameraView(node, (ExtraBundle.STEREO_MAIN_CAMERA_VIEW) param);
                break;
            // Catches every kind other than 0, so both 1 and, say, 5 set the device type.
            default:
                SecImageCodecNode.applyDeviceType(node, (ExtraBundle.STEREO_DEVICE_TYPE) param);
        }
    }
}
