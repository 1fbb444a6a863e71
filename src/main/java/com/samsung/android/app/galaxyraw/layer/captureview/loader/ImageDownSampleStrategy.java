/*
 * Glide downsample strategy that scales by the source pixel count alone, ignoring the requested
 * size.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.loader;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ImageDownSampleStrategy extends DownsampleStrategy {
    @Override // com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // 30 million pixels or more scale to 0.3, 20 million up to that to 0.5, and smaller images
        // stay full size. 6000x4000 is 24 million pixels, so it gets 0.5.
        int pixelCount = sourceHeight * sourceWidth;
        if (pixelCount >= 30000000) {
            return 0.3f;
        }
        if (pixelCount >= 20000000) {
            return 0.5f;
        }
        return 1.0f;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
    public DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // QUALITY makes Glide round the sample size down, decoding at or above the target scale at
        // the cost of more memory.
        return DownsampleStrategy.SampleSizeRounding.QUALITY;
    }
}
