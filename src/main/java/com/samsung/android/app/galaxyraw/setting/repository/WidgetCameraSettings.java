/*
 * Camera settings for a launch from an app widget: the constructor reads the widget id from the
 * launching intent, fetches that widget's saved info through WidgetInfoUpdater, and picks a lab
 * shooting key from its starting mode. The lens value in the same widget info later drives the
 * default pro lens type and the default zoom, and reading the lens default can also rewrite the
 * stored back camera resolution. Resizing is reported as off for every instance.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.appwidget.AppWidgetManager;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

public class WidgetCameraSettings extends AbstractCameraSettings {

    private static final String TAG = "WidgetCameraSettings";
    private final int mStartMode;
    private final int mAppWidgetId;
    private final CameraContext mCameraContext;

    public WidgetCameraSettings(CameraContext cameraContext, SettingValueObserver valueObserver) {
        super(cameraContext, valueObserver);

        Log.v(TAG, "WidgetCameraSettings created");
        mCameraContext = cameraContext;
        // A missing extra gives widget id 0, which is still used for the lookup below.
        mAppWidgetId = cameraContext.getActivity().getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        mStartMode = WidgetInfoUpdater.getInstance(cameraContext.getContext()).getWidgetInfo(mAppWidgetId).getStartingMode();
        // Starting modes 2 to 8 each map to one lab key and number; any other mode, including 0
        // and 1, sets Key.NONE with Integer.MIN_VALUE.
        switch (mStartMode) {
            case 2:
                setLab(CameraSettings.Key.LABS_ASTRO_SHOOTING, 1);
                break;
            case 3:
                setLab(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, 3);
                break;
            case 4:
                setLab(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, 0);
                break;
            case 5:
                setLab(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, 2);
                break;
            case 6:
                setLab(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, 4);
                break;
            case 7:
                setLab(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, 5);
                break;
            case 8:
                setLab(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, 6);
                break;
            default:
                setLab(CameraSettings.Key.NONE, Integer.MIN_VALUE);
        }
    }

    @Override
    public boolean isResizableMode() {
        return false;
    }

    @Override
    public int getDefaultBackCameraProLensType() {
        // The lens value is read from widget info on every call rather than kept in a field.
        int lensType = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getWidgetInfo(mAppWidgetId).getLensValue();
        // Only a non-zero lens combined with a back resolution equal to the pro 24MP
        // high-resolution id triggers the reset, so reading this default can change stored
        // settings.
        if (lensType != 0 && getValue(CameraSettings.Key.BACK_CAMERA_RESOLUTION) == Resolution.getId(
                FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION))) {
            /* a lens preselected by the widget resets the high resolution to the default one */
            setValue(CameraSettings.Key.BACK_CAMERA_RESOLUTION, Resolution.getId(FeatureSupport.getString(
                    ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
            // The fake picture size flag is set to 1 together with the resolution change.
            setValue(CameraSettings.Key.BACK_CAMERA_FAKE_PICTURE_SIZE, 1);
        }
        return lensType;
    }

    @Override
    public int getDefaultZoomValue() {
        // Without a non-empty preset_name_for_widget extra, or when getCameraFacing() returns 1,
        // the widget lens is ignored and the parent default applies.
        String presetName = mCameraContext.getActivity().getIntent().getStringExtra("preset_name_for_widget");
        if (presetName == null || presetName.isEmpty() || mCameraContext.getCameraSettings().getCameraFacing()
                == 1) {
            return super.getDefaultZoomValue();
        }

        int type = WidgetInfoUpdater.getInstance(mCameraContext.getContext()).getWidgetInfo(mAppWidgetId).getLensValue();
        // Lens value 1 gives 600, 2 gives 3000 and 3 gives 5000; any other value ends with the
        // parent default.
        switch (type) {
            case 1:
                return  600;
            case 2:
                return  3000;
            case 3:
                return  5000;
            default:
                super.getDefaultZoomValue();
        }

        return super.getDefaultZoomValue();
    }
}
