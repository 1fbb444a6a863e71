package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * A buffer that holds a variable-length of image data and associated information
 */
public class ImageBuffer extends DirectBuffer {

    /**
     * Never null: constructors and setInfo copy values into this instance instead of replacing it,
     * so a caller's ImageInfo is not aliased. getInfo hands out this same instance.
     */
    public final ImageInfo info = new ImageInfo();

    /**
     * A constructor of ImageBuffer
     *
     * @param byteBuffer ByteBuffer. A ByteBuffer with which the buffer will be created
     * @param needRelease boolean. Whether the buffer needs to be released
     * @param imageInfo {@link ImageInfo} Image information associated with the data in the buffer
     */
    public ImageBuffer(ByteBuffer byteBuffer, boolean needRelease, ImageInfo imageInfo) {
        super(byteBuffer, needRelease);

        // A null imageInfo leaves the defaults of a fresh ImageInfo.
        if (imageInfo != null) {
            this.info.copyFrom(imageInfo);
        }
    }

    /**
     * Records originBuffer as the buffer whose memory this one views, instead of taking a
     * needRelease flag.
     */
    public ImageBuffer(ByteBuffer byteBuffer, DirectBuffer originBuffer, ImageInfo imageInfo) {
        super(byteBuffer, originBuffer);

        if (imageInfo != null) {
            this.info.copyFrom(imageInfo);
        }
    }

    /**
     * Allocates a new ImageBuffer with the given capacity and the given (optional) info
     *
     * @param capacity int. Capacity of buffer to allocate
     * @param info {@link ImageInfo} Image information associated with the data in the buffer. If null, no info is set
     * @return a new ImageBuffer created with the given capacity and the given (optional) info
     */
    public static ImageBuffer allocate2(int capacity, ImageInfo info) {
        // capacity must be positive.
        ConditionChecker.checkPositive(capacity, "capacity");

        ByteBuffer byteBuffer;
        // The system property "local.junit_test" switches to a JVM direct buffer marked as not
        // needing release. Otherwise memory comes from the native heap and the buffer is marked
        // for release.
        if (Boolean.getBoolean("local.junit_test")) {
            byteBuffer = ByteBuffer.allocateDirect(capacity);
            return new ImageBuffer(byteBuffer, false, info);
        } else {
            byteBuffer = DirectBuffer.nativeAllocateNativeHeap(capacity);
            return new ImageBuffer(byteBuffer, true, info);
        }
    }

    /**
     * Creates a new ImageBuffer by copying the data from the given buffer
     *
     * @param buffer {@link ImageBuffer} from which image data is copied
     * @return a new ImageBuffer created by copying data from the given buffer
     */
    public static ImageBuffer copy2(ImageBuffer buffer) {
        ConditionChecker.checkNotNullWithMessage(buffer, "buffer");

        // The copy has the source's capacity and its own memory, so later writes to either do not
        // affect the other.
        ImageBuffer copyBuf = ImageBuffer.allocate2(buffer.capacity(), null);
        // Rewinding both makes the put start at index 0 in each.
        buffer.rewind();
        copyBuf.rewind();
        copyBuf.put(buffer);
        // Both end at position 0, so the source's earlier position is reset, not restored.
        copyBuf.rewind();
        buffer.rewind();

        // Info is copied with a cloned extraDebugInfo; captureMetadata is shared with the source.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.copyFrom(buffer.info);

        copyBuf.setInfo(imageInfo);

        return copyBuf;
    }

