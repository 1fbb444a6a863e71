/*
 * Describes one recent media item that can be passed between Android components as a Parcelable
 * and sorted against other items through Comparable. Its details are split into resource, source
 * and time parts.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Size;

import java.util.Map;

public interface RecentMedia extends Parcelable, Comparable<RecentMedia> {
    public interface ResourceInfo extends Parcelable {
        int getOrientation();

        Size getSize();

        Bitmap popThumbnail();
    }

    public interface SourceInfo extends Parcelable {
        int getBurstGroupId();

        String getFilePath();

        long getFileSize();

        int getGroupType();

        long getId();

        String getMimeType();

        long getSecMpId();

        Uri getSecMpUri();

        int getSefFileType();

        Uri getUri();

        int isFavorite();
    }

    public interface TimeInfo extends Parcelable {
        long getDateTime();

        long getDateTimeModified();

        int getRecordingDuration();
    }

    /**
     * The varargs parameter lets a caller attach any number of related items in one call.
     * getFamilyItemsMap returns them keyed by a long value, which implementations define.
     */
    void addFamilyItems(RecentMedia... familyItems);

    Map<Long, RecentMedia> getFamilyItemsMap();

    FileType getFileType();

    int getGroupSize();

    ResourceInfo getResourceInfo();

    SourceInfo getSourceInfo();

    TimeInfo getTimeInfo();

    int getUniqueId();

    boolean isProcessingCompleted();
}
