/*
 * Keeps an in-memory table of the user's saved filters, keyed by position index, and answers
 * lookups by DB id, index or name. Most lookups take an isFilterLoaded flag: when it is true they
 * read the table, and otherwise they query the filter content provider sorted by filter_order and
 * read the id, name and file name columns by position. Callers fill the table with addMyFilter,
 * reorder it with updateMyFilterIndex and empty it with clear. Every read and write of the table
 * happens under the one static lock.
 */
package com.samsung.android.app.galaxyraw.plugin;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.ArrayList;
import java.util.Iterator;

public class PlugInMyFilterStorage {
    /**
     * Column positions in a provider row: the queries read the id at 0, the name at INDEX_NAME and
     * the file name at INDEX_FILENAME.
     */
    private static final int INDEX_FILENAME = 2;
    private static final int INDEX_ID = 0;
    private static final int INDEX_NAME = 1;
    private static final String TAG = "PlugInMyFilterStorage";
    /**
     * Content URI queried whenever isFilterLoaded is false; rows are requested sorted by the
     * filter_order column.
     */
    private static final Uri BASE_URI = Uri.parse("content://com.samsung.android.provider.filterprovider/myfilter");
    private static final String FILTER_ORDER = "filter_order";
    /**
     * Single static lock guarding mMyFilterList, including the swap to a new array in
     * updateMyFilterIndex.
     */
    private static final Object mLock = new Object();
    private static final String AUTHORITY = "com.samsung.android.provider.filterprovider/myfilter";

    /**
     * Immutable record of one saved filter: its provider row id, command id, position index,
     * names, file name, title, package name and encoded thumbnail bytes, kept as the array passed
     * in.
     */
    public static class MyFilter {
        private final int mDBId;
        private final CommandId mCommandId;
        private final String mFileName;
        private final String mFilterName;
        private final int mMyFilterIndex;
        private final String mMyFilterPackageName;
        private final String mMyFilterTitle;
        private final byte[] mMyFilterThumbnail;

        public MyFilter(int dbId, CommandId cmdId, int myFilterIndex, String myFilterName, String fileName, byte[] myFilterThumbnail, String myFilterTitle, String myFilterPackageName) {
            this.mDBId = dbId;
            this.mCommandId = cmdId;
            this.mMyFilterIndex = myFilterIndex;
            this.mFilterName = myFilterName;
            this.mFileName = fileName;
            this.mMyFilterThumbnail = myFilterThumbnail;
            this.mMyFilterTitle = myFilterTitle;
            this.mMyFilterPackageName = myFilterPackageName;
        }

        public CommandId getCommandId() {
            return this.mCommandId;
        }

        public int getDBId() {
            return this.mDBId;
        }

        public String getFileName() {
            return this.mFileName;
        }

        public int getMyFilterIndex() {
            return this.mMyFilterIndex;
        }

        public String getMyFilterName() {
            return this.mFilterName;
        }

        public String getMyFilterPackageName() {
            return this.mMyFilterPackageName;
        }

        public byte[] getMyFilterThumbnail() {
            return this.mMyFilterThumbnail;
        }

        public String getMyFilterTitle() {
            return this.mMyFilterTitle;
        }
    }

    /**
     * Saved filters keyed by position index. A value can be null after updateMyFilterIndex meets
     * an unknown DB id, so the scans below skip null values.
     */
    private static SparseArray<MyFilter> mMyFilterList = new SparseArray();

    /**
     * Stores the filter under its own index, replacing any filter already held at that index.
     */
    public static void addMyFilter(MyFilter myFilter) {
        synchronized (mLock) {
            mMyFilterList.put(myFilter.getMyFilterIndex(), myFilter);
        }
    }

    public static void clear() {
        Log.d(TAG, "clear PlugInMyFilterStorage");
        synchronized (mLock) {
            mMyFilterList.clear();
        }
    }

