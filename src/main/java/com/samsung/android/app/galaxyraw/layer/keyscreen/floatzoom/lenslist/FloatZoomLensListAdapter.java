package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import app.camera.data.IntTriple;

import app.databinding.FloatZoomLensTextButtonBinding;
import app.databinding.FloatZoomLensImageButtonBinding;
import app.databinding.FloatZoomLensNameButtonBinding;

import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomTtsData;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandIdMap;

/**
 * A RecyclerView.Adapter for managing a list of float zoom lens buttons.
 * <p>
 * This adapter is responsible for binding {@link FloatZoomLensButton} view holders to their respective
 * lens data, handling click and touch events, and updating the zoom lens category and data.
 * </p>
 *
 * @see RecyclerView.Adapter
 */
public class FloatZoomLensListAdapter extends RecyclerView.Adapter<FloatZoomLensListAdapter.ViewHolder> {
    private static final String TAG = "FloatZoomLensListAdapter";

    private final Context mContext;
    private List<ZoomLensData> mPreviousItemList;
    private List<ZoomLensData> mItemList;
    private List<FloatZoomLensButton> mBoundButton = new ArrayList<>();
    private ZoomManager.ZoomCategory mZoomCategory;
    private IntTriple mDefaultValue;

    private View.OnClickListener mClickListener;
    private View.OnTouchListener mTouchListener;
    private Drawable mDrawable;
    private boolean mIsDarkMode;
    private int mOrientation;

    /**
     * Buttons report horizontal scrolling until setScrollOrientationSupplier replaces this. A
     * button picks up the supplier current at its last bind.
     */
    private Supplier<Integer> mScrollOrientationSupplier = FloatZoomLensListAdapter::getDefaultScrollOrientation;

    private static Integer getDefaultScrollOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    /**
     * Retrieves the click event listener used by the lens list item buttons.
     * <p>
     * This listener is triggered when a lens button item is clicked within the zoom view.
     * </p>
     * @return The currently assigned {@link View.OnClickListener} for lens button clicks.
     */
    public static View.OnClickListener getClickListener(FloatZoomLensListAdapter adp) {
        return adp.mClickListener;
    }
    /**
     * Retrieves the touch event listener used by the lens list item buttons.
     * <p>
     * This listener is triggered for touch interactions, such as gestures or scrolling gestures,
     * within the zoom view.
     * </p>
     * @return The currently assigned {@link View.OnTouchListener} for lens button touch events.
     */
    public static View.OnTouchListener getTouchListener(FloatZoomLensListAdapter adp) {
        return adp.mTouchListener;
    }

    /**
     * HYPER_LAPSE, LENS and FOV use mDrawable, which stays null until setChildBackground is
     * called. The level categories clear the background, and any other category leaves it
     * unchanged.
     */
    private void initializeBackground(FloatZoomLensButton button) {
        switch (mZoomCategory) {
            case HYPER_LAPSE:
            case LENS:
            case FOV: {
                button.setBackground(mDrawable);
                return;
            }
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                button.setBackground(null);
                break;
            default:
                break;
        }
    }

    /**
     * The description is written only while TTS is enabled. Otherwise the button keeps whatever
     * description it already had.
     */
    private void initializeContentDescription(int n, FloatZoomLensButton floatZoomLensButton) {
        if (VoiceAssistantManager.isTtsEnabled(mContext)) {
            floatZoomLensButton.setContentDescription(ZoomTtsData.getTtsString(mContext,
                    CommandMenuRegistry.getMenuItem(mItemList.get(n).getCommandId()).stringId));
            return;
        }
    }

    /**
     * Get item count
     *
     * @return the number of items in this list
     */
    public int getItemCount() {
        return this.mItemList.size();
    }

    /**
     * Get item id
     *
     * @param position The position of the item
     * @return the id
     */
    public long getItemId(int position) {
        // The item's value serves as its id, so two items with equal values share an id.
        return this.mItemList.get(position).getValue();
    }

    /**
     * Get item view type
     * @param position The position of the item
     * @return the type of views
     */
    public int getItemViewType(int position) {
        // Every item has the same view type, the category ordinal. After updateData changes the
        // category, holders of the new type come from onCreateViewHolder.
        return this.mZoomCategory.ordinal();
    }

    /**
     * Returns the logging event ID for the specified position.
     * <p>
     * This method uses the position provided to extract the logging ID for the item at that position
     * in the list.
     * </p>
     *
     * @param position The position of the item in the list.
     * @return The logging event ID as a String.
     */
    public String getLoggingEventId(int position) {
        // NO_POSITION (-1) maps to an empty string. Any other out-of-range position still throws
        // IndexOutOfBoundsException.
        return position == RecyclerView.NO_POSITION
                ? ""
                : this.mItemList.get(position).getLoggingEventId();
    }

