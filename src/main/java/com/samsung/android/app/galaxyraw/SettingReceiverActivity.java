/*
 * Opens GalaxyRaw with fromApplicationSettings set to true, then closes itself; a missing target
 * is only logged.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SettingReceiverActivity extends Activity {

    private static final String TAG = "SettingReceiverActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent();
        intent.setClassName(this, GalaxyRaw.class.getName());
        intent.putExtra("fromApplicationSettings", true);
        // CLEAR_TOP closes any activities above an existing GalaxyRaw instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Log.e(TAG, "Activity is not found");
        }
        finish();
    }
}
