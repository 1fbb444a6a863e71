/*
 * Wraps another LayoutUpdater and adds its own view actions, keeping only those whose IDs the
 * CommonViewGetter can supply. During initialization it removes entries for absent views, logs
 * them and then initializes the wrapped updater. Each update or clear on this object runs its own
 * part first and then forwards the same call to the wrapped updater. A subclass that overrides
 * onInitializeUpdaterMap has to call this version after filling the map, or neither the filtering
 * nor the wrapped initialization happens.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import app.camera.data.JoinerConsumer;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Consumer;

public abstract class AbstractLayoutUpdaterDecorator extends AbstractBaseLayoutUpdater {
    protected final CommonViewGetter mCommonViewGetter;
    private final LayoutUpdater mLayoutUpdater;

    public AbstractLayoutUpdaterDecorator(Context context, CommonViewGetter commonViewGetter, LayoutUpdater layoutUpdater) {
        super(context);
        this.mCommonViewGetter = commonViewGetter;
        this.mLayoutUpdater = layoutUpdater;
    }

    // Static entry points used by the shared lambda classes.
    public static void appendViewIdName(StringJoiner stringJoiner, UpdaterViewId updaterViewId) {
        addViewIdName(stringJoiner, updaterViewId);
    }

    public static void filterEntryOf(AbstractLayoutUpdaterDecorator decorator, Map map, ArrayList list, Map.Entry entry) {
        decorator.filterEntry(map, list, entry);
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        // The entries are copied out and the caller's map is emptied so that filterEntry puts back
        // only the kept entries into the same map the base class copies afterwards.
        Map<UpdaterViewId, Consumer<LayoutState>> hashMap = new HashMap<>(map);
        map.clear();
        ArrayList arrayList = new ArrayList();
        hashMap.entrySet().forEach(entry -> filterEntry(map, arrayList, entry));
        // A log line is written only when at least one ID was dropped, with the dropped entries
        // joined by commas.
        if (!arrayList.isEmpty()) {
            StringJoiner stringJoiner = new StringJoiner(",");
            arrayList.forEach(new JoinerConsumer(stringJoiner, 1));
            Log.i(getClass().getSimpleName(), "onInitialized. viewId(" + stringJoiner.toString() + ") is excluded.");
        }
        // The wrapped updater is initialized inside this object's own initialization, so both are
        // ready once initializeUpdater returns.
        this.mLayoutUpdater.initializeUpdater();
    }

    private void filterEntry(Map map, List list, Map.Entry entry) {
        // Kept entries go back into the map; dropped IDs are collected only for the log message.
        if (this.mCommonViewGetter.contains((UpdaterViewId) entry.getKey())) {
            map.put(entry.getKey(), entry.getValue());
        } else {
            list.add((UpdaterViewId) entry.getKey());
        }
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onUpdateAllViews(LayoutState layoutState) {
        super.onUpdateAllViews(layoutState);
        this.mLayoutUpdater.updateAllViews(layoutState);
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onUpdateViews(LayoutState layoutState, UpdaterViewId... vararg) {
        super.onUpdateViews(layoutState, vararg);
        this.mLayoutUpdater.updateViews(layoutState, vararg);
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onClear() {
        // Only the wrapped updater is cleared here, because the base clear has already emptied
        // this object's own map.
        this.mLayoutUpdater.clear();
    }

    private static void addViewIdName(StringJoiner stringJoiner, UpdaterViewId updaterViewId) {
        stringJoiner.add(updaterViewId.name());
    }
}
