/*
 * Builds a fixed table, once, when the class is first initialized. It maps each CommandId to a
 * ResourceIdSet holding an image resource id, a title string id, a content-description string id
 * and, for shooting modes, an optional extra drawable id. A few rows depend on Feature flags read
 * during that single build, so a false flag leaves its keys out or swaps in another icon or
 * string, and later flag changes are never seen by the table. Callers read it through the two
 * static get methods, which throw Resources.NotFoundException instead of returning null.
 * ResourceIdSet is the value holder, and FilterResourceIdSet extends it with per-filter data
 * filled in through setters after construction.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.MapTag;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Static-only lookup holder. The table is built by the field initializer and no shown code puts
 * into it afterwards, so every lookup sees the same set of keys for as long as the class stays
 * loaded. The ResourceIdSet objects inside are shared, though, so changes made through their
 * setters are visible to all callers.
 */
public class ResourceIdMap {
    /**
     * Filled by initializeMap during class initialization. The JVM runs that once and completes it
     * before any static method here can read the field, so the EnumMap is fully populated before
     * its first lookup. EnumMap keeps one slot per CommandId constant, indexed by ordinal.
     * Constants that were never put read back as null, and the get methods turn that null into an
     * exception.
     */
    private static final EnumMap<CommandId, ResourceIdSet> mResourceIdMap = initializeMap();

    /**
     * Private so the class is never instantiated; everything is reached through the static methods
     * and the nested static classes.
     */
    private ResourceIdMap() {
    }

    /**
     * Returns the stored ResourceIdSet for one id and never returns null. The result is the very
     * instance kept in the table, so calling setCommandId on it changes what every later lookup of
     * that id returns. Ids that have no row raise Resources.NotFoundException, an unchecked
     * exception, instead of yielding a fallback entry. One such case is the body beauty keys when
     * SUPPORT_BODY_BEAUTY was false at class initialization.
     */
    public static ResourceIdSet get(CommandId commandId) {
        // EnumMap.get returns null both for a constant that has no entry and for a null argument.
        // A null commandId therefore also ends in the exception below, with the text null in its
        // message.
        ResourceIdSet resourceIdSet = mResourceIdMap.get(commandId);

        // Turning a missing row into an exception here puts the unmapped CommandId into the
        // message, which points straight at the key that initializeMap did not put.
        if (resourceIdSet == null) {
            throw new Resources.NotFoundException("Cannot find resource ID: " + commandId);
        }

        return resourceIdSet;
    }

    /**
     * Resolves several ids at once, keeping input order and skipping any id that has no row, so
     * the result can be shorter than the input. For example, the list SWITCH_CAMERA, an unmapped
     * id, EMPTY yields two sets, SWITCH_CAMERA's then EMPTY's. A repeated id adds the same shared
     * instance again. It throws only when nothing was found, which includes an empty input list. A
     * null list fails in the for-each with a NullPointerException before any lookup.
     */
    public static ArrayList<ResourceIdSet> get(ArrayList<CommandId> commandIds) {
        ArrayList<ResourceIdSet> resourceIdSet = new ArrayList<>();

        // Each element is looked up on its own, with no de-duplication or sorting, so result
        // position i holds the i-th input id that had a row.
        for (CommandId commandId : commandIds) {
            ResourceIdSet idSet = mResourceIdMap.get(commandId);
            // Unlike the single-id get, an absent row is dropped silently here. A list that mixes
            // always-present ids with ids whose rows depend on feature flags still resolves to
            // whichever rows exist.
            if (idSet != null) {
                resourceIdSet.add(idSet);
            }
        }

        // size() is never negative, so this fires exactly when the list is empty. Unlike the
        // single-id message, it does not name the ids that were asked for.
        if (resourceIdSet.size() <= 0) {
            throw new Resources.NotFoundException("Cannot find resource IDs");
        }

        // A new ArrayList is made on every call, so the caller may add or remove elements without
        // touching the table. Its elements are still the shared table instances.
        return resourceIdSet;
    }

    /**
     * Builds the whole table in one pass. A later put for the same key replaces the earlier one,
     * so where a key is put in both branches of a feature check, exactly one row survives. Feature
     * flags are read here and nowhere else in this class. A key put only inside a false branch
     * with no else simply has no row. Most rows use the three-argument constructor and leave the
     * set's own CommandId null. The shooting-mode rows pass their key as the first argument, so
     * getCommandId returns it.
     */
    private static EnumMap<CommandId, ResourceIdSet> initializeMap() {
        // Built for the CommandId class, so only CommandId keys are accepted. Iteration follows
        // CommandId declaration order, not the order of the puts below.
        EnumMap<CommandId, ResourceIdSet> mappingTable = new EnumMap<CommandId, ResourceIdSet>(CommandId.class);

        // Empty
        mappingTable.put(CommandId.EMPTY, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));

        // Bottom quick menu
        mappingTable.put(CommandId.SWITCH_CAMERA, new ResourceIdSet(R.drawable.camera_quick_ic_switch, R.string.switch_to_rear_camera_title, 0));

        // Rear(Back) camera beauty

