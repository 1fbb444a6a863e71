/*
 * One check that both resource sets load under Robolectric: the app's name string resolves, and
 * after switching to an AppCompat theme its colorPrimary attribute resolves, which needs the
 * library's resources merged in.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt made load under Robolectric: the app's own and the libraries' themes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryResourcesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Expert RAW", context.getString(R.string.app_name));
        // The theme must be set first, since colorPrimary only resolves through a theme, and
        // resolveAttribute's true follows references to the final value.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        TypedValue value = new TypedValue();
        assertTrue(context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
    }
}
