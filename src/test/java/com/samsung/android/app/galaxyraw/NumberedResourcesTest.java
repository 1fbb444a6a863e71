package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Ids the code writes as numbers resolve to resources of their type, and a popup theme the code names by
 * number is read through R.styleable.Popup at the indices the popup views use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberedResourcesTest {
    @Test
    public void numberedIdsResolveAndPopupThemeReadsByIndex() {
        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDimension(2131165476); // CropImageView's stroke width
        assertNotNull(context.getResources().getStringArray(2130903043)); // AstroView's capture times
        TypedArray popup = context.obtainStyledAttributes(2132017794, R.styleable.Popup); // PRO_TIPS_ISO
        TypedValue value = new TypedValue();
        popup.getValue(25, value); // title, as ProTipsView reads it
        assertNotNull(value.string);
        popup.getValue(4, value); // description, as TextBalloonView reads it
        assertNotEquals(0, value.resourceId);
        popup.getValue(6, value); // hide timeout, as ToastView reads it
        assertEquals(3000, value.data);
        popup.recycle();
    }
}
