/*
 * Empty abstract base type; SemCameraCharacteristics extends it and inherits nothing.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

public abstract class SemCameraMetadata {
}
