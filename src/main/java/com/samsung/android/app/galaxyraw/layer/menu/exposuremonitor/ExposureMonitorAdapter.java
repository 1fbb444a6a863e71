/*
 * Shows a list of ProControlItem buttons in a RecyclerView as a single-choice row. A click first
 * notifies the listener, then marks that item selected and rebinds every row, so the text colors
 * and selected state refresh. A press shrinks the button with a scale animation and a release or
 * cancel grows it back. Dark mode and orientation are stored on the adapter and applied at later
 * binds and attaches. initializeButtonText must run before binding for labels to appear.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor;

import procontrol.ProControlItem;

import databinding.ExposureMonitorItemBinding;

import buttonstyle.ButtonStyle;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.ArrayList;
import java.util.List;

class ExposureMonitorAdapter extends RecyclerView.Adapter<ExposureMonitorAdapter.ViewHolder> {
    private static final String TAG = "ExposureMonitorAdapter";
    /**
     * Pressed buttons shrink to 90% of their size.
     */
    private static final float MIN_BUTTON_SCALE_RATIO = 0.9f;
    private final Context mContext;
    /**
     * The caller's list is kept as passed, and the adapter writes isSelected and buttonText
     * directly on its items.
     */
    private final List<ProControlItem> mProControlPanelItems;
    /**
     * Both animations are kept so that a new touch can cancel whichever one is still running.
     */
    private AnimatorSet mTouchDownAnimation;
    private AnimatorSet mTouchUpAnimation;
    private ItemClickListener mItemClickListener;
    /**
     * Set only by onUpdateBackground, and read by every later initialize.
     */
    private boolean mDarkMode;
    /**
     * A rotation in degrees, applied in onViewAttachedToWindow, so rows that are already attached
     * keep their old rotation.
     */
    private int mOrientation;

    public ExposureMonitorAdapter(Context context, List<ProControlItem> proControlPanelItems) {
        Log.v(TAG, "ExposureMonitorAdapter");
        mContext = context;
        mProControlPanelItems = proControlPanelItems;
    }

    private static void deselectItem(ProControlItem item) {
        if (item.isSelected) {
            item.isSelected = false;
        }
    }

    /**
     * Cancelling first stops the two scale animations from fighting over the same view.
     */
    private void cancelAnimation() {
        if (mTouchUpAnimation != null && mTouchUpAnimation.isStarted()) {
            mTouchUpAnimation.cancel();
        }

        if (mTouchDownAnimation != null && mTouchDownAnimation.isStarted()) {
            mTouchDownAnimation.cancel();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v(TAG, "onCreateViewHolder");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ExposureMonitorItemBinding viewBinding =
                DataBindingUtil.inflate(inflater, R.layout.exposure_monitor_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewBinding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.v(TAG, "onBindViewHolder");
        holder.initialize(mProControlPanelItems.get(position));
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.mViewBinding.rotationContainer
                .setRotation(mOrientation);
    }

    @Override
    public int getItemCount() {
        return mProControlPanelItems.size();
    }

    /**
     * Resolves every id to text, then assigns the texts by index. stringIds needs at least
     * getItemCount entries or get(i) throws IndexOutOfBoundsException. Extra ids are ignored, so
     * with 3 items and 4 ids the fourth is unused.
     */
    public void initializeButtonText(int[] stringIds) {
        ArrayList<String> buttonText = new ArrayList<>();
        for (int i = 0; i < stringIds.length; i++) {
            buttonText.add(mContext.getResources().getString(stringIds[i]));
        }
        for (int i = 0; i < getItemCount(); i++) {
            mProControlPanelItems.get(i).buttonText = buttonText.get(i);
        }
    }

    public boolean isValidPosition(int position) {
        return position > -1 && position < mProControlPanelItems.size();
    }

    /**
     * Stores the mode for future binds but restyles only the given holder. Dark mode takes
     * precedence over reduce-transparency, which takes precedence over the default background.
     */
    public void onUpdateBackground(boolean isDarkMode, ViewHolder holder) {
        Log.d(TAG, "onUpdateBackground isDarkMode : " + isDarkMode);
        mDarkMode = isDarkMode;
        // The holder must be bound. NO_POSITION (-1) would make get throw.
        ButtonStyle buttonStyle = mProControlPanelItems.get(holder.getBindingAdapterPosition()).buttonStyle;
        holder.mViewBinding.button.setBackgroundResource(
                mDarkMode ? buttonStyle.darkModeBackgroundResId : Util.isReduceTransparencyOn(mContext)
                        ? buttonStyle.reduceTransparencyBackgroundResId : buttonStyle.backgroundResId);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Out-of-range positions change nothing. Otherwise exactly one item ends up selected, and
     * notifyDataSetChanged rebinds all rows so the earlier selection loses its highlight.
     */
    public void setSelected(int position) {
        if (!isValidPosition(position)) {
            return;
        }

        mProControlPanelItems.forEach(ExposureMonitorAdapter::deselectItem);
        mProControlPanelItems.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnTouchListener {
        private final ExposureMonitorItemBinding mViewBinding;

        private ViewHolder(ExposureMonitorItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Log.v(TAG, "ViewHolder");
            this.mViewBinding = viewBinding;
            View button = viewBinding.button;
            button.setOnClickListener(this);
            button.setOnTouchListener(this);
        }

        private void initialize(ProControlItem proControlItem) {
            Log.v(TAG, "initialize");
            ButtonStyle buttonStyle = proControlItem.buttonStyle;

            // Reads selection through the binding position rather than the passed item. During
            // onBindViewHolder both refer to the same entry.
            mViewBinding.button.setSelected(
                    mProControlPanelItems.get(getBindingAdapterPosition()).isSelected);
            mViewBinding.button.setBackgroundResource(
                    mDarkMode ? buttonStyle.darkModeBackgroundResId : Util.isReduceTransparencyOn(mContext)
                            ? buttonStyle.reduceTransparencyBackgroundResId : buttonStyle.backgroundResId);

            // With TTS on, the spoken description includes the button label, for example
            // "<description>: <label>".
            if (VoiceAssistantManager.isTtsEnabled(mContext)) {
                mViewBinding.button.setContentDescription(
                        mContext.getString(buttonStyle.contentDescriptionResId) + ": " + proControlItem.buttonText);
            } else {
                mViewBinding.button.setContentDescription(
                        mContext.getString(buttonStyle.contentDescriptionResId));
            }

            mViewBinding.buttonText.setText(proControlItem.buttonText);
            // Selected items use the highlight color, and all others use white.
            mViewBinding.buttonText.setTextColor(
                    proControlItem.isSelected ? mContext.getResources().getColor(R.color
                            .exposure_monitor_text_highlighted, null) :
                            Color.WHITE);
            mViewBinding.buttonText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mViewBinding.buttonText.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen
                    .exposure_monitor_text_center_padding), 0, mContext.getResources().getDimensionPixelSize(R.dimen
                    .exposure_monitor_text_center_padding), 0);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // The position is -1 while the holder is being removed or the data is changing, so
            // those clicks are dropped.
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(this, position);
            }

            // The listener runs before selection moves, so it still sees the previous selection
            // state.
            setSelected(position);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelAnimation();
                startTouchDownAnimation(view);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                cancelAnimation();
                startTouchUpAnimation(view);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        }

    }

    private void startTouchDownAnimation(View view) {
        // Holds the integer value of the resource, not a resource id, and is passed as the
        // duration.
        final int animationDurationId = mContext.getResources().getInteger(
                R.integer.menu_item_button_touch_down_animation_duration);
        PathInterpolator animationInterpolator = new PathInterpolator(0.2f, 0.2f, 0f, 1.2f);

        mTouchDownAnimation = new AnimatorSet();
        mTouchDownAnimation.play(AnimationUtil.getScaleAnimator(view, 1.0f, MIN_BUTTON_SCALE_RATIO,
                        animationDurationId, animationInterpolator))
                .with(AnimationUtil.getScaleAnimator(view, 1.0f,
                                MIN_BUTTON_SCALE_RATIO,
                                animationDurationId, animationInterpolator));
        mTouchDownAnimation.start();
    }

    private void startTouchUpAnimation(View view) {
        final int animationDurationId = mContext.getResources().getInteger(
                R.integer.menu_item_button_touch_up_animation_duration);
        PathInterpolator animationInterpolator = new PathInterpolator(0.2f, 0.2f, 0f, 1.2f);

        mTouchUpAnimation = new AnimatorSet();
        // Starting from the current scaleX lets a quick release grow back from wherever the shrink
        // stopped, for example from 0.95 to 1.0.
        mTouchUpAnimation.play(
                        AnimationUtil.getScaleAnimator(view, view.getScaleX(), 1.0f,
                                animationDurationId, animationInterpolator))
                .with(AnimationUtil.getScaleAnimator(view, view.getScaleX(),
                        1.0f, animationDurationId, animationInterpolator));
        mTouchUpAnimation.start();
    }
}
