/*
 * Tracks the device's position for the astro feature through one process-wide instance that checks
 * and prompts for the astro conditions and, on request, starts a private handler thread. That
 * thread registers one listener on the network provider and one on GPS. Each listener stores its
 * last fix that is not at 0,0 and forwards every such fix to a static set of registered callbacks.
 * getCurrentLocation copies the stored fix from the first listener that has one. Stopping removes
 * both listeners, ends the thread and drops the LocationManager, so the next start fetches it
 * again through the camera context.
 */
package com.samsung.android.app.galaxyraw.provider;


import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;



import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.Priority;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AstroLocationManager {
    private static final String TAG = "AstroLocationManager";

    /**
     * Passed as the minimum distance in meters between updates, with LOCATION_INTERVAL as the
     * minimum time in milliseconds; zero distance means movement never holds back an update.
     */
    private static final float LOCATION_DISTANCE = 0;
    private static final int LOCATION_INTERVAL = 1000;

    /**
     * Guarded by mInstanceLock in getInstance and clear; after clear() the next getInstance builds
     * a new instance around the context it is given.
     */
    private static AstroLocationManager mInstance = null;

    private static final Object mInstanceLock = new Object();

    private CameraContext mCameraContext;

    /**
     * Index 0 receives GPS fixes and index 1 network fixes, as wired in
     * startReceivingLocationUpdates; getCurrentLocation scans in this order, so a GPS fix wins
     * over a network fix.
     */
    private final AstroLocationListener[] mAstroLocationListeners = new AstroLocationListener[] {
            new AstroLocationListener("gps"), new AstroLocationListener("network")
    };

    private LocationManager mLocationManager = null;

    /**
     * Created together with mHandlerThread and set back to null with it, so it is non-null only
     * between startAstroLocationThread and stopAstroLocationHandler.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Set once the update request is posted and cleared by stopReceivingLocationUpdates, so
     * repeated setLocation(true) calls register the listeners only once.
     */
    private boolean mIsRequestLocation = false;

    /**
     * Set from outside; while true, showEnableNetworkDialog shows nothing, so the same dialog is
     * not stacked.
     */
    private boolean mIsNetworkSettingDialogOpened = false;

    public interface AstroLocationManagerListener {
        void onLocationChanged(Location location);
    }

    /**
     * Static, so registrations outlive clear() and carry over to the next instance; every access
     * locks the set itself.
     */
    private static final Set<AstroLocationManagerListener> mAstroLocationManagerListener = new HashSet<>();

    private AstroLocationManager(CameraContext context) {
        mCameraContext = context;
    }

    /**
     * Nulls the context before dropping the instance, so a caller still holding the old instance
     * no longer keeps the camera context.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            if (mInstance != null) {
                mInstance.clearContext();
                mInstance = null;
            }
        }
    }

    private void clearContext() {
        mCameraContext = null;
    }

    /**
     * The argument is used only when no instance exists; later calls return the existing one and
     * ignore it until clear() is called.
     */
    public static AstroLocationManager getInstance(CameraContext astroSessionProvider) {
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new AstroLocationManager(astroSessionProvider);
            }
            return mInstance;
        }
    }

    /**
     * Astro location needs three conditions
     * 1. Precise location permission
     * 2. Network location provider
     * 3. Internet connection
     */
    public boolean checkAllAstroPermissionsEnabled(Context context) {
        // The && chain stops at the first failed condition, so the connectivity check runs only
        // when the permission and provider checks pass.
        return hasPreciseLocationPermission(context)
                && isNetworkLocationProviderEnabled()
                && isNetworkConnected(context);
    }

    /**
     * Checks precise location permission; if granted, checks the other conditions,
     * otherwise shows the permission popup
     */
    public void checkLocationPermissionAstro(final CameraContext cameraContext,
            final int introPopupStringId, final int latitude) {
        Log.i(TAG, "checkLocationPermissionAstro: " + introPopupStringId);

        // Without the permission only the permission screen is started, passing introPopupStringId
        // and latitude unchanged; the provider and network checks are not made on that path.
        if (hasPreciseLocationPermission(cameraContext.getContext())) {
            checkOtherAstroPermissions(cameraContext);
        } else {
            PermissionUtils.startPrecisePermissionActivity(cameraContext.getActivity(),
                    introPopupStringId, latitude);
        }
    }

    /**
     * Prompts for at most one thing per call: a disabled network location provider takes
     * precedence, and the connectivity dialog is shown only when the provider is on; when both
     * hold, nothing happens.
     */
    public void checkOtherAstroPermissions(CameraContext cameraContext) {
        if (!isNetworkLocationProviderEnabled()) {
            requestHighAccuracyLocationMode(cameraContext.getActivity());
        } else if (!isNetworkConnected(cameraContext.getContext())) {
            showEnableNetworkDialog(cameraContext);
        }
    }

    public void setLocation(boolean isSet) {
        if (isSet) {
            setLocationRequest();
        } else {
            stopReceivingLocationUpdates();
        }
    }

    /**
     * Returns null only when both providers are off. Otherwise the result is never null. With no
     * valid fix yet, it is an empty-provider Location at latitude 0, longitude 0, so callers must
     * test for that. The returned object is a copy of the listener's fix and does not change
     * with later fixes.
     */
    public Location getCurrentLocation() {
        // Only the provider switches are checked here; a missing location permission does not by
        // itself make this return null.
        if (!isNetworkLocationProviderEnabled() && !isGPSProviderEnabled()) {
            Log.w(TAG, "if network and GPS provider is not enabled.");
            return null;
        }

        Location result = new Location("");

        // Example: if the GPS listener has no flagged fix, its current() returns null and the loop
        // takes the network listener's copy; if neither has one, result stays the empty-provider
        // placeholder.
        for (AstroLocationListener listener : mAstroLocationListeners) {
            Location location = listener.current();
            if (location != null) {
                result = location;
                break;
            }
        }

        // isValid only feeds the log line; the placeholder and a real fix are returned alike.
        boolean isValid = !(Util.doubleEquals(result.getLatitude(), 0.0)
                && Util.doubleEquals(result.getLongitude(), 0.0));
        Log.v(TAG, "getCurrentLocation : valid = " + isValid);

        return result;
    }

    /**
     * Fetches the LocationManager lazily on first use, including after
     * stopReceivingLocationUpdates has set it to null.
     */
    public boolean isNetworkLocationProviderEnabled() {
        initializeLocationManager();
        return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void setIsNetworkSettingDialogOpened(boolean isOpened) {
        mIsNetworkSettingDialogOpened = isOpened;
    }

    public boolean isNetworkSettingDialogOpened() {
        return mIsNetworkSettingDialogOpened;
    }

    public void registerLocationManagerListener(AstroLocationManagerListener listener) {
        Log.d(TAG, "registerLocationManagerListener: ");
        synchronized (mAstroLocationManagerListener) {
            mAstroLocationManagerListener.add(listener);
        }
    }

    public void unregisterLocationManagerListener(AstroLocationManagerListener listener) {
        Log.d(TAG, "unregisterLocationManagerListener: ");
        synchronized (mAstroLocationManagerListener) {
            mAstroLocationManagerListener.remove(listener);
        }
        stopReceivingLocationUpdates();
    }

    private boolean hasPreciseLocationPermission(Context context) {
        // Only the first entry of PermissionUtils.LOCATION_PERMISSION is checked.
        return PermissionUtils.hasLocationPermission(context, PermissionUtils.LOCATION_PERMISSION[0]);
    }

    private void initializeLocationManager() {
        // Needs a live camera context; once clearContext has run, this leaves mLocationManager as
        // it is.
        if (mLocationManager == null && mCameraContext != null) {
            mLocationManager = (LocationManager) mCameraContext.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private boolean isGPSProviderEnabled() {
        initializeLocationManager();
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkConnected(Context context) {
        return Util.isNetworkAvailable(context);
    }

    private void requestHighAccuracyLocationMode(Activity activity) {
        Log.v(TAG, "requestHighAccuracyLocationMode");
        // Builds a high-accuracy request with a 5000 ms interval only to ask the settings API
        // whether current location settings satisfy it; setAlwaysShow(true) asks for the
        // resolution dialog to be shown when one is needed.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request).setAlwaysShow(true).build();
        GoogleApiClient client = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(LocationServices.API).build();
        // The client is connected before the check and disconnected inside the callback, once the
        // result has arrived.
        client.connect();
        LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest)
                .setResultCallback(result -> {
                    client.disconnect();
                    handleHighAccuracyResult(activity, result);
                });

        Log.d(TAG, "requestHighAccuracyLocationMode");
    }

    private static void handleHighAccuracyResult(Activity activity, LocationSettingsResult result) {
        Status status = result.getStatus();
        // Only the status code that the log names RESOLUTION_REQUIRED is handled; every other
        // status ends here without action.
        if (status.getStatusCode() == 6) {
            Log.v(TAG, "task onComplete RESOLUTION_REQUIRED ");
            try {
                PendingIntent resolution = status.getResolution();

                if (resolution != null) {
                    // The resolution opens on the given activity with request code 2042, so its
                    // result returns to that activity; a failed send is swallowed.
                    activity.startIntentSenderForResult(resolution.getIntentSender(),
                            2042, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                /* Ignore */
            }
        }
    }

    private void setLocationRequest() {
        if (mIsRequestLocation) {
            Log.d(TAG, "Location requested already.");
            return;
        }

        // The thread must be started first because mHandler is null until startAstroLocationThread
        // creates it; the listeners are then registered on that thread, whose looper delivers
        // their callbacks.
        startAstroLocationThread();
        mHandler.post(() -> startLocationUpdatesRequest());
        mIsRequestLocation = true;
    }

    private void startLocationUpdatesRequest() {
        Log.i(TAG, "setLocationRequest -> startReceivingLocationUpdates");
        startReceivingLocationUpdates();
    }

    private void showEnableNetworkDialog(CameraContext cameraContext) {
        if (!mIsNetworkSettingDialogOpened) {
            cameraContext.getCameraDialogManager().showCameraDialog(
                    CameraDialogManager.DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO);
        }
    }

    private void startAstroLocationThread() {
        Log.d(TAG, "startAstroLocationThread: ");
        // Reuses a running thread; a new one is started only when the field is null, as after
        // stopAstroLocationHandler.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("AstroLocationManagerThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void startReceivingLocationUpdates() {
        Log.i(TAG, "startReceivingLocationUpdates");
        initializeLocationManager();

        try {
            // Each provider is requested in its own try, so a missing permission or an absent
            // network provider does not stop the GPS request; with no looper argument, callbacks
            // use the calling thread's looper, the handler thread here.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    LOCATION_INTERVAL, LOCATION_DISTANCE, mAstroLocationListeners[1]);
        } catch (SecurityException e) {
            Log.e(TAG, "startReceivingLocationUpdates fail to request location update, ignore");
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "startReceivingLocationUpdates failed : provider does not exist");
        }

        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    LOCATION_INTERVAL, LOCATION_DISTANCE, mAstroLocationListeners[0]);
        } catch (SecurityException e) {
            Log.e(TAG, "startReceivingLocationUpdates fail to request location update, ignore");
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "startReceivingLocationUpdates failed : provider does not exist");
        }
    }

    private void stopReceivingLocationUpdates() {
        Log.i(TAG, "stopReceivingLocationUpdates");
        // The thread is ended before the listeners are removed; quitSafely still lets messages
        // already due, such as a pending update request, run, and join waits for them.
        stopAstroLocationHandler();
        if (mLocationManager != null) {
            for (AstroLocationListener AstroLocationListener : mAstroLocationListeners) {
                try {
                    mLocationManager.removeUpdates(AstroLocationListener);
                    // reset clears both flags so current() returns null until a new fix arrives;
                    // the stored mLastLocation itself is kept.
                    AstroLocationListener.reset();
                    Log.i(TAG, "stopReceivingLocationUpdates : LocationManager");
                } catch (Exception ex) {
                    Log.e(TAG, "stopReceivingLocationUpdates fail to remove location listeners, ignore");
                }
            }
            // Dropping the manager makes the next start or provider check fetch it again from the
            // camera context.
            mLocationManager = null;
        }
        mIsRequestLocation = false;
    }

    private void stopAstroLocationHandler() {
        Log.i(TAG, "stopAstroLocationHandler: ");
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopHandlerThread : interrupted - " + e.getMessage());
            }
            mHandlerThread = null;
            mHandler = null;
        }
    }

    /**
     * Holds one provider's latest fix; current() and the set call in onLocationChanged share this
     * listener's monitor, so a returned copy is never half-updated.
     */
    public class AstroLocationListener implements LocationListener {
        Location mLastLocation;

        /**
         * 1 means no usable fix since the last reset; 2 means a fix from that provider has been
         * stored.
         */
        int mValidOfGPS = 1;
        int mValidOfNetwork = 1;

        public AstroLocationListener(String provider) {
            mLastLocation = new Location(provider);
        }

        public synchronized Location current() {
            // Either flag at 2 is enough; with both at 1 this returns null even though
            // mLastLocation still holds an older fix.
            return (mValidOfGPS == 2 | mValidOfNetwork == 2) ? new Location(mLastLocation) : null;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i(TAG, "onLocationChanged" + location);
            // A fix at exactly 0,0 is dropped before any flag or stored value changes, which keeps
            // it distinct from getCurrentLocation's placeholder.
            if (Util.doubleEquals(location.getLatitude(), 0.0) &&
                    Util.doubleEquals(location.getLongitude(), 0.0)) {
                return;
            }

            // A fix from a provider other than gps or network is still stored and forwarded but
            // sets neither flag.
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                mValidOfGPS = 2;
            } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                mValidOfNetwork = 2;
            }

            // set copies the fields into the existing object under the lock current() copies it
            // with, so locations already returned by current() keep their fix.
            synchronized (this) {
                mLastLocation.set(location);
            }
            // Every registered callback gets the original location object, not a copy, on this
            // listener's callback thread while the set is locked.
            synchronized (mAstroLocationManagerListener) {
                for (AstroLocationManager.AstroLocationManagerListener listener : mAstroLocationManagerListener) {
                    listener.onLocationChanged(location);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.v(TAG, "onProviderDisabled " + provider);
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                mValidOfGPS = 1;
            } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                mValidOfNetwork = 1;
            }

            // Disabling GPS clears only its own flag, while a disabled network provider clears
            // both flags through reset().
            if (!isNetworkLocationProviderEnabled()) {
                reset();
            }
        }

        public void reset() {
            mValidOfGPS = 1;
            mValidOfNetwork = 1;
        }
    }
}
