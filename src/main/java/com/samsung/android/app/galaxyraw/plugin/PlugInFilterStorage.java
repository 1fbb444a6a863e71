/*
 * Keeps a process-wide, lock-guarded registry of plug-in filters and answers lookups about them by
 * database id. Filters are added one at a time, keyed by their filter index. updateFilterIndex can
 * rekey them to positions, and clear empties the whole registry. Each lookup takes an
 * isFilterLoaded flag. When it is true the lookup scans the in-memory registry; when it is false
 * it queries the provider's filters table ordered by filter_order and reads columns by fixed
 * position. All registry access goes through the static mLock monitor.
 */
package com.samsung.android.app.galaxyraw.plugin;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.ArrayList;

public class PlugInFilterStorage {
    private static final String TAG = "PlugInFilterStorage";
    private static final String AUTHORITY = "com.samsung.android.provider.filterprovider/filters";
    /**
     * Every query here passes a null projection, so rows come back with all columns in the
     * provider's own order.
     */
    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Fixed column positions in a full-projection row of the filters table. They must track the
     * provider's schema because the queries read columns by position.
     */
    private static final int INDEX_ID = 0;
    private static final int INDEX_NAME = 1;
    private static final int INDEX_FILENAME = 2;
    private static final int INDEX_PACKAGE_NAME = 10;
    private static final String FILTER_ORDER = "filter_order";
    /**
     * SparseArray keys are filter indexes from addPlugInFilters, or positions 0..n-1 after
     * updateFilterIndex, never DB ids, so lookups by DB id scan the values. The field is not final
     * because updateFilterIndex swaps it.
     */
    private static SparseArray<PlugInFilter> mFilterList = new SparseArray();
    /**
     * This is a separate final monitor, so swapping mFilterList in updateFilterIndex does not
     * change which object callers lock on.
     */
    private static final Object mLock = new Object();

    public PlugInFilterStorage() {
    }

    /**
     * A second filter with the same filter index replaces the first, since SparseArray.put
     * overwrites the key.
     */
    public static void addPlugInFilters(PlugInFilter filter) {
        synchronized(mLock) {
            mFilterList.put(filter.getFilterIndex(), filter);
        }
    }

