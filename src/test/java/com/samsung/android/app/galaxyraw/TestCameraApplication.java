package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.samsung.android.hardware.display.SemMdnieManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone the app runs on under Robolectric, set up before the application starts: its model (one the app
 * has a feature file for) and its camera hardware. Robolectric uses this class in place of the manifest's
 * CameraApplication in every test. As on the phone, an activity is a visual context: it has a display; and every
 * context reaches the vendor's display service.
 */
public class TestCameraApplication extends CameraApplication {
    @Override
    public void onCreate() {
        ShadowSystemProperties.override("ro.product.product.name", "m3q");
        CameraHardware.install(this);
        vendorServices(getBaseContext());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                ReflectionHelpers.setField(activity.getBaseContext(), "mContextType",
                        ReflectionHelpers.getStaticField(activity.getBaseContext().getClass(), "CONTEXT_TYPE_ACTIVITY"));
                vendorServices(activity.getBaseContext());
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        super.onCreate();
    }

    private static void vendorServices(Context base) {
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("mDNIe", new SemMdnieManager());
    }
}
