/*
 * Adds horizontal spacing around each item of the main quick setting RecyclerView. getItemOffsets
 * picks a foldable or a phone path from FoldUtil. Each path works out a gap from the list width,
 * the item size and the item count, then adds that gap to the right edge of every item but the
 * last. A lone item is pushed right with a left inset instead. The foldable path recomputes the
 * width from the calculator on each call and stores it in mMainListWidth; the phone path reads
 * whatever value that field holds.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class QuickSettingMainItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private int mMainListWidth;
    private LayoutState mLayoutState;
    private final QuickSettingCalculator mCalculator;

    public QuickSettingMainItemDecoration(Context context, int listWidth, LayoutState layoutState, QuickSettingCalculator calculator) {
        mContext = context;
        mMainListWidth = listWidth;
        mLayoutState = layoutState;
        mCalculator = calculator;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (FoldUtil.isFoldableDevice()) {
            getItemOffsetsForFoldable(outRect, view, parent, state);
        } else {
            getItemOffsetsForPhone(outRect, view, parent, state);
        }
    }

    public void getItemOffsetsForFoldable(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mCalculator.getMainListLeftOffset();
        int widthOfExceptMarginAndLabList;
        // Usable width is the available area less one side margin on each side and the close
        // button size; for example 1000 - 2*20 - 100 = 860.
        widthOfExceptMarginAndLabList = mCalculator.getQuickSettingAreaAvailableWidth() - (mCalculator.getListBackgroundSideMargin() * 2)  - mCalculator.getCloseButtonItemSize();
        mMainListWidth = widthOfExceptMarginAndLabList;
        int paddingDimen = mCalculator.getQuickSettingItemSize();
        int rightOffset;
        int itemCount = state.getItemCount();
        // With one item, all the space goes to the left inset so the item sits at the right end, a
        // further dimension resource short of it; no position lookup is needed.
        if (state.getItemCount() == 1) {
            rightOffset = widthOfExceptMarginAndLabList - paddingDimen - mContext.getResources().getDimensionPixelSize(2131168736);
            outRect.set(outRect.left + rightOffset, outRect.top, outRect.right, outRect.bottom);
            return;
        }
        // When the items at their own size fill or overflow the width, a fixed dimension gap is
        // tried first. The evenly spread interval replaces it only if the width still holds every
        // item plus that fixed gap.
        if ((FoldUtil.isFoldableDevice() && (paddingDimen * itemCount) >= widthOfExceptMarginAndLabList)
                || (!FoldUtil.isFoldableDevice() && state.getItemCount() > mContext.getResources().getInteger(2131427625))) {
            rightOffset = mContext.getResources().getDimensionPixelSize(2131168731);
            if (widthOfExceptMarginAndLabList >= state.getItemCount() * (paddingDimen + rightOffset)) {
                rightOffset = getQuickSettingItemInterval(widthOfExceptMarginAndLabList, itemCount);
            }
        } else {
            rightOffset = getQuickSettingItemInterval(widthOfExceptMarginAndLabList, itemCount);
        }

        // Views being removed or not yet bound report NO_POSITION and keep the offsets already in
        // outRect.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Only the last item has no right gap, so n items get n-1 gaps. Only the first item gets
        // the calculator's left offset.
        int right = (itemPosition == state.getItemCount() - 1) ? 0 : rightOffset;
        int left = (itemPosition == 0) ? mCalculator.getMainListLeftOffset() : 0;
        outRect.set(outRect.left + left, outRect.top, outRect.right + right, outRect.bottom);
    }

    public void getItemOffsetsForPhone(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int paddingDimen = mContext.getResources().getDimensionPixelSize(2131168650);
        int rightOffset;
        int itemCount = state.getItemCount();
        // Same single-item rule as the foldable path, but measured against the stored
        // mMainListWidth and a fixed item-size dimension.
        if (state.getItemCount() == 1) {
            rightOffset = mMainListWidth - paddingDimen - mContext.getResources().getDimensionPixelSize(2131168736);
            outRect.set(outRect.left + rightOffset, outRect.top, outRect.right, outRect.bottom);
            return;
        }
        // Above an integer resource's item count, the fixed gap is kept unless the width can hold
        // each item plus that gap.
        if (state.getItemCount() > mContext.getResources().getInteger(2131427625)) {
            rightOffset = mContext.getResources().getDimensionPixelSize(2131168731);
            if (mMainListWidth >= state.getItemCount() * (paddingDimen + rightOffset)) {
                rightOffset = getQuickSettingItemInterval(mMainListWidth, itemCount);
            }
        } else {
            rightOffset = getQuickSettingItemInterval(mMainListWidth, itemCount);
        }

        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int right = (itemPosition == state.getItemCount() - 1) ? 0 : rightOffset;
        outRect.set(outRect.left, outRect.top, outRect.right + right, outRect.bottom);
    }

    /**
     * Spreads the width left over after the items across itemCount gaps and rounds; width 860,
     * item size 100 and 4 items give (860-400)/4 = 115. Overflowing items give a negative gap.
     */
    public int getQuickSettingItemInterval(int width, int itemCount) {
        return Math.round((float) (width - mCalculator.getQuickSettingItemSize() * itemCount) / itemCount);
    }
}
