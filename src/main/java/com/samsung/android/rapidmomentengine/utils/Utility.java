package com.samsung.android.rapidmomentengine.utils;

/**
 * Frame helpers for the engines.
 */
public class Utility {
    /**
     * Scales an NV21 frame to newWidth x newHeight by nearest neighbour: each output pixel and
     * each output chroma pair takes the source sample at the proportional position.
     */
    public static byte[] resize(byte[] nv21, int width, int height, int newWidth, int newHeight) {
        byte[] out = new byte[newWidth * newHeight * 3 / 2];
        for (int y = 0; y < newHeight; y++) {
            int sy = y * height / newHeight;
            for (int x = 0; x < newWidth; x++) {
                out[y * newWidth + x] = nv21[sy * width + x * width / newWidth];
            }
        }
        int uv = newWidth * newHeight;
        for (int y = 0; y < newHeight / 2; y++) {
            int sy = y * height / newHeight;
            for (int x = 0; x < newWidth / 2; x++) {
                int src = width * height + sy * width + (x * width / newWidth) * 2;
                out[uv + y * newWidth + x * 2] = nv21[src];
                out[uv + y * newWidth + x * 2 + 1] = nv21[src + 1];
            }
        }
        return out;
    }
}
