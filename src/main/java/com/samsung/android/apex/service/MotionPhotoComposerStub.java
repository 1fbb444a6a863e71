/*
 * Abstract Binder base for IMotionPhotoComposer holding a NO_TRANSACTION constant of zero.
 */
package com.samsung.android.apex.service;

import android.os.Binder;

public abstract class MotionPhotoComposerStub extends Binder implements IMotionPhotoComposer {
    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }
}
