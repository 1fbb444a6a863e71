/*
 * Holds mutable state for one center button: its state, a resource id and a capturing resource
 * type. Plain accessors set and read these values with no checks.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;

class CenterButtonInfo {
    /**
     * Has no initializer, so it stays null until setCapturingResourceType is called.
     */
    private KeyScreenLayerManager.CenterButtonCapturingResourceType mCapturingResourceType;
    /**
     * Reads as 0 until setResourceId is called.
     */
    private int mResourceId;
    /**
     * Starts at IDLE, so getState returns a non-null value before any setState call.
     */
    private KeyScreenLayerManager.CenterButtonState mState = KeyScreenLayerManager.CenterButtonState.IDLE;

    public CenterButtonInfo() {}

    public KeyScreenLayerManager.CenterButtonCapturingResourceType getCapturingResourceType() {
        return this.mCapturingResourceType;
    }

    public int getResourceId() {
        return this.mResourceId;
    }

    public KeyScreenLayerManager.CenterButtonState getState() {
        return this.mState;
    }

    public void setCapturingResourceType(KeyScreenLayerManager.CenterButtonCapturingResourceType resourceType) {
        this.mCapturingResourceType = resourceType;
    }

    public void setResourceId(int id) {
        this.mResourceId = id;
    }

    public void setState(KeyScreenLayerManager.CenterButtonState state) {
        this.mState = state;
    }
}
