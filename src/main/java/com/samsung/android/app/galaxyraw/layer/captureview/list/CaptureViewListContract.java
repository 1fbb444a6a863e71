/*
 * Declares the model-view-presenter contract for the capture-view list. The View is driven by the
 * presenter: list contents, item and selection counts, selection mode, touch and list style. The
 * Presenter receives UI events: back key, delete and share buttons, show and hide, orientation,
 * and timer state.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.List;

public interface CaptureViewListContract {

    interface View extends BaseContract.View<Presenter> {

        void hideItemCount();

        boolean handleBackKey();

        boolean isComputingLayout();

        boolean isSelectionMode();

        /**
         * The adapter passes false from onItemAdded in non-swipeable styles, and true from its
         * data observer for vertical layouts.
         */
        void onItemAdded(int index, boolean isMediaScanner);

        /**
         * Receives -1 when the removed item was the only one.
         */
        void onItemRemoved(int index);

        void requestInterceptTouchEvent();

        void setAdapter(CaptureViewListAdapter adapter);

        void setSelectionMode(boolean isSelectionMode, boolean isSelectAll);

        void setTouchEnabled(boolean isTouchEnabled);

        void showItemCount();

        void updateItemCount(int selectedCount, int totalCount);

        void updateList(List<RecentMedia> recentMediaList);

        void updateListStyle(LayoutState layoutState);

        void updateSelectedItemCount(int count, boolean animate);

        void updateShareProgressBar(int itemCount);

        void disableGoToTop();

    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        Engine.CaptureState getCaptureState();

        boolean onBackKeyPressed();

        void onBottomMenuVisibilityChanged(boolean rotationOnly, int height);

        void onDeleteButtonClicked();

        void onHide();

        void onOrientationChangeRequested();

        void onShareButtonClicked();

        void onShow();

        void onTimerCountingStateChanged(boolean active);

    }

}
