/*
 * Forwards numbered operation messages from a camera client to a remote service over a Messenger
 * and relays the service's replies to a registered listener. The service is started and bound on
 * demand, and an audio recorder is driven alongside. sendMessage checks the operation code, then
 * either manages the connection, binds and waits (initialize, recorder surface), forwards through
 * handleMessage only when mState shows a connection, or acts locally for negative codes. Blocking
 * binds wait on this object's monitor, and the connection callbacks wake them through
 * handleServiceConnected and handleServiceDisconnected. Replies and locally built error messages
 * both go through StpServiceCallback, which may unbind before passing each message to the
 * listener.
 */
package com.samsung.android.camera.singletake;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import java.util.Optional;

public class STPServiceClient {
    private static final String TAG = STPServiceClient.class.getSimpleName();

    /**
     * Wait periods in milliseconds for successive bind attempts. The array length sets how many
     * attempts bindToServiceWithRetry makes (three, up to 4000 ms in total), while
     * getRecorderSurface uses only the first entry.
     */
    private static final int[] mServiceRetryArr = {2000, 1000, 1000};

    private static final ComponentName STP_SERVICE_COMPONENT = new ComponentName("com.samsung.android.singletake.service", "com.samsung.android.singletake.service.core.STPService");

    /**
     * Created by getInstance. StpServiceConnection calls into it directly, which works because
     * binding only starts from methods of this instance.
     */
    private static STPServiceClient sInstance = null;
    /**
     * Names for log output only. Covers outbound codes -2..10 and inbound reply codes 51..58.
     */
    private static final SparseArray<String> sOperationTypes = new SparseArray<>(30);
    /**
     * Maps an outbound operation code to the error code reported when sending it throws
     * RemoteException while the service is still alive. Codes with no entry, such as 10, read as
     * the SparseIntArray default of 0.
     */
    private static final SparseIntArray sOperationType2ErrorMap = new SparseIntArray();
    private Context mContext;
    private final Handler mServiceCallbackHandler;
    private final StpServiceConnection mServiceConnection;
    /**
     * Set only when startForegroundService returns the expected component, so later binds skip the
     * start request. handleServiceDisconnected clears it.
     */
    private volatile boolean mServiceStarted;
    private STPServiceListener mServiceListener;
    private Messenger mServiceProxy;
    private final STPAudioRecorder mSTPAudioRecorder;
    /**
     * True from the start of initService until deinitService has sent its message, or until
     * binding for init fails. While it is set, an inbound deinitialized reply does not unbind.
     */
    private volatile boolean mSServiceInitInProgress;
    /**
     * Connection state as this code sets it: 1 while a bind request is pending, 2 once a binder
     * has arrived, 3 when unbound or failed. It is volatile because the callback thread, the main
     * thread and waiting callers all read it.
     */
    private volatile int mState;

    public interface STPServiceListener {
        void onReceiveCallback(Message message);
    }

    public static synchronized STPServiceClient getInstance() {
        STPServiceClient sTPServiceClient;
        synchronized (STPServiceClient.class) {
            if (sInstance == null) {
                sInstance = new STPServiceClient();
            }
            sTPServiceClient = sInstance;
        }
        return sTPServiceClient;
    }

    /**
     * Starts out unbound (3) and launches a dedicated HandlerThread whose looper runs
     * StpServiceCallback, so service replies are handled off the caller's thread.
     */
    private STPServiceClient() {
        this.mState = 3;
        Log.i(TAG, "SingleTakePhoto Library version: 2.0.00.14");
        this.mServiceStarted = false;
        this.mServiceConnection = new StpServiceConnection();
        HandlerThread serviceCallbackThread = new HandlerThread("ServiceClient");
        serviceCallbackThread.start();
        this.mServiceCallbackHandler = new StpServiceCallback(serviceCallbackThread.getLooper());
        this.mSTPAudioRecorder = STPAudioRecorder.getInstance();
	}

