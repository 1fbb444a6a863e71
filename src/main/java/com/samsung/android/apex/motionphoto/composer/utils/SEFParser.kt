/*
 * Reads an index block stored at the end of a file and maps each entry's key to where its payload
 * sits. parse checks a tail signature in the last four bytes and reads the distance back to a head
 * block, where it checks a head signature. It then reads a version, an entry count and a table of
 * entries, and visits each entry's record to check its type and read its key. All integers are
 * little-endian, with byte widths taken from payload. getData and getDataPosition find entries
 * only after a parse, and each parse clears the previous results.
 */
package com.samsung.android.apex.motionphoto.composer.utils

import android.util.Log
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class SEFParser @Throws(IOException::class) constructor(fd: FileDescriptor? = null) {
    enum class Tag {
        SIGNATURE,
        SEF_OFFSET,
        VERSION,
        NUM_OF_DATA,

        // following tags are related to sub_data
        SUB_DATA,
        DATA_TYPE,
        DATA_OFFSET,
        DATA_LENGTH,

        // following tags are related to data
        KEY_LENGTH,
    }

    data class DataPosition(val offset: Long, val length: Long)

    /**
     * Kept because getData opens a new stream on this descriptor for each call.
     */
    private var fd: FileDescriptor? = fd
    var fileSize: Long = 0
        private set(_fileSize) {
            field = _fileSize
        }
    private val dataInfos: MutableList<DataInfo> = mutableListOf()
    /**
     * A later record with the same key replaces the earlier position.
     */
    private val dataPositions: MutableMap<String, DataPosition> = mutableMapOf()
    /**
     * Absolute offset of the head signature; each record's offset is subtracted from it.
     */
    private var sefHeadOffset: Long = 0L

    private var numOfData: Int = 0
    private var versionCode: Int = 0

    init {
        if (this.fd != null) {
            parse(this.fd!!)
        }
    }

    /**
     * Throws IllegalStateException on a wrong signature, short read, type mismatch or bad key
     * length; entries read before the failure stay stored.
     */
    @Throws(IOException::class)
    fun parse(fd: FileDescriptor) {
        this.fd = fd
        dataInfos.clear()
        dataPositions.clear()

        FileInputStream(fd).use { fileIn ->
            val buffer = ByteArray(1024)

            this.fileSize = fileIn.channel.size()
            fileIn.channel.position(this.fileSize - payload.getValue(Tag.SIGNATURE))
            fileIn.read(buffer, 0, payload.getValue(Tag.SIGNATURE))

            // only the signature bytes at the start of the buffer are compared
            if (!buffer.copyOf(payload.getValue(Tag.SIGNATURE)).contentEquals(SEF_SIGNATURE_TAIL.toByteArray()))
                throw IllegalStateException("This file was not SEF format")

            // Example: in a 10000-byte file the distance field sits at 9992; if it reads 500, the
            // head starts at 10000 - (8 + 500) = 9492.
            val offset = payload.getValue(Tag.SIGNATURE) + payload.getValue(Tag.SEF_OFFSET)
            fileIn.channel.position(this.fileSize - offset)
            val sefOffsetValue = readAsInt(fileIn, buffer, Tag.SEF_OFFSET)
            sefHeadOffset = this.fileSize - (offset + sefOffsetValue)

            fileIn.channel.position(sefHeadOffset)
            // signature head
            fileIn.read(buffer, 0, payload.getValue(Tag.SIGNATURE))
            if (!buffer.copyOf(payload.getValue(Tag.SIGNATURE)).contentEquals(SEF_SIGNATURE_HEAD.toByteArray()))
                throw IllegalStateException("This file was not SEF format")

            versionCode = readAsInt(fileIn, buffer, Tag.VERSION)

            numOfData = readAsInt(fileIn, buffer, Tag.NUM_OF_DATA)

            // A count with its top bit set reads as negative and yields no entries.
            if (numOfData >= 0) {
                // Table entries follow the count back to back, 12 bytes each (2 + 2 + 4 + 4).
                for (i in 0 until numOfData) {
                    dataInfos.add(
                        DataInfo(
                            sub = readAsInt(fileIn, buffer, Tag.SUB_DATA).toShort(),
                            type = readAsInt(fileIn, buffer, Tag.DATA_TYPE).toShort(),
                            offset = readAsInt(fileIn, buffer, Tag.DATA_OFFSET),
                            length = readAsInt(fileIn, buffer, Tag.DATA_LENGTH)
                        )
                    )
                }
            }
            for (dataInfo in dataInfos) {
                fileIn.channel.position(sefHeadOffset - dataInfo.offset)
                // The sub field is read only to skip it; just the type is compared.
                readAsInt(fileIn, buffer, Tag.SUB_DATA)
                val type = readAsInt(fileIn, buffer, Tag.DATA_TYPE).toShort()

                if (type != dataInfo.type) {
                    throw IllegalStateException("type mismatch between info(${dataInfo.type}) & data(${type})")
                }

                val keyLength = readAsInt(fileIn, buffer, Tag.KEY_LENGTH)
                // Keeps the key within the 1024-byte buffer.
                if (keyLength < 0 || keyLength > buffer.size) {
                    throw IllegalStateException("invalid key length($keyLength)")
                }
                fileIn.read(buffer, 0, keyLength)
                val foundKey = String(buffer, 0, keyLength)
                Log.d(TAG, foundKey + "found key=")
                // The payload starts right after the key, and its length is the record length
                // minus the bytes already read: 100 - (2 + 2 + 4 + 10) = 82 for a 10-byte key.
                dataPositions[foundKey] = DataPosition(
                    offset = fileIn.channel.position(),
                    length = dataInfo.length - (fileIn.channel.position() - (sefHeadOffset - dataInfo.offset))
                )
            }
        }
    }

    @Throws(IOException::class)
    fun getData(key: String): ByteBuffer? {
        return dataPositions[key]?.let { dataPosition ->
            FileInputStream(fd).use { fs ->
                val size = fs.channel.size()
                // Checks against the current file size, so a stored position past the end fails
                // with IOException; the Int.MAX_VALUE bound keeps the length valid for
                // allocateDirect.
                if (dataPosition.offset < 0 || dataPosition.length < 0 ||
                    dataPosition.length > Int.MAX_VALUE ||
                    dataPosition.offset > size || dataPosition.length > size - dataPosition.offset
                ) {
                    throw IOException("invalid data position(${dataPosition.offset}, ${dataPosition.length})")
                }
                fs.channel.position(dataPosition.offset)
                // Rewinds after the read so the caller reads from the start.
                ByteBuffer.allocateDirect(dataPosition.length.toInt()).also {
                    fs.channel.read(it)
                    it.rewind()
                }
            }
        }
    }

    /**
     * Returns the stored position without opening the file; null for an unknown key or before any
     * parse.
     */
    fun getDataPosition(key: String): DataPosition? {
        return dataPositions[key]
    }

    companion object {
        private val TAG = SEFParser::class.simpleName ?: "SEFParser"

        private const val SEF_SIGNATURE_HEAD = "SEFH"
        private const val SEF_SIGNATURE_TAIL = "SEFT"
        private const val SEF_FORMAT_VERSION = 106
        private const val SEF_SDR_DEFAULT_SIZE = 12

        private val payload = mapOf(
            Tag.SIGNATURE to 4,
            Tag.SEF_OFFSET to 4,
            Tag.VERSION to 4,
            Tag.NUM_OF_DATA to 4,
            Tag.SUB_DATA to 2,
            Tag.DATA_TYPE to 2,
            Tag.DATA_OFFSET to 4,
            Tag.DATA_LENGTH to 4,
            Tag.KEY_LENGTH to 4,
        )

        // reads the tag's payload as a little-endian integer
        @Throws(IOException::class)
        private fun readAsInt(fs: FileInputStream, array: ByteArray, tag: Tag): Int {
            var i = 0
            val read = fs.read(array, 0, payload.getValue(tag))
            if (read != payload.getValue(tag)) {
                throw IllegalStateException("can't read payload(${payload.getValue(tag)})")
            } else {
                if (read >= 0) {
                    var sum = 0
                    do {
                        // Byte i is shifted left by 8*i, so bytes 0x01 0x02 give 1 + 512 = 513; a
                        // four-byte value with the top bit set comes out negative.
                        sum += (array[i++].toInt() and 0xFF) shl 8 * (i - 1)
                    } while (i != read)
                    return sum
                }
                return i
            }
        }
    }

    /**
     * One table entry: offset counts back from the head signature, and length covers the record's
     * sub, type and key fields as well as the payload.
     */
    data class DataInfo(val sub: Short, val type: Short, val offset: Int, val length: Int)
}
