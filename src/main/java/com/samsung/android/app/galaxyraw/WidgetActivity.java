/*
 * On resume, forwards its intent extras to the WIDGET_MODE_EXPERT_RAW_LAUNCH action in its own
 * package and waits for the result. It then copies that result back as its own and finishes, and
 * refuses multi-window mode with a toast.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;


public class WidgetActivity extends Activity {
    private static final String TAG = "WidgetActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.layout_lock_screen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // The check runs on every resume, so resuming in multi-window mode ends the activity
        // before anything is launched.
        if (isInMultiWindowMode()) {
            Context c = this;
            Toast
                    .makeText(c, c.getResources().getString(R.string.multiwindow_warning), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is launched, and the activity finishes with no result set.
        if (extras == null) {
            finish();
        } else {
            Intent intent = new Intent("com.samsung.android.app.galaxyraw.action.WIDGET_MODE_EXPERT_RAW_LAUNCH");
            intent.setPackage("com.samsung.android.app.galaxyraw");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("start_widget_camera", true);
            intent.putExtras(extras);
            // onActivityResult matches this same request code. For any other code the result is
            // not copied, but the activity still finishes.
            startActivityForResult(intent, 2049);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult : requestCode=" + requestCode);
        if (requestCode == 2049) {
            setResult(resultCode, data);
        }
        finish();
    }
}
