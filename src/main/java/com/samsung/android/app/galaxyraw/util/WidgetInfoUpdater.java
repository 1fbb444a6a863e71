/*
 * Keeps per-widget camera settings in memory and persists them as JSON strings in preferences. A
 * shared instance, created through getInstance, reads the comma-separated "widget_ids" list and
 * each "widget_info_<id>" JSON into a map from widget id to WidgetInfo. The save methods first
 * update that map, then rewrite the widget's JSON, including Base64 JPEG copies of its non-null
 * bitmaps. A separate recreation key holds a snapshot written before an activity is recreated and
 * read back afterward. Static fields, guarded by their own lock, record the saving directory and
 * storage picked by loadWidgetImageSavingDirectory, so static getters can read them without the
 * instance.
 */
package com.samsung.android.app.galaxyraw.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.callbackutil.WidgetOrPictureNotifier;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Map-backed store of widget settings; instances come from getInstance, which loads preferences,
 * or from the public constructor that takes a prepared map.
 */
public class WidgetInfoUpdater {
    private static final String PREF_KEY_PREFIX_WIDGET_INFO = "widget_info_";
    private static final String PREF_KEY_PREFIX_WIDGET_INFO_ON_ACTIVITY_RECREATION = "widget_info_on_activity_recreation";
    private static final String TAG = "WidgetInfoUpdater";
    /**
     * Created lazily by getInstance and reused afterward; only the context given on that first
     * call is used to load stored widgets.
     */
    private static WidgetInfoUpdater mInstance = null;
    private static final Object mInstanceLock = new Object();
    /**
     * Guards the two static current-directory fields so directory and storage are always read and
     * written as a pair.
     */
    private static final Object mLoadWidgetDirectoryLock = new Object();
    /**
     * The five integer settings stored per widget, each written in JSON under
     * key.getPreferenceKey(); every entry needs a case in WidgetInfo.update(Key,int) and get(Key),
     * or the save and load loops throw IllegalArgumentException.
     */
    private static final List<CameraSettings.Key> WIDGET_SETTING_KEY_LIST = Arrays.asList(CameraSettings.Key.WIDGET_CAMERA_FACING, CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE, CameraSettings.Key.WIDGET_STARTING_MODE, CameraSettings.Key.WIDGET_LENS, CameraSettings.Key.WIDGET_STORAGE);
    /**
     * The seven string properties stored per widget, used both as JSON property names and as the
     * cases of WidgetInfo.update(String,String) and get(String); a name added here without a
     * matching case makes every save and load throw.
     */
    private static final List<String> WIDGET_PREF_KEY_LIST = Arrays.asList("widget_background_selected_image_uri", "widget_save_to", "widget_camera_title", "widget_shape", "widget_background_recent_image_uri", "widget_preset_name", "widget_background_displayed_image_uri");
    /**
     * Directory chosen by the last loadWidgetImageSavingDirectory call; empty together with
     * storage -1 after clearDirectoryInfo.
     */
    private static String mCurrentWidgetSavingDirectory = "";
    /**
     * Storage of the current directory; -1 means none is selected, and
     * getWidgetDirectoryWithStorageInfo then returns the directory as is.
     */
    private static int mCurrentWidgetStorage = -1;
    /**
     * Masked preview built once by initializeIrregularWelcomePageBitmap and cached here.
     */
    private Bitmap mIrregularWelcomePageBitmap;
    /**
     * Distinct non-empty saveTo values gathered for the normal camera; cleared at the start of
     * each loadWidgetImageSavingDirectory call and returned directly by getAllWidgetDirectoryList.
     */
    private final List<String> mAllWidgetSavingDirectoryList;
    /**
     * Widget id to its settings; the in-memory source for every getter and for
     * isWidgetIdListContains, written back to preferences by saveWidgetInfo.
     */
    private HashMap<Integer, WidgetInfo> mWidgetInfoMap;
    private final GsonBuilder mGsonBuilder;
    /**
     * Shared all-default WidgetInfo (zero ints, empty strings, null bitmaps) returned by
     * getWidgetInfo for unknown ids and by loadWidgetInfo(int,String) for empty JSON.
     */
    private final WidgetInfo mTempWidgetInfo;

    /**
     * Mutable holder for one widget: five ints addressed by CameraSettings.Key, seven strings
     * addressed by preference name, and three bitmaps that live only in memory until the outer
     * class encodes them into JSON.
     */
    public static class WidgetInfo {
        private Bitmap mBackgroundDisplayedBitmap;
        private Bitmap mBackgroundRecentBitmap;
        private Bitmap mBackgroundSelectedBitmap;
        /**
         * Ints start at 0 and strings at empty, so a fresh instance reads as defaults and loaders
         * only overwrite properties present in the JSON.
         */
        private int mCameraFacing = 0;
        private int mLensValue = 0;
        private int mChangeBackgroundImage = 0;
        private int mLabsMode = 0;
        private int mStorage = 0;
        private String mBackgroundRecentImageUri = "";
        private String mBackgroundSelectedImageUri = "";
        private String mBackgroundDisplayedImageUri = "";
        private String mSaveTo = "";
        private String mCameraTitle = "";
        private String mPresetName = "";
        private String mShape = "";

        public void saveDisplayedBitmap(Bitmap bitmap) {
            this.mBackgroundDisplayedBitmap = bitmap;
        }

        public Bitmap getDisplayedBitmap() {
            return this.mBackgroundDisplayedBitmap;
        }

        public void saveRecentBitmap(Bitmap bitmap) {
            this.mBackgroundRecentBitmap = bitmap;
        }

