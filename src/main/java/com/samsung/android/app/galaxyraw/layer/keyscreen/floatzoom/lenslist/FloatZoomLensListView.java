/*
 * A RecyclerView that shows one row or column of zoom buttons, keeps exactly the button whose
 * value range holds the current zoom value selected, and passes clicks, key steps and touches on
 * to a LensListEventListener and a presenter. Callers set the presenter and zoom category first,
 * then call initializeButtonList, which builds the layout manager, adapter, touch interception and
 * animator once and afterwards only swaps in new lens data. Zoom changes enter through
 * updateButton, which chooses between reselecting buttons and rewriting the selected button's text
 * by category. The updateBackground overloads flip a shared dark-mode flag and set either the list
 * background or the per-button backgrounds from the list's position.
 * mSelectedButtonDeltaXFromCenter is written by selection updates and read by CustomAnimator, so a
 * rebuilt list can slide the selected button from where it was.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist;

import app.camera.data.IntTriple;

import app.camera.menu.CommandInfo;
import app.camera.menu.CommandMenuRegistry;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomTtsData;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import app.camera.commandmap.CommandIdMap;
import app.camera.commandmap.CommandExecutor;

public class FloatZoomLensListView
        extends RecyclerView
        implements FloatZoomLensListContract.View, View.OnClickListener, View.OnTouchListener, Scrollable {
    /**
     * Marks a missing adapter position, lookup index or animation offset; removeButton also passes
     * it to fill the zoom-level triple.
     */
    private static final int UNSET_VALUE = -1;
    /**
     * Set on the first initializeButtonList call so the layout manager, adapter and listeners are
     * created only once.
     */
    private boolean mInitialized;
    /**
     * Set only inside initializeButtonList, so every touch and click path that uses it needs that
     * call to have run first.
     */
    private FloatZoomLensListContract.LensListEventListener mLensListEventListener;
    private FloatZoomLensListContract.Presenter mPresenter;
    /**
     * Switched on by most methods; a switch on a null enum throws NullPointerException, so
     * setZoomCategory must run before updateButton, initializeButtonList or any updateBackground.
     */
    private ZoomManager.ZoomCategory mCurrentZoomCategory;
    /**
     * Padding in pixels, read from resources when the view is built and truncated to int, added to
     * positionX before comparing with boundaryX in the background methods.
     */
    private final int EXTRA_TOUCH_AREA = (int) (getResources().getDimension(R.dimen.floating_zoom_view_extra_touch_area));
    private static final String TAG = "FloatZoomLensListView";
    /**
     * Offset along the scroll axis from the list's center to the selected button's leading edge;
     * UNSET_VALUE means no earlier position is known, so the animator fades the selected button in
     * instead of sliding it.
     */
    private int mSelectedButtonDeltaXFromCenter = -1;
    private SizeContentsItemDecoration mSizeContentsItemDecoration;
    private ContentsItemDecoration mContentsItemDecoration;
    /**
     * Read by initializeButtonList to choose the layout manager and by the adapter through a
     * supplier, so changing it before initialization decides the first layout.
     */
    private int mScrollOrientation = RecyclerView.HORIZONTAL;
    /**
     * Mirrors the dark flag last pushed to the children and adapter; the direction-aware
     * background methods use it so they only act on a real switch.
     */
    private boolean mDarkMode;

    public FloatZoomLensListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatZoomLensListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatZoomLensListView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(@NonNull FloatZoomLensListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * LENS_AND_LEVEL only rewrites the selected button's number, LENS_NAME_AND_LEVEL does nothing,
     * and every other category recomputes which button is selected.
     */
    public void updateButton(int zoomValue, boolean scrollNeeded) {
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
                updateSelectedButtonText(zoomValue);
                break;
            case LENS_NAME_AND_LEVEL:
                break;
            default:
                setButtonSelectionStatus(zoomValue, scrollNeeded);
                break;
        }
    }

    /**
     * Same as the two-argument form with scrollNeeded set to true, so the last button also claims
     * every zoom value above its own.
     */
    public void updateButton(int zoomValue) {
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
                updateSelectedButtonText(zoomValue);
                break;
            case LENS_NAME_AND_LEVEL:
                break;
            default:
                setButtonSelectionStatus(zoomValue, true);
                break;
        }
    }

    /**
     * Direction-aware variant: the background changes only when positionX crosses boundaryX the
     * way toLightBackground asks and the current mode is the opposite one, so repeated calls on
     * one side of the boundary do nothing. Lists with fewer than two items are skipped.
     */
    public void updateBackground(DynamicBackgroundView backgroundView, int boundaryX, boolean toLightBackground, int positionX) {
        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                updateButtonListBackground(backgroundView, boundaryX, toLightBackground, positionX);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(boundaryX, toLightBackground,
                        R.drawable.floating_zoom_lens_button_light_background, R.drawable.floating_zoom_lens_button_dark_background, positionX);
                break;
            case FOV:
                updateChildButtonBackground(boundaryX, toLightBackground,
                        R.drawable.floating_zoom_fov_button_light_background, R.drawable.floating_zoom_fov_button_dark_background, positionX);
                break;
            default:
                break;
        }
    }

    /**
     * Switch the button list background only when the position crosses the boundary in the given direction
     */
    private void updateButtonListBackground(View backgroundView, int boundaryX, boolean toLightBackground, int positionX) {
        // With boundaryX 300 and EXTRA_TOUCH_AREA 20, a positionX of 270 gives 290 < 300 and turns
        // light while dark; 290 gives 310 >= 300 and turns dark while light.
        if (toLightBackground && isDarkMode() && (EXTRA_TOUCH_AREA + positionX) < boundaryX) {
            setDarkMode(false);
            // With reduce transparency switched on, the opaque light drawable is used in place of
            // the see-through one.
            backgroundView.setBackground(getResources().getDrawable(
                    Util.isReduceTransparencyOn(getContext()) ? R.drawable.ok_button_background_light_not_transparent : R.drawable.ok_button_background_light,
                    null));
        } else if (!toLightBackground && !isDarkMode() && (positionX + EXTRA_TOUCH_AREA) >= boundaryX) {
            setDarkMode(true);
            backgroundView.setBackground(getResources().getDrawable(R.drawable.ok_button_background, null));
        }
    }

    /**
     * Switch the child backgrounds only when the position crosses the boundary in the given direction
     */
    private void updateChildButtonBackground(int boundaryX, boolean toLightBackground, int lightBackground, int darkBackground, int positionX) {
        // Uses the same crossing test as the list version, but sets the given light or dark
        // drawable on each button instead of on a shared background view.
        if (toLightBackground && isDarkMode() && (EXTRA_TOUCH_AREA + positionX) < boundaryX) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(lightBackground, null));
        } else if (!toLightBackground && !isDarkMode() && (positionX + EXTRA_TOUCH_AREA) >= boundaryX) {
            setDarkMode(true);
            setChildBackground(getResources().getDrawable(darkBackground, null));
        }
    }

    /**
     * Absolute variant: the mode is set from positionX every call, with no check of the current
     * mode, so it can be used to establish the starting state.
     */
    public void updateBackground(DynamicBackgroundView backgroundView, int boundaryX, int positionX) {
        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
            case LEVEL:
                // Level-based categories draw one shared background, so any per-button background
                // left over from a LENS or FOV category is cleared first.
                setChildBackground(null);
                updateButtonListBackground(backgroundView, boundaryX, positionX);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(
                        boundaryX, R.drawable.floating_zoom_lens_button_light_background, R.drawable.floating_zoom_lens_button_dark_background, positionX);
                break;
            case FOV:
                updateChildButtonBackground(
                        boundaryX, R.drawable.floating_zoom_fov_button_light_background, R.drawable.floating_zoom_fov_button_dark_background, positionX);
                break;
            default:
                break;
        }
    }

    /**
     * The light side is strictly left of the boundary after adding EXTRA_TOUCH_AREA; equality
     * counts as dark.
     */
    private void updateButtonListBackground(View backgroundView, int boundaryX, int positionX) {
        if ((positionX + EXTRA_TOUCH_AREA) < boundaryX) {
            setDarkMode(false);
            Drawable drawableLightBackground = getResources().getDrawable(
                    Util.isReduceTransparencyOn(getContext()) ? R.drawable.ok_button_background_light_not_transparent : R.drawable.ok_button_background_light,
                    null);
            backgroundView.setBackground(drawableLightBackground);
        } else {
            setDarkMode(true);
            backgroundView.setBackground(getResources().getDrawable(R.drawable.ok_button_background, null));
        }
    }

    /**
     * Only level-based categories with at least two items qualify; an empty or single-button list,
     * or one without an adapter, gets no shared background.
     */
    private boolean isButtonListBackgroundRequired() {
        if (getAdapter() == null) {
            return false;
        }
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
            case LEVEL:
                return getAdapter().getItemCount() >= 2;
            default:
                return false;
        }
    }

    /**
     * Returns false while the quick setting popup is visible and either the device is in landscape
     * with a FLEX_VERTICAL layout, or the preview sits on top in FLEX_HORIZONTAL with the
     * LENS_NAME_AND_LEVEL category.
     */
    private boolean isPossibleShowButtonListBackGround() {
        if (mPresenter.isQuickSettingPopupVisible() && FoldUtil.isLandscape(getContext())
                && mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) {
            return false;
        } else if (mPresenter.isQuickSettingPopupVisible() && isPreviewOnTopFlexHorizontal()
                && mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
            return false;
        }
        return true;
    }

    private boolean isPreviewOnTopFlexHorizontal() {
        return (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && mPresenter.getLayoutState().isPreviewPositionTop());
    }

    /**
     * Like the list version above, but writes per-button drawables.
     */
    private void updateChildButtonBackground(int boundaryX, int lightBackground, int darkBackground, int positionX) {
        if ((positionX + EXTRA_TOUCH_AREA) < boundaryX) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(lightBackground, null));
        } else {
            setDarkMode(true);
            setChildBackground(getResources().getDrawable(darkBackground, null));
        }
    }

    /**
     * Preview-area variant: the mode depends on whether the list lies inside the preview area
     * rather than on an x boundary.
     */
    public void updateBackground(DynamicBackgroundView backgroundView, PreviewAreaInfo areaInfo) {
        // LENS_NAME_AND_LEVEL goes straight to the list background without the two-item check, so
        // it is updated even with zero or one button.
        if (mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
            updateButtonListBackground(backgroundView, areaInfo);
            return;
        }
        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
            case LEVEL:
                updateButtonListBackground(backgroundView, areaInfo);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(
                        areaInfo, R.drawable.floating_zoom_lens_button_light_background, R.drawable.floating_zoom_lens_button_dark_background);
                break;
            case FOV:
                updateChildButtonBackground(
                        areaInfo, R.drawable.floating_zoom_fov_button_light_background, R.drawable.floating_zoom_fov_button_dark_background);
                break;
            default:
                break;
        }
    }

    private void updateButtonListBackground(View backgroundView, PreviewAreaInfo areaInfo) {
        // The magic zoom area size is used as the margin across the scroll axis: first and third
        // margin arguments for a vertical list, second and fourth for a horizontal one.
        int areaSize = getResources().getDimensionPixelSize(R.dimen.magic_zoom_area_size);
        if ((isVerticalView() ? areaInfo.containsInArea(this, areaSize, 0, areaSize, 0)
                : areaInfo.containsInArea(this, 0, areaSize, 0, areaSize))) {
            setDarkMode(false);
            // The opaque light drawable applies only with reduce transparency on and a TABLET
            // layout or a FLEX_HORIZONTAL layout with the preview not on top; otherwise fold
            // devices get an orientation-specific shape before the default is used.
            if (Util.isReduceTransparencyOn(getContext())
                    && (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET
                        || (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL
                            && !mPresenter.getLayoutState().isPreviewPositionTop()))) {
                Drawable drawableLightBackground = getResources().getDrawable(R.drawable.ok_button_background_light_not_transparent, null);
                backgroundView.setBackground(drawableLightBackground);
            } else if (FoldUtil.isDeviceTypeFold()) {
                backgroundView.setBackground(getResources().getDrawable(
                    isVerticalView() ? R.drawable.ok_button_background_light_fold_v : R.drawable.ok_button_background_light_fold_h, null));
            } else {
                backgroundView.setBackground(getResources().getDrawable(R.drawable.ok_button_background_light, null));
            }
        } else {
            setDarkMode(true);
            if (FoldUtil.isDeviceTypeFold()) {
                backgroundView.setBackground(getResources().getDrawable(
                        isVerticalView() ? R.drawable.ok_button_background_fold_v : R.drawable.ok_button_background_fold_h, null));
            } else {
                backgroundView.setBackground(getResources().getDrawable(R.drawable.ok_button_background, null));
            }
        }
    }

    private void updateChildButtonBackground(PreviewAreaInfo areaInfo, int lightBackground, int darkBackground) {
        // The extra touch area is used as a margin across the scroll axis, in pixels truncated to
        // int, and zero along it.
        int overlapWidth = isVerticalView() ? (int) (getResources().getDimension(R.dimen.floating_zoom_view_extra_touch_area)) : 0;
        int overlapHeight = isVerticalView() ? 0 : (int) (getResources().getDimension(R.dimen.floating_zoom_view_extra_touch_area));
        if (areaInfo.containsInArea(this, overlapWidth, overlapHeight, overlapWidth, overlapHeight)) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(lightBackground, null));
        } else {
            setDarkMode(true);
            setChildBackground(getResources().getDrawable(darkBackground, null));
        }
    }

    /**
     * Any category qualifies as long as there are at least two items; zero or one item, or no
     * adapter, means no background work.
     */
    public boolean isBackgroundRequired() {
        if (getAdapter() == null) {
            return false;
        }
        return getAdapter().getItemCount() >= 2;
    }

    private boolean isDarkMode() {
        return mDarkMode;
    }

    /**
     * The field and every attached child change together so later direction checks see the same
     * state the buttons show.
     */
    private void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
        setChildDarkMode(darkMode);
    }

    private void setChildDarkMode(boolean darkMode) {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            if (child instanceof FloatZoomLensButton) {
                ((FloatZoomLensButton) child).setDarkMode(darkMode);
            }
        }
        // The flag also goes to the adapter, since buttons that are not attached right now are not
        // reached by the loop above.
        Optional.ofNullable((FloatZoomLensListAdapter) getAdapter()).ifPresent(adapter -> adapter.setDarkMode(darkMode));
    }

    /**
     * Package-level hook that hands a background drawable to the given adapter.
     */
    static void applyChildBackground(Drawable drawable, FloatZoomLensListAdapter adapter) {
        adapter.setChildBackground(drawable);
    }

    /**
     * Forwards an adapter item touch to the list listener; throws NullPointerException if
     * initializeButtonList has not set the listener yet.
     */
    static boolean onAdapterTouch(FloatZoomLensListView view, View v, MotionEvent event) {
        return view.mLensListEventListener.onLensListTouch(v, event);
    }

    /**
     * Only attached children are painted here; the adapter gets the drawable through the consumer
     * below.
     */
    private void setChildBackground(Drawable drawable) {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            getChildAt(childIndex).setBackground(drawable);
        }
        Optional.ofNullable((FloatZoomLensListAdapter) getAdapter()).ifPresent(new DispatchingConsumer(drawable, 1));
    }

    /**
     * Only key codes 3 and 4 move the selection; any other code returns false without touching the
     * buttons.
     */
    public boolean changeLensButton(int keyCode, CameraContext.InputType inputType, int zoomValue) {
        if (keyCode == 3 || keyCode == 4) {
            int viewIndexToBeClicked = -1;
            // For command input in the LEVEL category the target is found from the zoom value
            // first, since the selected button alone may not show which pair of buttons the value
            // lies between.
            if (inputType == CameraContext.InputType.BIXBY_COMMAND && (mCurrentZoomCategory == ZoomManager.ZoomCategory.LEVEL)) {
                viewIndexToBeClicked = findNextButtonIndexUsingZoomValue(keyCode, zoomValue);
            }
            // Falls back to the neighbour of the selected child; if none exists in that direction
            // the key is reported as unhandled.
            if (viewIndexToBeClicked == -1) {
                viewIndexToBeClicked = findNextButtonIndex(keyCode);
                if (viewIndexToBeClicked == -1)
                    return false;
            }
            // The result is a child index, not an adapter position, and the child must be a
            // FloatZoomLensButton or this cast throws.
            FloatZoomLensButton view = (FloatZoomLensButton) getChildAt(viewIndexToBeClicked);
            // Sound effects are turned off for the duration of the click handling and restored
            // afterwards, whatever the handler returns.
            view.setSoundEffectsEnabled(false);
            boolean isClicked = handleZoomButtonClickEvent(view, inputType);
            view.setSoundEffectsEnabled(true);
            return isClicked;
        }
        return false;
    }

    /**
     * Find next button to change
     * @param keyCode 3 moves to the previous button, 4 moves to the next button
     * @return next button child index
     *         if there is no next button, returns -1
     */
    public int findNextButtonIndex(int keyCode) {
        // Uses the first selected child. With three children and index 1 selected, key 4 gives 2
        // and key 3 gives 0; with index 2 selected, key 4 gives -1.
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            if (getChildAt(childIndex).isSelected()) {
                if (keyCode == 3 && childIndex == 0) {
                    return -1;
                }
                if (keyCode == 4 && childIndex == getChildCount() - 1) {
                    return -1;
                }
                if (keyCode == 3) {
                    return childIndex - 1;
                }
                return childIndex + 1;
            }
        }
        return -1;
    }

    /**
     * Finds the pair of adjacent children whose values strictly bracket zoomValue; key 3 returns
     * the lower one and key 4 the upper one. With values 500, 1000 and 2000 and zoomValue 1500,
     * key 3 gives 1 and key 4 gives 2. A zoomValue equal to some button's value matches no pair
     * and returns -1.
     */
    public int findNextButtonIndexUsingZoomValue(int keyCode, int zoomValue) {
        FloatZoomLensButton nextChildView;

        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            // Past the last child getChildAt returns null, so the last button's range is
            // open-ended up to Integer.MAX_VALUE.
            nextChildView = (FloatZoomLensButton) getChildAt(childIndex + 1);
            int rangeStart  = (nextChildView == null) ? Integer.MAX_VALUE : nextChildView.getValue();
            if (((FloatZoomLensButton) getChildAt(childIndex)).getValue() < zoomValue && zoomValue < rangeStart) {
                int nextIndex = (keyCode == 3) ? childIndex : childIndex + 1;
                // For the last child, key 4 gives childIndex + 1, which equals the child count and
                // becomes -1.
                return (nextIndex < getChildCount()) ? nextIndex : -1; // -1 if there is no more buttons.
            }
        }
        return -1;
    }

    @Override
    public void clear() {
        // Forgets the selected button's last offset so the next add animation is a plain fade-in
        // instead of a slide.
        mSelectedButtonDeltaXFromCenter = -1;
    }

    /**
     * Get animation duration
     * If animation will run under 1x, it will be short
     *
     * @param startValue start zoom level
     * @param endValue end zoom level
     * @return Animator duration
     */
    public int getAnimationDuration(int startValue, int endValue) {
        // Only checked with more than two children. The short duration is chosen when the span
        // between the two values starts below 1000 and includes the third child's value: start
        // 500, end 2000 and a third child at 1000 give the short time.
        if (getChildCount() > 2) {
            Range range = RangeFactory.create(Math.min(startValue, endValue), Math.max(startValue, endValue));
            FloatZoomLensButton childNo2 = (FloatZoomLensButton) getChildAt(2);
            if (childNo2 != null && (Integer) range.getLower() < 1000
                    && range.contains(childNo2.getValue())) {
                return getResources().getInteger(R.integer.floating_zoom_button_list_animation_time_short);
            }
        }
        return getResources().getInteger(R.integer.floating_zoom_button_list_animation_time);
    }

    /**
     * Maps the child view to its adapter position and asks the adapter for that item's command;
     * throws if no adapter is set.
     */
    public CommandExecutor getChildMenuCommand(View view) {
        RecyclerView.Adapter adapter = getAdapter();
        Objects.requireNonNull(adapter);
        return ((FloatZoomLensListAdapter) adapter).getMenuCommand(getChildAdapterPosition(view));
    }

    public Rect getLensButtonVisibleRect(@NonNull CommandId commandId) {
        Rect rect = RectFactory.create();
        // The command's index among the zoom sub-options is used directly as a child index, so
        // this relies on children being in that order; an index outside the children leaves the
        // rect empty.
        int index = CommandIdMap.getSubOptions(CommandId.BACK_CAMERA_ZOOM).indexOf(commandId);
        if (index > UNSET_VALUE && index < getChildCount()) {
            getChildAt(index).getGlobalVisibleRect(rect);
        }
        return rect;
    }

    public String getLoggingEventId(View v) {
        RecyclerView.Adapter adapter = getAdapter();
        Objects.requireNonNull(adapter);
        return ((FloatZoomLensListAdapter) adapter).getLoggingEventId(getChildAdapterPosition(v));
    }

    /**
     * Returns the prefix of the first name button whose value matches exactly, or null when no
     * attached name button has that value.
     */
    public Integer getPrefixName(int value) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof FloatZoomLensNameButton) {
                FloatZoomLensNameButton nameButton = (FloatZoomLensNameButton) child;
                if (nameButton.getValue() == value) {
                    return nameButton.getPrefixName();
                }
            }
        }
        return null;
    }

    @Override
    public void initialize() {
    }

    /**
     * Initialize button list
     *
     * @param listener    Lens list event listener to send click event
     * @param lensList    Lens data list of current zoom category
     * @param zoomLevel   Zoom level of current zoom category
     * @param orientation Floating zoom orientation
     * @return true if initializing done
     */
    public boolean initializeButtonList(FloatZoomLensListContract.LensListEventListener listener, List<ZoomLensData> lensList, IntTriple zoomLevel, int orientation) {
        // Made visible on every call, including the update path.
        setVisibility(VISIBLE);

        // First call: builds everything and returns true. Later calls: only pass the orientation
        // to the adapter and replace the data, then return false.
        if (!mInitialized) {
            mInitialized = true;
            if (mScrollOrientation == RecyclerView.HORIZONTAL) {
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                // The vertical list uses reverse layout so position 0 sits at the bottom;
                // changeScrollOrientation keeps this pairing when it switches axes.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
                setLayoutManager(linearLayoutManager);
            }
            makeAdapter(lensList, zoomLevel, orientation);
            mLensListEventListener = listener;
            setOnClickListener(this);
            setOnTouchListener(this);
            // Returning true from onInterceptTouchEvent keeps item children from getting the
            // touch, which happens while the listener asks to intercept or while CustomAnimator is
            // running.
            addOnItemTouchListener(new SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
                    return mLensListEventListener.onListTouchEventIntercepted() || !isItemTouchAvailable();
                }
            });
            // Fold devices get the decoration that forces each item's size; onSizeChanged reruns
            // decorations when the view's size changes.
            if (FoldUtil.isDeviceTypeFold()) {
                mSizeContentsItemDecoration = new SizeContentsItemDecoration();
                addItemDecoration(mSizeContentsItemDecoration);
            }

            return true;
        } else {
            // The layout manager, listeners and decorations from the first call stay in place;
            // only orientation and data change.
            setAdapterOrientation(orientation);
            updateButtonList(lensList, zoomLevel);
            return false;
        }


    }

    /**
     * Whether item touch is available on floating zoom list
     *
     * @return true if available
     */
    private boolean isItemTouchAvailable() {
        // Touches and clicks are refused while the item animator runs, because positions and the
        // selected offset are changing during it.
        if (isAnimationRunning()) {
            Log.w(TAG,"isItemTouchAvailable : return because animation running");
            return false;
        }
        return true;
    }

    public boolean isAnimationRunning() {
        // Only a CustomAnimator counts; while changeScrollOrientation has set the animator to
        // null, this reports false.
        if (!(getItemAnimator() instanceof CustomAnimator)) {
            return false;
        }
        return getItemAnimator().isRunning();
    }

    public void setAdapterOrientation(int orientation) {
        Optional.ofNullable((FloatZoomLensListAdapter) getAdapter()).ifPresent(adapter -> adapter.setOrientation(orientation));
    }

    /**
     * Set button selection status
     *
     * @param zoomValue Zoom value
     * @param scrollNeeded Whether the last button also covers every zoom value above its own
     */
    public void setButtonSelectionStatus(int zoomValue, boolean scrollNeeded) {
        // Without an adapter nothing is selected and the content descriptions stay as they were.
        if (getAdapter() == null) {
            Log.w(TAG, "setButtonSelectionStatus: returned because there is no adapter");
            return;
        }

        // Iterate all children
        // Select valid value button, deselect others
        int stringId = 0;
        // Each bound button covers values from its own value up to one below the next button's
        // value. With buttons at 500, 1000 and 2000 and zoom 1500, the middle button covers
        // 1000..1999 and is selected; the last covers 2000 to Integer.MAX_VALUE when scrollNeeded
        // is true, or only 2000 when it is false.
        for (int j = 0; j < getAdapter().getItemCount(); j++) {
            // Positions with no laid-out holder give null and are skipped, so only bound buttons
            // change.
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(j);
            if (viewHolder != null) {
                FloatZoomLensButton button = ((FloatZoomLensButton) viewHolder.itemView);
                RecyclerView.ViewHolder nextViewHolder = findViewHolderForAdapterPosition(j + 1);

                int start = button.getValue();
                int end = scrollNeeded ? Integer.MAX_VALUE : start;
                if (nextViewHolder != null) {
                    end = ((FloatZoomLensButton) nextViewHolder.itemView).getValue() - 1;
                }

                // Throws when the next button's value is not above this one's: for values 1000
                // then 1000, end becomes 999 while start is 1000.
                if (start > end) {
                    throw new IllegalArgumentException("setButtonSelectionStatus : Start value is bigger than end value. startValue=" + start + ", endValue=" + end);
                }
                Range range = RangeFactory.create(start, end);
                if (range.contains(zoomValue)) {
                    // Only a button that was not already selected records its offset and a string
                    // id, so calling again with a value inside the same range does not rewrite
                    // content descriptions.
                    if (!button.isSelected()) {
                        button.setSelected(true);
                        CommandInfo menuItem = CommandMenuRegistry.getMenuItem(button.getCommandId());
                        if (isVerticalView()) {
                            mSelectedButtonDeltaXFromCenter = (int) button.getY() - (getHeight() / 2);
                        } else {
                            mSelectedButtonDeltaXFromCenter = (int) button.getX() - (getWidth() / 2);
                        }
                        // A nonzero id means some button became newly selected in this pass; only
                        // then are the content descriptions refreshed.
                        stringId = menuItem.stringId;
                    }
                    // Selected text button shows the current zoom value
                    start = zoomValue;
                } else {
                    if (button.isSelected()) {
                        button.setSelected(false);
                    }
                }

                // Text buttons show their own value, except the selected one, whose start was just
                // set to the live zoom value.
                if (button instanceof FloatZoomLensTextButton) {
                    ((FloatZoomLensTextButton) button).setText(start);
                }
            }
        }
        // The id only decides whether to refresh; each button's description is then built from its
        // own menu item string.
        if (stringId != 0) {
            updateContentDescription(stringId);
        }
    }

    public void setZoomCategory(ZoomManager.ZoomCategory zoomCategory) {
        mCurrentZoomCategory = zoomCategory;
    }

    /**
     * Only selected children are asked to show the value; the rest stay as they are.
     */
    public void showCurrentZoomValue(int zoomValue) {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            FloatZoomLensButton button = (FloatZoomLensButton) getChildAt(childIndex);
            if (button.isSelected()) {
                button.showCurrentZoomValue(zoomValue);
            }
        }
    }

    /**
     * Only a selected text button is rewritten; LENS_AND_LEVEL uses this to update the number
     * without changing the selection.
     */
    public void updateSelectedButtonText(int zoomValue) {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            if (child.isSelected() && child instanceof FloatZoomLensTextButton) {
                ((FloatZoomLensTextButton) child).setText(zoomValue);
            }
        }
    }

    /**
     * Update content descriptions
     * This method update content descriptions when zoom changed
     * @param stringId String resource id
     */
    private void updateContentDescription(int stringId) {
        // Every attached child is cast to FloatZoomLensButton and gets a spoken description built
        // from its own command's string resource.
        for (int childIndex = 0; childIndex < this.getChildCount(); childIndex++) {
            FloatZoomLensButton button = (FloatZoomLensButton) this.getChildAt(childIndex);
            CommandInfo menuItem = CommandMenuRegistry.getMenuItem(button.getCommandId());
            button.setContentDescription(ZoomTtsData.getTtsString(getContext(), menuItem.stringId));
        }
    }

    /**
     * Update button list with new lens data
     *
     * @param list Zoom lens data list
     */
    private void updateButtonList(List<ZoomLensData> list, IntTriple zoomLevel) {
        // The spacing decoration is removed and added again so it matches the current category,
        // which may differ from the one the list was built with.
        if (mContentsItemDecoration != null) {
            removeItemDecoration(mContentsItemDecoration);
            mContentsItemDecoration = null;
        }
        if (needItemDecoration(mCurrentZoomCategory)) {
            mContentsItemDecoration = new ContentsItemDecoration();
            addItemDecoration(mContentsItemDecoration);
        }
        // With no adapter this does nothing, since the adapter is only made in the first
        // initializeButtonList call.
        Optional.ofNullable((FloatZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> {
                    boolean categoryChanged = adapter.getZoomCategory() != mCurrentZoomCategory;
                    // Stable ids can only be changed while the adapter is detached
                    if (categoryChanged) {
                        setAdapter(null);
                        adapter.setHasStableIds(false);
                    }
                    adapter.updateData(mCurrentZoomCategory, list, zoomLevel);
                    adapter.notifyDataSetChanged();
                    if (categoryChanged) {
                        adapter.setHasStableIds(true);
                        setAdapter(adapter);
                    }
                });
        // An empty list means there is no selected button left, so the next add animation starts
        // as a plain fade-in.
        if (list.isEmpty()) {
            mSelectedButtonDeltaXFromCenter = UNSET_VALUE;
        }
    }

    /**
     * Creates the adapter with the current category, so setZoomCategory must have run before.
     */
    private void makeAdapter(List<ZoomLensData> lensList, IntTriple zoomLevel, int orientation) {
        FloatZoomLensListAdapter adapter = new FloatZoomLensListAdapter(getContext(), lensList, mCurrentZoomCategory, zoomLevel);
        // The supplier reads the field when called, so the adapter sees later orientation changes
        // without being rebuilt.
        adapter.setScrollOrientationSupplier(() -> mScrollOrientation);
        adapter.setClickListener(this);
        adapter.setTouchListener(new TouchDispatchListener(this, 1));
        adapter.setOrientation(orientation);
        Optional.ofNullable(mContentsItemDecoration).ifPresent(decoration -> {
            removeItemDecoration(decoration);
            mContentsItemDecoration = null;
        });
        if (needItemDecoration(mCurrentZoomCategory)) {
            mContentsItemDecoration = new ContentsItemDecoration();
            addItemDecoration(mContentsItemDecoration);
        }
        // Stable ids are set before the adapter is attached, which RecyclerView requires.
        adapter.setHasStableIds(true);
        setAdapter(adapter);
        // The animator holds this adapter to read its current and previous item counts during
        // animations.
        setItemAnimator(new CustomAnimator(adapter));
    }

    /**
     * Only LENS, HYPER_LAPSE and FOV get gaps between buttons; every other category returns false
     * through the missing default.
     */
    private boolean needItemDecoration(final ZoomManager.ZoomCategory zoomCategory) {
        boolean ret = false;
        switch (zoomCategory) {
            case LENS:
            case HYPER_LAPSE:
            case FOV:
                ret = true;
        }
        return ret;
    }

    private boolean isVerticalView() {
        return mScrollOrientation == RecyclerView.VERTICAL;
    }

    /**
     * True only when the adapter had items before, the count has changed, and the category is
     * level-based.
     */
    private boolean isButtonListAnimationRequired() {
        if (getAdapter() == null) {
            return false;
        }
        if (((FloatZoomLensListAdapter) getAdapter()).getPreviousItemCount() == 0) {
            return false;
        }
        if (((FloatZoomLensListAdapter) getAdapter()).getPreviousItemCount() == getAdapter().getItemCount()) {
            return false;
        }
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
            case LEVEL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void updateScrollOrientation(int orientation) {
        // The field changes even without a layout manager, so a later first initializeButtonList
        // builds the list on the new axis.
        if (mScrollOrientation != orientation) {
            mScrollOrientation = orientation;
            Optional.ofNullable(getLayoutManager()).filter(LinearLayoutManager.class::isInstance).map(LinearLayoutManager.class::cast)
                    .ifPresent(linearLayoutManager -> changeScrollOrientation(orientation, linearLayoutManager));
        }
    }

    private void changeScrollOrientation(int orientation, LinearLayoutManager linearLayoutManager) {
        int presentOrientation = linearLayoutManager.getOrientation();
        // Only acts when the new and current axes really differ.
        if (((orientation == RecyclerView.VERTICAL && presentOrientation == RecyclerView.HORIZONTAL)) || (orientation == RecyclerView.HORIZONTAL && presentOrientation == RecyclerView.VERTICAL)) {
            // Removing the animator keeps the axis-switch relayout from running CustomAnimator's
            // add and move logic on every button.
            setItemAnimator(null);
            if (presentOrientation == RecyclerView.HORIZONTAL) {
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                // Vertical pairs with reverse layout and horizontal with normal layout, the same
                // pairing as initializeButtonList.
                linearLayoutManager.setReverseLayout(true);
            } else {
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                linearLayoutManager.setReverseLayout(false);
            }
            // The new animator is posted to run after the pending relayout, so animations only
            // come back for later changes.
            post(() -> setItemAnimator(new CustomAnimator((FloatZoomLensListAdapter) getAdapter())));
        }
    }

    /**
     * Rotate each lens button to the given orientation
     */
    public void onOrientationChanged(int orientation) {
        // Only children that are lens buttons are rotated; the second argument is passed as true
        // to every one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof  FloatZoomLensButton) {
                ((FloatZoomLensButton)child).rotateView(orientation, true);
            }
        }
    }

    // adapter listener start
    @Override
    public void onClick(View v) {
        // Views that are not lens buttons are ignored; clicks are reported with the VIEW_CLICK
        // input type.
        if (v instanceof FloatZoomLensButton) {
            handleZoomButtonClickEvent((FloatZoomLensButton) v, CameraContext.InputType.VIEW_CLICK);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returning true while animating consumes the touch so it reaches no further handler.
        if (!isItemTouchAvailable()) {
            return true;
        }
        // The listener's return value is not used here.
        mLensListEventListener.onLensListTouch(v, event);

        // Return false so the touch event keeps propagating
        return false;
    }

    public void onTouchButton(int index, MotionEvent motionEvent) {
        // Only ACTION_UP acts; index is a child index and that child must be a lens button.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((FloatZoomLensButton) getChildAt(index)).performClick();
        }
    }
    // adapter listener end

    /**
     * handle Zoom button click event
     *
     * @param zoomLensButton Zoom button to be handled
     * @param inputType Input type which called this item
     *
     * @return When click value changed, it returns true otherwise return false
     */
    private boolean handleZoomButtonClickEvent(FloatZoomLensButton zoomLensButton, CameraContext.InputType inputType) {
        // A button with no adapter position is not bound to an item, so its command and value
        // cannot be trusted.
        if (getChildAdapterPosition(zoomLensButton) == UNSET_VALUE) {
            Log.w(TAG, "handleZoomButtonClickEvent: commandId=" + zoomLensButton.getCommandId() + ", value=" + zoomLensButton.getValue() + " returned because no position");
            return false;
        }
        // Clicks are refused while the animator moves buttons.
        if (isAnimationRunning()) {
            Log.w(TAG, "handleZoomButtonClickEvent: commandId=" + zoomLensButton.getCommandId() + ", value=" + zoomLensButton.getValue() + " returned because animation running");
            return false;
        }
        // A click on the already selected button only bounces it; the listener is still told, with
        // the selected flag set.
        if (zoomLensButton.isSelected()) {
            zoomLensButton.startBounceAnimation();
        }
        CommandId commandId = zoomLensButton.getCommandId();
        int value = zoomLensButton.getValue();
        boolean isSelected = zoomLensButton.isSelected();
        Log.d(TAG, "handleZoomButtonClickEvent : commandId=" + commandId + ", value=" + zoomLensButton.getValue());
        // The listener decides whether the zoom actually changes; its answer is also this method's
        // return value.
        boolean isClicked = mLensListEventListener.onZoomButtonClick(value, commandId, zoomLensButton.isSelected());
        // Reselection only happens for a newly chosen button, using an open-ended last button.
        if (isClicked && !isSelected) {
            setButtonSelectionStatus(value, true);
            switch (mCurrentZoomCategory) {
                case LEVEL:
                case HYPER_LAPSE:
                case SUPER_STEADY:
                    // Values are in thousandths, so a button at 2000 is announced from 2.0.
                    announceForAccessibility(ZoomTtsData.getTtsString(getContext(), value / 1000.0F));
                    break;
                default:
                    break;
            }
        }
        // Both logging calls run for every click that passed the early checks, whether or not the
        // listener accepted it.
        mPresenter.onSALogLensTypeRequested(value, inputType);
        mPresenter.sendSALogStartToZoom(inputType);
        return isClicked;
    }

    /*  Foldable Only */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only foldable devices rerun decorations, and only when width or height really changed,
        // so item sizes follow the new view size.
        if (FoldUtil.isFoldableDevice()) {
            if (w != oldw || h != oldh) {
                invalidateItemDecorations();
            }
        }
    }

    public void updateLensButtonSize() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof  FloatZoomLensButton) {
                ((FloatZoomLensButton)child).updateLensButtonSize();
            }
        }
    }

    /**
     * Recomputes the selected offset from where the button sits now, after a layout pass; if
     * several children are selected, the last one wins.
     */
    public void updateAnimationDelta() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = (int) getChildAt(i).getY() - (getHeight() / 2);
                } else {
                    mSelectedButtonDeltaXFromCenter = (int) getChildAt(i).getX() - (getWidth() / 2);
                }
            }
        }
    }

    public void removeButton() {
        // Clears the list through the normal update path, which also resets the selected offset
        // because the list is empty.
        updateButtonList(new ArrayList<>(), new IntTriple(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE));
    }

    /*  Foldable Only */
    public class SizeContentsItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // FOV and LENS use the normal button size; other categories use the normal width.
            // Either is picked for the vertical or horizontal axis.
            int length;
            if (mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV || mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS) {
                length = getResources().getDimensionPixelSize(isVerticalView() ? R.dimen.floating_zoom_size_normal_v : R.dimen.floating_zoom_size_normal);
            } else {
                length = isVerticalView() ? getResources().getDimensionPixelSize(R.dimen.floating_zoom_normal_width_v)
                        : getResources().getDimensionPixelSize(R.dimen.floating_zoom_normal_width);
            }

            int margin = getResources().getDimensionPixelSize(R.dimen.single_default_margin);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Item size is set through layout params, not offsets, and width and height are equal:
            // a 40 px length with a 4 px margin gives 48 by 48. outRect is left at zero.
            layoutParams.height = layoutParams.width = length + (margin * 2);
            view.setLayoutParams(layoutParams);
        }
    }

    public class ContentsItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Horizontal lists put the gap to the left of every item except position 0, so there
            // is no leading gap.
            if (!isVerticalView()) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set((int) getResources().getDimension(R.dimen.floatzoom_lens_button_spacing), 0, 0, 0);
                }
            } else { /* Vertical */
                // Vertical FOV and LENS lists use the larger spacing; other categories use the
                // normal spacing, truncated to int.
                int length = (int) (mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV || mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS ? getResources().getDimension(R.dimen.floatzoom_lens_button_spacing_v_extra)
                        : getResources().getDimension(R.dimen.floatzoom_lens_button_spacing));

                // With reverse layout position 0 is at the bottom, so a bottom offset on each
                // later item places the gap between it and the item below.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set(0, 0, 0, length);
                }
            }
        }
    }

    public class CustomAnimator extends DefaultItemAnimator {

        /**
         * Read for current and previous item counts and the selected position in each animation
         * callback.
         */
        FloatZoomLensListAdapter mAdapter;

        public CustomAnimator(FloatZoomLensListAdapter adapter) {
            mAdapter = adapter;
        }

        /**
         * Remove and add take a fixed 100 ms, while move time comes from resources.
         */
        @Override
        public long getRemoveDuration() {
            return 100;
        }

        @Override
        public long getMoveDuration() {
            return getResources().getInteger(R.integer.floating_zoom_view_list_move_duration);
        }

        @Override
        public long getAddDuration() {
            return 100;
        }

        @Override
        public boolean animateRemove(RecyclerView.ViewHolder holder) {
            // If the list is now empty there is nothing to slide toward, so the remove ends at
            // once with no animation.
            if (mAdapter.getItemCount() == 0) {
                dispatchRemoveFinished(holder);
                return false;
            }
            final FloatZoomLensButton floatZoomLensButton = (FloatZoomLensButton) holder.itemView;
            if (floatZoomLensButton.isSelected()) {
                // A removed button loses its selection, using the two-argument form, so no
                // selected look remains while it leaves.
                floatZoomLensButton.setSelected(false, false);
            }
            if (isVerticalView()) {
                // Shifts the removed view by half of each remaining item's share of the size
                // change. Going from 5 to 3 items in 600 px: (3-5)*600 = -1200, /3 = -400, /2 =
                // -200, so the left edge moves 200 px left.
                int deltaY = (mAdapter.getItemCount() - mAdapter.getPreviousItemCount()) * getHeight() / mAdapter.getItemCount() / 2;
                int y = holder.itemView.getTop() + deltaY;
                holder.itemView.setTop(y);
            } else {
                int deltaX = (mAdapter.getItemCount() - mAdapter.getPreviousItemCount()) * getWidth() / mAdapter.getItemCount() / 2;
                int x = holder.itemView.getLeft() + deltaX;
                holder.itemView.setLeft(x);
            }

            return super.animateRemove(holder);
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {
            // Applies to the selected item: its new offset is stored, and if an older offset
            // exists the add becomes a slide from that older spot.
            int position = getChildLayoutPosition(holder.itemView);
            if (mAdapter.isSelectedChild(position)) {
                // Saved before overwriting, since it holds where the selected button was in the
                // old layout.
                int deltaXFromCenterOld = mSelectedButtonDeltaXFromCenter;
                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = (int) holder.itemView.getY() - (getHeight() / 2);
                } else {
                    mSelectedButtonDeltaXFromCenter = (int) holder.itemView.getX() - (getWidth() / 2);
                }
                // No older offset, as after clear or an empty list, means a plain fade-in.
                if (deltaXFromCenterOld == UNSET_VALUE) {
                    return super.animateAdd(holder);
                } else {
                    // Only the axis of travel starts from the old offset: with height 800 and an
                    // old offset of 100, the slide starts at y 500.
                    if (isVerticalView()) {
                        int beforeCenterY = deltaXFromCenterOld + (getHeight() / 2);
                        return super.animateMove(holder, (int) holder.itemView.getX(), beforeCenterY, (int) holder.itemView.getX(), (int) holder.itemView.getY());
                    }
                    return super.animateMove(holder, deltaXFromCenterOld + (getWidth() / 2), (int) holder.itemView.getY(), (int) holder.itemView.getX(), (int) holder.itemView.getY());
                }
            } else {

                // Buttons that are not selected do not fade in when the item count is unchanged;
                // the add is ended at once.
                if (mAdapter.getPreviousItemCount() == mAdapter.getItemCount()) {
                    dispatchAddFinished(holder);
                    return false;
                }
                return super.animateAdd(holder);
            }
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            // Selected items slide from their stored offset; the new offset is saved first so the
            // next change starts from here.
            int position = getChildLayoutPosition(holder.itemView);
            if (mAdapter.isSelectedChild(position)) {
                int deltaXFromCenterOld = mSelectedButtonDeltaXFromCenter;
                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = toY - (getHeight() / 2);
                    int beforeCenterY = deltaXFromCenterOld + (getHeight() / 2);
                    // Short vertical trips under the animation threshold are not animated; the
                    // move is ended at once.
                    if (getResources().getDimensionPixelSize(R.dimen.floatzoom_lens_button_list_animation_threshold) > Math.abs(beforeCenterY - toY)) {
                        Log.i(TAG, "animateMove : ignore animate");
                        dispatchMoveFinished(holder);
                        return false;
                    }
                    return super.animateMove(holder, fromX, beforeCenterY, toX, toY);
                } else {
                    mSelectedButtonDeltaXFromCenter = toX - (getWidth() / 2);
                    int beforeCenterX = deltaXFromCenterOld + (getWidth() / 2);

                    // The horizontal minimum distance is the normal button width; shorter trips
                    // are dropped the same way.
                    if (getResources().getDimensionPixelSize(R.dimen.floating_zoom_normal_width) > Math.abs(beforeCenterX - toX)) {
                        Log.i(TAG, "animateMove : ignore animate");
                        dispatchMoveFinished(holder);
                        return false;
                    }
                    return super.animateMove(holder, beforeCenterX, fromY, toX, toY);
                }
            } else {
                // Items that are not selected and did not move along the axis are finished at
                // once; horizontally this also needs an unchanged item count. Others get the
                // default add animation instead of a move.
                if (isVerticalView() ? (fromY == toY) : (fromX == toX && mAdapter.getPreviousItemCount() == mAdapter.getItemCount())) {
                    dispatchMoveFinished(holder);
                    return false;
                }
                return super.animateAdd(holder);
            }
        }
    }

}