    public synchronized void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Not synchronized. Any message handled before a listener is registered reaches
     * StpServiceCallback's null-listener catch and is only logged.
     */
    public void registerSTPServiceCallback(STPServiceListener listener) {
        this.mServiceListener = listener;
    }

    /**
     * Invalid codes throw IllegalArgumentException before anything else runs. For a valid code,
     * local work comes before forwarding: for START (3) the recorder first reads its stream config
     * from the message data, and only then is the message sent.
     */
    public void sendMessage(Message msgOutbound) {
        validateMessage(msgOutbound);
        Log.i(TAG, "sendMessage() , operationType = " + ((String) sOperationTypes.get(msgOutbound.what)));
        switch (msgOutbound.what) {
            case 0:
                bindSerivce();
                return;
            case 1:
                Log.i(TAG, "SingleTakePhoto Library version: 2.0.00.14");
                initService(msgOutbound);
                return;
            case 2:
                deinitService(msgOutbound);
                return;
            case 3:
                startSingleTakeCapture(msgOutbound);
                handleMessage(msgOutbound);
                return;
            case 4:
            case 6:
            case 7:
            case 8:
                handleMessage(msgOutbound);
                return;
            case 5:
                // Local recording is cancelled before the service is told to cancel.
                cancelAudioRecording();
                handleMessage(msgOutbound);
                return;
            case 9:
                unbindService();
                return;
            case 10:
                Log.i(TAG, "SingleTakePhoto Library version: 2.0.00.14");
                getRecorderSurface(msgOutbound);
                return;
            // Negative codes are handled only locally and are never sent to the service.
            case -1:
                startAudioRecording();
                return;
            case -2:
                stopAudioRecording();
                return;
            default:
                return;
        }
    }

    private void validateMessage(Message msgOutbound) {
        // Accepts 0..10 or -2..-1. For example, 11 fails the first range and 11 > -1, so it
        // throws. For -1 the first test is true, but -1 > -1 and -1 < -2 are both false, so it
        // passes.
        if ((msgOutbound.what < 0 || msgOutbound.what > 10) && (msgOutbound.what > -1 || msgOutbound.what < -2)) {
            throw new IllegalArgumentException("Invalid operation type received !!");
        }
    }

    /**
     * Requests the bind without waiting. The connection completes later through
     * StpServiceConnection, so messages forwarded right after BIND may still find mState not yet
     * 2.
     */
    private synchronized void bindSerivce() {
        if (!(isServiceBound())) {
            setServiceToStart();
            bindToService();
        }
    }

    private synchronized void unbindService() {
        // Treated as an expected disconnection, so no -2 error is sent to the listener.
        handleServiceDisconnected(true);
    }

    /**
     * Binds with a single attempt of up to 2000 ms, unlike initService's retries. It sends through
     * mServiceProxy directly rather than through handleMessage, so no mState check happens after
     * the bind step.
     */
    private synchronized void getRecorderSurface(Message msgOutbound) {
        if (!(isServiceBound())) {
            setServiceToStart();
            if (bindToServiceWithWait(mServiceRetryArr[0])) {
            } else {
                Log.e(TAG, "getRecorderSurface: unable to connect to service");
                notifyOnErrorInternal(-1);
                return;
            }
        }
        try {
            // The reply address is set so the service's answer, such as the surface-ready reply,
            // arrives on the callback thread.
            msgOutbound.replyTo = new Messenger(this.mServiceCallbackHandler);
            this.mServiceProxy.send(msgOutbound);
        } catch (RemoteException e) {
            Log.i(TAG, "getRecorderSurface(): RemoteException occurred! " + e.getLocalizedMessage());
            handleRemoteException(msgOutbound.what);
        }
    }

