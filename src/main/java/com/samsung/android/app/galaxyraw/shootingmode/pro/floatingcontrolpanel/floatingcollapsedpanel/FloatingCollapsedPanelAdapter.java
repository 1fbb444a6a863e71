/*
 * Shows a list of ItemState objects as buttons in a RecyclerView, one inflated
 * FloatingCollapsedPanelBinding per row, and sends frame clicks to an ItemClickListener. The
 * adapter keeps the list and changes ItemState fields in place through its position-based setters,
 * most of which do not notify the RecyclerView, so a change shows only on the next bind. A full
 * bind runs ViewHolder.initialize, which sets enablement, texts, indicator, text color, size and
 * background from the item. A payload bind refreshes either enablement or the label. Each
 * ViewHolder saves its layout sizes when created so it can restore them when reused for a
 * normal-size item.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import app.camera.data.ItemState;

import app.databinding.FloatingCollapsedPanelBinding;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;

public class FloatingCollapsedPanelAdapter extends RecyclerView.Adapter<FloatingCollapsedPanelAdapter.ViewHolder> {
	private static final String TAG = "FloatingCollapsedPanelAdapter";
	/**
	 * The same list object passed to the constructor; refreshItemList empties and refills it in
	 * place, so the caller's list changes as well.
	 */
	private final List<ItemState> mProControlPanelItems;
	private final Context mContext;
	/**
	 * Stays null until setItemClickListener is called, and clicks are dropped while it is null.
	 */
	private ItemClickListener mItemClickListener;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final FloatingCollapsedPanelBinding mViewBinding;
		/**
		 * Set only by initialize; every method that reads it needs at least one bind first or it
		 * throws on null.
		 */
		private ItemState mItem;
		private final int mFrameWidth, mFrameHeight, mRowWidth, mRowHeight;
		private final int[] mValuePadding, mLabelPadding;

		public ViewHolder(FloatingCollapsedPanelBinding viewBinding) {
			super(viewBinding.getRoot());
			mViewBinding = viewBinding;
			// Sizes and paddings from the layout, restored for items without the foldable size.
			mFrameWidth = viewBinding.frame.getLayoutParams().width;
			mFrameHeight = viewBinding.frame.getLayoutParams().height;
			mRowWidth = viewBinding.row.getLayoutParams().width;
			mRowHeight = viewBinding.row.getLayoutParams().height;
			mValuePadding = new int[]{viewBinding.valueText.getPaddingLeft(), viewBinding.valueText.getPaddingTop(),
					viewBinding.valueText.getPaddingRight(), viewBinding.valueText.getPaddingBottom()};
			mLabelPadding = new int[]{viewBinding.labelText.getPaddingLeft(), viewBinding.labelText.getPaddingTop(),
					viewBinding.labelText.getPaddingRight(), viewBinding.labelText.getPaddingBottom()};
			mViewBinding.frame.setOnClickListener(this);
		}

		/**
		 * Clears the hidden flag and puts the blur background back; a translationZ of 1 raises the
		 * row above its siblings.
		 */
		public void removeBackground() {
			mItem.hidden = false;
			enablePartialBlur();
			mViewBinding.row.setTranslationZ(1f);
		}

		/**
		 * Once hidden is set, every later setTextColor call ignores its argument and uses DGWB15,
		 * until a bind or removeBackground clears the flag.
		 */
		public void setBackground() {
			mItem.hidden = true;
			mViewBinding.row.setBackground(mContext.getDrawable(R.drawable.quick_setting_background_not_alpha));
			setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.DGWB15_color));
		}

		public void setEnabled(boolean enable) {
			mViewBinding.row.setEnabled(enable);
			// A disabled row keeps showing its texts, dimmed to 45% alpha.
			mViewBinding.valueText.setAlpha(enable ? 1f : 0.45f);
			mViewBinding.labelText.setAlpha(enable ? 1f : 0.45f);
		}

		public void setSelected(boolean selected) {
			mViewBinding.row.setSelected(selected);
			mItem.selected = selected;
		}

		public void setText(String text) {
			// The spoken description is the secondaryId string, a space, then the text, while only
			// labelText shows the text.
			mViewBinding.valueText.setContentDescription(mContext.getString(mItem.callback.secondaryId) + " " + text);
			mViewBinding.labelText.setText(text);
		}

		public void setTextColor(int color) {
			// The hidden state overrides the requested color, so the initialize and setBackground
			// paths agree.
			if (mItem.hidden) {
				mViewBinding.valueText.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.DGWB15_color));
				mViewBinding.labelText.setTextColor(mContext.getApplicationContext().getResources().getColor(R.color.DGWB15_color));
			} else {
				mViewBinding.valueText.setTextColor(color);
				mViewBinding.labelText.setTextColor(color);
			}
		}

		public void showAutoIndicator(boolean visible) {
			if (!visible) {
				mViewBinding.icon.setVisibility(View.GONE);
			} else {
				mViewBinding.icon.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * With reduce-transparency on, the row gets a static drawable; otherwise a partial blur
		 * with the panel corner radius and surface color is applied to it.
		 */
		private void enablePartialBlur() {
			if (Util.isReduceTransparencyOn(mContext.getApplicationContext())) {
				mViewBinding.row.setBackground(mContext.getResources().getDrawable(R.drawable.bg_view_finder_tablet_pro_control_icon_item));
			} else {
				AnimationUtil.PartialBlurInfo blurInfo = new AnimationUtil.PartialBlurInfo(mContext.getApplicationContext());
				blurInfo.setBackgroundCornerRadius(mContext.getResources().getDimension(R.dimen.control_panel_item_background_radius));
				blurInfo.setBackgroundColor(mContext.getColor(R.color.dark_view_surface_container_color));
				AnimationUtil.enablePartialBlur(mContext, mViewBinding.row, blurInfo);
			}

		}

		public boolean isSelected() {
			// True when the item is selected, or when it is not expanded; for example,
			// selected=false and expanded=false still gives true.
			return (mItem.selected || !mItem.expanded) ? true : false;
		}

		private void updateText(String text) {
			mViewBinding.labelText.setText(text);
		}

		@Override
		public void onClick(View view) {
			// Reports the item's own index, not the adapter position, so the listener keys on
			// ItemState.id.
			if (mItemClickListener != null) {
				mItemClickListener.onItemClick(mItem.id);
			}
		}

		/**
		 * mItem is set before any helper that reads it, such as isSelected, setTextColor and the
		 * hidden check. Every view is set explicitly because the holder may still show a previous
		 * item.
		 */
		private void initialize(ItemState item) {
			Log.d(TAG, "initialize item = " + item.id);
			mItem = item;
			setEnabled(mItem.visible);

			mViewBinding.row.setContentDescription(mContext.getString(mItem.callback.stringId));

			mViewBinding.valueText.setVisibility(View.VISIBLE);
			mViewBinding.valueText.setText(mItem.callback.stringId);

			// Reset on each bind because a recycled holder may have shown the indicator for
			// another item.
			mViewBinding.icon.setVisibility(View.GONE);

			// only items 2 and 3 carry the auto indicator
			if (mItem.id == 2 || mItem.id == 3) {
				showAutoIndicator(mItem.expanded);
			}

			mViewBinding.labelText.setVisibility(View.VISIBLE);
			mViewBinding.labelText.setText(mItem.label);
			// Selected rows get DGWB01 and others white, but a hidden item still ends up DGWB15
			// through setTextColor.
			setTextColor(isSelected() ? mContext.getResources().getColor(R.color.DGWB01_color, null) : Color.WHITE);

			updateLayoutButton(item);
			enablePartialBlur();

			// A hidden item's opaque background replaces the blur set just above.
			if (item.hidden) {
				mViewBinding.row.setBackground(mContext.getDrawable(R.drawable.quick_setting_background_not_alpha));
			} else {
				enablePartialBlur();
			}

		}

		private void updateLayoutButton(ItemState item){
			// items 2, 4 and 7 use the foldable item size
			if(item.id == 2 || item.id == 4 || item.id == 7){
				ViewGroup.LayoutParams layoutParams = mViewBinding.frame.getLayoutParams();
				layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.control_panel_item_width_for_foldables);
				layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.control_panel_item_height_for_foldables);
				mViewBinding.frame.setLayoutParams(layoutParams);

				ViewGroup.LayoutParams layoutParamsRow = mViewBinding.row.getLayoutParams();
				layoutParamsRow.width = mContext.getResources().getDimensionPixelSize(R.dimen.control_panel_item_width_for_foldables);
				layoutParamsRow.height = mContext.getResources().getDimensionPixelSize(R.dimen.control_panel_item_height_for_foldables);
				mViewBinding.row.setLayoutParams(layoutParamsRow);
				// Foldable-size rows drop the value padding and keep only a left padding on the
				// label.
				mViewBinding.valueText.setPadding(0,0,0,0);
				mViewBinding.labelText.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.tablet_pro_control_panel_item_text_padding_for_foldables),
						0,0,0);
			} else {
				// The saved values are needed because this holder may last have been sized for a
				// foldable item.
				ViewGroup.LayoutParams layoutParams = mViewBinding.frame.getLayoutParams();
				layoutParams.width = mFrameWidth;
				layoutParams.height = mFrameHeight;
				mViewBinding.frame.setLayoutParams(layoutParams);

				ViewGroup.LayoutParams layoutParamsRow = mViewBinding.row.getLayoutParams();
				layoutParamsRow.width = mRowWidth;
				layoutParamsRow.height = mRowHeight;
				mViewBinding.row.setLayoutParams(layoutParamsRow);
				mViewBinding.valueText.setPadding(mValuePadding[0], mValuePadding[1], mValuePadding[2], mValuePadding[3]);
				mViewBinding.labelText.setPadding(mLabelPadding[0], mLabelPadding[1], mLabelPadding[2], mLabelPadding[3]);
			}
		}

	}

	public FloatingCollapsedPanelAdapter(Context context, List<ItemState> items) {
		mContext = context;
		mProControlPanelItems = items;
	}

	public interface ItemClickListener {
		public void onItemClick(int index);
	}

	@Override
	public int getItemCount() {
		return mProControlPanelItems.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		FloatingCollapsedPanelBinding binding = FloatingCollapsedPanelBinding.inflate(layoutInflater, parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.initialize(mProControlPanelItems.get(position));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
		// Only the first payload is read. A value equal to the indicator_container_enable string
		// refreshes enablement, and any other value refreshes the label. With no payloads, super
		// performs a full bind through the two-argument overload.
		if (!payloads.isEmpty()) {
			if (TextUtils.equals(String.valueOf(payloads.get(0)),
					mContext.getString(R.string.indicator_container_enable))) {
				holder.setEnabled(mProControlPanelItems.get(position).visible);
			} else {
				holder.updateText(mProControlPanelItems.get(position).label);
			}
		} else {
			super.onBindViewHolder(holder, position, payloads);
		}
	}

	/**
	 * Replaces every item and redraws all rows; unlike the position setters, this notifies at
	 * once.
	 */
	public void refreshItemList(List<ItemState> newList) {
		mProControlPanelItems.clear();
		mProControlPanelItems.addAll(newList);
		notifyDataSetChanged();
	}

	/**
	 * Changes only the model; the caller must trigger a bind, such as notifyItemChanged, to show
	 * it.
	 */
	public void setButtonValueState(int position, boolean isExpanded) {
		// List.get throws for an index out of range; the null check only skips null entries.
		if (mProControlPanelItems.get(position) != null) {
			mProControlPanelItems.get(position).expanded = isExpanded;
		}
	}

	public void setEnabled(int position, boolean enable) {
		if (mProControlPanelItems.get(position) != null) {
			mProControlPanelItems.get(position).visible = enable;
		}
	}

	public void setItemClickListener(ItemClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Returns true only when the flag actually changes; for example, active=false with
	 * supported=true sets it and returns true, and a second identical call returns false.
	 */
	public boolean setMainTitleSupported(int position, boolean supported) {
		if (mProControlPanelItems.get(position) != null) {
			if (mProControlPanelItems.get(position).active == supported) {
				return false;
			}
			mProControlPanelItems.get(position).active = supported;
			return true;
		}
		return false;
	}

	/**
	 * This is the one position setter that notifies, with no payload, so the row gets a full
	 * initialize.
	 */
	public void setSelectItem(int position, boolean selected) {
		if(mProControlPanelItems.get(position) != null) {
			mProControlPanelItems.get(position).selected = selected;
			notifyItemChanged(position);
		}
	}

	public void setSlideAnimationSupported(int position, boolean supported) {
		if (mProControlPanelItems.get(position) != null) {
			mProControlPanelItems.get(position).pending = supported;
		}
	}

	/**
	 * Stores the label without notifying; a later non-enable payload bind shows it through
	 * updateText.
	 */
	public void setText(int position, String text) {
		if (mProControlPanelItems.get(position) != null) {
			mProControlPanelItems.get(position).label = text;
		}
	}
}
