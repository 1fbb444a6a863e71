/*
 * Base settings fragment that turns setting keys into display strings and event ids, tracks which
 * keys are dimmed, and highlights a chosen row in the preference list. Labels and ids come from
 * static lookup tables that the static initializer fills once per class load, so every fragment
 * instance shares them; the dim flags belong to each instance. Event ids may depend on the camera
 * facing read from mCameraSettings, which must be set before getEventId is called. Highlighting
 * flattens the preference tree into adapter order, smooth-scrolls to the row, then simulates a
 * press on the main looper after a delay.
 */
package com.samsung.android.app.galaxyraw.setting;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.speech.SemSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

public abstract class CameraPreferenceFragment extends PreferenceFragmentCompat {
    private static final String TAG = "CameraPreferenceFragment";
    /**
     * Maps each setting key to the OriginalString that builds its label; getOriginalString throws
     * for any key without an entry, so a new key needs a line in initOriginalStringMap.
     */
    private static final EnumMap<CameraSettings.Key, OriginalString> mOriginalStringMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Event-id resolvers keyed by preference key string; getEventId checks them before the fixed
     * ids because their result depends on the camera facing.
     */
    private static final HashMap<String, EventIdLogic> mEventIdLogicMap = new HashMap<>();
    /**
     * Fixed event ids keyed by preference key or by plain screen names such as "about_camera"; it
     * is used only when mEventIdLogicMap has no entry for the key.
     */
    private static final HashMap<String, String> mEventIdMap = new HashMap<>();
    protected CameraSettings mCameraSettings;
    /**
     * One flag per key, indexed by ordinal, where true means dimmed; Java starts every slot as
     * false, so each key counts as enabled until setKeyEnable clears it.
     */
    private final boolean[] mDimArray = new boolean[CameraSettings.Key.values().length];

    static {
        // The maps are declared above this block, so they already exist when these calls fill
        // them, and both are full before any instance can read them.
        initOriginalStringMap();
        initEventIdMap();
    }

    /**
     * Looks up the message explaining why one key is blocked; a null key is logged and yields an
     * empty string rather than failing.
     */
    public CharSequence getExclusiveString(CameraSettings.Key exclusiveKey) {
        if (exclusiveKey == null) {
            Log.v("CameraPreferenceFragment", "getExclusiveString : keys is null");
            return "";
        }
        return ExclusiveSettingString.getString(getContext(), exclusiveKey);
    }

    /**
     * Picks the message for a list of blocking keys using a fixed priority: KNOX_MODE, then
     * SECURE_CAMERA, MODE_CUSTOM_SETTING, VOLUME_KEY_TO. For example, [VOLUME_KEY_TO,
     * SECURE_CAMERA] gives the SECURE_CAMERA message. When none of these is present, including an
     * empty list, the whole list is passed on.
     */
    public CharSequence getExclusiveString(List<CameraSettings.Key> excluded) {
        if (excluded == null) {
            Log.v("CameraPreferenceFragment", "getExclusiveString : keys is null");
            return "";
        }
        if (excluded.contains(CameraSettings.Key.KNOX_MODE)) {
            return ExclusiveSettingString.getString(getContext(), CameraSettings.Key.KNOX_MODE);
        }
        if (excluded.contains(CameraSettings.Key.SECURE_CAMERA)) {
            return ExclusiveSettingString.getString(getContext(), CameraSettings.Key.SECURE_CAMERA);
        }
        if (excluded.contains(CameraSettings.Key.MODE_CUSTOM_SETTING)) {
            return ExclusiveSettingString.getString(getContext(), CameraSettings.Key.MODE_CUSTOM_SETTING);
        }
        if (excluded.contains(CameraSettings.Key.VOLUME_KEY_TO)) {
            return ExclusiveSettingString.getString(getContext(), CameraSettings.Key.VOLUME_KEY_TO);
        }
        return ExclusiveSettingString.getString(getContext(), excluded);
    }

    /**
     * The public static get...String methods each forward to a private builder; most ignore the
     * index and return a fixed title resource.
     */
    public static CharSequence getHeifString(Context context, int index) {
        return getStringForHeif(context, index);
    }

    public static CharSequence getPictureSaveOptionString(Context context, int index) {
        return getStringForPictureSaveOption(context, index);
    }

