/*
 * Binds a recent media item to a RecyclerView card and keeps its layout, check box, menus and zoom
 * in step with the holder's state. updateRecentMedia stores the media and list style, sizes the
 * card container to the media's aspect ratio within a style-dependent maximum, then lays out the
 * bottom menu and overlay and refreshes accessibility and check-box visibility. Click, long-click
 * and zoom listeners are wired by initialize only when the bound media actually changed. clear
 * resets the holder for reuse and nulls the media, which forces the next bind to re-run
 * initialize. Subclasses supply the concrete views and the Zoomable through the abstract getters.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.animation.SeslAnimationUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.FileType;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ListStyle;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.Zoomable;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.Optional;

/**
 * Holders compare by capture time so sorted collections put the newest media first.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder
        implements Comparable<ViewHolder>, Zoomable.ZoomEventListener {

    /**
     * Shared easing curve for both the check-box show and hide animations.
     */
    private static final Interpolator SINE_IN_OUT_90 = SeslAnimationUtils.SINE_IN_OUT_90;
    private final ItemClickListener mItemClickListener;
    private final InteractionListener mInteractionListener;
    private final StateHelper mStateHelper;
    private final StateChangeListener mStateChangeListener;
    /**
     * Null before the first bind and after clear; the menu click handlers wrap it in Optional so a
     * click on an unbound holder does nothing.
     */
    private RecentMedia mRecentMedia;
    private ListStyle mListStyle;
    /**
     * Computed by updateContainerSize and read by the bottom menu layout, the narrow-width check
     * and pinch zoom, so it is null until the first bind.
     */
    private Size mContainerSize;
    /**
     * True only while the hide animation runs; updateCheckBoxLayout uses it to tell a box that is
     * fading out from one that is really shown.
     */
    private boolean mCheckBoxHiding;



    @Override
    public int compareTo(ViewHolder o) {
        // Sorts in descending time order: with this at 200 and the other at 100, the test 200 <
        // 100 fails and -1 is returned, so this holder sorts first.
        if (getRecentMedia().getTimeInfo().getDateTime() == o.getRecentMedia().getTimeInfo().getDateTime()) {
            return 0;
        }
        return getRecentMedia().getTimeInfo().getDateTime() < o.getRecentMedia().getTimeInfo().getDateTime() ? 1 : -1;
    }

    public ViewHolder(View itemView, ItemClickListener itemClickListener,
                      InteractionListener interactionListener,
                      StateChangeListener stateChangeListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
        mInteractionListener = interactionListener;
        mStateChangeListener = stateChangeListener;
        // Each holder owns its own state helper, which keeps selection, selectable, focus and
        // touchable flags for this card.
        mStateHelper = new StateHelper(this);
    }

    /**
     * Runs on every bind with new media, so listeners are set again each time; the zoom listener
     * is unregistered in clear, which keeps registrations paired with binds.
     */
    private void initialize() {
        getContainerLayout().setOnClickListener(this::handleContainerClick);
        getContainerLayout().setOnLongClickListener(this::handleLongClick);
        getBottomMenuView().getShareButton().setOnClickListener(this::handleShareClick);
        getBottomMenuView().getDeleteButton().setOnClickListener(this::handleDeleteClick);
        getBottomMenuView().getFavoriteButton().setOnClickListener(this::handleFavoriteClick);
        getZoomable().registerZoomEventListener(this);
        // The subclass hook runs last, after the shared listeners are in place.
        onInitialize();
    }

    boolean handleLongClick(View v) {
        // Short-circuits: while the item is not touchable the listener is never called and false
        // leaves the long click unconsumed.
        return getStateHelper().isItemTouchable() && mInteractionListener.onSelectableItemLongClicked(this);
    }

    void handleShareClick(View v) {
        Optional.ofNullable(mRecentMedia).ifPresent(mItemClickListener::onShareClicked);
    }

    void handleDeleteClick(View v) {
        Optional.ofNullable(mRecentMedia).ifPresent(mItemClickListener::onDeleteClicked);
    }

    void handleFavoriteClick(View v) {
        // With no bound media the result defaults to false, so the button is redrawn in its
        // not-favorite state.
        boolean addToFavorite = Optional.ofNullable(mRecentMedia)
                .map(mItemClickListener::onFavoriteClicked)
                .orElse(false);

        getBottomMenuView().toggleAddToFavoriteButton(addToFavorite, mListStyle.isSwipeable());
    }

    void handleContainerClick(View v) {
        // In selection mode a tap toggles the check box instead of opening the item, and draft
        // images cannot be checked at all.
        if (getStateHelper().isSelectionMode()) {
            if (!CaptureViewUtil.isDraftImage(mRecentMedia)) {
                getCheckBox().setChecked(!getCheckBox().isChecked());
            }
        } else {
            mInteractionListener.onSelectableItemClicked(this);
        }
    }

    /**
     * Treats the media as changed when there was none before, or when the id, file size or
     * modification time differ; rebinding the same unchanged item returns false and skips
     * re-initialization.
     */
    private boolean isRecentMediaUpdated(RecentMedia oldRecentMedia, RecentMedia newRecentMedia) {
        if (oldRecentMedia == null) {
            return true;
        }
        if (oldRecentMedia.getSourceInfo().getId() != newRecentMedia.getSourceInfo().getId()) {
            return true;
        }

        if (oldRecentMedia.getSourceInfo().getFileSize() != newRecentMedia.getSourceInfo().getFileSize()) {
            return true;
        }

        return oldRecentMedia.getTimeInfo().getDateTimeModified() != newRecentMedia.getTimeInfo().getDateTimeModified();
    }

    /**
     * Cancels any running container animation first so it cannot overwrite the new layout params.
     */
    private void updateContainerSize(Size maxSize) {
        getContainerLayout().animate().cancel();
        // Example: a maximum of 1000x500 gives 2.0; media 4000x1000 gives 4.0, so the width fits
        // and the container becomes 1000x250; media 3000x4000 gives 0.75, so the height fits and
        // the container becomes 375x500.
        float containerMaxAspectRatio = (float) maxSize.getWidth() / maxSize.getHeight();
        float actualAspectRatio = (float) mRecentMedia.getResourceInfo().getSize().getWidth() / mRecentMedia.getResourceInfo().getSize().getHeight();

        ViewGroup.LayoutParams imageLayoutParams = getImageView().getLayoutParams();
        ViewGroup.LayoutParams containerLayoutParams = getContainerLayout().getLayoutParams();

        if (actualAspectRatio > containerMaxAspectRatio) {
            // size fit width
            imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainerSize = SizeFactory.create(maxSize.getWidth(), (int) (maxSize.getWidth() / actualAspectRatio));
            // Very wide media would make a thin strip, so the height is raised to the minimum
            // dimension and the image is stretched to fill it.
            if (mContainerSize.getHeight() < itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_wide_card_window_view_list_min_height)) {
                mContainerSize = SizeFactory.create(maxSize.getWidth(),
                        itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_wide_card_window_view_list_min_height));
                imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // size fit height
            imageLayoutParams.width = (int) (maxSize.getHeight() * actualAspectRatio);
            imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mContainerSize = SizeFactory.create((int) (maxSize.getHeight() * actualAspectRatio), maxSize.getHeight());
        }

        containerLayoutParams.width = mContainerSize.getWidth();
        containerLayoutParams.height = mContainerSize.getHeight();

        getImageView().setLayoutParams(imageLayoutParams);
        getContainerLayout().setLayoutParams(containerLayoutParams);
    }

    /**
     * In swipeable style the menu is chained to the container on both axes; in list style its top
     * is attached to the container's bottom so it sits below the card.
     */
    private void updateBottomArea(boolean bottomMenuVisible) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                getBottomMenuView().getLayoutParams();

        if (mListStyle.isSwipeable()) {
            LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, getContainerLayout().getId());
            LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, getContainerLayout().getId());
        } else {
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, getContainerLayout().getId(), ConstraintLayout.LayoutParams.BOTTOM);
            LayoutUtil.connectHorizontalChain(layoutParams, getContainerLayout().getId(), getContainerLayout().getId());
        }

        getBottomMenuView().setLayoutParams(layoutParams);
    }

    private void updateOverlayArea() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                getBottomOverlayView().getLayoutParams();

        // Constraints left by a previous bind in another style are removed first so they cannot
        // combine with the new ones.
        LayoutUtil.clearAllConstraints(layoutParams);
        int containerId = getContainerLayout().getId();
        LayoutUtil.connectHorizontalChain(layoutParams, containerId, containerId);
        // The overlay is centred horizontally on the container and its bottom is aligned with the
        // container's bottom.
        layoutParams.topMargin = 0;

        if (getStateHelper().isSelectable()) {
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, containerId, ConstraintLayout.LayoutParams.BOTTOM);
        } else {
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, containerId, ConstraintLayout.LayoutParams.BOTTOM);
        }

        getBottomOverlayView().setLayoutParams(layoutParams);
    }

    private void updateVoiceAssistantMessage() {
        // The accessibility delegate and content description are set only while text-to-speech is
        // on.
        if (VoiceAssistantManager.isTtsEnabled(itemView.getContext())) {
            itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View holderItem, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(holderItem, info);
                    // The selectable state is read when the node info is built, not when the
                    // delegate is set, so later state changes are reflected without a rebind.
                    if (mStateHelper.isSelectable()) {
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK,
                                itemView.getResources().getString(R.string.capture_view_swipe_action_preview)));
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_LONG_CLICK,
                                itemView.getResources().getString(R.string.capture_view_swipe_action_select)));
                    } else {
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK,
                                itemView.getResources().getString(R.string.capture_view_swipe_action_preview)));
                    }
                }
            });
            itemView.setContentDescription(CaptureViewUtil.getItemContentDescription(mRecentMedia));
        }
    }

    private void updateCheckBoxLayout() {
        // Returns early when visibility already matches selection mode and no hide animation is
        // running, so a rebind does not restart the animation.
        if (getCheckBox().getVisibility() == View.VISIBLE && !mCheckBoxHiding && getStateHelper().isSelectionMode()
                || getCheckBox().getVisibility() != View.VISIBLE && !getStateHelper().isSelectionMode()) {
            return;
        }
        // Entering selection mode always animates the box in; leaving it hides instantly in
        // swipeable style and fades out in list style.
        if (getStateHelper().isSelectionMode()) {
            showCheckBoxWithAnimation();
        } else if (mListStyle.isSwipeable()) {
            hideCheckBoxWithoutAnimation();
        } else {
            hideCheckBoxWithAnimation();
        }
    }

    private void resetViewProperties() {
        getContainerLayout().setTranslationX(0);
        getContainerLayout().setTranslationY(0);
    }

    /**
     * Visibility becomes INVISIBLE only in the end action, so the box stays visible while it
     * shrinks and fades.
     */
    private void hideCheckBoxWithAnimation() {
        mCheckBoxHiding = true;
        getCheckBox()
                .animate()
                .alpha(0)
                .scaleX(0).scaleY(0)
                .setDuration(150)
                .setInterpolator(SINE_IN_OUT_90)
                .withEndAction(this::hideCheckBoxAnimated)
                .withLayer();
    }

    void hideCheckBoxAnimated() {
        mCheckBoxHiding = false;
        getCheckBox().setVisibility(View.INVISIBLE);
    }

    private void hideCheckBoxWithoutAnimation() {
        // Cancelling stops an in-flight fade, so the flag is cleared by hand rather than by the
        // end action.
        getCheckBox().animate().cancel();
        mCheckBoxHiding = false;
        getCheckBox().setAlpha(0);
        getCheckBox().setScaleX(0);
        getCheckBox().setScaleY(0);
        getCheckBox().setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels a running hide and clears the flag so its end action cannot leave the box in a
     * hiding state.
     */
    private void showCheckBoxWithAnimation() {
        getCheckBox().animate().cancel();
        mCheckBoxHiding = false;
        // Starting from zero alpha and scale makes the box grow in from nothing even if it was
        // partly visible.
        getCheckBox().setAlpha(0);
        getCheckBox().setScaleX(0);
        getCheckBox().setScaleY(0);
        // Visibility is switched on in the start action, and withLayer renders the view in a
        // hardware layer for the length of the animation.
        getCheckBox()
                .animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(400)
                .setInterpolator(SINE_IN_OUT_90)
                .withStartAction(this::showCheckBoxAnimated)
                .withLayer();
    }

    void showCheckBoxAnimated() {
        getCheckBox().setVisibility(View.VISIBLE);
    }

    /**
     * Returns the largest card size for the given style, read from dimension resources; a null
     * style makes the switch throw NullPointerException.
     */
    private Size getContainerMaxSize(ListStyle listStyle) {
        switch (listStyle) {
            case LIST:
                // In list style, selection mode uses its own item size so the card can shrink to
                // make room for the check box.
                if (getStateHelper().isSelectionMode()) {
                    return SizeFactory.create(itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_list_selection_item_width),
                            itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_list_selection_item_height));
                }
                return SizeFactory.create(itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_list_item_width),
                        itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_list_item_height));
            case SWIPE_HIGH_POSITION:
                return SizeFactory.create(itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_swipe_item_width),
                        itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_swipe_item_height));
            case SWIPE_LOW_POSITION:
                return SizeFactory.create(itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_swipe_item_low_pos_width),
                        itemView.getResources().getDimensionPixelSize(R.dimen.capture_view_window_view_swipe_item_low_pos_height));
        }
        // Reached only if ListStyle has a constant not handled by the three cases above.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Compares the computed container size against an aspect-ratio threshold that depends on
     * whether video controls apply, whether the item is selectable and, for selectable video, on
     * the fold device type.
     */
    public final boolean isNarrowWidthState() {
        if (CaptureViewUtil.isVideoControlAvailable(getRecentMedia())) {
            if (getStateHelper().isSelectable()) {
                return FoldUtil.isDeviceTypeMultiFold() ?
                        CaptureViewUtil.isGreaterThan(mContainerSize, AspectRatio.RATIO_20x9) :
                        CaptureViewUtil.isGreaterThan(mContainerSize, AspectRatio.RATIO_23x9);
            } else {
                return CaptureViewUtil.isGreaterThan(mContainerSize, AspectRatio.RATIO_4x3);
            }
        } else {
            // Without video controls a selectable item is never in the narrow-width state.
            if (getStateHelper().isSelectable()) {
                return false;
            } else {
                return CaptureViewUtil.isGreaterThan(mContainerSize, AspectRatio.RATIO_16x9);
            }
        }
    }

    /**
     * Returns the holder to its unbound defaults so it can be recycled: touchable, not selectable,
     * not focused, no image and list style.
     */
    public final void clear() {
        resetViewProperties();
        mStateHelper.setSelectable(false);
        mStateHelper.setFocused(false);
        mStateHelper.setItemTouchable(true);
        getImageView().setImageDrawable(null);
        getBottomMenuView().clear();
        // Unregistering here pairs with the registration in initialize, so a reused holder does
        // not keep several zoom listeners.
        getZoomable().unregisterZoomEventListener(this);
        getZoomable().clear();
        // onClear runs while mRecentMedia is still set, so subclasses can still read the old
        // media.
        onClear();
        mRecentMedia = null;
        mListStyle = ListStyle.LIST;
    }

    /**
     * The media and style must be stored before the update steps because each of them reads these
     * fields, and the container size must be computed before the menu and overlay layouts, which
     * use it.
     */
    public final void updateRecentMedia(RecentMedia recentMedia, ListStyle listStyle, boolean bottomMenuVisible) {
        // Compared before the field is overwritten, because afterwards the old media is gone.
        boolean isRecentMediaUpdated = isRecentMediaUpdated(mRecentMedia, recentMedia);
        mRecentMedia = recentMedia;
        mListStyle = listStyle;

        updateContainerSize(getContainerMaxSize(listStyle));
        updateBottomArea(bottomMenuVisible);
        updateOverlayArea();
        updateVoiceAssistantMessage();
        updateCheckBoxLayout();
        getBottomMenuView().updateLayout(mContainerSize, mListStyle.isSwipeable());
        // Passes the narrow-width result so the overlay can adjust its layout when the card size
        // crosses the threshold.
        getBottomOverlayView().updateLayout(mListStyle.isSwipeable(), isNarrowWidthState());
        updateAddToFavoriteButton(mRecentMedia.getSourceInfo().isFavorite() == 1);

        // RAW images also switch the overlay to show a media indicator.
        if (recentMedia.getFileType() == FileType.IMAGE_RAW) {
            getBottomOverlayView().setType(BottomOverlayView.Type.MEDIA_INDICATOR, getRecentMedia(), isNarrowWidthState());
        }

        if (isRecentMediaUpdated) {
            // When the new media is not an image type, any active zoom is reset before listeners
            // are wired again.
            if (getZoomable().isZoomed() && !MediaUtil.isImageType(recentMedia.getSourceInfo().getSecMpId(), recentMedia.getSourceInfo().getMimeType())) {
                getZoomable().clear();
            }

            initialize();
        }
    }

    public final void updateAddToFavoriteButton(boolean favorite) {
        getBottomMenuView().toggleAddToFavoriteButton(favorite, mListStyle.isSwipeable());
    }

    public final void updateProgressState(boolean isSelectable, boolean isItemTouchable) {
        // The progress flag passed on is true while processing of the media is not yet completed.
        getBottomMenuView().updateProgressState(isSelectable, !mRecentMedia.isProcessingCompleted(), isItemTouchable, mStateHelper.isSelectionMode());
        getBottomOverlayView().updateProgressState(!mRecentMedia.isProcessingCompleted());
    }

    public final RecentMedia getRecentMedia() {
        return mRecentMedia;
    }

    public void onFocusChanged(boolean focused) {
        mStateChangeListener.onFocusChanged(this, focused);
    }

    public final void onPinchZoomTouchEvent(MotionEvent event) {
        if (getZoomable().isZoomable()) {
            // The zoom bounds are refreshed from the current container size before each event, so
            // a rebind that resized the card takes effect at once.
            getZoomable().setZoomableSize(SizeFactory.create(mContainerSize.getWidth(), mContainerSize.getHeight()));
            getZoomable().handleTouchEvent(event);
        }
    }

    @Override
    public void onZoomStarted() {
        mInteractionListener.onPinchZoomStarted(this);
    }

    @Override
    public void onZoomEnded() {
        mInteractionListener.onPinchZoomEnded(this);
    }

    /**
     * No-op by default; subclasses may override it to react to touchability changes.
     */
    public void onItemTouchableChanged(boolean itemTouchable) {

    }

    public final StateHelper getStateHelper() {
        return mStateHelper;
    }

    public final Size getContainerSize() {
        return mContainerSize;
    }

    public abstract CheckBox getCheckBox();

    public abstract ImageView getImageView();

    public abstract ViewGroup getContainerLayout();

    /**
     * Used to register and unregister this holder for zoom start and end callbacks.
     */
    public abstract Zoomable getZoomable();

    /**
     * Called at the end of initialize, once the shared listeners are set.
     */
    public abstract void onInitialize();

    /**
     * Called from clear for subclass-specific reset.
     */
    public abstract void onClear();

    public abstract BottomMenuView getBottomMenuView();

    public abstract BottomOverlayView getBottomOverlayView();

    /**
     * Gets focus changes of this holder, passed through from onFocusChanged.
     */
    public interface StateChangeListener {
        void onFocusChanged(ViewHolder holder, boolean hasFocus);
    }

    /**
     * Gets clicks, long clicks and pinch-zoom start and end for a holder; the boolean from
     * onSelectableItemLongClicked decides whether the long click is consumed.
     */
    public interface InteractionListener {
        boolean onSelectableItemLongClicked(ViewHolder holder);

        void onSelectableItemClicked(ViewHolder holder);

        void onPinchZoomStarted(ViewHolder holder);

        void onPinchZoomEnded(ViewHolder holder);
    }

}
