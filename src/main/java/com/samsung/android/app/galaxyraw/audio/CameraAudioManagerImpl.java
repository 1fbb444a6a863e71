/*
 * Manages the camera's audio: it plays UI sounds, handles audio focus and system-sound muting, and
 * routes recording input among internal mic modes, a wired/USB mic and a Bluetooth headset mic.
 * The constructor calls start(), which registers a device callback, a Bluetooth receiver and a
 * headset profile proxy, and starts a handler thread; initialize() then builds the external device
 * list, and stop() undoes start(). While the level monitor runs, AUDIO_INPUT_TYPE changes are
 * posted to the handler thread. There, changeInputType sets the preferred device, mic mode, zoom
 * focus and level, and blocks on latches that Bluetooth broadcasts release.
 */
package com.samsung.android.app.galaxyraw.audio;

import com.samsung.android.compat.Sem;
import com.google.common.base.ActionBroadcaster;
import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.DialogId;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.util.AudioUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CameraAudioManagerImpl implements CameraAudioManager, CameraSettingChangedListener,
        CameraOrientationEventManager.CameraOrientationEventListener {

    private static final String TAG = "CameraAudioManagerImpl";
    /**
     * Bluetooth waits are in milliseconds: up to 1000 ms for the mic to close and 3000 ms for it
     * to open. The 500 ms value delays disableAudioSystemSound on the main handler.
     */
    private static final int WAIT_BLUETOOTH_MIC_CLOSE_DURATION = 1000;
    private static final int WAIT_BLUETOOTH_MIC_OPEN_DURATION = 3000;
    private static final int DELAY_TIME_TO_DISABLE_AUDIO_SYSTEM_SOUND = 500;

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Fetched lazily by requestAudioFocus and abandonAudioFocus; start and stop fetch their own
     * AudioManager instead of using this field.
     */
    private AudioManager mAudioManager = null;
    private SoundManager mSoundManager;
    /**
     * Set only by checkForcedShutterSound during initialize. When true, isPlaySoundAvailable lets
     * sounds play during a call.
     */
    private boolean mIsShutterSoundForced = false;
    private MultiMicController mMultiMicController;
    private InputLevelMonitor mInputLevelMonitor;
    /**
     * Filled once in start. The same keys are registered in startLevelMonitor and unregistered in
     * stopLevelMonitor, so both must see the same list.
     */
    private final ArrayList<Key> mSettingChangedListenerKeys = new ArrayList<>();
    /**
     * Holds input type codes for external inputs: 3 for a wired or USB mic, 4 for the Bluetooth
     * mic and 5 for the Bluetooth mix. It is null before initialize and again after stop. The same
     * instance is handed to the update listener on every change.
     */
    private ArrayList<Integer> mExternalInputDeviceList = null;
    private ExternalAudioInputDeviceInfoUpdateListener mExternalAudioInputDeviceInfoUpdateListener;
    /**
     * Supplied through setMediaRecorder and used only by updatePreferredDevice to pin or clear the
     * recorder's input device.
     */
    private MediaRecorder mMediaRecorder;

    /**
     * Created in start and quit in stop. Input type changes run on this thread because they block
     * on the Bluetooth latches.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Headset profile proxy, set in onServiceConnected and cleared by closeBluetoothProxy.
     * Bluetooth paths check it for null because the proxy connects asynchronously after start.
     */
    private BluetoothHeadset mBluetoothHeadset = null;
    /**
     * The device returned by Sem.semGetHighPriorityDevice when it supports voice recognition.
     * updateBluetoothDevice compares against it by reference to skip repeated updates.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Both latches start at count 0, so nothing blocks on them and the external-disconnect check
     * sees no close in progress until an open or close creates a new latch.
     */
    private CountDownLatch mBluetoothMicCloseLatch = new CountDownLatch(0);
    private CountDownLatch mBluetoothMicOpenLatch = new CountDownLatch(0);
    /**
     * Set true by the STATE_AUDIO_CONNECTED broadcast and false on disconnect or after a close
     * wait. changeInputType and setInternalMic close the Bluetooth mic only while it is true.
     */
    private boolean mIsBluetoothMicOpened = false;
    /**
     * Kept as one instance so removeCallbacks in disableSystemSound and enableSystemSound cancel
     * exactly the pending runnable posted earlier.
     */
    private Runnable mDisableAudioSystemSoundRunnable = this::disableAudioSystemSound;

    /**
     * Turns focus changes into app broadcasts. Gain and transient gain send AUDIOFOCUS_GAIN, and
     * loss and transient loss send AUDIOFOCUS_LOSS. Any other code, such as a duckable transient
     * loss, is only logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "onAudioFocusChange : " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    ActionBroadcaster.send(mCameraContext.getApplicationContext(), "camera.action.AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    ActionBroadcaster.send(mCameraContext.getApplicationContext(), "camera.action.AUDIOFOCUS_LOSS");
                    break;
                default:
                    Log.w(TAG, "Unknown audio focus change code," + focusChange);
                    break;
            }
        }
    };
    /**
     * One transient-gain request with a music stream type. abandonAudioFocusRequest must receive
     * this same instance to release what requestAudioFocus took.
     */
    private AudioFocusRequest mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setOnAudioFocusChangeListener(mAudioFocusListener)
            .setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build())
            .build();

    /**
     * Device add and remove events are dropped while the camera is destroying. Otherwise, an input
     * device among them is handled as a wired or USB mic plug change.
     */
    private AudioDeviceCallback mAudioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            if (mCameraContext.isDestroying()) {
                return;
            }
            if (AudioUtil.hasAudioInputDevice(addedDevices)) {
                handleWiredHeadsetPluggedIn();
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            if (mCameraContext.isDestroying()) {
                return;
            }
            if (AudioUtil.hasAudioInputDevice(removedDevices)) {
                handleWiredHeadsetPluggedOut();
            }
        }
    };

    /**
     * When the headset proxy connects, it is stored and the preferred device is re-evaluated. A
     * disconnect re-evaluates only if a proxy was held before, keeping the stored reference.
     */
    private BluetoothProfile.ServiceListener mBluetoothHeadsetProfileListener =
            new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.v(TAG, "onServiceConnected");
            if (mCameraContext.isDestroying()) {
                return;
            }
            mBluetoothHeadset = (BluetoothHeadset) proxy;
            updateBluetoothDevice();
        }

        @Override
        public void onServiceDisconnected(int i) {
            Log.w(TAG, "onServiceDisconnected");
            if (mCameraContext.isDestroying()) {
                return;
            }
            if (mBluetoothHeadset != null) {
                updateBluetoothDevice();
            }
        }
    };

    /**
     * Ignores intents lacking an action or a device extra, then dispatches audio-state changes
     * (mic open and close) and connection-state changes (device list) to separate handlers.
     */
    private final BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (action == null || device == null) {
                return;
            }

            if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                handleBluetoothAudioStateChanged(intent);
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                handleBluetoothConnectionStateChanged(intent);
            }
        }
    };

    /**
     * start runs here, so callbacks, the receiver and the profile proxy are live from
     * construction. initialize must still be called before the external device list exists.
     */
    public CameraAudioManagerImpl(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();

        mSoundManager = new SoundManager(mCameraContext.getApplicationContext());
        mMultiMicController = new MultiMicController();
        mInputLevelMonitor = new InputLevelMonitor(mCameraContext.getApplicationContext());

        start();
    }

    private void initializeSettingChangedListenerKey() {
        mSettingChangedListenerKeys.add(Key.AUDIO_INPUT_TYPE);
        mSettingChangedListenerKeys.add(Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL);
        mSettingChangedListenerKeys.add(Key.AUDIO_WIRED_INPUT_LEVEL);
        mSettingChangedListenerKeys.add(Key.AUDIO_BLUETOOTH_INPUT_LEVEL);
        mSettingChangedListenerKeys.add(Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL);
    }

    private void initializeInputDeviceList() {
        mExternalInputDeviceList = new ArrayList<>();
        initializeInternalDevice();
        initializeWiredDevice();
    }

    /**
     * Without multi-mic zoom focus support, a stored input type of 1 or 2 cannot be applied,
     * because those modes turn zoom focus on. It is reset to 0, the plain internal mic.
     */
    private void initializeInternalDevice() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)) {
            if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 1
                    || mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 2) {
                mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
            }
        }
    }

    /**
     * Adds code 3 when a wired or USB mic is present; otherwise a stale saved selection of 3 falls
     * back to 0. The listener is notified only when the list gained an entry, and may still be
     * null at initialize time.
     */
    private void initializeWiredDevice() {
        boolean deviceListUpdated = false;
        if (AudioUtil.isWiredMicPlugged(mCameraContext.getApplicationContext())
                || AudioUtil.isUsbMicPlugged(mCameraContext.getApplicationContext())) {
            mExternalInputDeviceList.add(3);
            deviceListUpdated = true;
        } else if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 3) {
            mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
        }

        if (mExternalAudioInputDeviceInfoUpdateListener != null && deviceListUpdated) {
            mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(mExternalInputDeviceList);
        }
    }

    /**
     * Adds code 3 once, so repeated plug events do not duplicate it. The input type is then
     * switched to 3 in every case, even when the list is null before initialize or after stop.
     */
    private void handleWiredHeadsetPluggedIn() {
        Log.v(TAG, "handleWiredHeadsetPluggedIn");

        if (mExternalInputDeviceList != null && !mExternalInputDeviceList.contains(3)) {
            mExternalInputDeviceList.add(3);

            if (mExternalAudioInputDeviceInfoUpdateListener != null) {
                mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(mExternalInputDeviceList);
            }
        }
        // When the level monitor is running, this setting change reaches onCameraSettingChanged,
        // which posts applyInputType(3) to the handler thread.
        mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 3);
    }

    /**
     * The input type is reset to 0 only if the unplugged mic was the current selection. A
     * Bluetooth choice of 4 or 5 stays as it is.
     */
    private void handleWiredHeadsetPluggedOut() {
        Log.v(TAG, "handleWiredHeadsetPluggedOut");

        if (mExternalInputDeviceList != null && mExternalInputDeviceList.contains(3)) {
            mExternalInputDeviceList.remove(Integer.valueOf(3));

            if (mExternalAudioInputDeviceInfoUpdateListener != null) {
                mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(mExternalInputDeviceList);
            }
        }

        if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 3) {
            mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
        }
    }

    /**
     * Registers the system listeners first so device and Bluetooth events arrive as early as
     * possible. The profile proxy is requested only when a Bluetooth adapter exists; its result
     * arrives later in onServiceConnected.
     */
    private void start() {
        Log.v(TAG, "start");
        AudioManager manager = (AudioManager)
                mCameraContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Register AudioDeviceCallback to detect device plugged in and out event.
        manager.registerAudioDeviceCallback(mAudioDeviceCallback, null);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mCameraContext.getApplicationContext().registerReceiver(mBluetoothBroadcastReceiver, filter);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(mCameraContext.getApplicationContext(),
                    mBluetoothHeadsetProfileListener, BluetoothProfile.HEADSET);
        }

        initializeSettingChangedListenerKey();

        // Input type changes are applied on this handler thread.
        mHandlerThread = new HandlerThread("AudioManagerHandlerThread");
        // The handler thread must be started before getLooper is called. The handler then queues
        // applyInputType off the main thread, where the Bluetooth broadcasts that release the
        // latches are delivered.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Reverses start: callbacks, proxy and receiver are removed, the list is dropped, and the
     * handler thread is shut down.
     */
    @Override
    public void stop() {
        Log.v(TAG, "stop");

        // Unregister AudioDeviceCallback.
        AudioManager manager = (AudioManager)
                mCameraContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        manager.unregisterAudioDeviceCallback(mAudioDeviceCallback);

        closeBluetoothProxy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example on a second stop. That case is only logged.
        try {
            mCameraContext.getApplicationContext().unregisterReceiver(mBluetoothBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "stop : bluetooth broadcast receiver is not registered.");
        }

        // With the list null, the wired plug handlers skip list updates until initialize builds a
        // new one.
        mExternalInputDeviceList = null;

        if (mHandlerThread != null) {
            // quitSafely lets messages already due, such as a posted applyInputType, finish. join
            // then waits for the thread to end so no input change runs after stop returns; an
            // interrupt just ends the wait early.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                // ignore
            }
            mHandlerThread = null;
            mHandler = null;
        }
    }

    /**
     * checkForcedShutterSound must run first, because the sound manager is initialized with the
     * final forced flag.
     */
    @Override
    public void initialize() {
        checkForcedShutterSound();
        mSoundManager.initialize(isShutterSoundForced());
        initializeInputDeviceList();
    }

    /**
     * Returns without playing when isPlaySoundAvailable says no. Otherwise the volume comes from
     * AudioUtil for the sound's situation, and loop is passed through unchanged.
     */
    @Override
    public void playSound(SoundId soundId, int loop) {
        Log.i(TAG, "playSound - soundId:" + soundId.ordinal() + ", loop:" + loop);
        if (!isPlaySoundAvailable()) {
            Log.w(TAG, "playSound : play sound is not available. Return.");
            return;
        }
        float volume = AudioUtil.getVolume(mCameraContext.getApplicationContext(), AudioUtil.getSituation(soundId));
        mSoundManager.play(soundId, volume, loop);
    }

    @Override
    public void stopSound(SoundId soundId) {
        Log.i(TAG, "stopSound - soundId:" + soundId.ordinal());
        mSoundManager.stop(soundId);
    }

    /**
     * Releasing the sound pool also gives up audio focus, using the same request object that
     * requestAudioFocus used.
     */
    @Override
    public void releaseSoundPool() {
        mSoundManager.release();
        abandonAudioFocus();
    }

    /**
     * The shutter sound menu check comes first, so a SHUTTER_SOUND of 0 mutes sounds even when
     * sound is forced. With CALL_STATUS 1, sounds are blocked unless forced; for example, forced
     * true during a call returns true.
     */
    private boolean isPlaySoundAvailable() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SHUTTER_SOUND_MENU) &&
                mCameraContext.getCameraSettings().get(Key.SHUTTER_SOUND) == 0) {
            Log.v(TAG, "isPlaySoundAvailable : Sound option is turned off.");
            return false;
        }

        if (mCameraContext.getCameraSettings().get(Key.CALL_STATUS) == 1
                && !isShutterSoundForced()) {
            Log.v(TAG, "isPlaySoundAvailable : There is ongoing call.");
            return false;
        }
        return true;
    }

    /**
     * Works out the forced-sound flag from two AudioUtil checks. Forced and waiver both true shows
     * the waiver dialog if it is enabled, and the result is false. Forced true with no waiver
     * gives true, and forced false always gives false.
     */
    private void checkForcedShutterSound() {
        mIsShutterSoundForced = AudioUtil.isForceShutterSoundRequired(mCameraContext.getApplicationContext());
        boolean isDisturbModeOn = AudioUtil.isForcedSoundWaiverCondition(mCameraContext.getApplicationContext());
        if(isDisturbModeOn && mIsShutterSoundForced) {
            CameraDialogManager cameraDialogManager = mCameraContext.getCameraDialogManager();
            DialogId dialogId = DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG;

            if (cameraDialogManager.isDialogEnabled(dialogId)) {
                mCameraContext.getCameraDialogManager().showCameraDialog(dialogId, null,
                        mCameraContext.getApplicationContext().getString(R.string.msg_change_shutter_sound_mode));
            }
        }

        // The non-short-circuit & on booleans gives the same result as &&. It clears the flag
        // whenever the waiver condition holds.
        mIsShutterSoundForced = mIsShutterSoundForced & !isDisturbModeOn;
        Log.i(TAG, "checkForcedShutterSound : result = " + mIsShutterSoundForced);
    }

    private boolean isShutterSoundForced() {
        return mIsShutterSoundForced;
    }

    @Override
    public boolean isMultiMicZoomFocusEnabled() {
        return mMultiMicController.isMultiMicZoomFocusEnabled();
    }

    @Override
    public void enableMultiMicZoomFocus(boolean enable, int zoomRatio) {
        mMultiMicController.enableZoomFocus(enable, zoomRatio);
    }

    @Override
    public void releaseMultiMicZoomFocus() {
        mMultiMicController.release();
    }

    @Override
    public void setMultiMicZoomValue(float zoom) {
        mMultiMicController.setZoomValue(zoom);
    }

    private void disableAudioSystemSound() {
        AudioUtil.disableSystemSound(mCameraContext.getApplicationContext());
    }

    /**
     * The system sound cut is deferred by 500 ms, and any earlier pending run is cancelled, so
     * rapid repeated calls leave one pending run. Alert sound, vibrator and channel direction
     * change at once, using the last known orientation.
     */
    @Override
    public void disableSystemSound() {
        mCameraContext.getMainHandler().removeCallbacks(mDisableAudioSystemSoundRunnable);
        mCameraContext.getMainHandler().postDelayed(mDisableAudioSystemSoundRunnable, DELAY_TIME_TO_DISABLE_AUDIO_SYSTEM_SOUND);
        AudioUtil.disableAlertSound(mCameraContext.getApplicationContext(), true);
        Util.disableVibrator(true);
        AudioUtil.switchAudioChannelDirection(mCameraContext.getApplicationContext(),
                CameraOrientationEventManager.getInstance(mCameraContext.getApplicationContext()).getLastOrientation());
    }

    @Override
    public void enableSystemSound() {
        // Cancelling first stops a disable posted less than 500 ms ago from muting system sound
        // again after it is re-enabled. The channel direction returns to orientation 0.
        mCameraContext.getMainHandler().removeCallbacks(mDisableAudioSystemSoundRunnable);
        AudioUtil.enableSystemSound(mCameraContext.getApplicationContext());
        AudioUtil.disableAlertSound(mCameraContext.getApplicationContext(), false);
        Util.disableVibrator(false);
        AudioUtil.switchAudioChannelDirection(mCameraContext.getApplicationContext(), 0);
    }

    /**
     * The return value of requestAudioFocus is not checked. Focus changes are reported only
     * through mAudioFocusListener.
     */
    @Override
    public void requestAudioFocus() {
        Log.i(TAG, "requestAudioFocus");
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mCameraContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.requestAudioFocus(mFocusRequest);
    }

    @Override
    public void abandonAudioFocus() {
        Log.i(TAG, "abandonAudioFocus");
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mCameraContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.abandonAudioFocusRequest(mFocusRequest);
    }

    /**
     * Used as a method reference by startLevelMonitor and stopLevelMonitor over
     * mSettingChangedListenerKeys.
     */
    void registerCameraSettingListener(Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    void unregisterCameraSettingListener(Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key, this);
    }

    @Override
    public void setAudioInputLevelUpdateListener(AudioInputLevelUpdateListener audioInputLevelUpdateListener) {
        mInputLevelMonitor.setInputLevelListener(audioInputLevelUpdateListener);
    }

    @Override
    public void prepareMultiMicController(int zoomRatio, Range<Integer> fpsRange) {
        mMultiMicController.prepare(zoomRatio, fpsRange, mCameraSettings.getCameraFacing());
    }

    /**
     * Ignored unless the level monitor runs. A level change applies only when it belongs to the
     * current input: internal for 0–2, wired for 3, Bluetooth for 4 and mix for 5. For example,
     * wired level 7 under input 0 does nothing now, and changeInputType reads it on a later switch
     * to 3.
     */
    @Override
    public void onCameraSettingChanged(Key key, int before, int after) {
        if (!isInputLevelMonitorRunning()) {
            Log.w(TAG, "onCameraSettingChanged : Returned because input level monitor is not running");
            return;
        }

        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + after);
        switch (key) {
            case AUDIO_INPUT_TYPE:
                // The change is posted rather than applied here, because changeInputType may block
                // for up to 3000 ms waiting on the Bluetooth latches.
                mHandler.post(() -> applyInputType(after));
                break;
            case AUDIO_INTERNAL_MIC_INPUT_LEVEL:
                if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 0 ||
                        mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 1 ||
                        mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 2) {
                    mMultiMicController.setMicLevel(after);
                }
                break;
            case AUDIO_WIRED_INPUT_LEVEL:
                if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 3) {
                    mMultiMicController.setMicLevel(after);
                }
                break;
            case AUDIO_BLUETOOTH_INPUT_LEVEL:
                if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 4) {
                    mMultiMicController.setMicLevel(after);
                }
                break;
            case AUDIO_BLUETOOTH_MIX_INPUT_LEVEL:
                if (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 5) {
                    mMultiMicController.setMicLevel(after);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each orientation change re-aims the audio channel direction while this object is registered,
     * between startLevelMonitor and stopLevelMonitor.
     */
    @Override
    public void onCameraOrientationChanged(int orientation) {
        Log.v(TAG, "onCameraOrientationChanged : orientation=" + orientation);
        AudioUtil.switchAudioChannelDirection(mCameraContext.getApplicationContext(), orientation);
    }

    /**
     * Stops in order: zoom focus is released, then the monitor is stopped and queued input type
     * changes are dropped. Next the orientation listener is removed and the Bluetooth mic is
     * closed, which may block this thread for up to 1000 ms. Setting keys are unregistered last.
     */
    @Override
    public void stopLevelMonitor() {
        Log.v(TAG, "stopLevelMonitor");
        releaseMultiMicZoomFocus();

        mInputLevelMonitor.stop();
        mHandler.removeCallbacksAndMessages(null);

        CameraOrientationEventManager.getInstance(mCameraContext.getApplicationContext())
                .unregisterListener(this);
        closeBluetoothMic();

        mSettingChangedListenerKeys.forEach(this::unregisterCameraSettingListener);
    }

    /**
     * The early return stops listeners from being registered twice when the monitor is already
     * running. Mic mode 1 is set before the monitor starts, and setting keys are registered last.
     */
    @Override
    public void startLevelMonitor() {
        Log.v(TAG, "startLevelMonitor");

        if (mInputLevelMonitor.isRunning()) {
            Log.w(TAG, "startLevelMonitor return :  mLevelMonitorThread is running");
            return;
        }

        CameraOrientationEventManager.getInstance(mCameraContext.getApplicationContext())
                .registerListener(this);
        mMultiMicController.setMode(1);
        mInputLevelMonitor.initialize();
        mInputLevelMonitor.start();

        mSettingChangedListenerKeys.forEach(this::registerCameraSettingListener);
    }

    @Override
    public boolean isInputLevelMonitorRunning() {
        return mInputLevelMonitor.isRunning();
    }

    private void applyInputType(int inputType) {
        changeInputType(inputType);
    }

    /**
     * Runs on the handler thread. The preferred device is updated first so recording uses the
     * right mic before the mode and level change. Values outside 0–5 only update the preferred
     * device.
     */
    private void changeInputType(int inputType) {
        Log.i(TAG, "changeInputType : " + inputType);
        updatePreferredDevice(inputType);
        switch (inputType) {
            case 0:
            case 1:
            case 2:
                setInternalMic(inputType);
                break;
            case 3:
                // Wired input: single mode and no zoom focus, and an open Bluetooth mic is closed
                // so it does not capture audio. Then the stored wired level is applied.
                mMultiMicController.setMode(1);
                enableMultiMicZoomFocus(false,
                        mCameraSettings.getZoomValue());
                if (mIsBluetoothMicOpened) {
                    closeBluetoothMic();
                }
                mMultiMicController.setMicLevel(mCameraSettings.get(Key.AUDIO_WIRED_INPUT_LEVEL));
                break;
            // reopenBluetoothMic may fail and set the input type to 0, which posts another change.
            // The Bluetooth level below is still applied in this pass.
            case 4:
                mMultiMicController.setMode(1);
                enableMultiMicZoomFocus(false,
                        mCameraSettings.getZoomValue());
                reopenBluetoothMic();
                mMultiMicController.setMicLevel(mCameraSettings.get(Key.AUDIO_BLUETOOTH_INPUT_LEVEL));
                break;
            case 5:
                // Mode 2 is used only for the Bluetooth mix input; every other input type sets
                // mode 1.
                mMultiMicController.setMode(2);
                enableMultiMicZoomFocus(false,
                        mCameraSettings.getZoomValue());
                reopenBluetoothMic();
                mMultiMicController.setMicLevel(mCameraSettings.get(Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL));
                break;
        }
    }

    /**
     * Zoom focus is on for 1 and 2 and off for 0. Type 2 faces front and type 1 faces back, while
     * type 0 leaves the facing unchanged. Any open Bluetooth mic is closed after the internal
     * level is applied.
     */
    private void setInternalMic(int inputType) {
        mMultiMicController.setMode(1);
        enableMultiMicZoomFocus(inputType != 0,
                mCameraSettings.getZoomValue());
        if (inputType == 2) {
            mMultiMicController.setAudioFacing(CameraCharacteristics.LENS_FACING_FRONT);
        } else if (inputType == 1) {
            mMultiMicController.setAudioFacing(CameraCharacteristics.LENS_FACING_BACK);
        }

        mMultiMicController.setMicLevel(mCameraSettings.get(Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL));
        if (mIsBluetoothMicOpened) {
            closeBluetoothMic();
        }
    }

    /**
     * Expects mBluetoothHeadset and mBluetoothDevice to be non-null, as reopenBluetoothMic checks.
     * The latch is created before startVoiceRecognition so an early STATE_AUDIO_CONNECTED
     * broadcast releases this wait and not a stale one.
     */
    private void openBluetoothMic() {
        Log.v(TAG, "openBluetoothMic : " + mBluetoothDevice.getName());
        mBluetoothMicOpenLatch = new CountDownLatch(1);
        if (mBluetoothHeadset.startVoiceRecognition(mBluetoothDevice)) {
            Log.i(TAG, "openBluetoothMic success");
            requestAudioFocus();
            waitUntilBluetoothMicOpened();
        } else {
            Log.e(TAG, "openBluetoothMic fail");
            // On failure the input falls back to 0. When the monitor runs, this posts a new change
            // through onCameraSettingChanged.
            mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
        }
    }

    /**
     * Counts down the open latch first, so a pending open wait ends. The close latch gets count 1
     * before stopVoiceRecognition, so the disconnect broadcast sees a close in progress and does
     * not reset the input type. Waits up to 1000 ms, then drops audio focus.
     */
    private void closeBluetoothMic() {
        Log.v(TAG, "closeBluetoothMic");
        if (mBluetoothHeadset != null) {
            mBluetoothMicOpenLatch.countDown();
            mBluetoothMicCloseLatch = new CountDownLatch(1);
            mBluetoothHeadset.stopVoiceRecognition(mBluetoothDevice);
            waitUntilBluetoothMicClosed();
            abandonAudioFocus();
        }
    }

    /**
     * An unavailable Bluetooth mic falls back to input 0. An already open mic is closed before it
     * is opened again, so each open waits on a fresh latch.
     */
    private void reopenBluetoothMic() {
        if (!isBluetoothMicAvailable()) {
            Log.e(TAG, "reopenBluetoothMic : Bluetooth mic is not available");
            mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
            return;
        }

        if (mIsBluetoothMicOpened) {
            closeBluetoothMic();
        }
        openBluetoothMic();
    }

    /**
     * Adds code 4, and code 5 only when the mix feature is supported, without duplicates. For
     * example, [3] becomes [3, 4, 5] with one callback; a second call changes nothing and notifies
     * no one.
     */
    private void addBluetoothDevice() {
        boolean deviceListUpdated = false;
        if (!mExternalInputDeviceList.contains(4)) {
            mExternalInputDeviceList.add(4);
            deviceListUpdated = true;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC) &&
                !mExternalInputDeviceList.contains(5)) {
            mExternalInputDeviceList.add(5);
            deviceListUpdated = true;
        }

        if (mExternalAudioInputDeviceInfoUpdateListener != null && deviceListUpdated) {
            mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(
                    mExternalInputDeviceList);
        }
    }

    /**
     * Code 5 is removed only when the mix feature is supported, mirroring addBluetoothDevice. The
     * listener hears only actual removals.
     */
    private void removeBluetoothDevice() {
        boolean deviceListUpdated = false;
        if (mExternalInputDeviceList.contains(4)) {
            mExternalInputDeviceList.remove(Integer.valueOf(4));
            deviceListUpdated = true;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC) &&
                mExternalInputDeviceList.contains(5)) {
            mExternalInputDeviceList.remove(Integer.valueOf(5));
            deviceListUpdated = true;
        }

        if (mExternalAudioInputDeviceInfoUpdateListener != null && deviceListUpdated) {
            mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(
                    mExternalInputDeviceList);
        }
    }

    /**
     * Only acts while the monitor runs. If an internal mic type is chosen while a wired or USB mic
     * is plugged in, the internal mic is pinned on both the monitor and the recorder; otherwise
     * null clears the pin. For example, type 1 with USB gives the internal mic, and type 3 gives
     * null.
     */
    private void updatePreferredDevice(int inputType) {
        Log.v(TAG, "updatePreferredDevice : " + inputType);
        if (!isInputLevelMonitorRunning()) {
            Log.w(TAG, "updatePreferredDevice return : input control not available");
            return;
        }

        AudioDeviceInfo devToSet = null;
        if (isSetPreferredDeviceRequired(inputType)) {
            devToSet = AudioUtil.getInternalMicInfo(mCameraContext.getApplicationContext());
        }

        mInputLevelMonitor.setPreferredDevice(devToSet);
        mMediaRecorder.setPreferredDevice(devToSet);
    }

    /**
     * Only internal types 0–2 can need a pin, and only when an external wired or USB mic could
     * otherwise take over the route.
     */
    private boolean isSetPreferredDeviceRequired(int inputType) {
        if (inputType == 0 ||
                inputType == 2 ||
                inputType == 1) {
            return AudioUtil.isWiredMicPlugged(mCameraContext.getApplicationContext()) ||
                    AudioUtil.isUsbMicPlugged(mCameraContext.getApplicationContext());
        }

        return false;
    }

    /**
     * All three must hold: a headset proxy, a selected device and voice recognition support on it,
     * since the mic is opened through startVoiceRecognition.
     */
    private boolean isBluetoothMicAvailable() {
        if (mBluetoothHeadset == null) {
            Log.w(TAG, "isBluetoothMicAvailable : BT Headset is not connected!!!");
            return false;
        }

        if (mBluetoothDevice == null) {
            Log.w(TAG, "isBluetoothMicAvailable : BT device is not connected!!!");
            return false;
        }

        if (!mBluetoothHeadset.isVoiceRecognitionSupported(mBluetoothDevice)) {
            Log.w(TAG, "BluetoothDevice is not support VoiceRecognition!!!");
            return false;
        }
        return true;
    }

    /**
     * Any device without voice recognition support, or a null result, takes the else path. If
     * Bluetooth was selected (4 or 5), input falls back to 3 when a wired or USB mic is plugged
     * in, otherwise to 0; the Bluetooth codes are then removed from the list.
     */
    private void updateBluetoothDevice() {
        BluetoothDevice currentDevice = Sem.semGetHighPriorityDevice(mBluetoothHeadset);
        Log.v(TAG, "updateBluetoothDevice mBluetoothDevice : " + mBluetoothDevice + ", currentDevice : " + currentDevice);

        // Reference comparison: the same object, or both null, means nothing changed, so no list
        // update or callback happens.
        if (mBluetoothDevice == currentDevice) {
            return;
        }

        int currentBluetoothSelection = mCameraSettings.get(Key.AUDIO_INPUT_TYPE);
        if (currentDevice != null && mBluetoothHeadset.isVoiceRecognitionSupported(currentDevice)) {
            mBluetoothDevice = currentDevice;
            addBluetoothDevice();
        } else {
            if (currentBluetoothSelection == 4
                    || currentBluetoothSelection == 5) {
                int inputType = 0;
                if (AudioUtil.isWiredMicPlugged(mCameraContext.getApplicationContext()) ||
                        AudioUtil.isUsbMicPlugged(mCameraContext.getApplicationContext())) {
                    inputType = 3;
                }
                // Writing only on a real change avoids firing a setting-change callback, and a
                // posted input type switch, for the same value.
                if (inputType != mCameraSettings.get(Key.AUDIO_INPUT_TYPE)) {
                    mCameraSettings.set(Key.AUDIO_INPUT_TYPE, inputType);
                }
            }

            removeBluetoothDevice();
        }
    }

    /**
     * Pushes the current list at once, so a new listener does not wait for the next device change.
     * The list may be null before initialize or after stop.
     */
    @Override
    public void setExternalAudioInputDeviceInfoUpdateListener(ExternalAudioInputDeviceInfoUpdateListener externalAudioInputDeviceInfoUpdateListener) {
        mExternalAudioInputDeviceInfoUpdateListener = externalAudioInputDeviceInfoUpdateListener;
        if (mExternalAudioInputDeviceInfoUpdateListener != null) {
            mExternalAudioInputDeviceInfoUpdateListener.onExternalAudioInputDeviceInfoUpdated(mExternalInputDeviceList);
        }
    }

    /**
     * Without an adapter, no proxy can be closed, but the field is still cleared so later
     * Bluetooth paths treat the headset as gone.
     */
    private void closeBluetoothProxy() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.w(TAG, "closeBluetoothProxy : adapter is null");
            mBluetoothHeadset = null;
            return;
        }

        Log.v(TAG, "closeBluetoothProxy : " + mBluetoothHeadset);
        adapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        mBluetoothHeadset = null;
    }

    private void handleBluetoothConnectionStateChanged(Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (device == null) {
            return;
        }

        // The defaults differ, so an intent missing both state extras still counts as a change and
        // triggers a re-evaluation.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED);
        int previousState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED);

        if (state == previousState) {
            return;
        }

        Log.d(TAG, "onReceive action = " + action + ", device : " + device.getName() + ", state : " + state);
        // The proxy is needed because updateBluetoothDevice queries it for the high-priority
        // device.
        if (mBluetoothHeadset != null) {
            updateBluetoothDevice();
        }
    }

    /**
     * Only audio events from the current high-priority device, matched by address, are handled.
     * Both state defaults are STATE_AUDIO_DISCONNECTED, so missing extras compare equal and the
     * event is ignored.
     */
    private void handleBluetoothAudioStateChanged(Intent intent) {
        if (mBluetoothHeadset == null) {
            return;
        }

        BluetoothDevice highPriorityDevice = Sem.semGetHighPriorityDevice(mBluetoothHeadset);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (device == null || highPriorityDevice == null) {
            return;
        }
        if (!device.getAddress().equals(highPriorityDevice.getAddress())) {
            return;
        }

        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
        int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);

        if (state == previousState) {
            return;
        }

        Log.d(TAG, "handleBluetoothAudioStateChanged action = " + intent.getAction() + ", device : " + device.getName() + ", state : " + state);

        if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
            // Releases waitUntilBluetoothMicOpened so the handler thread can continue with the mic
            // open.
            mBluetoothMicOpenLatch.countDown();
            mIsBluetoothMicOpened = true;
        } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
            if (!isInputLevelMonitorRunning()) {
                Log.w(TAG, "handleBluetoothAudioStateChanged return : Monitor is not running");
                return;
            }
            // A close latch count of 0 means this class is not closing the mic, so the disconnect
            // came from outside. If Bluetooth was selected, input then falls back to 3 when a
            // wired or USB mic is present, otherwise to 0.
            if (mBluetoothMicCloseLatch.getCount() == 0 &&
                    (mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 4
                    || mCameraSettings.get(Key.AUDIO_INPUT_TYPE) == 5)) {
                if (AudioUtil.isWiredMicPlugged(mCameraContext.getApplicationContext()) ||
                        AudioUtil.isUsbMicPlugged(mCameraContext.getApplicationContext())){
                    mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 3);
                } else{
                    mCameraSettings.set(Key.AUDIO_INPUT_TYPE, 0);
                }
            }
            // Releases waitUntilBluetoothMicClosed, if a close is waiting, after the input type
            // decision above.
            mBluetoothMicCloseLatch.countDown();
            mIsBluetoothMicOpened = false;
        }
    }

    private void waitUntilBluetoothMicOpened() {
        Log.v(TAG, "waitUntilBluetoothMicOpened : start");
        try {
            // A fresh latch with count 1 is made in openBluetoothMic before each open; the
            // STATE_AUDIO_CONNECTED broadcast counts it down. The await result is ignored, so
            // after 3000 ms the code continues whether or not the mic opened.
            mBluetoothMicOpenLatch.await(WAIT_BLUETOOTH_MIC_OPEN_DURATION, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.w(TAG, "waitUntilBluetoothMicOpened : timeout");
            // Only an interrupt clears the flag here. A later STATE_AUDIO_CONNECTED broadcast can
            // still set it back to true.
            mIsBluetoothMicOpened = false;
            e.printStackTrace();
        }
        Log.v(TAG, "waitUntilBluetoothMicOpened : end");
    }

    /**
     * The flag is cleared after the wait whether the disconnect broadcast arrived or the 1000 ms
     * ran out. On an interrupt, the flag is left unchanged.
     */
    private void waitUntilBluetoothMicClosed() {
        Log.v(TAG, "waitUntilBluetoothMicClosed : start");
        try {
            mBluetoothMicCloseLatch.await(WAIT_BLUETOOTH_MIC_CLOSE_DURATION, TimeUnit.MILLISECONDS);
            mIsBluetoothMicOpened = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.v(TAG, "waitUntilBluetoothMicClosed : end");
    }

    /**
     * Must be set before an input type change reaches updatePreferredDevice while the monitor
     * runs, since that method calls setPreferredDevice on this recorder.
     */
    @Override
    public void setMediaRecorder(MediaRecorder mediaRecorder) {
        mMediaRecorder = mediaRecorder;
    }
}
