/*
 * Click listener for a WidgetCropActivity's cancel and save actions, chosen by the constructor's
 * integer: 0 cancels through the crop controller and any other value saves. Both paths first make
 * the same two views unclickable, so the buttons stop responding while the action runs, then send
 * an analytics event. Saving reads the crop view's current bitmap and packs it as JPEG bytes into
 * a result intent with the original image path. It then returns that intent with RESULT_OK and
 * finishes the host.
 */
package app.crop.ui;

import app.widget.crop.WidgetCropController;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.samsung.android.app.galaxyraw.cropper.WidgetCropActivity;
import com.samsung.android.app.galaxyraw.cropper.view.WidgetImageView;

import java.io.ByteArrayOutputStream;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public final class ClickHandler implements View.OnClickListener {
    public final int ordinalValue;
    public final WidgetCropActivity activity;

    public ClickHandler(WidgetCropActivity activity, int ordinalValue) {
        this.ordinalValue = ordinalValue;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ordinalValue) {
            case 0:
                int defaultValue = WidgetCropActivity.DEFAULT_VALUE;
                this.activity.findViewById(2131362008).setClickable(false);
                this.activity.findViewById(2131362009).setClickable(false);
                SamsungAnalyticsLogUtil.sendSALog("3033");
                this.activity.cropController.cancel();
                return;
            default:
                int defaultValueOnSave = WidgetCropActivity.DEFAULT_VALUE;
                this.activity.findViewById(2131362008).setClickable(false);
                this.activity.findViewById(2131362009).setClickable(false);
                SamsungAnalyticsLogUtil.sendSALog("3034");
                WidgetCropController controller = this.activity.cropController;
                controller.getClass();
                Log.i("WidgetController", "save");
                Intent intent = new Intent();
                Bitmap currentBitmap = ((WidgetImageView) controller.cropView).getCurrentBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 90; the whole byte array travels inside the result intent under
                // "widgetCroppedImage".
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                intent.putExtra("widgetCroppedImage", stream.toByteArray());
                CropActivity activityHost = controller.activityHost;
                activityHost.getClass();
                Log.i("WidgetCropActivity", "onSaveCompleted : " + intent);
                // The controller's host is cast to WidgetCropActivity, so this path requires the
                // controller to be hosted by one.
                WidgetCropActivity hostActivity = (WidgetCropActivity) activityHost;
                intent.putExtra("imagePath", hostActivity.cropView.getOriginalImagePath());
                // -1 is Activity.RESULT_OK; finish() hands the intent back to the caller.
                hostActivity.setResult(-1, intent);
                hostActivity.finish();
                return;
        }
    }
}
