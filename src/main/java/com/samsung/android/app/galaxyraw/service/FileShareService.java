/*
 * Bound service that sends freshly saved media files to a connected device. Callers mark display
 * names with addFileToShareList. A media-store observer running on the service's HandlerThread
 * moves each matching, fully written row owned by this package into a share batch and schedules a
 * debounced MESSAGE_SHARE_FILES, which hands the batch to the connection manager. Connect requests
 * and the inactivity timer also run as messages on that thread. On unbind, the service
 * disconnects, stops itself, or starts a five-minute timer that does both. A rebind cancels that
 * timer.
 */
package com.samsung.android.app.galaxyraw.service;

import files.FileItem;
import files.FileShareItem;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.fileshare.RenraRenManagerImpl;
import com.samsung.android.app.galaxyraw.interfaces.IFileShare;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.session.Device;

public class FileShareService extends Service implements IFileShare.StatusListener {

    private static final String TAG = "FileShareService";
    private static final int MESSAGE_SHARE_FILES = 1;
    private static final int MESSAGE_CONNECT_DEVICE = 2;
    private static final int MESSAGE_STOP_SELF = 3;
    private static final int SHARE_FILES_DELAY_IN_MS = 150;
    private static final int INACTIVITY_TIMEOUT_IN_MS = 1000 * 60 * 5;

    private static final String URI_CONTENT_MEDIA = "content://media/external";

    private final IBinder mBinder = new FileShareBinder();
    /**
     * Display names still waiting for their media row. A name is removed once its row is matched,
     * so each mark yields at most one transfer.
     */
    private final Set<String> mPathList = new CopyOnWriteArraySet<>();
    /**
     * Content URI strings ready for the next batch. They are cleared after each handoff and on
     * disconnect.
     */
    private final Set<String> mShareList = new CopyOnWriteArraySet<>();
    /**
     * Item for each URI in mShareList, keyed by the same string. It is written by the observer and
     * read by requestTransfer, both on the handler thread.
     */
    private final Map<String, FileItem> mUriToFileShareMap = new HashMap<>();

    /**
     * True between onUnbind and the next onBind or onRebind. While it is set, a disconnect or a
     * finished transfer may stop the service.
     */
    private boolean mIsUnbound = false;
    /**
     * Set by the local broadcast and consumed once by handleUnbinding, which then keeps the
     * connection alive through the timer instead of disconnecting.
     */
    private boolean mIsRecreating = false;

    private Handler mHandler;
    private HandlerThread mHandlerThread;

    private ContentObserver mContentObserver;
    private IFileShare.ConnectionManager mConnectionManager;

