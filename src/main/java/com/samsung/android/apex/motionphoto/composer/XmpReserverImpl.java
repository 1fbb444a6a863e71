/*
 * Implements the XMP reserver interface by passing token and path to
 * SemApexVideoSplitter.reserveXmp and returning its long result.
 */
package com.samsung.android.apex.motionphoto.composer;

import com.samsung.android.apex.motionphoto.composer.utils.GooglePhotosHelper;

public final class XmpReserverImpl implements GooglePhotosHelper.XMPReserver {
    @Override
    public final long reserve(String path, int token) {
        return SemApexVideoSplitter.reserveXmp(token, path);
    }
}
