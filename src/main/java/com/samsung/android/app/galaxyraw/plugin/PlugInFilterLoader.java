/*
 * Loads plug-in filter entries from a content provider into PlugInFilterStorage and keeps them in
 * step with later provider changes. As an AsyncTask, doInBackground clears the storage and
 * rebuilds it: a fixed "Original" entry comes first, then each row that passes validation, in
 * filter_order. onPostExecute then broadcasts FILTER_LOADED if loading finished and the camera is
 * still running. The constructor registers a content observer whose notifications trigger a reload
 * and broadcast for install and uninstall, or a broadcast only for update, and reset saved filter
 * ids when the camera is not running. release must be called to unregister that observer;
 * saveOrder writes reordered positions back to the provider.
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

public class PlugInFilterLoader extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "PlugInFilterLoader";
    private static final String AUTHORITY = "com.samsung.android.provider.filterprovider/filters";
    /**
     * BASE_URI is used to query and update filter rows, while the observer watches
     * FILTER_CHANGE_URI with descendants, so a notification on a sub-path such as
     * ".../notifyAdd-5" still reaches onChange.
     */
    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);
    private static final Uri FILTER_CHANGE_URI = Uri.parse("content://com.samsung.android.provider.filterprovider");

    private static final String _ID = "_ID";
    private static final String LIBRARY_NAME = "filename";
    private static final String RES_NAME = "resource_name";
    private static final String FILTER_NAME = "name";
    private static final String PACKAGE_NAME = "package_name";
    private static final String FILTER_TYPE = "filter_type";
    private static final String VENDOR = "vendor";
    private static final String COUNTRY = "country";
    private static final String FILTER_ORDER = "filter_order";
    private static final String FRONT_FILTER_ORDER = "front_filter_order";
    private static final String DELETED = "deleted";
    private static final String FRONT_DELETED = "front_deleted";
    private static final String TITLE = "title";
    private static final String CATEGORY = "category";
    private static final String VERSION = "version";

    /**
     * Positions read from the cursor in loadFilter. The query passes a null projection, so these
     * positions follow the provider's default column order rather than
     * FILTER_PROJECTION_WITH_CATEGORY.
     */
    private static final int INDEX_ID = 0;
    private static final int INDEX_NAME = 1;
    private static final int INDEX_FILENAME = 2;
    private static final int INDEX_VERSION = 3;
    private static final int INDEX_FILTER_TYPE = 4;
    private static final int INDEX_VENDOR = 5;
    private static final int INDEX_FILTER_ORDER = 6;
    private static final int INDEX_FRONT_FILTER_ORDER = 7;
    private static final int INDEX_CATEGORY = 8;
    private static final int INDEX_TITLE_ID = 9;
    private static final int INDEX_PACKAGE_NAME = 10;
    private static final int INDEX_FILE_PATH = 11;
    private static final int INDEX_PRELOAD_FILTER = 12;

    /**
     * Cleared before each reload and by release, and set true only at the end of loadFilter; the
     * manager reads it to decide whether saveOrder may run.
     */
    private boolean mIsFilterLoaded = false;

    private final CameraContext mCameraContext;
    private final ContentObserver mFilterDBChangeObserver;

    private static final String[] FILTER_PROJECTION_WITH_CATEGORY = {
            _ID,
            FILTER_NAME,
            LIBRARY_NAME,
            VERSION,
            VENDOR,
            FILTER_TYPE,
            TITLE,
            PACKAGE_NAME,
            COUNTRY,
            RES_NAME,
            CATEGORY,
            DELETED,
            FILTER_ORDER,
            FRONT_FILTER_ORDER,
            FRONT_DELETED
    };

    /**
     * Prefixes of the notification URI's last path segment, which is split at
     * NOTIFY_INDEX_SEPARATOR; for example "notifyAdd-5" yields "notifyAdd" and leads to
     * handleInstall.
     */
    private static final String NOTIFY_INDEX_INSTALL = "notifyAdd";
    private static final String NOTIFY_INDEX_UNINSTALL = "notifyDelete";
    private static final String NOTIFY_INDEX_UPDATED = "isUpdated";
    private static final String NOTIFY_INDEX_SEPARATOR = "-";

    private static final String ACTION_SYNC_UPDATED_FILTER_TO_DB =
            "com.samsung.android.provider.filterprovider.SYNC_UPDATED_FILTER_TO_DB";
    private static final String ACTION_CHECK_LATEST_UPDATED_FILTER =
            "com.samsung.android.provider.filterprovider.CHECK_LATEST_UPDATED_FILTER";

    public PlugInFilterLoader(final CameraContext cameraContext) {
        Log.d(TAG, "create PlugInFilterLoader");
        mCameraContext = cameraContext;

        // The handler is bound to the main looper, so onChange and any reload it starts run on the
        // main thread.
        mFilterDBChangeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.v(TAG, "PlugInFilterLoader : onChange");

                if (mCameraContext.isDestroying()) {
                    Log.w(TAG, "onChange - ignore case, camera is destroying");
                    return;
                }

                // Only the text before the first "-" is compared, and prefixes that match no case
                // are ignored.
                String filterBroadCastIndex[] = uri.getLastPathSegment().split(NOTIFY_INDEX_SEPARATOR);
                switch (filterBroadCastIndex[0]) {
                    case NOTIFY_INDEX_INSTALL:
                        handleInstall();
                        break;

                    case NOTIFY_INDEX_UNINSTALL:
                        handleUninstall();
                        break;

                    case NOTIFY_INDEX_UPDATED:
                        handleUpdate();
                        break;

                    default:
                        break;
                }
            }
        };

        Context context =  mCameraContext.getApplicationContext();
        context.getContentResolver().registerContentObserver(FILTER_CHANGE_URI, true, mFilterDBChangeObserver);
    }

    public boolean isFilterLoaded() {
        return mIsFilterLoaded;
    }

    private void setFilterLoaded(boolean isLoaded) {
        mIsFilterLoaded = isLoaded;
    }

    /**
     * Unregisters the observer so provider changes no longer trigger reloads, and lowers the
     * loaded flag.
     */
    public void release() {
        Context context =  mCameraContext.getApplicationContext();
        context.getContentResolver().unregisterContentObserver(mFilterDBChangeObserver);
        setFilterLoaded(false);
    }

    /**
     * Maps each entry of nextOrder to its provider row id, then writes filter_order = position
     * only where nextOrder and currentOrder differ at that position. For example, current [0,4,7]
     * and next [0,7,4] update only the rows for 7 and 4, to orders 1 and 2. currentOrder must be
     * at least as long as nextOrder.
     */
    public synchronized void saveOrder(Context context, ArrayList<Integer> nextOrder, ArrayList<Integer> currentOrder) {
        Log.d(TAG, "saveOrder");
        ArrayList<Integer> DBIdlist = new ArrayList<>();

        int size = nextOrder.size();
        for (int i = 0; i < size; i++) {
            PlugInFilterStorage.PlugInFilter filter = PlugInFilterStorage.getPlugInFilter(nextOrder.get(i));
            if (filter != null) {
                DBIdlist.add(filter.getDBId());
            } else {
                // The null placeholder keeps DBIdlist aligned with nextOrder positions, and such
                // positions are skipped in the update loop.
                DBIdlist.add(null);
            }
        }

        try {
            size = DBIdlist.size();
            for (int i = 0; i < size; i++) {
                if (DBIdlist.get(i) != null && !nextOrder.get(i).equals(currentOrder.get(i))) {
                    ContentValues values = new ContentValues();
                    values.put(FILTER_ORDER, i);
                    // The selection compares _ID with the id as quoted text.
                    context.getContentResolver().update(BASE_URI, values, _ID + "='" + DBIdlist.get(i) + "'", null);
                }
            }

            // The in-memory index is updated only after every provider update succeeds; an
            // exception skips this step and is just logged.
            PlugInFilterStorage.updateFilterIndex(nextOrder);

        } catch (Exception e) {
            Log.e(TAG, "saveOrder : " + e.toString());
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread; loadPlugInFilter is synchronized, so it cannot overlap an
        // observer-driven reload or saveOrder.
        loadPlugInFilter();
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        // Nothing is broadcast if the camera stopped while loading.
        if (!mCameraContext.isRunning()) {
            return;
        }
        if (isFilterLoaded()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent("camera.action.FILTER_LOADED"));
        }
    }

    private void handleInstall() {
        Log.d(TAG, "handleInstall");
        // Reloads synchronously on the observer's main-thread handler before announcing the
        // install.
        loadPlugInFilter();
        if (mCameraContext.isRunning()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent("camera.action.FILTER_INSTALLED"));
        }
    }

    private void handleUninstall() {
        Log.d(TAG, "handleUninstall");
        // Reloading first means resetSelectedFilterId checks the saved selections against the
        // rebuilt storage; when the camera is not running, all four saved ids are reset instead.
        loadPlugInFilter();
        if (mCameraContext.isRunning()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent("camera.action.FILTER_UNINSTALLED"));
            resetSelectedFilterId();
        } else {
            resetFilterId();
        }
    }

    /**
     * An update does not reload; it only announces the new filter, or resets the saved ids when
     * the camera is not running.
     */
    private void handleUpdate() {
        Log.d(TAG, "handleUpdate");
        if (mCameraContext.isRunning()) {
            CameraLocalBroadcastManager.send(mCameraContext.getApplicationContext(), new Intent("camera.action.NEW_FILTER_UPLOADED"));
        } else {
            resetFilterId();
        }
    }

    /**
     * Rejects a null or empty package. A filter known to storage as preloaded, or one with a
     * non-zero preload flag, is accepted without a package lookup; any other filter is valid only
     * if its package is installed.
     */
    private boolean isValidFilter(String packageName, String libName, int preloadFilter) {
        if (packageName == null) {
            return false;
        }

        if (packageName.isEmpty()) {
            return false;
        }

        if (PlugInFilterStorage.isPreloadFilter(packageName, libName)) {
            return true;
        }

        if (preloadFilter != 0) {
            return true;
        }

        PackageManager pm = mCameraContext.getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "ExternalFilter (package " + packageName + ", libname " + libName + ") has been removed");
        }

        return false;
    }

    /**
     * Rejects null or text exactly equal to the given placeholder; the comparison is
     * case-sensitive.
     */
    private boolean isValidFilter(String string, String UnknownString) {
        if (string == null) {
            return false;
        }

        if (string.equals(UnknownString)) {
            return false;
        }

        return true;
    }

    private void loadFilter() {
        // The "Original" entry (id 0, FILTER_NONE, index 0) is added before the query, so the
        // rebuilt storage holds at least this entry even when the cursor is null or empty.
        PlugInFilterStorage.PlugInFilter filter = new PlugInFilterStorage.PlugInFilter(
                0,
                CommandId.FILTER_NONE,
                0,
                "",
                "Original",
                "Original",
                0,
                mCameraContext.getApplicationContext().getString(R.string.original_filter),
                "");
        PlugInFilterStorage.addPlugInFilters(filter);

        // Rows are sorted by filter_order, and try-with-resources closes the cursor even when a
        // row step throws.
        try (Cursor cursor = mCameraContext.getApplicationContext().getContentResolver().query(BASE_URI, null, null, null, FILTER_ORDER)) {
            if (cursor != null && cursor.getCount() > 0) {
                // Only accepted rows consume an index, starting after Original's 0. For example,
                // with rows A valid, B without a package, and C valid, A gets 1 and C gets 2.
                int index = 1;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(INDEX_ID);

                    String filterName = cursor.getString(INDEX_NAME);
                    // The filter name and the library name are both checked against the same
                    // "Unnamed filter" placeholder.
                    if (!isValidFilter(filterName, "Unnamed filter")) {
                        continue;
                    }

                    String libName = cursor.getString(INDEX_FILENAME);
                    if (!isValidFilter(libName, "Unnamed filter")) {
                        continue;
                    }

                    int version = cursor.getInt(INDEX_VERSION);

                    String filterType = cursor.getString(INDEX_FILTER_TYPE);
                    if (!isValidFilter(filterType, "Unknown FilterType")) {
                        continue;
                    }

                    String vendor = cursor.getString(INDEX_VENDOR);
                    if (!isValidFilter(vendor, "Unknown vendor")) {
                        continue;
                    }

                    String packageName = cursor.getString(INDEX_PACKAGE_NAME);
                    int preloadFilter = cursor.getInt(INDEX_PRELOAD_FILTER);
                    if (!isValidFilter(packageName, libName, preloadFilter)) {
                        continue;
                    }

                    String title;
                    int resId;
                    // The title is read from the filter package's own resources using the stored
                    // resource id. If the package or the resource cannot be found, the name column
                    // is used instead.
                    try {
                        Resources pkgResources = mCameraContext.getApplicationContext()
                                .getPackageManager()
                                .getResourcesForApplication(packageName);
                        resId = cursor.getInt(INDEX_TITLE_ID);
                        title = pkgResources.getString(resId);
                    } catch (PackageManager.NameNotFoundException e) {
                        title = cursor.getString(INDEX_NAME);
                    } catch (Resources.NotFoundException ex) {
                        Log.e(TAG, "Resources.NotFoundException");
                        title = cursor.getString(INDEX_NAME);
                    }
                    if (!isValidFilter(title, "Unknown title")) {
                        continue;
                    }

                    Log.d(TAG, "id[" + id + "], title[" + title + "], filterName[" + filterName + "], preloadFilter[" + preloadFilter + "], libName[" + libName + "], version[" + version + "], filterType["
                            + filterType + "], vendor[" + vendor + "]");
                    PlugInFilterStorage.PlugInFilter newfilter = new PlugInFilterStorage.PlugInFilter(
                            id,
                            CommandId.FILTER,
                            index++,
                            vendor,
                            filterName,
                            libName, version,
                            title,
                            packageName);

                    PlugInFilterStorage.addPlugInFilters(newfilter);
                }
            }
            // This is reached with a null or empty cursor too, so loading counts as done with only
            // Original present; it is skipped only if something above throws.
            setFilterLoaded(true);
        }
    }

    /**
     * Storage is cleared and the flag lowered before rebuilding, so isFilterLoaded reports false
     * for the whole rebuild.
     */
    private synchronized void loadPlugInFilter() {
        Log.d(TAG, "load PlugInFilter");

        PlugInFilterStorage.clear();
        setFilterLoaded(false);
        loadFilter();
    }

    /**
     * Sets all four saved selections (back and front, photo and video) to 0, the value the manager
     * treats as no filter selected.
     */
    private void resetFilterId() {
        mCameraContext.getCameraSettings().setBackPhotoFilter(0);
        mCameraContext.getCameraSettings().setFrontPhotoFilter(0);
        mCameraContext.getCameraSettings().setBackVideoFilter(0);
        mCameraContext.getCameraSettings().setFrontVideoFilter(0);
    }

    /**
     * Only the two selections of the current mode, video or photo, are checked; the other mode's
     * selections are left unchanged.
     */
    private void resetSelectedFilterId() {
        if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
            if (PlugInFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings().getFrontVideoFilter())) {
                mCameraContext.getCameraSettings().setFrontVideoFilter(0);
            }
            if (PlugInFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings().getBackVideoFilter())) {
                mCameraContext.getCameraSettings().setBackVideoFilter(0);
            }

        } else {
            if (PlugInFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings().getFrontPhotoFilter())) {
                mCameraContext.getCameraSettings().setFrontPhotoFilter(0);
            }
            if (PlugInFilterStorage.isUninstalledFilter(mCameraContext.getCameraSettings().getBackPhotoFilter())) {
                mCameraContext.getCameraSettings().setBackPhotoFilter(0);
            }
        }
    }
}
