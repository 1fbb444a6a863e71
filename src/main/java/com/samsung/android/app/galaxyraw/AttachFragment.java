/*
 * Shows a just-captured photo or recorded video for review before it is handed back to the
 * activity that requested it, with retry, okay and (for video) play buttons. Capture state comes
 * from an activity-scoped AttachViewModel; when its attach type emits, the fragment checks the
 * media still resolves, sets the bottom button margin and draws a scaled, rotated preview bitmap.
 * Okay stores the result on the host and finishes it, while retry or back pops this fragment and,
 * for video, prepares recording again. The host is cast in onAttach, and the view model is only
 * assigned in onViewCreated, so the view-dependent helpers below rely on both having run.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.app.galaxyraw.databinding.AttachBinding;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.BroadcastUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.io.IOException;

/**
 * As a RotateAction it is registered only outside resizable mode; prepareRotation always answers
 * false and refreshLayout does nothing.
 */
public class AttachFragment extends Fragment implements RotatableConstraintLayout.RotateAction {
    private static final String TAG = "AttachFragment";
    private AttachViewModel mAttachViewModel;
    /**
     * Set in onAttach by casting the host; a host that is not a GalaxyRaw makes that cast throw
     * ClassCastException.
     */
    private GalaxyRaw mCameraContext = null;
    /**
     * Kept as a field so the attach-type observer can show or hide it after the view is built.
     */
    private View mPlayButton;

