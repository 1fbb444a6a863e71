/*
 * Inserts, fills and removes an in-place XMP block for motion photos in a JPEG file, with the
 * handlers picked from the file extension. reserveXMP inserts 1280 zero bytes right after the
 * file's first APP1 segment, shifting the rest back, and stores that offset in mXMPPosition.
 * writeXMP then overwrites the gap with one complete APP1 segment. The segment holds the XMP
 * identifier and MicroVideo properties carrying the video offset, padded with spaces to 1280
 * bytes. removeXMP deletes whatever APP1 segment directly follows the first one and shortens the
 * file. mXMPPosition is the only state shared between calls, so reserveXMP must run before
 * writeXMP; HEIC handlers leave the file untouched.
 */
package com.samsung.android.apex.motionphoto.composer.utils;

import com.adobe.xmp.XMPException;
import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.XMPMetaFactory;
import com.adobe.xmp.XMPSchemaRegistry;
import com.adobe.xmp.impl.XMPMetaImpl;
import com.adobe.xmp.options.SerializeOptions;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Locale;

public class GooglePhotosHelper {

    private static final String TAG = GooglePhotosHelper.class.getSimpleName();

    /**
     * reserve() inserts this many bytes and write() builds a segment of exactly this size, so the
     * written segment covers the gap exactly and its length field becomes 1278.
     */
    private static final int XMP_RESERVED_SIZE = 1280;
    /**
     * Only handed to getXMPMeta, which puts it in a log line and nowhere in the metadata.
     */
    private static final int SEF_XMP_PADDING = 59;

    private static final int JPEG_MARKER_SIZE = 2;
    private static final int JPEG_LENGTH_SIZE = 2;

    private String mPath;
    private MimeType mMimeType;
    /**
     * Start of the reserved gap, which is the end of the file's first APP1 segment; it stays -1
     * until reserveXMP stores a reserver's result.
     */
    private long mXMPPosition;

    private XMPReserver mXMPReserver;
    private XMPWriter mXMPWriter;
    private XMPRemover mXMPRemover;

    public enum MimeType {
        JPEG("image/jpeg"),
        HEIC("image/heic"),
        MP4("video/mp4");

        private String str_val;

        MimeType(String str){
            this.str_val = str;
        }

        @Override
        public String toString() {
            return str_val;
        }
    }

    /**
     * Inserts reserveSize bytes into the file and returns the offset where they start; the JPEG
     * version throws IllegalStateException on failure instead of returning.
     */
    public interface XMPReserver {
        public long reserve(String path, int reserveSize);
    }

    public interface XMPWriter {
        public void write(String path, long xmpPosition, long videoLength, long videoOffset);
    }

    public interface XMPRemover {
        public void remove(String path);
    }

    /**
     * The mime type and handlers are fixed here from the extension; afterwards only the reserver
     * can change, through setXMPReserver.
     */
    public GooglePhotosHelper(String path) {
        Log.d(TAG, "GooglePhotosHelper: path=" + path);
        mPath = path;
        mXMPPosition = -1;

        // The path must contain a '.', otherwise substring(-1) throws. Matching ignores case,
        // and any extension other than ".jpg", ".jpeg" or ".heic" leaves every handler null.
        String format = mPath.substring(mPath.lastIndexOf('.')).toLowerCase(Locale.ROOT);

        if(".jpg".equals(format) || ".jpeg".equals(format)) {
            mMimeType = MimeType.JPEG;
            mXMPReserver = JpegXMPHandler::reserve;
            mXMPWriter = JpegXMPHandler::write;
            mXMPRemover = JpegXMPHandler::remove;
        } else if(".heic".equals(format)) {
            mMimeType = MimeType.HEIC;
            mXMPWriter = HeicXMPHandler::write;
            mXMPRemover = HeicXMPHandler::remove;
        }
    }

