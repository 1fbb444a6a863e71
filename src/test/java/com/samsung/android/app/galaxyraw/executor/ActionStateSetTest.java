/*
 * Denies CAMERA, then runs the action registered under the check-mode action id with an empty
 * Bundle and a fresh answer object. It parses the reply stored under "result" and compares the
 * first resultDescription against the expected string.
 */
package com.samsung.android.app.galaxyraw.executor;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Bixby request reaches the handler the app registers at its start and is answered through the request's callback. */
@RunWith(RobolectricTestRunner.class)
public class ActionStateSetTest {
    @Test
    public void checkModeAnswersTheModesVersionAndMissingPermissions() throws Exception {
        // CAMERA is denied first, so the reply has to include the permission-denied part.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        String checkMode = ActionStateSet.ActionId.ACTION_CHECK_MODE.getActionId();
        j2.c answer = new j2.c();
        ((i2.a_2) CapsuleProvider.h.get(checkMode)).executeAction(RuntimeEnvironment.getApplication(), checkMode, new Bundle(), answer);

        // "result" holds a JSON array as a string, and only its first object's resultDescription
        // is read.
        String result = new JSONArray(answer.a.getString("result")).getJSONObject(0).getString("resultDescription");
        // The string ends with PERMISSION_DENIED: followed by the action id, because of the CAMERA
        // denial above.
        assertEquals("Pro:true+Pro:true+Ver:5_0_09_0+PERMISSION_DENIED:" + checkMode, result);
    }
}
