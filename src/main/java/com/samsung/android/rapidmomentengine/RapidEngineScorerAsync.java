/*
 * Scores camera frames in groups. Each frame is converted on the caller's thread, then run through
 * the selected engines on the Handler's thread, and the engines' results are merged into one
 * ResultInfo. When a group reaches the interval size, or when stop runs, each engine filters the
 * group and a cap force-rejects the weakest accepted frames. The group is then delivered through
 * IRapidEngineCallback. init must run before the other methods, and all list work is ordered by
 * posting to that one Handler.
 */
package com.samsung.android.rapidmomentengine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.rapidmomentengine.data.FrameBuilder;
import com.samsung.android.rapidmomentengine.data.FrameData;
import com.samsung.android.rapidmomentengine.data.InputFrameData;
import com.samsung.android.rapidmomentengine.data.ResultInfo;
import com.samsung.android.rapidmomentengine.engines.EngineInterface;
import com.samsung.android.rapidmomentengine.engines.EngineManager;
import com.samsung.android.rapidmomentengine.utils.SessionLogger;
import com.samsung.android.rapidmomentengine.utils.TimeProfiler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RapidEngineScorerAsync {

  private static final String TAG = RapidEngineScorerAsync.class.getSimpleName();
  private List<ResultInfo> mResultInfoList;
  private int mTotalFrames;
  private int mSelectedFrames;
  /**
   * Reason string given to frames that the cap in filterResults rejects.
   */
  private static final String FORCE_REJECTED = "" + "FORCE_REJECTED";
  private ArrayList<EngineInterface> mRapidEngines;
  private IRapidEngineCallback mCallback;
  private Handler mHandler;
  /**
   * Read from the bundle, default 10, and used both as the group-delivery size and as the base of
   * the 45% no-cap bound.
   */
  private int mIntervalSize;

  public RapidEngineScorerAsync() {
    Log.i(
        TAG, "Rapid Engine Library version: " + BuildConfig.VERSION_NAME + " , BuildMode: " + BuildConfig.FLAVOR.toUpperCase());
    mResultInfoList = new ArrayList<>();
  }

  public void init(Context context, Bundle extras, IRapidEngineCallback cb, Handler handler) {
    Log.d(TAG, "init E");
    mCallback = cb;
    mHandler = handler;
    mIntervalSize =
        extras.getInt(RapidEngineConstants.BUNDLE_KEY_GROUP_SIZE, Config.DEFAULT_INTERVAL_SIZE);
    mRapidEngines = EngineManager.getEnginesByMode(extras.getInt(RapidEngineConstants.BUNDLE_KEY_MODE, RapidEngineConstants.RM_FULL_MODE));
    // Engines are chosen by mode, default RM_FULL_MODE, and then narrowed; their list order is the
    // order in which process and filterResults run.
    mRapidEngines = EngineManager.filterEngines(mRapidEngines);
    // init the rapid engines
    if (mRapidEngines != null) {
      mRapidEngines.forEach(
          e -> {
            if (e != null) {
              TimeProfiler.startTimeTrace("RapidMomentAsync", e.getName(), "Init");
              e.init(context, extras);
              TimeProfiler.endTimeTrace();
            }
          });
    }
    Log.d(TAG, "init X");
  }

  public void start() {
    // Counters reset at once on the caller's thread, but the list clear is posted so it queues
    // behind group work already posted.
    mTotalFrames = 0;
    mSelectedFrames = 0;
    if (mHandler != null) {
      mHandler.post(() -> mResultInfoList.clear());
    }
  }


  public void processFrame(InputFrameData frameData) {
    Log.d(TAG, "processFrame " + frameData.getTimeStamp());
    mTotalFrames++;
    // Without a Handler the frame is still counted in mTotalFrames but never scored.
    FrameData data = FrameBuilder.buildFromInputFrameData(frameData);
    if (mHandler != null) {
      mHandler.post(
          () -> {
            List<ResultInfo> resultInfoList = new ArrayList<>();
            for (EngineInterface engine : mRapidEngines) {
              long ts = TimeProfiler.getTimeStamp();
              ResultInfo resultInfo = engine.process(data);
              TimeProfiler.printElapsedTime(ts, "RapidMomentAsync", engine.getName(), "Process");

              resultInfoList.add(resultInfo);
            }

            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setInFilePath(data.getFilePath());
            resultInfo.setTimestamp(data.getTimestamp());
            resultInfo.mergeInfo(resultInfoList);

            // add to result info list
            addResult(resultInfo);

            Log.d(TAG, "processFrame X");

            // Equality suffices because fetchResults clears the list as soon as it reaches the
            // size; with size 10, the tenth frame triggers delivery of all ten.
            if (mResultInfoList.size() == mIntervalSize) {
              Log.d(
                  TAG,
                  "processFrame: fetching result for group size - " + mResultInfoList.size());
              fetchResults();
            }
          });
    }
  }

  public void stop() {
    Log.d(TAG, "stop E");
    if (mHandler != null) {
      // Posted behind every earlier frame task, so it delivers the leftover partial group: with
      // size 10 and 23 frames, the last 3.
      mHandler.post(
          () -> {
            Log.d(
                TAG, "stop: fetching result for group size - " + mResultInfoList.size());
            fetchResults();
            // For example, 20 frames with 8 accepted logs (12/20)=0.6; with no frames it logs NA
            // rather than dividing by zero.
            Log.i(
                TAG,
                "RM Drop ratio: ("
                    + (mTotalFrames - mSelectedFrames)
                    + "/"
                    + mTotalFrames
                    + ")="
                    + ((mTotalFrames > 0)
                        ? 1.0f - (float) mSelectedFrames / (float) mTotalFrames
                        : "NA"));
            if (mCallback != null) {
              mCallback.onStopped();
            }
          });
    }
    Log.d(TAG, "stop X");
  }

  public void cancel() {
    if (mHandler != null) {
      // Drops every pending post on this Handler, including queued frames and a queued stop, so
      // those groups are never filtered or delivered.
      mHandler.removeCallbacksAndMessages(null);
      mHandler.post(
          () -> {
            if (mCallback != null) {
              mCallback.onCancelled();
            }
          });
    }
  }

  public void deinit() {
    Log.d(TAG, "deinit E");
    mRapidEngines.forEach(
        e -> {
          if (e != null) {
            TimeProfiler.startTimeTrace("RapidMomentAsync", e.getName(), "DeInit");
            e.deinit();
            TimeProfiler.endTimeTrace();
          }
        });
    Log.d(TAG, "deinit X");
  }

  private void saveResults(List<ResultInfo> results) {
    Log.d(TAG, "saveResults E");
    for (ResultInfo result : results) {
      if (result.isAccepted()) {
        mSelectedFrames ++;
      }
      Log.d(TAG, "\n" + result);
      if (Config.SAVE_RESULTS) {
        SessionLogger.logScore(result.toString());
      }
    }
    Log.d(TAG, "saveResults X");
    // Passes mResultInfoList itself, which fetchResults clears right after this returns, so a
    // callback must copy any results it keeps.
    sendOnProcessResult(results);
  }

  private void sendOnProcessResult(List<ResultInfo> results) {
    if (mCallback != null) {
      mCallback.onProcessResult(results);
    }
  }

  private void addResult(ResultInfo resultInfo) {
    if (resultInfo != null) {
      mResultInfoList.add(resultInfo);
    }
  }

  private void fetchResults() {
    updateResult();
    mResultInfoList.clear();
  }

  private void updateResult() {
    Log.d(TAG, "updateResult E");

    /*
     * Call result filter api for all engines individually and the outcome(rejected/accepted) is stored in the input
     * result
     */
    for (EngineInterface engine : mRapidEngines) {
      TimeProfiler.startTimeTrace("RapidMomentAsync", engine.getName(), "Filter");
      engine.filterResults(mResultInfoList);
      TimeProfiler.endTimeTrace();
    }
    /*
     * update resultinfo with filtered list to cap the delivery
     */
    filterResults(mResultInfoList);

    saveResults(mResultInfoList);
    Log.d(TAG, "updateResult X");
  }

  private void filterResults(List<ResultInfo> mResultInfoList) {
    Log.d(TAG, "filterResults E");
    List<ResultInfo> toDeliver =
        mResultInfoList.stream().filter(ResultInfo::isAccepted).collect(Collectors.toList());

    if (toDeliver.isEmpty()) {
      Log.d(TAG, "filterResults Empty X");
      return;
    }

    // With size 10 the bound is 4.5, so up to 4 accepted frames pass uncapped; the bound uses the
    // configured size even for a smaller final group.
    if (toDeliver.size() <= (mIntervalSize * 0.45f)) {
      Log.d(
          TAG,
          "filterResults: remaining frames in interval: "
              + toDeliver.size()
              + " not filtering any further");
      return;
    }

    // Because List.sort is stable, shuffling first puts frames that compare equal in random order.
    Collections.shuffle(toDeliver);

    // Sorts ascending by summed scores, and the int cast makes sums less than 1.0 apart compare
    // equal.
    toDeliver.sort(
        (i1, i2) ->
            (int)
                (i1.scores.stream().mapToDouble(Float::doubleValue).sum()
                    - i2.scores.stream().mapToDouble(Float::doubleValue).sum()));

    for (int i = 0; i < toDeliver.size(); i++) {
      // Rejects the lowest-scoring entries while i is below 55% of the accepted count: 8 accepted
      // gives 4.4, so indices 0 to 4 are rejected and 3 remain.
      if (i >= toDeliver.size() * Config.REJECTION_THRESHOLD_ASYNC) break;
      ResultInfo result = toDeliver.get(i);
      // toDeliver holds the same ResultInfo objects as the group, so this marks entries in the
      // delivered list.
      result.setRejected(FORCE_REJECTED);
      Log.d(TAG, "Rejected: " + result.getInFilePath());
    }
    Log.d(TAG, "filterResults X");
  }


  /**
   * Interface for callback for RapidEngineScorerAsync
   *
   */
  public interface IRapidEngineCallback {
    /**
     * Called on the Handler's thread once per group, with accepted and rejected results alike.
     */
    void onProcessResult(List<ResultInfo> resultInfoList);

    void onStopped();

    void onCancelled();
  }
}
