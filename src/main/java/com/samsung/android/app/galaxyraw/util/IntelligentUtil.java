/*
 * Static helpers for camera scene and tip handling: one table converts scene indexes to
 * detected-scene event values and back, another turns event types into tip popup ids, and a switch
 * translates raw composition guide statuses into a smaller set of guide states. The time checks
 * read the device's current hour on each call through getCurrentHour, so their results change
 * during the day. Both tables are filled once when the class loads and are only read afterwards.
 */
package com.samsung.android.app.galaxyraw.util;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IntelligentUtil {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private IntelligentUtil() {
    }

    /**
     * check DetectedSceneBar icon enable or disable with time.
     *
     * @param sceneIndex SCENE_XXXX
     * @return True:enable icon, False:disable icon
     */
    public static boolean checkSceneDetectIconDisplayByTime(int sceneIndex) {
        boolean disableIcon;
        // The hour comes from the "HH" pattern, so it is 0 to 23; the "<= 24" bounds below never
        // see 24.
        int currentHours = Integer.parseInt(getCurrentHour());

        // Scene 10 is hidden at night and midday: at 12 the middle range matches, disableIcon is
        // true and the method returns false, while at 18 no range matches and the icon stays
        // enabled.
        if (sceneIndex == 10) {
            disableIcon = (currentHours >= 0 && currentHours <= 3) ||
                    (currentHours >= 22 && currentHours <= 24) ||
                    (currentHours >= 9 && currentHours <= 16);
        } else if (sceneIndex == 12) {
            disableIcon = (currentHours >= 0 && currentHours <= 3) || (currentHours >= 22 && currentHours <= 24);
        } else if (sceneIndex == 14 || sceneIndex == 42) {
            // The upper bound is exclusive, so at 17 the icon is disabled and at 18 it is enabled
            // again.
            disableIcon = currentHours >= 9 && currentHours < 18;
        } else {
            // Any scene not listed above is enabled at every hour.
            disableIcon = false;
        }
        return !disableIcon;
    }

    // Maps a scene index to the detected scene event value
    private static final Map<Integer, Integer> mSceneIndexMap =
            new HashMap<Integer, Integer>() {
                {
                    // Several keys share a value: 6, 7 and 8 give 6, 28 gives 18, 31 gives 5, 32
                    // and 33 give 12, and 34 gives 35, so the reverse lookup cannot recover every
                    // key.
                    put(-1, -1);
                    put(0, 0);
                    put(1, 1);
                    put(2, 2);
                    put(3, 3);
                    put(4, 4);
                    put(5, 5);
                    put(6, 6);
                    put(7, 6);
                    put(8, 6);
                    put(9, 9);
                    put(10, 10);
                    put(11, 11);
                    put(12, 12);
                    put(13, 13);
                    put(14, 14);
                    put(15, 15);
                    put(16, 16);
                    put(17, 17);
                    put(18, 18);
                    put(19, 19);
                    put(20, 20);
                    put(21, 21);
                    put(22, 22);
                    put(23, 23);
                    put(24, 24);
                    put(25, 25);
                    put(26, 26);
                    put(27, 27);
                    put(28, 18);
                    put(29, 29);
                    put(30, 30);
                    put(31, 5);
                    put(32, 12);
                    put(33, 12);
                    put(34, 35);
                    put(35, 35);
                    put(36, 36);
                    put(37, 37);
                    put(38, 38);
                    put(39, 39);

                    // Keys from 10000 upward skip 10004 to 10009 but still receive consecutive
                    // values 40 to 46.
                    put(10000, 40);
                    put(10001, 41);
                    put(10002, 42);
                    put(10003, 43);
                    put(10010, 44);
                    put(10011, 45);
                    put(10012, 46);
                }
            };


    private static final Map<Integer, PopupLayerManager.SubPopupId> mIntelligentEventMap =
            new HashMap<Integer, PopupLayerManager.SubPopupId>() {
                {
                    // Event types 0 and 1 both open the shake tip.
                    put(0, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_SHAKE);

                    put(1, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_SHAKE);

                    put(2, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_DIRTY_LENS);

                    put(3, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_CLOSED_EYES);

                    put(4, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_BLURRED_FACE);

                    put(5, PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_BACK_LIGHT);
                }
            };

    public static int convertToDetectedSceneEvent(int sceneIndex) {
        // An unmapped index also yields 0, so callers cannot tell it apart from scene index 0.
        return mSceneIndexMap.getOrDefault(sceneIndex, 0);
    }

    /**
     * Returns the scene index mapped to the event mode, otherwise 0. For example, 40 gives 10000,
     * but 34 gives 0 because 34 is only a key.
     */
    public static int convertToSceneIndex(int mode) {
        // HashMap iteration order is unspecified, so for a value shared by several keys, such as
        // 6, the key returned may be 6, 7 or 8.
        for (Map.Entry<Integer, Integer> item : mSceneIndexMap.entrySet()) {
            // The Integer value is unboxed before the comparison, so the values are compared as
            // numbers, not as references.
            if (item.getValue() == mode) {
                return item.getKey();
            }
        }
        return 0;
    }

    /**
     * Distinguishes sunrise from sunset by the current hour.
     *
     * @return true if the current hour is between 3 and 9 inclusive, false otherwise
     */
    public static boolean distinguishSunriseFromSunsetSunriseByTime() {
        int currentHours = Integer.parseInt(getCurrentHour());
        // Both ends are inclusive: 3 and 9 return true, and 10 returns false.
        return currentHours >= 3 && currentHours <= 9;
    }

    public static PopupLayerManager.SubPopupId getIntelligentTipsSubPopupId(int eventType) {
        // Any event type other than 0 to 5 yields the NONE popup id.
        return mIntelligentEventMap.getOrDefault(eventType,
                PopupLayerManager.SubPopupId.INTELLIGENT_TIPS_EVENT_NONE);
    }

    private static String getCurrentHour() {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII so Integer.parseInt can read them, and the default time
        // zone sets the hour.
        SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.US);
        Date currentTime = new Date(System.currentTimeMillis());
        return formatter.format(currentTime);
    }

    // BEGIN : Intelligent Composition Guide
    public static final int COMPOSITION_GUIDE_STATUS_INIT = 0;
    /**
     * The status values skip 6; only 0 to 5, 7 and 8 are defined.
     */
    public static final int COMPOSITION_GUIDE_STATUS_TARGET_FOUND = 1;
    public static final int COMPOSITION_GUIDE_STATUS_TARGET_REACHED = 2;
    public static final int COMPOSITION_GUIDE_STATUS_MOVEMENT_REACHED = 3;
    public static final int COMPOSITION_GUIDE_STATUS_ROTATION_REACHED = 4;
    public static final int COMPOSITION_GUIDE_STATUS_HIDE = 5;
    public static final int COMPOSITION_GUIDE_STATUS_TARGET_TRACKING = 7;
    public static final int COMPOSITION_GUIDE_STATUS_ANALYZING = 8;


    public static int convertToCompositionGuideStatus(int status) {
        // Every branch, default included, overwrites the -1, so it is never returned.
        int compositionState = -1;
        switch (status) {
            // For example, raw status 14 becomes ANALYZING (8), 16 becomes TARGET_REACHED (2), and
            // an unlisted status such as 12 falls to the default and becomes INIT (0).
            case 1:
            case 13:
            case 14:
            case 20:
            case 22:
                compositionState = COMPOSITION_GUIDE_STATUS_ANALYZING;
                break;
            case 4:
                compositionState = COMPOSITION_GUIDE_STATUS_TARGET_FOUND;
                break;
            case 5:
            case 16:
                compositionState = COMPOSITION_GUIDE_STATUS_TARGET_REACHED;
                break;
            case 6:
                compositionState = COMPOSITION_GUIDE_STATUS_MOVEMENT_REACHED;
                break;
            case 7:
                compositionState = COMPOSITION_GUIDE_STATUS_ROTATION_REACHED;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 19:
                compositionState = COMPOSITION_GUIDE_STATUS_HIDE;
                break;
            case 18:
                compositionState = COMPOSITION_GUIDE_STATUS_TARGET_TRACKING;
                break;
            default:
                compositionState = COMPOSITION_GUIDE_STATUS_INIT;
                break;
        }
        return compositionState;
    }
    // END : Intelligent Composition Guide
}
