/*
 * Inserts, removes and fills an XMP APP1 segment inside a JPEG reached through one file
 * descriptor. Each operation first scans the segment chain with seekToXmpStartPosition and stores
 * in xmpPosition the offset just past the first APP1 segment. reserveXmp shifts the rest of the
 * file forward to open a gap there, and writeXmp overwrites that gap with a fixed 1280-byte
 * segment. removeXmp shifts the tail back over an APP1 segment found at that spot and truncates
 * the file.
 */
package com.samsung.android.apex.motionphoto.composer.utils

import android.util.Log
import com.adobe.xmp.XMPMetaFactory
import com.adobe.xmp.options.SerializeOptions
import com.samsung.android.apex.motionphoto.composer.utils.GooglePhotosHelper.MimeType
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer

private class JpegXMPHandler(val fd: FileDescriptor) : XmpHandler {
    companion object {
        private const val TAG = "JpegXMPHandler"
        const val JPEG_SEF_XMP_PADDING = 59
        const val JPEG_MARKER_SIZE = 2
        const val JPEG_LENGTH_SIZE = 2
    }
    /**
     * Stays 0 until reserveXmp or removeXmp runs, so writeXmp must follow one of them on this
     * instance or it writes over the start of the file.
     */
    var xmpPosition = 0L

    override fun reserveXmp(reservedSize: Int) {
        val buff: ByteBuffer
        FileInputStream(fd).use { iStream ->
            seekToXmpStartPosition(iStream)
            xmpPosition = iStream.channel.position()
            buff = ByteBuffer.allocateDirect((iStream.channel.size() - xmpPosition + reservedSize).toInt())
            // APP1 header whose length field 0x04FE (1278) plus the 2 marker bytes gives 1280, the
            // size writeXmp fills; the rest of the gap stays zero.
            buff.put(0xFF.toByte())
            buff.put(0xE1.toByte())
            buff.put(0x04.toByte())
            buff.put(0xFE.toByte())
            // The old tail is read in after the gap, so writing the buffer back at xmpPosition
            // moves it forward by reservedSize bytes.
            buff.position(reservedSize)
            val read = iStream.channel.read(buff)
            Log.v(TAG, "reserveXmp: read bytes: $read")
            buff.rewind()
        }
        FileOutputStream(fd).channel.use { channel ->
            channel.write(buff, xmpPosition)
        }
    }

    /**
     * Leaves the stream just after the first APP1 segment, throwing if a marker byte is not 0xFF
     * or if the file ends first.
     */
    private fun seekToXmpStartPosition(iStream: FileInputStream) {
        val temp = ByteArray(1024)
        iStream.channel.position(0L)
        // SOI (2 byte)
        iStream.read(temp, 0, JPEG_MARKER_SIZE)

        while (iStream.read(temp, 0, JPEG_MARKER_SIZE) > 0) {
            val marker1 = temp[0].toInt() and 0xFF
            val marker2 = temp[1].toInt() and 0xFF

            when {
                marker1 != 0xFF -> {
                    throw IllegalArgumentException("this is not valid markers")
                }
                marker2 !in 0xD0..0xD7 -> {
                    iStream.read(temp, 0, JPEG_MARKER_SIZE)
                    if(marker2 == 0xDD){
                       //DRI has a fixed length of 4: its 2 payload bytes follow the length
                       iStream.skip((4 - JPEG_LENGTH_SIZE).toLong())
                    } else {
                        // The big-endian length counts its own two bytes, so bytes 0x00 0x10 give
                        // 16 and 14 payload bytes are skipped.
                        val length = ((temp[0].toInt() and 0xFF) shl 8) or
                                (temp[1].toInt() and 0xFF)
                        iStream.skip(length - JPEG_LENGTH_SIZE.toLong())
                        if (marker2 == 0xE1) {
                            // APP 1
                            return
                        }
                    }
                }
                else -> {
                    continue
                }
            }
        }
        throw IllegalStateException("malformed 'JPEG' image")
    }

    override fun removeXmp() {
        lateinit var buff: ByteBuffer
        var saveXmp = false
        FileInputStream(fd).use { iStream ->
            seekToXmpStartPosition(iStream)
            xmpPosition = iStream.channel.position()
            val buffer = ByteArray(JPEG_LENGTH_SIZE)
            // FileInputStream and its channel share one position, so these two bytes and the next
            // channel read follow each other.
            iStream.read(buffer)
            if ((buffer[0].toInt() and 0xFF) == 0xFF && (buffer[1].toInt() and 0xFF) == 0xE1) {
                val buffByte = ByteArray(JPEG_LENGTH_SIZE)
                iStream.channel.read(ByteBuffer.wrap(buffByte))
                var realLength = (buffByte[0].toInt() and 0xFF) shl 8
                realLength = (realLength or (buffByte[1].toInt() and 0xFF))
                // Adds the marker bytes so realLength covers the whole segment; for example,
                // 0x04FE becomes 1280.
                realLength += JPEG_LENGTH_SIZE
                Log.d(TAG, "xmp size : $realLength")
                buff = ByteBuffer.allocateDirect(
                    (iStream.channel.size() - xmpPosition - realLength).toInt()
                )
                iStream.channel.position(xmpPosition + realLength)
                val read = iStream.channel.read(buff)
                // A short read would leave part of the tail unmoved, so the method fails before
                // anything is written.
                require(read == buff.capacity()) {
                    "read bytes($read) differ from buffer size(${buff.capacity()})"
                }
                buff.rewind()
                saveXmp = true
            }
        }
        // Nothing changes when the segment after the first APP1 is not another APP1.
        if (saveXmp) {
            FileOutputStream(fd).channel.use { channel ->
                channel.position(xmpPosition)
                channel.write(buff)
                // Drops the leftover tail after shifting content back, so the file ends right after
                // the moved data.
                channel.truncate(xmpPosition + buff.capacity())
            }
        }
    }

    override fun writeXmp(primary_videoLength: Long,
                          primary_videoOffset: Long,
                          second_videoLength: Long,
                          second_videoOffset: Long,
                          duration: Long) {
        // Sized to the 1280-byte segment that reserveXmp sets up; content that does not fit makes
        // put throw BufferOverflowException.
        val buff = ByteBuffer.allocate(1280)
        buff.put(0xFF.toByte())
        buff.put(0xE1.toByte())
        buff.put(0x04.toByte())
        buff.put(0xFE.toByte())

        val meta = getXMPMeta(
            MimeType.JPEG,
            JPEG_SEF_XMP_PADDING,
            primary_videoLength,
            primary_videoOffset,
            second_videoLength,
            second_videoOffset,
            duration
        )

        val serializeOptions = SerializeOptions()
        serializeOptions.setOption(SerializeOptions.OMIT_PACKET_WRAPPER, true)
        serializeOptions.setOption(SerializeOptions.USE_COMPACT_FORMAT, true)

        // NUL-terminated namespace identifier that comes before the XMP packet inside an APP1
        // segment.
        val schemaBytes = "http://ns.adobe.com/xap/1.0/\u0000".toByteArray(
            charset = Charsets.UTF_8)
        buff.put(schemaBytes)
        buff.put(XMPMetaFactory.serializeToBuffer(meta, serializeOptions))

        // Spaces fill the segment so that its full declared length is written.
        while (buff.hasRemaining()) {
            buff.put(' '.toByte())
        }
        buff.rewind()

        // Overwrites only the reserved bytes at xmpPosition and leaves the rest of the file as it
        // is.
        FileOutputStream(fd).channel.use { channel ->
            channel.position(xmpPosition)
            channel.write(buff)
        }
    }
}
