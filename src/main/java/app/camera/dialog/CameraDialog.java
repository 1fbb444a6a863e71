/*
 * Builds, shows and tears down the camera's notice dialogs as one DialogFragment whose behaviour
 * is chosen by the DialogId ordinal kept in its arguments. newInstance stores the id, title and
 * message, and onCreateDialog reads them back. For most ids it fills title, message and buttons
 * from the per-id resource table in textConfigs and hands the builder to the per-id factory in
 * factories; the two runtime-permission ids instead get a permission list view. The lifecycle
 * callbacks onCreateView, onCancel, onDismiss and onStop then decide per id whether the dialog can
 * be cancelled and whether the activity is finished or the process killed. All instances share the
 * static listeners list, which hears of create, cancel and dismiss, while the instance lock keeps
 * showing and dismissing apart.
 */
package app.camera.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.camera.config.CameraFeature;
import app.crop.ui.BackInvokeHandler;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.DialogId;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.AstroLocationManager;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.StorageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Dialog fragment that shows the camera's notice dialogs, chosen by their DialogId.
 */
public class CameraDialog extends DialogFragment {
    /**
     * Shared by every CameraDialog because it is static. onCreateDialog, onCancel and onDismiss
     * iterate it while holding the list's own monitor, so code that adds or removes listeners must
     * synchronize on the list too, or iteration can hit ConcurrentModificationException.
     */
    public static final ArrayList<CameraDialogManager.CameraDialogListener> listeners = new ArrayList<>();
    /**
     * Holds the same four ids for which onStop finishes the activity or kills the process.
     */
    public static final List persistentDialogIds = Arrays.asList(DialogId.OVERHEAT, DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL, DialogId.CAMERA_BUSY, DialogId.FINISH_ON_ERROR);
    /**
     * Instance monitor taken by dismissSafely and showCameraDialog, so a show and a dismiss on
     * this fragment do not interleave their fragment-manager work.
     */
    public final Object lock = new Object();
    /**
     * Per-id resource ids for title, message, message argument and the two button labels; -1 in
     * any slot leaves that part out. buildDialog reads the button slots and onCreateDialog reads
     * the text slots.
     */
    public final DialogTextConfigMap textConfigs;
    /**
     * Per-id dialog factories. onCreateDialog looks up every id outside the two runtime-permission
     * ids here, so each such id needs an entry.
     */
    public final DialogFactoryMap factories;
    /**
     * Back-gesture callback, registered on the dialog in onCreateView and unregistered in
     * onDestroyView.
     */
    public final BackInvokeHandler backCallback;

