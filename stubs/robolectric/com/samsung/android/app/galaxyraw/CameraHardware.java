// Stand-in for the phone's camera hardware: a back camera "0" (also as the labs' "23" and "56"), a front camera "1" and
// the back ultra-wide lens "2"
// (the camera id the phone's feature file gives BACK_WIDE_CAMERA_ID) in Robolectric's camera2,
// whose capture session turns every request into a capture result and an image in each target ImageReader (held back
// while one of them has no free image).
package com.samsung.android.app.galaxyraw;

import static android.hardware.camera2.CameraMetadata.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.impl.PhysicalCaptureResultInfo;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import com.samsung.android.app.galaxyraw.core2.util.NativeUtils;


public class CameraHardware {
    private static final Map<String, CameraCharacteristics> CAMERAS = new HashMap<>();
    private static final Map<Surface, ImageReader> READERS = new WeakHashMap<>();
    private static final Map<ImageReader, ArrayDeque<Long>> STAMPS = new WeakHashMap<>();
    private static final Map<Size, byte[]> JPEGS = new HashMap<>();

    public static void install(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        add(manager, "0", LENS_FACING_BACK, 90, new Size(4032, 3024), new SizeF(5.6f, 4.2f), 1.8f, 5.4f, 10f, true);
        // The front camera takes the Pro mode's Expert RAW shot too: its raw streams and dynamic shot, as the back camera's.
        add(manager, "1", LENS_FACING_FRONT, 270, new Size(3264, 2448), new SizeF(3.6f, 2.7f), 2.2f, 2.9f, 0f, true);
        // The back camera as the vendor's ids the virtual aperture (23) and virtual reflector (56) labs open.
        for (String lab : new String[] {"23", "56"}) {
            add(manager, lab, LENS_FACING_BACK, 90, new Size(4032, 3024), new SizeF(5.6f, 4.2f), 1.8f, 5.4f, 10f, true);
        }
        // The back camera's other lens is a camera of its own, which the app opens when that lens is chosen.
        add(manager, "2", LENS_FACING_BACK, 90, new Size(4032, 3024), new SizeF(5.6f, 4.2f), 2.2f, 2.2f, 10f, true);
        // Its ultra-wide lens sees more than the main lens: its least zoom is 0.6x.
        Shadows.shadowOf(CAMERAS.get("2")).set(new CameraCharacteristics.Key<>("samsung.android.scaler.availableMinDigitalZoomList", float[].class), new float[] {0.6f});
        // The back camera focuses, as the phone's system features tell.
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
    }

