/*
 * Writes a solid blue 960x720 JPEG to the cache directory and serves it through the Gallery
 * provider under the authority "gallery". It starts WidgetCropActivity on that content Uri with
 * the widget extras, taps OK and decodes the JPEG byte array returned in the result intent. It
 * then checks the size against the 4-column widget dimension and checks two opposite corners for
 * blue. A solid colour means any crop of the picture shows blue at its corners.
 */
package com.samsung.android.app.galaxyraw.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A tap at OK on the widget crop screen returns the picture inside the crop frame, at the widget template's size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumbnail is decoded as on the phone
@Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
public class WidgetCropActivityTest {
    @Test
    public void okReturnsTheCropAtTheTemplateSize() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 960x720 picture is 4:3, so fitting a 2:1 frame means a crop has to be made.
            Bitmap blue = Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            // Quality 90 is lossy, which is why the corner checks use thresholds rather than exact
            // colours.
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider is registered under the authority used by the Uri below, so opening that
        // Uri reaches Gallery.openFile.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri picture = Uri.parse("content://gallery/1.jpg"); // as the gallery hands it over
        // The extras are passed as they stand; the 180x90 widget size and the expected result
        // share the same 2:1 ratio.
        Intent crop = new Intent(context, WidgetCropActivity.class).putExtra("cropMode", 2)
                .putExtra("imagePath", picture.toString()).putExtra("widgetTemplate", 2)
                .putExtra("widgetTemplateShape", 0).putExtra("widgetWidth", 180).putExtra("widgetHeight", 90)
                .putExtra("cropViewUseThumbnail", true).putExtra("checkThumbnailQuality", true);
        // setup drives create, start and resume, and visible attaches the window so the views are
        // laid out before the tap.
        WidgetCropActivity activity = Robolectric.buildActivity(WidgetCropActivity.class, crop).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // GalaxyRawTest.tap taps the view found by this id; the idle that follows runs the work
        // the tap posts.
        GalaxyRawTest.tap(activity.findViewById(2131362009)); // OK
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] jpeg = shadowOf(activity).getResultIntent().getByteArrayExtra("widgetCroppedImage");
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The expected height is width / 2 in integer division; for example, a width of 361 px
        // expects 180 px.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.widget_column_4_size_width); // a 4-column widget, 2:1
        assertEquals(width + "x" + width / 2, cropped.getWidth() + "x" + cropped.getHeight());
        // These are the top-left pixel and the bottom-right pixel of the expected size.
        for (int corner : new int[]{cropped.getPixel(0, 0), cropped.getPixel(width - 1, width / 2 - 1)}) {
            assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60); // the picture fills the frame
        }
    }

    /** The gallery's provider: serves its pictures from the cache folder. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Only openFile and getType serve data; query, insert, delete and update return null or 0.
         */
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