    /**
     * Builds "<package>,<library>" for the filter with the given DB id. The names come from the
     * registry or, when not loaded, from the first provider row whose id matches. Returns null
     * when nothing matches, either name is null, or the query fails.
     */
    public static String getFilterForSet(Context context, int filterId, boolean isFilterLoaded) {
        String filterLibName = null;
        String filterPackageName = null;
        StringBuilder fileNameBuilder = new StringBuilder();
        if (isFilterLoaded) {
            // getPlugInFilter matches on DB id, not on registry key.
            PlugInFilter filter = getPlugInFilter(filterId);
            if (filter == null) {
                return null;
            }

            filterLibName = filter.getLibName();
            filterPackageName = filter.getPackageName();
        } else {
            try {
                Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, "filter_order");

                try {
                    // A null or empty cursor leaves both names null, so the method ends by
                    // returning null.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            if (filterId == cursor.getInt(INDEX_ID)) {
                                filterLibName = cursor.getString(INDEX_FILENAME);
                                filterPackageName = cursor.getString(INDEX_PACKAGE_NAME);
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (RuntimeException e) {
                // A runtime failure while querying or reading rows is only logged, and the method
                // falls through with whatever names were set.
                Log.e("PlugInFilterStorage", "getFilterForSet : Cursor failed.");
            }
        }

        // The library name must be longer than the package name plus one, or substring throws. For
        // package "a.b" and library "a.b.libx.so", 1 + 3 = 4 characters are dropped, giving
        // "a.b,libx.so".
        if (filterLibName != null && filterPackageName != null) {
            // The library file name is prefixed with "<packageName>."
            fileNameBuilder.append(filterPackageName).append(',').append(filterLibName.substring(1 + filterPackageName.length()));
            Log.d("PlugInFilterStorage", "getFilterForSet = filter file name : " + fileNameBuilder.toString());
            return fileNameBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns the display name of the filter with the given DB id, or null if none matches or a
     * lookup fails.
     */
    public static String getFilterNameByFilterId(Context context, int filterId, boolean isFilterLoaded) {
        String filterName = null;
        if (isFilterLoaded) {
            synchronized(mLock) {
                try {
                    // The scan does not break, so if several entries share the DB id, the last one
                    // in key order wins.
                    for (int i = 0; i < mFilterList.size(); ++i) {
                        int currentId = mFilterList.keyAt(i);
                        PlugInFilter filter = mFilterList.get(currentId);
                        if (filter != null && filterId == filter.getDBId()) {
                            filterName = filter.getFilterName();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            try {
                Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, "filter_order");

                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            // There is no break here either, so the last matching row in
                            // filter_order order supplies the name.
                            if (filterId == cursor.getInt(INDEX_ID)) {
                                filterName = cursor.getString(INDEX_NAME);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (RuntimeException e) {
                Log.e("PlugInFilterStorage", "getFilterNameByFilterId : Cursor failed.");
                filterName = null;
            }
        }

        return filterName;
    }

    /**
     * This is the same lookup as getFilterNameByFilterId but returns the package name. Here the
     * provider path stops at the first matching row, while the registry path keeps the last match.
     */
    public static String getFilterPackageNameByFilterId(Context context, int filterId, boolean isFilterLoaded) {
        String filterPackageName = null;
        if (isFilterLoaded) {
            synchronized(mLock) {
                try {
                    for (int i = 0; i < mFilterList.size(); ++i) {
                        int currentId = mFilterList.keyAt(i);
                        PlugInFilter filter = mFilterList.get(currentId);
                        if (filter != null && filterId == filter.getDBId()) {
                            filterPackageName = filter.getPackageName();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            try {
                Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, "filter_order");

                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            if (filterId == cursor.getInt(INDEX_ID)) {
                                filterPackageName = cursor.getString(INDEX_PACKAGE_NAME);
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (RuntimeException e) {
                Log.e("PlugInFilterStorage", "getFilterPackageNameByFilterId : Cursor failed.");
            }
        }

        return filterPackageName;
    }

    /**
     * Returns the live registry object. The lock covers only reading the field, so callers
     * iterating it are not covered by mLock. updateFilterIndex later empties this object and
     * points the field at a new one.
     */
    public static SparseArray<PlugInFilter> getPlugInFilterList() {
        synchronized(mLock) {
            return mFilterList;
        }
    }

    /**
     * Linear search by DB id over the registry values. Returns the first match in key order, or
     * null.
     */
    public static PlugInFilter getPlugInFilter(int filterId) {
        synchronized(mLock) {
            if (mFilterList != null) {
                for (int i = 0; i < mFilterList.size(); ++i) {
                    int currentId = mFilterList.keyAt(i);
                    PlugInFilter filter = mFilterList.get(currentId);
                    if (filter != null && filter.getDBId() == filterId) {
                        return filter;
                    }
                }
            }
            return null;
        }
    }

    public static void clear() {
        Log.d("PlugInFilterStorage", "clear PlugInFilterLoader");
        synchronized(mLock) {
            mFilterList.clear();
        }
    }

    /**
     * Rebuilds the registry so that position i holds the filter whose DB id is resultArray.get(i).
     * For ids [7, 3], DB id 7 gets key 0 and DB id 3 gets key 1. Ids with no filter store a null
     * value, and each filter keeps its old getFilterIndex. getPlugInFilter re-enters mLock, which
     * Java monitors allow.
     */
    static void updateFilterIndex(ArrayList<Integer> resultArray) {
        synchronized(mLock) {
            SparseArray<PlugInFilter> newFilterList = new SparseArray();
            int index = 0;

            for (Integer id : resultArray) {
                // These lookups read the old array, which stays in mFilterList until the swap
                // below, so the swap must stay after this loop.
                newFilterList.put(index, getPlugInFilter(id));
                index++;
            }

            mFilterList.clear();
            mFilterList = newFilterList;
        }
    }

    /**
     * Returns true when no registry entry has this DB id, including when the registry is empty or
     * not yet filled.
     */
    public static boolean isUninstalledFilter(int filterId) {
        synchronized(mLock) {
            boolean isFoundFilter = false;

            for(int i = 0; i < mFilterList.size(); ++i) {
                int currentId = mFilterList.keyAt(i);
                PlugInFilterStorage.PlugInFilter filter = (PlugInFilterStorage.PlugInFilter)mFilterList.get(currentId);
                if (filter != null && filter.getDBId() == filterId) {
                    isFoundFilter = true;
                    break;
                }
            }

            return !isFoundFilter;
        }
    }

    /**
     * Returns true when the package is the provider's own package or the library name exactly
     * equals one of twelve listed names. Each comparison calls equals on a constant, so null
     * arguments give false instead of throwing.
     */
    public static boolean isPreloadFilter(String packageName, String filterLibName) {
        return "com.samsung.android.provider.filterprovider".equals(packageName) ||
               "com.linecorp.aillis.filter.libdelicious.so".equals(filterLibName) ||
               "com.linecorp.b612.filter.libriddle.so".equals(filterLibName) ||
               "com.pinguo.camera360filter.libgold.so".equals(filterLibName) ||
               "com.pinguo.camera360filter.libsweet.so".equals(filterLibName) ||
               "com.thundersoft.ucamera.filter.libnostalgia.so".equals(filterLibName) ||
               "com.thundersoft.ucamera.filter.librose.so".equals(filterLibName) ||
               "com.candycamera.android.filter.libmonogram.so".equals(filterLibName) ||
               "com.candycamera.android.filter.libeveryday.so".equals(filterLibName) ||
               "com.linecorp.aillis.filter.libsunrise.so".equals(filterLibName) ||
               "com.thundersoft.ucamera.filter.libmaple.so".equals(filterLibName) ||
               "com.pinguo.camera360filter.libmemory.so".equals(filterLibName) ||
               "com.candycamera.android.filter.libcookiencream.so".equals(filterLibName);
    }

    /**
     * Immutable description of one plug-in filter: provider DB id, mapped command, registry index,
     * vendor, name, library, version, title and package.
     */
    public static class PlugInFilter {
        private final int mDBId;
        private final CommandId mCommandId;
        private final int mFilterIndex;
        private final String mVendorName;
        private final String mFilterName;
        private final String mLibName;
        private final int mVersion;
        private final String mTitle;
        private final String mPackageName;

        public PlugInFilter(int dbId, CommandId commandId, int index, String vendor, String filterName,String libName, int version, String title,
                            String packageName) {
            this.mDBId = dbId;
            this.mCommandId = commandId;
            this.mFilterIndex = index;
            this.mVendorName = vendor;
            this.mFilterName = filterName;
            this.mLibName = libName;
            this.mVersion = version;
            this.mTitle = title;
            this.mPackageName = packageName;
        }

        public CommandId getCommandId() {
            return this.mCommandId;
        }

        public int getDBId() {
            return this.mDBId;
        }

        public int getFilterIndex() {
            return this.mFilterIndex;
        }

        public String getFilterName() {
            return this.mFilterName;
        }

        public String getLibName() {
            return this.mLibName;
        }

        public String getPackageName() {
            return this.mPackageName;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public String getVendorName() {
            return this.mVendorName;
        }

        public int getVersion() {
            return this.mVersion;
        }
    }
}
