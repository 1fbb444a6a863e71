/*
 * Builds the transfers screen from an intent whose extra maps content URIs to three shareable
 * files. It reads back the name and status text of each row laid out in the app bar's list and
 * checks that every row sits fully visible below the toolbar. It then taps the toolbar's image
 * button and checks that the activity is finishing.
 */
package com.samsung.android.app.galaxyraw.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.AppBarBinding;
import app.databinding.TextPairBinding;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import files.FileItem;
import files.FileShareItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.TreeMap;

/** The screen a transfer notification opens lists each file with its status below its toolbar, and Up leaves it. */
@RunWith(RobolectricTestRunner.class)
public class OutBoundTransfersActivityTest {
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void listsEachFileAndLeavesByUp() {
        HashMap<String, FileItem> files = new HashMap<>();
        // The first file is built with true and the other two with false; the assert below expects
        // the first under the disconnected string and the others under the connected one.
        files.put("content://media/external/file/5", new FileShareItem("IMG_1.jpg", true));
        files.put("content://media/external/file/6", new FileShareItem("IMG_2.jpg", false));
        files.put("content://media/external/file/7", new FileShareItem("IMG_3.jpg", false));
        OutBoundTransfersActivity activity = Robolectric.buildActivity(OutBoundTransfersActivity.class,
                new Intent().putExtra("file_share_file_name", files)).setup().get();

        // The content view's first child carries the app bar binding, which gives both the toolbar
        // and the list.
        AppBarBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Rect toolbar = new Rect(), row = new Rect();
        screen.toolbar.getGlobalVisibleRect(toolbar);
        // A TreeMap keeps the names sorted, so its string form depends on neither the HashMap's
        // order nor the list's.
        TreeMap<String, String> shown = new TreeMap<>();
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            assertTrue(screen.recyclerView.getChildAt(i).getGlobalVisibleRect(row));
            // The visible rect's height equals the row's own height only when no part of the row
            // is clipped.
            assertTrue(row + " below " + toolbar, row.top >= toolbar.bottom && row.height() == screen.recyclerView.getChildAt(i).getHeight());
            TextPairBinding item = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(i));
            shown.put(item.firstText.getText().toString(), item.secondText.getText().toString());
        }
        String done = activity.getString(R.string.quick_share_disconnected), connected = activity.getString(R.string.quick_share_connected);
        // Only rows that were laid out are read, so all three files must fit on the configured
        // screen for this string to match.
        assertEquals("{IMG_1.jpg=" + done + ", IMG_2.jpg=" + connected + ", IMG_3.jpg=" + connected + "}", shown.toString());

        GalaxyRawTest.tap(GalaxyRawTest.find(screen.toolbar, view -> view instanceof ImageButton));
        // Runs the click's queued main-thread work before isFinishing is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
