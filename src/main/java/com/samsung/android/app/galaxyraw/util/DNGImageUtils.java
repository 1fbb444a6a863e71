/*
 * Pulls the embedded JPEG preview out of a DNG file. The whole file is read into memory, and all
 * multi-byte values are decoded low byte first. getJpegBufferDataFromDng runs the steps in a fixed
 * order: load the bytes, reset the parse fields, then walk IFD0 to find the SubIFD offset along
 * with the preview width, height and byte count. A second walk of the SubIFD then finds the strip
 * offset and copies that many bytes into a buffer sized from the first pass. The parse results
 * pass between steps through instance fields, and every read is bounds-checked with isInRange
 * against the loaded array.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class DNGImageUtils {

    static final String TAG = "DNGImageUtils";

    /**
     * Holds the raw 4-byte value of IFD0's strip-offsets entry; getJpegBuffer reads further bytes
     * at this position only when it is in range.
     */
    private int mRawStripOffsetLoc = -1;
    private int mRawStripOffset = -1;
    private int mNumIfd0 = -1;
    private int mNumIfd1 = -1;
    /**
     * Absolute byte position of the first SubIFD, read from IFD0's SubIFDs entry; later steps
     * proceed only when it is positive and in range.
     */
    private int mSubIfdoffset = -1;
    private int mRawWidth = -1;
    private int mRawHeight = -1;
    private int mJpegWidth = -1;
    private int mJpegHeight = -1;
    /**
     * Set only during getJpegBuffer's SubIFD pass, not by getImageDimension.
     */
    private int mJpegStripOffset = -1;
    private int mJpegLength = -1; // bytecount
    private int mDNGTag = -1;
    private long mFileSize = -1;
    /**
     * Shared read cursor; each pass sets it to its table start before reading.
     */
    private int mByteIteration = -1; // 0 ~ size-1
    /**
     * The entire file contents, set by loadDng and cleared at the end of getJpegBufferDataFromDng.
     */
    private byte[] mDataByteArray;

    private final static int mMainIFDStart = 10; // Byte location in the DNG
    // file where Main IFD starts
    private final static int IFD_SIZE = 12; // How many bytes in one IFD
    private final static int TIFF_TAG_SUB_IFDS = 0x014A; // location of SubIFD
    // pointer
    private final static int TIFF_TAG_IMAGE_WIDTH = 0x0100; // codec info of
    // raw/preview
    // image
    private final static int TIFF_TAG_IMAGE_LENGTH = 0x0101; // codec info of
    // raw/preview
    // image
    private final static int TIFF_TAG_STRIP_OFFSETS = 0x0111; // image location
    // of
    // raw/preview
    // image
    private final static int TIFF_TAG_STRIP_BYTE_COUNTS = 0x0117; // length of
    // image
    // of
    // raw/preview
    // image

    private void getImageDimension(int[] imageDimension) {
        // Fills imageDimension with preview width, height and byte count from the first SubIFD. On
        // an early return the slots hold the current field values, which are -1 after the caller's
        // reset.
        Log.i(TAG, "getImageDimension - E");

        mFileSize = mDataByteArray.length;

        // Get number of Main IFD entries, stored in the 2 bytes before mMainIFDStart
        mByteIteration = mMainIFDStart - 2;
        // The entry count sits in bytes 8 and 9, so files shorter than 10 bytes stop here.
        if (!isInRange(mByteIteration, 2)) {
            Log.e(TAG, "getImageDimension fail - the DNG file is too short or been corrupted");
            imageDimension[0] = mJpegWidth;
            imageDimension[1] = mJpegHeight;
            imageDimension[2] = mJpegLength;
            return;
        }
        // Low byte first: bytes 0x0C,0x00 give 12 entries, read at offsets 10, 22, 34 and so on up
        // to 142.
        mNumIfd0 = (mDataByteArray[mByteIteration] & 0xFF);
        mNumIfd0 |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;
        mByteIteration += 2;

        for (int i = 0; i < mNumIfd0; i++) { // compare with a dng file structure
            // Checking all 12 bytes up front covers every read at +0 to +11 below, so a truncated
            // table ends the loop instead of overrunning the array.
            if (!isInRange(mByteIteration, IFD_SIZE)) {
                Log.e(TAG, "getImageDimension fail - IFD entry exceeds the DNG file size");
                break;
            }

            // location 0. got 2 byte data of ID field for each IFD
            mDNGTag = (mDataByteArray[mByteIteration] & 0xFF);
            mDNGTag |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;

            if (mDNGTag == TIFF_TAG_IMAGE_WIDTH) {
                // location 8 of IFD
                mRawWidth = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mRawWidth |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mRawWidth |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mRawWidth |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            if (mDNGTag == TIFF_TAG_IMAGE_LENGTH) {
                // location 8 of IFD
                mRawHeight = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mRawHeight |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mRawHeight |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mRawHeight |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            if (mDNGTag == TIFF_TAG_STRIP_OFFSETS) {
                mRawStripOffsetLoc = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mRawStripOffsetLoc |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mRawStripOffsetLoc |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mRawStripOffsetLoc |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            if (mDNGTag == TIFF_TAG_SUB_IFDS) {
                // location 8 of IFD. get subIFD offset
                mSubIfdoffset = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mSubIfdoffset |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mSubIfdoffset |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mSubIfdoffset |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            mByteIteration += IFD_SIZE;
        }

        // Only the first SubIFD is used; its 2-byte entry count must lie inside the file.
        if (mSubIfdoffset > 0 && isInRange(mSubIfdoffset, 2)) {
            // location 0 of SubIfd. get number of subIFD entries
            mByteIteration = mSubIfdoffset;
            mNumIfd1 = (mDataByteArray[mByteIteration] & 0xFF);
            mNumIfd1 |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;
            mByteIteration += 2;
        } else {
            Log.e(TAG,
                    "getImageDimension fail - the DNG file has no preview jpeg buffer or been corrupted");
            imageDimension[0] = mJpegWidth;
            imageDimension[1] = mJpegHeight;
            imageDimension[2] = mJpegLength;
            return;
        }

        // Entries here overwrite the preview fields, so if a tag repeats, the last entry wins. A
        // missing tag leaves its field at -1.
        for (int i = 0; i < mNumIfd1; i++) { 
        	// compare with a dng file structure
            if (!isInRange(mByteIteration, IFD_SIZE)) {
                Log.e(TAG, "getImageDimension fail - SubIFD entry exceeds the DNG file size");
                break;
            }

            // location 0 , got 2 byte data of ID field for each IFD
            mDNGTag = (mDataByteArray[mByteIteration] & 0xFF);
            mDNGTag |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;

            if (mDNGTag == TIFF_TAG_IMAGE_WIDTH) {
                // location 8 of IFD
                mJpegWidth = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mJpegWidth |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mJpegWidth |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mJpegWidth |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            if (mDNGTag == TIFF_TAG_IMAGE_LENGTH) {
                // location 8 of IFD
                mJpegHeight = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mJpegHeight |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mJpegHeight |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mJpegHeight |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            if (mDNGTag == TIFF_TAG_STRIP_BYTE_COUNTS) {
                // location 8 of IFD
                mJpegLength = (mDataByteArray[mByteIteration + 8] & 0xFF);
                mJpegLength |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                mJpegLength |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                mJpegLength |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
            }
            mByteIteration += IFD_SIZE;
        }

        // Any of these may still be -1, or 0, when a tag is absent; the caller treats non-positive
        // values as failure.
        imageDimension[0] = mJpegWidth;
        imageDimension[1] = mJpegHeight;
        imageDimension[2] = mJpegLength;
        Log.i(TAG, "getImageDimension - X");
    }

    /**
     * Re-walks the SubIFD to collect the strip offset and byte count, then copies the preview
     * bytes into imageBuffer. It relies on mSubIfdoffset from getImageDimension and returns the
     * byte count, -1, or a non-positive length on failure.
     */
    private int getJpegBuffer(ByteBuffer imageBuffer) {
        Log.i(TAG, "getJpegBuffer - E");
        if (mSubIfdoffset <= 0 || !isInRange(mSubIfdoffset, 2)) {
            Log.e(TAG,
                    "getJpegBuffer fail - the DNG file has no preview jpeg buffer or been corrupted");
            return -1;
        }
            // get raw image stripoffset here.
            if (isInRange(mRawStripOffsetLoc, IFD_SIZE)) {
                mRawStripOffset = (mDataByteArray[mRawStripOffsetLoc + 8] & 0xFF);
                mRawStripOffset |= (mDataByteArray[mRawStripOffsetLoc + 9] & 0xFF) << 8;
                mRawStripOffset |= (mDataByteArray[mRawStripOffsetLoc + 10] & 0xFF) << 16;
                mRawStripOffset |= (mDataByteArray[mRawStripOffsetLoc + 11] & 0xFF) << 24;
            }

            // location 0 of SubIfd. get number of subIFD entries
            mByteIteration = mSubIfdoffset;
            // Reading these two bytes is safe because the check above already proved mSubIfdoffset
            // plus 2 lies within the array.
            mNumIfd1 = (mDataByteArray[mByteIteration] & 0xFF);
            mNumIfd1 |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;
            mByteIteration += 2;

            for (int i = 0; i < mNumIfd1; i++) { 
            	// compare with a dng file structure
                if (!isInRange(mByteIteration, IFD_SIZE)) {
                    Log.e(TAG, "getJpegBuffer fail - SubIFD entry exceeds the DNG file size");
                    break;
                }

                // location 0 , got 2 byte data of ID field for each IFD
                mDNGTag = (mDataByteArray[mByteIteration] & 0xFF);
                mDNGTag |= (mDataByteArray[mByteIteration + 1] & 0xFF) << 8;

                if (mDNGTag == TIFF_TAG_IMAGE_WIDTH) {
                    // location 8 of IFD
                    mJpegWidth = (mDataByteArray[mByteIteration + 8] & 0xFF);
                    mJpegWidth |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                    mJpegWidth |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                    mJpegWidth |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
                }
                if (mDNGTag == TIFF_TAG_IMAGE_LENGTH) {
                    // location 8 of IFD
                    mJpegHeight = (mDataByteArray[mByteIteration + 8] & 0xFF);
                    mJpegHeight |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                    mJpegHeight |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                    mJpegHeight |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
                }
                if (mDNGTag == TIFF_TAG_STRIP_OFFSETS) {
                    // location 8 of IFD
                    mJpegStripOffset = (mDataByteArray[mByteIteration + 8] & 0xFF);
                    mJpegStripOffset |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                    mJpegStripOffset |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                    mJpegStripOffset |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
                }
                if (mDNGTag == TIFF_TAG_STRIP_BYTE_COUNTS) {
                    // location 8 of IFD
                    mJpegLength = (mDataByteArray[mByteIteration + 8] & 0xFF);
                    mJpegLength |= (mDataByteArray[mByteIteration + 9] & 0xFF) << 8;
                    mJpegLength |= (mDataByteArray[mByteIteration + 10] & 0xFF) << 16;
                    mJpegLength |= (mDataByteArray[mByteIteration + 11] & 0xFF) << 24;
                }
                mByteIteration += IFD_SIZE;
            }
        // A zero or negative length is returned unchanged; the caller treats any value of 0 or
        // less as failure.
        if (mJpegLength <= 0) {
            Log.e(TAG,
                    "getJpegBuffer fail - DNG file has no jpeg length data or been corrupted");
            return mJpegLength;
        }
        // The strip must lie wholly inside the file and fit in the buffer. The buffer was sized
        // from the first pass's length, so a larger length found now is rejected. A missing
        // strip-offset tag leaves -1, which fails isInRange.
        if (!isInRange(mJpegStripOffset, mJpegLength) || mJpegLength > imageBuffer.remaining()) {
            Log.e(TAG,
                    "getJpegBuffer fail - jpeg data exceeds the DNG file size or been corrupted");
            return -1;
        }
        byte[] jpegData;
        int i = mJpegStripOffset;
        // Copies the strip out of the file bytes and then writes it at the buffer's current
        // position.
        jpegData = Arrays.copyOfRange(mDataByteArray, i, i + mJpegLength);
        imageBuffer.put(jpegData, 0, mJpegLength);
        Log.i(TAG, "getJpegBuffer - X");
        return mJpegLength;
    }

    private boolean isInRange(int offset, int length) {
        // Written as offset <= size - length so that offset + length cannot overflow. With 100
        // bytes, offset 90 and length 12 fail (90 > 88), while offset 88 passes and its last byte
        // is 99.
        return offset >= 0 && length >= 0 && offset <= mDataByteArray.length - length;
    }

    private boolean loadDng(String fullPathToFile) {
        Log.i(TAG, "loadDNG - E");
        Path dngpath = Paths.get(fullPathToFile);

        try {
            // Reads the whole file at once; an IOException is logged and reported as false, and
            // the caller then returns null.
            mDataByteArray = Files.readAllBytes(dngpath);
        } catch (IOException e) {
            Log.e(TAG, "loading fail - dng file reading failed", e);
            return false;
        }
        Log.i(TAG, "loadDNG - X");
        return true;
    }
    
    /**
     * Returns a new array holding the preview JPEG bytes, or null if loading or parsing fails.
     */
    public byte[] getJpegBufferDataFromDng(String fullPathToFile){
        if(!loadDng(fullPathToFile)){
            return null;
        }
        // Resets the fields the checks depend on so that values from a previously parsed file
        // cannot carry over; the entry counts and tag are overwritten before each use.
        mRawStripOffsetLoc = mRawStripOffset = mSubIfdoffset = mRawWidth = mRawHeight = -1;
        mJpegWidth = mJpegHeight = mJpegStripOffset = mJpegLength = -1;
        int[] imageDimension = {0, 0, 0}; // returns image width, height and length
        getImageDimension(imageDimension);
        Log.w(TAG, "getJpegBufferDataFromDng - Image width: "+imageDimension[0] + 
                " Image height: "+imageDimension[1] + " Image length: " + imageDimension[2]);

        ByteBuffer jpegBuffer = null;
        int dataLength = -1;
        // Requiring the length not to exceed the file size bounds the allocation by the file's own
        // size.
        if (imageDimension[0] > 0 && imageDimension[1] > 0 && imageDimension[2] > 0
                && imageDimension[2] <= mDataByteArray.length) {
            jpegBuffer = ByteBuffer.allocate(imageDimension[2]);
            dataLength = getJpegBuffer(jpegBuffer);
            // Moves the position back to 0; the result below is copied from the backing array, not
            // read through the buffer.
            jpegBuffer.rewind();
        } else {
            Log.e(TAG, "getJpegBufferDataFromDng: error in getImageDimension");
        }
        // Releases the file bytes on both the success and failure paths before returning.
        mDataByteArray = null;
        
        if(dataLength <= 0) {
            Log.e(TAG, "getJpegBufferDataFromDng: image buffer length error!");
            return null;
        }
        // dataLength is positive only if the buffer was allocated above, so jpegBuffer is non-null
        // here; the copy is trimmed to exactly dataLength bytes.
        return Arrays.copyOfRange(jpegBuffer.array(), jpegBuffer.arrayOffset(), jpegBuffer.arrayOffset() + dataLength);
    }
}
