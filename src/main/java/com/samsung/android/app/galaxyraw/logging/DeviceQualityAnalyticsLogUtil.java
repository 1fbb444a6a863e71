/*
 * Builds a small error record from a message and a code, then broadcasts it as an HQM send request
 * tagged with fixed camera component fields and the calling app's package name.
 */
package com.samsung.android.app.galaxyraw.logging;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends camera error reports as HQM send request broadcasts.
 */
public class DeviceQualityAnalyticsLogUtil {
    private static final String TAG = "DQALogUtil";

    private static final String ACTION_APP_HQM_SEND_REQ = "com.sec.android.intent.action.APP_HQM_SEND_REQ";
    private static final String COMP_MANUFACTURE = "sec";
    private static final String COMP_HIT_TYPE = "ph";
    private static final String COMP_ID = "Camera";
    private static final String COMP_VER = "0.1";
    private static final String COMP_FEATURE = "CAMF";
    private static final int LOGGING_TYPE = 0;
    private static final String JSON_CAMERA_FAILED_ERR_KEY = "CAME";
    private static final String JSON_CAMERA_FAILED_MSG_KEY = "CAMM";

    public static void sendDQALog(Context context, String errorMessage, int errorCode) {
        String sendPackageTag = context.getPackageName();
        JSONObject errJsonObj = null;

        try {
            errJsonObj = new JSONObject();
            errJsonObj.put(JSON_CAMERA_FAILED_MSG_KEY, errorMessage);
            // The code is stored as a string, so 5 becomes "5".
            errJsonObj.put(JSON_CAMERA_FAILED_ERR_KEY, Integer.toString(errorCode));
        } catch (JSONException e) {
            // If this fails, the partly filled object is still sent below.
            Log.e(TAG, "sendDQALog fail : JSONException");
        }

        String errJsonObjString = errJsonObj.toString();
        // Removing the braces turns {"CAMM":"x","CAME":"5"} into "CAMM":"x","CAME":"5"; any braces
        // inside the message are removed as well.
        String dataSet = errJsonObjString.replaceAll("\\{", "").replaceAll("\\}", "");

        Intent notiIntent = new Intent(ACTION_APP_HQM_SEND_REQ);
        notiIntent.putExtra("Type", LOGGING_TYPE);
        notiIntent.putExtra("Id", COMP_ID);
        notiIntent.putExtra("HitType", COMP_HIT_TYPE);
        notiIntent.putExtra("Ver", COMP_VER);
        notiIntent.putExtra("MFG", COMP_MANUFACTURE);
        notiIntent.putExtra("Feature", COMP_FEATURE);
        notiIntent.putExtra("BDataSet", dataSet);
        notiIntent.putExtra("appID", sendPackageTag);
        // Sent as an ordinary broadcast with no permission or target package set, so any receiver
        // registered for the action gets it.
        context.sendBroadcast(notiIntent);
    }
}
