/*
 * Tracks whether the device is in a phone or video call and turns changes into CALL_STATUS values
 * in the camera settings plus camera call-state broadcasts. The companion functions query the
 * telecom, telephony and audio services directly, and the instance code reuses them to decide when
 * a call has really ended. registerCallStateListeners attaches a TelephonyCallback per active
 * subscription, or a single default one, and also registers a receiver for the audio-mode action.
 * Both paths write CALL_STATUS 1 on off-hook or communication mode and return early when it is
 * already 1. Both write 0 with an idle broadcast only once no call indicator remains. The listener
 * list is the state that pairs registration with unregisterCallStateListeners, so the two must be
 * called in that order.
 */
package com.samsung.android.app.galaxyraw.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log

import com.google.common.base.ActionBroadcaster
import com.samsung.android.compat.Sem
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings

/**
 * Every listener, receiver and settings write goes through the camera context passed in here.
 */
class CallStateManager(private val mCameraContext: CameraContext) {
    companion object {
        private const val TAG = "CallStateManager"
        private const val EXTRA_VALUE_AUDIO_MODE = "android.samsung.media.extra.AUDIO_MODE"
        private const val ACTION_MEDIA_AUDIO_MODE =
            "android.samsung.media.action.AUDIO_MODE"
        /**
         * Milliseconds, because it is passed to postDelayed, before idle is rechecked while audio
         * mode still reports communication.
         */
        private const val DELAY_TIME_TO_FINISH_OTHER_VT_CALL = 2000

        /**
         * True when a line is off-hook or a video call is reported, and telecom also says a call
         * is active, or when audio mode alone is communication. For example, off-hook true with
         * isInCall false and normal audio mode gives false.
         */
        fun isCalling(context: Context): Boolean {
            return ((isOffHook(context) || isVTCallOngoing(context)) && isInCall(context)) || isOtherVTCallOngoing(
                context
            )
        }

        fun isInCall(context: Context): Boolean {
            val telecomManager =
                context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            return telecomManager.isInCall
        }

        /**
         * Checks every active subscription, and any off-hook one makes the result true. A null
         * subscription list yields false.
         */
        fun isOffHook(context: Context): Boolean {
            val telManager = context.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
            val subscriptionManager = SubscriptionManager.from(context)
            var isOffHook = false

            val infoList = subscriptionManager.activeSubscriptionInfoList
            infoList?.forEach { info ->
                if (telManager.getCallState(info.subscriptionId) == TelephonyManager.CALL_STATE_OFFHOOK) {
                    isOffHook = true
                }
            }
            return isOffHook
        }

        /**
         * A missing telephony service gives false instead of a cast failure.
         */
        fun isVTCallOngoing(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    ?: return false
            val isVTCallOngoing = Sem.semIsVideoCall(manager)
            Log.i(TAG, "isVTCallOngoing = $isVTCallOngoing")
            return isVTCallOngoing
        }

        /**
         * Only MODE_IN_COMMUNICATION counts, so ringtone or in-call audio modes return false.
         */
        fun isOtherVTCallOngoing(context: Context): Boolean {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioMode = audioManager.mode
            return if (audioMode == AudioManager.MODE_IN_COMMUNICATION) {
                Log.i(TAG, "isOtherVTCallOngoing = $audioMode")
                true
            } else false
        }
    }

    /**
     * May be null, which isPopupCallSupported guards against.
     */
    private val mCameraSettings: CameraSettings? = mCameraContext.cameraSettings
    /**
     * Subscriptions captured at registration and reused at unregistration, so listener indices
     * line up with the same subscription IDs.
     */
    private var mInfoList: List<SubscriptionInfo>? = null

    /**
     * Holds listeners in the same order as mInfoList. An empty list means nothing is registered.
     */
    private var mCallCallStateListeners: ArrayList<CallStateListener> = ArrayList()

    // Posted on idle while another VT call still holds the audio mode
    private val mFinishOtherVtCallRunnable = Runnable { handleOtherVtCallEnded() }

    /**
     * Default registration without a subscription ID. Callbacks run on the main executor, and a
     * null manager or listener registers nothing.
     */
    private fun registerCallStateListener(listener: CallStateListener?) {
        (mCameraContext.applicationContext.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager?)?.let { telephonyManager ->
            listener?.let { callStateListener ->
                telephonyManager.registerTelephonyCallback(
                    mCameraContext.context.mainExecutor,
                    callStateListener
                )
            }
        }
    }

