/*
 * Presents the camera's list of recently captured media and keeps it in step with capture state,
 * layout and preview changes, timers and repository updates. The view shows the list and selection
 * mode, and the adapter feeds the list. mCheckedItems holds the current selection, and the share
 * and delete flags plus a window-wide touch block make those actions wait until every checked item
 * has finished processing. Deletion moves through DeleteInfoHolder, the trash dialog, database
 * insertion, a media scan and then removal from the repository on the main thread. The constructor
 * attaches the adapter, start/stop pair the setting, layout, preview and dialog listeners, and
 * onShow/onHide pair the repository and capture-state listeners. clear() must come last, because
 * it releases the database task that favorite and delete calls use.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemEventListener;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.AttachedViewHolderController;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CaptureViewListPresenter implements CaptureViewListContract.Presenter,
        ItemClickListener,
        ItemEventListener,
        CameraSettings.ShootingModeChangedListener,
        CameraSettings.CameraSettingChangedListener,
        PreviewTransitionManager.PreviewTransitionStateListener,
        Engine.CaptureStateListener,
        ItemRepository.RepositoryChangeListener<RecentMedia> {
    private static final String TAG = "CaptureViewListPresenter";
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final CaptureViewListContract.View mView;
    private final ItemRepository<RecentMedia> mItemRepository;
    private final AttachedViewHolderController mAttachedViewHolderController;
    private final DeleteInfoHolder mDeleteInfoHolder;
    private final List<RecentMedia> mCheckedItems = new ArrayList<>();
    private final CaptureViewListAdapter mAdapter;
    private final ItemRepository.RepositoryChangeListener<RecentMedia> mRepositoryChangeListener;
    private CameraDialogManager.CameraDialogListener mCameraDialogListener = null;
    private boolean mIsShareButtonClicked = false;
    private boolean mIsDeleteButtonClicked = false;
    private Engine.CaptureState mCaptureState = Engine.CaptureState.IDLE;
    private int mCurrentShootingMode;
    private AsyncDbInsertionTask mAsyncDbInsertionTask;

    /**
     * Holds the items that the trash dialog will act on, with grouped items already expanded into
     * their members.
     */
    public static class DeleteInfoHolder {
        private final List<RecentMedia> mDeleteItemList = new ArrayList<>();

        /**
         * Group type 1 with more than one member, and any group type 3 item, become the values of
         * the item's family map. Everything else stays as a single item. A type 1 item with group
         * size 1 is therefore returned alone.
         */
        static List<RecentMedia> expandFamilyItems(RecentMedia item) {
            if ((item.getSourceInfo().getGroupType() == 1
                    && item.getGroupSize() > 1)
                    || (item.getSourceInfo().getGroupType() == 3)) {
                return item.getFamilyItemsMap().values().stream()
                        .toList();
            } else {
                return Collections.singletonList(item);
            }
        }

        public void clear() {
            mDeleteItemList.clear();
        }

        /**
         * Returns a copy, so a caller that clears the holder right after reading it still keeps
         * the full list.
         */
        public List<RecentMedia> getDeleteItemList() {
            return new ArrayList<>(mDeleteItemList);
        }

        /**
         * Clears first, so repeated calls replace the pending list instead of adding to it. Each
         * input item adds one or more entries through expandFamilyItems.
         */
        public void setInfo(List<RecentMedia> list) {
            clear();
            list.stream()
                    .map(DeleteInfoHolder::expandFamilyItems)
                    .forEach(mDeleteItemList::addAll);
        }
    }

    @Override
    public void clear() {
        Log.i(TAG, "clear: ");
        mDeleteInfoHolder.clear();
        updateSelectionMode(false, false);
        mView.setAdapter(null);
        mAsyncDbInsertionTask.clear();
        mAsyncDbInsertionTask = null;
    }

    @Override
    public Engine.CaptureState getCaptureState() {
        return mCaptureState;
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onAllItemDeselected() {
        mCheckedItems.clear();
        mView.updateSelectedItemCount(0,false);
    }

    @Override
    public void onAllItemSelected(List<RecentMedia> items) {
        mCheckedItems.clear();
        for (RecentMedia media : items) {
            if (!CaptureViewUtil.isDraftImage(media)) {
                mCheckedItems.add(media);
            }
        }
        mView.updateSelectedItemCount(mCheckedItems.size(),true);
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mView.isSelectionMode()) {
            updateSelectionMode(false, true);
            return true;
        }
        return false;
    }

    @Override
    public void onBottomMenuVisibilityChanged(boolean visible, int position) {
        if (visible) {
            mAttachedViewHolderController.startViewHolder(position);
        } else {
            mAttachedViewHolderController.stop();
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int previousValue, int changeValue) {
        if (key == CameraSettings.Key.CAPTURE_VIEW_LAYOUT) {
            mEngine.changePendingRequestState(changeValue == 0);
            if (changeValue == 0) {
                updateSelectionMode(false, false);
            }
        }
    }

    @Override
    public void onCaptureState(Engine.CaptureState captureState) {
        mCaptureState = captureState;
        if (mCaptureState != Engine.CaptureState.IDLE) {
            mView.requestInterceptTouchEvent();
        }

        switch (mCaptureState) {
            case CAPTURING:
                // The attached holders are stopped only for a long take-picture capture. Selection
                // mode ends for every capture.
                if (mEngine.isLongTakePictureState()) {
                    mAttachedViewHolderController.stop();
                }
                updateSelectionMode(false, true);
                break;
            case PREPARING:
                if (mEngine.getShutterTimerManager().isTimerRunning()) {
                    mAttachedViewHolderController.stop();
                }
                break;
            case IDLE:
                // The holders restart at the adapter's current item only when the capture view is
                // available, its layer is visible and the center button is not in its capturing
                // state.
                if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)
                        && mCameraContext.getLayerManager().getCaptureViewLayerManager().isLayerVisible()
                        && mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState()
                        != KeyScreenLayerManager.CenterButtonState.CAPTURING) {
                    mAttachedViewHolderController.start(mAdapter.getCurrentItem());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteButtonClicked() {
        if (mCheckedItems.isEmpty()) {
            Log.e(TAG, "onDeleteButtonClicked: There are no selected items");
            return;
        }
        if (mIsDeleteButtonClicked) {
            Log.e(TAG, "onDeleteButtonClicked: Delete button is already clicked");
            return;
        }
        mIsDeleteButtonClicked = true;

        // If any checked item is still processing, the progress bar is shown and window touches
        // are blocked. onItemChanged then opens the dialog once every checked item has completed.
        if (mCheckedItems.stream().allMatch(item -> item.isProcessingCompleted())) {
            showDeleteItemDialog();
        } else {
            setListPostProcessingProgressVisibility(true);
        }
    }

    @Override
    public void onDeleteClicked(RecentMedia item) {
        Log.i(TAG, "onDeleteClicked, id : " + item.getSourceInfo().getUri() + ", path : " + item.getSourceInfo().getFilePath());
        boolean isSingleItemImage = MediaUtil.isImageType(item.getSourceInfo().getSecMpId(), item.getSourceInfo().getMimeType());

        ArrayList<RecentMedia> deleteItemList = new ArrayList<>();
        deleteItemList.add(item);
        mDeleteInfoHolder.setInfo(deleteItemList);

        mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM,
                "", mCameraContext.getContext().getString(isSingleItemImage ? 2131952286 : 2131952287)
        );
        SamsungAnalyticsLogUtil.sendSALog(isSwipeableList()
                ? "0532"
                : "0527");
    }

    @Override
    public boolean onFavoriteClicked(RecentMedia item) {
        Log.i(TAG, "onFavoriteClicked");
        Future<Boolean> taskResult = mAsyncDbInsertionTask.insertIsFavoriteToDbAsync(mCameraContext.getContext(), item);
        boolean result = false;
        try {
            result = taskResult.get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "Error occurred while executing insertDbToSecTrashAsync() : " + e.getMessage());
        }
        return result;
    }

    @Override
    public void onHide() {
        mEngine.getCaptureStateManager().unregisterCaptureStateListener(this);
        mItemRepository.unregisterRepositoryChangeListener(mRepositoryChangeListener);
        mItemRepository.unregisterRepositoryChangeListener(this);
        setWindowTouchable(true);
    }

    @Override
    public void onImageClicked(ImageView view, RecentMedia media) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES) &&
                mCameraContext.getCameraSettings().isMultiExposureManualCaptureInProgress()) {
            mCameraContext.onMultiExposureManualResetRequested();
        } else if (mCameraContext.isCapturing() || mCameraContext.getLayerManager().getKeyScreenLayerManager().isShutterProgressWheelVisible() || mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState() == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            Log.w(TAG, "onItemClicked : Capture is now in progress.");
        } else if (mEngine.isPictureSaving()) {
            Log.w(TAG, "onItemClicked : Picture saving is now in progress.");
        } else if (mCameraContext.getLatestMedia() == null) {
            Log.w(TAG, "onItemClicked : Latest media is not ready.");
        } else if (mCameraContext.isGalleryActivityLaunching()) {
            Log.w(TAG, "onItemClicked : Gallery is launching already.");
        } else {
            Log.i(TAG, "onItemClicked");
            updateSelectionMode(false, false);
            mCameraContext.launchGallery(view, media);
        }
    }

    @Override
    public void onItemChanged(RecentMedia item) {
        // replace the checked entry with the same MP id to refresh its data
        for (RecentMedia checkedItem : mCheckedItems) {
            if (checkedItem.getSourceInfo().getSecMpId() == item.getSourceInfo().getSecMpId()) {
                mCheckedItems.remove(item);
                mCheckedItems.add(item);
                break;
            }
        }

        // allMatch is true for an empty list, so with nothing checked any pending share or delete
        // goes ahead. Otherwise this returns until the last checked item has finished processing.
        if (mCheckedItems.stream().allMatch(q -> q.isProcessingCompleted()) == false) {
            return;
        }
        // Both pending actions can resume on the same change if both flags are set.
        if (mIsShareButtonClicked) {
            Log.i(TAG, "onItemChanged Share: " + item.getSourceInfo().getFilePath());
            showShareItemDialog();
        }
        if (mIsDeleteButtonClicked) {
            Log.i(TAG, "onItemChanged Delete: " + item.getSourceInfo().getFilePath());
            showDeleteItemDialog();
        }
    }

    @Override
    public void onItemAdded(int position, boolean needsUpdate) {
        mView.onItemAdded(position, needsUpdate);
    }

    @Override
    public boolean onItemLongClicked(RecentMedia item) {
        if (mCameraContext.isCapturing()
                || mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState() == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            return false;
        }
        if (isSwipeableList()) {
            return false;
        }
        if (mView.isSelectionMode()) {
            return true;
        }
        if (mView.isComputingLayout()) {
            Log.i(TAG, "onItemLongClicked : return layout is computing");
            return false;
        }
        if (!CaptureViewUtil.isDraftImage(item)) {
            updateSelectionMode(true, true);
            mAdapter.setItemChecked(item);
        }
        return true;
    }

    @Override
    public void onItemRemoved(int position) {
        Log.i(TAG, "onItemRemoved, position: " + position);
        mView.onItemRemoved(position);
    }

    @Override
    public void onItemRemoved(RecentMedia item) {
        // Acts only when the removed item was checked and selection mode is on. Removing the last
        // checked item leaves selection mode. With 3 of 10 items checked, one removal shows a
        // count of 2 and not all selected.
        if (mCheckedItems.remove(item) && mView.isSelectionMode()) {
            if (mCheckedItems.isEmpty()) {
                updateSelectionMode(false, true);
            } else {
                int listCount = mCheckedItems.size();
                boolean isAllItemsSelected = listCount == mCameraContext.getRecentMediaItemRepository().getItems().size();
                mView.updateSelectedItemCount(listCount, isAllItemsSelected);
            }
        }
    }

    @Override
    public void onItemSelected(RecentMedia item, boolean isSelected) {
        if (isSelected) {
            if (!mCheckedItems.contains(item)) {
                if (!CaptureViewUtil.isDraftImage(item)) {
                    mCheckedItems.add(item);
                }
            }
        } else {
            mCheckedItems.remove(item);
        }
        mView.updateSelectedItemCount(mCheckedItems.size(),
                mCheckedItems.size() ==
                        mCameraContext.getRecentMediaItemRepository().getItems().size());
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changedFlags) {
        boolean isCaptureViewAvailableState = CaptureViewUtil.isCaptureViewAvailableState(mCameraContext);
        // handle list style update when the layout changes
        if (isCaptureViewAvailableState
                && LayoutUtil.isStateChanged(changedFlags,
                1,
                2,
                8)) {
            if (mEngine.getShutterTimerManager().isTimerRunning()) {
                mAttachedViewHolderController.stop();
            }
            mView.updateListStyle(layoutState);
            if (isSwipeableList()) {
                updateSelectionMode(false, false);
            }
            updateItemCount(mCameraContext.getRecentMediaItemRepository().getSize(0),
                    mCameraContext.getRecentMediaItemRepository().getSize(1));
            // dismiss the delete dialog in the swipeable list or outside selection mode
            if (isSwipeableList() || !mView.isSelectionMode()) {
                dismissDeleteItemDialog();
            }
        }

        // Flags 1 and 2 are handled whether or not the capture view is available.
        if (LayoutUtil.isStateChanged(changedFlags,
                1,
                2)) {

            // The holders stop when the capture view is unavailable or the engine is not idle.
            if (!isCaptureViewAvailableState || !mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
                mAttachedViewHolderController.stop();
            }

            if (!isCaptureViewAvailableState) {
                mView.requestInterceptTouchEvent();
                dismissDeleteItemDialog();
            }
            // The engine's pending request state follows availability: it is set while the capture
            // view is unavailable and cleared otherwise.
            mEngine.changePendingRequestState(!isCaptureViewAvailableState);
        }
    }

    @Override
    public void onOrientationChangeRequested() {
        Log.v(TAG, "onOrientationChangeRequested");
        LayoutState layoutState = getLayoutState();

        // Stops the holders before the list is rebuilt, so none keeps running against the old
        // layout.
        mAttachedViewHolderController.stop();

        // handle item count update for swipeable list case
        if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)) {
            // update the list data, then the list style
            mView.updateList(mItemRepository.getItems());
            mView.updateListStyle(layoutState);
            // Only the FLEX_VERTICAL layout recounts items here. In landscape that layout is the
            // swipeable list, which has no selection mode, so selection ends.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                updateItemCount(mCameraContext.getRecentMediaItemRepository().getSize(0),
                        mCameraContext.getRecentMediaItemRepository().getSize(1));
                if (FoldUtil.isLandscape(mCameraContext.getContext())) {
                    updateSelectionMode(false, false);
                }
            }
        }

        // The view intercepts touches after every orientation request, even when the capture view
        // is unavailable.
        mView.requestInterceptTouchEvent();
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state,
                                         Rect oldPreviewRect, Rect newPreviewRect) {
        // Java matches a case label wherever it sits, so START stops the holders, TRANSIT does
        // nothing, and only the remaining states use the default branch. That branch restarts the
        // holders when the view is available, the engine is idle and no timer is running, and
        // stops them otherwise.
        switch (state) {
            default:
                if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)
                        && mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)
                        && !mEngine.getShutterTimerManager().isTimerRunning()){
                    mAttachedViewHolderController.start(mAdapter.getCurrentItem());
                } else {
                    mAttachedViewHolderController.stop();
                }
                break;
            case START:
                mAttachedViewHolderController.stop();
                break;
            case TRANSIT:
                break;
        }
    }

    @Override
    public void onShareButtonClicked() {
        Log.i(TAG, "onShareButtonClicked: ");
        if (mCheckedItems.isEmpty()) {
            Log.e(TAG, "onShareButtonClicked: There are no selected items");
            return;
        }
        if (mIsShareButtonClicked) {
            Log.e(TAG, "onShareButtonClicked: Share button is already clicked");
            return;
        }
        mIsShareButtonClicked = true;

        List<RecentMedia> pendingItems = mCheckedItems.stream()
                .filter(q -> !q.isProcessingCompleted()).toList();
        if (!pendingItems.isEmpty()) {
            long[] secMpId = pendingItems.stream()
                    .map(CaptureViewListPresenter::extractSecMpId)
                    .mapToLong(Long::longValue)
                    .toArray();
            CaptureViewUtil.addItemsForOrderedPostProcessing(mCameraContext.getContext(), secMpId);
            setListPostProcessingProgressVisibility(true);
        } else {
            showShareItemDialog();
        }
    }

    @Override
    public void onShareClicked(RecentMedia item) {
        ArrayList<RecentMedia> shareItemList = new ArrayList<RecentMedia>();
        shareItemList.add(item);
        if (mCameraContext.getCameraSettings().isSecureCamera()
                && Util.isKeyguardLocked(
                mCameraContext.getApplicationContext()
        )
        ) {
            Util.requestDismissKeyguard(mCameraContext.getActivity(),
                    () -> showShareViaDialogFor(shareItemList));
        } else {
            CaptureViewUtil.showShareViaDialog(mCameraContext.getContext(), shareItemList);
            SamsungAnalyticsLogUtil.sendSALog(isSwipeableList()
                    ? "0531"
                    : "0526");
        }
    }

    @Override
    public void onShootingModeChanged(int mode, int prevMode, boolean startPreview) {
        this.mCurrentShootingMode = mode;
        mView.setTouchEnabled(true);
    }

    @Override
    public void onShow() {
        Log.d(TAG, "onShow");
        mView.updateList(mItemRepository.getItems());
        mView.updateListStyle(getLayoutState());

        mEngine.getCaptureStateManager().registerCaptureStateListener(this);
        mItemRepository.registerRepositoryChangeListener(mRepositoryChangeListener);
        mItemRepository.registerRepositoryChangeListener(this);

        // update item count at initialization
        updateItemCount(mCameraContext.getRecentMediaItemRepository().getSize(0),
                mCameraContext.getRecentMediaItemRepository().getSize(1));
    }

    @Override
    public void onSizeChanged(int listSize) {
        updateItemCount(mCameraContext.getRecentMediaItemRepository().getSize(0),
                mCameraContext.getRecentMediaItemRepository().getSize(1));
    }

    @Override
    public void onTimerCountingStateChanged(boolean timerCountingStarted) {
        Log.d(TAG, "onTimerCountingStateChanged : " + mAdapter.getCurrentItem());
        if (timerCountingStarted) {
            if (isSwipeableList()) {
                mAttachedViewHolderController.stop();
            } else {
                mAttachedViewHolderController.stopViewHolder(mAdapter.getCurrentItem());
            }
        } else {
            if (isSwipeableList()) {
                mAttachedViewHolderController.start(mAdapter.getCurrentItem());
            } else {
                mAttachedViewHolderController.startViewHolder(mAdapter.getCurrentItem());
            }
        }
    }

    @Override
    public void start() {
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(
                CameraSettings.Key.CAPTURE_VIEW_LAYOUT, this);
        mCameraContext.getCameraSettings().registerShootingModeChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .registerPreviewTransitionStateListener(this);
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);

        if (mCameraDialogListener == null) {
            createCameraDialogListener();
        }
        mCameraContext.getCameraDialogManager().registerCameraDialogListener(mCameraDialogListener);

        if (CaptureViewUtil.isCaptureViewAvailableState(mCameraContext)
                && mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)
                && !mEngine.getShutterTimerManager().isTimerRunning()) {
            mAttachedViewHolderController.start(mAdapter.getCurrentItem());
        }
    }

    @Override
    public void stop() {
        mAttachedViewHolderController.stop();

        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .unregisterPreviewTransitionStateListener(this);
        mCameraContext.getCameraSettings().unregisterShootingModeChangedListener(this);
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(
                CameraSettings.Key.CAPTURE_VIEW_LAYOUT, this);

        mCameraContext.getCameraDialogManager().unregisterCameraDialogListener(mCameraDialogListener);
        mCameraDialogListener = null;

        mCaptureState = Engine.CaptureState.IDLE;
    }

    /**
     * Creates the holder controller and the adapter, passes this presenter to the adapter twice as
     * its item listeners, and attaches the adapter. mRepositoryChangeListener is the adapter
     * itself, and onShow/onHide register and unregister it.
     */
    public CaptureViewListPresenter(CameraContext cameraContext, Engine engine, CaptureViewListContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
        mItemRepository = mCameraContext.getRecentMediaItemRepository();
        mAttachedViewHolderController = new AttachedViewHolderController(this);
        mDeleteInfoHolder = new DeleteInfoHolder();
        mAdapter = new CaptureViewListAdapter(mCameraContext.getContext(), mAttachedViewHolderController, this, this);
        mView.setAdapter(mAdapter);
        mRepositoryChangeListener = mAdapter;
        mAsyncDbInsertionTask = new AsyncDbInsertionTask(mCameraContext);
    }

    private void createCameraDialogListener() {
        if (mCameraDialogListener != null) {
            return;
        }
        // Only the positive button of the trash dialog acts. The list is copied and the holder
        // cleared before deletion, so a later dialog starts empty.
        mCameraDialogListener = new CameraDialogManager.CameraDialogListener() {
            @Override
            public void onPositiveButtonClicked(CameraDialogManager.DialogId dialogId) {
                Log.i(TAG, "onPositiveButtonClicked, DialogId : " + dialogId);
                if (dialogId == CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM) {
                    List<RecentMedia> itemsToDelete = mDeleteInfoHolder.getDeleteItemList();
                    mDeleteInfoHolder.clear();
                    handleDeleteItems(itemsToDelete);
                }
            }
        };
    }

    private void deleteProgressingItems(List<RecentMedia> itemsToDelete) {
        // When one item is deleted and the current item is at the last adapter position, the
        // current view is hidden before removal.
        if (itemsToDelete.size() == 1 && mAdapter.getCurrentItem() == (mAdapter.getItemCount() - 1)) {
            mAttachedViewHolderController.hideCurrentView(mAdapter.getCurrentItem());
        }

        for (RecentMedia item : itemsToDelete) {
            mCameraContext.getRecentMediaItemRepository().getEditor().remove(item);
        }
        // The latest media and the thumbnail are refreshed after all removals, so they reflect the
        // final repository contents.
        mCameraContext.updateLatestMedia();
        mCameraContext.updateThumbnail();
    }

    private void dismissDeleteItemDialog() {
        if (mCameraContext.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM)) {
            mCameraContext.getCameraDialogManager().dismissCameraDialog(CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM);
        }
    }

    /**
     * Runs on the thread that calls the dialog callback and blocks until the trash insertion
     * completes. The scan runs only after the insertion succeeds, and repository removal is posted
     * to the main handler. If the wait fails, nothing is removed and selection mode is unchanged.
     */
    private void handleDeleteItems(List<RecentMedia> itemsToDelete) {
        // Step 1. Insert deleted items to SecTrash DB
        Future<?> taskResult = mAsyncDbInsertionTask.insertDbToSecTrashAsync(mCameraContext.getContext(), itemsToDelete);
        try {
            taskResult.get();
            // Step 2. Scan the deleted media
            mAsyncDbInsertionTask.scanDeletedMedias(mCameraContext.getContext(), itemsToDelete);
            // Step 3. delete from the repository on the main thread
            mCameraContext.getMainHandler().post(() -> handleDeleteItemsFor(itemsToDelete));
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "Error occurred while executing insertDbToSecTrashAsync() : " + e.getMessage());
        }
    }

    /**
     * True only for the FLEX_VERTICAL layout in landscape. Selection mode, long press and the item
     * count label are all turned off in this case.
     */
    private boolean isSwipeableList() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL &&
                FoldUtil.isLandscape(mCameraContext.getContext());
    }

    /**
     * Removes the items, then leaves selection mode with animation, which also clears the flags
     * and the touch block.
     */
    private void handleDeleteItemsFor(List itemsToDelete) {
        deleteProgressingItems(itemsToDelete);
        updateSelectionMode(false, true);
    }

    /**
     * Boxed so the stream in onShareButtonClicked can map items to MP ids before unboxing them
     * into the long array.
     */
    static Long extractSecMpId(RecentMedia item) {
        return item.getSourceInfo().getSecMpId();
    }

    /**
     * Runs after a successful keyguard dismissal in onShareClicked, and sends the same analytics
     * event as the direct path.
     */
    private void showShareViaDialogFor(ArrayList<RecentMedia> shareItemList) {
        CaptureViewUtil.showShareViaDialog(mCameraContext.getContext(), shareItemList);
        SamsungAnalyticsLogUtil.sendSALog(isSwipeableList()
                ? "0531"
                : "0526");
    }

    /**
     * Posted 250 ms after a zero count, so it returns if the activity lifecycle is no longer at
     * least CREATED. It updates only the count text, not its visibility.
     */
    void refreshItemCount() {
        if (mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) == false) {
            return;
        }
        mView.updateItemCount(
                mCameraContext.getRecentMediaItemRepository().getSize(0),
                mCameraContext.getRecentMediaItemRepository().getSize(1));
    }

    private void launchLightRoom(RecentMedia item) {
        SamsungAnalyticsLogUtil.sendSALog("0193");
        if (mCameraContext.getContext().getPackageManager().getLaunchIntentForPackage("com.adobe.lrmobile") == null) {
            mCameraContext.getContext().startActivity(Util.getSamsungAppsIntent("com.adobe.lrmobile"));
        } else {
            Intent intent = new Intent();
            intent.setClassName("com.adobe.lrmobile", "com.adobe.lrmobile.lrimport.openewithlrimport.OpenInLrActivity");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, item.getSourceInfo().getUri());
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mCameraContext.startActivityForResult(intent, 2040);
        }
    }

    private void lightRoomItemList() {
        for (RecentMedia item : mCheckedItems) {
            if (!item.isProcessingCompleted()) {
                mView.updateShareProgressBar(View.VISIBLE);
                mView.updateShareProgressBar(View.VISIBLE);
                setWindowTouchable(false);
                return;
            }
        }
        ArrayList<Uri> uriList = new ArrayList<>();
        for (RecentMedia item : mCheckedItems) {
            uriList.add(item.getSourceInfo().getUri());
        }
        showLRViaDialogMultiple(uriList);
        mView.updateShareProgressBar(View.GONE);
        setWindowTouchable(true);
    }

    /**
     * Each of the three outcomes clears the share flag and the touch block. Only a successful
     * dismissal opens the share dialog.
     */
    private void requestDismissKeyguardWithShareViaDialog(List<RecentMedia> shareItemList) {
        KeyguardManager keyguardManager = mCameraContext.getActivity().getApplicationContext().getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            Log.e(TAG, "requestDismissKeyguardWithShareViaDialog: KeyguardManager is null");
            return;
        }
        keyguardManager.requestDismissKeyguard(mCameraContext.getActivity(), new KeyguardManager.KeyguardDismissCallback() {
            @Override
            public void onDismissCancelled() {
                super.onDismissCancelled();
                mIsShareButtonClicked = false;
                setListPostProcessingProgressVisibility(false);
            }

            @Override
            public void onDismissError() {
                super.onDismissError();
                mIsShareButtonClicked = false;
                setListPostProcessingProgressVisibility(false);
            }

            @Override
            public void onDismissSucceeded() {
                super.onDismissSucceeded();
                CaptureViewUtil.showShareViaDialog(mCameraContext.getContext(), shareItemList);
                mIsShareButtonClicked = false;
                setListPostProcessingProgressVisibility(false);
            }
        });
    }

    /**
     * Pairs the progress bar with the window touch block, so showing the bar also blocks all
     * touches and hiding it restores them.
     */
    private void setListPostProcessingProgressVisibility(boolean makeVisible) {
        if (makeVisible) {
            mView.updateShareProgressBar(View.VISIBLE);
            setWindowTouchable(false);
        } else {
            mView.updateShareProgressBar(View.GONE);
            setWindowTouchable(true);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touch events, not just the list.
     */
    private void setWindowTouchable(boolean makeTouchable) {
        Window window = mCameraContext.getActivity().getWindow();
        if (makeTouchable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * The dialog text is chosen from separate image and video counts. Any item that MediaUtil does
     * not report as an image counts as a video, so 2 photos and 1 video give (2, 1).
     */
    private void showDeleteItemDialog() {
        mDeleteInfoHolder.clear();
        mDeleteInfoHolder.setInfo(mCheckedItems);

        int imageCount = 0;
        int videoCount = 0;
        for (RecentMedia item : mCheckedItems) {
            boolean isImageMedia = MediaUtil.isImageType(item.getSourceInfo().getSecMpId(), item.getSourceInfo().getMimeType());
            if (isImageMedia) {
                imageCount++;
            } else {
                videoCount++;
            }
        }

        mCameraContext.getCameraDialogManager().showCameraDialog(
                CameraDialogManager.DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM,
                "",
                CaptureViewUtil.getMultipleDeleteDialogString(mCameraContext.getContext(), imageCount, videoCount)
        );
        // Resets the flag and lifts the touch block once the dialog is shown, so the delete button
        // works again if the dialog is dismissed.
        mIsDeleteButtonClicked = false;
        setListPostProcessingProgressVisibility(false);
    }

    private void showLRViaDialogMultiple(ArrayList<Uri> uriList) {
        SamsungAnalyticsLogUtil.sendSALog("0193");
        if (mCameraContext.getContext().getPackageManager().getLaunchIntentForPackage("com.adobe.lrmobile") == null) {
            mCameraContext.getContext().startActivity(Util.getSamsungAppsIntent("com.adobe.lrmobile"));
        } else {
            Intent intent = new Intent();
            intent.setClassName("com.adobe.lrmobile", "com.adobe.lrmobile.lrimport.openewithlrimport.OpenInLrActivity");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriList);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mCameraContext.startActivityForResult(intent, 2040);
        }
    }

    /**
     * On the keyguard path the share flag and the touch block stay in place until the dismissal
     * callback resets them.
     */
    private void showShareItemDialog() {
        if (mCameraContext.getCameraSettings().isSecureCamera()
                && Util.isKeyguardLocked(mCameraContext.getApplicationContext())) {
            requestDismissKeyguardWithShareViaDialog(mCheckedItems);
        } else {
            CaptureViewUtil.showShareViaDialog(mCameraContext.getContext(), mCheckedItems);
            mIsShareButtonClicked = false;
            setListPostProcessingProgressVisibility(false);
        }
    }

    /**
     * The label is shown only when the total is above zero, the list is not swipeable and
     * selection mode is off. For example, 3 images and 2 videos give a total of 5, which is shown
     * with (3, 2). A total of 0 hides the label and schedules refreshItemCount 250 ms later.
     */
    private void updateItemCount(int imageCount, int videoCount) {
        int totalCount = imageCount + videoCount;
        // handle item count visibility
        if (totalCount > 0 && !isSwipeableList() && !mView.isSelectionMode()) {
            mView.showItemCount();
        } else {
            mView.hideItemCount();
        }
        // handle text update
        if (totalCount > 0) {
            mView.updateItemCount(imageCount, videoCount);
        } else {
            // if 0, refresh the count after a short delay
            mCameraContext.getMainHandler().postDelayed(() -> refreshItemCount(), 250);
        }
    }

    /**
     * The view is toggled only on an actual change. While a share is pending, the checked items
     * are kept for the share dialog but the view shows zero. Otherwise the selection is cleared.
     */
    private void updateSelectionMode(boolean setSelectionMode, boolean enableAnimation) {
        Log.i(TAG, "updateSelectionMode isSelectionMode : " + mView.isSelectionMode() + " , setSelectionMode : " + setSelectionMode);

        if (mView.isSelectionMode() != setSelectionMode) {
            mView.setSelectionMode(setSelectionMode, enableAnimation);
            if (mIsShareButtonClicked) {
                mView.updateSelectedItemCount(0, false);
            } else {
                mCheckedItems.clear();
                mView.updateSelectedItemCount(mCheckedItems.size(),
                        mCheckedItems.size() ==
                                mCameraContext.getRecentMediaItemRepository().getItems().size());
            }
        }

        // Any request to leave selection mode, even when it is already off, clears both pending
        // flags and the touch block.
        if (!setSelectionMode) {
            mIsShareButtonClicked = false;
            mIsDeleteButtonClicked = false;
            setListPostProcessingProgressVisibility(false);
        }
    }
}
