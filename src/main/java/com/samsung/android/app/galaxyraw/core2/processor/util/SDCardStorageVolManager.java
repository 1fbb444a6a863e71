/*
 * Process-wide singleton that finds the mounted removable storage volume and caches its path and
 * lower-cased filesystem UUID. refreshSDCardStorageVolumeInfo rebuilds both values from
 * StorageManager. isSDCardStoragePath calls it before testing a path, while the two getters only
 * read what the last refresh stored. All instance methods are synchronized, so a refresh and a
 * read never interleave.
 */
package com.samsung.android.app.galaxyraw.core2.processor.util;

import static android.os.Environment.MEDIA_MOUNTED;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.SemWrapper;

import java.nio.file.Path;
import java.util.Locale;

public class SDCardStorageVolManager {
    private static final CLog.Tag TAG = new CLog.Tag("SDCardStorageVolManager");

    private StorageManager mStorageManager;
    private Context mContext;
    private String mSdCardStorageVolumePath;
    private String mSdCardStorageVolumeFsUuid;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, and class
     * initialisation guards concurrent first use.
     */
    public static class LazyHolder {
        private static final SDCardStorageVolManager INSTANCE = new SDCardStorageVolManager();

        private LazyHolder() {
        }

        public static SDCardStorageVolManager get() {
            return INSTANCE;
        }
    }

    public static SDCardStorageVolManager getInstance() {
        return LazyHolder.get();
    }

    private SDCardStorageVolManager() {
    }

    /**
     * Returns the value from the last refresh without querying again. It is null before any
     * refresh, or when no matching volume reported a UUID.
     */
    public synchronized String getSdCardStorageVolumeFsUuid() {
        return mSdCardStorageVolumeFsUuid;
    }

    /**
     * Refreshes first, so each call queries StorageManager. Path.startsWith(String) compares whole
     * name elements: with /storage/ABCD-1234 stored, /storage/ABCD-1234/DCIM matches but
     * /storage/ABCD-12345 does not.
     */
    public synchronized boolean isSDCardStoragePath(Context context, Path fullPath) {
        refreshSDCardStorageVolumeInfo(context);
        return mSdCardStorageVolumePath != null && fullPath.startsWith(mSdCardStorageVolumePath);
    }

    public synchronized boolean isSdCardStorageVolumeInfoLoaded() {
        return mSdCardStorageVolumePath != null && mSdCardStorageVolumeFsUuid != null;
    }

    public synchronized void refreshSDCardStorageVolumeInfo(Context context) {
        // Gets the StorageManager again only when none is held yet or a different Context is
        // passed.
        if (mStorageManager == null || !context.equals(mContext)) {
            mContext = context;
            mStorageManager = (StorageManager) context.getSystemService("storage");
        }
        // Cleared first, so a card that is no longer mounted leaves both fields null.
        mSdCardStorageVolumePath = null;
        mSdCardStorageVolumeFsUuid = null;
        for (StorageVolume volume : mStorageManager.getStorageVolumes()) {
            // When several volumes are both mounted and removable, the last one in the list sets
            // the path.
            if (MEDIA_MOUNTED.equals(volume.getState()) && volume.isRemovable()) {
                mSdCardStorageVolumePath = SemWrapper.getVolumePath(volume);
                String uuid = volume.getUuid();
                if (uuid != null) {
                    // Lower-cased with a fixed locale, so the result does not change with the
                    // device language.
                    mSdCardStorageVolumeFsUuid = uuid.toLowerCase(Locale.UK);
                }
            }
        }
        if (mSdCardStorageVolumePath != null || mSdCardStorageVolumeFsUuid != null) {
            PLog.i(TAG, "refreshSDCardStorageVolumeInfo - SdCardStorageVolumePath %s, SdCardStorageVolumeFsUuid %s", mSdCardStorageVolumePath, mSdCardStorageVolumeFsUuid);
        }
    }
}
