package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * Callback for lens suggestion event.
 */
public interface LensSuggestionCallback {
    /**
     * Called when lens suggestion info is updated.
     *
     * @param lensSuggestion Lens suggestion data
     * @param device CamDevice
     */
    void onLensSuggestion(Integer lensSuggestion, CamDevice device);
}
