/*
 * Manages one file-sharing session with a nearby device through a ShareClient. It covers device
 * discovery, precondition checks, opening, cancelling and closing sessions, sending files, and
 * posting notifications about the files sent. Connection state is kept in mSessionId, mRequestId,
 * mConnectedDevice, mConnectionStatus and mIsConnected. The open-session, cancel and close paths
 * update these fields and then inform whichever listeners are registered. mTransferFileCount
 * counts transfer requests still in flight. A disconnect asked for while that count is above zero,
 * or while the supplied transfer status reports true, is held in mIsDisconnectRequested and
 * retried when a transfer ends.
 */
package com.samsung.android.app.galaxyraw.fileshare

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import api.ShareClient
import callback.CancelSessionCallback
import callback.CloseSessionCallback
import callback.DiscoveryCallback
import callback.OpenSessionCallback
import callback.PreconditionCallback
import callback.PreconditionIntentCallback
import callback.StopDiscoveryCallback
import callback.TransferCallback
import com.samsung.android.app.galaxyraw.interfaces.IFileShare
import com.samsung.android.app.galaxyraw.util.FileShareUtil
import com.samsung.android.app.galaxyraw.util.PerformanceLog
import exception.ErrorState
import exception.QuickShareException
import files.FileItem
import files.FileShareItem
import app.renraren.RenraRenImpl
import session.CloseSessionMode
import app.session.CancelSessionRequest
import session.CloseSessionRequest
import app.session.Device
import app.session.DeviceCategory
import app.session.DeviceType
import app.session.DiscoveryRequest
import app.session.OpenSessionOption
import app.session.OpenSessionRequest
import app.session.PreconditionRequest
import app.session.SessionType
import app.session.TransferRequest
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier

