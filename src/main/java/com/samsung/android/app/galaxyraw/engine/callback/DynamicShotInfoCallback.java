/*
 * Keeps the newest DynamicShotInfo from each camera device, and on demand copies those entries
 * into a second map keyed by the ids making up the current camera id. onDynamicShotInfoChanged
 * fills the live map by device id. updateDynamicShotInfoListForCapture rebuilds the capture map
 * from it, and reset or clear empties both. Both maps are ConcurrentHashMaps, so device-callback
 * writes and snapshot reads need no external lock.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DynamicShotInfoCallback extends BaseCallback
        implements com.samsung.android.app.galaxyraw.core2.callback.DynamicShotInfoCallback {
    private final ConcurrentHashMap<Integer, DynamicShotInfo> mDynamicShotInfoList =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, DynamicShotInfo> mDynamicShotInfoListForCapture =
            new ConcurrentHashMap<>();

    private final CameraSettings mCameraSettings;

    public DynamicShotInfoCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);

        mCameraSettings = mEngine.getCameraContext().getCameraSettings();
    }

    @Override
    public void clear() {
        // Also calls reset, so both maps are empty after the base cleanup.
        super.clear();
        reset();
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setDynamicShotInfoCallback(enable ? this : null);
    }

    /**
     * Returns the live capture map itself, so callers see any later rebuild or reset.
     */
    public Map<Integer, DynamicShotInfo> getDynamicShotInfoListForCapture() {
        return mDynamicShotInfoListForCapture;
    }

    @Override
    public void onDynamicShotInfoChanged(Long timestampNs, DynamicShotInfo info, CamDevice device) {
        int deviceId = CameraId.getDeviceId(device);
        mDynamicShotInfoList.put(deviceId, info);

    }

    public void reset() {
        mDynamicShotInfoList.clear();
        mDynamicShotInfoListForCapture.clear();
    }

    public void updateDynamicShotInfoListForCapture() {
        // Cleared first so that ids no longer part of the current camera id do not linger from an
        // earlier snapshot.
        mDynamicShotInfoListForCapture.clear();

        Iterator<Integer> idListIterator = CameraId.getIdList(mCameraSettings.getCameraId()).iterator();
        while (idListIterator.hasNext()) {
            int id = idListIterator.next();
            int deviceId = CameraId.getDeviceId(id);

            // A device that has not reported yet gets a placeholder built from zeros and nulls, so
            // every id still has an entry. For example, if getIdList yields two ids and only the
            // first id's device has reported, the second id maps to the placeholder. Entries are
            // stored by id, not by device id.
            DynamicShotInfo info =
                    mDynamicShotInfoList.containsKey(deviceId)
                            ? mDynamicShotInfoList.get(deviceId) : new DynamicShotInfo(0, 0, 0, 0L, null, null);
            mDynamicShotInfoListForCapture.put(id, info);
        }
    }
}