        public Bitmap getRecentBitmap() {
            return this.mBackgroundRecentBitmap;
        }

        public String getBackgroundRecentImageUri() {
            return this.mBackgroundRecentImageUri;
        }

        public void saveSelectedBitmap(Bitmap bitmap) {
            this.mBackgroundSelectedBitmap = bitmap;
        }

        public Bitmap getSelectedBitmap() {
            return this.mBackgroundSelectedBitmap;
        }

        public String getBackgroundSelectedImageUri() {
            return this.mBackgroundSelectedImageUri;
        }

        public String getSaveTo() {
            return this.mSaveTo;
        }

        public String getCameraTitle() {
            return this.mCameraTitle;
        }

        public int getCameraFacing() {
            return this.mCameraFacing;
        }

        public int getChangeBackgroundImage() {
            return this.mChangeBackgroundImage;
        }

        public int getLensValue() {
            return this.mLensValue;
        }

        public String getWidgetPresetName() {
            return this.mPresetName;
        }

        public int getStartingMode() {
            return this.mLabsMode;
        }

        public int getStorage() {
            return this.mStorage;
        }

        /**
         * Sets one of the five integer settings; any other key is logged and rejected with
         * IllegalArgumentException, which is why callers iterate only WIDGET_SETTING_KEY_LIST.
         */
        public void update(CameraSettings.Key key, int value) {
            Log.i(WidgetInfoUpdater.TAG, "update widget info key: " + key + " with value: " + value);
            switch (key) {
                case WIDGET_CHANGE_BACKGROUND_IMAGE:
                    this.mChangeBackgroundImage = value;
                    return;
                case WIDGET_STARTING_MODE:
                    this.mLabsMode = value;
                    return;
                case WIDGET_CAMERA_FACING:
                    this.mCameraFacing = value;
                    return;
                case WIDGET_LENS:
                    this.mLensValue = value;
                    return;
                case WIDGET_STORAGE:
                    this.mStorage = value;
                    return;
                default:
                    Log.e(WidgetInfoUpdater.TAG, "get : invalid key - " + key);
                    throw new IllegalArgumentException();
            }
        }

        /**
         * Mirror of update(Key,int) with the same five cases; both switches must stay in step when
         * a setting is added.
         */
        public int get(CameraSettings.Key key) {
            switch (key) {
                case WIDGET_CHANGE_BACKGROUND_IMAGE:
                    return this.mChangeBackgroundImage;
                case WIDGET_STARTING_MODE:
                    return this.mLabsMode;
                case WIDGET_CAMERA_FACING:
                    return this.mCameraFacing;
                case WIDGET_LENS:
                    return this.mLensValue;
                case WIDGET_STORAGE:
                    return this.mStorage;
                default:
                    Log.e(WidgetInfoUpdater.TAG, "get : invalid key - " + key);
                    throw new IllegalArgumentException();
            }
        }

        /**
         * Sets a string property by its preference name; a null value is stored as given, and an
         * unknown name throws IllegalArgumentException after logging.
         */
        public void update(String preferenceKey, String value) {
            Log.i(WidgetInfoUpdater.TAG, "update widget info preference key: " + preferenceKey + " with value: " + value);
            switch (preferenceKey) {
                case "widget_background_selected_image_uri":
                    this.mBackgroundSelectedImageUri = value;
                    return;
                case "widget_camera_title":
                    this.mCameraTitle = value;
                    return;
                case "widget_save_to":
                    this.mSaveTo = value;
                    return;
                case "widget_shape":
                    this.mShape = value;
                    return;
                case "widget_background_recent_image_uri":
                    this.mBackgroundRecentImageUri = value;
                    return;
                case "widget_background_displayed_image_uri":
                    this.mBackgroundDisplayedImageUri = value;
                    return;
                case "widget_preset_name":
                    this.mPresetName = value;
                    return;
                default:
                    Log.e(WidgetInfoUpdater.TAG, "update : invalid preferenceKey - " + preferenceKey);
                    throw new IllegalArgumentException();
            }
        }

