/*
 * Holds the per-sequence data the post-saving states share, from the sequence id and result file
 * to the media Uri, image buffer, recovery paths and progress flags. Only the context and id are
 * fixed. Everything else is set and read through plain accessors with no locking of their own. The
 * image buffer is owned here: replacing or clearing it releases the previous one.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

import app.camera.config.RequestDumper;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;

public class SavingInfoContainer {
    private static final CLog.Tag TAG = new CLog.Tag("SavingInfoContainer");

    private final Context context;
    private final int ppSequenceId;
    /**
     * Being a set, adding a type twice keeps one entry, and removing an absent type changes
     * nothing.
     */
    private final HashSet<Integer> sefFileTypeSet = new HashSet<>();

    private ContentValues contentValues;
    private ExtraBundle extraBundle;
    private ImageBuffer imageBuffer;

    private File resultFile;
    private Uri secMpUri;
    private boolean isSecMpUpdated;
    private boolean isRunCompleteCalled;
    private boolean isFileWriteDone;
    private boolean isSkipSefInsert = false;

    private Path recoveryDataFilePath;
    private int recoveryDataId;
    private Path recoveryWatermarkBitmapFilePath;

    private ImageInfo draftImageInfo;
    private Path realDraftImageFilePath;

    public SavingInfoContainer(Context context, int ppSequenceId, File resultFile) {
        this.context = context;
        this.ppSequenceId = ppSequenceId;
        this.resultFile = resultFile;
    }

    /**
     * Appends the type and then a comma, so a builder holding "," becomes ",5," after type 5. A
     * null type appends the text null.
     */
    public static void appendSefFileType(StringBuilder builder, Integer sefFileType) {
        builder.append(sefFileType);
        builder.append(",");
    }

    public void addSefFileType(int sefFileType) {
        sefFileTypeSet.add(sefFileType);
    }

    /**
     * Releases and then nulls the buffer, so repeated calls release it only once and later calls
     * do nothing.
     */
    public void clearImageBuffer() {
        if (imageBuffer != null) {
            PLog.i(TAG, "clearImageBuffer");
            imageBuffer.release();
            imageBuffer = null;
        }
    }

    public void clearSefFileTypes() {
        sefFileTypeSet.clear();
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    public Context getContext() {
        return context;
    }

    public ImageInfo getDraftImageInfo() {
        return draftImageInfo;
    }

    public ExtraBundle getExtraBundle() {
        return extraBundle;
    }

    public ImageBuffer getImageBuffer() {
        return imageBuffer;
    }

    public int getPpSequenceId() {
        return ppSequenceId;
    }

    public Path getRealDraftImageFilePath() {
        return realDraftImageFilePath;
    }

    public Path getRecoveryDataFilePath() {
        return recoveryDataFilePath;
    }

    public int getRecoveryDataId() {
        return recoveryDataId;
    }

    public File getResultFile() {
        return resultFile;
    }

    public Uri getSecMpUri() {
        return secMpUri;
    }

    /**
     * The string always starts with a comma, and how each type is written is decided by
     * RequestDumper. HashSet has no fixed iteration order, so the order of types in the result may
     * vary.
     */
    public String getSefFileTypes() {
        StringBuilder builder = new StringBuilder(",");
        sefFileTypeSet.forEach(new RequestDumper(builder, 17));
        return builder.toString();
    }

    public boolean isRunCompleteCalled() {
        return isRunCompleteCalled;
    }

    public boolean isSecMpUpdated() {
        return isSecMpUpdated;
    }

    public boolean isSkipSefInsert() {
        return isSkipSefInsert;
    }

    public void removeSefFileType(int sefFileType) {
        sefFileTypeSet.remove(sefFileType);
    }

    public void setContentValues(ContentValues contentValues) {
        this.contentValues = contentValues;
    }

    public void setDraftImageInfo(ImageInfo imageInfo) {
        draftImageInfo = imageInfo;
    }

    public void setExtraBundle(ExtraBundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    /**
     * Passing the buffer already held does nothing, so it is not released while still stored. Any
     * other value, including null, releases the old buffer first.
     */
    public void setImageBuffer(ImageBuffer imageBuffer) {
        if (this.imageBuffer == imageBuffer) {
            return;
        }
        clearImageBuffer();
        PLog.i(TAG, "setImageBuffer");
        this.imageBuffer = imageBuffer;
    }

    public void setIsSkipSefInsert(boolean isSkipSefInsert) {
        this.isSkipSefInsert = isSkipSefInsert;
    }

    public void setRealDraftImageFilePath(Path info) {
        realDraftImageFilePath = info;
    }

    public void setRecoveryDataFilePath(Path recoveryDataFilePath) {
        this.recoveryDataFilePath = recoveryDataFilePath;
    }

    public void setRecoveryDataId(int recoveryDataId) {
        this.recoveryDataId = recoveryDataId;
    }

    public void setResultFile(File resultFile) {
        this.resultFile = resultFile;
    }

    public void setRunCompleteCalled(boolean isRunCompleteCalled) {
        this.isRunCompleteCalled = isRunCompleteCalled;
    }

    public void setSecMpUpdated(boolean isSecMpUpdated) {
        this.isSecMpUpdated = isSecMpUpdated;
    }

    public void setSecMpUri(Uri secMpUri) {
        this.secMpUri = secMpUri;
    }

    /**
     * Prints only the id, the Uri and three flags. The context, buffers, paths and content values
     * are left out.
     */
    @Override
    public String toString() {
        return "SavingInfoContainer{ppSequenceId=" + this.ppSequenceId + ", secMpUri=" + this.secMpUri + ", isSecMpUpdated=" + this.isSecMpUpdated + ", isRunCompleteCalled=" + this.isRunCompleteCalled + ", isSkipSefInsert=" + this.isSkipSefInsert + '}';
    }
}
