/*
 * Shows a preference screen of how-to-use topics and, when one is clicked, maps its preference key
 * to a tip identifier and starts an external foreground service with an explicit intent carrying
 * that identifier. onStart sets the host activity's title and registers this fragment as the click
 * listener on the screen's top-level preferences, so clicks are handled only once the fragment has
 * started. On foldable devices the side padding is applied at creation and again on every
 * configuration change. The listener captured in onAttach is asked in onStop to destroy the
 * settings fragment when a foldable's main screen is in pop-over mode, and it is dropped in
 * onDetach.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import com.samsung.android.compat.Sem;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class HowtoUseFragment extends PreferenceFragmentCompat implements
        Preference.OnPreferenceClickListener {

    /**
     * Extra key for the request code MSG_GET_CERTAIN_CONTENT; EXTRA_DATA2 carries the tip
     * identifier, and both are filled in launchShot.
     */
    private static final String EXTRA_DATA = "tips_extras";
    private static final String EXTRA_DATA2 = "tips_extras2";
    /**
     * Appended to the target package name to form the class name of the service that launchShot
     * starts.
     */
    private static final String TIPS_INTENT_SERVICE_NAME = ".TipsIntentService";

    /**
     * Tip identifiers sent as EXTRA_DATA2; each of the six is paired with exactly one preference
     * key in onPreferenceClick.
     */
    private static final String PALM_DETECT_SHOT_ID = "CAMX_0001";

    private static final String FLOATING_SHUTTER_BUTTON_ID = "CAMX_0002";
    private static final String PAUSE_CAPTURE_VIDEO_ID = "CAMX_0003";
    private static final String SHOOTING_VERTICAL_PANORAMA_ID = "CAMX_0004";
    private static final String SCAN_QR_CODES_ID = "CAMX_0005";
    private static final String ULTRA_WIDE_LENS_ID = "CAMX_0006";
    /**
     * Preference keys matched in onPreferenceClick; a preference whose key is not one of these six
     * is logged and reported as unhandled.
     */
    private static final String TAKE_HANDS_FREE_SELFIES = "take_hands_free_selfies";
    private static final String KEEP_THE_SHUTTER_BUTTON = "keep_the_shutter_button";
    private static final String PHOTOGRAPH_YOUR_WORLD = "photograph_your_world";
    private static final String SCAN_QR_CODES = "scan_qr_codes";
    private static final String DO_MODE_WHILE_RECORDING = "do_more_while_recording";
    private static final String CAPTURE_MORE_WHITH_WIDER_LENS = "capture_more_with_wider_lens";

    private static final String TAG = "HowtoUseFragment";

    private static final int MSG_GET_CERTAIN_CONTENT = 7;

    /**
     * Set only when the host context implements the interface; it stays null otherwise and is
     * cleared again in onDetach.
     */
    private DestroySettingFragmentListener mDestroySettingFragmentListener;

    public static HowtoUseFragment newInstance(Bundle args) {
        HowtoUseFragment fragment = new HowtoUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface is accepted, and the field is then left
        // null.
        if (context instanceof DestroySettingFragmentListener) {
            mDestroySettingFragmentListener = (DestroySettingFragmentListener) context;
        }
    }

    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Log.v(TAG, "onCreatePreferences");
        // The preferences are inflated before the padding is applied, so updateStandardView acts
        // on the built screen.
        setPreferencesFromResource(R.xml.pref_how_to_use, rootKey);
        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mDestroySettingFragmentListener != null) {
            mDestroySettingFragmentListener = null;
        }
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        String prefKey = preference.getKey();
        Log.v(TAG, "onPreferenceClick :  prefKey=" + prefKey);

        if (prefKey == null) {
            return true;
        }

        String tipsId;
        switch (prefKey) {
            case TAKE_HANDS_FREE_SELFIES:
                tipsId = PALM_DETECT_SHOT_ID;
                break;
            case KEEP_THE_SHUTTER_BUTTON:
                tipsId = FLOATING_SHUTTER_BUTTON_ID;
                break;
            case DO_MODE_WHILE_RECORDING:
                tipsId = PAUSE_CAPTURE_VIDEO_ID;
                break;
            case PHOTOGRAPH_YOUR_WORLD:
                tipsId = SHOOTING_VERTICAL_PANORAMA_ID;
                break;
            case SCAN_QR_CODES:
                tipsId = SCAN_QR_CODES_ID;
                break;
            case CAPTURE_MORE_WHITH_WIDER_LENS:
                tipsId = ULTRA_WIDE_LENS_ID;
                break;
            default:
                Log.e(TAG, "onPreferenceClick - There is no value.");
                return false;
        }

        launchShot(tipsId);
        return true;
    }

    @Override
    public void onStart() {
        // getActivity() is cast to SubCameraSettingActivity, so this fragment must be hosted by
        // that activity or onStart throws.
        super.onStart();
        ((SubCameraSettingActivity) getActivity())
                .setSubCameraSettingTitle(getString(R.string.how_to_use_screen_title));
        Preference preference;
        // Only the direct children of the preference screen get this listener; preferences nested
        // inside a category are not reached by this loop.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            preference = getPreferenceScreen().getPreference(i);
            preference.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // All three conditions must hold before the host is told to destroy the settings fragment,
        // which uses the listener captured in onAttach.
        if (FoldUtil.isDeviceTypeFold()
                && FoldUtil.isMainScreen()
                && Sem.semIsPopOver(getResources().getConfiguration())) {
            mDestroySettingFragmentListener.destroySettingFragment();
        }
    }

    private void launchShot(String tipsId) {

        // The intent is explicit: it names the package and the class built from that package plus
        // TIPS_INTENT_SERVICE_NAME.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.samsung.android.app.tips", "com.samsung.android.app.tips"
                + TIPS_INTENT_SERVICE_NAME);
        intent.putExtra(EXTRA_DATA, MSG_GET_CERTAIN_CONTENT);
        intent.putExtra(EXTRA_DATA2, tipsId);
        // Any exception from starting the service is logged and swallowed, so onPreferenceClick
        // still returns true.
        try {
            getContext().startForegroundService(intent);
        } catch (Exception e) {
            Log.e(TAG, "startForegroundService failed!!");
        }
    }

    private void updateStandardView() {

        int paddingTxt;
        // getContext() is null when the fragment is detached, and the padding is then left
        // unchanged. Otherwise the same FoldUtil value goes on the left and right, and the top and
        // bottom stay zero.
        if (getContext() != null) {
            paddingTxt = FoldUtil.getPaddingSetting(getContext());
            Sem.setPadding(this, paddingTxt, 0, paddingTxt, 0);
        }
    }
}
