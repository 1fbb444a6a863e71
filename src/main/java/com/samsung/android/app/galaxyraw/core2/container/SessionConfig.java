/*
 * Gathers what a capture session is configured from: the output surfaces for main, extra, mirror
 * and default streams, stream descriptions for preview callbacks, five picture slots, depth and
 * thumbnail, and the request builder maps. The outer class is a mutable holder whose public fields
 * its users fill in, and any left unset stay null. The nested config classes take all their values
 * in their constructors and keep them in final fields. Static helpers log a surface or stream
 * description by name and reject a mirror preview config that has no surface.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.local.parameter.SemCameraParameter;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Map;
import java.util.Set;

/** What CamDevice.configureSession needs to build a capture session: outputs, readers, builders. */
public class SessionConfig {
    /**
     * The dump helpers pass this tag's name to android.util.Log.
     */
    public static final CLog.Tag TAG = new CLog.Tag("SessionConfig");

    public CamDevice.SessionStateCallback sessionStateCallback;
    public SurfaceConfigCollector surfaceConfig;
    public PreviewCbConfigCollector previewCbConfig;
    /**
     * These are five picture-callback slots, from first to fifth, and each splits into compressed,
     * uncompressed and raw descriptions.
     */
    public PicCbConfigCollector firstPicCbConfig;
    public PicCbConfigCollector secondPicCbConfig;
    public PicCbConfigCollector thirdPicCbConfig;
    public PicCbConfigCollector fourthPicCbConfig;
    public PicCbConfigCollector fifthPicCbConfig;
    /**
     * Depth and thumbnail hold one stream description each instead of a collector.
     */
    public PictureStreamInfo depthCbConfig;
    public PictureStreamInfo thumbnailCbConfig;
    public BuilderConfig builderConfig;
    public SemCameraParameter cameraParameter;

    /**
     * Both dump helpers log at info level through string concatenation, so a null config prints as
     * "null" instead of throwing.
     */
    public static void dumpSurfaceConfig(String name, SurfaceConfig config) {
        Log.i(TAG.name, "dumpSessionConfig - " + name + " : " + config);
    }

    public static void dumpStreamInfo(String name, PictureStreamInfo streamInfo) {
        Log.i(TAG.name, "dumpSessionConfig - " + name + " : " + streamInfo);
    }

    /**
     * A null config passes, meaning there is no mirror preview; only a present config whose
     * surface is null throws IllegalArgumentException.
     */
    public static void validateMirrorPreviewSurfaceConfig(MirrorPreviewSurfaceConfig config) {
        if (config != null && config.surface == null) {
            throw new IllegalArgumentException("mirror preview surface config without surface");
        }
    }

    /**
     * This is the base of every surface config: the output surface and an integer surface type,
     * stored as given.
     */
    public static class SurfaceConfig {
        public final Surface surface;
        public final int surfaceType;

        public SurfaceConfig(Surface surface, int surfaceType) {
            this.surface = surface;
            this.surfaceType = surfaceType;
        }

        @Override
        public String toString() {
            // getClass() puts the runtime subclass name in the text, for example
            // PreviewSurfaceConfig{surface=..., surfaceType=...}. Fields added by subclasses, such
            // as size and mirrorMode, are not printed.
            return getClass().getSimpleName() + "{surface=" + surface + ", surfaceType=" + surfaceType + "}";
        }
    }

    /**
     * This is the main preview surface, with its size and mirror mode readable only through the
     * getters.
     */
    public static class PreviewSurfaceConfig extends SurfaceConfig {
        private final Size size;
        private final int mirrorMode;

        public PreviewSurfaceConfig(Surface surface, Size size, int mirrorMode, int surfaceType) {
            super(surface, surfaceType);
            this.size = size;
            this.mirrorMode = mirrorMode;
        }

        public Size getSize() {
            return size;
        }

        public int getMirrorMode() {
            return mirrorMode;
        }
    }

    public static class ExtraPreviewSurfaceConfig extends SurfaceConfig {
        private final boolean surfaceSharing;

        public ExtraPreviewSurfaceConfig(Surface surface, boolean surfaceSharing, int surfaceType) {
            super(surface, surfaceType);
            this.surfaceSharing = surfaceSharing;
        }

