// Stand-in for the app's node-jni library and the vendor imaging engines behind it (arcsoft, mpi, sec): each node it loads gets an engine that does the plain work on the frames it is handed.
package com.samsung.android.app.galaxyraw.core2.node;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.ArcMfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.AstroPortraitFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.FrameInfo;
import com.samsung.android.app.galaxyraw.core2.container.MfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class NodeJni {
    /* Ids of the result types the library converts; 0 means the call gives nothing back. */
    private static final long TO_INTEGER = 1;
    private static final long TO_BOOLEAN = 2;
    private static final long TO_BUFFER = 3;

    /* Results the engines answer plainly: a request info with no frames planned, a list of one 0 (no entries
     * for a list led by its count, one frame at the metered exposure for a frame plan). */
    private static final Class<?>[] PLAIN_RESULTS = {MfrpFrameRequestInfo.class, ArcMfrpFrameRequestInfo.class,
            AstroPortraitFrameRequestInfo.class, VirtualApertureFrameRequestInfo.class, byte[].class, int[].class,
            long[].class, float[].class};
    private static final long TO_PLAIN_RESULT = 100;

    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_REF = new AtomicLong(1);

    private NodeJni() {
    }

    /* Runs when the library loads: tells NativeNode the result types it converts. */
    public static void onLoad() {
        NativeNode.putTypeConverter(Integer.class, TO_INTEGER);
        NativeNode.putTypeConverter(Boolean.class, TO_BOOLEAN);
        NativeNode.putTypeConverter(DirectBuffer.class, TO_BUFFER);
        for (int i = 0; i < PLAIN_RESULTS.length; i++) {
            NativeNode.putTypeConverter(PLAIN_RESULTS[i], TO_PLAIN_RESULT + i);
        }
    }

    static long load(int nodeId) {
        long ref = NEXT_REF.getAndIncrement();
        ENGINES.put(ref, new Engine(nodeId));
        return ref;
    }

    static void release(long ref) {
        ENGINES.remove(ref);
    }

    /* The engines report no runtime property. */
    static int[] getRuntimeProperties(int nodeId) {
        return new int[0];
    }

    static void setCallback(long ref, int methodId, NativeNode.NativeCallback<?, ?, ?> callback) {
        ENGINES.get(ref).callbacks.put(methodId, callback);
    }

    static Object call(long ref, int methodId, long resultType, Object... args) {
        return ENGINES.get(ref).call(methodId, resultType, args);
    }

    /*
     * Keeps the frames it is handed (BufferInfo or buffer arguments) and, asked for a buffer,
     * gives back their average and starts over; a setting call succeeds (0 or true; the astro engine
     * answers 1 for a frame it takes). An engine configured as a JPEG encoder (CodecConfiguration)
     * gives back its NV21 or YUV frame encoded instead. The MFRP engine, prepared with the sizes of
     * its capture (picture, result, cropped result), hands the average of its raw frames (16-bit
     * samples) to its merged-raw callback and gives back that merge as a grey NV21 frame of the result
     * size; so do the virtual aperture, astro and ND filter engines, given their output size, through their
     * output-raw callback. The DNG engine gives back the raw picture it is handed written as an uncompressed DNG.
     * The astro engine plans an astro portrait as one frame at the metered exposure time and sensitivity it was
     * given, and hands the portrait, its frames' average as a grey NV21 frame, to its intermediate-YUV callback. The
     * multi-exposure engine hands the blend so far of the YUV frames it is given, with their count, to its
     * blended-YUV callback, and, asked for the blend, gives back that of its YUV frames and hands the average of its
     * raw frames to its output-raw callback. The ND filter engine offers the strengths ND2 to ND1000 (doubling, 1000
     * for 1024), each over the exposure times 1/8000 s to 10 s.
     */
    private static final class Engine {
        private static final int ASTRO_NODE_ID = 4800100;
        private static final int MPI_MFRP_NODE_ID = 4500100;
        private static final int MPI_MFRP_CALLBACK_MERGED_RAW_FRAME = 3;
        private static final int ARC_VIRTUAL_APERTURE_NODE_ID = 5100100;
        /* The output-raw callback of the virtual aperture, astro and ND filter engines. */
        private static final int CALLBACK_OUTPUT_RAW_FRAME = 1;
        private static final int DNG_MANAGE_NODE_ID = 180;
        private static final int ASTRO_COMMAND_SET_ISO = 107;
        private static final int ASTRO_COMMAND_SET_EXPOSURE_TIME = 108;
        private static final int ASTRO_COMMAND_SET_OUTPUT_PICTURE_SIZE = 112;
        private static final int ASTRO_COMMAND_PROCESS_ASTRO_PORTRAIT_PHOTO = 119;
        private static final int ASTRO_CALLBACK_INTERMEDIATE_YUV = 3;
        private static final int MULTI_EXPOSURE_NODE_ID = 4600100;
        private static final int MULTI_EXPOSURE_COMMAND_SET_INPUT_DATA_YUV = 102;
        private static final int MULTI_EXPOSURE_COMMAND_SET_INPUT_DATA_RAW = 103;
        private static final int MULTI_EXPOSURE_COMMAND_PROCESS_MULTI_EXPOSURE = 106;
        private static final int MULTI_EXPOSURE_CALLBACK_OUTPUT_RAW_FRAME = 1;
        private static final int MULTI_EXPOSURE_CALLBACK_BLENDED_YUV = 3;
        private static final int SW_ND_FILTER_NODE_ID = 5000100;
        private static final int SW_ND_FILTER_COMMAND_SET_OUTPUT_PICTURE_SIZE = 107;
        private static final int SW_ND_FILTER_COMMAND_GET_ET_RANGE = 111;
        private static final long[] ND_FILTER_STRENGTHS = {2, 4, 8, 16, 32, 64, 128, 256, 512, 1000};
        private long mExposureTime;
        private int mSensitivity;
        private Size mResultSize;
        final Map<Integer, NativeNode.NativeCallback<?, ?, ?>> callbacks = new ConcurrentHashMap<>();
        private final List<byte[]> mFrames = new ArrayList<>();
        private final List<byte[]> mRawFrames = new ArrayList<>();
        private boolean mSixteenBit;
        private CodecConfiguration mCodec;
        private BufferInfo mLastFrame;
        private final int mNodeId;

        Engine(int nodeId) {
            mNodeId = nodeId;
        }

        @SuppressWarnings("unchecked")
        synchronized Object call(int methodId, long resultType, Object[] args) {
            if (mNodeId == DNG_MANAGE_NODE_ID && resultType == TO_BUFFER && args[0] instanceof ImageBuffer) {
                return directBufferOf(dng((ImageBuffer) args[0]));
            }
            for (Object arg : args) {
                if (arg instanceof CodecConfiguration) {
                    mCodec = (CodecConfiguration) arg;
                } else if (arg instanceof BufferInfo) {
                    BufferInfo info = (BufferInfo) arg;
                    mLastFrame = info;
                    mSixteenBit = info.info != null && info.info.format == ImgFormat.RAW_SENSOR;
                    mFrames.add(bytesOf(info.buffer));
                } else if (arg instanceof DirectBuffer) {
                    mFrames.add(bytesOf((DirectBuffer) arg));
                } else if (arg instanceof Size[] && mNodeId == MPI_MFRP_NODE_ID) {
                    mResultSize = ((Size[]) arg)[1];
                } else if (arg instanceof Size && (mNodeId == ARC_VIRTUAL_APERTURE_NODE_ID
                        || mNodeId == ASTRO_NODE_ID && methodId == ASTRO_COMMAND_SET_OUTPUT_PICTURE_SIZE
                        || mNodeId == SW_ND_FILTER_NODE_ID && methodId == SW_ND_FILTER_COMMAND_SET_OUTPUT_PICTURE_SIZE)) {
                    mResultSize = (Size) arg;
                }
            }
            if (mNodeId == ASTRO_NODE_ID && methodId == ASTRO_COMMAND_SET_EXPOSURE_TIME) {
                mExposureTime = (Long) args[0];
            } else if (mNodeId == ASTRO_NODE_ID && methodId == ASTRO_COMMAND_SET_ISO) {
                mSensitivity = (Integer) args[0];
            } else if (mNodeId == ASTRO_NODE_ID && methodId == ASTRO_COMMAND_PROCESS_ASTRO_PORTRAIT_PHOTO) {
                byte[] portrait = rawToNv21(average16(mFrames), mLastFrame, mLastFrame.info.size);
                mFrames.clear();
                ((NativeNode.NativeCallback<DirectBuffer, Size, Void>) callbacks.get(ASTRO_CALLBACK_INTERMEDIATE_YUV))
                        .onPostEventFromNative(directBufferOf(portrait), mLastFrame.info.size, null);
                return null;
            } else if (mNodeId == MULTI_EXPOSURE_NODE_ID && methodId == MULTI_EXPOSURE_COMMAND_SET_INPUT_DATA_YUV) {
                int length = mFrames.get(mFrames.size() - 1).length;
                List<byte[]> yuvFrames = mFrames.stream().filter(frame -> frame.length == length).collect(Collectors.toList());
                ((NativeNode.NativeCallback<DirectBuffer, Size, Integer>) callbacks.get(MULTI_EXPOSURE_CALLBACK_BLENDED_YUV))
                        .onPostEventFromNative(directBufferOf(average8(yuvFrames)), mLastFrame.info.size, yuvFrames.size());
            } else if (mNodeId == MULTI_EXPOSURE_NODE_ID && methodId == MULTI_EXPOSURE_COMMAND_SET_INPUT_DATA_RAW) {
                mRawFrames.add(mFrames.remove(mFrames.size() - 1));
                mSixteenBit = false;
            } else if (mNodeId == MULTI_EXPOSURE_NODE_ID && methodId == MULTI_EXPOSURE_COMMAND_PROCESS_MULTI_EXPOSURE && !mRawFrames.isEmpty()) {
                ((NativeNode.NativeCallback<DirectBuffer, Void, Void>) callbacks.get(MULTI_EXPOSURE_CALLBACK_OUTPUT_RAW_FRAME))
                        .onPostEventFromNative(directBufferOf(average16(mRawFrames)), null, null);
                mRawFrames.clear();
            }
            if (mNodeId == SW_ND_FILTER_NODE_ID && methodId == SW_ND_FILTER_COMMAND_GET_ET_RANGE) {
                // Their count, then each strength with its shortest and longest exposure time (ns).
                long[] ranges = new long[1 + ND_FILTER_STRENGTHS.length * 3];
                ranges[0] = ND_FILTER_STRENGTHS.length;
                for (int i = 0; i < ND_FILTER_STRENGTHS.length; i++) {
                    ranges[i * 3 + 1] = ND_FILTER_STRENGTHS[i];
                    ranges[i * 3 + 2] = 125_000L;
                    ranges[i * 3 + 3] = 10_000_000_000L;
                }
                return ranges;
            }
            if (resultType == TO_INTEGER) {
                return mNodeId == ASTRO_NODE_ID ? 1 : 0;
            }
            if (resultType == TO_BOOLEAN) {
                return Boolean.TRUE;
            }
            if (mNodeId == ASTRO_NODE_ID && resultType == TO_PLAIN_RESULT + 5) {
                // The astro engine's one list of ints: its capture durations in seconds, one for each capture time
                // the app offers (4, 6, 8 and 10 min).
                return new int[] {240, 360, 480, 600};
            }
            if (mNodeId == ASTRO_NODE_ID && resultType == TO_PLAIN_RESULT + 2) {
                return new AstroPortraitFrameRequestInfo(1, new long[] {mExposureTime}, new int[] {mSensitivity});
            }
            if (resultType >= TO_PLAIN_RESULT) {
                return plainResult(PLAIN_RESULTS[(int) (resultType - TO_PLAIN_RESULT)]);
            }
            if (resultType != TO_BUFFER || mFrames.isEmpty()) {
                return null;
            }
            byte[] result = isJpegEncoder() ? encodeJpeg(mFrames.get(mFrames.size() - 1), mLastFrame)
                    : mSixteenBit ? average16(mFrames) : average8(mFrames);
            mFrames.clear();
            if (mResultSize != null && mLastFrame != null && mLastFrame.info.format.isRaw()) {
                byte[] nv21 = rawToNv21(result, mLastFrame, mResultSize);
                ((NativeNode.NativeCallback<DirectBuffer, Void, Void>) callbacks.get(
                        mNodeId == MPI_MFRP_NODE_ID ? MPI_MFRP_CALLBACK_MERGED_RAW_FRAME : CALLBACK_OUTPUT_RAW_FRAME))
                        .onPostEventFromNative(directBufferOf(mSixteenBit ? result : unpackRaw10(result, mLastFrame)), null, null);
                result = nv21;
            }
            return directBufferOf(result);
        }

        private static DirectBuffer directBufferOf(byte[] bytes) {
            ByteBuffer out = ByteBuffer.allocateDirect(bytes.length);
            out.put(bytes).rewind();
            return new DirectBuffer(out, false);
        }

        /* RAW10 rows (four samples' high bytes, then their low bits) as 16-bit little-endian samples. */
        private static byte[] unpackRaw10(byte[] raw, BufferInfo frame) {
            int width = frame.info.size.getWidth();
            int height = frame.info.size.getHeight();
            int rowStride = frame.info.strideInfo != null ? frame.info.strideInfo.getRowStride() : width * 5 / 4;
            ByteBuffer samples = ByteBuffer.allocate(width * height * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int group = y * rowStride + x / 4 * 5;
                    samples.putShort((short) ((raw[group + x % 4] & 0xFF) << 2 | (raw[group + 4] >> (x % 4 * 2)) & 3));
                }
            }
            return samples.array();
        }

        /* A DNG (little-endian TIFF) of one uncompressed strip of the picture's 16-bit samples, 10 of them used,
         * in an RGGB colour filter pattern, of the test phone's camera model. */
        private static byte[] dng(ImageBuffer raw) {
            int width = raw.info.size.getWidth();
            int height = raw.info.size.getHeight();
            byte[] samples = bytesOf(raw);
            int[][] entries = {{254, 4, 1, 0}, {256, 4, 1, width}, {257, 4, 1, height}, {258, 3, 1, 16}, {259, 3, 1, 1},
                    {262, 3, 1, 32803}, {273, 4, 1, 0}, {277, 3, 1, 1}, {278, 4, 1, height},
                    {279, 4, 1, Math.min(samples.length, width * height * 2)}, {284, 3, 1, 1}, {33421, 3, 2, 2 | 2 << 16},
                    {33422, 1, 4, 0x02010100}, {50706, 1, 4, 0x00000401}, {50708, 2, 4, 'm' | '3' << 8 | 'q' << 16}, {50717, 4, 1, 1023}};
            int dataOffset = 8 + 2 + entries.length * 12 + 4;
            entries[6][3] = dataOffset;
            ByteBuffer dng = ByteBuffer.allocate(dataOffset + entries[9][3]).order(ByteOrder.LITTLE_ENDIAN);
            dng.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8).putShort((short) entries.length);
            for (int[] entry : entries) {
                dng.putShort((short) entry[0]).putShort((short) entry[1]).putInt(entry[2]).putInt(entry[3]);
            }
            dng.putInt(0).put(samples, 0, entries[9][3]);
            return dng.array();
        }

        /* Each result pixel's luma is the nearest raw sample's 8 high bits (RAW10 packs four samples' high bytes
         * before their low bits; other raw formats are 16-bit samples of 10 bits); its chroma is neutral. */
        private static byte[] rawToNv21(byte[] raw, BufferInfo frame, Size result) {
            Size size = frame.info.size;
            StrideInfo stride = frame.info.strideInfo;
            boolean raw10 = frame.info.format == ImgFormat.RAW10;
            int rowStride = stride != null ? stride.getRowStride() : raw10 ? size.getWidth() * 5 / 4 : size.getWidth() * 2;
            int width = result.getWidth();
            int height = result.getHeight();
            byte[] nv21 = new byte[width * height * 3 / 2];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int row = y * size.getHeight() / height * rowStride;
                    int column = x * size.getWidth() / width;
                    nv21[y * width + x] = raw10 ? raw[row + column / 4 * 5 + column % 4]
                            : (byte) Math.min(255, ((raw[row + column * 2] & 0xFF) | (raw[row + column * 2 + 1] & 0xFF) << 8) >> 2);
                }
            }
            Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
            return nv21;
        }

        private static Object plainResult(Class<?> type) {
            if (type.isArray()) {
                return Array.newInstance(type.getComponentType(), 1);
            }
            try {
                // A virtual aperture plan has the two frames at the metered exposure that the merge takes at least.
                return type == VirtualApertureFrameRequestInfo.class ? new VirtualApertureFrameRequestInfo(2,
                        new FrameInfo[] {new FrameInfo(0, 0, 0), new FrameInfo(0, 0, 0)}, 0, 0)
                        : type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private boolean isJpegEncoder() {
            return mCodec != null && mCodec.getUsage() == CodecConfiguration.ENCODE
                    && mCodec.getOutputFormat() == ImageFormat.JPEG && mLastFrame != null
                    && (mLastFrame.info.format == ImgFormat.NV21 || mLastFrame.info.format == ImgFormat.YUV_420_888)
                    && mLastFrame.info.size != null;
        }

        /* NV21 to RGB (BT.601), then the platform's JPEG encoder at the configured quality (0, the automatic table, gives 95). */
        private byte[] encodeJpeg(byte[] nv21, BufferInfo frame) {
            Size size = frame.info.size;
            StrideInfo stride = frame.info.strideInfo;
            boolean packed = stride == null || stride.isPackedFormat();
            int width = size.getWidth();
            int height = size.getHeight();
            int rowStride = packed ? width : stride.getRowStride();
            int vuOffset = rowStride * (packed ? height : stride.getHeightSlice());
            int[] argb = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int luma = nv21[y * rowStride + x] & 0xFF;
                    int vu = vuOffset + (y >> 1) * rowStride + (x & ~1);
                    int v = (nv21[vu] & 0xFF) - 128;
                    int u = (nv21[vu + 1] & 0xFF) - 128;
                    argb[y * width + x] = 0xFF000000 | clamp(luma + 1.402f * v) << 16
                            | clamp(luma - 0.344f * u - 0.714f * v) << 8 | clamp(luma + 1.772f * u);
                }
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG,
                    mCodec.getQuality() > 0 ? mCodec.getQuality() : 95, jpeg);
            return jpeg.toByteArray();
        }

        private static int clamp(float value) {
            return Math.max(0, Math.min(255, Math.round(value)));
        }

        private static byte[] bytesOf(DirectBuffer buffer) {
            ByteBuffer source = buffer.rentByteBuffer();
            try {
                ByteBuffer view = source.duplicate();
                view.rewind();
                byte[] bytes = new byte[view.remaining()];
                view.get(bytes);
                return bytes;
            } finally {
                buffer.returnByteBuffer(source);
            }
        }

        /* Frames of another length than the first are left out. */
        private static byte[] average8(List<byte[]> frames) {
            byte[] first = frames.get(0);
            long[] sum = new long[first.length];
            int count = 0;
            for (byte[] frame : frames) {
                if (frame.length == first.length) {
                    for (int i = 0; i < frame.length; i++) {
                        sum[i] += frame[i] & 0xFF;
                    }
                    count++;
                }
            }
            byte[] result = new byte[first.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) (sum[i] / count);
            }
            return result;
        }

        /* RAW_SENSOR frames: 16-bit little-endian samples. */
        private static byte[] average16(List<byte[]> frames) {
            byte[] first = frames.get(0);
            long[] sum = new long[first.length / 2];
            int count = 0;
            for (byte[] frame : frames) {
                if (frame.length == first.length) {
                    ByteBuffer samples = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
                    for (int i = 0; i < sum.length; i++) {
                        sum[i] += samples.getShort(i * 2) & 0xFFFF;
                    }
                    count++;
                }
            }
            ByteBuffer result = ByteBuffer.allocate(first.length).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < sum.length; i++) {
                result.putShort(i * 2, (short) (sum[i] / count));
            }
            return result.array();
        }
    }
}
