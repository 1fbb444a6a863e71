package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

/**
 * Manage AEAF
 */
public interface AeAfManager {

    /**
     * AEAF UI State.
     */
    enum AeAfUiState {
        /**
         * Values are grouped by feature: touch AE/AF first, then tracking AF, then the locks.
         * Within each group a *_REQUESTED state is listed before the state it settles into.
         * Listeners receive the current value through onAeAfUiStateChanged.
         */
        IDLE,
        /**
         * Touch AE alone settles to TOUCH_AE_DONE. The touch states that include AF settle to a
         * *_FOCUSED value instead.
         */
        TOUCH_AE_REQUESTED,
        TOUCH_AE_DONE,
        TOUCH_AF_REQUESTED,
        TOUCH_AF_FOCUSED,
        TOUCH_AE_AF_REQUESTED,
        TOUCH_AE_AF_FOCUSED,
        /**
         * Tracking AF is the only group with an in-progress FOCUSING state and a NOT_FOCUSED
         * outcome. It is cleared by resetTrackingAf, not by resetTouchAeAf.
         */
        TRACKING_AF_REQUESTED,
        TRACKING_AF_FOCUSING,
        TRACKING_AF_NOT_FOCUSED,
        /**
         * Lock states cover AE and AF together or each alone. Each combination has its own reset
         * call: resetAeAfLock, resetAfLock or resetAeLock.
         */
        AE_AF_LOCK_REQUESTED,
        AE_AF_LOCKED,
        AF_LOCK_REQUESTED,
        AF_LOCKED,
        AE_LOCK_REQUESTED,
        AE_LOCKED,
    }

    /**
     * Tracking AF change listener.
     */
    interface TrackingAfChangeListener {
        /**
         * Invoked when target of tracking AF is changed.
         *
         * @param prevTrackingRoi previous tracking AF ROI.
         * @param newTrackingRoi current tracking AF ROI.
         */
        void onTrackingAfChanged(Rect prevTrackingRoi, Rect newTrackingRoi);
    }

    /**
     * AEAF UI state change listener.
     */
    interface AeAfUiStateChangeListener {
        /**
         * Invoked when AEAF UI state is changed.
         *
         * @param aeAfUiState current AEAF UI state.
         */
        void onAeAfUiStateChanged(AeAfUiState aeAfUiState);
    }

    /**
     * Continuous AF event change listener.
     */
    interface ContinuousAfListener {
        /**
         * Invoked when continuous AF converge.
         */
        void onContinuousAfFocused();
    }

    /**
     * Returns current AEAF UI state.
     *
     * @return current AEAF UI state.
     */
    AeAfUiState getAeAfUiState();

    /**
     * Changes current AEAF UI state.
     *
     * @param state AEAF UI state.
     */
    void changeAeAfUiState(AeAfUiState state);

    /**
     * Register AEAF UI state change listener.
     *
     * @param listener AEAF UI state changed listener.
     */
    void registerAeAfUiStateChangeListener(AeAfUiStateChangeListener listener);

    /**
     * Unregister AEAF UI state change listener.
     *
     * @param listener AEAF UI state changed listener.
     */
    void unregisterAeAfUiStateChangeListener(AeAfUiStateChangeListener listener);

    /**
     * Reset AEAF lock.
     */
    void resetAeAfLock();

    /**
     * Reset AE lock.
     */
    void resetAeLock();

    /**
     * Reset AF lock.
     */
    void resetAfLock();

    /**
     * Reset AE, AF and AWB lock.
     */
    void resetAeAfAwb();

    /**
     * Reset Touch AE and AF.
     */
    void resetTouchAeAf();

    /**
     * Reset Tracking AF.
     */
    void resetTrackingAf();

    /**
     * Unlocks AWB.
     */
    void unlockAwb();

    /**
     * Starts Touch AE and AF reset timer.
     */
    void startTouchAeAfResetTimer();

    /**
     * Stop Touch AE and AF reset timer.
     */
    void stopTouchAeAfResetTimer();

    /**
     * Starts EV reset timer.
     */
    void startEvResetTimer();

    /**
     * Stops EV Reset Timer.
     */
    void stopEvResetTimer();

    /**
     * Returns adjusted 3A ROI.
     *
     * @param normalizedRectOfCropRegionBound normalized Rect of crop region bound.
     * @param point center point of 3A ROI.
     * @param sizeBitmap size of 3A ROI.
     * @return adjusted 3A ROI.
     */
    Rect getActiveRegion(Rect normalizedRectOfCropRegionBound, Point point, Size sizeBitmap);

    /**
     * Sets AEAF Lock.
     *
     * @param point center point of AEAF Lock ROI.
     * @param size size of AEAF Lock ROI.
     */
    void setAeAfLock(Point point, Size size);

    /**
     * Sets AE Lock.
     *
     * @param point center point of AE Lock ROI.
     * @param size size of AE Lock ROI.
     */
    void setAeLock(Point point, Size size);

    /**
     * Sets AF Lock.
     *
     * @param point center point of AF Lock ROI.
     * @param size size of AF Lock ROI.
     */
    void setAfLock(Point point, Size size);

    /**
     * Sets Touch AF.
     *
     * @param point center point of Touch AF ROI.
     * @param size size of Touch AF ROI.
     */
    void setTouchAf(Point point, Size size);

    /**
     * Sets Touch AE.
     *
     * @param point center point of Touch AE ROI.
     * @param size size of Touch AE ROI.
     */
    void setTouchAe(Point point, Size size);

    /**
     * Sets Tracking AF.
     *
     * @param point center point of Tracking AF ROI.
     * @param size size of Tracking AF ROI.
     */
    void setTrackingAf(Point point, Size size);

    /**
     * Sets Touch AEAF.
     *
     * @param point center point of Touch AEAF ROI.
     * @param size size of Touch AEAF ROI.
     */
    void setTouchAeAf(Point point, Size size);

    /**
     * Sets Tracking AF change listener.
     *
     * @param listener Tracking AF change listener
     */
    void setTrackingAfChangeListener(TrackingAfChangeListener listener);

    /**
     * Sets exposure monitor mode.
     *
     * @param capturePlane capture plane of input rect.
     * @param rectId id of input rect.
     */
    void setExposureMonitorMode(int capturePlane, int rectId);

    /**
     * Returns whether touch EV is supported.
     *
     * @return true/false to indicate whether device supports touch EV.
     */
    boolean isTouchEvSupported();

    /**
     * Returns whether Multi AF is supported.
     *
     * @return true/false to indicate whether device supports Multi AF.
     */
    boolean isMultiAfSupported();

    /**
     * Returns whether Multi AF is enabled.
     *
     * @return true/false to indicate whether Multi AF is enabled.
     */
    boolean isMultiAfEnabled();

    /**
     * Enables Multi AF.
     *
     * @param mode enable/disable to indicate whether to enable Multi AF.
     */
    void enableMultiAf(boolean mode);

    /**
     * Returns whether the tracking AF service is available or not.
     *
     * @return true if tracking AF is available, false otherwise
     */
    boolean isTrackingAfAvailable();

    /**
     * Enables focus peaking.
     *
     * @param enable true to enable focus peaking.
     */
    void enableFocusPeaking(boolean enable);

    /**
     * Reset touch EV
     */
    void resetTouchEv();

    /**
     * Sets continuous AF event listener.
     *
     * @param listener continuous AF event listener.
     */
    void setContinuousAfEventListener(ContinuousAfListener listener);
}
