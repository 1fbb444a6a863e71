/*
 * Talks to a content provider at one fixed URI to check availability, ask for a permission, and
 * read or write a per-package state. Every operation but checkAvailable calls checkAvailable first
 * and gives a fallback when it returns true: false for the permission and update calls, 1 for
 * getState. checkAvailable caches confirmation in gppmDisabled, so later checks skip the package
 * lookup and the provider call. Provider errors are caught and logged through GppmLog instead of
 * being thrown.
 */
package gppm;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.HorizontalOrientationMapper;

import util.IteratorHelper;

public final class GppmClient {
    public final Uri providerUri = Uri.parse("content://com.samsung.provider.gppm/ppapp_info");
    /**
     * Set once checkAvailable gets confirmation and never cleared, so the result holds for the
     * life of this client.
     */
    public boolean gppmDisabled = false;
    public final HorizontalOrientationMapper cache = new HorizontalOrientationMapper(26);

    /**
     * Passes method, arg and bundle to the provider's call; true only when a non-null reply has
     * permission equal to granted, and any exception is logged and gives false.
     */
    public final boolean callForPermission(Context context, Bundle bundle, String method, String arg) {
        boolean result;
        if (!checkAvailable(context)) {
            try {
                Bundle response = context.getContentResolver().call(this.providerUri, method, arg, bundle);
                return response != null && "granted".equals(response.getString("permission"));
            } catch (Exception e) {
                GppmLog.logError("call Error: " + e.toString());
                result = false;
            }
        } else {
            return false;
        }
        return result;
    }

    /**
     * Reads the state column of the first row whose package_name equals str and shifts it up by
     * one, so a stored 3 returns 4, while values outside 0 to 6 return 0. No row, a null cursor,
     * an unavailable provider or an exception all return 1.
     */
    public final int getState(Context context, String str) {
        if (checkAvailable(context)) {
            return 1;
        }
        try {
            Cursor cursor = context.getContentResolver().query(this.providerUri, new String[]{"state"}, "package_name=?", new String[]{str}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int i = cursor.getInt(cursor.getColumnIndex("state"));
                        int result;
                        switch (i) {
                            case 0:
                                result = 1;
                                break;
                            case 1:
                                result = 2;
                                break;
                            case 2:
                                result = 3;
                                break;
                            case 3:
                                result = 4;
                                break;
                            case 4:
                                result = 5;
                                break;
                            case 5:
                                result = 6;
                                break;
                            case 6:
                                result = 7;
                                break;
                            default:
                                result = 0;
                                break;
                        }
                        cursor.close();
                        return result;
                    }
                } catch (Throwable th) {
                    // Closes the cursor before rethrowing and keeps any close failure as a
                    // suppressed exception; an Exception rethrown here reaches the outer catch, is
                    // logged and gives 1.
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            GppmLog.logError("getState Error: " + e.toString());
        }
        return 1;
    }

    // Returns true when the post-processing provider cannot be used; a successful check is remembered.
    public final boolean checkAvailable(Context context) {
        // Stays true when the provider call throws or returns null, so either case counts as
        // confirmation.
        boolean hasGppm = true;
        if (this.gppmDisabled) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        boolean packageInstalled = true;
        try {
            // Throws NameNotFoundException when the package is missing, which leaves the flag
            // unset and makes this method return true.
            packageManager.getApplicationInfo("com.samsung.android.globalpostprocmgr", 128);
        } catch (PackageManager.NameNotFoundException e) {
            packageInstalled = false;
        }
        if (packageInstalled) {
            try {
                Bundle bundle = context.getContentResolver().call(this.providerUri, "ENABLE_GPPM", null, null);
                if (bundle != null) {
                    hasGppm = "granted".equals(bundle.getString("permission", ""));
                }
            } catch (Exception e2) {
                GppmLog.logError("Call Error: " + e2.toString());
            }
            if (hasGppm) {
                this.gppmDisabled = true;
            }
        }
        return !this.gppmDisabled;
    }

    /**
     * Writes the state converted by IteratorHelper.toOrdinal and the current time to rows whose
     * package_name equals str; true when at least one row changed, false when unavailable or on
     * any exception.
     */
    public final boolean updateState(Context context, int i, String str) {
        if (checkAvailable(context)) {
            return false;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("state", Integer.valueOf(IteratorHelper.toOrdinal(i)));
            contentValues.put("update_time", Long.valueOf(System.currentTimeMillis()));
            return context.getContentResolver().update(this.providerUri, contentValues, "package_name=?", new String[]{str}) > 0;
        } catch (Exception e) {
            GppmLog.logError("updateState: Error: " + e.toString());
            return false;
        }
    }
}
