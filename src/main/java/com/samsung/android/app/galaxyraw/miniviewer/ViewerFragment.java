/*
 * Shows the images from the latest media query in a swipeable full-screen pager, with overlay
 * controls to delete, share, send to an external editor or go back, a metadata strip, and a
 * details page built from EXIF. The lifecycle drives the flow. onStart scans media into
 * mImageViewPagerItems and builds the pager adapter. onResume either leaves when that list is
 * empty, or registers a content observer and wires the metadata adapter and pager. onPause
 * unregisters the observer and restores the system UI. Deletes, draft replacement and page changes
 * all share the item list and mViewPagerPosition, editing the list by index and then notifying the
 * adapter.
 */
package com.samsung.android.app.galaxyraw.miniviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.data.ImageViewPagerItem;
import com.samsung.android.app.galaxyraw.data.MetadataListItem;
import com.samsung.android.app.galaxyraw.databinding.ViewerBinding;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.FloatTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.ExifUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Optional;

/**
 * The full screen image viewer fragment that supports swipe left/right for previous / next image.
 */
public class ViewerFragment extends Fragment
        implements ScalableImageView.ImageViewEventListener {

    private static final String TAG = "ViewerFragment";

    /**
     * Upper bound on how often the help toast is shown across runs. The persisted count under
     * KEY_LR_TOAST_DISPLAY_COUNT is compared against it, and pressing the editor button writes
     * this value so the toast stops for good.
     */
    private static final int LR_TOAST_MAX_DISPLAY_COUNT = 3;
    private static final String TAB_SPACE = "    ";
    private static final String SINGLE_SPACE = " ";

    private static final String KEY_LR_TOAST_DISPLAY_COUNT = "lr_toast_display_count_key";

    /**
     * Host activity, cast in onAttach. Nearly every method uses it for handlers, the window,
     * dialogs and media queries, so it has to be set before onCreateView runs.
     */
    private GalaxyRaw mCameraContext = null;

    /**
     * The looping bounce on the editor button. It is cancelled before each new start and on hide,
     * so at most one runs at a time.
     */
    private ValueAnimator mAttentionAnimator;

    private ViewerBinding mViewBinding;
    private ImageViewPagerAdapter mImageViewPagerAdapter;

    /**
     * Pager items in display order, rebuilt by createViewPagerAdapter on each onStart. A deleted
     * item stays in the list, marked, until the pager settles and removes it.
     */
    private ArrayList<ImageViewPagerItem> mImageViewPagerItems;
    /**
     * Rows of the details page. The same list object is handed to MetadataAdapter and refilled in
     * place for each image.
     */
    private ArrayList<MetadataListItem> mMetadataListItems = new ArrayList<>();
    /**
     * Observer for the media database, created on each onResume that finds images and unregistered
     * in onPause.
     */
    private ContentObserver mContentObserver;

    /**
     * Index of the page on screen. onPageSelected sets it, and the delete, share and metadata code
     * read it to find the current item.
     */
    private int mViewPagerPosition;
    /**
     * Rotation in degrees as handled here: 0 for portrait, 90 or -90 for landscape.
     */
    private int mOrientation;
    /**
     * System UI flags captured when the view is created, restored whenever controls are shown and
     * on pause.
     */
    private int mCurrSystemUIVisibility;

    /**
     * Set once a file was really deleted, so processBack refreshes the camera's latest media and
     * thumbnail.
     */
    private boolean mIsFromDelete = false;
    /**
     * Limits the help toast to one showing per fragment instance, on top of the persisted count.
     */
    private boolean mIsToastShownInCurrentSession;
    private boolean mIsImageZoomed = false;
    /**
     * Guard against overlapping deletes. It is cleared when the delete dialog opens, and set again
     * on cancel, on failure, or after the pager lays out once the deleted item is removed.
     */
    private boolean mIsDeleteCompeted = true;
    /**
     * Set when the toast was due but the button group was hidden; updateViewsForCurrentImage
     * retries once the controls are visible.
     */
    private boolean mIsDelayedToastShowNeeded;

    /**
     * Cancels deletion of the image.
     */
    public void cancelDelete() {
        // Resets only the guard flag so the delete button works again; no file or list state is
        // touched.
        mIsDeleteCompeted = true;
    }

    /**
     * Deletes the currently showing image. If more than one image has been taken, this will switch
     * to previous / next image. If only one image has been taken, the image will be deleted and it
     * will go back to the main camera view.
     */
    public void deleteCurrentImage() {
        // The current image is fitted back to the screen and the zoom state cleared before the
        // page changes, which also restores clipping and metadata visibility.
        if (mIsImageZoomed) {
            mImageViewPagerAdapter.getPrimaryImageView().fitToScreen();
            onImageZoomStateChanged(false);
        }
        try {
            ImageViewPagerItem viewPagerItem = mImageViewPagerItems.get(mViewPagerPosition);

            File fileToBeDeleted = new File(viewPagerItem.getPath());
            // When other pages remain, the item is only marked, not removed. Removal happens in
            // onPageScrollStateChanged once the pager settles on the neighbour, so indexes stay
            // stable during the scroll.
            if (fileToBeDeleted.delete()) {
                mIsFromDelete = true;
                viewPagerItem.setMarkedForDelete(true);

                // Deleting the last page moves back one; any other page moves forward one. With
                // three items, deleting index 2 shows index 1, and deleting index 0 also shows
                // index 1.
                if (mViewPagerPosition == mImageViewPagerItems.size() - 1) {
                    // A single item has no neighbour to scroll to, so it is removed at once and
                    // the fragment leaves; mIsFromDelete is already set, so the camera view
                    // refreshes.
                    if (mImageViewPagerItems.size() == 1) {
                        mImageViewPagerItems.remove(mViewPagerPosition);
                        processBack();
                    } else {
                        mViewBinding.imageViewPager.setCurrentItem(mViewPagerPosition - 1);
                    }
                } else {
                    mViewBinding.imageViewPager.setCurrentItem(mViewPagerPosition + 1);
                }
            } else {
                // A failed delete leaves the list untouched and reopens the guard so the user can
                // retry.
                mIsDeleteCompeted = true;
            }
        } catch (Exception e) {
            // Any exception, such as an out-of-range position, is logged and reopens the guard.
            Log.e(TAG, "Delete Exception " + e.getMessage());
            mIsDeleteCompeted = true;
        }
    }

    /**
     * Gets the current orientation.
     *
     * @return Orientation in degree.
     */
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Launches Adobe Lightroom.
     */
    public void launchLightRoom() {
        // A package with no launch intent counts as not installed, and the user is sent to the
        // store intent that Util builds for it. Otherwise the current file is sent to that
        // package's import activity.
        PackageManager pkgManager = mCameraContext.getPackageManager();
        boolean isInstalled = pkgManager.getLaunchIntentForPackage("com.adobe.lrmobile") != null;

        if (!isInstalled) {
            SamsungAnalyticsLogUtil.sendSALog("0195", "0");
            startActivity(Util.getSamsungAppsIntent("com.adobe.lrmobile"));
        } else {
            SamsungAnalyticsLogUtil.sendSALog("0193");
            Intent addToLightroomIntent = new Intent();
            addToLightroomIntent
                    .setClassName("com.adobe.lrmobile",
                            "com.adobe.lrmobile.lrimport.openewithlrimport.AddToLrActivity");
            addToLightroomIntent.setAction(Intent.ACTION_SEND);
            // The file is exposed as a content URI through the app's FileProvider authority, and
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
            addToLightroomIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(mCameraContext.getContext(),
                            "com.samsung.android.app.galaxyraw.FileProvider",
                            new File(mImageViewPagerItems.get(mViewPagerPosition).getPath())));
            addToLightroomIntent.setType("image/*");
            addToLightroomIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Request code 2040 is matched in onActivityResult, which then opens the editor app
            // itself.
            startActivityForResult(
                    addToLightroomIntent,
                    2040);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: " + requestCode);
        // Runs for any result code once the import activity returns, launching the editor package;
        // other request codes are only logged.
        if (requestCode == 2040) {
            startActivity(mCameraContext.getPackageManager()
                    .getLaunchIntentForPackage("com.adobe.lrmobile"));
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.v(TAG, "onAttach");
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        mCameraContext = (GalaxyRaw) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        mViewBinding = ViewerBinding.inflate(inflater, container, false);

        // Guideline fractions come from the feature table; they frame the 4:3 portrait pager set
        // up later.
        mViewBinding.topGuideline.setGuidelinePercent(Feature.get(FloatTag.TOP_GUIDE_LINE));
        mViewBinding.bottomGuideline.setGuidelinePercent(Feature.get(FloatTag.BOTTOM_GUIDE_LINE));

        // Initial overlay sizing from the layer orientation; onOrientationChanged recomputes the
        // same sizes on rotation. In portrait, the top overlay is the longer window side times the
        // top guideline fraction, e.g. 2400 px × 0.1 = 240 px.
        if (mCameraContext.getLayerManager().getOrientation() != 0) {
            mViewBinding.topOverlay.getLayoutParams().height = (int) getResources()
                    .getDimension(R.dimen.landscape_overlay_height);
            mViewBinding.bottomOverlay.getLayoutParams().height = (int) getResources()
                    .getDimension(R.dimen.landscape_overlay_height);
        } else {
            mViewBinding.topOverlay.getLayoutParams().height = (int) (Math
                    .max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight())
                    * Feature.get(FloatTag.TOP_GUIDE_LINE));
        }

        mViewBinding.lightRoomButton.setOnClickListener(view -> onLightRoomButtonClicked());
        mViewBinding.deleteButton.setOnClickListener(view -> onDeleteButtonClicked());
        mViewBinding.backButton.setOnClickListener(view -> processBack());
        mViewBinding.shareButton.setOnClickListener(view -> onShareButtonClicked());
        // Closing the toast this way also restores the metadata strip, which a tap on the image
        // does not.
        mViewBinding.lrToastCloseButton.setOnClickListener(view -> hideLightRoomHelpToast(true));

        // Tapping the strip opens the full details page; the back key closes that page before
        // anything else.
        mViewBinding.metadataLayout.setOnClickListener(view -> mViewBinding.metadataDetailsPage.show());
        // In portrait while zoomed, this layer forwards every touch to the primary image view and
        // consumes it, so touches over the overlay area reach the zoomed image. Otherwise the
        // touch is not consumed.
        mViewBinding.touchDelegate.setOnTouchListener((view, motionEvent) -> {
            if (mOrientation == 0 && mIsImageZoomed) {
                Optional.ofNullable((ImageViewPagerAdapter) mViewBinding.imageViewPager.getAdapter())
                        .ifPresent(adapter -> adapter.getPrimaryImageView().dispatchTouchEvent(motionEvent));
                return true;
            }
            return false;
        });

        // Captured before any full-screen toggling, so later restores return to the flags the
        // window had on entry.
        mCurrSystemUIVisibility = mCameraContext.getWindow().getDecorView().getSystemUiVisibility();

        return mViewBinding.viewerMain;
    }

    @Override
    public void onImageTouch() {
        // Any touch on the image dismisses the help toast; passing false leaves metadata
        // visibility unchanged.
        hideLightRoomHelpToast(false);
    }

    @Override
    public void onImageZoomStateChanged(boolean isZoomed) {
        mIsImageZoomed = isZoomed;
        // Child clipping is off while zoomed so the scaled image can draw beyond the pager bounds,
        // and back on at normal scale.
        mViewBinding.imageViewPager.setClipChildren(!isZoomed);
        updateMetadataVisibility();
    }

    /**
     * API to handle hardwareKey
     *
     * @param keyCode to distinguish the hardware type
     * @param event the key event
     * @return true if the event was consumed
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyUp: " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the details page if it is open, and only otherwise leaves the
            // viewer; either way the key is consumed.
            if (mViewBinding.metadataDetailsPage.getVisibility() == View.VISIBLE) {
                mViewBinding.metadataDetailsPage.hide();
            } else {
                processBack();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // D-pad center acts as a click on the focused view; with no focused view the key is
            // not consumed.
            View currentFocus = mCameraContext.getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.callOnClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles orientation change and changes screen layout.
     *
     * @param orientation the orientation degree of the screen.
     * @param needAnimation indicating if animation is needed.
     */
    public void onOrientationChanged(int orientation, boolean needAnimation) {
        Log.i(TAG, "onOrientationChanged: " + orientation);
        // Stored first because helpers called below, such as updateMetadataVisibility through
        // onImageZoomStateChanged, read mOrientation.
        mOrientation = orientation;

        ConstraintLayout.LayoutParams metadataLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.metadataLayout
                .getLayoutParams();
        ConstraintLayout.LayoutParams lrToastLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.lrToastLayout
                .getLayoutParams();

        // Layout - metadataLayout, overlayLayout
        LinearLayout.LayoutParams shareBtnParams;
        LinearLayout.LayoutParams deleteBtnParams;
        // Portrait anchors the strip and toast to the bottom guideline with the bottom constraint
        // unset (-1). The overlay is sized to the short window side by the long side.
        if (orientation == 0) {
            int screenWidth = Math.min(mCameraContext.getCurrentWindowWidth(),
                    mCameraContext.getCurrentWindowHeight());

            metadataLayoutParams.topToTop = mViewBinding.bottomGuideline.getId();
            metadataLayoutParams.bottomToBottom = -1;

            lrToastLayoutParams.topToTop = mViewBinding.bottomGuideline.getId();
            lrToastLayoutParams.bottomToBottom = -1;

            mViewBinding.topOverlay.getLayoutParams().height = (int) (Math
                    .max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight())
                    * Feature.get(FloatTag.TOP_GUIDE_LINE));
            mViewBinding.bottomOverlay.getLayoutParams().height = (int) getResources()
                    .getDimension(
                            R.dimen.bottom_overlay_height);

            mViewBinding.overlayLayout.getLayoutParams().width = screenWidth;
            mViewBinding.overlayLayout.getLayoutParams().height = Math
                    .max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());

            mViewBinding.metadataLayout.getLayoutParams().width = screenWidth;

            shareBtnParams = (LinearLayout.LayoutParams) mViewBinding.shareButton.getLayoutParams();
            shareBtnParams.setMarginStart(
                    (int) getResources().getDimension(R.dimen.control_button_delete_left_margin));

            deleteBtnParams = (LinearLayout.LayoutParams) mViewBinding.deleteButton.getLayoutParams();
            deleteBtnParams.setMarginStart(
                    (int) getResources().getDimension(R.dimen.control_button_delete_left_margin));

        } else {
            int screenWidth = Math.min(mCameraContext.getCurrentWindowWidth(),
                    mCameraContext.getCurrentWindowHeight());
            int screenHeight = Math.max(mCameraContext.getCurrentWindowWidth(),
                    mCameraContext.getCurrentWindowHeight());

            // Landscape constrains the strip and toast to the parent (id 0) at top and bottom,
            // centring them before rotation. The overlay gets long side by short side, so once
            // rotated by 90 degrees it still covers the screen.
            metadataLayoutParams.topToTop = 0;
            lrToastLayoutParams.topToTop = 0;
            metadataLayoutParams.bottomToBottom = 0;
            lrToastLayoutParams.bottomToBottom = 0;

            mViewBinding.topOverlay.getLayoutParams().height = (int) getResources()
                    .getDimension(R.dimen.landscape_overlay_height);
            mViewBinding.bottomOverlay.getLayoutParams().height = (int) getResources()
                    .getDimension(R.dimen.landscape_overlay_height);

            mViewBinding.overlayLayout.getLayoutParams().width = screenHeight;
            mViewBinding.overlayLayout.getLayoutParams().height = screenWidth;

            // In landscape the strip spans the long side minus the top overlay height, e.g. 2400 −
            // 200 = 2200 px.
            mViewBinding.metadataLayout.getLayoutParams().width =
                    screenHeight - (int) getResources().getDimension(R.dimen.top_overlay_height);

            shareBtnParams = (LinearLayout.LayoutParams) mViewBinding.shareButton.getLayoutParams();
            shareBtnParams.setMarginStart((int) getResources().getDimension(R.dimen.ae_af_top_margin));

            deleteBtnParams = (LinearLayout.LayoutParams) mViewBinding.deleteButton.getLayoutParams();
            deleteBtnParams.setMarginStart((int) getResources().getDimension(R.dimen.ae_af_top_margin));
        }
        mViewBinding.metadataLayout.setLayoutParams(metadataLayoutParams);
        // Each overlay view is rotated about its centre by the same degrees, so its content turns
        // with the device while the layout itself stays portrait.
        mViewBinding.metadataLayout.setRotation(orientation);

        // lr toast
        mViewBinding.lrToastLayout.setLayoutParams(lrToastLayoutParams);
        mViewBinding.lrToastLayout.setRotation(orientation);

        // Set rotation
        mViewBinding.overlayLayout.setRotation(orientation);
        mViewBinding.buttonGroup.setRotation(orientation);
        mViewBinding.rawIndicator.setRotation(orientation);
        mViewBinding.captureProgressView.setRotation(orientation);
        mViewBinding.backButton.setRotation(orientation);
        // The new margins are applied only after both branches have set them.
        mViewBinding.deleteButton.setLayoutParams(deleteBtnParams);
        mViewBinding.shareButton.setLayoutParams(shareBtnParams);

        mViewBinding.topOverlay.requestLayout();
        mViewBinding.bottomOverlay.requestLayout();

        // Resizes and rotates the pager before the hand placement below. That placement reads view
        // sizes from the last completed layout, since the layout requested above has not run yet.
        updateViewPagerOrientation(orientation, needAnimation);

        // A view rotated by ±90 degrees about its centre shows a height × width box around the
        // same centre, so (width − height) / 2 converts a wanted visible edge into a setX or setY
        // value. For a 600×120 button group at -90, setX(margin − 240) puts its visible left edge
        // at the margin.
        switch (orientation) {
            case -90:
                // Back button
                mViewBinding.backButton.setTranslationX(0);
                // Only the axis this case does not set directly is cleared; the 90 case does the
                // same with Y.
                mViewBinding.backButton.setY(mViewBinding.viewerMain.getHeight()
                        - getResources().getDimension(R.dimen.control_button_delete_bottom_margin));

                // RAW indicator
                mViewBinding.rawIndicator.setX(getResources()
                        .getDimension(R.dimen.control_button_delete_bottom_margin));
                mViewBinding.rawIndicator.setY(getResources()
                        .getDimension(R.dimen.control_button_delete_bottom_margin));

                // Button group
                mViewBinding.buttonGroup.setX(getResources().getDimension(R.dimen.back_button_left_margin)
                        - (mViewBinding.buttonGroup.getWidth() - mViewBinding.buttonGroup.getHeight()) / 2.0f);
                mViewBinding.buttonGroup.setY(getResources().getDimension(R.dimen.control_button_delete_bottom_margin)
                        + (mViewBinding.buttonGroup.getWidth() - mViewBinding.buttonGroup.getHeight()) / 2.0f);

                // Metadata overlay
                mViewBinding.metadataLayout.setX(mViewBinding.viewerMain.getWidth()
                        - (mViewBinding.metadataLayout.getWidth() + mViewBinding.metadataLayout.getHeight()) / 2.0f);

                // Capture progress view
                mViewBinding.captureProgressView
                        .setX(mViewBinding.viewerMain.getWidth()
                                - getResources().getDimension(R.dimen.processing_animation_bottom_margin_landscape)
                                - mViewBinding.captureProgressView.getHeight());
                // The progress view sits a fixed margin from the right edge and is centred
                // vertically.
                mViewBinding.captureProgressView.setY((mViewBinding.viewerMain.getHeight()
                        - mViewBinding.captureProgressView.getHeight()) / 2.0f);

                // Lr toast
                mViewBinding.lrToastLayout.setTranslationX((mViewBinding.lrToastLayout.getHeight()
                        - mViewBinding.viewerMain.getWidth()) / 2.0f + mViewBinding.topOverlay.getLayoutParams().height
                        + getResources().getDimension(R.dimen.text_balloon_link_gap));
                break;

            case 90:
                // Back button
                mViewBinding.backButton.setTranslationY(0);
                // Puts the back button one margin in from the parent's right edge.
                mViewBinding.backButton.setX(mViewBinding.viewerMain.getWidth() - mViewBinding.backButton.getWidth()
                        - getResources().getDimension(R.dimen.back_button_left_margin));

                // RAW indicator
                mViewBinding.rawIndicator.setX(mViewBinding.viewerMain.getWidth()
                        - (mViewBinding.rawIndicator.getWidth() + mViewBinding.rawIndicator.getHeight()) / 2.0f
                        - getResources().getDimension(R.dimen.control_button_delete_bottom_margin));
                // Mirrors the -90 case from the right and bottom edges. Subtracting (width +
                // height) / 2 puts the rotated indicator's visible bottom edge one margin above
                // the parent's bottom.
                mViewBinding.rawIndicator.setY(mViewBinding.viewerMain.getHeight()
                        - (mViewBinding.rawIndicator.getWidth() + mViewBinding.rawIndicator.getHeight()) / 2.0f
                        - getResources().getDimension(R.dimen.control_button_delete_bottom_margin));

                // Button group
                mViewBinding.buttonGroup.setX(mViewBinding.viewerMain.getWidth()
                        - (mViewBinding.buttonGroup.getWidth() + mViewBinding.buttonGroup.getHeight()) / 2.0f
                        - getResources().getDimension(R.dimen.back_button_left_margin));
                // Same centre correction as the indicator, measured from the right and bottom
                // edges by the back button and bottom margins.
                mViewBinding.buttonGroup.setY(mViewBinding.viewerMain.getHeight()
                        - (mViewBinding.buttonGroup.getWidth() - mViewBinding.buttonGroup.getHeight()) / 2.0f
                        - getResources().getDimension(R.dimen.control_button_delete_bottom_margin));

                // Metadata overlay
                mViewBinding.metadataLayout.setX(
                        -(mViewBinding.viewerMain.getWidth() - mViewBinding.metadataLayout.getHeight()) / 2.0f);

                // Capture progress view
                mViewBinding.captureProgressView.setX(getResources()
                        .getDimension(R.dimen.processing_animation_bottom_margin_landscape));
                mViewBinding.captureProgressView.setY((mViewBinding.viewerMain.getHeight()
                        - mViewBinding.captureProgressView.getHeight()) / 2.0f);

                // Lr toast
                mViewBinding.lrToastLayout.setTranslationX((mViewBinding.viewerMain.getWidth()
                        - mViewBinding.lrToastLayout.getHeight()) / 2.0f
                        - mViewBinding.topOverlay.getLayoutParams().height - getResources()
                        .getDimension(R.dimen.text_balloon_link_gap));
                break;

            // Portrait only clears translations, because setX and setY in the landscape cases work
            // by changing translation; zeroing them returns each view to its layout position.
            case 0:
                // Reset the translations applied for landscape

                // Back button
                mViewBinding.backButton.setTranslationX(0);
                mViewBinding.backButton.setTranslationY(0);

                // RAW indicator
                mViewBinding.rawIndicator.setTranslationX(0);
                mViewBinding.rawIndicator.setTranslationY(0);

                // Button group
                mViewBinding.buttonGroup.setTranslationX(0);
                mViewBinding.buttonGroup.setTranslationY(0);

                // Capture progress view
                mViewBinding.captureProgressView.setTranslationX(0);
                mViewBinding.captureProgressView.setTranslationY(0);

                // Metadata overlay
                mViewBinding.metadataLayout.setTranslationX(0);

                // Lr toast
                mViewBinding.lrToastLayout.setTranslationX(0);

                break;
        }

        // Artificially finishes zoom when the orientation is changed so that everything becomes consistent
        onImageZoomStateChanged(false);
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();
        // Reopening the guard pairs with dismissing the delete dialog below, so a dialog open at
        // pause cannot leave deletes blocked.
        cancelDelete();
        enableContentObserver(false);
        mCameraContext.getCameraDialogManager().dismissCameraDialog(
                CameraDialogManager.DialogId.DELETE_IMAGE_FROM_MINIVIEWER);
        // Restores the bars in case updateViewsForCurrentImage had switched the window to full
        // screen.
        mCameraContext.getWindow().getDecorView().setSystemUiVisibility(mCurrSystemUIVisibility);
        SamsungAnalyticsLogUtil.setSAScreenId("001");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        // An empty scan makes the viewer leave at once instead of wiring an empty pager.
        if (mImageViewPagerItems.isEmpty()) {
            processBack();
        } else {
            // createMetadataAdapter runs before initializeViewPager, which fills and notifies the
            // details page for the first page. The toast check runs last because it reads the
            // button group visibility that initializeViewPager has just set.
            enableContentObserver(true);
            createMetadataAdapter();
            initializeViewPager();
            if (isLightRoomToastShowNeeded()) {
                showLightRoomHelpToast();
            }
            SamsungAnalyticsLogUtil.setSAScreenId("003");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity observes this fragment's lifecycle only between onStart and onStop.
        getLifecycle().addObserver(mCameraContext);
        // Adapter creation must come before initOrientation, whose posted onOrientationChanged
        // notifies the adapter.
        createViewPagerAdapter();
        initOrientation();
    }

    @Override
    public void onStop() {
        super.onStop();
        getLifecycle().removeObserver(mCameraContext);
    }

    @Override
    public void onUpdateViewVisibilityRequested(boolean isSingleClicked) {
        // A single click hides the controls and goes full screen; any other request shows them for
        // the current page.
        updateViewsForCurrentImage(mViewPagerPosition, !isSingleClicked);
    }

    private void createMetadataAdapter() {
        // Built over the shared metadata list, which updateMetadataForCurrentImage refills for
        // each page.
        MetadataAdapter metadataAdapter = new MetadataAdapter(mCameraContext.getContext(), mMetadataListItems);

        mViewBinding.metadataDetailsPage.setAdapter(metadataAdapter);
    }

    private void createViewPagerAdapter() {
        Log.i(TAG, "createViewPagerAdapter");

        ArrayList<ImageViewPagerItem> imageViewPagerArrayList = new ArrayList<>();

        try {
            String[] queryArgs = new String[] {"_id", "_data", "datetime", "orientation", "sef_file_type"};

            String queryProjection = "_id, _data, datetime, orientation, sef_file_type";

            String path;
            int orientation;
            int sefFileTypeInt;

            // The cursor is closed by try-with-resources. A missing column throws from
            // getColumnIndexOrThrow and is caught below, leaving the list empty.
            try (Cursor cursor = mCameraContext.getLatestMedia().getCursorForQuery(queryProjection,
                    queryArgs, false)) {
                int dataCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                String sefFileType;
                int sefFileTypeCol = cursor.getColumnIndexOrThrow("sef_file_type");
                int orientationCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION);

                while (cursor.moveToNext()) {
                    path = cursor.getString(dataCol);

                    sefFileType = cursor.getString(sefFileTypeCol);
                    // A missing sef type becomes -1. A row with a non-numeric value, or a null
                    // orientation, is logged and skipped, and the scan goes on.
                    try {
                        sefFileTypeInt = sefFileType != null ? Integer.parseInt(sefFileType) : -1;
                        orientation = Integer.parseInt(cursor.getString(orientationCol));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Skipping entry with invalid metadata at " + path);
                        continue;
                    }

                    // Skip entries whose file is not written yet
                    if (!new File(path).exists()) {
                        Log.e(TAG, "file at " + path + " is not yet created");
                        continue;
                    }

                    // Temporary entries are only shown when they are draft pictures
                    if (path.indexOf("!@#$%^") >= 0) {
                        if (sefFileTypeInt == 2928) {
                            // The stored path drops the marker text, and sef type 2928 is kept so
                            // updateDraftWithFinalImage can later recognise the item as a draft.
                            imageViewPagerArrayList.add(new ImageViewPagerItem(path.replace("!@#$%^",
                                    ""), sefFileTypeInt, orientation));
                        }
                    } else {
                        imageViewPagerArrayList.add(new ImageViewPagerItem(path, sefFileTypeInt, orientation));
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, including a null path reaching new File, ends the scan but keeps
            // the rows already added.
            Log.i(TAG, "Exception while scanning media " + e);
            e.printStackTrace();
        }

        // Later edits to mImageViewPagerItems are followed by notifyDataSetChanged on this
        // adapter.
        mImageViewPagerItems = imageViewPagerArrayList;
        mImageViewPagerAdapter = new ImageViewPagerAdapter(mCameraContext, mImageViewPagerItems,
                this);
    }

    private void enableContentObserver(boolean enable) {
        Log.i(TAG, "enableContentObserver: " + enable);
        if (enable) {
            // Callbacks arrive on the background handler; the update is posted to the main handler
            // because it edits the pager list and views.
            mContentObserver = new ContentObserver(mCameraContext.getBackgroundHandler()) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    Log.i(TAG, "ContentObserver#onChange - URI: " + uri);
                    mCameraContext.getMainHandler()
                            .post(() -> updateDraftWithFinalImage(uri));
                }
            };
            // notifyForDescendants is true, so a change to any URI under the database URI is
            // reported with that URI.
            mCameraContext.getContentResolver()
                    .registerContentObserver(Constants.CORE2_DB_URI, true, mContentObserver);
        } else {
            // Skips unregistering when no observer was ever created, such as when the first
            // onResume left on an empty list.
            Optional.ofNullable(mContentObserver).ifPresent(
                    observer -> mCameraContext.getContentResolver().unregisterContentObserver(observer));
        }
    }

    /**
     * Returns the file name without directories and without anything from the first dot on. For
     * example, /DCIM/Camera/IMG_1.jpg gives IMG_1 and a.b.jpg gives a.
     */
    private String extractImageName(String path) {
        return path.substring(path.lastIndexOf('/') + 1).split("\\.")[0];
    }

    private void hideLightRoomHelpToast(boolean needMetadataVisibilityUpdate) {
        // Returns early when the toast is already hidden, so metadata visibility is left alone.
        if (!isLightRoomToastVisible()) {
            return;
        }

        mViewBinding.lrToastLayout.setVisibility(View.INVISIBLE);
        stopAttentionAnimation();

        if (needMetadataVisibilityUpdate) {
            // The strip reappears in landscape, or in portrait when the image is not zoomed.
            mViewBinding.metadataLayout.setVisibility(
                    mOrientation != 0 || !mIsImageZoomed ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initOrientation() {
        mOrientation = mCameraContext.getLayerManager().getOrientation();
        // A pager rotation that differs from the current orientation means the layout does not
        // match the device yet.
        if (mViewBinding.imageViewPager.getRotation() != mOrientation) {
            // orientation correction
            mViewBinding.foreground.setVisibility(View.VISIBLE);
            // A foreground cover hides the re-layout. The work is posted to run after the current
            // main-thread message, then the cover fades out over 200 ms and is reset to invisible
            // and fully opaque for the next use.
            mCameraContext.getMainHandler().post(() -> {
                onOrientationChanged(mOrientation, false);
                mViewBinding.foreground.animate().alpha(0.0f).setDuration(200)
                        .withEndAction(() -> {
                            mViewBinding.foreground.setVisibility(View.INVISIBLE);
                            mViewBinding.foreground.setAlpha(1.0f);
                        });
            });
        }
    }

    private void initializeViewPager() {
        mViewBinding.imageViewPager.setAdapter(mImageViewPagerAdapter);
        // A 100 px margin separates neighbouring images while swiping.
        mViewBinding.imageViewPager.setPageMargin(100);

        // The portrait pager is the short window side wide at 4:3, e.g. 1080 px wide gives 1440 px
        // high; in landscape it fills the window.
        if (mOrientation == 0) {
            mViewBinding.imageViewPager.getLayoutParams().width =
                    Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            mViewBinding.imageViewPager.getLayoutParams().height =
                    (int) (mViewBinding.imageViewPager.getLayoutParams().width * 4.0 / 3);
        } else {
            mViewBinding.imageViewPager.getLayoutParams().width =
                    Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            mViewBinding.imageViewPager.getLayoutParams().height =
                    Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
        }

        // Keep the position within the current item count
        if (mViewPagerPosition >= mImageViewPagerAdapter.getCount()) {
            // e.g. a kept position of 5 with a count of 3 becomes 2.
            mViewPagerPosition = mImageViewPagerAdapter.getCount() - 1;
        }

        mViewBinding.imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Deletions are finalised only when scrolling stops, so the marked item is already
                // off screen when it leaves the list.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    updateMetadataVisibility();
                    boolean needUpdate = false;
                    // After deleting the last page the pager moved back one, so the marked item
                    // sits just after the current position.
                    if (mImageViewPagerItems.get(mImageViewPagerItems.size() - 1).isMarkedForDelete()) {
                        mImageViewPagerItems.remove(mViewPagerPosition + 1);
                        mImageViewPagerAdapter.notifyDataSetChanged();
                        needUpdate = true;
                    } else if (mImageViewPagerItems.size() > 1 && mViewPagerPosition > 0) {
                        // After deleting any other page the pager moved forward one. Removing the
                        // item before it shifts the current one down, so the pager jumps to
                        // position − 1 without animation. For example, deleting index 0 of [A, B,
                        // C] shows B at 1; A is then removed and B becomes index 0.
                        ImageViewPagerItem prevViewPagerItem = mImageViewPagerItems.get(mViewPagerPosition - 1);
                        if (prevViewPagerItem.isMarkedForDelete()) {
                            mImageViewPagerItems.remove(mViewPagerPosition - 1);
                            mImageViewPagerAdapter.notifyDataSetChanged();
                            mViewBinding.imageViewPager.setCurrentItem(mViewPagerPosition - 1, false);
                            needUpdate = true;
                        }
                    }
                    // The guard reopens only on the pager's next layout pass after the adapter
                    // change, and the listener removes itself so it fires once.
                    if (needUpdate) {
                        mViewBinding.imageViewPager.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        Log.i(TAG, "onGlobalLayout: Delete is complete.");
                                        mIsDeleteCompeted = true;
                                        mViewBinding.imageViewPager.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first since other handlers, such as delete, share and
                // updateMetadataVisibility, read the field rather than the argument.
                mViewPagerPosition = position;
                updateViewsForCurrentImage(position, true);

                updateMetadataForCurrentImage(position);
            }
        });
        // Jumps without animation to the kept position.
        mViewBinding.imageViewPager.setCurrentItem(mViewPagerPosition, false);

        // Update the views for the initial position directly
        updateViewsForCurrentImage(mViewPagerPosition, true);
        updateMetadataForCurrentImage(mViewPagerPosition);
    }

    private boolean isLightRoomToastShowNeeded() {
        int displayCount;

        // Checks run in order: once per instance, then the persisted limit, then whether the
        // controls are visible.
        if (mIsToastShownInCurrentSession) {
            Log.i(TAG, "isLightRoomToastShowNeeded - No, already shown in current session.");
            return false;
        }

        displayCount = SharedPreferencesHelper.loadPreferences(mCameraContext,
                KEY_LR_TOAST_DISPLAY_COUNT, 0);
        if (displayCount >= LR_TOAST_MAX_DISPLAY_COUNT) {
            Log.i(TAG, "isLightRoomToastShowNeeded - No, max count reached: " + displayCount);
            return false;
        }

        // If buttonGroup is invisible at this timing, delay toast show.
        if (mViewBinding.buttonGroup.getVisibility() == View.INVISIBLE) {
            Log.i(TAG, "isLightRoomToastShowNeeded - Delayed show");
            mIsDelayedToastShowNeeded = true;
            return false;
        } else {
            mIsDelayedToastShowNeeded = false;
        }

        // A true answer also counts as a display: the count is incremented and saved here, so
        // callers should show the toast whenever this returns true. For example, a stored 2
        // becomes 3, after which the toast never shows again.
        SharedPreferencesHelper.savePreferences(mCameraContext, KEY_LR_TOAST_DISPLAY_COUNT, ++displayCount);
        Log.i(TAG, "isLightRoomToastShowNeeded - Yes, display count: " + displayCount);

        return true;
    }

    private boolean isLightRoomToastVisible() {
        return mViewBinding.lrToastLayout.getVisibility() == View.VISIBLE;
    }

    private void onDeleteButtonClicked() {
        // A second press while the dialog is open, or while removal is still pending, is ignored.
        if (!mIsDeleteCompeted) {
            Log.w(TAG, "onDeleteButtonClicked: Previous delete in progress, return.");
            return;
        }
        mIsDeleteCompeted = false;

        hideLightRoomHelpToast(true);
        SamsungAnalyticsLogUtil.sendSALog("0194");
        mCameraContext.getCameraDialogManager().showCameraDialog(
                CameraDialogManager.DialogId.DELETE_IMAGE_FROM_MINIVIEWER);
    }

    private void onLightRoomButtonClicked() {
        hideLightRoomHelpToast(true);

        // Writing the maximum count stops the toast for good once the user has used the button.
        SharedPreferencesHelper.savePreferences(mCameraContext, KEY_LR_TOAST_DISPLAY_COUNT, LR_TOAST_MAX_DISPLAY_COUNT);

        launchLightRoom();
    }

    private void onShareButtonClicked() {
        hideLightRoomHelpToast(true);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(mCameraContext.getContext(),
                        "com.samsung.android.app.galaxyraw.FileProvider",
                        new File(mImageViewPagerItems.get(mViewPagerPosition).getPath())));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser is shown every time, even when only one app can take the share.
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    private void processBack() {
        // Leaving pops this fragment off the parent's back stack.
        getParentFragmentManager().popBackStack();

        if (mIsFromDelete) {
            // After a delete, the latest media is refreshed at 500 ms and the thumbnail at 600 ms,
            // so the thumbnail update runs after the media refresh.
            mCameraContext.getMainHandler().postDelayed(() -> mCameraContext.updateLatestMedia(), 500);
            mCameraContext.getMainHandler().postDelayed(() -> mCameraContext.updateThumbnail(), 600);
        }
    }

    private void showLightRoomHelpToast() {
        // The session is marked before showing, so later checks skip the toast even if it is
        // closed right away.
        mIsToastShownInCurrentSession = true;
        if (mOrientation == 0) {
            // In portrait the toast takes the strip's place at the bottom guideline, so the strip
            // is hidden; in landscape both stay.
            mViewBinding.metadataLayout.setVisibility(View.INVISIBLE);
        }
        mViewBinding.lrToastLayout.setVisibility(View.VISIBLE);
        startAttentionAnimation();
    }

    private void startAttentionAnimation() {
        // Any running animator is cancelled first so two bounces never overlap.
        Optional.ofNullable(mAttentionAnimator).ifPresent(animator -> animator.cancel());

        // Moves the button up by the padding dimension and back, repeating forever and reversing
        // each cycle.
        mAttentionAnimator = ValueAnimator.ofFloat(0,
                -getResources().getDimension(R.dimen.pro_fps_indicator_text_padding));
        mAttentionAnimator.setInterpolator(new LinearInterpolator());
        mAttentionAnimator.setDuration(getResources()
                .getInteger(R.integer.animation_duration_attention_translation));
        mAttentionAnimator.addUpdateListener(valueAnimator ->
                mViewBinding.lightRoomButton.setTranslationY((Float) valueAnimator.getAnimatedValue()));
        mAttentionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAttentionAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Cancelling also ends a ValueAnimator, so this listener returns the button to zero offset
        // whenever the bounce stops.
        mAttentionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.lightRoomButton.setTranslationY(0);
            }
        });
        mAttentionAnimator.start();
    }

    private void stopAttentionAnimation() {
        Optional.ofNullable(mAttentionAnimator).ifPresent(animator -> animator.cancel());
    }

    private void updateDraftWithFinalImage(Uri contentUri) {
        // Replaces a draft item with the final image(s) once they are saved
        Log.i(TAG, "updateDraftWithFinalImage: " + contentUri);
        // Queries only the data path of the changed URI; a null cursor skips the update.
        try (Cursor cursor = mCameraContext.getContentResolver()
                .query(contentUri, new String[] {MediaStore.MediaColumns.DATA},
                        null, null, null)) {
            if (cursor != null) {
                String finalDraftAppliedImagePath;
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // Reads the first row; an exception from an empty cursor is logged by the catch
                // below.
                cursor.moveToFirst();
                finalDraftAppliedImagePath = cursor.getString(dataIndex);
                String imageName = extractImageName(finalDraftAppliedImagePath);
                boolean isCurrentImagedFound = false;
                for (int index = 0; index < mImageViewPagerItems.size(); index++) {
                    // Matching is by substring on the saved file's base name, and the first match
                    // wins. For example, a saved /a/IMG_1.jpg yields IMG_1, which matches any item
                    // path containing IMG_1.
                    if (mImageViewPagerItems.get(index).getPath().contains(imageName)) {
                        isCurrentImagedFound = true;
                        int sefType = mImageViewPagerItems.get(index).getSefType();
                        // Only a draft item (sef type 2928) is replaced; a match on a final image
                        // ends the update.
                        if (sefType != 2928) {
                            Log.w(TAG, "updateDraftWithFinalImage: current image is not draft, return.");
                            return;
                        }

                        int orientation = mImageViewPagerItems.get(index).getOrientation();

                        // Whether the DNG beside the saved JPEG exists decides the outcome.
                        // Without it, the draft becomes the JPEG alone. With it, the draft slot
                        // becomes the DNG and the JPEG is inserted right after.
                        boolean isDngSaved = new File(finalDraftAppliedImagePath.replace(
                                ".jpg", ".dng")).exists();
                        if (!isDngSaved) {
                            Log.e(TAG, "The DNG corresponding to " + finalDraftAppliedImagePath
                                    + " is not saved due to partial merge fail, draft JPG was recovered as final.");
                            mImageViewPagerItems.set(index,
                                    new ImageViewPagerItem(finalDraftAppliedImagePath, sefType, orientation));
                        } else {
                            mImageViewPagerItems.set(index,
                                    new ImageViewPagerItem(finalDraftAppliedImagePath.replace(".jpg",
                                            ".dng"), sefType, orientation));
                            mImageViewPagerItems.add(index + 1,
                                    new ImageViewPagerItem(finalDraftAppliedImagePath, sefType, orientation));
                        }

                        mImageViewPagerAdapter.notifyDataSetChanged();
                        // If the draft was on screen, its views and metadata are rebuilt. If it
                        // was before the current page and an item was inserted, the pager moves
                        // forward one. For example, when viewing index 2 with the draft at 1, the
                        // DNG and JPEG take 1 and 2 and the viewed image moves to 3.
                        if (mViewPagerPosition == index) {
                            updateViewsForCurrentImage(index, true);
                            updateMetadataForCurrentImage(index);
                        } else if (isDngSaved && mViewPagerPosition > index) {
                            // Keep showing the same image after the change before it
                            mViewBinding.imageViewPager.setCurrentItem(mViewPagerPosition + 1, false);
                        }
                        break;
                    }
                }

                // With no matching item the adapter is still notified.
                if (!isCurrentImagedFound) {
                    mImageViewPagerAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updateDraftWithFinalImage failed: " + e);
        }
    }

    private void updateMetadataForCurrentImage(int position) {
        String path = mImageViewPagerItems.get(position).getPath();

        // Draft paths keep the previous rows and strip text, because the draft file is never read
        // for EXIF.
        if (path.contains("_temp")) {
            Log.i(TAG, "updateMetadataForCurrentImage: return, draft image.");
            return;
        } else {
            mMetadataListItems.clear();
        }

        // A null ExifInterface leaves the rows cleared but the strip text of the previous image in
        // place.
        ExifInterface exif = ExifUtil.getExif(path);

        if (exif == null) {
            Log.e(TAG, "updateMetadataForCurrentImage: return, ExifInterface is null.");
            return;
        }

        ExifTag exifTag = new ExifTag(exif);
        String customDate = ExifUtil.getFormattedDate(exifTag.originalTime);

        // Date
        MetadataListItem metadataDetailDate = new MetadataListItem(
                R.drawable.ic_metadata_details_date,
                customDate, null, null);
        mMetadataListItems.add(metadataDetailDate);

        // File
        String filesize = "";
        try {
            // A failed size read is logged and leaves the size text empty rather than aborting.
            filesize = Util.getFileSize(getContext(), Files.size(Paths.get(path)));
        } catch (IOException e) {
            Log.e(TAG, "updateMetadataForCurrentImage: IOException : " + e);
        }

        String imageSize;
        // Width comes first only for EXIF orientation 0 or 180; any other value swaps the two. For
        // example, ImageWidth 4000 and ImageLength 3000 at 90 give 3000x4000.
        if (exifTag.orientation == 0 || exifTag.orientation == 180) {
            imageSize = ExifTag.getAttribute(exif, "ImageWidth")
                    .concat("x")
                    .concat(ExifTag.getAttribute(exif, "ImageLength"));
        } else {
            imageSize = ExifTag.getAttribute(exif, "ImageLength")
                    .concat("x")
                    .concat(ExifTag.getAttribute(exif, "ImageWidth"));
        }

        // full-screen detail size
        StringBuilder fileSize = new StringBuilder();
        // The size line is the file size, four spaces, then the dimensions; it is used both in the
        // strip and in the file row.
        fileSize.append(filesize).append(TAB_SPACE).append(imageSize);

        // Mini-view image size
        mViewBinding.imageSize.setText(fileSize);

        MetadataListItem metadataDetailFile = new MetadataListItem(R.drawable.ic_metadata_details_img,
                Paths.get(path).getFileName().toString(),
                Paths.get(path).getParent().toString(),
                fileSize.toString());
        mMetadataListItems.add(metadataDetailFile);

        // Location
        if (Util.doubleEquals(exifTag.location[0], 0) && Util.doubleEquals(exifTag.location[1], 0)) {
            Log.i(TAG, "updateMetadataForCurrentImage: Current image does not have location tag.");
        } else {
            // Only a non-zero coordinate pair reaches the geocoder; latitude and longitude both
            // zero count as no location.
            MetadataListItem metadataDetailLocation = new MetadataListItem(
                    R.drawable.ic_metadata_details_location,
                    ExifUtil.getAddressFromLocation(exifTag.location[0], exifTag.location[1],
                            new Geocoder(getContext())),
                    null, null);
            mMetadataListItems.add(metadataDetailLocation);
        }

        // Camera
        StringBuilder cameraInfo = new StringBuilder();
        // The strip line holds aperture, shutter speed, focal length and ISO, separated by four
        // spaces.
        cameraInfo.append(exifTag.aperture).append(TAB_SPACE)
                .append(getString(R.string.metadata_speed)).append(SINGLE_SPACE).append(exifTag.exposureTime)
                .append(TAB_SPACE)
                .append(exifTag.focalLength).append(TAB_SPACE).append(getString(R.string.Title_ISO))
                .append(SINGLE_SPACE).append(exifTag.iso).append(TAB_SPACE);

        // Mini-view metadata
        mViewBinding.imageMetadata.setText(cameraInfo);
        // White balance is appended only when the tag yields a value, true meaning manual. It is
        // added after the strip text was set, and the camera row below uses the full text.
        if (exifTag.whiteBalance != null) {
            String wb = exifTag.whiteBalance ? getString(R.string.metadata_wb_manual) : getString(
                    R.string.metadata_wb_auto);
            cameraInfo.append(getString(R.string.metadata_wb)).append(SINGLE_SPACE).append(wb);
        }

        MetadataListItem metadataDetailCamera = new MetadataListItem(R.drawable.ic_metadata_details_camera,
                ExifUtil.getCameraName(exifTag.model, exifTag.make),
                cameraInfo.toString(), null);
        mMetadataListItems.add(metadataDetailCamera);

        // The details page is told to refresh because the shared list changed in place.
        mViewBinding.metadataDetailsPage.notifyDataSetChanged();
    }

    /**
     * updateMetadataVisibility calculates visibility of the metadata and updates it accordingly
     *
     * Metadata should not be shown, if
     * - Image is zoomed in portrait or
     * - Lightroom toast is visible in portrait or
     * - Image is a draft temp image or
     * - The overlay is hidden
     */
    private void updateMetadataVisibility() {
        // Reads the item at mViewPagerPosition, so it must only run while that index is inside the
        // list.
        final boolean needToHide = (mOrientation == 0 && (mIsImageZoomed || isLightRoomToastVisible()))
                || mImageViewPagerItems.get(mViewPagerPosition).getPath().contains("_temp")
                || mViewBinding.overlayLayout.getVisibility() == View.INVISIBLE;
        mViewBinding.metadataLayout.setVisibility(needToHide ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateViewPagerOrientation(int orientation, boolean needAnimation) {
        ConstraintLayout.LayoutParams viewPagerLayoutParam =
                (ConstraintLayout.LayoutParams) mViewBinding.imageViewPager.getLayoutParams();

        int width;
        int height;
        // Portrait pins the pager between the guidelines at the short side × 4/3. Landscape fills
        // the window using parent constraints (id 0).
        if (orientation == 0) {
            width = Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            height = (int) (width * 4.0 / 3);
            viewPagerLayoutParam.topToTop = mViewBinding.topGuideline.getId();
            viewPagerLayoutParam.bottomToBottom = mViewBinding.bottomGuideline.getId();
        } else {
            height = Math.min(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            width = Math.max(mCameraContext.getCurrentWindowWidth(), mCameraContext.getCurrentWindowHeight());
            viewPagerLayoutParam.topToTop = 0;
            viewPagerLayoutParam.bottomToBottom = 0;
        }

        mViewBinding.imageViewPager.setLayoutParams(viewPagerLayoutParam);

        // The rotation animates over 150 ms, while the controls fade from transparent back to
        // opaque over the same time.
        if (needAnimation) {
            mViewBinding.imageViewPager.animate().setDuration(150).rotation(orientation);

            ValueAnimator fadeAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeAlphaAnimator.addUpdateListener(valueAnimator -> {
                float currentValue = (float) valueAnimator.getAnimatedValue();
                mViewBinding.buttonGroup.setAlpha(currentValue);
                mViewBinding.rawIndicator.setAlpha(currentValue);
                mViewBinding.backButton.setAlpha(currentValue);
                mViewBinding.metadataLayout.setAlpha(currentValue);
                mViewBinding.overlayLayout.setAlpha(currentValue);
            });
            fadeAlphaAnimator.setDuration(150);
            fadeAlphaAnimator.setInterpolator(new AccelerateInterpolator());
            fadeAlphaAnimator.start();
        } else {
            mViewBinding.imageViewPager.setRotation(orientation);
        }

        mViewBinding.imageViewPager.getLayoutParams().width = width;
        mViewBinding.imageViewPager.getLayoutParams().height = height;

        mViewBinding.imageViewPager.requestLayout();

        // Clipping is restored because onOrientationChanged then ends any zoom.
        mViewBinding.imageViewPager.setClipChildren(true);

        // The adapter gets the new orientation and then rebinds its pages.
        mImageViewPagerAdapter.onOrientationChanged(orientation);
        mImageViewPagerAdapter.notifyDataSetChanged();
    }

    private void updateViewsForCurrentImage(int position, boolean isViewNeedToBeUpdated) {
        if (isViewNeedToBeUpdated) {
            // Draft pages, marked by _temp in the path, run the progress animation and hide the
            // buttons and metadata.
            if (mImageViewPagerItems.get(position).getPath().contains("_temp")) {
                mViewBinding.captureProgressView.setVisibility(View.VISIBLE);
                mViewBinding.captureProgressView.playAnimation();
                mViewBinding.buttonGroup.setVisibility(View.INVISIBLE);
                mViewBinding.metadataLayout.setVisibility(View.INVISIBLE);
                mViewBinding.overlayLayout.setVisibility(View.VISIBLE);
                mCameraContext.getWindow().getDecorView().setSystemUiVisibility(mCurrSystemUIVisibility);
            } else {
                mViewBinding.captureProgressView.setVisibility(View.INVISIBLE);
                mViewBinding.captureProgressView.cancelAnimation();
                mViewBinding.buttonGroup.setVisibility(View.VISIBLE);
                mViewBinding.metadataLayout.setVisibility(
                        mOrientation != 0 || (!mIsImageZoomed && !isLightRoomToastVisible()) ? View.VISIBLE
                                : View.INVISIBLE);
                mViewBinding.overlayLayout.setVisibility(View.VISIBLE);
                mCameraContext.getWindow().getDecorView().setSystemUiVisibility(mCurrSystemUIVisibility);

                // A toast deferred while the buttons were hidden gets another chance now that they
                // are visible; the check itself counts the display.
                if (mIsDelayedToastShowNeeded && isLightRoomToastShowNeeded()) {
                    showLightRoomHelpToast();
                }
            }
            mViewBinding.backButton.setVisibility(View.VISIBLE);
            // The RAW indicator is shown only for paths containing .dng.
            mViewBinding.rawIndicator.setVisibility(mImageViewPagerItems.get(position).getPath()
                    .contains(".dng")
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Every control is hidden and the window goes full screen with the navigation and
            // status bars hidden.
            mViewBinding.buttonGroup.setVisibility(View.INVISIBLE);
            mViewBinding.rawIndicator.setVisibility(View.INVISIBLE);
            mViewBinding.backButton.setVisibility(View.INVISIBLE);
            mViewBinding.metadataLayout.setVisibility(View.INVISIBLE);
            mViewBinding.overlayLayout.setVisibility(View.INVISIBLE);
            mCameraContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
