/*
 * Binds each ItemState in the panel's item list to a collapsed indicator row, and forwards taps on
 * a row to the item click listener kept by AbstractPanelAdapter. RecyclerView creates each row
 * through onCreateViewHolder, and every full bind runs ViewHolder.initialize. That method picks a
 * layout by item id: id 0 is the manual/reset button row, Integer.MAX_VALUE shows a value with no
 * title, and any other id shows both a title and a value. A bind with a payload refreshes only the
 * row's enablement or its value text. The inner ViewHolder reads and writes adapter-level state
 * (mContext, mIsResizeNeeded, mIsResetButtonVisible, mItemClickListener), so a change to that
 * state reaches a row only when the row is next bound.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel;

import android.util.Log;

import app.camera.data.ItemState;

import app.databinding.IndicatorBinding;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;

import java.util.List;

public class CollapsedPanelAdapter extends AbstractPanelAdapter<CollapsedPanelAdapter.ViewHolder> {
    private static final String TAG = "CollapsedPanelAdapter";

    /**
     * Non-static so it can reach the adapter's context, flags and listener. It writes selected and
     * locked straight into the bound ItemState, which is the same object as the list entry, so
     * these changes outlive the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final IndicatorBinding mViewBinding;
        /**
         * Null until the first bind; setText, setTextColor, isSelected and onClick dereference it,
         * so they must only run after initialize.
         */
        private ItemState mItem;

        private ViewHolder(IndicatorBinding viewBinding) {
            super(viewBinding.getRoot());
            mViewBinding = viewBinding;
            // The listener sits on itemLayout, not itemButton, so disabling itemButton does not
            // stop clicks; onClick checks mItem.visible instead.
            mViewBinding.itemLayout.setOnClickListener(this);
        }

        private void initialize(ItemState item, ViewHolder holder) {
            Log.i(TAG, "initialize item = " + item.id);
            mItem = item;
            // Enablement is applied before the id-0 early return, so the button row is also dimmed
            // or enabled.
            setEnabled(item.visible);

            // Id 0 has no title or value. Its button is shown only when resizing is needed, and
            // its reset button follows the adapter-wide mIsResetButtonVisible flag.
            if (item.id == 0) {
                mViewBinding.titleText.setVisibility(View.GONE);
                mViewBinding.valueText.setVisibility(View.GONE);
                mViewBinding.autoIndicator.setVisibility(View.GONE);
                mViewBinding.itemButton.setVisibility(mIsResizeNeeded ? View.VISIBLE : View.GONE);
                handleResetButtonVisibility();
                mViewBinding.itemButton.setContentDescription(mContext.getString(R.string.pro_mode_manual_button));
                return;
            }

            mViewBinding.itemButton.setBackgroundColor(Color.TRANSPARENT);
            // A locked item gets the collapsed background; setTextColor below also forces the dark
            // default text for locked items.
            if (item.locked) {
                mViewBinding.itemButton.setBackground(mContext.getDrawable(R.drawable.manual_setting_collapsed_background));
            } else {
                mViewBinding.itemButton.setBackgroundColor(Color.TRANSPARENT);
            }
            mViewBinding.itemButton.setContentDescription(mContext.getString(item.callback.stringId));
            mViewBinding.itemButton.setContentDescription(mContext.getString(item.callback.secondaryId));

            // An id of Integer.MAX_VALUE marks an item that shows only its value.
            if (item.id == Integer.MAX_VALUE) {
                mViewBinding.titleText.setVisibility(View.GONE);
            } else {
                mViewBinding.titleText.setVisibility(View.VISIBLE);
                mViewBinding.titleText.setText(item.callback.stringId);
                boolean isSelected = isSelected();
                // -1 is the int value of opaque white (0xFFFFFFFF), used for text that is not
                // selected.
                setTextColor(isSelected ?
                        mContext.getResources().getColor(R.color.manual_item_text_color_select_pro, null) :
                        -1);
            }

            // Hide first so only items 2, 3 and 5 can show the indicator, and only when item.expanded
            // is set.
            mViewBinding.autoIndicator.setVisibility(View.GONE);
            // Even when the id matches, the indicator stays hidden unless item.expanded is true,
            // because the view was set to GONE just above.
            if (item.id == 2 || item.id == 3 || item.id == 5) {
                showAutoIndicator(item.expanded);
            }
            mViewBinding.valueText.setVisibility(View.VISIBLE);
            mViewBinding.valueText.setText(item.label);
            // The colour is worked out again here so that Integer.MAX_VALUE items, which skip the
            // title branch, still get their value text coloured.
            boolean isSelected = isSelected();
            setTextColor(isSelected ?
                    mContext.getResources().getColor(R.color.manual_item_text_color_select_pro, null) :
                    -1);
            updateLayoutParams(item);

        }

        private void handleResetButtonVisibility() {
            if (mIsResetButtonVisible) {
                showResetButton(true);
            } else {
                hideResetButton();
            }
        }

        /**
         * With resize on, every row gets a fixed width and id 5 gets a wider one to fit its auto
         * indicator; with resize off, the width wraps its content. The params are set again so the
         * new width takes effect.
         */
        private void updateLayoutParams(ItemState item) {
            if (mIsResizeNeeded) {
                ViewGroup.LayoutParams params = mViewBinding.itemLayout.getLayoutParams();
                params.width = mContext.getResources().getDimensionPixelSize(R.dimen.manual_setting_collapsed_item_width_fixed_pro);
                if (item.id == 5) {
                    params.width = mContext.getResources().getDimensionPixelSize(R.dimen.manual_setting_collapsed_item_width_fixed_with_auto_pro);
                }
                mViewBinding.itemLayout.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = mViewBinding.itemLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mViewBinding.itemLayout.setLayoutParams(params);
            }
        }

        /**
         * Static entry point used by onBindViewHolder; it runs the full initialize on the holder
         * passed as the first argument.
         */
        public static void bindItem(ViewHolder holder, ItemState item, ViewHolder viewHolder) {
            holder.initialize(item, viewHolder);
        }

        public static void applyText(ViewHolder viewHolder, String text) {
            viewHolder.updateText(text);
        }

        private void updateText(String text) {
            mViewBinding.valueText.setText(text);
        }

        public void showAutoIndicator(boolean show) {
            if (!show) {
                mViewBinding.autoIndicator.setVisibility(View.GONE);
            } else {
                mViewBinding.autoIndicator.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The title's spoken text becomes the secondary string, a space, and the new value, for
         * example secondary label + " " + "100", while the visible value text shows the value
         * alone.
         */
        public void setText(String text) {
            mViewBinding.titleText.setContentDescription(mContext.getString(mItem.callback.secondaryId) + " " + text);
            mViewBinding.valueText.setText(text);
        }

        /**
         * A locked item ignores the colour passed in and always uses the dark default.
         */
        public void setTextColor(int color) {
            if (mItem.locked) {
                mViewBinding.titleText.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.manual_item_text_color_default_dark));
                mViewBinding.valueText.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.manual_item_text_color_default_dark));
            } else {
                mViewBinding.titleText.setTextColor(color);
                mViewBinding.valueText.setTextColor(color);
            }
        }

        /**
         * Id 1 reports its selected flag unchanged. Any other id counts as selected unless it is
         * expanded and not selected. For example, selected=false with expanded=false gives true,
         * and selected=false with expanded=true gives false.
         */
        public boolean isSelected() {
            if (mItem.id == 1) {
                return mItem.selected;
            } else {
                if (mItem.selected) {
                    return true;
                }
                if (mItem.expanded) {
                    return false;
                }
                return true;
            }
        }

        public boolean isAccessibilityFocused() {
            return mViewBinding.itemButton.isAccessibilityFocused();
        }

        /**
         * Keeps the button's view state and the model's selected flag in step.
         */
        public void setSelected(boolean selected) {
            mViewBinding.itemButton.setSelected(selected);
            mItem.selected = selected;
        }

        public void setEnabled(boolean enabled) {
            mViewBinding.itemButton.setEnabled(enabled);

            // A disabled row stays in the layout, but its title and value drop to 45% opacity.
            mViewBinding.titleText.setAlpha(enabled ? 1.0f : 0.45f);
            mViewBinding.valueText.setAlpha(enabled ? 1.0f : 0.45f);
        }

        /**
         * Marking the item locked means that later binds and setTextColor calls keep the dark text
         * and the collapsed background.
         */
        public void setBackground() {
            mItem.locked = true;
            mViewBinding.itemButton.setBackground(mContext.getDrawable(R.drawable.manual_setting_collapsed_background));
            setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.manual_item_text_color_default_dark));
        }

        /**
         * Text colour is not reset here; the next setTextColor call or bind applies the unlocked
         * colour.
         */
        public void removeBackground() {
            mItem.locked = false;
            mViewBinding.itemButton.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Only true has an effect; hiding goes through hideResetButton. The flag lives on the
         * adapter, so id-0 rows bound later read it.
         */
        public void showResetButton(boolean show) {
            if (show) {
                mIsResetButtonVisible = true;
                mViewBinding.resetButton.setVisibility(View.VISIBLE);
            }
        }

        public void hideResetButton() {
            mIsResetButtonVisible = false;
            mViewBinding.resetButton.setVisibility(View.GONE);
        }

        /**
         * Returns true at the first item that is visible and not expanded; an empty list gives
         * false.
         */
        private boolean checkIfResetItemNeeded(List<ItemState> items) {
            for (ItemState itemState : items) {
                if (!itemState.expanded && itemState.visible) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onClick(View view) {
            // A hidden item swallows the tap. Only id 1 reacts, by showing the virtual aperture
            // help popup instead of reporting a click.
            if (!mItem.visible) {
                if (mItem.id == 1 && mItemClickListener != null) {
                    mItemClickListener.showVirtualApertureHelpPopup();
                }
                return;
            }
            if (mItemClickListener != null) {
                // A visible item reports the COLLAPSED panel state together with its id.
                mItemClickListener.onItemClick(AbstractPanelAdapter.ItemClickListener.PanelState.COLLAPSED, mItem.id);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        IndicatorBinding viewBinding = DataBindingUtil.inflate(mInflater, R.layout.shooting_mode_pro_collapsed_panel_item, parent, false);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder.bindItem(holder, mProControlPanelItems.get(position), holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked. If its string form equals the auto_icon_id resource
        // string, only enablement is refreshed; any other payload refreshes the value text from
        // the item's label. An empty payload list goes to the superclass version.
        if (!payloads.isEmpty()) {
            if (TextUtils.equals(String.valueOf(payloads.get(0)), mContext.getString(R.string.auto_icon_id))) {
                holder.setEnabled(mProControlPanelItems.get(position).visible);
            } else {
                ViewHolder.applyText(holder, mProControlPanelItems.get(position).label);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public CollapsedPanelAdapter(Context context, List<ItemState> itemStates) {
        super(context, itemStates);
    }

    @Override
    public void setResizeNeeded(boolean resizeNeeded) {
        // Only stores the flag; rows already on screen keep their width and button visibility
        // until they are bound again.
        this.mIsResizeNeeded = resizeNeeded;
    }
}
