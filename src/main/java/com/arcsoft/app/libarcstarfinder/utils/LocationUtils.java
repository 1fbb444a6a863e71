/*
 * Tracks the device location and pushes it, with a timestamp, to one GpsEventListener. The
 * constructor seeds a fixed default coordinate so a location exists before any fix. begin then
 * takes the last known fixes, subscribes to live updates and starts a timer that resends the
 * current location every five seconds. Live fixes replace mLocation as they arrive, and stop
 * unsubscribes and cancels the timer. A static helper reverse-geocodes a location using the
 * context of the most recently created instance.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationUtils {
    private static final String TAG = "ArcSoft_" + LocationUtils.class.getSimpleName();

    LocationManager mLocationManager;
    public Location mLocation;
    /**
     * Set by the first begin so that the last-known lookup and the update subscriptions happen
     * once. stop does not clear it, so a begin after stop subscribes to nothing.
     */
    boolean mbUpdated = false;
    /**
     * Time the listener was last notified, not the fix time of the location.
     */
    Date mDate;
    Timer mTimer = null;
    TimerTask mTimerTask = null;
    LocationListener mListener;
    private GpsEventListener mGpsEventListener = null;

    /**
     * Static and overwritten by each constructor. It is the context getFromLocaton uses, so an
     * instance must be created before that method is called.
     */
    static Context mContext;

    public LocationUtils(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mContext = context;
        mLocation = new Location("Nanjing");
        mLocation.setLatitude(31.97);
        mLocation.setLongitude(118.77);
        mTimer = new Timer();
        // Registered with up to three providers in begin; non-null fixes replace the current
        // location and are forwarded at once.
        mListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                if (location != null) {
                    mLocation = location;
                    if ((mGpsEventListener != null) && (mLocation != null)) {
                        mDate = new Date();
                        mGpsEventListener.onLocationChanged(mLocation, mDate);
                    }
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                ArcCommonLog.d(TAG, "provider " + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                ArcCommonLog.d(TAG, "provider " + provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                ArcCommonLog.d(TAG, "provider " + provider);
            }
        };
    }

    /**
     * Asks Geocoder for at most one address. Returns null if the lookup throws IOException or
     * finds nothing; otherwise returns newline-prefixed country;locality text, for example a
     * newline, the country, a semicolon, then the locality. Geocoder lookups can block on the
     * network.
     */
    public static String getFromLocaton(Location l) {
    	List<Address> addrs = null;
        Geocoder geocoder = new Geocoder(mContext);
        try {
            addrs = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String address = null;
        if (addrs != null && addrs.size() > 0) {
            for (int i = 0; i < addrs.size(); i++) {
                Address addr = addrs.get(i);
                address = (address == null ? "" : address) + "\n" + addr.getCountryName() + ";" + addr.getLocality();
            }
        }

        return address;
    }

    public void begin() {
        // Providers are read in GPS, passive, network order, and each enabled provider's non-null
        // last-known fix overwrites the one before. The network fix therefore wins when present,
        // and the default stays only if every read gives nothing.
        if (!mbUpdated) {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                setLocation(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }

            if (mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                setLocation(mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
            }

            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                setLocation(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }

            mbUpdated = true;

            if ((mGpsEventListener != null) && (mLocation != null)) {
                mDate = new Date();
                mGpsEventListener.onLocationChanged(mLocation, mDate);
            }

            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Each enabled provider sends updates at most every 10 s and only after 10 m of
                // movement.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, mListener);
            }

            if (mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 10000, 10, mListener);
            }

            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, mListener);
            }
        }
        // The timer task is created once, first fires 5 s after begin and then every 5 s, and
        // repeats the current location even when no new fix has arrived. TimerTask runs on the
        // Timer's own thread, so the listener is called from that thread as well as from location
        // callbacks. After stop, mTimer is null, so no timer starts again.
        if (mTimerTask == null) {
            if (mTimer != null) {
                mTimerTask = new TimerTask() {
                    public void run() {
                        if ((mGpsEventListener != null) && (mLocation != null)) {
                            mDate = new Date();
                            mGpsEventListener.onLocationChanged(mLocation, mDate);
                        }
                    }
                };
                int nDelay = 5000;
                int nPeriod = 5000;
                mTimer.schedule(mTimerTask, nDelay, nPeriod);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Code: getLocation
    // Get the current location.
    // ----------------------------------------------------------------------
    public Location getLocation() {
        return mLocation;
    }

    // ----------------------------------------------------------------------
    // Code: getTime
    // Get the time.
    // ----------------------------------------------------------------------
    public Date getTime() {
        return mDate;
    }

    public void setGpsEventListener(GpsEventListener listener) {
        mGpsEventListener = listener;
    }

    /**
     * Null is ignored, so a provider with no last known fix leaves the current location in place.
     */
    public void setLocation(Location l) {
        if (l != null) {
            mLocation = l;
        }
    }

    public void stop() {
        // A cancelled Timer cannot schedule again, which is why the timer and task fields are
        // cleared instead of being reused.
        mLocationManager.removeUpdates(mListener);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mTimerTask = null;
    }

    public interface GpsEventListener {
        void onLocationChanged(Location mLocation, Date date);
    }

}