        public boolean isSurfaceSharing() {
            return surfaceSharing;
        }
    }

    /**
     * It adds no fields, and its distinct type is what validateMirrorPreviewSurfaceConfig and the
     * collector's mirror slot take.
     */
    public static class MirrorPreviewSurfaceConfig extends ExtraPreviewSurfaceConfig {
        public MirrorPreviewSurfaceConfig(Surface surface, boolean surfaceSharing, int surfaceType) {
            super(surface, surfaceSharing, surfaceType);
        }
    }

    /**
     * It adds nothing to SurfaceConfig, and its type marks the default stream slot.
     */
    public static class DefaultStreamConfig extends SurfaceConfig {
        public DefaultStreamConfig(Surface surface, int surfaceType) {
            super(surface, surfaceType);
        }
    }

    /**
     * All five slots are final, so changing one means building a new collector.
     */
    public static class SurfaceConfigCollector {
        public final PreviewSurfaceConfig mainPreviewSurfaceConfig;
        public final ExtraPreviewSurfaceConfig firstExtraPreviewSurfaceConfig;
        public final ExtraPreviewSurfaceConfig secondExtraPreviewSurfaceConfig;
        public final MirrorPreviewSurfaceConfig mirrorPreviewSurfaceConfig;
        public final DefaultStreamConfig defaultStreamConfig;

        public SurfaceConfigCollector(PreviewSurfaceConfig mainPreviewSurfaceConfig,
                ExtraPreviewSurfaceConfig firstExtraPreviewSurfaceConfig,
                ExtraPreviewSurfaceConfig secondExtraPreviewSurfaceConfig,
                MirrorPreviewSurfaceConfig mirrorPreviewSurfaceConfig, DefaultStreamConfig defaultStreamConfig) {
            this.mainPreviewSurfaceConfig = mainPreviewSurfaceConfig;
            this.firstExtraPreviewSurfaceConfig = firstExtraPreviewSurfaceConfig;
            this.secondExtraPreviewSurfaceConfig = secondExtraPreviewSurfaceConfig;
            this.mirrorPreviewSurfaceConfig = mirrorPreviewSurfaceConfig;
            this.defaultStreamConfig = defaultStreamConfig;
        }
    }

    public static class PreviewCbConfigCollector {
        public final PictureStreamInfo mainPreviewCbStreamInfo;
        public final PictureStreamInfo subPreviewCbStreamInfo;

        public PreviewCbConfigCollector(PictureStreamInfo mainPreviewCbStreamInfo, PictureStreamInfo subPreviewCbStreamInfo) {
            this.mainPreviewCbStreamInfo = mainPreviewCbStreamInfo;
            this.subPreviewCbStreamInfo = subPreviewCbStreamInfo;
        }
    }

    /**
     * A single picture slot is split by output: compressed, uncompressed and raw.
     */
    public static class PicCbConfigCollector {
        public final PictureStreamInfo compPicStreamInfo;
        public final PictureStreamInfo unCompPicStreamInfo;
        public final PictureStreamInfo rawPicStreamInfo;

        public PicCbConfigCollector(PictureStreamInfo compPicStreamInfo, PictureStreamInfo unCompPicStreamInfo,
                PictureStreamInfo rawPicStreamInfo) {
            this.compPicStreamInfo = compPicStreamInfo;
            this.unCompPicStreamInfo = unCompPicStreamInfo;
            this.rawPicStreamInfo = rawPicStreamInfo;
        }
    }

    public static class BuilderConfig {
        /**
         * Builders are keyed by a pair of a String and a set of Strings. The constructor stores
         * the caller's maps themselves, so the caller's later changes to them show here.
         */
        public final Map<Pair<String, Set<String>>, CaptureRequest.Builder> previewRequestBuilderMap;
        public final Map<Pair<String, Set<String>>, CaptureRequest.Builder> pictureRequestBuilderMap;

        public BuilderConfig(Map<Pair<String, Set<String>>, CaptureRequest.Builder> previewRequestBuilderMap,
                Map<Pair<String, Set<String>>, CaptureRequest.Builder> pictureRequestBuilderMap) {
            this.previewRequestBuilderMap = previewRequestBuilderMap;
            this.pictureRequestBuilderMap = pictureRequestBuilderMap;
        }
    }
}