    /**
     * Retrieves the menu command associated with the given position.
     * <p>
     * This method fetches the menu command for the item at the specified position in the list
     * and returns the associated command executor.
     * </p>
     *
     * @param position The position of the item in the list for which the menu command is requested.
     * @return The {@link CommandExecutor} associated with the item at the given position.
     */
    public CommandExecutor getMenuCommand(int position) {
        return this.mItemList.get(position).getMenuCommand();
    }

    /**
     * Returns number of previous item in list
     *
     * @return the size or previous item list
     */
    public int getPreviousItemCount() {
        // This is 0 until the first updateData. After that it is the size of the list that the
        // latest updateData replaced.
        return this.mPreviousItemList.size();
    }

    /**
     * Gets zoom category of this adapter
     *
     * @return the zoom category of this adapter
     */
    public ZoomManager.ZoomCategory getZoomCategory() {
        return this.mZoomCategory;
    }

    /**
     * Checks whether the item at the given position is selected based on its type.
     * <p>
     * This method evaluates the selection state of the item based on its specific zoom category.
     * Each type performs a different check to determine if the item at the given position is selected.
     * </p>
     *
     * @param n The position of the item in the list to check for selection.
     * @return True if the item is selected, false otherwise.
     */
    public boolean isSelectedChild(int n) {
        // The lens categories compare the setting value of the item's command against
        // mDefaultValue.second, and FOV compares the item value against first. HYPER_LAPSE and
        // LEVEL fall through to the range check on third, and other categories are never selected.
        boolean bl = true;
        switch (this.mZoomCategory) {
            default:
                return false;
            case LENS_NAME_AND_LEVEL:
            case LENS_AND_LEVEL:
            case LENS:
                if (CommandIdMap.getSettingValue(this.mItemList.get(n).getCommandId()) == this.mDefaultValue.second) {
                    return bl;
                }
                return false;
            case FOV:
                if (this.mItemList.get(n).getValue() == this.mDefaultValue.first) {
                    return bl;
                }
                return false;
            case HYPER_LAPSE:
            case LEVEL:
        }
        // Items must be in ascending value order. Item n covers its own value up to one below the
        // next item's value, and the last item covers everything from its value upward. Example:
        // values 1000, 2000 and 3000 with third = 2500 select only the middle item. With third =
        // 500, no item is selected.
        if (n < this.mItemList.size() - 1) {
            return RangeFactory.create(this.mItemList.get(n).getValue(), this.mItemList.get(n + 1).getValue() - 1)
                    .contains(Integer.valueOf(this.mDefaultValue.third));
        }
        if (this.mItemList.get(n).getValue() <= this.mDefaultValue.third) {
            return true;
        }
        return false;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This method is invoked when the RecyclerView is first binding the item and needs a new
     * ViewHolder to display the data for a particular position.
     * </p>
     *
     * @param vg The parent ViewGroup where the ViewHolder will be placed.
     * @param n  The view type of the new View.
     * @return The newly created {@link ViewHolder} instance.
     */
    public ViewHolder onCreateViewHolder(ViewGroup vg, int n) {
        // The layout depends on the current mZoomCategory, which is the same value as n. Inflating
        // with attachToParent false leaves attaching the view to RecyclerView.
        Log.i(FloatZoomLensListAdapter.TAG, "onCreateViewHolder");
        switch (this.mZoomCategory) {
            default: {
                LayoutInflater inf = LayoutInflater.from(this.mContext);
                FloatZoomLensTextButtonBinding floatZoomLensLevelBinding = FloatZoomLensTextButtonBinding.inflate(inf, vg, false);
                return new ViewHolder(floatZoomLensLevelBinding);
            }
            case LENS_NAME_AND_LEVEL: {
                LayoutInflater inf = LayoutInflater.from(this.mContext);
                FloatZoomLensNameButtonBinding floatZoomLensLevelBinding = FloatZoomLensNameButtonBinding.inflate(inf, vg, false);
                return new ViewHolder(floatZoomLensLevelBinding);
            }
            case FOV: {
                LayoutInflater inf = LayoutInflater.from(this.mContext);
                FloatZoomLensImageButtonBinding floatZoomLensFovBinding = FloatZoomLensImageButtonBinding.inflate(inf, vg, false);
                return new ViewHolder(floatZoomLensFovBinding);
            }
        }
    }

    /**
     * Create FloatZoomLensListAdapter
     *
     * @param context context
     * @param data Zoom lens data list
     * @param zoomCategory zoom category
     * @param controlValues control values
     */
    public FloatZoomLensListAdapter(Context context, List<ZoomLensData> data, ZoomManager.ZoomCategory zoomCategory, IntTriple controlValues) {
        // The list is stored by reference, so later changes the caller makes to it show up here.
        // The previous list starts empty.
        this.mContext = context;
        this.mPreviousItemList = new ArrayList<ZoomLensData>();
        this.mItemList = data;
        this.mZoomCategory = zoomCategory;
        this.mDefaultValue = controlValues;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static boolean dispatchTouch(ViewHolder viewHolder, View view, MotionEvent motionEvent) {
            return viewHolder.handleTouch(view, motionEvent);
        }

        public static void dispatchClick(View view, View.OnClickListener onClickListener) {
            invokeClick(view, onClickListener);
        }

        /**
         * The binding root must be a FloatZoomLensButton. Both listeners look up the adapter's
         * listeners at event time, so later setClickListener and setTouchListener calls also reach
         * existing holders.
         */
        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            FloatZoomLensButton button = (FloatZoomLensButton) binding.getRoot();
            button.setViewBinding(binding);

            button.setOnClickListener(view -> {
                // getBindingAdapterPosition is NO_POSITION when the item has been removed or the
                // holder is not bound. Such clicks are dropped so they cannot act on a stale item.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    Log.w(FloatZoomLensListAdapter.TAG, "onClick : Returned because the view is not bound.");
                    return;
                }

                // If no click listener has been set, the click is ignored silently.
                Optional.ofNullable(getClickListener(FloatZoomLensListAdapter.this))
                        .ifPresent(new DispatchingConsumer(view, 0));
            });

            button.setOnTouchListener(new TouchDispatchListener(this, 0));
        }