    /**
     * Returns the filter name for a provider row id, or null when none matches. From the table it
     * scans every entry without stopping, so with duplicate DB ids the last match wins; from the
     * provider it stops at the first row whose column 0 equals filterId.
     */
    public static String getFilterNameByFilterId(Context context, int filterId, boolean isFilterLoaded) {
        String filterName = null;
        int i;
        if (isFilterLoaded) {
            synchronized (mLock) {
                try {
                    i = 0;
                    while (i < mMyFilterList.size()) {
                        int key = mMyFilterList.keyAt(i);
                        MyFilter myFilter = mMyFilterList.get(key);
                        if (myFilter != null && filterId == myFilter.getDBId()) {
                            filterName = myFilter.getMyFilterName();
                        }
                        i++;
                    }
                } catch (Exception e) {
                    // Any failure during the scan yields null rather than a partial result.
                    return null;
                }
            }
            return filterName;
        }
        try {
            // A failing query is caught below as a RuntimeException and logged, and filterName
            // stays null.
            Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, FILTER_ORDER);
            if (cursor != null) {
                try {
                    // The row count is checked first so the do-while only reads from a row that
                    // exists.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            if (filterId == cursor.getInt(0)) {
                                filterName = cursor.getString(1);
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable th) {
                    // Closes the cursor on any throwable and rethrows it, attaching a failure from
                    // close as suppressed so the first error is kept.
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "getFilterNameByFilterId : Cursor failed.");
        }
        return filterName;
    }

    /**
     * Linear search by provider row id, not by key, returning null for an unknown id.
     * updateMyFilterIndex calls this while already holding mLock, which works because Java
     * monitors are reentrant.
     */
    public static MyFilter getMyFilter(int id) {
        synchronized (mLock) {
            if (mMyFilterList == null) {
                return null;
            }
            int i = 0;
            while (i < mMyFilterList.size()) {
                int key = mMyFilterList.keyAt(i);
                MyFilter filter = mMyFilterList.get(key);
                if (filter != null && filter.getDBId() == id) {
                    return filter;
                }
                i++;
            }
            return null;
        }
    }

    public static int getMyFilterCount() {
        synchronized (mLock) {
            if (mMyFilterList != null) {
                int size = mMyFilterList.size();
                return size;
            }
            return 0;
        }
    }

