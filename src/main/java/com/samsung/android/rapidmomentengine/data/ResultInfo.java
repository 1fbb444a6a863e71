/*
 * Collects the per-frame outputs of several engines together with the accept or reject decision.
 * Unset values use sentinels: -1 for the scores and face count, null for the DID arrays, empty
 * lists, and "none" for the rejecting engine. mergeInfo copies from another result only the fields
 * that differ from these sentinels, so engine results can be folded into one record in order.
 * getOutputResultInfo turns the decision into the public OutputResultInfo, and toString gives a
 * comma-separated log line.
 */
package com.samsung.android.rapidmomentengine.data;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class ResultInfo {
    private static final boolean IS_LOG_FORMAT_CSV = true;
    /**
     * Engine name meaning no engine rejected the frame; the constructor and setAccepted restore
     * it.
     */
    private static final String DEFAULT_REJECTION_ENGINE = "none";

    private boolean isAccepted;

    private String saveFileDir;
    private String inFilePath;
    private long timestamp;

    // DID-related info
    public long[] didHash;
    public byte [] descriptor;
    public double[] points;

    // Person engine related info
    public List <Point[]> bodyPointsList;

    // Face-related info
    private int faceCount;
    private List<FaceFeatureInfo> faceFeatureInfoList;
    public double blurScore;
    public double colorfulnessScore;

    // Tag related scores
    public List<Float> scores;

    // Rejection-related info
    private String rejectedEngineName;

    /**
     * Every new result starts accepted with all sentinel values, so merging a result that no
     * engine filled changes nothing.
     */
    public ResultInfo() {
        this.bodyPointsList = new ArrayList<Point[]>();
        this.scores = new ArrayList<Float>();
        this.blurScore = -1;
        this.colorfulnessScore = -1;
        this.faceCount = -1;
        this.faceFeatureInfoList = new ArrayList<FaceFeatureInfo>();
        this.rejectedEngineName = DEFAULT_REJECTION_ENGINE;
        setAccepted();
        setSaveFileDir("");
        setInFilePath("");
        this.didHash = null;
        this.descriptor = null;
        this.points = null;
    }

    /**
     * For each field, later merges win. Arrays and lists are assigned by reference, not copied.
     * isAccepted, timestamp and paths are not merged, so a merged rejecting engine name can sit
     * beside isAccepted true. Example: a source blurScore of 0 is copied, while -1 keeps the
     * current value.
     */
    public void mergeInfo(ResultInfo info) {
        if (info == null) {
            return;
        }

        if (info.didHash != null) {
            this.didHash = info.didHash;
        }
        if (info.blurScore >= 0) {
            this.blurScore = info.blurScore;
        }
        if (info.colorfulnessScore >= 0) {
            this.colorfulnessScore = info.colorfulnessScore;
        }
        if (info.faceCount >= 0) {
            this.faceCount = info.faceCount;
        }
        if (!info.faceFeatureInfoList.isEmpty()) {
            this.faceFeatureInfoList = info.faceFeatureInfoList;
        }
        if (info.descriptor != null) {
            this.descriptor = info.descriptor;
        }
        if (info.points != null) {
            this.points = info.points;
        }
        // A source name other than "none" replaces the current one.
        if (!info.rejectedEngineName.equals(DEFAULT_REJECTION_ENGINE)) {
            this.rejectedEngineName = info.rejectedEngineName;
        }
        if (!info.bodyPointsList.isEmpty()) {
            this.bodyPointsList = info.bodyPointsList;
        }
        if (!info.scores.isEmpty()) {
            this.scores = info.scores;
        }
    }

    /**
     * Merges in list order, so for any field the last entry that sets it wins; null entries are
     * skipped by the single-result merge.
     */
    public void mergeInfo(List<ResultInfo> infoList) {
        if (infoList == null) {
            return;
        }
        for (ResultInfo info : infoList) {
            mergeInfo(info);
        }
    }

    @Override
    public String toString() {
        // Fields in order: input path, blur score, DID hash values in hex separated by spaces,
        // colorfulness, face count, rejecting engine, sum of tag scores and accepted flag.
        StringBuilder str = new StringBuilder();
        str.append(getInFilePath());

        str.append(", ").append(blurScore);

        str.append(", ");
        if (didHash != null) {
            for (long value : didHash) {
                str.append(Long.toHexString(value));
                str.append(" ");
            }
        }
        str.append(", ").append(colorfulnessScore);
        str.append(", ").append(faceCount);
        str.append(", ").append(rejectedEngineName);
        str.append(", ").append(scores.stream().mapToDouble(score ->score).sum());
        str.append(", ").append(isAccepted());

        return str.toString();
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    /**
     * Accepting also clears the rejecting engine name, so a force-accepted frame reports "none".
     */
    public void setAccepted() {
        isAccepted = true;
        rejectedEngineName = DEFAULT_REJECTION_ENGINE;
    }

    public void setRejected() {
        setRejected(DEFAULT_REJECTION_ENGINE);
    }

    /**
     * Records which engine rejected the frame; a later setAccepted overrides both fields.
     */
    public void setRejected(String engineName) {
        isAccepted = false;
        rejectedEngineName = engineName;
    }

    public String getSaveFileDir() {
        return saveFileDir;
    }

    public void setSaveFileDir(String saveFileDir) {
        this.saveFileDir = saveFileDir;
    }

    public String getInFilePath() {
        return inFilePath;
    }

    public void setInFilePath(String inFilePath) {
        this.inFilePath = inFilePath;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceFeatureInfoList(List<FaceFeatureInfo> faceFeatureInfoList) {
        this.faceFeatureInfoList = faceFeatureInfoList;
    }

    public List<FaceFeatureInfo> getFaceFeatureInfoList() {
        return faceFeatureInfoList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns a new snapshot, so later changes to this result do not affect it.
     */
    public OutputResultInfo getOutputResultInfo() {
        OutputResultInfo outResultInfo = new OutputResultInfo();
        outResultInfo.setIsAccepted(isAccepted);
        outResultInfo.setTimestamp(timestamp);
        outResultInfo.setRejectedEngineName(rejectedEngineName);
        return outResultInfo;
    }
}
