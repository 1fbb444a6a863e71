/*
 * Builds and runs the settings screen's confirmation and notice dialogs as a dialog fragment. The
 * dialog kind is kept as an enum ordinal in the fragment's arguments: newInstance stores it, and
 * each callback reads it back. onCreateDialog picks a builder method by kind, and each builder
 * hangs the fragment's positive and negative click listeners on a CustomDialog. CustomDialog wraps
 * every button so a click first notifies the static listener list and then runs the given
 * listener, which does the action, sends an analytics event and dismisses.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CameraSettingDialog extends AppCompatDialogFragment {
    private static final String TAG = "CameraSettingDialog";

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";
    /**
     * Static, so every fragment and every CustomDialog share one set of observers. Each access in
     * this class, including the dispatch methods, locks on this list object itself.
     */
    private static final List<CameraSettings.CameraSettingDialogListener> mListeners = new ArrayList<>();
    /**
     * Per-instance lock, so it only serializes dismiss calls on the same fragment, not across
     * different dialogs.
     */
    private final Object mDialogFragmentLock = new Object();

    /**
     * Builder that records which dialog it builds and replaces each button listener with a
     * wrapper, so observers hear about every button click whichever builder method set the button.
     */
    public class CustomDialog extends AlertDialog.Builder {
        private CameraSettings.SettingDialogId mDialogId;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private DialogInterface.OnClickListener mPositiveButtonListener;

        /**
         * Tells every registered observer first, with this builder's dialog id, and only then runs
         * the caller's own listener if one was given. Observers therefore see the click before the
         * fragment's action and dismiss run.
         */
        public static void dispatchNegativeClick(CustomDialog customDialog, DialogInterface dialog, int which) {
            synchronized (CameraSettingDialog.getListeners()) {
                CameraSettingDialog.getListeners().forEach(cameraSettingDialogListener -> {
                    cameraSettingDialogListener.onNegativeButtonClicked(customDialog.mDialogId);
                });
            }
            if (customDialog.mNegativeButtonListener != null) {
                customDialog.mNegativeButtonListener.onClick(dialog, which);
            }
        }

        public static void dispatchPositiveClick(CustomDialog customDialog, DialogInterface dialog, int which) {
            synchronized (CameraSettingDialog.getListeners()) {
                CameraSettingDialog.getListeners().forEach(cameraSettingDialogListener -> {
                    cameraSettingDialogListener.onPositiveButtonClicked(customDialog.mDialogId);
                });
            }
            if (customDialog.mPositiveButtonListener != null) {
                customDialog.mPositiveButtonListener.onClick(dialog, which);
            }
        }

        /**
         * Same order as dispatchPositiveClick; reached from buttons whose label was given as text
         * rather than as a resource id.
         */
        public static void dispatchPositiveSequenceClick(CustomDialog customDialog, DialogInterface dialog, int which) {
            synchronized (CameraSettingDialog.getListeners()) {
                CameraSettingDialog.getListeners().forEach(cameraSettingDialogListener -> {
                    cameraSettingDialogListener.onPositiveButtonClicked(customDialog.mDialogId);
                });
            }
            if (customDialog.mPositiveButtonListener != null) {
                customDialog.mPositiveButtonListener.onClick(dialog, which);
            }
        }

        /**
         * Same order as dispatchNegativeClick, for buttons labelled with text rather than a
         * resource id.
         */
        public static void dispatchNegativeSequenceClick(CustomDialog customDialog, DialogInterface dialog, int which) {
            synchronized (CameraSettingDialog.getListeners()) {
                CameraSettingDialog.getListeners().forEach(cameraSettingDialogListener -> {
                    cameraSettingDialogListener.onNegativeButtonClicked(customDialog.mDialogId);
                });
            }
            if (customDialog.mNegativeButtonListener != null) {
                customDialog.mNegativeButtonListener.onClick(dialog, which);
            }
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
            // The listener is kept instead of being passed on, so the wrapper can call it after
            // the observers. Setting the same button again replaces it.
            this.mNegativeButtonListener = onClickListener;
            return super.setNegativeButton(i, (dialog, which) -> dispatchNegativeClick(this, dialog, which));
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.mPositiveButtonListener = onClickListener;
            return super.setPositiveButton(i, (dialog, which) -> dispatchPositiveClick(this, dialog, which));
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            // Text-label variant; stores the listener the same way and routes clicks through the
            // sequence dispatcher.
            this.mNegativeButtonListener = onClickListener;
            return super.setNegativeButton(charSequence, (dialog, which) -> dispatchNegativeSequenceClick(this, dialog, which));
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            this.mPositiveButtonListener = onClickListener;
            return super.setPositiveButton(charSequence, (dialog, which) -> dispatchPositiveSequenceClick(this, dialog, which));
        }

        public CustomDialog(Context context) {
            super(context);
        }

        /**
         * onCreateDialog calls this right after construction; until then the wrappers would report
         * a null id to observers.
         */
        public void setDialogId(CameraSettings.SettingDialogId settingDialogId) {
            this.mDialogId = settingDialogId;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Rebuilds the id from the stored ordinal, so the enum order must match the one used in
        // newInstance. A fragment created without newInstance has no arguments and fails here.
        CameraSettings.SettingDialogId dialogId = CameraSettings.SettingDialogId.values()[getArguments().getInt(KEY_ID)];
        synchronized (mListeners) {
            mListeners.forEach(cameraSettingDialogListener -> {
                cameraSettingDialogListener.onCancelDialog(dialogId);
            });
        }
        // Backing out of either location consent dialog turns the first-launch location tag flag
        // off, the same result as accepting it.
        switch (dialogId) {
            case GPS_EULA_FROM_SETTING:
            case GPS_EULA_CHINA_FROM_SETTING:
                setLocationTagDialogEnabled(false);
                break;
        }
        // Removes the fragment while allowing state loss, so this also works after the activity
        // has saved its state.
        dismissCameraSettingDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CameraSettings.SettingDialogId dialogId = CameraSettings.SettingDialogId.values()[getArguments().getInt(KEY_ID)];
        synchronized (mListeners) {
            mListeners.forEach(it -> {
                it.onDismissDialog(dialogId);
            });
        }

        // Observers are told before this check, so they hear about the dismissal even when the
        // fragment is detached. The preference write below needs the activity for its context.
        if (getActivity() == null) {
            Log.w(TAG, "onDismiss : return because getActivity() is null");
            return;
        }

        // Same flag reset as in onCancel, so a location consent dialog that goes away by either
        // route leaves the first-launch flag off.
        switch (dialogId) {
            case GPS_EULA_FROM_SETTING:
            case GPS_EULA_CHINA_FROM_SETTING:
                setLocationTagDialogEnabled(false);
                return;
            default:
        }
    }

    private void dismissCameraSettingDialog() {
        synchronized (mDialogFragmentLock) {
            // Uses dismissAllowingStateLoss rather than dismiss, so a click that lands after state
            // is saved does not throw.
            if (getParentFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        }
    }

    public class OnNegativeButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Looks up the cancel-button analytics event for this dialog kind. Kinds without one
            // give null and log nothing; the fragment is dismissed either way.
            Optional.ofNullable(SamsungAnalyticsLogIdMap.getNegativeEventIdBySettingDialogIdArray(CameraSettings.SettingDialogId.values()[getArguments().getInt(KEY_ID)])).ifPresent(
                    it -> {
                        SamsungAnalyticsLogUtil.sendSALog(it);
                    }
            );
            CameraSettingDialog.dismissDialog(CameraSettingDialog.this);
        }
    }

    public class OnPositiveButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs the action for the dialog kind before logging and dismissing. Kinds with no
            // case here, such as the storage and app update dialogs, only log and dismiss.
            CameraSettings.SettingDialogId dialogId = CameraSettings.SettingDialogId.values()[getArguments().getInt(KEY_ID)];
            switch (dialogId) {
                case GPS_EULA_CHINA_FROM_SETTING:
                case GPS_EULA_FROM_SETTING:
                    CameraSettingDialog.disableLocationTagDialog(CameraSettingDialog.this);
                    break;
                // Casts the host activity, so a reset dialog must be shown from
                // CameraSettingActivity.
                case CONFIRM_RESET:
                    ((CameraSettingActivity) getActivity()).resetSetting();
                    break;
                case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING:
                case LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING:
                    // Passes the dialog ordinal and the fixed value 2026 to the permission check.
                    // When the check returns false, high-accuracy mode is requested at once. When
                    // it returns true, this click only logs and dismisses.
                    if (!PermissionUtils.startCheckLocationPermission(CameraSettingDialog.this.getActivity(), dialogId.ordinal(), 2026)) {
                        ((CameraSettingActivity) getActivity()).requestHighAccuracyLocationMode();
                        break;
                    }
                    break;
                // Also casts the host to CameraSettingActivity.
                case SECURE_LOCK_IN_CONTACT_US:
                    ((CameraSettingActivity) getActivity()).startContactUsActivity();
                    break;
                default:
                    break;
            }
            Optional.ofNullable(SamsungAnalyticsLogIdMap.getPositiveEventIdBySettingDialogIdArray(dialogId)).ifPresent(
                    it -> {
                        SamsungAnalyticsLogUtil.sendSALog(it);
                    }
            );
            CameraSettingDialog.dismissDialog(CameraSettingDialog.this);
        }
    }

    /**
     * Static entry used by the inner click listeners; it goes through the locked dismiss path.
     */
    public static void dismissDialog(CameraSettingDialog cameraSettingDialog) {
        cameraSettingDialog.dismissCameraSettingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tags the builder with the id so its button wrappers report it, and notifies observers of
        // creation before the kind picks the content.
        CameraSettings.SettingDialogId dialogId = CameraSettings.SettingDialogId.values()[getArguments().getInt(KEY_ID)];
        CustomDialog builder = new CustomDialog(getActivity());
        builder.setDialogId(dialogId);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Only logged; each builder takes its text from resources instead.
        String message = getArguments().getString(KEY_MESSAGE);
        Log.v(TAG, "onCreateDialog id = " + dialogId + " msg = " + message);
        synchronized (mListeners) {
            mListeners.forEach(cameraSettingDialogListener -> {
                cameraSettingDialogListener.onCreateDialog(dialogId);
            });
        }
        // The reset and storage kinds return their own created dialog; the reset one needs a show
        // listener on it. Any kind not listed falls through to an empty dialog from the bare
        // builder.
        switch (dialogId) {
            case GPS_EULA_FROM_SETTING:
                buildGpsEulaFromSettingDialog(builder);
                break;
            case GPS_EULA_CHINA_FROM_SETTING:
                buildGpsEulaChinaFromSettingDialog(builder);
                break;
            case CHANGE_STORAGE_SETTING:
                return buildChangeStorageSettingDialog(builder);
            case CONFIRM_RESET:
                return createConfirmResetDialog(builder);
            case LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING:
                buildLocationTagGuideFromSettingDialog(builder, inflater);
                break;
            case LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING:
                buildLocationTagGuideChinaFromSettingDialog(builder, inflater);
                break;
            case GPS_EULA:
                buildGpsEulaDialog(builder);
                break;
            case GPS_EULA_CHINA:
                buildGpsEulaChinaDialog(builder);
                break;
            case SECURE_LOCK_IN_CONTACT_US:
                buildSecureLockInContactUsDialog(builder);
                break;
            case QUICK_SHARE_APP_UPDATE:
                buildRenraRenAppUpdate(builder);
                break;
        }
        return builder.create();
    }

    private void buildLocationTagGuideFromSettingDialog(CustomDialog builder, LayoutInflater inflater) {
        // Inflates a layout with a numbered menu line, fills in the line's text and hides its
        // number view.
        View dialog = inflater.inflate(2131559372, null);
        ((TextView) dialog.findViewById(R.id.menu_text_1)).setText(getString(2131952843));
        dialog.findViewById(R.id.menu_text_1_num).setVisibility(View.GONE);
        builder.setView(dialog);
        builder.setTitle(2131952845);
        builder.setPositiveButton(2131953564, new OnPositiveButtonClickListener());
        builder.setNegativeButton(2131953015, new OnNegativeButtonClickListener());
    }

    private void buildLocationTagGuideChinaFromSettingDialog(CustomDialog builder, LayoutInflater inflater) {
        View dialog = inflater.inflate(2131559444, null);
        TextView bodyTextView = dialog.findViewById(R.id.body_text);
        // Picks one of two body texts depending on Util.isWifiOnly for the application context.
        if (Util.isWifiOnly(getActivity().getApplicationContext())) {
            bodyTextView.setText(2131952021);
        } else {
            bodyTextView.setText(2131952020);
        }
        ((TextView) dialog.findViewById(R.id.menu_text_1)).setText(getString(2131952843));
        dialog.findViewById(R.id.menu_text_1_num).setVisibility(View.GONE);
        builder.setView(dialog);
        builder.setTitle(2131952845);
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
        builder.setNegativeButton(android.R.string.cancel, new OnNegativeButtonClickListener());
    }

    private void buildGpsEulaFromSettingDialog(CustomDialog builder) {
        builder.setTitle(2131951926);
        builder.setMessage(2131952903);
        // Only a positive button is set, and accepting clears the location tag flag through the
        // positive listener.
        builder.setCancelable(false);
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
    }

    private void buildGpsEulaChinaFromSettingDialog(CustomDialog builder) {
        builder.setTitle(2131951926);
        if (Util.isWifiOnly(getActivity().getApplicationContext())) {
            // The message is the consent text, a blank line, then one of two notices chosen by
            // Util.isWifiOnly.
            builder.setMessage(getString(2131952903) + "\n\n" + getString(2131952021));
        } else {
            builder.setMessage(getString(2131952903) + "\n\n" + getString(2131952020));
        }
        builder.setCancelable(false);
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
        builder.setNegativeButton(17039360, new OnNegativeButtonClickListener());
    }

    /**
     * Same as the from-setting consent dialog except for the message resource.
     */
    private void buildGpsEulaDialog(CustomDialog builder) {
        builder.setTitle(2131951926);
        builder.setMessage(2131952902);
        builder.setCancelable(false);
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
    }

    private void buildGpsEulaChinaDialog(CustomDialog builder) {
        builder.setTitle(2131951926);
        if (Util.isWifiOnly(getActivity().getApplicationContext())) {
            builder.setMessage(getString(2131952902) + "\n\n" + getString(2131952021));
        } else {
            builder.setMessage(getString(2131952902) + "\n\n" + getString(2131952020));
        }
        builder.setCancelable(false);
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
    }

    private AlertDialog buildChangeStorageSettingDialog(CustomDialog builder) {
        // The message is the storage text followed by getExternalStorageLimitDescription: a blank
        // line, a heading and one dash-prefixed item.
        String message = getString(2131953257) + getExternalStorageLimitDescription();
        builder.setTitle(2131952297).setMessage(message).setPositiveButton(2131952296, new OnPositiveButtonClickListener()).setNegativeButton(17039360, new OnNegativeButtonClickListener()).setCancelable(true);
        return builder.create();
    }

    private String getExternalStorageLimitDescription() {
        return "\n\n" + getString(2131953255) + "\n- " + getString(2131951958);
    }

    private void buildConfirmResetDialog(CustomDialog builder) {
        builder.setMessage(2131953240);
        builder.setCancelable(true);
        builder.setPositiveButton(2131953239, new OnPositiveButtonClickListener());
        builder.setNegativeButton(17039360, new OnNegativeButtonClickListener());
    }

    /**
     * The button color is set in a show listener because AlertDialog only creates its buttons when
     * shown. getButton(-1) is BUTTON_POSITIVE, and a null result is skipped.
     */
    private AlertDialog createConfirmResetDialog(CustomDialog builder) {
        buildConfirmResetDialog(builder);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener((DialogInterface.OnShowListener) alertDialog -> {
            Optional.ofNullable(((AlertDialog) alertDialog).getButton(-1)).ifPresent(button -> {
                setResetButtonTextColor(button);
            });
        });
        return dialog;
    }

    /**
     * Message only, no title. The positive listener has no case for this kind, so its button only
     * notifies, logs and dismisses.
     */
    private void buildRenraRenAppUpdate(CustomDialog builder) {
        builder.setMessage(2131953208);
        builder.setPositiveButton(2131953578, new OnPositiveButtonClickListener());
        builder.setNegativeButton(17039360, new OnNegativeButtonClickListener());
    }

    private void buildSecureLockInContactUsDialog(CustomDialog builder) {
        builder.setTitle(2131953577);
        builder.setMessage(getString(2131953271));
        builder.setPositiveButton(2131953029, new OnPositiveButtonClickListener());
        builder.setNegativeButton(17039360, new OnNegativeButtonClickListener());
    }

    /**
     * Listeners stay until unregistered, and the list is static, so they outlive any one fragment.
     * Adding the same listener twice makes it fire twice per event.
     */
    public static void registerCameraSettingDialogListener(CameraSettings.CameraSettingDialogListener l) {
        synchronized (mListeners) {
            mListeners.add(l);
        }
    }

    /**
     * Removes one occurrence, so a listener added twice needs two calls.
     */
    public static void unregisterCameraSettingDialogListener(CameraSettings.CameraSettingDialogListener l) {
        synchronized (mListeners) {
            mListeners.remove(l);
        }
    }

    /**
     * Called from the reset dialog's show listener to color its positive button, resolving the
     * color without a theme.
     */
    void setResetButtonTextColor(Button button) {
        button.setTextColor(getResources().getColor(2131100084, null));
    }

    /**
     * Returns the live list, not a copy. Code iterating it locks on it, as the dispatch methods
     * do, so concurrent register calls are kept out.
     */
    public static List<CameraSettings.CameraSettingDialogListener> getListeners() {
        return mListeners;
    }

    public static void disableLocationTagDialog(CameraSettingDialog cameraSettingDialog) {
        cameraSettingDialog.setLocationTagDialogEnabled(false);
    }

    private void setLocationTagDialogEnabled(boolean enable) {
        // Writes only when the stored value differs, reading true when the key is absent. Repeated
        // disables therefore cost at most one write.
        if (SharedPreferencesHelper.loadPreferences(getActivity().getApplicationContext(), "location_tag_first_launch_camera_key", true) != enable) {
            Log.v(TAG, "setLocationTagDialogEnabled " + enable);
            SharedPreferencesHelper.savePreferences(getActivity().getApplicationContext(), "location_tag_first_launch_camera_key", enable);
        }
    }

    /**
     * Stores only the enum ordinal. A null id throws IllegalArgumentException here instead of
     * producing a fragment that would fail when it reads its id.
     */
    public static CameraSettingDialog newInstance(CameraSettings.SettingDialogId dialogId) {
        if (dialogId != null) {
            CameraSettingDialog cameraSettingDialog = new CameraSettingDialog();
            Bundle args = new Bundle();
            args.putInt(KEY_ID, dialogId.ordinal());
            cameraSettingDialog.setArguments(args);
            return cameraSettingDialog;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Also stores the title and message strings; onCreateDialog reads only the message, and only
     * to log it.
     */
    public static CameraSettingDialog newInstance(CameraSettings.SettingDialogId dialogId, String title, String msg) {
        if (dialogId != null) {
            CameraSettingDialog cameraSettingDialog = new CameraSettingDialog();
            Bundle args = new Bundle();
            args.putInt(KEY_ID, dialogId.ordinal());
            args.putString("title", title);
            args.putString(KEY_MESSAGE, msg);
            cameraSettingDialog.setArguments(args);
            return cameraSettingDialog;
        }
        throw new IllegalArgumentException();
    }
}