    private fun unregisterCallStateListener(listener: CallStateListener?) {
        (mCameraContext.applicationContext.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager?)?.let { telephonyManager->
            listener?.let { callStateListener ->
                telephonyManager.unregisterTelephonyCallback(
                    callStateListener
                )
            }
        }
    }

    /**
     * Registers through createForSubscriptionId, so this listener hears only the call state of
     * that one subscription.
     */
    private fun registerCallStateListener(listener: CallStateListener?, simId: Int) {
        val manager =
            mCameraContext.applicationContext.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
        val simTelephonyManager = manager.createForSubscriptionId(simId)
        if (simTelephonyManager != null && listener != null) {
            simTelephonyManager.registerTelephonyCallback(
                mCameraContext.context.mainExecutor,
                listener
            )
        }
    }

    /**
     * Needs the same simId the listener was registered with.
     */
    private fun unregisterCallStateListener(listener: CallStateListener?, simId: Int) {
        val manager =
            mCameraContext.applicationContext.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
        val simTelephonyManager = manager.createForSubscriptionId(simId)
        if (simTelephonyManager != null && listener != null) {
            simTelephonyManager.unregisterTelephonyCallback(
                listener
            )
        }
    }

    /**
     * Returns false without settings or when multi-window mode is 1. Otherwise it reads a system
     * setting that defaults to 1, so a missing setting counts as supported and only 0 disables it.
     */
    private fun isPopupCallSupported(): Boolean {
        if (mCameraSettings == null) {
            return false
        }
        if (mCameraSettings[CameraSettings.Key.MULTI_WINDOW_MODE] == 1) {
            return false
        }
        val popupCallOper = Settings.System.getInt(
            mCameraContext.applicationContext.contentResolver,
            "call_popup_type_list", 1
        )
        return popupCallOper != 0
    }

