/*
 * Holds one string and hands it, together with each consumed object, to one of two static
 * GalaxyRaw helpers: a gallery image selection notice or a file marked for sharing.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public final class StringConsumer implements java.util.function.Consumer {
    public final int kind;
    public final java.lang.String value;

    public StringConsumer(java.lang.String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                GalaxyRaw.notifySelectedImageFromGallery(this.value, (CameraContext.MultipleExposureImageEditListener) obj);
                return;
            // Any kind other than 0 expects a FileShareServiceManager.
            default:
                GalaxyRaw.forwardMarkFileToShare(this.value, (FileShareServiceManager) obj);
                return;
        }
    }
}