        /**
         * Reads a property written by update(String,String); it accepts the same seven names.
         */
        public String get(String preferenceKey) {
            switch (preferenceKey) {
                case "widget_background_selected_image_uri":
                    return this.mBackgroundSelectedImageUri;
                case "widget_camera_title":
                    return this.mCameraTitle;
                case "widget_save_to":
                    return this.mSaveTo;
                case "widget_shape":
                    return this.mShape;
                case "widget_background_recent_image_uri":
                    return this.mBackgroundRecentImageUri;
                case "widget_background_displayed_image_uri":
                    return this.mBackgroundDisplayedImageUri;
                case "widget_preset_name":
                    return this.mPresetName;
                default:
                    Log.e(WidgetInfoUpdater.TAG, "get : invalid preferenceKey - " + preferenceKey);
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public String toString() {
            return "info : , CameraFacing : " + this.mCameraFacing + ", ChangeBackgroundImage : " + this.mChangeBackgroundImage + ", StartingMode : " + this.mLabsMode + ", LensValue : " + this.mLensValue + ", Storage : " + this.mStorage + ", BackgroundSelectedImageUri : " + this.mBackgroundSelectedImageUri + ", BackgroundRecentImageUri : " + this.mBackgroundRecentImageUri + ", SaveTo : " + this.mSaveTo + ", CameraTitle : " + this.mCameraTitle + ", Widget Preset Name: " + this.mPresetName + ", BackgroundDisplayedImageUri : " + this.mBackgroundDisplayedImageUri;
        }

        /**
         * Sets the recent bitmap and its URI in one call, so the two describe the same image.
         */
        public void saveRecentBitmap(Bitmap recentBitmap, String uri) {
            Log.v(WidgetInfoUpdater.TAG, "saveRecentBitmap : " + recentBitmap);
            this.mBackgroundRecentBitmap = recentBitmap;
            update("widget_background_recent_image_uri", uri);
        }
    }

    /**
     * Builds the Gson configuration, then loads every stored widget from preferences, so the map
     * is filled before getInstance returns.
     */
    private WidgetInfoUpdater(Context context) {
        this.mAllWidgetSavingDirectoryList = new ArrayList<>();
        this.mWidgetInfoMap = new HashMap<>();
        GsonBuilder jsonBuilder = new GsonBuilder();
        // The JSON here is built by hand as a JsonObject; serializeNulls keeps properties whose
        // value is null in the written output.
        jsonBuilder.excludeFieldsWithModifiers(128);
        jsonBuilder.enableComplexMapKeySerialization();
        jsonBuilder.serializeNulls();
        this.mGsonBuilder = jsonBuilder;
        this.mTempWidgetInfo = new WidgetInfo();
        loadWidgetInfo(context);
    }

    /**
     * Rebuilds the map from preferences. It splits the stored id list, and for each non-empty id
     * whose "widget_info_<id>" JSON exists, fills a new WidgetInfo from the properties present, so
     * missing keys keep their defaults. Ids must parse as integers, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void loadWidgetInfo(Context context) {
        // Clearing first drops entries for widgets no longer listed.
        this.mWidgetInfoMap.clear();
        List<String> idList = getWidgetIdList(context);
        for (String idString : idList) {
            // An empty stored list splits into a single empty string, which this check skips.
            if (!TextUtils.isEmpty(idString)) {
                long startTime = System.currentTimeMillis();
                String loadPreferences = SharedPreferencesHelper.loadPreferences(context, "widget_info_" + idString, "");
                if (!TextUtils.isEmpty(loadPreferences)) {
                    WidgetInfo newInfo = new WidgetInfo();
                    JsonObject jsonObject = (JsonObject) this.mGsonBuilder.create().fromJson(loadPreferences, JsonObject.class);
                    for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
                        // Optional.ofNullable skips keys absent from the JSON; when a key is
                        // present, a WidgetKeyConsumer built for this info and key receives the
                        // primitive.
                        Optional.ofNullable(jsonObject.getAsJsonPrimitive(key.getPreferenceKey())).ifPresent(new WidgetKeyConsumer(newInfo, key, 2));
                    }
                    for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
                        Optional.ofNullable(jsonObject.getAsJsonPrimitive(preferenceKey)).ifPresent(new WidgetTextConsumer(newInfo, preferenceKey, 0));
                    }
                    // Three bitmap properties are read here, including the displayed image, which
                    // the single-widget overload below does not read.
                    Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_recent_image")).ifPresent(new WidgetInfoConsumer(newInfo, 0));
                    Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_selected_cropped_image")).ifPresent(new WidgetInfoConsumer(newInfo, 1));
                    Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_displayed_image")).ifPresent(new WidgetInfoConsumer(newInfo, 2));
                    // Example: stored ids "5,9" with JSON for both give map keys 5 and 9; an id
                    // with no stored JSON is not added.
                    this.mWidgetInfoMap.put(Integer.parseInt(idString), newInfo);
                    Log.v(TAG, "loadWidgetInfo " + idString + " , " + newInfo + " [" + (System.currentTimeMillis() - startTime) + "]");
                }
            }
        }
    }

    /**
     * Parses one widget's JSON into a new WidgetInfo, stores it under widgetId in place of any
     * earlier entry, and returns it. Empty or null JSON returns the shared default without
     * changing the map. Only the recent and selected bitmaps are read; a displayed-image property
     * is ignored.
     */
    public WidgetInfo loadWidgetInfo(int widgetId, String json) {
        if (TextUtils.isEmpty(json)) {
            return this.mTempWidgetInfo;
        }
        WidgetInfo newInfo = new WidgetInfo();
        JsonObject jsonObject = (JsonObject) this.mGsonBuilder.create().fromJson(json, JsonObject.class);
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            Optional.ofNullable(jsonObject.getAsJsonPrimitive(key.getPreferenceKey())).ifPresent(new WidgetKeyConsumer(newInfo, key, 0));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            Optional.ofNullable(jsonObject.getAsJsonPrimitive(preferenceKey)).ifPresent(new WidgetTextConsumer(newInfo, preferenceKey, 1));
        }
        Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_recent_image")).ifPresent(new WidgetInfoConsumer(newInfo, 3));
        Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_selected_cropped_image")).ifPresent(new WidgetInfoConsumer(newInfo, 4));
        this.mWidgetInfoMap.put(widgetId, newInfo);
        Log.i(TAG, "loadWidgetInfo " + widgetId + " , " + newInfo);
        return newInfo;
    }

