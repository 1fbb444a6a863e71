/*
 * Turns the intent that launched the camera into attach-mode state: a save Uri, duration and size
 * limits, a recorder profile and fixed video resolutions. The constructor copies the intent
 * extras, parses them by action through initialize, then gets the AttachViewModel tied to the
 * activity. updateAttachMode writes an attach mode of 0, 1 or 2 into camera settings and refreshes
 * the cached location permission of the caller, which isLocationPermissionGranted reads later.
 * startAttachFragment loads the last captured content into the view model and shows a new
 * AttachFragment in the attach layout, under the same lock that getAttachFragment takes.
 */
package com.samsung.android.app.galaxyraw;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;

class AttachModeManager implements CameraContext.AttachMode {
    private static final String TAG = "AttachModeManager";
    private static final String KEY_AUDIO_BITRATE = "audio_bitrate";
    private static final String KEY_AUDIO_CHANNEL = "audio_channel";
    private static final String KEY_AUDIO_ENCODER = "audio_encoder";
    private static final String KEY_AUDIO_SAMPLING_RATE = "audio_sampling_rate";
    private static final String KEY_BACK_VIDEO_RESOLUTION = "back_video_size";
    private static final String KEY_FRONT_VIDEO_RESOLUTION = "front_video_size";
    private static final String KEY_FILE_SIZE_INTERVAL = "file_size_interval";
    private static final String KEY_MODE_MMS = "mms";
    private static final String KEY_OUTPUT_FORMAT = "output_format";
    private static final String KEY_VIDEO_BITRATE = "video_bitrate";
    private static final String KEY_VIDEO_ENCODER = "video_encoder";
    private static final String KEY_VIDEO_FPS = "video_fps";
    /**
     * Marks an extra the caller did not supply; Bundle lookups default to it, and Resolution.getId
     * results are compared against it to spot a missing resolution.
     */
    private static final int NO_VALUE = -1;
    /**
     * Matches the EXTRA_VIDEO_QUALITY value that forces fixed recording resolutions in
     * checkExtraMediaRecorderProfileInfo.
     */
    private static final int LOW_QUALITY = 0;
    private static final int HIGH_QUALITY = 1;
    /**
     * Initial value of both limit fields; it stays until a matching extra passes its check.
     */
    private static final int NOT_REQUESTED = -1;
    private final GalaxyRaw mCameraContext;
    private AttachViewModel mAttachViewModel;
    private int mRequestedRecordingDurationLimit = NOT_REQUESTED;
    private long mRequestedRecordingSizeLimit = NOT_REQUESTED;
    /**
     * Stays null unless a video capture intent arrives with extras.
     */
    private CameraContext.RequestedMediaRecorderProfile mRequestedMediaRecorderProfile = null;
    /**
     * Stays null unless EXTRA_OUTPUT holds a non-null Uri.
     */
    private Uri mRequestedSaveUri = null;
    /**
     * Null when the intent has no extras, so initialize checks it before any check method reads
     * from it.
     */
    private Bundle mMyExtras;
    /**
     * False until updateAttachMode finds a calling package and queries its permissions.
     */
    private boolean mIsCallingPackageHasLocationPermission = false;
    private boolean mIsVideoSavedOnRequestedUri = false;
    /**
     * Set only by checkExtraMediaRecorderProfileInfo, so it stays false for image capture and
     * other actions.
     */
    private boolean mIsVideoResolutionRequested = false;
    /**
     * Serializes the fragment lookup with the view model update and fragment transaction in
     * startAttachFragment.
     */
    private final Object mAttachFragmentLock = new Object();

    /**
     * Chosen in startAttachFragment from isAttachVideoMode and handed to the view model for the
     * attach screen.
     */
    enum AttachType {
        IMAGE,
        VIDEO
    }

    AttachModeManager(@NonNull GalaxyRaw cameraContext) {
        mCameraContext = cameraContext;
        // Extras must be captured before initialize, because every check method reads mMyExtras.
        mMyExtras = cameraContext.getIntent().getExtras();
        initialize(mCameraContext.getIntent().getAction());
        ViewModelProvider.Factory factory = new AttachViewModel.AttachViewModelFactory();
        mAttachViewModel = new ViewModelProvider(mCameraContext, factory)
                .get(AttachViewModel.class);
    }

    @Override
    public CameraContext.RequestedMediaRecorderProfile getRequestedMediaRecorderProfile() {
        return mRequestedMediaRecorderProfile;
    }

    private void setRequestedMediaRecorderProfile(CameraContext.RequestedMediaRecorderProfile profile) {
        mRequestedMediaRecorderProfile = profile;
    }

    @Override
    public int getRequestedRecordingDurationLimit() {
        return mRequestedRecordingDurationLimit;
    }