    /**
     * Builds a fresh metadata object with four camera properties: MicroVideo and MicroVideoVersion
     * are 1, MicroVideoOffset is videoOffset and the presentation timestamp is -1. padding and
     * videoLength reach only the log line, and the namespaces are registered in the shared
     * registry on each call.
     */
    private static XMPMeta getXMPMeta(
            MimeType primaryType,
            int padding,
            long videoLength,
            long videoOffset) throws XMPException {
        Log.d(TAG, String.format(
                "getXMPMeta: primary-type=%s, padding=%d, len=%d, offset=%d",
                primaryType.toString(), padding, videoLength, videoOffset));

        /* Register namespaces */
        XMPSchemaRegistry schemaRegistry = XMPMetaFactory.getSchemaRegistry();

        schemaRegistry.registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera");
        schemaRegistry.registerNamespace("http://ns.google.com/photos/1.0/container/", "Container");
        schemaRegistry.registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item");

        XMPMetaImpl xmpMetaImpl = new XMPMetaImpl();

        xmpMetaImpl.setProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideo", 1);
        xmpMetaImpl.setProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoVersion", 1);
        xmpMetaImpl.setProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoOffset", videoOffset);
        xmpMetaImpl.setProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoPresentationTimestampUs", -1);

        return xmpMetaImpl;
    }

    public static class JpegXMPHandler {

        private JpegXMPHandler() {}

        private static String getTag() {
            return TAG + "-" + JpegXMPHandler.class.getSimpleName();
        }