    public static CharSequence getFloatingShutterButtonString(Context context, int index) {
        return getStringForFloatingShutterButton(context, index);
    }

    public static CharSequence getTrackingAfString(Context context, int index) {
        return getStringForTrackingAf(context, index);
    }

    public static CharSequence getKeepSelfieAngleString(Context context, int index) {
        return getStringForKeepSelfieAngle(context, index);
    }

    public static CharSequence getLosslessRawEnabledString(Context context, int index) {
        return getStringForLosslessRAWEnabled(context, index);
    }

    public static CharSequence getEmptyString(Context context, int index) {
        return getStringForEmpty(context, index);
    }

    /**
     * Adds the preference and then, if it is a category, its children, so a header comes before
     * its items as it does in the list view.
     */
    private void addPreferenceToListIncludeSubItems(List<Preference> list, Preference preference) {
        list.add(preference);
        addPreferencesToListFromCategory(list, preference);
    }

    /**
     * Walks only one level: children of a nested category are not added, so rows below that depth
     * are absent from the flattened list.
     */
    private void addPreferencesToListFromCategory(List<Preference> list, Preference preference) {
        if (!(preference instanceof PreferenceCategory)) {
            return;
        }
        PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
        for (int i = 0; i < preferenceCategory.getPreferenceCount(); i++) {
            list.add(preferenceCategory.getPreference(i));
        }
    }

    /**
     * Presses the row at once without scrolling; nothing happens if that position has no bound
     * view holder.
     */
    public static void highlightItem(RecyclerView recyclerView, int position) {
        pressItemAt(recyclerView, position);
    }

    public static CharSequence getLocationTagString(Context context, int index) {
        return getStringForLocationTag(context, index);
    }

    public static CharSequence getZoomInMicString(Context context, int index) {
        return getStringForZoomInMic(context, index);
    }

    public static CharSequence getSelfieToneV2ModeString(Context context, int index) {
        return getStringForSelfieToneV2Mode(context, index);
    }

    /**
     * Returns the ZOOM_IN_MIC id directly; the facing argument does not change the result.
     */
    public static String getZoomInMicEventId(int index) {
        return getEventIdForZoomInMic(index);
    }

    /**
     * Computes an event id from an int; getEventId passes the current camera facing.
     */
    @FunctionalInterface
    public interface EventIdLogic {
        String get(int i);
    }

    /**
     * Does nothing when the list, its adapter or the key is missing, or when the key names no
     * preference on this screen.
     */
    public void applyHighlight(String str) {
        final RecyclerView listView = getListView();
        if (listView == null || listView.getAdapter() == null || TextUtils.isEmpty(str)) {
            return;
        }
        Preference findPreference = getPreferenceScreen().findPreference(str);
        if (findPreference == null) {
            return;
        }
        // The flattened index matches the adapter position only while the tree has at most one
        // level of categories.
        final int scrollPosition = getScrollPosition(findPreference);
        listView.smoothScrollToPosition(scrollPosition);
        // Briefly press the item once the scroll has had time to settle
        new Handler(Looper.getMainLooper()).postDelayed(() -> pressItemAt(listView, scrollPosition), 1500L);
    }

    private static String getEventIdForZoomInMic(int cameraFacing) {
        return "5064";
    }

    /**
     * Changes the on-screen Preference only; it does not update mDimArray, so isKeyEnabled can
     * disagree unless setKeyEnable is also called. A key not on this screen is silently ignored.
     */
    public void enablePreference(CameraSettings.Key key, boolean enable) {
        Preference findPreference = findPreference(key.getPreferenceKey());
        if (findPreference != null) {
            Log.v("CameraPreferenceFragment", "enablePreference : " + key.name() + " " + enable);
            findPreference.setEnabled(enable);
        }
    }

    /**
     * Resolution order: a facing-dependent resolver wins, then the fixed table; any other key
     * throws. A key mapped to an empty string returns that empty string instead of throwing.
     */
    public String getEventId(String str) {
        EventIdLogic eventIdLogic = mEventIdLogicMap.get(str);
        if (eventIdLogic != null) {
            return eventIdLogic.get(this.mCameraSettings.getCameraFacing());
        }
        String orDefault = mEventIdMap.getOrDefault(str, null);
        if (orDefault == null) {
            throw new RuntimeException("No defined key " + str);
        }
        return orDefault;
    }

