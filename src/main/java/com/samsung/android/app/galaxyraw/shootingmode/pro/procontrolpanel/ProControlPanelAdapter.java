/*
 * Binds a shared list of ItemState objects to the pro-mode control panel's buttons, each built
 * from a LottieStrokedBinding with a button, a Lottie animation view and four text views. The item
 * with id 0 is drawn as a round lock/reset button whose icon animates when the row at position 0
 * is tapped; other items show a name (text4) and a value label in two stacked text views (text2,
 * text3) that slide up or down to swap places. Most adapter setters only change the ItemState in
 * the list, so a caller must notify the adapter or call the holder's own methods to change what is
 * shown. A partial bind whose first payload is the preview-ratio string only refreshes enabled
 * state; any other payload only refreshes the label.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import app.camera.data.ItemState;
import app.camera.menu.CommandInfo;
import app.databinding.LottieStrokedBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.List;
import java.util.function.Supplier;

public class ProControlPanelAdapter extends RecyclerView.Adapter<ProControlPanelAdapter.ViewHolder> {
    private static final String TAG = "ProControlPanelAdapter";
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final Supplier<Boolean> mIsHorizontalListSupplier;
    private ItemClickListener mItemClickListener;
    private final List<ItemState> mProControlPanelItems;
    /**
     * 1 keeps text2 in place and text3 below it; any other value shifts text2 up by the
     * translation and leaves text3 in place. It starts at 1.
     */
    private int mTextSlideDirection;
    /**
     * On foldable devices this pixel size, read from the bottom-translation dimension, is used in
     * place of the top-translation dimension for text sliding.
     */
    private final int mItemTextTranslation;
    private ProConstants.ItemStyle mItemStyle = ProConstants.ItemStyle.NORMAL;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Mirrors the last value given to setSelected and is not reset on rebinding.
         */
        private boolean mIsSelected;
        private ItemState mItem;
        private final LottieStrokedBinding mViewBinding;

        private ViewHolder(LottieStrokedBinding binding) {
            super(binding.getRoot());
            Log.v(TAG, "ViewHolder");
            this.mViewBinding = binding;
            this.mViewBinding.button.setOnClickListener(this);
        }

        private void initialize(ItemState item) {
            Log.v(TAG, "initialize");
            this.mItem = item;
            // Enabled state comes from the item's visible flag, which also sets how much the
            // button and text views are dimmed.
            this.setEnabled(item.visible);
            CommandInfo callback = this.mItem.callback;
            this.initializeItem(item, callback);
            this.initializeItemColor();
            if (item.label == null) {
                this.mViewBinding.text2.setText(callback.stringId);
                this.mViewBinding.text3.setText(callback.stringId);
            }

            // With direction 1 text2 rests at 0; otherwise it sits the translation T above, e.g. T
            // = 20 px gives -20.
            this.mViewBinding.text2.setTranslationY(mTextSlideDirection
                    == 1 ? 0F :
                    -(FoldUtil.isFoldableDevice() ? mItemTextTranslation :
                            mContext.getResources().getDimension(R.dimen.pro_text_top_translation)));
            // For pending items text3 gets the label and sits at T below when direction is 1, or
            // at 0 otherwise, so one of the two labels is always at rest.
            if (item.pending) {
                this.mViewBinding.text3.setText(item.label);
                this.mViewBinding.text3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                this.mViewBinding.text3.setTranslationY(mTextSlideDirection == 1 ? FoldUtil.isFoldableDevice() ? mItemTextTranslation
                        : mContext.getResources().getDimension(R.dimen.pro_text_top_translation) : 0F);
            }
            if (item.dirty) {
                this.mViewBinding.text1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            if (item.label == null) {
                this.mViewBinding.text2.setText(callback.stringId);
                this.mViewBinding.text3.setText(callback.stringId);
            }

        }

        private void initializeItem(ItemState item, CommandInfo callback) {
            // Id 0 marks the lock/reset button: its text views are hidden and the Lottie icon
            // follows the locked flag, so onUpdateBackground's rebind switches the icon.
            if (item.id == 0) {
                updateResetItemSizeAndBackground(callback);
                this.mViewBinding.text4.setVisibility(View.INVISIBLE);
                this.mViewBinding.text2.setVisibility(View.INVISIBLE);
                this.mViewBinding.text3.setVisibility(View.INVISIBLE);
                this.mViewBinding.animation.setAnimation(mItem.locked ? R.raw.icon_locked : R.raw.icon_unlocked);
            } else {
                this.mViewBinding.button.setBackgroundColor(Color.TRANSPARENT);
                this.mViewBinding.text4.setText(callback.stringId);
                this.mViewBinding.text4.setVisibility(View.VISIBLE);
                this.mViewBinding.text2.setVisibility(View.VISIBLE);
                this.mViewBinding.text3.setVisibility(View.VISIBLE);
            }
            // This translation is overwritten further down by the direction-based value.
            this.mViewBinding.text3.setTranslationY(mContext.getResources().getDimensionPixelSize(R.dimen.pro_text_bottom_translation));
            this.mViewBinding.button.setContentDescription(mContext.getString(callback.stringId));

            this.mViewBinding.text4.setText(callback.stringId);
            this.mViewBinding.text2.setText(item.label);
            this.mViewBinding.text2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            this.mViewBinding.text2.setTranslationY(mTextSlideDirection
                    == 1 ? 0F : -(FoldUtil.isFoldableDevice() ? mItemTextTranslation :
                    mContext.getResources().getDimension(R.dimen.pro_text_top_translation)));

            this.mViewBinding.text3.setText(item.label);
            this.mViewBinding.text3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            this.mViewBinding.text3.setTranslationY(mTextSlideDirection
                    == 1 ? FoldUtil.isFoldableDevice() ? mItemTextTranslation :
                    mContext.getResources().getDimension(R.dimen.pro_text_top_translation) : 0F);
        }

        private void initializeItemColor() {
            @ColorInt int mDefaultUncheckColor = mContext.getResources().getColor(R.color.pro_button_uncheck_color, null);
            @ColorInt int mDefaultCheckColor = mContext.getResources().getColor(R.color.pro_button_check_color, null);
            boolean isSelected = this.mViewBinding.button.isSelected();
            // Name and sub-text turn to the check color when the item is expanded or the button is
            // selected; the two value labels only when expanded.
            this.mViewBinding.text4.setTextColor(mItem.expanded || isSelected ? mDefaultCheckColor : mDefaultUncheckColor);
            this.mViewBinding.text2.setTextColor(mItem.expanded ? mDefaultCheckColor : mDefaultUncheckColor);
            this.mViewBinding.text1.setTextColor(mItem.expanded || isSelected ? mDefaultCheckColor : mDefaultUncheckColor);
            this.mViewBinding.text3.setTextColor(mItem.expanded ? mDefaultCheckColor : mDefaultUncheckColor);
        }

        /**
         * Static entry point that forwards an animator's value to a holder's Lottie progress.
         */
        static void updateResetProgress(ViewHolder holder, ValueAnimator animator) {
            holder.setResetProgress(animator);
        }

        private void setResetProgress(ValueAnimator animator) {
            // The animator comes from ValueAnimator.ofFloat, so the value is a Float from 0 to 1.
            this.mViewBinding.animation.setProgress((float) animator.getAnimatedValue());
        }

        /**
         * Plays the Lottie icon once, from 0 to 1 linearly, over pro_reset_duration milliseconds.
         * The button is hidden while it plays and shown again at the end, when the animation view
         * is hidden.
         */
        private void startResetButtonAnimation() {
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
            animator.setDuration(mContext.getResources().getInteger(R.integer.pro_reset_duration));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ViewAnimationUpdater(this, 2));
            animator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mViewBinding.animation.setVisibility(View.INVISIBLE);
                    mViewBinding.button.setVisibility(View.VISIBLE);
                }

                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mViewBinding.button.setVisibility(View.INVISIBLE);
                    mViewBinding.animation.setVisibility(View.VISIBLE);
                }
            }
            );
            animator.start();
        }

        private void updateResetItemSizeAndBackground(CommandInfo callback) {
            // The reset button is a square: both sides take the big or normal size for the current
            // item style, with a matching round background.
            int itemSize = mContext.getResources().getDimensionPixelSize(mItemStyle == ProConstants.ItemStyle.LARGE
                    ? R.dimen.pro_mode_button_background_big_size : R.dimen.pro_mode_button_background_normal_size);
            ViewGroup.LayoutParams params = this.mViewBinding.button.getLayoutParams();
            params.width = params.height = itemSize;
            this.mViewBinding.button.setLayoutParams(params);
            if (mItemStyle == ProConstants.ItemStyle.LARGE)
                this.mViewBinding.button.setBackgroundResource(R.drawable.btn_item_round_remixed);
            else this.mViewBinding.button.setBackgroundResource(R.drawable.btn_item_round);
        }

        private void updateText(String text) {
            mViewBinding.text2.setText(text);
            mViewBinding.text3.setText(text);
        }

        public boolean isEnabled() {
            return this.mViewBinding.frame.isEnabled();
        }

        public boolean isSelected() {
            return mIsSelected;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing, the reset animation included. The listener
            // is called before the animation starts and gets the position at tap time.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(this, getBindingAdapterPosition());
                if (getBindingAdapterPosition() == 0) {
                    startResetButtonAnimation();
                }
            }
        }

        /**
         * Disabled views drop to 45% opacity; text1 keeps its alpha.
         */
        public void setEnabled(boolean enabled) {
            this.mViewBinding.frame.setEnabled(enabled);
            this.mViewBinding.button.setEnabled(enabled);
            this.mViewBinding.button.setAlpha(enabled ? 1F : 0.45F);
            mViewBinding.text4.setAlpha(enabled ? 1F : 0.45F);
            mViewBinding.text2.setAlpha(enabled ? 1F : 0.45F);
            mViewBinding.text3.setAlpha(enabled ? 1F : 0.45F);
        }

        public void setSelected(boolean selected) {
            this.mViewBinding.button.setSelected(selected);

            @ColorInt int mDefaultUncheckColor = mContext.getResources().getColor(R.color.pro_button_uncheck_color, null);
            @ColorInt int mDefaultCheckColor = mContext.getResources().getColor(R.color.pro_button_check_color, null);

            // When selected, text1 turns black and the other texts take the uncheck color.
            // TalkBack hears one of two messages, chosen by asking the horizontal-list supplier at
            // that moment.
            if (selected) {
                this.mViewBinding.text4.setTextColor(mDefaultUncheckColor);
                this.mViewBinding.text2.setTextColor(mDefaultUncheckColor);
                this.mViewBinding.text3.setTextColor(mDefaultUncheckColor);
                this.mViewBinding.text1.setTextColor(Color.BLACK);
                if (ProControlPanelAdapter.this.mIsHorizontalListSupplier.get()) {
                    VoiceAssistantManager.speakTtsAllAtOnce(mContext, mContext.getResources().getString(R.string.sec_camera_tts_press_to_show_manual_options));
                } else {
                    VoiceAssistantManager.speakTtsAllAtOnce(mContext, mContext.getResources().getString(R.string.pro_voice_assistant_selected));
                }
            } else {
                this.mViewBinding.text4.setTextColor(mDefaultCheckColor);
                // When deselected the name always takes the check color, while the other texts
                // follow the expanded flag.
                this.mViewBinding.text2.setTextColor(mItem.expanded ? mDefaultCheckColor : mDefaultUncheckColor);
                this.mViewBinding.text1.setTextColor(mItem.expanded ? mDefaultCheckColor : mDefaultUncheckColor);
                this.mViewBinding.text3.setTextColor(mItem.expanded ? mDefaultCheckColor : mDefaultUncheckColor);
            }
            this.mIsSelected = selected;
        }

        public void setSubTextColor(@ColorInt int color) {
            this.mViewBinding.text1.setTextColor(color);
        }

        public void setText(String text) {
            // When TTS is on, the spoken description becomes the item name followed by the new
            // value.
            if (VoiceAssistantManager.isTtsEnabled(mContext)) {
                this.mViewBinding.button.setContentDescription(mContext.getString(this.mItem.callback.stringId) + " " + text);
            }
            this.mViewBinding.text2.setText(text);
            this.mViewBinding.text3.setText(text);
        }

        public void setTextColor(@ColorInt int colorButtonName, @ColorInt int color) {
            this.mViewBinding.text4.setTextColor(colorButtonName);
            this.mViewBinding.text2.setTextColor(color);
            this.mViewBinding.text3.setTextColor(color);
            this.mViewBinding.text1.setTextColor(color);
        }

        public void slideTextAnimation(int slideDirection) {
            float itemTextTranslation;
            // T here matches the one used when binding, so animated and freshly bound layouts
            // agree.
            if (FoldUtil.isFoldableDevice()) {
                itemTextTranslation = mItemTextTranslation;
            } else {
                itemTextTranslation = mContext.getResources().getDimension(R.dimen.pro_text_top_translation);
            }

            // Direction 1 keeps T positive; any other direction makes it negative, which picks
            // which label slides.
            if (slideDirection != 1) {
                itemTextTranslation = -itemTextTranslation;
            }

            // text3 is made visible first so it can be seen sliding even where binding hid it.
            this.mViewBinding.text3.setVisibility(View.VISIBLE);
            CustomPath customPath = new CustomPath(0.17f, 1.16f, 0.32f, 1.66f);
            int duration = mContext.getResources().getInteger(R.integer.pro_animation_slide_text_duration);
            // With T = 20: direction 1 moves text2 and text1 to 0 and text3 to 20; otherwise text2
            // and text1 go to -20 and text3 to 0.
            this.mViewBinding.text2.animate().withLayer().setDuration(duration).setInterpolator(customPath).translationY(itemTextTranslation < 0F ? itemTextTranslation : 0F).start();
            this.mViewBinding.text3.animate().withLayer().setDuration(duration).setInterpolator(customPath).translationY(itemTextTranslation < 0F ? 0F : itemTextTranslation).start();
            this.mViewBinding.text1.animate().withLayer().setDuration(duration).setInterpolator(customPath).translationY(itemTextTranslation < 0F ? itemTextTranslation : 0F).start();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v(TAG, "onCreateViewHolder");
        return new ViewHolder(LottieStrokedBinding.inflate(this.mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.v(TAG, "onBindViewHolder");
        // A full bind rebuilds every view from the ItemState at this position, picking up any
        // values set through the adapter's setters.
        holder.initialize(this.mProControlPanelItems.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is checked. It is compared by its string form with the
            // localized change_preview_ratio text, so senders must post that exact resource
            // string.
            if (TextUtils.equals(String.valueOf(payloads.get(0)), mContext.getString(R.string.change_preview_ratio))) {
                holder.setEnabled(this.mProControlPanelItems.get(position).visible);
            } else {
                holder.updateText(this.mProControlPanelItems.get(position).label);
            }
        } else {
            // No payloads: fall back to the full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return this.mProControlPanelItems.size();
    }

    /**
     * The list is kept by reference, so later changes to it by the caller show up in count and
     * binding.
     */
    public ProControlPanelAdapter(Context context, List<ItemState> itemList, Supplier<Boolean> isHorizontalListSupplier) {
        Log.v(TAG, "ProControlPanelAdapter");
        this.mContext = context;
        this.mProControlPanelItems = itemList;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mIsHorizontalListSupplier = isHorizontalListSupplier;
        this.mTextSlideDirection = 1;
        this.mItemTextTranslation = mContext.getResources().getDimensionPixelSize(R.dimen.pro_text_bottom_translation);
    }

    /**
     * Sets the locked flag and rebinds the row, which reloads the lock icon of the id 0 item.
     */
    public void onUpdateBackground(int viewId, boolean value) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).locked = value;
        }
        notifyItemChanged(viewId);
    }

    /**
     * Sets the expanded flag, which only affects colors on the next bind or setSelected call.
     */
    public void setButtonValueState(int viewId, boolean value) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).expanded = value;
        }
    }

    /**
     * Only sets the visible flag; a bind, or the preview-ratio payload, must follow to apply it.
     */
    public void setEnabled(int viewId, boolean value) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).visible = value;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemStyle(ProConstants.ItemStyle style) {
        // All rows are rebound only when the style really changes, which resizes the reset button.
        if (this.mItemStyle != style) {
            this.mItemStyle = style;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Sets the pending flag, which makes binding put the label into text3 with the direction-based
     * offset.
     */
    public void setSlideAnimationSupported(int viewId, boolean value) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).pending = value;
        }
    }

    /**
     * Sets the dirty flag, which makes binding center text1.
     */
    public void setSubTextSupported(int viewId, boolean value) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).dirty = value;
        }
    }

    /**
     * Stores the label for the next bind; holder.setText changes a shown row at once.
     */
    public void setText(int viewId, String text) {
        ItemState item = this.mProControlPanelItems.get(viewId);
        if (item != null) {
            mProControlPanelItems.get(viewId).label = text;
        }
    }

    public void setTextSlideDirection(int direction) {
        // Affects only later binds; views already shown move only through slideTextAnimation.
        this.mTextSlideDirection = direction;
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }
}
