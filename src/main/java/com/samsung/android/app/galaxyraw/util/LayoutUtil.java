/*
 * Edits ConstraintLayout.LayoutParams and Guideline positions from code. Sides are int codes 1 to
 * 7 (left, right, top, bottom, baseline, start, end, as sideToString names them).
 * connectConstraint picks a private setter by the source side; that setter checks the target side,
 * stores the target id, sets the competing fields to -1 (unset), and throws
 * IllegalArgumentException for a pairing it does not support. The constraint helpers only write
 * fields of the params they are given, while the guideline setters also reapply the params to the
 * guideline.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * Clears start, end, top and bottom links, and top and bottom also drop the baseline link;
     * left and right links (sides 1 and 2) are kept.
     */
    public static void clearAllConstraints(ConstraintLayout.LayoutParams layoutParams) {
        clearConstraint(layoutParams, 6);
        clearConstraint(layoutParams, 7);
        clearConstraint(layoutParams, 3);
        clearConstraint(layoutParams, 4);
    }

    /**
     * Unknown side codes do nothing. Side 5 clears every vertical link, and top or bottom also
     * clear the baseline, matching the setters below, which never keep a baseline link next to a
     * top or bottom one.
     */
    public static void clearConstraint(ConstraintLayout.LayoutParams layoutParams, int side) {
        switch (side) {
            case 1:
                layoutParams.leftToLeft = -1;
                layoutParams.leftToRight = -1;
                return;
            case 2:
                layoutParams.rightToLeft = -1;
                layoutParams.rightToRight = -1;
                return;
            case 3:
                layoutParams.topToTop = -1;
                layoutParams.topToBottom = -1;
                layoutParams.baselineToBaseline = -1;
                return;
            case 4:
                layoutParams.bottomToTop = -1;
                layoutParams.bottomToBottom = -1;
                layoutParams.baselineToBaseline = -1;
                return;
            case 5:
                layoutParams.topToTop = -1;
                layoutParams.topToBottom = -1;
                layoutParams.bottomToTop = -1;
                layoutParams.bottomToBottom = -1;
                layoutParams.baselineToBaseline = -1;
                return;
            case 6:
                layoutParams.startToStart = -1;
                layoutParams.startToEnd = -1;
                return;
            case 7:
                layoutParams.endToStart = -1;
                layoutParams.endToEnd = -1;
                return;
            default:
                return;
        }
    }

    /**
     * setMarginsRelative covers start, top, end and bottom; the left and right fields are zeroed
     * as well so no absolute horizontal margin remains.
     */
    public static void clearMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMarginsRelative(0, 0, 0, 0);
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
    }

    /**
     * Unknown source sides do nothing, while an unsupported target side throws. For example, side
     * 4 to target side 3 sets bottomToTop to targetId and clears bottomToBottom and the baseline,
     * putting this view's bottom on the target's top.
     */
    public static void connectConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetId, int targetSide) {
        switch (side) {
            case 1:
                setLeftConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 2:
                setRightConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 3:
                setTopConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 4:
                setBottomConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 5:
                setBaseLineConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 6:
                setStartConstraint(layoutParams, side, targetSide, targetId);
                return;
            case 7:
                setEndConstraint(layoutParams, side, targetSide, targetId);
                return;
            default:
                return;
        }
    }

    /**
     * Ties start to start and end to end of the same target, so ConstraintLayout centres the view
     * horizontally on it; the vertical version below does the same with top and bottom.
     */
    public static void connectConstraintCenterHorizontal(ConstraintLayout.LayoutParams layoutParams, int targetId) {
        connectConstraint(layoutParams, 6, targetId, 6);
        connectConstraint(layoutParams, 7, targetId, 7);
    }

    public static void connectConstraintCenterVertical(ConstraintLayout.LayoutParams layoutParams, int targetId) {
        connectConstraint(layoutParams, 3, targetId, 3);
        connectConstraint(layoutParams, 4, targetId, 4);
    }

    /**
     * Spans the view from the start of startId to the end of endId, and the two ids may differ;
     * connectVerticalChain does the same from the top of topId to the bottom of bottomId.
     */
    public static void connectHorizontalChain(ConstraintLayout.LayoutParams layoutParams, int startId, int endId) {
        connectConstraint(layoutParams, 6, startId, 6);
        connectConstraint(layoutParams, 7, endId, 7);
    }

    public static void connectVerticalChain(ConstraintLayout.LayoutParams layoutParams, int topId, int bottomId) {
        connectConstraint(layoutParams, 3, topId, 3);
        connectConstraint(layoutParams, 4, bottomId, 4);
    }

    /**
     * Divides by the longer screen side, so the result is the same in either orientation: 1 minus
     * (navigation bar height plus two bottom margin dimensions) over that side. For example, 100 +
     * 60 + 40 px on a 2000 px side gives 1 - 200/2000 = 0.9.
     */
    public static float getBottomGuideLineWhenSmartViewRatio16X9(Context context) {
        Size screenPixels = Util.getScreenPixels(context);
        Resources resources = context.getResources();
        return 1.0f - (((((float) Util.getNavigationBarHeight(context)) + resources.getDimension(R.dimen.tablet_smart_view_constraints_margin_bottom)) + resources.getDimension(R.dimen.tablet_smart_view_on_property_panel_constraints_margin_bottom)) / ((float) Math.max(screenPixels.getWidth(), screenPixels.getHeight())));
    }

    /**
     * A flag matches only when all of its bits are set in state, checking flag first and then each
     * extra one. State 0b0110 matches 0b0100 but not 0b1100, and a flag of 0 always matches.
     */
    public static boolean isStateChanged(int state, int flag, int... flags) {
        if ((state & flag) == flag) {
            return true;
        }
        for (int otherFlag : flags) {
            if ((state & otherFlag) == otherFlag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rect.intersect turns rect into the overlap and returns true only for an overlap of positive
     * area, so visible bounds whose edges merely touch count as not overlapped.
     */
    public static boolean isVisibleViewsOverlapped(View view, View otherView) {
        Rect rect = RectFactory.create();
        Rect otherRect = RectFactory.create();
        view.getGlobalVisibleRect(rect);
        otherView.getGlobalVisibleRect(otherRect);
        return rect.intersect(otherRect);
    }

    /**
     * A baseline link pairs only with a baseline target and clears all top and bottom links so the
     * baseline alone places the view; any other target throws, e.g. "BASELINE to TOP undefined".
     */
    private static void setBaseLineConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 5) {
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = -1;
            layoutParams.bottomToTop = -1;
            layoutParams.bottomToBottom = -1;
            layoutParams.baselineToBaseline = targetId;
            return;
        }
        throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
    }

    /**
     * Bottom links accept only top (3) or bottom (4) targets and also drop any baseline link.
     */
    private static void setBottomConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 3) {
            layoutParams.bottomToTop = targetId;
            layoutParams.bottomToBottom = -1;
            layoutParams.baselineToBaseline = -1;
        } else if (targetSide == 4) {
            layoutParams.bottomToTop = -1;
            layoutParams.bottomToBottom = targetId;
            layoutParams.baselineToBaseline = -1;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    /**
     * End links accept only start (6) or end (7) targets; a left or right target throws.
     */
    private static void setEndConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 6) {
            layoutParams.endToStart = targetId;
            layoutParams.endToEnd = -1;
        } else if (targetSide == 7) {
            layoutParams.endToStart = -1;
            layoutParams.endToEnd = targetId;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    /**
     * Sets guideEnd and guidePercent to -1 so guideBegin is the only position left set, then
     * reapplies the params so the guideline moves; setGuidelineEnd mirrors this for guideEnd.
     */
    public static void setGuidelineBegin(Guideline guideline, int guideBegin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guideBegin = guideBegin;
        layoutParams.guideEnd = -1;
        layoutParams.guidePercent = -1.0f;
        guideline.setLayoutParams(layoutParams);
    }

    public static void setGuidelineEnd(Guideline guideline, int guideEnd) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guideBegin = -1;
        layoutParams.guideEnd = guideEnd;
        layoutParams.guidePercent = -1.0f;
        guideline.setLayoutParams(layoutParams);
    }

    /**
     * Left links accept only left (1) or right (2) targets; setRightConstraint below follows the
     * same rule.
     */
    private static void setLeftConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 1) {
            layoutParams.leftToLeft = targetId;
            layoutParams.leftToRight = -1;
        } else if (targetSide == 2) {
            layoutParams.leftToLeft = -1;
            layoutParams.leftToRight = targetId;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    private static void setRightConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 1) {
            layoutParams.rightToLeft = targetId;
            layoutParams.rightToRight = -1;
        } else if (targetSide == 2) {
            layoutParams.rightToLeft = -1;
            layoutParams.rightToRight = targetId;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    /**
     * Start links accept only start (6) or end (7) targets.
     */
    private static void setStartConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 6) {
            layoutParams.startToStart = targetId;
            layoutParams.startToEnd = -1;
        } else if (targetSide == 7) {
            layoutParams.startToStart = -1;
            layoutParams.startToEnd = targetId;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    /**
     * Top links accept only top (3) or bottom (4) targets and, like bottom links, drop any
     * baseline link.
     */
    private static void setTopConstraint(ConstraintLayout.LayoutParams layoutParams, int side, int targetSide, int targetId) {
        if (targetSide == 3) {
            layoutParams.topToTop = targetId;
            layoutParams.topToBottom = -1;
            layoutParams.baselineToBaseline = -1;
        } else if (targetSide == 4) {
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = targetId;
            layoutParams.baselineToBaseline = -1;
        } else {
            throw new IllegalArgumentException(sideToString(side) + " to " + sideToString(targetSide) + " undefined");
        }
    }

    /**
     * Codes outside 1..7 give "UNDEFINED"; these names appear only in exception messages.
     */
    private static String sideToString(int side) {
        return side != 1 ? side != 2 ? side != 3 ? side != 4 ? side != 5 ? side != 6 ? side != 7 ? "UNDEFINED" : "END" : "START" : "BASELINE" : "BOTTOM" : "TOP" : "RIGHT" : "LEFT";
    }
}
