/*
 * Shows one of many app dialogs as a DialogFragment whose kind is picked by a DialogId stored in
 * its arguments. onCreateDialog fills the title and message from a per-id string table, then hands
 * a CustomDialog builder to a per-id build lambda that adds buttons, custom views and key
 * handling; the two runtime-permission ids skip both tables. Button clicks, key presses, cancel,
 * dismiss and stop go to inner listeners and callbacks that switch on the same id to change camera
 * settings, open other screens or end the app. A static listener list, locked on itself, hears of
 * creation, button clicks, cancel and dismiss for every instance.
 */
package com.samsung.android.app.galaxyraw.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.RequestPermissionActivity;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Must be created through newInstance, because every callback and inner listener reads the dialog
 * id back from the arguments bundle. Each instance builds its own copies of the two EnumMaps
 * below.
 */
public class CameraDialog extends DialogFragment {
    private static final String TAG = "CameraDialog";

    /**
     * Marks an absent resource id in DialogStringSet. Its value, -1, is also what String.indexOf
     * returns for no match, and buildRuntimePermissionsDialog compares against it for that
     * purpose.
     */
    private static final int UNSET_VALUE = -1;

    /**
     * Argument keys written by newInstance and read in the lifecycle callbacks and listeners.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";

    /**
     * Static, so it is shared by every CameraDialog and outlives them; a listener stays until it
     * is unregistered. Every add, remove and iteration locks on the list itself.
     */
    private static final List<CameraDialogManager.CameraDialogListener> mListeners = new ArrayList<>();

    /**
     * Per-instance lock serializing showCameraDialog and dismissCameraDialog on this fragment
     * only; other CameraDialog instances use their own lock.
     */
    private final Object mDialogFragmentLock = new Object();

