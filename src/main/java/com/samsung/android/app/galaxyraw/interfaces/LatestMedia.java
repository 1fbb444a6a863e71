/*
 * Describes the most recent captured media item: its path, orientation, time, URIs and thumbnails,
 * with checks for item type and bucket emptiness. The nested Updater refreshes that data, keeps a
 * list of secure content entries and updates widget directories.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public interface LatestMedia {
    /**
     * Media type codes for addSecureContentData: image is 0 and video is 1.
     */
    int MEDIA_TYPE_VIDEO = 0x01;
    int MEDIA_TYPE_IMAGE = 0x00;

    String getImagePath();
    int getOrientation();
    long getDateTime();
    Uri getUri();
    Uri getMpUri();
    ArrayList<Uri> getUriListInSecureCamera();
    Bitmap getThumbnail();
    Bitmap getImageThumbnail(Uri uri);
    Bitmap getWidgetThumbnail(Context context, String path);
    boolean isImageType();
    boolean isPppDraftImageType();
    boolean isLatestMediaUpdaterRunning();
    boolean isCameraBucketEmpty(String currentBucketPath);

    public interface Updater {
        void update(boolean isPppEnabled, Handler handler);
        boolean isLatestMediaUpdated(Handler handler);
        void addSecureContentData(Uri uri, int mediaType);
        void updateLatestMedia(String widgetDirPath);
        void updateSecureContentDataList();
        void clearSecureContentDataList();
        void updateCurrentWidgetDirectory(String widgetDirPath);
        void updateAllWidgetDirectories(List<String> widgetDirectoryPathList);
    }
}
