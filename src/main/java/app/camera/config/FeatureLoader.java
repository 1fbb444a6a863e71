/*
 * Loads per-device feature settings from an XML asset into a static map from key to attribute map,
 * and serves typed lookups over it. loadFeature filters the productPrefixes keys against the
 * device's product name property to choose the asset path. It then clears localValues and refills
 * it from each start tag whose name ends in "local". Getters fall back to the caller's default
 * when a key is absent or its value cannot be converted. A one-shot latch lets getContext block
 * until setApplicationContext stores the application context.
 */
package app.camera.config;

import app.camera.dialog.DialogActionConsumer;

import android.content.Context;
import android.os.SemSystemProperties;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class FeatureLoader {
    public static Context context;
    /**
     * Starts at one, so getContext waits only until the first setApplicationContext call and never
     * blocks afterwards.
     */
    public static final CountDownLatch contextLatch = new CountDownLatch(1);
    public static final HashMap<String, HashMap<String, Object>> localValues = new HashMap<>();
    /**
     * Maps a product key to an asset-path prefix; loadFeature looks up the key chosen for this
     * device here.
     */
    public static final HashMap<String, String> productPrefixes = new HashMap<>();
    static {
        EnumSet.allOf(MiracleVariant.class).forEach(new DialogActionConsumer(1));
    }

    public static String getString(String key, String defaultValue) {
        try {
            if (localValues.get(key) != null) {
                // A present key whose map lacks "value" returns null, not the default; a
                // non-String value throws ClassCastException and falls back.
                return (String) localValues.get(key).get("value");
            }
        } catch (Exception e) {
            // Fallback to default value
        }
        return defaultValue;
    }

    /**
     * Takes the default before the key, unlike the other getters; a missing or non-numeric value
     * such as "abc" makes parseInt throw, so the default is returned.
     */
    public static int getInt(int defaultValue, String key) {
        try {
            if (localValues.get(key) != null) {
                return Integer.parseInt((String) localValues.get(key).get("value"));
            }
        } catch (Exception e) {
            // Fallback to default value
        }
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (localValues.get(key) != null) {
                // parseBoolean never throws: a missing value or any text other than "true",
                // case-insensitive, yields false rather than the default.
                return Boolean.parseBoolean((String) localValues.get(key).get("value"));
            }
        } catch (Exception e) {
            // Fallback to default value
        }
        return defaultValue;
    }

    public static Map<String, Object> getMap(String key, HashMap<String, Object> defaultValue) {
        try {
            if (localValues.get(key) != null) {
                // Returns the stored map itself, so a caller's changes alter what later lookups
                // see.
                return localValues.get(key);
            }
        } catch (Exception e) {
            // Fallback to default value
        }
        return defaultValue;
    }

    /**
     * The fallback map of a shooting mode the asset does not configure: no camera, disabled.
     */
    public static HashMap<String, Object> getDefaultShootingModeFeature() {
        HashMap<String, Object> mode = new HashMap<>();
        mode.put("back", "");
        mode.put("front", "");
        mode.put("enable", "false");
        mode.put("more", "false");
        mode.put("order", "-1");
        mode.put("info", "-1");
        mode.put("big-info", "false");
        return mode;
    }

    public static Context getContext() {
        try {
             // Waits at most one second, and only while the latch is closed; a timeout throws,
             // while an interrupt is logged and the possibly null context is returned.
             if (contextLatch.getCount() > 0 && !contextLatch.await(1000, TimeUnit.MILLISECONDS)) {
                 throw new RuntimeException("Waiting for context is timed out!");
             }
        } catch (InterruptedException e) {
            Log.w("FeatureLoader", "waitContextCompletion : Interrupted while waiting latch. ");
        }
        return context;
    }

    public static void setApplicationContext(Context appContext) {
        if (appContext == null) {
            Log.e("FeatureLoader", "setApplicationContext : context is null");
        }
        // A null context is still stored and the latch released, so waiters in getContext wake and
        // receive null.
        context = appContext;
        contextLatch.countDown();
    }

    public static void loadFeature(Context context) {
        if (context == null) {
            Log.e("FeatureLoader", "loadFeature : context is null");
            return;
        }
        // Stores the context directly without releasing the latch; only setApplicationContext does
        // that.
        FeatureLoader.context = context;
        StringBuilder productBuilder = new StringBuilder();
        Stream<String> keysStream = productPrefixes.keySet().stream();
        String productName = Objects.requireNonNull(SemSystemProperties.get("ro.product.product.name"));
        // Pick the first known product key matching this device; its prefix selects the asset file
        keysStream.filter(new CaptureFilterPredicate(productName, 0)).findFirst().ifPresent(new RequestDumper(productBuilder, 0));
        String pathName = productPrefixes.get(productBuilder.toString()) + "galaxyraw-feature.xml";
        // Aliases the shared map, so the clear below empties localValues and a failed parse leaves
        // it partly filled.
        HashMap<String, HashMap<String, Object>> tempFeatureMap = localValues;
        try {
            tempFeatureMap.clear();
            String nodeName = "local";
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            try (InputStream stream = context.getAssets().open(pathName)) {
                parser.setInput(stream, null);
                int eventType = parser.getEventType();
                // 1 is XmlPullParser.END_DOCUMENT, and the 2 checked below is START_TAG.
                while (eventType != 1) {
                    // On a "local" start tag the first attribute is the key, the others form its value map
                    if (eventType == 2 && parser.getName().endsWith(nodeName)) {
                        HashMap<String, Object> newMap = new HashMap<>();
                        String key = parser.getAttributeValue(0);
                        int attrCount = parser.getAttributeCount();
                        for (int i = 1; i < attrCount; i++) {
                            newMap.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        // For example, <local name="x" value="true"/> stores key "x" with map
                        // {value=true}; a repeated key replaces the earlier map.
                        tempFeatureMap.put(key, newMap);
                    }
                    try {
                        // An IOException here ends the loop and keeps the entries read so far; an
                        // XmlPullParserException propagates to the outer catch and is logged.
                        eventType = parser.next();
                    } catch (IOException e) {
                        Log.w("FeatureLoader", e.toString());
                        break;
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e("FeatureLoader", "Model " + SemSystemProperties.get("ro.product.product.name") + " is not supported !!!");
                throw new UnsupportedModelException(SemSystemProperties.get("ro.product.product.name") + " Model is Not Supported !!!");
            } catch (IOException e2) {
                Log.e("FeatureLoader", "loadFeature : " + e2.toString());
            }
        } catch (XmlPullParserException e3) {
            Log.w("FeatureLoader", e3.toString());
        }
    }
}
