/*
 * Crop screen for a widget image, built on the shared crop activity. onCreate sets the layout and
 * registers the activity itself as the layout helper before the base setup runs. applyGuidePercent
 * wires the confirm and cancel buttons after the base has applied its guides. onResume and
 * onMultiWindowModeChanged both close the screen with result code 100 when it is shown in
 * multi-window mode.
 */
package com.samsung.android.app.galaxyraw.cropper;

import com.samsung.android.compat.Sem;

import app.crop.ui.ClickHandler;
import app.crop.ui.CropActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;


public class WidgetCropActivity extends CropActivity {
    public static final int DEFAULT_VALUE = 0;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Holds this activity so onCreate can hand it to the base class as its layout helper.
     */
    public final CropActivity cropCallback = this;

    @Override
    public final void applyGuidePercent(Intent intent) {
        Log.v("WidgetCropActivity", "initChildCropLayout");
        super.applyGuidePercent(intent);
        Button button = (Button) findViewById(2131362008);
        this.confirmButton = button;
        Sem.semSetButtonShapeEnabled(button, true);
        // Confirm and cancel share one listener type, told apart by the code 0 or 1.
        this.confirmButton.setOnClickListener(new ClickHandler(this, 0));
        Button button2 = (Button) findViewById(2131362009);
        this.cancelButton = button2;
        Sem.semSetButtonShapeEnabled(button2, true);
        this.cancelButton.setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set and layoutHelper assigned before super.onCreate, so both are in place
        // when the base setup runs.
        Sem.semSetRoundedCorners(getWindow().getDecorView(), 0, new android.util.Pair<>(0, 0));
        setContentView(2131560177);
        this.layoutHelper = this.cropCallback;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            Log.w("WidgetCropActivity", "onMultiWindowModeChanged : crop does not support on multi window environments.");
            setResult(100, null);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Covers starting or resuming while already in multi-window mode, not only a later switch
        // into it.
        if (isInMultiWindowMode()) {
            Log.w("WidgetCropActivity", "onResume : crop does not support on multi window environments.");
            setResult(100, null);
            finish();
        }
    }
}
