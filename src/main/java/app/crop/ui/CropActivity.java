/*
 * Hosts an image cropper. onCreate reads the launch or restored intent, loads the image into a
 * CropImageView, builds a WidgetCropController and wires touch, back and, in secure mode,
 * screen-off handling. The image comes either through the content resolver, optionally as a
 * thumbnail, or from a file path with EXIF rotation, chosen by a type taken from the path's
 * prefix. A failed load ends the activity with result code 100. onSaveInstanceState writes state
 * into an intent under "savedIntent" that the next onCreate reads instead of the launch intent.
 */
package app.crop.ui;

import app.widget.crop.WidgetCropController;
import app.widget.crop.WidgetLayoutListener;
import app.cropper.CropImageView;
import app.cropper.HandleTypeMap;
import app.cropper.CropImageInfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.exifinterface.media.ExifInterface;

import app.cropper.CropUtil;
import app.cropper.Polygon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;


/**
 * Inputs arrive as intent extras. Each is removed once read, so when no saved state exists, the
 * extras later given to WidgetCropController lack these keys.
 */
public abstract class CropActivity extends AppCompatActivity {
    /**
     * Created in onCreate only for crop mode 2; its widgetId is saved as the mode to restore.
     */
    public WidgetCropController cropController;
    /**
     * Receives the loaded image info and the intent flags; touches forwarded by touchListener end
     * up here.
     */
    public CropImageView cropView;
    public FrameLayout cropLayout;
    /**
     * From the "isSecure" extra: decides whether the screen-off receiver is registered and whether
     * the activity shows over the lock screen, and is saved for restore.
     */
    public boolean secure;
    /**
     * Guideline position as a fraction, kept so that a restore reuses it.
     */
    public float guidePercent;
    public CropActivity layoutHelper;
    /**
     * Registered only in secure mode; finishes this activity on screen off.
     */
    public final EventReceiver screenOffReceiver = new EventReceiver(this, 0);
    /**
     * Registered in onCreate once a crop mode is present and removed in onDestroy.
     */
    public final BackInvokeHandler backCallback = new BackInvokeHandler(this, 0);
    /**
     * Set on the touch view and, when present, an extra view, both forwarding into cropView.
     */
    public final TouchHandler touchListener = new TouchHandler(this, 0);