        // returns the file position right after the first APP1 segment
        private static long findPosition(String path) throws IOException {
            // Walks the segment chain from the start. After FF D8, each marker is two bytes and
            // RST markers D0 to D7 carry no length. Every other marker has a big-endian length
            // that counts its own two bytes, so length - 2 body bytes are skipped. Example: an
            // APP1 at offset 2 with length 16 spans 2..19, and 20 is returned. A marker whose
            // first byte is not FF, as in entropy-coded data after SOS, throws.
            byte[] buffer = new byte[1024];
            // The loop ends only by the break after APP1 or by an exception, so this -1 is never
            // returned.
            long ret = -1;

            FileInputStream is = null;
            try {
                is = new FileInputStream(path);
                is.read(buffer, 0, JPEG_MARKER_SIZE);
                int[] markers = new int[] {
                        (0xFF & buffer[0]),
                        (0xFF & buffer[1])};

                if(markers[0] != 0xFF || markers[1] != 0xD8) {
                    throw new IOException("this is not 'JPEG' file");
                }

                while(true) {
                    if(is.read(buffer, 0, JPEG_MARKER_SIZE) <= 0) {
                        throw new IOException("malformed 'JPEG' image");
                    }

                    markers[0] = buffer[0] & 0xFF;
                    markers[1] = buffer[1] & 0xFF;

                    if(markers[0] != 0xFF) {
                        throw new IOException("this is not valid markers");
                    }

                    // RST Markers
                    if(markers[1] == 0xD0 ||
                            markers[1] == 0xD1 ||
                            markers[1] == 0xD2 ||
                            markers[1] == 0xD3 ||
                            markers[1] == 0xD4 ||
                            markers[1] == 0xD5 ||
                            markers[1] == 0xD6 ||
                            markers[1] == 0xD7) {
                        continue;
                    } else {
                        is.read(buffer, 0, JPEG_LENGTH_SIZE);

                        int length =
                                ((0xFF & buffer[0]) << 8) |
                                        (0xFF & buffer[1]);

                        if(markers[1] == 0xDD) {
                            // DRI Marker
                            is.skip(length - 2);
                            continue;
                        } else {
                            is.skip(length - 2);

                            if ((markers[1] == 0xE1)) {
                                // The stream's channel shares the stream's position, so this is
                                // the offset just past the skipped APP1 body.
                                ret = is.getChannel().position();
                                break;
                            }
                        }
                    }
                }
            } finally {
                if(is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return ret;
        }

        /**
         * Shifts everything after the first APP1 segment back by reserveSize bytes, leaving a zero
         * gap for write() to fill. Example: a 10000-byte file whose APP1 ends at 20, with
         * reserveSize 1280, gives an 11260-byte buffer. Bytes 20..9999 move to 1300..11259, and
         * 20..1299 become zero.
         */
        private static long reserve(String path, int reserveSize) {
            Log.d(getTag(), String.format("reserve: path=%s, reserve-size=%d", path, reserveSize));
            FileChannel fileChannel = null;

            long xmpPos = -1;

            try {
                long xmpPosition = findPosition(path);
                fileChannel = FileChannel.open(Paths.get(path), StandardOpenOption.READ, StandardOpenOption.WRITE);
                Log.d(getTag(), "size before reserving xmp: " + fileChannel.size());

                fileChannel.position(xmpPosition);

                int buffer_size = (int) (fileChannel.size() - xmpPosition + reserveSize);
                ByteBuffer rest = ByteBuffer.allocateDirect(buffer_size);

                Log.d(getTag(), "buffer size: " + buffer_size);

                // Reading starts after the first reserveSize bytes, which allocateDirect leaves
                // zeroed, so the buffer holds the gap followed by the old tail.
                rest.position(reserveSize);
                int read_bytes = fileChannel.read(rest);

                Log.d(getTag(), "read_bytes: " + read_bytes);

                // rewind resets the position but keeps the limit at capacity, so the whole buffer,
                // gap included, is written from xmpPosition and the file grows by reserveSize.
                rest.rewind();
                fileChannel.write(rest, xmpPosition);

                Log.d(getTag(), "size after reserving xmp: " + fileChannel.size());

                // This is set only when every step succeeded. Any IOException (no APP1 segment
                // included) is thrown on, as write() does.
                xmpPos = xmpPosition;
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("failed to reserve XMP segment", e);
            } finally {
                if(fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return xmpPos;
        }

        /**
         * Builds one complete APP1 segment of exactly XMP_RESERVED_SIZE bytes in memory and writes
         * it over the gap at xmpPosition, so the file size does not change. If the identifier plus
         * the serialized XMP exceed the 1276 bytes left after marker and length, put throws
         * BufferOverflowException, which this catch does not handle.
         */
        private static void write(String path, long xmpPosition, long videoLength, long videoOffset) {
            Log.d(getTag(), String.format(
                    "write: path=%s, pos=%d, len=%d, offset=%d",
                    path, xmpPosition, videoLength, videoOffset));

            FileChannel fileChannel = null;
            // The standard XMP APP1 identifier; its trailing NUL is part of it and is written too.
            String ns = "http://ns.adobe.com/xap/1.0/\0";

            try {
                ByteBuffer xmpData = ByteBuffer.allocate(XMP_RESERVED_SIZE);

                // marker
                xmpData.put((byte) 0xFF);
                xmpData.put((byte) 0xE1);

                // length field: everything after the marker

                // length field size
                xmpData.put((byte) (0xFF & ((XMP_RESERVED_SIZE - JPEG_MARKER_SIZE) >> 8)));
                xmpData.put((byte) (0xFF & (XMP_RESERVED_SIZE - JPEG_MARKER_SIZE)));

                // xmp data
                XMPMeta xmpMeta = getXMPMeta(
                        MimeType.JPEG,
                        SEF_XMP_PADDING,
                        videoLength,
                        videoOffset);

                SerializeOptions serializeOptions = new SerializeOptions();
                serializeOptions.setOption(16, true); // omit packet wrapper
                serializeOptions.setOption(64, true); // compact format

                xmpData.put(ns.getBytes());
                xmpData.put(XMPMetaFactory.serializeToBuffer(xmpMeta, serializeOptions));

                Log.d(getTag(), "xmp size[marker(2) + length(2) + data(variable)]:" + xmpData.position());

                // padding
                while(xmpData.hasRemaining()) {
                    xmpData.put((byte) 0x20);
                }

                // Position returns to 0 with the limit at capacity, so the channel writes all 1280
                // bytes.
                xmpData.rewind();

                // reserved-0 | marker | length | namespace | xmp data | padding | reserved-1

                fileChannel = FileChannel.open(Paths.get(path), StandardOpenOption.WRITE);
                fileChannel.position(xmpPosition);
                fileChannel.write(xmpData);
            } catch (XMPException | IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("failed to write XMP segment", e);
            } finally {
                if(fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Deletes the APP1 segment that starts right after the first APP1, where write() puts its
         * segment, by moving the tail forward over it and truncating. Example: a length of 1278
         * gives size 1280, so bytes from xmpPosition + 1280 to the end move to xmpPosition and the
         * file shrinks by 1280. IOExceptions, including a file with no APP1, are printed and not
         * rethrown.
         */
        private static void remove(String path) {
            Log.d(getTag(), "remove: path=" + path);
            FileChannel fileChannel = null;

            try {
                long xmpPosition = findPosition(path);
                fileChannel = FileChannel.open(Paths.get(path), StandardOpenOption.READ, StandardOpenOption.WRITE);

                fileChannel.position(xmpPosition);

                byte[] marker_buffer = new byte[2];
                ByteBuffer marker = ByteBuffer.wrap(marker_buffer);
                fileChannel.read(marker);

                int[] markers = new int[] {(0xFF & marker_buffer[0]), (0xFF & marker_buffer[1])};

                // check APP1 marker
                if(markers[0] == 0xFF && markers[1] == 0xE1) {
                    byte[] length_buffer = new byte[2];
                    ByteBuffer length = ByteBuffer.wrap(length_buffer);
                    fileChannel.read(length);

                    int size =
                            ((0xFF & length_buffer[0]) << 8) |
                                    (0xFF & length_buffer[1]);

                    // marker + length + data = (length + 2)
                    size = size + 2;
                    Log.d(getTag(), "size : " + size);

                    ByteBuffer rest =
                            ByteBuffer.allocateDirect((int) (fileChannel.size() - xmpPosition - size));
                    fileChannel.position(size + xmpPosition);

                    int read_bytes = fileChannel.read(rest);

                    // One read must fill the tail buffer; a short read aborts before anything is
                    // written, so the file keeps its old content.
                    if(read_bytes != rest.capacity()) {
                        throw new IOException(String.format(
                                "read bytes(%d) differ from buffer size(%d)",
                                read_bytes, rest.capacity()));
                    }

                    rest.rewind();

                    fileChannel.position(xmpPosition - 2);
                    fileChannel.write(rest, xmpPosition);
                    // The moved tail now ends at xmpPosition plus its length, so cutting there
                    // drops the leftover copy of its last size bytes.
                    fileChannel.truncate(xmpPosition + rest.capacity());
                } else {
                    Log.d(getTag(), "No XMP given...");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * It has no reserver, its write only logs and its remove has no body, so neither of its
     * handlers touches the file.
     */
    public static class HeicXMPHandler {

        private HeicXMPHandler() {}

        private static String getTag() {
            return TAG + "-" + HeicXMPHandler.class.getSimpleName();
        }

        private static void write(String path, long xmpPosition, long videoLength, long videoOffset) {
            Log.d(getTag(), String.format(
                    "write: path=%s, pos=%d, len=%d, offset=%d",
                    path, xmpPosition, videoLength, videoOffset));
        }

        private static void remove(String path) {

        }
    }

    /**
     * This and isJPEG are both false for unsupported extensions, where mMimeType stays null.
     */
    public boolean isHEIC() {
        return mMimeType == MimeType.HEIC;
    }

    public boolean isJPEG() {
        return mMimeType == MimeType.JPEG;
    }

    /**
     * Throws NullPointerException for extensions other than .jpg, .jpeg or .heic, whose remover is
     * null; JPEG failures are only printed, so the caller gets no signal.
     */
    public void removeXMP() {
        mXMPRemover.remove(mPath);
    }

    public void reserveXMP() {
        // HEIC has no reserver unless setXMPReserver supplied one, so in that case mXMPPosition
        // stays -1.
        if(mXMPReserver == null) {
            return;
        }

        // The JPEG reserver throws on failure; a set reserver's -1 is stored as-is and passed to writeXMP().
        mXMPPosition = mXMPReserver.reserve(mPath, XMP_RESERVED_SIZE);
        Log.d(TAG, "xmp position=" + mXMPPosition);
    }

    /**
     * Replaces the reserver for every later reserveXMP; passing null makes reserveXMP return
     * without doing anything.
     */
    public void setXMPReserver(XMPReserver xmpReserver) {
        mXMPReserver = xmpReserver;
    }

    /**
     * Uses the position stored by reserveXMP, so for JPEG it must follow a successful reserveXMP.
     * Unsupported extensions have a null writer, so this call throws NullPointerException for
     * them.
     */
    public void writeXMP(long videoLength, long videoOffset) {
        mXMPWriter.write(mPath, mXMPPosition, videoLength, videoOffset);
    }
}
