/*
 * Receives the engine's generic and capture callbacks for the camera activity and turns them into
 * UI updates, broadcasts, saving notifications and EventId events fanned out to registered
 * listeners. Listeners are kept per EventId in copy-on-write lists that the constructor creates
 * for every enum value, so lookups always find a list and dispatch tolerates concurrent
 * registration. Two flags make the first start-preview request and the first completion run their
 * one-time work until resetFlag. init must create the NotificationService before
 * picture-processing, preview-completed or stop callbacks use it, and clear drops it again.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Context;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import com.google.common.base.ActionBroadcaster;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.FaceDetectionListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.PictureSavingEventListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.ThumbnailTakenEventListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent.EventId;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent.EventListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureEventListener;
import com.samsung.android.app.galaxyraw.interfaces.Engine.ContentData;
import com.samsung.android.app.galaxyraw.interfaces.Engine.GenericEventListener;
import com.samsung.android.app.galaxyraw.service.NotificationService;
import com.samsung.android.app.galaxyraw.util.BroadcastUtil;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.sec.android.app.TraceWrapper;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;
import perf.PerfEvent;
import perf.PerfTrace;

import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class CameraGenericEventHandler implements GenericEventListener, CaptureEventListener {
    private static final String TAG = "CameraGenericEventHandler";
    private final GalaxyRaw mCameraContext;
    private final ContentObserver mBestPhotoContentObserver;
    /**
     * Copy-on-write so onFaceDetection can iterate while listeners are added or removed;
     * registration skips duplicates.
     */
    private final List<FaceDetectionListener> mFaceDetectionListeners = new CopyOnWriteArrayList();
    /**
     * Holds one list per EventId, all filled in the constructor, so get never returns null for any
     * EventId.
     */
    private final EnumMap<EventId, CopyOnWriteArrayList<EventListener>> mListenerMap = new EnumMap(EventId.class);
    private NotificationService mNotificationService;
    private PictureSavingEventListener mPictureSavingEventListener;
    private ThumbnailTakenEventListener mThumbnailTakenEventListener;
    /**
     * Set by the first running onStartPreviewCompleted; it gates the enter-completed work and
     * shooting-mode activation in onChangeShootingModeCompleted.
     */
    private boolean mIsFirstStartingPreviewCompleted;
    /**
     * Set by the first running onStartPreviewRequested, so onFirstStartPreviewRequested fires once
     * per cycle.
     */
    private boolean mIsFirstStartingPreviewRequested;

    /**
     * Clears both flags so that the next preview request and completion run their first-time work
     * again.
     */
    public void resetFlag() {
        this.mIsFirstStartingPreviewRequested = false;
        this.mIsFirstStartingPreviewCompleted = false;
    }

    public CameraGenericEventHandler(GalaxyRaw activity) {
        this.mCameraContext = activity;
        // Passing the main handler makes onChange run on that handler's thread.
        this.mBestPhotoContentObserver = new ContentObserver(this.mCameraContext.getMainHandler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.d(TAG, "onChange: " + selfChange + ", uri : " + uri);
                String lastUrisegment = uri.getLastPathSegment();
                try {
                    if (!mCameraContext.isRunning()) {
                        Log.w(TAG, "Ignored best photo content observer message because Camera is not running");
                    } else if (!mCameraContext.isCapturing() && !mCameraContext.getEngine().isPictureSaving() && lastUrisegment != null && lastUrisegment.contains("bestphoto")) {
                        Log.v(TAG, "Ready to query for best photo");
                        CameraGenericEventHandler.this.mCameraContext.updateLatestMedia();
                        CameraGenericEventHandler.this.mCameraContext.updateThumbnail();
                        CameraGenericEventHandler.this.sendGenericEvent(EventId.THUMBNAIL_UPDATE);
                    }
                } catch (SQLiteFullException e) {
                    Log.e(TAG, "Not enough space in database");
                    Toast.makeText(CameraGenericEventHandler.this.mCameraContext.getContext(), R.string.database_full, 0).show();
                }
            }
        };
        EventId[] values = EventId.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            this.mListenerMap.put(values[i], new CopyOnWriteArrayList());
        }
    }

    @Override
    public boolean isLongExposureCapture() {
        // Shutter speed settings above 27 count as long exposure: 28 returns true, 27 returns
        // false. onProcessingFrameProgress uses this to suppress the progress display.
        return this.mCameraContext.getCameraSettings().getShutterSpeed() > 27;
    }

    @Override
    public void onCaptureRequested() {
        sendGenericEvent(EventId.CAPTURE_REQUESTED);
    }

    @Override
    public void onCaptureStarted() {
        sendGenericEvent(EventId.CAPTURE_REQUESTED);
    }

    @Override
    public void onCaptureCancelled() {
    }

    @Override
    public void onCaptureStopped() {
    }

    @Override
    public void onCaptureCompleted() {
    }

    @Override
    public void onCaptureInterrupted() {
    }

    public boolean isFirstStartingPreviewCompleted() {
        return this.mIsFirstStartingPreviewCompleted;
    }

    @Override
    public void onStartPreviewRequested() {
        Log.i(TAG, "onStartPreviewRequested");
        if (this.mCameraContext.isRunning()) {
            if (!this.mIsFirstStartingPreviewRequested) {
                this.mIsFirstStartingPreviewRequested = true;
                this.mCameraContext.onFirstStartPreviewRequested();
            }
        }
    }

    public void onChangePreviewSurfaceSizeRequested() {
        sendGenericEvent(EventId.CHANGE_EXTRA_SURFACE_LAYOUT);
    }

    @Override
    public void onSwitchCameraPrepared(int cameraId) {
        Log.i(TAG, "onSwitchCameraPrepared");
        this.mCameraContext.getCameraSettings().setCameraId(cameraId);
        sendGenericEvent(EventId.CAMERA_FACING_CHANGED);
    }

    @Override
    public void onCreateSurfaceCompleted() {
        boolean resolutionChanged;
        Size fixedSize = this.mCameraContext.getPreviewManager().getFixedSurfaceSize();
        // resolutionChanged is true only when the fixed width is nonzero and KEEP_CAMERA_MODE
        // equals 1.
        if (fixedSize.getWidth() == 0 || this.mCameraContext.getCameraSettings().get(Key.KEEP_CAMERA_MODE) != 1) {
            resolutionChanged = false;
        } else {
            resolutionChanged = true;
        }
        if (resolutionChanged) {
            Context applicationContext = this.mCameraContext.getApplicationContext();
            String str = "last_fixed_surface_size";
            // Stored as width "x" height, e.g. a 1920 by 1080 surface saves "1920x1080".
            SharedPreferencesHelper.savePreferences(applicationContext, str, fixedSize.getWidth() + "x" + fixedSize.getHeight());
        }
        // Runs whether or not the size was saved.
        this.mCameraContext.initializeLayer();
    }

    @Override
    public void onDbUpdateFailed(int err_code) {
        // Only error code 1 produces a toast; any other code is ignored.
        if (err_code == 1) {
            Toast.makeText(this.mCameraContext.getContext(), R.string.database_full, 0).show();
        }
    }

    @Override
    public void onEngineStarted() {
        BroadcastUtil.sendAppInAppBroadcast(this.mCameraContext);
        BroadcastUtil.sendCameraStartBroadcast(this.mCameraContext, true, this.mCameraContext.getCameraSettings().isSecureCamera());
        BroadcastUtil.notifyCameraInfo(this.mCameraContext, "Camera_preview", true);
    }

    @Override
    public void onEngineStopped() {
        ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.CAMERA_STOP");
        BroadcastUtil.sendCameraStartBroadcast(this.mCameraContext, false, this.mCameraContext.getCameraSettings().isSecureCamera());
        BroadcastUtil.notifyCameraInfo(this.mCameraContext, "Camera_preview", false);
    }

    @Override
    public void onFaceDetection(Rect[] faceinfo, boolean isPortrait) {
        // A true "selfie_tone_camera" intent extra suppresses delivery to every face listener.
        if (this.mCameraContext.getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            return;
        }
        this.mFaceDetectionListeners.forEach(listener -> listener.onFaceDetection(faceinfo, isPortrait));
    }

    @Override
    public void onPictureProcessingCompleted() {
        // mNotificationService exists only between init and clear; this callback and
        // onPictureProcessingStarted rely on that window.
        this.mNotificationService.hideSavingNotification();
    }

    @Override
    public void onPictureProcessingStarted() {
        this.mNotificationService.showSavingNotification(this.mCameraContext.getApplicationContext());
    }

    @Override
    public void onPictureSaved(ContentData data) {
        if (this.mCameraContext.isDestroying()) {
            Log.w(TAG, "onPictureSaved : Returned because camera is destroying.");
            return;
        }
        Log.i(TAG, "onPictureSaved : start");
        // RAW part: in secure mode the raw URI is recorded with group id 0. The method returns
        // unless lab features are supported and the lab menu is not Integer.MIN_VALUE. Otherwise
        // it refreshes latest media and continues to the JPEG part.
        if (data.getRawContentSecMpUri() != null) {
            if (this.mCameraContext.getCameraSettings().isSecureCamera()) {
                this.mCameraContext.addSecureContentData(data.getRawContentSecMpUri(), 0);
            }
            PerfTrace.get(PerfEvent.TAKE_RAW_PICTURE);
            if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) || this.mCameraContext.getCameraSettings().getLabMenu() == Integer.MIN_VALUE) {
                Log.i(TAG, "onPictureSaved : Returned because it is raw content.");
                return;
            }
            this.mCameraContext.updateLatestMedia();
        }
        if (data.getContentSecMpUri() != null) {
            if (this.mCameraContext.getCameraSettings().isSecureCamera()) {
                this.mCameraContext.addSecureContentData(data.getContentSecMpUri(), data.getContentBurstGroupId());
            }
            // The JPEG part proceeds when lab features are unsupported, the lab menu is
            // Integer.MIN_VALUE or 4, 5 or 6, or PICTURE_SAVE_OPTION is 2. For example, lab
            // features supported, lab menu 3 and save option 1 return here, skipping the counter,
            // listener and broadcast.
            if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) || this.mCameraContext.getCameraSettings().getLabMenu() == Integer.MIN_VALUE || isPPPSupportedLabFeature() || this.mCameraContext.getCameraSettings().get(Key.PICTURE_SAVE_OPTION) == 2) {
                this.mCameraContext.updateLatestMedia();
                // Passes the id parsed from the content URI so the capture-specific latest media
                // can be updated.
                this.mCameraContext.updateLatestMediaByCapture(MediaUtil.parseId(data.getContentSecMpUri()));
            } else {
                Log.i(TAG, "onPictureSaved : Returned because it is jpeg content.");
                return;
            }
        }
        // Reached when neither URI is set, after a passing JPEG part, or after a continuing RAW
        // part with no JPEG URI.
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();
        this.mCameraContext.requestSystemKeyEvents(false);
        // The listener slot may be empty; a null listener is simply skipped.
        Optional.ofNullable(this.mPictureSavingEventListener).ifPresent(listener -> listener.onPictureSaved());
        ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.PICTURE_SAVED");
        PerfTrace.get(PerfEvent.TAKE_PICTURE);
        Log.i(TAG, "onPictureSaved : end");
    }

    private boolean isPPPSupportedLabFeature() {
        int labMenu = this.mCameraContext.getCameraSettings().getLabMenu();
        return labMenu == 4 || labMenu == 5 || labMenu == 6;
    }

    @Override
    public void onShutter() {
    }

    @Override
    public void onPictureSavingFailed() {
        Log.w(TAG, "onPictureSavingFailed");
        this.mCameraContext.updateThumbnail();
        // When STORAGE is 1 and saving fails, a short toast is shown and STORAGE is reset to 0, so
        // later saves use setting 0.
        if (this.mCameraContext.getCameraSettings().get(Key.STORAGE) == 1) {
            Toast.makeText(this.mCameraContext.getContext(), R.string.auto_memory_switch_msg, 0).show();
            this.mCameraContext.getCameraSettings().set(Key.STORAGE, 0);
        }
    }

    @Override
    public void onPostPictureProcessingCompleted(String uri) {
        if (this.mCameraContext.isRunning()) {
            // Latest media is turned into a String with null mapped to empty. Latest media and the
            // thumbnail are refreshed only if that string contains the given URI, after a 300 ms
            // delay on the background handler.
            if (((String) Optional.ofNullable(this.mCameraContext.getLatestMedia()).map(String::valueOf).orElse("")).contains(uri)) {
                this.mCameraContext.getBackgroundHandler().postDelayed(() -> {
                    this.mCameraContext.updateLatestMedia();
                    this.mCameraContext.updateThumbnail();
                }, 300);
            }
        }
    }

    @Override
    public void onProcessingFrameProgress(int progress) {
        // Progress is shown only before the shutter is received and never for long-exposure
        // captures.
        if (!this.mCameraContext.getEngine().isShutterReceived() && !isLongExposureCapture()) {
            this.mCameraContext.getLayerManager().getKeyScreenLayerManager().setShutterProgress(progress);
        }
    }

    public void onStartEngineRequested() {
        ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.CAMERA_START");
    }

    public void onStopEngineRequested() {
        // When the settings activity is launching, listeners see CAMERA_SETTING_ACTIVITY_STARTED
        // before CAMERA_TERMINATED.
        if (this.mCameraContext.isSettingActivityLaunching()) {
            sendGenericEvent(EventId.CAMERA_SETTING_ACTIVITY_STARTED);
        }
        sendGenericEvent(EventId.CAMERA_TERMINATED);
    }

    @Override
    public void onStartPreviewCompleted() {
        Log.i(TAG, "onStartPreviewCompleted");
        // One-time block order: activity enter callback, best-photo observer registration
        // including descendant URIs, notification binding, voice announcement, then
        // CAMERA_ENTER_COMPLETED. All of it runs before START_PREVIEW_COMPLETED below.
        if (this.mCameraContext.isRunning() && !this.mIsFirstStartingPreviewCompleted) {
            this.mIsFirstStartingPreviewCompleted = true;
            this.mCameraContext.onCameraEnterCompleted();
            this.mCameraContext.getApplicationContext().getContentResolver().registerContentObserver(Constants.BEST_PHOTO_URI, true, this.mBestPhotoContentObserver);
            this.mNotificationService.bindNotificationService(this.mCameraContext.getApplicationContext());
            VoiceAssistantManager.speakCurrentCameraInfo(this.mCameraContext.getApplicationContext(), this.mCameraContext.getShootingModeProvider().getCurrentShootingModeTitle(), this.mCameraContext.getCameraSettings().getCameraFacing(), true);
            sendGenericEvent(EventId.CAMERA_ENTER_COMPLETED);
        }
        // Sent on every completion, not only the first; black cover hiding and UI showing also
        // repeat each time.
        sendGenericEvent(EventId.START_PREVIEW_COMPLETED);
        this.mCameraContext.setBlackCoverViewVisibility(false);
        this.mCameraContext.setCameraUiVisibility(true);
        PerfTrace.get(PerfEvent.CONNECT_MAKER);
    }

    @Override
    public void onChangeShootingModeCompleted(boolean isSuccess) {
        TraceWrapper.traceBegin("onChangeShootingModeCompleted");
        Log.d(TAG, "onChangeShootingModeCompleted(" + isSuccess + ") : start");
        // The shooting mode provider is activated here only after the first preview has completed;
        // an earlier mode change completes without activating it.
        if (!this.mCameraContext.getShootingModeProvider().isActivated() && this.mIsFirstStartingPreviewCompleted) {
            this.mCameraContext.getShootingModeProvider().onActivate();
        }
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().updateRemainCounter();
        VoiceAssistantManager.speakCurrentCameraInfo(this.mCameraContext.getApplicationContext(), this.mCameraContext.getShootingModeProvider().getCurrentShootingModeTitle(), this.mCameraContext.getCameraSettings().getCameraFacing(), isSuccess);
        this.mCameraContext.showUnderDisplayCameraToast(isSuccess);
        Log.d(TAG, "onChangeShootingModeCompleted : end");
        PerfTrace.get(PerfEvent.CHANGE_SHOOTING_MODE);
        TraceWrapper.traceEnd();
    }

    @Override
    public void onThumbnailTaken(Bitmap thumbnail, int heading, boolean isMediaDeleted) {
        // The same bitmap and heading go to the quick view, the widget content manager and the
        // optional listener, in that order.
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().updateQuickViewThumbnail(thumbnail, heading);
        this.mCameraContext.getWidgetContentManager().onContentChanged(thumbnail, heading);
        Optional.ofNullable(this.mThumbnailTakenEventListener).ifPresent(listener -> listener.onThumbnailTaken(thumbnail, heading, isMediaDeleted));
    }

    /**
     * Each listener in the id's list is passed to a MultiTargetConsumer built with the event id.
     * Because every id has a list, an id with no listeners iterates an empty list and does
     * nothing.
     */
    private void sendGenericEvent(EventId eventId) {
        CopyOnWriteArrayList<EventListener> targetList = this.mListenerMap.get(eventId);
        if (this.mListenerMap.get(eventId) == null) {
            throw new UnsupportedOperationException("sendGenericEvent : eventId " + eventId.toString() + " is not registered");
        }
        targetList.forEach(new MultiTargetConsumer(eventId, 0));
    }

    /**
     * Hands the id straight to the listener without filtering.
     */
    static void notifyListener(EventId eventId, EventListener listener) {
        listener.onGenericEvent(eventId);
    }

    /**
     * Each id in the set goes through a CameraEventConsumer built with this handler, the listener
     * and 1; unregistering uses 0 instead.
     */
    public void registerGenericEventListener(Set<EventId> eventIds, EventListener listener) {
        eventIds.forEach(new CameraEventConsumer(this, listener, 1));
    }

    static void registerListener(CameraGenericEventHandler handler, EventListener listener, EventId eventId) {
        // Adds without a contains check, so registering the same listener twice for an id delivers
        // that event to it twice.
        handler.mListenerMap.get(eventId).add(listener);
    }

    static void unregisterListener(CameraGenericEventHandler handler, EventListener listener, EventId eventId) {
        // List.remove deletes only the first matching occurrence.
        handler.mListenerMap.get(eventId).remove(listener);
    }

    public void unregisterGenericEventListener(Set<EventId> eventIds, EventListener listener) {
        eventIds.forEach(new CameraEventConsumer(this, listener, 0));
    }

    public void registerFaceDetectionListener(FaceDetectionListener listener) {
        if (!this.mFaceDetectionListeners.contains(listener)) {
            this.mFaceDetectionListeners.add(listener);
        }
    }

    public void unregisterFaceDetectionListener(FaceDetectionListener listener) {
        this.mFaceDetectionListeners.remove(listener);
    }

    public void init() {
        this.mNotificationService = new NotificationService();
    }

    /**
     * Undoes the observer registration and service binding done on the first preview completion;
     * it needs init to have run and clear not yet.
     */
    public void stop() {
        this.mNotificationService.unbindNotificationService(this.mCameraContext.getApplicationContext());
        this.mCameraContext.getApplicationContext().getContentResolver().unregisterContentObserver(this.mBestPhotoContentObserver);
        VoiceAssistantManager.clear();
    }

    /**
     * Generic event listener lists are left untouched; only face listeners and the notification
     * service are dropped.
     */
    public void clear() {
        this.mFaceDetectionListeners.clear();
        this.mNotificationService = null;
    }

    /**
     * A single slot; setting replaces any previous listener, and null empties the slot because
     * callers wrap it in Optional.
     */
    public void setThumbnailTakenEventListener(ThumbnailTakenEventListener thumbnailTakenEventListener) {
        this.mThumbnailTakenEventListener = thumbnailTakenEventListener;
    }

    /**
     * A single slot like the thumbnail listener; onPictureSaved skips it when null.
     */
    public void setPictureSavingEventListener(PictureSavingEventListener pictureSavingEventListener) {
        this.mPictureSavingEventListener = pictureSavingEventListener;
    }
}