    /**
     * Only DISPLAY_NAME is read back. It is the value compared with mPathList.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.MediaColumns.IS_PENDING,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.OWNER_PACKAGE_NAME
    };

    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the "dont_stop_service" action has an effect. Every other action is ignored.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "camera.action.dont_stop_service": {
                        mIsRecreating = true;

                        break;
                    }
                }
            }
        }
    };

    public class FileShareBinder extends Binder {
        public FileShareService getService() {
            return FileShareService.this;
        }
    }

    public static class FileShareServiceHandler extends Handler {
        private final WeakReference<FileShareService> mFileShareService;

        public FileShareServiceHandler(FileShareService service, Looper looper) {
            super(looper);
            mFileShareService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The handler holds the service weakly so queued messages do not keep a destroyed
            // service reachable.
            final FileShareService service = mFileShareService.get();
            switch (msg.what) {
                case MESSAGE_SHARE_FILES:
                    service.requestTransfer();
                    break;
                case MESSAGE_CONNECT_DEVICE:
                    // msg.obj is the Device that connect() put in the message, so connecting runs
                    // on the handler thread and not on the caller's thread.
                    service.getConnectionManager().connect((Device) msg.obj);
                    break;
                case MESSAGE_STOP_SELF:
                    // Reached only after INACTIVITY_TIMEOUT_IN_MS passes with no bind, rebind or
                    // restart to remove the message.
                    Log.i(TAG, "inactivity timer expired stopping connection manager");
                    if (service.isDeviceConnected()) {
                        service.requestDisconnect();
                    }
                    service.stopSelf();
                    break;
                default:
                    break;
            }
        }
    }

    private void createConnectionManager() {
        Log.i(TAG, "createConnectionManager");
        // The service itself is passed as the IFileShare.StatusListener, whose onConnected and
        // transferCompleted methods are implemented below.
        mConnectionManager = new RenraRenManagerImpl(getApplicationContext(), this);
        mConnectionManager.setTransferStatusGetter(new MenuCommandSupplier(this, 4));
    }

    private ContentObserver createContentObserver() {
        Log.i(TAG, "createContentObserver");
        final String savingPackage = getApplicationContext().getPackageName();
        // Matches only rows owned by this app's package whose IS_PENDING is 0, meaning the file
        // has finished being written.
        final String selection = MediaStore.MediaColumns.OWNER_PACKAGE_NAME + "='" + savingPackage
                + "' AND " + MediaStore.MediaColumns.IS_PENDING + "=0";
        // Callbacks are posted to mHandler, so mHandler must exist before this observer is created
        // and registered.
        return new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange, final Uri uri) {
                super.onChange(selfChange, uri);

                // The bare collection root does not name one item, so it is skipped.
                if (uri.toString().equalsIgnoreCase(URI_CONTENT_MEDIA)) {
                    Log.w(TAG, "Uri mismatch : " + uri);
                    return;
                }

                try (Cursor cursor = getContentResolver().query(uri, PROJECTION, selection,
                        null, null)) {
                    // An empty cursor means the row belongs to another package or is still
                    // pending, so nothing is queued.
                    if (cursor != null && cursor.moveToFirst()) {
                        final String fileItemName = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.DISPLAY_NAME));

                        // Example: after addFileToShareList("IMG_1.dng"), a change on
                        // .../images/media/42 with that display name maps the URI to a new
                        // FileShareItem and queues the URI. It then drops the name, so a later
                        // change to the same row is not queued again.
                        if (mPathList.contains(fileItemName)) {
                            Log.i(TAG, "path marked to share " + fileItemName);

                            mUriToFileShareMap.put(uri.toString(),
                                    new FileShareItem(fileItemName, false));
                            mShareList.add(uri.toString());

                            mPathList.remove(fileItemName);

                            sendTransferFileCommand();
                        } else {
                            Log.i(TAG, "not marked to share " + fileItemName);
                        }
                    }
                }
            }
        };
    }

    /**
     * True while any marked name still awaits its media row or any URI still awaits sending.
     */
    public boolean isTransferRequested() {
        Log.i(TAG, "isTransferRequested " + (!mPathList.isEmpty() || !mShareList.isEmpty()));
        return !mPathList.isEmpty() || !mShareList.isEmpty();
    }

    /**
     * If the device is connected and work is pending or in progress, or a recreate was signalled,
     * the connection is kept and the timer starts. If it is connected and idle, it disconnects at
     * once. If it is not connected, the service stops.
     */
    private void handleUnbinding() {
        mIsUnbound = true;

        if (mConnectionManager.isConnected()) {
            if (isTransferInProgress() || isTransferRequested() || mIsRecreating) {
                // The recreate flag covers only one unbind.
                mIsRecreating = false;
                startInactivityTimer();
            } else {
                requestDisconnect();
            }
        } else {
            stopSelf();
        }
    }

    private void requestTransfer() {
        Log.i(TAG, "mShareList requested for transfer " +
                Arrays.toString(mShareList.toArray()));

        // Copies are passed, so clearing the originals below leaves the handed-off batch
        // unchanged. The observer runs on the same thread, so no URI can arrive between the copy
        // and the clear.
        mConnectionManager.requestTransfer(new ArrayList<>(mShareList),
                new HashMap<>(mUriToFileShareMap));

        mShareList.clear();
        mUriToFileShareMap.clear();

        // While no client is bound, each batch pushes the five-minute shutdown back.
        if (mIsUnbound) {
            restartInactivityTimer();
        }
    }

    private void restartInactivityTimer() {
        stopInactivityTimer();
        startInactivityTimer();
    }

