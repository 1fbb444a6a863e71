/*
 * Builds AlertDialogs for the DialogIds that DialogFactoryMap assigns to general indices, with one
 * switch branch per index. createDialog takes the shared CameraDialog from the owning map. It then
 * either delegates to the static CameraDialog.buildDialog with a chosen mix of key, positive and
 * disable listeners, or fills the given ListenerDialogBuilder itself (title, message, custom view,
 * buttons) and calls create. Several branches read device and settings state at build time, such
 * as storage status, the screen-reader check, Wi-Fi-only mode, HDMI and a stored display counter.
 * As a result, the same id can produce a different dialog on each call.
 */
package app.camera.dialog;

import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.CheckedChangeListener;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.ArrayList;

/**
 * Holds nothing but its index and its map, so one instance can build its id's dialog any number of
 * times. Each call ends in builder.create or CameraDialog.buildDialog.
 */
public final class GeneralDialogFactory implements DialogFactory {
    /**
     * Branch selector for createDialog, fixed at construction. Values 0 to 28 have their own case;
     * any other value, such as 29 from the map, falls to default.
     */
    public final int dialogIndex;
    /**
     * Back-reference used only to reach helper; every branch reads factoryMap.helper.
     */
    public final DialogFactoryMap factoryMap;

    public GeneralDialogFactory(DialogFactoryMap map, int index) {
        this.dialogIndex = index;
        this.factoryMap = map;
    }

