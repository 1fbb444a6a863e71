/*
 * Decides whether file sharing can be offered, builds the intent that opens the update page for
 * the RenraRen app, and turns ErrorState values from QuickShareException into toast decisions,
 * localized messages and log lines. isFileShareSupported fetches the agent feature list once
 * through SdkUtils and keeps it in a companion field, while isRenraRenVersionUpdateRequired
 * queries it again on every call. isNeedToShowErrorToast and getErrorString cover the same six
 * states. The compare helpers look only at deviceId and deviceName.
 */
package com.samsung.android.app.galaxyraw.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.camera.config.CameraFeature
import com.samsung.android.app.galaxyraw.R
import app.view.FeatureSupport
import app.session.Device
import exception.ErrorState
import exception.QuickShareException
import sharefeature.SupportedFeature
import share.util.SdkUtils

class FileShareUtil private constructor() {
    companion object {
        private const val TAG = "FileShareUtil"

        /**
         * Shared by all calls; it is set only after a fetch returns, so a fetch that throws leaves
         * it null and the next call tries again.
         */
        private var mSupportedFeatures: List<SupportedFeature>? = null

        @JvmStatic
        fun isFileShareSupported(context: Context): Boolean {
            // Without this feature flag no agent query is made and the result is false.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FILE_SHARE)) {
                try {
                    if (mSupportedFeatures == null) {
                        mSupportedFeatures = SdkUtils.getAgentFeatureList(context)
                    }

                    var isAgentSupport = false
                    var isSdkSupport = false

                    // Feature types 4 and 5 must both appear somewhere in the list; their order
                    // and any other types do not matter, and an empty list gives false.
                    mSupportedFeatures!!.let { features ->
                        for (feature in features) {
                            if (feature!!.type == 4) {
                                isAgentSupport = true
                            } else if (feature.type == 5) {
                                isSdkSupport = true
                            }
                        }
                    }

                    Log.i(TAG, "isFileShareSupported $isAgentSupport sdk support $isSdkSupport")
                    return isAgentSupport && isSdkSupport
                } catch (e: QuickShareException) {
                    Log.e(TAG, "isFileShareSupported " + e.message)
                    // An outdated agent version still reports true. Any other QuickShareException
                    // reports false.
                    return e.errorState == ErrorState.NOT_SUPPORTED_AGENT_VERSION
                }
            } else {
                return false
            }
        }

        /**
         * Only the NOT_SUPPORTED_AGENT_VERSION error yields true; a successful fetch or any other
         * QuickShareException yields false. It neither reads nor fills the cached list.
         */
        @JvmStatic
        fun isRenraRenVersionUpdateRequired(context: Context): Boolean {
            try {
                SdkUtils.getAgentFeatureList(context)
            } catch (e: QuickShareException) {
                if (e.errorState == ErrorState.NOT_SUPPORTED_AGENT_VERSION) {
                    return true
                }
            }
            return false
        }

        /**
         * The new-task flag lets the intent start from a non-activity context, and the clear-top
         * flag reuses an existing target activity instead of stacking another.
         */
        @JvmStatic
        fun getRenraRenAppUpdateIntent(): Intent? {
            try {
                val renraRenAppDeeplinkUri =
                    Uri.parse("samsungapps://MultiProductDetail/com.samsung.android.app.sharelive")
                val intent = Intent()
                    .setData(renraRenAppDeeplinkUri)
                    .addFlags(
                        Intent.FLAG_INCLUDE_STOPPED_PACKAGES or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                return intent
            } catch (e: QuickShareException) {
                logError(TAG, "getRenraRenAppUpdateIntent", e)
            }
            return null
        }

        /**
         * True exactly for the states that getErrorString maps to a message; null and all other
         * states give false, so the two lists must change together.
         */
        @JvmStatic
        fun isNeedToShowErrorToast(errorState: ErrorState?): Boolean {
            if (errorState == null) {
                return false
            }
            return when (errorState) {
                ErrorState.FAILED_TO_PREPARE -> true
                ErrorState.FAILED_TO_CONNECT -> true
                ErrorState.NOT_SELECTED_PEER -> true
                ErrorState.NOT_BLUETOOTH_CONNECTED -> true
                ErrorState.NOT_FOUND_PEER -> true
                ErrorState.FAILED_TO_SEND_ERROR_STATE -> true
                else -> false
            }
        }

        /**
         * The first four messages take the device name as a format argument, and a null device
         * passes null there; the last two ignore the device. Null or unlisted states return null.
         */
        @JvmStatic
        fun getErrorString(errorState: ErrorState?, device: Device?, context: Context): String? {
            return when (errorState) {
                ErrorState.FAILED_TO_PREPARE -> context.resources.getString(
                    R.string.IDS_EXTERNAL_FILE_SHARE_PREPARING_FAILED_TO_CONNECT_DEVICE_ABB,
                    device?.deviceName
                )

                ErrorState.FAILED_TO_CONNECT -> context.getString(
                    R.string.IDS_EXTERNAL_FILE_SHARE_FAILED_TO_CONNECT_DEVICE_ABB,
                    device?.deviceName
                )

                ErrorState.NOT_SELECTED_PEER -> context.getString(
                    R.string.IDS_EXTERNAL_FILE_SHARE_YOU_CANCELLED_ABB,
                    device?.deviceName
                )

                ErrorState.NOT_BLUETOOTH_CONNECTED -> context.getString(
                    R.string.IDS_EXTERNAL_FILE_SHARE_SENDER_TRY_SHARING_LATER_ABB,
                    device?.deviceName
                )

                ErrorState.NOT_FOUND_PEER -> context.getString(R.string.IDS_EXTERNAL_FILE_SHARE_FAILED_TO_CONNECT_ABB)

                ErrorState.FAILED_TO_SEND_ERROR_STATE -> context.getString(R.string.IDS_EXTERNAL_FILE_SHARE_UNABLE_TO_SEND_FILE_ABB)
                else -> null
            }
        }

        /**
         * Every part is read through safe calls, so a null exception still logs a line with null
         * in place of message, state and code.
         */
        @JvmStatic
        fun logError(logTag: String, methodName: String, e: QuickShareException?) {
            Log.e(
                logTag,
                "$methodName${e?.message} state ${e?.errorState} error code ${e?.errorState?.code}"
            )
        }

        @JvmStatic
        fun compareDeviceId(d1: Device?, d2: Device?): Boolean {
            return d1?.deviceId.equals(d2?.deviceId)
        }

        @JvmStatic
        fun compareDeviceName(d1: Device?, d2: Device?): Boolean {
            return d1?.deviceName.equals(d2?.deviceName)
        }

        /**
         * A pair matches only when both id and name compare equal; the name is not checked once
         * the ids differ.
         */
        @JvmStatic
        fun compareDevice(d1: Device?, d2: Device?): Boolean {
            return compareDeviceId(d1, d2) && compareDeviceName(d1, d2)
        }
    }
}
