/*
 * Activity that finishes itself as soon as the cover switch state reads true. onResume checks the
 * current state and either finishes at once or registers a listener that finishes on the next true
 * state. onDestroy unregisters that listener and drops the manager.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

public class DummyActivity extends Activity {

    private ScoverManager mCoverManager;

    private ScoverManager.StateListener mCoverStateListener = new ScoverManager.StateListener() {
        @Override
        public void onCoverStateChanged(ScoverState coverState) {
            if (coverState.getSwitchState()) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onResume and onDestroy both dereference it.
        mCoverManager = new ScoverManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCoverManager.unregisterListener(mCoverStateListener);
        mCoverManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScoverState state = mCoverManager.getCoverState();
        if (state != null && state.getSwitchState()) {
            finish();
        } else {
            mCoverManager.registerListener(mCoverStateListener);
        }
    }
}
