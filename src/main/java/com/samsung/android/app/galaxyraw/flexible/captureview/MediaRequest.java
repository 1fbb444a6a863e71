/*
 * Contract for a request executed over a list of TripleId values that reports its type and
 * RecentMedia lists to insert and remove.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import app.camera.data.TripleId;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.List;

public interface MediaRequest {
    public interface RequestResultListener {
        void onRequestResult(RequestType requestType, List<RecentMedia> insertList,
                List<RecentMedia> removeList);
    }

    void execute(List<TripleId> idList, RequestResultListener listener);
}