    private void setRequestedRecordingDurationLimit(int limit) {
        mRequestedRecordingDurationLimit = limit;
    }

    @Override
    public long getRequestedRecordingSizeLimit() {
        return mRequestedRecordingSizeLimit;
    }

    private void setRequestedRecordingSizeLimit(long limit) {
        mRequestedRecordingSizeLimit = limit;
    }

    @Override
    public Uri getRequestedSaveUri() {
        return mRequestedSaveUri;
    }

    private void setRequestedSaveUri(Uri uri) {
        mRequestedSaveUri = uri;
    }

    /**
     * Outside attach mode this is always true; otherwise it returns the flag cached by the last
     * updateAttachMode call, which is false if that call never ran or found no calling package.
     */
    @Override
    public boolean isLocationPermissionGranted() {
        // Attach mode 0 means the camera was not launched by a capture intent
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.ATTACH_MODE) == 0
                || isCallingPackageHasLocationPermission();
    }

    @Override
    public boolean isVideoResolutionRequested() {
        return mIsVideoResolutionRequested;
    }

    @Override
    public boolean isVideoSavedOnRequestedUri() {
        return mIsVideoSavedOnRequestedUri;
    }

    @Override
    public void setVideoSavedOnRequestedUri(boolean videoSavedOnRequestedUri) {
        mIsVideoSavedOnRequestedUri = videoSavedOnRequestedUri;
    }

    /**
     * Returns null when the attach container is empty or holds a fragment of another type.
     */
    AttachFragment getAttachFragment() {
        synchronized (mAttachFragmentLock) {
            FragmentManager fragmentManager = mCameraContext.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.attach_layout);
            return fragment instanceof AttachFragment ? (AttachFragment) fragment : null;
        }
    }

    void startAttachFragment() {
        Log.i(TAG, "startAttachFragment");
        Uri requestedSaveUri = getRequestedSaveUri();
        AttachType type;
        if (mCameraContext.getCameraSettings().isAttachVideoMode()) {
            type = AttachType.VIDEO;
        } else {
            type = AttachType.IMAGE;
        }
        // Settings and engine data are read outside the lock; only the view model update and
        // transaction are serialized.
        Engine.ContentData contentData = mCameraContext.getEngine().getLastContentData();

        synchronized (mAttachFragmentLock) {
            // The view model is filled before the fragment is created, so the new fragment finds
            // its data already set.
            mAttachViewModel.setData(type, requestedSaveUri, contentData);
            FragmentTransaction fragmentTransaction = mCameraContext.getSupportFragmentManager().beginTransaction();
            // A new AttachFragment replaces whatever occupies the attach container on each call.
            fragmentTransaction.replace(R.id.attach_layout, new AttachFragment());
            // The back stack entry lets a back press pop the attach screen.
            fragmentTransaction.addToBackStack(null);
            // Lets the commit go through even after the activity state is saved, at the risk of
            // the change being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Refreshes the caller's permission first so isLocationPermissionGranted sees the current
     * caller; image capture, secure or not, maps to 1, video capture to 2, and any other action to
     * 0.
     */
    void updateAttachMode(@NonNull String action) {
        updateCallingPackageHasLocationPermission();
        switch (action) {
            case MediaStore.ACTION_IMAGE_CAPTURE_SECURE:
            case MediaStore.ACTION_IMAGE_CAPTURE:
                mCameraContext.getCameraSettings().set(CameraSettings.Key.ATTACH_MODE, 1);
                break;
            case MediaStore.ACTION_VIDEO_CAPTURE:
                mCameraContext.getCameraSettings().set(CameraSettings.Key.ATTACH_MODE, 2);
                break;
            default:
                mCameraContext.getCameraSettings().set(CameraSettings.Key.ATTACH_MODE, 0);
        }
    }

    /**
     * Presence is checked on the intent but the value comes from mMyExtras; an extra that is not
     * an int reads as 0.
     */
    private void checkExtraDurationLimit() {
        if (!mCameraContext.getIntent().hasExtra(MediaStore.EXTRA_DURATION_LIMIT)) {
            Log.v(TAG, "No EXTRA_DURATION_LIMIT");
            return;
        }
        int durationLimit = mMyExtras.getInt(MediaStore.EXTRA_DURATION_LIMIT);
        Log.d(TAG, "checkExtraDurationLimit. duration limit : " + durationLimit);
        setRequestedRecordingDurationLimit(durationLimit);
    }

    private void checkExtraMediaRecorderProfileInfo() {
        // Every lookup defaults to NO_VALUE (-1), so a missing key is never confused with a real
        // zero.
        int videoQuality = mMyExtras.getInt(MediaStore.EXTRA_VIDEO_QUALITY, -1);

        int videoEncoder = mMyExtras.getInt(KEY_VIDEO_ENCODER, NO_VALUE);
        int videoBitrate = mMyExtras.getInt(KEY_VIDEO_BITRATE, NO_VALUE);
        int videoFrameRate = mMyExtras.getInt(KEY_VIDEO_FPS, NO_VALUE);

        int outputFormat = mMyExtras.getInt(KEY_OUTPUT_FORMAT, NO_VALUE);

        int audioEncoder = mMyExtras.getInt(KEY_AUDIO_ENCODER, NO_VALUE);
        int audioBitrate = mMyExtras.getInt(KEY_AUDIO_BITRATE, NO_VALUE);
        int audioChannel = mMyExtras.getInt(KEY_AUDIO_CHANNEL, NO_VALUE);
        int audioSamplingRate = mMyExtras.getInt(KEY_AUDIO_SAMPLING_RATE, NO_VALUE);

        int fileSizeInterval = mMyExtras.getInt(KEY_FILE_SIZE_INTERVAL, NO_VALUE);

        int backVideoSize = Resolution.getId(mMyExtras.getString(KEY_BACK_VIDEO_RESOLUTION));
        int frontVideoSize = Resolution.getId(mMyExtras.getString(KEY_FRONT_VIDEO_RESOLUTION));

        // Either explicit resolution or low quality counts as a request; for example quality 0
        // with no size strings sets the flag, and both sides then fall back to the feature minimum
        // resolutions.
        if (backVideoSize != NO_VALUE || frontVideoSize != NO_VALUE
                || videoQuality == LOW_QUALITY) {
            mIsVideoResolutionRequested = true;
        }

        // Only the missing side falls back, so a caller giving just a back size still gets a fixed
        // front size from the feature minimum.
        if (backVideoSize == NO_VALUE) {
            backVideoSize = Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RECORDING_MIN_RESOLUTION));
        }
        if (frontVideoSize == NO_VALUE) {
            frontVideoSize = Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_RECORDING_MIN_RESOLUTION));
        }

        // Settings are written only on request, so quality 1 with no size strings leaves the fixed
        // resolution settings untouched.
        if (mIsVideoResolutionRequested) {
            mCameraContext.getCameraSettings().set(CameraSettings.Key.ATTACH_BACK_VIDEO_FIXED_RESOLUTION,
                   backVideoSize);
            mCameraContext.getCameraSettings().set(CameraSettings.Key.ATTACH_FRONT_VIDEO_FIXED_RESOLUTION,
                    frontVideoSize);
        }

        Log.d(TAG, "checkExtraMediaRecorderProfileInfo. videoEncoder : " + videoEncoder
                + ", videoBitrate : " + videoBitrate
                + ", videoFps : " + videoFrameRate
                + ", outputFormat : " + outputFormat
                + ", audioEncoder : " + audioEncoder
                + ", audioBitrate : " + audioBitrate
                + ", audioChannels : " + audioChannel
                + ", audioSamplingRate : " + audioSamplingRate
                + ", fileSizeInterval : " + fileSizeInterval
                + ", backVideoResolution : " + backVideoSize
                + ", frontVideoResolution : " + frontVideoSize);

        // A profile is built even when every value is NO_VALUE, so after a video intent with
        // extras the getter returns an object rather than null.
        setRequestedMediaRecorderProfile(new RequestedMediaProfile(
                audioBitrate,
                audioChannel,
                audioEncoder,
                audioSamplingRate,
                fileSizeInterval,
                outputFormat,
                videoBitrate,
                videoEncoder,
                videoFrameRate
        ));
    }

    /**
     * A missing extra or a null Uri leaves mRequestedSaveUri null.
     */
    private void checkExtraOutput() {
        if (!mCameraContext.getIntent().hasExtra(MediaStore.EXTRA_OUTPUT)) {
            Log.v(TAG, "No EXTRA_OUTPUT");
            return;
        }
        Uri saveUri = mMyExtras.getParcelable(MediaStore.EXTRA_OUTPUT);
        if (saveUri != null) {
            setRequestedSaveUri(saveUri);
        }
        Log.d(TAG, "checkExtraOutput. saveUri : " + saveUri);
    }

    /**
     * Zero or negative sizes count as absent; for example a limit of 0 keeps NOT_REQUESTED.
     */
    private void checkExtraSizeLimit() {
        if (!mCameraContext.getIntent().hasExtra(MediaStore.EXTRA_SIZE_LIMIT)
                || mMyExtras.getLong(MediaStore.EXTRA_SIZE_LIMIT) <= 0) {
            Log.v(TAG, "No EXTRA_SIZE_LIMIT");
            return;
        }
        setRequestedRecordingSizeLimit(mMyExtras.getLong(MediaStore.EXTRA_SIZE_LIMIT));
    }

    /**
     * Video intents parse the profile, both limits and the output Uri; image intents parse only
     * the output Uri; other actions keep every default.
     */
    private void initialize(String action) {
        switch (action) {
            case MediaStore.ACTION_VIDEO_CAPTURE:
                Log.i(TAG, "initialize : Video capture intent");
                if (mMyExtras != null) {
                    checkExtraMediaRecorderProfileInfo();
                    checkExtraSizeLimit();
                    checkExtraDurationLimit();
                    checkExtraOutput();
                    // An analytics event is sent when the caller sets the mms flag.
                    if (mMyExtras.getBoolean(KEY_MODE_MMS, false)) {
                        SamsungAnalyticsLogUtil.sendSALog("7001", "3");
                    }
                }
                break;
            case MediaStore.ACTION_IMAGE_CAPTURE_SECURE:
            case MediaStore.ACTION_IMAGE_CAPTURE:
                Log.i(TAG, "initialize : Image capture intent");
                if (mMyExtras != null) {
                    checkExtraOutput();
                    if (mMyExtras.getBoolean(KEY_MODE_MMS, false)) {
                        SamsungAnalyticsLogUtil.sendSALog("7001", "3");
                    }
                }
                break;
            default:
        }
    }

    private boolean isCallingPackageHasLocationPermission() {
        Log.d(TAG, "mIsCallingPackageHasLocationPermission : " + mIsCallingPackageHasLocationPermission);
        return mIsCallingPackageHasLocationPermission;
    }

    /**
     * getCallingPackage is null when the activity was not started for a result, and then the
     * previous cached value is kept.
     */
    private void updateCallingPackageHasLocationPermission() {
        String callingPackage = mCameraContext.getActivity().getCallingPackage();
        if (callingPackage != null) {
            mIsCallingPackageHasLocationPermission = (PermissionUtils.hasLocationPermissions(
                    mCameraContext.getApplicationContext(), callingPackage));
            Log.d(TAG, "updateCallingPackageHasLocationPermission : "
                    + mIsCallingPackageHasLocationPermission);
        }
    }

    /**
     * Fixed snapshot of the recorder extras; a value stays NO_VALUE when the caller did not supply
     * it.
     */
    private static class RequestedMediaProfile implements CameraContext.RequestedMediaRecorderProfile {
        private int mAudioBitrate = NO_VALUE;
        private int mAudioChannels = NO_VALUE;
        private int mAudioEncoder = NO_VALUE;
        private int mAudioSamplingRate = NO_VALUE;
        /**
         * Held in kilobytes, unlike the byte value read from the extras.
         */
        private int mFileSizeIntervalInKb = NO_VALUE;
        private int mOutputFormat = NO_VALUE;
        private int mVideoBitrate = NO_VALUE;
        private int mVideoEncoder = NO_VALUE;
        private int mVideoFrameRate = NO_VALUE;

        RequestedMediaProfile(int audioBitrate, int audioChannels, int audioEncoder, int audioSamplingRate,
                int fileSizeInterval, int outputFormat, int videoBitrate, int videoEncoder, int videoFrameRate) {
            mAudioBitrate = audioBitrate;
            mAudioChannels = audioChannels;
            mAudioEncoder = audioEncoder;
            mAudioSamplingRate = audioSamplingRate;
            // Integer division truncates toward zero. 2048 becomes 2 and anything under 1024 becomes
            // 0. NO_VALUE (-1) is kept as NO_VALUE.
            mFileSizeIntervalInKb = fileSizeInterval == NO_VALUE ? NO_VALUE : fileSizeInterval / 1024;
            mOutputFormat = outputFormat;
            mVideoBitrate = videoBitrate;
            mVideoEncoder = videoEncoder;
            mVideoFrameRate = videoFrameRate;
        }

        @Override
        public int getAudioBitrate() {
            return mAudioBitrate;
        }

        @Override
        public int getAudioChannels() {
            return mAudioChannels;
        }

        @Override
        public int getAudioEncoder() {
            return mAudioEncoder;
        }

        @Override
        public int getAudioSamplingRate() {
            return mAudioSamplingRate;
        }

        /**
         * Returns kilobytes, or NO_VALUE when no interval was given.
         */
        @Override
        public int getFileSizeInterval() {
            return mFileSizeIntervalInKb;
        }

        @Override
        public int getOutputFormat() {
            return mOutputFormat;
        }

        @Override
        public int getVideoBitrate() {
            return mVideoBitrate;
        }

        @Override
        public int getVideoEncoder() {
            return mVideoEncoder;
        }

        @Override
        public int getVideoFrameRate() {
            return mVideoFrameRate;
        }
    }
}
