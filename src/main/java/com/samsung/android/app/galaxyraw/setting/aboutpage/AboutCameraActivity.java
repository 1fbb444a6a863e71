/*
 * Shows an about page in which an activity hosts a fragment listing the app version, links to
 * licences, terms and a privacy page, and an update check that runs only when a particular store
 * package is installed. The activity owns the connectivity manager, the menu provider and the
 * fragment, and the fragment reaches them through static accessors. A check moves mCheckingStatus
 * from -2 (nothing started) to -1 (running) in startUpdateCheck. The result arrives as a local
 * broadcast, which onUpdateCheckCompleted stores and shows, with 2 and 3 drawing an Update or
 * Retry button. Network consent, gated by a feature flag and a saved preference, must exist before
 * any check starts, and the receiver listens only between onResume and onPause.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import app.camera.adapter.ConsumerAdapter;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.AppUpdateCheckManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.setting.BaseSystemUiActivity;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

/**
 * Closes at once in multi-window mode; otherwise it sets up the toolbar, sizes the fragment
 * container, and swaps in a fresh fragment on every configuration change while one is attached.
 */
public class AboutCameraActivity extends BaseSystemUiActivity {
    private static final String CALLER_TYPE = "CallerType";
    private static final String DIRECT_CALL = "directcall";
    private static final String GUID = "GUID";
    /**
     * Bundle key read in the fragment's onCreate to restore mCheckingStatus; when it is absent the
     * default -2 lets the restored fragment start a new check.
     */
    private static final String KEY_CHECKING_STATUS = "status";
    private static final String TAG = "AboutCameraActivity";
    private static final String TYPE = "type";
    private AboutCameraFragment mAboutCameraFragment;
    private AppBarLayout mAppBarLayout;
    /**
     * Set in onCreate and cleared in onDestroy; the fragment's click handler reads it through
     * connectivityManagerOf.
     */
    private ConnectivityManager mConnectivityManager;
    private final MenuProvider mMenuProvider = new MenuProvider() {
        @Override
        public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            // Clearing first keeps the about menu from stacking on items already present each time
            // the menu is rebuilt.
            menu.clear();
            menuInflater.inflate(R.menu.about_menu, menu);
        }

