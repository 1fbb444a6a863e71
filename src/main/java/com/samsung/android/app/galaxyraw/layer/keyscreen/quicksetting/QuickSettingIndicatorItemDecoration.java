/*
 * Computes per-item offsets for the indicator RecyclerView. On the cross axis, an item is shifted
 * by the key-screen side margins, or on foldables it is centered within the list and then shifted
 * by the right margin. Along the main axis, an extra gap goes either after the last item or, with
 * CENTER alignment, after every item. setItemAlign picks the alignment from the last command in
 * the list, and RecyclerView reads it on the next offset pass. On non-foldables the list is always
 * treated as horizontal.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

public class QuickSettingIndicatorItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Fixed table of alignments keyed by command. Commands not listed here yield null from get.
     */
    final EnumMap<CommandId, QuickSettingIndicatorItemAlign> mQuickSettingIndicatorItemAlignMap =
            new EnumMap<CommandId, QuickSettingIndicatorItemAlign>(CommandId.class) {{
                put(CommandId.BACK_MANUAL_FLASH_MENU, QuickSettingIndicatorItemAlign.END);
                put(CommandId.LABS_MULTI_EXPOSURE_MENU, QuickSettingIndicatorItemAlign.START);
                put(CommandId.LABS_ASTRO_MENU, QuickSettingIndicatorItemAlign.START);
                put(CommandId.LABS_ND_FILTER_MENU, QuickSettingIndicatorItemAlign.START);
                put(CommandId.LABS_ASTRO_PORTRAIT_MENU, QuickSettingIndicatorItemAlign.START);
                put(CommandId.LABS_VIRTUAL_APERTURE_MENU, QuickSettingIndicatorItemAlign.START);
            }};

    /**
     * END until setItemAlign first runs.
     */
    private QuickSettingIndicatorItemAlign mItemAlign = QuickSettingIndicatorItemAlign.END;

    private final Context mContext;
    private QuickSettingCalculator mCalculator;

    public enum QuickSettingIndicatorItemAlign{
        START,
        END,
        CENTER
    }

    public QuickSettingIndicatorItemDecoration(Context context, QuickSettingCalculator calculator) {
        mContext = context;
        mCalculator = calculator;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Adapter position of this child, compared with the item count below to single out the
        // last item.
        final int itemPos = parent.getChildAdapterPosition(view);

        int itemSize = mCalculator.getIndicatorItemSize();
        int activityLeft = mContext.getResources().getDimensionPixelSize(R.dimen.key_screen_layout_margin_left);
        int activityRight = mContext.getResources().getDimensionPixelSize(R.dimen.key_screen_layout_margin_right);
        // Sum of the left and right key-screen margins, used as the cross-axis offset on
        // non-foldables.
        int availableSpace = activityLeft + activityRight;
        int marginEnd = 0;

        int alignStartOffset = availableSpace;
        // Non-foldables always count as horizontal. On foldables the orientation is read from a
        // LinearLayoutManager, and it defaults to horizontal when there is no manager or it is
        // another type.
        boolean isHorizontal = FoldUtil.isFoldableDevice() ?
                Optional.ofNullable(parent.getLayoutManager())
                        .filter(manager -> manager instanceof LinearLayoutManager)
                                .map(QuickSettingIndicatorItemDecoration::getLinearOrientation)
                                        .orElse(LinearLayoutManager.HORIZONTAL) == LinearLayoutManager.HORIZONTAL : true;


        if (isHorizontal) {
            // On foldables the item is centered across the list height and then shifted by the
            // right margin. For example, height 120, item 80 and margin 16 give (120-80)/2+16 = 36
            // added to the top.
            int alignStart = FoldUtil.isFoldableDevice()? (int) ((parent.getMeasuredHeight() - itemSize) / 2f) + activityRight : alignStartOffset;

            if (itemPos == state.getItemCount() - 1) {
                marginEnd = mCalculator.getIndicatorRightMargin();
            }

            // CENTER puts half the free width after every item: width 400 and item 80 give 160.
            // That replaces the last item's end margin. Any other value, including null, adds only
            // that end margin.
            int alignBetweenMargin = mItemAlign == QuickSettingIndicatorItemAlign.CENTER ?
                    (parent.getMeasuredWidth() - itemSize) / 2 : marginEnd;

            outRect.set(
                    outRect.left,
                    outRect.top + alignStart,
                    outRect.right + alignBetweenMargin,
                    outRect.bottom);
        } else {
            // Vertical mirror of the above: the item is centered across the width, and alignStart
            // is added to both the left and right insets.
            int alignStart = FoldUtil.isFoldableDevice() ? (int) ((parent.getMeasuredWidth() - itemSize) / 2f) + activityRight : alignStartOffset;

            if (itemPos == state.getItemCount() - 1) {
                marginEnd = mCalculator.getIndicatorRightMargin();
            }

            // Here the CENTER gap and the last-item margin go on the bottom edge instead of the
            // right.
            int alignBetweenMargin = mItemAlign == QuickSettingIndicatorItemAlign.CENTER ?
                    (parent.getMeasuredHeight() - mCalculator.getIndicatorItemSize()) / 2 : marginEnd;

            outRect.set(
                    outRect.left + alignStart,
                    outRect.top,
                    outRect.right + alignStart,
                    outRect.bottom + alignBetweenMargin);
        }
    }

    /**
     * An empty list forces START. Otherwise only the last command matters, and an unmapped command
     * sets mItemAlign to null.
     */
    public void setItemAlign(List<CommandId> quickSettingItem){
        if(quickSettingItem.isEmpty()){
            mItemAlign = QuickSettingIndicatorItemAlign.START;
        }
        else{
            mItemAlign =
                    mQuickSettingIndicatorItemAlignMap.get(quickSettingItem.get(quickSettingItem.size() - 1));
        }
    }

    /**
     * Only reached through the Optional chain after the instanceof filter, so the cast holds
     * there.
     */
    public static Integer getLinearOrientation(RecyclerView.LayoutManager layoutManager) {
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }
}