    private synchronized void initService(Message msgOutbound) {
        // Set before binding so that a deinitialized reply arriving during the bind wait is
        // ignored instead of unbinding.
        this.mSServiceInitInProgress = true;
        if (!(isServiceBound())) {
            setServiceToStart();
            if (bindToServiceWithRetry()) {
            } else {
                Log.e(TAG, "initService: unable to connect to service");
                notifyOnErrorInternal(-1);
                this.mSServiceInitInProgress = false;
                return;
            }
        }
        Bundle data = msgOutbound.getData();
        msgOutbound.replyTo = new Messenger(this.mServiceCallbackHandler);
        // Message.getData creates an empty Bundle when none was set, so a message without the flag
        // is treated as photo based and enables the recorder with its size read from the data.
        if (data.getBoolean("video_base", false)) {
            Log.i(TAG, "Service Client is Video based ");
            this.mSTPAudioRecorder.disableAudioRecorder();
        } else {
            Log.i(TAG, "Service Client is Photo based ");
            this.mSTPAudioRecorder.enableAudioRecorder();
            this.mSTPAudioRecorder.getAudioSize(msgOutbound.getData());
        }
        // Still requires mState 2. If the bind succeeded but the connection dropped afterwards,
        // the listener receives error -2.
        handleMessage(msgOutbound);
    }

    private synchronized void startSingleTakeCapture(Message msgOutbound) {
        this.mSTPAudioRecorder.getAudioStreamConfig(msgOutbound.getData());
    }

    private void startAudioRecording() {
        this.mSTPAudioRecorder.startRecording();
    }

    private synchronized void stopAudioRecording() {
        this.mSTPAudioRecorder.stopRecording();
    }

    private synchronized void cancelAudioRecording() {
        this.mSTPAudioRecorder.cancelRecording();
    }

    private synchronized void deinitService(Message msgOutbound) {
        // The recorder is released before DEINITIALIZE is forwarded. The flag is cleared after
        // sending, so a later deinitialized reply leads to unbind.
        this.mSTPAudioRecorder.deinitialize();
        handleMessage(msgOutbound);
        this.mSServiceInitInProgress = false;
    }

    /**
     * Forwards only in state 2, otherwise it reports error -2 through the callback path. A
     * RemoteException is sorted by handleRemoteException into a mapped error or a cleanup.
     */
    private synchronized void handleMessage(Message msgOutbound) {
        if (this.mState != 2) {
            Log.e(TAG, "handleMessage: service is not connected");
            notifyOnErrorInternal(-2);
            return;
        }
        try {
            this.mServiceProxy.send(msgOutbound);
        } catch (RemoteException e) {
            Log.e(TAG, "handleProcess(): RemoteException occurred!" + e.getLocalizedMessage());
            handleRemoteException(msgOutbound.what);
        }
    }

    /**
     * State 2 is not taken at face value: the binder is pinged, and a dead one moves the state to
     * 3 so callers rebind. Only the state changes here; the proxy and the binding are left in
     * place.
     */
    private synchronized boolean isServiceBound() {
        boolean status;
        status = false;
        if (this.mState == 2) {
            if (isServiceAlive()) {
                status = true;
                Log.i(TAG, "Service is already Bounded ");
            } else {
                Log.e(TAG, "State is bound though service is not alive. Changing state to UNBOUND");
                this.mState = 3;
            }
        }
        return status;
    }

    /**
     * Called while initService holds the monitor. Example: attempt 1 waits 2000 ms and fails,
     * count2=1 < 3, so it tries again with 1000 ms. Attempt 3 ends with count2=3 and returns
     * whatever that attempt gave.
     */
    private boolean bindToServiceWithRetry() {
        boolean status;
        int count = 0;
        do {
            int count2 = count + 1;
            Log.i(TAG, "Service Bind try count " + count2 + " , waitPeriod " + mServiceRetryArr[count]);
            status = bindToServiceWithWait(mServiceRetryArr[count]);
            if (status || count2 >= mServiceRetryArr.length) {
                return status;
            }
            count = count2;
        } while (true);
    }

