/*
 * Wraps a camera2 CameraDevice and its single capture session, turning a SessionConfig into output
 * configurations, image readers and repeating or one-shot capture requests. Most public calls take
 * lock and hand the capture work to whichever CamDeviceRepeatingState object is current (stopped,
 * preview, picture or record). The start methods and the state objects switch that object through
 * setRepeatingState. configureSession only works after the device callback has stored
 * cameraDevice; it drops the previous session, rebuilds outputConfigurations from surfaces,
 * preview readers and picture readers, and asks the device for a session, which the session
 * callback then stores. Client callbacks are kept per session or per reader and removed when that
 * session closes or the readers are rebuilt. close() tears down the device, the handler threads
 * and the readers in that order.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingRequestCnt;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.PublicMetadata;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.CamDeviceStateCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.container.ImageReaderType;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.local.parameter.SemCameraParameter;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.util.ArrayUtils;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;
import com.samsung.android.compat.SemOutputConfiguration;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/**
 * Package-private implementation of CamDevice. Fields are public so the repeating-state classes
 * and capture callbacks that receive this instance can read and update them directly. Mutable
 * session and surface fields are meant to be touched while holding lock.
 */
class CamDeviceImpl extends CamDevice {

    /**
     * Raw map of preview request builders, taken from the session config's builderConfig on each
     * configureSession. It is passed to every preview CaptureRequestTarget and used to derive
     * session parameters. It stays null until the first configureSession, and
     * startPreviewRepeatingInternal rejects that case with NO_REQUEST_BUILDER.
     */
    public Map previewRequestBuilderMap;
    /**
     * Picture request builders, replaced together with previewRequestBuilderMap on each
     * configureSession.
     */
    public Map pictureRequestBuilderMap;
    /**
     * Set only by CameraDeviceStateCallbacks.onOpened, under lock. Before that, configureSession
     * cannot create a session: the null dereference in createCaptureSession lands in its generic
     * catch and becomes INVALID_OPERATION.
     */
    public CameraDevice cameraDevice;
    /**
     * Current session. onConfigured sets it, onConfigureFailed clears it, and onClosed clears it
     * only when the closed session is this one. The per-session callback maps use it as their key,
     * so a setter called before onConfigured registers nothing.
     */
    public CameraCaptureSession captureSession;
    /**
     * Client callback of the most recent configureSession, kept only while that session is still
     * being created. Both onConfigured and onConfigureFailed reset it to null. close() falls back
     * to it when no session is registered, so a client waiting on creation still gets
     * onDeviceClosed.
     */
    public SessionStateCallback sessionStateCallback;
    public Surface mainPreviewSurface;
    /**
     * Set when the main preview has a size but no surface yet. setPreviewSurface later adds the
     * real surface to this same object and finalizes it on the live session.
     */
    public OutputConfiguration deferredPreviewOutputConfiguration;
    public Surface auxiliarySurface;
    public Surface firstExtraPreviewSurface;
    public Surface secondExtraPreviewSurface;
    public Surface mirrorPreviewSurface;
    public ImageReader mainPreviewImageReader;
    public ImageReader subPreviewImageReader;
    public BlockingImageReader thumbnailImageReader;
    public BlockingImageReader pictureDepthImageReader;
    /**
     * Preview state callback from the last successful startPreviewRepeatingInternal.
     * restartPreviewRepeatingInternal reuses it and refuses to run while it is null.
     */
    public PreviewStateCallback previewStateCallback;
    /**
     * Options from the last startBurstPictureRepeating, stored before delegating so the burst
     * state can read them.
     */
    public CamDeviceRequestOptions requestOptions;
    /**
     * Counter fed to each CaptureRequestGroup. It is post-incremented, so the first group gets 0.
     * It has no synchronization of its own, and every caller in this class holds lock.
     */
    public long sequenceCounter;
    public long latestTimestamp;
    /**
     * Stream counts of the last preview or record repeating start. It is assigned before the
     * request group is built, so it changes even when that start then fails.
     */
    public CamDeviceRepeatingRequestCnt repeatingRequestCnt;
    /**
     * Set once by close(). It makes a second close() a no-op and makes onConfigured discard a
     * session that arrives after close.
     */
    public boolean closed;

    /**
     * Device-level listener; its onOpened stores cameraDevice and marks the status OPENED, and its
     * other events fail pending picture sequences and update status.
     */
    public final CameraDevice.StateCallback deviceStateCallback = new CameraDeviceStateCallbacks();
    /**
     * Plain HashMap from session to client callback. Every access in this class happens while
     * holding lock: onConfigured, onClosed, close, and prepareCreateCaptureSession, which is
     * reached from configureSession under lock.
     */
    public final HashMap<CameraCaptureSession, SessionStateCallback> sessionCallbackMap = new HashMap<>();
    /**
     * Client preview callbacks keyed by the main or sub preview ImageReader.
     * createPreviewImageReaders and close() remove an entry when its reader is closed, so
     * callbacks must be set again after each configureSession.
     */
    public final ConcurrentHashMap<ImageReader, PreviewCallback> previewCallbackMap = new ConcurrentHashMap<>();
    /**
     * The per-session picture, thumbnail, burst and depth callback maps are written by the setters
     * outside lock and emptied per session in CaptureSessionStateCallback.onClosed, hence the
     * concurrent maps.
     */
    public final ConcurrentHashMap<CameraCaptureSession, PictureCallback> pictureCallbackMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<CameraCaptureSession, MultiPictureCallback> multiPictureCallbackMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<CameraCaptureSession, ThumbnailCallback> thumbnailCallbackMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<CameraCaptureSession, BurstPictureCallback> burstPictureCallbackMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<CameraCaptureSession, PictureDepthCallback> pictureDepthCallbackMap = new ConcurrentHashMap<>();

    /**
     * Pending multi-stream picture data, sorted by sensor timestamp so headMap can pick every
     * entry older than a cutoff. An entry leaves the map when its remainingTargetCount drops to
     * zero (checkDiscardPictureData) or when it expires (discardExpiredPictureData).
     */
    public final ConcurrentSkipListMap<Long, CamDeviceUtils.PictureData> timestampToPictureDataMap = new ConcurrentSkipListMap<>();

    /**
     * One instance of each repeating state, bound to this device. repeatingState always points at
     * one of them, starting at the stopped state.
     */
    public final CamDeviceRepeatingState stoppedRepeatingState = new CamDeviceRepeatingStateStopped(this);
    public final CamDeviceRepeatingState previewRepeatingState = new CamDeviceRepeatingStatePreview(this);
    public final CamDeviceRepeatingState pictureRepeatingState = new CamDeviceRepeatingStatePicture(this);
    public final CamDeviceRepeatingState recordRepeatingState = new CamDeviceRepeatingStateRecord(this);

    /**
     * Monitor guarding the device, the session, surfaces, readers, repeatingState and sessionMode.
     * Public methods nest calls such as captureSequence into takeMultiPicture, which is allowed
     * because Java monitors are reentrant.
     */
    public final Object lock = new Object();

    /**
     * Maps a capture sequence id to its processing sequence. Clearing and polling synchronize on
     * the map itself, so a completed sequence cannot be removed while it is being failed and
     * cleared.
     */
    public final ConcurrentHashMap<Integer, ProcessRequest.Sequence> pictureProcessSequenceMap =
            new ConcurrentHashMap<>();

    /**
     * Maps a processing-sequence id to the capture sequence id returned by takeMultiPicture.
     * getSequenceId answers -1 for unknown ids, including after clearPictureProcessSequences
     * empties the map.
     */
    public final ConcurrentHashMap<Integer, Integer> sequenceIdMap = new ConcurrentHashMap<>();

    /**
     * Keyed by callback class, so there is at most one preview callback and one record capture
     * callback; a new start replaces the old entry.
     */
    public final ConcurrentHashMap<Class<?>, CamDeviceCaptureCallback> captureCallbackMap = new ConcurrentHashMap<>();
    /**
     * One blocking reader per picture request type. A reader survives across sessions when its
     * size and format still match, and it is closed and removed when its stream disappears.
     */
    public final ConcurrentHashMap<CamDeviceRequestOptions.PictureRequestType, BlockingImageReader> pictureImageReaderMap =
            new ConcurrentHashMap<>();
    public SessionMode sessionMode = SessionMode.DEFAULT;
    /**
     * Request types whose reader already has a picture listener installed. clearPictureImageReader
     * removes a type, so a recreated reader gets a fresh listener.
     */
    public final EnumSet<CamDeviceRequestOptions.PictureRequestType> currentPictureRequestTypes;
    public CamDeviceRepeatingState repeatingState = stoppedRepeatingState;
    /**
     * Count 0 means no wait is pending. getOrCreateReadyLatch arms a count-1 latch, and the
     * session's onReady releases it.
     */
    public CountDownLatch readyLatch = new CountDownLatch(0);
    /**
     * Volatile so getCaptureState can read it without lock while setCaptureState writes from other
     * threads.
     */
    public volatile CaptureState captureState = CaptureState.IDLE;

    public final CLog.Tag logTag;
    public final Context context;
    public final CamCapability capability;
    public final String cameraId;
    public final String lastCameraId;
    public final CamDeviceStateCallbackForwarder callbackForwarder;
    public final CamDeviceHandlerManager handlerManager;
    /**
     * Pairs of output configuration and physical camera id, where null means the logical camera.
     * It is rebuilt for each session: prepareCreateCaptureSession clears it, then preview
     * surfaces, preview readers and picture readers append in that order, and configureSession
     * passes the first elements to SessionConfiguration.
     */
    public final ArrayList<Pair<OutputConfiguration, String>> outputConfigurations = new ArrayList<>();
    /**
     * maxImages for uncompressed and raw picture readers; compressed, depth and thumbnail readers
     * use a literal 5.
     */
    public static final int UN_COMP_PICTURE_CONCURRENT_IMAGE_COUNT = 5;
    public static final int RAW_PICTURE_CONCURRENT_IMAGE_COUNT = 5;

    /**
     * The capability is dereferenced for the log tag before context and callback are checked, so
     * it must be non-null. A null context or callback becomes a CamDeviceException of type
     * ILLEGAL_ARGUMENT. Handler threads are started before the constructor returns.
     */
    public CamDeviceImpl(CamDeviceConfig config) throws CamDeviceException {
        Context context = config.context;
        CamDevice.StateCallback callback = config.callback;
        CamCapability capability = config.capability;
        String lastCameraId = config.lastCameraId;
        Handler handler = config.handler;

        new CamDeviceRepeatingStateBurstPicRecord(this);
        currentPictureRequestTypes = EnumSet.noneOf(CamDeviceRequestOptions.PictureRequestType.class);

        logTag = new CLog.Tag("CamDeviceImpl-" + capability.getCameraId());
        try {
            ConditionChecker.checkNotNull(context, "context");
            ConditionChecker.checkNotNull(callback, "callback");
        } catch (IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.ILLEGAL_ARGUMENT, e);
        }