class RenraRenManagerImpl(
    private val mContext: Context,
    private var mStatusListener: IFileShare.StatusListener?,
) : IFileShare.ConnectionManager {
    /**
     * Null if building RenraRenImpl failed or after clear(); nearly every operation reads it and
     * dereferences it with !!.
     */
    private var mRenraRen: ShareClient? = null
    /**
     * Holds the follow-up connect queued when connect() meets a different, already connected
     * device; onDisconnected hands it to RenraRenInfoConsumer, and runConnectRunnable clears it
     * after running.
     */
    private var mConnectRunnable: Runnable? = null
    private var mConnectionStatusListener: IFileShare.ConnectionStatusListener? = null
    private var mRenraRenInfoListener: IFileShare.RenraRenInfoListener? = null
    /**
     * Goes to CONNECTING in connect, CONNECTED in onOpen and DISCONNECTING in disconnect. It
     * becomes DISCONNECTED when a close or cancel completes, and returns to IDLE on an open error.
     */
    private var mConnectionStatus: IFileShare.ConnectionManager.ConnectionState =
        IFileShare.ConnectionManager.ConnectionState.IDLE
    /**
     * Second busy check used by requestDisconnect alongside mTransferFileCount;
     * setTransferStatusGetter must run before requestDisconnect, or the !! there throws.
     */
    private var mTransferStatusSupplier: Supplier<Boolean>? = null
    private lateinit var mNotificationBuilder: Notification.Builder
    private lateinit var mSummaryBuilder: Notification.Builder
    private lateinit var mNotificationManager: NotificationManagerCompat
    /**
     * Serves as both the notification id and the PendingIntent request code for each per-file
     * notification; it is incremented before every post, so each post gets its own id.
     */
    private var mCount = 0
    /**
     * Counts requestTransfer calls whose callback has not yet completed or failed: plus one per
     * request, minus one in markTransferComplete or onError, and reset to zero when the connection
     * closes.
     */
    private val mTransferFileCount = AtomicInteger(0)
    /**
     * True while a disconnect waits for transfers to finish; it is set back to false only once
     * requestDisconnect actually calls disconnect().
     */
    private val mIsDisconnectRequested = AtomicBoolean(false)
    /**
     * Holds a real id only between onOpen and a close or cancel; otherwise it is
     * INVALID_SESSION_ID (-1), which disconnect() treats as "no session".
     */
    private var mSessionId: Long = INVALID_SESSION_ID
    /**
     * Request id from onPrepare for an open that has not finished yet; requestCancelSession needs
     * it, and onOpen, onError and onCancelComplete clear it.
     */
    private var mRequestId: String? = null
    private var mConnectedDevice: Device? = null
    /**
     * Set to true only in onOpen, after the listeners have run; connect() tests this flag rather
     * than mConnectionStatus to decide whether a device is already connected.
     */
    private var mIsConnected = false

    /**
     * Notifications are set up before the RenraRen client. If RenraRenImpl throws
     * QuickShareException, mRenraRen stays null and later calls that dereference it with !!
     * throw.
     */
    init {
        initializeNotification()
        try {
            if (mContext == null) {
                throw QuickShareException(ErrorState.INVALID_PARAMETERS, "context should not be null")
            } else {
                mRenraRen = RenraRenImpl(mContext)
            }
        } catch (qse: QuickShareException) {
            FileShareUtil.logError(TAG, "RenraRen builder ", qse)
        }
    }

    companion object {
        private const val TAG = "RenraRenManagerImpl"
        private const val CHANNEL_ID = "TransferStatus"
        private const val CHANNEL_NAME = "Auto Share"
        private const val GROUP_KEY = "Expert RAW"
        private const val INVALID_SESSION_ID: Long = -1
        /**
         * Fixed id for the group summary, so every buildNotification call replaces the same
         * summary, while per-file notifications take their ids from mCount.
         */
        private const val GROUP_NOTIFICATION_ID = -1
        /**
         * Built once when the class loads and shared by every startDiscovery call; it limits
         * results to the MY category and to laptops and tablets.
         */
        private val DEVICE_FILTER = getDeviceFilter()

        private fun getDeviceFilter(): DiscoveryRequest {
            val categories = ArrayList<DeviceCategory>()
            categories.add(DeviceCategory.MY)

            val types = ArrayList<DeviceType>()
            types.add(DeviceType.LAPTOP)
            types.add(DeviceType.TABLET)
            return DiscoveryRequest(categories, types)
        }

        @JvmStatic
        fun getDeviceFilterForTest(): DiscoveryRequest {
            // Returns a newly built request with the same contents as DEVICE_FILTER, not the
            // shared instance.
            return getDeviceFilter()
        }

        @JvmStatic
        fun notifyNewDevices(newDeviceList: List<Device>, renraRenInfoListener: IFileShare.RenraRenInfoListener) {
            renraRenInfoListener.onNewDeviceFound(newDeviceList)
        }

        @JvmStatic
        fun notifyPermissionRequest(
            intent: Intent,
            preconditionCheckListener: IFileShare.PreconditionCheckListener,
        ) {
            preconditionCheckListener.onPreconditionCheckRequestPermission(intent)
        }

        @JvmStatic
        fun notifyPreconditionFailed(
            exception: QuickShareException,
            preconditionCheckListener: IFileShare.PreconditionCheckListener,
        ) {
            preconditionCheckListener.onPreconditionCheckComplete(false, exception)
        }

        @JvmStatic
        fun notifyConnected(device: Device, connectionStatusListener: IFileShare.ConnectionStatusListener) {
            // Reports success with no error state; notifyConnectFailed below reports false
            // together with the exception's errorState for the same device.
            connectionStatusListener.onConnected(true, null, device)
        }

        @JvmStatic
        fun notifyConnectFailed(
            exception: QuickShareException,
            device: Device,
            connectionStatusListener: IFileShare.ConnectionStatusListener,
        ) {
            connectionStatusListener.onConnected(false, exception.errorState, device)
        }
    }

    /**
     * Posts one new per-file notification and then re-posts the group summary. An empty map
     * returns early without using up an id. Every value must be a FileShareItem, or the casts
     * throw ClassCastException.
     */
    private fun buildNotification(transferDone: Boolean, hashMap: HashMap<String, FileItem>) {
        if (hashMap.isEmpty()) {
            return
        }
        // Incremented before getPendingIntent reads it, so the notification id and the
        // PendingIntent request code match for this post.
        mCount++
        val intent = getPendingIntent(hashMap)
        val title = getNotificationTitle(transferDone, hashMap)
        mNotificationBuilder.setContentTitle(title)
        // Takes the first entry in HashMap iteration order, which need not be the order files were
        // added; with three files the text is one file's title followed by " ...".
        val name = (hashMap.entries.elementAt(0).value as FileShareItem).title + if (hashMap.size > 1) " ..." else ""
        mNotificationBuilder.setContentText(name)
        mNotificationBuilder.setContentIntent(intent)
        val inboxStyle = Notification.InboxStyle()
        // The expanded inbox style lists every file title in the map, one line each.
        hashMap.forEach { (_, value) ->
            val fileShareItem = value as FileShareItem
            inboxStyle.addLine(fileShareItem.title)
        }
        mNotificationBuilder.setStyle(inboxStyle)
        mNotificationManager.notify(mCount, mNotificationBuilder.build())
        // The summary is re-posted after the child, so the group always has a summary that carries
        // GROUP_KEY.
        mNotificationManager.notify(GROUP_NOTIFICATION_ID, mSummaryBuilder.build())
    }

    /**
     * State is reset before listeners run, because notifyRenraRenInfoClosed reads
     * mConnectionStatus. Any counted transfers are dropped and reported as completed, which needs
     * mStatusListener to be non-null.
     */
    private fun connectionCloseComplete() {
        mSessionId = INVALID_SESSION_ID
        mConnectedDevice = null
        mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.DISCONNECTED
        mIsConnected = false
        Optional.ofNullable(mConnectionStatusListener).ifPresent { notifyConnectionClosed(it) }
        Optional.ofNullable(mRenraRenInfoListener).ifPresent(PayloadListenerConsumer(this, 3))
        Optional.ofNullable(mStatusListener).ifPresent { notifyStatusClosed(it) }
        if (mTransferFileCount.get() > 0) {
            mTransferFileCount.set(0)
            Optional.ofNullable(mRenraRenInfoListener).ifPresent { notifyTransferStopped(it) }
            mStatusListener!!.transferCompleted(true)
        }
    }

    /**
     * Takes one of three paths. An open still pending (a request id but no session) is cancelled.
     * With no session at all, local state is reset at once. Otherwise a DEFER close is sent for
     * the current session.
     */
    private fun disconnect() {
        Log.i(TAG, "disconnect")
        mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.DISCONNECTING
        // Example: onPrepare stored a request id but onOpen has not fired, so the pending open is
        // cancelled with no follow-up; the status stays DISCONNECTING until onCancelComplete sets
        // DISCONNECTED.
        if (mRequestId != null && mSessionId == INVALID_SESSION_ID) {
            requestCancelSession(null)
            return
        }
        val runnable = Runnable {
            Log.i(TAG, "disconnect completed")
        }
        if (mSessionId == INVALID_SESSION_ID) {
            Log.i(TAG, "no session to disconnect")
            // Resets state and notifies the listeners synchronously, because no close callback
            // will ever arrive in this case.
            connectionCloseComplete()
            return
        }
        val renraRenApi = mRenraRen
        // DEFER is used here, while requestForceDisconnect sends FORCE for the same session id.
        val closeSessionRequest = CloseSessionRequest(mSessionId, CloseSessionMode.DEFER)
        val closeSessionCallback = object : CloseSessionCallback {
            override fun onError(error: QuickShareException?) {
                FileShareUtil.logError(TAG, "closeSession ", error)
            }

            // Only logs; the field reset and listener calls for this path happen in
            // connectionCloseComplete, which the openSession onDisconnected callback runs.
            override fun onCloseComplete() {
                runnable.run()
            }
        }
        renraRenApi!!.closeSession(closeSessionRequest, closeSessionCallback)
    }

    /**
     * A finished transfer gets a plural title with the count or a singular title. Otherwise the
     * done flags set by onSingleFileTransferComplete are counted. Example: 2 of 5 files done gives
     * the format with arguments (2, 5); none done falls back to a plural or singular title chosen
     * by map size.
     */
    private fun getNotificationTitle(transferCompleted: Boolean, hashMap: HashMap<String, FileItem>): String {
        if (transferCompleted) {
            return if (hashMap.size > 1) {
                mContext.getString(2131952620, hashMap.size)
            } else {
                mContext.getString(2131952621)
            }
        }
        var done = 0
        for (key in hashMap.keys) {
            if ((hashMap[key] as FileShareItem).done) done++
        }
        if (done > 0) return mContext.getString(2131952619, done, hashMap.size)
        return if (hashMap.size > 1) {
            mContext.getString(2131952616)
        } else {
            mContext.getString(2131952617)
        }
    }

    private fun getPendingIntent(files: HashMap<String, FileItem>): PendingIntent {
        // The whole file map goes into the extra, so the opened activity receives every title and
        // done flag as they stood when the notification was built.
        val intent = Intent(mContext, OutBoundTransfersActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("file_share_file_name", files)
        // PendingIntents match on request code and intent, not extras, so using mCount as the
        // request code keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier
        // notification.
        return PendingIntent.getActivity(
            mContext,
            mCount,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun initializeNotification() {
        // Seeds the notification id counter from the current time before any notification is
        // built.
        mCount = System.currentTimeMillis().toInt() / 1000
        mNotificationManager = NotificationManagerCompat.from(mContext)
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)
        // Creating a channel that already exists leaves the user's settings for it in place, so
        // this can run on every construction.
        mNotificationManager.createNotificationChannel(channel)
        // Each per-file notification cancels itself when tapped and shares GROUP_KEY with the
        // summary builder below, so the system bundles them under that summary.
        mNotificationBuilder = Notification.Builder(mContext, CHANNEL_ID)
            .setSmallIcon(2131233232)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setSortKey(System.currentTimeMillis().toString())
            .setGroup(GROUP_KEY)
        mSummaryBuilder =
            Notification.Builder(mContext, CHANNEL_ID)
                .setGroup(GROUP_KEY)
                .setSmallIcon(2131233232)
                .setGroupSummary(true)
    }

    /**
     * Both the openSession onError and startDiscovery onError paths use this check to decide
     * whether to call onPreConditionCheckFail on the info listener.
     */
    private fun isPreconditionCheckFail(qse: QuickShareException): Boolean {
        // Error states matched by their ordinal
        return when (qse.errorState.ordinal) {
            11, 13, 12, 14 -> {
                true
            }

            else -> false
        }
    }

    /**
     * After clear(), every method that dereferences mRenraRen with !! throws
     * NullPointerException.
     */
    override fun clear() {
        mRenraRen = null
        mStatusListener = null
        mRenraRenInfoListener = null
        mConnectionStatusListener = null
    }

    /**
     * Clears the field after running, so a later onDisconnected finds nothing queued and does not
     * forward the same connect again.
     */
    fun runConnectRunnable(runnable: Runnable) {
        runnable.run()
        mConnectRunnable = null
    }

    /**
     * Handles four cases. The same device already connected is only logged. A different connected
     * device is disconnected and a follow-up connect is queued. An open still in progress is
     * cancelled, with the connect passed along to run afterwards. Otherwise a CONTINUOUS session
     * is opened.
     */
    override fun connect(device: Device) {
        Log.i(TAG, "connect " + device.deviceName)
        if (mIsConnected) {
            val connectedDevice = device.deviceName
            if (FileShareUtil.compareDeviceId(mConnectedDevice, device)) {
                Log.e(TAG, "device already connected to $connectedDevice")
            } else {
                Log.i(TAG, "device already connected. Will disconnect and connect")
                disconnect()
                // Stored after disconnect() returns and picked up by the onDisconnected callback
                // of the earlier session's open.
                mConnectRunnable = ManagerTaskRunnable(this, device, 0)
            }
            return
        }
        if (mConnectionStatus == IFileShare.ConnectionManager.ConnectionState.CONNECTING) {
            Log.i(TAG, "open session already called will disconnect and connect")
            // requestCancelSession acts only once onPrepare has supplied a request id and no
            // connection exists; its completion runs the given runnable.
            requestCancelSession(ManagerTaskRunnable(this, device, 1))
            return
        }
        // Set before the info listener is handed on, so anything reading getConnectionStatus()
        // during that hand-off sees CONNECTING.
        mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.CONNECTING
        Optional.ofNullable(mRenraRenInfoListener).ifPresent(ConnectionListenerConsumer(this, device, 1))
        PerformanceLog.log("QS - openSession", true)
        val sendersSessionTitle = mContext.getString(2131952624)
        val receiversSessionTitle = mContext.getString(2131952614)
        val openSessionOption = OpenSessionOption(sendersSessionTitle, receiversSessionTitle)
        val renraRenApi = mRenraRen
        val type = SessionType.CONTINUOUS
        val openSessionRequest = OpenSessionRequest(device, openSessionOption)
        val openSessionCallback = object : OpenSessionCallback {
            // Clears mRequestId because a cancel no longer applies once the session is open;
            // mIsConnected is set last, after both listeners have been reached.
            override fun onOpen(sessionId: Long) {
                PerformanceLog.log("QS - openSession", false)
                Log.i(TAG, "openSession connection established")
                mSessionId = sessionId
                mRequestId = null
                mConnectedDevice = device
                mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.CONNECTED
                Optional.ofNullable(mRenraRenInfoListener).ifPresent(RenraRenInfoConsumer(this@RenraRenManagerImpl, 0))
                Optional.ofNullable(mConnectionStatusListener).ifPresent(PayloadListenerConsumer(device, 1))
                mIsConnected = true
            }

            override fun onPrepare(requestId: String) {
                Log.i(TAG, "openSession onPrepare " + requestId)
                mRequestId = requestId
            }

            // Reports the session gone through connectionCloseComplete first, then passes any
            // queued connect from connect() on to RenraRenInfoConsumer.
            override fun onDisconnected() {
                Log.e(TAG, "openSession onDisconnected")
                connectionCloseComplete()
                Optional.ofNullable(mConnectRunnable).ifPresent(RenraRenInfoConsumer(this@RenraRenManagerImpl, 1))
            }

            // A failed open goes back to IDLE rather than DISCONNECTED and clears every session
            // field, so the next connect() starts a fresh open.
            override fun onError(error: QuickShareException) {
                FileShareUtil.logError(TAG, "openSession ", error)
                mSessionId = INVALID_SESSION_ID
                mRequestId = null
                mConnectedDevice = null
                mIsConnected = false
                mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.IDLE
                Optional.ofNullable(mConnectionStatusListener).ifPresent(ConnectionListenerConsumer(error, device, 0))
                Optional.ofNullable(mRenraRenInfoListener).ifPresent { renraRenInfoListener ->
                    renraRenInfoListener.onConnectionFailed(error.errorState, device)
                    if (isPreconditionCheckFail(error)) {
                        renraRenInfoListener.onPreConditionCheckFail()
                    }
                }
            }
        }
        renraRenApi!!.openSession(type, openSessionRequest, openSessionCallback)
    }

    override fun getConnectedDevice(): Device? {
        return mConnectedDevice
    }

    override fun getConnectionStatus(): IFileShare.ConnectionManager.ConnectionState {
        return mConnectionStatus
    }

    override fun isConnected(): Boolean {
        return mIsConnected
    }

    override fun isDisconnectRequested(): Boolean {
        return mIsDisconnectRequested.get()
    }

    override fun isTransferInProgress(): Boolean {
        return mTransferFileCount.get() > 0
    }

    override fun registerConnectionStatusListener(connectionStatusListener: IFileShare.ConnectionStatusListener) {
        mConnectionStatusListener = connectionStatusListener
    }

    /**
     * A listener that registers late gets the current state at once if a session is open; this
     * call passes true, while the other status notifications pass false.
     */
    override fun registerRenraRenInfoListener(renraRenInfoListener: IFileShare.RenraRenInfoListener) {
        mRenraRenInfoListener = renraRenInfoListener
        if (mConnectionStatus == IFileShare.ConnectionManager.ConnectionState.CONNECTED) {
            renraRenInfoListener.onConnectionStatusChanged(mConnectionStatus, mConnectedDevice, true)
        }
    }

    override fun requestDirectDisconnect() {
        disconnect()
    }

    /**
     * Example: with no transfer request counted but the supplier returning true, nothing is closed
     * and the flag is set; markTransferComplete or onError later calls this again, and it
     * re-checks both conditions.
     */
    override fun requestDisconnect() {
        Log.i(TAG, "requestDisconnect")
        if (!isTransferInProgress() && !mTransferStatusSupplier!!.get()) {
            Log.i(TAG, "disconnect called")
            disconnect()
            mIsDisconnectRequested.set(false)
        } else {
            Log.i(TAG, "requestDisconnect transfer in progress")
            mIsDisconnectRequested.set(true)
        }

    }

    /**
     * Sends a FORCE close for whatever mSessionId holds and ignores both outcomes; no local field
     * or listener is updated here.
     */
    override fun requestForceDisconnect() {
        val renraRenApi = mRenraRen
        val closeSessionRequest = CloseSessionRequest(mSessionId, CloseSessionMode.FORCE)
        val closeSessionCallback = object : CloseSessionCallback {
            override fun onError(error: QuickShareException?) {
            }

            override fun onCloseComplete() {
            }
        }
        renraRenApi!!.closeSession(closeSessionRequest, closeSessionCallback)
    }

    /**
     * Counts the request before sending it and tells the info listener that transferring started.
     * The session id is taken at call time. The files map is changed in place as files finish, so
     * later notifications show the done flags.
     */
    override fun requestTransfer(uriList: List<String>, files: HashMap<String, FileItem>) {
        Log.i(TAG, "requestTransfer, uriList size " + uriList.size)
        mTransferFileCount.incrementAndGet()
        val transferRequest =
            TransferRequest(
                mSessionId,
                uriList
            )
        Optional.ofNullable(mRenraRenInfoListener).ifPresent { notifyTransferStarted(it) }
        PerformanceLog.log("QS - requestTransfer", true)
        val renraRenApi = mRenraRen
        val transferCallback = object : TransferCallback {
            override fun onProgress(progress: Long, total: Long, activeSessionCount: Long) {
                Log.i(
                    TAG,
                    "progress $progress l1 $total l2 $activeSessionCount"
                )
            }

            override fun onSingleFileTransferComplete(uriString: String) {
                Log.i(
                    TAG,
                    "onSingleFileTransferComplete map size " + files.size + " uri " + uriString
                )
                if (files.containsKey(uriString)) {
                    // Replaces the entry with a new item that keeps its title and is marked done;
                    // completions for URIs not in the map are ignored.
                    files[uriString] = FileShareItem((files[uriString] as FileShareItem).title, true)
                }
            }

            override fun onTransferComplete() {
                Log.i(TAG, "onTransferComplete")
                PerformanceLog.log("QS - requestTransfer", false)
                // The notification is built while the request is still counted; the count only
                // drops in markTransferComplete.
                buildNotification(true, files)
                markTransferComplete()
            }

            override fun onError(error: QuickShareException?) {
                FileShareUtil.logError(TAG, "requestTransfer ", error)
                PerformanceLog.log("QS - requestTransfer onError", false)
                buildNotification(false, files)
                // The error path decrements, reports that transferring stopped when the last
                // request ends, and retries a deferred disconnect.
                if (mTransferFileCount.decrementAndGet() == 0) {
                    Optional.ofNullable(mRenraRenInfoListener).ifPresent { notifyTransferStopped(it) }
                    mStatusListener?.transferCompleted(false)
                }
                if (mIsDisconnectRequested.get()) {
                    requestDisconnect()
                }
            }
        }
        renraRenApi!!.requestTransfer(transferRequest, transferCallback)
    }

    /**
     * Example: with two requests in flight, the first completion leaves the count at 1 and reports
     * nothing; the second brings it to 0 and reports transferring stopped and
     * transferCompleted(true).
     */
    private fun markTransferComplete() {
        Log.i(TAG, "markTransferComplete")
        if (mTransferFileCount.decrementAndGet() == 0) {
            Optional.ofNullable(mRenraRenInfoListener).ifPresent { notifyTransferStoppedOnComplete(it) }
            mStatusListener!!.transferCompleted(true)
        }
        // Retries a disconnect deferred by requestDisconnect; that method re-checks, so the
        // disconnect may be deferred again if other requests remain.
        if (mIsDisconnectRequested.get()) {
            Log.i(TAG, "onRequestComplete: disconnectionRequested")
            requestDisconnect()
        }
    }

    private fun notifyTransferStarted(listener: IFileShare.RenraRenInfoListener) {
        listener.onTransferring(true)
    }

    private fun notifyTransferStoppedOnComplete(listener: IFileShare.RenraRenInfoListener) {
        listener.onTransferring(false)
    }

    fun connectFromTask(device: Device) {
        connect(device)
    }

    fun connectFromCancel(device: Device) {
        connect(device)
    }

    /**
     * Does nothing unless a request id exists and no session is open. On completion it resets
     * every session field to DISCONNECTED and then runs the given follow-up. On error it only
     * logs, leaving the state the caller set.
     */
    private fun requestCancelSession(runnable: Runnable?) {
        Log.i(TAG, "requestCancelSession ")
        val requestId = mRequestId
        if (requestId != null && !mIsConnected) {
            val renraRenApi = mRenraRen
            val cancelSessionRequest = CancelSessionRequest(requestId)
            val cancelSessionCallback = object : CancelSessionCallback {
                override fun onCancelComplete() {
                    Log.i(TAG, "onCancelComplete")
                    mRequestId = null
                    mSessionId = INVALID_SESSION_ID
                    mConnectedDevice = null
                    mConnectionStatus = IFileShare.ConnectionManager.ConnectionState.DISCONNECTED
                    mIsConnected = false
                    Optional.ofNullable(runnable).ifPresent { it.run() }
                }

                override fun onError(error: QuickShareException) {
                    FileShareUtil.logError(TAG, "requestCancelSession ", error)
                }
            }
            renraRenApi!!.cancelSession(cancelSessionRequest, cancelSessionCallback)
        }
    }

    private fun notifyPreconditionComplete(preconditionCheckListener: IFileShare.PreconditionCheckListener) {
        preconditionCheckListener.onPreconditionCheckComplete(true, null)
    }

    /**
     * Reports the current status and device with the flag false, unlike the true passed by
     * registerRenraRenInfoListener.
     */
    fun notifyOpenStatus(renraRenInfoListener: IFileShare.RenraRenInfoListener) {
        renraRenInfoListener.onConnectionStatusChanged(mConnectionStatus, mConnectedDevice, false)
    }

    private fun notifyTransferStopped(renraRenInfoListener: IFileShare.RenraRenInfoListener) {
        renraRenInfoListener.onTransferring(false)
    }

    private fun notifyStatusClosed(statusListener: IFileShare.StatusListener) {
        statusListener.onConnected(false)
    }

    fun notifyRenraRenInfoClosed(qsInfoListener: IFileShare.RenraRenInfoListener) {
        // Reads mConnectionStatus when called, which is why connectionCloseComplete sets
        // DISCONNECTED before reaching the listeners.
        qsInfoListener.onConnectionStatusChanged(mConnectionStatus, null, false)
    }

    fun notifyConnecting(device: Device, qsInfoListener: IFileShare.RenraRenInfoListener) {
        qsInfoListener.onConnectionStatusChanged(mConnectionStatus, device, false)
    }

    private fun notifyConnectionClosed(connectionStatusListener: IFileShare.ConnectionStatusListener) {
        connectionStatusListener.onConnected(false, null, null)
    }

    override fun setTransferStatusGetter(transferStatus: Supplier<Boolean>) {
        mTransferStatusSupplier = transferStatus
    }

    /**
     * Uses the shared DEVICE_FILTER; each device update is forwarded through
     * PayloadListenerConsumer built with the list and the value 2.
     */
    override fun startDiscovery() {
        Log.i(TAG, "startDiscovery")
        val renraRenApi = mRenraRen
        val deviceFilter: DiscoveryRequest = DEVICE_FILTER
        val discoveryCallback = object : DiscoveryCallback {
            override fun onDeviceUpdated(deviceList: List<Device>) {
                Log.i(TAG, "startDiscovery: onDeviceUpdated " + deviceList.size)
                Optional.ofNullable(mRenraRenInfoListener).ifPresent(PayloadListenerConsumer(deviceList, 2))
            }

            override fun onDiscoveryStarted() {
                Log.i(
                    TAG,
                    "startDiscovery: onDiscoveryStarted"
                )
            }

            override fun onError(error: QuickShareException) {
                FileShareUtil.logError(TAG, "startDiscovery ", error)
                if (isPreconditionCheckFail(error)) {
                    Optional.ofNullable(mRenraRenInfoListener).ifPresent { it.onPreConditionCheckFail() }
                }
            }
        }
        renraRenApi!!.startDiscovery(deviceFilter, discoveryCallback)
    }

    override fun unregisterConnectionStatusListener() {
        mConnectionStatusListener = null
    }

    override fun unregisterRenraRenInfoListener() {
        mRenraRenInfoListener = null
    }

    override fun stopDiscovery() {
        val renraRenApi = mRenraRen
        val stopDiscoveryCallback = object : StopDiscoveryCallback {
            override fun onStopComplete() {
            }

            override fun onError(error: QuickShareException?) {
                FileShareUtil.logError(TAG, "stopDiscovery ", error)
            }
        }
        // A successful stop needs no action; only errors are logged.
        renraRenApi!!.stopDiscovery(stopDiscoveryCallback)
    }

    /**
     * Success reports true with no error. An error whose code is 194 goes to PreconditionConsumer
     * with selector 0. Any other error asks the client for an intent to resolve it; that intent
     * goes to PayloadListenerConsumer, and a failure there goes to PreconditionConsumer with
     * selector 1.
     */
    override fun checkPrecondition(listener: IFileShare.PreconditionCheckListener) {
        val renraRenApi = mRenraRen
        val categories = listOf(DeviceCategory.MY)
        val preconditionRequest = PreconditionRequest(categories)
        val preconditionCallback = object : PreconditionCallback {
            override fun onPreconditionComplete() {
                Log.i(TAG, "onPreconditionCheckComplete")
                Optional.ofNullable(listener).ifPresent { notifyPreconditionComplete(it) }
            }

            override fun onError(error: QuickShareException) {
                FileShareUtil.logError(TAG, "checkPrecondition ", error)
                val errorState = error.errorState
                if (errorState.code == 194) {
                    Optional.ofNullable(listener).ifPresent(PreconditionConsumer(error, 0))
                } else {
                    val getIntentCallback = object : PreconditionIntentCallback {
                        override fun onIntent(intent: Intent) {
                            Log.i(TAG, "getIntentForPrecondition " + intent.action)
                            Optional.ofNullable(listener).ifPresent(PayloadListenerConsumer(intent, 0))
                        }

                        override fun onError(error: QuickShareException) {
                            FileShareUtil.logError(TAG, "getIntentForPrecondition ", error)
                            Optional.ofNullable(listener).ifPresent(PreconditionConsumer(error, 1))
                        }
                    }
                    // Reads mRenraRen again when the error arrives rather than the captured
                    // renraRenApi, so a clear() in between makes this !! throw.
                    mRenraRen!!.getIntentForPrecondition(error, getIntentCallback)
                }
            }
        }
        renraRenApi!!.checkPrecondition(preconditionRequest, preconditionCallback)
    }

    /**
     * The cast requires a client built by the constructor and not yet cleared; with mRenraRen null
     * it throws.
     */
    override fun terminate() {
        Log.i(TAG, "RenraRen terminated")
        (mRenraRen as RenraRenImpl).terminate()
    }
}
