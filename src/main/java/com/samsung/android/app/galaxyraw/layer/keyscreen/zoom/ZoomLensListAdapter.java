/*
 * Feeds the zoom button list from (command id, value) pairs, one button per pair.
 * onCreateViewHolder picks the image, name or text button layout from the current zoom category.
 * onBindViewHolder binds the view, applies the stored rotation and initializes the button with its
 * pair, the defaults and whether it is selected. Selection is decided per category against the
 * default level, field-of-view or lens value. Each ViewHolder reads the adapter's click and touch
 * listener fields at event time.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.Pair;
import android.util.Range;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.command.CommandIdMap;
import com.samsung.android.app.galaxyraw.command.MenuCommand;
import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ZoomLensListAdapter extends RecyclerView.Adapter<ZoomLensListAdapter.ViewHolder> {
    private final Context mContext;
    private List<Pair<CommandId, Integer>> mItemList;
    private ZoomManager.ZoomCategory mZoomCategory;
    private int mOrientation;
    private View.OnClickListener mClickListener;
    private View.OnTouchListener mTouchListener;
    private SparseArray<MenuCommand> mCommandArray;
    private ZoomDefaultValue mDefaultValue;

    public ZoomLensListAdapter(Context context, List<Pair<CommandId, Integer>> itemList,
            ZoomManager.ZoomCategory zoomCategory, SparseArray<MenuCommand> commandArray,
            ZoomDefaultValue defaultValue) {
        mContext = context;
        mItemList = itemList;
        mZoomCategory = zoomCategory;
        mCommandArray = commandArray;
        mDefaultValue = defaultValue;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the category's ordinal, so all views share one type, and
        // onCreateViewHolder reads mZoomCategory directly rather than viewType.
        return mZoomCategory.ordinal();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public MenuCommand getMenuCommand(int position) {
        // The position is used as the SparseArray key, so the array must be keyed by list
        // position; a missing key gives null.
        return mCommandArray.get(position);
    }

    public int getValue(int position) {
        // -1 is RecyclerView.NO_POSITION, which getChildAdapterPosition returns for a view without
        // a position, so it maps to -1 instead of indexing the list.
        if (position == -1) {
            return -1;
        }
        return mItemList.get(position).second;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<CommandId, Integer> commandIdAndValue = mItemList.get(position);

        ZoomLensButton child = (ZoomLensButton)holder.itemView;
        // The binding must reach the button before initialize, which writes into it;
        // requireNonNull fails at once if the view was not inflated from a data-binding layout.
        child.setViewBinding(Objects.requireNonNull(DataBindingUtil.bind(holder.itemView)));
        child.setRotation(mOrientation);
        child.initialize(commandIdAndValue.first, commandIdAndValue.second, mZoomCategory, mDefaultValue,
                isSelectedChild(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mZoomCategory) {
            case FOV:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zoom_lens_image_button, parent, false));
            case LENS_NAME_AND_LEVEL:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zoom_lens_name_button, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zoom_lens_text_button, parent, false));
        }
    }

    public void setOrientation(int newOrientation) {
        mOrientation = newOrientation;
    }

    /**
     * Only swaps the fields; the caller must notify the adapter afterwards, as
     * ZoomLensListView.updateData does.
     */
    public void updateData(ZoomManager.ZoomCategory zoomCategory, List<Pair<CommandId, Integer>> itemList,
            SparseArray<MenuCommand> commandArray, ZoomDefaultValue defaultValue) {
        mItemList = itemList;
        mZoomCategory = zoomCategory;
        mCommandArray = commandArray;
        mDefaultValue = defaultValue;
    }

    CommandId getCommandId(int position) {
        return mItemList.get(position).first;
    }

    void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    void setTouchListener(View.OnTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    private boolean isSelectedChild(int position) {
        switch (mZoomCategory) {
            case LEVEL:
            case HYPER_LAPSE:
                // Each level item covers its own value up to one below the next item's value. With
                // values 10, 20, 40 and a default level of 25, position 1 covers 20..39 and is
                // selected. The last item covers its value and everything above.
                if (position < mItemList.size() - 1) {
                    return new Range<>(mItemList.get(position).second, mItemList.get(position + 1).second - 1)
                            .contains(mDefaultValue.getLevelValue());
                } else {
                    return mItemList.get(position).second <= mDefaultValue.getLevelValue();
                }
            case FOV:
                return mItemList.get(position).second == mDefaultValue.getFovValue();
            case LENS:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                // Lens items compare the setting mapped from their command id, not their stored
                // value, with the default lens value.
                return CommandIdMap.getSettingValue(mItemList.get(position).first) ==
                        mDefaultValue.getLensValue();
            default:
                return false;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // mClickListener is read at click time, so a listener set after the holder exists
            // still applies; with none set, the click is dropped.
            itemView.setOnClickListener(view ->
                    Optional.ofNullable(mClickListener).ifPresent(listener -> listener.onClick(itemView)));

            itemView.setOnTouchListener((view, motionEvent) -> {
                if (mTouchListener != null) {
                    return mTouchListener.onTouch(view, motionEvent);
                } else {
                    return false;
                }
            });
        }
    }
}