        this.context = context;
        this.capability = capability;
        cameraId = this.capability.getCameraId();
        this.lastCameraId = lastCameraId;

        // Without a handler, device callbacks go to the calling thread's looper, or to the main
        // looper if this thread has none.
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
                if (looper == null) {
                    throw new CamDeviceException(CamDeviceException.Type.ILLEGAL_ARGUMENT,
                            "No handler given, and current thread has no looper!");
                }
            }
            handler = new Handler(looper);
        }

        // Every device event reported to the client goes through this forwarder on the chosen
        // handler rather than on the camera2 callback thread.
        callbackForwarder = CamDeviceStateCallbackForwarder.wrap(callback, handler);
        handlerManager = new CamDeviceHandlerManager(this);

        handlerManager.startCamDeviceHandlerThreads();
        CLog.infoFormat(logTag, "CamDeviceImpl is created : Id %s, LastId %s", cameraId, this.lastCameraId);
    }

    /**
     * Fails every pending picture sequence. The map is copied and cleared under its own monitor,
     * then each sequence gets errorRequest(1, message) outside the monitor, and any non-null
     * request goes to PictureProcessorManager. Sequences registered after the copy are untouched.
     * sequenceIdMap is emptied last, so getSequenceId returns -1 for all old ids. This runs on
     * device disconnect, error and close.
     */
    public static void clearPictureProcessSequences(CamDeviceImpl c) {
        ConcurrentHashMap<Integer, ProcessRequest.Sequence> map;
        synchronized (c.pictureProcessSequenceMap) {
            map = new ConcurrentHashMap<>(c.pictureProcessSequenceMap);
            c.pictureProcessSequenceMap.clear();
            CLog.info(c.logTag,
                    "clearPictureProcessSequenceMap - " +
                            map.size());
        }
        for (ProcessRequest.Sequence sequence : map.values()) {
            if (sequence == null) {
                continue;
            }
            // errorRequest may return null for a sequence with nothing to report; such sequences
            // are skipped rather than processed.
            ProcessRequest request = sequence.errorRequest(1,
                    c.logTag +
                            " : getting ended while process sequence is on going");
            if (request == null) {
                continue;
            }
            PictureProcessorManager.getInstance()
                    .process(request, c.context);
        }
        c.sequenceIdMap.clear();
    }

    /**
     * The options are stored on the device before delegating, so the state object handling the
     * burst can read this.requestOptions.
     */
    @Override
    public final int startBurstPictureRepeating(CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "startBurstPictureRepeating E - requestOptions %s",
                    requestOptions);
            this.requestOptions = requestOptions;
            sequenceId = repeatingState.startBurstPictureRepeating(requestOptions);
            CLog.info(logTag,
                    "startBurstPictureRepeating X - sequenceId " +
                            sequenceId);
        }
        return sequenceId;
    }

    @Override
    public final int startPreviewRepeating(CamDeviceRepeatingRequestCnt cnt,
            PreviewStateCallback callback)
            throws CamDeviceException {
        // High-speed sessions cannot use this public entry point; their preview goes through
        // restartPreviewRepeatingInternal, which calls startPreviewRepeatingInternal with
        // isHighSpeedRequests true.
        if (SessionMode.HIGH_SPEED == sessionMode) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is highSpeed");
        }

        return startPreviewRepeatingInternal(cnt, callback, false);
    }

    @Override
    public final int stopBurstPictureRepeating() throws CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            sequenceId = repeatingState.stopBurstPictureRepeating();
            CLog.info(logTag,
                    "stopBurstPictureRepeating - sequenceId " +
                            sequenceId);
        }
        return sequenceId;
    }

    @Override
    public final void stopRepeating() throws CamAccessException, CamDeviceException {
        synchronized (lock) {
            CLog.info(logTag, "stopRepeating");
            repeatingState.stopRepeating();
        }
    }

    /**
     * Registers the multi-picture capture with its processing sequence in both directions inside
     * one locked block. Example: takeMultiPicture returns 42 for a sequence whose getId() is 7,
     * giving pictureProcessSequenceMap {42: sequence} and sequenceIdMap {7: 42}, so
     * getSequenceId(7) returns 42. If takeMultiPicture throws, nothing is registered.
     */
    @Override
    public final int captureSequence(ProcessRequestImpl.Sequence processSequence,
            ArrayList<CamDeviceRequestOptions> requestOptionsList) throws CamDeviceException {
        int outerSequenceId;
        synchronized (lock) {
            int sequenceId = takeMultiPicture(requestOptionsList);

            // The stream set is recorded on the sequence before it becomes visible in the map, so
            // pollCompletedSequence never sees it without that information.
            processSequence.setRequestPictureStreamInfoSet(requestOptionsList);
            pictureProcessSequenceMap.put(sequenceId, processSequence);
            sequenceIdMap.put(processSequence.getId(), sequenceId);
            CLog.infoFormat(logTag,
                    "takeMultiPicture - sequenceId : %d, processSequence [%s], requestOptionsList [%s]",
                    sequenceId,
                    processSequence,
                    requestOptionsList);
            outerSequenceId = sequenceId;
        }
        return outerSequenceId;
    }

    @Override
    public final int takeMultiPicture(ArrayList<CamDeviceRequestOptions> requestOptionsList) throws CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "    takeMultiPicture - requestOptionsList(%d) - %s ",
                    requestOptionsList.size(),
                    CamDeviceRequestOptions.listToString(requestOptionsList));
            sequenceId = repeatingState.takeMultiPicture(requestOptionsList);
            CLog.infoFormat(logTag,
                    "takeMultiPicture - sequenceId %d",
                    sequenceId);
        }
        return sequenceId;
    }

    @Override
    public final int takePicture(CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            sequenceId = repeatingState.takePicture(requestOptions);
            CLog.infoFormat(logTag,
                    "takePicture - requestOptions %s sequenceId %d",
                    requestOptions,
                    sequenceId);
        }
        return sequenceId;
    }

    /**
     * Called as image targets of a PictureData finish. The count is read under the data's own
     * monitor, and nothing happens while targets remain.
     */
    public final void checkDiscardPictureData(CamDeviceUtils.PictureData pictureData) {
        boolean discarded;
        synchronized (pictureData) {
            discarded = pictureData.remainingTargetCount <= 0;
        }
        if (!discarded) {
            return;
        }
        long key = pictureData.getTimestamp();
        // remove(key, value) deletes only this exact object. Another PictureData stored at the
        // same timestamp is kept, and of two racing callers only the one whose remove succeeds
        // goes on.
        if (!timestampToPictureDataMap.remove(key, pictureData)) {
            return;
        }
        CLog.infoFormat(logTag,
                "checkDiscardPictureData - timestamp(%d) removed at TimestampToPictureDataMappingTable.",
                key);
        // The finished picture's timestamp serves as "now", so anything more than three seconds
        // older than it is drained.
        discardExpiredPictureData(key);
    }

    /**
     * remove all capture callbacks and its data
     */
    public final void clearCaptureCallbacks() {
        for (Map.Entry<Class<?>, CamDeviceCaptureCallback> en : captureCallbackMap.entrySet()) {
            // Each callback's data is nulled as well as its map entry, so a callback object still
            // referenced elsewhere no longer holds that data.
            en.getValue().data = null;
        }
        captureCallbackMap.clear();
    }

    /**
     * No-op when the type has no reader. Otherwise the reader is closed and the type is also
     * dropped from currentPictureRequestTypes, so updatePictureRequestTypeSet installs a listener
     * on any reader later created for it.
     */
    public final void clearPictureImageReader(CamDeviceRequestOptions.PictureRequestType requestType) {
        Optional.ofNullable(pictureImageReaderMap
                .get(requestType))
                .ifPresent(pictureImageReader -> {
                    pictureImageReader.close();
                    pictureImageReaderMap.remove(requestType);
                    currentPictureRequestTypes.remove(requestType);
                });
    }

    public final void clearPictureDepthImageReader() {
        if (pictureDepthImageReader != null) {
            CLog.info(logTag, "clearPictureDepthImageReader");
            pictureDepthImageReader.close();
            pictureDepthImageReader = null;
        }
    }

    public final void clearThumbnailImageReader() {
        if (thumbnailImageReader != null) {
            CLog.info(logTag, "clearThumbnailImageReader");
            thumbnailImageReader.close();
            thumbnailImageReader = null;
        }
    }

    /**
     * Builds one preview target per stream whose count is positive, each with the preview builder
     * map and 0 as its second argument. Callback readers and extra or mirror surfaces must exist,
     * or the checker throws. A missing main surface only logs, because in the deferred case it
     * arrives later through setPreviewSurface. Example: mainPreviewCb=1, mainPreview=2 and all
     * others 0 gives two targets, the main reader surface with count 1 and mainPreviewSurface with
     * count 2.
     */
    public final ArrayList<CamDeviceCaptureRequestGroup.CaptureRequestTarget> createPreviewRequestTargets(
            CamDeviceRepeatingRequestCnt requestCnt)
            throws CamDeviceException {
        // Preview request
        ArrayList<CamDeviceCaptureRequestGroup.CaptureRequestTarget> targets = new ArrayList<>();
        int numHalfBurst;
        numHalfBurst = requestCnt.mainPreviewCb;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(mainPreviewImageReader, CamDeviceException.Type.NO_PREVIEW_IMAGE_READER);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            previewRequestBuilderMap,
                            0,
                            mainPreviewImageReader.getSurface(),
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.subPreviewCb;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(subPreviewImageReader, CamDeviceException.Type.NO_PREVIEW_IMAGE_READER);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            previewRequestBuilderMap,
                            0,
                            subPreviewImageReader.getSurface(),
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.mainPreview;
        if (numHalfBurst > 0) {
            if (mainPreviewSurface != null) {
                targets.add(
                        new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                                previewRequestBuilderMap,
                                0,
                                mainPreviewSurface,
                                numHalfBurst));
            } else {
                CLog.warn(logTag,
                        "createPreviewRequestTargets - mMainPreviewSurface is null, may be in deferred preview surface case");
            }
        }
        numHalfBurst = requestCnt.firstExtraPreview;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(firstExtraPreviewSurface, CamDeviceException.Type.NO_PREVIEW_EXTRA_SURFACE);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            previewRequestBuilderMap,
                            0,
                            firstExtraPreviewSurface,
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.secondExtraPreview;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(secondExtraPreviewSurface, CamDeviceException.Type.NO_PREVIEW_EXTRA_SURFACE);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            previewRequestBuilderMap,
                            0,
                            secondExtraPreviewSurface,
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.mirrorPreview;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(mirrorPreviewSurface, CamDeviceException.Type.NO_MIRROR_PREVIEW_SURFACE);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            previewRequestBuilderMap,
                            0,
                            mirrorPreviewSurface,
                            numHalfBurst));
        }
        return targets;
    }

    /**
     * Same targets as createPreviewRequestTargets, but a low-priority or high-speed request gets a
     * null builder map and 1 instead of 0. Low-priority requests also leave out the extra and
     * mirror surfaces entirely. Example: isLowPriorityRequest true, mainPreview=2, mirrorPreview=1
     * gives one target, mainPreviewSurface with null, 1 and count 2.
     */
    public final ArrayList<CamDeviceCaptureRequestGroup.CaptureRequestTarget> createRecordRequestTargets(
            CamDeviceRepeatingRequestCnt requestCnt,
            boolean isLowPriorityRequest,
            boolean isHighSpeedRequests)
            throws CamDeviceException {
        ArrayList<CamDeviceCaptureRequestGroup.CaptureRequestTarget> targets = new ArrayList<>();

        // Preview request
        int numHalfBurst;
        numHalfBurst = requestCnt.mainPreviewCb;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(mainPreviewImageReader, CamDeviceException.Type.NO_PREVIEW_IMAGE_READER);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            (isLowPriorityRequest || isHighSpeedRequests) ?
                                    null : previewRequestBuilderMap,
                            (isLowPriorityRequest || isHighSpeedRequests) ?
                                    1 : 0,
                            mainPreviewImageReader.getSurface(),
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.subPreviewCb;
        if (numHalfBurst > 0) {
            CamDeviceChecker.checkNotNull(subPreviewImageReader, CamDeviceException.Type.NO_PREVIEW_IMAGE_READER);
            targets.add(
                    new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                            (isLowPriorityRequest || isHighSpeedRequests) ?
                                    null : previewRequestBuilderMap,
                            (isLowPriorityRequest || isHighSpeedRequests) ?
                                    1 : 0,
                            subPreviewImageReader.getSurface(),
                            numHalfBurst));
        }
        numHalfBurst = requestCnt.mainPreview;
        if (numHalfBurst > 0) {
            if (mainPreviewSurface != null) {
                targets.add(
                        new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                                (isLowPriorityRequest || isHighSpeedRequests) ?
                                        null : previewRequestBuilderMap,
                                (isLowPriorityRequest || isHighSpeedRequests) ?
                                        1 : 0,
                                mainPreviewSurface,
                                numHalfBurst));
            } else {
                CLog.warn(logTag,
                        "createRecordRequestTargets - mMainPreviewSurface is null, may be in deferred preview surface case");
            }
        }
        // Extra and mirror targets use only the high-speed flag because this branch is reached
        // only when isLowPriorityRequest is false.
        if (!isLowPriorityRequest) {
            numHalfBurst = requestCnt.firstExtraPreview;
            if (numHalfBurst > 0) {
                CamDeviceChecker.checkNotNull(firstExtraPreviewSurface, CamDeviceException.Type.NO_PREVIEW_EXTRA_SURFACE);
                targets.add(
                        new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                                isHighSpeedRequests ? null : previewRequestBuilderMap,
                                isHighSpeedRequests ? 1 : 0,
                                firstExtraPreviewSurface,
                                numHalfBurst));
            }
            numHalfBurst = requestCnt.secondExtraPreview;
            if (numHalfBurst > 0) {
                CamDeviceChecker.checkNotNull(secondExtraPreviewSurface, CamDeviceException.Type.NO_PREVIEW_EXTRA_SURFACE);
                targets.add(
                        new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                                isHighSpeedRequests ? null : previewRequestBuilderMap,
                                isHighSpeedRequests ? 1 : 0,
                                secondExtraPreviewSurface,
                                numHalfBurst));
            }
            numHalfBurst = requestCnt.mirrorPreview;
            if (numHalfBurst > 0) {
                CamDeviceChecker.checkNotNull(mirrorPreviewSurface, CamDeviceException.Type.NO_MIRROR_PREVIEW_SURFACE);
                targets.add(
                        new CamDeviceCaptureRequestGroup.CaptureRequestTarget(this,
                                isHighSpeedRequests ?
                                        null : previewRequestBuilderMap,
                                isHighSpeedRequests ?
                                        1 : 0,
                                mirrorPreviewSurface,
                                numHalfBurst));
            }
        }
        return targets;
    }

    /**
     * Destroy all outdated pending picture data
     *
     * @param currentTimestamp current frame timestamp(nanoseconds)
     */
    public final synchronized void discardExpiredPictureData(long currentTimestamp) {
        // The three-second window is in nanoseconds to match sensor timestamps.
        final long pictureDataReservingTimeNs = 3000000000L; // 3 seconds
        // A timestamp of three seconds or less leaves no non-negative cutoff, so nothing can be
        // expired yet.
        if (currentTimestamp <= pictureDataReservingTimeNs) {
            return;
        }
        if (timestampToPictureDataMap.isEmpty()) {
            CLog.info(logTag,
                    "discardExpiredPictureData: returns because timestampToPictureDataMappingTable is empty.");
            return;
        }

        final int maxPendingPictureDataCount = 20;
        // headMap excludes its bound. Example: currentTimestamp 5,000,000,000 gives a cutoff of
        // 2,000,000,000, so entries stamped 1,999,999,999 or earlier are selected and one stamped
        // exactly 2,000,000,000 stays. The method synchronizes on this instance, not on lock.
        ConcurrentNavigableMap<Long, CamDeviceUtils.PictureData>
                outdatedPictureDataMap = timestampToPictureDataMap
                .headMap(currentTimestamp - pictureDataReservingTimeNs);

        if (outdatedPictureDataMap.isEmpty()) {
            return;
        }

        // Passing 20 outdated entries only logs a warning; all of them are still drained below.
        if (outdatedPictureDataMap.size() > maxPendingPictureDataCount) {
            CLog.warnFormat(logTag,
                    "discardExpiredPictureData: warning!! there are too many pending picture data : %d",
                    outdatedPictureDataMap.size());
        }

        for (CamDeviceUtils.PictureData pictureData : outdatedPictureDataMap.values()) {
            pictureData.drainImageStreams();
        }

        // The head map is a live view, so clearing it removes those entries from
        // timestampToPictureDataMap itself.
        outdatedPictureDataMap.clear();
    }

    /**
     * Not synchronized itself; each caller in this class already holds lock.
     */
    public final long nextSequenceNumber() {
        return sequenceCounter++;
    }

    /**
     * Creates or reuses one reader per picture request type. Compressed readers exist only for the
     * first and second configs, the third and fourth have uncompressed and raw, and the fifth has
     * raw only. Depth and thumbnail readers follow in their own fields. Each reader still in use
     * appends an output configuration, because outputConfigurations was cleared for this session.
     * The result is always 0.
     */
    public final int createPictureImageReaders(SessionConfig sessionConfig) {
        Optional.ofNullable(capability)
                .ifPresent(c -> c.getCameraId());
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP,
                sessionConfig.firstPicCbConfig,
                5);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FIRST_UN_COMP,
                sessionConfig.firstPicCbConfig,
                UN_COMP_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW,
                sessionConfig.firstPicCbConfig,
                RAW_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.SECOND_COMP,
                sessionConfig.secondPicCbConfig,
                5);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.SECOND_UN_COMP,
                sessionConfig.secondPicCbConfig,
                UN_COMP_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.SECOND_RAW,
                sessionConfig.secondPicCbConfig,
                RAW_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.THIRD_UN_COMP,
                sessionConfig.thirdPicCbConfig,
                UN_COMP_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.THIRD_RAW,
                sessionConfig.thirdPicCbConfig,
                RAW_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FOURTH_UN_COMP,
                sessionConfig.fourthPicCbConfig,
                UN_COMP_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FOURTH_RAW,
                sessionConfig.fourthPicCbConfig,
                RAW_PICTURE_CONCURRENT_IMAGE_COUNT);
        createPictureImageReader(CamDeviceRequestOptions.PictureRequestType.FIFTH_RAW,
                sessionConfig.fifthPicCbConfig,
                RAW_PICTURE_CONCURRENT_IMAGE_COUNT);

        // Depth image reader.
        PictureStreamInfo depthCbConfig = sessionConfig.depthCbConfig;
        if (depthCbConfig != null) {
            final int depthType = depthCbConfig.format.formatCode;
            Size depthSize = depthCbConfig.size;
            // A depth reader with the same size and format is kept along with its listener, and
            // only its physical camera id is refreshed. Otherwise the old reader is closed and a
            // new five-image reader gets a DEPTH listener on its dedicated handler.
            if (CamDeviceUtils.compareImageReaderInfo(pictureDepthImageReader,
                    depthSize,
                    depthType)) {
                CLog.info(logTag, "createPictureDepthImageReader - reuse");
                pictureDepthImageReader.physicalId
                        = depthCbConfig.getPhysicalCameraId();

            } else {
                clearPictureDepthImageReader();
                CLog.info(logTag, "createPictureDepthImageReader - create");

                BlockingImageReader depthReader = new BlockingImageReader(
                        ImageReaderType.PICTURE_DEPTH,
                        ImageReader.newInstance(depthSize.getWidth(),
                                depthSize.getHeight(),
                                depthType,
                                5),
                        depthCbConfig.getPhysicalCameraId(),
                        PictureDataInfo.PicType.UNDEFINED,
                        depthCbConfig.surfaceType);
                pictureDepthImageReader = depthReader;

                depthReader.setImageListener(
                        new CamDevicePicTypeImgAvailableCallback(this,
                                depthReader,
                                CamDeviceUtils.PictureData.ImageStream.Type.DEPTH),
                        handlerManager
                                .getImageReaderHandler(ImageReaderType.PICTURE_DEPTH));
            }
            // The output configuration is built in both the reuse and create cases, because the
            // list is rebuilt for every session while the reader persists.
            final OutputConfiguration depthOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(-1,
                    pictureDepthImageReader.imageReader.getSurface(),
                    0,
                    depthCbConfig.surfaceType);
            depthOutputConfig.setPhysicalCameraId(depthCbConfig.getPhysicalCameraId());
            outputConfigurations.add(
                    new Pair<>(depthOutputConfig,
                            depthCbConfig.getPhysicalCameraId()));
        } else {
            // No depth stream in this session, so any reader left from an earlier session is
            // closed.
            clearPictureDepthImageReader();
        }
        // Thumbnail image reader.
        final PictureStreamInfo thumbnailCbConfig = sessionConfig.thumbnailCbConfig;
        if (thumbnailCbConfig == null) {
            clearThumbnailImageReader();
        } else {
            final int thumbnailType = thumbnailCbConfig.format.formatCode;
            Size thumbnailSize = thumbnailCbConfig.size;
            // Same reuse rule as the depth reader, matching by size and format, with the listener
            // posting THUMBNAIL images on the thumbnail handler.
            if (CamDeviceUtils.compareImageReaderInfo(thumbnailImageReader,
                    thumbnailSize,
                    thumbnailType)) {
                CLog.info(logTag, "createThumbnailImageReader - reuse");
                thumbnailImageReader.physicalId = thumbnailCbConfig.getPhysicalCameraId();
            } else {
                clearThumbnailImageReader();
                CLog.info(logTag, "createThumbnailImageReader - create");

                BlockingImageReader thumbnailReader = new BlockingImageReader(
                        ImageReaderType.THUMBNAIL,
                        ImageReader.newInstance(thumbnailSize.getWidth(),
                                thumbnailSize.getHeight(),
                                thumbnailType,
                                5),
                        thumbnailCbConfig.getPhysicalCameraId(),
                        PictureDataInfo.PicType.UNDEFINED,
                        thumbnailCbConfig.surfaceType);
                thumbnailImageReader = thumbnailReader;
                thumbnailReader.setImageListener(
                        new CamDevicePicTypeImgAvailableCallback(this,
                                thumbnailReader,
                                CamDeviceUtils.PictureData.ImageStream.Type.THUMBNAIL),
                        handlerManager
                                .getImageReaderHandler(ImageReaderType.THUMBNAIL));
            }
            final OutputConfiguration thumbnailOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(-1,
                    thumbnailImageReader.imageReader.getSurface(),
                    0,
                    thumbnailCbConfig.surfaceType);
            thumbnailOutputConfig.setPhysicalCameraId(thumbnailCbConfig.getPhysicalCameraId());
            outputConfigurations.add(
                    new Pair<>(thumbnailOutputConfig,
                            thumbnailCbConfig.getPhysicalCameraId()));
        }

        return 0;
    }

    /**
     * Returns the sequence whether or not it is complete; the entry is removed only once collect()
     * reports collection completed. An unknown id returns null. Holding the map's monitor keeps
     * this from interleaving with clearPictureProcessSequences.
     */
    public final ProcessRequest.Sequence pollCompletedSequence(int sequenceId) {
        ProcessRequest.Sequence sequence;
        synchronized (pictureProcessSequenceMap) {
            sequence = pictureProcessSequenceMap.get(sequenceId);
            if (sequence != null && sequence.collect().isCollectionCompleted()) {
                pictureProcessSequenceMap.remove(sequenceId);
            }
        }
        return sequence;
    }

    /**
     * Reset related members for creating new captureSession.
     */
    public final void prepareCreateCaptureSession() {
        // Any active repeating request is stopped first. A failure is only logged, so a new
        // session can still be configured.
        if (getRepeatingState().getId() != 0) {
            try {
                stopRepeating();
            } catch (Exception e) {
                String errorMsg = "prepareCreateCaptureSession - stopRepeating is failed : " + e;
                CLog.error(logTag, errorMsg);
            }
        }

        // The old session is not closed here. Its client callback is taken out of
        // sessionCallbackMap and told onDisconnected on the session-callback handler. Because the
        // entry is gone, that session's later onClosed finds no callback and does not notify it a
        // second time.
        if (captureSession != null) {
            clearCaptureCallbacks();

            SessionStateCallback callback = sessionCallbackMap.remove(captureSession);
            CameraCaptureSession session = captureSession;
            Optional.ofNullable(callback).ifPresent(c -> handlerManager
                    .getSendSessionCallbackHandler()
                    .post(() -> c.onDisconnected()));
        }
        // Cleared last so the configuration steps that follow in configureSession start from an
        // empty list.
        outputConfigurations.clear();
    }

    /**
     * A sharing extra surface joins the main preview configuration. enableSurfaceSharing must come
     * before addSurface, because camera2 rejects addSurface on a non-shared configuration. A
     * non-sharing surface gets its own configuration on the logical camera.
     */
    public final void addExtraPreviewSurface(OutputConfiguration mainPreviewOutputConfig,
            Surface extraPreviewSurface,
            SessionConfig.ExtraPreviewSurfaceConfig streamInfo) {
        if (streamInfo.isSurfaceSharing()) {
            mainPreviewOutputConfig.enableSurfaceSharing();
            mainPreviewOutputConfig.addSurface(extraPreviewSurface);
            return;
        }
        final OutputConfiguration extraOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(-1,
                extraPreviewSurface,
                0,
                streamInfo.surfaceType);
        extraOutputConfig.setPhysicalCameraId(null);
        outputConfigurations.add(
                new Pair<>(extraOutputConfig, null));
    }

    /**
     * Selects the stream info by the request type's picture format ordinal: 0 compressed, 1
     * uncompressed, 2 raw. Null stream info closes any existing reader so the type is absent from
     * this session. A matching reader is reused with its physical id and stream option refreshed.
     * A new reader has no listener until updatePictureRequestTypeSet installs one.
     */
    public final void createPictureImageReader(CamDeviceRequestOptions.PictureRequestType requestType,
            SessionConfig.PicCbConfigCollector collector,
            int maxImages) {
        PictureStreamInfo streamInfo;
        // Picks the stream info matching the picture format of the request type.
        switch (requestType.picFormat.ordinal()) {
            case 0:
                streamInfo = collector.compPicStreamInfo;
                break;
            case 1:
                streamInfo = collector.unCompPicStreamInfo;
                break;
            case 2:
                streamInfo = collector.rawPicStreamInfo;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        if (streamInfo == null) {
            clearPictureImageReader(requestType);
            return;
        }
        BlockingImageReader reader = pictureImageReaderMap.get(requestType);
        int imageFormat = streamInfo.format.formatCode;
        Size size = streamInfo.size;
        int surfaceType = streamInfo.surfaceType;
        if (CamDeviceUtils.compareImageReaderInfo(reader, size, imageFormat)) {
            CLog.infoFormat(logTag, "createPicImageReader - reuse(%s)", requestType);
            reader.physicalId = streamInfo.getPhysicalCameraId();
            reader.streamOption = surfaceType;
        } else {
            clearPictureImageReader(requestType);
            CLog.infoFormat(logTag, "createPicImageReader - create(%s, cnt:%d)", requestType, maxImages);
            ImageReader imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), imageFormat,
                    maxImages);
            pictureImageReaderMap.put(requestType,
                    new BlockingImageReader(requestType.imageReaderType,
                            imageReader,
                            streamInfo.getPhysicalCameraId(),
                            requestType.picType,
                            streamInfo.surfaceType));
        }
        // The map is read again because the reader may have just been replaced. The surface type
        // comes from this session's stream info even when an older reader is reused.
        OutputConfiguration pictureOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(-1,
                pictureImageReaderMap.get(requestType).imageReader.getSurface(),
                0,
                surfaceType);
        pictureOutputConfig.setPhysicalCameraId(streamInfo.getPhysicalCameraId());
        outputConfigurations.add(
                new Pair<>(pictureOutputConfig, streamInfo.getPhysicalCameraId()));
    }

    /**
     * Create image readers for preview.
     */
    public final void createPreviewImageReaders(SessionConfig.PreviewCbConfigCollector config) {
        PictureStreamInfo stream;
        // Create main preview image reader.
        stream = config.mainPreviewCbStreamInfo;
        if (mainPreviewImageReader != null) {
            previewCallbackMap.remove(mainPreviewImageReader);
            CLog.info(logTag, "clearMainPreviewImageReader");
            mainPreviewImageReader.close();
            mainPreviewImageReader = null;
        }
        if (subPreviewImageReader != null) {
            previewCallbackMap.remove(subPreviewImageReader);
            CLog.info(logTag, "clearSubPreviewImageReader");
            subPreviewImageReader.close();
            subPreviewImageReader = null;
        }
        if (stream != null) {
            CLog.info(logTag, "createMainPreviewImageReader");
            mainPreviewImageReader = ImageReader.newInstance(stream.size.getWidth(),
                    stream.size.getHeight(),
                    stream.format.formatCode,
                    3);
            mainPreviewImageReader.setOnImageAvailableListener(
                    new CamDevicePrevTypeImgAvailableCallback(this,
                            CamDevicePrevTypeImgAvailableCallback.PrevType.MAIN_PREVIEW),
                    handlerManager
                            .getImageReaderHandler(ImageReaderType.MAIN_PREVIEW));
            OutputConfiguration config1 = SemOutputConfiguration.semCreateOutputConfiguration(
                    -1,
                    mainPreviewImageReader.getSurface(),
                    0,
                    stream.surfaceType);
            config1.setPhysicalCameraId(stream.getPhysicalCameraId());
            outputConfigurations.add(
                    new Pair<>(config1, stream.getPhysicalCameraId()));
        }
        // Create sub preview image reader.
        stream = config.subPreviewCbStreamInfo;
        if (stream != null) {
            CLog.info(logTag, "createSubPreviewImageReader");
            subPreviewImageReader = ImageReader.newInstance(stream.size.getWidth(),
                    stream.size.getHeight(),
                    stream.format.formatCode,
                    3);
            subPreviewImageReader.setOnImageAvailableListener(
                    new CamDevicePrevTypeImgAvailableCallback(this,
                            CamDevicePrevTypeImgAvailableCallback.PrevType.SUB_PREVIEW),
                    handlerManager
                            .getImageReaderHandler(ImageReaderType.SUB_PREVIEW));
            final OutputConfiguration config1 = SemOutputConfiguration.semCreateOutputConfiguration(
                    -1,
                    subPreviewImageReader.getSurface(),
                    0,
                    stream.surfaceType);
            config1.setPhysicalCameraId(stream.getPhysicalCameraId());
            outputConfigurations.add(
                    new Pair<>(config1, stream.getPhysicalCameraId()));
        }
    }

    /**
     * Create all surfaces for previewRequestTarget.
     */
    public final void configurePreviewSurfaces(SessionConfig.SurfaceConfigCollector collector) {
        SessionConfig.PreviewSurfaceConfig
                previewSurfaceConfig = collector.mainPreviewSurfaceConfig;
        mainPreviewSurface = previewSurfaceConfig.surface;
        firstExtraPreviewSurface = null;
        secondExtraPreviewSurface = null;
        mirrorPreviewSurface = null;
        deferredPreviewOutputConfiguration = null;

        final int format = previewSurfaceConfig.surfaceType;
        final OutputConfiguration mainPreviewOutputConfig;
        final SessionConfig.MirrorPreviewSurfaceConfig mirrorPreviewStreamInfo = collector.mirrorPreviewSurfaceConfig;
        // The mirror config is validated up front, before any output configuration for this
        // session is built.
        SessionConfig.validateMirrorPreviewSurfaceConfig(mirrorPreviewStreamInfo);

        if (mainPreviewSurface != null) {
            mainPreviewOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(-1,
                    mainPreviewSurface,
                    0,
                    format);
            // The mirror mode and the logical camera id apply whether the main configuration is
            // immediate or deferred.
            mainPreviewOutputConfig.setMirrorMode(previewSurfaceConfig.getMirrorMode());
            mainPreviewOutputConfig.setPhysicalCameraId(null);
        } else if (previewSurfaceConfig.getSize() != null) {
            mainPreviewOutputConfig = SemOutputConfiguration.semCreateOutputConfiguration(previewSurfaceConfig.getSize(),
                    (Class<?>) Optional.ofNullable(null).orElse(SurfaceHolder.class),
                    format);
            mainPreviewOutputConfig.setMirrorMode(previewSurfaceConfig.getMirrorMode());
            mainPreviewOutputConfig.setPhysicalCameraId(null);
            // Kept so setPreviewSurface can finish this exact object; the session later finalizes
            // this configuration, not a copy.
            deferredPreviewOutputConfiguration = mainPreviewOutputConfig;
        } else {
            mainPreviewOutputConfig = null;
        }

        if (mainPreviewOutputConfig != null) {
            SessionConfig.ExtraPreviewSurfaceConfig
                    firstExtraPreviewStreamInfo = collector.firstExtraPreviewSurfaceConfig;
            firstExtraPreviewSurface = Optional.ofNullable(firstExtraPreviewStreamInfo)
                    .map(m -> m.surface)
                    .orElse(null);
            if (firstExtraPreviewSurface != null) {
                addExtraPreviewSurface(mainPreviewOutputConfig,
                        firstExtraPreviewSurface,
                        firstExtraPreviewStreamInfo);
            }
            SessionConfig.ExtraPreviewSurfaceConfig
                    secondExtraPreviewStreamInfo = collector.secondExtraPreviewSurfaceConfig;
            secondExtraPreviewSurface = Optional.ofNullable(secondExtraPreviewStreamInfo)
                    .map(m -> m.surface)
                    .orElse(null);
            if (secondExtraPreviewSurface != null) {
                addExtraPreviewSurface(mainPreviewOutputConfig,
                        secondExtraPreviewSurface,
                        secondExtraPreviewStreamInfo);
            }
            mirrorPreviewSurface = Optional.ofNullable(mirrorPreviewStreamInfo)
                    .map(m -> m.surface)
                    .orElse(null);
            if (mirrorPreviewSurface != null) {
                addExtraPreviewSurface(mainPreviewOutputConfig,
                        mirrorPreviewSurface,
                        mirrorPreviewStreamInfo);
            }
            outputConfigurations.add(
                    new Pair<>(mainPreviewOutputConfig, null));
        }

        auxiliarySurface = Optional.ofNullable(
                null)
                .map(m -> ((SessionConfig.DefaultStreamConfig) m).surface)
                .orElse(null);
        if (auxiliarySurface != null) {
            throw null;
        }
        final Surface auxiliaryStreamSurface = Optional.ofNullable(
                null)
                .map(m -> ((SessionConfig.DefaultStreamConfig) m).surface)
                .orElse(null);
        if (auxiliaryStreamSurface != null) {
            throw null;
        }
        // The default stream gets its own configuration on the logical camera, and only when the
        // collector supplies a surface.
        final SessionConfig.DefaultStreamConfig defaultStreamInfo = collector.defaultStreamConfig;
        final Surface defaultStreamSurface = Optional.ofNullable(defaultStreamInfo)
                .map(m -> m.surface)
                .orElse(null);

        if (defaultStreamSurface != null) {
            OutputConfiguration defaultOutputConfig =
                    SemOutputConfiguration.semCreateOutputConfiguration(-1,
                            defaultStreamSurface,
                            0,
                            defaultStreamInfo.surfaceType);

            defaultOutputConfig.setPhysicalCameraId(null);
            outputConfigurations.add(
                    new Pair<>(defaultOutputConfig, null));
        }
        final Surface lastStreamSurface = Optional.ofNullable(
                null)
                .map(m -> ((SessionConfig.DefaultStreamConfig) m).surface)
                .orElse(null);
        if (lastStreamSurface != null) {
            throw null;
        }
    }

    /**
     * Installs PICTURE listeners on readers of newly requested types. If every requested type is
     * already current, it returns without logging. Types with no reader are skipped and not
     * recorded, so a later call tries again. Example: current {FIRST_COMP} and requested
     * {FIRST_COMP, FIRST_RAW} with a FIRST_RAW reader installs one listener and makes the set hold
     * both.
     */
    public final void updatePictureRequestTypeSet(EnumSet<CamDeviceRequestOptions.PictureRequestType> requestTypes) {
        if (currentPictureRequestTypes.containsAll(requestTypes)) {
            return;
        }
        CLog.infoFormat(logTag,
                "RequestedPictureRequestTypeSet info : %s",
                requestTypes);
        CLog.infoFormat(logTag,
                "CurrentPictureRequestTypeSet info : %s",
                currentPictureRequestTypes);

        for (CamDeviceRequestOptions.PictureRequestType requestType : requestTypes) {
            if (currentPictureRequestTypes.contains(requestType)) {
                continue;
            }
            BlockingImageReader reader = pictureImageReaderMap.get(requestType);
            if (reader == null) {
                continue;
            }
            CamDevicePicTypeImgAvailableCallback callback
                    = new CamDevicePicTypeImgAvailableCallback(this,
                    reader,
                    CamDeviceUtils.PictureData.ImageStream.Type.PICTURE);
            // Each reader posts images on the handler chosen by its request type's image reader
            // type.
            reader.setImageListener(callback,
                    handlerManager.getImageReaderHandler(requestType.imageReaderType));
            currentPictureRequestTypes.add(requestType);
        }
    }

    /**
     * Rebuilds the last repeating counts, copying only the six preview fields into a fresh object,
     * so any other fields from a previous record start are left at the builder's defaults. It
     * requires an earlier preview start for previewStateCallback. DEFAULT mode goes through
     * startPreviewRepeating. HIGH_SPEED mode calls the internal method directly with high-speed
     * requests.
     */
    public final int restartPreviewRepeatingInternal() throws CamDeviceException {
        synchronized (lock) {
            CLog.info(logTag, "restartPreviewRepeatingInternal");
            CamDeviceChecker.checkNotNullWithMessage(previewStateCallback, "can't find previewStateCallback on current session");
            CamDeviceChecker.checkNotNull(repeatingRequestCnt, CamDeviceException.Type.INVALID_OPERATION);
            CLog.info(logTag, "restartPreviewRepeatingInternal: RepeatingRequestCnt = " + repeatingRequestCnt);
            CamDeviceRepeatingRequestCnt.Builder builder = new CamDeviceRepeatingRequestCnt.Builder();
            builder.mainPreviewCb = repeatingRequestCnt.mainPreviewCb;
            builder.subPreviewCb = repeatingRequestCnt.subPreviewCb;
            builder.mainPreview = repeatingRequestCnt.mainPreview;
            builder.firstExtraPreview = repeatingRequestCnt.firstExtraPreview;
            builder.secondExtraPreview = repeatingRequestCnt.secondExtraPreview;
            builder.mirrorPreview = repeatingRequestCnt.mirrorPreview;
            CamDeviceRepeatingRequestCnt cnt = new CamDeviceRepeatingRequestCnt(builder);
            if (SessionMode.HIGH_SPEED != sessionMode) {
                return startPreviewRepeating(cnt, previewStateCallback);
            }
            if (SessionMode.HIGH_SPEED != sessionMode) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, "sessionMode is not highSpeed");
            }
            return startPreviewRepeatingInternal(cnt, previewStateCallback, true);
        }
    }

    @Override
    public final void setPreviewSurface(Surface mainPreviewSurface) throws CamAccessException, CamDeviceException {
        ConditionChecker.checkNotNull(mainPreviewSurface, "mainPreviewSurface");
        synchronized (lock) {
            CLog.info(logTag,
                    "addMainPreviewSurface - " +
                            mainPreviewSurface);
            CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
            CamDeviceChecker.checkNotNull(deferredPreviewOutputConfiguration,
                    CamDeviceException.Type.NO_DEFERRED_PREVIEW_OUTPUT_CONFIGURATION);
            try {
                deferredPreviewOutputConfiguration.addSurface(mainPreviewSurface);
            } catch (Exception e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            try {
                captureSession.finalizeOutputConfigurations(
                        Collections.singletonList(deferredPreviewOutputConfiguration));
            } catch (CameraAccessException e) {
                throw new CamAccessException(e);
            } catch (SecurityException e) {
                throw new CamAccessException(e);
            } catch (Exception e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            this.mainPreviewSurface = mainPreviewSurface;
        }
    }

    /**
     * Reuses a latch that is still armed (count 1) and otherwise creates a new one. Example: after
     * onReady counts a latch down to 0, the next call returns a fresh count-1 latch. It does not
     * take lock.
     */
    public final CountDownLatch getOrCreateReadyLatch() {
        if (readyLatch.getCount() == 1L) {
            return readyLatch;
        }
        return readyLatch = new CountDownLatch(1);
    }

    public final void setCameraParameter(SemCameraParameter rawParam) throws CamDeviceException {
        try {
            // An empty parameter value is rejected as ILLEGAL_ARGUMENT before lock is taken; any
            // failure to apply it is reported as INVALID_OPERATION.
            ConditionChecker.checkNotEmptyString("raw params", rawParam.value);
        } catch (IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.ILLEGAL_ARGUMENT, e);
        }
        synchronized (lock) {
            CLog.info(logTag, "setCameraParameter - rawParam " + rawParam);
            try {
                SemCameraParameter.applyParameter(cameraDevice, rawParam);
            } catch (Exception e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
        }
    }

    public final void setCaptureState(CaptureState captureState) {
        CLog.info(logTag, "setCaptureState - captureState " + captureState);
        this.captureState = captureState;
    }

    /**
     * A second call returns at once. Under lock, close() marks the device closed, stops repeating,
     * posts onDeviceClosed to the current session's callback or the pending one, closes the camera
     * and drops surfaces. Handler threads are stopped outside lock, then readers are closed under
     * lock and the callback maps emptied.
     */
    @Override
    public final void close() {
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "close E - cameraDevice(%s)",
                    Integer.toHexString(System.identityHashCode(cameraDevice)));
            if (closed) {
                CLog.info(logTag, "close - CamDevice is closed already");
                return;
            }
            closed = true;
            // Setting the stopped state directly sends no stop request; closing the device below
            // ends any repeating request.
            setRepeatingState(stoppedRepeatingState);
            clearCaptureCallbacks();
            SessionStateCallback currentCallback = null;
            if (captureSession != null) {
                currentCallback = sessionCallbackMap.remove(captureSession);
            }
            SessionStateCallback cb = Optional.ofNullable(currentCallback)
                    .orElse(sessionStateCallback);

            if (cb != null) {
                Handler postHandler = handlerManager.getSendSessionCallbackHandler();
                if (postHandler != null) {
                    if (!postHandler.post(() -> cb.onDeviceClosed())) {
                        CLog.error(logTag,
                                "post SessionCallback(onDeviceClosed) fail - post fail");
                    }
                } else {
                    CLog.error(logTag,
                            "post SessionCallback(onDeviceClosed) fail - postHandler is null");
                }
            }

            Optional.ofNullable(cameraDevice).ifPresent(CameraDevice::close);
            mainPreviewSurface = null;
            deferredPreviewOutputConfiguration = null;
            auxiliarySurface = null;
            firstExtraPreviewSurface = null;
            secondExtraPreviewSurface = null;
            mirrorPreviewSurface = null;
        }

        handlerManager.stopImageReaderHandlerThread();

        handlerManager.stopCamDeviceHandlerThreads();

        synchronized (lock) {
            if (mainPreviewImageReader != null) {
                previewCallbackMap.remove(mainPreviewImageReader);
                CLog.info(logTag, "clearMainPreviewImageReader");
                mainPreviewImageReader.close();
                mainPreviewImageReader = null;
            }
            if (subPreviewImageReader != null) {
                previewCallbackMap.remove(subPreviewImageReader);
                CLog.info(logTag, "clearSubPreviewImageReader");
                subPreviewImageReader.close();
                subPreviewImageReader = null;
            }
            // Iterating the concurrent map's key set while clearPictureImageReader removes entries
            // is permitted, since its iterators are weakly consistent and do not throw.
            pictureImageReaderMap.keySet().forEach(this::clearPictureImageReader);
            clearPictureDepthImageReader();
            clearThumbnailImageReader();
        }

        previewCallbackMap.clear();
        pictureCallbackMap.clear();
        multiPictureCallbackMap.clear();
        burstPictureCallbackMap.clear();
        pictureDepthCallbackMap.clear();
        thumbnailCallbackMap.clear();
        pictureImageReaderMap.clear();
        CLog.info(logTag, "close X");
    }

    @Override
    public final int applySettings() throws CamAccessException, CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            sequenceId = repeatingState.applySettings();
            CLog.info(logTag, "applySettings -  sequenceId " + sequenceId);
        }
        return sequenceId;
    }

    /**
     * Public so the state objects can switch states. The lock is reentrant, so callers already
     * holding it do not block.
     */
    public final void setRepeatingState(CamDeviceRepeatingState repeatingState) {
        synchronized (lock) {
            CLog.info(logTag, "setRepeatingState - repeatingState " + repeatingState);
            this.repeatingState = repeatingState;
        }
    }

    /**
     * Called after createCaptureSession is requested, so any HIGH_SPEED mode is cleared for the
     * new session.
     */
    public final void resetSessionMode() {
        SessionMode sessionMode = SessionMode.DEFAULT;
        synchronized (lock) {
            CLog.info(logTag, "setSessionMode - sessionMode " + sessionMode);
            this.sessionMode = sessionMode;
        }
    }

    @Override
    public final void checkValidDeviceStatus() throws CamAccessException {
        // status is inherited from CamDevice and updated only by the device state callbacks;
        // anything other than OPENED, including DISCONNECTED and ERROR, throws.
        if (status != DeviceStatus.OPENED) {
            CLog.errorFormat(logTag,
                    "checkValidDeviceStatus - deviceStatus(%s)",
                    status);
            throw new CamAccessException("camera device not opened. current state: " + status);
        }
    }

    /**
     * Needs a session and preview builders. The counts are recorded, the targets are grouped under
     * the DISPERSION policy and tagged with the next sequence number, and the burst is set
     * repeating with callbacks on the background handler. Only after success are the capture
     * callback registered, the state callback remembered and the preview state entered. Every
     * failure, including camera access errors, becomes INVALID_OPERATION.
     */
    public final int startPreviewRepeatingInternal(final CamDeviceRepeatingRequestCnt startCnt,
            final PreviewStateCallback callback,
            boolean isHighSpeedRequests)
            throws CamDeviceException {

        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "startPreviewRepeatingInternal E - CamDeviceRepeatingRequestCnt %s, PreviewStateCallback %s, isHighSpeedRequests %b",
                    startCnt,
                    Integer.toHexString(System.identityHashCode(callback)),
                    isHighSpeedRequests);
            CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
            CamDeviceChecker.checkNotNull(previewRequestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);
            repeatingRequestCnt = startCnt;
            CamDeviceCaptureRequestGroup group;
            try {
                group = CamDeviceCaptureRequestGroup.Policy.DISPERSION
                        .createCaptureRequestGroup(createPreviewRequestTargets(startCnt),
                                nextSequenceNumber(),
                                isHighSpeedRequests);
            } catch (IllegalArgumentException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }

            int sequenceId;
            CamDevicePrevCaptureCallback previewCaptureCB =
                    new CamDevicePrevCaptureCallback(this, callback);
            try {
                // setRepeatingBurst replaces any repeating request already running on the session,
                // so no explicit stop is needed first.
                sequenceId = captureSession.setRepeatingBurst(group.requests,
                        previewCaptureCB,
                        handlerManager.getBackgroundHandler());
            } catch (CameraAccessException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            } catch (SecurityException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            captureCallbackMap.put(CamDevicePrevCaptureCallback.class, previewCaptureCB);
            previewStateCallback = callback;
            setRepeatingState(previewRepeatingState);
            CLog.info(logTag, "startPreviewRepeatingInternal X - sequenceId " + sequenceId);
            return sequenceId;
        }
    }

    /**
     * Moves to the stopped state before closing, and captureSession stays set until the session's
     * onClosed clears it.
     */
    @Override
    public final void closeCaptureSession() throws CamDeviceException {
        synchronized (lock) {
            CLog.info(logTag, "closeCaptureSession");
            CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
            setRepeatingState(stoppedRepeatingState);
            clearCaptureCallbacks();
            captureSession.close();
        }
    }

    public final int startRecordRepeatingInternal(final CamDeviceRepeatingRequestCnt startCnt,
            boolean isHighSpeedRequests)
            throws CamAccessException, CamDeviceException {
        int sequenceId;
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "startRecordRepeatingInternal E - CamDeviceRepeatingRequestCnt %s, RecordStateCallback %s, isHighSpeedRequests %b",
                    startCnt,
                    Integer.toHexString(System.identityHashCode(null)),
                    isHighSpeedRequests);
            CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
            // Only the default session mode needs preview builders here; record requests use the
            // preview map only for targets that are neither low-priority nor high-speed.
            boolean isDefaultSessionMode = SessionMode.DEFAULT == sessionMode;
            if (isDefaultSessionMode && previewRequestBuilderMap == null) {
                throw new CamDeviceException(CamDeviceException.Type.NO_REQUEST_BUILDER);
            }
            // No record request builder is kept, so this check always fails.
            CamDeviceChecker.checkNotNull(null, CamDeviceException.Type.NO_REQUEST_BUILDER);
            repeatingRequestCnt = startCnt;

            CamDeviceCaptureRequestGroup group;
            try {
                group = CamDeviceCaptureRequestGroup.Policy.DISPERSION
                        .createCaptureRequestGroup(createRecordRequestTargets(startCnt,
                                        false,
                                        isHighSpeedRequests),
                                nextSequenceNumber(),
                                isHighSpeedRequests);
            } catch (IllegalArgumentException e) {
                CLog.error(logTag,
                        "startRecordRepeatingInternal - CamDeviceCaptureRequestGroup.createCaptureRequestGroup is failed : " +
                                e);
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }

            CamDeviceRecCaptureCallback recordCaptureCB =
                    new CamDeviceRecCaptureCallback(this, null);
            try {
                sequenceId = captureSession.setRepeatingBurst(group.requests,
                        recordCaptureCB,
                        handlerManager.getBackgroundHandler());
            } catch (CameraAccessException e) {
                // Unlike the preview path, access and security failures here surface as
                // CamAccessException.
                throw new CamAccessException(e);
            } catch (SecurityException e) {
                throw new CamAccessException(e);
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            captureCallbackMap.put(CamDeviceRecCaptureCallback.class, recordCaptureCB);
            setRepeatingState(recordRepeatingState);
            CLog.info(logTag,
                    "startRecordRepeatingInternal X - sequenceId " +
                            sequenceId);
        }
        return sequenceId;
    }

    /**
     * Checks the client callback, logs the whole config, then rebuilds the session under lock at
     * maximum thread priority, restoring normal priority in finally. The order matters:
     * prepareCreateCaptureSession empties outputConfigurations before the surface and reader steps
     * append to it. The camera parameter is applied before the session is requested.
     * sessionConfig.cameraParameter must be non-null with a non-empty value, or the call fails
     * before any session is requested.
     */
    @Override
    public final void configureSession(SessionConfig sessionConfig) throws CamAccessException, CamDeviceException {
        try {
            ConditionChecker.checkNotNull(sessionConfig.sessionStateCallback, "sessionConfig.callback");
        } catch (IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.ILLEGAL_ARGUMENT, e);
        }

        TraceWrapper.traceBegin("Prepare-CreateCaptureSession");
        // Session Configuration dump.
        SessionConfig.SurfaceConfigCollector surfaceConfig = sessionConfig.surfaceConfig;
        CLog.Tag dumpTag = SessionConfig.TAG;
        CLog.infoFormat(dumpTag, "dumpSessionConfig - mainPreviewSurfaceConfig : %s",
                surfaceConfig.mainPreviewSurfaceConfig);
        SessionConfig.dumpSurfaceConfig("firstRecordSurfaceConfig", null);
        SessionConfig.dumpSurfaceConfig("secondRecordSurfaceConfig", null);
        SessionConfig.dumpSurfaceConfig("firstExtraPreviewSurfaceConfig", surfaceConfig.firstExtraPreviewSurfaceConfig);
        SessionConfig.dumpSurfaceConfig("secondExtraPreviewSurfaceConfig", surfaceConfig.secondExtraPreviewSurfaceConfig);
        SessionConfig.dumpSurfaceConfig("mirrorPreviewSurfaceConfig", surfaceConfig.mirrorPreviewSurfaceConfig);
        SessionConfig.PreviewCbConfigCollector previewCbConfig = sessionConfig.previewCbConfig;
        SessionConfig.dumpStreamInfo("mainPreviewCbStreamInfo", previewCbConfig.mainPreviewCbStreamInfo);
        SessionConfig.dumpStreamInfo("subPreviewCbStreamInfo", previewCbConfig.subPreviewCbStreamInfo);
        SessionConfig.PicCbConfigCollector firstPicCbConfig = sessionConfig.firstPicCbConfig;
        SessionConfig.dumpStreamInfo("first compPicStreamInfo", firstPicCbConfig.compPicStreamInfo);
        SessionConfig.dumpStreamInfo("first unCompPicStreamInfo", firstPicCbConfig.unCompPicStreamInfo);
        SessionConfig.dumpStreamInfo("first rawPicCbStreamInfo", firstPicCbConfig.rawPicStreamInfo);
        SessionConfig.PicCbConfigCollector secondPicCbConfig = sessionConfig.secondPicCbConfig;
        SessionConfig.dumpStreamInfo("second compPicStreamInfo", secondPicCbConfig.compPicStreamInfo);
        SessionConfig.dumpStreamInfo("second unCompPicStreamInfo", secondPicCbConfig.unCompPicStreamInfo);
        SessionConfig.dumpStreamInfo("second rawPicCbStreamInfo", secondPicCbConfig.rawPicStreamInfo);
        SessionConfig.PicCbConfigCollector thirdPicCbConfig = sessionConfig.thirdPicCbConfig;
        SessionConfig.dumpStreamInfo("third unCompPicStreamInfo", thirdPicCbConfig.unCompPicStreamInfo);
        SessionConfig.dumpStreamInfo("third rawPicCbStreamInfo", thirdPicCbConfig.rawPicStreamInfo);
        SessionConfig.PicCbConfigCollector fourthPicCbConfig = sessionConfig.fourthPicCbConfig;
        SessionConfig.dumpStreamInfo("fourth unCompPicStreamInfo", fourthPicCbConfig.unCompPicStreamInfo);
        SessionConfig.dumpStreamInfo("fourth rawPicCbStreamInfo", fourthPicCbConfig.rawPicStreamInfo);
        SessionConfig.dumpStreamInfo("fifth rawPicCbStreamInfo", sessionConfig.fifthPicCbConfig.rawPicStreamInfo);
        SessionConfig.dumpStreamInfo("depthCbConfig", sessionConfig.depthCbConfig);
        SessionConfig.dumpStreamInfo("thumbnailCbConfig", sessionConfig.thumbnailCbConfig);
        SessionConfig.BuilderConfig builderConfig = sessionConfig.builderConfig;
        Log.i(dumpTag.name, "dumpSessionConfig - previewRequestBuilderMap " + builderConfig.previewRequestBuilderMap);
        Log.i(dumpTag.name, "dumpSessionConfig - pictureRequestBuilderMap " + builderConfig.pictureRequestBuilderMap);
        Log.i(dumpTag.name, "dumpSessionConfig - recordRequestBuilderMap null");
        Log.i(dumpTag.name, "dumpSessionConfig - cameraParameter " + sessionConfig.cameraParameter);
        Log.i(dumpTag.name, "dumpSessionConfig - sessionStateCallback " + sessionConfig.sessionStateCallback);

        synchronized (lock) {
            CLog.info(logTag, "createCaptureSessionInternal E");
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            try {
            prepareCreateCaptureSession();
            configurePreviewSurfaces(sessionConfig.surfaceConfig);
            createPreviewImageReaders(sessionConfig.previewCbConfig);
            createPictureImageReaders(sessionConfig);
            previewRequestBuilderMap = sessionConfig.builderConfig.previewRequestBuilderMap;
            pictureRequestBuilderMap = sessionConfig.builderConfig.pictureRequestBuilderMap;
            // A new wrapper per configuration, so late events from an older session still reach
            // the client callback that requested that session.
            CaptureSessionStateCallback internalSessionStateCallback =
                    new CaptureSessionStateCallback(sessionConfig.sessionStateCallback);
            setCameraParameter(sessionConfig.cameraParameter);
            TraceWrapper.traceEnd();
            try {
                TraceWrapper.asyncTraceBegin("CreateCaptureSession", 0);
                // Only the configurations go to SessionConfiguration; the physical ids in the
                // pairs were already applied with setPhysicalCameraId.
                List<OutputConfiguration> list =
                        outputConfigurations.stream().map(pair -> pair.first).collect(Collectors.toList());
                SessionConfiguration sessionConfiguration = new SessionConfiguration(
                        SessionConfiguration.SESSION_REGULAR,
                        list,
                        new BackgroundExecutor(this),
                        internalSessionStateCallback);
                // When a preview builder exists for the logical camera id with no physical ids,
                // its built request becomes the session parameters; otherwise none are set.
                Optional.ofNullable(SemCaptureRequest
                        .getBuilderForPair(previewRequestBuilderMap, new Pair<String, Set<String>>(cameraId, null)))
                        .map(builder -> (builder).build())
                        .ifPresent(sessionConfiguration::setSessionParameters);
                cameraDevice.createCaptureSession(sessionConfiguration);
                resetSessionMode();
            } catch (CameraAccessException e) {
                throw new CamAccessException(e);
            } catch (SecurityException e) {
                throw new CamAccessException(e);
            } catch (Exception e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            // Stored only after createCaptureSession succeeds, so close() can fall back to it
            // until onConfigured or onConfigureFailed resets it.
            this.sessionStateCallback = sessionConfig.sessionStateCallback;
            } finally {
            Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
            }
            CLog.info(logTag, "createCaptureSessionInternal X");
        }
    }

    /**
     * A null id set gives a logical-camera request; otherwise the request carries
     * per-physical-camera settings for those ids.
     */
    @Override
    public final CaptureRequest.Builder createCaptureRequest(Set<String> physicalCameraIdSet, int template)
            throws CamAccessException, CamDeviceException {
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "createRequestBuilder Template %d IdSet %s",
                    template,
                    StringUtils.objectToString(physicalCameraIdSet));
            try {
                return physicalCameraIdSet == null ?
                        cameraDevice.createCaptureRequest(template) :
                        cameraDevice.createCaptureRequest(template, physicalCameraIdSet);
            } catch (CameraAccessException e) {
                throw new CamAccessException(e);
            } catch (SecurityException e) {
                throw new CamAccessException(e);
            } catch (IllegalArgumentException | IllegalStateException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
        }
    }

    @Override
    public final CamCapability getCapability() {
        return capability;
    }

    @Override
    public final CaptureState getCaptureState() {
        return captureState;
    }

    @Override
    public final String getDeviceId() {
        return cameraId;
    }

    @Override
    public final CamDeviceRepeatingState getRepeatingState() {
        synchronized (lock) {
            return repeatingState;
        }
    }

    /**
     * Returns -1 when the processing sequence was never registered or the map has been cleared.
     */
    @Override
    public final int getSequenceId(int processSequenceId) {
        Integer sequenceId = sequenceIdMap.get(processSequenceId);
        return Optional.ofNullable(sequenceId).orElse(-1);
    }

    @Override
    public final int restartPreviewRepeating() throws CamDeviceException {
        synchronized (lock) {
            CLog.info(logTag, "restartPreviewRepeating");
            return repeatingState.restartPreviewRepeating();
        }
    }

    /**
     * The sequence id from the state object is only logged; the caller gets nothing back.
     */
    @Override
    public final void setAePreCaptureTrigger(int trigId) throws CamDeviceException {
        synchronized (lock) {
            int sequenceId = repeatingState.setAePreCaptureTrigger2(trigId);
            CLog.infoFormat(logTag,
                    "setAePreCaptureTrigger(%d) - sequenceId %d",
                    trigId,
                    sequenceId);
        }
    }

    @Override
    public final void setAfAndAePreCaptureTrigger(int trigId1, int trigId2) throws CamDeviceException {
        synchronized (lock) {
            int sequenceId = repeatingState.setAfAndAePreCaptureTrigger(trigId1, trigId2);
            CLog.infoFormat(logTag,
                    "setAfAndAePreCaptureTrigger(%d)(%d) - sequenceId %d",
                    trigId1,
                    trigId2,
                    sequenceId);
        }
    }

    @Override
    public final void setAfTrigger(int trigId) throws CamAccessException, CamDeviceException {
        synchronized (lock) {
            int sequenceId = repeatingState.setAfTrigger(trigId);
            CLog.infoFormat(logTag,
                    "setAfTrigger(%d) - sequenceId %d",
                    trigId,
                    sequenceId);
        }
    }

    /**
     * The session is read under lock and the callback registered outside it, keyed by that
     * session. A null session or null callback is silently ignored. The entry disappears when that
     * session closes.
     */
    @Override
    public final void setBurstPictureCallback2(BurstPictureCallback burstPictureCallback) {
        final CameraCaptureSession session;
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "setBurstPictureCallback(%s)",
                    Integer.toHexString(System.identityHashCode(burstPictureCallback)));
            session = captureSession;
        }
        if (session != null && burstPictureCallback != null) {
            burstPictureCallbackMap.put(session, burstPictureCallback);
        }
    }

    /**
     * Keyed by the current main preview reader. The callback is lost when
     * createPreviewImageReaders or close() closes that reader, and it is ignored if no reader
     * exists yet.
     */
    @Override
    public final void setPreviewCallback(PreviewCallback previewCallback) {
        final ImageReader mainIR;
        synchronized (lock) {
            mainIR = mainPreviewImageReader;
        }
        if (mainIR != null && previewCallback != null) {
            CLog.infoFormat(logTag,
                    "setMainPreviewCallback(%s)",
                    Integer.toHexString(System.identityHashCode(previewCallback)));
            previewCallbackMap.put(mainIR, previewCallback);
        }
    }

    @Override
    public final String toString() {
        String deviceHash = Integer.toHexString(System.identityHashCode(cameraDevice));
        return "CameraDevice-" + cameraId + "(" + deviceHash + ")";
    }

    /**
     * Same session-keyed pattern as setBurstPictureCallback2: the callback is ignored without a
     * current session and dropped in that session's onClosed.
     */
    @Override
    public final void setMultiPictureCallback2(MultiPictureCallback multiPictureCallback) {
        final CameraCaptureSession session;
        synchronized (lock) {
            session = captureSession;
        }
        if (session != null && multiPictureCallback != null) {
            CLog.infoFormat(logTag,
                    "setMultiPictureCallback(%s)",
                    Integer.toHexString(System.identityHashCode(multiPictureCallback)));
            multiPictureCallbackMap.put(session, multiPictureCallback);
        }
    }

    @Override
    public final void setPictureCallback2(PictureCallback pictureCallback) {
        final CameraCaptureSession session;
        synchronized (lock) {
            session = captureSession;
        }
        if (session != null && pictureCallback != null) {
            CLog.infoFormat(logTag,
                    "setPictureCallback(%s)",
                    Integer.toHexString(System.identityHashCode(pictureCallback)));
            pictureCallbackMap.put(session, pictureCallback);
        }
    }

    @Override
    public final void setPictureDepthCallback2(PictureDepthCallback pictureDepthCallback) {
        final CameraCaptureSession session;
        synchronized (lock) {
            session = captureSession;
        }
        if (session != null && pictureDepthCallback != null) {
            CLog.infoFormat(logTag,
                    "setPictureDepthCallback(%s)",
                    Integer
                            .toHexString(System.identityHashCode(pictureDepthCallback)));
            pictureDepthCallbackMap.put(session, pictureDepthCallback);
        }
    }

    /**
     * Registers against the sub preview reader, not an extra preview surface; it is ignored when
     * the session has no sub preview callback stream.
     */
    @Override
    public final void setExtraPreviewCallback(PreviewCallback previewCallback) {
        final ImageReader subIR;
        synchronized (lock) {
            subIR = subPreviewImageReader;
        }
        if (subIR != null && previewCallback != null) {
            CLog.infoFormat(logTag,
                    "setSubPreviewCallback(%s)",
                    Integer.toHexString(System.identityHashCode(previewCallback)));
            previewCallbackMap.put(subIR, previewCallback);
        }
    }

    @Override
    public final void setThumbnailCallback2(ThumbnailCallback cb) {
        final CameraCaptureSession session;
        synchronized (lock) {
            session = captureSession;
        }
        if (session != null && cb != null) {
            CLog.infoFormat(logTag,
                    "setThumbnailCallback(%s)",
                    Integer.toHexString(System.identityHashCode(cb)));
            thumbnailCallbackMap.put(session, cb);
        }
    }

    /**
     * The state call sits inside the log arguments, so it always runs, and its sequence id is only
     * logged.
     */
    @Override
    public final void setRequestParameter(CaptureRequest.Key key, Object value) throws CamAccessException, CamDeviceException {
        synchronized (lock) {
            CLog.infoFormat(logTag,
                    "setTrigger %s : %s - sequenceId : %d",
                    key,
                    StringUtils.objectToString(value),
                    repeatingState.setTrigger(key, value));
        }
    }

    /**
     * DeviceStateCallback for notify the status of camera device.
     */
    public class CameraDeviceStateCallbacks extends CameraDevice.StateCallback {
        /**
         * Marks the device OPENED, then builds a default parameter with the first-entrance flag, a
         * marker when the app package is in PublicMetadata.PACKAGE_NAMES, and the last camera id
         * for a seamless switch. A failure to apply it is only logged. The device is stored under
         * lock before the client is told it opened.
         */
        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            CLog.infoFormat(logTag,
                    "[CAMFWKPI] CameraDeviceStateCallbacks onOpened E - cameraDevice(%s)",
                    Integer.toHexString(System.identityHashCode(cameraDevice)));
            TraceWrapper.asyncTraceEnd("OpenCamera", 0);
            status = DeviceStatus.OPENED;

            long onOpenStartTime = System.currentTimeMillis();
            SemCameraParameter.Builder builder =
                    SemCameraParameter.createDefaultBuilder();
            builder.put(SemCameraParameter.FIRST_ENTRANCE,
                    Boolean.TRUE);
            if (PublicMetadata.PACKAGE_NAMES.contains(context.getPackageName())) {
                builder.put(SemCameraParameter.SAMSUNG_CAMERA, Boolean.TRUE);
            }
            Optional.ofNullable(lastCameraId)
                    .ifPresent(lastId -> builder.put(SemCameraParameter.SEAMLESS, lastId));
            try {
                SemCameraParameter rawParam = builder.build();
                CLog.info(logTag,
                        "onOpened - rawParam " +
                                rawParam.value);
                FeatureCapability featureCapability = capability.featureCapability;
                // The skip decision is computed once from the feature list and cached in the
                // shared FeatureCapability, so later opens reuse it.
                if (featureCapability.skipCameraParameter == null) {
                    featureCapability.skipCameraParameter =
                            ArrayUtils.contains(featureCapability.getSemFeatures(), 54);
                }
                if (!featureCapability.skipCameraParameter) {
                    SemCameraParameter.applyParameter(cameraDevice, rawParam);
                }
            } catch (Exception e) {
                CLog.error(logTag,
                        "SemCameraParameter applyToCameraDevice is failed " +
                                e);
            }
            synchronized (lock) {
                CamDeviceImpl.this.cameraDevice = cameraDevice;
            }
            callbackForwarder.onCameraDeviceOpened(CamDeviceImpl.this);
            CLog.infoFormat(logTag,
                    "[CAMFWKPI] CameraDeviceStateCallbacks onOpened X - cameraDevice(%s) - %d ms",
                    Integer.toHexString(System.identityHashCode(cameraDevice)),
                    (System.currentTimeMillis() - onOpenStartTime));
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            CLog.infoFormat(logTag,
                    "CameraDeviceStateCallbacks onDisconnected - cameraDevice(%s)",
                    Integer.toHexString(System.identityHashCode(cameraDevice)));
            // Pending picture sequences are failed before the client hears of the disconnect, so
            // nothing keeps waiting on frames that will not come.
            clearPictureProcessSequences(CamDeviceImpl.this);
            TraceWrapper.asyncTraceEnd("OpenCamera", 0);
            status = DeviceStatus.DISCONNECTED;
            callbackForwarder.onCameraDeviceDisconnected(CamDeviceImpl.this);
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int error) {
            CLog.errorFormat(logTag,
                    "CameraDeviceStateCallbacks onError - cameraDevice(%s), error %d",
                    Integer.toHexString(System.identityHashCode(cameraDevice)),
                    error);
            // Same order as onDisconnected: pending sequences fail first, then status and the
            // client callback report the error code.
            clearPictureProcessSequences(CamDeviceImpl.this);
            TraceWrapper.asyncTraceEnd("OpenCamera", 0);
            status = DeviceStatus.ERROR;
            callbackForwarder.onCameraDeviceError(CamDeviceImpl.this, error);
        }

        @Override
        public final void onClosed(CameraDevice cameraDevice) {
            CLog.infoFormat(logTag,
                    "CameraDeviceStateCallbacks onClosed - cameraDevice(%s)",
                    Integer.toHexString(System.identityHashCode(cameraDevice)));
            // Status changes before lock is taken; the sequence cleanup and client notification
            // then run under lock.
            status = DeviceStatus.CLOSED;
            synchronized (lock) {
                clearPictureProcessSequences(CamDeviceImpl.this);
                TraceWrapper.asyncTraceEnd("OpenCamera", 0);
                callbackForwarder.onCameraDeviceClosed(CamDeviceImpl.this);
            }
        }
    }

    /**
     * Wraps the client callback for one session creation and relays each camera2 session event to
     * the session-callback handler. If that handler is null or the post fails, the event is only
     * logged and the client does not receive it.
     */
    public class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {

        public final SessionStateCallback sessionCallback;

        public CaptureSessionStateCallback(SessionStateCallback sessionCallback) {
            this.sessionCallback = sessionCallback;
        }

        @Override
        public final void onConfigured(CameraCaptureSession session) {
            TraceWrapper.asyncTraceEnd("CreateCaptureSession", 0);
            synchronized (lock) {
                CLog.infoFormat(logTag,
                        "CameraCaptureSession StateCallback onConfigured - session(%s)",
                        Integer.toHexString(System.identityHashCode(session)));
                // The pending callback is cleared even when the device is already closed. In that
                // case the new session is neither stored nor reported, and close() has already
                // sent onDeviceClosed.
                sessionStateCallback = null;
                if (closed) {
                    CLog.error(logTag,
                            "CameraCaptureSession StateCallback onConfigured - CamDevice is closed");
                    return;
                }
                // Replaces any earlier session, which prepareCreateCaptureSession has already
                // detached from its client callback.
                captureSession = session;
                sessionCallbackMap.put(session, sessionCallback);
            }
            Handler handler = handlerManager.getSendSessionCallbackHandler();
            if (handler != null) {
                if (!handler.post(() -> sessionCallback.onConfigured())) {
                    CLog.error(logTag,
                            "post SessionCallback(onConfigured) fail - post fail");
                }
            } else {
                CLog.error(logTag,
                        "post SessionCallback(onConfigured) fail - postHandler is null");
            }
        }

        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {
            TraceWrapper.asyncTraceEnd("CreateCaptureSession", 0);
            CLog.errorFormat(logTag,
                    "CameraCaptureSession StateCallback onConfigureFailed - session(%s)",
                    Integer.toHexString(System.identityHashCode(session)));
            synchronized (lock) {
                sessionStateCallback = null;
                // captureSession is cleared whichever session failed, so after a failed
                // reconfiguration there is no current session.
                captureSession = null;
            }
            Handler handler = handlerManager.getSendSessionCallbackHandler();
            if (handler != null) {
                if (!handler.post(() -> sessionCallback.onConfigureFailed())) {
                    CLog.error(logTag,
                            "post SessionCallback(onConfigureFailed) fail - post fail");
                }
            } else {
                CLog.error(logTag,
                        "post SessionCallback(onConfigureFailed) fail - postHandler is null");
            }
        }

        @Override
        public final void onReady(CameraCaptureSession session) {
            CLog.infoFormat(logTag,
                    "CameraCaptureSession StateCallback onReady - session(%s)",
                    Integer.toHexString(System.identityHashCode(session)));
            // readyLatch is read without lock; a latch replaced by getOrCreateReadyLatch after
            // this point is not counted down by this event.
            readyLatch.countDown();
            Handler handler = handlerManager.getSendSessionCallbackHandler();
            if (handler != null) {
                if (!handler.post(() -> sessionCallback.onReady())) {
                    CLog.error(logTag,
                            "post SessionCallback(onReady) fail - post fail");
                }
            } else {
                CLog.error(logTag,
                        "post SessionCallback(onReady) fail - postHandler is null");
            }
        }

        @Override
        public final void onActive(CameraCaptureSession session) {
            CLog.infoFormat(logTag,
                    "CameraCaptureSession StateCallback onActive - session(%s)",
                    Integer.toHexString(System.identityHashCode(session)));
        }

        @Override
        public final void onClosed(CameraCaptureSession session) {
            CLog.infoFormat(logTag,
                    "CameraCaptureSession StateCallback onClosed - session(%s)",
                    Integer.toHexString(System.identityHashCode(session)));
            SessionStateCallback cb;
            synchronized (lock) {
                // Clears the field only when the closed session is the current one, so a late
                // close of an older session leaves a newer session in place.
                if (session.equals(captureSession)) {
                    captureSession = null;
                }
                cb = sessionCallbackMap.remove(session);
            }
            // All session-keyed client callbacks are dropped. Callbacks for a new session must be
            // registered after its onConfigured.
            pictureCallbackMap.remove(session);
            multiPictureCallbackMap.remove(session);
            thumbnailCallbackMap.remove(session);
            burstPictureCallbackMap.remove(session);
            pictureDepthCallbackMap.remove(session);

            // No callback is found when prepareCreateCaptureSession or close() already removed it,
            // and those paths have already told the client.
            if (cb != null) {
                Handler handler = handlerManager.getSendSessionCallbackHandler();
                if (handler != null) {
                    if (!handler.post(() -> cb.onDisconnected())) {
                        CLog.error(logTag,
                                "post SessionCallback(onClosed) fail - post fail");
                    }
                } else {
                    CLog.error(logTag,
                            "post SessionCallback(onClosed) fail - postHandler is null");
                }
            }
        }

        @Override
        public final void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            CLog.infoFormat(logTag,
                    "CameraCaptureSession StateCallback onSurfacePrepared - session %s, surface %s",
                    Integer.toHexString(System.identityHashCode(session)),
                    surface);
            Handler handler = handlerManager.getSendSessionCallbackHandler();
            if (handler != null) {
                if (!handler.post(() -> sessionCallback.onSurfacePrepared(surface))) {
                    CLog.error(logTag,
                            "post SessionCallback(onSurfacePrepared) fail - post fail");
                }
            } else {
                CLog.error(logTag,
                        "post SessionCallback(onSurfacePrepared) fail - postHandler is null");
            }
        }
    }
}
