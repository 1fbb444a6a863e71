// Stand-in for the vendor framework's SemLocationListener: receives fixes from SemLocationManager.
package com.samsung.android.location;

import android.location.Location;

public interface SemLocationListener {
    void onLocationChanged(Location location);
}
