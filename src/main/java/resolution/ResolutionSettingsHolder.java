package resolution;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.stream.Stream;

import app.camera.adapter.ConsumerAdapter;

/**
 * Brings the stored picture resolution ids of each camera up to the current Resolution ids.
 */
public class ResolutionSettingsHolder {
    public final Context context;

    public ResolutionSettingsHolder(Context context) {
        this.context = context;
    }

    public void load() {
        Stream.of(CameraSettings.Key.BACK_CAMERA_RESOLUTION, CameraSettings.Key.FRONT_CAMERA_RESOLUTION,
                CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION).forEach(new ConsumerAdapter(this, 4));
    }
}
