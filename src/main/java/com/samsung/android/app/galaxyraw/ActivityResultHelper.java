/*
 * Routes the results of activities started by GalaxyRaw back into the camera. handleActivityResult
 * switches on the request code and calls one private handler. Each handler reads the result code
 * and the optional Intent, then updates camera settings, layer visibility, dialogs, or the
 * activity's own Intent extras for later steps to read. Result codes -1 and 0 are
 * Activity.RESULT_OK and RESULT_CANCELED; 100, 3000, 3100 and 3200 are custom.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";

    public ActivityResultHelper() {
    }

    /**
     * Each case returns at once, so at most one handler runs per result; an unlisted request code
     * does nothing.
     */
    public static void handleActivityResult(GalaxyRaw cameraActivity, int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "--handleActivityResult--requestCode: " + requestCode);
        Log.v(TAG, "--handleActivityResult--resultCode: " + resultCode);
        Log.v(TAG, "--handleActivityResult--data: " + data);
        switch (requestCode) {
            case 2022:
                handleMoreSettingResult(cameraActivity, resultCode);
                return;
            case 2026:
                handleLocationPermissionResult(cameraActivity, resultCode, data);
                return;
            case 2035:
                handleCheckSettingResult(cameraActivity, resultCode);
                return;
            case 2037:
                handleCroppedImageResult(cameraActivity, resultCode, data);
                return;
            case 2039:
                handleEditNameResult(cameraActivity, resultCode, data);
                return;
            case 2040:
                // Opens the launch activity of the named package whatever resultCode and data are.
                cameraActivity.startActivity(cameraActivity.getPackageManager().getLaunchIntentForPackage("com.adobe.lrmobile"));
                return;
            case 2041:
                handleLocationPermissionAstroResult(cameraActivity, resultCode, data);
                return;
            case 2042:
                handleLocationAccessPermissionResult(cameraActivity, resultCode);
                return;
            case 2043:
                handleQuickViewResult(cameraActivity, resultCode);
                return;
            case 2044:
                handlePictureFromGallery(cameraActivity, resultCode, data);
                return;
            case 2046:
                handleWidgetSetting(cameraActivity, resultCode);
                return;
            case 2050:
                handleLabSetting(cameraActivity, resultCode);
                return;
            default:
                return;
        }
    }

    /**
     * Only custom result 3200 starts the thumbnail scale-down animation; every other code does
     * nothing.
     */
    private static void handleQuickViewResult(GalaxyRaw cameraActivity, int resultCode) {
        if (resultCode == 3200) {
            cameraActivity.getLayerManager().getKeyScreenLayerManager().startQuickViewThumbnailScaleDownAnimation();
        }
    }

    /**
     * RESULT_OK turns LOCATION_TAG on (1), RESULT_CANCELED turns it off (0), and any other code
     * leaves it as it was.
     */
    private static void handleCheckSettingResult(GalaxyRaw cameraActivity, int resultCode) {
        if (resultCode == -1) {
            Log.v(TAG, "All required changes were successfully made");
            cameraActivity.getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 1);
        } else if (resultCode == 0) {
            Log.v(TAG, "The user was asked to change settings, but chose not to");
            cameraActivity.getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 0);
        }
    }

    /**
     * A cancelled result closes the whole camera activity; any other result keeps it open.
     */
    private static void handleLabSetting(GalaxyRaw cameraActivity, int resultCode) {
        if (resultCode == 0) {
            cameraActivity.finish();
        }
    }

    private static void handleLocationPermissionResult(GalaxyRaw cameraActivity, int resultCode, Intent data) {
        // Success needs both RESULT_OK and non-null data, which enables location tagging and
        // forwards the chosen dialog. RESULT_OK with null data matches neither branch and changes
        // nothing.
        if (resultCode == -1 && data != null) {
            cameraActivity.getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 1);
            // The extra holds an enum ordinal: a stored 2 selects DialogId.values()[2], the third
            // declared constant.
            CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.values()[data.getExtras().getInt("location_dialog_id")];
            cameraActivity.getCameraDialogManager().handleLocationPermissionResult(dialogId);
        } else if (resultCode == 0) {
            cameraActivity.getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 0);
        }
    }

    /**
     * Unlike the plain location handler, this one never touches LOCATION_TAG. With data present,
     * it copies the detail_setting_activity_launched flag (default false) onto the activity's
     * Intent for any result code, and forwards the dialog id only on RESULT_OK.
     */
    private static void handleLocationPermissionAstroResult(GalaxyRaw cameraActivity, int resultCode, Intent data) {
        Log.i(TAG, "handleLocationPermissionAstroResult: " + resultCode + " : " + data);
        if (data != null) {
            CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.values()[data.getExtras().getInt("location_dialog_id")];
            cameraActivity.getIntent().putExtra("detail_setting_activity_launched", data.getBooleanExtra("detail_setting_activity_launched", false));
            if (resultCode == -1) {
                cameraActivity.getCameraDialogManager().handleLocationPermissionResult(dialogId);
            }
        }
    }

    /**
     * RESULT_OK and RESULT_CANCELED are handled the same way: the picked image path and crop
     * rectangle go into the activity's Intent extras, or, with no data, the key screen layer is
     * shown again. Custom code 100 only restores the key screen layer.
     */
    private static void handleCroppedImageResult(GalaxyRaw cameraActivity, int resultCode, Intent data) {
        if (resultCode == -1 || resultCode == 0) {
            if (data == null) {
                Log.w(TAG, "handleCroppedImageResult : imagePath is null, return.");
                cameraActivity.getLayerManager().setKeyScreenLayerVisibility(true);
                return;
            }
            String path = data.getStringExtra("imagePath");
            cameraActivity.getIntent().putExtra("CREATE_MY_FILTER_SELECTED_IMAGE_URI", path);
            cameraActivity.getIntent().putExtra("cropCoordinate", (Rect) data.getParcelableExtra("cropCoordinate"));
        } else if (resultCode == 100) {
            cameraActivity.getLayerManager().setKeyScreenLayerVisibility(true);
        }
    }

    /**
     * The outcome depends on whether the activity was opened from application settings. If it was,
     * code 3000 clears that flag, marks a Bixby return and adds from-bixby, keeping the activity
     * alive, and any other code finishes it. If it was not, 3000 only adds from-bixby, and 3100
     * marks a Bixby return and resets shortcut info.
     */
    private static void handleMoreSettingResult(GalaxyRaw cameraActivity, int resultCode) {
        Intent intent = cameraActivity.getIntent();
        if (intent.getBooleanExtra("fromApplicationSettings", false)) {
            Log.d(TAG, "Launched from application settings. Finish.");
            if (resultCode == 3000) {
                cameraActivity.setIsReturnFromAppSettingByBixby(true);
                // With the flag removed, a later result here no longer takes the finishing path.
                intent.removeExtra("fromApplicationSettings");
                intent.putExtra("from-bixby", true);
                return;
            }
            cameraActivity.finish();
        } else if (resultCode == 3000) {
            intent.putExtra("from-bixby", true);
        } else if (resultCode == 3100) {
            cameraActivity.setIsReturnFromAppSettingByBixby(true);
            CameraShootingMode.resetShortcutInfo();
        }
    }

    /**
     * Passes the result code straight through as this activity's own result, together with its
     * current Intent, then finishes on every outcome.
     */
    private static void handleWidgetSetting(GalaxyRaw cameraActivity, int resultCode) {
        cameraActivity.setResult(resultCode, cameraActivity.getIntent());
        cameraActivity.finish();
    }

    /**
     * On RESULT_OK the edited name and its view rectangle are stored in the activity's Intent. On
     * RESULT_CANCELED the key screen and capture view layers are shown again first, then the
     * rectangle is stored if data exists. Null data is logged and skipped in both branches.
     */
    private static void handleEditNameResult(GalaxyRaw cameraActivity, int resultCode, Intent data) {
        if (resultCode == -1) {
            if (data == null) {
                Log.w(TAG, "handleEditNameResult : intent data is null, return.");
                return;
            }
            cameraActivity.getIntent().putExtra("name", data.getStringExtra("name"));
            cameraActivity.getIntent().putExtra("name_view_coordinate", (Rect) data.getParcelableExtra("name_view_coordinate"));
        } else if (resultCode == 0) {
            cameraActivity.getLayerManager().setKeyScreenLayerVisibility(true);
            cameraActivity.getLayerManager().getCaptureViewLayerManager().setLayerVisibility(true);
            if (data == null) {
                Log.w(TAG, "handleEditNameResult : intent data is null, return.");
            } else {
                cameraActivity.getIntent().putExtra("name_view_coordinate", (Rect) data.getParcelableExtra("name_view_coordinate"));
            }
        }
    }

    /**
     * The network guide dialog appears only when the result is RESULT_OK and no network is
     * available; in every other case nothing happens.
     */
    private static void handleLocationAccessPermissionResult(GalaxyRaw cameraActivity, int resultCode) {
        Log.d(TAG, "handlePreciseLocationPermissionResult: " + resultCode);
        if (resultCode == -1 && !Util.isNetworkAvailable(cameraActivity.getContext())) {
            cameraActivity.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO);
        }
    }

    /**
     * Needs RESULT_OK with an Intent carrying a Uri, which is resolved to a file path. Only .dng
     * and .jpg paths open the frame editor. Any other path shows a short toast naming its
     * extension, and an unresolvable Uri shows a toast naming the Uri.
     */
    private static void handlePictureFromGallery(GalaxyRaw cameraActivity, int resultCode, Intent data) {
        Log.i(TAG, "handlePictureFromGallery: " + data);
        if (resultCode != -1 || data == null) {
            Log.e(TAG, "handlePictureFromGallery: Some issue while selecting picture from gallery");
            return;
        }
        Uri uri = data.getData();
        String picPath = ImageUtils.getPathFromUri(cameraActivity.getContext(), uri);
        if (picPath != null) {
            // The suffix match is exact: photo.jpg passes, while photo.JPG and photo.jpeg do not.
            boolean validImage = picPath.endsWith(".dng") || picPath.endsWith(".jpg");
            if (validImage) {
                cameraActivity.startFrameEditView(picPath);
                return;
            }
            // Extension including the dot, or the whole path if there is none
            int extensionIndex = picPath.lastIndexOf('.');
            // For a path such as /dir/clip.mp4 the toast shows .mp4.
            String extension = extensionIndex != -1 ? picPath.substring(extensionIndex) : picPath;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(cameraActivity.getApplicationContext(), cameraActivity.getApplicationContext().getResources().getString(R.string.toast_unvalid_media_selected, extension), 0).show();
            return;
        }
        Toast.makeText(cameraActivity.getApplicationContext(), cameraActivity.getApplicationContext().getResources().getString(R.string.toast_path_empty_media_selected, uri), 0).show();
    }
}
