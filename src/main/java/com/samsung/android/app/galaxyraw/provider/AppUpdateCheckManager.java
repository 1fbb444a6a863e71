/*
 * Checks a remote XML endpoint, whose URL AppsStubUtil builds, for a newer build of this app, and
 * publishes the outcome. start() first binds the account callback service when the stored country
 * code is missing, failed or stale; otherwise it launches an UpdateCheckTask straight away. On a
 * worker thread the task fetches the XML and copies selected tags into the shared mStubBundle. On
 * the main thread it compares version codes and platform versions, stores the update-badge flag
 * and the check time in shared preferences, and sends a local broadcast. checkTimeForAppUpdate
 * lets callers throttle checks, and stop() cancels the task and unbinds the service.
 */
package com.samsung.android.app.galaxyraw.provider;

import app.view.FeatureSupport;

import app.camera.config.ResolutionFeature;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.app.galaxyraw.service.SamsungAccountCallbackService;
import com.samsung.android.app.galaxyraw.util.AppsStubUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppUpdateCheckManager {

    private static final String TAG = "GalaxyRaw/AppUpdateCheckManager";

    /**
     * Applied separately to the connect step and to each read, so one request can take longer than
     * 30000 ms in total.
     */
    private static final int CONNECTION_TIMEOUT_VALUE = 30 * 1000; // 30sec
    private static final long KEEP_ALIVE_UI_SECONDS = 30L;
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(NUMBER_OF_CORES - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = NUMBER_OF_CORES * 2 + 1;

    /**
     * Both result series overlap: RESULT_CODE_DOWNLOAD_AVAILABLE and
     * RESULT_CODE_NOT_NECESSARY_TO_UPDATE are both 1, so a receiver must know which request type
     * produced a code.
     */
    public static final int RESULT_CODE_DEFAULT = -2;
    public static final int RESULT_CODE_UPDATE_CHECK_REQUESTED = -1;

    public static final int RESULT_CODE_NOT_AVAILABLE = 0;
    public static final int RESULT_CODE_DOWNLOAD_AVAILABLE = 1;

    public static final int RESULT_CODE_NOT_NECESSARY_TO_UPDATE = 1;
    public static final int RESULT_CODE_UPDATE_AVAILABLE = 2;
    public static final int RESULT_CODE_PARAMETER_ERROR = 1000;
    public static final int RESULT_CODE_SERVICE_ERROR = 2000;
    public static final int RESULT_CODE_NO_NETWORK = 3;

    /**
     * The type picks the request URL and decides whether the parsed response replaces mStubBundle.
     */
    private static final int TYPE_UPDATE = 1;
    private static final int TYPE_DOWNLOAD = 2;

    private static AppUpdateCheckManager mInstance;

    private final Context mContext;
    private final String mPackageName;

    private final SamsungAccountCallbackService mSamsungAccountCallbackService;
    /**
     * Holds the tags of the latest update-type response and is read later by onPostExecute; it
     * starts empty, so the getString defaults apply until the first response arrives.
     */
    private Bundle mStubBundle = new Bundle();
    private UpdateCheckTask mUpdateCheckTask = null;

    /**
     * The first caller's context creates the instance, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized AppUpdateCheckManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppUpdateCheckManager(context);
        }
        return mInstance;
    }

    private AppUpdateCheckManager(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mPackageName = mContext.getPackageName();
        mSamsungAccountCallbackService = new SamsungAccountCallbackService(mContext);
    }

    /**
     * Only a malformed URL maps to 1000 here; network and XML failures come back from
     * parsingCheckResult as RESULT_CODE_NO_NETWORK (3).
     */
    private int getUpdateCheckResult(int type) {
        Log.v(TAG, "getUpdateCheckResult : type = " + type);
        int result = RESULT_CODE_NO_NETWORK;
        try {
            String requestUrl;
            if (type == TYPE_UPDATE) {
                requestUrl = AppsStubUtil.getUpdateCheckUrl(mContext, mPackageName);
            } else {
                requestUrl = AppsStubUtil.getDownloadUrl(mContext, mPackageName);
            }

            // Only the URL's hash is logged, not its text.
            Log.v(TAG, "getUpdateCheckResult : Request url = " + requestUrl.hashCode());
            result = parsingCheckResult(new URL(requestUrl), type);
            Log.v(TAG, "getUpdateCheckResult : result = " + result);

        } catch (MalformedURLException e) {
            Log.e(TAG,
                    "getUpdateCheckResult : Incorrect parameter, so return - " + e.getMessage());
            return RESULT_CODE_PARAMETER_ERROR;
        }

        return result;
    }

    /**
     * Returns true when an account of the requested type exists and either the stored code is FAIL
     * or NONE, or it was stored more than 129600000 ms (36 h) ago. For example, a code saved 40 h
     * ago gives a diff of 144000000, so the result is true. A missing time defaults to 0, which
     * also gives true.
     */
    private boolean isNeedToUpdateCountryCode() {
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager.getAccountsByType("com.osp.app.signin");

        if (accounts.length > 0) {
            String country_code = SharedPreferencesHelper.loadPreferences(mContext,
                    "samsung_account_cc_value", "NONE");

            if (country_code.equals("FAIL") || country_code.equals("NONE")) {
                return true;
            } else {

                long pastTimeMillis = SharedPreferencesHelper.loadPreferences(mContext,
                        "samsung_account_cc_time", 0L);
                long diff = System.currentTimeMillis() - pastTimeMillis;

                return diff > 129600000L ? true : false;
            }
        } else { /* accounts.length == 0 */
            // Resetting to NONE means that once an account appears, the next call sees NONE and
            // asks for a refresh.
            SharedPreferencesHelper.savePreferences(mContext, "samsung_account_cc_value", "NONE"); /*
                                                                                                 * country
                                                                                                 * code
                                                                                                 * is
                                                                                                 * not
                                                                                                 * query.
                                                                                                 */
            return false;
        }
    }

    /**
     * Opens the connection, walks the XML with a pull parser and collects the text of each tag
     * listed in TAG_LIST into a Bundle. It then reads "resultCode" as an int; a missing code
     * yields 1000.
     */
    private int parsingCheckResult(URL url, int type) {
        Log.v(TAG, "parsingCheckResult : " + type);
        int result = RESULT_CODE_NO_NETWORK;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            URLConnection con = url.openConnection();
            con.setConnectTimeout(CONNECTION_TIMEOUT_VALUE);
            con.setReadTimeout(CONNECTION_TIMEOUT_VALUE);
            con.connect();
            Log.d(TAG, "parsingCheckResult : connected url");
            try (InputStream inputStream = con.getInputStream()) {
                // A null encoding lets the parser detect the encoding from the XML itself.
                parser.setInput(inputStream, null);

                Bundle bundle = new Bundle();
                String tagName;
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = parser.getName();

                        // The extra next() here consumes the element's text event, so the loop's
                        // own next() moves on past it. A repeated tag name overwrites the earlier
                        // value in the bundle.
                        if (AppsStubUtil.TAG_LIST.contains(tagName)
                                && parser.next() == XmlPullParser.TEXT) {
                            Log.i(TAG, "parsingCheckResult : [Result] " + tagName + " - "
                                    + parser.getText());
                            bundle.putString(tagName, parser.getText());

                        }
                    }
                    eventType = parser.next();
                }

                // Only update-type responses replace the shared bundle that onPostExecute reads.
                if (type == TYPE_UPDATE) {
                    mStubBundle = bundle;
                }

                result = Integer.parseInt(mStubBundle.getString("resultCode",
                        String.valueOf(RESULT_CODE_PARAMETER_ERROR)));

            }
        } catch (XmlPullParserException | IOException e) {
            // XML and I/O errors leave result at RESULT_CODE_NO_NETWORK.
            Log.e(TAG, "parsingCheckResult : InputStream parsing error: " + e.getMessage());
        }

        return result;
    }

    /**
     * An inner, non-static class, so it reads the enclosing instance's mContext and mStubBundle.
     * AsyncTask allows each instance to run only once.
     */
    public class UpdateCheckTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... params) {
            return getUpdateCheckResult(TYPE_UPDATE);
        }

        @Override
        public void onPostExecute(Integer returnCode) {
            Log.i(TAG, "UpdateCheckTask.onPostExecute : " + returnCode);

            String currentVersion = AppsStubUtil.getVersionCode(mContext, mPackageName);
            // A missing versionCode becomes "0", so any installed code of 0 or more falls into
            // case 1 or 2 and turns the badge off.
            String marketVersion = mStubBundle.getString("versionCode", "0");

            Log.i(TAG, "## currentVersion : " + currentVersion + ", marketVersion : "
                    + marketVersion);
            try {
                int currentVersionCode = Integer.parseInt(currentVersion);
                int marketVersionCode = Integer.parseInt(marketVersion);

                if (currentVersionCode > marketVersionCode) {
                    Log.e(TAG, "case 1 : currentVersionCode > marketVersionCode");

                    SharedPreferencesHelper.savePreferences(mContext,
                            "update_badge_enabled", false);

                } else if (currentVersionCode == marketVersionCode) {
                    Log.e(TAG, "case 2 : currentVersionCode == marketVersionCode");

                    SharedPreferencesHelper.savePreferences(mContext,
                            "update_badge_enabled", false);

                } else {
                    // Reached only when the server's version code is higher than the installed
                    // one.
                    String systemPlatformVersion = FeatureSupport
                            .getString(ResolutionFeature.SYSTEM_PLATFORM_VERSION);

                    String updatePlatformVersion = mStubBundle.getString(
                            "extraValue",
                            "");

                    Log.i(TAG, "## systemPlatformVersion : " + systemPlatformVersion
                            + ", updatePlatformVersion : " + updatePlatformVersion);
                    // Compares the second dot-separated field. "13.1" against "13.1" gives 1 == 1,
                    // so the badge is turned on. "13.0" against "13.1" turns it off. A missing
                    // extraValue splits into a single element, so index 1 throws and is caught
                    // below.
                    if (Integer.parseInt(systemPlatformVersion.split("\\.")[1]) == Integer
                            .parseInt(updatePlatformVersion.split("\\.")[1])) {
                        Log.i(TAG, "case 3 : currentVersionCode < marketVersionCode, " +
                                "and app is compatible");

                        SharedPreferencesHelper.savePreferences(mContext,
                                "update_badge_enabled", true);
                    } else {
                        Log.e(TAG, "case 4 : currentVersionCode < marketVersionCode, " +
                                "but app NOT compatible");

                        SharedPreferencesHelper.savePreferences(mContext,
                                "update_badge_enabled", false);
                        // Case 4 reports 1, the same value as RESULT_CODE_NOT_NECESSARY_TO_UPDATE,
                        // whatever the server returned.
                        returnCode = 1;
                    }
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                Log.e(TAG, "UpdateCheckTask.onPostExecute : Number format exception.");
                // Any parse failure replaces the server code with 1000. If it is thrown before a
                // save, the badge preference keeps its previous value.
                returnCode = RESULT_CODE_PARAMETER_ERROR;
            }

            Intent i = new Intent("camera.action.UPDATE_CHECK_COMPLETED");
            // The check time is saved whatever the outcome, so checkTimeForAppUpdate also
            // throttles after failed checks.
            SharedPreferencesHelper.savePreferences(mContext,
                    "key_recent_app_update_check_time", System.currentTimeMillis());
            i.putExtra("update_check_result", returnCode);
            CameraLocalBroadcastManager.send(mContext, i);
        }
    }

    /**
     * Returns false when neither mobile data nor Wi-Fi is available. Otherwise it returns true
     * once more than 36 h have passed since the last completed check; a device that has never
     * checked reads 0 and gets true.
     */
    public boolean checkTimeForAppUpdate(Context context) {

        if (!Util.isMobileDataEnabled(context) && !Util.isWifiAvailable(context)) {
            return false;
        }

        long recent = SharedPreferencesHelper.loadPreferences(context,
                "key_recent_app_update_check_time", 0L);

        long diff = System.currentTimeMillis() - recent;
        Log.v(TAG, "checkTimeForAppUpdate : recent = " + recent + ", diff = " + diff);

        return diff > 129600000L ? true : false;
    }

    public interface StateListener {
        void onCheckCompleted(int result);
    }

    public void start() {
        Log.v(TAG, "start");
        // When a country-code refresh is needed, the task launch waits for the bind callback.
        if (isNeedToUpdateCountryCode()) {
            mSamsungAccountCallbackService.bind(() -> {
                Log.v(TAG, "SamsungAccountCallbackService.onCompleted");
                startUpdateCheckTask();
            });
        } else {
            startUpdateCheckTask();
        }
    }

    /**
     * Cancels any unfinished task with interruption before creating a fresh one, because an
     * AsyncTask cannot be executed twice.
     */
    private void startUpdateCheckTask() {
        if (mUpdateCheckTask != null) {
            if (mUpdateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
                mUpdateCheckTask.cancel(true);
            }
            mUpdateCheckTask = null;
        }
        mUpdateCheckTask = new UpdateCheckTask();
        mUpdateCheckTask.execute();
    }

    public void stop() {
        Log.v(TAG, "stop");
        if (mUpdateCheckTask != null) {
            if (mUpdateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
                // Cancelling here also suppresses that task's broadcast, because onPostExecute is
                // not called for a cancelled task.
                mUpdateCheckTask.cancel(true);
            }
            mUpdateCheckTask = null;
        }
        mSamsungAccountCallbackService.unbind();
    }
}
