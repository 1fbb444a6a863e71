/*
 * Empty interface with no methods, extending no other interface either.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

public interface VirtualAperturePictureCallback {
}