    /**
     * Builds a label from a context and an int index whose meaning depends on the setting.
     */
    @FunctionalInterface
    public interface OriginalString {
        CharSequence get(Context context, int i);
    }

    /**
     * Uses getContext(), so it needs the fragment to be attached; a key missing from the table
     * throws a RuntimeException.
     */
    public CharSequence getOriginalString(CameraSettings.Key settingKey, int index) {
        OriginalString originalString = mOriginalStringMap.get(settingKey);
        if (originalString == null) {
            throw new RuntimeException("No defined key " + settingKey.name());
        }
        return originalString.get(getContext(), index);
    }

    /**
     * Returns top-level preferences in display order with each category's direct children inserted
     * right after it.
     */
    public List<Preference> getPreferenceListIncludeCategory() {
        ArrayList arrayList = new ArrayList();
        PreferenceGroup preferenceScreen = getPreferenceScreen();
        for (int i = 0; i < preferenceScreen.getPreferenceCount(); i++) {
            addPreferenceToListIncludeSubItems(arrayList, preferenceScreen.getPreference(i));
        }
        return arrayList;
    }

    /**
     * indexOf returns -1 for a preference not in the flattened list, and Math.max turns that into
     * 0, the top row. Example: screen [CategoryA(p1, p2), p3] flattens to [CategoryA, p1, p2, p3],
     * so p2 gives 2 and an unlisted preference gives 0.
     */
    public int getScrollPosition(Preference preference) {
        return Math.max(0, getPreferenceListIncludeCategory().indexOf(preference));
    }

    /**
     * Reads the flag stored by setKeyEnable; it never consults the Preference itself.
     */
    public boolean isKeyEnabled(CameraSettings.Key key) {
        return !this.mDimArray[key.ordinal()];
    }

    /**
     * Stores the inverse because the array records dimming, not enabling.
     */
    public void setKeyEnable(CameraSettings.Key key, boolean enable) {
        this.mDimArray[key.ordinal()] = !enable;
    }

    public static CharSequence getAutoShareString(Context context, int index) {
        return getStringForAutoShare(context, index);
    }

    public static CharSequence getKeepCameraModeString(Context context, int index) {
        return getStringForKeepCameraMode(context, index);
    }

    private static CharSequence getStringForAdaptivePixelEnabled(Context context, int index) {
        return context.getString(R.string.adaptive_pixel_title);
    }

    /**
     * Always returns an empty string whatever the index.
     */
    private static CharSequence getStringForAutoShare(Context context, int index) {
        return "";
    }

    private static CharSequence getStringForCompositionGuide(Context context, int index) {
        return context.getString(R.string.setting_composition_guide_title);
    }

    private static CharSequence getStringForDngCompression(Context context, int index) {
        return context.getString(R.string.setting_dng_compression_title);
    }

    private static CharSequence getStringForEmpty(Context context, int index) {
        return "";
    }

    private static CharSequence getStringForFloatingShutterButton(Context context, int index) {
        return context.getString(R.string.floating_camera_button_title);
    }

    private static CharSequence getStringForFocalLengthIn35MMFilm(Context context, int index) {
        return context.getString(R.string.lab_focal_length_title);
    }

    /**
     * Index selects an entry of the string array; an index outside it throws
     * IndexOutOfBoundsException, unlike getStringForVolumeKeyTo, which returns an empty string.
     */
    private static CharSequence getStringForGuideLines(Context context, int index) {
        return Arrays.asList(context.getResources().getStringArray(R.array.guide_lines_text)).get(index);
    }

    private static CharSequence getStringForHdrEnabled(Context context, int index) {
        return context.getString(R.string.hdr_enabled_title);
    }

    private static CharSequence getStringForHeif(Context context, int index) {
        return context.getString(R.string.setting_heif_title);
    }

    private static CharSequence getStringForHoldCameraButtonTo(Context context, int index) {
        return Arrays.asList(context.getResources().getStringArray(R.array.hold_camera_button_to_text)).get(index);
    }

    private static CharSequence getStringForKeepCameraMode(Context context, int index) {
        return context.getString(R.string.keep_camera_mode_title);
    }

