/*
 * Attaches named, typed data blocks to a file or to an in-memory image buffer through
 * SemExtendedFormat. SefParam carries one entry: a name, its bytes, a data type, an optional
 * destination file name and an option. addDataToFile picks a container type from the file's
 * extension and writes one entry. addDataToBuffer copies an ImageBuffer into a larger direct
 * buffer and appends every non-null SefParam in list order. The class also holds a fixed integer
 * lookup table and a list of feature strings read once at class load.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.media.SemExtendedFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiredCaptureMetadata(keys = {CaptureMetadataKey.CONTROL_AWB_MODE, CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID,
                                 CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE, CaptureMetadataKey.CONTROL_COLOR_SPACE_MODE,
                                 CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID, CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
                                 CaptureMetadataKey.CONTROL_SHOOTING_MODE, CaptureMetadataKey.SCALER_ZOOM_RATIO})
public class SEFInterface {

    // Public mutable holder. The shorter constructors delegate with a null dstFileName and option
    // 1, and the data array is stored as given.
    public static class SefParam {

        public byte[]  data;
        public String  dstFileName;
        public int     dataType;
        public String  sefName;
        public int     option;

        public SefParam(String sefName, byte[] data, int dataType) {
            this(sefName, data, dataType, null, 1);
        }

        public SefParam(String sefName, byte[] data, int dataType, String dstFileName) {
            this(sefName, data, dataType, dstFileName, 1);
        }

        public SefParam(String sefName, byte[] data, int dataType, String dstFileName, int option) {
            this.sefName = sefName;
            this.data = data;
            this.dataType = dataType;
            this.dstFileName = dstFileName;
            this.option = option;
        }

        /**
         * Leaves out the data array, so the debug log in addDataToBuffer prints names, type and
         * option but no payload bytes.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("SefParam{");
            builder.append("dstFileName='");
            builder.append(dstFileName);
            builder.append('\'');
            builder.append(", sefName='");
            builder.append(sefName);
            builder.append('\'');
            builder.append(", dataType=");
            builder.append(dataType);
            builder.append(", option=");
            builder.append(option);
            builder.append('}');
            return builder.toString();
        }
    }

    public static final CLog.Tag TAG                       = new CLog.Tag("SEFInterface");
    // A raw Map of Integer keys to Integer values, filled by an anonymous HashMap subclass
    // initializer, so get returns Object and callers must cast. Several keys share a value; for
    // example 38, 39, 40 and 50 all map to 101.
    public static final Map      idMapping                 = new HashMap<Integer, Integer>() {
                                                             {
                                                                 put(1, 1);
                                                                 put(2, 1);
                                                                 put(4, 5);
                                                                 put(5, 2);
                                                                 put(9, 6);
                                                                 put(21, 3);
                                                                 put(25, 3);
                                                                 put(31, 4);
                                                                 put(33, 7);
                                                                 put(34, 7);
                                                                 put(38, 101);
                                                                 put(39, 101);
                                                                 put(40, 101);
                                                                 put(50, 101);
                                                                 put(42, 104);
                                                                 put(43, 102);
                                                                 put(41, 105);
                                                                 put(48, 10);
                                                                 put(47, 106);
                                                             }

                                                         };
    public static final String[] swlensDistortionFeatures;

    static {
        // Read once during class initialization and split on commas, so "a,b" becomes {"a", "b"}.
        swlensDistortionFeatures = FloatingFeatureUtils.getStringFeature(
            "SEC_FLOATING_FEATURE_COMMON_CONFIG_SWLENS_DISTORTION_CORRECTION").split(",");
    }

    // Returns the result of SemExtendedFormat.addData, or 0 when an IOException is caught and
    // logged.
    public static int addDataToFile(File targetFile, String sefName, byte[] bytes, int dataType) {
        try {
            String extension = FileUtils.getFileExtension(targetFile.toPath());

            // SEF container type: 5 for video, 3 for HEIF, 1 for everything else
            int fileType = 1;
            // The extension is matched with its leading dot and case-sensitively, so ".JPG" or any
            // unlisted extension keeps the value 1.
            switch (extension) {
                case ".gif":
                case ".jpg":
                    fileType = 1;
                    break;
                case ".heif":
                case ".heic":
                    fileType = 3;
                    break;
                case ".mp4":
                    fileType = 5;
                    break;
            }

            return SemExtendedFormat.addData(targetFile, sefName, bytes, dataType, fileType);
        } catch (IOException e) {
            CLog.error(TAG, "addData is failed - file %s, keyName %s, dataType %d : %s", targetFile,
                   sefName, dataType, e);
            return 0;
        }
    }

    // An empty list returns the input buffer unchanged. Null entries are skipped in both loops, so
    // they affect neither the size estimate nor the output.
    public static ImageBuffer addDataToBuffer(ImageBuffer buffer, List<SefParam> sefParams) {
        if (sefParams.isEmpty()) {
            CLog.warning(TAG, "addData is failed : sefParamList is empty");
            return buffer;
        }
        // sum up sizes of all non-null params
        long dataSum     = 0;
        long strLengthSum = 0;
        int  parseIndex   = 0;
        // For two entries of 100 and 50 bytes named with 4 and 6 characters, dataSum is 150,
        // strLengthSum is 10 and parseIndex is 2. Name lengths count chars, not encoded bytes.
        for (SefParam sefParam : sefParams) {
            if (sefParam == null) {
                continue;
            }
            CLog.debug(TAG, "addData : " + sefParam);
            dataSum += sefParam.data.length;
            strLengthSum += sefParam.sefName.length();
            parseIndex++;
        }
        int requiredBufferSize = (int) SemExtendedFormat.getRequiredBufferSize(buffer.capacity(),
            parseIndex,
            dataSum,
            strLengthSum);
        CLog.debug(TAG, "addData requiredBufferSize : " + requiredBufferSize);
        // Copies the source's remaining bytes into the start of the new buffer. The rented buffer
        // must be returned before anything else uses the source ImageBuffer.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(requiredBufferSize);
        ByteBuffer innerByteBuffer = buffer.rentByteBuffer();
        byteBuffer.put(innerByteBuffer);
        buffer.returnByteBuffer(innerByteBuffer);
        // Only the size returned by the last addData call is kept. If every entry is null it stays
        // 0, and the returned slice is empty.
        long resultSize = 0;
        for (SefParam sefParam : sefParams) {
            if (sefParam == null) {
                continue;
            }
            resultSize = SemExtendedFormat.addData(byteBuffer, sefParam.sefName, sefParam.data,
                sefParam.dataType, 1);
        }
        // Puts moved the position forward, so it is reset to 0 before the buffer is wrapped and
        // sliced from its start.
        byteBuffer.rewind();
        return ImageBuffer.wrapByteBuffer(byteBuffer, buffer.getInfo()).slice(0, (int) resultSize);
    }
}
