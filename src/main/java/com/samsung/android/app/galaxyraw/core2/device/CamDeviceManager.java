/*
 * Entry point to the camera service: it validates inputs, caches one CamCapability per camera id,
 * and opens devices through CameraManager. openCamDevice first builds a CamDeviceImpl from a
 * CamDeviceConfig, which takes its capability from getCamCapability. It then hands that device's
 * state callback to CameraManager.openCamera, so the result arrives later on the given handler.
 * Each phase is traced and timed in the log. The nested bridge classes subclass the platform
 * availability and torch callbacks.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.LibraryLoader;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.sec.android.app.TraceWrapper;

import java.util.HashMap;

public class CamDeviceManager {
    public static final CLog.Tag tag = new CLog.Tag("CamDeviceManager");
    /**
     * Keyed by camera id and guarded by synchronizing on the map itself, so each id's capability
     * is created at most once per manager.
     */
    public final HashMap capabilityCache = new HashMap();
    public final Context context;
    public final CameraManager cameraManager;

    static {
        // Referencing LibraryLoader triggers its static initialization.
        CLog.Tag libraryTag = LibraryLoader.TAG;
    }

    public CamDeviceManager(Context context) {
        new HashMap();
        new HashMap();
        CLog.v(tag, "CamDeviceManager - context " + context);
        ConditionChecker.checkNotNullWithMessage(context, "context");
        this.context = context;
        // May be null; getCamCapability and openCamDevice both check it before use and throw
        // InvalidOperationException.
        this.cameraManager = (CameraManager) context.getSystemService("camera");
    }

    public final CamCapability getCamCapability(String cameraId) {
        ConditionChecker.checkNotEmptyString("cameraId", cameraId);
        if (this.cameraManager == null) {
            throw new InvalidOperationException("cameraManager is null");
        }
        // Lookup and creation both run under the lock, so two threads asking for the same id share
        // one instance; a CamAccessException leaves nothing cached and is rethrown as
        // InvalidOperationException, so the next call tries again.
        synchronized (this.capabilityCache) {
            CamCapability camCapability = (CamCapability) this.capabilityCache.get(cameraId);
            if (camCapability != null) {
                return camCapability;
            }
            try {
                CamCapability camCapability2 = new CamCapability(this.cameraManager, cameraId);
                this.capabilityCache.put(cameraId, camCapability2);
                return camCapability2;
            } catch (CamAccessException e) {
                CLog.e(tag, "getCamCapability failed : " + e);
                throw new InvalidOperationException("getCamCapability failed");
            }
        }
    }

    /**
     * Throws InvalidOperationException for bad arguments, a missing context or camera service, or
     * a missing CAMERA permission, and CamAccessException when the platform refuses the open; a
     * normal return only means the open was requested, with the outcome reported through the
     * device's state callback on handler.
     */
    public final void openCamDevice(String cameraId, String lastCameraId, CamDevice.StateCallback stateCallback, Handler handler) throws CamAccessException {
        TraceWrapper.traceBegin("OpenCamDevice");
        CLog.i(tag, "[CAMFWKPI] openCamDevice E - cameraId %s lastCameraId %s", cameraId, lastCameraId);
        long currentTimeMillis = System.currentTimeMillis();
        CamDeviceImpl camDeviceImpl;
        try {
            ConditionChecker.checkNotEmptyString("cameraId", cameraId);
            ConditionChecker.checkNotNullWithMessage(stateCallback, "callback");
            Context context2 = this.context;
            if (context2 == null) {
                throw new InvalidOperationException("context is null");
            } else if (this.cameraManager == null) {
                throw new InvalidOperationException("cameraManager is null");
            } else if (context2.checkSelfPermission("android.permission.CAMERA") != 0) {
                throw new InvalidOperationException("camera permission is not granted");
            } else {
                try {
                    CamDeviceConfig camDeviceConfig = new CamDeviceConfig(this.context, stateCallback, getCamCapability(cameraId), lastCameraId, handler);
                    camDeviceImpl = new CamDeviceImpl(camDeviceConfig);
                } catch (CamDeviceException e) {
                    throw new InvalidOperationException("create camDevice fail - " + e);
                }
            }
        } finally {
            // Ends the synchronous trace section on every path, including thrown exceptions,
            // before the open call starts its own async trace.
            TraceWrapper.traceEnd();
        }
        try {
            TraceWrapper.asyncTraceBegin("OpenCamera", 0);
            Log.i(tag.name, "[CAMFWKPI] OpenCamera E ");
            Object[] objArr = new Object[1];
            long currentTimeMillis2 = System.currentTimeMillis();
            // Platform device events reach the new CamDeviceImpl through its deviceStateCallback;
            // the timing around this line covers only the call itself, not the open completing.
            this.cameraManager.openCamera(cameraId, camDeviceImpl.deviceStateCallback, handler);
            objArr[0] = Long.valueOf(System.currentTimeMillis() - currentTimeMillis2);
            CLog.i(tag, "[CAMFWKPI] OpenCamera X - %d ms", objArr);
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        }
        CLog.i(tag, "[CAMFWKPI] openCamDevice X - %d ms", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
    }

    public interface AvailabilityCallback {
    }

    public interface TorchCallback {
    }

    public static final class AvailabilityCallbackBridge extends CameraManager.AvailabilityCallback {
        @Override
        public final void onCameraAvailable(String str) {
            throw null;
        }

        @Override
        public final void onCameraUnavailable(String str) {
            throw null;
        }

        @Override
        public final void onCameraAccessPrioritiesChanged() {
            throw null;
        }

        @Override
        public final void onPhysicalCameraAvailable(String str, String str2) {
            throw null;
        }

        @Override
        public final void onPhysicalCameraUnavailable(String str, String str2) {
            throw null;
        }
    }

    public static final class TorchCallbackBridge extends CameraManager.TorchCallback {
        @Override
        public final void onTorchModeUnavailable(String str) {
            throw null;
        }

        @Override
        public final void onTorchModeChanged(String str, boolean z) {
            throw null;
        }
    }
}
