/*
 * Vertical RecyclerView for settings lists, with side padding, inset dividers between rows and
 * rounded corners drawn over the whole list. Every constructor calls init. init builds the divider
 * decoration with its margin placed by layout direction and creates the rounded-corner helper with
 * the theme's corner color. It then sets padding and scrolling options and installs a
 * LinearLayoutManager. ListDivider draws a line under each visible child except the last, and
 * RoundedDecoration draws the corners over the children using the shared helper.
 */
package com.samsung.android.app.galaxyraw.setting;

import static com.samsung.android.app.galaxyraw.util.Util.isLocaleRTL;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import com.samsung.android.compat.Sem;

import java.util.Optional;

public class GridSettingListView extends RecyclerView {

    private SeslRoundedCorner mSeslListRoundedCorner;

    public GridSettingListView(Context context) {
        super(context);
        init();
    }

    public GridSettingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridSettingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static SeslRoundedCorner getSeslListRoundedCorner(GridSettingListView view) {
        return view.mSeslListRoundedCorner;
    }

    private void init() {
        DividerItemDecoration itemDecoration;
        // In right-to-left layouts the divider height becomes a negative right margin, so the line
        // is shortened on the right, which is the start side there. In left-to-right layouts it is
        // shortened on the left instead.
        if (isLocaleRTL()) {
            itemDecoration = new ListDivider(getContext(), 0, -(int) getResources()
                    .getDimension(R.dimen.sesl_list_divider_height));
        } else {
            itemDecoration = new ListDivider(getContext(), (int) getResources()
                    .getDimension(R.dimen.sesl_list_divider_height), 0);
        }
        Sem.seslSetAllowItemOffsets(itemDecoration, false);

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.roundedCornerColor,
                typedValue, true);
        mSeslListRoundedCorner = new SeslRoundedCorner(getContext());
        // A resourceId of 0 means the attribute did not resolve to a resource, so no corner color
        // is set.
        if (typedValue.resourceId > 0) {
            mSeslListRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL,
                    getResources().getColor(typedValue.resourceId, null));
        }
        mSeslListRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL);

        int listViewPaddingSides = getResources()
                .getDimensionPixelSize(R.dimen.settings_default_side_padding);
        // This side padding is the same dimension RoundedDecoration insets by, so the corners line
        // up with the padded content.
        setPadding(listViewPaddingSides, 0, listViewPaddingSides, 0);

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        Sem.seslSetFillHorizontalPaddingEnabled(this, true);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
        Sem.seslSetFillBottomEnabled(this, true);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(itemDecoration);
        addItemDecoration(new RoundedDecoration(0));
    }

    public static class ListDivider extends DividerItemDecoration {
        private final Drawable mDivider;
        private final int mLeftMargin;
        private final int mRightMargin;
        /**
         * One rectangle is reused for each child's bounds, so onDraw allocates nothing per row.
         */
        private final Rect mBounds = RectFactory.create();

        public ListDivider(Context context, int leftMargin, int rightMargin) {
            this(context, DividerItemDecoration.VERTICAL, leftMargin, rightMargin);
        }

        private ListDivider(Context context, int orientation, int leftMargin, int rightMargin) {
            super(context, orientation);

            // Reads the theme's android:listDivider drawable. It can be null, and then onDraw
            // draws nothing.
            try (TypedArray a = context.obtainStyledAttributes(
                    new int[] {android.R.attr.listDivider})) {
                mDivider = a.getDrawable(0);
            }
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
            if (mDivider == null) {
                return;
            }

            // The line spans the padded content width, shifted by the margins. For example, width
            // 1080, padding 48 on each side and left margin 2 give a line from 50 to 1032.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            // Stopping at childCount - 1 leaves no divider below the last visible child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The bottom of the divider sits at the bottom of the child's decorated bounds
                // plus its translationY, so lines follow rows during item animations. The top is
                // the drawable's intrinsic height above that.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left + mLeftMargin, top, right + mRightMargin, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Draws the list's rounded corners after the children, but only when the layout state and
     * the adapter report the same item count.
     */
    public class RoundedDecoration extends RecyclerView.ItemDecoration {
        // The int argument is unused; it only gives access to the private constructor.
        public RoundedDecoration(int i) {
            this();
        }

        private RoundedDecoration() {}

        @Override
        public void onDrawOver(@NonNull Canvas c,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            // Corners are drawn only when an adapter exists and the layout state's item count
            // equals the adapter's, so frames where the two counts differ are skipped.
            Optional.ofNullable(GridSettingListView.this.getAdapter())
                    .filter(adapter -> hasSameItemCount(state, adapter))
                    .ifPresent(adapter -> {
                        int rcWidth = (int) getResources().getDimension(R.dimen.settings_default_side_padding);
                        // The rectangle is inset by the side padding and covers the full height;
                        // width 1080 with padding 48 gives left 48 and right 1032.
                        Rect rcRect = new Rect(rcWidth, 0, parent.getWidth() - rcWidth, parent.getHeight());
                        getSeslListRoundedCorner(GridSettingListView.this).drawRoundedCorner(rcRect, c);
                    });
        }

        /**
         * Compares the two item counts; both arguments must be non-null.
         */
        public static boolean hasSameItemCount(RecyclerView.State state, RecyclerView.Adapter<?> adapter) {
            return state.getItemCount() == adapter.getItemCount();
        }
    }
}
