/*
 * Shows the zoom shortcut buttons as a RecyclerView and keeps them in step with the current zoom
 * level and the brightness behind them. initialize builds the adapter, picks a reversed vertical
 * or a horizontal linear layout from mScrollOrientation, and adds one spacing decoration. A dark
 * flag, set either from two y positions or from a preview area, is pushed to the children's
 * backgrounds. updateShortcutButton selects the children whose value matches the zoom level. The
 * layout manager is chosen inside initialize, so updateScrollOrientation must come before it,
 * while the decoration reads the mode on every layout pass.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.databinding.FloatZoomShortcutBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class FloatZoomShortcutListView extends RecyclerView implements Scrollable {
    private FloatZoomShortcutListAdapter mAdapter;
    private boolean mDarkMode;
    /**
     * A value of 1 selects the reversed vertical layout and vertical spacing, and any other value
     * gives horizontal. It is read by initialize and by the decoration on each pass.
     */
    private int mScrollOrientation = 0;
    /**
     * Consulted only on fold devices during the horizontal offset calculation, and on every call,
     * so a swapped supplier takes effect at the next layout.
     */
    private Supplier<LayoutState.Type> mLayoutType = () -> LayoutState.Type.PHONE;

    public FloatZoomShortcutListView(Context context) {
        super(context);
    }

    public FloatZoomShortcutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatZoomShortcutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Drops the last two digits of the level before converting it to a ratio
    private float convertZoomLevelToZoomRatio(int zoomLevel) {
        // Integer division truncates first: 2350 / 100 = 23, times 100 is 2300, and over 1000
        // gives 2.3f. Both sides of the selection check pass through this, so levels within the
        // same hundred match.
        return (((zoomLevel / 100) * 100) / 1000.0f);
    }

    /**
     * Before the first layout, positions are not final, so the work waits for the next global
     * layout. The listener removes itself first so that later layouts don't repeat it.
     */
    public void initializeShortcutBackground(int blackAreaBottomPosY, int viewAbsoluteTopPosY) {
        if (isLaidOut()) {
            setShortcutBackground(blackAreaBottomPosY, viewAbsoluteTopPosY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setShortcutBackground(blackAreaBottomPosY, viewAbsoluteTopPosY);
                }
            });
        }
    }

    public void initializeShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            // Same deferral as the y-position overload, but the decision is judged against the
            // preview area.
            updateShortcutBackground(previewAreaInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateShortcutBackground(previewAreaInfo);
                }
            });
        }
    }

    /**
     * Each call replaces the adapter and the layout manager. The vertical manager uses
     * reverseLayout true, so item 0 sits at the bottom, while the horizontal one runs left to
     * right.
     */
    public void initialize(List<CommandId> commandIds, int orientation, FloatZoomShortcutListAdapter.ZoomShortcutSelectionListener listener) {
        mAdapter = new FloatZoomShortcutListAdapter(getContext(), commandIds, listener);
        mAdapter.setOrientation(orientation);
        mAdapter.setScrollOrientation(mScrollOrientation);
        removeAllViews();
        setHasFixedSize(true);
        if (mScrollOrientation == 1) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        // Stops decorations from stacking when initialize is called again, which would add their
        // offsets together.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new ContentsItemDecoration());
        }

        setAdapter(mAdapter);
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    public void onOrientationChanged(int orientation) {
        // The adapter stores the angle for items bound later, and existing children are animated
        // now. Optional skips the adapter step if initialize has not run yet.
        Optional.ofNullable(mAdapter).ifPresent(adapter -> adapter.setOrientation(orientation));
        for (int i = 0; i < getChildCount(); i++) {
            AnimationUtil.rotationAnimation(getChildAt(i), orientation);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only foldables invalidate decorations here, and only when either dimension actually
        // changed, so that offsets are recomputed against the new width.
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }

        if (w != oldw || h != oldh) {
            invalidateItemDecorations();
        }
    }

    public void setLayoutTypeSupplier(Supplier<LayoutState.Type> supplier) {
        mLayoutType = supplier;
    }

    public void setShortcutBackground(int blackAreaBottomPosY, int viewAbsoluteTopPosY) {
        // Dark when the view's top is at or below the black area's bottom: a top of 1800 with a
        // bottom of 1700 gives true. The new flag is then applied to every current child.
        setDarkMode(viewAbsoluteTopPosY >= blackAreaBottomPosY);
        updateChildBackground();
    }

    @Override
    public void updateScrollOrientation(int mode) {
        mScrollOrientation = mode;
    }

    public void updateShortcutBackground(int blackAreaBottomPosY, int viewAbsoluteTopPosY) {
        // Only records the flag; children keep their old backgrounds until updateShortcutButton or
        // another background refresh runs.
        setDarkMode(viewAbsoluteTopPosY >= blackAreaBottomPosY);
    }

    public void updateShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        // Dark whenever this view lies outside the preview area.
        setDarkMode(!previewAreaInfo.containsInArea(this));
        updateChildBackground();
    }

    /**
     * Every child is rebound and marked selected only if its converted value equals the converted
     * zoom level, and then its background is refreshed. For example, zoom 2000 selects the button
     * holding 2000 and deselects the rest. Children whose binding is null are skipped.
     */
    public void updateShortcutButton(int zoomLevel) {
        float selectedValue = convertZoomLevelToZoomRatio(zoomLevel);
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((FloatZoomShortcutBinding) DataBindingUtil.bind(getChildAt(i))).ifPresent(binding -> {
                updateShortcutButtonState(this, selectedValue, binding);
            });
        }
    }

    private void setDarkMode(boolean isDarkMode) {
        mDarkMode = isDarkMode;
    }

    private static void updateShortcutButtonState(FloatZoomShortcutListView view, float selectedValue, FloatZoomShortcutBinding binding) {
        // Selection is set before the background because updateBackground picks its drawable from
        // isSelected().
        binding.shortcutButton.setSelected((view.convertZoomLevelToZoomRatio(binding.shortcutButton.getValue()) == selectedValue));
        updateChildBackgroundState(view, binding);
    }

    private static void updateChildBackgroundState(FloatZoomShortcutListView view, FloatZoomShortcutBinding binding) {
        binding.shortcutButton.updateBackground(view.mDarkMode);
    }

    private void updateChildBackground() {
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((FloatZoomShortcutBinding) DataBindingUtil.bind(getChildAt(i))).ifPresent(b -> updateChildBackgroundState(this, b));
        }
    }

    /**
     * Spaces the shortcuts through per-item offsets. Vertically, each item gets a half margin
     * above and below. Horizontally, the list gets outer side margins plus an even gap computed
     * from the parent's width.
     */
    public class ContentsItemDecoration extends ItemDecoration {
        private ContentsItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (mScrollOrientation == 1) {
                // Each item gets half the margin at top and bottom, so neighbors end up one full
                // margin apart and the list ends carry half.
                final int offsetVerticalMargin = getSideMarginVertical(parent.getAdapter().getItemCount()) / 2;
                outRect.set(0, offsetVerticalMargin, 0, offsetVerticalMargin);
                return;
            }

            final int itemWidth = (int) (getResources().getDimension(R.dimen.zoom_btn_shortcut_size));
            final int itemCount = parent.getAdapter().getItemCount();
            final int sideMargin;
            // Fold devices choose the margin table from the current layout type, while other
            // devices use the single default table.
            if (FoldUtil.isDeviceTypeFold()) {
                if (mLayoutType.get() == LayoutState.Type.CAPTURE_VIEW) {
                    sideMargin = getSideMarginCaptureView(itemCount);
                } else if (mLayoutType.get() == LayoutState.Type.FLEX_VERTICAL) {
                    sideMargin = getSideMarginFlex(itemCount);
                } else {
                    sideMargin = getSideMarginSub(itemCount);
                }
            } else {
                sideMargin = getSideMargin(itemCount);
            }

            final int totalWidth = itemWidth * itemCount;

            // Spread the remaining width evenly between the buttons
            final int spacing;
            if (itemCount > 1) {
                // With width 1080, side margin 100, item size 150 and 4 items: (1080 - 200 - 600)
                // / 3 = 93 pixels, and the remainder is dropped. With one item there is no gap to
                // divide, which also avoids dividing by zero.
                spacing = (parent.getWidth() - (sideMargin * 2) - totalWidth) / (itemCount - 1);
            } else {
                spacing = 0;
            }

            // The first item takes the left side margin plus one gap, middle items take a gap on
            // the right, and the last takes only the right side margin. A single item takes the
            // first branch, with a zero gap and no right side margin.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(sideMargin, 0, spacing, 0);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, sideMargin, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        }

        /**
         * Counts 1 to 7 map to their own dimensions; any other count, including 0, gives no
         * margin.
         */
        private int getSideMargin(int itemCount) {
            final float sideMargin;
            switch (itemCount) {
                case 1:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_1);
                    break;
                case 2:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_2);
                    break;
                case 3:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_3);
                    break;
                case 4:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_4);
                    break;
                case 5:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_5);
                    break;
                case 6:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_6);
                    break;
                case 7:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_7);
                    break;
                default:
                    return 0;
            }
            return (int) sideMargin;
        }

        /**
         * Counts 2, 5 and 6 share one padding, while a count of 1 or any count above 7 gives 0.
         */
        private int getSideMarginVertical(int itemCount) {
            final float sideMargin;
            switch (itemCount) {
                case 2:
                case 6:
                case 5:
                    sideMargin = getResources().getDimension(R.dimen.zoom_list_vertical_padding_56);
                    break;
                case 3:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_3_v);
                    break;
                case 4:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_4_v);
                    break;
                case 7:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_7_v);
                    break;
                default:
                    return 0;
            }
            return (int) sideMargin;
        }

        /**
         * Capture-view table on fold devices. Counts 2 and 6 reuse the default dimensions, and a
         * count of 1 or above 7 gives 0.
         */
        private int getSideMarginCaptureView(int itemCount) {
            final float sideMargin;
            switch (itemCount) {
                case 7:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_7_fold_ex);
                    break;
                case 6:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_6);
                    break;
                case 5:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_5_fold_ex);
                    break;
                case 4:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_4_fold_ex);
                    break;
                case 3:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_3_fold_ex);
                    break;
                case 2:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_2);
                    break;
                default:
                    return 0;
            }
            return (int) sideMargin;
        }

        /**
         * Used for fold layouts that are neither capture view nor flex vertical; counts 4 and 5
         * share one dimension.
         */
        private int getSideMarginSub(int itemCount) {
            final float sideMargin;
            switch (itemCount) {
                case 7:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_7_fold_flex);
                    break;
                case 6:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_6);
                    break;
                case 5:
                case 4:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_5_fold);
                    break;
                case 3:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_3);
                    break;
                case 2:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_2);
                    break;
                default:
                    return 0;
            }
            return (int) sideMargin;
        }

        /**
         * Flex-vertical table; as in the other tables, any count outside 2 to 7 gives 0.
         */
        private int getSideMarginFlex(int itemCount) {
            final float sideMargin;
            switch (itemCount) {
                case 7:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_7_fold_flex);
                    break;
                case 6:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_6);
                    break;
                case 5:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_5_fold_flex);
                    break;
                case 4:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_4_fold_flex);
                    break;
                case 3:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_3_fold_flex);
                    break;
                case 2:
                    sideMargin = getResources().getDimension(R.dimen.key_screen_zoom_side_margin_2);
                    break;
                default:
                    return 0;
            }
            return (int) sideMargin;
        }
    }
}
