/*
 * Callback interface with one notify call carrying three ints and an optional Bundle.
 */
package com.samsung.android.apex.service;

import android.os.Bundle;
import android.os.IInterface;

public interface IMotionPhotoComposerListener extends IInterface {
    void notify(int i, int i2, int i3, Bundle bundle);
}
