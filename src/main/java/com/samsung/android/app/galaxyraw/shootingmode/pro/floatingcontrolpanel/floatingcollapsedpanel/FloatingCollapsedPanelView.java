/*
 * Shows the collapsed floating panel as a horizontal row of buttons in a RecyclerView, and acts as
 * the view side of a presenter contract. Callers address buttons by item id. The list given to
 * setProItemIdsPositionList maps each id to its adapter position through indexOf, so that list and
 * the adapter must be set before any id-based call. Several updates store state in the adapter,
 * then change the view holder on screen if there is one, then call notifyItemChanged with a
 * payload to rebind the row. The presenter is called back from initialize and answers
 * isDefaultValue.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FloatingCollapsedPanelView extends RecyclerView implements FloatingCollapsedPanelContract.View {
    private static final String TAG = "FloatingCollapsedPanelView";

    private int mOrientation;
    private ContentsItemDecoration mItemDecoration;
    private FloatingCollapsedPanelAdapter mAdapter;
    /**
     * A button's position in the row is its index in this list, so the list [7, 2, 4] puts id 4 at
     * adapter position 2; an id not in the list gives indexOf -1.
     */
    private List<Integer> mProItemIdsPositionList;
    private LinearLayoutManager mLayoutManager;
    private FloatingCollapsedPanelContract.Presenter mPresenter;

    public FloatingCollapsedPanelView(Context context) {
        super(context);
        initView();
    }

    public FloatingCollapsedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatingCollapsedPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors share this setup: the spacing decoration and a horizontal,
     * non-reversed linear layout. Nested scrolling is off, so the row's scrolling is not passed to
     * its parents.
     */
    private void initView() {
        mItemDecoration = new ContentsItemDecoration();
        addItemDecoration(mItemDecoration);
        mLayoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        mLayoutManager.setStackFromEnd(false);
        setLayoutManager(mLayoutManager);
        setNestedScrollingEnabled(false);
    }

    @Override
    public void setPresenter(FloatingCollapsedPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void clear() {
        mAdapter.setItemClickListener(null);
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        // A translationZ of 1 pixel is set again after most updates, which keeps the panel one
        // pixel above its own elevation.
        setTranslationZ(1);
    }

    @Override
    public void hideBackground(int proItemId, boolean invoke) {
        // findViewHolderForAdapterPosition returns null when the row is not laid out, so only a
        // button on screen changes. No adapter state is written here.
        FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                mProItemIdsPositionList.indexOf(proItemId));
        if (viewHolder != null) {
            viewHolder.removeBackground();
        }
        setTranslationZ(1);
    }

    @Override
    public void showBackground(int proItemId, boolean invoke) {
        FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                mProItemIdsPositionList.indexOf(proItemId));
        if (viewHolder != null) {
            viewHolder.setBackground();
        }
        setTranslationZ(1);
    }

    /**
     * Keeps a typed reference so the other methods can call adapter-specific methods without
     * casting.
     */
    @Override
    public void setAdapter(FloatingCollapsedPanelAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(mAdapter);
    }

    @Override
    public FloatingCollapsedPanelAdapter getViewAdapter() {
        return mAdapter;
    }

    @Override
    public void disableButton(int proItemId) {
        // Only ids 2 and 4 can be disabled; every other id is ignored. The adapter's enabled flag
        // is set first so that a later bind reflects it, and the holder on screen is updated
        // directly.
        if (proItemId == 2 || proItemId == 4) {
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), false);
            FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                    mProItemIdsPositionList.indexOf(proItemId));
            if (viewHolder != null) {
                viewHolder.removeBackground();
            }
            enableViewHolder(viewHolder, false);
            // The same string resource is sent as the payload on both disable and enable, so the
            // row rebinds with that text.
            setItemChanged(proItemId, getContext().getString(2131953106));
            setTranslationZ(1);
        }
    }

    @Override
    public void enableButton(int proItemId) {
        // Mirrors disableButton for ids 2 and 4, except that the background is left as it is.
        if (proItemId == 2 || proItemId == 4) {
            mAdapter.setEnabled(mProItemIdsPositionList.indexOf(proItemId), true);
            enableViewHolder((FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                    mProItemIdsPositionList.indexOf(proItemId)), true);
            setItemChanged(proItemId, getContext().getString(2131953106));
            setTranslationZ(1);
        }
    }

    private void enableViewHolder(FloatingCollapsedPanelAdapter.ViewHolder viewHolder, boolean enable) {
        if (viewHolder != null) {
            viewHolder.setEnabled(enable);
        }
    }

    @Override
    public void setItemChanged(int proItemId, String str) {
        Log.v(TAG, "proItemId " + proItemId + " text " + str);
        // The three setItemChanged overloads differ only in payload: a String or a Boolean lets
        // the adapter do a partial bind, while no payload asks for a full rebind.
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId), str);
    }

    @Override
    public void setItemChanged(int proItemId, boolean value) {
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId), value);
    }

    @Override
    public void setItemChanged(int proItemId) {
        mAdapter.notifyItemChanged(mProItemIdsPositionList.indexOf(proItemId));
    }

    @Override
    public void setSelectItem(int proItemId, boolean value) {
        mAdapter.setSelectItem(mProItemIdsPositionList.indexOf(proItemId), value);
    }

    @Override
    public void setItemProperty(int proItemId, boolean slideAnimationSupport) {
        // Unlike the other calls, this one passes the raw item id to the adapter, not its
        // position.
        mAdapter.setSlideAnimationSupported(proItemId, slideAnimationSupport);
    }

    @Override
    public void setProItemIdsPositionList(List<Integer> positionList) {
        mProItemIdsPositionList = positionList;
    }

    /**
     * Picks a string array by item id and uses value as the index, so id 4 with value 1 shows the
     * second entry of its array through setButtonText. A value outside the array throws
     * ArrayIndexOutOfBoundsException. Ids other than 2, 4 and 7 change nothing, and the method
     * returns early while no adapter is set.
     */
    @Override
    public void setItemData(int proItemId, int value) {
        Log.v(TAG, "proItemId " + proItemId + " value " + value);
        if (mAdapter == null) {
            return;
        }
        switch (proItemId) {
            case 2: {
                String[] valueArray = getContext().getResources().getStringArray(2130903064);
                String itemValue = valueArray[value];
                this.setButtonText(proItemId, itemValue);
                break;
            }
            case 4: {
                String[] valueArray = getContext().getResources().getStringArray(2130903049);
                String itemValue = valueArray[value];
                this.setButtonText(proItemId, itemValue);
                break;
            }
            case 7: {
                String[] valueArray = getContext().getResources().getStringArray(2130903042);
                String itemValue = valueArray[value];
                this.setButtonText(proItemId, itemValue);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isSelected(int proControlPanelItemId) {
        // Returns false when the button is not on screen, whatever the adapter stores.
        FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                mProItemIdsPositionList.indexOf(proControlPanelItemId));
        if (viewHolder != null) {
            return viewHolder.isSelected();
        }

        return false;
    }

    @Override
    public void setItemClickListener(FloatingCollapsedPanelAdapter.ItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }


    @Override
    public void initialize() {
        // A fixed size lets RecyclerView skip a full relayout when item contents change. With no
        // item animator, payload updates apply without change animations. The presenter's
        // onInitialize runs after both are set.
        setHasFixedSize(true);
        setItemAnimator(null);
        mPresenter.onInitialize();
        setTranslationZ(1);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public void setButtonValueState(int proItemId, boolean activated) {
        Log.d(TAG, "setButtonValueState: " + proItemId);
        // This is the one id-based method that checks for an unknown id, returning before the
        // adapter is touched.
        int proIndex = mProItemIdsPositionList.indexOf(proItemId);
        if (proIndex == -1) {
            return;
        }
        mAdapter.setButtonValueState(proIndex, activated);
        // Only id 2 also shows or hides the auto indicator on its holder on screen.
        if (proItemId == 2) {
            FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(proIndex);
            if (viewHolder != null) {
                viewHolder.showAutoIndicator(activated);
            }
        }
        setItemChanged(proItemId, activated);
    }

    /**
     * Gives each inner item half the item spacing on each side, so two neighbours sum to the full
     * gap, and puts the edge spacing on the row's outer ends. With an item spacing of 16 and an
     * edge spacing of 24, the first item gets 24 left and 8 right, middle items get 8 and 8, and
     * the last gets 8 left and 24 right. A single item matches position 0 first, so its right side
     * gets 8, not 24.
     */
    public class ContentsItemDecoration extends RecyclerView.ItemDecoration {
        private ContentsItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Both dimensions are read on every call and truncated to whole pixels by the int
            // cast.
            int itemSpacing = (int) getResources().getDimension(2131166213);
            int edgeSpacing = (int) getResources().getDimension(2131166211);

            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            // NO_POSITION, for a view whose adapter position is not known, such as one being
            // removed, leaves outRect as the caller passed it.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (childAdapterPosition == 0) {
                outRect.set(edgeSpacing, 0, itemSpacing / 2, 0);
            } else if (childAdapterPosition == adapterOf(FloatingCollapsedPanelView.this)
                    .getItemCount() - 1) {
                outRect.set(itemSpacing / 2, 0, edgeSpacing, 0);
            } else {
                outRect.set(itemSpacing / 2, 0, itemSpacing / 2, 0);
            }
        }
    }

    @Override
    public boolean isDefaultValue(int proControlPanelItemId) {
        return mPresenter.isDefaultValue(proControlPanelItemId);
    }

    /**
     * Static accessor to the typed adapter, used by the decoration and by setButtonText.
     */
    public static FloatingCollapsedPanelAdapter adapterOf(FloatingCollapsedPanelView view) {
        return view.mAdapter;
    }

    @Override
    public void setButtonText(int buttonId, String text) {
        Log.i(TAG, "setButtonText: " + buttonId + " : " + text);
        // update the adapter's stored text
        adapterOf(FloatingCollapsedPanelView.this).setText(mProItemIdsPositionList.indexOf(buttonId), text);
        // update the currently bound view holder
        FloatingCollapsedPanelAdapter.ViewHolder viewHolder = (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(mProItemIdsPositionList.indexOf(buttonId));
        if (viewHolder != null) {
            viewHolder.setText(text);
        }
        // After the stored text and the holder on screen are updated, the text payload makes any
        // rebind of the row show the same text.
        setItemChanged(buttonId, text);
    }

    @Override
    public void setProItemColor(int buttonId, int color) {
        // Only the holder on screen is recoloured, and no colour is stored in the adapter.
        FloatingCollapsedPanelAdapter.ViewHolder viewHolder =
                (FloatingCollapsedPanelAdapter.ViewHolder) findViewHolderForAdapterPosition(
                        mProItemIdsPositionList.indexOf(buttonId));
        if (viewHolder != null) {
            viewHolder.setTextColor(color);
        }
    }
}