    {
        // Instance initializer that fills the table before any lifecycle call. The later put calls
        // on textConfigs add to this same map object, so all entries end up in one map.
        DialogTextConfigMap map = new DialogTextConfigMap(DialogId.class);

        map.put(DialogId.DEFAULT, new DialogLayoutParams(-1, -1, 2131953029, -1));
        map.put(DialogId.FINISH_ON_ERROR, new DialogLayoutParams(-1, -1, 2131953029, -1));
        map.put(DialogId.CHECK_INSIDE_POCKET, new DialogLayoutParams(2131951914, 2131953191, 2131953029, -1));
        map.put(DialogId.ERROR_RECORDING_START_FAIL, new DialogLayoutParams(2131953622, 2131953229, 2131953029, -1));
        map.put(DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL, new DialogLayoutParams(2131952268, 2131952267, 2131952303, -1));
        map.put(DialogId.GPS_EULA, new DialogLayoutParams(2131951926, 2131952902, 2131953029, -1));
        map.put(DialogId.RUNTIME_PERMISSIONS_ON_SECURE_LOCK, new DialogLayoutParams(2131952084, -1, -1, 2131953029));
        map.put(DialogId.RUNTIME_PERMISSIONS_ALL_FILE_ACCESS, new DialogLayoutParams(-1, -1, 2131951949, android.R.string.cancel));
        map.put(DialogId.ACTIVITY_NOT_FOUND, new DialogLayoutParams(2131953622, 2131952075, -1, 2131953029));
        map.put(DialogId.PLUGGED_LOW_BATTERY, new DialogLayoutParams(-1, -1, 2131952303, -1));
        map.put(DialogId.CAMERA_BUSY, new DialogLayoutParams(2131952268, 2131952251, 2131952303, -1));
        map.put(DialogId.REMOVE_MY_FILTER_DLG, new DialogLayoutParams(-1, -1, 2131952436, 2131952259));
        map.put(DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG, new DialogLayoutParams(-1, -1, 2131953029, -1));
        map.put(DialogId.DELETE_IMAGE_FROM_MINIVIEWER, new DialogLayoutParams(-1, 2131952437, 2131952436, 2131952259));
        map.put(DialogId.MANDATORY_SYSTEM_UPDATE, new DialogLayoutParams(2131952877, 2131952571, 2131953578, 2131953015, 0));
        map.put(DialogId.MODEL_NOT_SUPPORTED_DLG, new DialogLayoutParams(2131952912, 2131952571, -1, 2131953029, 0));
        map.put(DialogId.MANDATORY_APP_UPDATE, new DialogLayoutParams(2131952100, 2131952571, 2131953578, 2131953015, 0));
        map.put(DialogId.OPTIONAL_APP_UPDATE, new DialogLayoutParams(2131952100, 2131952571, 2131953578, 2131953015, 0));
        map.put(DialogId.DELETE_SIMPLE_VIEW_CONTENT_DLG, new DialogLayoutParams(-1, -1, 2131952436, 2131952259));
        textConfigs = map;
        textConfigs.put(DialogId.MOVE_SIMPLE_VIEW_CONTENT_DLG, new DialogLayoutParams(-1, -1, 2131952288, 2131952259));
        textConfigs.put(DialogId.PRESET_DELETE_DIALOG, new DialogLayoutParams(-1, -1, 2131952436, 2131952259));
        textConfigs.put(DialogId.LABS_EXIT_DIALOG, new DialogLayoutParams(-1, -1, 2131953029, 2131952259));
        textConfigs.put(DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO, new DialogLayoutParams(-1, 2131953252, 2131953365, 2131952259));
        textConfigs.put(DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO, new DialogLayoutParams(2131952801, 2131952806, 2131952993, 2131952259));
        textConfigs.put(DialogId.CAPTURE_VIEW_MOVE_TO_TRASH_ITEM, new DialogLayoutParams(-1, -1, 2131952288, 2131952259));
        textConfigs.put(DialogId.APK_NOT_COMPATIBLE_ON_PHONE_DLG, new DialogLayoutParams(2131952092, 2131952571, -1, 2131953029, 0));
        textConfigs.put(DialogId.APK_NOT_COMPATIBLE_ON_TABLET_DLG, new DialogLayoutParams(2131952093, 2131952571, -1, 2131953029, 0));
        textConfigs.put(DialogId.WATER_DAMAGE_ALERT_DLG, new DialogLayoutParams(2131953027, 2131953026, -1, 2131953029, 0));
    }

    { factories = new DialogFactoryMap(this); }

    { backCallback = new BackInvokeHandler(this, 1); }

    /**
     * The fragment framework recreates fragments through this public no-argument constructor, so
     * per-dialog data must travel in the arguments Bundle that newInstance fills.
     */
    public CameraDialog()
    {
    }

    /**
     * Applies the configured buttons and listeners, then places the dialog window at the bottom of the screen.
     */
    public static AlertDialog buildDialog(CameraDialog dialog, ListenerDialogBuilder alertDialogBuilder, DialogId id, DialogKeyListener keyListener, DialogPositiveClickListener clickListener2, DialogDisableClickListener dismissListener, boolean cancelable)
    {
        // A missing entry gives null, and then no buttons come from the table; the key listener,
        // the cancelable flag and the window placement still apply.
        DialogLayoutParams params = (DialogLayoutParams) dialog.textConfigs.get(id);

        if (params != null) {
            // The width slot holds the positive button's label resource; -1 means no positive
            // button.
            if (params.width != -1) {
                alertDialogBuilder.setPositiveButton(params.width, clickListener2);
            }

            // The height slot holds the negative button's label resource; -1 means no negative
            // button, so the dismiss listener is never attached.
            if (params.height != -1) {
                alertDialogBuilder.setNegativeButton(params.height, dismissListener);
            }
        }

        if (keyListener != null) {
            alertDialogBuilder.setOnKeyListener(keyListener);
        }

        // With false, the back key and touches outside do not cancel the dialog.
        alertDialogBuilder.setCancelable(cancelable);
        AlertDialog alertDialog = alertDialogBuilder.create();

        // Window attributes can only be changed after create(), once the window exists;
        // requireNonNull throws NullPointerException if there is none.
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With BOTTOM gravity the y value set below is an offset up from the bottom edge. The two
        // flags let the window be laid out over the whole screen, past its normal limits.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.y = (int) dialog.getResources().getDimension(2131165485);
        // setAttributes pushes the edited attributes to the window; editing the returned object
        // alone does not apply them.
        alertDialog.getWindow().setAttributes(layoutParams);

        return alertDialog;
    }

