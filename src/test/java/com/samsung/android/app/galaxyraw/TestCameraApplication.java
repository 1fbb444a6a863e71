package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaScannerConnection;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.PixelCopy;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.samsung.android.app.galaxyraw.core2.processor.PostProcessService;
import com.samsung.android.app.galaxyraw.service.NotificationService;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUpdateService;
import com.samsung.android.hardware.display.SemMdnieManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPixelCopy;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTrace;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The phone the app runs on under Robolectric, set up before the application starts: its model (one the app
 * has a feature file for) and platform version, its camera hardware, its shared storage and media provider, the app's package
 * under its uid with the permissions it asks for granted. Robolectric uses this class in place of the manifest's CameraApplication in every test. As on
 * the phone, an activity is a visual context (it has a display), and every context reaches the vendor's display
 * service.
 */
public class TestCameraApplication extends CameraApplication {
    private static final Path STORAGE = storage();

    private static Path storage() {
        try {
            return Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        ShadowSystemProperties.override("ro.product.product.name", "m3q");
        ShadowSystemProperties.override("SEC_FLOATING_FEATURE_CAMERA_CONFIG_GALAXYRAW_PLATFORM_VERSION", "1.0");
        CameraHardware.install(this);
        // As on the phone, a trace section begun again before it ends is no error.
        ShadowTrace.doNotUseSetCrashOnIncorrectUsage(false);
        vendorServices(getBaseContext());
        Shadows.shadowOf(getPackageManager()).setPackagesForUid(getApplicationInfo().uid, getPackageName());
        // Shared storage stays in one place while the app's classes are loaded (the app keeps its path in static fields).
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.addExternalDir("emulated/0");
        // Shared storage of 32 GB (4 KB blocks), half of it free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_388_608, 4_194_304, 4_194_304);
        // The vendor's own camera app, whose file path policy the post processor follows (its files go to the camera's folder).
        PackageInfo vendorCamera = new PackageInfo();
        vendorCamera.packageName = "com.sec.android.app.camera";
        vendorCamera.applicationInfo = new ApplicationInfo();
        vendorCamera.applicationInfo.packageName = vendorCamera.packageName;
        vendorCamera.applicationInfo.metaData = new Bundle();
        vendorCamera.applicationInfo.metaData.putString("ppp_file_path_policy", "v1.0");
        Shadows.shadowOf(getPackageManager()).installPackage(vendorCamera);
        Robolectric.setupContentProvider(SecMediaProvider.class, "secmedia");
        // The phone's media provider takes the rows of the camera's pictures (with the paths it gives them) likewise.
        Robolectric.setupContentProvider(SecMediaProvider.class, "media");
        // The user has granted what the app asks for at its first start.
        try {
            Shadows.shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ((AppOpsManager) getSystemService(APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                getApplicationInfo().uid, getPackageName(), AppOpsManager.MODE_ALLOWED);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                ReflectionHelpers.setField(activity.getBaseContext(), "mContextType",
                        ReflectionHelpers.getStaticField(activity.getBaseContext().getClass(), "CONTEXT_TYPE_ACTIVITY"));
                vendorServices(activity.getBaseContext());
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            // The window shows while the activity is started, and its surfaces go while it is stopped.
            @Override public void onActivityStarted(Activity activity) { windowShown(activity, View.VISIBLE); }
            @Override public void onActivityResumed(Activity activity) { }
            // As on the phone, an activity gives up the top resumed position before it pauses (Robolectric's pause keeps it).
            @Override public void onActivityPrePaused(Activity activity) { activity.onTopResumedActivityChanged(false); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { windowShown(activity, View.GONE); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // One network for the JVM, which every sandbox's phone shares.
        if (System.getProperty(Store.class.getName()) == null) {
            System.setProperty(Store.class.getName(), "installed");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Store() : null);
        }
        super.onCreate();
        // The app's notification, post-processing and widget update services bind in its own process, as on the phone.
        for (Class<? extends Service> service : List.of(NotificationService.class, PostProcessService.class, WidgetUpdateService.class)) {
            Intent intent = new Intent(this, service);
            Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    Robolectric.buildService(service).create().get().onBind(intent));
        }
    }

    private static void windowShown(Activity activity, int visibility) {
        if (activity.getWindow().peekDecorView() != null) {
            activity.getWindow().peekDecorView().dispatchWindowVisibilityChanged(visibility);
        }
    }

    private static void vendorServices(Context base) {
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("mDNIe", new SemMdnieManager());
    }

    /**
     * The screen's compositor: a surface view gets a surface when it is attached and laid out (again when its
     * hidden window shows), and its size again whenever the app fixes one, as the callbacks of its holder tell.
     */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        private static final Set<Surface> SURFACES = Collections.newSetFromMap(new WeakHashMap<>());
        @RealObject private SurfaceView view;
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            view.post(() -> {
                holder.created = true;
                holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
                holder.changed(holder.width > 0 ? holder.width : view.getWidth(), holder.width > 0 ? holder.height : view.getHeight());
            });
        }

        @Implementation
        protected void onWindowVisibilityChanged(int visibility) {
            if (visibility == View.VISIBLE && !holder.created && view.isAttachedToWindow()) {
                onAttachedToWindow();
            } else if (visibility != View.VISIBLE && holder.created) {
                holder.created = false;
                holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
            }
        }

        private class Holder extends FakeSurfaceHolder {
            private final Surface surface = new Surface(new SurfaceTexture(false));

            {
                SURFACES.add(surface);
            }
            private boolean created;
            private int width;
            private int height;

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void setFixedSize(int width, int height) {
                this.width = width;
                this.height = height;
                if (created) {
                    view.post(() -> changed(width, height));
                }
            }

            void changed(int width, int height) {
                getCallbacks().forEach(callback -> callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height));
            }
        }
    }

