/*
 * Queue record carrying one copied image buffer, its image info and the source device to the
 * forward callback.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.nio.ByteBuffer;

public class BufferForwardData extends ForwardData {
    public ByteBuffer buffer;
    public ImageInfo info;
    public CamDevice device;
}