    /**
     * Sums getLeft/getTop of the view and each ancestor, stopping below the ancestor whose parent
     * is the root view; that ancestor's own offset is left out. Example: root > A(left 5) > B(left
     * 20) > view(left 10) gives x = 10 + 20 = 30, without A's 5. A view whose direct parent is the
     * root gets (0, 0).
     */
    public static Point getRelativeOffset(View view) {
        if (view.getParent() == view.getRootView()) {
            return new Point(0, 0);
        }
        Point relativeOffset = getRelativeOffset((View) view.getParent());
        return new Point(view.getLeft() + relativeOffset.x, view.getTop() + relativeOffset.y);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("CropActivity", "onCreate");
        Intent intent = getIntent();
        // On recreation the intent saved by onSaveInstanceState replaces the launch intent, so
        // every extra read below comes from saved state.
        if (bundle != null) {
            Intent savedIntent = (Intent) bundle.getParcelable("savedIntent");
            if (savedIntent != null) {
                intent = savedIntent;
            }
        }
        int cropMode = intent.getIntExtra("cropMode", -1);
        intent.removeExtra("cropMode");
        // A missing mode ends the activity with result 100 before any wiring; a present but
        // unsupported mode instead throws further down, after the image has loaded.
        if (cropMode == -1) {
            Log.w("CropActivity", "initCropModeManager : invalid cropper access. finish.");
            setResult(100, null);
            finish();
            return;
        }
        // Registered at default priority, so a callback registered later at the same priority is
        // invoked instead of this one.
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backCallback);
        this.cropLayout = (FrameLayout) findViewById(2131362240);
        this.cropView = (CropImageView) findViewById(2131362238);
        findViewById(2131362239).setOnTouchListener(this.touchListener);
        View extraTouchView = findViewById(2131363413);
        if (extraTouchView != null) {
            extraTouchView.setOnTouchListener(this.touchListener);
        }
        applyGuidePercent(intent);
        String imagePath = intent.getStringExtra("imagePath");
        intent.removeExtra("imagePath");
        // When extras are absent, the scale ratio defaults to 1.0 and every flag to false.
        float targetScaleRatio = intent.getFloatExtra("targetScaleRatio", 1.0f);
        intent.removeExtra("targetScaleRatio");
        boolean nonDestruction = intent.getBooleanExtra("nonDestruction", false);
        intent.removeExtra("nonDestruction");
        Uri uri = (Uri) intent.getParcelableExtra("uri");
        intent.removeExtra("uri");
        boolean heifEnabled = intent.getBooleanExtra("heifEnabled", false);
        intent.removeExtra("heifEnabled");
        boolean useThumbnail = intent.getBooleanExtra("cropViewUseThumbnail", false);
        intent.removeExtra("cropViewUseThumbnail");
        boolean proRawOnly = intent.getBooleanExtra("proRawOnlyPictureFormat", false);
        intent.removeExtra("proRawOnlyPictureFormat");
        boolean documentObjectRemoval = intent.getBooleanExtra("documentObjectRemoval", false);
        intent.removeExtra("documentObjectRemoval");
        boolean checkThumbnailQuality = intent.getBooleanExtra("checkThumbnailQuality", false);
        intent.removeExtra("checkThumbnailQuality");
        CropImageView cropImageView = this.cropView;
        Context applicationContext = getApplicationContext();
        // Cleared first so that every failing branch below leaves imageInfo null.
        cropImageView.imageInfo = null;
        // The thumbnail, pro-raw-only and object-removal flags are held in isDrawing, isMoving and
        // isResizing; isDrawing may be cleared below when the thumbnail is unusable.
        cropImageView.isDrawing = useThumbnail;
        cropImageView.isMoving = proRawOnly;
        cropImageView.isResizing = documentObjectRemoval;
        if (imagePath == null) {
            Log.w("CropImageView", "setOriginalImageInfo : image path is null, return.");
        } else {
            String lowerPath = imagePath.toLowerCase(Locale.getDefault());
            int pathType = 1;
            if (lowerPath.startsWith("file://")) {
                pathType = 3;
            } else if (lowerPath.startsWith("content://")) {
                pathType = 2;
            } else if (applicationContext.getCacheDir() != null && lowerPath.startsWith(applicationContext.getCacheDir().getAbsolutePath().toLowerCase(Locale.getDefault()))) {
                pathType = 4;
            }
            // The type, 1 to 4, indexes HandleTypeMap.shapeOrdinals, whose entry picks the loading
            // branch; an entry matching no case leaves imageInfo null.
            switch (HandleTypeMap.shapeOrdinals[pathType - 1]) {
                case 1:
                    Uri parse = Uri.parse(imagePath);
                    Bitmap bitmap;
                    int rotation = 0;
                    try {
                        // Thumbnail route: a thumbnail sized by getBitmapSize is loaded when both
                        // sides are positive; otherwise the full bitmap is loaded and the
                        // thumbnail flag is cleared.
                        if (cropImageView.isDrawing) {
                            Size bitmapSize = CropImageView.getBitmapSize(applicationContext.getContentResolver(), parse);
                            if (bitmapSize.getWidth() > 0 && bitmapSize.getHeight() > 0) {
                                bitmap = applicationContext.getContentResolver().loadThumbnail(parse, bitmapSize, null);
                                // DNG thumbnails get their rotation applied to the pixels unless
                                // the pro-raw-only flag is set.
                                if (!cropImageView.isMoving && "image/x-adobe-dng".equals(applicationContext.getContentResolver().getType(parse))) {
                                    bitmap = CropUtil.rotateBitmap(bitmap, CropUtil.getOrientation(applicationContext.getContentResolver(), parse));
                                }
                                // A thumbnail whose shorter side is under 256 is replaced by the
                                // full bitmap: 200x300 gives min 200 and reloads, while 256x400 is
                                // kept.
                                if (checkThumbnailQuality) {
                                    int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                                    if (min < 256) {
                                        Log.i("CropImageView", "setOriginalImageInfo: bitmap size " + bitmap.getWidth() + "x" + bitmap.getHeight());
                                        bitmap = MediaStore.Images.Media.getBitmap(applicationContext.getContentResolver(), parse);
                                        // Clearing the flag makes the rotation be read below and
                                        // makes onSaveInstanceState save cropViewUseThumbnail as
                                        // false, so a restore loads the full image directly.
                                        cropImageView.isDrawing = false;
                                    }
                                }
                            } else {
                                bitmap = MediaStore.Images.Media.getBitmap(applicationContext.getContentResolver(), parse);
                                cropImageView.isDrawing = false;
                            }
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(applicationContext.getContentResolver(), parse);
                        }
                    } catch (IOException e) {
                        Log.w("CropImageView", "setOriginalImageInfo : Can not get bitmap from image content uri : IOException");
                        break;
                    }
                    // EXIF orientation is read only on the full-bitmap route; a kept thumbnail is
                    // stored with rotation 0.
                    if (!cropImageView.isDrawing) {
                        rotation = CropUtil.getOrientation(applicationContext.getContentResolver(), parse);
                    }
                    cropImageView.imageInfo = new CropImageInfo(bitmap, imagePath, rotation, parse, nonDestruction, targetScaleRatio, heifEnabled);
                    break;
                case 2:
                case 3:
                    try {
                        ExifInterface exifInterface = new ExifInterface(imagePath);
                        // File branch: EXIF tags come from the same path, and the bitmap is loaded
                        // with targetScaleRatio and the heifEnabled flag.
                        Bitmap loadBitmap = CropImageView.loadBitmap(imagePath, targetScaleRatio, heifEnabled);
                        int orientation = CropUtil.DEFAULT_ORIENTATION;
                        int attributeInt = exifInterface.getAttributeInt("Orientation", 0);
                        // EXIF orientation maps to degrees: 3 gives 180, 6 gives 90 (the 180 set
                        // here is overwritten below), 8 gives 270, and anything else, including a
                        // missing tag, gives 0.
                        int exifRotation = (attributeInt == 3 || attributeInt == 6) ? 180 : 0;
                        if (attributeInt == 6) {
                            exifRotation = 90;
                        } else if (attributeInt == 8) {
                            exifRotation = 270;
                        }
                        // Unlike the content branch, the stored URI is the separate "uri" extra,
                        // which is null when that extra was absent.
                        cropImageView.imageInfo = new CropImageInfo(loadBitmap, imagePath, exifRotation, uri, nonDestruction, targetScaleRatio, heifEnabled);
                        break;
                    } catch (IOException e) {
                        Log.w("CropImageView", "setImageInfoFromInternalCache : Can not get bitmap from image absolute path : IOException");
                        break;
                    }
                default:
                    Log.w("CropImageView", "setOriginalImageInfo : Can not get original image information, return.");
                    break;
            }
        }
        if (this.cropView.getOriginalImageInfo() == null) {
            Log.w("CropActivity", "onCreate : original image information is null, finish.");
            setResult(100, null);
            finish();
            return;
        }
        Log.d("CropActivity", "initCropController");
        // The controller receives getIntent()'s extras, not those of the restored intent used
        // above.
        if (cropMode == 2) {
            this.cropController = new WidgetCropController(cropMode, getApplicationContext(), getIntent().getExtras(), this.cropLayout, this.cropView, findViewById(2131361967), this.layoutHelper);
            Polygon polygonInfo = new Polygon();
            // The polygon starts empty with a minimum crop size of 300.
            polygonInfo.minCropSize = 300;
            polygonInfo.points = new ArrayList();
            this.cropView.setPolygon(polygonInfo);
            WidgetCropController widgetController = this.cropController;
            widgetController.getClass();
            Log.i("WidgetController", "updateCropRootLayout");
            // The controller reacts to later layout changes of the crop root through this
            // listener.
            this.cropLayout.addOnLayoutChangeListener(new WidgetLayoutListener(widgetController));
        } else {
            throw new IllegalArgumentException("Not supported crop mode : " + cropMode);
        }
        // isSecure is read only after the image and controller are set up, so an earlier finish or
        // throw skips the receiver registration.
        this.secure = intent.getBooleanExtra("isSecure", false);
        intent.removeExtra("isSecure");
        if (this.secure) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.setPriority(999);
            registerReceiver(this.screenOffReceiver, intentFilter);
        }
        // Shows over the lock screen only in secure mode, where screen-off closes the activity.
        setShowWhenLocked(this.secure);
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // The receiver was registered only in secure mode, and unregistering one that never was
        // throws IllegalArgumentException, hence the catch.
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
        try {
            unregisterReceiver(this.screenOffReceiver);
        } catch (IllegalArgumentException e) {
            Log.w("CropActivity", "onDestroy BroadcastReceiver isn't registered : " + e.getMessage());
        }
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Nothing is saved while the crop view has no resized bitmap, so the next onCreate falls
        // back to the launch intent.
        if (this.cropView.getResizedBitmap() == null) {
            return;
        }
        Intent intent = new Intent();
        // The keys mirror those onCreate reads, with the controller's widgetId saved as the crop
        // mode.
        intent.putExtra("cropMode", this.cropController.widgetId);
        intent.putExtra("imagePath", this.cropView.getOriginalImagePath());
        intent.putExtra("minCropSize", this.cropView.getOriginalMinCropSize());
        intent.putExtra("isSecure", this.secure);
        intent.putExtra("quickSettingIndicatorGuideLinePercent", this.guidePercent);
        intent.putExtra("heifEnabled", this.cropView.imageInfo.isFreeform);
        // Extra state depends on widgetId: 0 saves the crop rectangle and two flags, 1 saves the
        // polygon, sizes, rotation and more, and 2 saves the thumbnail flags and forces
        // checkThumbnailQuality on.
        int widgetId = this.cropController.widgetId;
        if (widgetId != 0) {
            if (widgetId != 1) {
                if (widgetId == 2) {
                    intent.putExtra("cropViewUseThumbnail", this.cropView.isDrawing);
                    intent.putExtra("checkThumbnailQuality", true);
                    intent.putExtra("proRawOnlyPictureFormat", this.cropView.isMoving);
                }
            } else {
                intent.putExtra("nonDestruction", this.cropView.imageInfo.isRound);
                intent.putExtra("uri", this.cropView.getOriginalImageUri());
                intent.putExtra("cropCoordinate", this.cropView.getPolygonPointList());
                intent.putExtra("resizedImageWidth", this.cropView.getResizedBitmap().getHeight());
                intent.putExtra("resizedImageHeight", this.cropView.getResizedBitmap().getWidth());
                intent.putExtra("rotatedImageOrientation", this.cropView.getRotatedImageOrientation());
                intent.putExtra("convertCoordinateRequired", false);
                intent.putExtra("targetScaleRatio", this.cropView.getOriginalTargetRatio());
                intent.putExtra("documentObjectRemoval", this.cropView.isResizing);
            }
        } else {
            intent.putExtra("cropCoordinate", this.cropView.getOriginalCropRect());
            intent.putExtra("cropViewUseThumbnail", this.cropView.isDrawing);
            intent.putExtra("proRawOnlyPictureFormat", this.cropView.isMoving);
        }
        bundle.putParcelable("savedIntent", intent);
    }

    /**
     * Defaults to 0.077 when the extra is absent; the value is kept for onSaveInstanceState and
     * applied to the guideline at once.
     */
    public void applyGuidePercent(Intent intent) {
        this.guidePercent = intent.getFloatExtra("quickSettingIndicatorGuideLinePercent", 0.077f);
        intent.removeExtra("quickSettingIndicatorGuideLinePercent");
        ((Guideline) findViewById(2131362982)).setGuidelinePercent(this.guidePercent);
    }
}
