/*
 * Keeps one shared manager that starts and stops location fixes for camera location tagging and
 * hands out the latest fix. startLocationRequest checks the location tag setting and the provider
 * state. If the check fails it shows a guide dialog or a toast. Otherwise it starts a background
 * HandlerThread whose first task registers listeners, with SemLocationManager when that is
 * supported or else with LocationManager for both the network and gps providers. Fixes land in
 * mSLocation or in the two inner LocationListener objects, and getCurrentLocation reads from
 * whichever path is in use. stopLocationRequest tears down the thread and unregisters the
 * listeners, while clear also drops the context and the singleton, so callers must call
 * getInstance again afterward.
 */
package com.samsung.android.app.galaxyraw.provider;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;


import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;



import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.Priority;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.ActivityContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.location.SemLocationListener;
import com.samsung.android.location.SemLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CameraLocationManager {
    private static final float LOCATION_DISTANCE = 100.0f;
    private static final int LOCATION_INTERVAL = 1000;
    private static final int LOCATION_MODE_UNSET = -1;
    private static final String TAG = "CameraLocationManager";
    private static CameraLocationManager mInstance = null;
    private static final Object mInstanceLock = new Object();
    /**
     * Only ever set to the empty string in this class; getAddressValue turns that into null.
     */
    private String mAddressValue;
    private CameraContext mCameraContext;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Index 0 is the gps listener and index 1 the network listener; receivingLocationUpdates
     * registers by these indexes, and getCurrentLocation checks them in this order, so gps wins
     * when both have a valid fix.
     */
    private final LocationListener[] mLocationListeners;
    private LocationManager mLocationManager;
    private SemLocationManager mSemLocationManager;
    private SemLocationListener mSemLocationListener;
    /**
     * Written by the Sem listener callback and read by the location getters; it is reset to null
     * in stopLocationRequest.
     */
    private Location mSLocation;

    /**
     * Passing -1 makes the check depend on the network provider only; the preference flag is saved
     * as true only when the request actually went ahead.
     */
    public void startLocationRequest() {
        if (startLocationRequest(-1)) {
            SharedPreferencesHelper.savePreferences(this.mCameraContext.getApplicationContext(), "pref_network_connection_allowed_in_china_information_security_dialog", true);
        }
    }

    public boolean startLocationRequest(int locationMode) {
        if (this.mCameraContext.getCameraSettings().get(CameraSettings.Key.LOCATION_TAG) == 0) {
            return false;
        }
        // A positive mode passes only when it is 2 or 3, and any other value asks LocationManager.
        // For example, mode 1 is rejected even with the network provider on, while mode -1 passes
        // exactly when the network provider is enabled.
        if (locationMode > 0 ? !(locationMode == 2 || locationMode == 3) : !isNetworkLocationProviderEnabled()) {
            CameraDialogManager dialogManager = this.mCameraContext.getCameraDialogManager();
            CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY;
            // The toast replaces the guide dialog when that dialog is disabled, or on a China
            // build without Google services; the toast text then depends on whether GPS is on.
            if (!dialogManager.isDialogEnabled(dialogId) || (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) && !PackageUtil.isGoogleServiceEnabled(this.mCameraContext.getApplicationContext()))) {
                showLocationTagToast(this.mCameraContext, isGPSProviderEnabled(), 1, null);
            } else {
                this.mCameraContext.getCameraDialogManager().showCameraDialog(dialogId);
            }
            // Returning false keeps the no-argument overload from saving the preference.
            return false;
        }
        // Safe to reach repeatedly: startHandler does nothing if a thread is already running.
        startHandler();
        return true;
    }

    private CameraLocationManager(CameraContext cameraContext) {
        this.mLocationListeners = new LocationListener[]{new LocationListener("gps"), new LocationListener("network")};
        this.mLocationManager = null;
        this.mSemLocationManager = null;
        this.mSemLocationListener = null;
        this.mSLocation = null;
        this.mAddressValue = "";
        this.mCameraContext = cameraContext;
    }

    /**
     * Status 6, logged as RESOLUTION_REQUIRED, launches the resolution intent with request code
     * 2035, so the outcome comes back through the activity's onActivityResult. Status 8502 is only
     * logged and other codes are ignored. A failure to send the intent is swallowed.
     */
    private static void onLocationSettingsComplete(Activity activity, LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        int statusCode = status.getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.v(TAG, "task onComplete SETTINGS_CHANGE_UNAVAILABLE");
            }
        } else {
            Log.v(TAG, "task onComplete RESOLUTION_REQUIRED");
            try {
                PendingIntent pendingIntent = status.getResolution();
                if (pendingIntent != null) {
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 2035, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    /**
     * Stopping the thread before dropping the context means no queued registration task can run
     * afterward. Listener removal is left to stopLocationRequest. The next getInstance builds a
     * fresh instance bound to its own argument.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            mInstance.stopHandler();
            mInstance.clearContext();
            mInstance = null;
        }
    }

    private void clearContext() {
        this.mCameraContext = null;
    }

    /**
     * The context argument is used only when the instance is created; later calls get the existing
     * instance whatever they pass.
     */
    public static CameraLocationManager getInstance(CameraContext cameraContext) {
        CameraLocationManager cameraLocationManager;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new CameraLocationManager(cameraContext);
            }
            cameraLocationManager = mInstance;
        }
        return cameraLocationManager;
    }

    /**
     * Lazy and repeatable. The Sem manager is fetched only on devices that support it, and the
     * plain LocationManager is always fetched because the provider checks need it.
     */
    private void initializeLocationManager() {
        if (PackageUtil.isSemLocationManagerSupported(this.mCameraContext.getApplicationContext()) && this.mSemLocationManager == null) {
            this.mSemLocationManager = (SemLocationManager) this.mCameraContext.getApplicationContext().getSystemService("sec_location");
        }
        if (this.mLocationManager == null) {
            this.mLocationManager = (LocationManager) this.mCameraContext.getApplicationContext().getSystemService("location");
        }
    }

    /**
     * Runs as the first task on the handler thread. requestLocationUpdates without an explicit
     * Looper delivers callbacks on the calling thread's Looper, so the listeners are served on
     * this HandlerThread. The camera must still be running and location permission must be held.
     */
    private void receivingLocationUpdates() {
        ActivityContext activityContext = this.mCameraContext;
        if (activityContext == null || !activityContext.isRunning()) {
            Log.e(TAG, "receivingLocationUpdates return, camera is not running.");
            return;
        }
        if (PermissionUtils.hasLocationPermissions(this.mCameraContext.getApplicationContext())) {
            initializeLocationManager();
            if (PackageUtil.isSemLocationManagerSupported(this.mCameraContext.getApplicationContext())) {
                startAddressRequest();
            } else {
                // Each provider gets its own try, so a missing or refused network provider does
                // not stop gps registration. Both use a 1000 ms minimum interval and a 100 m
                // minimum distance.
                try {
                    this.mLocationManager.requestLocationUpdates("network", 1000, 100.0f, this.mLocationListeners[1]);
                } catch (SecurityException unused) {
                    Log.e(TAG, "receivingLocationUpdates fail to request location update, ignore");
                } catch (IllegalArgumentException unused2) {
                    Log.e(TAG, "receivingLocationUpdates failed : provider does not exist");
                }
                try {
                    this.mLocationManager.requestLocationUpdates("gps", 1000, 100.0f, this.mLocationListeners[0]);
                } catch (SecurityException unused3) {
                    Log.e(TAG, "receivingLocationUpdates fail to request location update, ignore");
                } catch (IllegalArgumentException unused4) {
                    Log.e(TAG, "receivingLocationUpdates failed : provider does not exist");
                }
                Log.d(TAG, "receivingLocationUpdates : LocationManager");
            }
            return;
        }
        Log.w(TAG, "receivingLocationUpdates return, location permission check is fail.");
    }

    /**
     * Static and independent of the singleton. It asks Play services whether high-accuracy
     * settings (5000 ms interval) are met, with setAlwaysShow forcing the dialog to be offered.
     * The client is disconnected inside the callback, after the result has been handled.
     */
    public static void requestHighAccuracyLocationMode(Activity activity) {
        Log.i(TAG, "requestHighAccuracyLocationMode");
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest).setAlwaysShow(true).build();
        GoogleApiClient client = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(LocationServices.API).build();
        client.connect();
        LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest)
                .setResultCallback(result -> {
                    onLocationSettingsComplete(activity, result);
                    client.disconnect();
                });
    }

    /**
     * Inflates the custom toast layout; with GPS on the message reports no valid location,
     * otherwise it asks the user to turn on GPS.
     */
    private void showLocationTagToast(CameraContext cameraContext, boolean isGpsEnabled, int duration, ViewGroup parent) {
        View layout = cameraContext.getActivity().getLayoutInflater().inflate(R.layout.location_tag_toast, parent, false);
        TextView text = (TextView) layout.findViewById(R.id.location_tag_toast_text);
        if (isGpsEnabled) {
            text.setText(R.string.location_tag_error_message_no_valid_location);
        } else {
            text.setText(R.string.location_tag_error_message_turn_on_gps);
        }
        Toast toast = new Toast(cameraContext.getActivity());
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Does nothing when the Sem manager is absent. Null fixes are ignored, so mSLocation always
     * keeps the last real fix.
     */
    private void startAddressRequest() {
        if (this.mSemLocationManager != null) {
            this.mSemLocationListener = new SemLocationListener() {
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        CameraLocationManager.this.mSLocation = location;
                    }
                }
            };
            try {
                this.mSemLocationManager.requestLocationUpdates(true, this.mSemLocationListener);
            } catch (SecurityException unused) {
                Log.e(TAG, "startAddressRequest fail to request sem location update, ignore");
            }
            Log.d(TAG, "startAddressRequest : SemLocationManager");
        }
    }

    /**
     * The non-null thread check turns repeated starts into no-ops until stopHandler clears the
     * field.
     */
    private void startHandler() {
        if (this.mHandlerThread != null) {
            Log.i(TAG, "startHandler : Location already requested.");
            return;
        }
        Log.i(TAG, "startHandler");
        this.mHandlerThread = new HandlerThread("startHandler");
        this.mHandlerThread.start();
        this.mHandler = new Handler(this.mHandlerThread.getLooper());
        // Registration is posted instead of called directly so that it happens on the new thread
        // and uses its Looper.
        this.mHandler.post(() -> receivingLocationUpdates());
    }

    /**
     * Pending posts are removed before quitSafely, and join blocks the caller until the thread
     * ends. The fields are nulled even after an interrupt so that a later startHandler can create
     * a new thread.
     */
    private void stopHandler() {
        if (this.mHandlerThread != null) {
            Log.i(TAG, "stopHandler - start");
            Optional.ofNullable(this.mHandler).ifPresent(handler -> handler.removeCallbacksAndMessages(null));
            this.mHandlerThread.quitSafely();
            try {
                this.mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopHandler : interrupted - " + e.getMessage());
            }
            this.mHandlerThread = null;
            this.mHandler = null;
            Log.i(TAG, "stopHandler - end");
        }
    }

    public String getAddressValue() {
        return this.mAddressValue.isEmpty() ? null : this.mAddressValue;
    }

    /**
     * Returns null only when isLocationAvailable is false. Otherwise it returns the first listener
     * copy with a valid flag, or mSLocation on the Sem path. If neither has a fix it returns a
     * blank Location at 0,0. For example, a gps flag of 1 and a network flag of 2 yields a copy of
     * the network fix.
     */
    public Location getCurrentLocation() {
        if (!isLocationAvailable()) {
            return null;
        }
        boolean isValid = false;
        Location location = new Location("");
        if (!PackageUtil.isSemLocationManagerSupported(this.mCameraContext.getApplicationContext())) {
            for (LocationListener locationListener : this.mLocationListeners) {
                Location auxLocation = locationListener.current();
                if (auxLocation != null) {
                    location = auxLocation;
                    break;
                }
            }
        } else if (this.mSLocation != null) {
            location = this.mSLocation;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getCurrentLocation : valid = ");
        // A fix at exactly 0,0 counts as invalid, but the result is only logged and the location
        // is returned either way.
        if (!(Util.doubleEquals(location.getLatitude(), 0.0d) && Util.doubleEquals(location.getLongitude(), 0.0d))) {
            isValid = true;
        }
        stringBuilder.append(isValid);
        Log.d(TAG, stringBuilder.toString());
        return location;
    }

    /**
     * Same selection as getCurrentLocation, but it skips the location tag setting and only
     * requires the network provider to be enabled.
     */
    public Location getValidLocationWhenLocationTagOff() {
        if (!isNetworkLocationProviderEnabled()) {
            Log.w(TAG, "isLocationAvailable false, network provider is not enabled.");
            return null;
        }
        boolean isValid = false;
        Location location = new Location("");
        if (!PackageUtil.isSemLocationManagerSupported(this.mCameraContext.getApplicationContext())) {
            for (LocationListener locationListener : this.mLocationListeners) {
                Location auxLocation = locationListener.current();
                if (auxLocation != null) {
                    location = auxLocation;
                    break;
                }
            }
        } else if (this.mSLocation != null) {
            location = this.mSLocation;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getCurrentLocation : valid = ");
        if (!(Util.doubleEquals(location.getLatitude(), 0.0d) && Util.doubleEquals(location.getLongitude(), 0.0d))) {
            isValid = true;
        }
        stringBuilder.append(isValid);
        Log.d(TAG, stringBuilder.toString());
        return location;
    }

    public boolean isGPSProviderEnabled() {
        initializeLocationManager();
        return this.mLocationManager.isProviderEnabled("gps");
    }

    /**
     * Missing camera settings are treated as tag on, so the network provider decides alone.
     */
    public boolean isLocationAvailable() {
        if (this.mCameraContext.getCameraSettings() != null && this.mCameraContext.getCameraSettings().get(CameraSettings.Key.LOCATION_TAG) == 0) {
            Log.w(TAG, "isLocationAvailable false, location tag is off.");
            return false;
        } else if (isNetworkLocationProviderEnabled()) {
            Log.d(TAG, "isLocationAvailable true.");
            return true;
        } else {
            Log.w(TAG, "isLocationAvailable false, network provider is not enabled.");
            return false;
        }
    }

    public boolean isNetworkLocationProviderEnabled() {
        initializeLocationManager();
        return this.mLocationManager.isProviderEnabled("network");
    }

    /**
     * Location permission is required. The thread is stopped first so that no queued registration
     * runs after the listeners are removed. Each LocationManager listener is removed and its flags
     * reset inside its own try, so one failure does not skip the other.
     */
    public void stopLocationRequest() {
        if (this.mCameraContext == null) {
            Log.e(TAG, "stopLocationRequest return, camera context is null.");
            return;
        }
        SemLocationListener semLocationListener;
        if (PermissionUtils.hasLocationPermissions(this.mCameraContext.getApplicationContext())) {
            Log.i(TAG, "stopLocationRequest");
            stopHandler();
            if (PackageUtil.isSemLocationManagerSupported(this.mCameraContext.getApplicationContext()) && this.mSemLocationManager != null) {
                semLocationListener = this.mSemLocationListener;
                if (semLocationListener != null) {
                    this.mSemLocationManager.removeLocationUpdates(semLocationListener);
                    this.mAddressValue = "";
                    this.mSLocation = null;
                    Log.d(TAG, "stopLocationRequest : SemLocationManager");
                }
            }
            if (this.mLocationManager != null) {
                for (LocationListener locationListener : this.mLocationListeners) {
                    try {
                        this.mLocationManager.removeUpdates(locationListener);
                        locationListener.reset();
                        Log.d(TAG, "stopLocationRequest : LocationManager");
                    } catch (Exception unused) {
                        Log.e(TAG, "stopLocationRequest fail to remove location listeners, ignore");
                    }
                }
                return;
            }
            return;
        }
        Log.w(TAG, "stopLocationRequest return, location permission check is fail.");
    }

    /**
     * A single Location object is updated in place by set(). current() hands out a copy of it,
     * so later fixes do not change a returned location.
     */
    public class LocationListener implements android.location.LocationListener {
        /**
         * onLocationChanged sets a flag to 2 for a non-zero fix from that provider, disabling or
         * reset sets it back to 1, and onStatusChanged copies the raw status in. current() accepts
         * a flag only when it equals 2.
         */
        int mValidOfGPS = 1;
        int mValidOfNetwork = 1;
        Location mLastLocation;

        public LocationListener(String provider) {
            this.mLastLocation = new Location(provider);
        }

        // The last location is only usable once a provider has reported a valid one
        public synchronized Location current() {
            return (this.mValidOfGPS == 2 || this.mValidOfNetwork == 2) ? new Location(this.mLastLocation) : null;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i(TAG, "onLocationChanged");
            // A 0,0 fix is dropped before any flag changes, so it can never make current() return
            // a location.
            if (Util.doubleEquals(location.getLatitude(), 0.0d) && Util.doubleEquals(location.getLongitude(), 0.0d)) {
                return;
            }
            if ("gps".equals(location.getProvider())) {
                this.mValidOfGPS = 2;
            } else if ("network".equals(location.getProvider())) {
                this.mValidOfNetwork = 2;
            }
            // Shares the monitor with current(), so a reader never copies a half-updated location.
            synchronized (this) {
                this.mLastLocation.set(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.v(TAG, "onProviderDisabled " + provider);
            if ("gps".equals(provider)) {
                this.mValidOfGPS = 1;
            } else if ("network".equals(provider)) {
                this.mValidOfNetwork = 1;
            }
            // When the network provider is off, both flags are cleared, so current() returns null
            // even if gps had reported a valid fix.
            if (!CameraLocationManager.this.isNetworkLocationProviderEnabled()) {
                reset();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.v(TAG, "onProviderEnabled " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.v(TAG, "onStatusChanged - status[" + status + "] - provider[" + provider + "]");
            // After clear() the context is null, and status updates are then ignored.
            if (CameraLocationManager.this.mCameraContext == null) {
                return;
            }
            if ("gps".equals(provider)) {
                this.mValidOfGPS = status;
            }
            if ("network".equals(provider)) {
                this.mValidOfNetwork = status;
            }
        }

        public void reset() {
            this.mValidOfGPS = 1;
            this.mValidOfNetwork = 1;
        }
    }
}
