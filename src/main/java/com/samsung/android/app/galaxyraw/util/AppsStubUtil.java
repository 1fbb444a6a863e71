/*
 * Builds query URLs for the store's stub download and update-check services. Each request
 * describes this device through parameters: model, MCC/MNC, a stored country code, sales code, SDK
 * and One UI versions, boot-time ID, ABI width and a test flag. The flag depends on whether a
 * marker file exists on external storage. getDownloadUrl adds a Base64 MD5 hash of a device value.
 * getUpdateCheckUrl instead adds the installed version code and a secondary unique ID. The other
 * methods are the small value sources both builders call.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class AppsStubUtil {
    private static final String TAG = "GalaxyRaw/AppsStubUtil";

    /**
     * These constants are the query parameter names used by the URL builders.
     */
    public static final String TAG_APP_ID = "appId";
    public static final String TAG_RESULT_CODE = "resultCode";
    public static final String TAG_RESULT_MSG = "resultMsg";
    public static final String TAG_VERSION_CODE = "versionCode";
    public static final String TAG_VERSION_NAME = "versionName";
    public static final String TAG_EXTRA_VALUE = "extraValue";
    public static final String TAG_CALLER_ID = "callerId";
    public static final String TAG_DEVICE_ID = "deviceId";
    public static final String TAG_MCC = "mcc";
    public static final String TAG_CC = "cc";
    public static final String TAG_MNC = "mnc";
    public static final String TAG_CSC = "csc";
    public static final String TAG_SDKVER = "sdkVer";
    public static final String TAG_ONE_UI_VERSION = "oneUiVersion";
    public static final String TAG_SYSTEM_ID = "systemId";
    public static final String TAG_ABI_TYPE = "abiType";
    public static final String TAG_ENCIMEI = "encImei";
    public static final String TAG_PD = "pd";
    /**
     * This key is private because only the update-check URL sends it.
     */
    private static final String TAG_EXTUK = "extuk";

    private static final String GET_DOWNLOAD_URL_URL = "https://vas.samsungapps.com/stub/stubDownload.as";
    private static final String UPDATE_CHECK_URL = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";

    public static final String SAMSUNG_ACCOUNT_RESULT_NONE = "NONE";
    public static final String SAMSUNG_ACCOUNT_RESULT_FAIL = "FAIL";
    public static final String SAMSUNG_ACCOUNT_ERROR_CODE = "error_code";
    public static final String SAMSUNG_ACCOUNT_ERROR_MESSAGE = "error_message";

    /**
     * The field names are fixed-size because of Arrays.asList. The literals equal the values of
     * the matching TAG_* constants.
     */
    public static final List<String> TAG_LIST = Arrays.asList(
            TAG_APP_ID,
            TAG_RESULT_CODE,
            TAG_RESULT_MSG,
            "versionCode",
            "versionName",
            "extraValue",
            "contentSize",
            "downloadURI",
            "deltaDownloadURI",
            "deltaContentSize",
            "signature",
            "gSignatureDownloadURL",
            "productId"
    );

    /**
     * The path is resolved once, at class initialization, from the external storage directory at
     * that moment.
     */
    private static final String TARGET_PATH_PD_TEST = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "Android/obb/go_to_andromeda.test";

    /**
     * Returns "64" if any 64-bit ABI is listed, otherwise "32" if any 32-bit ABI is listed,
     * otherwise "ex".
     */
    private static String getAbiType() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" :
                Build.SUPPORTED_32_BIT_ABIS.length > 0 ? "32" : "ex";
    }

    /**
     * Reads a country code saved in preferences elsewhere, and falls back to "NONE" when nothing
     * is saved.
     */
    private static String getCc(Context context) {
        return SharedPreferencesHelper.loadPreferences(context, "samsung_account_cc_value",
                SAMSUNG_ACCOUNT_RESULT_NONE);
    }

    private static String getCsc() {
        // A null or empty system property is reported as "NOT_SUPPORTED" rather than sent blank.
        String csc = SemSystemProperties.get("ro.csc.sales_code");
        return (csc == null || csc.isEmpty()) ? "NOT_SUPPORTED" : csc;
    }

    private static String getDeviceId() {
        // replaceFirst takes a regex, but the literal has no special characters, so only the first
        // occurrence of that exact prefix is removed.
        return Build.MODEL.replaceFirst("SAMSUNG-", "");
    }

    public static String getDownloadUrl(Context context, String appId) {
        Uri.Builder builder = Uri.parse(GET_DOWNLOAD_URL_URL).buildUpon();
        // The app ID is sent twice, as both appId and callerId. Each value is encoded by
        // Uri.Builder, so an empty value still produces a parameter with an empty value.
        builder.appendQueryParameter(TAG_APP_ID, appId)
                .appendQueryParameter(TAG_CALLER_ID, appId)
                .appendQueryParameter(TAG_ENCIMEI, getEncImei(context))
                .appendQueryParameter(TAG_DEVICE_ID, getDeviceId())
                .appendQueryParameter(TAG_MCC, Util.getMcc(context))
                .appendQueryParameter(TAG_CC, getCc(context))
                .appendQueryParameter(TAG_MNC, Util.getMnc(context))
                .appendQueryParameter(TAG_CSC, getCsc())
                .appendQueryParameter(TAG_SDKVER, getSdkVer())
                .appendQueryParameter(TAG_ONE_UI_VERSION, getOneUIVersion())
                .appendQueryParameter(TAG_SYSTEM_ID, getSystemId())
                .appendQueryParameter(TAG_ABI_TYPE, getAbiType())
                .appendQueryParameter(TAG_PD, getPd());
        return builder.toString();
    }

    private static String getEncImei(Context context) {
        // The value hashed here is the one returned by Util.getMnc.
        String imei = Util.getMnc(context);
        // If that value is empty, it falls back to the model plus the serial. Reading the serial
        // needs phone-state permission. When that is denied, the original empty string is kept,
        // and since it is not null it still gets hashed.
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = Build.MODEL + Build.getSerial();
            } catch (SecurityException e) {
                Log.d(TAG, "READ_PHONE_STATE permission is needed but does not have");
            }
        }

        if (imei == null) {
            Log.e(TAG, "getEncImei : invalid imei");
            return "";
        }

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "getEncImei " + e.toString());
            return "";
        }

        // ISO-8859-1 encodes one byte per char, so imei.length() covers every byte.
        md.update(imei.getBytes(StandardCharsets.ISO_8859_1), 0, imei.length());
        // Flag 2 is Base64.NO_WRAP. The 16-byte digest therefore becomes a single 24-character
        // string with no trailing newline.
        return Base64.encodeToString(md.digest(), 2);
    }

    public static String getOneUIVersion() {
        // An unset property yields "0".
        return String.valueOf(SemSystemProperties.getInt("ro.build.version.oneui", 0));
    }

    private static String getPd() {
        return isPdEnabled() ? "1" : "0";
    }

    private static String getSdkVer() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private static String getSecondaryUniqueId(Context context) {
        // With a China SIM, the OAID is tried first. It is used only if it is non-null and
        // non-empty.
        if (Util.isChinaSimInserted(context)) {
            try {
                String oaid = DeviceIdServiceHelper.getOAID(context);
                if (oaid != null && oaid.length() > 0) {
                    return oaid;
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "Failed to get OAID", e);
                // Restores the interrupt flag before falling back to ANDROID_ID, so callers can
                // still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    private static String getSystemId() {
        // Wall-clock time minus uptime gives the approximate boot moment in milliseconds. For
        // example, 1,000,000 minus 400,000 gives 600,000. This value stays roughly constant across
        // calls until reboot or a clock change.
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getUpdateCheckUrl(Context context, String appId) {
        Uri.Builder builder = Uri.parse(UPDATE_CHECK_URL).buildUpon();
        // Compared with the download URL, this request carries the installed versionCode instead
        // of encImei, and adds extuk.
        builder.appendQueryParameter(TAG_APP_ID, appId)
                .appendQueryParameter(TAG_CALLER_ID, appId)
                .appendQueryParameter(TAG_VERSION_CODE, getVersionCode(context, appId))
                .appendQueryParameter(TAG_DEVICE_ID, getDeviceId())
                .appendQueryParameter(TAG_MCC, Util.getMcc(context))
                .appendQueryParameter(TAG_CC, getCc(context))
                .appendQueryParameter(TAG_MNC, Util.getMnc(context))
                .appendQueryParameter(TAG_CSC, getCsc())
                .appendQueryParameter(TAG_SDKVER, getSdkVer())
                .appendQueryParameter(TAG_ONE_UI_VERSION, getOneUIVersion())
                .appendQueryParameter(TAG_SYSTEM_ID, getSystemId())
                .appendQueryParameter(TAG_ABI_TYPE, getAbiType())
                .appendQueryParameter(TAG_EXTUK, getSecondaryUniqueId(context))
                .appendQueryParameter(TAG_PD, getPd());
        return builder.toString();
    }

    public static String getVersionCode(Context context, String packageName) {
        String versionCode = "";
        try {
            // Uses the int versionCode field of PackageInfo.
            versionCode = String.valueOf(
                    context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed yields an empty string, not an exception.
            Log.e(TAG, "getVersionCode error");
        }
        return versionCode;
    }

    private static boolean isPdEnabled() {
        // The marker file is checked on every call, so creating or deleting it takes effect on the
        // next URL built.
        return new File(TARGET_PATH_PD_TEST).exists();
    }
}