    /**
     * Returns the DB id of the filter whose stored index equals index, or -1 when none matches. It
     * compares the index held in each MyFilter, not the array key, and the two can differ after
     * updateMyFilterIndex.
     */
    public static int getMyFilterDBIdByIndex(int index) {
        synchronized (mLock) {
            int i = 0;
            while (i < mMyFilterList.size()) {
                try {
                    int key = mMyFilterList.keyAt(i);
                    MyFilter filter = mMyFilterList.get(key);
                    if (filter == null || index != filter.getMyFilterIndex()) {
                        i++;
                    } else {
                        return filter.getDBId();
                    }
                } catch (Exception e) {
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Resolves a DB id to the string used to apply the filter: its file name with [MYFILTER] in
     * front, so file name f1 becomes [MYFILTER]f1. Returns null when the id is unknown or the
     * provider query fails.
     */
    public static String getMyFilterForSet(Context context, int filterId, boolean isFilterLoaded) {
        String fileName = null;
        if (isFilterLoaded) {
            MyFilter filter = getMyFilter(filterId);
            if (filter == null) {
                return null;
            }
            fileName = filter.getFileName();
        } else {
            try {
                Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, FILTER_ORDER);
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                if (filterId == cursor.getInt(0)) {
                                    fileName = cursor.getString(INDEX_FILENAME);
                                    break;
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    cursor.close();
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "getMyFilterForSet : Cursor failed.");
            }
        }
        if (fileName != null) {
            fileName = "[MYFILTER]" + fileName;
            Log.d(TAG, "getMyFilterForSet = my filter file name : " + fileName);
            return fileName;
        }
        return null;
    }

    /**
     * Returns the table array itself, not a copy; the lock covers only reading the reference. A
     * later updateMyFilterIndex installs a new array that this returned reference does not follow.
     */
    public static SparseArray<MyFilter> getMyFilterList() {
        SparseArray<MyFilter> sparseArray;
        synchronized (mLock) {
            sparseArray = mMyFilterList;
        }
        return sparseArray;
    }

    /**
     * Picks a default name for a new filter. The name template with %d stripped serves as a base;
     * each existing name containing the base has it removed and the rest parsed as a number; the
     * lowest unused number from 1 to 99 is then formatted into the template. Example: if the names
     * base1 and base3 exist, slots 1 and 3 are marked and the template is filled with 2.
     */
    public static String getNewMyFilterName(Context context, boolean isFilterLoaded) {
        String newMyFilter;
        synchronized (mLock) {
            newMyFilter = context.getString(R.string.new_my_filter_name_with_index).replace("%d", "");
            try {
                // Slots 0 to 99 mark numbers already taken. A parsed number outside that range
                // throws ArrayIndexOutOfBoundsException, text that is not a plain number throws
                // NumberFormatException, and both are ignored.
                boolean[] nameAttach = new boolean[100];
                int count = 0;
                String name;
                if (isFilterLoaded) {
                    // count feeds the fallback at the end, used when every number from 1 to 99 is
                    // taken.
                    count = mMyFilterList.size();
                    for (int i = 0; i < mMyFilterList.size(); i++) {
                        if (mMyFilterList.get(i) != null) {
                            name = mMyFilterList.get(i).mFilterName;
                            if (name.contains(newMyFilter)) {
                                try {
                                    nameAttach[Integer.parseInt(name.replace(name.substring(name.indexOf(newMyFilter), name.indexOf(newMyFilter) + newMyFilter.length()), ""))] = true;
                                } catch (NumberFormatException e) {
                                } catch (ArrayIndexOutOfBoundsException e) {
                                }
                            }
                        }
                    }
                } else {
                    try {
                        Cursor cursor = context.getContentResolver().query(BASE_URI, null, null, null, FILTER_ORDER);
                        // With no cursor, the bare base with no number is returned.
                        if (cursor == null) {
                            return newMyFilter;
                        }
                        String firstName = null;
                        try {
                            if (cursor.getCount() == 0) {
                                // An empty provider means no name is taken, so the first name uses
                                // number 1 and is returned once the cursor is closed.
                                firstName = context.getString(R.string.new_my_filter_name_with_index, Integer.valueOf(1));
                            } else {
                                cursor.moveToFirst();
                                count = cursor.getCount();
                                do {
                                    name = cursor.getString(INDEX_NAME);
                                    if (name.contains(newMyFilter)) {
                                        try {
                                            nameAttach[Integer.parseInt(name.replace(name.substring(name.indexOf(newMyFilter), name.indexOf(newMyFilter) + newMyFilter.length()), ""))] = true;
                                        } catch (NumberFormatException e) {
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                        }
                                    }
                                } while (cursor.moveToNext());
                            }
                        } catch (Throwable th) {
                            try {
                                cursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        cursor.close();
                        if (firstName != null) {
                            return firstName;
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "getNewMyFilterName : Cursor failed.");
                        // A failing query also falls back to the bare base.
                        return newMyFilter;
                    }
                }
                for (int i = 1; i < 100; i++) {
                    if (!nameAttach[i]) {
                        return context.getString(R.string.new_my_filter_name_with_index, Integer.valueOf(i));
                    }
                }
                // Reached only when slots 1 to 99 are all marked; the number is then one more than
                // the filter count, so 99 filters give 100.
                return context.getString(R.string.new_my_filter_name_with_index, Integer.valueOf(count + 1));
            } catch (Exception e) {
                // Any other failure falls through to return the bare base string.
                Log.w(TAG, "getNewMyFilterName : Exception");
            }
        }
        return newMyFilter;
    }

    /**
     * True when a loaded filter has exactly this name, compared with equals so case matters; the
     * provider is not consulted.
     */
    public static boolean isSameFilterNameExist(String name) {
        synchronized (mLock) {
            int i = 0;
            while (i < mMyFilterList.size()) {
                try {
                    int key = mMyFilterList.keyAt(i);
                    MyFilter myFilter = mMyFilterList.get(key);
                    if (myFilter == null || !name.equals(myFilter.getMyFilterName())) {
                        i++;
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * True when no loaded filter carries this DB id, and so also when the table is empty; only the
     * in-memory table is checked.
     */
    public static boolean isUninstalledFilter(int filterId) {
        boolean myDbIdMatched = false;
        synchronized (mLock) {
            int i = 0;
            while (i < mMyFilterList.size()) {
                MyFilter filter = mMyFilterList.get(mMyFilterList.keyAt(i));
                if (filter != null && filter.getDBId() == filterId) {
                    myDbIdMatched = true;
                    break;
                }
                i++;
            }
        }
        return !myDbIdMatched;
    }

    /**
     * Rebuilds the table in the order of the given DB ids, keying each filter by its list position
     * from 0. For example, [7, 3] puts the filter with DB id 7 at key 0 and DB id 3 at key 1. The
     * new array must be filled before mMyFilterList is cleared, because getMyFilter reads the old
     * one. An unknown id stores null, and each MyFilter keeps its own stored index.
     */
    static void updateMyFilterIndex(ArrayList<Integer> list) {
        synchronized (mLock) {
            SparseArray<MyFilter> sortedFilterList = new SparseArray();
            int i = 0;
            Iterator<Integer> it = list.iterator();
            while (it.hasNext()) {
                Integer dbid = it.next();
                int newIndex = i + 1;
                sortedFilterList.put(i, getMyFilter(dbid.intValue()));
                i = newIndex;
            }
            mMyFilterList.clear();
            mMyFilterList = sortedFilterList;
        }
    }
}
