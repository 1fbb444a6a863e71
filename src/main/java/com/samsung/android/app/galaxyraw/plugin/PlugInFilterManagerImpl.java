/*
 * Implements PlugInFilterManager by owning a loader for plug-in filters and, when the feature is
 * supported, one for my-filters. It picks the settings key holding the current selection from
 * camera facing and recording mode. loadPlugInFilters creates and starts each loader only once;
 * clear releases them and drops the references, so a later load builds new ones.
 * getEffectProcessorMode first zeroes a stale saved filter id for the current tab through
 * updateLatestFilter, then derives the mode from the saved selections and the tab.
 */
package com.samsung.android.app.galaxyraw.plugin;

import android.os.AsyncTask;
import android.util.Log;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PlugInFilterManager;

import java.util.ArrayList;

public class PlugInFilterManagerImpl implements PlugInFilterManager {
    private static final String TAG = "PlugInFilterManagerImpl";
    private CameraContext mCameraContext;
    private CameraSettings mCameraSettings;

    /**
     * Stays null until loadPlugInFilters creates it, and is reset to null by clear.
     */
    private PlugInFilterLoader mPlugInFilterLoader;
    private PlugInMyFilterLoader mPlugInMyFilterLoader;

    public PlugInFilterManagerImpl(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
    }

    @Override
    public void clear() {
        releasePlugInFilters();
    }

