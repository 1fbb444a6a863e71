/*
 * Receives preview frames from an ImageReader and hands each one to the callback that the device
 * has registered for that reader in previewCallbackMap. Only the newest queued frame is taken,
 * under a lock on the reader. On debug builds a main-preview instance can first dump the frame to
 * a file or overwrite it with bytes read from a file. The frame is closed as soon as dispatch
 * returns, so its buffer is valid only during that call. Frames with no positive timestamp are
 * logged and dropped.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.DummyFrameReplacer;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.NativeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;

class CamDevicePrevTypeImgAvailableCallback implements ImageReader.OnImageAvailableListener {
    public final CamDeviceImpl device;
    public final CamCapability capability;
    public final CLog.Tag logTag;
    public final PrevType prevType;
    /**
     * This stays null unless the type is MAIN_PREVIEW and, on a debug build, the inject mode is 1
     * or 2. A null value turns off the dump and replace step.
     */
    public DummyFrameReplacer frameReplacer;

    public CamDevicePrevTypeImgAvailableCallback(CamDeviceImpl camDeviceImpl, PrevType type) {

        ConditionChecker.checkNotNullWithMessage(camDeviceImpl, "camDeviceImpl");

        this.device = camDeviceImpl;
        this.capability = device.capability;
        this.logTag = device.logTag;
        this.prevType = type;

        if (PrevType.MAIN_PREVIEW == type) {
            CLog.Tag dummyFrameReplacerTag = DummyFrameReplacer.logTag;
            // On non-debug builds the mode is forced to 0, so no replacer is ever created.
            int injectPreviewFramesMode = !DebugUtils.isDebugBuild() ? 0 : DummyFrameReplacer.injectPreviewFramesMode;
            frameReplacer = injectPreviewFramesMode != 1 && injectPreviewFramesMode != 2 ? null : new DummyFrameReplacer(capability);
        }
    }

    // Mode 1 saves each preview frame to a file, mode 2 replaces preview frames with buffers read from files.
    public final void executeDummyFrameReplacer(Image image) {

        CLog.Tag dummyFrameReplacerTag = DummyFrameReplacer.logTag;
        // The mode is read again for every frame, so a change after construction decides which
        // branch runs.
        int injectPreviewFramesMode = !DebugUtils.isDebugBuild() ? 0 : DummyFrameReplacer.injectPreviewFramesMode;
        DummyFrameReplacer frameReplacer = this.frameReplacer;

        if (injectPreviewFramesMode == 1) {
            // getClass() on a null reference throws NullPointerException, so this works as a null
            // check.
            frameReplacer.getClass();

            ByteBuffer imgBuffer = NativeUtils.getByteBufferFromImage(image);
            // The frame counter is post-incremented, so each dumped frame gets its own suffix and
            // file.
            String dumpFileName = frameReplacer.buildDumpFileName(image, imgBuffer.capacity()) + "_" + frameReplacer.frameCount++;

            CLog.Tag loggerTag = FileUtils.logTag;
            ByteBuffer byteBufferFromImage = NativeUtils.getByteBufferFromImage(image);

            File file = new File(DummyFrameReplacer.bufferDirectory.resolve(dumpFileName).toString());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 FileChannel channel = fileOutputStream.getChannel()) {
                // Rewinding makes the write start at position 0, so the whole buffer is saved
                // whatever its position was.
                channel.write((ByteBuffer) ((Buffer) byteBufferFromImage).rewind());
            } catch (IOException e) {
                // A failed write is only logged, and the frame still goes on to be dispatched.
                CLog.error(loggerTag, "saveToFile fail - " + e);
            }

        } else if (injectPreviewFramesMode == 2) {

            frameReplacer.getClass();

            ByteBuffer imgBuffer = NativeUtils.getByteBufferFromImage(image);
            // There is no counter suffix here, so every frame with the same built name reuses one
            // file and one cached buffer.
            String dumpFileName = frameReplacer.buildDumpFileName(image, imgBuffer.capacity());
            // pendingFrames caches each file's bytes, so the disk is read only the first time a
            // name is seen.
            byte[] buffer = (byte[]) frameReplacer.pendingFrames.get(dumpFileName);
            if (buffer == null) {
                Path transFilePath = DummyFrameReplacer.bufferDirectory;
                transFilePath = transFilePath.resolve(dumpFileName);
                CLog.info(DummyFrameReplacer.logTag, "Reading the buffer from file(%s)", transFilePath);
                int offset = 0;

                try (FileInputStream inputStream = new FileInputStream(transFilePath.toString())) {
                    // The array is sized to the image buffer's capacity, and the loop fills it
                    // until it is full or the file ends. Example: with capacity 100 and a 60-byte
                    // file, the last 40 bytes stay zero, and that buffer is still cached.
                    buffer = new byte[imgBuffer.capacity()];

                    while (offset < buffer.length) {
                        int read = inputStream.read(buffer, offset, buffer.length - offset);
                        if (read == -1) {
                            break;
                        }
                        offset += read;
                    }
                    frameReplacer.pendingFrames.put(dumpFileName, buffer);

                } catch (FileNotFoundException e) {
                    // The stream constructor throws before the array is made, so buffer stays null
                    // and nothing is cached. The file is looked up again on the next frame.
                    CLog.warning(DummyFrameReplacer.logTag, "File(%s) does not exist", dumpFileName);

                } catch (IOException e) {
                    // An error in the middle of reading leaves a partly filled array that is not
                    // cached but is still copied into the frame below.
                    Log.e(DummyFrameReplacer.logTag.name, Arrays.toString(e.getStackTrace()));
                }
            }
            if (buffer != null) {
                // Copies the file bytes into the buffer obtained for this image, before dispatch,
                // so the callback receives the replaced contents.
                imgBuffer.put(buffer);
            }
        } else {
            Object[] objArr = new Object[2];
            objArr[0] = prevType;
            objArr[1] = injectPreviewFramesMode;
            CLog.warning(logTag, "PrevTypeImgAvailableCallback(%s) executeDummyFrameReplacer - not supported mode(%d)", objArr);
        }
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // This serializes work with any other code that locks the same reader object.
        synchronized (reader) {
            // acquireLatestImage drops older queued frames, and try-with-resources closes the
            // image on every path, including when it throws. A null image is allowed here.
            try (Image image = reader.acquireLatestImage()) {
                if (image != null) {

                    CLog.verbose(logTag, "PrevTypeImgAvailableCallback(%s) onImageAvailable - timeStamp(%d), width(%d), height(%d), format(%s), pixelStride(%d)",
                            this.prevType, image.getTimestamp(), image.getWidth(), image.getHeight(), ImgFormat.fromCode(image.getFormat()),
                            image.getPlanes()[0].getPixelStride());

                    if (frameReplacer != null) {
                        executeDummyFrameReplacer(image);
                    }

                    // Dump and replace above run even for frames rejected here.
                    if (image.getTimestamp() > 0) {
                        // Both preview types use the same lookup. If no callback is registered for
                        // this reader, the frame is simply closed.
                        int previewType = prevType.ordinal();
                        if (previewType == 0) {
                            Optional.ofNullable(device.previewCallbackMap.get(reader)).ifPresent(new ConsumerDispatcher(9, this, image));
                        } else if (previewType == 1) {
                            Optional.ofNullable(device.previewCallbackMap.get(reader)).ifPresent(new ConsumerDispatcher(9, this, image));
                        } else {
                            CLog.warning(logTag, "PrevTypeImgAvailableCallback(%s) onImageAvailable - previewType(%s) is invalid", prevType);
                        }
                    } else {
                        CLog.warning(logTag, "PrevTypeImgAvailableCallback(%s) onImageAvailable - timeStamp(%d) is invalid", prevType, image.getTimestamp());
                    }
                } else {
                    CLog.warning(logTag, "PrevTypeImgAvailableCallback(%s) onImageAvailable - no new image is available", prevType);
                }
            } catch (RuntimeException e) {
                CLog.error(logTag, "PrevTypeImgAvailableCallback(%s) onImageAvailable - %s", prevType, e);
            }
        }
    }

    /**
     * The ordinal order matters: onImageAvailable compares ordinal() against 0 and 1.
     */
    public enum PrevType {
        MAIN_PREVIEW, SUB_PREVIEW
    }

}
