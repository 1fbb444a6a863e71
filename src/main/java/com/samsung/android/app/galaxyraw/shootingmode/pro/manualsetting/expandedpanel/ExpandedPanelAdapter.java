/*
 * Binds each ItemState in the inherited mProControlPanelItems list to a LottieButtonBase layout
 * for the expanded pro panel. A full bind calls ViewHolder.initialize. A partial bind that carries
 * a payload only refreshes the enabled state or the label text. The item with id 0 is drawn as a
 * reset button that has a background drawable and a Lottie animation instead of text. Each
 * ViewHolder keeps the ItemState it last bound and shares that object with the list, so
 * setSelected writes straight into the adapter's data. Clicks are passed to mItemClickListener
 * with PanelState.EXPANDED, and a click at position 0 also plays the reset animation.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel;

import app.camera.data.ItemState;

import app.databinding.LottieButtonBaseBinding;

import app.camera.menu.CommandInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.List;

public class ExpandedPanelAdapter extends AbstractPanelAdapter<ExpandedPanelAdapter.ViewHolder> {
    private static final String TAG = "ExpandedPanelAdapter";

    public ExpandedPanelAdapter(@NonNull Context context, @NonNull List<ItemState> viewItemList) {
        super(context, viewItemList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.v(TAG, "onCreateViewHolder");
        LottieButtonBaseBinding viewBinding = LottieButtonBaseBinding
                .inflate(mInflater, parent, false);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initialize(mProControlPanelItems.get(position));
    }

    /**
     * Only the first payload is examined. It is compared as text with the
     * show_button_panel_background string, and a match refreshes only the enabled and alpha state
     * from item.visible. An empty payload list falls back to the superclass for a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (TextUtils.equals(String.valueOf(payload), mContext.getString(R.string.show_button_panel_background))) {
                holder.setEnabled(mProControlPanelItems.get(position).visible);
            } else {
                // Any other payload, including null (String.valueOf gives "null"), is treated as a
                // label refresh and rewrites both title and subtitle from item.label.
                holder.updateText(mProControlPanelItems.get(position).label);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * mItem is null until initialize runs, so isSelected and setSelected need a prior bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LottieButtonBaseBinding mViewBinding;

        private ItemState mItem;

        private ViewHolder(LottieButtonBaseBinding viewBinding) {
            super(viewBinding.getRoot());
            this.mViewBinding = viewBinding;
            // Only actionButton receives clicks. The listener is registered once per holder and
            // serves every item later bound to it.
            this.mViewBinding.actionButton.setOnClickListener(this);
        }

        /**
         * mItem must be assigned before setEnabled and isSelected, because isSelected reads it.
         * The reset branch returns early, which leaves the three text views hidden.
         */
        private void initialize(ItemState item) {
            Log.i(TAG, "initialize item = " + item.id);
            this.mItem = item;
            setEnabled(item.visible);
            this.mViewBinding.actionButton.setBackgroundColor(Color.TRANSPARENT);
            this.mViewBinding.actionButton.setContentDescription(mContext.getString(item.callback.stringId));
            // Item 0 is the reset button
            if (item.id == 0) {
                initializeResetButton(item.callback);
                return;
            }
            this.mViewBinding.countText.setVisibility(View.VISIBLE);
            this.mViewBinding.countText.setText(item.callback.stringId);
            // Selected or collapsed items (isSelected is true when the item is not expanded) use
            // the general_action_btn_bg color, and all others use white. The same rule applies to
            // the title and subtitle below.
            this.mViewBinding.countText.setTextColor(isSelected() ? mContext.getResources().getColor(R.color.general_action_btn_bg, null) : Color.WHITE);
            this.mViewBinding.titleText.setVisibility(View.VISIBLE);
            this.mViewBinding.titleText.setText(item.label);
            this.mViewBinding.titleText.setTextColor(isSelected() ? mContext.getResources().getColor(R.color.general_action_btn_bg, null) : Color.WHITE);
            // Title and subtitle carry the same text, so slideTextAnimation can slide one copy out
            // while the other slides in. The subtitle starts visible only while the item is
            // pending.
            this.mViewBinding.subtitleText.setVisibility(item.pending ? View.VISIBLE : View.INVISIBLE);
            this.mViewBinding.subtitleText.setText(item.label);
            this.mViewBinding.subtitleText.setTextColor(isSelected() ? mContext.getResources().getColor(R.color.general_action_btn_bg, null) : Color.WHITE);
            // A null label falls back to the command's string resource and overwrites the null
            // text set just above.
            if (item.label == null) {
                this.mViewBinding.titleText.setText(item.callback.stringId);
                this.mViewBinding.subtitleText.setText(item.callback.stringId);
            }
            // setY(0) places both labels at the top of their parent, so they overlap while
            // pending.
            if (item.pending) {
                this.mViewBinding.titleText.setY(0.0f);
                this.mViewBinding.subtitleText.setY(0.0f);
            }
        }

        /**
         * mItem.locked selects both the background and the animation: locked uses info.subValue
         * with reset_active, and unlocked uses info.primaryId with reset_default.
         */
        private void initializeResetButton(CommandInfo info) {
            this.mViewBinding.actionButton.setBackgroundResource(this.mItem.locked ? info.subValue : info.primaryId);
            this.mViewBinding.countText.setVisibility(View.INVISIBLE);
            this.mViewBinding.titleText.setVisibility(View.INVISIBLE);
            this.mViewBinding.subtitleText.setVisibility(View.INVISIBLE);
            this.mViewBinding.animationView.setAnimation(this.mItem.locked ? R.raw.reset_active : R.raw.reset_default);
        }

        /**
         * Runs as the slide end action. Clearing the translation means the next slide starts from
         * rest.
         */
        private void endSlideText() {
            this.mViewBinding.subtitleText.setVisibility(View.INVISIBLE);
            this.mViewBinding.subtitleText.setTranslationY(0.0f);
        }

        private void applyResetProgress(ValueAnimator animation) {
            this.mViewBinding.animationView.setProgress((float) animation.getAnimatedValue());
        }

        /**
         * Drives the Lottie progress from 0 to 1 linearly over manual_reset_animation_duration.
         * The action button is hidden while animationView plays and is shown again when the
         * animation ends, so only one of the two is visible at a time.
         */
        private void startResetButtonAnimation() {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration((long) mContext.getResources().getInteger(R.integer.manual_reset_animation_duration));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(this::applyResetProgress);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ViewHolder.this.mViewBinding.actionButton.setVisibility(View.INVISIBLE);
                    ViewHolder.this.mViewBinding.animationView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewHolder.this.mViewBinding.animationView.setVisibility(View.INVISIBLE);
                    ViewHolder.this.mViewBinding.actionButton.setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.start();
        }

        private void updateText(String text) {
            this.mViewBinding.titleText.setText(text);
            this.mViewBinding.subtitleText.setText(text);
        }

        public boolean isSelected() {
            ItemState itemState = this.mItem;
            return itemState.selected || !itemState.expanded;
        }

        /**
         * Nothing happens when no listener is set. The listener is called before the animation
         * starts. The reset animation is chosen by adapter position 0 here, while initialize picks
         * the reset layout by item.id 0.
         */
        @Override
        public void onClick(View v) {
            if (ExpandedPanelAdapter.this.mItemClickListener != null) {
                ExpandedPanelAdapter.this.mItemClickListener.onItemClick(ItemClickListener.PanelState.EXPANDED, getBindingAdapterPosition());
                if (getBindingAdapterPosition() == 0) {
                    startResetButtonAnimation();
                }
            }
        }

        /**
         * A disabled item blocks clicks on actionButton only and dims the button and all three
         * texts to 0.45 alpha.
         */
        public void setEnabled(boolean enabled) {
            this.mViewBinding.actionButton.setEnabled(enabled);
            this.mViewBinding.actionButton.setAlpha(enabled ? 1.0f : 0.45f);
            this.mViewBinding.countText.setAlpha(enabled ? 1.0f : 0.45f);
            this.mViewBinding.titleText.setAlpha(enabled ? 1.0f : 0.45f);
            this.mViewBinding.subtitleText.setAlpha(enabled ? 1.0f : 0.45f);
        }

        /**
         * Writes into the shared ItemState, so later isSelected calls and rebinds see the change.
         * The "selected" TTS announcement is spoken only when selecting, not when clearing.
         */
        public void setSelected(boolean selected) {
            this.mViewBinding.actionButton.setSelected(selected);
            if (selected) {
                VoiceAssistantManager.speakTtsAllAtOnce(ExpandedPanelAdapter.this.mContext, mContext.getResources().getString(R.string.dlog_selected));
            }
            this.mItem.selected = selected;
        }

        public void setText(String text) {
            this.mViewBinding.titleText.setText(text);
            this.mViewBinding.subtitleText.setText(text);
        }

        public void setTextColor(int color) {
            this.mViewBinding.countText.setTextColor(color);
            this.mViewBinding.titleText.setTextColor(color);
            this.mViewBinding.subtitleText.setTextColor(color);
        }

        /**
         * The sign of the delta sets the slide direction. With delta d and direction 1, the title
         * starts at +d and rises to 0 while the subtitle rises to -d. Any other direction,
         * including -1 and 2, makes the title start at -d and fall to 0 while the subtitle falls
         * to +d.
         */
        public void slideTextAnimation(int direction) {
            float itemFixedDelta = ExpandedPanelAdapter.this.mContext.getResources().getDimension(R.dimen.pro_control_panel_item_fixed_delta);
            if (direction == 1) {
                itemFixedDelta = -itemFixedDelta;
            }
            this.mViewBinding.subtitleText.setVisibility(View.VISIBLE);
            this.mViewBinding.titleText.setTranslationY(-itemFixedDelta);
            int duration = ExpandedPanelAdapter.this.mContext.getResources().getInteger(R.integer.manual_animation_duration);
            float finalItemFixedDelta = itemFixedDelta;
            // Both labels use the same duration and CustomPath curve so they move together.
            // withLayer renders each on a hardware layer during the animation.
            this.mViewBinding.titleText.animate().withLayer().setDuration((long) duration).setInterpolator(new CustomPath(0.17f, 1.16f, 0.32f, 1.66f)).translationY(0.0f).start();
            // Only the subtitle has an end action. It hides the subtitle and resets its
            // translation once it has slid out.
            this.mViewBinding.subtitleText.animate().withLayer().setDuration((long) duration).setInterpolator(new CustomPath(0.17f, 1.16f, 0.32f, 1.66f)).translationY(finalItemFixedDelta).withEndAction(this::endSlideText).start();
        }
    }
}
