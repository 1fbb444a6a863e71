/*
 * Hosts pro mode's focus controls: a RecyclerView of buttons, horizontal at first, and a focus
 * slider that starts hidden. Both views pass user input on to a presenter. setPresenter must come
 * before initialize, because initialize builds both child views, connects the slider's change,
 * reach and scroll listeners to the presenter and then calls its onInitialize. The orientation is
 * stored in mOrientation even before an adapter exists, and setAdapter hands it over. The show and
 * refresh paths go through ViewRunnable objects, which are run at once or posted to the UI
 * thread's queue.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProFocusHorizontalScrollView;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

/**
 * Pro mode's focus control panel: a row of focus type buttons (the presenter's adapter) and the
 * focus distance slider. Button clicks and slider events go to the presenter.
 */
public class FocusControlPanelView extends ConstraintLayout implements FocusControlPanelContract.View,
        FocusControlPanelAdapter.ItemClickListener {
    /**
     * Set by setPresenter; initialize, the slider listeners and most callbacks dereference it, so
     * it must be set before initialize runs.
     */
    private FocusControlPanelContract.Presenter mPresenter;
    /**
     * Null until setAdapter runs; onOrientationChanged and getViewHolder check for that before
     * using it.
     */
    private FocusControlPanelAdapter mAdapter;
    /**
     * Created in initialize, like mSlider; hide, resetView, updateLayout and the button background
     * methods assume initialize has already run.
     */
    private RecyclerView mButtonList;
    /**
     * Starts GONE and is made visible only through showAutoFocusSlider or showManualFocusSlider;
     * hide and resetView set it back to GONE.
     */
    private ProFocusHorizontalScrollView mSlider;
    /**
     * Kept even while no adapter exists, so setAdapter can pass the latest orientation to an
     * adapter set later.
     */
    private int mOrientation = 0;
    private ProSliderContainerView.ProSliderButtonClickedListener mProSliderButtonClickedListener;

    public FocusControlPanelView(Context context) {
        super(context);
    }

    public FocusControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the whole panel visible and only then tells the presenter it is shown.
     */
    static void runFirstAction(FocusControlPanelView view) {
        view.setVisibility(View.VISIBLE);
        view.mPresenter.onShow();
    }

    static void runSecondAction(FocusControlPanelView view) {
        view.mPresenter.onRefreshButtonList();
    }

    /**
     * Shows the slider and then informs the presenter, the same order runFirstAction uses for the
     * panel.
     */
    static void runThirdAction(FocusControlPanelView view) {
        view.mSlider.setVisibility(View.VISIBLE);
        view.mPresenter.onSliderShow();
    }

    /**
     * The three suppliers return fixed boxed values: the Integer -1, the Integer 0 and
     * Boolean.FALSE.
     */
    static Object supplyFirst() {
        return -1;
    }

    static Object supplySecond() {
        return 0;
    }

    static Object supplyThird() {
        return Boolean.FALSE;
    }

    static void updateViewHolder(FocusControlPanelAdapter.ViewHolder holder) {
        holder.itemView.requestLayout();
    }

    /**
     * Turns a button index into an adapter position, using a ViewSupplier value when no adapter is
     * set. The holder comes back only if that position is currently laid out, because
     * findViewHolderForAdapterPosition returns null otherwise and the Optional is then empty.
     */
    private Optional<FocusControlPanelAdapter.ViewHolder> getViewHolder(int index) {
        int position = (int) Optional.ofNullable(mAdapter).map(adapter -> (Object) adapter.getPosition(index)).orElseGet(new ViewSupplier(0));
        return Optional.ofNullable((FocusControlPanelAdapter.ViewHolder) mButtonList.findViewHolderForAdapterPosition(position));
    }

    public void setProSliderButtonClickedListener(ProSliderContainerView.ProSliderButtonClickedListener listener) {
        mProSliderButtonClickedListener = listener;
    }

    @Override
    public void setPresenter(FocusControlPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initialize() {
        // Inflated with attachToRoot false so that the cast receives the RecyclerView itself,
        // which is then added explicitly.
        mButtonList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.shooting_mode_pro_focus_control_panel, this, false);
        mButtonList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        addView(mButtonList);
        mSlider = new ProFocusHorizontalScrollView(getContext());
        mSlider.setVisibility(View.GONE);
        // The lambdas read mPresenter when each event fires, not when they are created, so a later
        // setPresenter call changes where slider events go.
        mSlider.setProScrollerChangeListener(value -> mPresenter.onSliderValueChanged(value));
        mSlider.setProScrollReachListener(() -> mPresenter.onSliderReached());
        mSlider.setScrollEventListener(new ProFocusHorizontalScrollView.ScrollEventListener() {
            @Override
            public void onScrollStart(boolean isAutoMode) {
                mPresenter.onScrollStart();
            }

            @Override
            public void onScrollMove() {
                mPresenter.onScrollMove();
            }

            @Override
            public void onScrollEnd() {
                mPresenter.onScrollEnd();
            }
        });
        addView(mSlider);
        // Called last, so the presenter sees both child views fully built and wired.
        mPresenter.onInitialize();
    }

    @Override
    public void clear() {
        // Allows clear before initialize, when mSlider is still null.
        Optional.ofNullable(mSlider).ifPresent(ProFocusHorizontalScrollView::clear);
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        // Without an adapter only the stored value changes, and setAdapter applies it later.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOrientation(orientation);
        // Only the holders of children currently attached to the list are updated here.
        for (int i = 0; i < mButtonList.getChildCount(); i++) {
            mAdapter.onOrientationChanged(orientation, (FocusControlPanelAdapter.ViewHolder) mButtonList.getChildViewHolder(mButtonList.getChildAt(i)));
        }
    }

    @Override
    public void onItemClick(FocusControlPanelAdapter.ViewHolder holder, int index) {
        mPresenter.onFocusControlPanelItemClicked(index);
    }

    @Override
    public void hide(int hideType) {
        // hideType is used directly as the visibility value, for example View.GONE or
        // View.INVISIBLE.
        setVisibility(hideType);
        // The presenter gets onSliderHide only when the slider was actually visible, so repeated
        // hides report it once.
        if (mSlider.getVisibility() == View.VISIBLE) {
            mSlider.setVisibility(View.GONE);
            mPresenter.onSliderHide();
        }
    }

    @Override
    public void initButtonBackground(int previewBottom) {
        updateButtonBackground(previewBottom);
    }

    @Override
    public void initButtonBackground(PreviewAreaInfo info) {
        updateButtonBackground(info);
    }

    @Override
    public void refreshButtonList() {
        // Posted rather than run at once, so the runnable executes on a later pass of the UI
        // thread's message queue.
        post(new ViewRunnable(1, this));
    }

    @Override
    public void resetView() {
        // Unlike clear, this has no null check and needs initialize to have run.
        mSlider.resetSlider();
        mSlider.setVisibility(View.GONE);
        mButtonList.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(FocusControlPanelAdapter adapter) {
        mAdapter = adapter;
        adapter.setItemClickListener(this);
        adapter.setOrientation(mOrientation);
        mButtonList.setAdapter(adapter);
    }

    @Override
    public void setButtonListVisibility(boolean visible) {
        mButtonList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelected(int index, boolean selected) {
        // Does nothing when the button is off screen or not yet laid out.
        getViewHolder(index).ifPresent(holder -> holder.setSelected(selected));
    }

    @Override
    public void show(boolean direction) {
        new ViewRunnable(0, this).run();
    }

    @Override
    public void showAutoFocusSlider(String command) {
        // Switches the slider layout to auto mode before the shared show step makes it visible.
        mSlider.showAutoModeLayout();
        new ViewRunnable(2, this).run();
    }

    @Override
    public void showManualFocusSlider(int value) {
        mSlider.showManualModeLayout(value);
        new ViewRunnable(2, this).run();
    }

    @Override
    public void updateButtonBackground(int previewBottom) {
        // A button whose top lies above the preview's bottom edge is over the preview.
        for (int i = 0; i < mButtonList.getChildCount(); i++) {
            View child = mButtonList.getChildAt(i);
            child.setActivated(Util.getViewAbsolutePositionY(child, mOrientation, getHeight()) < previewBottom);
        }
    }

    @Override
    public void updateButtonBackground(PreviewAreaInfo info) {
        for (int i = 0; i < mButtonList.getChildCount(); i++) {
            View child = mButtonList.getChildAt(i);
            child.setActivated(info.containsInArea(child));
        }
    }

    @Override
    public void updateLayout() {
        // Each attached child's holder goes through the consumer, and then one layout request
        // covers the whole panel.
        ViewHolderConsumer consumer = new ViewHolderConsumer();
        for (int i = 0; i < mButtonList.getChildCount(); i++) {
            consumer.accept(mButtonList.getChildViewHolder(mButtonList.getChildAt(i)));
        }
        requestLayout();
    }

    @Override
    public void updateScrollOrientation(int orientation) {
        // Any value other than Scrollable.VERTICAL gives a horizontal button list, so the slider
        // and the list change direction together.
        mSlider.updateScrollOrientation(orientation);
        ((LinearLayoutManager) mButtonList.getLayoutManager()).setOrientation(
                orientation == Scrollable.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }
}