    /**
     * Debounce example: two files saved 100 ms apart both reach this method. The first message is
     * removed, and one transfer fires 150 ms after the second file.
     */
    private void sendTransferFileCommand() {
        // remove pending message
        mHandler.removeMessages(MESSAGE_SHARE_FILES);
        // delay before sending so files added in quick succession
        // go out as part of the same transfer
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHARE_FILES, SHARE_FILES_DELAY_IN_MS);
    }

    /**
     * The delay is 1000 × 60 × 5 = 300000 ms, or five minutes. No earlier message is removed here,
     * which restartInactivityTimer handles.
     */
    private void startInactivityTimer() {
        Log.i(TAG, "startInactivityTimer");
        mHandler.sendEmptyMessageDelayed(MESSAGE_STOP_SELF, INACTIVITY_TIMEOUT_IN_MS);
    }

    private void stopInactivityTimer() {
        Log.i(TAG, "stopInactivityTimer");
        mHandler.removeMessages(MESSAGE_STOP_SELF);
    }

    /**
     * The name must equal the MediaStore DISPLAY_NAME of the file that will be saved, or it is
     * never matched.
     */
    public void addFileToShareList(String filePathName) {
        Log.i(TAG, "file added to share list " + filePathName);
        mPathList.add(filePathName);
    }

    public void connect(final Device device) {
        // Only the most recent pending connect request is kept.
        mHandler.removeMessages(MESSAGE_CONNECT_DEVICE);

        final Message connectMsg = new Message();
        connectMsg.what = MESSAGE_CONNECT_DEVICE;
        connectMsg.obj = device;

        mHandler.sendMessage(connectMsg);
    }

    public Device getConnectedDevice() {
        return mConnectionManager.getConnectedDevice();
    }

    public IFileShare.ConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    public IFileShare.ConnectionManager.ConnectionState getConnectionStatus() {
        return mConnectionManager.getConnectionStatus();
    }

    public boolean isDeviceConnected() {
        return mConnectionManager.isConnected();
    }

    public boolean isDisconnectRequested() {
        return mConnectionManager.isDisconnectRequested();
    }

    public boolean isTransferInProgress() {
        return mConnectionManager.isTransferInProgress();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        // A new client cancels any pending shutdown.
        mIsUnbound = false;
        stopInactivityTimer();
        return mBinder;
    }

    @Override
    public void onConnected(boolean isConnected) {
        // On disconnect, all pending names, URIs and items are dropped. The service stops itself
        // only when no client is bound.
        if (!isConnected) {
            mShareList.clear();
            mPathList.clear();
            mUriToFileShareMap.clear();

            if (mIsUnbound) {
                stopSelf();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        // The handler thread must start before its looper is used and before the observer is
        // created.
        mHandlerThread = new HandlerThread("FileShareHandlerThread");
        mHandlerThread.start();
        mHandler = new FileShareServiceHandler(this, mHandlerThread.getLooper());

        createConnectionManager();
        mContentObserver = createContentObserver();

        CameraLocalBroadcastManager.register(getApplicationContext(), mLocalBroadcastReceiver,
                new IntentFilter("camera.action.dont_stop_service"));

        // notifyForDescendants is true, so changes to individual item URIs below DB_MEDIA_URI also
        // reach onChange.
        getContentResolver().registerContentObserver(ImageUtils.DB_MEDIA_URI, true, mContentObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");

        // The observer is unregistered first so no new onChange callbacks are posted while the
        // thread shuts down.
        getContentResolver().unregisterContentObserver(mContentObserver);

        mPathList.clear();
        mShareList.clear();
        mUriToFileShareMap.clear();

        if (mHandlerThread != null) {
            // quitSafely still handles messages that are already due, but drops delayed ones such
            // as a pending share or the inactivity timer. join waits for the thread to finish.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "InterruptedException : " + e.getMessage());
            }
            mHandlerThread = null;
            mHandler = null;
        }

        IFileShare.ConnectionManager.ConnectionState cs = mConnectionManager.getConnectionStatus();
        // A disconnect is requested only while connected or connecting. After that, the manager is
        // terminated and cleared in every case.
        if (cs == IFileShare.ConnectionManager.ConnectionState.CONNECTED
                || cs == IFileShare.ConnectionManager.ConnectionState.CONNECTING) {
            mConnectionManager.requestDisconnect();
        }

        mConnectionManager.terminate();
        mConnectionManager.clear();

        mContentObserver = null;
        mConnectionManager = null;

        CameraLocalBroadcastManager.unregister(getApplicationContext(), mLocalBroadcastReceiver);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "onRebind");
        mIsUnbound = false;
        stopInactivityTimer();
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not restarted after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        handleUnbinding();
        // Returning true makes the system call onRebind for later binds, and that path also resets
        // mIsUnbound and the timer.
        return true;
    }

    public void requestDirectDisconnect() {
        Log.i(TAG, "requestDirectDisconnect");
        mConnectionManager.requestDirectDisconnect();
    }

    public void requestDisconnect() {
        Log.i(TAG, "requestDisconnect");
        mConnectionManager.requestDisconnect();
    }

    public void requestForceDisconnect() {
        Log.i(TAG, "requestForceDisconnect");
        mConnectionManager.requestForceDisconnect();
    }

    public void startDiscovery() {
        Log.i(TAG, "startDiscovery");
        mConnectionManager.startDiscovery();
    }

    public void stopDiscovery() {
        Log.i(TAG, "stopDiscovery");
        mConnectionManager.stopDiscovery();
    }

    @Override
    public void transferCompleted(boolean success) {
        Log.i(TAG, "transferCompleted success " + success);
        // Disconnects once nothing is left to send and no client is bound. The success flag is
        // only logged.
        if (!isTransferRequested() && mIsUnbound && mConnectionManager.isConnected()) {
            requestDisconnect();
        }
    }
}
