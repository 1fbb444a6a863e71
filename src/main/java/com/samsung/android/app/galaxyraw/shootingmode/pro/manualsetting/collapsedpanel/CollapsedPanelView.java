/*
 * Horizontal list of pro-mode setting buttons, shown as a collapsed panel, which the presenter
 * drives through the contract methods. Callers identify items by pro item id, and each method
 * turns that id into an adapter position with indexOf on mProItemIdsPositionList, so that list
 * must be set before any id-based call. Each change is written to the adapter first and then, if
 * the row is on screen, to its live view holder, so off-screen rows pick up the change when they
 * are bound again. The panel background is picked from where the view sits relative to the preview
 * or black area.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel;

import app.camera.data.ItemState;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelView;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;

public class CollapsedPanelView extends AbstractPanelView<CollapsedPanelContract.Presenter>
        implements CollapsedPanelContract.View {

    private static final String TAG = "CollapsedPanelView";
    /**
     * Held as well as the RecyclerView's own adapter so the contract calls can reach
     * adapter-specific methods; most methods dereference it without a null check, so setAdapter
     * must come first.
     */
    private AbstractPanelAdapter<CollapsedPanelAdapter.ViewHolder> mAdapter;
    private ContentsItemDecoration mItemDecoration;
    private LinearLayoutManager mLayoutManager;

    public CollapsedPanelView(Context context) {
        super(context);
        // Each constructor ends in initView, so the decoration and horizontal layout manager are
        // in place however the view is inflated.
        initView();
    }

    public CollapsedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CollapsedPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initButtonBackground(int blackAreaBottomPosition) {
        // Stored in the field rather than captured, so a listener still waiting for layout reads
        // the most recent value when it fires.
        mBlackAreaBottomPosition = blackAreaBottomPosition;

        // Position-based background choice needs real coordinates, so before the first layout the
        // work is put off to a one-shot global layout listener.
        if (isLaidOut()) {
            updateButtonBackground(mBlackAreaBottomPosition);
            updateBackground(mBlackAreaBottomPosition);
        } else {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs only once and later layout passes do not
                    // reset the background.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateButtonBackground(mBlackAreaBottomPosition);
                    updateBackground(mBlackAreaBottomPosition);
                }
            };
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void initButtonBackground(PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            updateBackground(previewAreaInfo);
        } else {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Unlike the int overload, this listener uses the captured previewAreaInfo
                    // argument.
                    updateBackground(previewAreaInfo);
                }
            };
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void updateBackground(int blackAreaBottomPosition) {
        // Compares the view's absolute top with the black area's bottom. For example, top 1800 and
        // bottom 1600 gives the plain quick_option_bg, while top 1500 gives the opaque or blur
        // variant.
        int viewTop = Util.getViewAbsolutePositionY(this, mOrientation, getHeight());

        if (viewTop > blackAreaBottomPosition) {
            setBackground(getContext().getDrawable(R.drawable.quick_option_bg));
        } else {
            // With reduce transparency on, an opaque drawable sized for tablet or phone replaces
            // the blur drawable.
            if (Util.isReduceTransparencyOn(getContext())) {
                boolean isTablet = (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) ? true : false;
                setBackground(getContext().getDrawable(isTablet ?
                        R.drawable.quick_option_bg_normal_tablet : R.drawable.quick_option_bg_normal_phone));
            } else {
                setBackground(getContext().getDrawable(R.drawable.quick_option_bg_blur));
            }

        }
    }

    @Override
    public void updateBackground(PreviewAreaInfo previewAreaInfo) {
        // Same rule as the int overload, but the test is whether the view lies inside the preview
        // area. Inside gets the blur or opaque background, and outside gets quick_option_bg.
        boolean inPreviewArea = previewAreaInfo.containsInArea(this);
        boolean isTablet = (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) ? true : false;

        if (inPreviewArea) {
            if (Util.isReduceTransparencyOn(getContext())) {
                setBackground(getContext().getDrawable(isTablet ?
                        R.drawable.quick_option_bg_normal_tablet : R.drawable.quick_option_bg_normal_phone));
            } else {
                setBackground(getContext().getDrawable(R.drawable.quick_option_bg_blur));
            }
        } else {
            setBackground(getContext().getDrawable(R.drawable.quick_option_bg));
        }
    }


    /**
     * Holders are null for rows that are not attached, and the null check lets callers pass the
     * result of findViewHolderForAdapterPosition straight through.
     */
    private void enableViewHolder(CollapsedPanelAdapter.ViewHolder holder, boolean enable) {
        if (holder != null) {
            holder.setEnabled(enable);
        }
    }

    private void hideResetButton(CollapsedPanelAdapter.ViewHolder holder, int id) {
        if (holder == null) {
            return;
        }
        // Only the item with id 0 carries a reset button, so other ids leave the holder untouched.
        boolean isResetComponent = id == 0 ? true : false;
        if (isResetComponent) {
            holder.hideResetButton();
        }
    }

    private void initView() {
        mItemDecoration = new ContentsItemDecoration();
        addItemDecoration(mItemDecoration);

        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Items are laid out from the start of the list, and nested scrolling is turned off so
        // this strip does not take part in a parent's nested scroll.
        mLayoutManager.setStackFromEnd(false);
        setLayoutManager(mLayoutManager);
        setNestedScrollingEnabled(false);
    }

    private void showResetButton(CollapsedPanelAdapter.ViewHolder holder, int id) {
        if (holder == null) {
            return;
        }
        boolean isResetComponent = id == 0 ? true : false;
        if (isResetComponent) {
            holder.showResetButton(true);
        }
    }

    @Override
    public void clear() {
        mAdapter.setItemClickListener(null);
    }

    @Override
    public void disableButton(int proItemId) {
        // Only ids 0 to 4 belong to this panel, and ids outside that range or missing from the
        // position list are ignored.
        boolean isCollapsedItem = (proItemId == 0 || proItemId == 1 || proItemId == 2 ||
                proItemId == 3 || proItemId == 4) ? true : false;

        if (!isCollapsedItem) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }
        // indexOf maps the id to its adapter position. With a position list of [0, 2, 1, 3, 4],
        // disableButton(1) disables adapter position 2.
        mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), false);
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        if (holder != null) {
            // A disabled on-screen row also loses its background and, for id 0, its reset button.
            holder.removeBackground();
        }
        enableViewHolder(holder, false);
        hideResetButton(holder, proItemId);

        setItemChanged(proItemId, getContext().getString(R.string.DREAM_SBROWSER_BODY_GO_TO_VISITED_MEMBER_SIS_MENU));
    }

    @Override
    public void enableButton(int proItemId) {
        Log.v(TAG, "enableButton proItemId " + proItemId);
        boolean isCollapsedItem = (proItemId == 0 || proItemId == 1 || proItemId == 2 ||
                proItemId == 3 || proItemId == 4) ? true : false;

        if (!isCollapsedItem) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }
        // The enable path does not call setBackground, so a background removed on disable comes
        // back only through showBackground or a rebind.
        mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), true);
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        enableViewHolder(holder, true);
        showResetButton(holder, proItemId);

        setItemChanged(proItemId, getContext().getString(R.string.DREAM_SBROWSER_BODY_GO_TO_VISITED_MEMBER_SIS_MENU));
    }

    @Override
    public void setItemChanged(int proItemId) {

    }

    @Override
    public void setItemChanged(int proItemId, boolean show) {

    }

    @Override
    public ItemState getProControlPanelItemWithItemId(int id) {
        // Looks up by id, not by position, and so passes id straight through without the position
        // list.
        return mAdapter.getProControlPanelItemAtId(id);
    }

    @Override
    public AbstractPanelAdapter getViewAdapter() {
        return mAdapter;
    }

    @Override
    public void hideBackground(int itemPosition, boolean force) {
        // Despite its name, itemPosition is treated as a pro item id and is mapped through the
        // position list.
        if (!mProItemIdsPositionList.contains(itemPosition)) {
            return;
        }
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(itemPosition));
        if (holder != null) {
            holder.removeBackground();
        }
    }

    @Override
    public void initialize() {
        setHasFixedSize(true);
        setItemAnimator(null);

        // Fixed size and no item animator are set before the presenter starts feeding items, so
        // updates redraw without animated moves. mPresenter must already be attached.
        mPresenter.onInitialize();
    }

    @Override
    public boolean isSelected(int proItemId) {
        // Integer.MAX_VALUE is screened out like an id that has no item.
        if (proItemId == Integer.MAX_VALUE) {
            return false;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return false;
        }
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        // A row that is not attached has no holder and reports false, whatever the adapter holds
        // for it.
        if (holder != null) {
            return holder.isSelected();
        }
        return false;
    }

    @Override
    public void refreshItemList(List<ItemState> list) {
        mAdapter.refreshItemList(list);
    }

    @Override
    public void setAdapter(CollapsedPanelAdapter adapter) {
        Log.v(TAG, "adapter set");
        mAdapter = adapter;
        // The field is set before super.setAdapter so that mAdapter already matches when the
        // RecyclerView starts using the new adapter.
        super.setAdapter(adapter);
    }

    @Override
    public void setButtonText(int proItemId, String name) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }

        // The text goes to the adapter first so a later rebind shows it, then to the live holder
        // if the row is visible.
        mAdapter.setText(mProItemIdsPositionList.indexOf(proItemId), name);
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        if (holder != null) {
            holder.setText(name);
        }

        setItemChanged(proItemId, name);
    }

    @Override
    public void setButtonValueState(int proItemId, boolean state) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }
        int index = mProItemIdsPositionList.indexOf(proItemId);
        mAdapter.setButtonValueState(index, state);

        // Only these items show an auto indicator
        if (proItemId == 2 || proItemId == 3 || proItemId == 5) {
            CollapsedPanelAdapter.ViewHolder holder =
                    (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(index);
            if (holder != null) {
                holder.showAutoIndicator(state);
            }
        }

        // In this class the boolean setItemChanged overload has an empty body, so this call does
        // nothing here.
        setItemChanged(proItemId, state);
    }

    @Override
    public void setItemClickListener(AbstractPanelAdapter.ItemClickListener itemClickListener) {
        mAdapter.setItemClickListener(itemClickListener);
    }

    @Override
    public void setItemData(int itemPosition, int index) {
        Log.v(TAG, "proItemId " + itemPosition + " value " + index);
        if (mAdapter == null) {
            return;
        }
        // itemPosition is used as the pro item id. Ids 1 to 5 turn index into a label, and any
        // other id changes nothing. An index past the end of the chosen list or array throws.
        switch (itemPosition) {
            case 1:
                // For id 1 the index selects an aperture f-value from Util's list, and that value
                // is formatted as the button text.
                setButtonText(itemPosition, Util.getVirtualApertureString((Integer) Util.getVirtualApertureFValues().get(index)));
                break;
            case 2:
                setButtonText(itemPosition, getContext().getResources().getStringArray(2130903064)[index]);
                break;
            case 3:
                setButtonText(itemPosition, getContext().getResources().getStringArray(2130903056)[index]);
                break;
            case 4:
                setButtonText(itemPosition, getContext().getResources().getStringArray(2130903049)[index]);
                break;
            case 5:
                setButtonText(itemPosition, getContext().getResources().getStringArray(2130903057)[index]);
                break;
        }
    }

    @Override
    public void setItemProperty(int itemId, boolean isSet) {
        // The membership test uses the id, but the adapter receives itemId itself rather than its
        // indexOf position.
        if (mProItemIdsPositionList.contains((Integer) itemId)) {
            mAdapter.setSlideAnimationSupported(itemId, isSet);
        }
    }

    @Override
    public void setMainTitleSupported(int proItemId, boolean supported) {
        // Only id 2 has a main title to toggle.
        if (proItemId != 2) {
            return;
        }

        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }

        // The row is rebound only when the adapter reports that the flag changed, which avoids
        // redundant redraws.
        if (mAdapter.setMainTitleSupported(mProItemIdsPositionList.indexOf(proItemId), supported)) {
            mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId));
        }
    }

    @Override
    public void setProItemColor(int proItemId, int color) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(proItemId));
        if (holder != null) {
            // Colour is applied only to a visible holder and is not stored in the adapter, so a
            // row that is bound again later does not get it back.
            holder.setTextColor(color);
        }

    }

    @Override
    public void setProItemIdsPositionList(List<Integer> list) {
        // The list's order defines adapter positions: the item at index i holds the pro item id
        // shown at adapter position i.
        mProItemIdsPositionList = list;
    }

    @Override
    public void setResizeNeeded(boolean isNeeded) {
        // Resizing is left to the adapter, which must already be set.
        mAdapter.setResizeNeeded(isNeeded);
    }

    @Override
    public void setSelectItem(int proItemId, boolean selected) {
        if (proItemId == Integer.MAX_VALUE) {
            return;
        }
        if (!mProItemIdsPositionList.contains(proItemId)) {
            return;
        }
        // Only the adapter is updated here; the view refreshes when the adapter rebinds the row.
        mAdapter.setSelectItem(mProItemIdsPositionList.indexOf(proItemId), selected);
    }

    @Override
    public void showBackground(int itemPosition, boolean force) {
        if (!mProItemIdsPositionList.contains(itemPosition)) {
            return;
        }
        CollapsedPanelAdapter.ViewHolder holder =
                (CollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(itemPosition));
        if (holder != null) {
            // Holders that are not attached are skipped, and the force flag does not affect this
            // path.
            holder.setBackground();
        }
    }

    @Override
    public void showWithAnimation(int autoPositionY, int orientation) {
        // The position and orientation arguments play no part; the panel is just shown.
        show();
    }

    @Override
    public void updatePresetAddButton(boolean enable) {

    }

    // Adds the same top and bottom margin to every attached item
    private class ContentsItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The margin is read from resources on every call and applied as top and bottom
            // offsets only, with no horizontal spacing.
            int margin = (int) getResources().getDimension(R.dimen.shooting_mode_pro_manual_setting_collapsed_item_margin);
            // Views with no adapter position get no offsets, for example a view being removed
            // whose position is no longer known.
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.set(0, margin, 0, margin);
        }
    }

}
