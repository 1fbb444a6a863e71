/*
 * Consumer that releases the object handed to it, reading it as the type chosen by the kind fixed
 * at construction.
 */
package com.samsung.android.app.galaxyraw.core2;

import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;

import java.util.function.Consumer;

public final class ResourceReleaser implements Consumer {

    public final int releaseKind;

    public ResourceReleaser(int releaseKind) {
        this.releaseKind = releaseKind;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0, 1 and 2 all treat the argument as a single-use file, and any other value,
        // negative included, treats it as a direct buffer; a wrong type throws ClassCastException
        // before release runs.
        switch (releaseKind) {
            case 0:
                ((ExtraBundle.SingleUseFile) obj).release();
                break;
            case 1:
                ((ExtraBundle.SingleUseFile) obj).release();
                break;
            case 2:
                ((ExtraBundle.SingleUseFile) obj).release();
                break;
            default:
                ((DirectBuffer) obj).release();
        }
    }
}