        /**
         * Returning false leaves the event unconsumed, so the button's own touch handling,
         * including click detection, still runs.
         */
        private boolean handleTouch(View view, MotionEvent motionEvent) {
            if (FloatZoomLensListAdapter.getTouchListener(FloatZoomLensListAdapter.this) == null) {
                return false;
            }

            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                Log.w(FloatZoomLensListAdapter.TAG, "onTouch : Returned because the view is not bound.");
                return false;
            }

            return getTouchListener(FloatZoomLensListAdapter.this).onTouch(view, motionEvent);
        }

        private static void invokeClick(View view, View.OnClickListener onClickListener) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     * <p>
     * This method is responsible for binding the data at the given position to the provided
     * {@link ViewHolder} instance.
     * </p>
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the item
     *                   at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Selection is computed before binding, and mItemList.get throws for a position outside
        // the list. requireNonNull throws if the item view is not a data-binding layout.
        boolean isSelected = isSelectedChild(position);
        Log.d(TAG, "onBindViewHolder : position=" + position + ", getItemCount()=" + getItemCount() + ", isSelected=" + isSelected);
        ZoomLensData itemData = this.mItemList.get(position);
        FloatZoomLensButton button = (FloatZoomLensButton) viewHolder.itemView;
        ViewDataBinding binding = DataBindingUtil.bind(viewHolder.itemView);
        Objects.requireNonNull(binding);
        button.setViewBinding(binding);
        button.setScrollOrientationSupplier(this.mScrollOrientationSupplier);
        button.rotateView(mOrientation, false);
        button.initialize(itemData.getCommandId(), itemData.getValue(), mZoomCategory, mDefaultValue,
                isSelected, mIsDarkMode);
        button.setLensText(itemData.getCommandId(), itemData.getFocalLengthInMM());
        initializeContentDescription(position, button);
        initializeBackground(button);
        // A button is appended on every bind. A recycled button can therefore appear more than
        // once until updateData clears the list.
        this.mBoundButton.add(button);
    }

    /**
     * Update the zoom list
     *
     * @param zoomCategory Zoom category
     * @param data data
     * @param controlValues control values
     */
    public void updateData(ZoomManager.ZoomCategory zoomCategory, List<ZoomLensData> data, IntTriple controlValues) {
        // No notify call is made here, so on-screen items refresh only when the caller notifies
        // RecyclerView. The replaced list becomes the previous list, and bound buttons are
        // forgotten.
        this.mPreviousItemList = this.mItemList;
        this.mItemList = data;
        this.mZoomCategory = zoomCategory;
        this.mDefaultValue = controlValues;
        this.mBoundButton.clear();
    }

    /**
     * Sets clickListener on the list
     *
     * @param listener onClickListener
     */
    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Sets touchListener on the list
     *
     * @param listener onTouchListener
     */
    public void setTouchListener(View.OnTouchListener listener) {
        this.mTouchListener = listener;
    }

    /**
     * Sets background of the list
     *
     * @param background Drawable for itemViewHolder
     */
    public void setChildBackground(Drawable background) {
        this.mDrawable = background;
    }

    /**
     * Sets dark mode
     *
     * @param value dark mode value
     */
    public void setDarkMode(boolean value) {
        this.mIsDarkMode = value;
    }

    /**
     * Sets current orientation for list
     *
     * @param orientation current orientation
     */
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    /**
     * Sets scroll orientation supplier for list
     *
     * @param supplier scroll orientation supplier function
     */
    public void setScrollOrientationSupplier(Supplier<Integer> supplier) {
        this.mScrollOrientationSupplier = supplier;
    }
}