    /**
     * Per-id resource ids for title, message and the two button texts, with UNSET_VALUE for parts
     * to leave alone. onCreateDialog reads the title and message, buildDialog reads the button
     * texts. Ids without an entry here get no title or message from the newInstance arguments
     * either, so their builder supplies all text.
     */
    private final Map<CameraDialogManager.DialogId, DialogStringSet> mDialogStringMap =
            new EnumMap<CameraDialogManager.DialogId, DialogStringSet>(CameraDialogManager.DialogId.class) {
                {
                    // DEFAULT and FINISH_ON_ERROR set only an OK button, so their title and
                    // message come from the newInstance arguments.
                    put(CameraDialogManager.DialogId.DEFAULT,
                            new DialogStringSet(UNSET_VALUE, UNSET_VALUE, R.string.okay, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.FINISH_ON_ERROR,
                            new DialogStringSet(UNSET_VALUE, UNSET_VALUE, R.string.okay, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.CHECK_INSIDE_POCKET,
                            new DialogStringSet(R.string.Title_CheckInsidePocket, R.string.quick_launch_confirm_guide, R.string.okay,
                                    UNSET_VALUE));
                    put(CameraDialogManager.DialogId.ERROR_RECORDING_START_FAIL,
                            new DialogStringSet(R.string.warning_msg, R.string.recording_fail_lack_of_hw_resource, R.string.okay,
                                    UNSET_VALUE));
                    put(CameraDialogManager.DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL,
                            new DialogStringSet(R.string.cannot_start_camera_title, R.string.cannot_start_camera_msg_during_video_call,
                                    R.string.close, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.GPS_EULA,
                            new DialogStringSet(R.string.Title_GPS, R.string.message_EULA_GPS, R.string.okay, UNSET_VALUE));
                    // The only button is OK in the negative slot, so a click reaches the default
                    // branch of OnNegativeButtonClickListener and just closes, while a cancel
                    // finishes the activity through onCancel.
                    put(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK,
                            new DialogStringSet(R.string.alert_title, UNSET_VALUE, UNSET_VALUE, R.string.okay));
                    put(CameraDialogManager.DialogId.ACTIVITY_NOT_FOUND,
                            new DialogStringSet(R.string.warning_msg, R.string.activity_not_found_exception, UNSET_VALUE,
                                    R.string.okay));
                    put(CameraDialogManager.DialogId.PLUGGED_LOW_BATTERY,
                            new DialogStringSet(UNSET_VALUE, UNSET_VALUE, R.string.close, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.CAMERA_BUSY,
                            new DialogStringSet(R.string.cannot_start_camera_title, R.string.camera_busy_msg, R.string.close, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.REMOVE_MY_FILTER_DLG,
                            new DialogStringSet(UNSET_VALUE, UNSET_VALUE, R.string.delete, R.string.cancel));
                    put(CameraDialogManager.DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG,
                            new DialogStringSet(UNSET_VALUE, UNSET_VALUE, R.string.okay, UNSET_VALUE));
                    put(CameraDialogManager.DialogId.DELETE_IMAGE_FROM_MINIVIEWER,
                            new DialogStringSet(UNSET_VALUE, R.string.delete_alert_dialog_message, R.string.delete, R.string.cancel));
                    // Five-argument form: the third value is a sub-resource formatted into the
                    // message, so the message becomes getString(mandatory_system_update_message,
                    // getString(expert_raw_label)).
                    put(CameraDialogManager.DialogId.MANDATORY_SYSTEM_UPDATE,
                            new DialogStringSet(UNSET_VALUE, R.string.mandatory_system_update_message, R.string.expert_raw_label, R.string.update,
                                    R.string.notnow_btn));
                    put(CameraDialogManager.DialogId.MANDATORY_APP_UPDATE,
                            new DialogStringSet(UNSET_VALUE, R.string.app_update_message, R.string.expert_raw_label,
                                    R.string.update, R.string.notnow_btn));
                    put(CameraDialogManager.DialogId.OPTIONAL_APP_UPDATE,
                            new DialogStringSet(UNSET_VALUE, R.string.app_update_message, R.string.expert_raw_label,
                                    R.string.update, R.string.notnow_btn));
                }
            };

    /**
     * Per-id factory for the final AlertDialog. Table-driven ids go through buildDialog with the
     * listener objects and cancelable flag given here; the rest call a dedicated builder. Every id
     * except RUNTIME_PERMISSIONS and RUNTIME_PERMISSIONS_LOCATION needs an entry, since
     * onCreateDialog calls build on the looked-up value with no null check. The lambdas call
     * instance methods, so each map belongs to its fragment.
     */
    private final Map<CameraDialogManager.DialogId, Builder> mDialogBuilderMap =
            new EnumMap<CameraDialogManager.DialogId, Builder>(CameraDialogManager.DialogId.class) {
                {
                    // A null listener still yields a button when the string set names one:
                    // CustomDialog wraps it so registered listeners hear the click, and
                    // AlertDialog closes after any button click.
                    put(CameraDialogManager.DialogId.DEFAULT,
                            (builder, id) -> buildDialog(builder, id, null, null, null, true));
                    put(CameraDialogManager.DialogId.FINISH_ON_ERROR,
                            (builder, id) -> buildDialog(builder, id, null, null, null, true));
                    put(CameraDialogManager.DialogId.CHECK_INSIDE_POCKET,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, true));
                    put(CameraDialogManager.DialogId.ERROR_RECORDING_START_FAIL,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, true));
                    put(CameraDialogManager.DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL,
                            (builder, id) -> buildDialog(builder, id, new OnKeyListener(), null, null, true));
                    // GPS_EULA and the two mandatory-update ids pass false as the builder's
                    // cancelable flag; the mandatory ones are also made non-cancelable on the
                    // Dialog in onCreateView.
                    put(CameraDialogManager.DialogId.GPS_EULA,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, false));
                    put(CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK,
                            (builder, id) -> buildDialog(builder, id, null, null, new OnNegativeButtonClickListener(), true));
                    put(CameraDialogManager.DialogId.ACTIVITY_NOT_FOUND,
                            (builder, id) -> buildDialog(builder, id, null, null, new OnNegativeButtonClickListener(), true));
                    put(CameraDialogManager.DialogId.PLUGGED_LOW_BATTERY,
                            (builder, id) -> buildDialog(builder, id, new OnKeyListener(), new OnPositiveButtonClickListener(), null, true));
                    put(CameraDialogManager.DialogId.CAMERA_BUSY,
                            (builder, id) -> buildDialog(builder, id, new OnKeyListener(), null, null, true));
                    put(CameraDialogManager.DialogId.REMOVE_MY_FILTER_DLG,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, true));
                    put(CameraDialogManager.DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, true));
                    put(CameraDialogManager.DialogId.DELETE_IMAGE_FROM_MINIVIEWER,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), new OnNegativeButtonClickListener(), true));
                    put(CameraDialogManager.DialogId.MANDATORY_SYSTEM_UPDATE,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), new OnNegativeButtonClickListener(), false));
                    put(CameraDialogManager.DialogId.MANDATORY_APP_UPDATE,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), new OnNegativeButtonClickListener(), false));
                    // The string set for this id still names a not-now negative text, so that
                    // button appears; with a null handler it only notifies registered listeners
                    // and closes the dialog.
                    put(CameraDialogManager.DialogId.OPTIONAL_APP_UPDATE,
                            (builder, id) -> buildDialog(builder, id, null, new OnPositiveButtonClickListener(), null, true));
                    // From here on, the ids use dedicated builders that set their own text and
                    // buttons, so they need no string-set entry.
                    put(CameraDialogManager.DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE,
                            (builder, id) -> buildUnavailableHrmCaptureDialog(builder));
                    put(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, (builder, id) -> buildChangeStorageSettingDialog(builder, id));
                    put(CameraDialogManager.DialogId.STORAGE_STATUS, (builder, id) -> buildStorageStatusDialog(builder, id));
                    put(CameraDialogManager.DialogId.TALK_BACK_GUIDE, (builder, id) -> buildTalkBackGuideDialog(builder));
                    put(CameraDialogManager.DialogId.LIGHT_ROOM_PRESET_HELP, (builder, id) -> buildLightRoomPresetHelpDialog(builder));
                    put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA, (builder, id) -> buildLocationTagGuideFirstLaunchCameraDialog(builder));
                    put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA, (builder, id) -> buildLocationTagGuideChinaFirstLaunchCameraDialog(builder));
                    put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, (builder, id) -> buildLocationTagGuideImproveAccuracyCameraDialog(builder));
                    put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY, (builder, id) -> buildLocationTagGuideChinaImproveAccuracyCameraDialog(builder));
                    put(CameraDialogManager.DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG, (builder, id) -> buildUpdateUsingDataInformationSecurityDialog(builder));
                    put(CameraDialogManager.DialogId.OVERHEAT, (builder, id) -> buildOverHeatDialog(builder));
                    put(CameraDialogManager.DialogId.BIXBY_VISION_ENABLE_DLG, (builder, id) -> buildBixbyVisionEnableDialog(builder));
                    put(CameraDialogManager.DialogId.AR_EMOJI_ENABLE_DLG, (builder, id) -> buildArEmojiEnableDialog(builder));
                    put(CameraDialogManager.DialogId.SMART_VIEW_NOT_SUPPORTED_RESOLUTION, (builder, id) -> buildSmartViewNotSupportedResolutionDialog(builder));
                }
            };

    /**
     * Packs the id as its enum ordinal, plus the optional title and message. Every later read maps
     * the ordinal back through DialogId.values(), so the enum order must be the same when the
     * arguments are read. A null id is rejected here rather than failing later on id.ordinal().
     */
    public static CameraDialog newInstance(CameraDialogManager.DialogId id, String title, String message)
            throws IllegalArgumentException {
        if (id == null) {
            throw new IllegalArgumentException();
        }

        CameraDialog f = new CameraDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id.ordinal());
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        f.setArguments(args);
        return f;
    }

    /**
     * No duplicate check: a listener registered twice hears each event twice, and each unregister
     * call removes one occurrence.
     */
    public static void registerCameraDialogListener(CameraDialogManager.CameraDialogListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    public static void unregisterCameraDialogListener(CameraDialogManager.CameraDialogListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * Runs when the dialog is cancelled, as by back or an outside tap on a cancelable dialog.
     * Notifies listeners, finishes the activity for the secure-lock permission and
     * mandatory-update ids, or tells the viewer fragment to abandon the pending delete, then
     * dismisses this fragment.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];

        synchronized (mListeners) {
            for (CameraDialogManager.CameraDialogListener listener : mListeners) {
                listener.onCancelDialog(id);
            }
        }
        switch (id) {
            case RUNTIME_PERMISSIONS_ON_SECURE_LOCK:
            case MANDATORY_SYSTEM_UPDATE:
            case MANDATORY_APP_UPDATE:
                getActivity().finish();
                break;
            case DELETE_IMAGE_FROM_MINIVIEWER:
                ((CameraContext) getActivity()).getViewerFragment().cancelDelete();
                break;
        }
        dismissCameraDialog();
    }

    /**
     * Notifies listeners on each creation, then builds. For ids with a string set, resource text
     * replaces the argument title and message. Example: for MANDATORY_APP_UPDATE the title
     * resource is unset, so the argument title is kept if non-null, and the message becomes
     * app_update_message with expert_raw_label formatted into it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
        CustomDialog dialogBuilder = new CustomDialog(getActivity());
        dialogBuilder.setDialogId(id);

        String title = getArguments().getString(KEY_TITLE);
        String message = getArguments().getString(KEY_MESSAGE);

        Log.v(TAG, "onCreateDialog id = " + id + " msg = " + message);
        synchronized (mListeners) {
            for (CameraDialogManager.CameraDialogListener listener : mListeners) {
                listener.onCreateDialog(id);
            }
        }
        // The two runtime-permission ids skip both maps and need a non-null message argument,
        // because buildRuntimePermissionsDialog wraps and lowercases it.
        if (id != CameraDialogManager.DialogId.RUNTIME_PERMISSIONS && id != CameraDialogManager.DialogId.RUNTIME_PERMISSIONS_LOCATION) {
            DialogStringSet dialogStringSet = mDialogStringMap.get(id);
            if (dialogStringSet != null) {
                int titleResId = dialogStringSet.getTitleResId();
                if (titleResId != UNSET_VALUE) {
                    title = getString(titleResId);
                }

                int messageResId = dialogStringSet.getMessageResId();
                int messageSubResId = dialogStringSet.getMessageSubResId();
                // With both message parts set, the sub-resource string fills the format argument
                // of the main one; with only the main id the plain string is used; with neither,
                // the argument message is kept.
                if (messageResId != UNSET_VALUE && messageSubResId != UNSET_VALUE) {
                    message = getString(messageResId, getString(messageSubResId));
                } else if (messageResId != UNSET_VALUE) {
                    message = getString(messageResId);
                }

                // Null title or message is not passed to the builder, so an id whose table leaves
                // them unset and whose arguments are null shows neither.
                if (title != null) {
                    dialogBuilder.setTitle(title);
                }

                if (message != null) {
                    dialogBuilder.setMessage(message);
                }
            }
            // Any id reaching here must have a builder entry; the string set may be absent, in
            // which case buildDialog adds no buttons.
            return mDialogBuilderMap.get(id).build(dialogBuilder, id);
        } else {
            return buildRuntimePermissionsDialog(dialogBuilder, message);
        }
    }

    /**
     * Applies non-cancel settings and button colors to the dialog before the default view
     * handling; getDialog can be null, hence the checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
        // These ids are made non-cancelable on the Dialog itself, so back and outside taps do not
        // cancel them; key events still reach an OnKeyListener set by their builder.
        switch (id) {
            case MANDATORY_SYSTEM_UPDATE:
            case MANDATORY_APP_UPDATE:
            case FINISH_ON_ERROR:
            case OVERHEAT:
            case CHECK_INSIDE_POCKET:
            case UNAVAILABLE_HRM_CAPTURE_GUIDE:
            case RUNTIME_PERMISSIONS:
            case RUNTIME_PERMISSIONS_LOCATION:
            case FORCED_SOUND_WAIVER_CONDITION_DLG:
            case STORAGE_STATUS:
                if (getDialog() != null) {
                    getDialog().setCancelable(false);
                    getDialog().setCanceledOnTouchOutside(false);
                }
                break;
        }
        if (getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // getButton returns null until the dialog has been created, so the primary-dark color
            // is applied to both buttons when the dialog is shown; this covers every id built as
            // an AlertDialog.
            dialog.setOnShowListener(dialogInterface -> {
                ColorStateList colorStateList = getActivity().getColorStateList(R.color.color_primary_dark);
                Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(colorStateList);
                Button negativeButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(colorStateList);
            });
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called on every close, including after onCancel and after button clicks. Listeners are told
     * even when the activity is gone; the id-specific closing below needs the activity, so a null
     * activity stops there.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];

        synchronized (mListeners) {
            for (CameraDialogManager.CameraDialogListener listener : mListeners) {
                listener.onDismissDialog(id);
            }
        }

        if ((AppCompatActivity) getActivity() == null) {
            Log.w(TAG, "onDismiss : return because getActivity() is null");
            return;
        }
        // In lock task mode the process is killed instead of finishing the activity; otherwise the
        // activity finishes. Example: dismissing CAMERA_BUSY in lock task mode kills the process,
        // outside it finishes the activity.
        switch (id) {
            case FINISH_ON_ERROR:
            case OVERHEAT:
                if (((CameraContext) getActivity()).isInLockTaskMode()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    getActivity().finish();
                }
                break;
            // STORAGE_STATUS ends the app only when the SUPPORT_MICRO_SD_SLOT feature is off; with
            // the feature on, dismissal leaves the app running.
            case STORAGE_STATUS:
                if (!Feature.get(BooleanTag.SUPPORT_MICRO_SD_SLOT)) {
                    if (((CameraContext) getActivity()).isInLockTaskMode()) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL:
            case CAMERA_BUSY:
                if (((CameraContext) getActivity()).isInLockTaskMode()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * The four listed ids end the app when the fragment stops, even if the dialog was never
     * dismissed; the same lock-task rule picks between killing the process and finishing.
     */
    @Override
    public void onStop() {
        super.onStop();
        CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
        switch (id) {
            case FINISH_ON_ERROR:
            case OVERHEAT:
            case UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL:
            case CAMERA_BUSY:
                if (((CameraContext) getActivity()).isInLockTaskMode()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * The same label string is formatted into the generic app-enable title and message. The
     * positive button leads to startApplicationDetailSetting through
     * OnPositiveButtonClickListener; cancel has no handler and only notifies and closes.
     */
    private AlertDialog buildArEmojiEnableDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(getString(R.string.app_enable_dialog_title, getResources().getString(R.string.SM_STICKER)));
        dialogBuilder.setMessage(
                getString(R.string.app_enable_dialog_message, getResources().getString(R.string.SM_STICKER)));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.settings_btn, new OnPositiveButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Same layout as buildArEmojiEnableDialog with a different label;
     * startApplicationDetailSetting picks the package from this id.
     */
    private AlertDialog buildBixbyVisionEnableDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(getString(R.string.app_enable_dialog_title, getResources().getString(R.string.bixby_vision_title)));
        dialogBuilder.setMessage(
                getString(R.string.app_enable_dialog_message, getResources().getString(R.string.bixby_vision_title)));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.settings_btn, new OnPositiveButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Outside simple mode the message gets the list of features limited on external storage
     * appended. Change switches storage to the SD card value; cancel disables this prompt; both go
     * through the id-switched listeners.
     */
    private AlertDialog buildChangeStorageSettingDialog(CustomDialog dialogBuilder, CameraDialogManager.DialogId id) {
        dialogBuilder.setTitle(R.string.change_storage_location);
        String sdCardDesc = getResources().getString(R.string.save_to_sd_card);
        if (!((CameraContext) getActivity()).getCameraSettings().isSimpleMode()) {
            dialogBuilder.setMessage(sdCardDesc + getExternalStorageLimitDescription(id));
        } else {
            dialogBuilder.setMessage(sdCardDesc);
        }
        dialogBuilder.setPositiveButton(R.string.change_button, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        dialogBuilder.setCancelable(true);
        return dialogBuilder.create();
    }

    /**
     * Adds only the buttons whose text is set in the id's string set, each with the given
     * listener, which may be null. Example: DELETE_IMAGE_FROM_MINIVIEWER gets delete and cancel
     * buttons; ACTIVITY_NOT_FOUND gets only a negative OK. Without a string set no buttons are
     * added.
     */
    private AlertDialog buildDialog(CustomDialog dialogBuilder, CameraDialogManager.DialogId id, OnKeyListener onKeyListener,
                                    OnPositiveButtonClickListener onPositiveButtonClickListener,
                                    OnNegativeButtonClickListener onNegativeButtonClickListener, boolean isCancelable) {
        DialogStringSet dialogStringSet = mDialogStringMap.get(id);
        if (dialogStringSet != null) {
            int positiveButtonTextResId = dialogStringSet.getPositiveButtonTextResId();
            int negativeButtonTextResId = dialogStringSet.getNegativeButtonTextResId();
            if (positiveButtonTextResId != UNSET_VALUE) {
                dialogBuilder.setPositiveButton(dialogStringSet.getPositiveButtonTextResId(), onPositiveButtonClickListener);
            }

            if (negativeButtonTextResId != UNSET_VALUE) {
                dialogBuilder.setNegativeButton(dialogStringSet.getNegativeButtonTextResId(), onNegativeButtonClickListener);
            }
        }
        // Only some ids pass a key listener; the others keep the dialog's default key handling.
        if (onKeyListener != null) {
            dialogBuilder.setOnKeyListener(onKeyListener);
        }
        dialogBuilder.setCancelable(isCancelable);
        return dialogBuilder.create();
    }

    /**
     * Inflates the help view. The checkbox is made visible from the fourth display on; checking it
     * saves the enabled preference as false and unchecking saves true. Continue calls
     * launchLightRoom on the viewer fragment.
     */
    private AlertDialog buildLightRoomPresetHelpDialog(CustomDialog dialogBuilder) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.lightroom_preset_help_dialog, null);
        CheckBox checkBox = v.findViewById(R.id.check_box);
        // Called on each build, so each display of this dialog also advances the stored display
        // count.
        if (isLightRoomPresetCheckBoxEnabled()) {
            checkBox.setVisibility(View.VISIBLE);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked)
                -> SharedPreferencesHelper.savePreferences(((CameraContext) getActivity()).getContext(),
                "lr_help_dialog_enabled", !isChecked));

        dialogBuilder.setView(v);
        dialogBuilder.setPositiveButton(R.string.btn_continue, new OnPositiveButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Reuses the network-permission layout with its plain message hidden; the permission text
     * depends on whether the device is Wi-Fi only. The underlined more link opens GPS_EULA as a
     * separate fragment on top of this one and logs an analytics event.
     */
    private AlertDialog buildLocationTagGuideChinaFirstLaunchCameraDialog(CustomDialog dialogBuilder) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.network_permission_dialog, null);
        TextView message = v.findViewById(R.id.message);
        message.setVisibility(View.GONE);

        TextView usingData = v.findViewById(R.id.permission_message);
        if (Util.isWifiOnly(getActivity().getApplicationContext())) {
            usingData.setText(R.string.Using_Data_Background_Wifi);
        } else {
            usingData.setText(R.string.Using_Data_Background);
        }

        TextView more = v.findViewById(R.id.more);
        more.setFocusable(true);
        // The link opens a new dialog fragment through showCameraDialog; this dialog stays open
        // underneath.
        more.setOnClickListener(view -> {
            showCameraDialog(CameraDialogManager.DialogId.GPS_EULA);
            SamsungAnalyticsLogUtil.sendSALog("6312");
        });
        String middleMessage = getString(R.string.gps_more_message);
        // The gps_more_message text is wrapped in an underline tag and parsed with legacy HTML
        // mode so it looks like a link.
        more.setText(Html.fromHtml("<u>" + middleMessage + "</u>", Html.FROM_HTML_MODE_LEGACY));

        dialogBuilder.setView(v);
        dialogBuilder.setTitle(R.string.location_tag_dialog_title);
        dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Same network-permission layout with the link hidden. When IS_REPLACE_WIFI_STRING is on, the
     * exact text Wi-Fi is replaced by WLAN; other spellings are left as they are.
     */
    private AlertDialog buildLocationTagGuideChinaImproveAccuracyCameraDialog(CustomDialog dialogBuilder) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.network_permission_dialog, null);
        TextView message = v.findViewById(R.id.message);
        String messageStr = getString(R.string.location_tag_dialog_message_improve_location_accuracy_on);
        if (Feature.get(BooleanTag.IS_REPLACE_WIFI_STRING)) {
            messageStr = messageStr.replace("Wi-Fi", "WLAN");
        }
        message.setText(messageStr);

        TextView usingData = v.findViewById(R.id.permission_message);
        if (Util.isWifiOnly(getActivity().getApplicationContext())) {
            usingData.setText(R.string.Using_Data_Background_Wifi);
        } else {
            usingData.setText(R.string.Using_Data_Background);
        }

        TextView more = v.findViewById(R.id.more);
        more.setVisibility(View.GONE);

        dialogBuilder.setView(v);
        dialogBuilder.setTitle(R.string.location_tag_dialog_title_improve_accuracy);
        dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Location guide for first launch: fixed message, an underlined link to the GPS_EULA dialog,
     * and turn-on and cancel buttons handled by the location branches of the listeners.
     */
    private AlertDialog buildLocationTagGuideFirstLaunchCameraDialog(CustomDialog dialogBuilder) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.location_guide_dialog, null);

        TextView message = v.findViewById(R.id.message);
        message.setText(getString(R.string.location_tag_dialog_message));

        TextView more = v.findViewById(R.id.more);
        more.setFocusable(true);
        more.setOnClickListener(view -> {
            showCameraDialog(CameraDialogManager.DialogId.GPS_EULA);
            SamsungAnalyticsLogUtil.sendSALog("6360");
        });
        String middleMessage = getString(R.string.gps_more_message);
        more.setText(Html.fromHtml("<u>" + middleMessage + "</u>", Html.FROM_HTML_MODE_LEGACY));

        dialogBuilder.setView(v);
        dialogBuilder.setTitle(getString(R.string.location_tag_dialog_title));
        dialogBuilder.setPositiveButton(R.string.turnon_btn, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Improve-accuracy variant of the location guide: the link is hidden, the title names improved
     * accuracy, and the negative button reads not now. The Wi-Fi to WLAN swap follows the same
     * feature flag.
     */
    private AlertDialog buildLocationTagGuideImproveAccuracyCameraDialog(CustomDialog dialogBuilder) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.location_guide_dialog, null);

        TextView message = v.findViewById(R.id.message);
        String titleStr = getString(R.string.location_tag_dialog_title_improve_accuracy);
        String messageStr = getString(R.string.location_tag_dialog_message_improve_location_accuracy_on);
        if (Feature.get(BooleanTag.IS_REPLACE_WIFI_STRING)) {
            messageStr = messageStr.replace("Wi-Fi", "WLAN");
        }
        message.setText(messageStr);

        TextView more = (TextView) v.findViewById(R.id.more);
        more.setVisibility(View.GONE);

        dialogBuilder.setView(v);
        dialogBuilder.setTitle(titleStr);
        dialogBuilder.setPositiveButton(R.string.turnon_btn, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(R.string.notnow_btn, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * The camera label fills both placeholders of the warning text. Close has no handler of its
     * own; closing reaches onDismiss, which ends the app for OVERHEAT, and back or the other
     * dismiss keys do so through OnKeyListener.
     */
    private AlertDialog buildOverHeatDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(R.string.warning_msg);
        dialogBuilder.setMessage(getString(R.string.temperature_too_high_camera_off, getResources().getString(R.string.camera_label),
                getResources().getString(R.string.camera_label)));
        dialogBuilder.setPositiveButton(R.string.close, null);
        dialogBuilder.setOnKeyListener(new OnKeyListener());
        return dialogBuilder.create();
    }

    /**
     * Shows the message with the app name in bold and a list of denied permission groups with
     * their icons. Settings opens the app settings, cancel finishes the activity, and any key
     * event finishes it through OnKeyListener.
     */
    private AlertDialog buildRuntimePermissionsDialog(CustomDialog dialogBuilder, String message) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.permission_dialog, null);
        TextView tvMessage = v.findViewById(R.id.message);
        String appName = getString(R.string.app_name);

        SpannableStringBuilder sSB = new SpannableStringBuilder(message);
        // Both strings are lowercased with a fixed locale so the match ignores case and device
        // language; the span covers appName.length() characters from the match. Example: message
        // Allow Camera access with app name Camera bolds characters 6 to 12.
        String lowerCaseMessage = message.toLowerCase(Locale.US);
        String lowerCaseAppName = appName.toLowerCase(Locale.US);
        int index = lowerCaseMessage.indexOf(lowerCaseAppName);
        if (index != UNSET_VALUE) {
            // Bold, SPAN_EXCLUSIVE_EXCLUSIVE
            sSB.setSpan(new StyleSpan(1), index, index + appName.length(), 33);
        }
        tvMessage.setText(sSB);
        ArrayList<String> permissionString = new ArrayList<>();
        ArrayList<Drawable> drawable = new ArrayList<>();
        // A permission is listed when checkSelfPermission returns -1,
        // PackageManager.PERMISSION_DENIED. The string and drawable lists are filled together so
        // each index pairs a label with its icon.
        for (String permission : PermissionUtils.getRequiredPermissions(getActivity().getApplicationContext())) {
            int isPermissionGranted = getActivity().checkSelfPermission(permission);
            if (isPermissionGranted == -1) {
                permissionString.add(PermissionUtils.getPermissionGroupString(getActivity().getApplicationContext(), permission));
                drawable.add(PermissionUtils.getPermissionGroupDrawable(getActivity().getApplicationContext(), permission));
            }
        }
        // Coarse location is checked separately and added only if its group text is not already
        // listed, which avoids a duplicate row when the required set already brought that group
        // in.
        if (!permissionString.contains(PermissionUtils.getPermissionGroupString(getActivity().getApplicationContext(),
                "android.permission.ACCESS_COARSE_LOCATION"))) {
            int fine = getActivity().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
            if (fine == -1) {
                permissionString.add(PermissionUtils.getPermissionGroupString(getActivity().getApplicationContext(),
                        "android.permission.ACCESS_COARSE_LOCATION"));
                drawable.add(PermissionUtils.getPermissionGroupDrawable(getActivity().getApplicationContext(),
                        "android.permission.ACCESS_COARSE_LOCATION"));
            }
        }
        ListAdapter listAdapter = new RequestPermissionActivity.PermissionListAdapter(getActivity().getApplicationContext(), R.layout
                .permission_item, permissionString,
                drawable);
        ListView listView = v.findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        // Sizes the list to its full content so every row shows inside the dialog view: each row
        // is measured unconstrained and the heights summed, plus one divider between each pair.
        // Example: three rows of 48 px with a 2 px divider give 144 + 2 × 2 = 148 px.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        dialogBuilder.setView(v);
        dialogBuilder.setPositiveButton(R.string.settings_btn, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        dialogBuilder.setOnKeyListener(new OnKeyListener());
        return dialogBuilder.create();
    }

    /**
     * The message depends on whether an HDMI display is connected; the HDMI variant names the UHD
     * video standard. OK only disables nothing and closes.
     */
    private AlertDialog buildSmartViewNotSupportedResolutionDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(getString(R.string.cannot_record_video_popup_header));
        if (Util.isHdmiConnected(getActivity().getApplicationContext())) {
            dialogBuilder.setMessage(getString(R.string.cannot_record_video_popup_body_hdmi, getString(R.string.video_standard_uhd)));
        } else {
            dialogBuilder.setMessage(getString(R.string.cannot_record_video_popup_body_smart_view));
        }
        dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Picks one of three dialogs from the current storage setting and fullness. In normal mode it
     * offers switching to SD when internal is full and an SD card is available, or to internal
     * when SD is full; otherwise it reports low space with a shortcut to a storage tool. Secure
     * camera only reports low space.
     */
    private AlertDialog buildStorageStatusDialog(CustomDialog dialogBuilder, CameraDialogManager.DialogId id) {
        int storageSetting = ((CameraContext) getActivity()).getCameraSettings().get(CameraSettings.Key.STORAGE);
        boolean isSecure = ((CameraContext) getActivity()).getCameraSettings().isSecureCamera();
        // handleStorageStatusDialog computes these three values again at click time with the same
        // rules, so a change here must be mirrored there.
        boolean isStorageFull = StorageUtils.getUpdatedStorageStatus(0) == 1;
        // Storage setting: 0 = internal storage, 1 = SD card
        boolean useInternalStorageFullChangeToSDCard = storageSetting == 0 && StorageUtils.isExternalSdStorageAvailable() && isStorageFull;
        boolean useSdCardStorageFullChangeToInternal = storageSetting == 1 && isStorageFull;
        // In normal mode the switch cases end with cancel and OK buttons, and OK performs the
        // switch in handleStorageStatusDialog.
        if (!isSecure) {
            String msg;
            if (useInternalStorageFullChangeToSDCard) {
                Log.v(TAG, "Internal storage full, change to sd card");
                dialogBuilder.setTitle(R.string.internal_storage_full);
                msg = getString(R.string.pictures_and_videos_will_be_saved_to_sd_card) + getExternalStorageLimitDescription(id);
            } else if (useSdCardStorageFullChangeToInternal) {
                Log.v(TAG, "SD card full, change to internal storage");
                dialogBuilder.setTitle(R.string.sd_card_full);
                msg = getString(R.string.pictures_and_videos_will_be_saved_to_internal_storage);
            } else {
                Log.w(TAG, "Not enough storage");
                dialogBuilder.setTitle(R.string.not_enough_storage_space);
                msg = getString(R.string.clear_some_space_in_storage_then_try_again,
                        getString(R.string.storage));
                // This branch sets its own buttons and returns early, so it has no cancel button.
                // The negative button opens the storage dashboard when PackageUtil reports it
                // supported; otherwise it opens the storage-analysis screen, labelled my_files
                // when either Util mode check is true and analyze_storage otherwise.
                dialogBuilder.setMessage(msg);
                dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());
                boolean isSmartManagerSupported = PackageUtil.isSmartManagerSupported(getContext());
                if (isSmartManagerSupported) {
                    dialogBuilder.setNegativeButton(R.string.storage, new OnSmartManagerButtonClickListener());
                } else if (Util.isKNOXMode() || Util.isAFWMode(getContext())) {
                    dialogBuilder.setNegativeButton(R.string.my_files, new OnAnalyzeStorageClickListener());
                } else {
                    dialogBuilder.setNegativeButton(R.string.analyze_storage, new OnAnalyzeStorageClickListener());
                }
                dialogBuilder.setOnKeyListener(new OnKeyListener());
                return dialogBuilder.create();
            }
            dialogBuilder.setMessage(msg);
            dialogBuilder.setNegativeButton(R.string.cancel, new OnNegativeButtonClickListener());
        } else {
            Log.w(TAG, "Not enough storage");
            dialogBuilder.setTitle(R.string.not_enough_storage_space);
            dialogBuilder.setMessage(getString(R.string.clear_some_space_in_storage_then_try_again,
                    getString(R.string.storage)));
        }
        dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());

        dialogBuilder.setOnKeyListener(new OnKeyListener());
        return dialogBuilder.create();
    }

    /**
     * The message depends on VoiceAssistantManager's check of the screen reader state. Turn on
     * sets VOICE_CONTROL to 1 unless the microphone is restricted.
     */
    private AlertDialog buildTalkBackGuideDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(R.string.voice_assistant_dialog_title);
        if (VoiceAssistantManager.isSamsungTalkBackEnabled(getActivity())) {
            dialogBuilder.setMessage(R.string.voice_assistant_dialog_msg);
        } else {
            dialogBuilder.setMessage(R.string.talkback_dialog_msg);
        }
        dialogBuilder.setPositiveButton(R.string.turnon_btn, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * OK marks this id disabled in the dialog manager through OnPositiveButtonClickListener.
     */
    private AlertDialog buildUnavailableHrmCaptureDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setTitle(R.string.warning_msg);
        dialogBuilder.setMessage(getResources().getString(R.string.hrm_shutter_unavailable_toast_popup));
        dialogBuilder.setPositiveButton(R.string.okay, new OnPositiveButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * Allow and deny both end by marking this id disabled in the dialog manager, so either answer
     * turns the prompt off.
     */
    private AlertDialog buildUpdateUsingDataInformationSecurityDialog(CustomDialog dialogBuilder) {
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage(getResources().getString(R.string.using_data_warning_dialog_body, getString(R.string.app_name)));
        dialogBuilder.setPositiveButton(R.string.using_data_warning_dialog_button_allow, new OnPositiveButtonClickListener());
        dialogBuilder.setNegativeButton(R.string.using_data_warning_dialog_button_deny, new OnNegativeButtonClickListener());
        return dialogBuilder.create();
    }

    /**
     * dismissAllowingStateLoss lets the fragment close even after its state has been saved, where
     * a plain dismiss would throw.
     */
    private void dismissCameraDialog() {
        synchronized (mDialogFragmentLock) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager != null) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns text appended after a storage message, or an empty string for other ids. For
     * CHANGE_STORAGE_SETTING outside simple mode it gives a blank line, a heading, then bullet
     * lines: restricted video resolutions if any, GIF and burst shot together, then RAW file. For
     * STORAGE_STATUS it adds only a blank line and its heading.
     */
    private String getExternalStorageLimitDescription(CameraDialogManager.DialogId id) {
        StringBuilder externalLimitationString = new StringBuilder();
        switch (id) {
            case CHANGE_STORAGE_SETTING:
                if (!((CameraContext) getActivity()).getCameraSettings().isSimpleMode()) {
                    externalLimitationString.append("\n\n").append(getString(R.string.save_content_internal_storage));

                    String unSupportedCamcorderResolutionCollection = getRestrictedCamcorderResolutionString();
                    if (unSupportedCamcorderResolutionCollection != null) {
                        externalLimitationString.append(unSupportedCamcorderResolutionCollection);
                    }

                    // Example result for CHANGE_STORAGE_SETTING: two newlines, the heading, a
                    // resolution bullet if any, then a bullet with the GIF and burst shot titles
                    // joined by a comma, then a bullet with the RAW title.
                    externalLimitationString.append("\n- ").append(getString(R.string.take_create_GIF)).append(", ")
                            .append(getString(R.string.Title_BurstShot));

                    externalLimitationString.append("\n- ").append(getString(R.string.Title_Raw_File));
                }
                break;
            case STORAGE_STATUS:
                externalLimitationString.append("\n\n").append(getString(R.string.following_cant_be_used_internal_storage_full));
                break;
        }
        return externalLimitationString.toString();
    }

    /**
     * Builds one bullet line listing the restricted super slow motion, UHD 60 fps and FHD 120 fps
     * labels, or null when no resolution is restricted.
     */
    private String getRestrictedCamcorderResolutionString() {
        // The set merges the restricted resolutions for both arguments and drops duplicates; an
        // empty union returns null and the caller appends nothing.
        Set<Resolution> unSupportedCamcorderResolution = new HashSet<>();
        unSupportedCamcorderResolution
                .addAll(CameraResolution.getExternalStorageRestrictedCamcorderResolution(1));
        unSupportedCamcorderResolution
                .addAll(CameraResolution.getExternalStorageRestrictedCamcorderResolution(0));
        if (unSupportedCamcorderResolution.size() != 0) {
            StringBuilder unSupportedCamcorderResolutionCollection = new StringBuilder();
            String superSlowMotionStringRes = null;
            String uhd60Res = null;
            String fhd120Res = null;
            // Each group keeps only the last matching resolution seen, and HashSet order is
            // unspecified, so with two matches in one group either label may appear. Resolutions
            // outside the three groups are ignored.
            for (Resolution resolution : unSupportedCamcorderResolution) {
                if (CameraResolution.isSuperResolution(resolution)) {
                    superSlowMotionStringRes =
                            CameraResolution.getExternalStorageRestrictedCamcorderResolutionString(getContext(), resolution);
                } else if (CameraResolution.isUhd60FpsCamcorderResolution(resolution)) {
                    uhd60Res =
                            CameraResolution.getExternalStorageRestrictedCamcorderResolutionString(getContext(), resolution);
                } else if (CameraResolution.isFhd120FpsCamcorderResolution(resolution)) {
                    fhd120Res =
                            CameraResolution.getExternalStorageRestrictedCamcorderResolutionString(getContext(), resolution);
                }
            }
            // The line always starts with a bullet, and isComma tracks whether a label is already
            // written so separators go only between labels. Example: with only the super slow
            // motion and FHD labels the result is a bullet, then A, C. If none fall in the three
            // groups, only the bullet is returned.
            unSupportedCamcorderResolutionCollection.append("\n- ");
            boolean isComma = false;
            if (superSlowMotionStringRes != null) {
                unSupportedCamcorderResolutionCollection.append(superSlowMotionStringRes);
                isComma = true;
            }
            if (uhd60Res != null) {
                if (isComma) {
                    unSupportedCamcorderResolutionCollection.append(", ");
                }
                unSupportedCamcorderResolutionCollection.append(uhd60Res);
                isComma = true;
            }
            if (fhd120Res != null) {
                if (isComma) {
                    unSupportedCamcorderResolutionCollection.append(", ");
                }
                unSupportedCamcorderResolutionCollection.append(fhd120Res);
            }
            return unSupportedCamcorderResolutionCollection.toString();
        }
        return null;
    }

    /**
     * Shared positive action of the four location guides. If startCheckLocationPermission returns
     * false, high-accuracy location mode is requested here; if it returns true, no request is made
     * here. The improve-accuracy guide is disabled in both cases, and the two China ids also save
     * the network-allowed preference as true.
     */
    private void handleLocationDialogPositiveButtonClickEvent(CameraDialogManager.DialogId id) {
        if (!PermissionUtils.startCheckLocationPermission(getActivity(), id.ordinal(), 2026)) {
            ((CameraContext) getActivity()).requestHighAccuracyLocationMode();
        }
        ((CameraContext) getActivity()).getCameraDialogManager()
                .setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);

        if (id == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA
                || id == CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY) {
            SharedPreferencesHelper.savePreferences(getContext(),
                    "pref_network_connection_allowed_in_china_information_security_dialog", true);
        }
    }

    /**
     * Dismisses any CHANGE_STORAGE_SETTING dialog first. Positive: outside secure camera, storage
     * switches to SD (1) or internal (0) when the matching flag holds, otherwise the activity
     * finishes; in secure camera it always finishes. Negative: logs which switch was declined and
     * always finishes the activity.
     */
    private void handleStorageStatusDialog(boolean isClickPositiveButton) {
        ((CameraContext) getActivity()).getCameraDialogManager().dismissCameraDialog(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING);
        int storageSetting = ((CameraContext) getActivity()).getCameraSettings().get(CameraSettings.Key.STORAGE);
        boolean isStorageFull = StorageUtils.getUpdatedStorageStatus(0) == 1;
        // Recomputed from the current settings at click time, so if storage changed while the
        // dialog was up, the action taken may differ from the text shown.
        boolean useInternalStorageFullChangeToSDCard = storageSetting == 0 && StorageUtils.isExternalSdStorageAvailable() && isStorageFull;
        boolean useSdCardStorageFullChangeToInternal = storageSetting == 1 && isStorageFull;
        if (isClickPositiveButton) {
            if (!((CameraContext) getActivity()).getCameraSettings().isSecureCamera()) {
                if (useInternalStorageFullChangeToSDCard) {
                    ((CameraContext) getActivity()).getCameraSettings().set(CameraSettings.Key.STORAGE, 1);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6354");
                } else if (useSdCardStorageFullChangeToInternal) {
                    ((CameraContext) getActivity()).getCameraSettings().set(CameraSettings.Key.STORAGE, 0);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6356");
                } else {
                    SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6341");
                    getActivity().finish();
                }
            } else {
                SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6341");
                getActivity().finish();
            }
        } else {
            if (useInternalStorageFullChangeToSDCard) {
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6353");
            } else if (useSdCardStorageFullChangeToInternal) {
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6355");
            }
            getActivity().finish();
        }
    }

    /**
     * Counts displays in preferences and enables the checkbox once the count passes 3. The count
     * grows only while it is 3 or less, so it stops at 4. Trace: calls one to three save 1, 2, 3
     * and return false; the fourth saves 4 and returns true; later calls leave 4 and return true.
     */
    private boolean isLightRoomPresetCheckBoxEnabled() {
        int displayCount = SharedPreferencesHelper.loadPreferences(getActivity(), "lr_help_dialog_display_count_key", 0);
        if (displayCount <= 3) {
            SharedPreferencesHelper.savePreferences(getActivity(), "lr_help_dialog_display_count_key", displayCount + 1);
        }
        return SharedPreferencesHelper.loadPreferences(getActivity(), "lr_help_dialog_display_count_key", 0) > 3;
    }

    /**
     * Opens another dialog as a sibling fragment in the same parent manager, tagged with its
     * ordinal as a decimal string, so ordinal 7 gives tag 7. An existing fragment with that tag is
     * dismissed first to avoid two copies.
     */
    private void showCameraDialog(CameraDialogManager.DialogId id) {
        Log.d(TAG, "showCameraDialog: id=" + id.toString());
        synchronized (mDialogFragmentLock) {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            DialogFragment prev = (DialogFragment) getParentFragmentManager()
                    .findFragmentByTag(Integer.toString(id.ordinal()));
            if (prev != null) {
                prev.dismiss();
            }
            DialogFragment newFragment = newInstance(id, null, null);
            ft.add(newFragment, Integer.toString(id.ordinal()));
            // commitAllowingStateLoss allows the add even after the parent's state has been saved,
            // at the cost of the fragment not being restored then.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the system app-details screen through a package URI. For BIXBY_VISION_ENABLE_DLG a
     * fixed package is used; otherwise the first candidate is used if installed for the current
     * user, else the second without a check. NEW_TASK is added, and a missing settings screen is
     * only logged.
     */
    private void startApplicationDetailSetting(CameraDialogManager.DialogId id) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        String packageURI = "package:";
        if (id == CameraDialogManager.DialogId.BIXBY_VISION_ENABLE_DLG) {
            packageURI += "com.samsung.android.visionintelligence";
        } else if (PackageUtil.isPkgExistAsUser(getContext(), "com.samsung.android.arzone", UserHandle.semGetMyUserId())) {
            packageURI += "com.samsung.android.arzone";
        } else {
            packageURI += "com.samsung.android.aremoji";
        }
        Uri uri = Uri.parse(packageURI);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Activity is not installed");
        }
    }

    /**
     * Opens the storage-analysis screen through its action; if nothing handles the action it is
     * logged and the dialog still closes because it is an AlertDialog button.
     */
    private class OnAnalyzeStorageClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent("com.sec.android.app.myfiles.RUN_STORAGE_ANALYSIS");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "OnAnalyzeStorageClickListener - Activity is not found");
            }
        }
    }

    /**
     * Builder that wraps every positive and negative button listener so registered
     * CameraDialogListeners hear the click, with the id from setDialogId, before the specific
     * handler runs. Neutral buttons and list items are not wrapped.
     */
    private static class CustomDialog extends AlertDialog.Builder {
        private CameraDialogManager.DialogId mDialogId;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private DialogInterface.OnClickListener mPositiveButtonListener;

        CustomDialog(Context context) {
            super(context);
        }

        /**
         * Must be set before any click, since the wrapped handlers read it at click time;
         * onCreateDialog sets it right after constructing the builder.
         */
        public void setDialogId(CameraDialogManager.DialogId dialogId) {
            mDialogId = dialogId;
        }

        /**
         * The specific handler is stored in a field shared by both negative overloads and read at
         * click time, so setting the negative button again replaces both text and handler.
         * Listeners are notified even when the handler is null.
         */
        @Override
        public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeButtonListener = listener;
            return super.setNegativeButton(textId, (dialogInterface, i) -> {
                synchronized (mListeners) {
                    for (CameraDialogManager.CameraDialogListener cameraListener : mListeners) {
                        cameraListener.onNegativeButtonClicked(mDialogId);
                    }
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(dialogInterface, i);
                }
            });
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeButtonListener = listener;
            return super.setNegativeButton(text, (dialogInterface, i) -> {
                synchronized (mListeners) {
                    for (CameraDialogManager.CameraDialogListener cameraListener : mListeners) {
                        cameraListener.onNegativeButtonClicked(mDialogId);
                    }
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(dialogInterface, i);
                }
            });
        }

        /**
         * Same wrapping for the positive button, with its own field shared by both positive
         * overloads.
         */
        @Override
        public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveButtonListener = listener;
            return super.setPositiveButton(textId, (dialogInterface, i) -> {
                synchronized (mListeners) {
                    for (CameraDialogManager.CameraDialogListener cameraListener : mListeners) {
                        cameraListener.onPositiveButtonClicked(mDialogId);
                    }
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(dialogInterface, i);
                }
            });
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveButtonListener = listener;
            return super.setPositiveButton(text, (dialogInterface, i) -> {
                synchronized (mListeners) {
                    for (CameraDialogManager.CameraDialogListener cameraListener : mListeners) {
                        cameraListener.onPositiveButtonClicked(mDialogId);
                    }
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(dialogInterface, i);
                }
            });
        }
    }

    /**
     * Resource ids for one dialog's text; any part may be UNSET_VALUE. The four-argument
     * constructor leaves the message sub-resource unset; the five-argument one takes it third,
     * before the two button texts, so the same position means different things in the two forms.
     */
    private static class DialogStringSet {
        private int mMessageResId;
        private int mMessageSubResId = UNSET_VALUE;
        private int mNegativeButtonTextResId;
        private int mPositiveButtonTextResId;
        private int mTitleResId;

        public DialogStringSet(int titleResId, int messageResId, int positiveButtonTextResId, int negativeButtonTextResId) {
            mTitleResId = titleResId;
            mMessageResId = messageResId;
            mPositiveButtonTextResId = positiveButtonTextResId;
            mNegativeButtonTextResId = negativeButtonTextResId;
        }

        public DialogStringSet(int titleResId, int messageResId, int messageSubResId, int positiveButtonTextResId, int negativeButtonTextResId) {
            mTitleResId = titleResId;
            mMessageResId = messageResId;
            mPositiveButtonTextResId = positiveButtonTextResId;
            mNegativeButtonTextResId = negativeButtonTextResId;
            mMessageSubResId = messageSubResId;
        }

        int getMessageResId() {
            return mMessageResId;
        }

        int getMessageSubResId() {
            return mMessageSubResId;
        }

        int getNegativeButtonTextResId() {
            return mNegativeButtonTextResId;
        }

        int getPositiveButtonTextResId() {
            return mPositiveButtonTextResId;
        }

        int getTitleResId() {
            return mTitleResId;
        }
    }

    /**
     * Key handler for the ids that set it. Returning true consumes the event; returning false
     * leaves it to the dialog's default handling, such as back cancelling a cancelable dialog.
     */
    private class OnKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
            boolean isDismissKey;

            // Back, d-pad center, menu and search count as dismiss keys.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_SEARCH:
                    isDismissKey = true;
                    break;
                default:
                    isDismissKey = false;
                    break;
            }

            // Only the key-down event counts, so each press triggers the closing once rather than
            // again on key up.
            isDismissKey = isDismissKey && event.getAction() == KeyEvent.ACTION_DOWN;

            // These ids close the app on a dismiss key, with the same lock-task rule as onDismiss,
            // then dismiss the fragment and consume the key.
            switch (id) {
                case FINISH_ON_ERROR:
                case OVERHEAT:
                case STORAGE_STATUS:
                case CAMERA_BUSY:
                case UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL:
                    if (isDismissKey) {
                        if (((CameraContext) getActivity()).isInLockTaskMode()) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            getActivity().finish();
                        }
                        dismissCameraDialog();
                        return true;
                    }
                    break;
                // For the runtime-permission ids every key event, whatever its code or action,
                // dismisses the dialog, finishes the activity and is consumed.
                case RUNTIME_PERMISSIONS:
                case RUNTIME_PERMISSIONS_LOCATION:
                    dismissCameraDialog();
                    getActivity().finish();
                    return true;
                // Low-battery only closes the dialog on a dismiss key; the app keeps running.
                case PLUGGED_LOW_BATTERY:
                    if (isDismissKey) {
                        dismissCameraDialog();
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Handles the negative button after CustomDialog has notified listeners. Every branch logs the
     * id's negative analytics event and dismisses this fragment; some first change settings,
     * dialog-manager state or the activity.
     */
    private class OnNegativeButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
            switch (id) {
                // Declining the runtime permissions or a mandatory update finishes the activity
                // before logging.
                case RUNTIME_PERMISSIONS:
                case RUNTIME_PERMISSIONS_LOCATION:
                case MANDATORY_APP_UPDATE:
                case MANDATORY_SYSTEM_UPDATE:
                    getActivity().finish();
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                // Declining either of these location guides disables the improve-accuracy guide
                // and sets LOCATION_TAG to 0.
                case LOCATION_TAG_GUIDE_IMPROVE_ACCURACY:
                case LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA:
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
                    ((CameraContext) getActivity()).getCameraSettings().set(CameraSettings.Key.LOCATION_TAG, 0);
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                // The China improve-accuracy guide only disables the improve-accuracy guide and
                // leaves LOCATION_TAG as it is.
                case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY:
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, false);
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                // Declining a storage change disables this prompt in the dialog manager and logs
                // one extra event before the id's own.
                case CHANGE_STORAGE_SETTING:
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, false);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6357");
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                case DELETE_IMAGE_FROM_MINIVIEWER:
                    ((CameraContext) getActivity()).getViewerFragment().cancelDelete();
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                // Denying data use disables this id, as allowing it does in
                // OnPositiveButtonClickListener.
                case UPDATE_USING_DATA_INFORMATION_SECURITY_DLG:
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(id, false);
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                // handleStorageStatusDialog(false) always finishes the activity, after logging
                // which switch was declined.
                case STORAGE_STATUS:
                    handleStorageStatusDialog(false);
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
                default:
                    SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getNegativeEventIdByDialogIdArray(id));
                    dismissCameraDialog();
                    break;
            }
        }
    }

    /**
     * Handles the positive button after CustomDialog has notified listeners. Runs the id's action,
     * logs a positive analytics event when the id map has one, then dismisses. Ids listed with
     * only break, and ids not listed, just log and dismiss.
     */
    private class OnPositiveButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CameraDialogManager.DialogId id = CameraDialogManager.DialogId.values()[getArguments().getInt(KEY_ID)];
            switch (id) {
                // Removes queued main-handler messages whose what value is 100.
                case CHECK_INSIDE_POCKET:
                    ((CameraContext) getActivity()).getMainHandler().removeMessages(100);
                    break;
                case FINISH_ON_ERROR:
                case CAMERA_BUSY:
                case ERROR_RECORDING_START_FAIL:
                case ACTIVITY_NOT_FOUND:
                case PLUGGED_LOW_BATTERY:
                case GPS_EULA:
                    break;
                // These ids are marked disabled in the dialog manager once confirmed.
                case UNAVAILABLE_HRM_CAPTURE_GUIDE:
                case FORCED_SOUND_WAIVER_CONDITION_DLG:
                case UPDATE_USING_DATA_INFORMATION_SECURITY_DLG:
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(id, false);
                    break;
                case LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA:
                case LOCATION_TAG_GUIDE_IMPROVE_ACCURACY:
                case LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA:
                case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY:
                    handleLocationDialogPositiveButtonClickEvent(id);
                    break;
                // Opens the app's settings info, passing the id's ordinal along.
                case RUNTIME_PERMISSIONS:
                case RUNTIME_PERMISSIONS_LOCATION:
                    PermissionUtils.startApplicationSettingInfo(getActivity(), id.ordinal());
                    break;
                // The activity finishes only if startActivity did not throw; when no settings
                // screen handles the action, the error is logged and the app stays open. The
                // app-update case below follows the same rule.
                case MANDATORY_SYSTEM_UPDATE:
                    Intent intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
                    try {
                        startActivity(intent);
                        getActivity().finish();
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "MANDATORY_SYSTEM_UPDATE : " + e.toString());
                    }
                    break;
                case MANDATORY_APP_UPDATE:
                    try {
                        startActivity(Util.getSamsungAppsIntent(getActivity().getPackageName()));
                        getActivity().finish();
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "MANDATORY_APP_UPDATE: " + e.toString());
                    }
                    break;
                // Unlike the mandatory update, the optional update leaves the activity running
                // after opening the store page.
                case OPTIONAL_APP_UPDATE:
                    try {
                        startActivity(Util.getSamsungAppsIntent(getActivity().getPackageName()));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "OPTIONAL_APP_UPDATE: " + e.toString());
                    }
                    break;
                // Dismisses any STORAGE_STATUS dialog first, sets STORAGE to the SD card value and
                // disables this prompt, then logs an extra event.
                case CHANGE_STORAGE_SETTING:
                    ((CameraContext) getActivity()).getCameraDialogManager().dismissCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
                    ((CameraContext) getActivity()).getCameraSettings()
                            .set(CameraSettings.Key.STORAGE, 1);
                    ((CameraContext) getActivity()).getCameraDialogManager()
                            .setDialogEnabled(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, false);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6358");
                    break;
                // Confirms or starts an action in the viewer fragment; the matching cancel paths
                // call cancelDelete instead.
                case DELETE_IMAGE_FROM_MINIVIEWER:
                    ((CameraContext) getActivity()).getViewerFragment().deleteCurrentImage();
                    break;
                case LIGHT_ROOM_PRESET_HELP:
                    ((CameraContext) getActivity()).getViewerFragment().launchLightRoom();
                    break;
                case STORAGE_STATUS:
                    handleStorageStatusDialog(true);
                    break;
                case DEFAULT:
                    break;
                // A restricted microphone skips enabling voice control but the dialog still logs
                // and closes.
                case TALK_BACK_GUIDE:
                    if (RestrictionPolicyUtil.isMicroPhoneRestricted(getContext())) {
                        Log.w(TAG, "skipped - microphone is restricted.");
                    } else {
                        ((CameraContext) getActivity()).getCameraSettings().set(CameraSettings.Key.VOICE_CONTROL, 1);
                    }
                    break;
                // Both app-enable ids open the app-details settings screen;
                // startApplicationDetailSetting chooses the package from the id.
                case BIXBY_VISION_ENABLE_DLG:
                case AR_EMOJI_ENABLE_DLG:
                    startApplicationDetailSetting(id);
                    break;
            }
            // The id map may have no positive event for an id; Optional.ofNullable skips the log
            // call in that case.
            Optional.ofNullable(SamsungAnalyticsLogIdMap.getPositiveEventIdByDialogIdArray(id)).ifPresent(SamsungAnalyticsLogUtil::sendSALog);
            dismissCameraDialog();
        }
    }

    /**
     * Opens the storage dashboard by action, targeted at the package PackageUtil names. A missing
     * handler is only logged.
     */
    private class OnSmartManagerButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD");
            intent.setPackage(PackageUtil.getSmartManagerPackageName());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "OnSmartManagerButtonClickListener - Activity is not found");
            }
            // Sits outside the try, so the event is logged whether or not the launch succeeded.
            SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6342");
        }
    }

    /**
     * Signature of the per-id factories in mDialogBuilderMap; each receives the builder already
     * carrying the id and any table title and message.
     */
    @FunctionalInterface
    private interface Builder {
        AlertDialog build(CustomDialog builder, CameraDialogManager.DialogId id);
    }
}
