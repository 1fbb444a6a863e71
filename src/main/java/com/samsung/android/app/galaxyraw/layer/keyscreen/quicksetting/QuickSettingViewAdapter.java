/*
 * Binds a list of camera command items into square, rotatable icon buttons inside a RecyclerView,
 * and acts as one of several quick-setting rows: main, labs, indicator, sub and indicator-sub,
 * chosen by the group given at construction. Each bind routes through a per-group update path that
 * ends in ViewHolder.setViewItem. That call applies the icon, selection, alpha, accessibility
 * text, tooltip, badge and clickability. Icon changes may first play a transition drawable looked
 * up from the old and new icon. Shared adapter state is set from outside through the setters:
 * orientation, parent width, scroll values, selected main item and sub-item decoration. This state
 * must be set before a bind, because bind and animation code read it directly.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import app.camera.commandmap.CommandIdMap;
import interpolator.CubicBezierInterpolator;
import app.camera.data.CommandItem;
import app.camera.data.MenuGroup;
import app.camera.menu.CameraMenuResources;
import app.camera.menu.CommandNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

public class QuickSettingViewAdapter extends RecyclerView.Adapter<QuickSettingViewAdapter.ViewHolder> {

    /**
     * Holds one inflated item view and the item it shows, and remembers the last icon resource and
     * level so the next bind can pick a transition animation from old to new.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnKeyListener {
        /**
         * Last attention animator started, kept so it can be cancelled before a restart or when
         * the view detaches.
         */
        private ValueAnimator mAttentionAnimator;
        private final View mContainer;
        /**
         * Resource id currently shown; a change of id empties the orientation drawable cache.
         */
        private int mDrawableId;
        /**
         * At most two drawables, keyed by list orientation modulo 180, so portrait and landscape
         * variants of one resource are each inflated once.
         */
        private final SparseArray<Drawable> mDrawableCacheForOrientation = new SparseArray<>(2);
        private final ImageView mBadge;
        private final ImageView mButtonImage;
        /**
         * Last applied image level, read back by updateMainItem as the "from" state of a
         * transition.
         */
        private int mImageLevel;
        private final LottieAnimationView mLottieView;
        /**
         * Cleared for items whose views must keep a fixed rotation; both orientation handling and
         * the bind-time rotation check it.
         */
        private boolean mIsRotationSupported = true;

        /**
         * Item last passed to setViewItem; it is the item sent to the click listener.
         */
        private CommandItem mItem;

        private ViewHolder(View container) {
            super(container);

            mContainer = container;
            mButtonImage = container.findViewById(R.id.quicksetting_item_img);
            container.setOnClickListener(this);
            container.setOnKeyListener(this);
            mLottieView = container.findViewById(R.id.quicksetting_item_lottie);
            mBadge = container.findViewById(R.id.suffix_badge);
        }

        /**
         * An item counts as a toggle when its command has a sub-option list of exactly two
         * entries, so it has only an on state and an off state.
         */
        private boolean isToggleButton() {
            return CommandIdMap.subOptionLists.containsKey(mItem.commandId)
                    && CommandIdMap.getSubOptions(mItem.commandId).size() == 2;
        }


        private void setBadgeVisibility(boolean visibility) {
            mBadge.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * When the item is hidden, the pressed state is cleared first so a dimmed icon does not
         * keep a pressed look from an earlier touch.
         */
        private void setButtonImageAlpha(boolean visibility) {
            if (visibility) {
                mButtonImage.setImageAlpha(mContext.getResources().getInteger(
                        R.integer.quick_settings_icon_visible_alpha));
            } else {
                mContainer.setPressed(false);
                mButtonImage.setImageAlpha(mContext.getResources().getInteger(
                        R.integer.quick_settings_icon_disabled_alpha));
            }
        }

        /**
         * The tag holds the enum name as a String, so code that finds the view by tag must search
         * with the name, not with the CommandId.
         */
        private void setCommandId(CommandId commandId) {
            this.itemView.setTag(commandId.name());
        }

        private void setImageLevel(int imageLevel) {
            mImageLevel = imageLevel;
            mButtonImage.setImageLevel(imageLevel);
        }

        /**
         * needImageUpdate routes the icon through the orientation cache. Otherwise the resource is
         * set only when the id actually changed, so rebinding with the same id leaves the current
         * drawable untouched. An example is a drawable left there by a finished transition
         * animation.
         */
        private void setImageResource(int resId, boolean needImageUpdate) {
            boolean needUpdateResource = false;
            if (mDrawableId != resId) {
                needUpdateResource = true;
                // The cached drawables belong to the old resource, so they are dropped here.
                mDrawableCacheForOrientation.clear();
                mDrawableId = resId;
            }

            if (needImageUpdate) {
                updateImageDrawable();
            } else if (needUpdateResource) {
                mButtonImage.setImageResource(mDrawableId);
            }
        }

        private void setSelected(boolean isSelected) {
            mContainer.setSelected(isSelected);
        }

        /**
         * A new delegate replaces the previous one on each bind; it captures nodeInfoString, so
         * the announced text always matches the last bound item.
         */
        private void updateAccessibilityNodeInfo(String nodeInfoString) {
            ViewCompat.setAccessibilityDelegate(mContainer, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                        AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setRoleDescription(mContext.getResources()
                            .getString(R.string.aria_role_quick_setting_item));
                    // Rows in these groups use the view's selected state for styling only, so
                    // accessibility reports them as not selected.
                    if (mItemType == MenuGroup.MAIN || mItemType == MenuGroup.LABS
                            || mItemType == MenuGroup.INDICATOR) {
                        info.setSelected(false);
                    }
                    info.setText(nodeInfoString);
                }
            });
        }

        /**
         * On fold devices the resource is reloaded every time. Elsewhere the key folds orientation
         * into 0 or 90: 0 and 180 give 0, and 90 and 270 give 90. The drawable inflated for one
         * axis is then reused when that axis returns, and the view keeps one drawable object per
         * axis.
         */
        private void updateImageDrawable() {
            if (FoldUtil.isDeviceTypeFold()) {
                mButtonImage.setImageResource(mDrawableId);
            } else {
                if (mDrawableCacheForOrientation.get(
                        ((mListOrientation + 180) % 180)) == null) {
                    mButtonImage.setImageResource(mDrawableId);
                    mDrawableCacheForOrientation
                            .put((mListOrientation + 180) % 180,
                                    mButtonImage.getDrawable());
                } else {
                    mButtonImage.setImageDrawable(
                            mDrawableCacheForOrientation.get((mListOrientation + 180) % 180));
                }
            }
        }

        /**
         * A holder without a binding position is being removed or not yet bound, so its mItem may
         * be stale and the click is dropped.
         */
        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mQuickSettingButtonClickListener.onButtonClick(mItem);
        }

        /**
         * A key event is consumed only once the key has been held for at least the long-press
         * timeout. With a 400 ms timeout, an event 500 ms after key-down returns true, while one
         * at 100 ms passes through to normal click handling.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return SystemClock.uptimeMillis() - event.getDownTime() >= ViewConfiguration
                    .getLongPressTimeout();
        }

        /**
         * The drawable variant comes from the adapter's mListOrientation, so setOrientation must
         * be called first; the argument only drives the rotation animation in non-rotatable
         * layouts.
         */
        public void onOrientationChanged(int orientation) {
            if (mItem.commandId == CommandId.QUICK_SETTING_INDICATOR_DIVIDER) {
                return;
            }
            if (!mIsRotationSupported) {
                return;
            }
            if (mItem.orientationDependent) {
                updateImageDrawable();
            }
            if (!mLayoutState.getType().isRotatableType()) {
                AnimationUtil.rotationAnimation(mContainer, orientation);
            }
            // Skips any running state-list transition so the icon shows its final state
            // immediately after rotation.
            mButtonImage.getDrawable().jumpToCurrentState();
        }

        /**
         * A list orientation of 90 always rotates the item by -90 to cancel the list's own turn.
         * Other values use 0 in rotatable layouts and the stored list orientation otherwise.
         */
        public void onParentOrientationChanged(int listOrientation) {
            if (listOrientation == 90) {
                mContainer.setRotation(-90);
            } else {
                mContainer.setRotation(
                        mLayoutState.getType().isRotatableType() ? 0 : mListOrientation);
            }
        }

        /**
         * Applies every visible property of the item in one pass; it is also used as the end step
         * of icon transition animations to restore the item's real icon.
         */
        public void setViewItem(CommandItem item) {
            mItem = item;
            setCommandId(mItem.getCommandId());
            setSelected(mItem.isEnabled());
            // Alpha and pressed state follow isVisible, while the selected state follows
            // isEnabled, so an item can be selected and dimmed at the same time.
            setButtonImageAlpha(mItem.isVisible());

            // Items with a label go through the orientation-aware cache path; the others only swap
            // the resource when its id changes.
            setImageResource(mItem.getDisplayValue(), mItem.hasLabel());
            setImageLevel(mItem.getImageLevel());
            mContainer.setContentDescription(mItem.getSummary(mContext));
            mContainer.setStateDescription(mItem.isVisible() ? mItem.getTitle(mContext)
                    : mContext.getResources().getString(R.string.aria_state_quick_setting_item));
            com.samsung.android.compat.Sem.semSetHoverPopupType(mContainer, 0);
            // Dividers get no tooltip; a null text removes any tooltip left from an earlier bind
            // of this recycled view.
            if (mItem.getCommandId() != CommandId.QUICK_SETTING_INDICATOR_DIVIDER) {
                if (mItemType.equals(MenuGroup.SUB) || mItemType.equals(
                        MenuGroup.INDICATOR_SUB)) {
                    TooltipCompat.setTooltipText(mContainer,
                            mItem.isVisible() ? mItem.getTitle(mContext) : null);
                } else {
                    TooltipCompat.setTooltipText(mContainer,
                            mItem.isVisible() ? mItem.getDescription(mContext) : null);
                }
            }
            CommandId commandId = mItem.getCommandId();

            // For two-state toggles the resolved id, rather than the base command, names the
            // current state for accessibility.
            if (isToggleButton()) {
                commandId = mItem.getResolvedCommandId();
            }
            updateAccessibilityNodeInfo(CommandNames.getCommandName(mContext, commandId));

            // Indicator items skip the badge update, except the virtual aperture entry, so their
            // badge visibility stays as it was.
            if (mItemType != MenuGroup.INDICATOR
                    || mItem.getCommandId() == CommandId.LABS_VIRTUAL_APERTURE_MENU) {
                setBadgeVisibility(mItem.isVisible() && mItem.isSuffixed());
            }

            // Foldable devices also make the optional divider unclickable; elsewhere only the
            // plain divider is excluded.
            if (FoldUtil.isFoldableDevice()) {
                mContainer.setClickable(!CommandId.QUICK_SETTING_INDICATOR_DIVIDER
                        .equals(mItem.getCommandId()) &&
                        !CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER
                                .equals(mItem.getCommandId()));
            } else {
                mContainer.setClickable(!mItem.getCommandId()
                        .equals(CommandId.QUICK_SETTING_INDICATOR_DIVIDER));
            }

            // These three commands keep a fixed rotation; onOrientationChanged returns early for
            // them and bind sets their rotation to 0 on foldables.
            mIsRotationSupported = !(
                    mItem.getCommandId() == CommandId.DUAL_PREVIEW_MENU
                            || mItem.getCommandId() == CommandId.PREVIEW_POSITION_MENU
                            || mItem.getCommandId() == CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER);
        }

        /**
         * Any running attention animation is cancelled first; its end listener resets translationY
         * to 0, so the new run starts from rest.
         */
        public void startAttentionAnimation() {
            Optional.ofNullable(mAttentionAnimator)
                    .ifPresent(animator -> animator.cancel());
            mAttentionAnimator = AnimationUtil.getAttentionAnimation(mContainer, 0,
                    -mContext.getResources().getDimension(R.dimen.quicksetting_item_attention_move),
                    mContext.getResources().getInteger(R.integer.quicksetting_item_attention_duration),
                    new CubicBezierInterpolator(1));

            // Cancelling also reaches onAnimationEnd, so the view returns to its resting offset
            // whether the run finishes or is stopped.
            mAttentionAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mContainer.setTranslationY(0);
                }
            });
            mAttentionAnimator.start();
        }

        public void stopAttentionAnimation() {
            Optional.ofNullable(mAttentionAnimator)
                    .ifPresent(animator -> animator.cancel());
        }

        /**
         * Indicator items return early because onBindViewHolder already sizes them, with separate
         * widths for dividers.
         */
        public void updateItemSize(MenuGroup group) {
            if (group == MenuGroup.INDICATOR) {
                return;
            }
            ViewGroup.LayoutParams imageLayoutParams = mButtonImage.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            // Labs rows use their own item size; both groups get a square container and a square
            // image of the fixed dimension.
            int adjustedItemWidth = group == MenuGroup.LABS
                    ? mCalculator.getQuickSettingLabItemSize()
                    : mCalculator.getQuickSettingItemSize();
            imageLayoutParams.width =
                    imageLayoutParams.height = (int) mContext.getResources().getDimensionPixelSize(
                            R.dimen.quicksetting_item_image_size);
            layoutParams.width = adjustedItemWidth;
            layoutParams.height = adjustedItemWidth;
            mButtonImage.setLayoutParams(imageLayoutParams);
            mContainer.setLayoutParams(layoutParams);
        }

    }

    private final Context mContext;
    /**
     * Held by reference, so callers that mutate the list they passed in change what the adapter
     * shows.
     */
    private List<CommandItem> mItemList;
    private LayoutState mLayoutState;
    private final QuickSettingCalculator mCalculator;
    private final QuickSettingContract.ButtonClickListener mQuickSettingButtonClickListener;
    /**
     * True while the sub list is opening and false while it closes; this picks the direction,
     * timing and alpha of the expand animation.
     */
    private boolean mIsSubListShow = false;
    private boolean mIsMainItemSelected;
    private final MenuGroup mItemType;
    private final LayoutInflater mLayoutInflater;
    /**
     * Only the most recently started sub-item translation is kept, since each bound sub item
     * overwrites it.
     */
    private ObjectAnimator mTranslationXAnimator;
    private QuickSettingSubItemDecoration mSubItemDecoration;
    private boolean mItemExpandAnimationAvailable;
    /**
     * Horizontal position of the selected main item, used as the point that sub items fly out from
     * and back to.
     */
    private float mSelectedMainItemPosition;
    /**
     * Set through updateScrollOrientation; a value of 1 swaps the width and height of the
     * indicator divider.
     */
    private int mScrollPosition;
    private int mScrollDistance;
    private int mParentWidth;
    /**
     * Rotation in degrees applied to item containers and used to pick orientation-dependent
     * drawables.
     */
    private int mListOrientation;

    /**
     * Maps several display resource ids to one shared id per family for getItemId, so icons in one
     * family share a stable id; ids not listed map to themselves.
     */
    private static final SparseIntArray mItemIdMap = new SparseIntArray() {
        {
            put(2131233423, 2131233423);
            put(2131233416, 2131233423);
            put(2131233417, 2131233423);
            put(2131233418, 2131233423);
            put(2131233415, 2131233423);
            put(2131233420, 2131233423);
            put(2131233390, 2131233423);
            put(2131233417, 2131233423);

            put(2131233428, 2131233428);
            put(2131233424, 2131233428);
            put(2131233426, 2131233428);
            put(2131233427, 2131233428);
            put(2131233425, 2131233428);
        }
    };

    /**
     * Array generator for Stream.toArray in isSubItemDim.
     */
    static CommandId[] createCommandIdArray(int size) {
        return new CommandId[size];
    }

    private static void runLottieAnimation(LottieAnimationView lottieView) {
        lottieView.playAnimation();
    }

    /**
     * Enables the item whose command equals the given one and disables every other, so one call
     * resets the whole selection.
     */
    private static void setSubItemSelected(CommandId commandId, CommandItem item) {
        item.enabled = item.commandId.equals(commandId);
    }

    public QuickSettingViewAdapter(Context context, MenuGroup type, List<CommandItem> items,
            LayoutState layoutState, QuickSettingCalculator calculator,
            QuickSettingContract.ButtonClickListener listener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mItemType = type;
        mItemList = items;
        mQuickSettingButtonClickListener = listener;
        mLayoutState = layoutState;
        mCalculator = calculator;
        mScrollPosition = 0;
    }

    /**
     * setImageResource with needImageUpdate false loads the animation resource directly, bypassing
     * the orientation cache. The cast requires frameIndex to name an AnimatedVectorDrawable. When
     * the animation ends, setViewItem puts back the item's own icon, level and state.
     */
    private void startAnimatedVectorDrawableAnimation(QuickSettingViewAdapter.ViewHolder holder,
            CommandItem item, Integer frameIndex) {
        holder.setImageResource(frameIndex, false);

        AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) holder.mButtonImage.getDrawable();
        animatedVectorDrawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                holder.setViewItem(item);
            }
        });

        animatedVectorDrawable.start();
    }

    /**
     * When animation is off, leftover translation and alpha from an earlier run are reset so the
     * view sits at its slot fully shown.
     */
    private void startItemExpandAnimation(View view, int position, boolean isSelected) {
        if (!mItemExpandAnimationAvailable) {
            view.setTranslationX(0);
            view.setAlpha(1.0f);
            return;
        }
        float startX = 0;
        float endX = 0;
        float startAlpha = view.getAlpha();
        float endAlpha = 0;
        // baseX is the item's resting x inside the row. For example, an item size of 100, an
        // interval of 20, position 2 and an initial x of 30 give 120 * 2 + 30 = 270.
        float baseX = (Math.round(mCalculator.getQuickSettingItemSize())
                + mSubItemDecoration.getQuickSettingItemInterval(mItemList.size())) * position
                + mSubItemDecoration.getQuickSettingSubItemInitialPosX(mItemList.size(),
                        mParentWidth);

        // Opening moves from the selected main item's spot to the item's slot, and closing moves
        // back the other way. With baseX 270, side padding 10 and main item at 400, the offset is
        // -270 - 10 + 400 = 120, plus the scroll distance when the row scrolls.
        if (mIsSubListShow) {
            startX = mSubItemDecoration.isScrollable(mItemList.size())
                    ? (-baseX - mCalculator.getSubItemListSidePadding())
                    + mSelectedMainItemPosition + mScrollDistance
                    : (-baseX - mCalculator.getSubItemListSidePadding())
                            + mSelectedMainItemPosition;

            // The already-selected sub item stays fully visible while it moves, so it seems to
            // grow out of the main icon; the others fade in.
            startAlpha = isSelected ? 1.0f : 0.0f;
            endAlpha = 1.0f;
        } else {
            endX = mSubItemDecoration.isScrollable(mItemList.size())
                    ? (-baseX - mCalculator.getSubItemListSidePadding())
                    + mSelectedMainItemPosition + mScrollDistance
                    : (-baseX - mCalculator.getSubItemListSidePadding())
                            + mSelectedMainItemPosition;
        }

        view.setAlpha(startAlpha);
        // Only unselected items fade; the selected one keeps its alpha and just slides.
        if (!isSelected) {
            view.animate()
                    .alpha(endAlpha)
                    .setDuration(
                            mIsSubListShow ? mContext.getResources()
                                    .getInteger(R.integer.quick_settings_subitem_fade_in_time)
                                    : mContext.getResources()
                                            .getInteger(R.integer.quick_settings_subitem_fade_out_time))
                    .setStartDelay(mIsSubListShow ? mContext.getResources()
                            .getInteger(R.integer.quick_settings_subitem_fade_in_start_time)
                            : 0)
                    .start();
        }

        view.setTranslationX(startX);
        mTranslationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX);
        mTranslationXAnimator.setDuration(
                mContext.getResources().getInteger(R.integer.quick_settings_subitem_move_time));
        mTranslationXAnimator.setInterpolator(
                new CustomPath(0.22f, 0.25f, 0.0f, 1.0f));
        mTranslationXAnimator.start();

        // After opening, the first sub item takes accessibility focus so screen readers start at
        // the start of the new row.
        mTranslationXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (mIsSubListShow && position == 0) {
                    view.requestAccessibilityFocus();
                }
            }
        });
    }

    private void updateIndicatorSubItem(QuickSettingViewAdapter.ViewHolder holder,
            CommandItem item) {
        holder.setViewItem(item);
    }

    /**
     * Picks a transition animation from the holder's current icon to the new one; the current
     * resource and level must be read before setViewItem overwrites them.
     */
    private void updateMainItem(QuickSettingViewAdapter.ViewHolder holder, CommandItem subItem) {
        int currentIndicatorResource = holder.mDrawableId;
        int currentIndicatorLevel = holder.mImageLevel;
        int newIndicatorResource = subItem.getDisplayValue();
        int newIndicatorLevel = subItem.imageLevel;
        int finalAnimationDrawable;
        // With the list turned to 90 or 270, orientation-dependent icons skip the transition,
        // since the paired animations are not chosen for the rotated drawables.
        if (mListOrientation % 180 != 0 && subItem.orientationDependent) {
            finalAnimationDrawable = 0;
        } else {
            // Look up the transition animation between the current and the new icon
            Integer currentIconResId = (Integer) CameraMenuResources.ratioIconMap.getOrDefault(
                    Pair.create(currentIndicatorResource, currentIndicatorLevel), currentIndicatorResource);
            Integer newIconResId = (Integer) CameraMenuResources.ratioIconMap.getOrDefault(
                    Pair.create(newIndicatorResource, newIndicatorLevel), newIndicatorResource);
            finalAnimationDrawable = (Integer) CameraMenuResources.pairIconMap.getOrDefault(
                    Pair.create(currentIconResId, newIconResId), 0);
        }

        final AnimatedVectorDrawable animatedVectorDrawable;
        // A running transition is reset and its callbacks dropped; otherwise its end callback
        // could later apply an older item over the new one.
        if (holder.mButtonImage.getDrawable() instanceof AnimatedVectorDrawable) {
            animatedVectorDrawable = (AnimatedVectorDrawable)holder.mButtonImage.getDrawable();
            animatedVectorDrawable.clearAnimationCallbacks();
            animatedVectorDrawable.reset();
        }

        // On the main screen of a fold device in landscape, orientation-dependent icons also get
        // no transition.
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen() && FoldUtil.isLandscape(
                mContext)) {
            if (subItem.orientationDependent) {
                finalAnimationDrawable = 0;
            }
        }

        // A value of 0 means no transition, and the item is applied at once.
        if (finalAnimationDrawable > 0) {
            startAnimatedVectorDrawableAnimation(holder, subItem, finalAnimationDrawable);
        } else {
            holder.setViewItem(subItem);
        }
    }

    /**
     * setViewItem runs before the animation so the moving view already shows the new item.
     */
    private void updateSubItem(QuickSettingViewAdapter.ViewHolder holder, CommandItem item,
            int position) {
        holder.setViewItem(item);
        startItemExpandAnimation(holder.itemView, position, item.enabled);

        boolean isSubItemSelected = item.enabled;
        // While closing, the selected sub item loses its highlight unless the main item itself is
        // selected.
        if ((!mIsSubListShow && isSubItemSelected) && (!mIsMainItemSelected)) {
            holder.mContainer.setSelected(false);
        }
    }

    /**
     * Returns null past the end rather than throwing; a negative position still throws from
     * List.get.
     */
    public CommandItem getItemAtPosition(int position) {
        if (position >= mItemList.size()) {
            return null;
        }
        return mItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Group-specific setup runs first, then the square item size, then the container rotation, so
     * the rotation always matches the latest layout state.
     */
    @Override
    public void onBindViewHolder(QuickSettingViewAdapter.ViewHolder holder,
            int position) {
        CommandItem item = mItemList.get(position);
        if (mItemType == MenuGroup.MAIN || mItemType == MenuGroup.LABS) {
            updateMainItem(holder, item);
        } else if (mItemType == MenuGroup.INDICATOR) {
            boolean isTablet = mLayoutState.getType() == LayoutState.Type.TABLET;
            // These casts require the item layout to place the image and badge directly in
            // FrameLayouts and the container in a RecyclerView.
            RecyclerView.LayoutParams containerLayoutParams = (RecyclerView.LayoutParams) holder.mContainer.getLayoutParams();
            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) holder.mButtonImage.getLayoutParams();
            FrameLayout.LayoutParams suffixLayoutParams = (FrameLayout.LayoutParams) holder.mBadge.getLayoutParams();

            if (item.commandId.equals(CommandId.QUICK_SETTING_INDICATOR_DIVIDER)) {
                containerLayoutParams.width = (int) mContext.getResources()
                        .getDimension(R.dimen.quick_settings_indicator_divider_width);
                imageLayoutParams.width = (int) mContext.getResources()
                        .getDimension(R.dimen.quick_settings_indicator_divider_width);
            } else if (item.commandId
                    .equals(CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER)) {
                // Tablet layouts use the split divider width for the optional divider.
                containerLayoutParams.width = (int) mContext.getResources().getDimension(
                        isTablet ? R.dimen.quick_settings_indicator_split_divider_width
                                : R.dimen.quick_settings_indicator_optional_divider_width);
                imageLayoutParams.width = (int) mContext.getResources().getDimension(
                        isTablet ? R.dimen.quick_settings_indicator_split_divider_width
                                : R.dimen.quick_settings_indicator_optional_divider_width);
            } else {
                containerLayoutParams.width = mCalculator.getIndicatorItemSize();
                imageLayoutParams.width = mCalculator.getIndicatorItemSize();
            }

            containerLayoutParams.height = mCalculator.getIndicatorItemSize();
            imageLayoutParams.height = mCalculator.getIndicatorItemSize();
            suffixLayoutParams.topMargin = (int) mContext.getResources()
                    .getDimension(R.dimen.quick_settings_indicator_item_suffix_badge_margin);

            // With mScrollPosition equal to 1, the divider's width and height are swapped so it
            // lies across the other axis; the image size is left unswapped.
            if (mScrollPosition == 1 && item.commandId
                    .equals(CommandId.QUICK_SETTING_INDICATOR_DIVIDER)) {
                int originWith = containerLayoutParams.height;
                containerLayoutParams.height = containerLayoutParams.width;
                containerLayoutParams.width = originWith;
            }
            holder.mButtonImage.setLayoutParams(imageLayoutParams);
            holder.mContainer.setLayoutParams(containerLayoutParams);
            holder.mBadge.setLayoutParams(suffixLayoutParams);
            // Indicator items then take the same transition path as main items.
            updateMainItem(holder, item);
        } else if (mItemType == MenuGroup.SUB) {
            // The item's group is overwritten at bind time to match this adapter's row.
            item.group = MenuGroup.SUB;
            updateSubItem(holder, item, position);
        } else {
            item.group = MenuGroup.INDICATOR_SUB;
            updateIndicatorSubItem(holder, item);
        }
        holder.updateItemSize(mItemType);

        // On foldables, fixed-rotation items stay at 0. Rotatable layouts turn main and sub rows
        // by -90 only when tablet layout is supported; other layouts and other devices use the
        // list orientation.
        if (FoldUtil.isFoldableDevice()) {
            if (!holder.mIsRotationSupported) {
                holder.mContainer.setRotation(0);
            } else if (mLayoutState.getType().isRotatableType()) {
                final boolean isRotatable = mLayoutState.getType().isTabletLayoutSupported() && (
                        mItemType == MenuGroup.MAIN || mItemType == MenuGroup.SUB);
                holder.mContainer.setRotation(isRotatable ? -90 : 0);
            } else {
                holder.mContainer.setRotation(mListOrientation);
            }
        } else {
            holder.mContainer.setRotation(mListOrientation);
        }
    }

    /**
     * Payloads are handled before the base call, which performs the full bind. An Integer payload
     * and an unknown String both return early and skip that full bind.
     */
    @Override
    public void onBindViewHolder(QuickSettingViewAdapter.ViewHolder holder,
            int position, List<Object> payloads) {
        for (Object payload : payloads) {
            if (payload instanceof CommandItem) {
                // This payload is the element that refreshItem replaced. When the holder still
                // shows that element's icon, only its level is recorded and the cache cleared, so
                // the full bind that follows reloads a fresh drawable.
                CommandItem celaMainItem = (CommandItem) payload;
                if (holder.mDrawableId == celaMainItem.getDisplayValue()) {
                    holder.mImageLevel = celaMainItem.imageLevel;
                    holder.mDrawableCacheForOrientation.clear();
                }
            } else if (payload instanceof Integer) {
                // Plays the given transition animation; setViewItem then runs from the animation's
                // end callback, which is why no full bind follows.
                startAnimatedVectorDrawableAnimation(holder, mItemList.get(position),
                        (Integer) payload);
                return;
            } else if (payload instanceof String) {
                LottieAnimationView lottieView =
                        holder.mContainer.findViewById(R.id.quicksetting_item_lottie);
                switch ((String) payload) {
                    case "astro_lottie_animation":
                        lottieView.setAnimation(R.raw.astro_off_to_on);
                        break;
                    case "multi_exposure_lottie_animation":
                        lottieView.setAnimation(R.raw.anim_quick_menu_pin_lab);
                        break;
                    default:
                        return;
                }

                // The static icon is hidden while the Lottie view plays and is shown again when it
                // ends.
                holder.mButtonImage.setVisibility(View.INVISIBLE);
                lottieView.setVisibility(View.VISIBLE);
                // Playback is posted so it starts after the now-visible view has been laid out.
                lottieView.post(() -> runLottieAnimation(lottieView));
                // Listeners from earlier payload binds on this recycled view are dropped so only
                // the current swap-back runs.
                lottieView.removeAllAnimatorListeners();
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lottieView.setVisibility(View.INVISIBLE);
                        holder.mButtonImage.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public QuickSettingViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = mLayoutInflater.inflate(R.layout.quicksetting_item_view, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Items whose display resources belong to one family in mItemIdMap report the same id, so
     * changing between those icons keeps the item's id.
     */
    @Override
    public long getItemId(int position) {
        return mItemIdMap.get(mItemList.get(position).getDisplayValue(),
                mItemList.get(position).getDisplayValue());
    }

    /**
     * Returns the first matching index, or -1 when no item has the command.
     */
    public int getItemPositionByCommandId(CommandId commandId) {
        int commandIdPosition = -1;
        for (int i = 0; i < mItemList.size(); i++) {
            if (commandId.equals(mItemList.get(i).commandId)) {
                commandIdPosition = i;
                break;
            }
        }
        return commandIdPosition;
    }

    public boolean isExpandAnimationStarted() {
        return mTranslationXAnimator != null ? mTranslationXAnimator.isStarted() : false;
    }

    /**
     * A sub item is dimmed only when it is unselected and every command in this row appears in its
     * own sub-option list. For example, with a row of A, B and C and C's options A, B and C, an
     * unselected C returns true; a missing list returns false.
     */
    public boolean isSubItemDim(CommandItem item) {
        if (mItemType != MenuGroup.SUB || item.enabled) {
            return false;
        }

        EnumMap<?, ?> subOptionList = CommandIdMap.subOptionLists;
        if (!subOptionList.containsKey(item.commandId)) {
            return false;
        }

        CommandId[] mainOptionList = mItemList.stream().map(CommandItem::getCommandId)
                .toArray(QuickSettingViewAdapter::createCommandIdArray);
        return CommandIdMap.getSubOptions(item.commandId).containsAll(Arrays.asList(mainOptionList));
    }

    public void onUpdateBackground() {
        notifyDataSetChanged();
    }

    /**
     * indexOf uses equals, so the argument may be a different instance that matches an entry; the
     * replaced old element is passed as the payload.
     */
    public boolean refreshItem(CommandItem item) {
        int index = mItemList.indexOf(item);
        if (index > -1) {
            CommandItem celaMainItem = mItemList.set(index, item);
            notifyItemChanged(index, celaMainItem);
            return true;
        }
        return false;
    }

    public void refreshItemList(List<CommandItem> list) {
        mItemList = list;
        notifyDataSetChanged();
    }

    /**
     * With labs hidden, an indicator row keeps its current tail from the optional divider on. The
     * new list is cut at its own divider and the old tail is added back. For example, current A,
     * B, D, L and new A', B', D', L' give A', B', D, L.
     */
    public void refreshItemList(List<CommandItem> copyList, boolean showLabsItem) {
        if (mItemType == MenuGroup.INDICATOR && !showLabsItem) {
            List<CommandItem> labsItem = new ArrayList<>();
            int position = getItemPositionByCommandId(
                    CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER);
            if (position != -1) {
                List<CommandItem> nonLabs = mItemList;
                labsItem = nonLabs.subList(position, nonLabs.size());
            }

            int optionalDividerPosition = -1;
            for (int i = 0; i < copyList.size(); i++) {
                if (copyList.get(i).commandId
                        == CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER) {
                    optionalDividerPosition = i;
                    break;
                }
            }

            if (optionalDividerPosition != -1) {
                copyList = copyList.subList(0, optionalDividerPosition);
            }
            copyList.addAll(labsItem);
        }
        refreshItemList(copyList);
    }

    /**
     * Only the enabled flags change; no notify is sent, so views show the new selection on their
     * next bind.
     */
    public void refreshSubItemBySelected(CommandId selectedItem) {
        if (mItemType == MenuGroup.SUB || mItemType == MenuGroup.INDICATOR_SUB) {
            mItemList.forEach(subActionView -> {
                QuickSettingViewAdapter.setSubItemSelected(selectedItem, subActionView);
            });
        }
    }

    public void setItemExpandAnimationAvailable(boolean isAvailable) {
        mItemExpandAnimationAvailable = isAvailable;
    }

    public void setLayoutType(LayoutState state) {
        mLayoutState = state;
    }

    public void setOrientation(int orientation) {
        mListOrientation = orientation;
    }

    public void setParentWidth(int width) {
        mParentWidth = width;
    }

    public void setSelectedMainItem(boolean isSelectedItem) {
        mIsMainItemSelected = isSelectedItem;
    }

    public void setSelectedMainItemPosition(int position) {
        mSelectedMainItemPosition = position;
    }

    public void setSubItemDecoration(QuickSettingSubItemDecoration itemDecoration) {
        mSubItemDecoration = itemDecoration;
    }

    public void setSubListVisibility(boolean isSubListShow) {
        mIsSubListShow = isSubListShow;
    }

    public void startQuickSettingItemIntroduceAnimation(CommandId item) {
        //Empty
    }

    /**
     * Added to the start and end x of the expand animation when the sub row is scrollable.
     */
    public void updateScrollDistance(int distance) {
        mScrollDistance = distance;
    }

    public void updateScrollOrientation(int orientation) {
        mScrollPosition = orientation;
    }

    /**
     * Cancelling the attention animator also resets the view's vertical offset through its end
     * listener before the view can be reused.
     */
    @Override
    public void onViewDetachedFromWindow(
            QuickSettingViewAdapter.ViewHolder holder) {
        holder.stopAttentionAnimation();
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }
}
