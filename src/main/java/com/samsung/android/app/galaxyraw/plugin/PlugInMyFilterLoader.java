/*
 * Loads the user's saved filters from the provider's myfilter table into PlugInMyFilterStorage,
 * first inserting a fixed original entry at index 0. A load runs either as this AsyncTask's
 * background work, after which onPostExecute broadcasts that filters are loaded, or on the main
 * thread when the observer registered in the constructor reports an install or uninstall under the
 * provider authority. saveOrder writes a reordered list back to the provider and into storage.
 * release unregisters the observer and clears the loaded flag.
 */
package com.samsung.android.app.galaxyraw.plugin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;

import java.util.ArrayList;

public class PlugInMyFilterLoader extends AsyncTask<Void, Void, Void> {
    /**
     * Column positions in a full-projection myfilter row. They differ from the filters table
     * layout used by PlugInFilterStorage, where the package name sits at position 10.
     */
    private final static int INDEX_ID = 0;
    private final static int INDEX_NAME = 1;
    private final static int INDEX_FILENAME = 2;
    private final static int INDEX_FILTER_ORDER = 3;
    private static final int INDEX_FILTER_THUMBNAIL = 4;
    private static final int INDEX_TITLE_RESOURCE_ID = 7;
    private final static int INDEX_PACKAGE_NAME = 8;
    /**
     * A thumbnail blob of exactly this many bytes is handled like a missing thumbnail.
     */
    private final static int COLUMN_DATA_EMPTY = 1;
    private final static String FILE_NAME = "filename";
    private final static String TAG = "PlugInMyFilterLoader";
    private final static String MY_FILTER_NAME = "name";
    private final static Uri BASE_URI = Uri.parse("content://com.samsung.android.provider.filterprovider/myfilter");
    /**
     * This URI is observed with descendants, so a change notified on any path under the provider
     * authority reaches onChange, not only changes to the myfilter table.
     */
    private static final Uri FILTER_CHANGE_URI = Uri.parse("content://" + "com.samsung.android.provider.filterprovider");
    private final static String MY_FILTER_ORDER = "filter_order";
    private final static String _ID = "_ID";
    private static final String AUTHORITY = "com.samsung.android.provider.filterprovider/myfilter";
    private static final String NOTIFY_INDEX_SEPARATOR = "-";
    private static final String NOTIFY_INDEX_UNINSTALL = "notifyDelete";
    private static final String NOTIFY_INDEX_INSTALL = "notifyMyFilterAdd";
    private final CameraContext mCameraContext;
    private final ContentObserver mMyFilterDBChangeObserver;
    /**
     * Set true by loadMyFilter once its query block completes; cleared at the start of each reload
     * and by release.
     */
    private boolean mIsFilterLoaded = false;