    private static void add(CameraManager manager, String id, int facing, int orientation, Size sensor, SizeF physical,
            float aperture, float focal, float minFocus, boolean raw) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = Shadows.shadowOf(c);
        // The builder takes the HAL's formats: BLOB (33) carries JPEG, IMPLEMENTATION_DEFINED (34) PRIVATE.
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(33, sensor).addOutputSize(33, new Size(1920, 1080));
        Size[] previews = {new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(640, 480)};
        // The vendor's own key lists the preview streams too: format, width, height, direction (0 output).
        int[] previewConfigs = new int[previews.length * 4];
        for (int i = 0; i < previews.length; i++) {
            map.addOutputSize(ImageFormat.YUV_420_888, previews[i]).addOutputSize(34, previews[i]);
            System.arraycopy(new int[] {34, previews[i].getWidth(), previews[i].getHeight(), 0}, 0, previewConfigs, i * 4, 4);
        }
        if (raw) {
            map.addOutputSize(ImageFormat.RAW_SENSOR, sensor);
            // The expert RAW streams under the vendor key: device id, width, height, sensor pixel mode, format.
            Size binned = new Size(sensor.getWidth() / 2, sensor.getHeight() / 2);
            map.addOutputSize(ImageFormat.RAW10, binned);
            s.set(new CameraCharacteristics.Key<>("samsung.android.scaler.availableExpertRawHighresRawStreamConfigurations", int[].class),
                    new int[] {0, binned.getWidth(), binned.getHeight(), 0, ImageFormat.RAW10});
            // The vendor features: 11, the dynamic shot info of its results.
            s.set(new CameraCharacteristics.Key<>("samsung.android.control.availableFeatures", int[].class), new int[] {11});
        }
        ColorSpaceTransform identity = new ColorSpaceTransform(new int[] {1, 1, 0, 1, 0, 1, 0, 1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 1});
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, sensor.getWidth(), sensor.getHeight()));
        s.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, sensor);
        s.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, physical);
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        s.set(new CameraCharacteristics.Key<>("samsung.android.scaler.availablePreviewStreamConfigurations", int[].class), previewConfigs);
        s.set(new CameraCharacteristics.Key<>("samsung.android.scaler.availableMinDigitalZoomList", float[].class), new float[] {1f});
        s.set(new CameraCharacteristics.Key<>("samsung.android.scaler.availableMaxDigitalZoomList", float[].class), new float[] {10f});
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-20, 20));
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 10));
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {CONTROL_AE_MODE_OFF, CONTROL_AE_MODE_ON});
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, minFocus > 0
                ? new int[] {CONTROL_AF_MODE_OFF, CONTROL_AF_MODE_AUTO, CONTROL_AF_MODE_CONTINUOUS_PICTURE} : new int[] {CONTROL_AF_MODE_OFF});
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, minFocus > 0 ? 1 : 0);
        s.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 3200));
        s.set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(50_000L, 30_000_000_000L));
        // The same ranges under the vendor's keys, which the Pro sliders read for the ISO and shutter speeds offered.
        s.set(new CameraCharacteristics.Key<>("samsung.android.sensor.info.sensitivityRange", int[].class), new int[] {50, 3200});
        s.set(new CameraCharacteristics.Key<>("samsung.android.sensor.info.exposureTimeRange", long[].class), new long[] {50_000L, 30_000_000_000L});
        s.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {aperture});
        s.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focal});
        s.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, minFocus);
        // A lens that focuses reports the range of its focus motor's positions under the vendor key: min, max.
        if (minFocus > 0) {
            s.set(new CameraCharacteristics.Key<>("samsung.android.lens.info.focusLensInfo", int[].class), new int[] {0, 1023});
        }
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                raw ? INFO_SUPPORTED_HARDWARE_LEVEL_FULL : INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, raw ? new int[] {REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE,
                REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR, REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING,
                REQUEST_AVAILABLE_CAPABILITIES_RAW, REQUEST_AVAILABLE_CAPABILITIES_READ_SENSOR_SETTINGS}
                : new int[] {REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT, 1);
        s.set(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES, new Size[] {new Size(0, 0), new Size(512, 384), new Size(512, 288)});
        s.set(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT, SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_RGGB);
        s.set(CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL, 1023);
        s.set(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN, new BlackLevelPattern(new int[] {64, 64, 64, 64}));
        s.set(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1, SENSOR_REFERENCE_ILLUMINANT1_D65);
        s.set(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2, (byte) SENSOR_REFERENCE_ILLUMINANT1_STANDARD_A);
        for (CameraCharacteristics.Key<ColorSpaceTransform> key : List.of(CameraCharacteristics.SENSOR_COLOR_TRANSFORM1,
                CameraCharacteristics.SENSOR_COLOR_TRANSFORM2, CameraCharacteristics.SENSOR_FORWARD_MATRIX1,
                CameraCharacteristics.SENSOR_FORWARD_MATRIX2, CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1,
                CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2)) {
            s.set(key, identity);
        }
        CAMERAS.put(id, c);
        Shadows.shadowOf(manager).addCamera(id, c);
    }

    /** A plain mid-grey frame of the given size, JPEG-encoded. */
    private static synchronized byte[] jpeg(Size size) {
        return JPEGS.computeIfAbsent(size, k -> {
            BufferedImage frame = new BufferedImage(k.getWidth(), k.getHeight(), BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) frame.getRaster().getDataBuffer()).getData(), 0x808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(frame, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /**
     * The dynamic shot the cameras plan for their pictures: one raw frame, merged by the virtual aperture (VIRTUAL_APERTURE)
     * when the request asks for a virtual aperture, else by the Expert RAW merge (EXPERT_RAW_MFRP_MERGE).
     */
    private static final CaptureResult.Key<Integer> DYNAMIC_SHOT_CONDITION =
            new CaptureResult.Key<>("samsung.android.control.dynamicShotCondition", Integer.class);

    /** The touch AE state: SEARCHING (0) while a new AE region is metered, DONE (1) once it is met. */
    private static final CaptureResult.Key<Integer> TOUCH_AE_STATE =
            new CaptureResult.Key<>("samsung.android.control.touchAeState", Integer.class);

    private static final CaptureRequest.Key<Float> VIRTUAL_APERTURE =
            new CaptureRequest.Key<>("samsung.android.lens.virtualAperture", Float.class);

    /** Beyond the standard result keys (the host's metadata lists none) the cameras report their dynamic shot and touch AE state. */
    @Implements(CameraCharacteristics.class)
    public static class Characteristics extends ShadowCameraCharacteristics {
        @Implementation
        protected List<CaptureResult.Key<?>> getAvailableCaptureResultKeys() {
            return new ArrayList<>(List.of(DYNAMIC_SHOT_CONDITION, TOUCH_AE_STATE));
        }
    }

    /** The capture session: every request becomes onCaptureStarted, an image in each target and onCaptureCompleted. */
    /** The request the camera's preview runs with last. */
    public static volatile CaptureRequest previewRequest;

    @Implements(CameraCaptureSessionImpl.class)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        private final Handler pace = new Handler(Looper.getMainLooper());
        @RealObject private CameraCaptureSessionImpl session;
        private final List<Sequence> live = new ArrayList<>();
        private Sequence repeating;
        private int sequenceId;
        private long frameNumber;
        private long lastTimestamp;
        private boolean afLocked;
        private MeteringRectangle[] aeRegions;

        private class Sequence implements Runnable {
            final List<CaptureRequest> requests;
            final CaptureCallback callback;
            final Executor executor;
            final int id = ++sequenceId;
            long lastFrame = -1;
            int next;

            Sequence(List<CaptureRequest> requests, CaptureCallback callback, Executor executor) {
                this.requests = requests;
                this.callback = callback;
                this.executor = executor;
            }

            @Override
            public void run() {
                synchronized (Session.this) {
                    deliver();
                }
            }

            private void deliver() {
                if (!live.contains(this) || (Boolean) ReflectionHelpers.getField(Shadow.extract(session.getDevice()), "closed")) {
                    return;
                }
                for (; next < requests.size(); next++) {
                    CaptureRequest request = requests.get(next);
                    // As a camera's request waits for a buffer of each of its outputs, a reader with no free image holds
                    // the frame back, all its outputs with it: the camera runs no further ahead than its slowest reader.
                    if (!request.getTargets().stream().allMatch(Session::free)) {
                        pace.postDelayed(this, 33);
                        return;
                    }
                    if (this == repeating) {
                        previewRequest = request;
                    }
                    long frame = lastFrame = frameNumber++;
                    long timestamp = lastTimestamp = Math.max(lastTimestamp + 1, SystemClock.elapsedRealtimeNanos());
                    TotalCaptureResult result = result(request, id, frame, timestamp);
                    // The frame's start reaches the app before its images, as a camera sends its shutter first.
                    CountDownLatch started = new CountDownLatch(callback != null ? 1 : 0);
                    if (callback != null) {
                        executor.execute(() -> {
                            callback.onCaptureStarted(session, request, timestamp, frame);
                            started.countDown();
                        });
                    }
                    awaitStarted(started);
                    for (Surface target : request.getTargets()) {
                        boolean reader;
                        synchronized (STAMPS) {
                            reader = READERS.containsKey(target);
                            if (reader) {
                                STAMPS.computeIfAbsent(READERS.get(target), k -> new ArrayDeque<>()).add(timestamp);
                            }
                        }
                        // A frame posted to an ImageReader makes an image; to a SurfaceTexture, a frame-available call.
                        if (reader || target.isValid()) {
                            Canvas canvas = target.lockCanvas(null);
                            target.unlockCanvasAndPost(canvas);
                        }
                    }
                    if (callback != null) {
                        executor.execute(() -> callback.onCaptureCompleted(session, request, result));
                    }
                }
                next = 0;
                if (this == repeating) {
                    pace.postDelayed(this, 33);
                } else {
                    end();
                }
            }

            /** Waits a moment at most: a start the camera's own thread would run after this delivery is not waited for. */
            private void awaitStarted(CountDownLatch started) {
                try {
                    started.await(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            void end() {
                live.remove(this);
                pace.removeCallbacks(this);
                if (callback != null) {
                    executor.execute(() -> {
                        if (lastFrame < 0) {
                            callback.onCaptureSequenceAborted(session, id);
                        } else {
                            callback.onCaptureSequenceCompleted(session, id, lastFrame);
                        }
                    });
                }
            }
        }

        /** A target takes a frame unless it is an open reader whose images, queued or acquired, reach its maxImages. */
        private static boolean free(Surface target) {
            ImageReader reader;
            synchronized (STAMPS) {
                reader = READERS.get(target);
            }
            ShadowImageReader images = reader != null ? Shadow.extract(reader) : null;
            return images == null || !ReflectionHelpers.<AtomicBoolean>getField(images, "readerValid").get()
                    || ReflectionHelpers.<AtomicLong>getField(images, "availableBuffers").get()
                    + ReflectionHelpers.<List<?>>getField(images, "openedImages").size() < reader.getMaxImages();
        }

        private int submit(List<CaptureRequest> requests, CaptureCallback callback, Handler handler, boolean repeat) {
            return submit(requests, callback, (handler != null ? handler : new Handler(Looper.myLooper()))::post, repeat);
        }

        /** Frames are paced on the main looper (which tests advance) and reported on the caller's handler or executor. */
        private synchronized int submit(List<CaptureRequest> requests, CaptureCallback callback, Executor executor, boolean repeat) {
            Sequence sequence = new Sequence(requests, callback, executor);
            if (repeat) {
                stopRepeating();
                repeating = sequence;
            }
            live.add(sequence);
            pace.postDelayed(sequence, 33);
            return sequence.id;
        }

        /** The result of one request: its own settings, with the 3A routines settled on them. */
        @SuppressWarnings("unchecked")
        private TotalCaptureResult result(CaptureRequest request, int id, long frame, long timestamp) {
            CameraCharacteristics camera = CAMERAS.get(session.getDevice().getId());
            // The result moves the metadata it is given into its own through native code: fill its own instead.
            TotalCaptureResult result = new TotalCaptureResult(session.getDevice().getId(), new CameraMetadataNative(), request, id,
                    frame, new ArrayList<>(), 0, new PhysicalCaptureResultInfo[0]);
            CameraMetadataNative metadata = ReflectionHelpers.getField(result, "mResults");
            // Every setting of the request, vendor keys too, comes back in the result under its own name.
            Map<CameraMetadataNative.Key<Object>, Object> settings = ReflectionHelpers.getField(
                    Shadow.extract(ReflectionHelpers.getField(request, "mLogicalCameraSettings")), "characteristics");
            settings.forEach(metadata::set);
            int ae = or(request, CaptureRequest.CONTROL_AE_MODE, CONTROL_AE_MODE_ON);
            int af = or(request, CaptureRequest.CONTROL_AF_MODE, CONTROL_AF_MODE_OFF);
            int awb = or(request, CaptureRequest.CONTROL_AWB_MODE, CONTROL_AWB_MODE_AUTO);
            int trigger = or(request, CaptureRequest.CONTROL_AF_TRIGGER, CONTROL_AF_TRIGGER_IDLE);
            afLocked = trigger == CONTROL_AF_TRIGGER_START || afLocked && trigger != CONTROL_AF_TRIGGER_CANCEL;
            boolean manual = ae == CONTROL_AE_MODE_OFF;
            long exposure = manual ? or(request, CaptureRequest.SENSOR_EXPOSURE_TIME, 10_000_000L) : 10_000_000L;
            metadata.set(CaptureResult.CONTROL_AE_MODE, ae);
            metadata.set(CaptureResult.CONTROL_AF_MODE, af);
            metadata.set(CaptureResult.CONTROL_AWB_MODE, awb);
            metadata.set(CaptureResult.SENSOR_EXPOSURE_TIME, exposure);
            int iso = manual ? or(request, CaptureRequest.SENSOR_SENSITIVITY, 100) : 100;
            metadata.set(CaptureResult.SENSOR_SENSITIVITY, iso);
            // The sensor's noise (scale and offset of each colour channel) grows with its gain.
            Pair<Double, Double> noise = new Pair<>(iso * 1e-6, iso * 1e-8);
            metadata.set(CaptureResult.SENSOR_NOISE_PROFILE, new Pair[] {noise, noise, noise, noise});
            metadata.set(CaptureResult.SENSOR_FRAME_DURATION, Math.max(exposure, 33_333_333L));
            metadata.set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
            metadata.set(CaptureResult.CONTROL_AE_STATE, manual ? CONTROL_AE_STATE_INACTIVE
                    : or(request, CaptureRequest.CONTROL_AE_LOCK, false) ? CONTROL_AE_STATE_LOCKED : CONTROL_AE_STATE_CONVERGED);
            metadata.set(CaptureResult.CONTROL_AF_STATE, af == CONTROL_AF_MODE_OFF || af == CONTROL_AF_MODE_EDOF ? CONTROL_AF_STATE_INACTIVE
                    : afLocked ? CONTROL_AF_STATE_FOCUSED_LOCKED
                    : af == CONTROL_AF_MODE_CONTINUOUS_PICTURE || af == CONTROL_AF_MODE_CONTINUOUS_VIDEO ? CONTROL_AF_STATE_PASSIVE_FOCUSED
                    : CONTROL_AF_STATE_INACTIVE);
            metadata.set(CaptureResult.CONTROL_AWB_STATE, awb == CONTROL_AWB_MODE_OFF ? CONTROL_AWB_STATE_INACTIVE
                    : or(request, CaptureRequest.CONTROL_AWB_LOCK, false) ? CONTROL_AWB_STATE_LOCKED : CONTROL_AWB_STATE_CONVERGED);
            metadata.set(CaptureResult.LENS_FOCUS_DISTANCE,
                    af == CONTROL_AF_MODE_OFF ? or(request, CaptureRequest.LENS_FOCUS_DISTANCE, 0f) : 1f);
            metadata.set(CaptureResult.LENS_STATE, LENS_STATE_STATIONARY);
            metadata.set(CaptureResult.LENS_APERTURE, camera.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)[0]);
            metadata.set(CaptureResult.LENS_FOCAL_LENGTH, camera.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)[0]);
            metadata.set(CaptureResult.SCALER_CROP_REGION,
                    or(request, CaptureRequest.SCALER_CROP_REGION, camera.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)));
            metadata.set(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION,
                    or(request, CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0));
            metadata.set(CaptureResult.CONTROL_ZOOM_RATIO, or(request, CaptureRequest.CONTROL_ZOOM_RATIO, 1f));
            metadata.set(CaptureResult.FLASH_STATE, FLASH_STATE_UNAVAILABLE);
            // A still capture's JPEG carries the camera's first thumbnail size unless the request asks for another.
            metadata.set(CaptureResult.JPEG_THUMBNAIL_SIZE, or(request, CaptureRequest.JPEG_THUMBNAIL_SIZE,
                    camera.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES)[1]));
            metadata.set(DYNAMIC_SHOT_CONDITION, (request.get(VIRTUAL_APERTURE) != null ? 222 : 170) << 16 | 1);
            // A request with AE regions other than the last one's is metered on this frame (SEARCHING); on the next, met (DONE).
            MeteringRectangle[] regions = request.get(CaptureRequest.CONTROL_AE_REGIONS);
            metadata.set(TOUCH_AE_STATE, Arrays.equals(regions, aeRegions) ? 1 : 0);
            aeRegions = regions;
            return result;
        }

        private static <T> T or(CaptureRequest request, CaptureRequest.Key<T> key, T value) {
            T set = request.get(key);
            return set != null ? set : value;
        }

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return submit(List.of(request), callback, handler, false);
        }

        @Implementation
        @Override
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            return submit(List.of(request), callback, executor, false);
        }

        @Implementation
        protected int captureBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            return submit(requests, callback, handler, false);
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
            return submit(requests, callback, executor, false);
        }

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return submit(List.of(request), callback, handler, true);
        }

        @Implementation
        @Override
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            return submit(List.of(request), callback, executor, true);
        }

        @Implementation
        protected int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            return submit(requests, callback, handler, true);
        }

        @Implementation
        protected int setRepeatingBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
            return submit(requests, callback, executor, true);
        }

        @Implementation
        protected synchronized void stopRepeating() {
            if (repeating != null) {
                repeating.end();
                repeating = null;
                if (live.isEmpty()) {
                    // Nothing left in flight: the session is ready, as a camera's session reports.
                    CameraCaptureSession.StateCallback state = ReflectionHelpers.getField(session, "mStateCallback");
                    pace.post(() -> state.onReady(session));
                }
            }
        }

        @Implementation
        protected synchronized void abortCaptures() {
            stopRepeating();
            for (Sequence sequence : new ArrayList<>(live)) {
                sequence.end();
            }
        }

        @Implementation
        protected void finalizeOutputConfigurations(List<OutputConfiguration> configurations) {
        }

        @Implementation
        @Override
        protected void close() {
            abortCaptures();
            super.close();
        }
    }

    /** The device: a request for physical cameras too, of which a single-sensor camera has none. */
    @Implements(CameraDeviceImpl.class)
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        protected CaptureRequest.Builder createCaptureRequest(int template, Set<String> physicalCameraIds) {
            return createCaptureRequest(template);
        }
    }

    /** ImageReader: knows its surface, and stamps each image with the sensor timestamp of its capture. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
        @RealObject private ImageReader reader;

        @Implementation
        @Override
        protected Surface nativeGetSurface() {
            Surface surface = super.nativeGetSurface();
            synchronized (STAMPS) {
                READERS.put(surface, reader);
            }
            return surface;
        }

        @Implementation
        @Override
        protected int nativeImageSetup(Image image) {
            int status = super.nativeImageSetup(image);
            Long timestamp;
            synchronized (STAMPS) {
                timestamp = status == 0 && STAMPS.containsKey(reader) ? STAMPS.get(reader).poll() : null;
            }
            if (timestamp != null) {
                ((ShadowSurfaceImage) Shadow.extract(image)).setTimeStamp(timestamp);
            }
            return status;
        }
    }

    /** An image's planes: a JPEG of a plain frame, or a plain buffer of the size its format takes. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Planes extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Image image;
        private Image.Plane[] planes;

        @Implementation
        protected Image.Plane[] getPlanes() throws ReflectiveOperationException {
            if (planes == null) {
                int w = image.getWidth();
                int h = image.getHeight();
                Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
                Constructor<?> plane = type.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
                plane.setAccessible(true);
                switch (image.getFormat()) {
                    case ImageFormat.JPEG:
                        planes = new Image.Plane[] {(Image.Plane) plane.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg(new Size(w, h))))};
                        break;
                    case ImageFormat.YUV_420_888:
                        byte[] y = new byte[w * h];
                        byte[] u = new byte[w * h / 4];
                        byte[] v = new byte[w * h / 4];
                        Arrays.fill(y, (byte) 0x80);
                        Arrays.fill(u, (byte) 0x80);
                        Arrays.fill(v, (byte) 0x80);
                        planes = new Image.Plane[] {(Image.Plane) plane.newInstance(image, w, 1, ByteBuffer.wrap(y)),
                                (Image.Plane) plane.newInstance(image, w / 2, 1, ByteBuffer.wrap(u)),
                                (Image.Plane) plane.newInstance(image, w / 2, 1, ByteBuffer.wrap(v))};
                        break;
                    case ImageFormat.RAW_SENSOR:
                        planes = new Image.Plane[] {(Image.Plane) plane.newInstance(image, w * 2, 2, ByteBuffer.wrap(new byte[w * h * 2]))};
                        break;
                    case ImageFormat.RAW10:
                        planes = new Image.Plane[] {(Image.Plane) plane.newInstance(image, w * 5 / 4, 0, ByteBuffer.wrap(new byte[w * h * 5 / 4]))};
                        break;
                    default:
                        planes = new Image.Plane[0];
                }
            }
            return planes.clone();
        }
    }

    /** Stand-in for the app's nativeutils-jni library: an image's buffer is a direct copy of its planes, also when put into a given buffer. */
    @Implements(NativeUtils.class)
    public static class ImageBuffers {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static ByteBuffer nativeGetBufferFromImage(Image image) {
            int size = 0;
            for (Image.Plane plane : image.getPlanes()) {
                size += plane.getBuffer().remaining();
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(size);
            for (Image.Plane plane : image.getPlanes()) {
                buffer.put(plane.getBuffer().duplicate());
            }
            return (ByteBuffer) buffer.rewind();
        }

        @Implementation
        protected static int nativePutByteBufferFromImage(Image image, ByteBuffer buffer) {
            buffer.duplicate().put(nativeGetBufferFromImage(image));
            return 0;
        }
    }
}