        @Override
        public boolean onMenuItemSelected(MenuItem menuItem) {
            // Every item of this menu is handled alike: an analytics event is logged and the
            // system details screen opens for this package and activity.
            SamsungAnalyticsLogUtil.sendSALog("5217");
            AboutCameraFragment.launchAppInfo(mAboutCameraFragment, getPackageName(), getLocalClassName());
            return true;
        }
    };

    /**
     * Holds the page's views and the update-check state; most private helpers have static
     * wrappers, which the click handler and the activity call.
     */
    public static class AboutCameraFragment extends Fragment {
        private AboutCameraActivity mActivity;
        private View mFragmentView;
        private ProgressBar mProgressBar;
        private Toast mToast;
        private TextView mUpdateAvailableText;
        private Button mUpdateButton;
        /**
         * -2 means no check is running and lets startUpdateCheck begin one; -1 marks a check in
         * flight; other values are results given to onUpdateCheckCompleted, where 2 and 3 get
         * their own UI.
         */
        private int mCheckingStatus = -2;
        /**
         * Kept so a repeated request does not stack a second consent dialog, and so onDestroy can
         * dismiss it.
         */
        private AlertDialog mWarningDialog = null;
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Network state is read before branching because both update paths depend on
                // whether a network is connected.
                ConnectivityManager connectivityManager = AboutCameraActivity.connectivityManagerOf(AboutCameraFragment.getHostActivity(AboutCameraFragment.this));
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // The three link views open their screens; the update button is routed by the last
                // result, retrying after 3 and opening the store otherwise.
                if (id != R.id.btn_update) {
                    switch (id) {
                        case R.id.open_source_licenses /*2131361817*/:
                            SamsungAnalyticsLogUtil.sendSALog("5222");
                            AboutCameraFragment.openSourceLicenses(AboutCameraFragment.this);
                            break;
                        case R.id.personal_information_breach /*2131361818*/:
                            SamsungAnalyticsLogUtil.sendSALog("5221");
                            AboutCameraFragment.openPrivacyPolicy(AboutCameraFragment.this);
                            break;
                        case R.id.terms_of_services /*2131361819*/:
                            AboutCameraFragment.openTermsOfServices(AboutCameraFragment.this);
                            break;
                    }
                } else {
                    // Status 3 means the button shows Retry; with a network the button is hidden
                    // and relabelled, progress is shown, and the check restarts with the consent
                    // dialog allowed.
                    if (AboutCameraFragment.getCheckingStatus(AboutCameraFragment.this) == 3) {
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            // This reset must come first, because startUpdateCheck only starts a
                            // check while the status is -2.
                            AboutCameraFragment.resetCheckingStatus(AboutCameraFragment.this);
                            AboutCameraFragment.getUpdateButton(AboutCameraFragment.this).setVisibility(View.INVISIBLE);
                            AboutCameraFragment.getUpdateButton(AboutCameraFragment.this).setText(R.string.checking_updates);
                            AboutCameraFragment.triggerResetButtonWidth(AboutCameraFragment.this);
                            // Passing false shows the progress bar and makes the status text
                            // invisible while the new check runs.
                            AboutCameraFragment.hideCheckingUi(AboutCameraFragment.this);
                            AboutCameraFragment.requestUpdateCheck(AboutCameraFragment.this);
                        } else {
                            AboutCameraFragment.toastNetworkError(AboutCameraFragment.this);
                        }
                    } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        AboutCameraFragment.toastNetworkError(AboutCameraFragment.this);
                        AboutCameraFragment.this.onUpdateCheckCompleted(3);
                    } else {
                        // With a network and any status other than 3, for example 2 after an
                        // update was found, the badge preference is cleared and the store page for
                        // this package opens.
                        SharedPreferencesHelper.savePreferences(AboutCameraFragment.this.getContext(), "update_badge_enabled", false);
                        SamsungAnalyticsLogUtil.sendSALog("5218");
                        AboutCameraFragment.this.startSamsungApps();
                    }
                    AboutCameraFragment.getCheckingStatus(AboutCameraFragment.this);
                }
            }
        };
        /**
         * Registered in onResume and unregistered in onPause; an intent without the result extra
         * is read as 0, which lands in the not-updated branch of onUpdateCheckCompleted.
         */
        private BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("onReceive [");
                sb.append(action);
                sb.append("]");
                Log.v(str, sb.toString());
                if ("camera.action.UPDATE_CHECK_COMPLETED".equals(action)) {
                    AboutCameraFragment.this.onUpdateCheckCompleted(intent.getIntExtra("update_check_result", 0));
                }
            }
        };

        /**
         * A public no-argument constructor lets the fragment manager recreate the fragment; it
         * only logs.
         */
        public AboutCameraFragment() {
            String str = AboutCameraActivity.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("AboutCameraFragment");
            sb.append("");
            Log.v(str, sb.toString());
        }

        /**
         * Static entry point to the private confirmDataUsage, passing the dialog and button index
         * through unchanged.
         */
        public static void confirmUpdateUsingData(AboutCameraFragment aboutCameraFragment, DialogInterface dialogInterface, int i) {
            aboutCameraFragment.confirmDataUsage(dialogInterface, i);
        }

        public static void cancelUpdateUsingData(AboutCameraFragment aboutCameraFragment, DialogInterface dialogInterface, int i) {
            aboutCameraFragment.cancelDataUsage(dialogInterface, i);
        }

        /**
         * Set in onCreate from getActivity, so it is null before the fragment is created.
         */
        public static AboutCameraActivity getHostActivity(AboutCameraFragment aboutCameraFragment) {
            return aboutCameraFragment.mActivity;
        }

        public static int getCheckingStatus(AboutCameraFragment aboutCameraFragment) {
            return aboutCameraFragment.mCheckingStatus;
        }

        /**
         * Returns the versionName of the named package, or an empty string when the package
         * manager does not find it.
         */
        private String getVersionName(String str) {
            String str2 = "";
            try {
                return this.mActivity.getPackageManager().getPackageInfo(str, 0).versionName;
            } catch (PackageManager.NameNotFoundException unused) {
                return str2;
            }
        }

        public static Button getUpdateButton(AboutCameraFragment aboutCameraFragment) {
            return aboutCameraFragment.mUpdateButton;
        }

        /**
         * Puts the status back to -2 so that the next startUpdateCheck call is allowed to begin a
         * check.
         */
        public static void resetCheckingStatus(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.mCheckingStatus = -2;
        }

        public static void triggerResetButtonWidth(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.resetUpdateButtonWidth();
        }

        public static void toastNetworkError(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.showNetworkErrorToast();
        }

        public static void launchAppInfo(AboutCameraFragment aboutCameraFragment, String str, String str2) {
            aboutCameraFragment.startAppInfoComponent(str, str2);
        }

        /**
         * Saving the consent preference makes isNetworkConnectionAgreed return true from now on,
         * so the dialog is not shown again; the manager is then started directly rather than
         * through startUpdateCheck, leaving mCheckingStatus as it was.
         */
        private void confirmDataUsage(DialogInterface dialogInterface, int i) {
            Log.d(AboutCameraActivity.TAG, "showUsingDataDialog: positiveButton.onClick");
            this.mProgressBar.setVisibility(View.VISIBLE);
            SharedPreferencesHelper.savePreferences(getContext(), "pref_network_connection_allowed_in_china_information_security_dialog", true);
            AppUpdateCheckManager.getInstance(getContext()).start();
        }

        /**
         * Declining is reported as result 3, so the page shows the failure text and a Retry
         * button.
         */
        private void cancelDataUsage(DialogInterface dialogInterface, int i) {
            Log.d(AboutCameraActivity.TAG, "showUsingDataDialog: negativeButton.onClick");
            onUpdateCheckCompleted(3);
        }

        /**
         * Because the dialog is cancelable, a back press or outside tap lands here and is treated
         * the same as declining.
         */
        private void dismissDataUsage(DialogInterface dialogInterface) {
            Log.d(AboutCameraActivity.TAG, "showUsingDataDialog: onCancel");
            onUpdateCheckCompleted(3);
        }

        public static void openSourceLicenses(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.startOpenSourceActivity();
        }

        public static void openPrivacyPolicy(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.startPrivacyPolicyActivity();
        }

        public static void openTermsOfServices(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.startTermsOfServicesActivity();
        }

        public static void requestUpdateCheck(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.startUpdateCheck(true);
        }

        public static void hideCheckingUi(AboutCameraFragment aboutCameraFragment) {
            aboutCameraFragment.updateCheckingUiVisibility(false);
        }

        /**
         * Only in landscape (orientation 2) are widths recomputed, from the display height instead
         * of the width used in onCreateView; for example, a height of 1080 px and a fraction of
         * 0.4 give each item 432 px.
         */
        private void resetUpdateButtonWidth() {
            if (getResources().getConfiguration().orientation == 2) {
                TextView textView = (TextView) this.mFragmentView.findViewById(R.id.open_source_licenses);
                TextView textView2 = (TextView) this.mFragmentView.findViewById(R.id.terms_of_services);
                TextView textView3 = (TextView) this.mFragmentView.findViewById(R.id.personal_information_breach);
                // The update button is resized only when the store package exists, since its field
                // is set only then, and only while it is visible.
                if (PackageUtil.isPkgExist(getContext(), "com.sec.android.app.samsungapps") && this.mUpdateButton.getVisibility() == View.VISIBLE) {
                    TextView textView4 = this.mUpdateButton;
                    float f = (float) getResources().getDisplayMetrics().heightPixels;
                    textView4.setWidth((int) (f * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
                }
                float f2 = (float) getResources().getDisplayMetrics().heightPixels;
                textView.setWidth((int) (f2 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
                float f3 = (float) getResources().getDisplayMetrics().heightPixels;
                textView2.setWidth((int) (f3 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
                float f4 = (float) getResources().getDisplayMetrics().heightPixels;
                textView3.setWidth((int) (f4 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
            }
        }

        /**
         * Cancelling the previous toast stops repeated taps from queuing several; duration 1 is
         * Toast.LENGTH_LONG.
         */
        private void showNetworkErrorToast() {
            Toast toast = this.mToast;
            if (toast != null) {
                toast.cancel();
            }
            this.mToast = Toast.makeText(this.mActivity, getString(R.string.unsupported_internet_connection_type_message), 1);
            this.mToast.show();
        }

        /**
         * A new dialog is built unless one is already showing; its buttons use
         * AboutDialogClickListener with indices 0 and 1, and cancelling goes to dismissDataUsage.
         */
        private void showUpdateUsingDataInformationSecurityDialog() {
            Dialog dialog = this.mWarningDialog;
            if (dialog == null || !dialog.isShowing()) {
                this.mWarningDialog = new AlertDialog.Builder(getActivity()).setCancelable(true).setMessage(getString(R.string.update_using_data_china_dialog_messsage, new Object[]{getString(R.string.device_name)})).setPositiveButton(R.string.update_using_data_china_dialog_confirm, new AboutDialogClickListener(this, 0)).setNegativeButton(R.string.update_using_data_china_dialog_cancel, new AboutDialogClickListener(this, 1)).setOnCancelListener(dialogInterface -> dismissDataUsage(dialogInterface)).create();
                this.mWarningDialog.show();
            }
        }

        /**
         * Asks LauncherApps to open the system app-details screen for the given package and class,
         * for the current user, with no source bounds or options.
         */
        private void startAppInfoComponent(String str, String str2) {
            ((LauncherApps) this.mActivity.getSystemService("launcherapps")).startAppDetailsActivity(new ComponentName(str, str2), android.os.Process.myUserHandle(), null, null);
        }

        /**
         * Opens the licence screen by explicit class; if it cannot be found the error is only
         * logged and the page stays as it was.
         */
        private void startOpenSourceActivity() {
            Intent intent = new Intent();
            intent.setClass(this.mActivity, OpenSourceLicenseActivity.class);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(e.toString());
                sb.append("");
                Log.e(str, sb.toString());
            }
        }

        /**
         * Opens the privacy page with a VIEW intent; when no app can handle it the exception is
         * logged and nothing else happens.
         */
        private void startPrivacyPolicyActivity() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://account.vendor.example/membership/pp"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(e.toString());
                sb.append("");
                Log.e(str, sb.toString());
            }
        }

        /**
         * Opens the terms screen by explicit class; ActivityNotFoundException is logged and
         * otherwise ignored.
         */
        private void startTermsOfServicesActivity() {
            Intent intent = new Intent();
            intent.setClass(this.mActivity, TermsOfServicesActivity.class);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(e.toString());
                sb.append("");
                Log.e(str, sb.toString());
            }
        }

        /**
         * Synchronized on the fragment; z is true for the Retry tap, which may show the consent
         * dialog, and false from onResume, where missing consent becomes result 3 at once.
         */
        private synchronized void startUpdateCheck(boolean z) {
            if (AboutCameraActivity.isNetworkConnectionAgreed(this.mActivity, getContext())) {
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("startUpdateCheck : mCheckingStatus = ");
                sb.append(this.mCheckingStatus);
                sb.append("");
                Log.v(str, sb.toString());
                // Only -2 starts a check, so a repeated onResume while a check is running at -1
                // does not start a second one.
                if (this.mCheckingStatus == -2) {
                    this.mCheckingStatus = -1;
                    this.mProgressBar.setVisibility(View.VISIBLE);
                    AppUpdateCheckManager.getInstance(getContext()).start();
                }
            } else {
                // Without consent no check runs, so the spinner is hidden before either the dialog
                // or the failure result.
                this.mProgressBar.setVisibility(View.GONE);
                if (z) {
                    showUpdateUsingDataInformationSecurityDialog();
                } else {
                    onUpdateCheckCompleted(3);
                }
            }
        }

        /**
         * true hides the progress bar (8 is GONE) and shows the status text; false shows the
         * progress bar and makes the text invisible (4), which keeps its space.
         */
        private void updateCheckingUiVisibility(boolean z) {
            this.mProgressBar.setVisibility(z ? 8 : 0);
            this.mUpdateAvailableText.setVisibility(z ? 0 : 4);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The cast requires the host to be an AboutCameraActivity, whose static accessors the
            // fragment uses.
            this.mActivity = (AboutCameraActivity) getActivity();
            if (bundle != null) {
                // With no saved value this falls back to -2, the same as a new fragment, so
                // onResume may start a check.
                this.mCheckingStatus = bundle.getInt(AboutCameraActivity.KEY_CHECKING_STATUS, -2);
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            this.mFragmentView = layoutInflater.inflate(R.layout.fragment_about_camera, viewGroup, false);
            // The update views are looked up only when the store package is installed; otherwise
            // they are hidden and their fields stay null, and onResume checks the same package
            // before starting a check.
            if (PackageUtil.isPkgExist(getContext(), "com.sec.android.app.samsungapps")) {
                this.mUpdateAvailableText = (TextView) this.mFragmentView.findViewById(R.id.update_available);
                this.mUpdateButton = (Button) this.mFragmentView.findViewById(R.id.btn_update);
                TextView textView = this.mUpdateButton;
                float f = (float) getResources().getDisplayMetrics().widthPixels;
                // In this method widths come from the display width; for example, 1080 px with a
                // fraction of 0.5 gives 540 px.
                textView.setWidth((int) (f * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
                this.mProgressBar = (ProgressBar) this.mFragmentView.findViewById(R.id.progress_bar);
            } else {
                this.mFragmentView.findViewById(R.id.update_available).setVisibility(View.GONE);
                this.mFragmentView.findViewById(R.id.btn_update).setVisibility(View.GONE);
                this.mFragmentView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
            ((TextView) this.mFragmentView.findViewById(R.id.app_version)).setText(getString(R.string.app_version, new Object[]{getVersionName(this.mActivity.getPackageName())}));
            // The three section heights are fractions of the display height from getSize, so the
            // layout scales with the screen; each view is invalidated and laid out again after its
            // params change.
            Point point = new Point();
            getContext().getDisplay().getSize(point);
            View findViewById = this.mFragmentView.findViewById(R.id.top_margin);
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            float f2 = (float) point.y;
            layoutParams.height = (int) (f2 * getResources().getFraction(R.fraction.about_page_top_margin_proportion, 1, 1));
            findViewById.invalidate();
            findViewById.requestLayout();
            View findViewById2 = this.mFragmentView.findViewById(R.id.top_linear_layout);
            ViewGroup.LayoutParams layoutParams2 = findViewById2.getLayoutParams();
            float f3 = (float) point.y;
            layoutParams2.height = (int) (f3 * getResources().getFraction(R.fraction.about_page_top_layout_height_proportion, 1, 1));
            findViewById2.invalidate();
            findViewById2.requestLayout();
            View findViewById3 = this.mFragmentView.findViewById(R.id.bottom_linear_layout);
            ViewGroup.LayoutParams layoutParams3 = findViewById3.getLayoutParams();
            float f4 = (float) point.y;
            layoutParams3.height = (int) (f4 * getResources().getFraction(R.fraction.about_page_bottom_layout_height_proportion, 1, 1));
            findViewById3.invalidate();
            findViewById3.requestLayout();
            TextView textView2 = (TextView) this.mFragmentView.findViewById(R.id.open_source_licenses);
            float f5 = (float) getResources().getDisplayMetrics().widthPixels;
            textView2.setWidth((int) (f5 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
            textView2.setFocusable(true);
            TextView textView3 = (TextView) this.mFragmentView.findViewById(R.id.terms_of_services);
            float f6 = (float) getResources().getDisplayMetrics().widthPixels;
            textView3.setWidth((int) (f6 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
            textView3.setFocusable(true);
            TextView textView4 = (TextView) this.mFragmentView.findViewById(R.id.personal_information_breach);
            float f7 = (float) getResources().getDisplayMetrics().widthPixels;
            textView4.setWidth((int) (f7 * getResources().getFraction(R.fraction.about_page_button_width_proportion, 1, 1)));
            textView4.setFocusable(true);
            if (PackageUtil.isPkgExist(getContext(), "com.sec.android.app.samsungapps")) {
                this.mUpdateButton.setOnClickListener(this.mOnClickListener);
            }
            textView2.setOnClickListener(this.mOnClickListener);
            textView3.setOnClickListener(this.mOnClickListener);
            textView4.setOnClickListener(this.mOnClickListener);
            // Runs last so that in landscape the width-based sizes set above are replaced with
            // height-based ones.
            resetUpdateButtonWidth();
            return this.mFragmentView;
        }

        @Override
        public void onDestroy() {
            Log.v(AboutCameraActivity.TAG, "onDestroy");
            // Stops the check manager and dismisses any consent dialog so that neither outlives
            // the fragment.
            AppUpdateCheckManager.getInstance(getContext()).stop();
            Dialog dialog = this.mWarningDialog;
            if (dialog != null) {
                dialog.dismiss();
                this.mWarningDialog = null;
            }
            super.onDestroy();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Results broadcast while the fragment is paused are not received. A check still
            // marked -1 is set back to -2 so onResume starts it again.
            CameraLocalBroadcastManager.unregister(getContext(), this.mLocalBroadcastReceiver);
            if (this.mCheckingStatus == -1) {
                this.mCheckingStatus = -2;
            }
        }

        @Override
        public void onResume() {
            Log.v(AboutCameraActivity.TAG, "onResume");
            super.onResume();
            // The receiver is registered before the check starts so that the result broadcast for
            // that check can be received.
            CameraLocalBroadcastManager.register(getContext(), this.mLocalBroadcastReceiver, new IntentFilter("camera.action.UPDATE_CHECK_COMPLETED"));
            if (PackageUtil.isPkgExist(getContext(), "com.sec.android.app.samsungapps")) {
                startUpdateCheck(false);
            }
        }

        /**
         * Called with the broadcast result or with 3 from local failures: 2 shows the update text
         * and an Update button, 3 shows the failure text with Retry, and 0 or any other value
         * shows the not-updated text and removes the button.
         */
        public void onUpdateCheckCompleted(int i) {
            Log.i(AboutCameraActivity.TAG, "## onUpdateCheckCompleted : " + i);
            this.mCheckingStatus = i;
            // Every result hides the progress bar and shows the status text before the text is
            // chosen.
            updateCheckingUiVisibility(true);
            int i2 = this.mCheckingStatus;
            if (i2 == 2) {
                this.mUpdateAvailableText.setText(getString(R.string.update_available));
                this.mUpdateButton.setText(R.string.update);
                this.mFragmentView.findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
                this.mUpdateButton.setVisibility(View.VISIBLE);
            } else if (i2 != 3) {
                this.mUpdateAvailableText.setText(getString(R.string.not_updated));
                this.mUpdateButton.setVisibility(View.INVISIBLE);
                this.mFragmentView.findViewById(R.id.btn_update).setVisibility(View.GONE);
            } else {
                this.mUpdateAvailableText.setText(getString(R.string.update_check_fail));
                // The failure branch sets Retry and the update branch restores the original label.
                // The retry path sets it to "checking" before starting again.
                this.mUpdateButton.setText(getString(R.string.retry));
                this.mFragmentView.findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
                this.mUpdateButton.setVisibility(View.VISIBLE);
            }
            // Widths are recomputed because the button's text and visibility may have just
            // changed.
            resetUpdateButtonWidth();
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
        }

        /**
         * Opens the store page for this package using the intent from the Util helper; if nothing
         * handles it the error is logged.
         */
        public void startSamsungApps() {
            Log.d(AboutCameraActivity.TAG, "startSamsungApps");
            try {
                startActivity(Util.getSamsungAppsIntent(this.mActivity.getPackageName()));
            } catch (ActivityNotFoundException e) {
                String str = AboutCameraActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(e.toString());
                sb.append("");
                Log.e(str, sb.toString());
            }
        }
    }

    private ConnectivityManager getConnectivityManager() {
        return this.mConnectivityManager;
    }

    /**
     * Adds the first activity's menu provider to the second activity through the private
     * registerMenuProvider.
     */
    public static void attachMenuProvider(AboutCameraActivity aboutCameraActivity, AboutCameraActivity aboutCameraActivity2) {
        aboutCameraActivity.registerMenuProvider(aboutCameraActivity2);
    }

    /**
     * Method-reference target for the insets listener set in updateLayout.
     */
    public static WindowInsetsCompat dispatchWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return applyInsetsMargins(view, windowInsetsCompat);
    }

    /**
     * Landscape uses the full display height; portrait subtracts the toolbar height and base
     * margin, e.g. 2000 - 150 - 50 = 1800 px; in both cases a theme attribute's size is subtracted
     * when it resolves.
     */
    private void initFragmentHeight() {
        View findViewById = findViewById(R.id.fragment);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById.getLayoutParams();
        if (getResources().getConfiguration().orientation == 2) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else {
            layoutParams.height = (getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(R.dimen.toolbar_height)) - getResources().getDimensionPixelSize(R.dimen.about_page_button_base_margin);
        }
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved on the application theme, and its size is subtracted only when
        // resolveAttribute returns true.
        if (getApplicationContext().getTheme().resolveAttribute(16843499, typedValue, true)) {
            layoutParams.height -= TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        findViewById.setLayoutParams(layoutParams);
    }

    private boolean isNetworkConnectionAgreedInInformationSecurityDialog(Context context) {
        // Consent counts as given when the IS_COUNTRY_CHINA feature is not supported, or when the
        // saved preference written by confirmDataUsage is true.
        boolean z = !FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) || SharedPreferencesHelper.loadPreferences(context, "pref_network_connection_allowed_in_china_information_security_dialog", false);
        Log.i(TAG, "isNetworkConnectionAgreedInInformationSecurityDialog = " + z);
        return z;
    }

    public static AboutCameraFragment getAboutCameraFragment(AboutCameraActivity aboutCameraActivity) {
        return aboutCameraActivity.mAboutCameraFragment;
    }

    public static ConnectivityManager connectivityManagerOf(AboutCameraActivity aboutCameraActivity) {
        return aboutCameraActivity.getConnectivityManager();
    }

    public static boolean isNetworkConnectionAgreed(AboutCameraActivity aboutCameraActivity, Context context) {
        return aboutCameraActivity.isNetworkConnectionAgreedInInformationSecurityDialog(context);
    }

    private void registerMenuProvider(AboutCameraActivity aboutCameraActivity) {
        aboutCameraActivity.addMenuProvider(this.mMenuProvider);
    }

    private static WindowInsetsCompat applyInsetsMargins(View view, WindowInsetsCompat windowInsetsCompat) {
        // The margins cover both system bars and the display cutout, so content avoids either; the
        // insets are returned as received, not consumed.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(insets.left, insets.top, insets.right, insets.bottom);
        view.setLayoutParams(marginLayoutParams);
        return windowInsetsCompat;
    }

    private void updateLayout() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_view), AboutCameraActivity::dispatchWindowInsets);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A new fragment replaces the attached one so that onCreateView measures the new screen;
        // the new instance starts at -2, so its onResume starts a fresh check when consent exists.
        if (this.mAboutCameraFragment.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(this.mAboutCameraFragment);
            this.mAboutCameraFragment = new AboutCameraFragment();
            beginTransaction.replace(R.id.fragment, this.mAboutCameraFragment);
            beginTransaction.commit();
        }
        // Recomputed after every change because the height depends on orientation.
        initFragmentHeight();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Finishing returns before any layout is set, so nothing else in this method runs in
        // multi-window mode.
        if (isInMultiWindowMode()) {
            finish();
            return;
        }
        setContentView((int) R.layout.layout_activity_about_camera);
        updateLayout();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar_layout);
        appBarLayout.setBackgroundColor(getApplicationContext().getColor(R.color.color_layout_activity_about_camera_bg));
        collapsingToolbarLayout.setBackgroundColor(getApplicationContext().getColor(R.color.color_layout_activity_about_camera_bg));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Optional.ofNullable(this).ifPresent(new ConsumerAdapter(this, 28));
        // Created here and placed in the container, so onConfigurationChanged can read the field
        // later.
        this.mAboutCameraFragment = new AboutCameraFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, this.mAboutCameraFragment).commit();
        // Stored for the fragment's click handler, which reads it through connectivityManagerOf.
        this.mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        initFragmentHeight();
        SamsungAnalyticsLogUtil.setSAScreenId("510");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager reference is dropped together with the activity.
        this.mConnectivityManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on the navigation-up item and consumes it, so the menu provider's App info
        // does not get it too; other items go to the base class.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
