/*
 * Shows the zoom buttons as a RecyclerView strip, either horizontal or reversed vertical, keeps
 * one button selected to match the current zoom value, and picks backgrounds for the strip or for
 * its buttons from where the strip sits against the camera preview. initializeButtonList builds
 * the layout manager, adapter, decorations and listeners on its first call and afterwards only
 * swaps the adapter's data. setZoomCategory has to run before it and before any update method,
 * because most methods switch on the stored category, and a switch on a null enum throws. Clicks,
 * key codes and commands all end in handleZoomButtonClickEvent, which asks the event listener to
 * zoom, recomputes the selection and reports to the presenter, so both must be set by then. The
 * selected button's offset from the strip centre lives in a field that selection updates write and
 * the nested CustomAnimator reads, so the selected button slides from its old place when the list
 * changes size.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist;

import app.camera.data.IntTriple;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandIdMap;
import app.camera.menu.CommandInfo;
import app.camera.menu.CommandMenuRegistry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomTtsData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RangeFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ZoomLensListView extends RecyclerView implements ZoomLensListContract.View,
        View.OnClickListener, View.OnTouchListener, Scrollable {

    private static final String TAG = "ZoomLensListView";
    private static final int UNSET_VALUE = -1;
    /**
     * Resolved from resources when the view is constructed, in pixels. The background methods add
     * it to the screen-spec threshold, so the strip has to be this much further past that point
     * before the light set is chosen.
     */
    private final int EXTRA_TOUCH_AREA = (int) getResources().getDimension(R.dimen.app_ui_96dp);
    private ZoomLensListContract.Presenter mPresenter;
    private ZoomManager.ZoomCategory mCurrentZoomCategory;
    private ZoomLensListContract.LensListEventListener mLensListEventListener;
    /**
     * Recreated on every data update, because it only applies to some categories. It stays null
     * while the current category needs no spacing.
     */
    private ContentsItemDecoration mContentsItemDecoration;
    /**
     * Only created on fold devices, once, in initializeButtonList. It is never removed afterwards.
     */
    private SizeContentsItemDecoration mSizeContentsItemDecoration;
    /**
     * Offset in pixels of the selected button's left edge (or its top edge when vertical) from the
     * strip centre. For example, x = 300 in a strip 1000 px wide gives 300 - 500 = -200. -1 means
     * no known offset, and CustomAnimator then falls back to a plain add animation.
     */
    private int mSelectedButtonDeltaXFromCenter = -1;
    /**
     * Records which background set was last applied. The toLightMode overloads compare against it,
     * so they only change drawables when the mode actually flips.
     */
    private boolean mDarkMode;
    /**
     * Guards the one-time setup in initializeButtonList. Nothing here sets it back to false.
     */
    private boolean mInitialized;
    /**
     * The animator for the background size, kept so that a later non-animated resize can cancel it
     * before it writes stale sizes.
     */
    private ValueAnimator mValueAnimator = null;
    /**
     * Shared with the adapter through the supplier set in makeAdapter, so the adapter always reads
     * the current value. Vertical lists are laid out in reverse, so the first item sits at the
     * bottom.
     */
    private int mScrollOrientation = RecyclerView.HORIZONTAL;

    public ZoomLensListView(Context context) {
        super(context);
    }

    public ZoomLensListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setup is done in initializeButtonList instead, which needs the event listener and the lens
     * data.
     */
    @Override
    public void initialize() {

    }

    /**
     * Clearing the offset makes the next added selected button use the plain add animation instead
     * of sliding from an old position.
     */
    @Override
    public void clear() {
        mSelectedButtonDeltaXFromCenter = -1;
    }

    /**
     * Returns true only on the call that built the layout manager, adapter and listeners. Later
     * calls ignore lensListEventListener, apply offset as the adapter orientation and refresh the
     * data. The view is made visible on every call.
     */
    public boolean initializeButtonList(ZoomLensListContract.LensListEventListener lensListEventListener,
                                        List<ZoomLensData> lensData, IntTriple triple, int offset) {
        setVisibility(View.VISIBLE);
        if (!mInitialized) {
            mInitialized = true;
            // Vertical uses reverseLayout true, which updateOrientationAndAnimator repeats when
            // the orientation is switched later.
            if (mScrollOrientation == RecyclerView.HORIZONTAL) {
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
            }
            // The adapter's touch lambda reads mLensListEventListener when it runs, not when it is
            // created, so assigning the listener on the following line still reaches it.
            makeAdapter(lensData, triple, offset);

            mLensListEventListener = lensListEventListener;
            setOnClickListener(this);
            setOnTouchListener(this);
            // Returning true here takes the gesture away from the item buttons. That happens when
            // the listener asks for it, and also while a CustomAnimator item animation is running,
            // so buttons cannot be pressed while they are moving.
            addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return mLensListEventListener.onListTouchEventIntercepted()
                            || !isItemTouchAvailable();
                }
            });
            // On fold devices every item is forced into a square of button size plus margins, and
            // initializeBackground uses the same sizes for the strip background.
            if (FoldUtil.isDeviceTypeFold()) {
                addItemDecoration(mSizeContentsItemDecoration = new SizeContentsItemDecoration());
            }
            return true;
        } else {
            // Data refresh on later calls goes through updateButtonList, which compares the
            // adapter's category with mCurrentZoomCategory. setZoomCategory therefore has to be
            // called before this method when the category changes.
            setAdapterOrientation(offset);
            updateButtonList(lensData, triple);
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only buttons reach this branch, through the click listener that makeAdapter gives to the
        // adapter. A click on the list itself passes the list, which fails the instanceof test, so
        // nothing happens.
        if (view instanceof ZoomLensButton) {
            handleZoomButtonClickEvent((ZoomLensButton) view, CameraContext.InputType.VIEW_CLICK);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While an item animation runs the touch is consumed and the listener is not told.
        // Otherwise the listener sees it, and returning false lets RecyclerView keep its own
        // handling.
        if (!isItemTouchAvailable()) {
            return true;
        }
        mLensListEventListener.onLensListTouch(v, event);
        return false;
    }

    @Override
    public void setPresenter(@Nullable ZoomLensListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateScrollOrientation(int scrollOrientation) {
        // Before initialization there is no layout manager, so only the field changes, and
        // initializeButtonList reads it when it builds the layout manager.
        if (mScrollOrientation == scrollOrientation) {
            return;
        }
        mScrollOrientation = scrollOrientation;
        Optional.ofNullable(getLayoutManager())
                .filter(layoutManager -> layoutManager instanceof LinearLayoutManager)
                .map(layoutManager -> (LinearLayoutManager) layoutManager)
                .ifPresent(layoutManager -> updateOrientationAndAnimator(scrollOrientation, layoutManager));
    }

    /**
     * Only a CustomAnimator counts. While updateOrientationAndAnimator has the animator set to
     * null, this returns false and touches are allowed.
     */
    public boolean isAnimationRunning() {
        if (!(getItemAnimator() instanceof CustomAnimator)) {
            return false;
        }
        return getItemAnimator().isRunning();
    }

    /**
     * The index of Id in the BACK_CAMERA_ZOOM sub-option list is used directly as a child index,
     * so this assumes the attached children follow that order from the first one. An id that is
     * missing, or an index beyond the attached children, returns the rect from RectFactory
     * unchanged.
     */
    public Rect getLensButtonVisibleRect(CommandId Id) {
        Rect result = RectFactory.create();
        int pos = CommandIdMap.getSubOptions(CommandId.BACK_CAMERA_ZOOM).indexOf(Id);
        if (pos > -1 && pos < getChildCount()) {
            getChildAt(pos).getGlobalVisibleRect(result);
        }
        return result;
    }

    /**
     * position is a child index, not an adapter position. Only ACTION_UP acts, and performClick
     * reaches onClick through the button's click listener, which starts the full click handling.
     */
    public void onTouchButton(int position, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ZoomLensButton zoomLensButton = (ZoomLensButton) getChildAt(position);
            zoomLensButton.performClick();
        }
    }

    /**
     * The third attached child, at index 2, decides the curve. If the range between the two values
     * starts below 1000 and contains that child's value, ease-out is used; otherwise ease-in-out.
     * For example, start 2000 and end 500 give the range [500, 2000], and a child value of 1000
     * gives ease-out. With fewer than three children the answer is always ease-in-out.
     */
    public int getAnimationDuration(int startValue, int endValue) {
        if (getChildCount() > 2) {
            Range<Integer> range = RangeFactory.create(Math.min(startValue, endValue), Math.max(startValue, endValue));
            ZoomLensButton zoomLensButton = (ZoomLensButton) getChildAt(2);
            if (zoomLensButton != null && range.getLower() < 1000 && range.contains(zoomLensButton.getValue())) {
                return getResources().getInteger(R.integer.animation_item_ease_out);
            }
        }
        return getResources().getInteger(R.integer.animation_item_ease_in_out);
    }

    /**
     * A single button, or an empty list, gets no background at all.
     */
    public boolean isBackgroundRequired() {
        if (getAdapter() == null) {
            return false;
        }
        return getAdapter().getItemCount() >= 2;
    }

    /**
     * Switches only in the direction asked for, and only when mDarkMode is on the other side. The
     * list categories (LEVEL, LENS_AND_LEVEL and LENS_NAME_AND_LEVEL) restyle the shared
     * background view. LENS, HYPER_LAPSE and FOV restyle each button instead. Any other category
     * changes nothing.
     */
    public void updateBackground(DynamicBackgroundView bg, int blackAreaBottomPaddingPosition, boolean toLightMode, int blackAreaTopPadding) {
        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                updateButtonListBackground(bg, blackAreaBottomPaddingPosition, toLightMode, blackAreaTopPadding);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(blackAreaBottomPaddingPosition, toLightMode, R.drawable.zoom_button_bg, R.drawable.zoom_button_bg_dark, blackAreaTopPadding);
                break;
            case FOV:
                updateChildButtonBackground(blackAreaBottomPaddingPosition, toLightMode, R.drawable.fov_button_bg, R.drawable.fov_button_bg_dark, blackAreaTopPadding);
                break;
        }
    }

    /**
     * Unlike the toLightMode overload, this always applies one of the two sets. The list
     * categories first clear the per-button backgrounds, so only the shared background view shows.
     */
    public void updateBackground(DynamicBackgroundView bg, int blackAreaBottomPaddingPosition, int blackAreaTopPadding) {
        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                setChildBackground(null);
                updateButtonListBackground(bg, blackAreaBottomPaddingPosition, blackAreaTopPadding);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(blackAreaBottomPaddingPosition, R.drawable.zoom_button_bg, R.drawable.zoom_button_bg_dark, blackAreaTopPadding);
                break;
            case FOV:
                updateChildButtonBackground(blackAreaBottomPaddingPosition, R.drawable.fov_button_bg, R.drawable.fov_button_bg_dark, blackAreaTopPadding);
                break;
        }
    }

    /**
     * LENS_NAME_AND_LEVEL is handled before the item-count check, so its strip background is
     * restyled even with fewer than two buttons.
     */
    public void updateBackground(DynamicBackgroundView bg, PreviewAreaInfo preview) {
        if (mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
            updateButtonListBackground(bg, preview);
            return;
        }

        if (!isBackgroundRequired()) {
            return;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                updateButtonListBackground(bg, preview);
                break;
            case LENS:
            case HYPER_LAPSE:
                updateChildButtonBackground(preview, R.drawable.zoom_button_bg, R.drawable.zoom_button_bg_dark);
                break;
            case FOV:
                updateChildButtonBackground(preview, R.drawable.fov_button_bg, R.drawable.fov_button_bg_dark);
                break;
        }
    }

    /**
     * When the view is not laid out yet, the background update waits for the next global layout.
     * The listener removes itself there, so it runs once. The size step on the last line runs at
     * once either way, animating from the current width, which is 0 before the first layout,
     * towards paddingStartEnd times the 86dp slot.
     */
    public void initializeBackground(DynamicBackgroundView zoomButtonListBackgroundView, int paddingStartEnd, int blackAreaBottomPosition, int viewAbsolutePositionY) {
        if (isLaidOut()) {
            updateBackground(zoomButtonListBackgroundView, blackAreaBottomPosition, viewAbsolutePositionY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateBackground(zoomButtonListBackgroundView, blackAreaBottomPosition, viewAbsolutePositionY);
                }
            });
        }
        initializeButtonListBackground(zoomButtonListBackgroundView, getWidth(), paddingStartEnd * (int) this.getResources().getDimension(R.dimen.app_ui_86dp));
    }

    /**
     * The view also has to be measured wider than 0 before it is styled at once. Otherwise styling
     * waits for the first global layout pass.
     */
    public void initializeBackground(DynamicBackgroundView zoomButtonListBackgroundView, int paddingStartEnd, PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut() && getMeasuredWidth() > 0) {
            updateBackground(zoomButtonListBackgroundView, previewAreaInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateBackground(zoomButtonListBackgroundView, previewAreaInfo);
                }
            });
        }
        int childSize;
        // FOV and LENS buttons are larger than the other categories, and the vertical and
        // horizontal sizes differ by one dp. These are the same sizes that
        // SizeContentsItemDecoration applies to each item.
        if (mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV || mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS) {
            childSize = isVerticalView() ? getResources().getDimensionPixelSize(R.dimen.app_ui_128dp)
                    : getResources().getDimensionPixelSize(R.dimen.app_ui_127dp);
        } else {
            childSize = isVerticalView() ? getResources().getDimensionPixelSize(R.dimen.app_ui_64dp)
                    : getResources().getDimensionPixelSize(R.dimen.app_ui_65dp);
        }
        // The 6dp margin is added on both sides of the button. For example, a horizontal LEVEL
        // button of 65dp gives a 77dp slot.
        int zoomButtonListBackgroundSize = childSize + (getResources().getDimensionPixelSize(R.dimen.app_ui_6dp) * 2);

        // On folds only the scrolling axis is multiplied by paddingStartEnd. For example,
        // horizontal LEVEL with paddingStartEnd 3 gives 231dp by 77dp, animated from the current
        // width, while vertical animates the height from getHeight(). Other devices use square
        // 86dp slots.
        if (FoldUtil.isDeviceTypeFold()) {
            if (isVerticalView()) {
                initializeButtonListBackground(zoomButtonListBackgroundView, getHeight(), zoomButtonListBackgroundSize, paddingStartEnd * zoomButtonListBackgroundSize);
            } else {
                initializeButtonListBackground(zoomButtonListBackgroundView, getWidth(), paddingStartEnd * zoomButtonListBackgroundSize, zoomButtonListBackgroundSize);
            }
        } else {
            initializeButtonListBackground(zoomButtonListBackgroundView, getWidth(), paddingStartEnd * (int) this.getResources().getDimension(R.dimen.app_ui_86dp), (int) this.getResources().getDimension(R.dimen.app_ui_86dp));
        }
    }

    /**
     * Every attached child has to be a ZoomLensButton, because the cast is not checked here. Only
     * the selected ones are told the value.
     */
    public void showCurrentZoomValue(int optimalZoomValue) {
        for (int i = 0; i < getChildCount(); i++) {
            ZoomLensButton zoomButton = (ZoomLensButton) getChildAt(i);
            if (zoomButton.isSelected()) {
                zoomButton.showCurrentZoomValue(optimalZoomValue);
            }
        }
    }

    public void updateLensButtonSize() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ZoomLensButton) {
                ZoomLensButton zoomLensButton = (ZoomLensButton) view;
                zoomLensButton.updateLensButtonSize();
            }
        }
    }

    /**
     * LENS_AND_LEVEL keeps the current selection and only rewrites the selected button's text.
     * LENS_NAME_AND_LEVEL is left untouched. Every other category recomputes which button is
     * selected.
     */
    public void updateButton(int zoomValue, boolean clicked) {
        switch (mCurrentZoomCategory) {
            case LENS_AND_LEVEL:
                updateSelectedButtonText(zoomValue);
                break;
            case LENS_NAME_AND_LEVEL:
                break;
            default:
                setButtonSelectionStatus(zoomValue, clicked);
                break;
        }
    }

    /**
     * Same as the overload above, with clicked fixed to true, so the last button covers every
     * value above its own.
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
     * The empty data also resets mSelectedButtonDeltaXFromCenter inside updateButtonList. The
     * pending animation on view is cancelled and its alpha restored, so a later VISIBLE shows it
     * fully opaque.
     */
    public void removeButton(View view) {
        updateButtonList(new ArrayList<>(), new IntTriple(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE));
        view.animate().cancel();
        view.setAlpha(1.0f);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * If several children are selected the last one wins. If none is selected, the stored offset
     * is left as it was.
     */
    public void updateAnimationDelta() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = (int) getChildAt(i).getY() - getHeight() / 2;
                } else {
                    mSelectedButtonDeltaXFromCenter = (int) getChildAt(i).getX() - getWidth() / 2;
                }
            }
        }
    }

    /**
     * Works on attached child indexes. Key code 3 steps back and any other code steps forward. It
     * returns -1 when nothing is selected or the step would pass either end: with 4 buttons and
     * index 1 selected, code 4 gives 2 and code 3 gives 0.
     */
    public int findNextButtonIndex(int keyCode) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                if (keyCode == 3 && i == 0) {
                    return -1;
                }
                if (keyCode == 4 && i == getChildCount() - 1) {
                    return -1;
                }
                if (keyCode == 3) {
                    return i - 1;
                }
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Looks for the gap strictly between the values of child i and child i + 1. The last child is
     * compared with Integer.MAX_VALUE, because getChildAt returns null past the end. With values
     * 500, 1000 and 2000 and a zoom of 1500, code 3 picks index 1 and code 4 picks index 2. A zoom
     * equal to a button's value matches no gap and gives -1.
     */
    public int findNextButtonIndexUsingZoomValue(int keyCode, int zoomValue) {
        for (int i = 0; i < getChildCount(); i++) {
            ZoomLensButton nextButton = (ZoomLensButton) getChildAt(i + 1);
            int nextButtonValue = nextButton == null ? Integer.MAX_VALUE : nextButton.getValue();
            if (((ZoomLensButton) getChildAt(i)).getValue() < zoomValue && zoomValue < nextButtonValue) {
                if (keyCode == 3) {
                    return i < getChildCount() ? i : -1;
                }
                return i + 1 < getChildCount() ? i + 1 : -1;
            }
        }
        return -1;
    }

    /**
     * Only buttons are rotated, and the rotation is animated because the second argument is true.
     */
    public void onOrientationChanged(int orientation) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ZoomLensButton) {
                ZoomLensButton zoomLensButton = (ZoomLensButton) view;
                zoomLensButton.rotateView(orientation, true);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On foldables a size change reruns getItemOffsets, which is where
        // SizeContentsItemDecoration resizes each item.
        if (FoldUtil.isFoldableDevice() && (w != oldw || h != oldh)) {
            invalidateItemDecorations();
        }
    }

    // keyCode 3 moves the selection to the previous button, 4 to the next one
    public boolean changeLensButton(int keyCode, CameraContext.InputType inputType, int value) {
        if (keyCode != 3
                && keyCode != 4) {
            return false;
        }

        int targetPosition = -1;
        // For that command input type in LEVEL, the target comes from the gap around value. When
        // that finds nothing, or for any other input, the neighbour of the selected child is used.
        if (inputType == CameraContext.InputType.BIXBY_COMMAND && mCurrentZoomCategory == ZoomManager.ZoomCategory.LEVEL) {
            targetPosition = findNextButtonIndexUsingZoomValue(keyCode, value);
        }

        if (targetPosition == -1) {
            targetPosition = findNextButtonIndex(keyCode);
            if (targetPosition == -1) {
                return false;
            }
        }

        ZoomLensButton nextButton = (ZoomLensButton) getChildAt(targetPosition);
        // Sound effects are turned off only while the click is handled and are restored
        // afterwards, whatever the result. That keeps them separate from the button's normal taps.
        nextButton.setSoundEffectsEnabled(false);

        boolean result = handleZoomButtonClickEvent(nextButton, inputType);

        nextButton.setSoundEffectsEnabled(true);

        return result;
    }

    /**
     * requireNonNull throws when there is no adapter. The position passed on comes from
     * getChildAdapterPosition, which is -1 for a view that is no longer bound.
     */
    public String getLoggingEventId(View view) {
        return ((ZoomLensListAdapter) Objects.requireNonNull(getAdapter())).getLoggingEventId(getChildAdapterPosition(view));
    }

    public CommandExecutor getChildMenuCommand(View view) {
        return ((ZoomLensListAdapter) Objects.requireNonNull(getAdapter())).getMenuCommand(getChildAdapterPosition(view));
    }

    /**
     * Only ZoomLensNameButton children are searched, and the first one whose value matches wins.
     * It returns null when none matches, so callers receive a boxed Integer that can be null.
     */
    public Integer getPrefixName(int value) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ZoomLensNameButton) {
                ZoomLensNameButton zoomLensButton = (ZoomLensNameButton) view;
                if (zoomLensButton.getValue() == value) {
                    return zoomLensButton.getPrefixName();
                }
            }
        }
        return null;
    }

    /**
     * Each bound button covers [its value, next bound button's value - 1]. The last bound button
     * covers up to Integer.MAX_VALUE when clicked, or only its own value otherwise. With values
     * 500, 1000 and 2000, a zoom of 1500 selects the middle button, and an unclicked 2500 selects
     * none. Button values have to rise strictly: a next value equal to the current one makes the
     * end smaller than the start and throws.
     */
    public void setButtonSelectionStatus(int zoomPercent, boolean clicked) {
        if (getAdapter() == null) {
            Log.w(TAG, "setButtonSelectionStatus: returned because there is no adapter");
            return;
        }
        int announcementResId = 0;
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            // A position without a bound holder is skipped. A missing holder at i + 1 makes this
            // button behave as the last one.
            RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            ZoomLensButton child = (ZoomLensButton) holder.itemView;
            RecyclerView.ViewHolder nextHolder = findViewHolderForAdapterPosition(i + 1);
            int startValue = child.getValue();
            int endValue = clicked ? Integer.MAX_VALUE : startValue;
            if (nextHolder != null) {
                endValue = ((ZoomLensButton) nextHolder.itemView).getValue() - 1;
            }
            if (startValue > endValue) {
                throw new IllegalArgumentException("setButtonSelectionStatus : " +
                        "Start value is bigger than end value. startValue=" + startValue +
                        ", endValue=" + endValue);
            }
            boolean isCurrentZoomPercentInRange = RangeFactory.create(startValue, endValue).contains(zoomPercent);
            if (isCurrentZoomPercentInRange) {
                // Only a button that was not selected before sets the announcement and the centre
                // offset, so re-applying the same zoom neither announces again nor moves the slide
                // origin.
                if (!child.isSelected()) {
                    child.setSelected(true);
                    CommandInfo commandInfo = CommandMenuRegistry.getMenuItem(child.getCommandId());
                    announcementResId = commandInfo.stringId;

                    if (isVerticalView()) {
                        mSelectedButtonDeltaXFromCenter = (int) child.getY() - getHeight() / 2;
                    } else {
                        mSelectedButtonDeltaXFromCenter = (int) child.getX() - getWidth() / 2;
                    }
                }
                // Text buttons show the live zoom while selected and fall back to their own start
                // value once deselected.
                if (child instanceof ZoomLensTextButton) {
                    ZoomLensTextButton zoomLensTextButton = (ZoomLensTextButton) child;
                    zoomLensTextButton.setText(zoomPercent);
                }
            } else {
                if (child.isSelected()) {
                    child.setSelected(false);
                }
                if (child instanceof ZoomLensTextButton) {
                    ZoomLensTextButton zoomLensTextButton = (ZoomLensTextButton) child;
                    zoomLensTextButton.setText(startValue);
                }
            }
        }

        // Content descriptions are only refreshed when some button became newly selected during
        // this pass.
        if (announcementResId != 0) {
            updateContentDescription(announcementResId);
        }
    }

    /**
     * Has to be called before initializeButtonList and before the update and background methods,
     * which switch on this value.
     */
    public void setZoomCategory(ZoomManager.ZoomCategory zoomCategory) {
        this.mCurrentZoomCategory = zoomCategory;
    }

    /**
     * Does nothing before the adapter exists. The value is forwarded unchanged.
     */
    public void setAdapterOrientation(int orientation) {
        Optional.ofNullable((ZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> adapter.setOrientation(orientation));
    }

    /**
     * Returns the listener's answer, or false without calling it when the button has no adapter
     * position or an item animation is running. The logging calls on the presenter run whenever
     * the listener was called, even when it failed.
     */
    private boolean handleZoomButtonClickEvent(ZoomLensButton zoomButton, CameraContext.InputType inputType) {
        if (getChildAdapterPosition(zoomButton) == -1) {
            Log.w(TAG, "handleZoomButtonClickEvent: commandId=" + zoomButton.getCommandId()
                    + ", value=" + zoomButton.getValue() + " returned because no position");
            return false;
        }

        if (isAnimationRunning()) {
            Log.w(TAG, "handleZoomButtonClickEvent: commandId=" + zoomButton.getCommandId()
                    + ", value=" + zoomButton.getValue() + " returned because animation running");
            return false;
        }

        // Pressing the button that is already selected only bounces it. The listener is still
        // asked, and is told that the button was already selected.
        if (zoomButton.isSelected()) {
            zoomButton.startBounceAnimation();
        }

        CommandId zoomCommand = zoomButton.getCommandId();
        int zoomValue = zoomButton.getValue();
        // Read before the listener runs. The selection is recomputed only when the listener
        // succeeded and this button was not selected before.
        boolean isSelected = zoomButton.isSelected();
        Log.d(TAG, "handleZoomButtonClickEvent : commandId=" + zoomCommand + ", value=" + zoomButton.getValue());

        boolean success = mLensListEventListener.onZoomButtonClick(zoomValue, zoomCommand, zoomButton.isSelected());

        if (success && !isSelected) {
            setButtonSelectionStatus(zoomValue, true);
            switch (mCurrentZoomCategory) {
                case LEVEL:
                case HYPER_LAPSE:
                case SUPER_STEADY:
                    // The value is divided by 1000 before being turned into speech, so 2000 is
                    // passed as 2.0. Only these three categories announce here.
                    String message = ZoomTtsData.getTtsString(getContext(), zoomValue / 1000.f);
                    announceForAccessibility(message);
                    break;
            }
        }

        mPresenter.onSALogLensTypeRequested(zoomValue, inputType);
        mPresenter.sendSALogStartToZoom(inputType);

        return success;
    }

    private void updateButtonList(List<ZoomLensData> lensData, IntTriple triple) {
        // The decoration is removed and added again so that it follows the current category. LENS,
        // HYPER_LAPSE and FOV get item spacing, the others none.
        Optional.ofNullable(mContentsItemDecoration).ifPresent(decoration -> {
            removeItemDecoration(decoration);
            mContentsItemDecoration = null;
        });

        if (needItemDecoration(mCurrentZoomCategory)) {
            addItemDecoration(mContentsItemDecoration = new ContentsItemDecoration());
        }
        Optional.ofNullable((ZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> {
                    // A new category needs the adapter detached while its stable ids are rebuilt
                    boolean categoryChanged = adapter.getZoomCategory() != mCurrentZoomCategory;
                    if (categoryChanged) {
                        // Detaching unregisters the list's observer, and RecyclerView refuses to
                        // change hasStableIds while an observer is registered. The adapter is
                        // attached again only after its ids are rebuilt for the new category.
                        setAdapter(null);
                        adapter.setHasStableIds(false);
                    }
                    adapter.updateData(mCurrentZoomCategory, lensData, triple);
                    adapter.notifyDataSetChanged();
                    if (categoryChanged) {
                        adapter.setHasStableIds(true);
                        setAdapter(adapter);
                    }
                });

        // With no buttons left there is no selected position to slide from, so the next selected
        // button that is added uses the plain add animation.
        if (lensData.isEmpty()) {
            mSelectedButtonDeltaXFromCenter = -1;
        }
    }

    /**
     * Every attached button's description is rebuilt from its own command's string id through
     * ZoomTtsData. All children are cast to ZoomLensButton without a check.
     */
    private void updateContentDescription(int zoomTypeResId) {
        for (int i = 0; i < getChildCount(); i++) {
            ZoomLensButton zoomLensButton = (ZoomLensButton) getChildAt(i);
            CommandInfo commandInfo = CommandMenuRegistry.getMenuItem(zoomLensButton.getCommandId());
            String contentDescription = ZoomTtsData.getTtsString(getContext(), commandInfo.stringId);
            zoomLensButton.setContentDescription(contentDescription);
        }
    }

    /**
     * Changes only text. Which button is selected stays the same, and selected children that are
     * not text buttons are skipped.
     */
    public void updateSelectedButtonText(int zoomPercent) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.isSelected()) {
                if (v instanceof ZoomLensTextButton) {
                    ZoomLensTextButton zoomLensTextButton = (ZoomLensTextButton) v;
                    zoomLensTextButton.setText(zoomPercent);
                }
            }
        }
    }

    private boolean isItemTouchAvailable() {
        if (isAnimationRunning()) {
            Log.w(TAG, "isItemTouchAvailable : return because animation running");
            return false;
        }
        return true;
    }

    /**
     * The background animates only when a non-empty list changes its item count in one of the list
     * categories. For example, LEVEL going from 3 to 5 buttons animates, while a first showing
     * (previous count 0) or an equal count snaps into place.
     */
    private boolean isButtonListAnimationRequired() {
        if (getAdapter() == null) {
            return false;
        }

        if (((ZoomLensListAdapter) getAdapter()).getPreviousItemCount() == 0) {
            return false;
        }

        if (((ZoomLensListAdapter) getAdapter()).getPreviousItemCount() == getAdapter().getItemCount()) {
            return false;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the list categories use the shared background, and only with at least two buttons.
     */
    private boolean isButtonListBackgroundRequired() {
        if (getAdapter() == null) {
            return false;
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                return getAdapter().getItemCount() >= 2;
            default:
                return false;
        }
    }

    /**
     * targetGravity is the start width and width the end width. Equal values, or no list
     * animation, snap straight to width, cancel any running animator and set visibility at once.
     * When animating, the view is shown first and hidden at the end if it turns out not to be
     * needed.
     */
    private void initializeButtonListBackground(View buttonListBackgroundView, int targetGravity, int width) {
        Log.d(TAG, "initializeButtonListBackground : " + targetGravity + " : " + width);
        if (isButtonListAnimationRequired() && targetGravity != width) {
            buttonListBackgroundView.setVisibility(View.VISIBLE);

            mValueAnimator = ValueAnimator.ofInt(targetGravity, width);
            mValueAnimator.addUpdateListener(animation -> {
                buttonListBackgroundView.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                buttonListBackgroundView.requestLayout();
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isButtonListBackgroundRequired()) {
                        buttonListBackgroundView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            mValueAnimator.setInterpolator(new CustomPath(0.22f, 0.25f, 0, 1));
            mValueAnimator.setDuration(getResources().getInteger(R.integer.animation_item_base_duration));
            mValueAnimator.start();
        } else {
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            buttonListBackgroundView.getLayoutParams().width = width;
            buttonListBackgroundView.requestLayout();
            buttonListBackgroundView.setVisibility(isButtonListBackgroundRequired() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only the scrolling axis is animated. Vertical animates height from targetGravity to height
     * and keeps width fixed; horizontal does the opposite. The view is shown up front only when
     * the background is needed; otherwise it keeps its current visibility and is hidden when the
     * animation ends.
     */
    private void initializeButtonListBackground(View buttonListBackgroundView, int targetGravity,
            int width, int height) {
        Log.d(TAG, "initializeButtonListBackground : " + targetGravity + " : " +
            width + " : " + height);
        if (isButtonListAnimationRequired() && isPossibleShowButtonListBackGround()) {
            if (isButtonListBackgroundRequired()) {
                buttonListBackgroundView.setVisibility(View.VISIBLE);
                buttonListBackgroundView.setAlpha(1.0f);
            }
            int animDest = mScrollOrientation == RecyclerView.VERTICAL ? height : width;
            mValueAnimator = ValueAnimator.ofInt(targetGravity, animDest);
            mValueAnimator.addUpdateListener(animation -> {
                buttonListBackgroundView.getLayoutParams().width =
                    mScrollOrientation == RecyclerView.VERTICAL ? width :
                        (Integer) animation.getAnimatedValue();
                buttonListBackgroundView.getLayoutParams().height =
                    mScrollOrientation == RecyclerView.VERTICAL ?
                        (Integer) animation.getAnimatedValue() :
                        height;
                buttonListBackgroundView.requestLayout();
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isButtonListBackgroundRequired()) {
                        buttonListBackgroundView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            mValueAnimator.setInterpolator(new CustomPath(0.22f, 0.25f, 0, 1));
            mValueAnimator.setDuration(getResources().getInteger(R.integer.animation_item_base_duration));
            mValueAnimator.start();
        } else {
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            buttonListBackgroundView.getLayoutParams().width = width;
            buttonListBackgroundView.getLayoutParams().height = height;
            buttonListBackgroundView.requestLayout();
            buttonListBackgroundView.setVisibility(isButtonListBackgroundRequired() &&
                isPossibleShowButtonListBackGround() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns true whenever the quick setting popup is hidden. With it showing, the background is
     * blocked in landscape with FLEX_VERTICAL layout, and with the preview on top in
     * FLEX_HORIZONTAL while the category is LENS_NAME_AND_LEVEL.
     */
    private boolean isPossibleShowButtonListBackGround() {
        return !mPresenter.isQuickSettingPopupVisible() ||
            (!(FoldUtil.isLandscape(getContext()) && mPresenter.getLayoutState().getType() ==
                LayoutState.Type.FLEX_VERTICAL) && !(isPreviewOnTopFlexHorizontal() &&
                mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL));
    }

    private boolean isPreviewOnTopFlexHorizontal() {
        return mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL &&
            mPresenter.getLayoutState().isPreviewPositionTop();
    }

    private boolean isDarkMode() {
        return mDarkMode;
    }

    private void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
        setChildDarkMode(darkMode);
    }

    /**
     * gravity is compared with screenSpec plus EXTRA_TOUCH_AREA. For example, with a sum of 500, a
     * light request switches only when gravity is above 500, and a dark request only at 500 or
     * below. The mDarkMode check leaves an already matching state alone. The non-dark path uses
     * the opaque drawable when reduce transparency is on.
     */
    private void updateButtonListBackground(View bg, int gravity, boolean toLightMode, int screenSpec) {
        if (toLightMode && isDarkMode() && EXTRA_TOUCH_AREA + screenSpec < gravity) {
            setDarkMode(false);
            bg.setBackground(getResources().getDrawable(Util.isReduceTransparencyOn(getContext()) ?
                            R.drawable.zoom_list_background_dark_mode_opaque : R.drawable.zoom_list_background_dark_mode_transparent,
                    null));
        } else if (!toLightMode && !isDarkMode() && screenSpec + EXTRA_TOUCH_AREA >= gravity) {
            setDarkMode(true);
            bg.setBackground(getResources().getDrawable(R.drawable.zoom_list_background, null));
        }
    }

    /**
     * Same threshold as the list version, applied to every button. resIdFalse is used when dark
     * mode turns off and resIdTrue when it turns on.
     */
    private void updateChildButtonBackground(int gravity, boolean toLightMode, int resIdFalse, int resIdTrue, int screenSpec) {
        if (toLightMode && isDarkMode() && EXTRA_TOUCH_AREA + screenSpec < gravity) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(resIdFalse, null));
        } else if (!toLightMode && !isDarkMode() && screenSpec + EXTRA_TOUCH_AREA >= gravity) {
            setDarkMode(true);
            setChildBackground(getResources().getDrawable(resIdTrue, null));
        }
    }

    /**
     * Always applies one of the two sets, even when the mode is unchanged, so drawables are re-set
     * on every call.
     */
    private void updateButtonListBackground(View bg, int gravity, int screenSpec) {
        if (screenSpec + EXTRA_TOUCH_AREA < gravity) {
            setDarkMode(false);
            bg.setBackground(getResources().getDrawable(Util.isReduceTransparencyOn(getContext()) ?
                            R.drawable.zoom_list_background_dark_mode_opaque : R.drawable.zoom_list_background_dark_mode_transparent,
                    null));
        } else {
            setDarkMode(true);
            bg.setBackground(getResources().getDrawable(R.drawable.zoom_list_background, null));
        }
    }

    /**
     * The button counterpart of the unconditional list version above: the same threshold, and one
     * drawable shared by all buttons.
     */
    private void updateChildButtonBackground(int gravity, int resIdFalse, int resIdTrue, int screenSpec) {
        if (screenSpec + EXTRA_TOUCH_AREA < gravity) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(resIdFalse, null));
        } else {
            setDarkMode(true);

            setChildBackground(getResources().getDrawable(resIdTrue, null));
        }
    }

    /**
     * The 96dp margin is applied on the left and right for a vertical strip and on the top and
     * bottom for a horizontal one, and then passed to containsInArea. Inside the preview, dark
     * mode turns off.
     */
    private void updateChildButtonBackground(PreviewAreaInfo previewAreaInfo, int resIdFalse, int resIdTrue) {
        int sideAreaSize = 0;
        int topSideAreaSize = 0;
        if (isVerticalView()) {
            sideAreaSize = (int) getResources().getDimension(R.dimen.app_ui_96dp);
        }
        if (!isVerticalView()) {
            topSideAreaSize = (int) getResources().getDimension(R.dimen.app_ui_96dp);
        }
        if (previewAreaInfo.containsInArea(this, sideAreaSize, topSideAreaSize, sideAreaSize,
                topSideAreaSize)) {
            setDarkMode(false);
            setChildBackground(getResources().getDrawable(resIdFalse, null));
        } else {
            setDarkMode(true);
            setChildBackground(getResources().getDrawable(resIdTrue, null));
        }
    }

    /**
     * A 154dp margin is applied across the scrolling direction's sides before checking
     * containment. Inside the preview, reduce transparency on a tablet layout, or on a
     * FLEX_HORIZONTAL layout with the preview not on top, gets the opaque drawable. Otherwise fold
     * devices use the folded or plain drawables, and other devices the transparent one.
     */
    private void updateButtonListBackground(View buttonListBackgroundView, PreviewAreaInfo preview) {
        int sideAreaSize = getResources().getDimensionPixelSize(R.dimen.app_ui_154dp);
        boolean isRegionInPreview;
        if (isVerticalView()) {
            isRegionInPreview = preview.containsInArea(this, sideAreaSize, 0, sideAreaSize, 0);
        } else {
            isRegionInPreview = preview.containsInArea(this, 0, sideAreaSize, 0, sideAreaSize);
        }
        if (isRegionInPreview) {
            setDarkMode(false);
            if (Util.isReduceTransparencyOn(getContext()) &&
                (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET ||
                    (mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL &&
                        !mPresenter.getLayoutState().isPreviewPositionTop()))) {
                buttonListBackgroundView.setBackground(getResources().getDrawable(R.drawable.
                    zoom_list_background_dark_mode_opaque, null));
            } else if (FoldUtil.isDeviceTypeFold()) {
                buttonListBackgroundView.setBackground(
                    getResources().getDrawable(isVerticalView() ? R.drawable.zoom_list_background_folded_dark :
                        R.drawable.zoom_list_background_dark, null));
            } else {
                buttonListBackgroundView.setBackground(getResources().getDrawable(
                    R.drawable.zoom_list_background_dark_mode_transparent, null));
            }
        } else {
            setDarkMode(true);
            if (FoldUtil.isDeviceTypeFold()) {
                buttonListBackgroundView.setBackground(
                    getResources().getDrawable(isVerticalView() ? R.drawable.zoom_list_background_folded :
                        2131234319, null));
            } else {
                buttonListBackgroundView.setBackground(getResources().getDrawable(
                        R.drawable.zoom_list_background, null));
            }
        }
    }

    private boolean isVerticalView() {
        return mScrollOrientation == RecyclerView.VERTICAL;
    }

    /**
     * Only a real change between the two orientations acts. Vertical is paired with reverseLayout
     * true and horizontal with false, as in initializeButtonList.
     */
    private void updateOrientationAndAnimator(int scrollOrientation, LinearLayoutManager layoutManager) {
        int curOrientation = layoutManager.getOrientation();
        if ((scrollOrientation == RecyclerView.VERTICAL && curOrientation == RecyclerView.HORIZONTAL) ||
                (scrollOrientation == RecyclerView.HORIZONTAL && curOrientation == RecyclerView.VERTICAL)) {
            // With no item animator, the relayout after the orientation change runs without item
            // animations, and isAnimationRunning reports false until the replacement is set.
            setItemAnimator(null);
            if (curOrientation == RecyclerView.HORIZONTAL) {
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setReverseLayout(true);
            } else {
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                layoutManager.setReverseLayout(false);
            }
            // The replacement animator is set from a posted runnable, so it is installed after the
            // current message is handled rather than during the orientation change.
            post(() -> setItemAnimator(new CustomAnimator((ZoomLensListAdapter) getAdapter())));
        }
    }

    /**
     * Wires the adapter back to this view for orientation, clicks and touches, replaces the
     * spacing decoration for the current category, then attaches the adapter with stable ids and a
     * CustomAnimator.
     */
    private void makeAdapter(List<ZoomLensData> lensData, IntTriple triple, int offset) {
        ZoomLensListAdapter adapter = new ZoomLensListAdapter(getContext(), lensData, mCurrentZoomCategory, triple);
        adapter.setScrollOrientationSupplier(() -> mScrollOrientation);
        adapter.setClickListener(this);
        adapter.setTouchListener((view, event) -> mLensListEventListener.onLensListTouch(view, event));
        adapter.setOrientation(offset);

        Optional.ofNullable(mContentsItemDecoration).ifPresent(decoration -> {
            removeItemDecoration(decoration);
            mContentsItemDecoration = null;
        });
        if (needItemDecoration(mCurrentZoomCategory)) {
            addItemDecoration(mContentsItemDecoration = new ContentsItemDecoration());
        }

        // Stable ids are set before setAdapter because RecyclerView does not allow changing them
        // once the list observes the adapter.
        adapter.setHasStableIds(true);
        setAdapter(adapter);

        setItemAnimator(new CustomAnimator(adapter));
    }

    private boolean needItemDecoration(ZoomManager.ZoomCategory zoomCategory) {
        switch (zoomCategory) {
            case LENS:
            case HYPER_LAPSE:
            case FOV:
                return true;
            default:
                return false;
        }
    }

    /**
     * Attached buttons are updated now, and the adapter is given the same flag.
     */
    private void setChildDarkMode(boolean darkMode) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ZoomLensButton) {
                ZoomLensButton child = (ZoomLensButton) v;
                child.setDarkMode(darkMode);
            }
        }
        Optional.ofNullable((ZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> adapter.setDarkMode(darkMode));
    }

    /**
     * The same Drawable instance is given to every attached child and to the adapter. Passing null
     * clears the per-button backgrounds.
     */
    private void setChildBackground(Drawable bg) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setBackground(bg);
        }
        Optional.ofNullable((ZoomLensListAdapter) getAdapter())
                .ifPresent(adapter -> adapter.setChildBackground(bg));
    }

    /**
     * Puts a gap before every item except adapter position 0. Vertical layouts are reversed, so
     * the gap sits below each later item, between it and the previous one: 129.33dp for FOV and
     * LENS, 66dp otherwise. Horizontal always uses a 66dp left gap.
     */
    public class ContentsItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            if (isVerticalView()) {
                int size = (int) (mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV || mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS
                        ? getResources().getDimension(R.dimen.app_ui_129_33dp)
                        : getResources().getDimension(R.dimen.app_ui_66dp));
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set(0, 0, 0, size);
                }
            } else {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set((int) (ZoomLensListView.this.getResources().getDimension(R.dimen.app_ui_66dp)), 0, 0, 0);
                }
            }
        }
    }

    /**
     * Sets no offsets. Instead it forces each item's layout params to a square of the button size
     * plus two 6dp margins, matching the strip background built in initializeBackground. It runs
     * on every layout pass, and onSizeChanged invalidates it on foldables.
     */
    public class SizeContentsItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int width = (mCurrentZoomCategory == ZoomManager.ZoomCategory.FOV || mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS)
                    ? (isVerticalView() ? ZoomLensListView.this.getResources().getDimensionPixelSize(R.dimen.app_ui_128dp)
                    : ZoomLensListView.this.getResources().getDimensionPixelSize(R.dimen.app_ui_127dp))
                    : (isVerticalView() ? ZoomLensListView.this.getResources().getDimensionPixelSize(R.dimen.app_ui_64dp)
                    : ZoomLensListView.this.getResources().getDimensionPixelSize(R.dimen.app_ui_65dp));
            int margin = getResources().getDimensionPixelSize(R.dimen.app_ui_6dp) * 2;
            int zoomButtonSize = width + margin;

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = params.width = zoomButtonSize;
            view.setLayoutParams(params);
        }
    }

    /**
     * Adds and removes take 100 ms. Moves take a duration read from a resource. The adapter's
     * previous and current item counts drive the choices below.
     */
    public class CustomAnimator extends DefaultItemAnimator {

        ZoomLensListAdapter mAdapter;

        public CustomAnimator(ZoomLensListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public long getAddDuration() {
            return 100L;
        }

        @Override
        public long getRemoveDuration() {
            return 100L;
        }

        @Override
        public long getMoveDuration() {
            return getResources().getInteger(2131427451);
        }

        @Override
        public boolean animateRemove(RecyclerView.ViewHolder holder) {
            // With an empty adapter nothing is animated, and the removal is reported finished at
            // once.
            if (mAdapter.getItemCount() == 0) {
                dispatchRemoveFinished(holder);
                return false;
            }

            ZoomLensButton button = (ZoomLensButton) holder.itemView;
            if (button.isSelected()) {
                button.setSelected(false, false);
            }
            // numRemove is negative when the list shrinks. For example, width 900 going from 5 to
            // 3 items gives 900 * -2 / 3 / 2 = -300, so the removed view's left edge moves 300 px
            // left before it fades out. The division fails when the current count is 0, which the
            // earlier check excludes.
            if (isVerticalView()) {
                int numRemove = mAdapter.getItemCount() - mAdapter.getPreviousItemCount();
                int delta = getHeight() * numRemove / mAdapter.getItemCount() / 2;
                holder.itemView.setTop(holder.itemView.getTop() + delta);
            } else {
                int numRemove = mAdapter.getItemCount() - mAdapter.getPreviousItemCount();
                int delta = getWidth() * numRemove / mAdapter.getItemCount() / 2;
                holder.itemView.setLeft(holder.itemView.getLeft() + delta);
            }
            return super.animateRemove(holder);
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {
            // The new offset is stored before the slide is built, so the next change starts from
            // where this button ends up.
            int currentPosition = ZoomLensListView.this.getChildLayoutPosition(holder.itemView);
            if (mAdapter.isSelectedChild(currentPosition)) {
                int animDelta = mSelectedButtonDeltaXFromCenter;
                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = (int) holder.itemView.getY() - getHeight() / 2;
                } else {
                    mSelectedButtonDeltaXFromCenter = (int) holder.itemView.getX() - getWidth() / 2;
                }
                // Without an earlier offset the selected button simply fades in. Otherwise it
                // moves from the centre plus the old offset to its new place; for example, width
                // 1000 and an old offset of -200 start it at x 300.
                if (animDelta == -1) {
                    return super.animateAdd(holder);
                } else {
                    if (isVerticalView()) {
                        int to = getHeight() / 2 + animDelta;
                        return super.animateMove(holder, (int) holder.itemView.getX(), to,
                                (int) holder.itemView.getX(), (int) holder.itemView.getY());
                    }
                    return super.animateMove(holder, getWidth() / 2 + animDelta, (int) holder.itemView.getY(),
                            (int) holder.itemView.getX(), (int) holder.itemView.getY());
                }
            } else {
                // An equal item count means only the contents were rebound, so non-selected
                // buttons appear with no animation.
                if (mAdapter.getPreviousItemCount() == mAdapter.getItemCount()) {
                    dispatchAddFinished(holder);
                    return false;
                } else {
                    return super.animateAdd(holder);
                }
            }
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            int currentPosition = ZoomLensListView.this.getChildLayoutPosition(holder.itemView);
            // The selected button starts from its old offset around the centre instead of fromX or
            // fromY. If that start is closer to the target than one button size (66.6dp vertical,
            // 65dp horizontal), the move is skipped and reported finished.
            if (mAdapter.isSelectedChild(currentPosition)) {
                int animDelta = mSelectedButtonDeltaXFromCenter;

                if (isVerticalView()) {
                    mSelectedButtonDeltaXFromCenter = toY - getHeight() / 2;
                    int to = getHeight() / 2 + animDelta;
                    if (getResources().getDimensionPixelSize(R.dimen.app_ui_66_6dp) > Math.abs(to - toY)) {
                        Log.i(TAG, "animateMove : ignore animate");
                        dispatchMoveFinished(holder);
                        return false;
                    }
                    return super.animateMove(holder, fromX, to, toX, toY);
                }
                mSelectedButtonDeltaXFromCenter = toX - getWidth() / 2;
                int to = getWidth() / 2 + animDelta;
                if (getResources().getDimensionPixelSize(R.dimen.app_ui_65dp) > Math.abs(to - toX)) {
                    Log.i(TAG, "animateMove : ignore animate");
                    dispatchMoveFinished(holder);
                    return false;
                }
                return super.animateMove(holder, to, fromY, toX, toY);
            }
            // Other buttons skip a vertical move with no change in Y, and a horizontal move with
            // no change in X while the item count is unchanged. Anything else is handed to the
            // default add animation instead.
            if (isVerticalView()) {
                if (fromY == toY) {
                    dispatchMoveFinished(holder);
                    return false;
                }
            } else {
                if (fromX == toX && mAdapter.getPreviousItemCount() == mAdapter.getItemCount()) {
                    dispatchMoveFinished(holder);
                    return false;
                }
            }
            return super.animateAdd(holder);
        }
    }
}