    /**
     * Dismisses the CHANGE_STORAGE_SETTING dialog, then either flips the STORAGE setting or
     * finishes the activity. STORAGE 0 with an SD card available and storage status 0 is the first
     * state; STORAGE 1 with status 0 is the second. Example: positive button, non-secure camera,
     * STORAGE 1, status 0 matches the second state, so STORAGE becomes 0 and the activity stays
     * open. The activity stays open only on the positive button with a non-secure camera in one of
     * the two states; the negative button always finishes it after logging.
     */
    public static void onDialogClosed(CameraDialog dialog, boolean positiveButton) {
        ((CameraContext) dialog.getActivity()).getCameraDialogManager().dismissCameraDialog(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING);

        CameraSettings cameraSettings = ((CameraContext) dialog.getActivity()).getCameraSettings();
        int storage = cameraSettings.get(CameraSettings.Key.STORAGE);
        boolean isInternalStorage = StorageUtils.getUpdatedStorageStatus(0) == 0;
        boolean isExternalStorageOn = storage == 0 && StorageUtils.isExternalSdStorageAvailable(((CameraContext) dialog.getActivity()).getContext()) && isInternalStorage;
        boolean isInternalStorageOn = storage == 1 && isInternalStorage;

        if(positiveButton) {
            // A secure camera never changes storage: it logs an analytics event and finishes the
            // activity.
            if (!((CameraContext) dialog.getActivity()).getCameraSettings().isSecureCamera()) {
                if (isExternalStorageOn) {
                    ((CameraContext) dialog.getActivity()).getCameraSettings().set(CameraSettings.Key.STORAGE, 1);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6354");
                } else if (isInternalStorageOn) {
                    ((CameraContext) dialog.getActivity()).getCameraSettings().set(CameraSettings.Key.STORAGE, 0);
                    SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6356");
                } else {
                    SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6341");
                    dialog.getActivity().finish();
                }
            } else {
                SamsungAnalyticsLogUtil.sendSALogForDialog("631", "6341");
                dialog.getActivity().finish();
            }
        } else {
            if (isExternalStorageOn) {
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6353");
            } else if (isInternalStorageOn) {
                SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6355");
            }
            dialog.getActivity().finish();
        }
    }

    /**
     * Opens the platform app-details settings screen for one of three fixed packages.
     * BIXBY_VISION_ENABLE_DLG uses the first. Otherwise the second is used when PackageUtil
     * reports it installed for the current user, else the third. If no activity handles the
     * intent, the failure is only logged and nothing is shown.
     */
    public static void openAppDetailsSettings(CameraDialog cameraDialog, DialogId dialogId) {
        String packageName;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        if (dialogId == DialogId.BIXBY_VISION_ENABLE_DLG) {
            packageName = "package:com.samsung.android.visionintelligence";
        } else if (PackageUtil.isPkgExistAsUser(cameraDialog.getContext(), "com.samsung.android.arzone", UserHandle.myUserId())) {
            packageName = "package:com.samsung.android.arzone";
        } else {
            packageName = "package:com.samsung.android.aremoji";
        }
        intent.setData(Uri.parse(packageName));
        intent.addFlags(268435456);
        try {
            cameraDialog.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("CameraDialog", "Activity is not installed");
        }
    }

    /**
     * The id is stored as its enum ordinal and read back through DialogId.values() in every
     * callback, so the enum order must stay stable for fragments restored from saved state. A null
     * id throws IllegalArgumentException. Title and msg may be null; they are then filled from
     * textConfigs when the entry has those slots.
     */
    public static CameraDialog newInstance(DialogId dialogId, String title, String msg) {
        if (dialogId == null) {
            throw new IllegalArgumentException();
        }
        CameraDialog cameraDialog = new CameraDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", dialogId.ordinal());
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        cameraDialog.setArguments(bundle);
        return cameraDialog;
    }

