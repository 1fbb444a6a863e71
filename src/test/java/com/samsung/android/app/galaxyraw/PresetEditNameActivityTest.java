/*
 * Runs the preset rename activity under Robolectric, started with a name and a stored list that
 * holds one preset called Night. It checks three things: the starting name fills the field,
 * confirming a name that clashes with Night keeps the screen open and shows the same-name message
 * in the dialog's title, and confirming a fresh name finishes with an OK result that carries that
 * name.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.camera.data.PresetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The preset rename screen refuses a name another preset has and hands a new name back to the camera. */
@RunWith(RobolectricTestRunner.class)
public class PresetEditNameActivityTest {
    @Test
    public void refusesATakenNameAndReturnsANewOne() {
        PresetData night = new PresetData();
        night.name = "Night";
        Bundle presets = new Bundle();
        // The stored presets go into an ArrayList inside a Bundle, and that Bundle is the
        // preset_list extra; a list holding only Night is enough for the clash below.
        presets.putSerializable("preset_data_list", new ArrayList<>(java.util.List.of(night)));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PresetEditNameActivity.class)
                .putExtra("name", "Preset 2").putExtra("preset_list", presets); // as the create-preset panel starts it
        PresetEditNameActivity activity = Robolectric.buildActivity(PresetEditNameActivity.class, edit).setup().get();
        // The dialog's views are reached by child index (2 the field, 3 the title, 4 the button
        // row), so a reordered layout breaks these casts before any assertion runs.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        EditText name = (EditText) dialog.getChildAt(2);
        TextView title = (TextView) dialog.getChildAt(3);
        ViewGroup buttons = (ViewGroup) dialog.getChildAt(4);
        assertEquals("Preset 2", name.getText().toString());

        // Lower-case night is expected to be refused as Night's name, so the check does not depend
        // on letter case.
        name.setText("night");
        GalaxyRawTest.tap(buttons.getChildAt(1));
        // Idling the main looper runs whatever the tap posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.string_high_contrast_edittext_same_name), title.getText().toString());

        name.setText("Portraits");
        GalaxyRawTest.tap(buttons.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Portraits", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
