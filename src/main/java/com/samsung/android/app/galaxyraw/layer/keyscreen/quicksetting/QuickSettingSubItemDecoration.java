/*
 * Spaces the items of the quick setting sub list. getItemOffsets gives each item a gap from
 * getQuickSettingItemInterval, which shrinks as the item count grows. On a horizontal list, the
 * first item is inset by the side padding when the list scrolls, or by enough to center the row
 * otherwise. On a foldable whose layout manager is a vertical LinearLayoutManager, the gap goes
 * below each item instead. getQuickSettingSubItemInitialPosX uses the same widths to find where
 * the row starts.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.Optional;

public class QuickSettingSubItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_INTERVAL_ITEM_NUM = 2;
    private final Context mContext;
    private LayoutState mLayoutState;
    private final QuickSettingCalculator mCalculator;

    public QuickSettingSubItemDecoration(Context context, LayoutState layoutState, QuickSettingCalculator calculator) {
        mContext = context;
        mLayoutState = layoutState;
        mCalculator = calculator;
    }

    public static boolean isLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return checkLinearLayoutManager(layoutManager);
    }

    public static Integer getLinearOrientation(RecyclerView.LayoutManager layoutManager) {
        return readOrientation(layoutManager);
    }

    private static boolean checkLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager;
    }

    private static Integer readOrientation(RecyclerView.LayoutManager layoutManager) {
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int paddingOffset = mCalculator.getSubItemListSidePadding();
        int paddingDimen = mCalculator.getQuickSettingItemSize();
        int left, right, top, bottom;
        left = right = top = bottom = 0;
        int itemCount = state.getItemCount();
        int interval = getQuickSettingItemInterval(itemCount);
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int leftCentered = 0;
        if (FoldUtil.isFoldableDevice()) {
            // Holds the LinearLayoutManager orientation, where HORIZONTAL is 0 and VERTICAL is 1.
            // A missing or other layout manager, and any non-foldable device, leave 0 and so take
            // the horizontal path.
            leftCentered = Optional.ofNullable(parent.getLayoutManager())
                            .filter(QuickSettingSubItemDecoration::isLinearLayoutManager)
                            .map(QuickSettingSubItemDecoration::getLinearOrientation)
                            .orElse(0);

        }
        if (leftCentered == 0) {
            int totalAvailableWidth = parent.getMeasuredWidth();
            // A scrolling first item gets the side padding. Otherwise it gets half the width left
            // after items and gaps; width 1000, size 100, 3 items and gap 50 give (1000 - 400)/2 =
            // 300.
            left = (itemPosition == 0) ? (isScrollable(itemCount) ? paddingOffset : (totalAvailableWidth - ((paddingDimen * itemCount) + interval * (itemCount - 1))) / 2) : 0;
            // The last item gets the side padding on its right instead of a gap.
            right = (itemPosition == state.getItemCount() - 1) ? paddingOffset : interval;
            outRect.set(outRect.left + left, outRect.top + top, outRect.right + right, outRect.bottom + bottom);
        } else {
            // In the vertical case, every item but the last gets the gap below it, with no side
            // insets.
            bottom = (itemPosition == state.getItemCount() - 1) ? 0 : interval;
            outRect.set(outRect.left + left, outRect.top + top, outRect.right + right, outRect.bottom + bottom);
        }
    }

    /**
     * Starts from a base dimension chosen by whether the layout type supports a tablet layout,
     * then subtracts one step dimension for each item beyond two. Base 60, step 10 and 4 items
     * give 60 - 10*2 = 40. Fewer than two items make the gap larger than the base.
     */
    public int getQuickSettingItemInterval(int itemNum) {
        return mContext.getResources().getDimensionPixelSize(mLayoutState.getType().isTabletLayoutSupported() ? 2131168759 : 2131168758) - (mContext.getResources().getDimensionPixelSize(2131168764) * (itemNum - DEFAULT_INTERVAL_ITEM_NUM));
    }

    /**
     * Returns the side padding when items, gaps and both paddings overflow the area, and half the
     * space left over otherwise; area 1000, items 300, gaps 100 and padding 40 give (1000-440)/2 =
     * 280.
     */
    public int getQuickSettingSubItemInitialPosX(int itemCount, int areaAvailableWidth) {
        int itemWidthSum = Math.round(mCalculator.getQuickSettingItemSize()) * itemCount;
        int itemIntervalSum = (getQuickSettingItemInterval(itemCount)) * (itemCount - 1);
        int paddingDimenSum = mCalculator.getSubItemListSidePadding() * 2;

        if (itemWidthSum + itemIntervalSum + paddingDimenSum > areaAvailableWidth) {
            return mCalculator.getSubItemListSidePadding();
        }
        return (areaAvailableWidth - (itemWidthSum + itemIntervalSum + paddingDimenSum)) / 2;

    }

    /**
     * Scrolling is assumed once the count passes an integer resource; no measured width is
     * involved.
     */
    public boolean isScrollable(int itemCount) {
        return itemCount > mContext.getResources().getInteger(2131427625);
    }

    public void updateLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }
}
