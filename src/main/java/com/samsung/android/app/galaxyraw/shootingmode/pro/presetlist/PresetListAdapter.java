/*
 * Binds preset entries to two item layouts: view type 0 inflates the custom preset item, and any
 * other type inflates the celeb item. A full bind sets names, content descriptions, widths and the
 * frame drawable. A bind carrying the ACTION_SELECT payload also recolors the text for the
 * selection, and setSelectedPosition posts that payload for the old and new selected rows.
 * mSelectedPosition and mIsNewItemAdded are shared between the calls. onNewItemAdded sets both,
 * and the next full bind of the last position plays the add animation once and clears the flag.
 * Delete-button visibility follows mIsDeleteButtonShowing whenever a holder attaches or
 * updatePresetItemLayout runs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import app.camera.data.PresetData;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListAdapter;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.ArrayList;
import java.util.List;

public class PresetListAdapter extends AbstractPresetListAdapter {
    private final String TAG = "PresetListAdapter";
    /**
     * Payload tag passed to notifyItemChanged and checked in the payload onBindViewHolder to tell
     * a selection change apart from other updates.
     */
    private final String ACTION_SELECT = "ACTION_SELECT";
    private final int mSelectedTextColor;
    /**
     * -1 means no row is selected; setSelectedPosition never notifies position -1.
     */
    private int mSelectedPosition = -1;

    private final int mUnselectedSubTextColor;
    private final int mUnselectedTextColor;

    /**
     * Set by onNewItemAdded and cleared by the bind that plays the add animation, so the animation
     * runs once for each added item.
     */
    private boolean mIsNewItemAdded = false;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Re-applies the current delete-button state without animation whenever a holder attaches,
        // so recycled views match the current mode.
        updatePresetItemLayout(holder, false);
    }

    @Override
    public void updatePresetItemLayout(RecyclerView.ViewHolder viewHolder, boolean needAnimation) {
        // getBindingAdapterPosition gives -1 for a holder that is not bound to this adapter, and
        // the range check also covers a list that has since shrunk.
        int position = viewHolder.getBindingAdapterPosition();
        if (position < 0 || position >= mItemList.size()) {
            return;
        }
        if (viewHolder instanceof CustomViewHolder) {
            CustomViewHolder customViewHolder = (CustomViewHolder) viewHolder;
            // With needAnimation the button starts at scale 0 and grows to 1 over 150 ms; without
            // it the button just becomes visible. Celeb holders are left unchanged.
            if (mIsDeleteButtonShowing) {
                if (needAnimation) {
                    customViewHolder.mCustomViewBinding.deleteButton.setScaleX(0f);
                    customViewHolder.mCustomViewBinding.deleteButton.setScaleY(0f);
                    customViewHolder.mCustomViewBinding.deleteButton.animate().scaleX(1f).scaleY(1f).setInterpolator(new CustomPath(0.33f, 0f, 0, 1)).setDuration(150);
                }
                customViewHolder.mCustomViewBinding.deleteButton.setVisibility(View.VISIBLE);
            } else {
                customViewHolder.mCustomViewBinding.deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public PresetListAdapter(Context context, ArrayList<PresetData> presetDataList) {
        super(context, presetDataList, 0);
        // The selected color is resolved against the current theme once, at construction;
        // unselected main text is always white.
        mSelectedTextColor = mContext.getResources().getColor(R.color.sidesheet_text_default_color, mContext.getTheme());
        mUnselectedSubTextColor = mContext.getResources().getColor(R.color.preset_item_unselected_sub_text_color, mContext.getTheme());
        mUnselectedTextColor = Color.WHITE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.preset_item, parent, false);
            return new CustomViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.preset_celeb_item, parent, false);
            return new CelebViewHolder(itemView);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and leaves mSelectedPosition
     * unchanged, so the selection index may then point at a different entry.
     */
    public void refreshData(ArrayList<PresetData> llist) {
        mItemList = llist;
        notifyDataSetChanged();
    }
    /**
     * Example: with row 2 selected, calling this with 5 notifies rows 2 and 5 with ACTION_SELECT
     * so both recolor. Calling it with 2 again returns early, and calling it with -1 only recolors
     * row 2.
     */
    public void setSelectedPosition(int selectedPosition) {
        android.util.Log.i(TAG, "setSelectedPosition = " + selectedPosition + " mSelectedPosition " + mSelectedPosition);
        int nPrevSelectedPos = mSelectedPosition;
        if (nPrevSelectedPos == selectedPosition) {
            return;
        }
        mSelectedPosition = selectedPosition;
        if ( nPrevSelectedPos != -1) {
            notifyItemChanged(nPrevSelectedPos, ACTION_SELECT);
        }
        if (mSelectedPosition != -1) {
            notifyItemChanged(mSelectedPosition, ACTION_SELECT);
        }
    }

    @Override
    public void showDragStartAnimation(RecyclerView.ViewHolder viewHolder) {
        // Any holder that is not a CustomViewHolder is cast to CelebViewHolder, so only those two
        // holder types may reach this method.
        Animation animation = AnimationUtils.loadAnimation(this.mContext, R.anim.preset_dragged_shake);
        if (viewHolder instanceof CustomViewHolder) {
            ((CustomViewHolder)viewHolder).mCustomViewBinding.frameContainer.startAnimation(animation);
        } else {
            ((CelebViewHolder)viewHolder).mCelebViewBinding.bottomPanel.startAnimation(animation);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Drawable frameDrawable;
        // The frame is chosen from the system setting alone here, without the fold exception in
        // FoldPresetListLayoutUpdater.
        if (Util.isReduceTransparencyOn(this.mContext)) {
            frameDrawable = this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius_solid);
        } else {
            frameDrawable = this.mContext.getDrawable(R.drawable.bg_camera_set_frame_radius);
        }
        if (viewHolder instanceof CustomViewHolder) {
            String name = mItemList.get(position).name;
            CustomViewHolder customViewHolder = (CustomViewHolder) viewHolder;
            customViewHolder.mCustomViewBinding.presetButton.setModeTextSize(this.mContext.getResources().getDimension(R.dimen.preset_name_font_size));
            customViewHolder.mCustomViewBinding.presetButton.setNewText(name);
            // Only the last position animates, because new presets are appended there. Clearing
            // the flag keeps later binds of that row from replaying the animation.
            if (mIsNewItemAdded && position == getItemCount() - 1) {
                animateNewlyAddedPresetItem(customViewHolder);
                mIsNewItemAdded = false;
            }
            customViewHolder.mCustomViewBinding.deleteButton.setContentDescription(this.mContext.getResources().getString(R.string.preset_delete_button_content_description, name));
            customViewHolder.mCustomViewBinding.rootLayout.setContentDescription(name);
            // Same width calculation as FoldPresetListLayoutUpdater: button width plus both side
            // margins for the image, plus the add-button minimum width for the root.
            int presetButtonMargin = (int) (this.mContext.getResources().getDimension(R.dimen.preset_name_container_margin_horizontal) * 2);
            int presetButtonWidth = customViewHolder.mCustomViewBinding.presetButton.getLayoutParams().width + presetButtonMargin;
            customViewHolder.mCustomViewBinding.rootLayout.getLayoutParams().width = presetButtonWidth
                    + (int) this.mContext.getResources().getDimension(R.dimen.preset_item_add_button_minimum_width);
            customViewHolder.mCustomViewBinding.imageView.getLayoutParams().width = presetButtonWidth;
            customViewHolder.mCustomViewBinding.presetButton.setTextColor(position == mSelectedPosition
                    ? mSelectedTextColor : mUnselectedTextColor);
            customViewHolder.mCustomViewBinding.imageView.setImageDrawable(frameDrawable);
            customViewHolder.mCustomViewBinding.rootLayout.requestLayout();
            customViewHolder.mCustomViewBinding.imageView.requestLayout();

            // Example: a 40 px delete button and a 10 px offset give offset 5, so the frame moves
            // by -40 / 2 - 5 = -25 px in x and by 5 px in y. This places the button half outside
            // the item's leading edge.
            float removeButtonOffset = this.mContext.getResources().getDimension(R.dimen.preset_remove_button_offset);
            float offset = removeButtonOffset / 2f;
            customViewHolder.mCustomViewBinding.deleteButtonFrame.setTranslationX(customViewHolder.mCustomViewBinding.deleteButton.getLayoutParams().width / -2f - offset);
            customViewHolder.mCustomViewBinding.deleteButtonFrame.setTranslationY(offset);

            // A new delegate is set on every bind and replaces the previous one. It adds a custom
            // label to the click action that accessibility services announce.
            customViewHolder.mCustomViewBinding.deleteButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    AccessibilityNodeInfo.AccessibilityAction clickAction = new AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                            host.getResources().getString(R.string.preset_delete_button_content_description_ex));
                    info.addAction(clickAction);
                }
            });
        } else {
            CelebViewHolder celebViewHolder = (CelebViewHolder) viewHolder;
            celebViewHolder.mCelebViewBinding.nameText.setText(mItemList.get(position).name);
            celebViewHolder.mCelebViewBinding.subText.setText("Photographer");
            celebViewHolder.mCelebViewBinding.celebView.setContentDescription(mItemList.get(position).name);
            // In a full bind the sub text uses the name-text color at 70 % alpha.
            int textColor = (position == mSelectedPosition) ? mSelectedTextColor : mUnselectedTextColor;
            celebViewHolder.mCelebViewBinding.subText.setTextColor(applyAlphaToColor(textColor, 0.7f));
            celebViewHolder.mCelebViewBinding.nameText.setTextColor(textColor);
            celebViewHolder.mCelebViewBinding.bottomPanel.setBackground(frameDrawable);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call runs first, and the ACTION_SELECT branch then sets the selection colors.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.contains(ACTION_SELECT)) {
            if (holder instanceof CustomViewHolder) {
                ((CustomViewHolder) holder).mCustomViewBinding.presetButton.setTextColor(position == mSelectedPosition
                        ? mSelectedTextColor : mUnselectedTextColor);
            } else {
                CelebViewHolder celebViewHolder = (CelebViewHolder) holder;
                int textColor = (position == mSelectedPosition) ? mSelectedTextColor : mUnselectedTextColor;
                // Unlike the full bind, unselected sub text here uses mUnselectedSubTextColor
                // rather than the name-text color.
                int subTextColor = (position == mSelectedPosition) ? mSelectedTextColor : mUnselectedSubTextColor;
                celebViewHolder.mCelebViewBinding.nameText.setTextColor(textColor);
                celebViewHolder.mCelebViewBinding.subText.setTextColor(applyAlphaToColor(subTextColor, 0.7f));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever it is moved or a row before
        // it is removed.
        return position;
    }
    public int getSelectedPosition() {
        return this.mSelectedPosition;
    }
    /**
     * Scales the item from 70 % to 100 % about its center over 300 ms after a 100 ms offset. When
     * the animation starts, the item is made transparent and visible and then fades in over 200 ms
     * after a further 100 ms.
     */
    private void animateNewlyAddedPresetItem(RecyclerView.ViewHolder viewHolder) {
        int duration = 300;
        int startDelay = 100;
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
        scaleAnimation.setStartOffset(startDelay);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewHolder.itemView.setAlpha(0.0f);
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.itemView.animate()
                        .alpha(1.0f)
                        .setStartDelay(100)
                        .setDuration(200);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                android.util.Log.i(TAG, "onAnimationEnd items alpha = " + viewHolder.itemView.getAlpha());
                // Forces full opacity at the end in case the separate alpha fade has not finished.
                viewHolder.itemView.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        viewHolder.itemView.startAnimation(scaleAnimation);
    }
    /**
     * The flag is set after refreshData because notifyDataSetChanged only schedules rebinding, so
     * the flag is already set when the rebind of the last row runs.
     */
    public void onNewItemAdded(ArrayList<PresetData> presetDataList, int newSelectedIndex) {
        mSelectedPosition = newSelectedIndex;
        refreshData(presetDataList);
        mIsNewItemAdded = true;
    }

    public Bitmap getTheImage(byte []image) {
        // Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
        // image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        return bitmap;
    }

    /**
     * Replaces the color's own alpha. For example, white at 0.7 gives (int) 178.5 = 178, so the
     * result is argb(178, 255, 255, 255).
     */
    private int applyAlphaToColor(int color, float alpha) {
        int alphaInt = (int) (alpha * 255);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaInt, red, green, blue);
    }

}
