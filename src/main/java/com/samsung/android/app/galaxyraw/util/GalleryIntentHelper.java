/*
 * Builds the explicit intents the camera uses to open the gallery activity: for viewing the latest
 * capture, for viewing a chosen recent item, and for picking an album or image for the widget. The
 * viewing paths choose their data in one of three ways. In secure camera they pass a reversed URI
 * list, when there is a single media URI they use a VIEW action, and otherwise they point at the
 * external images content URI. Each viewing intent also carries a bundle with the date, path,
 * orientation, the thumbnail's on-screen rect, the display rotation, and a list of bucket ids.
 * Bucket ids are the hash codes of lowercased directory paths, built by addBucketHash.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LatestMedia;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public class GalleryIntentHelper {
    private static final String TAG = "GalleryIntentHelper";
    /**
     * Sent as the animationDuration extra in every intent this class builds.
     */
    private static final int GALLERY_TO_CAMERA_TRANSITION_DURATION = 200;

    /**
     * Returns null when there is no latest media, when secure mode has no usable JPEG, or when the
     * camera bucket is empty; callers must handle null.
     */
    public static Intent getGalleryIntent(final CameraContext cameraContext, final ImageView imageView) {
        LatestMedia latestMedia = cameraContext.getLatestMedia();
        if (latestMedia == null) {
            Log.w(TAG, "getGalleryIntent : return because mLatestMedia is null");
            return null;
        }
        // An empty value selects the default directories, both here and in getBucketList.
        String widgetPathSetByGallery = WidgetInfoUpdater.getCurrentWidgetImageSavingDirectory();
        String mimeType = (latestMedia.isImageType()) ? "image/*" : "video/*";

        Intent intent = new Intent();
        intent.putExtra("from-Camera", true);
        intent.putExtra("animationDuration", GALLERY_TO_CAMERA_TRANSITION_DURATION);
        intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryActivity");

        if (cameraContext.getCameraSettings().isSecureCamera()) {
            ArrayList<Uri> uriList = cameraContext.getUriListInSecureCamera();
            if (uriList.isEmpty()) {
                return null;
            }
            // In secure mode, only URIs whose "_data" path has "jpg" as its second dot-separated
            // piece are kept; for example, "/x/IMG_1.jpg" splits into "/x/IMG_1" and "jpg".
            ArrayList<Uri> jpegUriList = new ArrayList();
            Iterator<Uri> it = uriList.iterator();
            while (it.hasNext()) {
                Uri uri = it.next();
                // A null cursor skips the URI; a missing row, missing column or a path without a
                // dot throws, which is caught and logged, and the loop moves on to the next URI.
                try (Cursor cursor = cameraContext.getContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                    if (cursor != null) {
                        cursor.moveToFirst();
                        String fileName = cursor.getString(cursor.getColumnIndex("_data"));
                        if (Objects.equals(fileName.split("\\.")[1], "jpg")) {
                            jpegUriList.add(uri);
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "No data found " + e.toString());
                }
            }
            if (jpegUriList.isEmpty()) {
                Log.i(TAG, "no jpeg picture found in secure mode");
                return null;
            }
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("createdByLockscreen", true);
            intent.putExtra("useUriList", true);
            // Reverses a copy so the last URI added is first, and that first entry becomes the
            // intent data.
            ArrayList<Uri> sortedUriList = (ArrayList) jpegUriList.clone();
            Collections.reverse(sortedUriList);
            intent.putParcelableArrayListExtra("uriListData", sortedUriList);
            intent.setDataAndType(sortedUriList.get(0), mimeType);
        } else if (latestMedia.getUri() != null) {
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(latestMedia.getUri(), mimeType);
        } else {
            // Uses the widget directory when one is set, or else the default capture folder on
            // external storage.
            String galleryPathFromWidget = TextUtils.isEmpty(widgetPathSetByGallery) ? StorageUtils.getExternalStoragePath() + "/DCIM/Expert RAW" : widgetPathSetByGallery;
            if (latestMedia.isCameraBucketEmpty(galleryPathFromWidget)) {
                Log.w(TAG, "getGalleryIntent : return because camera bucket is empty");
                return null;
            }
            // No action is set in this branch, unlike the two VIEW branches above.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
        }
        Bundle argument = new Bundle();
        argument.putLong("date", latestMedia.getDateTime());
        argument.putString("filepath", latestMedia.getImagePath());
        // Non-image media always sends orientation 0.
        argument.putInt("orientation", mimeType.equals("image/*") ? latestMedia.getOrientation() : 0);
        Rect viewRect = new Rect();
        // The thumbnail's visible rect in screen coordinates and the current display rotation are
        // passed on for the gallery's transition.
        imageView.getGlobalVisibleRect(viewRect);
        argument.putParcelable("view-rect-animating-from", viewRect);
        argument.putInt("display-rotation-animating-from", cameraContext.getDisplayRotation());
        argument.putIntegerArrayList("viewbuckets", getBucketList(cameraContext.getApplicationContext(), widgetPathSetByGallery));
        intent.putExtras(argument);
        return intent;
    }

    public static Intent getGalleryIntent(final CameraContext cameraContext, final ImageView imageView, final RecentMedia item) {
        String[] galleryPath = {"DCIM/Expert RAW"};
        String mimeType = item.getSourceInfo().getMimeType();

        Intent intent = new Intent();
        intent.putExtra("from-Camera", true);
        // Index counted from the end of the repository list; for example, 5 items with the item at
        // index 1 gives 5 - 1 - 1 = 3. If the item is absent, indexOf returns -1 and the index
        // equals the list size.
        intent.putExtra("from-Camera-Index", cameraContext.getRecentMediaItemRepository().getItems().size() - cameraContext.getRecentMediaItemRepository().getItems().indexOf(item) - 1);
        intent.putExtra("animationDuration", GALLERY_TO_CAMERA_TRANSITION_DURATION);
        intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryActivity");

        // Unlike the overload above, the secure list here is not filtered to JPEGs, and the data
        // is the item's own URI rather than the first entry of the list.
        if (cameraContext.getCameraSettings().isSecureCamera()) {
            ArrayList<Uri> uriList = cameraContext.getUriListInSecureCamera();
            if (uriList.isEmpty()) {
                return null;
            }
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("createdByLockscreen", true);
            intent.putExtra("useUriList", true);
            ArrayList<Uri> sortedUriList = (ArrayList) uriList.clone();
            Collections.reverse(sortedUriList);
            intent.putParcelableArrayListExtra("uriListData", sortedUriList);
            intent.setDataAndType(item.getSourceInfo().getSecMpUri(), mimeType);
        } else {
            String galleryPath2 = StorageUtils.getExternalStoragePath() + "/DCIM/Expert RAW";
            if (item.getSourceInfo().getSecMpUri() != null) {
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(item.getSourceInfo().getSecMpUri(), mimeType);
            } else if (cameraContext.getLatestMedia().isCameraBucketEmpty(galleryPath2)) {
                Log.w(TAG, "getGalleryIntent : return because camera bucket is empty");
                return null;
            } else {
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
            }
        }
        Bundle argument = new Bundle();
        argument.putLong("date", item.getTimeInfo().getDateTime());
        argument.putString("filepath", item.getSourceInfo().getFilePath());
        argument.putInt("orientation", MediaUtil.isImageType(item.getSourceInfo().getSecMpId(), mimeType) ? item.getResourceInfo().getOrientation() : 0);
        Rect viewRect = new Rect();
        imageView.getGlobalVisibleRect(viewRect);
        argument.putParcelable("view-rect-animating-from", viewRect);
        argument.putInt("display-rotation-animating-from", cameraContext.getDisplayRotation());
        // Only the default capture folder on internal storage, plus the SD card when it is
        // mounted, is included here; widget directories are not added.
        ArrayList<Integer> bucketIdList = new ArrayList<>();
        addBucketHash(bucketIdList, StorageUtils.getExternalStoragePath() + "/" + galleryPath[0]);
        if (StorageUtils.isExternalSdStorageMounted()) {
            addBucketHash(bucketIdList, StorageUtils.getExternalSDStoragePath() + "/" + galleryPath[0]);
        }
        argument.putIntegerArrayList("viewbuckets", bucketIdList);
        intent.putExtras(argument);
        return intent;
    }

    private GalleryIntentHelper() {
    }

    /**
     * Lowercases with Locale.US so that the case mapping, and therefore the hash, does not change
     * with the device locale.
     */
    static void addBucketHash(ArrayList<Integer> list, String path) {
        list.add(path.toLowerCase(Locale.US).hashCode());
    }

    /**
     * An empty path yields the default folder hashes plus one hash for each widget directory; any
     * other path yields exactly one hash.
     */
    private static ArrayList<Integer> getBucketList(Context context, String path) {
        String[] galleryPath = {"DCIM/Expert RAW"};
        ArrayList<Integer> groupBucketIdList = new ArrayList<>();
        if ("".equals(path)) {
            String cameraPath = StorageUtils.getExternalStoragePath() + "/" + galleryPath[0];
            addBucketHash(groupBucketIdList, cameraPath);
            if (StorageUtils.isExternalSdStorageMounted()) {
                addBucketHash(groupBucketIdList, StorageUtils.getExternalSDStoragePath() + "/" + galleryPath[0]);
            }
            WidgetInfoUpdater.getInstance(context).getAllWidgetDirectoryList().forEach(directory -> addBucketHash(groupBucketIdList, directory));
        } else {
            addBucketHash(groupBucketIdList, path);
        }
        return groupBucketIdList;
    }

    public static Intent getGalleryIntentForSelectWidgetAlbum(Context context, String path) {
        // Picker intent for any MIME type, with the title, the path passed in include_path_only,
        // the create_album menu option and the caller package as extras.
        Intent intent = new Intent("com.android.gallery.action.ALBUM_PICK");
        intent.setType("*/*");
        intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryActivity");
        intent.putExtra("picker_usage_title", context.getResources().getString(R.string.select_folder));
        intent.putExtra("animationDuration", GALLERY_TO_CAMERA_TRANSITION_DURATION);
        intent.putExtra("include_path_only", path);
        intent.putExtra("support_menu", "create_album");
        intent.putExtra("caller-package", "com.samsung.android.app.galaxyraw");
        return intent;
    }

    public static Intent getGalleryIntentForSelectWidgetImage(Context context) {
        // Picks a single image through the same gallery activity; unlike the album picker, it adds
        // no path or caller extras.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryActivity");
        intent.putExtra("animationDuration", GALLERY_TO_CAMERA_TRANSITION_DURATION);
        return intent;
    }
}
