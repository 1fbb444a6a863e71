/*
 * Sends backup and restore broadcasts to the app's receiver and waits for each reply, which must
 * carry error code 0. One test changes a preference between backup and restore and expects the
 * backed-up value back. The other backs up two presets with equal values, deletes one, and expects
 * restore to return it without adding a second copy of the one still present. Both write the
 * backup into the app's external bnr directory.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import app.camera.data.PresetData;

/** Smart Switch backs the settings up into an encrypted file and restores them from it, answering each request. */
@RunWith(RobolectricTestRunner.class)
public class SmartSwitchBnRBroadcastReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void backupThenRestoreBringsTheSettingsBack() throws Exception {
        // The receiver writes and reads the backup file under SAVE_PATH, so storage access is
        // granted first.
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File dir = context.getExternalFilesDir("bnr");
        // guide_line is 0 at backup and set to 1 before restore, so reading 0 afterwards proves
        // the restore wrote it; the -1 default catches a missing key.
        SharedPreferencesHelper.savePreferences(context, "guide_line", 0);

        Intent backup = request("REQUEST_BACKUP_EXPERT_RAW", dir);
        Intent response = send(backup, "RESPONSE_BACKUP_EXPERT_RAW");
        assertEquals(0, response.getIntExtra("ERR_CODE", -1));
        assertTrue(new File(dir, "encryptedFile.bak").length() > 0);

        SharedPreferencesHelper.savePreferences(context, "guide_line", 1);
        response = send(request("REQUEST_RESTORE_EXPERT_RAW", dir), "RESPONSE_RESTORE_EXPERT_RAW");
        assertEquals(0, response.getIntExtra("ERR_CODE", -1));
        assertEquals(0, SharedPreferencesHelper.loadPreferences(context, "guide_line", -1));
    }

    @Test
    public void restoreBringsBackAManualFocusPresetBesideAMultiFocusOneOfTheSameValues() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File dir = context.getExternalFilesDir("bnr");
        CommandId lens = CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL;
        PresetDataController.getInstance(context).clear(); // the one another test's phone may have left
        PresetDataController presets = PresetDataController.getInstance(context);
        presets.initialize(0, lens);
        // before counts the presets that initialize loads, so the two created ones sit at before
        // and before + 1.
        int before = presets.getPresetList().size();
        // Two presets of the same values as the create-preset screen saves them: with multi focus (-4), then manual focus at 0.
        for (int focus : new int[] {-4, 0}) {
            PresetData preset = new PresetData();
            preset.name = focus < 0 ? "Multi focus" : "Manual focus";
            preset.focalLength = focus;
            // The largest long is used as the validity timestamp.
            preset.validityTimestamp = Long.MAX_VALUE;
            presets.createPreset(lens, preset);
        }
        assertEquals(0, send(request("REQUEST_BACKUP_EXPERT_RAW", dir), "RESPONSE_BACKUP_EXPERT_RAW").getIntExtra("ERR_CODE", -1));
        // The manual focus one is deleted; the restore brings it back and skips the multi focus one, which the phone has.
        presets.initialize(0, lens);
        // before + 1 is the second preset created, the manual focus one at 0.
        presets.deletePreset(lens, presets.getPresetList().get(before + 1));
        assertEquals(0, send(request("REQUEST_RESTORE_EXPERT_RAW", dir), "RESPONSE_RESTORE_EXPERT_RAW").getIntExtra("ERR_CODE", -1));

        // skip(before) drops the preloaded presets; the expected -4 then 0 means multi focus kept
        // its place and manual focus came back after it, while a duplicated multi focus would add
        // a third entry.
        assertEquals(List.of(-4, 0), presets.getPresetList(0, lens).stream().skip(before)
                .map(preset -> preset.focalLength).collect(Collectors.toList()));
    }

    /**
     * Builds a request addressed only to this app's package, with fixed session and source extras
     * and the backup directory as SAVE_PATH.
     */
    private static Intent request(String action, File dir) {
        return new Intent("com.samsung.android.intent.action." + action).setPackage("com.samsung.android.app.galaxyraw")
                .putExtra("SAVE_PATH", dir.getPath()).putExtra("SESSION_KEY", "session").putExtra("SOURCE", "test");
    }

    /**
     * The reply may arrive after a delay, so this polls up to 100 times, idling the main looper
     * and sleeping 50 ms each round, about five seconds in all. The matching intent is removed
     * from the list and returned at once, so the loop never goes on over a list it has changed.
     */
    private Intent send(Intent request, String responseAction) throws InterruptedException {
        context.sendBroadcast(request);
        String action = "com.samsung.android.intent.action." + responseAction;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(context).getBroadcastIntents();
            for (Intent intent : sent) {
                if (action.equals(intent.getAction())) {
                    sent.remove(intent);
                    return intent;
                }
            }
            Thread.sleep(50);
        }
        // No reply with the expected action was recorded within the polling window.
        throw new AssertionError("no " + responseAction);
    }
}
