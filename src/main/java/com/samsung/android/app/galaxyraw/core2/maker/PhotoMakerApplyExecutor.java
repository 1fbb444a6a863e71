/*
 * Adapts a PhotoMakerBase to the ApplyRepeatingKeyExecutor interface, forwarding each apply call
 * to one of two static PhotoMakerBase handlers chosen by the mode fixed at construction.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class PhotoMakerApplyExecutor implements MakerBase.ApplyRepeatingKeyExecutor {
    public final int mode;
    public final PhotoMakerBase base;

    public PhotoMakerApplyExecutor(PhotoMakerBase photoMakerBase, int i) {
        this.mode = i;
        this.base = photoMakerBase;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        PhotoMakerBase base = this.base;
        switch (mode) {
            case 0:
                return PhotoMakerBase.applyRepeatingKey(base, obj);
            // Any mode other than 0, negatives included, takes the alternate handler.
            default:
                return PhotoMakerBase.applyRepeatingKeyAlternate(base, obj);
        }
    }
}
