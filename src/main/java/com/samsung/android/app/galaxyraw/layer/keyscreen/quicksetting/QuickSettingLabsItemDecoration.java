/*
 * Spaces the items of the labs list along a row. A single item gets one large inset: on the left
 * on foldables, on the right on phones. With several items, the gap between neighbors is either a
 * fixed dimension or the free width split evenly by getQuickSettingItemInterval. getItemOffsets
 * picks the path by device type. The foldable path recomputes the list width from the calculator
 * on every call and gives the first item a left offset. The phone path uses the stored width or
 * the parent's measured width. The last item never gets a trailing gap.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class QuickSettingLabsItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    /**
     * Set in the constructor, then overwritten on every foldable-path call.
     */
    private int mMainListWidth;
    private LayoutState mLayoutState;
    private final QuickSettingCalculator mCalculator;

    public QuickSettingLabsItemDecoration(Context context, int mainListWidth,
                                          LayoutState layoutState, QuickSettingCalculator calculator) {
        mContext = context;
        mMainListWidth = mainListWidth;
        mLayoutState = layoutState;
        mCalculator = calculator;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (FoldUtil.isFoldableDevice()) {
            getItemOffsetsFold(outRect, view, parent, state);
        } else {
            getItemOffsetsPhone(outRect, view, parent, state);
        }
    }

    public void getItemOffsetsFold(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mCalculator.getMainListLeftOffset();
        // Available lab width minus both background side margins and one item. For example, 1000 -
        // 2*24 - 80 = 872.
        mMainListWidth = mCalculator.getQuickSettingLabAreaAvailableWidth() -
                mCalculator.getLabListBackgroundSideMargin() * 2 - mCalculator.getQuickSettingLabItemSize();

        int itemSize = mCalculator.getQuickSettingLabItemSize();
        int totalItemCount = state.getItemCount();
        // A lone item gets only a left inset of the width less one item and the right margin, and
        // the gap logic is skipped.
        if(state.getItemCount() == 1) {
            int mainListAreaLeft = mMainListWidth - itemSize - mContext.getResources()
                    .getDimensionPixelSize(R.dimen.quick_setting_main_layout_margin_right);
            outRect.set(
                    outRect.left + mainListAreaLeft,
                    outRect.top,
                    outRect.right,
                    outRect.bottom);
            return;
        }

        int marginEnd;
        // When reached from getItemOffsets, isFoldableDevice is true, so only the first clause can
        // apply. The fixed margin is chosen when the items alone already fill the width.
        if((FoldUtil.isFoldableDevice() && (itemSize * totalItemCount >= mMainListWidth))
                || (!FoldUtil.isFoldableDevice()
                &&(state.getItemCount() > mContext.getResources().getInteger(R.integer.quick_setting_item_limit_phone) ))){

            marginEnd = mContext.getResources().getDimensionPixelSize(R.dimen.quick_setting_item_margin);
            // If the items plus fixed margins still fit, the even split replaces the fixed margin.
            // Otherwise the fixed margin stays and the row can run past the width.
            if(mMainListWidth >= state.getItemCount() * (itemSize + marginEnd)){
                marginEnd = getQuickSettingItemInterval(mMainListWidth, totalItemCount);
            }
        } else{
            // Even split, for example width 872 with 4 items of 80: (872-320)/4 = 138 pixels after
            // each item but the last.
            marginEnd = getQuickSettingItemInterval(mMainListWidth, totalItemCount);
        }

        int leftPos = parent.getChildAdapterPosition(view);
        // A child with no adapter position (-1) gets no offset from this decoration.
        if (leftPos == -1) {
            return;
        }
        // The last item gets no trailing gap, so the row ends flush.
        int itemMargin = leftPos == state.getItemCount() - 1 ? 0 : marginEnd;

        int leftMargin = 0;
        // Only the first item receives the calculator's left offset.
        if(leftPos == 0){
            leftMargin = mCalculator.getMainListLeftOffset();
        }

        outRect.set(
                outRect.left + leftMargin,
                outRect.top,
                outRect.right + itemMargin,
                outRect.bottom);
    }

    public void getItemOffsetsPhone(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int marginEnd;
        // Phone item size comes from the entry-button dimension, while getQuickSettingItemInterval
        // subtracts the calculator's lab item size.
        int itemSize = mContext.getResources().getDimensionPixelSize(R.dimen.quick_setting_labs_entry_button_size);
        int totalItemCount = state.getItemCount();
        if(state.getItemCount() == 1) {
            // A lone item gets one right inset: the parent width less one item and the right
            // margin.
            int leftMargin = parent.getMeasuredWidth() - itemSize - mContext.getResources()
                    .getDimensionPixelSize(R.dimen.quick_setting_main_layout_margin_right);

            outRect.set(
                    outRect.left,
                    outRect.top,
                    outRect.right + leftMargin,
                    outRect.bottom);
            return;
        }

        // Above the phone item limit, the fixed margin is kept unless everything fits within
        // mMainListWidth. At or below the limit, the parent's measured width is split evenly.
        if((state.getItemCount() > mContext.getResources().getInteger(R.integer.quick_setting_item_limit_phone) )){
            marginEnd = mContext.getResources().getDimensionPixelSize(R.dimen.quick_setting_item_margin);
            if(mMainListWidth >= state.getItemCount() * (itemSize + marginEnd)){
                marginEnd = getQuickSettingItemInterval(mMainListWidth, totalItemCount);
            }
        } else{
            marginEnd = getQuickSettingItemInterval(parent.getMeasuredWidth(), totalItemCount);
        }

        int pos = parent.getChildAdapterPosition(view);
        if (pos == -1) {
            return;
        }
        int itemMargin = pos == state.getItemCount() - 1 ? 0 : marginEnd;

        outRect.set(
                outRect.left,
                outRect.top,
                outRect.right + itemMargin,
                outRect.bottom);
    }

    /**
     * Rounds to the nearest pixel and goes negative when the items are wider than the area. For
     * example, width 300 with three items of 120 gives -20, which draws neighbors closer together.
     */
    public int getQuickSettingItemInterval(int mainListAreaWidth, int itemCount){
        // Width left after all items, shared evenly as intervals.
        return Math.round((mainListAreaWidth - mCalculator.getQuickSettingLabItemSize() * itemCount) / (float)itemCount);
    }
}
