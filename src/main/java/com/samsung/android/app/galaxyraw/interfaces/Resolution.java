/*
 * Catalogs fixed capture sizes, each tying a numeric id to a width, height, aspect ratio and
 * frame-rate bounds, and converts between ids, "WxH" strings and constants. A static map built
 * once from values() serves lookup by id. The string lookups scan every constant in declaration
 * order instead. getId(String) splits off an optional fps or "AUTO" suffix and filters with
 * matchesString and then matchesAutoOrFps. getResolution(String) compares only the bare "WxH"
 * text, so it cannot tell apart constants that differ only in frame rate.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.util.Size;

import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Ids are not contiguous: 1 to 3, 5 and 7 are absent, for example, and a second block starts at
 * 10000. Each id must be unique, because mIdMap is built with Collectors.toMap, which throws
 * IllegalStateException on a duplicate key while the class initializes. Several constants share a
 * size and differ only in fps; 1920x1080 appears with ids 13, 42, 117, 118 and 132.
 */
public enum Resolution {
    RESOLUTION_3264X2448(0, 3264, 2448, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2560X1920(4, 2560, 1920, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2048X1536(6, 2048, 1536, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1600X1200(8, 1600, 1200, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1280X960(10, 1280, 960, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_640X480(11, 640, 480, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1920X1080(13, 1920, 1080, AspectRatio.RATIO_16x9, 30), // full hd
    RESOLUTION_1280X720(14, 1280, 720, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_352X288(17, 352, 288, AspectRatio.RATIO_CIF, 30),
    RESOLUTION_320X240(18, 320, 240, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_176X144(19, 176, 144, AspectRatio.RATIO_CIF, 30),
    RESOLUTION_3264X1836(20, 3264, 1836, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2560X1440(21, 2560, 1440, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2048X1152(23, 2048, 1152, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2592X1944(25, 2592, 1944, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1440X1080(31, 1440, 1080, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_4128X3096(32, 4128, 3096, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_4128X2322(33, 4128, 2322, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_1024X576(39, 1024, 576, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3840X2160(40, 3840, 2160, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_1920X1080_60FPS(42, 1920, 1080, AspectRatio.RATIO_16x9, 60),
    RESOLUTION_5312X2988(44, 5312, 2988, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3984X2988(45, 3984, 2988, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2976X2976(46, 2976, 2976, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1072X1072(47, 1072, 1072, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_2448X2448(48, 2448, 2448, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4608X2592(49, 4608, 2592, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_1440X1440(52, 1440, 1440, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1920X1440(53, 1920, 1440, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2592X1458(55, 2592, 1458, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3344X3344(57, 3344, 3344, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1936X1936(58, 1936, 1936, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1920X1920(59, 1920, 1920, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1088X1088(60, 1088, 1088, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_2576X1932(61, 2576, 1932, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_960X960(62, 960, 960, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4608X3456(63, 4608, 3456, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_4032X3024(64, 4032, 3024, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_4032X2268(65, 4032, 2268, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2880X2160(66, 2880, 2160, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_3024X3024(67, 3024, 3024, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_2160X2160(68, 2160, 2160, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1066X800(69, 1066, 800, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_800X800(70, 800, 800, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1616X1212(71, 1616, 1212, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1600X900(72, 1600, 900, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_720X720(73, 720, 720, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_3456X3456(74, 3456, 3456, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1536X1536(75, 1536, 1536, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_720X540(76, 720, 540, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_540X540(77, 540, 540, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_3088X3088(79, 3088, 3088, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4032X1960(80, 4032, 1960, AspectRatio.RATIO_18DOT5x9, 30),
    RESOLUTION_3264X1592(81, 3264, 1592, AspectRatio.RATIO_18DOT5x9, 30),
    RESOLUTION_2224X1080(82, 2224, 1080, AspectRatio.RATIO_18DOT5x9, 30),
    RESOLUTION_3840X2160_60FPS(83, 3840, 2160, AspectRatio.RATIO_16x9, 60),
    RESOLUTION_3648X2052(84, 3648, 2052, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3648X2736(85, 3648, 2736, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2736X2736(86, 2736, 2736, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4032X1908(87, 4032, 1908, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_3968X2232(88, 3968, 2232, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3968X1880(89, 3968, 1880, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_2280X1080(90, 2280, 1080, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_4608X2184(91, 4608, 2184, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_2288X1080(92, 2288, 1080, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_3216X1528(93, 3216, 1528, AspectRatio.RATIO_19x9, 30),
    RESOLUTION_2640X1288(94, 2640, 1288, AspectRatio.RATIO_18DOT5x9, 30),
    RESOLUTION_3216X1808(95, 3216, 1808, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2640X1488(96, 2640, 1488, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2944X2208(97, 2944, 2208, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2640X1980(98, 2640, 1980, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2208X2208(99, 2208, 2208, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1968X1968(100, 1968, 1968, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4032X1800(101, 4032, 1800, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_4032X1816(102, 4032, 1816, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_3968X1784(103, 3968, 1784, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_2400X1080(104, 2400, 1080, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_3216X1448(105, 3216, 1448, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_4000X1800(106, 4000, 1800, AspectRatio.RATIO_20x9, 30),
    RESOLUTION_4000X2252(107, 4000, 2252, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_4000X3000(108, 4000, 3000, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2992X2992(109, 2992, 2992, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_9248X6936(110, 9248, 6936, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_7680X4320(111, 7680, 4320, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_12000X9000(112, 12000, 9000, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_7296X5472(113, 7296, 5472, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_5888X4416(114, 5888, 4416, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_7680X4320_24FPS(115, 7680, 4320, AspectRatio.RATIO_16x9, 24),
    RESOLUTION_3840X2160_24FPS(116, 3840, 2160, AspectRatio.RATIO_16x9, 24),
    RESOLUTION_1920X1080_24FPS(117, 1920, 1080, AspectRatio.RATIO_16x9, 24),
    RESOLUTION_1920X1080_120FPS(118, 1920, 1080, AspectRatio.RATIO_16x9, 120),
    RESOLUTION_7680X3296_24FPS(119, 7680, 3296, AspectRatio.RATIO_21x9, 24),
    RESOLUTION_3840X1644_24FPS(120, 3840, 1644, AspectRatio.RATIO_21x9, 24),
    RESOLUTION_3840X1644(121, 3840, 1644, AspectRatio.RATIO_21x9, 30),
    RESOLUTION_3840X1644_60FPS(122, 3840, 1644, AspectRatio.RATIO_21x9, 60),
    RESOLUTION_1920X824(123, 1920, 824, AspectRatio.RATIO_21x9, 30),
    RESOLUTION_1920X824_24FPS(124, 1920, 824, AspectRatio.RATIO_21x9, 24),
    RESOLUTION_1920X824_60FPS(125, 1920, 824, AspectRatio.RATIO_21x9, 60),
    RESOLUTION_1920X824_120FPS(126, 1920, 824, AspectRatio.RATIO_21x9, 120),
    RESOLUTION_7680X3296(127, 7680, 3296, AspectRatio.RATIO_21x9, 30),
    RESOLUTION_4000X1868(128, 4000, 1868, AspectRatio.RATIO_19DOT3x9, 30),
    RESOLUTION_3968X1852(129, 3968, 1852, AspectRatio.RATIO_19DOT3x9, 30),
    RESOLUTION_3216X1500(130, 3216, 1500, AspectRatio.RATIO_19DOT3x9, 30),
    RESOLUTION_2320X1080(131, 2320, 1080, AspectRatio.RATIO_19DOT3x9, 30),
    /**
     * This is the only constant whose name contains "AUTO", so a "_AUTO" suffix in getId can
     * resolve only to it. It uses the six-argument constructor, giving a min of 30 and a max of
     * 60.
     */
    @Deprecated RESOLUTION_1920X1080_AUTO_FPS(132, 1920, 1080, AspectRatio.RATIO_16x9, 30, 60),
    /**
     * This constant also spans 30 to 60 fps but lacks "AUTO" in its name, so getId reaches it only
     * through a "_60" suffix, not "_AUTO".
     */
    RESOLUTION_960X540(133, 960, 540, AspectRatio.RATIO_16x9, 30, 60),
    RESOLUTION_8160X6120(134, 8160, 6120, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_3968X1832(135, 3968, 1832, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_2336X1080(136, 2336, 1080, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_4000X1844(137, 4000, 1844, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_3216X1488(138, 3216, 1488, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_4000X1848(139, 4000, 1848, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_3392X1564(140, 3392, 1564, AspectRatio.RATIO_19DOT5x9, 30),
    RESOLUTION_3392X1580(141, 3392, 1580, AspectRatio.RATIO_19DOT3x9, 30),
    RESOLUTION_3392X1908(142, 3392, 1908, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3392X2544(143, 3392, 2544, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2544X2544(144, 2544, 2544, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_16320X12240(145, 16320, 12240, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_5712X4284(146, 5712, 4284, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_4032X1652(10000, 4032, 1652, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_4000X1638(10001, 4000, 1638, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_3648X1494(10002, 3648, 1494, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_3216X1318(10003, 3216, 1318, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_2636X1080(10004, 2636, 1080, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_2640X1080(10005, 2640, 1080, AspectRatio.RATIO_22x9, 30),
    /**
     * Portrait entries keep width below height, so getString yields "1080x1920", which never
     * matches the landscape "1920x1080".
     */
    RESOLUTION_1080X1920(10006, 1080, 1920, AspectRatio.RATIO_9x16, 30),
    RESOLUTION_1080X1920_60FPS(10007, 1080, 1920, AspectRatio.RATIO_9x16, 60),
    RESOLUTION_1264X2232(10008, 1264, 2232, AspectRatio.RATIO_9x16, 30),
    RESOLUTION_1280X2268(10009, 1280, 2268, AspectRatio.RATIO_9x16, 30),
    RESOLUTION_1280X2256(10010, 1280, 2256, AspectRatio.RATIO_9x16, 30),
    RESOLUTION_4000X2250(10011, 4000, 2250, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_3968X1624(10012, 3968, 1624, AspectRatio.RATIO_22x9, 30),
    RESOLUTION_3792X3024(10013, 3792, 3024, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_3760X3000(10014, 3760, 3000, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_3424X2736(10015, 3424, 2736, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_2768X2208(10016, 2768, 2208, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_1440X1152(10017, 1440, 1152, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_4032X1456(10018, 4032, 1456, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_4000X1440(10019, 4000, 1440, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_3968X1436(10020, 3968, 1436, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_3216X1164(10021, 3216, 1164, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_2000X720(10022, 2000, 720, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_3744X3000(10023, 3744, 3000, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_2144X1718(10024, 2144, 1718, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_1712X1372(10025, 1712, 1372, AspectRatio.RATIO_5x4, 30),
    RESOLUTION_2304X1728(10026, 2304, 1728, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_1856X1392(10027, 1856, 1392, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2304X1296(10028, 2304, 1296, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_1856X1040(10029, 1856, 1040, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_1728X1728(10030, 1728, 1728, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_1392X1392(10031, 1392, 1392, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_3968X1428(10032, 3968, 1428, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_3216X1158(10033, 3216, 1158, AspectRatio.RATIO_25x9, 30),
    RESOLUTION_1440X1200(10034, 1440, 1200, AspectRatio.RATIO_6x5, 30),
    RESOLUTION_3600X3000(10035, 3600, 3000, AspectRatio.RATIO_6x5, 30),
    RESOLUTION_2080X1728(10036, 2080, 1728, AspectRatio.RATIO_6x5, 30),
    RESOLUTION_1672X1392(10037, 1672, 1392, AspectRatio.RATIO_6x5, 30),
    RESOLUTION_2672X2004(10038, 2672, 2004, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_2912X1640(10039, 2912, 1640, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2004X2004(10040, 2004, 2004, AspectRatio.RATIO_1x1, 30),
    RESOLUTION_4000X1560(10041, 4000, 1560, AspectRatio.RATIO_23x9, 30),
    RESOLUTION_3968X1550(10042, 3968, 1550, AspectRatio.RATIO_23x9, 30),
    RESOLUTION_2912X1136(10043, 2912, 1136, AspectRatio.RATIO_23x9, 30),
    RESOLUTION_1824X712(10044, 1824, 712, AspectRatio.RATIO_23x9, 30),
    RESOLUTION_2784X2080(10048, 2784, 2080, AspectRatio.RATIO_4x3, 30),
    RESOLUTION_3008X1696(10049, 3008, 1696, AspectRatio.RATIO_16x9, 30),
    RESOLUTION_2080X2080(10050, 2080, 2080, AspectRatio.RATIO_1x1, 30),
    /**
     * The name spells its separator with a lowercase x, but getString builds its text from width
     * and height, so the string form is still "1936x1452".
     */
    RESOLUTION_1936x1452(10051, 1936, 1452, AspectRatio.RATIO_4x3, 30);

    /**
     * Enum constants are constructed before this static field initializes, so values() already
     * holds every constant here. The resulting map is read-only and backs getResolution(int).
     */
    private static final Map<Integer, Resolution> mIdMap =
            Collections.unmodifiableMap(Stream.of(values())
                    .collect(Collectors.toMap(Resolution::getId, Function.identity())));

    /**
     * With the five-argument constructor, mMinFps and mMaxFps hold the same value. They differ
     * only where a constant passes a range.
     */
    private final int mId, mWidth, mHeight, mMinFps, mMaxFps;
    private final AspectRatio mRatio;

    Resolution(int id, int width, int height, AspectRatio ratio, int fps) {
        mId = id;
        mWidth = width;
        mHeight = height;
        mRatio = ratio;
        // The chained assignment gives a fixed-rate constant equal min and max, so getMaxFps
        // returns the single rate passed in.
        mMaxFps = mMinFps = fps;
    }

    Resolution(int id, int width, int height, AspectRatio ratio, int minFps, int maxFps) {
        mId = id;
        mWidth = width;
        mHeight = height;
        mRatio = ratio;
        mMinFps = minFps;
        mMaxFps = maxFps;
    }

    public int getId() {
        return mId;
    }

    /**
     * matchesAutoOrFps compares against this value, not the minimum. A "60" suffix therefore
     * matches both RESOLUTION_1920X1080_60FPS and the 30-to-60 RESOLUTION_1920X1080_AUTO_FPS.
     */
    public int getMaxFps() {
        return mMaxFps;
    }

    @Deprecated
    public int getMinFps() {
        return mMinFps;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Builds the android.util.Size through SizeFactory from the stored width and height, in that
     * order.
     */
    public Size getSize() {
        return SizeFactory.create(mWidth, mHeight);
    }

    public AspectRatio getAspectRatio() {
        return mRatio;
    }

    /**
     * Gives width, a lowercase "x", then height, for example "3264x2448", with no fps part.
     * Constants that differ only in frame rate therefore share the same string.
     */
    public String getString() {
        return Integer.toString(mWidth) + "x" + mHeight;
    }

    /**
     * Returns -1 for null input and for any text that no constant matches, rather than throwing.
     * Callers must test for -1 before passing the result to getResolution(int), which throws on
     * unknown ids.
     */
    public static int getId(String s) {
        if (s == null) return -1;
        // Format is "<width>x<height>" optionally followed by "_<fps>" or "_AUTO"
        String[] options = s.split("_");
        String size = options[0];
        // Without a suffix the frame rate defaults to 30. So "3840x2160" yields id 40, while
        // "3840x2160_60" keeps only id 83 out of the size matches 40, 83 and 116.
        String fps = options.length > 1 ? options[1] : Integer.toString(30);
        // The sequential stream runs both filters per element, so the fps text is parsed only for
        // constants whose size already matched. A bad suffix on an unknown size returns -1, but on
        // a known size Integer.parseInt throws NumberFormatException. When more than one constant
        // passes, for example "1920x1080_60" matching ids 42 and 132, findAny returns one of them.
        return Stream.of(Resolution.values())
                .filter(r -> matchesString(size, r))
                .filter(r -> matchesAutoOrFps(fps, r))
                .map(r -> r.mId)
                .findAny().orElse(-1);
    }

    /**
     * Looks the id up in mIdMap in constant time. An unknown id, including the -1 from
     * getId(String), throws IllegalArgumentException instead of returning null.
     */
    public static Resolution getResolution(int id) {
        Resolution resolution = mIdMap.get(id);
        if (resolution == null) {
            throw new IllegalArgumentException("getResolution : argument is invalid - " + id);
        }
        return resolution;
    }

    /**
     * Scans in declaration order and returns the first constant whose getString equals str
     * exactly. "1920x1080" thus always gives RESOLUTION_1920X1080 (id 13), never a 24, 60 or 120
     * fps variant. Uppercase "1920X1080" or null matches nothing and throws
     * IllegalArgumentException.
     */
    public static Resolution getResolution(String str) {
        Resolution[] resolutions = Resolution.values();

        for (Resolution res : resolutions) {
            if (res.getString().equals(str)) {
                return res;
            }
        }

        throw new IllegalArgumentException("getResolution : argument is invalid - " + str);
    }

    public static boolean matchesString(String value, Resolution resolution) {
        // Case-sensitive exact equality. A null value returns false because the non-null string's
        // equals is the one called.
        return resolution.getString().equals(value);
    }

    public static boolean matchesAutoOrFps(String value, Resolution resolution) {
        // "AUTO" is checked before any parsing, so it never reaches Integer.parseInt. It selects
        // constants by the text of their name, not by their fps range.
        if ("AUTO".equals(value)) {
            return resolution.name().contains("AUTO");
        }
        // Any other value must be a decimal integer, or parseInt throws NumberFormatException;
        // null also throws here. Only the maximum rate is compared, so "30" matches neither the
        // 30-to-60 constants nor any 24, 60 or 120 fps entry.
        return resolution.getMaxFps() == Integer.parseInt(value);
    }
}