        // Photo
        // manual beauty
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // Each manual beauty slider row pairs a selector drawable with a title and passes 0 as
        // content description. No Android resource has id 0, so 0 in that slot stands for no
        // description string.
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_CHEEK, new ResourceIdSet(R.drawable.beauty_manual_beauty_cheek_selector, R.string.beauty_jawline, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_CHIN, new ResourceIdSet(R.drawable.beauty_manual_beauty_chin_selector, R.string.beauty_chin, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_LARGE_EYES, new ResourceIdSet(R.drawable.beauty_manual_beauty_eyes_selector, R.string.beauty_eyes, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_NOSE, new ResourceIdSet(R.drawable.beauty_manual_beauty_nose_selector, R.string.beauty_noes, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_LIPS, new ResourceIdSet(R.drawable.beauty_manual_beauty_lips_selector, R.string.beauty_lips, 0));
        // SLIM_FACE gets the same drawable and the same jawline title as CHEEK, but in a separate
        // ResourceIdSet object. The two keys read back identical ids without being the same
        // instance.
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_SLIM_FACE, new ResourceIdSet(R.drawable.beauty_manual_beauty_cheek_selector, R.string.beauty_jawline, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_SMOOTHNESS, new ResourceIdSet(R.drawable.beauty_manual_beauty_smoothness_selector, R.string.beauty_smoothness, 0));
        mappingTable.put(CommandId.BACK_MANUAL_BEAUTY_BRIGHTEN, new ResourceIdSet(R.drawable.beauty_manual_beauty_tone_selector, R.string.beauty_brighten, 0));

        // Beauty
        mappingTable.put(CommandId.BACK_PHOTO_BEAUTY_TYPE, new ResourceIdSet(0, R.string.toast_auto, 0));
        // The three beauty type choices each carry a short button title plus a separate
        // content-description string, unlike the slider rows above, whose description is 0. The
        // parent BACK_PHOTO_BEAUTY_TYPE row just before them has image id 0.
        mappingTable.put(CommandId.BACK_PHOTO_BEAUTY_TYPE_OFF, new ResourceIdSet(R.drawable.beauty_manual_ic_off, R.string.beauty_off_button, R.string.beauty_off));
        mappingTable.put(CommandId.BACK_PHOTO_BEAUTY_TYPE_SMART, new ResourceIdSet(R.drawable.beauty_manual_ic_auto, R.string.beauty_auto_button, R.string.beauty_auto));
        mappingTable.put(CommandId.BACK_PHOTO_BEAUTY_TYPE_CUSTOM, new ResourceIdSet(R.drawable.beauty_manual_ic_on, R.string.beauty_on_button, R.string.beauty_on));

        // body beauty
        if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
            // Every key put in this block, photo and video alike, exists only when
            // Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY) was true at class initialization. With
            // the flag false, get(CommandId) throws for any of them and the list form of get drops
            // them.
            mappingTable.put(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE, new ResourceIdSet(0, R.string.body_beauty, 0));
            // OFF and ON reuse the face beauty off and on icons and button titles; only the
            // content-description string differs, naming body beauty.
            mappingTable.put(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_OFF, new ResourceIdSet(R.drawable.beauty_manual_ic_off, R.string.beauty_off_button,
                    R.string.body_beauty_off));
            mappingTable.put(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_ON, new ResourceIdSet(R.drawable.beauty_manual_ic_on, R.string.beauty_on_button,
                    R.string.body_beauty_on));

            // The manual body beauty menu row has image 0 and the body_beauty title, exactly like
            // the body beauty type row above, so the two rows differ only in their key.
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_MENU, new ResourceIdSet(0, R.string.body_beauty, 0));
            // Seven body-part rows follow. Each pairs one body beauty selector drawable with its
            // title and passes content description 0.
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WHOLE_BODY, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_whole_selector,
                    R.string.body_beauty_whole, 0));
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HEAD, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_head_selector,
                    R.string.body_beauty_head, 0));
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_SHOULDERS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_shoulder_selector,
                    R.string.body_beauty_shoulder, 0));
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WAIST, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_waist_selector,
                    R.string.body_beauty_waist, 0));
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HIPS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_hip_selector,
                    R.string.body_beauty_hip, 0));
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_legs_selector,
                    R.string.body_beauty_legs_thickness, 0));
            // Leg length uses the longlegs selector, while leg thickness just above uses the plain
            // legs selector.
            mappingTable.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_longlegs_selector,
                    R.string.body_beauty_legs_length, 0));

            // The video body beauty keys repeat the photo block entry for entry, with the same
            // drawables and strings in separate objects. A change to one block is not carried over
            // to the other.
            mappingTable.put(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE, new ResourceIdSet(0, R.string.body_beauty, 0));
            mappingTable.put(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_OFF, new ResourceIdSet(R.drawable.beauty_manual_ic_off, R.string.beauty_off_button,
                    R.string.body_beauty_off));
            mappingTable.put(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_ON, new ResourceIdSet(R.drawable.beauty_manual_ic_on, R.string.beauty_on_button,
                    R.string.body_beauty_on));

            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_MENU, new ResourceIdSet(0, R.string.body_beauty, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WHOLE_BODY, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_whole_selector,
                    R.string.body_beauty_whole, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HEAD, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_head_selector,
                    R.string.body_beauty_head, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_SHOULDERS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_shoulder_selector,
                    R.string.body_beauty_shoulder, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WAIST, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_waist_selector,
                    R.string.body_beauty_waist, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HIPS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_hip_selector,
                    R.string.body_beauty_hip, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_legs_selector,
                    R.string.body_beauty_legs_thickness, 0));
            mappingTable.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, new ResourceIdSet(R.drawable.beauty_manual_beauty_body_beauty_longlegs_selector,
                    R.string.body_beauty_legs_length, 0));
        }

        // Filter
        mappingTable.put(CommandId.BACK_PHOTO_EFFECTS_TAB_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // All effect tab rows share one quick-setting effect selector drawable and differ only in
        // title. The parent tab menu row above has image 0 and the Title_Effects string.
        mappingTable.put(CommandId.BACK_PHOTO_BEAUTY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.face, 0));
        mappingTable.put(CommandId.BACK_PHOTO_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_filters, 0));
        mappingTable.put(CommandId.BACK_PHOTO_MY_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_my_filters, 0));
        // BACK_PHOTO_BODY_TAB, and BACK_VIDEO_BODY_TAB below, are put outside the body beauty
        // feature check. They exist even when the body beauty type and menu keys do not.
        mappingTable.put(CommandId.BACK_PHOTO_BODY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.body_beauty, 0));

        // Video
        mappingTable.put(CommandId.BACK_VIDEO_EFFECTS_TAB_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // The back video tab rows use the same drawable and titles as the back photo tab rows
        // under their own keys.
        mappingTable.put(CommandId.BACK_VIDEO_BEAUTY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.face, 0));
        mappingTable.put(CommandId.BACK_VIDEO_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_filters, 0));
        mappingTable.put(CommandId.BACK_VIDEO_MY_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_my_filters, 0));
        mappingTable.put(CommandId.BACK_VIDEO_BODY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.body_beauty, 0));

        // Front camera beauty

        // Photo
        mappingTable.put(CommandId.FRONT_PHOTO_EFFECTS_TAB_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // The front tab groups have face, filters and my-filters rows, in photo and in video, but
        // no body tab key, so get throws for a front body tab id.
        mappingTable.put(CommandId.FRONT_PHOTO_BEAUTY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.face, 0));
        mappingTable.put(CommandId.FRONT_PHOTO_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_filters, 0));
        mappingTable.put(CommandId.FRONT_PHOTO_MY_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_my_filters,
                0));

        // Video
        mappingTable.put(CommandId.FRONT_VIDEO_EFFECTS_TAB_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // The three front video tab rows read back the same ids as the front photo ones.
        mappingTable.put(CommandId.FRONT_VIDEO_BEAUTY_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.face, 0));
        mappingTable.put(CommandId.FRONT_VIDEO_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_filters, 0));
        mappingTable.put(CommandId.FRONT_VIDEO_MY_FILTERS_TAB, new ResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector, R.string.beauty_my_filters,
                0));

        // Beauty
        // manual beauty
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_MENU, new ResourceIdSet(0, R.string.Title_Effects, 0));
        // The front manual beauty rows match the back ones drawable for drawable and string for
        // string. They are separate puts, so editing one side leaves the other unchanged.
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_CHEEK, new ResourceIdSet(R.drawable.beauty_manual_beauty_cheek_selector, R.string.beauty_jawline, 0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_CHIN, new ResourceIdSet(R.drawable.beauty_manual_beauty_chin_selector, R.string.beauty_chin, 0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_LARGE_EYES, new ResourceIdSet(R.drawable.beauty_manual_beauty_eyes_selector, R.string.beauty_eyes, 0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_NOSE, new ResourceIdSet(R.drawable.beauty_manual_beauty_nose_selector, R.string.beauty_noes, 0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_LIPS, new ResourceIdSet(R.drawable.beauty_manual_beauty_lips_selector, R.string.beauty_lips, 0));
        // As on the back camera, FRONT_MANUAL_BEAUTY_SLIM_FACE reads back the CHEEK drawable and
        // the jawline title.
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_SLIM_FACE, new ResourceIdSet(R.drawable.beauty_manual_beauty_cheek_selector, R.string.beauty_jawline, 0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_SMOOTHNESS, new ResourceIdSet(R.drawable.beauty_manual_beauty_smoothness_selector, R.string.beauty_smoothness,
                0));
        mappingTable.put(CommandId.FRONT_MANUAL_BEAUTY_BRIGHTEN, new ResourceIdSet(R.drawable.beauty_manual_beauty_tone_selector, R.string.beauty_brighten, 0));
        // Beauty
        mappingTable.put(CommandId.FRONT_PHOTO_BEAUTY_TYPE, new ResourceIdSet(0, R.string.toast_auto, 0));
        // The front beauty type rows copy the back photo beauty type rows, including their
        // separate content-description strings.
        mappingTable.put(CommandId.FRONT_PHOTO_BEAUTY_TYPE_OFF, new ResourceIdSet(R.drawable.beauty_manual_ic_off, R.string.beauty_off_button, R.string.beauty_off));
        mappingTable.put(CommandId.FRONT_PHOTO_BEAUTY_TYPE_SMART, new ResourceIdSet(R.drawable.beauty_manual_ic_auto, R.string.beauty_auto_button,
                R.string.beauty_auto));
        mappingTable.put(CommandId.FRONT_PHOTO_BEAUTY_TYPE_CUSTOM, new ResourceIdSet(R.drawable.beauty_manual_ic_on, R.string.beauty_on_button, R.string.beauty_on));

        // action bar
        mappingTable.put(CommandId.BACK_BOKEH_EFFECT_TYPE_MENU, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        // Back photo bokeh effect rows. Each has a widget bokeh list selector, an effect title and
        // content description 0.
        mappingTable.put(CommandId.BACK_BOKEH_BIG_BOKEH_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_bigcircle_selector,
                R.string.bokeh_effect_big_bokeh, 0));
        mappingTable.put(CommandId.BACK_BOKEH_BACKDROP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_backdrop_selector,
                R.string.bokeh_effect_backdrop, 0));
        // Color pop is the only bokeh row whose icon depends on a flag. With
        // SUPPORT_PORTRAIT_LIGHTING true it gets the relight variant of the colorpoint selector,
        // and otherwise the plain one. The title is the same in both branches. Both branches put
        // the same key, so exactly one row exists either way.
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            mappingTable.put(CommandId.BACK_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_relight_selector,
                    R.string.bokeh_effect_color, 0));
        } else {
            mappingTable.put(CommandId.BACK_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_selector,
                    R.string.bokeh_effect_color, 0));
        }
        mappingTable.put(CommandId.BACK_BOKEH_HIGH_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_high_key_mono_selector,
                R.string.bokeh_effect_high_key_mono, 0));
        // LENS_EFFECT reads back the same blur icon and blur title as BACK_BOKEH_EFFECT_TYPE_MENU,
        // so these two keys cannot be told apart by their resources.
        mappingTable.put(CommandId.BACK_BOKEH_LENS_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        mappingTable.put(CommandId.BACK_BOKEH_LOW_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_low_key_mono_selector,
                R.string.bokeh_effect_low_key_mono, 0));
        mappingTable.put(CommandId.BACK_BOKEH_STUDIO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_studio_selector, R.string.bokeh_effect_studio, 0));
        mappingTable.put(CommandId.BACK_BOKEH_SPIN_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_spin_selector, R.string.bokeh_effect_spin, 0));
        mappingTable.put(CommandId.BACK_BOKEH_ZOOM_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_zoom_selector, R.string.bokeh_effect_zoom, 0));

        // for Front
        // action bar
        mappingTable
                .put(CommandId.FRONT_BOKEH_EFFECT_TYPE_MENU, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        // The front photo bokeh rows repeat the back ones effect for effect, including the
        // portrait lighting choice for color pop.
        mappingTable.put(CommandId.FRONT_BOKEH_BIG_BOKEH_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_bigcircle_selector,
                R.string.bokeh_effect_big_bokeh, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_BACKDROP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_backdrop_selector,
                R.string.bokeh_effect_backdrop, 0));
        // Same choice as for the back color pop row, made from a separate Feature.get call.
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            mappingTable.put(CommandId.FRONT_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_relight_selector,
                    R.string.bokeh_effect_color, 0));
        } else {
            mappingTable.put(CommandId.FRONT_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_selector,
                    R.string.bokeh_effect_color, 0));
        }
        mappingTable.put(CommandId.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_high_key_mono_selector,
                R.string.bokeh_effect_high_key_mono, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_LENS_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_LOW_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_low_key_mono_selector,
                R.string.bokeh_effect_low_key_mono, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_STUDIO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_studio_selector, R.string.bokeh_effect_studio, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_SPIN_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_spin_selector, R.string.bokeh_effect_spin, 0));
        mappingTable.put(CommandId.FRONT_BOKEH_ZOOM_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_zoom_selector, R.string.bokeh_effect_zoom, 0));

        // action bar
        mappingTable.put(CommandId.SINGLE_BOKEH_EFFECT_TYPE_MENU, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        // The SINGLE bokeh rows are a third copy of the same ten effect rows, with the same
        // conditional color pop icon.
        mappingTable.put(CommandId.SINGLE_BOKEH_BIG_BOKEH_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_bigcircle_selector,
                R.string.bokeh_effect_big_bokeh, 0));
        mappingTable.put(CommandId.SINGLE_BOKEH_BACKDROP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_backdrop_selector,
                R.string.bokeh_effect_backdrop, 0));
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            mappingTable.put(CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_relight_selector,
                    R.string.bokeh_effect_color, 0));
        } else {
            mappingTable.put(CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_selector,
                    R.string.bokeh_effect_color, 0));
        }
        mappingTable.put(CommandId.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_high_key_mono_selector,
                R.string.bokeh_effect_high_key_mono, 0));
        // As in the back and front groups, the single lens row repeats the single type menu row's
        // blur icon and title.
        mappingTable.put(CommandId.SINGLE_BOKEH_LENS_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        mappingTable.put(CommandId.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_low_key_mono_selector,
                R.string.bokeh_effect_low_key_mono, 0));
        mappingTable.put(CommandId.SINGLE_BOKEH_STUDIO_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_studio_selector, R.string.bokeh_effect_studio, 0));
        mappingTable.put(CommandId.SINGLE_BOKEH_SPIN_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_spin_selector, R.string.bokeh_effect_spin, 0));
        mappingTable.put(CommandId.SINGLE_BOKEH_ZOOM_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_zoom_selector, R.string.bokeh_effect_zoom, 0));

        // for Back video
        // action bar
        mappingTable.put(CommandId.BACK_VIDEO_BOKEH_EFFECT_TYPE_MENU,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        // Back video bokeh has six rows: type menu, artify, big bokeh, color pop, glitch and lens.
        // Artify and glitch appear only in the two video groups, and backdrop, the mono, studio,
        // spin and zoom effects have no video keys here.
        mappingTable.put(CommandId.BACK_VIDEO_BOKEH_ARTIFY_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_artify_selector, R.string.bokeh_effect_artify, 0));
        mappingTable.put(CommandId.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_bigcircle_selector,
                R.string.bokeh_effect_big_bokeh, 0));
        // Video color pop always uses the plain colorpoint selector, because neither video group
        // checks SUPPORT_PORTRAIT_LIGHTING.
        mappingTable.put(
                CommandId.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_selector, R.string.bokeh_effect_color,
                        0));
        mappingTable.put(CommandId.BACK_VIDEO_BOKEH_GLITCH_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_glitch_selector, R.string.bokeh_effect_glitch,
                        0));
        // As in the photo groups, the video lens row repeats the video type menu row's icon and
        // title.
        mappingTable.put(CommandId.BACK_VIDEO_BOKEH_LENS_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector,
                R.string.bokeh_effect_blur, 0));

        // for Front video
        // action bar
        mappingTable.put(CommandId.FRONT_VIDEO_BOKEH_EFFECT_TYPE_MENU,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector, R.string.bokeh_effect_blur, 0));
        // The front video bokeh rows mirror the back video rows exactly.
        mappingTable.put(CommandId.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_artify_selector, R.string.bokeh_effect_artify,
                        0));
        mappingTable.put(CommandId.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_bigcircle_selector,
                R.string.bokeh_effect_big_bokeh, 0));
        mappingTable.put(
                CommandId.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_colorpoint_selector, R.string.bokeh_effect_color,
                        0));
        mappingTable.put(CommandId.FRONT_VIDEO_BOKEH_GLITCH_EFFECT,
                new ResourceIdSet(R.drawable.widget_bokeh_effect_list_glitch_selector, R.string.bokeh_effect_glitch,
                        0));
        mappingTable.put(CommandId.FRONT_VIDEO_BOKEH_LENS_EFFECT, new ResourceIdSet(R.drawable.widget_bokeh_effect_list_blur_selector,
                R.string.bokeh_effect_blur, 0));

        // Shooting mode
        mappingTable.put(CommandId.SHOOTING_MODE_PHOTO, new ResourceIdSet(CommandId.SHOOTING_MODE_PHOTO, 0, R.string.SM_PHOTO, R.string.SM_AUTO_description, 0));
        // From here on, shooting-mode rows use the five-argument constructor, as the PHOTO row
        // just above does. It stores the key itself as the set's CommandId and fills the optional
        // image slot. edge0 holds the integer that Feature.get returns for
        // MapTag.SHOOTING_MODE_LIVE_FOCUS.
        int edge0 = Feature.get(MapTag.SHOOTING_MODE_LIVE_FOCUS);
        // The result of CameraShootingMode.isSupported for that value, with true as its second
        // argument, decides which description the selfie focus row gets.
        boolean livefocus = CameraShootingMode.isSupported(edge0, true);
        // When livefocus is true, SHOOTING_MODE_SELFIE_FOCUS gets SM_LIVE_FOCUS_description, the
        // same text the LIVE_FOCUS row uses. When it is false, SELFIE_FOCUS gets
        // SM_SELFIE_FOCUS_description.
        int edgeScreenPortrait = (livefocus ? R.string.SM_LIVE_FOCUS_description : R.string.SM_SELFIE_FOCUS_description);
        // Selfie focus shares the live focus icon and the SM_PORTRAIT title with the LIVE_FOCUS
        // row. Its optional image is 0, while LIVE_FOCUS carries a mode info image.
        mappingTable.put(CommandId.SHOOTING_MODE_SELFIE_FOCUS, new ResourceIdSet(CommandId.SHOOTING_MODE_SELFIE_FOCUS, R.drawable.ic_livefocus,
                R.string.SM_PORTRAIT, edgeScreenPortrait, 0));
        // For shooting modes, the description string goes into the content-description slot and
        // the fifth argument fills the optional image. A 0 there, as for panorama, means the row
        // has no extra drawable.
        mappingTable.put(CommandId.SHOOTING_MODE_PANORAMA, new ResourceIdSet(CommandId.SHOOTING_MODE_PANORAMA, R.drawable.ic_panorama, R.string.SM_PANORAMA,
                R.string.SM_PANORAMA_description, 0));
        // NIGHT is one of the rows with a mode info image as its optional image, which callers
        // read back through getOptionalImageId.
        mappingTable.put(CommandId.SHOOTING_MODE_NIGHT, new ResourceIdSet(CommandId.SHOOTING_MODE_NIGHT, R.drawable.ic_night, R.string.SM_NIGHT,
                R.string.SM_NIGHT_description, R.drawable.img_modeinfo_night));
        // The pro mode row pairs the SM_GALAXY_RAW title with the SM_PRO_description text.
        mappingTable.put(CommandId.SHOOTING_MODE_PRO, new ResourceIdSet(CommandId.SHOOTING_MODE_PRO, R.drawable.ic_pro, R.string.SM_GALAXY_RAW,
                R.string.SM_PRO_description, 0));
        // Slow motion has no optional image, while the super slow motion row below has one.
        mappingTable.put(CommandId.SHOOTING_MODE_SLOW_MOTION, new ResourceIdSet(CommandId.SHOOTING_MODE_SLOW_MOTION, R.drawable.ic_slowmotion,
                R.string.SM_SLOW_VIDEO, R.string.SM_SLOW_VIDEO_description, 0));
        mappingTable.put(CommandId.SHOOTING_MODE_FOOD, new ResourceIdSet(CommandId.SHOOTING_MODE_FOOD, R.drawable.ic_food, R.string.SM_FOOD,
                R.string.SM_FOOD_description, R.drawable.img_modeinfo_food));
        mappingTable.put(CommandId.SHOOTING_MODE_HYPER_LAPSE, new ResourceIdSet(CommandId.SHOOTING_MODE_HYPER_LAPSE, R.drawable.ic_hyperlapse,
                R.string.SM_HYPER_MOTION, R.string.SM_HYPER_MOTION_description, R.drawable.img_modeinfo_hyperlapse));
        // LIVE_FOCUS repeats the icon and title of SELFIE_FOCUS and always uses the live focus
        // description, whatever the livefocus check above returned.
        mappingTable.put(CommandId.SHOOTING_MODE_LIVE_FOCUS, new ResourceIdSet(CommandId.SHOOTING_MODE_LIVE_FOCUS, R.drawable.ic_livefocus, R.string.SM_PORTRAIT,
                R.string.SM_LIVE_FOCUS_description, R.drawable.img_modeinfo_livefocus));
        mappingTable.put(CommandId.SHOOTING_MODE_SUPER_SLOW_MOTION, new ResourceIdSet(CommandId.SHOOTING_MODE_SUPER_SLOW_MOTION, R.drawable.ic_superslowmo,
                R.string.SM_SUPER_SLOW_VIDEO, R.string.SM_SUPER_SLOW_MOTION_description, R.drawable.img_modeinfo_superslowmo));

        // VIDEO, like PHOTO, has image id 0 and no optional image.
        mappingTable.put(CommandId.SHOOTING_MODE_VIDEO, new ResourceIdSet(CommandId.SHOOTING_MODE_VIDEO, 0, R.string.SM_VIDEO, R.string.SM_VIDEO_description, 0));
        mappingTable.put(CommandId.SHOOTING_MODE_LIVE_FOCUS_VIDEO, new ResourceIdSet(CommandId.SHOOTING_MODE_LIVE_FOCUS_VIDEO, R.drawable.ic_livefocusvideo,
                R.string.SM_PORTRAIT_VIDEO, R.string.SM_LIVE_FOCUS_VIDEO_description, 0));
        // MORE has no image and passes the same more string as both title and description.
        mappingTable.put(CommandId.SHOOTING_MODE_MORE,          new ResourceIdSet(CommandId.SHOOTING_MODE_MORE,          0,                               R.string.more,                               R.string.more,                               0));
        // Multi recording gets the directors view icon, title, description and mode info image.
        mappingTable.put(CommandId.SHOOTING_MODE_MULTI_RECORDING, new ResourceIdSet(CommandId.SHOOTING_MODE_MULTI_RECORDING, R.drawable.ic_directorsview,
                R.string.SM_DIRECTORS_VIEW, R.string.SM_DIRECTORS_VIEW_description, R.drawable.img_modeinfo_directorsview));
        mappingTable.put(CommandId.SHOOTING_MODE_SINGLE_TAKE_PHOTO, new ResourceIdSet(CommandId.SHOOTING_MODE_SINGLE_TAKE_PHOTO, R.drawable.ic_singletake,
                R.string.SM_SINGLE_TAKE_PHOTO, R.string.SM_SINGLE_TAKE_PHOTO_description, R.drawable.img_modeinfo_singletake_l));
        // SINGLE_TAKE_VIDEO reuses every resource of SINGLE_TAKE_PHOTO, title included. Only the
        // stored CommandId tells the two sets apart.
        mappingTable.put(CommandId.SHOOTING_MODE_SINGLE_TAKE_VIDEO, new ResourceIdSet(CommandId.SHOOTING_MODE_SINGLE_TAKE_VIDEO, R.drawable.ic_singletake,
                R.string.SM_SINGLE_TAKE_PHOTO, R.string.SM_SINGLE_TAKE_PHOTO_description, R.drawable.img_modeinfo_singletake_l));
        // PRO_VIDEO has its own icon, title and description and no optional image.
        mappingTable.put(CommandId.SHOOTING_MODE_PRO_VIDEO, new ResourceIdSet(CommandId.SHOOTING_MODE_PRO_VIDEO, R.drawable.ic_provideo,
                R.string.SM_PRO_VIDEO, R.string.SM_PRO_VIDEO_description, 0));
        // AR doodle, like QR below, passes its title string again as the description.
        mappingTable.put(CommandId.SHOOTING_MODE_AR_DOODLE, new ResourceIdSet(CommandId.SHOOTING_MODE_AR_DOODLE, R.drawable.ic_doodle, R.string.SM_AR_DOODLE,
                R.string.SM_AR_DOODLE, 0));
        // Dual recording shares the directors view icon and mode info image with multi recording.
        // It has its own title and description 0.
        mappingTable.put(CommandId.SHOOTING_MODE_DUAL_RECORDING, new ResourceIdSet(CommandId.SHOOTING_MODE_DUAL_RECORDING, R.drawable.ic_directorsview,
                R.string.SM_DUAL_RECORDING, 0, R.drawable.img_modeinfo_directorsview));
        // QR has no icon, and SM_QR serves as both title and description.
        mappingTable.put(CommandId.SHOOTING_MODE_QR, new ResourceIdSet(CommandId.SHOOTING_MODE_QR, 0, R.string.SM_QR,
                R.string.SM_QR, 0));

        // Camera pro mode

        // menu
        mappingTable.put(CommandId.RESET_PRO_SETTINGS, new ResourceIdSet(R.drawable.ic_camera_pro_mode_ic_reset, R.string.Title_Reset, 0));
        // The photo pro menu rows all use default_icon. The pro video menu rows further down each
        // have their own list selector drawable instead.
        mappingTable.put(CommandId.ISO_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.iso_button_title, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.shutter_speed_button_title, 0));
        mappingTable.put(CommandId.MANUAL_FOCUS_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.focus_button_title, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.white_balance_button_title, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.exposure_value_button_title, 0));
        // KELVIN_VALUE_MENU uses the generic white balance title rather than a kelvin-specific
        // string.
        mappingTable.put(CommandId.KELVIN_VALUE_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.Title_WhiteBalance, 0));

        // group_iso
        mappingTable.put(CommandId.ISO_AUTO, new ResourceIdSet(R.drawable.default_icon, R.string.AUTO, 0));
        // Sixteen ISO rows in all, AUTO plus fifteen fixed values. Each value key maps to the
        // string of the same name, with default_icon.
        mappingTable.put(CommandId.ISO_50, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_50, 0));
        mappingTable.put(CommandId.ISO_64, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_64, 0));
        mappingTable.put(CommandId.ISO_80, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_80, 0));
        mappingTable.put(CommandId.ISO_100, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_100, 0));
        mappingTable.put(CommandId.ISO_125, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_125, 0));
        mappingTable.put(CommandId.ISO_160, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_160, 0));
        mappingTable.put(CommandId.ISO_200, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_200, 0));
        mappingTable.put(CommandId.ISO_250, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_250, 0));
        mappingTable.put(CommandId.ISO_320, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_320, 0));
        mappingTable.put(CommandId.ISO_400, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_400, 0));
        mappingTable.put(CommandId.ISO_500, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_500, 0));
        mappingTable.put(CommandId.ISO_640, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_640, 0));
        mappingTable.put(CommandId.ISO_800, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_800, 0));
        mappingTable.put(CommandId.ISO_1600, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_1600, 0));
        mappingTable.put(CommandId.ISO_3200, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_3200, 0));

        // Shutter speed AUTO uses the abbreviated Abb_AUTO title, while ISO AUTO above uses AUTO.
        mappingTable.put(CommandId.SHUTTER_SPEED_AUTO, new ResourceIdSet(R.drawable.default_icon, R.string.Abb_AUTO, 0));
        // The value keys carry a number in their names, while their strings are numbered in
        // sequence. The first value key maps to SHUTTER_SPEED_1 and each following key to the next
        // string, ending at SHUTTER_SPEED_37, for 38 rows counting AUTO. A key inserted mid-list
        // has no matching string in this sequence.
        mappingTable.put(CommandId.SHUTTER_SPEED_42, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_1, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_63, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_2, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_83, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_3, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_125, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_4, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_167, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_5, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_250, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_6, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_7, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_500, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_8, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_9, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_1000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_10, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_1333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_11, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_2000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_12, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_2857, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_13, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_4000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_14, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_5556, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_15, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_8000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_16, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_11111, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_17, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_16667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_18, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_20000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_19, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_22222, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_20, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_33333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_21, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_50000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_22, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_66667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_23, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_100000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_24, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_125000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_25, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_166667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_26, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_250000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_27, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_300000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_28, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_500000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_29, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_1000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_30, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_2000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_31, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_4000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_32, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_8000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_33, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_10000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_34, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_15000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_35, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_20000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_36, 0));
        mappingTable.put(CommandId.SHUTTER_SPEED_30000000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_37, 0));

        // group_white_balance
        mappingTable.put(CommandId.KELVIN_VALUE_2300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2300K, 0));
        // Kelvin rows run from 2300K to 10000K in steps of 100, which is 78 rows, each mapped to
        // the KELVIN_VALUE string of the same name.
        mappingTable.put(CommandId.KELVIN_VALUE_2400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_2500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_2600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_2700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2700K, 0));
        // 2800K is one of four steps with a dedicated white balance icon; the others are 4000K,
        // 5500K and 6500K. Every other step uses default_icon.
        mappingTable.put(CommandId.KELVIN_VALUE_2800K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_incandescent, R.string.KELVIN_VALUE_2800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_2900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_3900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4000K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_fluorescent, R.string.KELVIN_VALUE_4000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_4900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5500K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_daylight, R.string.KELVIN_VALUE_5500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_5900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6500K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_cloudy, R.string.KELVIN_VALUE_6500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_6900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_7900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_8900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8900K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9000K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9100K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9200K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9300K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9400K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9500K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9600K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9700K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9800K, 0));
        mappingTable.put(CommandId.KELVIN_VALUE_9900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9900K, 0));
        // 10000K is the last kelvin row; no key above it has a row.
        mappingTable.put(CommandId.KELVIN_VALUE_10000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_10000K, 0));

        // The color tune rows have image 0 and a real content description. The abbreviated string
        // is the title, and the full string is the description.
        mappingTable.put(CommandId.COLOR_TUNE_NONE, new ResourceIdSet(0, R.string.Abb_COLOR_TUNE_NONE, R.string.COLOR_TUNE_NONE));
        mappingTable.put(CommandId.COLOR_TUNE_CUSTOM, new ResourceIdSet(0, R.string.Abb_COLOR_TUNE_CUSTOM, R.string.COLOR_TUNE_CUSTOM));

        // Manual focus has three fixed rows. AUTO gets a selector drawable, and the close-up and
        // far-distance ends get static icons.
        mappingTable.put(CommandId.MANUAL_FOCUS_AUTO, new ResourceIdSet(R.drawable.pro_manual_auto_selector, R.string.AUTO, 0));
        mappingTable.put(CommandId.MANUAL_FOCUS_CLOSE_UP, new ResourceIdSet(R.drawable.ic_camera_pro_mode_focus_ic_macro, R.string.MF_CLOSE_UP, 0));
        mappingTable.put(CommandId.MANUAL_FOCUS_FAR_DISTANCE, new ResourceIdSet(R.drawable.ic_camera_pro_mode_focus_ic_infinity, R.string.MF_FAR_DISTANCE, 0));

        // The white balance presets use the _normal wb drawables. These are different resources
        // from the ic_camera_pro_mode_wb icons given to the four kelvin steps above.
        mappingTable.put(CommandId.WHITE_BALANCE_AUTO, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_auto_normal, R.string.AUTO, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_INCANDESCENT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_incandescent_normal, R.string.WB_INCANDESCENT, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_FLUORESCENT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_fluorescent_normal, R.string.WB_FLUORESCENT, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_DAYLIGHT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_daylight_normal, R.string.WB_DAYLIGHT, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_CLOUDY, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_cloudy_normal, R.string.WB_CLOUDY, 0));
        mappingTable.put(CommandId.WHITE_BALANCE_KELVIN, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_kelvin_normal, R.string.WB_KELVIN, 0));

        // Exposure value rows cover -2.0 to +2.0 in steps of 0.1, which is 41 rows. Each maps to
        // the ev string of matching name, with default_icon.
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_2_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_2_0, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_9, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_8, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_7, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_6, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_5, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_4, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_3, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_2, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_1, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_1_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_0, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_9, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_8, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_7, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_6, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_5, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_4, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_3, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_2, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_MINUS_0_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_1, 0));
        // EXPOSURE_VALUE_0 is the midpoint, the 21st of the 41 rows, with 20 minus rows before it
        // and 20 plus rows after.
        mappingTable.put(CommandId.EXPOSURE_VALUE_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_0, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_1, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_2, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_3, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_4, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_5, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_6, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_7, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_8, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_0_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_9, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_0, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_1, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_2, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_3, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_4, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_5, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_6, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_7, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_8, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_1_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_9, 0));
        mappingTable.put(CommandId.EXPOSURE_VALUE_PLUS_2_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_2_0, 0));

        // Color tune
        mappingTable.put(CommandId.PRO_COLOR_TUNE_HIGHLIGHT, new ResourceIdSet(R.drawable.pro_color_tune_highlight_selector, R.string.highlight, 0));
        // The pro color tune parameter rows each have one selector drawable and one title.
        mappingTable.put(CommandId.PRO_COLOR_TUNE_SHADOW, new ResourceIdSet(R.drawable.pro_color_tune_shadow_selector, R.string.shadow, 0));
        mappingTable.put(CommandId.PRO_COLOR_TUNE_CONTRAST, new ResourceIdSet(R.drawable.pro_color_tune_contrast_selector, R.string.contrast, 0));
        mappingTable.put(CommandId.PRO_COLOR_TUNE_SATURATION, new ResourceIdSet(R.drawable.pro_color_tune_saturation_selector, R.string.saturation, 0));
        mappingTable.put(CommandId.PRO_COLOR_TUNE_TINT, new ResourceIdSet(R.drawable.pro_color_tune_tint_selector, R.string.tint, 0));
        mappingTable.put(CommandId.PRO_COLOR_TUNE_TEMPERATURE, new ResourceIdSet(R.drawable.pro_color_tune_temperature_selector, R.string.temperature, 0));

        // Audio control panel
        mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_default_selector,
                R.string.Title_Audio_Default, 0));
        // The front and rear audio input rows exist only when
        // SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS was true at class initialization; otherwise get
        // throws for them. The default, wired, Bluetooth and Bluetooth mix rows are always
        // present.
        if (Feature.get(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)) {
            mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_front_selector, R.string.Title_Audio_Front, 0));
            mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_REAR_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_rear_selector, R.string.Title_Audio_Rear, 0));
        }
        // The WIRED_MENU key always has a row, but its icon and title switch on
        // SUPPORT_3_5_PI_HEADSET. True gives the wired selector and wired title, and false gives
        // the USB selector and USB title.
        if (Feature.get(BooleanTag.SUPPORT_3_5_PI_HEADSET)) {
            mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_wired_selector, R.string.Title_Audio_Wired, 0));
        } else {
            mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_usb_selector, R.string.Title_Audio_Usb, 0));
        }
        mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_bluetooth_selector, R.string.Title_Audio_Bluetooth, 0));
        mappingTable.put(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU, new ResourceIdSet(R.drawable.pro_audio_control_panel_sound_bluetooth_mix_selector,
                R.string.Title_Audio_Bluetooth_Mix, 0));

        // Camera pro video mode
        mappingTable.put(CommandId.VIDEO_SETTING_RESET, new ResourceIdSet(R.drawable.ic_camera_pro_mode_ic_reset, R.string.Title_Reset, 0));
        // The pro video menu rows each carry a pro list selector drawable and a Title_ string,
        // unlike the photo pro menu rows.
        mappingTable.put(CommandId.VIDEO_ISO_MENU, new ResourceIdSet(R.drawable.pro_pro_list_iso_selector, R.string.Title_ISO, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_MENU, new ResourceIdSet(R.drawable.pro_pro_list_shutter_speed_selector, R.string.Title_ShutterSpeed, 0));
        mappingTable.put(CommandId.VIDEO_COLOR_TUNE_MENU, new ResourceIdSet(R.drawable.pro_pro_list_color_tune_selector, R.string.Title_ColorTune, 0));
        mappingTable.put(CommandId.VIDEO_MANUAL_FOCUS_MENU, new ResourceIdSet(R.drawable.pro_pro_list_manual_focus_selector, R.string.Title_Manual_Focus_TTS, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_MENU, new ResourceIdSet(R.drawable.pro_pro_list_white_balance_selector, R.string.Title_WhiteBalance, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MENU, new ResourceIdSet(R.drawable.pro_pro_list_exposure_value_selector, R.string.Title_ExposureValue, 0));
        // VIDEO_KELVIN_VALUE_MENU reads back the same drawable and title as
        // VIDEO_WHITE_BALANCE_MENU.
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_MENU, new ResourceIdSet(R.drawable.pro_pro_list_white_balance_selector, R.string.Title_WhiteBalance, 0));
        // The audio menu row uses a static sound icon with the Title_Microphone string.
        mappingTable.put(CommandId.PRO_VIDEO_AUDIO_MENU, new ResourceIdSet(R.drawable.ic_camera_pro_mode_ic_sound_audio, R.string.Title_Microphone, 0));
        mappingTable.put(CommandId.VIDEO_ZOOM_ROCKER, new ResourceIdSet(R.drawable.pro_pro_list_zoom_rocker, R.string.zoom_rocker, 0));

        // group_iso
        mappingTable.put(CommandId.VIDEO_ISO_AUTO, new ResourceIdSet(R.drawable.default_icon, R.string.AUTO, 0));
        // The video ISO rows repeat the sixteen photo ISO rows under VIDEO_ keys, with the same
        // strings.
        mappingTable.put(CommandId.VIDEO_ISO_50, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_50, 0));
        mappingTable.put(CommandId.VIDEO_ISO_64, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_64, 0));
        mappingTable.put(CommandId.VIDEO_ISO_80, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_80, 0));
        mappingTable.put(CommandId.VIDEO_ISO_100, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_100, 0));
        mappingTable.put(CommandId.VIDEO_ISO_125, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_125, 0));
        mappingTable.put(CommandId.VIDEO_ISO_160, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_160, 0));
        mappingTable.put(CommandId.VIDEO_ISO_200, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_200, 0));
        mappingTable.put(CommandId.VIDEO_ISO_250, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_250, 0));
        mappingTable.put(CommandId.VIDEO_ISO_320, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_320, 0));
        mappingTable.put(CommandId.VIDEO_ISO_400, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_400, 0));
        mappingTable.put(CommandId.VIDEO_ISO_500, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_500, 0));
        mappingTable.put(CommandId.VIDEO_ISO_640, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_640, 0));
        mappingTable.put(CommandId.VIDEO_ISO_800, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_800, 0));
        mappingTable.put(CommandId.VIDEO_ISO_1600, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_1600, 0));
        mappingTable.put(CommandId.VIDEO_ISO_3200, new ResourceIdSet(R.drawable.default_icon, R.string.ISO_3200, 0));

        // Video shutter speeds follow the same sequential string numbering as photo, AUTO plus
        // value keys mapped to SHUTTER_SPEED_1 onward.
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_AUTO, new ResourceIdSet(R.drawable.default_icon, R.string.Abb_AUTO, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_42, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_1, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_63, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_2, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_83, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_3, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_125, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_4, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_167, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_5, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_250, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_6, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_7, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_500, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_8, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_9, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_1000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_10, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_1333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_11, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_2000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_12, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_2857, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_13, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_4000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_14, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_5556, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_15, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_8000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_16, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_11111, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_17, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_16667, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_18, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_20000, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_19, 0));
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_22222, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_20, 0));
        // SHUTTER_SPEED_21 is the last string the video table uses, so the video list has 22 rows
        // with AUTO. The photo value keys past this point have no VIDEO_ counterpart in this
        // table.
        mappingTable.put(CommandId.VIDEO_SHUTTER_SPEED_33333, new ResourceIdSet(R.drawable.default_icon, R.string.SHUTTER_SPEED_21, 0));

        // The video kelvin rows mirror the 78 photo kelvin rows, including the same four steps
        // with dedicated icons.
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2800K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_incandescent, R.string.KELVIN_VALUE_2800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_2900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_2900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_3900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_3900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4000K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_fluorescent, R.string.KELVIN_VALUE_4000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_4900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_4900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5500K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_daylight, R.string.KELVIN_VALUE_5500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_5900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_5900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6500K, new ResourceIdSet(R.drawable.ic_camera_pro_mode_wb_ic_cloudy, R.string.KELVIN_VALUE_6500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_6900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_6900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_7900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_7900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_8900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_8900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9000K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9100K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9100K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9200K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9200K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9300K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9300K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9400K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9400K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9500K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9500K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9600K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9600K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9700K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9700K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9800K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9800K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_9900K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_9900K, 0));
        mappingTable.put(CommandId.VIDEO_KELVIN_VALUE_10000K, new ResourceIdSet(R.drawable.default_icon, R.string.KELVIN_VALUE_10000K, 0));

        // The video color tune rows copy the photo ones: image 0, with both a title and a
        // description string.
        mappingTable.put(CommandId.VIDEO_COLOR_TUNE_NONE, new ResourceIdSet(0, R.string.Abb_COLOR_TUNE_NONE, R.string.COLOR_TUNE_NONE));
        mappingTable.put(CommandId.VIDEO_COLOR_TUNE_CUSTOM, new ResourceIdSet(0, R.string.Abb_COLOR_TUNE_CUSTOM, R.string.COLOR_TUNE_CUSTOM));

        // Video manual focus copies the three photo manual focus rows.
        mappingTable.put(CommandId.VIDEO_MANUAL_FOCUS_AUTO, new ResourceIdSet(R.drawable.pro_manual_auto_selector, R.string.AUTO, 0));
        mappingTable.put(CommandId.VIDEO_MANUAL_FOCUS_CLOSE_UP, new ResourceIdSet(R.drawable.ic_camera_pro_mode_focus_ic_macro, R.string.MF_CLOSE_UP, 0));
        mappingTable.put(CommandId.VIDEO_MANUAL_FOCUS_FAR_DISTANCE, new ResourceIdSet(R.drawable.ic_camera_pro_mode_focus_ic_infinity, R.string.MF_FAR_DISTANCE, 0));

        // The video white balance presets copy the photo presets and their _normal drawables.
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_AUTO, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_auto_normal, R.string.AUTO, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_INCANDESCENT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_incandescent_normal, R.string.WB_INCANDESCENT, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_FLUORESCENT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_fluorescent_normal, R.string.WB_FLUORESCENT, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_DAYLIGHT, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_daylight_normal, R.string.WB_DAYLIGHT, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_CLOUDY, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_cloudy_normal, R.string.WB_CLOUDY, 0));
        mappingTable.put(CommandId.VIDEO_WHITE_BALANCE_KELVIN, new ResourceIdSet(R.drawable.camera_pro_mode_wb_ic_kelvin_normal, R.string.WB_KELVIN, 0));

        // The 41 video exposure value rows copy the photo ones, from -2.0 to +2.0.
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_2_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_2_0, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_9, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_8, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_7, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_6, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_5, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_4, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_3, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_2, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_1, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_1_0, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_9, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_8, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_7, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_6, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_5, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_4, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_3, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_2, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_minus_0_1, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_0, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_1, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_2, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_3, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_4, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_5, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_6, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_7, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_8, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_0_9, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_0, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_1, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_1, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_2, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_2, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_3, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_3, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_4, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_4, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_5, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_5, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_6, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_6, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_7, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_7, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_8, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_8, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_9, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_1_9, 0));
        mappingTable.put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_2_0, new ResourceIdSet(R.drawable.default_icon, R.string.ev_plus_2_0, 0));

        // Filters
        mappingTable.put(CommandId.FILTER, new ResourceIdSet(0, R.string.null_string, 0));

        // None
        mappingTable.put(CommandId.FILTER_NONE, new ResourceIdSet(0, R.string.original_filter, 0));

        // '+'
        mappingTable.put(CommandId.FILTER_DOWNLOAD, new ResourceIdSet(R.drawable.ic_beauty_filter_tn_download, R.string.download_filter, 0));

        // My Filters
        mappingTable.put(CommandId.MY_FILTER, new ResourceIdSet(0, R.string.null_string, 0));

        // None
        mappingTable.put(CommandId.MY_FILTER_NONE, new ResourceIdSet(0, R.string.original_filter, 0));

        // '+'
        mappingTable.put(CommandId.CREATE_MY_FILTER, new ResourceIdSet(R.drawable.my_filter_create, R.string.create_my_filter, 0));

        // lens select list
        mappingTable.put(CommandId.BACK_CAMERA_ZOOM, new ResourceIdSet(R.drawable.key_screen_zoom_selector, R.string.null_string, 0));
        // Back camera lens rows for ultra wide, wide, telephoto and second telephoto, each with a
        // zoom button selector. The WIDE keys take the ultra_wide title and the NORMAL keys take
        // wide, here and in the panorama, video and pro lens groups below.
        mappingTable.put(CommandId.BACK_CAMERA_ZOOM_WIDE, new ResourceIdSet(R.drawable.zoom_wide_button_selector, R.string.ultra_wide, 0));
        mappingTable.put(CommandId.BACK_CAMERA_ZOOM_NORMAL, new ResourceIdSet(R.drawable.zoom_normal_button_selector, R.string.wide, 0));
        mappingTable.put(CommandId.BACK_CAMERA_ZOOM_TELE, new ResourceIdSet(R.drawable.zoom_tele_button_selector, R.string.telephoto, 0));
        // SECOND_TELE has its own selector and second_telephoto title; only the plain zoom, video
        // and pro lens groups include a second tele row.
        mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SECOND_TELE, new ResourceIdSet(R.drawable.zoom_second_tele_button_selector, R.string.second_telephoto, 0));


	// Zoom shortcut parent row, with default_icon and null_string. The fourteen shortcut rows
	// below each pair a lens bar icon with the Zoom_shortcut string of matching suffix.
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
	// X0_5 and X0_6 both use ultra wide lens bar icons, the second in its 0_6x variant.
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_ultrawide, R.string.Zoom_shortcut_x0_5, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_ultrawide_0_6x, R.string.Zoom_shortcut_x0_6, 0));
	// The NORMAL shortcut uses the standard lens bar icon and the x1 string.
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_standard, R.string.Zoom_shortcut_x1, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x2, R.string.Zoom_shortcut_x2, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x3, R.string.Zoom_shortcut_x3, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x4, R.string.Zoom_shortcut_x4, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x6, R.string.Zoom_shortcut_x6, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x8, R.string.Zoom_shortcut_x8, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x10, R.string.Zoom_shortcut_x10, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x12, R.string.Zoom_shortcut_x12, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x20, R.string.Zoom_shortcut_x20, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x30, R.string.Zoom_shortcut_x30, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x50, R.string.Zoom_shortcut_x50, 0));
	mappingTable.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100, new ResourceIdSet(R.drawable.ic_camera_lens_bar_ic_x100, R.string.Zoom_shortcut_x100, 0));

        // Live focus lens rows. NORMAL here reads back the same selector and title as
        // BACK_CAMERA_ZOOM_NORMAL.
        mappingTable.put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
        mappingTable.put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL, new ResourceIdSet(R.drawable.zoom_normal_button_selector, R.string.wide, 0));
        // Defaults for the NORMAL_X2 row: the x2 variant of the normal zoom selector and the
        // standard string.
        int liveFocusLensTeleIcon = R.drawable.zoom_normal_x2_button_selector;
        int liveFocusLensTeleString = R.string.standard;
        // NORMAL_X2 switches to the tele selector and telephoto title only when angle change by
        // zoom is supported and back dual portrait is not. Both flags true keeps the x2 icon and
        // standard, because the second test fails. The first flag true and the second false gives
        // the tele pair. The first flag false keeps the defaults whatever the second is.
        if (Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM) && !Feature.get(BooleanTag.SUPPORT_BACK_DUAL_PORTRAIT)) {
            liveFocusLensTeleIcon = R.drawable.zoom_tele_button_selector;
            liveFocusLensTeleString = R.string.telephoto;
        }
        // In the tele case, NORMAL_X2 reads back the same ids as LIVE_FOCUS_LENS_TYPE_TELE below.
        mappingTable.put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL_X2, new ResourceIdSet(liveFocusLensTeleIcon, liveFocusLensTeleString, 0));
        // TELE always uses the tele selector and telephoto title, whatever the flags above.
        mappingTable.put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_TELE, new ResourceIdSet(R.drawable.zoom_tele_button_selector, R.string.telephoto, 0));

        // Panorama has only ultra wide and wide rows, so get throws for any panorama tele key.
        mappingTable.put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
        mappingTable.put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_WIDE, new ResourceIdSet(R.drawable.zoom_wide_button_selector, R.string.ultra_wide, 0));
        mappingTable.put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_NORMAL, new ResourceIdSet(R.drawable.zoom_normal_button_selector, R.string.wide, 0));

        // The video lens rows match the back zoom rows, including the key screen zoom selector on
        // the parent row.
        mappingTable.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE, new ResourceIdSet(R.drawable.key_screen_zoom_selector, R.string.null_string, 0));
        mappingTable.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_WIDE, new ResourceIdSet(R.drawable.zoom_wide_button_selector, R.string.ultra_wide, 0));
        mappingTable.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_NORMAL, new ResourceIdSet(R.drawable.zoom_normal_button_selector, R.string.wide, 0));
        mappingTable.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_TELE, new ResourceIdSet(R.drawable.zoom_tele_button_selector, R.string.telephoto, 0));
        mappingTable.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_SECOND_TELE, new ResourceIdSet(R.drawable.zoom_second_tele_button_selector, R.string.second_telephoto, 0));

        // The pro lens rows use key screen lens tab selectors. Unlike the other lens groups, they
        // pass a TTS string as content description for each lens.
        mappingTable.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
        mappingTable.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, new ResourceIdSet(R.drawable.key_screen_lens_tab_uw_lens_selector, R.string.ultra_wide,
                R.string.switch_to_ultra_wide_lens_tts));
        mappingTable.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, new ResourceIdSet(R.drawable.key_screen_lens_tab_normal_lens_selector, R.string.wide,
                R.string.switch_to_standard_lens_tts));
        mappingTable.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, new ResourceIdSet(R.drawable.key_screen_lens_tab_tele_lens_selector, R.string.telephoto,
                R.string.switch_to_telephoto_lens_tts));
        mappingTable.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, new ResourceIdSet(R.drawable.key_screen_lens_tab_second_tele_lens_selector,
                R.string.second_telephoto, R.string.switch_to_second_telephoto_lens_tts));

        // Front camera angle rows: FULL takes the wide title and CROP takes the normal title.
        mappingTable.put(CommandId.FRONT_CAMERA_ANGLE, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
        mappingTable.put(CommandId.FRONT_CAMERA_ANGLE_FULL, new ResourceIdSet(R.drawable.zoom_full_button_selector, R.string.wide, 0));
        mappingTable.put(CommandId.FRONT_CAMERA_ANGLE_CROP, new ResourceIdSet(R.drawable.zoom_crop_button_selector, R.string.normal, 0));
        
        //actionbar menu
        mappingTable.put(CommandId.ACTION_BAR_MENU, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));

        // The action bar entries use default_icon with a title plus a separate TTS description
        // string.
        mappingTable.put(CommandId.ACTION_BAR_BIXBY_VISION,
                new ResourceIdSet(R.drawable.default_icon, R.string.bixby_vision_title, R.string.bixby_vision_button_tts));
        // The AR emoji entry uses the SM_STICKER title with its own TTS description.
        mappingTable.put(CommandId.ACTION_BAR_AR_EMOJI_EXTERNAL_PACKAGE,
                new ResourceIdSet(R.drawable.default_icon, R.string.SM_STICKER, R.string.ar_emoji_button_tts));

        // Director's view
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW, new ResourceIdSet(R.drawable.default_icon, R.string.null_string, 0));
        // The multi-recording view rows for the three lenses use thumbnail icons and directors
        // view lens strings.
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_WIDE, new ResourceIdSet(R.drawable.ic_camera_multi_recording_ic_thumb_ultrawide,
                R.string.directors_view_ultra_wide_lens, 0));
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_NORMAL, new ResourceIdSet(R.drawable.ic_camera_multi_recording_ic_thumb_wide,
                R.string.directors_view_wide_lens, 0));
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_TELE, new ResourceIdSet(R.drawable.ic_camera_multi_recording_ic_thumb_tele,
                R.string.directors_view_tele_lens, 0));
        // The three auto tracking rows have image 0 and differ only in their close-up title.
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_1, new ResourceIdSet(0, R.string.directors_view_close_up_one, 0));
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_2, new ResourceIdSet(0, R.string.directors_view_close_up_two, 0));
        mappingTable.put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_3, new ResourceIdSet(0, R.string.directors_view_close_up_three, 0));

        // Returned as built; the field keeps this instance, and no shown code puts into it later.
        return mappingTable;
    }

    /**
     * A ResourceIdSet for one filter that adds an index, names, a thumbnail and a database id. Its
     * constructor fixes content description at 0 and leaves the optional image at 0. The extra
     * fields start as 0 or null and are filled only by their setters, so a getter called before
     * its setter returns that default. initializeMap never puts an instance of this class into the
     * static table.
     */
    public static class FilterResourceIdSet extends ResourceIdSet {
        /**
         * 0 until setFilterIndex is called; no range is checked on set or get.
         */
        private int mFilterIndex;
        /**
         * null until setFilterName; the setter accepts null and stores any string as given.
         */
        private String mFilterName;
        private String mFilterTitle;
        private String mLibName;
        private String mPackageName;
        private String mVendorName;
        /**
         * The setter stores the reference it is given, so this set and the caller share one
         * Bitmap. Recycling that bitmap elsewhere also affects what getFilterThumbnail returns.
         */
        private Bitmap mFilterThumbnail;
        /**
         * 0 until setDBId is called; nothing here checks it against a database.
         */
        private int mDBId;

        /**
         * Goes through the four-argument ResourceIdSet constructor, so the given CommandId is
         * stored and the content description is fixed at 0.
         */
        public FilterResourceIdSet(CommandId id, int imageResourceId, int title) {
            super(id, imageResourceId, title, 0);
        }

        /**
         * Returns whatever setDBId last stored, or 0.
         */
        public int getDBId() {
            return mDBId;
        }

        public void setDBId(int id) {
            mDBId = id;
        }

        public int getFilterIndex() {
            return mFilterIndex;
        }

        /**
         * Stores the value unchecked; getFilterIndex returns it as is.
         */
        public void setFilterIndex(int element) {
            mFilterIndex = element;
        }

        public String getFilterName() {
            return mFilterName;
        }

        public void setFilterName(String name) {
            mFilterName = name;
        }

        /**
         * Returns the shared reference, or null before setFilterThumbnail.
         */
        public Bitmap getFilterThumbnail() {
            return mFilterThumbnail;
        }

        public void setFilterThumbnail(Bitmap thumbnail) {
            mFilterThumbnail = thumbnail;
        }

        public String getFilterTitle() {
            return mFilterTitle;
        }

        /**
         * Replaces the title string; the inherited int title id from the constructor is
         * unaffected.
         */
        public void setFilterTitle(String title) {
            mFilterTitle = title;
        }

        public String getLibName() {
            return mLibName;
        }

        public void setLibName(String libName) {
            mLibName = libName;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public void setPackageName(String pkgName) {
            mPackageName = pkgName;
        }

        public String getVendorName() {
            return mVendorName;
        }

        public void setVendorName(String vendor) {
            mVendorName = vendor;
        }
    }

    /**
     * Holds resource ids for one table row. The four int slots default to 0, which no Android
     * resource uses, so any slot a constructor does not set stays empty. The three-argument
     * constructor leaves mCommandId null, and the four- and five-argument ones set it. mCommandId
     * is the only field that can change after construction.
     */
    public static class ResourceIdSet {
        /**
         * Drawable id, 0 for rows without an image, such as the menu parent rows that pass 0.
         */
        private int mImageResourceId = 0;
        /**
         * Title string id; every row in initializeMap passes an R.string id here, null_string
         * included.
         */
        private int mTitle = 0;
        /**
         * Content-description string id, 0 in most table rows. The shooting-mode rows put their
         * description text here.
         */
        private int mContentDescription = 0;
        /**
         * Only the five-argument constructor sets this; every other path leaves it 0.
         */
        private int mOptionalImage = 0;
        /**
         * Public and mutable, so any holder of the set can change it directly, bypassing
         * setCommandId. Table rows are shared instances, so such a change is seen by every later
         * get for that key.
         */
        public CommandId mCommandId;

        /**
         * Three-argument form used by most table rows. mCommandId stays null, so getCommandId on
         * these rows returns null.
         */
        public ResourceIdSet(int imageResourceId, int title, int contentDescription) {
            mImageResourceId = imageResourceId;
            mTitle = title;
            mContentDescription = contentDescription;
        }

        /**
         * Hands the three ids to the first constructor, then records the key. FilterResourceIdSet
         * is built through this one.
         */
        public ResourceIdSet(CommandId id, int imageResourceId, int title, int contentDescription) {
            this(imageResourceId, title, contentDescription);

            mCommandId = id;
        }

        /**
         * The four-argument form plus the optional image. The shooting-mode rows use it, passing 0
         * for modes without an extra drawable.
         */
        public ResourceIdSet(CommandId id, int imageResourceId, int title, int contentDescription, int optionalImage) {
            this(imageResourceId, title, contentDescription);

            mCommandId = id;
            mOptionalImage = optionalImage;
        }

        /**
         * null for every table row made with the three-argument constructor, unless setCommandId
         * was called on it later.
         */
        public CommandId getCommandId() {
            return mCommandId;
        }

        /**
         * Replaces the key on this instance only; on a table row this changes the shared object
         * returned by later lookups of that key.
         */
        public void setCommandId(CommandId id) {
            mCommandId = id;
        }

        /**
         * Returns 0 when the row has no content-description string.
         */
        public int getContentDescriptionId() {
            return mContentDescription;
        }

        public int getImageResourceId() {
            return mImageResourceId;
        }

        /**
         * 0 unless the five-argument constructor supplied a drawable.
         */
        public int getOptionalImageId() {
            return mOptionalImage;
        }

        /**
         * Non-zero for every row built in initializeMap, since each passes an R.string id.
         */
        public int getTitleId() {
            return mTitle;
        }
    }
}
