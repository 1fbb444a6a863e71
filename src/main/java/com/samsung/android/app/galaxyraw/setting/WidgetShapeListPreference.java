/*
 * A non-persisted preference that shows a row of shape tiles for one widget and reports the user's
 * pick. initializeWidgetInfo must be called before binding, since the selected shape comes from
 * the stored size and info via WidgetUtil. Each child tile's position in the container serves both
 * as the shape map index and as the WidgetShape ordinal. Tapping a different tile moves the
 * highlight and hands the new shape to the SelectionListener. The preference itself leaves
 * mWidgetInfo unchanged.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater.WidgetInfo;

public class WidgetShapeListPreference extends Preference {
    private static final String TAG = "WidgetShapeListPreference";
    private SelectionListener mSelectionListener;
    int mWidgetId;
    WidgetInfo mWidgetInfo;
    WidgetSize mWidgetSize;

    public interface SelectionListener {
        void onSelection(WidgetShape widgetShape);
    }

    public WidgetShapeListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_widget_shape);
        // The preference writes no value to shared preferences; the shape goes out only through
        // the listener.
        setPersistent(false);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.mSelectionListener = listener;
    }

    public void initializeWidgetInfo(int widgetId, WidgetInfo widgetInfo, WidgetSize widgetSize) {
        this.mWidgetId = widgetId;
        this.mWidgetInfo = widgetInfo;
        this.mWidgetSize = widgetSize;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Log.v("WidgetShapeListPreference", "onBindViewHolder");
        LinearLayout container = (LinearLayout) holder.itemView.findViewById(R.id.widget_shape_container);
        WidgetShape selectedShape = WidgetUtil.getWidgetShape(this.mWidgetSize, this.mWidgetInfo);
        // Center the shape list on a wide unfolded main screen in portrait
        if (FoldUtil.isDeviceTypeFold()
                && FoldUtil.isMainScreen()
                && FoldUtil.isPortrait(getContext())
                && getContext().getResources().getConfiguration().screenWidthDp >= 589
        ) {
            // The container must sit in a FrameLayout for this cast to hold.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            container.setLayoutParams(lp);
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            WidgetShapeListItem shapeListItem = (WidgetShapeListItem) container.getChildAt(index);
            shapeListItem.initialize(getContext(), index);
            // Example: a selected ordinal of 2 marks only the third child selected.
            shapeListItem.setSelected(index == selectedShape.ordinal());
            // Set on every bind, replacing any listener from an earlier bind.
            shapeListItem.setOnClickListener(v -> onItemClicked(container, v));
        }
    }

    void onItemClicked(LinearLayout container, View v) {
        WidgetShapeListItem newShapeListItem = (WidgetShapeListItem) v;
        // The tile's position among its siblings becomes the shape ordinal, so child order in the
        // layout must match WidgetShape order.
        int newShapeOrdinal = ((ViewGroup) newShapeListItem.getParent()).indexOfChild(newShapeListItem);
        WidgetShape currentShape = WidgetUtil.getWidgetShape(this.mWidgetSize, this.mWidgetInfo);
        WidgetShape newShape = WidgetShape.values()[newShapeOrdinal];
        // Tapping the already selected shape does nothing and calls no listener. Example: current
        // ordinal 0 and child 3 tapped selects child 3, clears child 0 and reports values()[3].
        if (currentShape != newShape) {
            newShapeListItem.setSelected(true);
            ((WidgetShapeListItem) container.getChildAt(currentShape.ordinal())).setSelected(false);
            SelectionListener selectionListener = this.mSelectionListener;
            if (selectionListener != null) {
                selectionListener.onSelection(newShape);
            }
        }
    }

    /**
     * Empty so that a tap on the row itself does nothing; choices arrive only through the tile
     * click listeners.
     */
    @Override
    public void onClick() {
    }
}