    /** The compositor copies a surface view's frame (the preview snapshot): the host draws no camera frames, so it is black. */
    @Implements(PixelCopy.class)
    public static class Copy extends ShadowPixelCopy {
        @Implementation
        protected static void request(Surface source, Rect srcRect, Bitmap dest, PixelCopy.OnPixelCopyFinishedListener listener,
                Handler handler) {
            if (!Screen.SURFACES.contains(source)) {
                ShadowPixelCopy.request(source, srcRect, dest, listener, handler);
                return;
            }
            dest.eraseColor(Color.BLACK);
            handler.post(() -> listener.onPixelCopyFinished(PixelCopy.SUCCESS));
        }
    }

    /** The test host draws no GL: a GL surface view gets no surface and its render thread is neither paused nor resumed. */
    @Implements(GLSurfaceView.class)
    public static class GlScreen extends Screen {
        @Implementation
        @Override
        protected void onAttachedToWindow() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onResume() {
        }
    }

    /**
     * The phone's network: it reaches the vendor app store's update check (a stand-in of it: the store has the
     * version the app runs, so there is nothing to update), and no other server.
     */
    static final class Store extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!"vas.samsungapps.com".equals(url.getHost())) {
                throw new UnknownHostException(url.getHost());
            }
            String version = url.getQuery().replaceAll(".*(^|&)versionCode=([^&]*).*", "$2");
            byte[] answer = ("<result><resultCode>1</resultCode><versionCode>" + version + "</versionCode></result>").getBytes();
            return new URLConnection(url) {
                @Override
                public void connect() {
                    connected = true;
                }

                @Override
                public InputStream getInputStream() {
                    return new ByteArrayInputStream(answer);
                }
            };
        }
    }

    /**
     * The phone's media scanner: each file it is asked to scan gets a row of the media store, whose uri it reports, and
     * the vendor media provider's row of its path takes the file's type.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        private static final AtomicLong ROWS = new AtomicLong();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                SecMediaProvider.scanned(context, path);
                callback.onScanCompleted(path, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
                        ROWS.incrementAndGet()));
            }
        }
    }
}