    private static CharSequence getStringForKeepFilters(Context context, int index) {
        return context.getString(R.string.keep_filters_title);
    }

    private static CharSequence getStringForKeepLabFeature(Context context, int index) {
        return context.getString(R.string.keep_lab_feature_title);
    }

    /**
     * The title depends on whether the device supports back ultra-high-resolution capture; the
     * index is not used.
     */
    private static CharSequence getStringForKeepPictureSize(Context context, int index) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION)) {
            return context.getString(R.string.keep_picture_size_title_for_uhr);
        }
        return context.getString(R.string.keep_picture_size_title);
    }

    private static CharSequence getStringForKeepSelfieAngle(Context context, int index) {
        return context.getString(R.string.keep_selfie_angle_title);
    }

    private static CharSequence getStringForLocationTag(Context context, int index) {
        return context.getString(R.string.location_tag_title);
    }

    private static CharSequence getStringForLosslessRAWEnabled(Context context, int index) {
        return context.getString(R.string.lab_lossless_RAW_enabled_title);
    }

    /**
     * Chooses the title that mentions video when video palm detection is supported.
     */
    private static CharSequence getStringForPalmDetection(Context context, int index) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIDEO_PALM_DETECTION)) {
            return context.getString(R.string.palm_detection_title_with_video);
        }
        return context.getString(R.string.palm_detection_title);
    }

    /**
     * Reads the same array as getStringForPictureSaveOption, so both give the same label for the
     * same index.
     */
    private static CharSequence getStringForPictureFormat(Context context, int index) {
        return Arrays.asList(context.getResources().getStringArray(R.array.picture_format_categories)).get(index);
    }

    private static CharSequence getStringForPictureSaveOption(Context context, int index) {
        return Arrays.asList(context.getResources().getStringArray(R.array.picture_format_categories)).get(index);
    }

    /**
     * Index 2 or 3 selects the general quick-launch title; any other value, negative included,
     * selects the lock-screen title.
     */
    private static CharSequence getStringForQuickLaunch(Context context, int index) {
        if (index == 3 || index == 2) {
            return context.getString(R.string.quick_launch_title);
        }
        return context.getString(R.string.quick_launch_lock_screen_title);
    }

    private static CharSequence getStringForSaveAsFlipped(Context context, int index) {
        return context.getString(R.string.save_as_flipped_title);
    }

    /**
     * Index 3 gives the tone-mode title, 1 the first beauty title, and every other value the
     * second beauty title.
     */
    private static CharSequence getStringForSelfieToneMode(Context context, int index) {
        if (index == 3) {
            return context.getString(R.string.selfie_tone_mode_title);
        }
        if (index == 1) {
            return context.getString(R.string.setting_self_beauty_title);
        }
        return context.getString(R.string.setting_self_beauty_title_v2);
    }

    /**
     * Index 2 picks the first of two string resources; every other index picks the second.
     */
    private static CharSequence getStringForSelfieToneV2Mode(Context context, int index) {
        if (index == 2) {
            return context.getString(2131953282);
        }
        return context.getString(2131953278);
    }

    private static CharSequence getStringForStorage(Context context, int index) {
        return Arrays.asList(context.getResources().getStringArray(R.array.storage_text)).get(index);
    }

    private static CharSequence getStringForTrackingAf(Context context, int index) {
        return context.getString(R.string.setting_tracking_af_title);
    }

    /**
     * Creates a new recognizer on each call and fills the summary with the first five returned
     * commands, so the array must hold at least five entries; a null array yields an empty string.
     */
    private static CharSequence getStringForVoiceControl(Context context, int index) {
        SemSpeechRecognizer semSpeechRecognizer = new SemSpeechRecognizer();
        String[] commandStringArray = semSpeechRecognizer.getCommandStringArray(7);
        if (commandStringArray != null) {
            return context.getString(R.string.voice_control_card_summary, commandStringArray[0], commandStringArray[1], commandStringArray[2], commandStringArray[3], commandStringArray[4]);
        }
        return "";
    }

    /**
     * Builds the option list in display order: the resource array first, then, when the volume
     * control panel is supported, the speed and zoom entries. With a base array of n entries,
     * index n gives the speed entry if supported and an empty string otherwise; any out-of-range
     * index also gives an empty string.
     */
    private static CharSequence getStringForVolumeKeyTo(Context context, int index) {
        String[] stringArray = context.getResources().getStringArray(R.array.volume_key_to_text);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and add
        // would throw.
        ArrayList arrayList = new ArrayList(Arrays.asList(stringArray));
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VOLUME_CONTROL_PANEL)) {
            arrayList.add(context.getString(R.string.D_opt_R, context.getString(R.string.video_speed_setting_summary)));
            arrayList.add(context.getString(R.string.D_opt_R, context.getString(R.string.volume_key_to_zoom_control_summary)));
        }
        if (index >= 0 && index < arrayList.size()) {
            return (CharSequence) arrayList.get(index);
        }
        return "";
    }

    private static CharSequence getStringForZoomInMic(Context context, int index) {
        return context.getString(R.string.zoom_in_mic_title);
    }

    /**
     * Runs once from the static initializer; adding a preference that reports events needs an
     * entry here, or getEventId throws for it.
     */
    private static void initEventIdMap() {
        // ZOOM_IN_MIC is registered only with a resolver, so its id comes from the resolver rather
        // than the fixed table.
        mEventIdLogicMap.put(CameraSettings.Key.ZOOM_IN_MIC.getPreferenceKey(), new EventIdResolver());
        mEventIdMap.put(CameraSettings.Key.KEEP_CAMERA_MODE.getPreferenceKey(), "5102");
        mEventIdMap.put(CameraSettings.Key.KEEP_SELFIE_ANGLE.getPreferenceKey(), "5103");
        mEventIdMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE.getPreferenceKey(), "0162");
        mEventIdMap.put(CameraSettings.Key.KEEP_LAB_FEATURE.getPreferenceKey(), "0163");
        mEventIdMap.put(CameraSettings.Key.PICTURE_SAVE_OPTION.getPreferenceKey(), "0201");
        mEventIdMap.put(CameraSettings.Key.HEIF.getPreferenceKey(), "5207");
        mEventIdMap.put(CameraSettings.Key.VOLUME_KEY_TO.getPreferenceKey(), "5034");
        mEventIdMap.put(CameraSettings.Key.VOICE_CONTROL.getPreferenceKey(), "5131");
        mEventIdMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON.getPreferenceKey(), "5132");
        // Both floating-button keys share one id, as do the two selfie-tone keys below.
        mEventIdMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD.getPreferenceKey(), "5132");
        mEventIdMap.put(CameraSettings.Key.PALM_DETECTION.getPreferenceKey(), "5134");
        mEventIdMap.put(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO.getPreferenceKey(), "5032");
        mEventIdMap.put(CameraSettings.Key.SAVE_AS_FLIPPED.getPreferenceKey(), "0121");
        mEventIdMap.put(CameraSettings.Key.SELFIE_TONE_MODE.getPreferenceKey(), "5400");
        mEventIdMap.put(CameraSettings.Key.SELFIE_TONE_V2_MODE.getPreferenceKey(), "5400");
        mEventIdMap.put(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED.getPreferenceKey(), "0129");
        mEventIdMap.put(CameraSettings.Key.LOSSLESS_RAW_ENABLED.getPreferenceKey(), "");
        mEventIdMap.put(CameraSettings.Key.HDR_ENABLED.getPreferenceKey(), "0108");
        mEventIdMap.put(CameraSettings.Key.TRACKING_AF.getPreferenceKey(), "0103");
        mEventIdMap.put(CameraSettings.Key.GUIDE_LINE.getPreferenceKey(), "0102");
        mEventIdMap.put(CameraSettings.Key.LOCATION_TAG.getPreferenceKey(), "0101");
        mEventIdMap.put(CameraSettings.Key.STORAGE.getPreferenceKey(), "0105");
        mEventIdMap.put(CameraSettings.Key.QUICK_LAUNCH.getPreferenceKey(), "5028");
        mEventIdMap.put(CameraSettings.Key.SHUTTER_SOUND.getPreferenceKey(), "0122");
        mEventIdMap.put(CameraSettings.Key.TOUCH_VIBRATIONS.getPreferenceKey(), "5101");
        mEventIdMap.put(CameraSettings.Key.DNG_COMPRESSION.getPreferenceKey(), "0107");
        // The feature check runs once at class load, so the id chosen for PICTURE_FORMAT cannot
        // change while the class stays loaded; without the feature it shares the
        // PICTURE_SAVE_OPTION id.
        mEventIdMap.put(CameraSettings.Key.PICTURE_FORMAT.getPreferenceKey(), FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_RAW_ONLY_PICTURE_FORMAT) ? "5138" : "0201");
        // Plain string keys cover screen entries that have no CameraSettings.Key.
        mEventIdMap.put("about_camera", "0106");
        mEventIdMap.put("advanced_recording_options", "5065");
        mEventIdMap.put("contact_us", "0127");
        mEventIdMap.put("reset_settings", "0125");
        mEventIdMap.put("save_options", "5124");
        mEventIdMap.put("settings_to_keep", "0161");
        mEventIdMap.put("shooting_method", "0104");
        mEventIdMap.put("how_to_use", "5046");
        mEventIdMap.put("customization_service", "5044");
        mEventIdMap.put("permissions", "0124");
        mEventIdMap.put("labs_feature", "0120");
        mEventIdMap.put("file_share", "0223");
        mEventIdMap.put(CameraSettings.Key.FOCAL_LENGTH_MM_FILM.getPreferenceKey(), "0171");
    }

    /**
     * Each listed key gets an OriginalStringSelector built from an int; several keys pass the same
     * value, such as 0 for both floating-button keys and 28 for four keys.
     */
    private static void initOriginalStringMap() {
        mOriginalStringMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON, new OriginalStringSelector(0));
        mOriginalStringMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD, new OriginalStringSelector(0));
        mOriginalStringMap.put(CameraSettings.Key.GUIDE_LINE, new OriginalStringSelector(12));
        mOriginalStringMap.put(CameraSettings.Key.GUIDE_LINE_TYPE, new OriginalStringSelector(28));
        mOriginalStringMap.put(CameraSettings.Key.LOSSLESS_RAW_ENABLED, new OriginalStringSelector(15));
        mOriginalStringMap.put(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED, new OriginalStringSelector(16));
        mOriginalStringMap.put(CameraSettings.Key.HDR_ENABLED, new OriginalStringSelector(17));
        mOriginalStringMap.put(CameraSettings.Key.HEIF, new OriginalStringSelector(18));
        mOriginalStringMap.put(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, new OriginalStringSelector(19));
        mOriginalStringMap.put(CameraSettings.Key.KEEP_CAMERA_MODE, new OriginalStringSelector(20));
        mOriginalStringMap.put(CameraSettings.Key.KEEP_FILTERS, new OriginalStringSelector(11));
        mOriginalStringMap.put(CameraSettings.Key.KEEP_SELFIE_ANGLE, new OriginalStringSelector(21));
        mOriginalStringMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE, new OriginalStringSelector(22));
        mOriginalStringMap.put(CameraSettings.Key.KEEP_LAB_FEATURE, new OriginalStringSelector(23));
        mOriginalStringMap.put(CameraSettings.Key.LOCATION_TAG, new OriginalStringSelector(24));
        mOriginalStringMap.put(CameraSettings.Key.SAVE_AS_FLIPPED, new OriginalStringSelector(25));
        mOriginalStringMap.put(CameraSettings.Key.SELFIE_TONE_MODE, new OriginalStringSelector(26));
        mOriginalStringMap.put(CameraSettings.Key.SELFIE_TONE_V2_MODE, new OriginalStringSelector(27));
        mOriginalStringMap.put(CameraSettings.Key.SHUTTER_SOUND, new OriginalStringSelector(28));
        mOriginalStringMap.put(CameraSettings.Key.STORAGE, new OriginalStringSelector(1));
        mOriginalStringMap.put(CameraSettings.Key.TOUCH_VIBRATIONS, new OriginalStringSelector(28));
        mOriginalStringMap.put(CameraSettings.Key.TRACKING_AF, new OriginalStringSelector(2));
        mOriginalStringMap.put(CameraSettings.Key.PALM_DETECTION, new OriginalStringSelector(3));
        mOriginalStringMap.put(CameraSettings.Key.PICTURE_SAVE_OPTION, new OriginalStringSelector(4));
        mOriginalStringMap.put(CameraSettings.Key.PICTURE_FORMAT, new OriginalStringSelector(5));
        mOriginalStringMap.put(CameraSettings.Key.QUICK_LAUNCH, new OriginalStringSelector(6));
        mOriginalStringMap.put(CameraSettings.Key.VOICE_CONTROL, new OriginalStringSelector(7));
        mOriginalStringMap.put(CameraSettings.Key.VOLUME_KEY_TO, new OriginalStringSelector(8));
        mOriginalStringMap.put(CameraSettings.Key.ZOOM_IN_MIC, new OriginalStringSelector(9));
        mOriginalStringMap.put(CameraSettings.Key.DNG_COMPRESSION, new OriginalStringSelector(10));
        mOriginalStringMap.put(CameraSettings.Key.LABS_FEATURE, new OriginalStringSelector(28));
        mOriginalStringMap.put(CameraSettings.Key.FILE_SHARE, new OriginalStringSelector(13));
        mOriginalStringMap.put(CameraSettings.Key.FOCAL_LENGTH_MM_FILM, new OriginalStringSelector(14));
    }

    public static CharSequence getHoldCameraButtonToString(Context context, int index) {
        return getStringForHoldCameraButtonTo(context, index);
    }

    public static CharSequence getDngCompressionString(Context context, int index) {
        return getStringForDngCompression(context, index);
    }

    public static CharSequence getHdrEnabledString(Context context, int index) {
        return getStringForHdrEnabled(context, index);
    }

    /**
     * Nothing happens when the row has no bound view holder, for example when it is still off
     * screen after the scroll.
     */
    private static void pressItemAt(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
        if (findViewHolderForAdapterPosition == null) {
            return;
        }
        View view = findViewHolderForAdapterPosition.itemView;
        // Centers the background hotspot so the pressed feedback starts from the middle of the row
        // rather than a previous touch point.
        if (view.getBackground() != null) {
            view.getBackground().setHotspot(view.getWidth() / 2, view.getHeight() / 2);
        }
        // Setting pressed and then releasing it in one pass triggers the press feedback without
        // leaving the row stuck pressed.
        view.setPressed(true);
        view.setPressed(false);
    }

    public static CharSequence getKeepFiltersString(Context context, int index) {
        return getStringForKeepFilters(context, index);
    }

    public static CharSequence getGuideLinesString(Context context, int index) {
        return getStringForGuideLines(context, index);
    }

    public static CharSequence getStorageString(Context context, int index) {
        return getStringForStorage(context, index);
    }

    /**
     * The index counts across both the resource array and, when supported, the two extra entries.
     */
    public static CharSequence getVolumeKeyToString(Context context, int index) {
        return getStringForVolumeKeyTo(context, index);
    }

    public static CharSequence getSaveAsFlippedString(Context context, int index) {
        return getStringForSaveAsFlipped(context, index);
    }

    public static CharSequence getPalmDetectionString(Context context, int index) {
        return getStringForPalmDetection(context, index);
    }

    public static CharSequence getQuickLaunchString(Context context, int index) {
        return getStringForQuickLaunch(context, index);
    }

    public static CharSequence getKeepPictureSizeString(Context context, int index) {
        return getStringForKeepPictureSize(context, index);
    }

    public static CharSequence getAdaptivePixelEnabledString(Context context, int index) {
        return getStringForAdaptivePixelEnabled(context, index);
    }

    public static CharSequence getFocalLengthIn35MmFilmString(Context context, int index) {
        return getStringForFocalLengthIn35MMFilm(context, index);
    }

    public static CharSequence getPictureFormatString(Context context, int index) {
        return getStringForPictureFormat(context, index);
    }

    public static CharSequence getSelfieToneModeString(Context context, int index) {
        return getStringForSelfieToneMode(context, index);
    }

    public static CharSequence getKeepLabFeatureString(Context context, int index) {
        return getStringForKeepLabFeature(context, index);
    }

    /**
     * The index is ignored; the summary comes from the recognizer's command strings.
     */
    public static CharSequence getVoiceControlString(Context context, int index) {
        return getStringForVoiceControl(context, index);
    }
}
