/*
 * Ties the camera activity to a background FileShareService that shares captured files with a
 * connected Device. start() registers for preset-view visibility, builds the ServiceConnection,
 * then starts and binds the service. Once the service is bound, the manager listens for connection
 * status and for the FILE_SHARE setting, then either reconnects to the last saved device or marks
 * the status connected. markFileToShare queues new captures, and onConnected records each result
 * in FILE_SHARE_CONNECTION_STATUS and drives the auto-connect indicator. stop() undoes the
 * registrations and unbinds. mFileShareService is set only in onServiceConnected, so methods that
 * dereference it rely on the bind having completed.
 */
package com.samsung.android.app.galaxyraw;

import com.google.common.base.ActionBroadcaster;
import app.camera.config.CameraFeature;
import app.session.Device;
import exception.ErrorState;
import app.view.FeatureSupport;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.IFileShare;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.service.FileShareService;
import com.samsung.android.app.galaxyraw.util.FileShareUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.EnumSet;
import java.util.Optional;

public class FileShareServiceManager implements CameraSettings.CameraSettingChangedListener, IFileShare.ConnectionStatusListener, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "FileShareServiceManager";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Set from the binder in onServiceConnected and cleared in stop(). It is null before the bind
     * completes and after stop.
     */
    private FileShareService mFileShareService;
    private ServiceConnection mServiceConnection;
    /**
     * True from connectAutoDevice until the next onConnected. onConnected reads it to decide
     * whether to show error toasts, retry the connection and update the auto-share indicator.
     */
    private boolean mIsAutoConnectRequested = false;
    /**
     * Updated through onVisibilityChanged. While either preset view is visible, auto-connect error
     * toasts are suppressed.
     */
    private boolean mIsPresetRenameActivityVisible = false;
    private boolean mIsCreatePresetVisible = false;

    public FileShareServiceManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
    }

    /**
     * Starts the service and also binds with flag 1 (Context.BIND_AUTO_CREATE), so the service
     * stays started even after an unbind. mServiceConnection must already exist, which start()
     * ensures by building it first. An IllegalStateException is logged, not propagated.
     */
    private void startFileShareService() {
        Log.i(TAG, "startFileShareService");
        try {
            Intent intent = new Intent(this.mCameraContext.getApplicationContext(), FileShareService.class);
            this.mCameraContext.getApplicationContext().startService(intent);
            this.mCameraContext.getApplicationContext().bindService(intent, this.mServiceConnection, 1);
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Unbinds first, then stops. If unbindService throws IllegalArgumentException, the exception
     * is logged and stopService is skipped.
     */
    private void stopFileShareService() {
        Log.i(TAG, "stopFileShareService");
        try {
            this.mCameraContext.getApplicationContext().unbindService(this.mServiceConnection);
            Intent intent = new Intent(this.mCameraContext.getApplicationContext(), FileShareService.class);
            this.mCameraContext.getApplicationContext().stopService(intent);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Acts only when FILE_SHARE is 1 and onConnected has saved a device under
     * file_share_connected_device. With no saved device the Optional is empty and nothing happens.
     */
    private void connectToAvailableDevice() {
        Log.i(TAG, "connectToAvailableDevice");
        if (this.mCameraSettings.get(CameraSettings.Key.FILE_SHARE) != 1) {
            return;
        }
        Optional.ofNullable(SharedPreferencesHelper.loadPreferences(this.mCameraContext.getContext(), "file_share_connected_device")).ifPresent(new MultiTargetConsumer(this, 1));
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int previousValue, int value) {
        Log.i(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + value);
        // Turning FILE_SHARE off clears the auto-connection indicator state and disconnects at
        // once. Other keys and values are only logged.
        if (key == CameraSettings.Key.FILE_SHARE && value == 0) {
            this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIsAutoConnection(false);
            this.mFileShareService.requestDirectDisconnect();
        }
    }

    /**
     * Queues nothing unless sharing is on and a device is connected, meaning both settings equal
     * 1.
     */
    public void markFileToShare(String filePath) {
        Log.i(TAG, "markFileToShare " + filePath);
        if (this.mCameraSettings.get(CameraSettings.Key.FILE_SHARE) == 1 && this.mCameraSettings.get(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS) == 1) {
            // These Labs shooting modes, and virtual aperture when post-processing virtual
            // aperture is unsupported, queue filePath unchanged and skip the extension logic
            // below.
            if (this.mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_SHOOTING) == 1 || this.mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1 || this.mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING) == 1 || this.mCameraSettings.get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING) == 1 || (this.mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1 && !FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PROCESSING_VIRTUAL_APERTURE))) {
                this.mFileShareService.addFileToShareList(filePath);
                return;
            }
            // Otherwise PICTURE_SAVE_OPTION picks the extensions. A value of 0 queues both
            // path.dng and path.jpg, 1 queues only .dng, and 2 queues only .jpg. Any other value
            // also queues both.
            if (this.mCameraSettings.get(CameraSettings.Key.PICTURE_SAVE_OPTION) != 2) {
                this.mFileShareService.addFileToShareList(filePath + ".dng");
            }
            if (this.mCameraSettings.get(CameraSettings.Key.PICTURE_SAVE_OPTION) != 1) {
                this.mFileShareService.addFileToShareList(filePath + ".jpg");
            }
        }
    }

    /**
     * Static, so it takes the manager as a parameter. It hides any visible quick-setting popup
     * before showing the file-share toast, and does neither while the activity is being destroyed
     * or is finishing.
     */
    public static void showConnectedToast(String message, FileShareServiceManager fileShareServiceManager) {
        if (!fileShareServiceManager.mCameraContext.isDestroying() && !fileShareServiceManager.mCameraContext.getActivity().isFinishing()) {
            fileShareServiceManager.mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(PopupLayerManager.PopupId.QUICK_SETTING);
            fileShareServiceManager.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.FILE_SHARE_TOAST, message);
            return;
        }
        Log.w(TAG, "onConnected: return, because camera is destroying or finishing");
    }

    @Override
    public void onConnected(final boolean connected, ErrorState errorState, Device device) {
        Log.i(TAG, "onConnected " + connected + " state " + errorState + "Device " + device);
        // A successful connection saves the device, so connectToAvailableDevice can reconnect to
        // it on the next start.
        if (connected && device != null) {
            SharedPreferencesHelper.savePreferences(this.mCameraContext.getContext(), "file_share_connected_device", device);
        } else if (!connected && FileShareUtil.isNeedToShowErrorToast(errorState) && this.mIsAutoConnectRequested) {
            // The toast is posted to the UI thread and skipped while capturing or while a preset
            // rename or create view is visible. The retry below runs either way.
            if (!this.mCameraContext.isCapturing() && !this.mIsPresetRenameActivityVisible && !this.mIsCreatePresetVisible) {
                final String errorString = FileShareUtil.getErrorString(errorState, device, this.mCameraContext.getContext());
                this.mCameraContext.getActivity().runOnUiThread(new ShareOrHapticRunnable(0, this, errorString));
            }
            // Every error state except CONNECTION_FAIL triggers another connect to the same
            // device.
            if (errorState != ErrorState.CONNECTION_FAIL) {
                this.mFileShareService.connect(device);
            }
        }
        // A manual connection only records its status. The indicator work below applies only to
        // auto-connect results.
        if (!this.mIsAutoConnectRequested) {
            this.mCameraSettings.set(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, connected ? 1 : 0);
            this.mIsAutoConnectRequested = false;
            return;
        }
        // Indicator changes run on the UI thread and are skipped when the activity is being
        // destroyed or finishing. Success plays the transition animation and failure hides the
        // auto-share indicator.
        this.mCameraContext.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!FileShareServiceManager.this.mCameraContext.isDestroying() && !FileShareServiceManager.this.mCameraContext.getActivity().isFinishing()) {
                    FileShareServiceManager.this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIsAutoConnection(false);
                    if (connected) {
                        FileShareServiceManager.this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().playAutoIndicatorTransitionAnimation();
                    } else {
                        FileShareServiceManager.this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().hideAutoShareIndicator();
                    }
                    return;
                }
                Log.w(FileShareServiceManager.TAG, "onConnected: return, because camera is destroying or finishing");
            }
        });
        // Status and flag are set on the calling thread right after posting, so they can change
        // before the UI runnable has run.
        this.mCameraSettings.set(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, connected ? 1 : 0);
        this.mIsAutoConnectRequested = false;
    }

    /**
     * Marks the indicator as auto-connecting, starts the connection and sets the flag, so
     * onConnected treats the result as an auto-connect. It needs mFileShareService to be bound.
     */
    public static void connectAutoDevice(FileShareServiceManager fileShareServiceManager, Device device) {
        fileShareServiceManager.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIsAutoConnection(true);
        fileShareServiceManager.mFileShareService.connect(device);
        fileShareServiceManager.mIsAutoConnectRequested = true;
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + visible);
        // Only the two preset views that start() registers change state. Any other ViewId is
        // ignored.
        switch (viewId) {
            case SHOOTING_MODE_PRO_RENAME_PRESET:
                this.mIsPresetRenameActivityVisible = visible;
                break;
            case SHOOTING_MODE_PRO_CREATE_PRESET:
                this.mIsCreatePresetVisible = visible;
                break;
            default:
                break;
        }
    }

    /**
     * The ServiceConnection is built before startFileShareService, because the bind call passes it
     * in.
     */
    public void start() {
        Log.i(TAG, "start FileShareServiceManager");
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET, ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET), this);
        this.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.i(FileShareServiceManager.TAG, "FileShareService bound to GalaxyRaw activity");
                // Listeners are registered only after binding, so earlier connection results and
                // FILE_SHARE changes are not seen here. If a device is already connected, the
                // status is set to 1 directly instead of reconnecting.
                FileShareServiceManager.this.mFileShareService = ((FileShareService.FileShareBinder) iBinder).getService();
                FileShareServiceManager.this.mFileShareService.getConnectionManager().registerConnectionStatusListener(FileShareServiceManager.this);
                FileShareServiceManager.this.mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE, FileShareServiceManager.this);
                if (!FileShareServiceManager.this.mFileShareService.isDeviceConnected()) {
                    FileShareServiceManager.this.connectToAvailableDevice();
                } else {
                    FileShareServiceManager.this.mCameraSettings.set(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, 1);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.i(FileShareServiceManager.TAG, "FileShareService unbound from GalaxyRaw activity");
            }
        };
        startFileShareService();
    }

    public void stop() {
        Log.i(TAG, "stop FileShareServiceManager");
        // Resets the connection status to 0, then removes the setting listener and the visibility
        // listener added by start().
        this.mCameraSettings.set(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, 0);
        this.mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE, this);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_RENAME_PRESET, ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET), this);
        boolean isServiceBound = this.mFileShareService != null;
        Log.i(TAG, " mFileShareService " + isServiceBound + " isRecreating " + this.mCameraContext.isRecreating());
        if (this.mCameraContext.isRecreating()) {
            ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.dont_stop_service");
        }
        // When bound, only the status listener is removed and the connection unbound. When the
        // bind never completed, stopFileShareService unbinds and stops the service, logging the
        // failure if the unbind throws.
        if (isServiceBound) {
            this.mFileShareService.getConnectionManager().unregisterConnectionStatusListener();
            this.mCameraContext.getApplicationContext().unbindService(this.mServiceConnection);
        } else {
            stopFileShareService();
        }
        this.mFileShareService = null;
        this.mServiceConnection = null;
    }
}
