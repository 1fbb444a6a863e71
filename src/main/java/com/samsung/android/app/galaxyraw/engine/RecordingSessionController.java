/*
 * Holds the resources of one or two MediaRecorders. For each recorder it keeps a persistent input
 * surface made at construction, a current and a next FileInfo slot, and a camera facing value.
 * Index i in every list refers to the same recorder, and the count is fixed at construction.
 * Recorders are created by createMediaRecorder and reset or released all together.
 * replaceFileInfoToNext moves the prepared next slot into the current slot, and the cleanup and
 * close methods delete files or close descriptors across all slots of one kind.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.RecordingManager;
import com.samsung.android.app.galaxyraw.util.RecordingUtil;

import java.io.IOException;
import java.util.ArrayList;

public class RecordingSessionController {
    private static String TAG = "RecordingDataController";

    /**
     * Either 1 or 2; every list is filled to this size in the constructor, so valid indexes run
     * from 0 to this count minus 1.
     */
    private final int mNumOfMediaRecorder;
    private final ArrayList<Surface> mPersistentSurfaceList;
    private final ArrayList<MediaRecorder> mMediaRecorderList;
    private final ArrayList<FileInfo> mFileInfoList;
    private final ArrayList<FileInfo> mNextFileInfoList;
    private final ArrayList<Integer> mFacingList;
    /**
     * Used only through getMainIndex and setMainIndex; the value is not checked against the
     * recorder count.
     */
    private int mMainIndex = 0;

    RecordingSessionController(boolean isDualRecorderRequired, int cameraFacingType) {

        mNumOfMediaRecorder = isDualRecorderRequired ? 2 : 1;

        mPersistentSurfaceList = new ArrayList<Surface>(mNumOfMediaRecorder);
        mMediaRecorderList = new ArrayList<MediaRecorder>(mNumOfMediaRecorder);
        mFileInfoList = new ArrayList<FileInfo>(mNumOfMediaRecorder);
        mNextFileInfoList = new ArrayList<FileInfo>(mNumOfMediaRecorder);
        mFacingList = new ArrayList<Integer>(mNumOfMediaRecorder);

        for (int i = 0; i < mNumOfMediaRecorder; i++) {

            // Persistent input surfaces are made here, before any MediaRecorder exists, and are
            // released only by releaseMediaRecorder.
            mPersistentSurfaceList.add(MediaCodec.createPersistentInputSurface());
            mFileInfoList.add(new FileInfo());
            mNextFileInfoList.add(new FileInfo());

            // The first recorder takes the given facing. The second takes 0 when the given facing
            // is 1 and 1 for any other value, so 0 gives [0, 1], 1 gives [1, 0] and 2 gives [2,
            // 1].
            if (i == 0) {
                mFacingList.add(cameraFacingType);
            } else {
                // The second recorder uses the opposite facing.
                mFacingList.add(cameraFacingType==1?0:1);
            }


        }
    }

    /**
     * Deletes each current final file through RecordingUtil and clears its path; temp names and
     * descriptors are left alone.
     */
    void cleanupFile() {
        mFileInfoList.forEach((fileInfo) -> {
            RecordingUtil.cleanupFile( fileInfo.mVideoFilenameWithPath );
            fileInfo.setFileName(null);
        });
    }

    /**
     * Acts on the next slots' temp files only; cleanupTempFile does the same for the current
     * slots.
     */
    void cleanupNextTempFile() {
        mNextFileInfoList.forEach((fileInfo) -> {
            RecordingUtil.cleanupFile( fileInfo.mTempVideoFilename );
            fileInfo.setTempFilename(null);
        });
    }

    void cleanupTempFile() {
        mFileInfoList.forEach((fileInfo) -> {
            RecordingUtil.cleanupFile( fileInfo.mTempVideoFilename );
            fileInfo.setTempFilename(null);
        });
    }

    /**
     * An IOException from close is ignored, and in that case the descriptor stays set in the slot.
     */
    void closeFileDescriptor() {
        mFileInfoList.forEach((fileInfo) -> {
            try {
                if (fileInfo.getFileDescriptor() != null) {
                    fileInfo.getFileDescriptor().close();
                    fileInfo.setFileDescriptor(null);
                }
            } catch (IOException e) {}
        });
    }

    void closeNextFileDescriptor() {
        mNextFileInfoList.forEach((fileInfo) -> {
            try {
                if (fileInfo.getFileDescriptor() != null) {
                    fileInfo.getFileDescriptor().close();
                    fileInfo.setFileDescriptor(null);
                }
            } catch (IOException e) {}
        });
    }

    /**
     * Creates recorders only while the list is empty, so calling it again adds nothing.
     */
    void createMediaRecorder() {
        if (mMediaRecorderList.size() == 0) {
            for (int i = 0; i < mNumOfMediaRecorder; i++) {
                mMediaRecorderList.add(new MediaRecorder());
            }
        }
    }

    int getFacing(int index){
        return mFacingList.get(index);
    }

    void setFacing(int index, int facing){
        mFacingList.set(index, facing);
    }

    FileInfo getFileInfo(int index) {
        return mFileInfoList.get(index);
    }

    int getMainIndex() {
        return mMainIndex;
    }

    void setMainIndex(int index) {
        mMainIndex = index;
    }

    MediaRecorder getMediaRecorder(int index) {
        return mMediaRecorderList.get(index);
    }

    ArrayList<MediaRecorder> getMediaRecorderList() {
        return mMediaRecorderList;
    }

    FileInfo getNextFileInfo(int index) {
        return mNextFileInfoList.get(index);
    }

    int getNumberOfMediaRecorder() {
        return mNumOfMediaRecorder;
    }

    Surface getRecordingSurface(int index) {
        return mPersistentSurfaceList.get(index);
    }

    /**
     * Entries whose last content data has no file path are skipped.
     */
    void makeHighLightVideo() {
        mFileInfoList.forEach((fileInfo) -> {
            if (fileInfo.getLastContentData().getFilePath() == null) {
                return;
            }

            RecordingUtil.makeHighLightVideoFile( fileInfo.getLastContentData().getFilePath());
        });
    }

    /**
     * Each recorder is reset before release, and the persistent surfaces made in the constructor
     * are released as well.
     */
    void releaseMediaRecorder() {
        mMediaRecorderList.forEach(mediaRecorder -> {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
            }
        });
        mPersistentSurfaceList.forEach(surface -> {
            if (surface != null) {
                surface.release();
            }
        });

    }

    /**
     * For each index, clear() closes the current descriptor, then the next slot's temp name,
     * display name, MIME type and descriptor are copied in. The descriptor is wrapped in a new
     * ParcelFileDescriptor around the next slot's one rather than duplicated. The final file name
     * stays null after clear, and the next slots are left unchanged.
     */
    void replaceFileInfoToNext() {
        for (int i = 0; i < mNumOfMediaRecorder; i++) {
            mFileInfoList.get(i).clear();
            mFileInfoList.get(i).setTempFilename(mNextFileInfoList.get(i).getTempFileName());
            mFileInfoList.get(i).setDisplayName(mNextFileInfoList.get(i).getDisplayName());
            mFileInfoList.get(i).setMimeType(mNextFileInfoList.get(i).getMimeType());
            mFileInfoList.get(i).setFileDescriptor(
                    new ParcelFileDescriptor(mNextFileInfoList.get(i).getFileDescriptor()));
        }
    }

    /**
     * Resets without releasing, so the same recorder objects can be configured again.
     */
    void resetMediaRecorder() {
        mMediaRecorderList.forEach(mediaRecorder -> {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
            }
        });
    }

    /**
     * File naming and descriptor data for one recording; clear() resets the names and closes the
     * descriptor but keeps mLastContentData.
     */
    static class FileInfo implements RecordingManager.RecordingFileInfo {
        String mTempVideoFilename = null;
        String mInfoDisplayName = null;
        String mInfoMimeType = null;
        String mVideoFilenameWithPath = null;
        ParcelFileDescriptor mVideoFileDescriptor = null;
        Engine.ContentData mLastContentData = new LastContentData();

        @Override
        public void clear() {
            mTempVideoFilename = null;
            mInfoDisplayName = null;
            mInfoMimeType = null;
            mVideoFilenameWithPath = null;
            if (mVideoFileDescriptor != null) {
                try {
                    mVideoFileDescriptor.close();
                } catch (IOException e) {}
                mVideoFileDescriptor = null;
            }
        }

        @Override
        public String getDisplayName() {
            return mInfoDisplayName;
        }

        @Override
        public void setDisplayName(String displayName) {
            mInfoDisplayName = displayName;
        }

        @Override
        public ParcelFileDescriptor getFileDescriptor() {
            return mVideoFileDescriptor;
        }

        @Override
        public void setFileDescriptor(ParcelFileDescriptor fileDescriptor) {
            mVideoFileDescriptor = fileDescriptor;
        }

        @Override
        public String getFileName() {
            return mVideoFilenameWithPath;
        }

        @Override
        public void setFileName(String fileName) {
            mVideoFilenameWithPath = fileName;
        }

        @Override
        public Engine.ContentData getLastContentData() {
            return mLastContentData;
        }

        @Override
        public String getMimeType() {
            return mInfoMimeType;
        }

        @Override
        public void setMimeType(String mimeType) {
            mInfoMimeType = mimeType;
        }

        @Override
        public String getTempFileName() {
            return mTempVideoFilename;
        }

        @Override
        public void setTempFilename(String tempFilename) {
            mTempVideoFilename = tempFilename;
        }
    }
}
