/*
 * Holds a camera's characteristics together with a concurrent map that each instance creates for
 * itself.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

import android.hardware.camera2.CameraCharacteristics;

import java.util.concurrent.ConcurrentHashMap;

public class DepthCapability {
    public final CameraCharacteristics characteristics;
    public final ConcurrentHashMap cache =  new ConcurrentHashMap();

    public DepthCapability(CameraCharacteristics characteristics, ConcurrentHashMap values){
        this.characteristics = characteristics;
    }
}
