/*
 * Shows a row or column of zoom shortcut buttons and keeps their selection, rotation and light or
 * dark background in step with the camera screen. The scroll orientation must be set through
 * updateScrollOrientation before initialize, which reads it to pick the layout manager and is read
 * again by the item decoration on every layout pass. ContentsItemDecoration spaces items evenly
 * across the parent's width from dimension resources picked by item count, device type and the
 * current layout type supplier. Background calls fix mDarkMode from screen position and then
 * restyle the attached children, deferring to the first global layout if the view is not yet laid
 * out.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.databinding.ZoomShortcutBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.adapter.ConsumerAdapter;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.ZoomDialerConsumer;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class ZoomShortcutListView extends RecyclerView implements Scrollable {
    private static final LayoutState.Type DEFAULT_LAYOUT_TYPE = LayoutState.Type.PHONE;
    private ZoomShortcutListAdapter mAdapter;
    private boolean mDarkMode;
    /**
     * Holds a RecyclerView orientation constant, 0 (horizontal) until updateScrollOrientation
     * changes it.
     */
    private int mScrollOrientation = 0;
    /**
     * Called on every getItemOffsets pass, so replacing it through setLayoutTypeSupplier changes
     * margins at the next layout.
     */
    private Supplier<LayoutState.Type> mLayoutType = () -> DEFAULT_LAYOUT_TYPE;

    public ZoomShortcutListView(Context context) {
        super(context);
    }

    public ZoomShortcutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomShortcutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer division runs first and drops the last two digits of the level, so 2550 becomes 25,
     * then 2500, then 2.5f, and 2500 gives the same 2.5f.
     */
    private float convertZoomLevelToZoomRatio(int zoomLevel){
        return zoomLevel / 100 * 100 / 1000f;
    }

    /**
     * Marks the button selected only when its converted value equals value exactly as a float,
     * then restyles it for the list's current dark mode.
     */
    public static void updateButtonSelection(ZoomShortcutListView listView, float value, ZoomShortcutBindingBase binder) {
        binder.shortcutButton.setSelected(listView.convertZoomLevelToZoomRatio(binder.shortcutButton.getValue()) == value);
        binder.shortcutButton.updateBackground(listView.mDarkMode);
    }

    public static void applyOrientation(int orientation, ZoomShortcutListAdapter adapter) {
        adapter.setOrientation(orientation);
    }

    public static void updateItemBackground(ZoomShortcutListView listView, ZoomShortcutBindingBase binder) {
        binder.shortcutButton.updateBackground(listView.mDarkMode);
    }

    public static Supplier getLayoutTypeSupplier(ZoomShortcutListView listView) {
        return listView.mLayoutType;
    }

    public static int getScrollOrientation(ZoomShortcutListView listView) {
        return listView.mScrollOrientation;
    }

    public static LayoutState.Type getDefaultLayoutType() {
        return DEFAULT_LAYOUT_TYPE;
    }

    private void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
    }

    /**
     * Restyles only the children currently attached; those that bind yields null for are skipped
     * by the Optional.
     */
    private void updateChildBackground() {
        for (int i = 0; i < getChildCount(); i++) {
             Optional.ofNullable((ZoomShortcutBindingBase) DataBindingUtil.bind(getChildAt(i))).ifPresent(new ConsumerAdapter(this, 21));
        }
    }

    /**
     * Builds a new adapter on each call and clears attached views before setting it.
     */
    public void initialize(List<CommandId> commandList,
                             int orientation,
                             ZoomShortcutListAdapter.ZoomShortcutSelectionListener listener) {
        mAdapter = new ZoomShortcutListAdapter(getContext(), commandList, listener);
        mAdapter.setOrientation(orientation);
        mAdapter.setScrollOrientation(mScrollOrientation);

        removeAllViews();
        setHasFixedSize(true);

        // The vertical list uses reverse layout, so the first command sits at the bottom.
        if (mScrollOrientation == RecyclerView.VERTICAL) {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        // Guards against stacking a second decoration, which would double the offsets, when
        // initialize runs again.
        if(getItemDecorationCount() == 0){
            addItemDecoration(new ContentsItemDecoration());
        }
        setAdapter(mAdapter);
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    /**
     * The adapter gets the rotation only if initialize has run; the loop animates just the
     * children attached at this moment.
     */
    public void onOrientationChanged(int rotation) {
        Optional.ofNullable(mAdapter).ifPresent(new DispatchConsumer(rotation, 13));
        for (int i = 0; i < getChildCount(); i++) {
            AnimationUtil.rotationAnimation(getChildAt(i), rotation);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item offsets depend on parent width, so cached decorations are invalidated when a
        // foldable device's size changes.
        if (FoldUtil.isFoldableDevice() && (w != oldw || h != oldh)) {
            invalidateItemDecorations();
        }
    }

    public void setLayoutTypeSupplier(Supplier<LayoutState.Type> layoutTypeSupplier) {
        this.mLayoutType = layoutTypeSupplier;
    }

    /**
     * Dark when the view's top is at or below the black area's bottom, for example 900 against
     * 800; the children are then restyled.
     */
    public void setShortcutBackground(int blackAreaBottomPosition, int viewAbsolutePositionY) {
        setDarkMode(viewAbsolutePositionY >= blackAreaBottomPosition);
        updateChildBackground();
    }

    @Override
    public void updateScrollOrientation(int scrollOrientation) {
        this.mScrollOrientation = scrollOrientation;
    }

    /**
     * The ratio is computed once, then passed with each bound child to the consumer.
     */
    public void updateShortcutButton(int zoomLevel) {
        float zoomRatio = convertZoomLevelToZoomRatio(zoomLevel);
        for (int i = 0; i < getChildCount(); i++) {
            Optional.ofNullable((ZoomShortcutBindingBase) DataBindingUtil.bind(getChildAt(i))).ifPresent(new ZoomDialerConsumer(this,
                    zoomRatio, 7));
        }
    }

    /**
     * Horizontal spacing puts an outer margin at each end and an equal gap between items.
     */
    public class ContentsItemDecoration extends ItemDecoration {
        private ContentsItemDecoration() {
        }

        /**
         * Counts outside 1 to 7, including 0, give no margin.
         */
        private int getSideMargin(int itemCount) {
            switch (itemCount) {
                case 1:
                    return (int) getResources().getDimension(2131167731);
                case 2:
                    return (int) getResources().getDimension(2131167732);
                case 3:
                    return (int) getResources().getDimension(2131167733);
                case 4:
                    return (int) getResources().getDimension(2131167737);
                case 5:
                    return (int) getResources().getDimension(2131167741);
                case 6:
                    return (int) getResources().getDimension(2131167745);
                case 7:
                    return (int) getResources().getDimension(2131167746);
                default:
                    return 0;
            }
        }

        /**
         * No case covers a single item here, so one item gets a zero outer margin; the same holds
         * for the flex and sub variants below.
         */
        private int getSideMarginCaptureView(int itemCount) {
            switch (itemCount) {
                case 2:
                    return (int) getResources().getDimension(2131167732);
                case 3:
                    return (int) getResources().getDimension(2131167734);
                case 4:
                    return (int) getResources().getDimension(2131167738);
                case 5:
                    return (int) getResources().getDimension(2131167742);
                case 6:
                    return (int) getResources().getDimension(2131167745);
                case 7:
                    return (int) getResources().getDimension(2131167747);
                default:
                    return 0;
            }
        }

        private int getSideMarginFlex(int itemCount) {
            switch (itemCount) {
                case 2:
                    return (int) getResources().getDimension(2131167732);
                case 3:
                    return (int) getResources().getDimension(2131167735);
                case 4:
                    return (int) getResources().getDimension(2131167739);
                case 5:
                    return (int) getResources().getDimension(2131167743);
                case 6:
                    return (int) getResources().getDimension(2131167745);
                case 7:
                    return (int) getResources().getDimension(2131167748);
                default:
                    return 0;
            }
        }

        private int getSideMarginSub(int itemCount) {
            switch (itemCount) {
                case 2:
                    return (int) getResources().getDimension(2131167732);
                case 3:
                    return (int) getResources().getDimension(2131167733);
                case 4:
                case 5:
                    return (int) getResources().getDimension(2131167744);
                case 6:
                    return (int) getResources().getDimension(2131167745);
                case 7:
                    return (int) getResources().getDimension(2131167748);
                default:
                    return 0;
            }
        }

        /**
         * Item counts 2, 5 and 6 share one dimension.
         */
        private int getSideMarginVertical(int itemCount) {
            switch (itemCount) {
                case 2:
                case 5:
                case 6:
                    return (int) getResources().getDimension(2131170422);
                case 3:
                    return (int) getResources().getDimension(2131167736);
                case 4:
                    return (int) getResources().getDimension(2131167740);
                case 7:
                    return (int) getResources().getDimension(2131167749);
                default:
                    return 0;
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Value 1 is RecyclerView.VERTICAL; each item then gets half the chosen margin above
            // and below, so neighbours are separated by one full margin.
            if (getScrollOrientation(ZoomShortcutListView.this) == 1) {
                int sideMargin = getSideMarginVertical(parent.getAdapter().getItemCount()) / 2;
                outRect.set(0, sideMargin, 0, sideMargin);
                return;
            }
            int itemCount = parent.getAdapter().getItemCount();
            int sideMargin2 = 0;
            int sideMargin3 = 0;
            // On fold devices the outer margin depends on the layout type, with capture view and
            // flex vertical handled separately and every other type using the sub table.
            if (FoldUtil.isDeviceTypeFold()) {
                if (getLayoutTypeSupplier(ZoomShortcutListView.this).get() == LayoutState.Type.CAPTURE_VIEW) {
                    sideMargin2 = getSideMarginCaptureView(itemCount);
                } else if (getLayoutTypeSupplier(ZoomShortcutListView.this).get() == LayoutState.Type.FLEX_VERTICAL) {
                    sideMargin2 = getSideMarginFlex(itemCount);
                } else {
                    sideMargin2 = getSideMarginSub(itemCount);
                }
            } else {
                sideMargin2 = getSideMargin(itemCount);
            }

            // Total width taken by the items themselves, assuming every item has the same
            // dimension-resource width.
            int sideMargin4 = (int) (((float) itemCount) * getResources().getDimension(2131167729));
            if (itemCount > 1) {
                // Spreads the remaining width into gaps: with width 1000, outer margin 100 and
                // five items of 120, (1000 - 200 - 600) / 4 gives a gap of 50.
                sideMargin3 = (parent.getWidth() - (sideMargin2 * 2) - sideMargin4) / (itemCount - 1);
            }
            // The first item gets the left outer margin and a gap on its right; with one item this
            // branch applies and the gap stays 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(sideMargin2, 0, sideMargin3, 0);
            } else if (parent.getChildAdapterPosition(view) != itemCount - 1) {
                outRect.set(0, 0, sideMargin3, 0);
            } else {
                // The last item carries the right outer margin instead of a gap.
                outRect.set(0, 0, sideMargin2, 0);
            }
        }
    }

    /**
     * Applies now if laid out, otherwise waits for the first global layout so positions and
     * children exist.
     */
    public void initializeShortcutBackground(int blackAreaBottomPosition, int viewAbsolutePositionY) {
        if (isLaidOut()) {
            setShortcutBackground(blackAreaBottomPosition, viewAbsolutePositionY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public void onGlobalLayout() {
                    // The listener removes itself first so it fires only once.
                    ZoomShortcutListView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ZoomShortcutListView.this.setShortcutBackground(blackAreaBottomPosition, viewAbsolutePositionY);
                }
            });
        }
    }

    /**
     * Same deferral as the position overload, but decides dark mode from the preview area.
     */
    public void initializeShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            updateShortcutBackground(previewAreaInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public void onGlobalLayout() {
                    ZoomShortcutListView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ZoomShortcutListView.this.updateShortcutBackground(previewAreaInfo);
                }
            });
        }
    }

    public void updateShortcutBackground(PreviewAreaInfo previewAreaInfo) {
        // Dark whenever the preview area does not contain this view, then the attached children
        // are restyled.
        setDarkMode(!previewAreaInfo.containsInArea(this));
        updateChildBackground();
    }

    /**
     * Unlike setShortcutBackground, this only stores the flag; attached children keep their
     * background until something restyles them.
     */
    public void updateShortcutBackground(int blackAreaBottomPosition, int viewAbsolutePositionY) {
        // Dark exactly when the view's top is at or below the black area's bottom.
        setDarkMode(viewAbsolutePositionY >= blackAreaBottomPosition);
    }

}
