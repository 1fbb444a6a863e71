// Stand-in for the vendor framework's SemLocationManager ("sec_location" service): keeps the registered listeners.
package com.samsung.android.location;

import java.util.ArrayList;
import java.util.List;

public class SemLocationManager {
    private final List<SemLocationListener> mListeners = new ArrayList<>();

    public int requestLocationUpdates(boolean address, SemLocationListener listener) {
        mListeners.add(listener);
        return 0;
    }

    public int removeLocationUpdates(SemLocationListener listener) {
        mListeners.remove(listener);
        return 0;
    }
}