    /**
     * Sets state 1 before bindService so bindToServiceWithWait can tell a pending bind (still 1)
     * from a connected one (2). A refused bind or a SecurityException leaves state 3 and returns
     * false.
     */
    private synchronized boolean bindToService() {
		try {
            boolean status;
			Intent serviceIntent = new Intent("com.samsung.android.singletake.service.core.STPService.EXECUTE");
			serviceIntent.setComponent(STP_SERVICE_COMPONENT);
			serviceIntent.setFlags(268435456);

	        this.mState = 1;
			// The application context is used so the binding is not tied to the lifetime of the
			// context passed to setContext.
			status = this.mContext.getApplicationContext().bindService(serviceIntent, this.mServiceConnection, 65);
			if (!status) {
				Log.e(TAG, "binding to service failed!");
	            this.mState = 3;
	        }
			return status;
		} catch (SecurityException e) {
            Log.i(TAG, "binding to service failed! - permission denied!");
            this.mState = 3;
            return false;
        }
    }
    
	/**
	 * wait releases this monitor, which lets the synchronized connection handlers run, set the
	 * state and call notifyAll. After waking, the state is read once: 1 means timed out, 2 means
	 * connected, anything else means failed. Only state 2 returns true.
	 */
	private synchronized boolean bindToServiceWithWait(int waitPeriod) {
        try {
            boolean status;
			status = false;
	        if (bindToService()) {
	            Log.v(TAG, "binding to service...");
	            try {
	                wait((long) waitPeriod);
	            } catch (InterruptedException e) {
	                Log.i(TAG, "wait on thread failed");
	                // An interrupted wait is counted as a failed bind for this attempt.
	                this.mState = 3;
	                return false;
	            }
	            switch (this.mState) {
	                case 1:
	                    Log.e(TAG, "service connection bind timed out!");
	                    break;
	                case 2:
	                    status = true;
	                    Log.i(TAG, "Client connected to Framework.");
	                    break;
	                default:
	                    Log.e(TAG, "service connection bind failed!");
	                    break;
	            }
	        }
	        return status;
		} catch (SecurityException e2) {
            Log.i(TAG, "binding to service failed! - permission denied!");
            this.mState = 3;
            return false;
        }
    }

    /**
     * Requests a foreground start before binding. Success is accepted only when the returned
     * component equals STP_SERVICE_COMPONENT. Any other result, including null or a
     * SecurityException, leaves mServiceStarted false, so the next bind tries again.
     */
    private void setServiceToStart() {
        Intent serviceIntent;
        if (this.mServiceStarted) {
            Log.d(TAG, "StartService: already started");
            return;
        }
        try {
            serviceIntent = new Intent("com.samsung.android.singletake.service.core.STPService.EXECUTE");
            serviceIntent.setComponent(STP_SERVICE_COMPONENT);
            ComponentName cName = this.mContext.getApplicationContext().startForegroundService(serviceIntent);
            if (cName == null || STP_SERVICE_COMPONENT.compareTo(cName) != 0) {
                Log.w(TAG, "StartService failed: " + cName);
                return;
            }
            this.mServiceStarted = true;
            Log.d(TAG, "StartService initiated");
        } catch (SecurityException e) {
            Log.i(TAG, "service start failed: " + e.getLocalizedMessage());
        }
    }

