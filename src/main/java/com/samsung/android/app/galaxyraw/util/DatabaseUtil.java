/*
 * Registers captured images in two content providers and later finalizes them: a vendor media
 * provider, reached through ImageUtils.DB_SEC_MEDIA_URI and the batch authority "secmedia", and
 * the platform MediaStore. Inserts go to the vendor provider first. The row id it returns is
 * stored as group_id in the matching MediaStore row, which links the two rows. Callers keep the
 * returned Pair (vendor Uri first, MediaStore Uri second) and pass it back to the update methods.
 * Rows start with is_pending 1 and get is_pending 0 in the update methods, and the insert and
 * update methods change the ContentValues they are given in place.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Objects;

public class DatabaseUtil {

    private static final Uri DB_CMH_LOCATION_URI = Uri.parse("content://com.samsung.cmh/location");
    private static final String TAG = "DatabaseUtil";

    /**
     * Looks up address_text for one sec_media_id and reads only the first row. Any failure,
     * including a null cursor or an empty result where getString runs after a failed moveToFirst,
     * is caught and logged, so the method returns null instead of throwing.
     */
    public static String getAddressTextFromCmhDb(long secMediaId, ContentResolver resolver) {
        String addressText = null;
        String[] selectionArgs = new String[]{String.valueOf(secMediaId)};
        try {
            try (Cursor cursor = resolver.query(DB_CMH_LOCATION_URI, new String[]{"address_text"},
                    "sec_media_id = ?", selectionArgs, null)) {
                int cursorIndex = cursor.getColumnIndexOrThrow("address_text");
                cursor.moveToFirst();
                addressText = cursor.getString(cursorIndex);
            }
        } catch (Exception e) {
            Log.e(TAG, "getAddressTextFromCmhDb failed");
        }
        return addressText;
    }

    /**
     * Single-image insert. It writes the pending vendor row, then the MediaStore row tied to it by
     * group_id, and returns both Uris. The caller's cv is changed in place and ends up without the
     * keys in DB_SEC_MP_KEY_ARRAY.
     */
    public static Pair<Uri, Uri> insertToDb(Context context, ContentValues cv, String name, int storage) {
        String dataPath = ImageUtils.getImageSavingDir(storage) + "/" + name;

        // Pending rows stay hidden from ordinary MediaStore queries until an update clears the
        // flag.
        cv.put("is_pending", 1);
        cv.put("title", Util.getFileNameWithoutExtension(name));
        cv.put("_display_name", name);
        // 1 is MediaStore's media_type value for images.
        cv.put("media_type", 1);
        cv.put("_data", dataPath);

        Uri uri1 = StorageUtils.getContentUri(ImageUtils.DB_SEC_MEDIA_URI, storage);
        Uri insertedUri1 = context.getContentResolver().insert(uri1, cv);

        // The vendor row id becomes group_id, so this step must come after the first insert and
        // before the second.
        cv.put("group_id", ContentUris.parseId(insertedUri1));

        // Vendor-only keys are stripped before the MediaStore insert; unlike the burst path, _data
        // is kept here.
        removeKeysFromContentValues(cv, ImageUtils.DB_SEC_MP_KEY_ARRAY);

        Uri uri2 = StorageUtils.getContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, storage);
        Uri insertedUri2 = context.getContentResolver().insert(uri2, cv);

        return Pair.create(insertedUri1, insertedUri2);
    }

    /**
     * Burst variant. It inserts every ContentValues as a pending vendor row in one batch, then one
     * MediaStore row per result in a second batch. It returns pairs in input order, or null if
     * either batch throws; rows already inserted by the first batch are not removed here in that
     * case.
     */
    public static Pair<Uri, Uri>[] insertToDbForBurstCapture(Context context, ContentValues[] resultArray, int storage) {
        try {
            Uri uri1 = StorageUtils.getContentUri(ImageUtils.DB_SEC_MEDIA_URI, storage);

            ArrayList<android.content.ContentProviderOperation> operationArray1 = new ArrayList<>();

            for (ContentValues cv : resultArray) {
                cv.put("is_pending", 1);

                android.content.ContentProviderOperation operation = android.content.ContentProviderOperation.newInsert(uri1)
                        .withValues(cv)
                        .build();
                operationArray1.add(operation);
            }

            // applyBatch returns results in operation order, so result1[i] belongs to
            // resultArray[i].
            android.content.ContentProviderResult[] result1 = context.getContentResolver().applyBatch("secmedia", operationArray1);
            Objects.requireNonNull(result1);

            //start to update db for media provider(mp)
            ArrayList<android.content.ContentProviderOperation> operationArray2 = new ArrayList<>();


            Uri uri2 = StorageUtils.getContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, storage);

            // Each entry gets its vendor row id as group_id, and its absolute _data is swapped for
            // the fixed relative_path before the vendor-only keys are removed.
            for (int i = 0; i < result1.length; ++i) {
                resultArray[i].put("group_id", ContentUris.parseId(result1[i].uri));

                replaceDataFieldToRelativePath(resultArray[i]);
                removeKeysFromContentValues(resultArray[i], ImageUtils.DB_SEC_MP_KEY_ARRAY);

                android.content.ContentProviderOperation operation = android.content.ContentProviderOperation.newInsert(uri2)
                        .withValues(resultArray[i])
                        .build();

                operationArray2.add(operation);
            }

            ContentProviderResult[] result2 = context.getContentResolver().applyBatch(MediaStore.AUTHORITY, operationArray2);
            Objects.requireNonNull(result2);

            // result2 has one entry per result1 entry, so index i pairs both inserts of the same
            // image.
            Pair<Uri, Uri>[] uris = new Pair[result2.length];
            for (int i = 0; i < result2.length; ++i) {
                uris[i] = Pair.create(result1[i].uri, result2[i].uri);
            }
            return uris;

        } catch (OperationApplicationException e) {
            Log.e(TAG, "insertToDbForBurstCapture OperationApplicationException");
        } catch (RemoteException e) {
            Log.e(TAG, "insertToDbForBurstCapture RemoteException");
        }
        return null;
    }

    /**
     * Removing a key that cv does not hold has no effect, so the array may list keys that are
     * absent.
     */
    private static void removeKeysFromContentValues(ContentValues cv, String[] keys) {
        for (String key : keys) {
            cv.remove(key);
        }
    }

    /**
     * Drops the absolute path and puts one fixed relative_path under DCIM instead; burst rows use
     * this on the MediaStore side.
     */
    private static void replaceDataFieldToRelativePath(ContentValues cv) {
        cv.remove("_data");
        cv.put("relative_path", "DCIM/Expert RAW");
    }

    /**
     * Sets is_pending 0 on both rows of one image. If either Uri is null, neither row is updated
     * and only an error is logged. The vendor-only keys are removed before both updates, so the
     * vendor row does not receive them either.
     */
    public static void updateToDb(Context context, Uri DBUri, Uri DBUriMP, ContentValues cv) {
        if (DBUri != null && DBUriMP != null) {
            cv.put("is_pending", 0);

            for (String key : ImageUtils.DB_SEC_MP_KEY_ARRAY) {
                cv.remove(key);
            }

            context.getContentResolver().update(DBUri, cv, null, null);

            Bundle queryArgs = new Bundle();
            // MATCH_PENDING lets the update reach the MediaStore row while it is still pending;
            // without it that row would not be matched and would stay hidden.
            queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, 1);
            context.getContentResolver().update(DBUriMP, cv, queryArgs);
        } else {
            Log.e(TAG, "updateToDb : uri is null, return.");
        }
    }

    /**
     * Finishes a burst. The first sampleCount entries are published in both providers, and the
     * rest are deleted from MediaStore only. For example, with 5 pairs and sampleCount 3, indices
     * 0-2 get updates and 3-4 get MediaStore deletes. uris and resultArray are matched by index,
     * so resultArray needs at least uris.length entries.
     */
    public static void updateToDbForBurstCapture(Context context, Pair<Uri, Uri>[] uris, ContentValues[] resultArray, int sampleCount) {
        Bundle bundle = new Bundle();
        // burst_group_id and _data are read from entry 0 before the loop, because the loop removes
        // _data from every published entry, entry 0 included. burst_group_id must be stored as an
        // Integer or the cast fails.
        ContentValues cv = resultArray[0];
        bundle.putString("burst_group_id", String.valueOf(((Integer) cv.get("burst_group_id")).intValue()));
        bundle.putString(MediaStore.MediaColumns.DATA, (String) resultArray[0].get(MediaStore.MediaColumns.DATA));

        ArrayList<ContentProviderOperation> mpOperationArray = new ArrayList<>();
        ArrayList<ContentProviderOperation> secMediaOperationArray = new ArrayList<>();

        for (int i = 0; i < uris.length; ++i) {
            Pair<Uri, Uri> pair = uris[i];
            Uri DBUri = pair.first;
            Uri DBUriMP = pair.second;
            ContentValues cv2 = resultArray[i];

            if (i < sampleCount) {
                cv2.put("is_pending", 0);

                //sec provider keeps all values, mp gets relative_path without sec-only keys
                ContentValues secMediaCv = new ContentValues(cv2);
                // secMediaCv was copied before these edits, so the vendor update keeps _data and
                // the vendor-only keys while cv2 is stripped for MediaStore.
                replaceDataFieldToRelativePath(cv2);
                removeKeysFromContentValues(cv2, ImageUtils.DB_SEC_MP_KEY_ARRAY);

                // Both settings travel as operation extras; MATCH_PENDING is what lets the update
                // find the still-pending row.
                android.content.ContentProviderOperation op2 = android.content.ContentProviderOperation.newUpdate(DBUriMP)
                        .withValues(cv2)
                        .withExtra("android:query-arg-do-async-scan", true)
                        .withExtra(MediaStore.QUERY_ARG_MATCH_PENDING, 1)
                        .build();
                mpOperationArray.add(op2);

                android.content.ContentProviderOperation op1 = android.content.ContentProviderOperation.newUpdate(DBUri)
                        .withValues(secMediaCv)
                        .withExtra(MediaStore.QUERY_ARG_MATCH_PENDING, 1)
                        .build();
                secMediaOperationArray.add(op1);
            } else {
                //delete from mp
                mpOperationArray.add(android.content.ContentProviderOperation.newDelete(DBUriMP)
                        .build());
            }
        }

        // The MediaStore batch runs first. Each batch has its own try, so a failure in one is
        // logged and the other still runs.
        try {
            long m1 = System.currentTimeMillis();
            context.getContentResolver().applyBatch(MediaStore.AUTHORITY, mpOperationArray);
            long m2 = System.currentTimeMillis();
            Log.i(TAG, "time for updating to mp [" + (m2 - m1) + "]");
        } catch (OperationApplicationException e) {
            Log.e(TAG, "updateToDbForBurstCapture OperationApplicationException");
        } catch (RemoteException e) {
            Log.e(TAG, "updateToDbForBurstCapture RemoteException");
        }


        try {
            long s1 = System.currentTimeMillis();
            context.getContentResolver().applyBatch("secmedia", secMediaOperationArray);
            long s2 = System.currentTimeMillis();
            Log.i(TAG, "time for updating to secMp [" + (s2 - s1) + "]");
        } catch (OperationApplicationException e) {
            Log.e(TAG, "updateToDbForBurstCapture OperationApplicationException");
        } catch (RemoteException e) {
            Log.e(TAG, "updateToDbForBurstCapture RemoteException");
        }

        // Runs after both batches, even if one failed, and passes the burst group id and the first
        // entry's path to the vendor provider's "burst_shot" method.
        context.getContentResolver().call(ImageUtils.DB_SEC_MEDIA_URI, "burst_shot", null, bundle);

    }
}