    /**
     * Creates and returns an ImageBuffer by using the given {@link DirectBuffer} and the given optional ImageInfo
     *
     * @param directBuffer {@link DirectBuffer} from which region:
     *                     {@link DirectBuffer#mOriginBuffer},
     *                     {@link DirectBuffer#mNeedRelease} are used
     * @param bufferSupplier A supplier of {@link ByteBuffer} to be held by the created ImageBuffer
     * @param info {@link ImageInfo} Image information associated with the buffer. If null, no info is set
     * @return a new ImageBuffer
     */
    public static ImageBuffer wrapBuffer(DirectBuffer directBuffer, Supplier<ByteBuffer> bufferSupplier, ImageInfo info) {
        Objects.requireNonNull(directBuffer);

        // Holds the source's monitor from the release check through reading its origin, so the new
        // buffer is built from one consistent view of that state.
        synchronized (directBuffer) {
            // A released source throws IllegalStateException before the supplier runs.
            if (directBuffer.isReleased()) {
                throw new IllegalStateException("DirectBuffer(%d) is already released".formatted(directBuffer.hashCode()));
            }

            ByteBuffer newBB = bufferSupplier.get();

            // Ownership rule: a source with an origin passes that origin on, so views of views all
            // point at the same root. A source without an origin that needs release becomes the
            // origin itself. Otherwise the new buffer needs no release.
            DirectBuffer originBuf = directBuffer.mOriginBuffer;
            if (originBuf == null) {
                if (directBuffer.mNeedRelease) {
                    return new ImageBuffer(newBB, directBuffer, info);
                } else {
                    return new ImageBuffer(newBB, false, info);
                }
            } else {
                return new ImageBuffer(newBB, originBuf, info);
            }
        }
    }

    /**
     * Creates and returns an ImageBuffer by using the given {@link DirectBuffer} and the given optional ImageInfo
     *
     * @param directBuffer {@link DirectBuffer} from which region:
     *                     {@link DirectBuffer#mOriginBuffer},
     *                     {@link DirectBuffer#mByteBuffer},
     *                     {@link DirectBuffer#mNeedRelease} are used
     * @param info {@link ImageInfo} Image information associated with the buffer. If null, no info is set
     * @return a new ImageBuffer
     */
    public static ImageBuffer duplicateOf(DirectBuffer directBuffer, ImageInfo info) {
        // The receiver is evaluated here, so a null directBuffer throws NullPointerException
        // before wrapBuffer's own check.
        return wrapBuffer(directBuffer, directBuffer.mByteBuffer::duplicate, info);
    }

    /**
     * Wraps the given ByteBuffer and the given (optional) info into an ImageBuffer
     *
     * @param byteBuffer {@link ByteBuffer} which the returned ImageBuffer wraps into
     * @param info {@link ImageInfo} Image information associated with the buffer. If null, no info is set
     * @return A new ImageBuffer that wraps a duplicate of the given {@link ByteBuffer} and the given (optional) info
     */
    public static ImageBuffer wrapByteBuffer(ByteBuffer byteBuffer, ImageInfo info) {
        // The duplicate shares content with byteBuffer but has its own position and limit. It is
        // marked as not needing release.
        return new ImageBuffer(byteBuffer.duplicate(), false, info);
    }

    /**
     * Returns a duplicate of this buffer
     * <p>The new ImageBuffer holds a duplicate of this buffer's underlying
     * {@link java.nio.ByteBuffer}</p>
     *
     * @return a duplicate of this buffer. See {@link java.nio.ByteBuffer#duplicate}
     */
    @Override
    public final DirectBuffer duplicate() {
        // Goes through wrapBuffer, so duplicating a released buffer throws IllegalStateException
        // and the duplicate shares this buffer's origin. Info is copied, not shared.
        return ImageBuffer.wrapBuffer(this, this.mByteBuffer::duplicate, this.info);
    }

    /**
     * Copies the content of this buffer into the given {@link ImageFile}
     *
     * @param imageFile {@link ImageFile}. An ImageFile that holds the content of this buffer
     */
    public final void getInto(ImageFile imageFile) {
        // Data is copied first, then info; the file's previous info is fully overwritten.
        super.get(imageFile);

        final ImageInfo fileInfo = imageFile.info;
        if (info == null) {
            fileInfo.clear();
        } else {
            fileInfo.copyFrom(info);
        }
    }

