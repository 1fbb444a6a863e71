/*
 * Binder interface type with no declared methods, implemented by MotionPhotoBaseProxy and
 * MotionPhotoBaseStub.
 */
package com.samsung.android.apex.service;

import android.os.IInterface;

public interface IMotionPhotoBase extends IInterface {
}
