/*
 * Declares reserving XMP space, writing two videos' lengths and offsets plus a duration into it,
 * and removing it; the no-argument reserveXmp passes a fixed size.
 */
package com.samsung.android.apex.motionphoto.composer.utils

import com.adobe.xmp.XMPException
import java.io.IOException

internal interface XmpHandler {
    @Throws(IOException::class)
    fun reserveXmp() {
        reserveXmp(1280)
    }

    @Throws(IOException::class)
    fun reserveXmp(reservedSize: Int)

    @Throws(XMPException::class, IOException::class)
    fun writeXmp(
        primary_videoLength: Long,
        primary_videoOffset: Long,
        second_videoLength: Long,
        second_videoOffset: Long,
        duration: Long,
    )

    @Throws(IOException::class)
    fun removeXmp()
}
