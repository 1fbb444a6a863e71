/*
 * Holds per-camera state for replacing frames, and builds dump file names that record a frame's
 * lens facing, size, first-plane row stride and buffer size.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;

import com.samsung.android.app.galaxyraw.core2.CamCapability;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;

public class DummyFrameReplacer {
    public static final CLog.Tag logTag = new CLog.Tag("DummyFrameReplacer");

    public static final Path bufferDirectory = Paths.get("data/user/0/com.samsung.android.app.galaxyraw/files/");
    public static final int injectPreviewFramesMode = DebugUtils.DebugMode.CAMERA_INJECT_PREVIEW_FRAMES.getIntValue();

    public final CamCapability capability;
    public long frameCount;

    public final HashMap pendingFrames;

    public DummyFrameReplacer(CamCapability capability){
        pendingFrames=new HashMap();
        this.capability=capability;
    }

    public final String buildDumpFileName(Image image, int bufferSize){
        // Locale.UK keeps the digits ASCII. For example, facing 1, 4000x3000, row stride 4000 and
        // buffer 100 give 1_4000x3000_rowStride_4000_bufferSize_100.bin.
        return String.format(Locale.UK, "%d_%dx%d_rowStride_%d_bufferSize_%d.bin", capability.getLensFacing(), image.getWidth(), image.getHeight(), image.getPlanes()[0].getRowStride(), bufferSize);
    }

}
