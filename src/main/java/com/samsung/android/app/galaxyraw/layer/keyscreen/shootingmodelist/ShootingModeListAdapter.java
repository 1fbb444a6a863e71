/*
 * Supplies the shooting-mode RecyclerView with one button item per entry of a SparseArray of
 * CommandInfo, in the array's key order. Binding sets each button's command, layout state and
 * text, widens the item root by the focus padding, and reports the first and last item widths to
 * an ItemWidthChangeListener. Every method that takes a position maps it to an entry through
 * keyAt, so all of them share one index order. Clicks, bind events and width changes go out
 * through listeners the owner sets, and refreshData only swaps the array.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;
import app.camera.menu.CommandInfo;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;

import java.util.Locale;
import java.util.Optional;

public class ShootingModeListAdapter extends RecyclerView.Adapter<ShootingModeListAdapter.ViewHolder> {
    private final String TAG = ShootingModeListAdapter.class.getSimpleName();
    private final Context mContext;

    private LayoutState mLayoutState;
    private BindViewListener mBindViewListener;
    private ItemClickListener mShootingModeButtonClickListener;
    private ItemWidthChangeListener mItemWidthChangeListener;

    /**
     * Read by position through keyAt, so position i is the entry with the i-th smallest key, not
     * the entry with key i.
     */
    private SparseArray<CommandInfo> mItemList;
    private float mFocusItemPadding;

    public ShootingModeListAdapter(Context context, SparseArray<CommandInfo> itemList, LayoutState layoutState) {
        mContext = context;
        mItemList = itemList;
        mLayoutState = layoutState;
        initFocusItemPadding();
    }

    /**
     * Binds the inflated item view on creation and turns taps on its button into item clicks
     * carrying the adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(@NonNull View view) {
            super(view);
            // Hands the binding to a ShootingModeDispatchConsumer with selector 2; if the view has
            // no binding, nothing is dispatched.
            Optional.ofNullable(DataBindingUtil.<ShootingModeListBindingBase>bind(view))
                    .ifPresent(new ShootingModeDispatchConsumer(this, 2));
        }

        /**
         * Makes this holder the button's click listener, so button taps reach onClick below.
         */
        void bindClickListener(ShootingModeListBindingBase binding) {
            binding.modeListButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Needs setShootingModeButtonClickListener to have been called first, since the
            // listener is not null-checked here; the index can be RecyclerView.NO_POSITION (-1)
            // while the item is being removed.
            mShootingModeButtonClickListener.onItemClick(getBindingAdapterPosition());
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View item = inflater.inflate(R.layout.key_screen_shooting_mode_shortcut_list_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Converts the adapter position to the SparseArray key that updateItemView uses for its
        // lookups.
        int key = (mItemList.keyAt(position));

        // For a recycled holder, bind returns the view's existing binding, so no second binding is
        // created.
        Optional.ofNullable(DataBindingUtil.<ShootingModeListBindingBase>bind(holder.itemView))
                .ifPresent(binding -> updateItemView(this, key, position, binding));
    }

    static void notifyBindView(ShootingModeListBindingBase binding, BindViewListener bindViewListener) {
        // Throws NullPointerException if bindViewListener is null.
        bindViewListener.onBindView(binding.getRoot());
    }

    private static void updateItemView(ShootingModeListAdapter adapter, int key, int position, ShootingModeListBindingBase binding) {
        // A key with no entry skips all binding, so a recycled view keeps its previous command and
        // text.
        if (adapter.mItemList.get(key) != null) {
            CommandId commandId = adapter.mItemList.get(key).command;
            binding.modeListButton.setCommandId(commandId);
            // Set before setTextId because setTextId sizes the button with the button's current
            // layout state.
            binding.modeListButton.setLayoutState(adapter.mLayoutState);
            binding.modeListButton.setTextId(adapter.mItemList.get(key).stringId);
            // Root width is the button width that setTextId just wrote plus the focus padding; for
            // example, a 120 px button with 19 px padding gives a 139 px root.
            binding.modeListRoot.getLayoutParams().width = binding.modeListButton.getLayoutParams().width
                    + ShootingModeListUtil.getFocusItemPadding(adapter.mContext, adapter.mLayoutState);
            // Needed because the width was changed in place on the existing layout params, which
            // does not trigger a new layout by itself.
            binding.modeListRoot.requestLayout();
            // Only positions 0 and getItemCount() - 1 lead to a listener call.
            adapter.notifySideItemWidthChanged(position, binding.modeListRoot.getLayoutParams().width);

            // Only when a BindViewListener is set is the binding passed to a
            // ShootingModeDispatchConsumer with selector 1.
            Optional.ofNullable(adapter.mBindViewListener)
                    .ifPresent(new ShootingModeDispatchConsumer(binding, 1));
        }
    }

    private void initFocusItemPadding() {
        float normalPadding = mContext.getResources().getDimension(R.dimen.shooting_mode_list_item_margin);
        float focusPadding = mContext.getResources().getDimension(R.dimen.shooting_mode_list_center_item_inner_margin);
        float focusOutlineWidth = mContext.getResources().getDimension(R.dimen.shooting_mode_list_text_button_stroke);
        // Example: margin 6, inner margin 10 and stroke 2 give (6 + 10 - 2) * 2 = 28 px.
        mFocusItemPadding = normalPadding + focusPadding - focusOutlineWidth;
        mFocusItemPadding *= 2;
    }

    private void notifySideItemWidthChanged(int position, int itemWidth) {
        // With a single item, position 0 is also the last position, but only
        // onFirstItemWidthChanged fires because of the else-if.
        if (position == 0) {
            if (mItemWidthChangeListener != null) {
                mItemWidthChangeListener.onFirstItemWidthChanged(itemWidth);
            }
        } else if (position == (getItemCount() - 1)) {
            if (mItemWidthChangeListener != null) {
                mItemWidthChangeListener.onLastItemWidthChanged(itemWidth);
            }
        }
    }

    /**
     * Predicts an item's width without a bound view by measuring its label in a throwaway
     * TextView. Returns 0 when RangeFactory's range rejects the position or the entry is null.
     */
    public int getChildWidth(int position) {
        if (!RangeFactory.create(0, getItemCount() - 1).contains(position)) {
            return 0;
        }
        int key = mItemList.keyAt(position);
        CommandInfo commandInfo = mItemList.get(key);
        if (commandInfo == null) {
            return 0;
        }
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShootingModeListUtil.getTextSize(mContext, mLayoutState));
        textView.setAllCaps(true);
        textView.setText(mContext.getResources().getString(commandInfo.stringId).toUpperCase(Locale.getDefault()));
        textView.setTypeface(TextUtil.getRobotoRegular());
        // The label is measured in both regular and bold typefaces so the width fits either one.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        float regularWidth = textView.getMeasuredWidth();
        textView.setTypeface(TextUtil.getRobotoBold());
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        float boldWidth = textView.getMeasuredWidth();
        float maxWidth = Math.max(regularWidth, boldWidth);
        // For example, regular 100 and bold 108 give max 108; adding 24 padding and 19 focus
        // padding gives 151, truncated to int.
        return (int) (maxWidth + mContext.getResources().getDimension(R.dimen.shooting_mode_list_text_button_padding)
                + ShootingModeListUtil.getFocusItemPadding(mContext, mLayoutState));
    }

    public CommandId getCommandId(int position) {
        if (!RangeFactory.create(0, getItemCount() - 1).contains(position)) {
            // Null here means the position is out of range or the slot has no entry.
            return null;
        }
        CommandInfo item = mItemList.get(mItemList.keyAt(position));
        if (item != null) {
            return item.command;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // On foldable devices the id comes from the command's hash, so it follows the mode and not
        // its position; elsewhere the id is the position.
        if (FoldUtil.isFoldableDevice()) {
            int key = mItemList.keyAt(position);
            // Unlike the other lookups, this does not check for a null entry.
            return mItemList.get(key).command.hashCode();
        } else {
            return position;
        }
    }

    /**
     * Returns the position of the first entry whose command matches, or null when none does, so
     * callers must check before unboxing.
     */
    public Integer getPosition(CommandId commandId) {
        for (int i = 0; i < mItemList.size(); i++) {
            CommandInfo commandItem = mItemList.get(mItemList.keyAt(i));
            // Matching uses reference equality (==), not equals.
            if (commandItem != null && commandItem.command == commandId) {
                return i;
            }
        }
        return null;
    }

    public void refreshData(SparseArray<CommandInfo> itemList) {
        // Only swaps the array reference; no change notification is sent from here.
        mItemList = itemList;
    }

    public void setBindViewListener(BindViewListener bindViewListener) {
        mBindViewListener = bindViewListener;
    }

    public void setItemWidthChangeListener(ItemWidthChangeListener listener) {
        mItemWidthChangeListener = listener;
    }

    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    public void setShootingModeButtonClickListener(ItemClickListener listener) {
        mShootingModeButtonClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public interface BindViewListener {
        void onBindView(View view);
    }

    public interface ItemWidthChangeListener {
        void onFirstItemWidthChanged(int itemWidth);

        void onLastItemWidthChanged(int itemWidth);
    }
}