    /**
     * Both the class monitor and mInstanceLock guard creation, so concurrent first calls build a
     * single instance; later calls ignore the context.
     */
    public static synchronized WidgetInfoUpdater getInstance(Context context) {
        WidgetInfoUpdater widgetInfoUpdater;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new WidgetInfoUpdater(context);
            }
            widgetInfoUpdater = mInstance;
        }
        return widgetInfoUpdater;
    }

    /**
     * Resets the static current directory to the empty and -1 pair that means none is selected.
     */
    private void clearDirectoryInfo() {
        setCurrentWidgetSavingDirectory("", -1);
    }

    /**
     * Writes directory and storage under one lock, so static readers see either both old values or
     * both new ones.
     */
    private void setCurrentWidgetSavingDirectory(String directory, int widgetStorage) {
        synchronized (mLoadWidgetDirectoryLock) {
            mCurrentWidgetSavingDirectory = directory;
            mCurrentWidgetStorage = widgetStorage;
        }
    }

    /**
     * Opens the preference file from which the remove methods delete keys.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("widget_preferences_name", 0);
    }

    /**
     * Creates and stores a default WidgetInfo when the id is absent, so the first save of a new
     * widget has an entry to update.
     */
    private void updateWidgetInfo(CameraSettings.Key key, int value, int widgetId) {
        WidgetInfo info = this.mWidgetInfoMap.get(widgetId);
        if (info == null) {
            info = new WidgetInfo();
            this.mWidgetInfoMap.put(widgetId, info);
        }
        info.update(key, value);
    }

    private void updateWidgetInfo(String preferenceKey, String value, int widgetId) {
        WidgetInfo info = this.mWidgetInfoMap.get(widgetId);
        if (info == null) {
            info = new WidgetInfo();
            this.mWidgetInfoMap.put(widgetId, info);
        }
        info.update(preferenceKey, value);
    }

    /**
     * Appends widgetId to the comma-separated "widget_ids" preference. Example: an empty stored
     * value and id 7 give "7"; then id 12 gives "7,12". Membership is checked against the
     * in-memory map, not the stored string, so this must run before the map gains the id.
     */
    private void updateWidgetIdList(Context context, int widgetId) {
        String loadPreferences = SharedPreferencesHelper.loadPreferences(context, "widget_ids", "");
        if (TextUtils.isEmpty(loadPreferences)) {
            SharedPreferencesHelper.savePreferences(context, "widget_ids", String.valueOf(widgetId));
        } else if (!isWidgetIdListContains(widgetId)) {
            SharedPreferencesHelper.savePreferences(context, "widget_ids", loadPreferences + "," + widgetId);
        }
    }

    /**
     * Reverses encodeToString: Base64 text to bytes to Bitmap. Null input or any exception gives
     * null, and BitmapFactory also returns null for bytes that are not an image.
     */
    private static Bitmap decodeString(String encodedString) {
        if (encodedString == null) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(encodedString, 0);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and returns the bytes as Base64 text for
     * storage inside JSON.
     */
    private static String encodeToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), 0);
    }

    /**
     * Directory a widget saves to. Widget id 0 uses the image directory of the given storage. For
     * any other id, the widget's saveTo is used, and when it is empty, the image directory of the
     * widget's own stored storage, not of the storage argument. That branch requires the id to be
     * in the map.
     */
    private String getDefaultSavingDirectory(int widgetId, int storage) {
        if (widgetId == 0) {
            return ImageUtils.getImageSavingDir(storage);
        }
        String saveTo = this.mWidgetInfoMap.get(widgetId).getSaveTo();
        return TextUtils.isEmpty(saveTo) ? ImageUtils.getImageSavingDir(getInfo(CameraSettings.Key.WIDGET_STORAGE, widgetId)) : saveTo;
    }

    /**
     * Builds the welcome-page bitmap once: it loads the preview, scales the mask to a square of
     * the preview's shorter side and applies it. Example: a 1080x1920 preview gets a 1080x1080
     * mask.
     */
    private void initializeIrregularWelcomePageBitmap(Context context) {
        if (this.mIrregularWelcomePageBitmap == null) {
            long startTime = System.currentTimeMillis();
            Bitmap previewBitmap = ImageUtils.getBitmapFromDrawable(context, R.drawable.widget_preview_image);
            int minBitmapSize = Math.min(previewBitmap.getWidth(), previewBitmap.getHeight());
            Bitmap maskBitmap = ImageUtils.getBitmapFromDrawable(context, R.drawable.widget_preview_mask_image, minBitmapSize, minBitmapSize);
            this.mIrregularWelcomePageBitmap = ImageUtils.getMaskedBitmap(previewBitmap, maskBitmap);
            Log.v(TAG, "initializeIrregularWelcomePageBitmap : [" + (System.currentTimeMillis() - startTime) + "]");
        }
    }

    /**
     * Reads preferences directly, so it works before any instance exists; true when a non-empty
     * JSON string is stored for the id.
     */
    public static boolean isWidgetInfoExist(Context context, int widgetId) {
        return !SharedPreferencesHelper.loadPreferences(context, "widget_info_" + widgetId, "").isEmpty();
    }

    /**
     * Snapshot of the map's keys at call time, in HashMap iteration order; the returned list is
     * fixed-size.
     */
    public List<Integer> getWidgetIdList() {
        return Arrays.asList(this.mWidgetInfoMap.keySet().toArray(new Integer[0]));
    }

    /**
     * Ids as stored strings; an empty preference yields a list holding one empty string.
     */
    private List<String> getWidgetIdList(Context context) {
        return Arrays.asList(SharedPreferencesHelper.loadPreferences(context, "widget_ids", "").split(","));
    }

    /**
     * Looks only at entries loaded in the map, not at the stored "widget_ids" string.
     */
    public boolean isWidgetIdListContains(int widgetId) {
        return getWidgetIdList().contains(widgetId);
    }

    /**
     * True when some widget on the given storage saves to the default directory, meaning its
     * saveTo is empty or equals the directory computed for widgetIdToExclude, and its
     * change-background-image setting is 0. That id only picks the comparison directory; the loop
     * visits every entry, that id's included.
     */
    public boolean isWidgetListContainDefaultSavingDirectory(int storage, int widgetIdToExclude) {
        String defaultDirectory = getDefaultSavingDirectory(widgetIdToExclude, storage);
        for (WidgetInfo info : this.mWidgetInfoMap.values()) {
            String saveTo = info.get("widget_save_to");
            if (storage == info.getStorage() && (TextUtils.isEmpty(saveTo) || Objects.equals(defaultDirectory, saveTo))) {
                if (info.get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A WidgetListConsumer visits each map entry and fills widgetIds; the result follows map
     * iteration order.
     */
    public List<Integer> getAllWidgetIdsWithPresetName(Context context, int lensValue, int cameraFacing, String presetName) {
        ArrayList<Integer> widgetIds = new ArrayList<>();
        this.mWidgetInfoMap.forEach(new WidgetListConsumer(widgetIds, presetName, lensValue, cameraFacing));
        return widgetIds;
    }

    /**
     * These getters go through getWidgetInfo, so an unknown id yields the default 0 or empty
     * string rather than null.
     */
    public int getStartingMode(int widgetId) {
        return getWidgetInfo(widgetId).getStartingMode();
    }

    public int getCameraFacing(int widgetId) {
        return getWidgetInfo(widgetId).getCameraFacing();
    }

    public String getCameraTitle(int widgetId) {
        return getWidgetInfo(widgetId).getCameraTitle();
    }

    public Bitmap getIrregularWelcomePageBitmap(Context context) {
        initializeIrregularWelcomePageBitmap(context);
        return this.mIrregularWelcomePageBitmap;
    }

    public List<String> getAllWidgetDirectoryList() {
        return this.mAllWidgetSavingDirectoryList;
    }

    /**
     * Takes the widget id from camera settings under WIDGET_CAMERA_ID; an unknown id gives storage
     * 0 from the shared default.
     */
    public int getCurrentWidgetStorage(CameraContext cameraContext) {
        return getWidgetInfo(cameraContext.getCameraSettings().get(CameraSettings.Key.WIDGET_CAMERA_ID)).getStorage();
    }

    /**
     * For the normal camera, gathers every distinct non-empty saveTo into
     * mAllWidgetSavingDirectoryList, then clears the single current directory, since no one widget
     * applies.
     */
    private void loadAllWidgetSavingDirectoryForNormalCamera() {
        StringBuilder logString = new StringBuilder("loadAllWidgetSavingDirectoryForNormalCamera : ");
        for (Integer widgetId : getWidgetIdList()) {
            logString.append("[").append(widgetId.intValue()).append("]");
            // Optional skips ids whose map value is null instead of passing null to the collector.
            Optional.ofNullable(this.mWidgetInfoMap.get(widgetId)).ifPresent(this::collectSavingDirectoryBody);
        }
        if (getWidgetIdList().isEmpty()) {
            logString.append("empty");
        }
        Log.i(TAG, logString.toString());
        clearDirectoryInfo();
    }

    public String getWidgetImageSavingDirectory(int widgetId) {
        return getWidgetInfo(widgetId).getSaveTo();
    }

    /**
     * Returns the directory unless it is empty and a storage is known, in which case it returns
     * the storage's default image directory. Example: ("", 0) gives getImageSavingDir(0); ("", -1)
     * gives ""; ("/x", 1) gives "/x".
     */
    public static String getWidgetDirectoryWithStorageInfo(String savingDirectory, int storage) {
        return (!TextUtils.isEmpty(savingDirectory) || storage == -1) ? savingDirectory : ImageUtils.getImageSavingDir(storage);
    }

    /**
     * Resolves the current directory under the lock, filling an empty one from the current
     * storage.
     */
    public static String getCurrentWidgetImageSavingDirectory() {
        synchronized (mLoadWidgetDirectoryLock) {
            return getWidgetDirectoryWithStorageInfo(mCurrentWidgetSavingDirectory, mCurrentWidgetStorage);
        }
    }

    /**
     * Returns the stored directory only when its storage equals desiredStorage, else an empty
     * string. Example: current storage 1 and request 0 give "". Unlike the overload, an empty
     * directory is not replaced by a default.
     */
    public static String getCurrentWidgetImageSavingDirectory(int desiredStorage) {
        synchronized (mLoadWidgetDirectoryLock) {
            if (mCurrentWidgetStorage != desiredStorage) {
                Log.w(TAG, "getCurrentWidgetImageSavingDirectory : saving storage is different (request) " + desiredStorage + ", (current) " + mCurrentWidgetSavingDirectory);
                return "";
            }
            return mCurrentWidgetSavingDirectory;
        }
    }

    /**
     * Integer setting of one widget; unknown widget ids read the default, and keys outside the
     * five settings throw IllegalArgumentException.
     */
    public int getInfo(CameraSettings.Key key, int widgetId) {
        return getWidgetInfo(widgetId).get(key);
    }

    public String getInfo(String preferenceKey, int widgetId) {
        return getWidgetInfo(widgetId).get(preferenceKey);
    }

    /**
     * Adds widgetId when its preset name equals presetName and its lens value and camera facing
     * both equal the arguments. Example: presetName "P", lens 1, facing 0 match a widget with "P",
     * 1, 0 but not one with "P", 2, 0. A null presetName never matches a non-null stored name.
     */
    static void collectMatchingWidgetIdBody(String presetName, int lensValue, int cameraFacing, List<Integer> widgetIds, Integer widgetId, WidgetInfo widgetInfo) {
        Log.i(TAG, "Widget Info: " + widgetInfo);
        Log.i(TAG, "Mode: " + widgetInfo.getStartingMode());
        String widgetPresetName = widgetInfo.getWidgetPresetName();
        Log.i(TAG, "WidgetPresetName: " + widgetPresetName + " PresetName: " + presetName);
        Log.i(TAG, "Lens Value: " + lensValue + " info lens value: " + widgetInfo.getLensValue());
        if (widgetPresetName != null && widgetPresetName.equals(presetName) && widgetInfo.getLensValue() == lensValue && widgetInfo.getCameraFacing() == cameraFacing) {
            widgetIds.add(widgetId);
        }
    }

    /**
     * Never returns null: absent ids get the shared default instance, so a result obtained for an
     * unknown id is that same object for every caller.
     */
    public WidgetInfo getWidgetInfo(int widgetId) {
        WidgetInfo widgetInfo = this.mWidgetInfoMap.get(widgetId);
        return widgetInfo != null ? widgetInfo : this.mTempWidgetInfo;
    }

    /**
     * Chooses the saving directory for the widget about to be used. It returns 1 only when a
     * non-zero widgetId is not loaded, after clearing the current directory, and 0 otherwise. Id 0
     * gathers all widget directories instead of picking one.
     */
    public int loadWidgetImageSavingDirectory(Context context, int widgetId) {
        Log.i(TAG, "loadWidgetImageSavingDirectory");
        // Cleared on every call, so the list holds entries only after an id-0 call and reflects
        // the map at that time.
        this.mAllWidgetSavingDirectoryList.clear();
        if (widgetId == 0) {
            loadAllWidgetSavingDirectoryForNormalCamera();
            return 0;
        }
        WidgetInfo widgetInfo = this.mWidgetInfoMap.get(widgetId);
        if (widgetInfo == null) {
            clearDirectoryInfo();
            return 1;
        }
        setCurrentWidgetSavingDirectory(widgetInfo.getSaveTo(), widgetInfo.getStorage());
        return 0;
    }

    /**
     * Adds saveTo only if it is non-empty and not yet listed, which keeps the list free of
     * duplicates.
     */
    void collectSavingDirectoryBody(WidgetInfo widgetInfo) {
        String saveTo = widgetInfo.getSaveTo();
        if (!TextUtils.isEmpty(saveTo) && !this.mAllWidgetSavingDirectoryList.contains(saveTo)) {
            this.mAllWidgetSavingDirectoryList.add(saveTo);
        }
    }

    /**
     * Restores a widget after activity recreation. It parses the snapshot under the recreation
     * key, then copies its five settings, seven strings and selected bitmap into the given
     * widgetInfo. The recent bitmap is decoded but not copied, and the map is not changed. It
     * reads what saveWidgetInfoBeforeActivityRecreation wrote.
     */
    public void loadWidgetInfoAfterActivityRecreation(Context context, int widgetId, WidgetInfo widgetInfo) {
        String loadPreferences = SharedPreferencesHelper.loadPreferences(context, "widget_info_on_activity_recreation" + widgetId, "");
        WidgetInfo newInfo = new WidgetInfo();
        JsonObject jsonObject = (JsonObject) this.mGsonBuilder.create().fromJson(loadPreferences, JsonObject.class);
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            Optional.ofNullable(jsonObject.getAsJsonPrimitive(key.getPreferenceKey())).ifPresent(new WidgetKeyConsumer(newInfo, key, 1));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            Optional.ofNullable(jsonObject.getAsJsonPrimitive(preferenceKey)).ifPresent(new WidgetTextConsumer(newInfo, preferenceKey, 2));
        }
        Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_recent_image")).ifPresent(new WidgetInfoConsumer(newInfo, 5));
        Optional.ofNullable(jsonObject.getAsJsonPrimitive("widget_background_selected_cropped_image")).ifPresent(new WidgetInfoConsumer(newInfo, 6));
        Log.i(TAG, "loadWidgetInfo " + widgetId + " , " + newInfo);
        // Copying field by field keeps the caller's object, so references held elsewhere see the
        // restored values.
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            widgetInfo.update(key, newInfo.get(key));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            widgetInfo.update(preferenceKey, newInfo.get(preferenceKey));
        }
        widgetInfo.saveSelectedBitmap(newInfo.getSelectedBitmap());
    }

    /**
     * Applies an int primitive to newInfo; getAsInt throws NumberFormatException for a non-numeric
     * primitive.
     */
    static void restoreSettingValue(WidgetInfo newInfo, CameraSettings.Key key, JsonPrimitive result) {
        newInfo.update(key, result.getAsInt());
    }

    /**
     * Applies a string primitive to newInfo under the given preference name.
     */
    static void restorePreferenceString(WidgetInfo newInfo, String preferenceKey, JsonPrimitive result) {
        newInfo.update(preferenceKey, result.getAsString());
    }

    /**
     * The bitmap restorers decode Base64 text through decodeString, so undecodable data stores a
     * null bitmap.
     */
    static void restoreRecentBitmap(WidgetInfo newInfo, JsonPrimitive result) {
        newInfo.saveRecentBitmap(decodeString(result.getAsString()));
    }

    static void restoreSelectedBitmap(WidgetInfo newInfo, JsonPrimitive result) {
        newInfo.saveSelectedBitmap(decodeString(result.getAsString()));
    }

    static void restoreDisplayedBitmap(WidgetInfo newInfo, JsonPrimitive result) {
        newInfo.saveDisplayedBitmap(decodeString(result.getAsString()));
    }

    /**
     * Copies the settings, strings and selected bitmap stored for widgetId into widgetInfo; an
     * unknown id copies the defaults. The recent and displayed bitmaps of widgetInfo are left
     * untouched.
     */
    public void loadWidgetSettings(WidgetInfo widgetInfo, int widgetId) {
        WidgetInfo existingInfo = getWidgetInfo(widgetId);
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            widgetInfo.update(key, existingInfo.get(key));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            widgetInfo.update(preferenceKey, existingInfo.get(preferenceKey));
        }
        widgetInfo.saveSelectedBitmap(existingInfo.getSelectedBitmap());
    }

    /**
     * Deletes the recreation snapshot for the id from the preference file; apply writes it out
     * asynchronously.
     */
    public void removeAllKeyAfterActivityRecreation(Context context, int widgetId) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.remove("widget_info_on_activity_recreation" + widgetId);
        edit.apply();
    }

    /**
     * Removes each id from the stored list, from the map and from its stored JSON, then rewrites
     * "widget_ids". Example: stored "7,12,30" and ids {12} give "7,30"; removing every id writes
     * an empty string. Ids that are not present are ignored.
     */
    public void removeWidgetIds(Context context, int[] widgetIds) {
        Log.i(TAG, "removeWidgetIds ids : " + Arrays.toString(widgetIds));
        String[] widgetIdStrings = SharedPreferencesHelper.loadPreferences(context, "widget_ids", "").split(",");
        ArrayList<String> widgetIdsList = new ArrayList<>(Arrays.asList(widgetIdStrings));
        for (int widgetId : widgetIds) {
            // String.valueOf makes this remove(Object) by value, not remove(int) by index.
            widgetIdsList.remove(String.valueOf(widgetId));
            this.mWidgetInfoMap.remove(Integer.valueOf(widgetId));
            removeAllKeys(context, widgetId);
        }
        StringBuilder updatedIdString = new StringBuilder();
        if (!widgetIdsList.isEmpty()) {
            updatedIdString = new StringBuilder(widgetIdsList.get(0));
            for (int i = 1; i < widgetIdsList.size(); i++) {
                updatedIdString.append(",").append(widgetIdsList.get(i));
            }
        }
        SharedPreferencesHelper.savePreferences(context, "widget_ids", updatedIdString.toString());
    }

    /**
     * Acts only when the widget is loaded in the map; the elapsed time is logged.
     */
    public void saveDisplayedImage(Context context, int widgetId, Bitmap bitmap, String uri) {
        long startTime = System.currentTimeMillis();
        Optional.ofNullable(this.mWidgetInfoMap.get(widgetId)).ifPresent(new BitmapWidgetConsumer(this, uri, bitmap, widgetId, context));
        Log.v(TAG, "saveDisplayedImage [" + (System.currentTimeMillis() - startTime) + "]");
    }

    /**
     * Sets the displayed URI and bitmap on the entry, puts it in the map, then persists the whole
     * widget JSON.
     */
    void saveDisplayedImageBody(String uri, Bitmap bitmap, int widgetId, Context context, WidgetInfo widgetInfo) {
        widgetInfo.update("widget_background_displayed_image_uri", uri);
        widgetInfo.saveDisplayedBitmap(bitmap);
        this.mWidgetInfoMap.put(widgetId, widgetInfo);
        saveWidgetInfo(context, widgetId);
    }

    /**
     * Does nothing for ids not in the map.
     */
    public void saveRecentImage(Context context, int widgetId, Bitmap bitmap, String uri) {
        Optional.ofNullable(this.mWidgetInfoMap.get(widgetId)).ifPresent(new BitmapWidgetConsumer(this, bitmap, uri, widgetId, context));
    }

    /**
     * Sets the recent bitmap and URI, then persists the whole widget JSON.
     */
    void saveRecentImageBody(Bitmap bitmap, String uri, int widgetId, Context context, WidgetInfo widgetInfo) {
        widgetInfo.saveRecentBitmap(bitmap);
        widgetInfo.update("widget_background_recent_image_uri", uri);
        this.mWidgetInfoMap.put(widgetId, widgetInfo);
        saveWidgetInfo(context, widgetId);
    }

    /**
     * Does nothing for ids not in the map.
     */
    public void saveRecentImageUri(Context context, int widgetId, String uri) {
        Optional.ofNullable(this.mWidgetInfoMap.get(widgetId)).ifPresent(new WidgetOrPictureNotifier(this, uri, widgetId, context));
    }

    /**
     * Updates only the recent URI, keeping the existing recent bitmap, then persists the widget
     * JSON.
     */
    public void saveRecentImageUriBody(String uri, int widgetId, Context context, WidgetInfo widgetInfo) {
        widgetInfo.update("widget_background_recent_image_uri", uri);
        this.mWidgetInfoMap.put(widgetId, widgetInfo);
        saveWidgetInfo(context, widgetId);
    }

    /**
     * Writes the same JSON layout as saveWidgetInfo, but from the passed object and under the
     * recreation key, leaving the map and the main "widget_info_<id>" entry unchanged.
     */
    public void saveWidgetInfoBeforeActivityRecreation(Context context, WidgetInfo widgetInfo, int widgetId) {
        JsonObject jsonObject = new JsonObject();
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            // Ints are wrapped in JsonPrimitive; strings go through addProperty, where a null
            // value becomes JSON null.
            jsonObject.add(key.getPreferenceKey(), new JsonPrimitive(Integer.valueOf(widgetInfo.get(key))));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            jsonObject.addProperty(preferenceKey, widgetInfo.get(preferenceKey));
        }
        Bitmap selectedBitmap = widgetInfo.getSelectedBitmap();
        Bitmap recentBitmap = widgetInfo.getRecentBitmap();
        // Bitmap properties are omitted when null, so loaders leave those bitmaps unset.
        if (recentBitmap != null) {
            jsonObject.addProperty("widget_background_recent_image", encodeToString(recentBitmap));
        }
        if (selectedBitmap != null) {
            jsonObject.addProperty("widget_background_selected_cropped_image", encodeToString(selectedBitmap));
        }
        Bitmap displayedBitmap = widgetInfo.getDisplayedBitmap();
        if (displayedBitmap != null) {
            jsonObject.addProperty("widget_background_displayed_image", encodeToString(displayedBitmap));
        }
        String jsonString = this.mGsonBuilder.create().toJson(jsonObject);
        Log.i(TAG, "saveWidgetInfo " + widgetId + " , " + widgetInfo.toString() + " \n" + jsonString);
        SharedPreferencesHelper.savePreferences(context, "widget_info_on_activity_recreation" + widgetId, jsonString);
    }

    /**
     * Applies a configured WidgetInfo to widgetId. It records the id, copies settings and strings
     * into the map entry, creates the save directory if needed, copies the recent and selected
     * bitmaps, and persists. The displayed bitmap is not copied.
     */
    public void saveWidgetSettings(Context context, WidgetInfo widgetInfo, int widgetId) {
        // Must run before the map updates below, because it appends the id only while the map does
        // not yet hold it.
        updateWidgetIdList(context, widgetId);
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            updateWidgetInfo(key, widgetInfo.get(key), widgetId);
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            String value = widgetInfo.get(preferenceKey);
            updateWidgetInfo(preferenceKey, value, widgetId);
            if (preferenceKey.equals("widget_save_to")) {
                Path savePath = Paths.get(value);
                // Files.createDirectory makes only the last path segment; a failure is logged and
                // the save continues.
                if (Files.notExists(savePath)) {
                    try {
                        Files.createDirectory(savePath);
                    } catch (Exception e) {
                        Log.e(TAG, "can not make directory : " + savePath);
                    }
                }
            }
        }
        // The entry exists here because updateWidgetInfo created it above.
        this.mWidgetInfoMap.get(widgetId).saveRecentBitmap(widgetInfo.getRecentBitmap());
        this.mWidgetInfoMap.get(widgetId).saveSelectedBitmap(widgetInfo.getSelectedBitmap());
        saveWidgetInfo(context, widgetId);
    }

    /**
     * Removes the widget's main JSON entry from the preference file.
     */
    private void removeAllKeys(Context context, int widgetId) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.remove("widget_info_" + widgetId);
        edit.apply();
    }

    /**
     * Serializes the map entry for widgetId and stores it under "widget_info_<id>"; the id must be
     * in the map. The layout is what loadWidgetInfo reads back: int settings by preference key,
     * strings by name, and optional Base64 JPEG bitmaps.
     */
    private void saveWidgetInfo(Context context, int widgetId) {
        WidgetInfo widgetInfo = this.mWidgetInfoMap.get(widgetId);
        JsonObject jsonObject = new JsonObject();
        for (CameraSettings.Key key : WIDGET_SETTING_KEY_LIST) {
            jsonObject.add(key.getPreferenceKey(), new JsonPrimitive(Integer.valueOf(widgetInfo.get(key))));
        }
        for (String preferenceKey : WIDGET_PREF_KEY_LIST) {
            jsonObject.addProperty(preferenceKey, widgetInfo.get(preferenceKey));
        }
        Bitmap selectedBitmap = widgetInfo.getSelectedBitmap();
        Bitmap recentBitmap = widgetInfo.getRecentBitmap();
        if (recentBitmap != null) {
            jsonObject.addProperty("widget_background_recent_image", encodeToString(recentBitmap));
        }
        if (selectedBitmap != null) {
            jsonObject.addProperty("widget_background_selected_cropped_image", encodeToString(selectedBitmap));
        }
        Bitmap displayedBitmap = widgetInfo.getDisplayedBitmap();
        if (displayedBitmap != null) {
            jsonObject.addProperty("widget_background_displayed_image", encodeToString(displayedBitmap));
        }
        // A new Gson is created from the shared builder on each save.
        String jsonString = this.mGsonBuilder.create().toJson(jsonObject);
        Log.i(TAG, "saveWidgetInfo " + widgetId + " , " + widgetInfo.toString() + " \n" + jsonString);
        SharedPreferencesHelper.savePreferences(context, "widget_info_" + widgetId, jsonString);
    }

    /**
     * Builds an updater around a caller-supplied map without reading preferences; the map is used
     * directly, so later changes made through either reference are seen by both.
     */
    public WidgetInfoUpdater(HashMap<Integer, WidgetInfo> widgetIdList) {
        this.mAllWidgetSavingDirectoryList = new ArrayList<>();
        this.mWidgetInfoMap = new HashMap<>();
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.excludeFieldsWithModifiers(128);
        jsonBuilder.enableComplexMapKeySerialization();
        jsonBuilder.serializeNulls();
        this.mGsonBuilder = jsonBuilder;
        this.mTempWidgetInfo = new WidgetInfo();
        // Replaces the empty map created above with the supplied one.
        this.mWidgetInfoMap = widgetIdList;
    }
}
