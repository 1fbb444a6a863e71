/*
 * Keeps a repository of recent media items in step with the device media store for the capture
 * view. Media store notifications, captured ids and calls to update fill pending lists of TripleId
 * values and lead to RequestType messages on a main-thread handler. That handler runs the matching
 * insert, update, delete or refresh method, which snapshots a list and posts the work to a
 * background HandlerThread. There a MediaRequest queries the content resolver and collects items.
 * The results are posted back to the main thread and applied in onRequestResult, which requeues
 * items that are still processing. Background work only runs after onStart, and after clear later
 * messages and results are ignored.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.InternalMediaItemLoader;
import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.MediaConstants;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import app.camera.data.TripleId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Stack;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Extends ContentObserver so media store changes arrive through onChange. As a
 * RequestResultListener it also receives its own request results, posted back on the main thread.
 */
public final class MediaItemLoaderImpl
    extends ContentObserver
    implements InternalMediaItemLoader,
               CameraSettings.CameraSettingChangedListener,
               MediaRequest.RequestResultListener
{
    private static final String       TAG                                = "MediaItemLoader";
    /**
     * Milliseconds to wait before a queued UPDATE or DELETE message runs, so notifications
     * arriving close together are handled as one batch.
     */
    private static final int          DELAY_UPDATE_ITEMS                 = 300;                                           // ms
    private static final int          DELAY_DELETE_ITEMS                 = 150;                                           // ms
    private final CameraContext       mCameraContext;
    private final Handler             mMainHandler;
    private final ItemRepository<RecentMedia> mItemRepository;
    private final ItemRepository.Editor<RecentMedia> mItemRepositoryEditor;
    /**
     * Read once at construction and passed to every query built in loopRecentMediaCursor. loadItem
     * and collectUpdateItems read the repository's initialized time afresh.
     */
    private final long                mRepositoryInitializedTime;
    private final Supplier<List<String>> mMediaPathListSupplier;
    /**
     * Filled in the constructor; the main handler looks up the runnable for each message's
     * RequestType here.
     */
    private final Map<RequestType, Runnable> mRequestTypeRunnableMap     = new EnumMap<>(RequestType.class);
    /**
     * Pending ids per request kind. Snapshots lock on the list itself, then copy and clear it, so
     * ids added later form the next batch.
     */
    private final List<TripleId>   mInsertMediaIdDataList             = new ArrayList<>();
    private final List<TripleId>   mUpdateMediaIdDataList             = new ArrayList<>();
    private final List<TripleId>   mDeleteMediaIdDataList             = new ArrayList<>();
    private final List<Uri>           mUriList                           = new ArrayList<>();
    private final BackgroundHandler   mBackgroundHandler                 = new BackgroundHandler();
    /**
     * Epoch seconds, because of the division. It is passed as the time argument of refresh
     * queries.
     */
    private long                      mLastAppFocusedDateTime            = System.currentTimeMillis() / 1000L;
    private boolean                   mIsCleared                         = false;
    /**
     * Set on the background thread while a batch runs. onChange reads it on the main thread and
     * sends no new message meanwhile. onStop resets both flags to false.
     */
    private boolean                   mIsUpdateItemsInProgress           = false;
    private boolean                   mIsDeleteItemsInProgress           = false;
    private boolean                   mIsRefreshItemsEnabled             = true;
    private Bitmap                    mTakenThumbnail                    = null;

    public MediaItemLoaderImpl(CameraContext cameraContext, ItemRepository<RecentMedia> itemRepository, Supplier<List<String>> mediaPathListSupplier)
    {
        // The main handler given to the super constructor makes onChange run on the main thread,
        // the same thread as the messages it schedules.
        super(cameraContext.getMainHandler());
        mCameraContext = cameraContext;
        mItemRepository = itemRepository;
        mItemRepositoryEditor = itemRepository.getEditor();
        mRepositoryInitializedTime = itemRepository.getInitializedDateTime();
        mMainHandler = createMainHandler();
        mMediaPathListSupplier = mediaPathListSupplier;

        // refreshItems differs from the other three: it rebuilds its id list from the repository
        // instead of draining a pending list.
        mRequestTypeRunnableMap.put(RequestType.INSERT, this::insertItems);
        mRequestTypeRunnableMap.put(RequestType.DELETE, this::deleteItems);
        mRequestTypeRunnableMap.put(RequestType.UPDATE, this::updateItems);
        mRequestTypeRunnableMap.put(RequestType.REFRESH, this::refreshItems);
    }

    /**
     * Returns a new mutable RGB_565 bitmap, so later rotation or recycling of the copy leaves the
     * caller's bitmap alone.
     */
    private Bitmap copyThumbnail(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.RGB_565, true);
    }

    private Handler createMainHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Drops messages sent after clear, for example by update().
                if (mIsCleared) return;

                try {
                    // msg.what is mapped back to a RequestType, and a type with no map entry does
                    // nothing. An IllegalArgumentException from the lookup or from the run is
                    // logged instead of leaving the main looper.
                    Optional.ofNullable(mRequestTypeRunnableMap.get(RequestType.getRequestType(msg.what)))
                        .ifPresent(Runnable::run);
                } catch(IllegalArgumentException ex) {
                    Log.e(TAG, ex.toString());
                }
            }
        };
    }

    /**
     * Each create method returns a MediaRequest bound to the matching collect method, which
     * receives the id list and listener passed to execute.
     */
    public MediaRequest createDeleteItemsRequest() {
        return this::collectDeleteResults;
    }

    private MediaRequest createRefreshItemsRequest() {
        return this::collectRefreshItems;
    }

    private MediaRequest createSecMpInsertItemRequest() {
        return this::collectInsertItems;
    }

    private MediaRequest createUpdateItemsRequest() {
        return this::collectUpdateItems;
    }

    /**
     * True only when every bit of bitMask is set in flags; other bits in flags do not matter.
     */
    private boolean isChanged(int flags, int bitMask) {
        return (flags & bitMask) == bitMask;
    }

    /**
     * A zero id throws. A positive id gives type 1 and a negative id type 0, with the id in the
     * fourth slot: 57 gives TripleId(1, 0, 0, 57).
     */
    static TripleId longToMediaIdDataOrThrow(long id) {
        if (id == 0L) {
            throw new IllegalArgumentException("ID is empty");
        }
        int type = (id > 0L) ? 1 : 0;
        return new TripleId(type, 0, 0L, id);
    }

    /**
     * Compares against the list as it stood before the current batch is added, so duplicates
     * within one batch pass this filter.
     */
    boolean isNotPendingUpdate(TripleId mediaIdData) {
        return !mUpdateMediaIdDataList.contains(mediaIdData);
    }

    boolean isNotPendingDelete(TripleId mediaIdData) {
        return !mDeleteMediaIdDataList.contains(mediaIdData);
    }

    static boolean isProcessingPending(RecentMedia recentMedia) {
        return !recentMedia.isProcessingCompleted();
    }

    /**
     * Uses the same typing as longToMediaIdDataOrThrow but takes the item's secMp id; a zero id
     * throws.
     */
    static TripleId secMpToMediaIdData(RecentMedia recentMedia) {
        long secId = recentMedia.getSourceInfo().getSecMpId();
        if (secId == 0L) {
            throw new IllegalArgumentException("ID is empty");
        }
        int type = (secId > 0L) ? 1 : 0;
        return new TripleId(type, 0, 0L, secId);
    }

    /**
     * Unboxing makes a null Long throw NullPointerException, and zero throws
     * IllegalArgumentException. The id goes in the third slot with type 0: 88 gives TripleId(0, 0,
     * 88, 0).
     */
    static TripleId idToMediaIdData(Long id) {
        long mpId = id;
        if (mpId == 0L) {
            throw new IllegalArgumentException("ID is empty");
        }
        return new TripleId(0, 0, mpId, 0L);
    }

    static TripleId sourceInfoToMediaIdDataOrThrow(RecentMedia.SourceInfo sourceInfo) {
        long secId = sourceInfo.getSecMpId();
        int burstGroupId = sourceInfo.getBurstGroupId();
        if (secId == 0L) {
            throw new IllegalArgumentException("ID is empty");
        }
        // A burst group outranks the sign of the id. Group 5 with id 42 gives type 2, group 0 with
        // id 42 gives type 1, and group 0 with id -3 gives type 0.
        int type = (burstGroupId > 0) ? 2 : (secId > 0L) ? 1 : 0;
        return new TripleId(type, burstGroupId, 0L, secId);
    }

    void addPendingUpdate(TripleId mediaIdData) {
        if (!mUpdateMediaIdDataList.contains(mediaIdData)) {
            mUpdateMediaIdDataList.add(mediaIdData);
        }
    }

    /**
     * Results are dropped unless the activity is at least STARTED, and then the repository keeps
     * the deleted items. The other deliver methods make no such check.
     */
    private void deliverDeleteResult(MediaRequest.RequestResultListener listener, List<RecentMedia> updateMedia, List<RecentMedia> deleteMedia) {
        if (!mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        listener.onRequestResult(RequestType.DELETE, updateMedia, deleteMedia);
    }

    private static void deliverInsertResult(MediaRequest.RequestResultListener listener, List<RecentMedia> insertMedia) {
        listener.onRequestResult(RequestType.INSERT, insertMedia, new ArrayList<>());
    }

    private static void deliverRefreshResult(MediaRequest.RequestResultListener listener, List<RecentMedia> updateMedia, List<RecentMedia> deleteMedia) {
        listener.onRequestResult(RequestType.REFRESH, updateMedia, deleteMedia);
    }

    private static void deliverUpdateResult(MediaRequest.RequestResultListener listener, List<RecentMedia> updateMedia) {
        listener.onRequestResult(RequestType.UPDATE, updateMedia, Collections.emptyList());
    }

    /**
     * Runs for the DELETE message. The snapshot is taken under the list lock, so ids added after
     * this point wait for the next DELETE message.
     */
    void deleteItems() {
        ArrayList<TripleId> mediaIdDataList;
        synchronized (mDeleteMediaIdDataList) {
            mediaIdDataList = new ArrayList<>(mDeleteMediaIdDataList);
            mDeleteMediaIdDataList.clear();
        }

        if (!mediaIdDataList.isEmpty()) {
            Log.v(TAG, "deleteItems");
            // The in-progress flag spans the background run, so onChange sends no DELETE message
            // meanwhile. Ids queued during the run can be scheduled again by onRequestResult.
            mBackgroundHandler.post(() -> {
                mIsDeleteItemsInProgress = true;
                runDeleteItemsRequest(mediaIdDataList);
                mIsDeleteItemsInProgress = false;
            });
        }
    }

    /**
     * Runs for the INSERT message that update(0) sends and drains the ids queued by
     * addCapturedMediaId. An empty queue posts nothing.
     */
    void insertItems() {
        ArrayList<TripleId> mediaIdDataList;
        synchronized (mInsertMediaIdDataList) {
            mediaIdDataList = new ArrayList<>(mInsertMediaIdDataList);
            mInsertMediaIdDataList.clear();
        }

        if (!mediaIdDataList.isEmpty()) {
            mBackgroundHandler.post(() -> runInsertItemsRequest(mediaIdDataList));
        }
    }

    /**
     * Follows the same snapshot-and-clear pattern as deleteItems, with mIsUpdateItemsInProgress
     * read by onChange.
     */
    void updateItems() {
        ArrayList<TripleId> mediaIdDataList;
        synchronized (mUpdateMediaIdDataList) {
            mediaIdDataList = new ArrayList<>(mUpdateMediaIdDataList);
            mUpdateMediaIdDataList.clear();
        }

        if (!mediaIdDataList.isEmpty()) {
            Log.v(TAG, "updateItems");
            mBackgroundHandler.post(() -> {
                mIsUpdateItemsInProgress = true;
                runUpdateItemsRequest(mediaIdDataList);
                mIsUpdateItemsInProgress = false;
            });
        }
    }

    /**
     * Runs on the background thread. It checks every repository item against the firstId values of
     * the delete list and sorts out fully removed items and partly removed burst groups. Both
     * lists are then posted to the main thread.
     */
    void collectDeleteResults(List<TripleId> deleteList, MediaRequest.RequestResultListener listener) {
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "deleteItems : Start[" + startTime + "]");
        List<Long> dataList = deleteList.stream()
            .map(d -> d.firstId)
            .collect(Collectors.toList());

        ArrayList<RecentMedia> removeItems = new ArrayList<>();
        ArrayList<RecentMedia> updateItems = new ArrayList<>();
        for (RecentMedia item : mItemRepository.getItems()) {
            DeleteType deleteType = handleDeleteItem(item, dataList);
            if (deleteType == DeleteType.PARTIAL_DELETED) {
                updateItems.add(item);
                // Long.valueOf selects remove(Object) rather than remove(int index). Dropping the
                // matched item's id keeps later items from matching it again.
                dataList.remove(Long.valueOf(item.getSourceInfo().getId()));
            } else if (deleteType == DeleteType.DELETE_COMPLETED) {
                removeItems.add(item);
                dataList.remove(Long.valueOf(item.getSourceInfo().getId()));
            }
        }
        long endTime = System.currentTimeMillis();
        Log.i(TAG, "deleteItems : End[" + endTime + "] [" + (endTime - startTime) + "]");
        mMainHandler.post(() -> deliverDeleteResult(listener, updateItems, removeItems));
    }

    /**
     * Items with a group id above zero are judged by their family members, all others by their own
     * id.
     */
    private DeleteType handleDeleteItem(RecentMedia item, List<Long> dataList) {
        // check for burst group items
        if (item.getSourceInfo().getBurstGroupId() > 0) {
            return handleDeleteGroupItem(item, dataList);
        }

        return handleDeleteSingleItem(item, dataList);
    }

    private DeleteType handleDeleteSingleItem(RecentMedia item, List<Long> dataList) {
        if (dataList.contains(item.getSourceInfo().getId())) {
            return DeleteType.DELETE_COMPLETED;
        }

        return DeleteType.NONE;
    }

    /**
     * if the RecentMedia is burst group item, then check the member item to know group item for delete
     */
    private DeleteType handleDeleteGroupItem(RecentMedia item, List<Long> dataList) {
      // Family members come from the group's family map. An empty map leaves deletedItems empty
      // and gives NONE.
      List<RecentMedia> deletedItems = new ArrayList<>();
      List<RecentMedia> families = new ArrayList<>(item.getFamilyItemsMap().values());

        for (RecentMedia family: families) {
            if (dataList.contains(family.getSourceInfo().getId())) {
                deletedItems.add(family);
            }
        }

        if (deletedItems.isEmpty()) {
            return DeleteType.NONE;
        }

        // Example: in a group with member ids 10, 11 and 12, a delete list holding 11 gives
        // PARTIAL_DELETED, and one holding all three ids gives DELETE_COMPLETED.
        if (deletedItems.size() == families.size()) {
            return DeleteType.DELETE_COMPLETED;
        }

        return DeleteType.PARTIAL_DELETED;
    }

    /**
     * Runs on the background thread for a REFRESH, and an empty repository posts no result at all.
     * Every repository item starts in removeItems, and each row the query returns takes its item
     * back out. What remains are items no longer found. The query uses mLastAppFocusedDateTime as
     * its time argument.
     */
    void collectRefreshItems(List<TripleId> updateList, MediaRequest.RequestResultListener listener) {
        List<RecentMedia> backupItemList = mItemRepository.getItems();
        if (backupItemList.isEmpty()) {
            return;
        }
        PerformanceLog.log("MediaItem - refreshItems", true);

        long startTime = System.currentTimeMillis();
        Log.i(TAG, "refreshItems : Start[" + startTime + "]");
        LinkedList<RecentMedia> updateItems = new LinkedList<>();
        LinkedList<RecentMedia> removeItems = new LinkedList<>(backupItemList);
        // Holds the burst group id of every row in order. Only the top, which is the previous
        // row's group, is ever compared.
        Stack<Integer> burstGroupIds = new Stack<>();

        loopRecentMediaCursor(updateList, mLastAppFocusedDateTime,
            cursor -> accumulateRefreshCursor(burstGroupIds, updateItems, backupItemList, removeItems, cursor));

        long endTime = System.currentTimeMillis();
        Log.i(TAG, "refreshItems : End[" + endTime + "] [" + (endTime - startTime) + "]");
        PerformanceLog.log("MediaItem - refreshItems", false);
        Log.i(TAG, "MediaItem - refreshItems end");
        mMainHandler.post(() -> deliverRefreshResult(listener, updateItems, removeItems));
    }

    /**
     * Loads each queued id separately through loadSecMpItem. Ids that load as null are dropped, so
     * the result can be shorter than the input.
     */
    void collectInsertItems(List<TripleId> insertList, MediaRequest.RequestResultListener listener) {
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "insertItems : Start[" + startTime + "]");
        List<RecentMedia> insertedList = insertList.stream()
            .map(MediaItemLoaderImpl.this::loadSecMpItem)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());

        StringBuilder stringBuilder = new StringBuilder("insertItems");
        insertedList.forEach((RecentMedia item) -> stringBuilder.append(", ").append(item.toString()).append("\n"));
        Log.i(TAG, stringBuilder.toString());
        long endTime = System.currentTimeMillis();
        Log.i(TAG, "insertItems : End[" + endTime + "] [" + (endTime - startTime) + "]");
        mMainHandler.post(() -> deliverInsertResult(listener, insertedList));
    }

    /**
     * Scans the query for the queued ids using the repository's current initialized time. Matched
     * rows are removed from restUpdateItems. Ids never matched are treated as deleted and sent
     * through a delete request, whose result comes back to this object's onRequestResult. The
     * UPDATE result still goes to the caller's listener.
     */
    void collectUpdateItems(List<TripleId> updateList, MediaRequest.RequestResultListener listener) {
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "updateItems : Start[" + startTime + "]");
        ArrayList<TripleId> restUpdateItems = new ArrayList<>(updateList);
        LinkedList<RecentMedia> updateItems = new LinkedList<>();
        Stack<Integer> burstGroupIds = new Stack<>();
        // A row with both ids at zero throws, and that exception is caught here per row. Any other
        // runtime exception ends the whole scan inside loopRecentMediaCursor.
        loopRecentMediaCursor(updateList, mItemRepository.getInitializedDateTime(),
            cursor -> {
                try {
                    collectUpdatedItem(restUpdateItems, burstGroupIds, updateItems, cursor);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, e.toString());
                }
            });
        long endTime = System.currentTimeMillis();
        Log.i(TAG, "updateItems : End[" + endTime + "] [" + (endTime - startTime) + "]");

        if (!restUpdateItems.isEmpty()) {
            createDeleteItemsRequest().execute(restUpdateItems, this);
        }
        mMainHandler.post(() -> deliverUpdateResult(listener, updateItems));
    }

    /**
     * Both ids at zero throws here. The caller catches that per row, so such a row is skipped and
     * the scan goes on to later rows.
     */
    private void collectUpdatedItem(List<TripleId> restUpdateItems, Stack<Integer> burstGroupIds, List<RecentMedia> updateItems, Cursor cursor) {
        long mpId = MediaItemLoaderUtil.getMpId(cursor);
        long secMpId = MediaItemLoaderUtil.getSecMpId(cursor);
        int burstGroupId = MediaItemLoaderUtil.getBurstGroupId(cursor);
        if (mpId == 0 && secMpId == 0) {
            throw new IllegalArgumentException("ID is empty");
        }

        // Type 2 for a burst row, 1 for a positive secMp id, else 0. This matches
        // sourceInfoToMediaIdDataOrThrow.
        int mediaType = 0;
        if (burstGroupId > 0) {
            mediaType = 2;
        } else if (secMpId > 0) {
            mediaType = 1;
        }
        TripleId mediaIdData = new TripleId(mediaType, burstGroupId, mpId, secMpId);
        // Consecutive rows of one burst group load only the first. With rows in groups 7, 7, 7,
        // only the first row loads an item, because each later row finds 7 on top of the stack.
        // Non-burst rows always pass the group test.
        if (restUpdateItems.contains(mediaIdData)
                && (mediaType != 2 || burstGroupIds.isEmpty() || Optional.ofNullable(burstGroupIds.peek()).orElse(-1) != burstGroupId)) {
            RecentMedia item = MediaItemLoaderUtil.loadItemFromCursor(mCameraContext.getContext(), cursor);
            if (item != null) {
                updateItems.add(item);
            }
        }

        // Runs for every row, loaded or not. The next row can then compare with this one, and a
        // matched id is not later reported as deleted.
        restUpdateItems.remove(mediaIdData);
        burstGroupIds.push(burstGroupId);
    }

    /**
     * A row is skipped only when it repeats the previous row's positive burst group id. A loaded
     * item that equals an entry in the repository snapshot is taken out of removeItems.
     */
    void accumulateRefreshCursor(Stack<Integer> burstGroupIds,
            LinkedList<RecentMedia> updateItems, List<RecentMedia> backupItemList, LinkedList<RecentMedia> removeItems,
            Cursor cursor) {
        int burstGroupId = MediaItemLoaderUtil.getBurstGroupId(cursor);
        boolean isDuplicateBurstGroup = burstGroupId > 0 && !burstGroupIds.isEmpty()
            && Optional.ofNullable(burstGroupIds.peek()).orElse(-1) == burstGroupId;
        if (!isDuplicateBurstGroup) {
            RecentMedia item = MediaItemLoaderUtil.loadItemFromCursor(mCameraContext.getContext(), cursor);
            if (item != null) {
                updateItems.add(item);
                if (backupItemList.contains(item)) {
                    removeItems.remove(item);
                }
            }
        }
        burstGroupIds.push(burstGroupId);
    }

    /**
     * Builds the query from the media paths, the initialized time, the ids and the given time. The
     * limit is 100 when ids are given and -1 otherwise. The try-with-resources closes the cursor.
     * A RuntimeException from the query or the consumer is logged and ends the scan, keeping
     * whatever was collected.
     */
    private void loopRecentMediaCursor(List<TripleId> ids, long lastFocusedTime, Consumer<Cursor> consumer) {
        Bundle queryArgs = new QueryArgumentsBuilder(getMediaPathList(), mRepositoryInitializedTime)
            .setAdditionalSelection(ids, lastFocusedTime)
            .setLimit(ids.isEmpty() ? -1 : 100)
            .build();
        try (Cursor cursor = mCameraContext.getContext().getContentResolver().query(MediaConstants.DB_SEC_MEDIA_URI,
            MediaConstants.DB_QUERY_PROJECTION, queryArgs, null)) {
            // A null cursor or an empty result calls the consumer zero times.
            if (cursor!= null && cursor.moveToFirst()) {
                do {
                    consumer.accept(cursor);
                } while (cursor.moveToNext());
            }
        } catch (RuntimeException e){
            Log.e(TAG, e.toString());
        }
    }

    private RecentMedia loadSecMpItem(TripleId mediaData) {
        return MediaItemLoaderUtil.loadItemFromSecMp(mCameraContext.getContext(), mediaData);
    }

    /**
     * Null and already recycled bitmaps are left as they are.
     */
    private void recycleThumbnail(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Builds the refresh list on the main thread. An item with a secMp id of zero makes the
     * conversion throw here, before anything is posted. handleMessage logs that exception and no
     * refresh runs.
     */
    void refreshItems() {
        List<RecentMedia> items = mItemRepository.getItems();
        if (items.isEmpty()) {
            return;
        }

        List<TripleId> mediaIdDataList = items.stream()
            .map(RecentMedia::getSourceInfo)
            .map(MediaItemLoaderImpl::sourceInfoToMediaIdDataOrThrow)
            .collect(Collectors.toList());

        mBackgroundHandler.post(() -> {
            runRefreshItemsRequest(mediaIdDataList);
        });
    }

    void runDeleteItemsRequest(List<TripleId> deleteList) {
        createDeleteItemsRequest().execute(deleteList, this);
    }

    void runInsertItemsRequest(List<TripleId> insertList) {
        createSecMpInsertItemRequest().execute(insertList, this);
    }

    private void runRefreshItemsRequest(List<TripleId> refreshList) {
        createRefreshItemsRequest().execute(refreshList, this);
    }

    void runUpdateItemsRequest(List<TripleId> updateList) {
        createUpdateItemsRequest().execute(updateList, this);
    }

    @Override
    public void addCapturedMediaId(long id) {
        Log.i(TAG, "addCapturedMediaId: " + id);

        if (mTakenThumbnail != null && !mTakenThumbnail.isRecycled()) {
            copyThumbnail(mTakenThumbnail);
        }
        // A zero id throws here, before the stored thumbnail is recycled and cleared.
        TripleId mediaIdData = MediaItemLoaderImpl.longToMediaIdDataOrThrow(id);
        recycleThumbnail(mTakenThumbnail);
        mTakenThumbnail = null;
        synchronized (mInsertMediaIdDataList) {
            if (!mInsertMediaIdDataList.contains(mediaIdData)) {
                // When the lab menu holds any value other than Integer.MIN_VALUE and
                // PICTURE_SAVE_OPTION is 0, id - 1 is queued ahead of the id. For example, id 1001
                // queues 1000 and then 1001. An id of 1 makes the preceding id 0, which throws.
                // The duplicate check covers only the captured id.
                if (mCameraContext.getCameraSettings().getLabMenu() != Integer.MIN_VALUE
                        && mCameraContext.getCameraSettings().get(CameraSettings.Key.PICTURE_SAVE_OPTION) == 0) {
                    // also queue the preceding id
                    TripleId imageId = MediaItemLoaderImpl.longToMediaIdDataOrThrow(id - 1);
                    mInsertMediaIdDataList.add(imageId);
                }
                mInsertMediaIdDataList.add(mediaIdData);
            }
        }
    }

    @Override
    public void clear() {
        Log.i(TAG, "clear");

        // Set first, so handler messages, results and putUri calls arriving from now on are
        // ignored. Work already on the background thread still runs, but onRequestResult discards
        // its result.
        mIsCleared = true;

        synchronized (mInsertMediaIdDataList) {
            mInsertMediaIdDataList.clear();
        }

        synchronized (mUpdateMediaIdDataList) {
            mUpdateMediaIdDataList.clear();
        }

        synchronized (mDeleteMediaIdDataList) {
            mDeleteMediaIdDataList.clear();
        }

        mUriList.clear();

        // Removes every pending message and callback on the main handler, including delayed UPDATE
        // and DELETE messages and posted result deliveries.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call returns a new read-only view of the supplier's current list.
     */
    public final List<String> getMediaPathList() {
        return Collections.unmodifiableList(mMediaPathListSupplier.get());
    }

    @Override
    public RecentMedia loadItem(long id) {
        // Runs synchronously on the calling thread and reads the repository's initialized time
        // afresh. A zero id throws.
        Context context = mCameraContext.getContext();
        List<String> mediaPathList =  getMediaPathList();
        long repositoryInitializedTime = mItemRepository.getInitializedDateTime();
        TripleId mediaIdData = MediaItemLoaderImpl.longToMediaIdDataOrThrow(id);
        return MediaItemLoaderUtil.loadSingleItem(context, mediaPathList, repositoryInitializedTime, mediaIdData);
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int preValue, int curValue) {
        // The editor is cleared only on the change from non-secure to secure. Any value other than
        // 1 turns secure mode off without clearing.
        if (key == CameraSettings.Key.SECURE_CAMERA) {
            if (curValue == 1) {
                if (!mItemRepository.isSecureRepository()) {
                    mItemRepository.setSecureRepository(true);
                    mItemRepositoryEditor.clear();
                }
            } else {
                mItemRepository.setSecureRepository(false);
            }
        }
    }

    @Override
    public void onChange(boolean selfChange, Collection<Uri> collection, int flags) {
        super.onChange(selfChange, collection, flags);

        // Notifications while the activity is below STARTED are dropped, not queued.
        if (!mCameraContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.w(TAG, "Ignored content observer message because app is not started.");
            return;
        }

        if (mIsCleared) {
            Log.w(TAG, "Ignored content observer message because media item loader has cleared.");
            return;
        }

        // When flags carry both the update and the delete bits, only the update branch runs.
        if (isChanged(flags, ContentResolver.NOTIFY_UPDATE)) {
            // Only URIs whose last path segment is a numeric media id are taken. Others are
            // skipped, and "0" makes idToMediaIdData throw.
            mUpdateMediaIdDataList.addAll(collection.stream()
                .filter(uri -> uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+"))
                .map(uri -> Long.valueOf(uri.getLastPathSegment()))
                .map(MediaItemLoaderImpl::idToMediaIdData)
                .filter(MediaItemLoaderImpl.this::isNotPendingUpdate)
                .collect(Collectors.toList()));
            // A delayed UPDATE message is sent only when none is queued and no batch is running. A
            // burst of notifications therefore becomes one run, 300 ms after the first one that
            // schedules it.
            if (!mUpdateMediaIdDataList.isEmpty()
                && !mMainHandler.hasMessages(RequestType.UPDATE.getMessage())
                && !mIsUpdateItemsInProgress) {
                mMainHandler.sendEmptyMessageDelayed(RequestType.UPDATE.getMessage(), DELAY_UPDATE_ITEMS);
            }
        } else if (isChanged(flags, ContentResolver.NOTIFY_DELETE)) {
            // Parses and filters the same way as the update branch, but against the delete queue.
            mDeleteMediaIdDataList.addAll(collection.stream()
                .filter(uri -> uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+"))
                .map(uri -> Long.valueOf(uri.getLastPathSegment()))
                .map(MediaItemLoaderImpl::idToMediaIdData)
                .filter(MediaItemLoaderImpl.this::isNotPendingDelete)
                .collect(Collectors.toList()));
            if (!mDeleteMediaIdDataList.isEmpty()
                && !mMainHandler.hasMessages(RequestType.DELETE.getMessage())
                && !mIsDeleteItemsInProgress) {
                mMainHandler.sendEmptyMessageDelayed(RequestType.DELETE.getMessage(), DELAY_DELETE_ITEMS);
            }
        }
    }

    @Override
    public void onRequestResult(RequestType requestType, List<RecentMedia> updateItems, List<RecentMedia> deleteItems) {
        // Results of work that finished after clear are ignored.
        if (mIsCleared) return;

        // The repository is edited before any rescheduling, so items still processing are already
        // stored when they are queued again.
        updateItems.forEach(mItemRepositoryEditor::append);
        deleteItems.forEach(mItemRepositoryEditor::remove);

        switch(requestType) {
            case UPDATE:
            case INSERT:
                synchronized (mUpdateMediaIdDataList) {
                    // Items whose processing is not complete are queued by secMp id for another
                    // UPDATE run, so they keep being reloaded until processing completes. An item
                    // with a secMp id of 0 makes secMpToMediaIdData throw.
                    updateItems.stream()
                        .filter(MediaItemLoaderImpl::isProcessingPending)
                        .map(MediaItemLoaderImpl::secMpToMediaIdData)
                        .collect(Collectors.toList())
                        .forEach(this::addPendingUpdate);
                    if (!mUpdateMediaIdDataList.isEmpty() && !mMainHandler.hasMessages(RequestType.UPDATE.getMessage())) {
                        mMainHandler.sendEmptyMessageDelayed(RequestType.UPDATE.getMessage(), DELAY_UPDATE_ITEMS);
                    }
                }
                break;
            // Schedules deletions that were queued while a batch was running, because onChange
            // sent no message then. REFRESH results only edit the repository.
            case DELETE:
                synchronized (mDeleteMediaIdDataList) {
                    if (!mDeleteMediaIdDataList.isEmpty() && !mMainHandler.hasMessages(RequestType.DELETE.getMessage())) {
                        mMainHandler.sendEmptyMessageDelayed(RequestType.DELETE.getMessage(), DELAY_DELETE_ITEMS);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Until the thread exists, BackgroundHandler.post has no handler and the posted work does
        // not run.
        mBackgroundHandler.start();
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.SECURE_CAMERA, this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.SECURE_CAMERA, this);
        mBackgroundHandler.stop();
        // Resetting both flags lets onChange schedule batches again after the next onStart.
        mIsUpdateItemsInProgress = false;
        mIsDeleteItemsInProgress = false;
    }

    @Override
    public void onThumbnailTaken(Bitmap bitmap, int orientation, boolean isTakePicture) {
        Log.i(TAG, "onThumbnailTaken, orientation : " + orientation + ", isImageType : " + isTakePicture);
        // The previous thumbnail is always recycled. When isTakePicture is false no new one is
        // stored, and the field keeps the recycled bitmap, which the isRecycled checks then skip.
        recycleThumbnail(mTakenThumbnail);
        if (isTakePicture) {
            Bitmap newBitmap = copyThumbnail(bitmap);

            // getRotatedBitmap's result is stored. The unrotated copy is recycled only when a
            // different bitmap came back, so the stored thumbnail is not recycled here.
            if (orientation != 0) {
                Bitmap rotBitmap = ImageUtils.getRotatedBitmap(newBitmap, orientation);
                mTakenThumbnail = rotBitmap;
                if (rotBitmap != newBitmap) {
                    recycleThumbnail(newBitmap);
                }
            } else {
                mTakenThumbnail = newBitmap;
            }
        }
    }

    @Override
    public void putUri(Uri uri) {
        // Ignored after clear. A uri already in the list, judged by Uri.equals, is not added
        // again.
        if (mIsCleared) return;

        synchronized (mUriList) {
            if (!mUriList.contains(uri)) {
                mUriList.add(uri);
            }
        }
    }

    @Override
    public void registerContentObserver() {
        // notifyForDescendants is true, so changes to any item under the image and video URIs
        // reach onChange.
        mCameraContext.getApplicationContext().getContentResolver().registerContentObserver(MediaUtil.DB_MEDIA_IMAGE_URI, true, this);
        mCameraContext.getApplicationContext().getContentResolver().registerContentObserver(MediaUtil.DB_MEDIA_VIDEO_URI, true, this);
    }

    @Override
    public void setLastAppFocusedDateTime() {
        // Stored in seconds, matching the field's initial value.
        mLastAppFocusedDateTime = System.currentTimeMillis() / 1000L;
    }

    @Override
    public void setRefreshMediaEnabled(boolean isEnabled) {
        mIsRefreshItemsEnabled = isEnabled;
    }

    @Override
    public void unregisterContentObserver() {
        mCameraContext.getApplicationContext().getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void update(int type) {
        Log.i(TAG, "update. type : " + type);
        // Type 0 sends INSERT at once to flush the captured ids. Type 1 sends REFRESH unless
        // refresh is disabled. Any other type throws.
        switch(type) {
            case 0:
                mMainHandler.sendEmptyMessage(RequestType.INSERT.getMessage());
                break;
            case 1:
                if (mIsRefreshItemsEnabled) {
                    mMainHandler.sendEmptyMessage(RequestType.REFRESH.getMessage());
                } else {
                    Log.i(TAG, "update. refresh recent media is disabled.");
                }
                break;
            default:
                throw new IllegalArgumentException("Update type(" + type + ") does not support");
        }
    }

    /**
     * Wraps one HandlerThread named MediaItemLoaderThread. Work posted before the first start is
     * dropped, because the handler is still null.
     */
    public static class BackgroundHandler {
        private Handler                           mBackgroundHandler;
        private HandlerThread                     mBackgroundHandlerThread;

        private BackgroundHandler() {
        }

        static void postOnHandlerInternal(Runnable r, Handler h) {
            h.post(r);
        }

        public void post(Runnable runnable) {
            Optional.ofNullable(mBackgroundHandler)
                .ifPresent((Handler h) -> postOnHandlerInternal(runnable, h));
        }

        /**
         * Does nothing when a thread already exists, so repeated starts keep a single thread.
         */
        public void start() {
            if (mBackgroundHandlerThread == null) {
                mBackgroundHandlerThread = new HandlerThread("MediaItemLoaderThread");
                mBackgroundHandlerThread.start();
                mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
            }
        }

        /**
         * Quits the looper and removes queued callbacks. The Handler reference stays, but the
         * thread field is cleared, so the next start builds a new thread and handler.
         */
        public void stop() {
            if (mBackgroundHandlerThread != null) {
                mBackgroundHandlerThread.quit();
                mBackgroundHandlerThread = null;
            }
            if (mBackgroundHandler != null) {
                mBackgroundHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
