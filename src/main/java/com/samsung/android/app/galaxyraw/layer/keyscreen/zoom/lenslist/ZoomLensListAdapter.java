/*
 * A RecyclerView adapter that turns a list of ZoomLensData into ZoomLensButton rows for the zoom
 * UI. The zoom category picks the row layout in onCreateViewHolder and decides, in
 * onBindViewHolder, how the selected row is found from mDefaultValue and whether a row gets the
 * shared background drawable. Orientation, dark mode, background, scroll orientation supplier and
 * listeners are kept in fields and are read only when a row is bound or touched, so changing them
 * reaches rows already on screen only after a rebind. updateData swaps in a new list, category and
 * current value and keeps the old list for getPreviousItemCount, but triggers no rebind itself.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandIdMap;
import app.camera.data.IntTriple;
import app.camera.menu.CommandMenuRegistry;
import app.databinding.ZoomLensBindingBase;
import app.databinding.ZoomLensNameBinding;
import app.databinding.ZoomLensTextBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.ZoomManager.ZoomCategory;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomTtsData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensButton;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * RecyclerView Adapter class for lens list of zoom UI
 */
public class ZoomLensListAdapter extends RecyclerView.Adapter<ZoomLensListAdapter.ViewHolder> {

    private static final String TAG = "ZoomLensListAdapter";

    private final Context mContext;
    /**
     * Holds the list that the last updateData replaced; only its size is read. It is empty until
     * updateData is first called.
     */
    private List<ZoomLensData> mPreviousItemList;
    private List<ZoomLensData> mItemList;
    /**
     * Each bind appends its button, so a recycled button bound twice is listed twice; only
     * updateData empties it.
     */
    private List<ZoomLensButton> mBoundButton = new ArrayList<>();
    private ZoomCategory mZoomCategory;
    /**
     * Per isSelectedChild, first is matched against FOV values, second against the lens setting
     * value, and third against zoom levels.
     */
    private IntTriple mDefaultValue;
    /**
     * Applied only to LENS, FOV and HYPER_LAPSE rows; it stays null until setChildBackground is
     * called.
     */
    private Drawable mDrawable;
    private int mOrientation;
    private boolean mIsDarkMode;
    private OnClickListener mClickListener;
    private OnTouchListener mTouchListener;
    /**
     * Handed to every button at bind time; until setScrollOrientationSupplier replaces it, it
     * reports a horizontal scroll.
     */
    private Supplier<Integer> mScrollOrientationSupplier = ZoomLensListAdapter::getDefaultScrollOrientation;

