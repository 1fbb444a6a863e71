package peltenor.atl.vzimageclassifier;

import android.graphics.Bitmap;

/**
 * Turns a bitmap into the packed pixel bytes the native detector reads: format 2 gives RGB, three
 * bytes a pixel; any other format gives RGBA, four bytes a pixel.
 */
public class VZImageDecoder {
    public byte[] decodeImage(Bitmap bitmap, int format) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int channels = format == 2 ? 3 : 4;
        byte[] out = new byte[pixels.length * channels];
        for (int i = 0, o = 0; i < pixels.length; i++) {
            int p = pixels[i];
            out[o++] = (byte) (p >> 16);
            out[o++] = (byte) (p >> 8);
            out[o++] = (byte) p;
            if (channels == 4) {
                out[o++] = (byte) (p >>> 24);
            }
        }
        return out;
    }
}