    /**
     * Does nothing when already unbound. Exceptions from unbindService are logged and otherwise
     * ignored. The fields are then reset and notifyAll wakes any bind waiter, which then reads
     * state 3 as a failure. Only unexpected disconnections (expected=false, from the connection
     * callbacks) report error -2 to the listener.
     */
    private synchronized void handleServiceDisconnected(boolean expected) {
        if (this.mState == 3) {
            Log.i(TAG, "Service is already in unbounded state, returning ");
            return;
        }
        try {
            this.mContext.getApplicationContext().unbindService(this.mServiceConnection);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "IllegalArgumentException occurred while unbind service " + e.getLocalizedMessage());
        } catch (Exception e2) {
            Log.w(TAG, "Exception occurred while unbind service " + e2.getLocalizedMessage());
        } catch (Throwable th) {
            this.mState = 3;
            this.mServiceStarted = false;
            this.mServiceProxy = null;
            this.mSServiceInitInProgress = false;
            Log.w(TAG, "Single Take service unbound");
            notifyAll();
            throw th;
        }
        this.mState = 3;
        this.mServiceStarted = false;
        this.mServiceProxy = null;
        this.mSServiceInitInProgress = false;
        Log.w(TAG, "Single Take service unbound");
        notifyAll();
        if (!expected) {
            notifyOnErrorInternal(-2);
        }
    }

    private synchronized void handleServiceConnected(IBinder binder) {
        // With a null binder, waiters are not woken here. They read state 3 when their wait period
        // ends.
        if (binder == null) {
            Log.e(TAG, "onServiceConnected(): invalid binder received!");
            this.mState = 3;
            return;
        }
        this.mServiceProxy = new Messenger(binder);
        this.mState = 2;
        Log.i(TAG, "bound to service");
        notifyAll();
    }

    /**
     * A live service means only this call failed, so the mapped error is reported, for example
     * START (3) gives -4. A dead service is cleaned up as an expected disconnection, without the
     * -2 error.
     */
    private void handleRemoteException(int origMsgType) {
        if (isServiceAlive()) {
            notifyOnErrorInternal(sOperationType2ErrorMap.get(origMsgType));
        } else {
            handleServiceDisconnected(true);
        }
    }

    private boolean isServiceAlive() {
        // The binder must exist and answer pingBinder; a stale proxy to a dead process returns
        // false.
        if (this.mServiceProxy != null && this.mServiceProxy.getBinder() != null && this.mServiceProxy.getBinder().pingBinder()) {
            return true;
        }
        return false;
    }

    /**
     * Builds an ON_ERROR (56) message with the key that handleOnError reads. It calls the callback
     * handler synchronously on the current thread rather than posting, so the listener runs before
     * this method returns, while the caller still holds the monitor.
     */
    private void notifyOnErrorInternal(int errno) {
        Message msgInbound = Message.obtain(null, 56);
        Bundle data = new Bundle();
        data.putInt("service_error_code", errno);
        msgInbound.setData(data);
        try {
            this.mServiceCallbackHandler.handleMessage(msgInbound);
        } catch (NullPointerException e) {
            Log.e(TAG, "handleMessage: service cb handler is null");
        }
    }

    private synchronized void handleOnInitialized(Message msgInbound) {
        Bundle data = msgInbound.getData();
        Log.i(TAG, "handleOnInitialized(), NOTIFIES_RECORDING_START = " + data.getBoolean("notify_recording_start"));
        // The recorder is initialized only when the service supplies an audio surface. Failures
        // are logged but not reported to the listener.
        if (data.getParcelable("audio_surface") != null) {
            try {
                this.mSTPAudioRecorder.initialize((Surface) data.getParcelable("audio_surface"));
                Log.i(TAG, "Service Initialized audio surface get");
            } catch (Exception e) {
                Log.e(TAG, "audio surface get fail - " + e.getLocalizedMessage());
            }
        } else {
            Log.w(TAG, "No audio surface received, Audio recording is disabled ");
        }
    }

    private synchronized void handleOnDeinitialized() {
        // A deinitialized reply during initialization is ignored, so an init that is still binding
        // or starting keeps its connection.
        if (this.mSServiceInitInProgress) {
            Log.i(TAG, "onDeinitialized() received, Service init is in progress");
            return;
        }
        Log.i(TAG, "onDeinitialized() received, proceed to unbind service");
        handleServiceDisconnected(true);
    }

    private final class StpServiceCallback extends Handler {
        StpServiceCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msgInbound) {
            Log.i(STPServiceClient.TAG, "onMessageReceived() : " + ((String) STPServiceClient.sOperationTypes.get(msgInbound.what)));
            super.handleMessage(msgInbound);
            // Local handling runs first, then every message, including codes with no case here
            // such as 53, goes to the listener.
            switch (msgInbound.what) {
                case 51:
                    STPServiceClient.this.handleOnInitialized(msgInbound);
                    break;
                case 52:
                    STPServiceClient.this.handleOnDeinitialized();
                    break;
                case 56:
                    handleOnError(msgInbound.getData());
                    break;
                case 57:
                    Optional.ofNullable(msgInbound.getData()).ifPresent(data -> Log.i(STPServiceClient.TAG, "Recording started time : " + data.getLong("recording_start_time")));
                    break;
            }
            try {
                // A missing listener surfaces as a NullPointerException. It is caught so the
                // callback thread keeps running, and the message is dropped.
                STPServiceClient.this.mServiceListener.onReceiveCallback(msgInbound);
            } catch (NullPointerException e) {
                Log.e(STPServiceClient.TAG, "handleMessage: listener is null");
            }
        }

        private void handleOnError(Bundle data) {
            // Only error -10, which the log calls storage permission denied, triggers an unbind.
            // Other error codes are passed to the listener only.
            if (data != null && data.getInt("service_error_code") == -10) {
                Log.i(STPServiceClient.TAG, "onError(), Storage Permission Denied, Proceed to unbind ");
                STPServiceClient.this.handleServiceDisconnected(true);
            }
        }
    }

    /**
     * Static, so it reaches the client through sInstance. Both loss callbacks report as
     * unexpected, which sends error -2 to the listener.
     */
    private static class StpServiceConnection implements ServiceConnection {
        private StpServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String str = STPServiceClient.TAG;
            Log.i(str, "onServiceConnected()");
            STPServiceClient.sInstance.handleServiceConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String str = STPServiceClient.TAG;
            Log.w(str, "onServiceDisconnected()");
            STPServiceClient.sInstance.handleServiceDisconnected(false);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            String str = STPServiceClient.TAG;
            Log.w(str, "onBindingDied()");
            STPServiceClient.sInstance.handleServiceDisconnected(false);
        }
    }

    static {
        sOperationTypes.put(0, "BIND");
        sOperationTypes.put(1, "INITIALIZE");
        sOperationTypes.put(2, "DEINITIALIZE");
        sOperationTypes.put(3, "START");
        sOperationTypes.put(4, "STOP");
        sOperationTypes.put(5, "CANCEL");
        sOperationTypes.put(6, "SET_CAM_CATURE_INFO");
        sOperationTypes.put(7, "SET_DEVICE_ORIENTATION");
        sOperationTypes.put(8, "SET_MOTION_INFO");
        sOperationTypes.put(9, "UNBIND");
        sOperationTypes.put(10, "GET_RECORDER_SURFACE");
        sOperationTypes.put(-1, "START_AUDIO_RECORDING");
        sOperationTypes.put(-2, "STOP_AUDIO_RECORDING");
        sOperationTypes.put(51, "ON_INITIALIZED");
        sOperationTypes.put(52, "ON_DEINITIALIZED");
        sOperationTypes.put(53, "ON_STARTED");
        sOperationTypes.put(54, "ON_STOPPED");
        sOperationTypes.put(55, "ON_CANCELLED");
        sOperationTypes.put(56, "ON_ERROR");
        sOperationTypes.put(57, "ON_RECORDING_STARTED");
        sOperationTypes.put(58, "ON_RECORDER_SURFACE_READY");
        // Only outbound codes 1..8 have error codes. Several share -6, so the listener cannot tell
        // those operations apart by error code alone.
        sOperationType2ErrorMap.put(1, -3);
        sOperationType2ErrorMap.put(2, -6);
        sOperationType2ErrorMap.put(3, -4);
        sOperationType2ErrorMap.put(4, -5);
        sOperationType2ErrorMap.put(5, -6);
        sOperationType2ErrorMap.put(6, -6);
        sOperationType2ErrorMap.put(7, -6);
        sOperationType2ErrorMap.put(8, -6);
    }
}
