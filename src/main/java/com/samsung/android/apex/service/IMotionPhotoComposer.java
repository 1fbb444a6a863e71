/*
 * Binder interface type with no declared methods; MotionPhotoComposerProxy and
 * MotionPhotoComposerStub implement it.
 */
package com.samsung.android.apex.service;

import android.os.IInterface;

public interface IMotionPhotoComposer extends IInterface {
}