    @Override
    public int getCurrentFilterTab() {
        // Facing value 0 is treated as front.
        boolean isFrontCamera = mCameraSettings.getCameraFacing() == 0;
        CameraSettings.Key key;
        if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
            key = isFrontCamera ? CameraSettings.Key.FRONT_VIDEO_FILTERS_TAB : CameraSettings.Key.BACK_VIDEO_FILTERS_TAB;
        } else {
            key = isFrontCamera ? CameraSettings.Key.FRONT_PHOTO_FILTERS_TAB : CameraSettings.Key.BACK_PHOTO_FILTERS_TAB;
        }
        return mCameraSettings.get(key);
    }

    // Effect processor modes: 0 none, 1 capture filter, 2 video filter, 6 capture my filter, 7 video my filter
    @Override
    public int getEffectProcessorMode() {
        // The stale-id check runs first, so a filter that has disappeared is reset to 0 before the
        // selections are read. When both selections are non-zero, tab 0 gives 1 (photo) or 2
        // (video), and any other tab gives 6 or 7; otherwise the mode follows
        // getFilterPreviewType.
        int currentFilterTab = getCurrentFilterTab();
        updateLatestFilter(currentFilterTab);

        int filterType = mCameraSettings.get(getFilterSettingKey(Type.FILTER));
        if (filterType != 0 && mCameraSettings.get(getFilterSettingKey(Type.MY_FILTER)) != 0) {
            boolean isFilterTab = currentFilterTab == 0;
            if (isFilterTab) {
                return mCameraContext.getShootingModeFeature().isRecordingMode() ? 2 : 1;
            } else {
                return mCameraContext.getShootingModeFeature().isRecordingMode() ? 7 : 6;
            }
        }

        // getFilterPreviewType is called again in the else branch, so settings are read a second
        // time.
        if (getFilterPreviewType().equals(FilterPreviewType.FILTER)) {
            return mCameraContext.getShootingModeFeature().isRecordingMode() ? 2 : 1;
        } else if (getFilterPreviewType().equals(FilterPreviewType.MY_FILTER)) {
            return mCameraContext.getShootingModeFeature().isRecordingMode() ? 7 : 6;
        } else {
            return 0;
        }
    }

    @Override
    public FilterPreviewType getFilterPreviewType() {
        int currentFilterTab = getCurrentFilterTab();
        // FILTER is returned only on tab 0 with a non-zero filter selection, and MY_FILTER only on
        // tab 3 with a non-zero my-filter selection; every other case gives NONE.
        boolean isFilterTab = currentFilterTab == 0;
        if (isFilterTab) {
            int filterType = mCameraSettings.get(getFilterSettingKey(Type.FILTER));
            if (filterType != 0) {
                return FilterPreviewType.FILTER;
            }
        }

        boolean isMyFilterTab = currentFilterTab == 3;
        if (isMyFilterTab) {
            int myFilterType = mCameraSettings.get(getFilterSettingKey(Type.MY_FILTER));
            if (myFilterType != 0) {
                return FilterPreviewType.MY_FILTER;
            }
        }
        return FilterPreviewType.NONE;
    }

    @Override
    public CameraSettings.Key getFilterSettingKey(Type type) {
        // For example, a front camera in recording mode with Type.FILTER yields
        // FRONT_VIDEO_FILTER; any type other than FILTER maps to a my-filter key.
        boolean isFrontCamera = mCameraSettings.getCameraFacing() == 0;
        CameraSettings.Key key;
        if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
            if (type == Type.FILTER) {
                key = isFrontCamera ? CameraSettings.Key.FRONT_VIDEO_FILTER : CameraSettings.Key.BACK_VIDEO_FILTER;
            } else {
                key = isFrontCamera ? CameraSettings.Key.FRONT_VIDEO_MY_FILTER : CameraSettings.Key.BACK_VIDEO_MY_FILTER;
            }
        } else {
            if (type == Type.FILTER) {
                key = isFrontCamera ? CameraSettings.Key.FRONT_PHOTO_FILTER : CameraSettings.Key.BACK_PHOTO_FILTER;
            } else {
                key = isFrontCamera ? CameraSettings.Key.FRONT_PHOTO_MY_FILTER : CameraSettings.Key.BACK_PHOTO_MY_FILTER;
            }
        }
        return key;
    }

    @Override
    public boolean isFilterLoaded(Type type) {
        if (type == Type.FILTER) {
            // Returns false before loading starts and after clear, as well as while a load is
            // running.
            return mPlugInFilterLoader == null ? false : mPlugInFilterLoader.isFilterLoaded();
        }
        return mPlugInMyFilterLoader == null ? false : mPlugInMyFilterLoader.isFilterLoaded();
    }

    @Override
    public void loadPlugInFilters() {
        if (!mCameraContext.isRunning()) {
            return;
        }
        if (!mCameraContext.isFilterSupported()) {
            return;
        }
        final long startFilter = System.currentTimeMillis();
        Log.i(TAG, "loadHeavyResources : Start[" + startFilter + "]");
        // Each AsyncTask can execute only once, so a loader is created and started only when the
        // field is null; clear must run before a fresh load.
        if (mPlugInFilterLoader == null) {
            mPlugInFilterLoader = new PlugInFilterLoader(mCameraContext);
            mPlugInFilterLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        // The my-filter loader is started only when the my-filter feature is supported.
        if (Feature.get(BooleanTag.SUPPORT_MY_FILTER)) {
            if (mPlugInMyFilterLoader == null) {
                mPlugInMyFilterLoader = new PlugInMyFilterLoader(mCameraContext);
                mPlugInMyFilterLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        // The measured time covers only starting the tasks, because loading itself runs on the
        // thread pool.
        Log.i(TAG, "loadHeavyResources : End[" + System.currentTimeMillis() + "] [" + (System.currentTimeMillis() - startFilter) + "]");
    }

    @Override
    public void saveOrder(Type type, ArrayList<Integer> nextOrder, ArrayList<Integer> currentOrder) {
        // Ignored until the matching loader has finished loading.
        if (isFilterLoaded(type)) {
            if (type == Type.FILTER) {
                mPlugInFilterLoader.saveOrder(mCameraContext.getApplicationContext(), nextOrder, currentOrder);
            } else {
                mPlugInMyFilterLoader.saveOrder(mCameraContext.getApplicationContext(), nextOrder, currentOrder);
            }
        }
    }

    private void releasePlugInFilters() {
        if (mPlugInFilterLoader != null) {
            mPlugInFilterLoader.release();
            mPlugInFilterLoader = null;
        }
        if (mPlugInMyFilterLoader != null) {
            mPlugInMyFilterLoader.release();
            mPlugInMyFilterLoader = null;
        }
    }

    /*
            api to check filter or my_filter
            when set other application
            when filter was deleted or filterId updated.
       */
    private void updateLatestFilter(int pickerType) {
        int filterId;
        Type type = Type.FILTER;
        // When the my-filter selection holds 10002, no check is made for either type.
        if (mCameraSettings.get(getFilterSettingKey(Type.MY_FILTER)) == 10002) {
            return;
        }
        // Only tab 0 (filters) and tab 3 (my-filters) are checked; other tabs return without
        // change.
        if (pickerType == 0) {
            type = Type.FILTER;
            filterId = mCameraSettings.get(getFilterSettingKey(type));
        } else if (pickerType == 3) {
            type = Type.MY_FILTER;
            filterId = mCameraSettings.get(getFilterSettingKey(type));
        } else {
            return;
        }

        if (filterId != 0) {
            if (type == Type.FILTER) {
                // The saved id is reset to 0 when the storage lookup returns null for it, and the
                // loader's loaded flag is passed to that lookup.
                if (PlugInFilterStorage.getFilterForSet(mCameraContext.getApplicationContext(), filterId, isFilterLoaded(type)) == null) {
                    mCameraSettings.set(getFilterSettingKey(type), 0);
                }
            } else {
                if (PlugInMyFilterStorage.getMyFilterForSet(mCameraContext.getApplicationContext(), filterId, isFilterLoaded(type)) == null) {
                    mCameraSettings.set(getFilterSettingKey(type), 0);
                }
            }
        }
    }
}
