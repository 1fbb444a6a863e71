/*
 * Fetches a "cc" value from an external account service and caches it, with a timestamp, in shared
 * preferences. bind stores the listener and starts binding. Once connected, the code registers
 * saCallback and requests an access token. The token callback saves the result, unregisters itself
 * and notifies the listener. Callers should call unbind afterwards to release the binding and drop
 * the listener.
 */
package com.samsung.android.app.galaxyraw.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.msc.sa.aidl.ISACallback
import com.msc.sa.aidl.ISAService
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import java.util.Optional

class SamsungAccountCallbackService(private val context: Context) {
    private var completeListener: CompleteListener? = null
    private var saService: ISAService? = null

    /**
     * Returned by registerCallback; identifies this client in requestAccessToken and
     * unregisterCallback, and stays null until the service connects.
     */
    private var registrationCode: String? = null

    /**
     * True only when bindService returned true, so unbind never calls unbindService for a binding
     * that was never made.
     */
    private var isBound = false

    interface CompleteListener {
        fun onCompleted()
    }

    private val saCallback: ISACallback.Stub = object : ISACallback.Stub() {
        override fun onReceiveAccessToken(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {
            Log.i(TAG, "onReceiveAccessToken : $isSuccess")

            // A null bundle stores no value, but the timestamp is still saved and completion still
            // fires.
            bundle?.let {
                if (requestId == CC_REQUEST_ID) {
                    // Falls back to "FAIL" when the key is absent. It is stored even when
                    // isSuccess is false, so a failed reply can overwrite an earlier good value.
                    val value = it.getString("cc", "FAIL")
                    if (!isSuccess) {
                        Log.e(TAG, "onReceiveAccessToken error_code: " + it.getString("error_code"))
                        Log.e(TAG, "onReceiveAccessToken error_message: " + it.getString("error_message"))
                    }
                    SharedPreferencesHelper.savePreferences(context, "samsung_account_cc_value", value)
                }
            }

            // Runs for every reply, whatever its request id or success.
            SharedPreferencesHelper.savePreferences(context, "samsung_account_cc_time", System.currentTimeMillis())
            // Skipped if the service disconnected in the meantime, since saService is then null.
            saService?.unregisterCallback(registrationCode)
            notifyCompletion()
        }
        override fun onReceiveAuthCode(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceivePasswordConfirmation(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceiveDisclaimerAgreement(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceiveSCloudAccessToken(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceiveChecklistValidation(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceiveRubinRequest(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}

        override fun onReceiveRLControlFMM(requestId: Int, isSuccess: Boolean, bundle: Bundle?) {}
    }

    private val saServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected")
            saService = ISAService.Stub.asInterface(service)
            try {
                val additional = Bundle()
                val itemArray = arrayOf("cc")
                additional.putStringArray("additional", itemArray)
                // Registration must come first because its returned code is what ties the token
                // request to saCallback.
                registrationCode = saService!!.registerCallback(CLIENT_ID, null, context.packageName, saCallback)
                saService!!.requestAccessToken(CC_REQUEST_ID, registrationCode, additional)
            } catch (e: Exception) {
                Log.e(TAG, "onServiceConnected : " + e.toString())
                // Notifying here lets a waiting caller finish even though nothing was saved.
                notifyCompletion()
            }
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected")
            // isBound is left true, so a later unbind still releases the binding.
            saService = null
        }
    }

    fun bind(callback: CompleteListener?) {
        completeListener = callback
        val serviceIntent = Intent(SA_INTENT_ACTION).apply {
            setClassName(SA_INTENT_PACKAGE_NAME, SA_INTENT_CLASS_NAME)
        }
        // If this returns false, no connection or callback follows, and the listener is never
        // notified.
        isBound = context.bindService(serviceIntent, saServiceConnection, Context.BIND_AUTO_CREATE)
    }

    fun unbind() {
        // unbindService is called whenever bindService succeeded, even before onServiceConnected.
        if (isBound) {
            context.unbindService(saServiceConnection)
            isBound = false
            saService = null
        }

        // Cleared so that a reply arriving after unbind notifies nobody.
        completeListener = null
    }

    private fun notifyCompletion() {
        // Does nothing when no listener is set or it was cleared by unbind.
        Optional.ofNullable(completeListener).ifPresent { it.onCompleted() }
    }

    companion object {
        private const val TAG = "GalaxyRaw/SACallbackService"

        private const val CLIENT_ID = "<SAMSUNG_ACCOUNT_CLIENT_ID>"

        /**
         * Sent with the token request and checked in onReceiveAccessToken before the "cc" value is
         * stored.
         */
        private const val CC_REQUEST_ID = 100

        private const val SA_INTENT_ACTION = "com.msc.action.samsungaccount.REQUEST_SERVICE"
        private const val SA_INTENT_PACKAGE_NAME = "com.osp.app.signin"
        private const val SA_INTENT_CLASS_NAME = "com.msc.sa.service.RequestService"
    }
}
