/*
 * Builds and reshapes 256-bin histograms of 8-bit sample values: getHistogram counts a byte buffer
 * with RenderScript's histogram intrinsic, getTunedHistogram moves counts along a contrast,
 * highlight and shadow curve, and the other two fill dips or double the bin count. Each method
 * works only on the array it is given.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicHistogram;
import android.renderscript.Type;

public class HistogramUtil {
    private HistogramUtil() {
    }

    /**
     * Runs in place from left to right, so bin i sees the already raised bin i-1; bins are only
     * ever raised, and bins 0, 1, 254 and 255 stay as they are.
     */
    public static void fillMissingHistogramValues(int[] histogram) {
        for (int i = 2; i < 254; i++) {
            histogram[i] = Math.max(histogram[i], (histogram[i - 1] + histogram[i + 1]) / 2);
        }
    }

    /**
     * data needs width*height bytes, one per sample; each call creates and releases its own
     * RenderScript context.
     */
    public static int[] getHistogram(Context context, byte[] data, int width, int height) {
        RenderScript renderScript = RenderScript.create(context);
        Type type = new Type.Builder(renderScript, Element.U8(renderScript)).setX(width).setY(height).create();
        Allocation input = Allocation.createTyped(renderScript, type, 1);
        input.copyFrom(data);
        Allocation output = Allocation.createSized(renderScript, Element.I32(renderScript), 256);
        ScriptIntrinsicHistogram histogramScript = ScriptIntrinsicHistogram.create(renderScript, input.getElement());
        histogramScript.setOutput(output);
        histogramScript.forEach(input);
        int[] histogram = new int[256];
        output.copyTo(histogram);
        renderScript.destroy();
        type.destroy();
        histogramScript.destroy();
        input.destroy();
        output.destroy();
        return histogram;
    }

    /**
     * A length other than 256, or any setting outside -100..100, returns the input array itself
     * and not a copy.
     */
    public static int[] getTunedHistogram(int[] histogram, int contrast, int highlight, int shadow) {
        if (histogram.length != 256) {
            return histogram;
        }
        if (contrast < -100 || contrast > 100) {
            return histogram;
        }
        if (highlight < -100 || highlight > 100) {
            return histogram;
        }
        if (shadow < -100 || shadow > 100) {
            return histogram;
        }
        float contrastAmount = contrast == 0 ? 0.0f : ((float) contrast) / 200.0f;
        float contrastScale = (contrastAmount > 0.0f ? contrastAmount : contrastAmount * 0.5f) + 1.0f;
        float highlightAmount = highlight == 0 ? 0.0f : (((float) highlight) / 200.0f) * 0.25f;
        float inputHigh = 0.5f;
        float outputHigh;
        if (highlightAmount > 0.0f) {
            outputHigh = highlightAmount + 0.5f;
        } else {
            inputHigh = highlightAmount * -1.0f + 0.5f;
            outputHigh = 0.5f;
        }
        float inputLow = shadow == 0 ? 0.0f : (((float) shadow) / 200.0f) * 0.25f;
        float outputLow;
        if (inputLow > 0.0f) {
            outputLow = 0.0f;
        } else {
            outputLow = inputLow * -1.0f;
            inputLow = 0.0f;
        }
        float inputRange = inputHigh - inputLow;
        float outputRange = outputHigh - outputLow;
        int[] tuned = new int[256];
        // Scale each bin around the midpoint, remap the input range to the output range and accumulate
        for (int i = 0; i < 256; i++) {
            // With all settings 0 both ranges are 0.5, so each bin maps to itself. With contrast
            // 100 (scale 1.5), bin 200 gives (0.784-0.5)*1.5+0.5 = 0.927, so its count adds to bin
            // 236, while bin 255 gives 1.25 and is clamped to 255.
            tuned[Math.round(Math.max(0.0f, Math.min(1.0f, (((float) ((float) (i / 255.0f - 0.5d) * contrastScale + 0.5d)) - inputLow) / inputRange * outputRange + outputLow)) * 255.0f)] += histogram[i];
        }
        return tuned;
    }

    /**
     * Entry 2k holds bin k and the odd entries between are integer means, so bins 10 and 20 give
     * 10, 15, 20; entries 1 and 2 repeat bin 1, and entries 508 to 510 hold bin 254.
     */
    public static int[] smoothHistogram(int[] histogram) {
        int[] smoothed = new int[512];
        smoothed[0] = histogram[0];
        smoothed[2] = histogram[1];
        smoothed[1] = histogram[1];
        for (int i = 4; i <= 508; i += 2) {
            smoothed[i] = histogram[i / 2];
            smoothed[i - 1] = (smoothed[i - 2] + smoothed[i]) / 2;
        }
        smoothed[510] = histogram[254];
        smoothed[509] = histogram[254];
        smoothed[511] = histogram[255];
        return smoothed;
    }
}
