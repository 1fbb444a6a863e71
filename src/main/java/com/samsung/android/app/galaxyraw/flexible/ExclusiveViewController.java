/*
 * Keeps a group of views that exclude one another. Each registered view id has show and hide
 * callbacks and a supplier naming the ids it pushes aside. initialize registers settings built by
 * SettingBuilder. add and remove then track the active ids in insertion order: add hides
 * conflicting active views, and remove re-shows the ones no remaining view still excludes. update
 * re-applies the whole state by walking the active ids from newest to oldest. Each setting's
 * VisibilityState makes the show and hide callbacks run only on a change.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class ExclusiveViewController {
    private static final String TAG = "ExclusiveViewController";

    /**
     * Settings keyed by view id and filled by initialize. An id without an entry has an empty
     * exclusive list, and show, hide or state changes for it only log a warning.
     */
    private final Map<ExclusiveViewId, ExclusiveViewSetting> mExclusiveViewMap = new HashMap<>();
    /**
     * Ids currently added, oldest first and without duplicates, because add skips ids already
     * present. update relies on this order so that newer views act first.
     */
    private final LinkedList<ExclusiveViewId> mAddedViewIdList = new LinkedList<>();

    /**
     * NONE is the state before any show or hide and after remove. It equals neither other value,
     * so the next show or hide call on that view always runs its callback.
     */
    public enum VisibilityState {
        NONE,
        VISIBLE,
        INVISIBLE,
    }

    /**
     * Hides the id only while it is still in the working list, and drops it from that list so
     * update will not show it later. Ids absent from the list are left alone.
     */
    private void hideIfListedInternal(List<ExclusiveViewId> listExclusiveViewId, ExclusiveViewId currentViewId) {
        if(listExclusiveViewId.contains(currentViewId)) {
            performHideMethod(currentViewId);
            listExclusiveViewId.remove(currentViewId);
        }
    }

    private void addSettingEntry(StringJoiner viewIdListLogKey, ExclusiveViewSetting setting) {
        viewIdListLogKey.add(String.valueOf(setting.mViewId));
        mExclusiveViewMap.put(setting.mViewId, setting);
    }

    private static void appendIdToJoiner(StringJoiner viewIdListLogKey, ExclusiveViewId viewId) {viewIdListLogKey.add(String.valueOf(viewId));}

    /**
     * The supplier is called on every lookup, so the list may differ between calls. An
     * unregistered id yields an empty list rather than null.
     */
    private List<ExclusiveViewId> getExclusiveViewIdList(ExclusiveViewId viewId) {
        return Optional.ofNullable(mExclusiveViewMap.get(viewId)).map(ExclusiveViewController::supplyExclusiveViewIds).orElseGet(Collections::emptyList);
    }

    private static List<ExclusiveViewId> supplyExclusiveViewIds(ExclusiveViewController.ExclusiveViewSetting setting) {return setting.mExclusiveViewIdListSupplier.get();}

    /**
     * The hide callback runs only when the stored state is not already INVISIBLE, so repeated
     * hides cause one call. Both NONE and VISIBLE lead to a call.
     */
    void performHideMethod(ExclusiveViewId targetViewId) {
        final ExclusiveViewSetting pair = mExclusiveViewMap.get(targetViewId);
        if (pair != null) {
            if (pair.mVisibilityState != VisibilityState.INVISIBLE) {
                Log.v(TAG, "performHideMethod. viewId(" + targetViewId + ")");
                pair.mHideMethod.run();
                pair.mVisibilityState = VisibilityState.INVISIBLE;
            }
        } else {
            Log.w(TAG, "performHideMethod. viewId(" + targetViewId + ") pair is null");
        }
    }

    /**
     * The show callback runs only when the state is not already VISIBLE. Views that add has just
     * marked VISIBLE are therefore skipped by later show passes in remove and update.
     */
    void performShowMethod(ExclusiveViewId targetViewId) {
        final ExclusiveViewSetting pair = mExclusiveViewMap.get(targetViewId);
        if (pair != null) {
            if (pair.mVisibilityState != VisibilityState.VISIBLE) {
                Log.v(TAG, "performShowMethod. viewId(" + targetViewId + ")");
                pair.mShowMethod.run();
                pair.mVisibilityState = VisibilityState.VISIBLE;
            }
        } else {
            Log.w(TAG, "performShowMethod. viewId(" + targetViewId + ") pair is null");
        }
    }

    /**
     * Records a state without running either callback. This changes whether the next
     * performShowMethod or performHideMethod call on that view runs its callback.
     */
    private void setVisibilityState(ExclusiveViewId targetViewId, VisibilityState visibilityState) {
        final ExclusiveViewSetting pair = mExclusiveViewMap.get(targetViewId);
        if (pair != null) {
            Log.v(TAG, "setVisibilityState. viewId(" + targetViewId + "), visibilityState(" + visibilityState + ")");
            pair.mVisibilityState = visibilityState;
        } else {
            Log.w(TAG, "setVisibilityState. viewId(" + targetViewId + "), visibilityState(" + visibilityState + ") pair is null");
        }
    }

    /**
     * mVisibilityState is the only mutable field; it is written by the controller's perform and
     * setVisibilityState methods.
     */
    public static class ExclusiveViewSetting {
        private final ExclusiveViewId mViewId;
        private final Runnable mShowMethod;
        private final Runnable mHideMethod;
        private final Supplier<List<ExclusiveViewId>> mExclusiveViewIdListSupplier;
        private VisibilityState mVisibilityState;

        public ExclusiveViewSetting(ExclusiveViewId viewId, Runnable showMethod, Runnable hideMethod, Supplier<List<ExclusiveViewId>> exclusiveViewIdListSupplier) {
            mViewId = viewId;
            mShowMethod = showMethod;
            mHideMethod = hideMethod;
            mExclusiveViewIdListSupplier = exclusiveViewIdListSupplier;
            mVisibilityState = VisibilityState.NONE;
        }
    }

    public static class SettingBuilder {
        private final ExclusiveViewId mViewId;
        private Runnable mShowMethod;
        private Runnable mHideMethod;
        private Supplier<List<ExclusiveViewId>> mExclusiveViewIdListSupplier;

        public SettingBuilder(ExclusiveViewId viewId) {
            mViewId = viewId;
        }

        public SettingBuilder setShowMethod(Runnable showMethod) {
            mShowMethod = showMethod;
            return this;
        }

        public SettingBuilder setHideMethod(Runnable hideMethod) {
            mHideMethod = hideMethod;
            return this;
        }

        public SettingBuilder setExclusiveViewIdListGetter(Supplier<List<ExclusiveViewId>> supplier) {
            mExclusiveViewIdListSupplier = supplier;
            return this;
        }

        public ExclusiveViewSetting build() {
            // Missing callbacks become noOp and a missing supplier becomes an empty list, so later
            // code never has to check these fields for null.
            return new ExclusiveViewSetting(mViewId, mShowMethod != null ? mShowMethod : SettingBuilder::noOp,
                    mHideMethod != null ? mHideMethod : SettingBuilder::noOp,
                    mExclusiveViewIdListSupplier != null ? mExclusiveViewIdListSupplier : Collections::emptyList);
        }

        private static void noOp() {
            // no operation
        }
    }

    /**
     * Entries are added to the existing map without clearing it. A repeated id replaces the
     * earlier setting, its state included, and appears twice in the log line.
     */
    public final void initialize(List<ExclusiveViewController.SettingBuilder> settingBuilderList) {
        StringJoiner viewIdListLogKey;

        viewIdListLogKey = new StringJoiner(",");
        settingBuilderList.stream().map(SettingBuilder::build).forEach(item -> addSettingEntry(viewIdListLogKey, item));
        Log.i(TAG, "initialize. viewId(" + viewIdListLogKey.toString() + ") is set.");
    }

    /**
     * Adding an id twice has no effect. The new view is recorded as VISIBLE without running its
     * show callback, then each view it excludes that is currently added is hidden. Excluded views
     * not yet added are untouched; for example, with A added and B excluding A, add(B) hides A.
     */
    public final void add(final ExclusiveViewId viewId) {
        Log.d(TAG, "add. viewId(" + viewId + ")");

        if (!mAddedViewIdList.contains(viewId)) {
            mAddedViewIdList.addLast(viewId);
            setVisibilityState(viewId, VisibilityState.VISIBLE);
            getExclusiveViewIdList(viewId).stream().filter(mAddedViewIdList::contains).forEach(item -> performHideMethod(item));
        }
    }

    /**
     * Removing an id that was not added does nothing. Otherwise its state returns to NONE, and the
     * views it excluded that are still added are re-shown, unless another remaining view's list
     * still names them.
     */
    public final void remove(ExclusiveViewId viewId) {
        Log.d(TAG, "remove. viewId(" + viewId + ")");

        if (mAddedViewIdList.contains(viewId)) {
            mAddedViewIdList.remove(viewId);
            setVisibilityState(viewId, VisibilityState.NONE);
            List<ExclusiveViewId> exclusiveViewIdList = getExclusiveViewIdList(viewId);
            List<ExclusiveViewId> hideRequiredViewIdList = exclusiveViewIdList.stream().filter(mAddedViewIdList::contains).collect(Collectors.toList());
            if(!hideRequiredViewIdList.isEmpty()) {
                // Union of the exclusive lists of all views still added. Example: if removed B
                // excluded A and D, and remaining C excludes A, the candidates are [A, D], the
                // union is [A], and only D is shown.
                List<ExclusiveViewId> inactiveStatusViewIdList = mAddedViewIdList.stream().map(this::getExclusiveViewIdList).flatMap(List::stream).distinct().collect(Collectors.toList());
                // 남아 있는 다른 뷰에 의해 여전히 배타되는 뷰는 제외하고 나머지를 다시 보여준다.
                exclusiveViewIdList.stream().filter(inactiveStatusViewIdList::contains).forEach(hideRequiredViewIdList::remove);
                hideRequiredViewIdList.forEach(this::performShowMethod);
            }
        }
    }

    /**
     * Recomputes visibility for every added view without changing the added list. Does nothing
     * when no view is added.
     */
    public final void update() {
        StringJoiner viewIdListLogKey;

        if(!mAddedViewIdList.isEmpty()) {
            viewIdListLogKey = new StringJoiner(",");
            mAddedViewIdList.forEach(item -> appendIdToJoiner(viewIdListLogKey, item));
            Log.d(TAG, "update. AddedViewId(" + viewIdListLogKey.toString() + ")");

            // Working set of ids still allowed to show; each id is removed as soon as it gets
            // hidden.
            List<ExclusiveViewId> hideNeededList = new ArrayList<>(mAddedViewIdList);
            // This copy is consumed from its end, so the newest added view is processed first.
            LinkedList<ExclusiveViewId> totalAddedViewIdList = new LinkedList<>(mAddedViewIdList);

            // 나중에 추가된 뷰부터 배타 뷰를 숨기고, 숨겨지지 않은 뷰는 보여준다.
            while(!totalAddedViewIdList.isEmpty()) {
                ExclusiveViewId lastExclusiveViewId = totalAddedViewIdList.getLast();
                totalAddedViewIdList.remove(lastExclusiveViewId);
                // A view already hidden by a newer one is skipped and so cannot hide others.
                // Example: with [A, B, C] added, C excluding B and B excluding A, C hides B, B is
                // skipped, and A stays to be shown with C.
                if (hideNeededList.contains(lastExclusiveViewId)) {
                    getExclusiveViewIdList(lastExclusiveViewId).forEach(highPriorityExclusiveViewId -> hideIfListedInternal(hideNeededList, highPriorityExclusiveViewId));
                }
            }

            // Every view not hidden above is shown; performShowMethod skips those already VISIBLE.
            hideNeededList.forEach(this::performShowMethod);
        }
    }

    /**
     * True when at least one of the given ids is currently added. A null array or no arguments
     * gives false.
     */
    public final boolean contains(final ExclusiveViewId... viewIds) {
        if (viewIds != null) {
            for (ExclusiveViewId v : viewIds) {
                if (mAddedViewIdList.contains(v)) {
                    return true;
                }
            }
        }
        return false;
    }
}