    /**
     * Returns the image information associated with this buffer
     *
     * @return the image information associated with this buffer
     */
    public final ImageInfo getInfo() {
        return info;
    }

    /**
     * Puts the image data contained in the given {@link Image} into this buffer, and sets the information
     * obtained from the given {@link Image} as this buffer's associated information
     *
     * @param image {@link Image}. An Image from which data and information are obtained.
     */
    public final void putImage(Image image) {
        // Data is written before info is updated from the same image.
        super.put(image);
        updateInfoFromImage(image);
    }

    /**
     * Puts the image data contained in the given {@link ImageBuffer} into this buffer, and
     * sets the information obtained from the given buffer as this buffer's associated information
     *
     * @param imageBuffer {@link ImageBuffer}. An ImageBuffer from which data and information are obtained.
     */
    public final void putBuffer(ImageBuffer imageBuffer) {
        super.put(imageBuffer);
        setInfo(imageBuffer.getInfo());
    }

    /**
     * Reads image information from args and updates this content
     *
     * @param image {@link Image}. If null, all information is cleared
     */
    public final void updateInfoFromImage(Image image) {
        if (image == null) {
            info.clear();
        } else {
            // Only size, format, timestamp and stride come from the image. Every other field is
            // reset to its default, so earlier metadata such as captureMetadata is dropped.
            final PictureDataInfo.PicType picType = PictureDataInfo.PicType.UNDEFINED;
            final ImageInfo.CameraUsage cameraUsage = ImageInfo.CameraUsage.MAIN_CAM;

            info.size = new Size(image.getWidth(), image.getHeight());
            // Format codes with no matching constant become ImgFormat.UNKNOWN.
            info.format = ImgFormat.fromCode(image.getFormat());
            info.timestamp = image.getTimestamp();
            info.captureMetadata = null;
            info.extraDebugInfo = null;
            info.physicalId = null;
            info.cameraUsage = cameraUsage;
            info.cameraId = null;
            info.picType = picType;
            info.streamOption = 0;
            info.strideInfo = new StrideInfo(image);
        }
    }

    /**
     * Sets an ImageInfo as the ImageInfo associated with this buffer
     *
     * @param info {@link ImageInfo} An ImageInfo which will be associated with this buffer
     */
    public final void setInfo(ImageInfo info) {
        // Copies field by field; null resets to defaults instead of storing null.
        if (info == null) {
            this.info.clear();
        } else {
            this.info.copyFrom(info);
        }
    }

    /**
     * Creates and returns a new ImageBuffer that shares its content with this buffer
     * <p>The new ImageBuffer shares its content with this buffer, which means that any changes in this
     * buffer happen the same way in the new buffer and vice versa. But the two buffers hold
     * separate marks (e.g., buffer's position/limit/mark).</p>
     *
     * @param offset int. The index of the first byte in this buffer from which the slice will be
     *              constructed
     * @param size int. A positive integer that is the number of bytes in the slice
     * @return a new ImageBuffer with size bytes from this buffer allocated beginning at offset
     */
    @Override
    public final ImageBuffer slice(int offset, int size) {
        // Built through wrapBuffer, so the slice follows the same release check and origin rule as
        // duplicate, and gets a copy of this info.
        BufferSliceSupplier supplier = new BufferSliceSupplier(this, offset, size, 0);
        return ImageBuffer.wrapBuffer(this, supplier, this.info);
    }

    /**
     * Returns a String representation of this buffer
     *
     * @return a String representation of this buffer
     */
    @Override
    public final synchronized String toString() {
        // Synchronized, so the origin, released flag and info are read under the same monitor
        // wrapBuffer holds.
        return "ImageBuffer(%d)[nativeBufferAddress(0x%x), %s, originBuffer(%s), isReleased(%b), %s]".formatted(
                hashCode(),
                getNativeBufferAddress(), mByteBuffer,
                (mOriginBuffer == null) ? "null" : String.valueOf(mOriginBuffer.hashCode()),
                isReleased(),
                info
        );
    }
}