    /**
     * The branch is chosen by dialogIndex alone. id is only forwarded to buildDialog or, in cases
     * 5 and 6, to buildMessage.
     */
    @Override
    public final AlertDialog createDialog(ListenerDialogBuilder builder, CameraDialogManager.DialogId id) {
        // Read once here and used only by the two location-accuracy branches, 12 and 13, to decide
        // whether Wi-Fi wording is replaced.
        CameraFeature sReplaceWifiString = CameraFeature.IS_REPLACE_WIFI_STRING;
        switch (this.dialogIndex) {
            // Delegating branches pass buildDialog the helper, the builder and the id, then a
            // DialogKeyListener or null, a DialogPositiveClickListener or null, a
            // DialogDisableClickListener or null, and a boolean. This branch passes no listeners
            // and true.
            case 0: {
                CameraDialog cameraDialog = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog, builder, id, null, null, null, true);
            }
            case 1: {
                CameraDialog cameraDialog2 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog2, builder, id, null, new DialogPositiveClickListener(cameraDialog2), null, true);
            }
            // Same arguments as case 0, so FINISH_ON_ERROR differs from DEFAULT only in the id
            // that buildDialog receives.
            case 2: {
                CameraDialog cameraDialog3 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog3, builder, id, null, null, null, true);
            }
            // Passes both a positive and a disable listener, each bound to the same helper.
            case 3: {
                CameraDialog cameraDialog4 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog4, builder, id, null, new DialogPositiveClickListener(cameraDialog4), new DialogDisableClickListener(cameraDialog4), true);
            }
            // Like several later branches, this one builds by hand instead of calling buildDialog.
            // The helper supplies resources, strings and the activity, and each listener is
            // created around it.
            case 4: {
                factoryMap.getClass();
                ArrayList arrayList = CameraDialog.listeners;
                CameraDialog thiz = factoryMap.helper;
                thiz.getClass();
                builder.setTitle(R.string.assistant_menu);
                builder.setMessage(thiz.getResources().getString(R.string.unavailable_heart_rate_capture_guide));
                builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz));
                return builder.create();
            }
            case 5: {
                factoryMap.getClass();
                ArrayList arrayList2 = CameraDialog.listeners;
                CameraDialog thiz2 = factoryMap.helper;
                thiz2.getClass();
                builder.setTitle(R.string.removable_storage_is_not_supported_title);
                // buildMessage output is appended right after the resource string with no
                // separator, so any spacing between them must come from the strings themselves.
                builder.setMessage(thiz2.getResources().getString(R.string.removable_storage_is_not_supported_message) + thiz2.buildMessage(id));
                builder.setPositiveButton(R.string.media_flash_allow, new DialogPositiveClickListener(thiz2));
                builder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(thiz2));
                // Made cancelable, so the back key can dismiss it without pressing either button.
                builder.setCancelable(true);
                return builder.create();
            }
            case 6: {
                factoryMap.getClass();
                ArrayList arrayList3 = CameraDialog.listeners;
                CameraDialog thiz3 = factoryMap.helper;
                // All three flags come from the activity's CameraSettings, reached by casting
                // getActivity to CameraContext. The cast throws if the activity does not implement
                // that interface.
                int cameraStorage = ((CameraContext)thiz3.getActivity()).getCameraSettings().get(CameraSettings.Key.STORAGE);
                boolean isSecureCamera = ((CameraContext)thiz3.getActivity()).getCameraSettings().isSecureCamera();
                boolean isKnoxCamera = ((CameraContext)thiz3.getActivity()).getCameraSettings().isKnoxCamera();
                // Both switch-target flags below require getUpdatedStorageStatus(0) to return 0.
                boolean isUpdatedStorageStatus = StorageUtils.getUpdatedStorageStatus(0) == 0;
                // i is 1 only when STORAGE is 0, an external SD card is reported available, and
                // the status check passed. For example, STORAGE 0 with a card and status 0 gives
                // 1; the same with no card gives 0.
                int i = (cameraStorage == 0 && StorageUtils.isExternalSdStorageAvailable(((CameraContext)thiz3.getActivity()).getContext()) && isUpdatedStorageStatus) ? 1 : 0;
                // i2 is 1 only when STORAGE is 1 and the status check passed. When neither flag is
                // set, the full not-enough-storage branch runs.
                int i2 = (cameraStorage == 1 && isUpdatedStorageStatus) ? 1 : 0;
                boolean isMemoryOccupiedForImageProcessing = StorageUtils.isMemoryOccupiedForImageProcessing();
                // A secure camera skips every storage-switch option and gets only the plain
                // not-enough message, a close button and the key listener.
                if (!isSecureCamera) {
                    // Checked before i2. The two flags can never both be 1, because they need
                    // different STORAGE values.
                    if (i != 0) {
                        Log.v("CameraDialog", "Internal storage full, change to sd card");
                        builder.setTitle(R.string.not_enough_storage);
                        builder.setMessage(thiz3.getString(R.string.change_to_sd_card) + thiz3.buildMessage(id));
                    } else if (i2 == 0) {
                        Log.w("CameraDialog", "Not enough storage");
                        builder.setTitle(R.string.msg_not_enough_storage_title);
                        // When memory is held by image processing, a capture-specific message
                        // replaces the cleanup prompt.
                        if (isMemoryOccupiedForImageProcessing) {
                            builder.setMessage(thiz3.getString(R.string.msg_not_enough_storage_for_image_capture));
                        } else {
                            builder.setMessage(thiz3.getString(R.string.msg_not_enough_storage, thiz3.getString(R.string.smartmr_storageManager_cleanup)));
                        }
                        builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz3));
                        // Negative action precedence: the cleanup label with listener mode 1 when
                        // isSmartManagerSupported is true; otherwise the storage-setting label
                        // when isKnoxCamera is false; otherwise the manage-storage label. The last
                        // two both use mode 0.
                        if (PackageUtil.isSmartManagerSupported(thiz3.getContext())) {
                            builder.setNegativeButton(R.string.smartmr_storageManager_cleanup, new StorageActionClickListener(thiz3, 1));
                        } else if (!isKnoxCamera) {
                            builder.setNegativeButton(R.string.location_tag_guide_storage_setting, new StorageActionClickListener(thiz3, 0));
                        } else {
                            builder.setNegativeButton(R.string.manage_storage, new StorageActionClickListener(thiz3, 0));
                        }
                        builder.setOnKeyListener(new DialogKeyListener(thiz3));
                        return builder.create();
                    } else {
                        // Reached when i2 is 1. Afterwards it falls through to the shared cancel,
                        // close and key-listener setup.
                        Log.v("CameraDialog", "SD card full, change to internal storage");
                        builder.setTitle(R.string.sd_card_storage_is_full_title);
                        builder.setMessage(thiz3.getString(R.string.change_to_internal_storage));
                    }
                    builder.setNegativeButton(R.string.cancel, new DialogDisableClickListener(thiz3));
                } else {
                    Log.w("CameraDialog", "Not enough storage");
                    builder.setTitle(R.string.msg_not_enough_storage_title);
                    builder.setMessage(thiz3.getString(R.string.msg_not_enough_storage, thiz3.getString(R.string.smartmr_storageManager_cleanup)));
                }
                // Shared tail for the secure-camera, change-to-SD and SD-full paths; the
                // change-to-SD and SD-full paths have already added the cancel button.
                builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz3));
                builder.setOnKeyListener(new DialogKeyListener(thiz3));
                return builder.create();
            }
            case 7: {
                factoryMap.getClass();
                ArrayList arrayList4 = CameraDialog.listeners;
                CameraDialog thiz4 = factoryMap.helper;
                thiz4.getClass();
                builder.setTitle(R.string.talk_back_is_turned_on);
                // The message variant depends on the screen-reader check in VoiceAssistantManager
                // for the current activity at build time.
                if (VoiceAssistantManager.isSamsungTalkBackEnabled(thiz4.getActivity())) {
                    builder.setMessage(R.string.shoot_with_voice_command_start_popup_description_for_tts);
                } else {
                    builder.setMessage(R.string.shoot_with_voice_command_start_popup_description);
                }
                builder.setPositiveButton(R.string.npends_mark_as_read, new DialogPositiveClickListener(thiz4));
                builder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(thiz4));
                return builder.create();
            }
            // Help view with a do-not-show-again checkbox whose visibility depends on how often
            // this dialog has been built.
            case 8: {
                factoryMap.getClass();
                ArrayList arrayList5 = CameraDialog.listeners;
                CameraDialog thiz5 = factoryMap.helper;
                View inflate = thiz5.getActivity().getLayoutInflater().inflate(R.layout.light_room_help_dialog, null);
                CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.do_not_show_again_checkbox);
                // The counter under lr_help_dialog_display_count_key defaults to 0. It is
                // incremented only while the stored value is 3 or less, so it stops at 4.
                int preferences = SharedPreferencesHelper.loadPreferences(thiz5.getActivity(), "lr_help_dialog_display_count_key", 0);
                int i3 = preferences + 1;
                if (preferences <= 3) {
                    SharedPreferencesHelper.savePreferences(thiz5.getActivity(), "lr_help_dialog_display_count_key", i3);
                }
                // Re-read after the save. The first to third builds store 1, 2 and 3 and leave the
                // checkbox as the layout sets it. The fourth build stores 4, and from then on 4 >
                // 3 makes the checkbox visible on every build.
                if (SharedPreferencesHelper.loadPreferences(thiz5.getActivity(), "lr_help_dialog_display_count_key", 0) > 3) {
                    checkBox.setVisibility(View.VISIBLE);
                }
                // CheckedChangeListener in mode 1 receives toggles of the do-not-show-again box.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(thiz5, 1));
                builder.setView(inflate);
                builder.setPositiveButton(R.string.id_confirm_button_text, new DialogPositiveClickListener(thiz5));
                return builder.create();
            }
            case 9: {
                factoryMap.getClass();
                ArrayList arrayList6 = CameraDialog.listeners;
                CameraDialog thiz6 = factoryMap.helper;
                // Non-China location-tag layout, showing the summary text and a more-info link.
                View inflate2 = thiz6.getActivity().getLayoutInflater().inflate(R.layout.location_tag_dialog_first_launch_camera_with_toggle, null);
                // One padding size, read in pixels from a dimension resource, is applied to all
                // four sides of both text views.
                int dimensionPixelSize = thiz6.getResources().getDimensionPixelSize(R.dimen.location_tag_dialog_message_padding);
                TextView textView = (TextView) inflate2.findViewById(R.id.location_tag_summary);
                textView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                textView.setText(thiz6.getString(R.string.location_tag_summary));
                TextView textView2 = inflate2.findViewById(R.id.location_tag_more_info);
                textView2.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                textView2.setFocusable(true);
                textView2.setOnClickListener(new DialogClickListener(thiz6, 0));
                // The label is wrapped in u tags and parsed by Html.fromHtml, so it shows
                // underlined; 0 is the legacy parse flag. The view is focusable and has its own
                // click listener: mode 0 here, mode 1 in case 10.
                textView2.setText(Html.fromHtml("<u>" + thiz6.getString(R.string.location_tag_more_info) + "</u>", 0));
                builder.setView(inflate2);
                builder.setTitle(thiz6.getString(R.string.location_tag_menu_title));
                builder.setPositiveButton(R.string.npends_mark_as_read, new DialogPositiveClickListener(thiz6));
                builder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(thiz6));
                return builder.create();
            }
            // China layout variant. The location summary is hidden, and the GPS text depends on
            // what Util.isWifiOnly reports for the application context.
            case 10: {
                factoryMap.getClass();
                ArrayList arrayList7 = CameraDialog.listeners;
                CameraDialog thiz7 = factoryMap.helper;
                View inflate3 = thiz7.getActivity().getLayoutInflater().inflate(R.layout.location_tag_dialog_first_launch_camera_china_with_toggle, null);
                ((TextView) inflate3.findViewById(R.id.location_tag_summary)).setVisibility(View.GONE);
                TextView textView3 = (TextView)inflate3.findViewById(R.id.gps_disabled_summary);
                if (Util.isWifiOnly(thiz7.getActivity().getApplicationContext())) {
                    textView3.setText(R.string.gps_location_info_2);
                } else {
                    textView3.setText(R.string.gps_disabled_summary);
                }
                TextView textView4 = (TextView)inflate3.findViewById(R.id.location_tag_more_info);
                textView4.setFocusable(true);
                textView4.setOnClickListener(new DialogClickListener(thiz7, 1));
                textView4.setText(Html.fromHtml("<u>" + thiz7.getString(R.string.location_tag_more_info) + "</u>", 0));
                builder.setView(inflate3);
                builder.setTitle(R.string.location_tag_menu_title);
                builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz7));
                builder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(thiz7));
                return builder.create();
            }
            // Passes only a key listener, with no button listeners.
            case 11: {
                CameraDialog cameraDialog5 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog5, builder, id, new DialogKeyListener(cameraDialog5), null, null, true);
            }
            // Reuses the non-China layout but shows the accuracy body instead of the location
            // summary, and hides the more-info link.
            case 12: {
                factoryMap.getClass();
                ArrayList arrayList8 = CameraDialog.listeners;
                CameraDialog thiz8 = factoryMap.helper;
                View inflate4 = thiz8.getActivity().getLayoutInflater().inflate(R.layout.location_tag_dialog_first_launch_camera_with_toggle, null);
                TextView textView5 = (TextView)inflate4.findViewById(R.id.location_tag_summary);
                String title = thiz8.getString(R.string.improve_location_accuracy_popup_title);
                String summary = thiz8.getString(R.string.improve_location_accuracy_popup_body);
                // With the feature on, every literal Wi-Fi in the body is replaced. For example,
                // "Turn on Wi-Fi" becomes "Turn on WLAN". The title is left unchanged.
                if (FeatureSupport.isSupported(sReplaceWifiString))
                    summary = summary.replace("Wi-Fi", "WLAN");
                textView5.setText(summary);
                ((TextView)inflate4.findViewById(R.id.location_tag_more_info)).setVisibility(View.GONE);
                builder.setView(inflate4);
                builder.setTitle(title);
                builder.setPositiveButton(R.string.npends_mark_as_read, new DialogPositiveClickListener(thiz8));
                builder.setNegativeButton(2131953015, new DialogDisableClickListener(thiz8));
                return builder.create();
            }
            // China counterpart of case 12. It applies the same body replacement, adds the
            // Wi-Fi-only GPS text, and uses a close button instead of the mark-as-read one.
            case 13: {
                factoryMap.getClass();
                ArrayList arrayList9 = CameraDialog.listeners;
                CameraDialog thiz9 = factoryMap.helper;
                View inflate5 = thiz9.getActivity().getLayoutInflater().inflate(R.layout.location_tag_dialog_first_launch_camera_china_with_toggle, null);
                TextView textView6 = (TextView)inflate5.findViewById(R.id.location_tag_summary);
                String summary2 = thiz9.getString(R.string.improve_location_accuracy_popup_body);
                if (FeatureSupport.isSupported(sReplaceWifiString))
                    summary2 = summary2.replace("Wi-Fi", "WLAN");
                textView6.setText(summary2);
                TextView textView7 = (TextView)inflate5.findViewById(R.id.gps_disabled_summary);
                if (Util.isWifiOnly(thiz9.getActivity().getApplicationContext())) {
                    textView7.setText(R.string.gps_location_info_2);
                } else {
                    textView7.setText(R.string.gps_disabled_summary);
                }
                ((TextView)inflate5.findViewById(R.id.location_tag_more_info)).setVisibility(View.GONE);
                builder.setView(inflate5);
                builder.setTitle(R.string.improve_location_accuracy_popup_title);
                builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz9));
                builder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(thiz9));
                return builder.create();
            }
            // Same arguments as cases 1, 22, 23 and 26: a positive listener only, with true.
            case 14: {
                CameraDialog cameraDialog6 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog6, builder, id, null, new DialogPositiveClickListener(cameraDialog6), null, true);
            }
            // Network-notice dialog with no title.
            case 15: {
                factoryMap.getClass();
                ArrayList arrayList10 = CameraDialog.listeners;
                CameraDialog thiz10 = factoryMap.helper;
                thiz10.getClass();
                // Cancelable. The message formats the network-name string into its single
                // placeholder.
                builder.setCancelable(true);
                Resources resource1 = thiz10.getResources();
                Object[] objArr10 = new Object[1];
                objArr10[0] = thiz10.getString(R.string.samsung_network);
                builder.setMessage(resource1.getString(R.string.you_can_take_a_photo_with_using_data_information_security_rest_mode, objArr10));
                builder.setPositiveButton(R.string.samsung_notice, new DialogPositiveClickListener(thiz10));
                builder.setNegativeButton(R.string.samsung_agree, new DialogDisableClickListener(thiz10));
                return builder.create();
            }
            // Informational dialog whose only button dismisses without calling back into the
            // helper.
            case 16: {
                factoryMap.getClass();
                ArrayList arrayList11 = CameraDialog.listeners;
                CameraDialog thiz11 = factoryMap.helper;
                thiz11.getClass();
                builder.setTitle(R.string.assistant_menu);
                Resources resource2 = thiz11.getResources();
                // The format string takes two arguments, and both are filled with the same
                // auto_hdr text: once through resource2 and once through a fresh getResources
                // call.
                Object[] objArr11 = new Object[2];
                objArr11[0] = resource2.getString(R.string.auto_hdr);
                objArr11[1] = thiz11.getResources().getString(R.string.auto_hdr);
                builder.setMessage(thiz11.getString(R.string.pref_camera_temperature_changed_summary, objArr11));
                // A null listener still shows an OK button. AlertDialog dismisses on a button
                // click, so nothing else runs.
                builder.setPositiveButton(R.string.ok, null);
                builder.setOnKeyListener(new DialogKeyListener(thiz11));
                return builder.create();
            }
            // Cases 17 and 18 share one pattern. A feature name fills both the title and message
            // templates, cancel only dismisses, and the open-settings button goes to the helper's
            // positive listener.
            case 17: {
                factoryMap.getClass();
                ArrayList arrayList12 = CameraDialog.listeners;
                Object[] objArr12 = new Object[1];
                Object[] objArr13 = new Object[1];
                CameraDialog thiz12 = factoryMap.helper;
                objArr13[0] = thiz12.getResources().getString(R.string.att_logo);
                builder.setTitle(thiz12.getString(R.string.use_pop_up_title, objArr13));
                objArr12[0] = thiz12.getResources().getString(R.string.att_logo);
                builder.setMessage(thiz12.getString(R.string.use_pop_up, objArr12));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.open_settings, new DialogPositiveClickListener(thiz12));
                return builder.create();
            }
            case 18: {
                factoryMap.getClass();
                ArrayList arrayList13 = CameraDialog.listeners;
                Object[] objArr15 = new Object[1];
                Object[] objArr16 = new Object[1];
                CameraDialog thiz13 = factoryMap.helper;
                objArr16[0] = thiz13.getResources().getString(R.string.ar_emoji_feature_name);
                builder.setTitle(thiz13.getString(R.string.use_pop_up_title, objArr16));
                objArr15[0] = thiz13.getResources().getString(R.string.ar_emoji_feature_name);
                builder.setMessage(thiz13.getString(R.string.use_pop_up, objArr15));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.open_settings, new DialogPositiveClickListener(thiz13));
                return builder.create();
            }
            // The message depends on Util.isHdmiConnected at build time. When connected, the
            // guidance string is formatted with the connect-TV text.
            case 19: {
                factoryMap.getClass();
                ArrayList arrayList14 = CameraDialog.listeners;
                CameraDialog thiz14 = factoryMap.helper;
                builder.setTitle(thiz14.getString(R.string.cannot_connect_over_uhd));
                if (Util.isHdmiConnected(thiz14.getActivity().getApplicationContext())) {
                    builder.setMessage(thiz14.getString(R.string.please_use_other_device_to_change_to_uhd, thiz14.getString(R.string.connect_tv)));
                } else {
                    builder.setMessage(thiz14.getString(R.string.cannot_use_over_uhd));
                }
                builder.setPositiveButton(R.string.appbar_btn_close, new DialogPositiveClickListener(thiz14));
                return builder.create();
            }
            // Cases 20 and 21 pass both button listeners and false as the last argument.
            case 20: {
                CameraDialog cameraDialog7 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog7, builder, id, null, new DialogPositiveClickListener(cameraDialog7), new DialogDisableClickListener(cameraDialog7), false);
            }
            case 21: {
                CameraDialog cameraDialog8 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog8, builder, id, null, new DialogPositiveClickListener(cameraDialog8), new DialogDisableClickListener(cameraDialog8), false);
            }
            case 22: {
                CameraDialog cameraDialog9 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog9, builder, id, null, new DialogPositiveClickListener(cameraDialog9), null, true);
            }
            case 23: {
                CameraDialog cameraDialog10 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog10, builder, id, null, new DialogPositiveClickListener(cameraDialog10), null, true);
            }
            // Cases 24 and 25 pass only a disable listener, with false.
            case 24: {
                CameraDialog cameraDialog11 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog11, builder, id, null, null, new DialogDisableClickListener(cameraDialog11), false);
            }
            case 25: {
                CameraDialog cameraDialog12 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog12, builder, id, null, null, new DialogDisableClickListener(cameraDialog12), false);
            }
            case 26: {
                CameraDialog cameraDialog13 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog13, builder, id, null, new DialogPositiveClickListener(cameraDialog13), null, true);
            }
            // Passes only a disable listener, with true.
            case 27: {
                CameraDialog cameraDialog14 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog14, builder, id, null, null, new DialogDisableClickListener(cameraDialog14), true);
            }
            // Passes only a key listener, like case 11.
            case 28: {
                CameraDialog cameraDialog15 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog15, builder, id, new DialogKeyListener(cameraDialog15), null, null, true);
            }
            // Handles every index without its own case. DialogFactoryMap supplies 29 here, for
            // GPS_EULA.
            default: {
                CameraDialog cameraDialog16 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog16, builder, id, null, new DialogPositiveClickListener(cameraDialog16), null, false);
            }
        }
    }
}
