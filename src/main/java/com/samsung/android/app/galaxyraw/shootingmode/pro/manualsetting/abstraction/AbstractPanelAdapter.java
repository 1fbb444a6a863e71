/*
 * Base RecyclerView adapter whose rows are ItemState objects kept in a list it shares with the
 * caller: the constructor keeps the given list itself, and refreshItemList refills that same list.
 * Setters address rows by list index and write one ItemState field each. Only onUpdateBackground
 * and setSelectItem notify RecyclerView, so after the other setters the caller must trigger a
 * rebind itself. Clicks go out through mItemClickListener, which stays null until
 * setItemClickListener is called.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.data.ItemState;

import java.util.List;

public abstract class AbstractPanelAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final String TAG = "AbstractPanelAdapter";

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected ItemClickListener mItemClickListener;
    protected boolean mIsResetButtonVisible;
    protected boolean mIsResizeNeeded = false;
    protected final List<ItemState> mProControlPanelItems;

    public interface ItemClickListener {
        enum PanelState {
            COLLAPSED,
            EXPANDED
        }
        void onItemClick(PanelState panelState, int position);

        void showVirtualApertureHelpPopup();
    }

    public AbstractPanelAdapter(Context context, List<ItemState> proControlPanelItems) {
        mContext = context;
        mProControlPanelItems = proControlPanelItems;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Matches on the item's id field, not on its position in the list.
     */
    public static boolean isProItemWithId(int proControlPanelId, ItemState proControlPanelItem) {
        return proControlPanelItem.id == proControlPanelId;
    }

    /**
     * Returns null for any position at or past the end, such as position 5 in a 5-item list; other
     * positions are read straight from the list.
     */
    public ItemState getItemAtPosition(int position) {
        if (position >= mProControlPanelItems.size()) {
            return null;
        }
        return mProControlPanelItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mProControlPanelItems.size();
    }

    /**
     * Scans in list order and returns the first item whose id matches, so with duplicate ids the
     * later items are never found; returns null when none match.
     */
    public ItemState getProControlPanelItemAtId(int id) {
        return mProControlPanelItems.stream()
                .filter(item -> item.id == id)
                .findFirst()
                .orElse(null);
    }

    public void onUpdateBackground(int index, boolean locked) {
        // An out-of-range index throws from List.get; the notify below runs even when the slot
        // holds null.
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).locked = locked;
        }
        notifyItemChanged(index);
    }

    public void refreshItemList(List<ItemState> itemList) {
        // Clears before copying, so itemList must be a different list object from the one held
        // here, or the adapter ends up empty.
        mProControlPanelItems.clear();
        mProControlPanelItems.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setButtonValueState(int index, boolean expanded) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).expanded = expanded;
        }
    }

    public void setEnabled(int index, boolean enabled) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).visible = enabled;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public boolean setMainTitleSupported(int index, boolean supported) {
        // Returns true only when active actually changes: with active false, passing true sets it
        // and returns true, and a repeat call with true returns false.
        if (mProControlPanelItems.get(index) != null && mProControlPanelItems.get(index).active != supported) {
            mProControlPanelItems.get(index).active = supported;
            return true;
        }
        return false;
    }

    public void setResizeNeeded(boolean resizeNeeded) {
    }

    public void setSelectItem(int index, boolean selected) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).selected = selected;
            notifyItemChanged(index);
        }
    }

    public void setSlideAnimationSupported(int index, boolean animation) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).pending = animation;
        }
    }

    public void setText(int index, String txt) {
        if (mProControlPanelItems.get(index) != null) {
            mProControlPanelItems.get(index).label = txt;
        }
    }
}
