/*
 * Consumer whose behaviour depends on the mode fixed at construction. Mode 0 ignores its argument
 * and copies the picture and burst buffer counts of the current memory level into the device. Any
 * other mode treats the argument as a picture request type and clears the matching picture image
 * reader on the device.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.util.MemoryUtils;

import java.util.function.Consumer;

public final class CamDeviceOptionConsumer implements Consumer {
    public final int mode;
    public final CamDeviceImpl impl;

    public CamDeviceOptionConsumer(CamDeviceImpl camDeviceImpl, int i) {
        this.mode = i;
        this.impl = camDeviceImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // Apply the buffer limits of the current memory level
                    MemoryUtils.MemoryLevel memoryLevel = MemoryUtils.currentMemoryLevel;
                    // Both counts are read through one local reference to currentMemoryLevel, so
                    // they come from the same level object even if the static field is reassigned
                    // in between.
                    this.impl.pictureBufferCount = memoryLevel.pictureBufferCount;
                    this.impl.burstBufferCount = memoryLevel.burstBufferCount;
                    return;
                }
            default:
                this.impl.clearPictureImageReader((CamDeviceRequestOptions.PictureRequestType) obj);
                return;
        }
    }
}
