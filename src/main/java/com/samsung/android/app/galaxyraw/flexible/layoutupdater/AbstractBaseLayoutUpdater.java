/*
 * Keeps a sorted map from view IDs to per-view update actions and runs them against a layout
 * state. initializeUpdater must come first: it lets the subclass fill a scratch map through
 * onInitializeUpdaterMap, copies that map in and then calls onInitialized. updateAllViews runs
 * every mapped action whose ID passes isExecutable, in key order, while updateViews does the same
 * only for the IDs it is given; each then calls its hook. The static entry points let the shared
 * LayoutStateConsumer and ViewIdPredicate classes reach the private members.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutupdater;

import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.app.galaxyraw.core2.processor.gppm.ProcessorFunction;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import camera.callbacks.DeferredCall;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Consumer;

public abstract class AbstractBaseLayoutUpdater implements LayoutUpdater {
    protected final Context mContext;
    protected final Resources mResources;
    /**
     * A TreeMap keyed by the enum UpdaterViewId, so actions run in the enum's declaration order;
     * only initializeUpdater fills it and only clear empties it.
     */
    private final SortedMap<UpdaterViewId, Consumer<LayoutState>> mUpdaterMap = new TreeMap();

    // Static entry points used by the shared lambda classes.
    public static void runAllViewsUpdater(LayoutState layoutState, Consumer consumer) {
        applyAllViewsUpdater(layoutState, consumer);
    }

    public static boolean isExecutableEntry(AbstractBaseLayoutUpdater updater, Map.Entry entry) {
        return updater.checkExecutableEntry(entry);
    }

    public static void updateViewOf(AbstractBaseLayoutUpdater updater, LayoutState layoutState, UpdaterViewId updaterViewId) {
        updater.updateView(layoutState, updaterViewId);
    }

    public static void runViewUpdater(LayoutState layoutState, Consumer consumer) {
        applyViewUpdater(layoutState, consumer);
    }

    private boolean checkExecutableEntry(Map.Entry entry) {
        return isExecutable((UpdaterViewId) entry.getKey());
    }

    private static void applyAllViewsUpdater(LayoutState layoutState, Consumer consumer) {
        consumer.accept(layoutState);
    }

    private static void applyViewUpdater(LayoutState layoutState, Consumer consumer) {
        consumer.accept(layoutState);
    }

    private void updateView(LayoutState layoutState, UpdaterViewId updaterViewId) {
        Consumer<LayoutState> consumer = this.mUpdaterMap.get(updaterViewId);
        // An ID with no action, such as one never added or one looked up after clear, is skipped
        // without error because Optional drops the null lookup; otherwise LayoutStateConsumer mode
        // 1 calls the action with the state.
        Optional.ofNullable(consumer).ifPresent(new LayoutStateConsumer(layoutState, 1));
    }

    public AbstractBaseLayoutUpdater(Context context) {
        this.mContext = context;
        this.mResources = this.mContext.getResources();
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
    public final void initializeUpdater() {
        // putAll adds to the existing entries, so a second initializeUpdater without clear keeps
        // the old actions and replaces only those with the same IDs.
        HashMap updaterMap = new HashMap();
        onInitializeUpdaterMap(updaterMap);
        this.mUpdaterMap.putAll(updaterMap);
        onInitialized();
    }

    public void onInitialized() {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
    public final void updateAllViews(LayoutState layoutState) {
        // Entries are filtered on their keys by isExecutable (ViewIdPredicate mode 0), and each
        // mapped result is cast to a Consumer and called with the state by LayoutStateConsumer
        // mode 0; the hook runs only after all the actions.
        this.mUpdaterMap.entrySet().stream().filter(new ViewIdPredicate(this, 0)).map(new ProcessorFunction(22)).forEach(new LayoutStateConsumer(layoutState, 0));
        onUpdateAllViews(layoutState);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
    public final void updateViews(LayoutState layoutState, UpdaterViewId... vararg) {
        // Only the IDs that pass isExecutable (ViewIdPredicate mode 1) are processed, but the hook
        // receives the full, unfiltered array.
        Arrays.stream(vararg).filter(new ViewIdPredicate(this, 1)).forEach(new DeferredCall(16, this, layoutState));
        onUpdateViews(layoutState, vararg);
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
    public final void clear() {
        // After this, both update methods do nothing until initializeUpdater refills the map.
        this.mUpdaterMap.clear();
        onClear();
    }

    public void onClear() {
    }

    /**
     * Returning false for an ID skips it in both update methods without removing its action from
     * the map.
     */
    public boolean isExecutable(UpdaterViewId updaterViewId) {
        return true;
    }

    public void onUpdateAllViews(LayoutState layoutState) {
    }

    public void onUpdateViews(LayoutState layoutState, UpdaterViewId... vararg) {
    }

    /**
     * Called once for each initializeUpdater with an empty map; each entry put here becomes the
     * action run for that ID.
     */
    public abstract void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map);
}
