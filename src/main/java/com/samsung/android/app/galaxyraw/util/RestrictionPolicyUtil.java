package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class RestrictionPolicyUtil {
    private static final String TAG = "RestrictionPolicyUtil";

    private RestrictionPolicyUtil() {
    }

    /**
     * Return the string resource ID for Audio record restriction message.
     */
    public static int getAudioRecordRestrictedStringId() {
        // getIdentifier returns 0 when the system has no resource of that name, so callers must
        // handle 0 from each of these getters.
        return Resources.getSystem().getIdentifier("restriction_audio_record", "string", "android");
    }

    /**
     * Return the string resource ID for Camera restriction message.
     */
    public static int getCameraRestrictedStringId() {
        return Resources.getSystem().getIdentifier("camera_restrict", "string", "android");
    }

    /**
     * Return the string resource ID for MicroPhone restriction message.
     */
    public static int getMicrophoneRestrictedStringId() {
        return Resources.getSystem().getIdentifier("microphone_restrict", "string", "android");
    }

    /**
     * Return the string resource ID for sd card write restriction message.
     */
    public static int getSdCardWriteRestrictedStringId() {
        return Resources.getSystem().getIdentifier("restriction_SDCard_Move", "string", "android");
    }

    /**
     * Return the string resource ID for video record restriction message.
     */
    public static int getVideoRecordingRestrictedStringId() {
        return Resources.getSystem().getIdentifier("restriction_video_record", "string", "android");
    }

    /**
     * Checked function for Audio record restriction.
     *
     * @return true if restricted, false otherwise.
     */
    public static boolean isAudioRecordRestricted(Context context) {
        // Each check pairs a provider URI with a column key. Several keys share one URI.
        return isRestrictedByPolicy(context, "content://com.sec.knox.provider/RestrictionPolicy1", "isAudioRecordAllowed");
    }

    /**
     * Checked function for camera restriction.
     *
     * @return true if restricted, false otherwise.
     */
    public static boolean isCameraRestricted(Context context) {
        return isRestrictedByPolicy(context, "content://com.sec.knox.provider/RestrictionPolicy1", "isCameraEnabled");
    }

    /**
     * Checked function for MicroPhone restriction.
     *
     * @return true if restricted, false otherwise.
     */
    public static boolean isMicroPhoneRestricted(Context context) {
        return isRestrictedByPolicy(context, "content://com.sec.knox.provider/RestrictionPolicy2", "isMicrophoneEnabled");
    }

    /**
     * check restricting request by Uri and key.
     *
     * @return true if restricted, false otherwise.
     */
    private static boolean isRestrictedByPolicy(Context context, String uri, String key) {
        // Defaults to not restricted. A null context, a null cursor or any RuntimeException from
        // the query or read all end with false.
        boolean isRestricted = false;
        Uri contentUri = Uri.parse(uri);

        if (context == null) {
            return isRestricted;
        }

        // The key is passed as the selection with "false" as its argument. Try-with-resources
        // closes the cursor on every path.
        try (Cursor restrictCursor = context.getContentResolver().query(contentUri, null, key, new String[]{"false"}, null)) {
            if (restrictCursor != null) {
                restrictCursor.moveToFirst();

                // The column is named after the key. An empty cursor, a missing column or a null
                // value throws inside the try and is reported as not restricted.
                String valueStr = restrictCursor.getString(restrictCursor.getColumnIndex(key));
                // Restricted only when the provider reports exactly "false" for the
                // allowed/enabled key.
                if (valueStr.equals("false")) {
                    isRestricted = true;
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "isRestrictedByPolicy cursor failed : " + e.toString());
        }

        return isRestricted;
    }

    /**
     * Checked function for sdcard write restriction.
     *
     * @return true if restricted, false otherwise.
     */
    public static boolean isSdCardWriteRestricted(Context context) {
        return isRestrictedByPolicy(context, "content://com.sec.knox.provider/RestrictionPolicy4", "isSDCardWriteAllowed");
    }

    /**
     * Checked function for video record restriction.
     *
     * @return true if restricted, false otherwise.
     */
    public static boolean isVideoRecordRestricted(Context context) {
        return isRestrictedByPolicy(context, "content://com.sec.knox.provider/RestrictionPolicy4", "isVideoRecordAllowed");
    }
}
