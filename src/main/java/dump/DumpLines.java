package dump;

import android.hardware.camera2.CameraCharacteristics;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Arrays;

/**
 * One line of a characteristics dump: appends a value to the line in builder, logs it, and returns
 * a new builder holding the next line's label.
 */
public final class DumpLines {
    private DumpLines() {
    }

    public static StringBuilder logIntArray(int[] values, StringBuilder builder, CLog.Tag tag, String nextLabel) {
        CLog.e(tag, builder.append(Arrays.toString(values)).toString());
        return new StringBuilder(nextLabel);
    }

    public static StringBuilder logKeyValue(CameraCharacteristics characteristics, CameraCharacteristics.Key<?> key,
            StringBuilder builder, CLog.Tag tag, String nextLabel) {
        // deepToString prints arrays of any element type; the outer brackets are cut off again.
        String text = Arrays.deepToString(new Object[] {characteristics.get(key)});
        text = text.substring(1, text.length() - 1);
        CLog.e(tag, builder.append(text).toString());
        return new StringBuilder(nextLabel);
    }
}