    @Override
    public void onAttach(@NonNull Context context) {
        Log.v(TAG, "onAttach");
        super.onAttach(context);
        mCameraContext = (GalaxyRaw) context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updateLayout currently only recomputes the bottom margin of the button group.
        updateLayout(newConfig.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.v(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView");
        AttachBinding binding = AttachBinding.inflate(inflater, container, false);

        // Text size follows the font scale but is capped at 1.2, e.g. a 20px dimension becomes
        // 24px at scale 1.5 and 18px at scale 0.9.
        float fontScale = getResources().getConfiguration().fontScale;
        float paddingScale = fontScale > 1.2f ? 1.2f : fontScale;
        float attachButtonGroupTextPadding = getResources().getDimension(R.dimen.attach_button_group_text_size) * paddingScale;

        // Retry logs its analytics event and then leaves through the same path as the back key.
        binding.retry.setOnClickListener(v -> {
            SamsungAnalyticsLogUtil.sendSALog("6101");
            processBack();
        });
        binding.retry.semSetButtonShapeEnabled(true);
        binding.retry.setTextSize(TypedValue.COMPLEX_UNIT_PX, attachButtonGroupTextPadding);
        binding.retry.setTooltipText(null);
        binding.okay.setOnClickListener(v -> onOkay());
        binding.okay.semSetButtonShapeEnabled(true);
        binding.okay.setTextSize(TypedValue.COMPLEX_UNIT_PX, attachButtonGroupTextPadding);
        binding.okay.setTooltipText(null);
        mPlayButton = binding.playAttachVideo;
        mPlayButton.setOnClickListener(v -> {
            // The player is addressed by explicit class name; the save URI wins over the content
            // URI, the same priority used when setting results.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.samsung.android.video", "com.samsung.android.video.player.activity.MoviePlayer");
            if (mAttachViewModel.getSaveUri() != null) {
                intent.setData(mAttachViewModel.getSaveUri());
            } else {
                intent.setData(mAttachViewModel.getContentUri());
            }
            // setFlags replaces any earlier flags; the read grant lets the player open the URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "VideoPlayer was disabled!!");
                Toast.makeText(getContext(), R.string.activity_not_found_exception, Toast.LENGTH_SHORT).show();
            }
        });
        if (!mCameraContext.getCameraSettings().isResizableMode()) {
            binding.attachMain.setRotateAction(this);
        }
        return binding.attachMain;
    }

    @Override
    public void onDetach() {
        Log.v(TAG, "onDetach");
        super.onDetach();
    }

    /**
     * Back is always consumed via processBack; D-pad center clicks whatever view has focus; any
     * other key, or center with nothing focused, returns false so the caller can handle it.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyUp");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            View focusedView = mCameraContext.getActivity().getCurrentFocus();
            if (focusedView != null) {
                focusedView.callOnClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // Paired with the hideView(-1) call in onResume, so those key screen views are hidden only
        // while this fragment is resumed.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-1);
    }

    @Override
    public void onResume() {
        Log.v(TAG, "onResume");
        super.onResume();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(-1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the capture data written elsewhere in the activity is the
        // same instance read here.
        mAttachViewModel = new ViewModelProvider(requireActivity()).get(AttachViewModel.class);
        // Runs on each emission while the view lifecycle is active; images hide the play button
        // with INVISIBLE, keeping its layout space.
        mAttachViewModel.getAttachType().observe(getViewLifecycleOwner(), attachType -> {
            switch (attachType) {
                case IMAGE:
                    mPlayButton.setVisibility(View.INVISIBLE);
                    break;
                case VIDEO:
                    mPlayButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Layout and preview are only built once the media is confirmed to resolve; otherwise
            // the fragment backs out.
            if (isValidUri()) {
                updateLayout(getResources().getConfiguration().orientation);
                updateImage();
            } else {
                processBack();
            }
        });
    }

    /**
     * When the window regains focus, the content URI is checked again and the fragment backs out
     * if it no longer resolves.
     */
    void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !isValidUri()) {
            processBack();
        }
    }

    @Override
    public boolean prepareRotation() {
        return false;
    }

    @Override
    public void refreshLayout(boolean rotationState) {

    }

    /**
     * Scales only when width exceeds the 20:9 width dimension or height exceeds the wide height,
     * e.g. height 3000 with a wide height of 1500 gives a vertical scale of 0.5; the horizontal
     * scale comes from getWidthScale. Rotation is added only for images.
     */
    private Matrix getOptionalMatrix(int width, int height) {
        Matrix m = new Matrix();
        int previewWideHeight = getResources().getDimensionPixelSize(R.dimen.preview_wide_height);
        if ((width > getResources().getDimensionPixelSize(R.dimen.preview_full_ratio_20_9_width)) || (height > previewWideHeight)) {
            float expectedHeight = previewWideHeight;
            float verticalScale = expectedHeight / height;
            m.setScale(getWidthScale(width, height), verticalScale);
        }

        if (mAttachViewModel.getAttachType().getValue() == AttachModeManager.AttachType.IMAGE) {
            if (mCameraContext.getCameraSettings().isResizableMode()) {
                // In resizable mode the stored orientation is applied directly.
                int rotation = mAttachViewModel.getOrientation();
                m.postRotate(rotation);
            } else {
                // Base is 180 only when facing is 0 and SAVE_AS_FLIPPED is 0; orientation 0
                // applies no rotation, 180 applies the base, any other value applies base plus 90,
                // e.g. facing 0, not flipped, orientation 90 gives 270, and another facing with
                // orientation 270 gives 90.
                int mirrorRotation = 0;
                if ((mCameraContext.getCameraSettings().getCameraFacing() == 0)
                        && mCameraContext.getCameraSettings().get(CameraSettings.Key.SAVE_AS_FLIPPED) == 0) {
                    mirrorRotation = 180;
                }
                switch (mAttachViewModel.getOrientation()) {
                    case 0:
                        m.postRotate(0);
                        break;
                    case 180:
                        m.postRotate((Integer.valueOf(mirrorRotation).floatValue()));
                        break;
                    default:
                        mirrorRotation += 90;
                        m.postRotate((Integer.valueOf(mirrorRotation).floatValue()));
                        break;
                }
            }
        }
        return m;
    }

    /**
     * Prefers the thumbnail already held by the view model; otherwise it reads one from the media
     * file, returning null after logging if opening fails.
     */
    private Bitmap getVideoThumbnailBitmap() {
        Bitmap tempBitmap = null;
        if (mAttachViewModel.getThumbnail() != null) {
            tempBitmap = mAttachViewModel.getThumbnail();
        } else {
            try {
                ParcelFileDescriptor pfd = null;
                // The branch depends on the attach manager's requested save URI, but the
                // descriptor is opened on the view model's save URI.
                if (mCameraContext.getAttachModeManager().getRequestedSaveUri() != null) {
                    pfd = mCameraContext.getApplicationContext().getContentResolver().openFileDescriptor(mAttachViewModel.getSaveUri(), "rw");
                } else {
                    pfd = mCameraContext.getApplicationContext().getContentResolver().openFileDescriptor(mAttachViewModel.getContentUri(), "rw");
                }
                tempBitmap = ImageUtils.getVideoThumbnail(null, pfd.getFileDescriptor(), false);
                pfd.close();
            } catch (IOException e) {
                Log.e(TAG, "getVideoThumbnailBitmap : IOException");
            }
        }
        return tempBitmap;
    }

    /**
     * The target width is chosen from the width/height ratio, 18.5:9 and 19:9 share one dimension
     * and an unmatched ratio falls back to the wide height; e.g. 4000x2250 (16:9) with a wide
     * width of 2000 returns 0.5.
     */
    private float getWidthScale(int width, int height) {
        float expectedWidth = 0;
        int previewWideHeight = getResources().getDimensionPixelSize(R.dimen.preview_wide_height);
        int previewFullRatio20x9Width = getResources().getDimensionPixelSize(R.dimen.preview_full_ratio_20_9_width);
        int previewNormalWidth = getResources().getDimensionPixelSize(R.dimen.preview_normal_width);
        int previewWideWidth = getResources().getDimensionPixelSize(R.dimen.preview_wide_width);
        int previewFullRatio18dot5x9Width = getResources().getDimensionPixelSize(R.dimen.preview_full_ratio_18dot5_9_width);
        int previewFullRatio19dot3x9Width = getResources().getDimensionPixelSize(R.dimen.preview_full_ratio_19dot3_9_width);

        switch (Util.getAspectRatioType((double) width / (double) height)) {
            case RATIO_4x3 -> expectedWidth = previewNormalWidth;
            case RATIO_16x9 -> expectedWidth = previewWideWidth;
            case RATIO_18DOT5x9, RATIO_19x9 -> expectedWidth = previewFullRatio18dot5x9Width;
            case RATIO_19DOT3x9 -> expectedWidth = previewFullRatio19dot3x9Width;
            case RATIO_20x9 -> expectedWidth = previewFullRatio20x9Width;
            default -> expectedWidth = previewWideHeight;
        }
        return (float) (expectedWidth) / (float) (width);
    }

    /**
     * A non-null save URI counts as valid without a query; a content URI must return a cursor with
     * at least one row; with both URIs null the result is true. The cursor is closed by
     * try-with-resources, and a null cursor is tolerated.
     */
    private boolean isValidUri() {
        boolean isExist = true;
        if (mAttachViewModel.getSaveUri() != null) {
            isExist = true;
        } else if (mAttachViewModel.getContentUri() != null) {
            try (Cursor c = getContext().getContentResolver().query(mAttachViewModel.getContentUri(), null, null, null, null)) {
                if (c != null && c.getCount() > 0) {
                    isExist = true;
                } else {
                    isExist = false;
                    Log.e(TAG, "Invalid Uri : " + mAttachViewModel.getContentUri());
                }
            }
        }
        return isExist;
    }

    /**
     * The result is set before the analytics event and finish, so the caller receives it when the
     * host closes; an unmatched type finishes with no result set here.
     */
    private void onOkay() {
        switch (mAttachViewModel.getAttachType().getValue()) {
            case IMAGE:
                setImageResult();
                break;
            case VIDEO:
                setVideoResult();
                break;
            default:
        }
        SamsungAnalyticsLogUtil.sendSALog("6102");
        mCameraContext.finish();
    }

    /**
     * The fragment is popped first; for video the recording pipeline is prepared again and the
     * saved-on-requested-URI flag is cleared. The analytics screen id depends on facing, 1
     * selecting 609 or 608, anything else 613 or 612.
     */
    private void processBack() {
        getParentFragmentManager().popBackStack();
        if (mAttachViewModel.getAttachType().getValue() == AttachModeManager.AttachType.VIDEO) {
            BroadcastUtil.sendAppInAppBroadcast(getContext());
            if (mAttachViewModel.getSaveUri() != null) {
                mCameraContext.getAttachModeManager().setVideoSavedOnRequestedUri(false);
            }
            mCameraContext.getEngine().getRecordingManager().prepareVideoRecording();

            String logId = mCameraContext.getCameraSettings().getCameraFacing() == 1
                    ? "609" : "613";
            SamsungAnalyticsLogUtil.setSAScreenId(logId);
        } else {
            String logId = mCameraContext.getCameraSettings().getCameraFacing() == 1
                    ? "608" : "612";
            SamsungAnalyticsLogUtil.setSAScreenId(logId);
        }
    }

    /**
     * With a save URI, the JPEG bytes are written there using the launching intent's flags and the
     * outcome picks OK or CANCELED; without one, a bitmap built from those bytes travels in the
     * "data" extra of an inline-data intent.
     */
    private void setImageResult() {
        if (mAttachViewModel.getSaveUri() != null) {
            if (Util.writeImageDataToRequestedUri(getContext(), mAttachViewModel.getSaveUri(),
                    getActivity().getIntent().getFlags(), mAttachViewModel.getPictureData())) {
                mCameraContext.setResult(Activity.RESULT_OK);
            } else {
                mCameraContext.setResult(Activity.RESULT_CANCELED);
            }
        } else {
            Intent inlineData = new Intent().setAction("inline-data").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Bitmap resultBitmap = ImageUtils.createCaptureBitmap(mAttachViewModel.getPictureData());
            inlineData.putExtra("data", resultBitmap);
            mCameraContext.setResult(Activity.RESULT_OK, inlineData);
        }
    }

    /**
     * With a save URI the video is already at the caller's location, so only OK is returned;
     * otherwise the content URI is the result data.
     */
    private void setVideoResult() {
        if (mAttachViewModel.getSaveUri() != null) {
            mCameraContext.setResult(Activity.RESULT_OK);
        } else {
            Intent inlineData = new Intent().setAction("inline-data").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            inlineData.setData(mAttachViewModel.getContentUri());
            mCameraContext.setResult(Activity.RESULT_OK, inlineData);
        }
    }

    /**
     * The navigation bar height is kept as bottom margin only in portrait outside resizable mode,
     * and becomes 0 otherwise; getView must be non-null, so this runs after the view exists.
     */
    private void updateBottomGroupLayout(int orientation) {
        int navigationBarHeight = (int) getResources().getDimension(R.dimen.navigation_bar_height_in_android_fw);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || mCameraContext.getCameraSettings().isResizableMode()) {
            navigationBarHeight = 0;
        }
        ViewGroup parent = getView().findViewById(R.id.attachButtonGroup);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navigationBarHeight;
        parent.setLayoutParams(params);
    }

    /**
     * Video thumbnail sizes are normalised so the longer side is the width, e.g. 1080x1920 yields
     * 1920x1080 for scaling, while image sizes are used as decoded.
     */
    private void updateImage() {
        Bitmap tempBitmap = null;
        int mediaWidth = 0, mediaHeight = 0;
        switch (mAttachViewModel.getAttachType().getValue()) {
            case IMAGE:
                tempBitmap = BitmapFactory.decodeByteArray(mAttachViewModel.getPictureData(), 0, mAttachViewModel.getPictureData().length);
                if (tempBitmap != null) {
                    mediaWidth = tempBitmap.getWidth();
                    mediaHeight = tempBitmap.getHeight();
                }
                break;
            case VIDEO:
                tempBitmap = getVideoThumbnailBitmap();
                if (tempBitmap != null) {
                    if (tempBitmap.getWidth() > tempBitmap.getHeight()) {
                        mediaWidth = tempBitmap.getWidth();
                        mediaHeight = tempBitmap.getHeight();
                    } else {
                        mediaWidth = tempBitmap.getHeight();
                        mediaHeight = tempBitmap.getWidth();
                    }
                }
            // The VIDEO case falls through into this empty default, which has no effect.
            default:
        }
        // A missing bitmap pops the fragment directly, without the video re-preparation and
        // analytics done in processBack.
        if (tempBitmap == null) {
            Log.e(TAG, "returning because tempBitmap is null");
            getParentFragmentManager().popBackStack();
            return;
        }
        ImageView imageToAttach = getView().findViewById(R.id.imageToAttach);
        // The matrix is built from the normalised media size but applied to the bitmap's actual
        // pixels, with filtering on.
        tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), getOptionalMatrix(mediaWidth, mediaHeight), true);
        imageToAttach.setImageBitmap(tempBitmap);
        // Focusing the image gives the D-pad center handling in onKeyUp a focused view to click.
        imageToAttach.setFocusableInTouchMode(true);
        imageToAttach.requestFocus();
    }

    private void updateLayout(int orientation) {
        updateBottomGroupLayout(orientation);
    }
}