    public PlugInMyFilterLoader(CameraContext cameraContext) {
        Log.d(TAG, "create PlugInMyFilterStorage");
        mCameraContext = cameraContext;
        // Callbacks are posted to the main looper, so handleInstall and handleUninstall, including
        // the reload inside them, run on the main thread.
        mMyFilterDBChangeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.v(TAG, "PlugInMyFilterLoader : onChange");
                if (mCameraContext.isDestroying()) {
                    Log.w(TAG, "onChange - ignore case, camera is destroying");
                    return;
                }
                String lastUriPath = uri.getLastPathSegment();
                // Only the first part of the split last segment is used. A URI ending in
                // "notifyDelete-5" yields "notifyDelete" and triggers handleUninstall; any other
                // leading part is ignored.
                String [] splitResult = lastUriPath.split(NOTIFY_INDEX_SEPARATOR);
                switch (splitResult[0]) {
                    case NOTIFY_INDEX_INSTALL:
                        handleInstall();
                        break;
                    case NOTIFY_INDEX_UNINSTALL:
                        handleUninstall();
                        break;
                }
            }
        };
        cameraContext.getApplicationContext().getContentResolver().registerContentObserver(FILTER_CHANGE_URI, true, mMyFilterDBChangeObserver);
    }

    public boolean isFilterLoaded() {
        return this.mIsFilterLoaded;
    }

    private void setFilterLoaded(boolean isLoaded) {
        this.mIsFilterLoaded = isLoaded;
    }

    /**
     * Unregisters from the same application context's resolver used for registration. Without this
     * call the observer stays registered.
     */
    public void release() {
        mCameraContext.getApplicationContext().getContentResolver().unregisterContentObserver(mMyFilterDBChangeObserver);
        setFilterLoaded(false);
    }

    /**
     * paramNewList holds my-filter index keys, mapped here to DB ids. Keys with no filter get a
     * null id and are not written. paramOldList needs at least as many entries as dbFilterId;
     * otherwise get throws, which is caught and skips the reindex.
     */
    public synchronized void saveOrder(Context context, ArrayList<Integer> paramNewList, ArrayList<Integer> paramOldList) {
        // Synchronized on the loader, the same monitor as loadPlugInMyFilter, so a save cannot
        // interleave with a reload.
        Log.d(TAG, "saveOrder");
        // First pass maps each key to its DB id, keeping nulls so positions stay aligned with
        // paramNewList.
        ArrayList<Integer> dbFilterId = new ArrayList<>();
        int imageCount = paramNewList.size();
        int i;
        for (i = 0; i < imageCount; ++i) {
            int newIndex = paramNewList.get(i);
            PlugInMyFilterStorage.MyFilter filter = PlugInMyFilterStorage.getMyFilter(newIndex);
            if (filter != null) {
                dbFilterId.add(filter.getDBId());
            } else {
                dbFilterId.add(null);
            }
        }

        try {
            imageCount = dbFilterId.size();
            for (i = 0; i < imageCount; ++i) {
                Integer newIndex = paramNewList.get(i);
                Integer oldIndex = paramOldList.get(i);
                // Only changed positions are written. With new [0,2,1] and old [0,1,2], position 0
                // is skipped, the filter under key 2 gets filter_order 1, and the one under key 1
                // gets filter_order 2.
                if (dbFilterId.get(i) != null && !newIndex.equals(oldIndex)) {
                    ContentValues values = new ContentValues();
                    values.put(MY_FILTER_ORDER, i);
                    Log.d(TAG, "size = " + imageCount + ", i[" + i + "], DBid[" + dbFilterId.get(i) + "]");
                    context.getContentResolver().update(BASE_URI, values, _ID + "=" + "'" +
                            dbFilterId.get(i) + "'", null);
                }
            }
            // Storage is reindexed only after every provider update returns; an exception skips
            // this and leaves storage in its old order.
            PlugInMyFilterStorage.updateMyFilterIndex(paramNewList);
        } catch (Exception e) {
            Log.e(TAG, "saveOrder : " + e.toString());
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        loadPlugInMyFilter();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after the background load. Nothing is sent if the camera is no
        // longer running or the loaded flag is not set.
        if (!mCameraContext.isRunning()) {
            return;
        }

        if (isFilterLoaded()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent(
                    "camera.action.MY_FILTER_LOADED"));
        }
    }

    /**
     * Reloads before broadcasting, so receivers of the inserted action see the new list.
     */
    private void handleInstall() {
        Log.d(TAG, "handleInstall");
        loadPlugInMyFilter();
        if (mCameraContext.isRunning()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent(
                    "camera.action.ACTION_MY_FILTER_INSERTED"));
        }
    }

    /**
     * Reloads first, so isUninstalledFilter checks against a list without the removed filter.
     * While running, only the front and back selections for the current mode (video or photo) are
     * reset, and only if their filter is gone; otherwise all four saved selections are set to 0.
     */
    private void handleUninstall() {
        Log.d(TAG, "handleUninstall");
        loadPlugInMyFilter();
        if (mCameraContext.isRunning()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent(
                    "camera.action.ACTION_MY_FILTER_DELETED"));
            resetSelectedFilterId();
        } else {
            resetMyFilterId();
        }
    }

    private void loadMyFilter() {
        final ArrayList<String> deleteApkList = new ArrayList<>();

        // Placeholder original entry with index 0, DB id 0, no library and no thumbnail, so
        // storage holds a "none" choice even when the query returns nothing.
        PlugInMyFilterStorage.MyFilter myFilter = new PlugInMyFilterStorage.MyFilter(0,
                CommandId.MY_FILTER_NONE, 0 /*index*/,
                mCameraContext.getApplicationContext().getString(R.string.original_filter),
                "", null, mCameraContext.getApplicationContext().getString(R.string.original_filter),
                "");
        PlugInMyFilterStorage.addMyFilter(myFilter);
        // try-with-resources closes the cursor; rows arrive sorted by filter_order.
        try(Cursor cursor = mCameraContext.getApplicationContext()
                .getContentResolver()
                .query(BASE_URI, null, null, null, MY_FILTER_ORDER)) {
            if (cursor != null && cursor.getCount() > 0) {
                // Indexes count only rows that pass the checks below, so skipped rows leave no
                // gaps: rows A (kept), B (skipped) and C (kept) get 1 and 2.
                int myFilterIndex = 1;
                while (cursor.moveToNext()) {
                    int filterId = cursor.getInt(INDEX_ID);
                    String filterName = cursor.getString(INDEX_NAME);
                    // Rows with a null name or the literal placeholder name are skipped without
                    // being reported.
                    if (filterName == null || filterName.equals("Unnamed filter")) {
                        continue;
                    }
                    String filterFileName = cursor.getString(INDEX_FILENAME);
                    if (filterFileName == null || filterFileName.equals("Unnamed filter")) {
                        continue;
                    }
                    byte [] filterImage = cursor.getBlob(INDEX_FILTER_THUMBNAIL);
                    // Rows without a usable thumbnail are skipped, and their names are collected
                    // for the provider service started after the loop.
                    if (filterImage == null || filterImage.length == COLUMN_DATA_EMPTY) {
                        Log.e(TAG, "loadMyFilter : filterImage is null, so continue. filterId : " + filterId + ", filterName : " + filterName);
                        deleteApkList.add(filterName);
                        continue;
                    }
                    String filterPackageName = cursor.getString(INDEX_PACKAGE_NAME);
                    if (filterPackageName == null || filterPackageName.isEmpty())
                        continue;

                    String filterTitle;
                    try {
                        // The title is read from the filter package's own resources using the
                        // resource id column. If the package or resource cannot be found, the name
                        // column is used instead.
                        final Resources res = mCameraContext.getApplicationContext().getPackageManager()
                                .getResourcesForApplication(filterPackageName);
                        filterTitle = res.getString(cursor.getInt(INDEX_TITLE_RESOURCE_ID));
                    } catch (PackageManager.NameNotFoundException e) {
                        filterTitle = cursor.getString(INDEX_NAME);
                    } catch (Resources.NotFoundException e) {
                        Log.e(TAG, "loadMyFilter : Resources.NotFoundException is occured.");
                        filterTitle = cursor.getString(INDEX_NAME);
                    }
                    Log.d(TAG, "filterId[" + myFilterIndex + "], id[" + filterId + "], filterName[" +
                            filterName + "], fileName[" + filterFileName + "]");
                    myFilter = new PlugInMyFilterStorage.MyFilter(filterId, CommandId.MY_FILTER
                            , myFilterIndex, filterName, filterFileName, filterImage,
                            filterTitle, filterPackageName);
                    PlugInMyFilterStorage.addMyFilter(myFilter);
                    myFilterIndex++;
                }
            }
            // Set even when the cursor is null or empty, so a load with no user filters still
            // counts as loaded.
            setFilterLoaded(true);
        }
        if (deleteApkList.size() > 0) {
            Log.e(TAG, "loadMyFilter : filterNameList.size: " + deleteApkList.size());
            deleteApkList.forEach(s -> Log.d(TAG, "loadMyFilter : recover item = " + s));
            // Explicit intent to the provider package, carrying the collected names as a string
            // list extra.
            Intent deleteMyFilterApk = new Intent("com.samsung.android.provider.filterprovider.UPDATE_MYFILTER");
            deleteMyFilterApk.setPackage("com.samsung.android.provider.filterprovider");
            deleteMyFilterApk.putExtra("my_filter_update_list",deleteApkList);
            mCameraContext.getApplicationContext().startService(deleteMyFilterApk);
        }
    }

    /**
     * Clears storage and the flag before loading, so readers between these steps see an empty,
     * unloaded state.
     */
    private synchronized void loadPlugInMyFilter() {
        Log.d(TAG, "load MyFilter");
        PlugInMyFilterStorage.clear();
        setFilterLoaded(false);
        loadMyFilter();
    }

    /**
     * Resets to 0, the same DB id that loadMyFilter gives the original placeholder entry.
     */
    private void resetMyFilterId() {
        mCameraContext.getCameraSettings().setBackPhotoMyFilter(0);
        mCameraContext.getCameraSettings().setFrontPhotoMyFilter(0);
        mCameraContext.getCameraSettings().setBackVideoMyFilter(0);
        mCameraContext.getCameraSettings().setFrontVideoMyFilter(0);
    }

    /**
     * isUninstalledFilter checks the storage that handleUninstall reloaded just before this call.
     */
    private void resetSelectedFilterId() {
        if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
            if (PlugInMyFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings()
                    .getFrontVideoMyFilter())) {
                mCameraContext.getCameraSettings().setFrontVideoMyFilter(0);
            }
            if (PlugInMyFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings()
                    .getBackVideoMyFilter())) {
                mCameraContext.getCameraSettings().setBackVideoMyFilter(0);
            }
        } else {
            if (PlugInMyFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings()
                    .getFrontPhotoMyFilter())) {
                mCameraContext.getCameraSettings().setFrontPhotoMyFilter(0);
            }
            if (PlugInMyFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings()
                    .getBackPhotoMyFilter())) {
                mCameraContext.getCameraSettings().setBackPhotoMyFilter(0);
            }
        }
    }
}