    /**
     * dismissAllowingStateLoss does not throw after the activity state is saved, and the lock
     * keeps this from overlapping showCameraDialog.
     */
    public final void dismissSafely() {
        synchronized (lock) {
            if (getParentFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Builds extra text for two ids. Each text starts with a blank line so it can follow another
     * message; any other id gives an empty string. For CHANGE_STORAGE_SETTING the result has the
     * shape "\n\nA\n- B, C\n- D", where A to D are the four strings.
     */
    public final String buildMessage(DialogId dialogId) {
        StringBuilder builder = new StringBuilder();
        switch (dialogId) {
            case STORAGE_STATUS:
                builder.append("\n\n");
                builder.append(getString(2131952653));
                break;
            case CHANGE_STORAGE_SETTING:
                builder.append("\n\n");
                builder.append(getString(2131953255));
                builder.append("\n- ");
                builder.append(getString(2131953434));
                builder.append(", ");
                builder.append(getString(2131951909));
                builder.append("\n- ");
                builder.append(getString(2131951958));
                break;
            default:
                break;
        }
        return builder.toString();
    }

    /**
     * Returns true when it handles the id's ordinal and false otherwise, so the caller can fall
     * back. Three ordinals dismiss, then finish the activity. One only dismisses. Five end the
     * activity, or kill the process in lock task mode, before dismissing. Example: ordinal 12
     * dismisses and returns true while the activity stays open.
     */
    public final boolean handleDialogAction(DialogId dialogId) {
        // cases are DialogId ordinals
        switch (dialogId.ordinal()) {
            case 20:
            case 16:
            case 17:
                dismissSafely();
                getActivity().finish();
                return true;
            case 12:
                dismissSafely();
                return true;
            case 1:
            case 13:
            case 2:
            case 4:
            case 15:
                break;
            default:
                return false;
        }
        // Reached only by the five fall-through ordinals. In lock task mode the whole process is
        // killed instead of finishing the activity.
        if (((CameraContext) getActivity()).isInLockTaskMode()) {
            Process.killProcess(Process.myPid());
        } else {
            getActivity().finish();
        }
        dismissSafely();
        return true;
    }


    /**
     * Adds a new CameraDialog for the id as a sibling in this fragment's parent manager, tagged
     * with the ordinal as a decimal string. A dialog already under that tag is dismissed first, so
     * repeated calls for one id replace it rather than stack. commitAllowingStateLoss does not
     * throw after the state is saved, but the add is not kept if the activity is later restored.
     */
    public final void showCameraDialog(DialogId dialogId) {
        CameraDialog dialogFragment;
        Log.d("CameraDialog", "showCameraDialog: id=" + dialogId.toString());
        synchronized (lock) {
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
            DialogFragment dialogFragmentPrev = (DialogFragment) getParentFragmentManager().findFragmentByTag(Integer.toString(dialogId.ordinal()));
            if (dialogFragmentPrev != null) {
                dialogFragmentPrev.dismiss();
            }
            dialogFragment = newInstance(dialogId, null, null);
            fragmentTransaction.add(dialogFragment, Integer.toString(dialogId.ordinal()));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Listeners are notified first, before the activity may be finished below. Seven ids then
     * finish the activity, and the fragment is always dismissed at the end.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogId dialogId = DialogId.values()[getArguments().getInt("id")];
        synchronized (listeners) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((CameraDialogManager.CameraDialogListener) it.next()).onCancelDialog(dialogId);
            }
        }
        // Ids not listed here are only dismissed.
        switch (dialogId) {
            case RUNTIME_PERMISSIONS_ON_SECURE_LOCK:
            case MANDATORY_SYSTEM_UPDATE:
            case APK_NOT_COMPATIBLE_ON_PHONE_DLG:
            case APK_NOT_COMPATIBLE_ON_TABLET_DLG:
            case MANDATORY_APP_UPDATE:
            case RUNTIME_PERMISSIONS_ALL_FILE_ACCESS:
            case MODEL_NOT_SUPPORTED_DLG:
                getActivity().finish();
                break;
        }
        dismissSafely();
    }

    /**
     * Builds the dialog for the id in the arguments, after telling every listener it is being
     * created. The two runtime-permission ids get a custom view listing the denied permission
     * groups and return early. Every other id takes its title, message and button texts from
     * textConfigs, and its factory in factories finishes the dialog.
     */
    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        DialogId dialogId = DialogId.values()[getArguments().getInt("id")];
        ListenerDialogBuilder alertDialogBuilder = new ListenerDialogBuilder(getActivity());
        alertDialogBuilder.dialogId = dialogId;
        String title = getArguments().getString("title");
        String msg = getArguments().getString("msg");
        Log.v("CameraDialog", "onCreateDialog id = " + dialogId + " msg = " + msg);
        synchronized (listeners) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((CameraDialogManager.CameraDialogListener) it.next()).onCreateDialog(dialogId);
            }
        }
        if (dialogId == DialogId.RUNTIME_PERMISSIONS || dialogId == DialogId.RUNTIME_PERMISSIONS_LOCATION) {
            View view = getActivity().getLayoutInflater().inflate(2131559453, null);
            TextView textView = (TextView) view.findViewById(2131362705);
            String appName = getString(2131952571);
            // msg must be non-null for these two ids, since it is lowercased below. The app name
            // is matched case-insensitively, with Locale.US lowercasing on both strings so that
            // locale rules such as the Turkish dotless i do not shift the match. Example: msg
            // "Allow Cam to use" and name "Cam" give index 6, so the bold span covers 6 to 9.
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(msg);
            int index = msg.toLowerCase(Locale.US).indexOf(appName.toLowerCase(Locale.US));
            if (index != -1) {
                titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, appName.length() + index, 33);
            }
            textView.setText(titleBuilder);
            ArrayList arrayList = new ArrayList();
            ArrayList<Drawable> drawable = new ArrayList<>();
            String[] permissions = PermissionUtils.getRequiredPermissions(getActivity().getApplicationContext());
            // Keeps only permissions whose self-check returns -1, and one row per group label
            // pair, so two permissions in one group share a row. Each icon is added together with
            // its pair, keeping both lists index-aligned for the adapter.
            for (String permission : permissions) {
                if (getActivity().checkSelfPermission(permission) == -1) {
                    Pair<String, String> pair = PermissionUtils.getPermissionGroupString(getActivity().getApplicationContext(), permission);
                    if (!arrayList.contains(pair)) {
                        arrayList.add(pair);
                        Drawable drawableLabel = PermissionUtils.getPermissionGroupDrawable(getActivity().getApplicationContext(), permission);
                        drawable.add(drawableLabel);
                    }
                }
            }
            IconTextAdapter arrayAdapter = new IconTextAdapter(getActivity().getApplicationContext(), arrayList, drawable);
            ListView listView = (ListView) view.findViewById(2131362629);
            listView.setAdapter(arrayAdapter);
            // sum the measured item heights so the list shows every entry
            int totalHeight = 0;
            for (int itemPosition = 0; itemPosition < arrayAdapter.getCount(); itemPosition++) {
                View view2 = arrayAdapter.getView(itemPosition, null, listView);
                view2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                totalHeight += view2.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // The height is the row total plus one divider between each adjacent pair. Example: 3
            // rows of 48 px with a 2 px divider gives 144 + 2 * 2 = 148 px.
            layoutParams.height = (arrayAdapter.getCount() - 1) * listView.getDividerHeight() + totalHeight;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
            alertDialogBuilder.setView(view);
            // This path sets its buttons and key listener directly and never uses textConfigs or
            // factories.
            alertDialogBuilder.setPositiveButton(2131953365, new DialogPositiveClickListener(this));
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogDisableClickListener(this));
            alertDialogBuilder.setOnKeyListener(new DialogKeyListener(this));
            return alertDialogBuilder.create();
        }
        // Ids without an entry skip this block, so this method does not set the argument title and
        // msg on the builder.
        DialogLayoutParams params = (DialogLayoutParams) textConfigs.get(dialogId);
        if (params != null) {
            // A title resource in the entry overrides the argument title.
            if (params.x != -1) {
                title = getString(params.x);
            }
            int messageId = params.y;
            int messageArgId = params.index;
            // With both slots set, the message resource is formatted with the argument resource's
            // string. With only the message slot, it is used as is. Otherwise the argument msg
            // stays.
            if (messageId != -1 && messageArgId != -1) {
                msg = getString(messageId, getString(messageArgId));
            } else if (messageId != -1) {
                msg = getString(messageId);
            }
            if (title != null) {
                alertDialogBuilder.setTitle(title);
            }
            if (msg != null) {
                alertDialogBuilder.setMessage(msg);
            }
        }
        // Marks the astro network-settings dialog as open; onDismiss writes false to the same flag
        // in one of its ordinal cases.
        if (dialogId == DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO) {
            AstroLocationManager.getInstance((CameraContext) getActivity()).setIsNetworkSettingDialogOpened(true);
        }
        // Every id that reaches here needs a factory entry; a missing one makes this call throw
        // NullPointerException.
        return ((DialogFactory) factories.get(dialogId)).createDialog(alertDialogBuilder, dialogId);
    }

    /**
     * For the ids listed, neither the back key nor an outside touch cancels the dialog. Every
     * AlertDialog gets a show listener that carries the id. The back callback is registered on the
     * dialog's dispatcher here, and onDestroyView removes it.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogId dialogId = DialogId.values()[getArguments().getInt("id")];
        if (dialogId == DialogId.MANDATORY_SYSTEM_UPDATE || dialogId == DialogId.APK_NOT_COMPATIBLE_ON_PHONE_DLG || dialogId == DialogId.APK_NOT_COMPATIBLE_ON_TABLET_DLG || dialogId == DialogId.MANDATORY_APP_UPDATE || dialogId == DialogId.RUNTIME_PERMISSIONS_ALL_FILE_ACCESS || dialogId == DialogId.MODEL_NOT_SUPPORTED_DLG || dialogId == DialogId.FINISH_ON_ERROR || dialogId == DialogId.OVERHEAT || dialogId == DialogId.CHECK_INSIDE_POCKET || dialogId == DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE || dialogId == DialogId.RUNTIME_PERMISSIONS || dialogId == DialogId.RUNTIME_PERMISSIONS_LOCATION || dialogId == DialogId.RUNTIME_PERMISSIONS_LOCATION_ASTRO || dialogId == DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO || dialogId == DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG || dialogId == DialogId.STORAGE_STATUS) {
            if (getDialog() != null) {
                getDialog().setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
            }
        }
        // The show listener is attached for every AlertDialog, not only for the update ids.
        if (getDialog() instanceof AlertDialog) {
            getDialog().setOnShowListener(new SystemUpdateDialogListener(this, dialogId));
        }
        // requireDialog throws IllegalStateException when no dialog exists. DialogFragment runs
        // onCreateDialog before onCreateView, so the dialog is normally present here.
        requireDialog().getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Must run before super.onDestroyView, which dismisses and releases the dialog;
        // requireDialog would throw after that.
        requireDialog().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
        super.onDestroyView();
    }

    /**
     * Listeners are notified even when the fragment has lost its activity; the per-ordinal
     * handling after that needs the activity and is skipped without one. Four ordinals end the
     * activity, or kill the process in lock task mode. Ordinal 2 does the same only without the
     * micro SD slot feature. Ordinal 42 clears the astro network-dialog flag. All other ordinals
     * do nothing more.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogId dialogId = DialogId.values()[getArguments().getInt("id")];
        synchronized (listeners) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((CameraDialogManager.CameraDialogListener) it.next()).onDismissDialog(dialogId);
            }
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            Log.w("CameraDialog", "onDismiss : return because getActivity() is null");
            return;
        }
        // cases are DialogId ordinals
        switch (dialogId.ordinal()) {
            case 1:
            case 13:
            case 4:
            case 15:
                break;
            case 42:
                AstroLocationManager.getInstance((CameraContext) getActivity()).setIsNetworkSettingDialogOpened(false);
                return;
            case 2:
                // With SUPPORT_MICRO_SD_SLOT the activity stays open; without it, this ordinal
                // ends the activity like the four above.
                if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_MICRO_SD_SLOT)) {
                    if (((CameraContext) getActivity()).isInLockTaskMode()) {
                        Process.killProcess(Process.myPid());
                        return;
                    }
                    getActivity().finish();
                }
                return;
            default:
                return;
        }
        if (((CameraContext) getActivity()).isInLockTaskMode()) {
            Process.killProcess(Process.myPid());
        } else {
            getActivity().finish();
        }
    }

    /**
     * Whenever the fragment stops while holding one of these four ids, which are the same four as
     * in persistentDialogIds, the activity finishes, or the whole process is killed in lock task
     * mode.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        DialogId dialogId = DialogId.values()[getArguments().getInt("id")];
        switch(dialogId) {
            case FINISH_ON_ERROR:
            case OVERHEAT:
            case UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL:
            case CAMERA_BUSY:
                if (((CameraContext) getActivity()).isInLockTaskMode()) {
                    Process.killProcess(Process.myPid());
                } else {
                    getActivity().finish();
                }
                break;
            default :
                break;
        }
    }
}
