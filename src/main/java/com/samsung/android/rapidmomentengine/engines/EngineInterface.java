/*
 * Base contract for frame engines: process, filterResults, getName and isEnabled must be
 * implemented, while init, deinit and filterResultForGroup do nothing unless overridden.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;

import java.util.List;

public abstract class EngineInterface {
    public void init(Context context, Bundle info) {
    }
    public abstract ResultInfo process(FrameData frameData);
    public void deinit() {
    }
    public abstract void filterResults(List<ResultInfo> frames);
    public void filterResultForGroup(List<List<ResultInfo>> frames) {
    }
    public abstract String getName();
    public abstract boolean isEnabled();
}
