/*
 * Abstract Binder base for IMotionPhotoBase, exposing a NO_TRANSACTION constant set to zero.
 */
package com.samsung.android.apex.service;

import android.os.Binder;

public abstract class MotionPhotoBaseStub extends Binder implements IMotionPhotoBase {
    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }
}
