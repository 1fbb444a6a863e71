package com.samsung.android.app.galaxyraw.fileshare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.AppBarBinding;
import app.databinding.TextPairBinding;

import com.samsung.android.app.galaxyraw.R;

import files.FileItem;
import files.FileShareItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The screen a transfer notification opens lists each file with its status. */
@RunWith(RobolectricTestRunner.class)
public class OutBoundTransfersActivityTest {
    @Test
    public void listsEachFileWithItsStatus() {
        HashMap<String, FileItem> files = new HashMap<>();
        files.put("content://media/external/file/5", new FileShareItem("IMG_1.jpg", false));
        OutBoundTransfersActivity activity = Robolectric.buildActivity(OutBoundTransfersActivity.class,
                new Intent().putExtra("file_share_file_name", files)).setup().get();

        AppBarBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        TextPairBinding row = DataBindingUtil.getBinding(screen.recyclerView.getChildAt(0));
        assertEquals("IMG_1.jpg", row.firstText.getText().toString());
        assertEquals(activity.getString(R.string.quick_share_connected), row.secondText.getText().toString());
    }
}
