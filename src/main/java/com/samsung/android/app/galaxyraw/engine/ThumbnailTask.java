package com.samsung.android.app.galaxyraw.engine;

import android.util.Size;

import java.nio.ByteBuffer;

/**
 * Runnable that makes a thumbnail through PictureProcessor.ThumbnailProcessor from either a byte
 * array or a ByteBuffer, passing the size, LastContentData and orientation along; taskId picks the
 * conversion. The picture data is held as Object and cast back in run, so the id and the data type
 * must agree.
 */
public final class ThumbnailTask implements Runnable {
    public final int taskId;
    public final PictureProcessor.ThumbnailProcessor thumbnailProcessor;
    public final Size size;
    /**
     * Holds a ByteBuffer when built by the first constructor and a byte[] when built by the
     * second.
     */
    public final Object pictureData;
    public final LastContentData lastContentData;
    public final int orientation;

    public ThumbnailTask(PictureProcessor.ThumbnailProcessor thumbnailProcessor, Size size, ByteBuffer byteBuffer, LastContentData lastContentData, int orientation) {
        // Fixed at 2, which falls to the default branch that expects a ByteBuffer.
        this.taskId = 2;
        this.thumbnailProcessor = thumbnailProcessor;
        this.size = size;
        this.pictureData = byteBuffer;
        this.lastContentData = lastContentData;
        this.orientation = orientation;
    }

    /**
     * Only ids 0 and 1 read the data as byte[]; any other id reaches the ByteBuffer cast and
     * throws ClassCastException.
     */
    public ThumbnailTask(PictureProcessor.ThumbnailProcessor thumbnailProcessor, byte[] bytes, Size size, LastContentData lastContentData, int orientation, int taskId) {
        this.taskId = taskId;
        this.thumbnailProcessor = thumbnailProcessor;
        this.pictureData = bytes;
        this.size = size;
        this.lastContentData = lastContentData;
        this.orientation = orientation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                thumbnailProcessor.runConvertYuvThumbnail((byte[]) pictureData, size, lastContentData, orientation);
                return;
            case 1:
                thumbnailProcessor.runMakeBitmapThumbnail((byte[]) pictureData, size, lastContentData, orientation);
                return;
            default:
                // Argument order differs from the other two calls: size comes before the buffer.
                thumbnailProcessor.runRawBitmapThumbnail(size, (ByteBuffer) pictureData, lastContentData, orientation);
                return;
        }
    }
}