    /**
     * Inner class, so each instance shares the outer settings, handler and deferred runnable.
     */
    inner class CallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            Log.i(TAG, "onCallStateChanged : $state")
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    // A value of 1 means another listener or the audio receiver already reported
                    // the call, so no second off-hook broadcast is sent.
                    if (mCameraSettings!![CameraSettings.Key.CALL_STATUS] == 1) {
                        return
                    }
                    mCameraSettings[CameraSettings.Key.CALL_STATUS] = 1
                    ActionBroadcaster.send(
                        mCameraContext.applicationContext,
                        "camera.action.CALL_STATE_OFFHOOK"
                    )
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.i(
                        TAG,
                        "onCallStateChanged isPopupCallSupported : " + isPopupCallSupported()
                    )
                    // The ringing broadcast goes out only when popup calls are supported and no
                    // video call is active.
                    if (isPopupCallSupported() && !isVTCallOngoing(
                            mCameraContext.applicationContext
                        )
                    ) {
                        ActionBroadcaster.send(
                            mCameraContext.applicationContext,
                            "camera.action.CALL_STATE_RINGING"
                        )
                    }
                }
                else -> {
                    // Idle while audio mode is still communication defers the decision. Removing
                    // before posting keeps a single pending check and restarts its 2000 ms window.
                    if (isOtherVTCallOngoing(mCameraContext.applicationContext)) {
                        mCameraContext.mainHandler.removeCallbacks(
                            mFinishOtherVtCallRunnable
                        )
                        mCameraContext.mainHandler.postDelayed(
                            mFinishOtherVtCallRunnable,
                            DELAY_TIME_TO_FINISH_OTHER_VT_CALL.toLong()
                        )
                    } else if (!isCalling(mCameraContext.applicationContext)) {
                        if (mCameraSettings != null) {
                            mCameraSettings[CameraSettings.Key.CALL_STATUS] = 0
                        }
                        ActionBroadcaster.send(
                            mCameraContext.applicationContext,
                            "camera.action.CALL_STATE_IDLE"
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs after the deferred delay. If audio mode is still communication, nothing is sent and
     * nothing is reposted here, so a later callback must trigger the next check.
     */
    private fun handleOtherVtCallEnded() {
        if (!isOtherVTCallOngoing(
                mCameraContext.applicationContext
            )) {
            mCameraContext.cameraSettings[CameraSettings.Key.CALL_STATUS] = 0
            ActionBroadcaster.send(
                mCameraContext.applicationContext,
                "camera.action.CALL_STATE_IDLE"
            )
        }
    }

    private val mAudioModeBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Broadcasts arriving while the camera is not running are ignored.
                if (!mCameraContext.isRunning) {
                    return
                }
                Log.v(TAG, "onReceive [$action]")
                if (action == ACTION_MEDIA_AUDIO_MODE) {
                    onAudioModeChanged(context, intent)
                }
            }
        }

    private fun onAudioModeChanged(context: Context, intent: Intent) {
        // A missing extra yields -2. That never equals MODE_IN_COMMUNICATION, so it takes the
        // idle-check branch.
        val audioMode = intent.getIntExtra(EXTRA_VALUE_AUDIO_MODE, -2)
        Log.i(TAG, "onAudioModeChanged : $audioMode")
        if (audioMode == AudioManager.MODE_IN_COMMUNICATION) {
            if (mCameraContext.cameraSettings[CameraSettings.Key.CALL_STATUS] == 1) {
                return
            }
            mCameraContext.cameraSettings[CameraSettings.Key.CALL_STATUS] = 1
            CameraLocalBroadcastManager.send(
                context,
                Intent("camera.action.CALL_STATE_OFFHOOK")
            )
        } else {
            // For any other mode, idle is reported only when isCalling confirms no call, matching
            // the listener's idle rule.
            if (!isCalling( mCameraContext.applicationContext)) {
                mCameraContext.cameraSettings[CameraSettings.Key.CALL_STATUS] = 0
                CameraLocalBroadcastManager.send(
                    context,
                    Intent("camera.action.CALL_STATE_IDLE")
                )
            }
        }
    }

    private fun registerAudioModeReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_MEDIA_AUDIO_MODE)
        // The receiver is registered as not exported.
        mCameraContext.applicationContext
            .registerReceiver(mAudioModeBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterAudioModeReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        // Catching it lets unregisterCallStateListeners run even when registration returned early.
        try {
            mCameraContext.applicationContext
                .unregisterReceiver(mAudioModeBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            Log.w(TAG, "unregisterAudioModeReceiver : " + ex.message)
        }
    }

    /**
     * Returns early if the camera is not running or listeners already exist. The audio receiver is
     * registered only after the listeners.
     */
    fun registerCallStateListeners() {
        if (!mCameraContext.isRunning) {
            return
        }
        if (!mCallCallStateListeners.isEmpty()) {
            Log.w(TAG, "registerCallStateListeners - returned because allCallStateListener have already registered")
            return
        }

        val sm = mCameraContext.applicationContext.getSystemService(
            Context.TELEPHONY_SUBSCRIPTION_SERVICE
        ) as SubscriptionManager
        mInfoList = sm.activeSubscriptionInfoList
        // More than one active subscription gets one listener per subscription. A null list, zero
        // subscriptions or one subscription gets a single default listener.
        if (mInfoList != null && mInfoList!!.size > 1) {
            mInfoList!!.forEach { info ->
                val listener = CallStateListener()
                registerCallStateListener(listener, info.subscriptionId)
                mCallCallStateListeners.add(listener)
            }
        } else {
            val listener = CallStateListener()
            registerCallStateListener(listener)
            mCallCallStateListeners.add(listener)
        }
        registerAudioModeReceiver()
    }

    fun unregisterCallStateListeners() {
        // Depends on mInfoList and the listener list still matching in size and order from
        // registration, so mInfoList must not be refreshed in between.
        if (!mCallCallStateListeners.isEmpty()) {
            if (mInfoList != null && mInfoList!!.size > 1) {
                for (i in mInfoList!!.indices) {
                    unregisterCallStateListener(mCallCallStateListeners[i], mInfoList!![i].subscriptionId)
                }
            } else {
                unregisterCallStateListener(mCallCallStateListeners[0])
            }
            // Clearing lets the next registerCallStateListeners call register again.
            mCallCallStateListeners.clear()
        }
        // The receiver is unregistered even when the listener list was empty.
        unregisterAudioModeReceiver()
    }

}
