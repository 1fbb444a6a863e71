/*
 * Sets up a widget image crop from launch extras: the template size and shape ordinals, the
 * widget's pixel width and height, and a title and mode that are only logged. It looks up the
 * background view and keeps references to the crop view, container and host activity.
 * WidgetLayoutListener reads these fields and computeTemplateSize once layout has happened. cancel
 * ends the host activity with a cancelled result.
 */
package app.widget.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.widget.FrameLayout;

import app.cropper.CropImageView;
import app.crop.ui.CropActivity;

import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.cropper.WidgetCropActivity;
import com.samsung.android.app.galaxyraw.cropper.view.WidgetBackgroundView;

public final class WidgetCropController {
    private static final String TAG = "WidgetController";
    public final CropImageView cropView;
    public final Context context;
    public final FrameLayout container;
    public final CropActivity activityHost;
    public final WidgetBackgroundView backgroundView;
    public final int widgetHeight;
    public final int widgetId;
    public final int widgetWidth;
    public WidgetShape templateShape;
    public WidgetSize templateType;

    public WidgetCropController(int i, Context context, Bundle bundle, FrameLayout frameLayout, CropImageView cropImageView, View view, CropActivity featureSupport) {
        this.widgetId = i;
        this.context = context;
        this.container = frameLayout;
        this.cropView = cropImageView;
        this.activityHost = featureSupport;
        this.templateType = WidgetSize.MEDIUM;
        this.templateShape = WidgetShape.IRREGULAR_1;
        // Missing extras default to size ordinal 2, shape ordinal 1, and a width and height of 0.
        i = bundle.getInt("widgetTemplate", 2);
        int i2 = bundle.getInt("widgetTemplateShape", 1);
        String string = bundle.getString("widgetTitle", "");
        String string2 = bundle.getString("widgetShootingMode", "");
        this.widgetWidth = bundle.getInt("widgetWidth", 0);
        this.widgetHeight = bundle.getInt("widgetHeight", 0);
        StringBuilder stringBuilder = new StringBuilder("Create Widget controller. template type :");
        stringBuilder.append(i);
        stringBuilder.append(", title :  ");
        stringBuilder.append(string);
        stringBuilder.append(", mode : ");
        stringBuilder.append(string2);
        stringBuilder.append(", isFromGallery : ");
        stringBuilder.append(bundle.getBoolean("widgetFromGallery", false));
        Log.d("WidgetController", stringBuilder.toString());
        this.backgroundView = (WidgetBackgroundView) view.findViewById(R.id.widget_background);
        // When no enum ordinal matches, the MEDIUM and IRREGULAR_1 defaults set above are kept.
        for (WidgetSize templateType : WidgetSize.values()) {
            if (templateType.ordinal() == i) {
                this.templateType = templateType;
                break;
            }
        }
        for (WidgetShape templateShape : WidgetShape.values()) {
            if (templateShape.ordinal() == i2) {
                this.templateShape = templateShape;
                break;
            }
        }
    }

    public final void cancel() {
        Log.i(TAG, "cancel");
        Intent intent = new Intent();
        CropActivity featureSupport = this.activityHost;
        // Throws NullPointerException early if no host was given.
        featureSupport.getClass();
        Log.i("WidgetCropActivity", "onCancelCompleted");
        // The host must actually be a WidgetCropActivity, or this cast throws.
        WidgetCropActivity widgetCropActivity = (WidgetCropActivity) featureSupport;
        // Copies the gallery flag from the activity's own launch intent into the result, which is
        // then sent with code 0, the cancelled result.
        intent.putExtra("widgetFromGallery", widgetCropActivity.getIntent().getBooleanExtra("widgetFromGallery", false));
        widgetCropActivity.setResult(0, intent);
        widgetCropActivity.finish();
    }

    /**
     * Keeps the widget's aspect ratio while fixing one side to a dimension resource. Portrait
     * fixes the width and landscape fixes the height. For example, in portrait with a resource
     * width of 400, widgetWidth 2 and widgetHeight 1, the height becomes 1 × (400 / 2) = 200.
     * widgetWidth and widgetHeight need to be non-zero for a finite size.
     */
    public final SizeF computeTemplateSize() {
        float dimension;
        float f;
        Context context = this.context;
        if (context.getResources().getConfiguration().orientation == 1) {
            dimension = context.getResources().getDimension(R.dimen.widget_column_4_size_width);
            f = ((float) this.widgetHeight) * (dimension / ((float) this.widgetWidth));
        } else {
            f = context.getResources().getDimension(R.dimen.widget_row_4_size_width);
            dimension = f / ((float) this.widgetHeight) * ((float) this.widgetWidth);
        }
        return new SizeF(dimension, f);
    }
}
