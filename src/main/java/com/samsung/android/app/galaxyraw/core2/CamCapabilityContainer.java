/*
 * Parses flat int arrays of camera stream capabilities into small immutable records, and holds
 * plain lens and special-function fps data. Each parseConfigs reads fixed-width groups of ints and
 * returns a new list, which is empty when the array is null or its length is not a whole number of
 * groups. The five Comparable records define equality over all their fields and order only by
 * pixel area, so callers can sort, dedupe or hash them. Every toString formats with Locale.UK, so
 * numbers in log text do not change with the device locale.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.util.Range;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.SensorPixelMode;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings("checkstyle:visibilitymodifier")
public final class CamCapabilityContainer {
    /**
     * One stream's format, size and direction. Equality compares all three fields, while ordering
     * compares only width times height.
     */
    public static class StreamConfig implements Comparable<StreamConfig> {
        public final ImgFormat format;
        public final Size size;

        // input streams are set true
        public final boolean isInput;

        /**
         * The raw code goes through ImgFormat.fromCode, so format holds whatever that lookup
         * returns, including for codes it does not recognise.
         */
        public StreamConfig(Size size, int formatNum, boolean isInput) {
            this.format = ImgFormat.fromCode(formatNum);
            this.size = size;
            this.isInput = isInput;
        }

        /**
         * Reads groups of four ints: format, width, height and a direction flag. An 8-int array
         * gives two configs, but a 10-int array gives none, because a partial group rejects the
         * whole array rather than throwing. isDepth affects only the two remapped format codes
         * below; every other code is stored as read.
         */
        public static ArrayList<StreamConfig> parseConfigs(int[] configValues, boolean isDepth) {
            ArrayList<StreamConfig> configs = new ArrayList<>();

            // An array length is never negative, so length % 4 <= 0 holds only for exact multiples
            // of four. That guarantees i + 3 stays in bounds on every pass.
            if (configValues != null && configValues.length % 4 <= 0) {
                for (int i = 0; i < configValues.length; i += 4) {
                    int format = configValues[i];

                    // BLOB (33) becomes JPEG or DEPTH_POINT_CLOUD, Y16 stays Y16 or becomes DEPTH16
                    if (configValues[i] == 33) {
                        format = isDepth ? 257 : 256;
                    } else if (configValues[i] == 540422489) {
                        format = isDepth ? 1144402265 : 540422489;
                    }

                    Size size = new Size(
                            configValues[i + 1], configValues[i + 2]);

                    // A positive fourth value gives isInput = true; zero or a negative value gives
                    // false.
                    boolean supportSingleCapture = configValues[i + 3] > 0;
                    StreamConfig streamConfig = new StreamConfig(size, format, supportSingleCapture);

                    configs.add(streamConfig);
                }
            }

            return configs;
        }

        @Override
        public int compareTo(StreamConfig other) {
            // Subtracts this area from the other's, so an ascending sort puts the largest area
            // first. For example, 4000x3000 (12,000,000) compared with 1920x1080 (2,073,600)
            // returns -1. Different shapes with the same pixel count compare as 0.
            int a = other.size.getWidth() * other.size.getHeight();
            int b = this.size.getWidth() * this.size.getHeight();
            return Integer.signum(a - b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof StreamConfig) {
                StreamConfig other = (StreamConfig)obj;
                return (format == other.format) &&
                        (size.equals(other.size)) &&
                        (isInput == other.isInput);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(format, size, isInput);
        }

        @Override
        public String toString() {
            return String.format(Locale.UK,
                    "{format = %s, size = %s, isInput = %b}", format, size, isInput);
        }
    }

    /**
     * Ties a stream size to a device id, a sensor pixel mode and a raw format code. formatCode
     * stays an int and is turned into an ImgFormat only for toString.
     */
    public static class SecStreamConfig implements Comparable<SecStreamConfig> {
        public final int deviceId;
        public final Size size;
        public final SensorPixelMode sensorPixelMode;
        public final int formatCode;

        public SecStreamConfig(int deviceId, Size size, SensorPixelMode sensorPixelMode, int formatCode) {
            this.deviceId = deviceId;
            this.size = size;
            this.sensorPixelMode = sensorPixelMode;
            this.formatCode = formatCode;
        }

        /**
         * Reads groups of five ints: device id, width, height, sensor pixel mode number and format
         * code. The null and length guard works as in the other parsers.
         */
        public static ArrayList<SecStreamConfig> parseConfigs(int[] configValues) {
            ArrayList<SecStreamConfig> configs = new ArrayList<>();

            if (configValues != null && configValues.length % 5 <= 0) {
                for (int i = 0; i < configValues.length; i += 5) {

                    int deviceId = configValues[i];
                    Size size = new Size(configValues[i + 1], configValues[i + 2]);

                    // Finds the insertion point: just after the last entry that already has an
                    // equal size, or at the end if there is none. With [4000x3000, 1920x1080] and
                    // a new 4000x3000, insertIdx becomes 1, giving [4000x3000, new 4000x3000,
                    // 1920x1080]. Equal sizes therefore sit together in arrival order.
                    int insertIdx = configs.size();
                    for (int j = 0; j < configs.size(); j++) {
                        if (size.equals(configs.get(j).size)) {
                            insertIdx = j + 1;
                        }
                    }

                    int sensorPixelModeNum = configValues[i + 3];
                    // Matches the number against enum ordinals, so the result depends on the
                    // declaration order of SensorPixelMode. A negative or out-of-range number
                    // falls back to MODE_DEFAULT instead of throwing.
                    SensorPixelMode sensorPixelMode = Arrays.stream(SensorPixelMode.values())
                            .filter(mode -> mode.ordinal() == sensorPixelModeNum)
                            .findFirst()
                            .orElse(SensorPixelMode.MODE_DEFAULT);

                    int formatCode = configValues[i + 4];
                    // A zero code is stored as 32, so equals, hashCode and toString see 32 and
                    // never 0.
                    if (formatCode == 0) {
                        formatCode = 32;
                    }

                    SecStreamConfig streamConfig = new SecStreamConfig(
                            deviceId, size, sensorPixelMode, formatCode);

                    configs.add(insertIdx, streamConfig);
                }
            }

            return configs;
        }

        @Override
        public int compareTo(SecStreamConfig other) {
            // Same ordering as StreamConfig: the larger area sorts first, and equal areas compare
            // as 0.
            int a = other.size.getWidth() * other.size.getHeight();
            int b = this.size.getWidth() * this.size.getHeight();
            return Integer.signum(a - b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof SecStreamConfig) {
                SecStreamConfig other = (SecStreamConfig)obj;
                return (this.deviceId == other.deviceId) &&
                        (size.equals(other.size)) &&
                        (sensorPixelMode == other.sensorPixelMode) &&
                        (formatCode == other.formatCode);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(deviceId, size.hashCode(), sensorPixelMode, formatCode);
        }

        @Override
        public String toString() {
            return String.format(Locale.UK,
                    "{deviceId = %d, size = %s, sensorPixelMode = %s, format = %s}",
                    deviceId, size, sensorPixelMode, ImgFormat.fromCode(formatCode));
        }
    }

    /**
     * Pairs a size with an image count; equality needs both to match.
     */
    public static class SsmCapability implements Comparable<SsmCapability> {
        public final Size size;
        public final int imageCount;

        public SsmCapability(int imageCount, Size size) {
            this.size = size;
            this.imageCount = imageCount;
        }

        /**
         * Reads groups of three ints: width, height, image count. Note that the constructor takes
         * the count before the size.
         */
        public static ArrayList<SsmCapability> parseConfigs(int[] configValues) {
            ArrayList<SsmCapability> configs = new ArrayList<>();

            if (configValues != null && configValues.length % 3 <= 0) {
                for (int i = 0; i < configValues.length; i += 3) {
                    Size size = new Size(configValues[i], configValues[i + 1]);
                    SsmCapability ssmCapability = new SsmCapability(configValues[i + 2], size);
                    configs.add(ssmCapability);
                }
            }

            return configs;
        }

        @Override
        public int compareTo(SsmCapability other) {
            // Unlike the other records, this subtracts the other's area from this one's, so an
            // ascending sort puts the smallest area first.
            int a = this.size.getWidth() * this.size.getHeight();
            int b = other.size.getWidth() * other.size.getHeight();
            return Integer.signum(a - b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof SsmCapability) {
                SsmCapability other = (SsmCapability)obj;
                return size.equals(other.size) && imageCount == other.imageCount;
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(size, imageCount);
        }

        @Override
        public String toString() {
            return String.format(Locale.UK, "{size = %s, imageCount = %d}", size, imageCount);
        }
    }

    /**
     * A high-speed video size with its fps range and time limit, all three used in equality and
     * hashing.
     */
    public static class HighSpeedVideoStreamConfig implements Comparable<HighSpeedVideoStreamConfig> {
        public final int timeLimit;
        public final Range<Integer> fpsRange;
        public final Size size;

        public HighSpeedVideoStreamConfig(Size size, Range<Integer> fpsRange, int timeLimit) {
            this.size = size;
            this.fpsRange = fpsRange;
            this.timeLimit = timeLimit;
        }

        /**
         * Reads groups of five ints: width, height, lower fps, upper fps and time limit.
         * android.util.Range throws IllegalArgumentException when the lower bound exceeds the
         * upper. That exception leaves this method and the partly built list is lost.
         */
        public static ArrayList<HighSpeedVideoStreamConfig> parseConfigs(int[] configValues) {
            ArrayList<HighSpeedVideoStreamConfig> configs = new ArrayList<>();

            if (configValues != null && configValues.length % 5 <= 0) {
                for (int i = 0; i < configValues.length; i += 5) {

                    Size size = new Size(configValues[i], configValues[i + 1]);
                    Range<Integer> fps = new Range<>(configValues[i + 2], configValues[i + 3]);

                    HighSpeedVideoStreamConfig streamConfig = new HighSpeedVideoStreamConfig(
                            size, fps, configValues[i + 4]);

                    configs.add(streamConfig);
                }
            }

            return configs;
        }

        @Override
        public int compareTo(HighSpeedVideoStreamConfig other) {
            int a = other.size.getWidth() * other.size.getHeight();
            int b = this.size.getWidth() * this.size.getHeight();
            return Integer.signum(a - b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof HighSpeedVideoStreamConfig) {
                HighSpeedVideoStreamConfig other = (HighSpeedVideoStreamConfig)obj;
                return (this.size.equals(other.size)) &&
                        (this.fpsRange.equals(other.fpsRange)) &&
                        (this.timeLimit == other.timeLimit);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(size, fpsRange, timeLimit);
        }

        @Override
        public String toString() {
            return String.format(Locale.UK,
                    "{size = %s, fps = %s, timeLimit = %d}",
                    size, fpsRange, timeLimit);
        }
    }

    /**
     * A video size with its fps range, vdisRatio and time limit; all four fields take part in
     * equals and hashCode.
     */
    public static class VideoStreamConfig implements Comparable<VideoStreamConfig> {
        public final int vdisRatio;
        public final int timeLimit;
        public final Range<Integer> fpsRange;
        public final Size size;

        public VideoStreamConfig(Size size, Range<Integer> fpsRange, int vdisRatio, int timeLimit) {
            this.size = size;          // video resolution
            this.fpsRange = fpsRange;  // fps range
            this.vdisRatio = vdisRatio;
            this.timeLimit = timeLimit;
        }

        /**
         * Reads groups of six ints: width, height, lower fps, upper fps, vdisRatio and time limit.
         * It has the same Range and length rules as the high-speed parser.
         */
        public static ArrayList<VideoStreamConfig> parseConfigs(int[] configValues) {
            ArrayList<VideoStreamConfig> configs = new ArrayList<>();

            if (configValues != null && configValues.length % 6 <= 0) {
                for (int i = 0; i < configValues.length; i += 6) {

                    Size size = new Size(configValues[i], configValues[i + 1]);
                    Range<Integer> fps = new Range<>(configValues[i + 2], configValues[i + 3]);

                    VideoStreamConfig streamConfig = new VideoStreamConfig(
                            size, fps, configValues[i + 4], configValues[i + 5]);

                    configs.add(streamConfig);
                }
            }

            return configs;
        }

        @Override
        public int compareTo(VideoStreamConfig other) {
            // The larger area sorts first. A difference of 0 means the pixel counts are equal, not
            // the configs.
            int a = other.size.getWidth() * other.size.getHeight();
            int b = this.size.getWidth() * this.size.getHeight();
            return Integer.signum(a - b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof VideoStreamConfig) {
                VideoStreamConfig other = (VideoStreamConfig)obj;
                return (this.size.equals(other.size)) &&
                        (this.fpsRange.equals(other.fpsRange)) &&
                        (this.vdisRatio == other.vdisRatio) &&
                        (this.timeLimit == other.timeLimit);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(size, fpsRange, vdisRatio, timeLimit);
        }

        @Override
        public String toString() {
            return String.format(Locale.UK,
                    "{size = %s, fps = %s, vdisRatio = %d, timeLimit = %d}",
                    size, fpsRange, vdisRatio, timeLimit);
        }
    }

    public static class FocusLensInfo {
        public final int minLensPos;
        public final int maxLensPos;

        public FocusLensInfo(int minLensPos, int maxLensPos) {
            this.minLensPos = minLensPos;
            this.maxLensPos = maxLensPos;
        }

        @Override
        public String toString() {
            return String.format(Locale.UK,
                    "{minLensPos = %d, maxLensPos = %d}", minLensPos, maxLensPos);
        }
    }

    /**
     * The constructor takes mode, fpsRange, maxCoverage, which differs from the order of the
     * fields and of toString. Watch this when adding call sites.
     */
    public static class SpecialFunctionsFpsRange {
        public final int mode;
        public final int maxCoverage;
        public final Range<Integer> fpsRange;

        public SpecialFunctionsFpsRange(int mode, Range<Integer> fpsRange, int maxCoverage) {
            this.mode = mode;
            this.maxCoverage = maxCoverage;
            this.fpsRange = fpsRange;
        }

        @Override
        public String toString() {
            return String.format(Locale.UK, "{mode = %d, maxCoverage = %d, fps = %s}",
                    mode, maxCoverage, fpsRange);
        }

        /**
         * Both annotations are source-retained markers with no members. They are dropped at
         * compile time and carry nothing at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SpecialFunctionsMode {}

        @Retention(RetentionPolicy.SOURCE)
        public @interface SpecialFunctionsMaxCoverage {}
    }
}