    private static Integer getDefaultScrollOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    public ZoomLensListAdapter(final Context context, final List<ZoomLensData> itemList
            , final ZoomCategory zoomCategory, final IntTriple defaultValue) {
        mContext = context;
        mPreviousItemList = new ArrayList<>();
        mItemList = itemList;
        mZoomCategory = zoomCategory;
        mDefaultValue = defaultValue;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Log.i(TAG, "onCreateViewHolder");

        // getItemViewType returns the category ordinal, so the adapter has one view type at a time
        // and every holder gets this category's layout. Categories not listed here use the text
        // binding.
        switch (mZoomCategory) {
            case LENS_NAME_AND_LEVEL:
                return new ViewHolder(ZoomLensNameBinding.inflate(
                        LayoutInflater.from(mContext),
                        parent,
                        false));

            case FOV:
                return new ViewHolder(ZoomLensBindingBase.inflate(
                        LayoutInflater.from(mContext),
                        parent,
                        false));

            default:
                return new ViewHolder(ZoomLensTextBinding.inflate(
                        LayoutInflater.from(mContext),
                        parent,
                        false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Selection is computed from the current mDefaultValue, so a changed current lens shows
        // only after the row is bound again.
        boolean isSelected = isSelectedChild(position);

        Log.d(TAG, "onBindViewHolder : position=" + position
                + ", getItemCount()=" + getItemCount()
                + ", isSelected=" + isSelected);

        ZoomLensData item = mItemList.get(position);

        // The root of each holder's binding is a ZoomLensButton, as set up in ViewHolder, so this
        // cast holds for views this adapter created.
        ZoomLensButton button = (ZoomLensButton) holder.itemView;
        // requireNonNull throws if the item view has no data binding attached, instead of passing
        // null into the button.
        button.setViewBinding(Objects.requireNonNull(
                androidx.databinding.DataBindingUtil.bind(holder.itemView)));
        button.setScrollOrientationSupplier(mScrollOrientationSupplier);
        button.rotateView(mOrientation, false);
        button.initialize(item.getCommandId(), item.getValue(), mZoomCategory, mDefaultValue,
                isSelected, mIsDarkMode);
        button.setLensText(item.getCommandId(), item.getFocalLengthInMM());
        initializeContentDescription(position, button);
        initializeBackground(button);
        // Recorded after full setup, so every button in the list has already been initialized for
        // its item.
        mBoundButton.add(button);
    }

    private void initializeBackground(final ZoomLensButton button) {
        // Level-style categories clear any background; categories not listed keep whatever
        // background the recycled view already had.
        switch (mZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                button.setBackground(null);
                break;

            case LENS:
            case FOV:
            case HYPER_LAPSE:
                button.setBackground(mDrawable);
                break;

            default:
                break;
        }
    }

    private void initializeContentDescription(final int position, final ZoomLensButton button) {
        // With TTS off, nothing is set, so a recycled button keeps its previous description.
        if (VoiceAssistantManager.isTtsEnabled(mContext)) {
            button.setContentDescription(ZoomTtsData
                    .getTtsString(mContext, CommandMenuRegistry.getMenuItem(mItemList.
                            get(position).getCommandId()).stringId));
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public long getItemId(final int position) {
        // The item's value doubles as its id; two items with the same value get the same id.
        return mItemList.get(position).getValue();
    }

    @Override
    public int getItemViewType(final int position) {
        return mZoomCategory.ordinal();
    }

    /**
     * Get logging information for SA(Samsung Analytics)
     *
     * @param position index of item
     * @return Event ID for SA(Samsung Analytics)
     */
    public String getLoggingEventId(final int position) {
        // An unbound position returns an empty string instead of indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return "";
        }
        return mItemList.get(position).getLoggingEventId();
    }

    /**
     * Get the menu command for selection.
     *
     * @param position index of item
     * @return Menu command
     */
    public CommandExecutor getMenuCommand(final int position) {
        // There is no NO_POSITION check here, so an out-of-range position throws from List.get.
        return mItemList.get(position).getMenuCommand();
    }

    /**
     * Get previous count of item.
     *
     * @return count
     */
    public int getPreviousItemCount() {
        return mPreviousItemList.size();
    }

    /**
     * Get zoom category.
     *
     * @return the category
     */
    public ZoomCategory getZoomCategory() {
        return mZoomCategory;
    }

    /**
     * @param position index of item
     * @return true if the position selected
     */
    public boolean isSelectedChild(final int position) {
        // LEVEL and HYPER_LAPSE treat each value as the start of a band ending one below the next
        // value. Example with values 1000, 2000, 5000 and third = 3000: position 1 covers 2000 to
        // 4999 and is selected; position 2 is last and is selected only when 5000 <= third, so it
        // is not.
        switch (mZoomCategory) {
            case LENS:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                // The lens setting value for the item's command id must equal the current lens
                // held in second.
                return CommandIdMap.getSettingValue(mItemList.get(position).getCommandId()) == mDefaultValue.second;
            case LEVEL:
            case HYPER_LAPSE:
                if (position < mItemList.size() - 1) {
                    return RangeFactory.create(mItemList.get(position).getValue(), mItemList.get(position + 1).getValue() - 1)
                            .contains(mDefaultValue.third);
                } else {
                    // The last item has no upper bound, so any current level at or above its value
                    // selects it.
                    return mItemList.get(position).getValue() <= mDefaultValue.third;
                }
            case FOV:
                // FOV needs an exact match between the item value and first.
                return mItemList.get(position).getValue() == mDefaultValue.first;
            default:
                return false;
        }
    }

    /**
     * Set drawable of child(item).
     *
     * @param drawable The drawable
     */
    public void setChildBackground(final Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * Set click listener for child(item).
     *
     * @param listener Click listener
     */
    public void setClickListener(final OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Set dark mode on/off
     *
     * @param enabled on/off
     */
    public void setDarkMode(final boolean enabled) {
        mIsDarkMode = enabled;
    }

    /**
     * Set orientation
     *
     * @param orientation orientation
     */
    public void setOrientation(final int orientation) {
        mOrientation = orientation;
    }

    /**
     * Set supplier for scroll orientation.
     *
     * @param supplier the supplier
     */
    public void setScrollOrientationSupplier(final Supplier<Integer> supplier) {
        mScrollOrientationSupplier = supplier;
    }

    /**
     * Set touch listener for child(item)
     *
     * @param listener Touch listener
     */
    public void setTouchListener(final OnTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * Update lens list.
     *
     * @param zoomCategory zoom category
     * @param lensList     lens list
     * @param currentLens  current lens
     */
    public void updateData(final ZoomCategory zoomCategory, final List<ZoomLensData> lensList
            , final IntTriple currentLens) {
        // The old list reference is kept as it is, so getPreviousItemCount reports the count from
        // before this update.
        mPreviousItemList = mItemList;
        mItemList = lensList;
        mZoomCategory = zoomCategory;
        mDefaultValue = currentLens;
        // Buttons bound for the old data are dropped; the list refills as rows are bound again.
        mBoundButton.clear();
    }

    /**
     * Non-static, so the lambdas read the adapter's current listener fields at event time, and
     * setClickListener or setTouchListener takes effect on existing holders too.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            ZoomLensButton button = (ZoomLensButton) binding.getRoot();
            button.setViewBinding(binding);
            button.setOnClickListener(v -> {
                // A holder that is no longer bound has no position, so the click is ignored
                // instead of being passed on with NO_POSITION.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    Log.w(TAG, "onClick : Returned because the view is not bound.");
                    return;
                }
                // A null click listener means the click is silently dropped.
                Optional.ofNullable(mClickListener).ifPresent(listener -> listener.onClick(v));
            });
            button.setOnTouchListener((v, event) -> onItemTouch(v, event));
        }

        /**
         * Returns false, leaving the event unconsumed, when no touch listener is set or the holder
         * is not bound; otherwise it returns the listener's result.
         */
        private boolean onItemTouch(final View v, final MotionEvent event) {
            if (mTouchListener == null) {
                return false;
            }

            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                Log.w(TAG, "onTouch : Returned because the view is not bound.");
                return false;
            }
            return mTouchListener.onTouch(v, event);
        }


    }
}
