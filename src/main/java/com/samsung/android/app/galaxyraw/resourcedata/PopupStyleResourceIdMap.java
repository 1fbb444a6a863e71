/*
 * Maps each popup, optionally narrowed by a sub id, to the style resource it is drawn with. The
 * static block fills one HashMap keyed by a Pair of PopupId and SubPopupId. Entries added without
 * a sub id are stored under SUB_ID_NONE, and the one-argument get looks them up there. On a miss,
 * the one-argument get throws Resources.NotFoundException, while the two-argument get returns
 * null.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.content.res.Resources;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.HashMap;

public class PopupStyleResourceIdMap {
    /**
     * Pair compares both members with equals, so a Pair.create built at lookup time finds the
     * entry stored here.
     */
    private static final HashMap<Pair<PopupLayerManager.PopupId, PopupLayerManager.SubPopupId>, PopupStyleResourceIdSet> mResourceIdMap;

    /**
     * Wrapper for one style resource id.
     */
    public static class PopupStyleResourceIdSet {
        private int mStyleResId;

        public PopupStyleResourceIdSet(int styleResId) {
            this.mStyleResId = styleResId;
        }

        public int getStyleResId() {
            return this.mStyleResId;
        }
    }

    static {
        PopupStyleResourceIdSet popupStyleResourceIdSet;
        PopupStyleResourceIdSet popupStyleResourceIdSet2;
        // Created first because every add call below writes into it.
        mResourceIdMap = new HashMap();
        popupStyleResourceIdSet = new PopupStyleResourceIdSet(R.style.LaunchZoomBarTips);
        add(PopupLayerManager.PopupId.LAUNCH_ZOOM_BAR_TIPS, popupStyleResourceIdSet);
        popupStyleResourceIdSet = new PopupStyleResourceIdSet(R.style.ZoomInMicTips);
        add(PopupLayerManager.PopupId.ZOOM_IN_MIC_TIPS, popupStyleResourceIdSet);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsDirtyLens);
        // INTELLIGENT_TIPS is stored only under its event sub ids, none of which is SUB_ID_NONE,
        // so it must be looked up with the two-argument get; the one-argument get throws for it.
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_NONE, popupStyleResourceIdSet2);
        // Some events share a style: no event and dirty lens both use the dirty-lens style, and
        // shake and blurred face both use the shake style.
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsDirtyLens);
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_DIRTY_LENS, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsShake);
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_SHAKE, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsShake);
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_BLURRED_FACE, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsClosedEyes);
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_CLOSED_EYES, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.IntelligentTipsBackLight);
        add(PopupLayerManager.PopupId.INTELLIGENT_TIPS, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_BACK_LIGHT, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.ToastPopup);
        add(PopupLayerManager.PopupId.QUICK_SETTING, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.FocusGuide);
        add(PopupLayerManager.PopupId.FOCUS_GUIDE, popupStyleResourceIdSet2);
        popupStyleResourceIdSet2 = new PopupStyleResourceIdSet(R.style.ShutterSpeedGuide);
        add(PopupLayerManager.PopupId.SHUTTER_SPEED_GUIDE, popupStyleResourceIdSet2);
    }

    /**
     * For popups without a sub id; for example, FOCUS_GUIDE resolves through the key (FOCUS_GUIDE,
     * SUB_ID_NONE) to the FocusGuide style.
     */
    public static PopupStyleResourceIdSet get(PopupLayerManager.PopupId popupId) {
        PopupStyleResourceIdSet resources = get(popupId, PopupLayerManager.SubPopupId.SUB_ID_NONE);
        if (resources != null) {
            return resources;
        }
        throw new Resources.NotFoundException("Cannot find resource ID: " + popupId);
    }

    /**
     * Returns null when no style is registered for the pair.
     */
    public static PopupStyleResourceIdSet get(PopupLayerManager.PopupId popupId, PopupLayerManager.SubPopupId subPopupId) {
        return mResourceIdMap.get(Pair.create(popupId, subPopupId));
    }

    private static void add(PopupLayerManager.PopupId popupId, PopupLayerManager.SubPopupId subPopupId, PopupStyleResourceIdSet resources) {
        mResourceIdMap.put(Pair.create(popupId, subPopupId), resources);
    }

    /**
     * Registers under SUB_ID_NONE, which makes the entry reachable from the one-argument get.
     */
    private static void add(PopupLayerManager.PopupId popupId, PopupStyleResourceIdSet resources) {
        mResourceIdMap.put(Pair.create(popupId, PopupLayerManager.SubPopupId.SUB_ID_NONE), resources);
    }
}
