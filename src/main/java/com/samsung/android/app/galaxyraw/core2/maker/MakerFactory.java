package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;

/**
 * The maker classes by name, as NodeFeature names its nodes, and a maker of a given class built with
 * the context and handler its constructor takes. A maker class the build does not hold is null here,
 * and create gives null for it.
 */
public final class MakerFactory {
    private static final String TAG = "MakerFactory";
    private static final String PACKAGE = "com.samsung.android.app.galaxyraw.core2.maker.";

    public static final Class MAKER_EXPERT_RAW_PHOTO = find("ExpertRawPhotoMaker");
    public static final Class MAKER_HIGHRES_EXPERT_RAW_PHOTO = find("HighResExpertRawPhotoMaker");
    public static final Class MAKER_ARC_HIGHRES_EXPERT_RAW_PHOTO = find("ArcHighResExpertRawPhotoMaker");
    public static final Class MAKER_MULTI_EXPOSURE_PHOTO = find("MultiExposurePhotoMaker");
    public static final Class MAKER_ASTRO_PHOTO = find("AstroPhotoMaker");
    public static final Class MAKER_SW_ND_FILTER_PHOTO = find("SwNdFilterPhotoMaker");
    public static final Class MAKER_VIRTUAL_APERTURE_PHOTO = find("VirtualAperturePhotoMaker");
    public static final Class MAKER_VIRTUAL_REFLECTOR_PHOTO = find("VirtualReflectorPhotoMaker");
    public static final Class MAKER_AQUA_SCENE_PHOTO = find("ExpertRawAquaScenePhotoMaker");

    private MakerFactory() {
    }

    public interface MakerBuilder {
        MakerInterface build(Context context, Handler handler);
    }

    private static Class find(String name) {
        try {
            return Class.forName(PACKAGE + name);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no maker " + name);
            return null;
        }
    }

    /**
     * Builds a new maker of the given class, or returns null when there is no such maker.
     */
    public static MakerInterface create(Class makerClass, Handler handler, Context context) {
        if (makerClass == null) {
            return null;
        }
        try {
            return (MakerInterface) makerClass.getConstructor(Context.class, Handler.class).newInstance(context, handler);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "create " + makerClass.getName() + " fail", e);
            return null;
        }
    }
}
