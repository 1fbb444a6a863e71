/*
 * Holds mutable width, height and sample-size values together.
 */
package app.cache;

public final class ImageDimensions {
    public int height;
    public int sampleSize;
    public int width;
}
